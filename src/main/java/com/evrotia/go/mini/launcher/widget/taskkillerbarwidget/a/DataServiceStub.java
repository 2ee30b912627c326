/*
 * Server-side binder for IDataService: subclasses supply the ten operations, and this class
 * unpacks each incoming transaction into a call on them. asInterface returns the local object
 * directly when the binder lives in the same process, and otherwise wraps it in DataServiceProxy.
 * Codes 1 to 10 each check the interface token, then read arguments in the order the caller wrote
 * them. The setCallback case turns the received binder into an IDataServiceCallback through
 * MainViewStub.asInterface, which is the path the service uses to report results back.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.IDataService;

public abstract class DataServiceStub
  extends Binder
  implements IDataService
{
  public DataServiceStub()
  {
    // Registering this object under the descriptor is what lets queryLocalInterface in asInterface
    // find it, so same-process callers skip marshalling.
    attachInterface(this, "com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.AIDLDataService");
  }
  
  /**
   * A null binder yields null; any other binder yields either the local implementation or a proxy
   * that marshals every call.
   */
  public static IDataService asInterface(IBinder binder)
  {
    if (binder == null) {
      return null;
    }
    IInterface localInterface = binder.queryLocalInterface("com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.AIDLDataService");
    // The instanceof check guards against a local object attached under this descriptor that does
    // not implement IDataService.
    if ((localInterface != null) && ((localInterface instanceof IDataService))) {
      return (IDataService)localInterface;
    }
    return new DataServiceProxy(binder);
  }
  
  public IBinder asBinder()
  {
    return this;
  }
  
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    // The numeric codes must stay equal to the ones the client side sends; renumbering only one
    // side routes calls to the wrong method.
    switch (code)
    {
    default: 
      return super.onTransact(code, data, reply, flags);
    // Descriptor queries are answered with the same string attached in the constructor.
    case INTERFACE_TRANSACTION: 
      reply.writeString("com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.AIDLDataService");
      return true;
    case 1: 
      // enforceInterface reads the token the caller wrote first and throws SecurityException if it
      // names a different interface.
      data.enforceInterface("com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.AIDLDataService");
      // A null binder here becomes a null callback, because asInterface returns null for null.
      setCallback(MainViewStub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      return true;
    case 2: 
      data.enforceInterface("com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.AIDLDataService");
      killAllApps();
      reply.writeNoException();
      return true;
    case 3: 
      data.enforceInterface("com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.AIDLDataService");
      notifyComing();
      reply.writeNoException();
      return true;
    case 4: 
      data.enforceInterface("com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.AIDLDataService");
      // The int action is read before the package name, matching the order the caller wrote them.
      loadAppList(data.readInt(), data.readString());
      reply.writeNoException();
      return true;
    case 5: 
      data.enforceInterface("com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.AIDLDataService");
      addLockedApp(data.readString());
      reply.writeNoException();
      return true;
    case 6: 
      data.enforceInterface("com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.AIDLDataService");
      removeLockedApp(data.readString());
      reply.writeNoException();
      return true;
    case 7: 
      data.enforceInterface("com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.AIDLDataService");
      killApp(data.readString());
      reply.writeNoException();
      return true;
    case 8: 
      data.enforceInterface("com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.AIDLDataService");
      loadMemoryInfo();
      reply.writeNoException();
      return true;
    case 9: 
      data.enforceInterface("com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.AIDLDataService");
      notifyFirstRun();
      reply.writeNoException();
      return true;
    case 10: 
      data.enforceInterface("com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.AIDLDataService");
      // Booleans travel as ints, so any nonzero value arrives as true.
      setFirstRun(data.readInt() != 0);
      reply.writeNoException();
      return true;
    }
  }
}
