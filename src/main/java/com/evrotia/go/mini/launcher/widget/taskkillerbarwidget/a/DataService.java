package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.a;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface whose transaction codes 1 to 10 are fixed by DataServiceStub; both sides must
 * agree on code and argument order.
 */
public abstract interface DataService
  extends IInterface
{
  public abstract void addLockedApp(String packageName)
    throws RemoteException;
  
  public abstract void killApp(String packageName)
    throws RemoteException;
  
  public abstract void refreshData()
    throws RemoteException;
  
  /**
   * Arrives as a raw binder and is wrapped by MainViewStub.asInterface, so a null binder yields a
   * null view.
   */
  public abstract void registerMainView(MainView mainView)
    throws RemoteException;
  
  public abstract void release()
    throws RemoteException;
  
  public abstract void removeLockedApp(String packageName)
    throws RemoteException;
  
  public abstract void setAutoRefresh(boolean enabled)
    throws RemoteException;
  
  public abstract void showMessage(int type, String message)
    throws RemoteException;
  
  public abstract void start2()
    throws RemoteException;
  
  public abstract void stop()
    throws RemoteException;
}
