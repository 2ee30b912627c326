/*
 * Operations a client can request from the data service: registering a callback, loading app lists
 * and memory figures, killing one app or all apps, and adding or removing locked packages and
 * first-run state. Every method returns void, so outcomes reach the client through
 * IDataServiceCallback rather than through return values.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface IDataService
  extends IInterface
{
  public abstract void addLockedApp(String packageName)
    throws RemoteException;
  
  public abstract void killApp(String packageName)
    throws RemoteException;
  
  public abstract void loadMemoryInfo()
    throws RemoteException;
  
  /**
   * Across processes the callback arrives as a binder and is rebuilt with
   * MainViewStub.asInterface; a null binder arrives as null.
   */
  public abstract void setCallback(IDataServiceCallback callback)
    throws RemoteException;
  
  public abstract void notifyFirstRun()
    throws RemoteException;
  
  public abstract void removeLockedApp(String packageName)
    throws RemoteException;
  
  public abstract void setFirstRun(boolean isFirst)
    throws RemoteException;
  
  public abstract void loadAppList(int action, String packageName)
    throws RemoteException;
  
  public abstract void killAllApps()
    throws RemoteException;
  
  public abstract void notifyComing()
    throws RemoteException;
}
