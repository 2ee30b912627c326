/*
 * Each method follows the same steps: take two pooled parcels, write the descriptor and then the
 * arguments, call transact with the method's fixed code, rethrow any failure the remote side
 * reported, and recycle both parcels. The methods share no state besides the binder, and their
 * calls may come in any order. Each call holds the caller's thread until the remote side returns.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.IDataService;
import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.IDataServiceCallback;

/**
 * Client-side proxy that turns each IDataService call into a synchronous transaction on the remote
 * binder, with the codes and argument order that DataServiceStub.onTransact reads.
 */
class DataServiceProxy
  implements IDataService
{
  /**
   * Set once by the constructor; every call goes through this binder.
   */
  private IBinder remote;
  
  DataServiceProxy(IBinder remote)
  {
    this.remote = remote;
  }
  
  /**
   * Returning the remote binder rather than this proxy lets the proxy be passed on or compared as
   * the remote object itself.
   */
  public IBinder asBinder()
  {
    return this.remote;
  }
  
  public void setCallback(IDataServiceCallback callback)
    throws RemoteException
  {
    // Both parcels come from Android's pool and go back in the finally block, so a RemoteException
    // from transact or readException still returns them.
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      // Every method writes this same descriptor ahead of its arguments, so renaming it means
      // changing all ten calls and the receiving side together.
      data.writeInterfaceToken("com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.AIDLDataService");
      // A null callback is sent as a null binder instead of throwing, so passing null is allowed.
      data.writeStrongBinder(callback != null ? callback.asBinder() : null);
      // Flag 0 is a two-way call: transact returns only after the remote side has written its
      // reply, unlike FLAG_ONEWAY.
      this.remote.transact(1, data, reply, 0);
      // Rethrows any exception the remote side wrote into the reply, so a failure over there
      // surfaces here as a runtime exception.
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public void killAllApps()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.AIDLDataService");
      this.remote.transact(2, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public void notifyComing()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.AIDLDataService");
      this.remote.transact(3, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public void loadAppList(int action, String packageName)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.AIDLDataService");
      // A parcel is read in the order it was written, so action must go before packageName;
      // swapping them would hand the int slot a string.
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
  
  public void addLockedApp(String packageName)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.AIDLDataService");
      // A null packageName is written as a null string and not refused here.
      data.writeString(packageName);
      this.remote.transact(5, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public void removeLockedApp(String packageName)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.AIDLDataService");
      data.writeString(packageName);
      this.remote.transact(6, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public void killApp(String packageName)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.AIDLDataService");
      data.writeString(packageName);
      // Code 7 kills one package; killAllApps uses code 2 and sends no argument.
      this.remote.transact(7, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public void loadMemoryInfo()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.AIDLDataService");
      this.remote.transact(8, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public void notifyFirstRun()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.AIDLDataService");
      this.remote.transact(9, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public void setFirstRun(boolean isFirst)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.AIDLDataService");
      // A boolean goes over the wire as an int: true becomes 1, false becomes 0.
      data.writeInt(isFirst ? 1 : 0);
      // Code 10 is the highest code sent, matching the interface's range of 1 to 10.
      this.remote.transact(10, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}
