/*
 * Client side of IDataServiceCallback. Each method obtains two pooled Parcels, writes the
 * AIDLMainView token and its arguments, and makes a blocking transact with flags 0. It then reads
 * back any exception the remote side recorded and rethrows it to the caller. Codes and argument
 * order must match the switch in MainViewStub.onTransact. For example, updateMemoryInfo sends code
 * 2 with one int and three longs, which the stub reads as readInt followed by three readLong
 * calls.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.IDataServiceCallback;

import java.util.List;

/**
 * Client-side proxy that turns each IDataServiceCallback call into a synchronous transaction on the remote
 * binder.
 */
class MainViewProxy
  implements IDataServiceCallback
{
  /**
   * The binder every call is sent through; asBinder returns it, so the proxy stands for the remote
   * object.
   */
  private IBinder remote;
  
  MainViewProxy(IBinder remote)
  {
    this.remote = remote;
  }
  
  public IBinder asBinder()
  {
    return this.remote;
  }
  
  public void onComing(String message)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.AIDLMainView");
      data.writeString(message);
      // Code 1 is the onComing case in MainViewStub; transact blocks until the remote method
      // returns.
      this.remote.transact(1, data, reply, 0);
      // readException rethrows an exception the remote implementation recorded in reply; without
      // it, remote failures would pass unnoticed.
      reply.readException();
    }
    finally
    {
      // Both parcels go back to the pool even when transact or readException throws.
      reply.recycle();
      data.recycle();
    }
  }
  
  public void onAppRemoved(String packageName)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.AIDLMainView");
      data.writeString(packageName);
      // Codes do not follow method order: onAppRemoved is 6 and onAllAppsKilled is 5, so check the
      // stub's switch before adding a method.
      this.remote.transact(6, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public void onAllAppsKilled()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.AIDLMainView");
      this.remote.transact(5, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public void showGuide(boolean firstRun)
    throws RemoteException
  {
    // true is sent as 1 and false as 0; the stub decodes any nonzero int as true.
    int value = 0;
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.AIDLMainView");
      if (firstRun) {
        value = 1;
      }
      data.writeInt(value);
      this.remote.transact(7, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public void showResult(List lockedList, int action, String packageName)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.AIDLMainView");
      // writeStringList writes a length followed by the strings; a null list is written as -1 and
      // is rebuilt as null by createStringArrayList on the other side.
      data.writeStringList(lockedList);
      // The stub reads the list, then the int, then the string, so this order is fixed.
      data.writeInt(action);
      data.writeString(packageName);
      this.remote.transact(4, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public void updateAppList(List appList, List lockedList)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.AIDLMainView");
      // appList goes first and lockedList second; the stub reads the two lists positionally, so
      // swapping these lines swaps their meaning.
      data.writeStringList(appList);
      data.writeStringList(lockedList);
      this.remote.transact(3, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public void updateMemoryInfo(int memoryPercent, long unusedMemory, long totalMemory, long usedMemory)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.AIDLMainView");
      // The order is percent, unused, total, used, and it must stay matched to the stub's reads.
      data.writeInt(memoryPercent);
      data.writeLong(unusedMemory);
      data.writeLong(totalMemory);
      data.writeLong(usedMemory);
      this.remote.transact(2, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}
