/*
 * Receiving side of the callback interface: subclasses implement the seven IDataServiceCallback
 * methods, and this binder turns incoming transactions into calls on them. asInterface returns the
 * local object for a same-process binder and otherwise wraps it in MainViewProxy. DataServiceStub
 * uses it to turn the binder passed to setCallback into a callback object.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.IDataServiceCallback;

public abstract class MainViewStub
  extends Binder
  implements IDataServiceCallback
{
  public MainViewStub()
  {
    // Attaching under the AIDLMainView descriptor lets asInterface return this object itself
    // instead of a proxy within the same process.
    attachInterface(this, "com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.AIDLMainView");
  }
  
  public static IDataServiceCallback asInterface(IBinder binder)
  {
    if (binder == null) {
      return null;
    }
    IInterface localInterface = binder.queryLocalInterface("com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.AIDLMainView");
    // The instanceof check keeps a local object registered under this descriptor from being
    // returned unless it really implements the callback interface.
    if ((localInterface != null) && ((localInterface instanceof IDataServiceCallback))) {
      return (IDataServiceCallback)localInterface;
    }
    return new MainViewProxy(binder);
  }
  
  public IBinder asBinder()
  {
    return this;
  }
  
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    // Each case reads arguments in the exact order MainViewProxy writes them; writeNoException
    // marks success, so the proxy's readException returns normally.
    switch (code)
    {
    default: 
      return super.onTransact(code, data, reply, flags);
    case INTERFACE_TRANSACTION: 
      reply.writeString("com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.AIDLMainView");
      return true;
    case 1: 
      data.enforceInterface("com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.AIDLMainView");
      onComing(data.readString());
      reply.writeNoException();
      return true;
    case 2: 
      data.enforceInterface("com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.AIDLMainView");
      // Java evaluates arguments left to right, so the three readLong calls yield unused, total
      // and used memory in that order.
      updateMemoryInfo(data.readInt(), data.readLong(), data.readLong(), data.readLong());
      reply.writeNoException();
      return true;
    case 3: 
      data.enforceInterface("com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.AIDLMainView");
      // The first list read is the app list and the second is the locked list, matching the order
      // the proxy writes them.
      updateAppList(data.createStringArrayList(), data.createStringArrayList());
      reply.writeNoException();
      return true;
    case 4: 
      data.enforceInterface("com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.AIDLMainView");
      showResult(data.createStringArrayList(), data.readInt(), data.readString());
      reply.writeNoException();
      return true;
    case 5: 
      data.enforceInterface("com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.AIDLMainView");
      onAllAppsKilled();
      reply.writeNoException();
      return true;
    case 6: 
      data.enforceInterface("com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.AIDLMainView");
      onAppRemoved(data.readString());
      reply.writeNoException();
      return true;
    case 7: 
      data.enforceInterface("com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.AIDLMainView");
      // Any nonzero int becomes true.
      showGuide(data.readInt() != 0);
      reply.writeNoException();
      return true;
    }
  }
}
