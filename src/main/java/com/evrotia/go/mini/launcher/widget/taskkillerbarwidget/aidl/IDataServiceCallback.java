package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Callback interface the service uses to push state back to the UI; codes 1 to 7 are fixed by
 * MainViewStub.
 */
public abstract interface IDataServiceCallback
  extends IInterface
{
  public abstract void onAppKilled(String packageName)
    throws RemoteException;
  
  public abstract void onAppRemoved(String packageName)
    throws RemoteException;
  
  public abstract void onServiceStarted()
    throws RemoteException;
  
  public abstract void setLoading(boolean loading)
    throws RemoteException;
  
  public abstract void showResult(List packages, int count, String message)
    throws RemoteException;
  
  public abstract void updateAppList(List firstList, List secondList)
    throws RemoteException;
  
  /**
   * Wire order is int then three longs, matching transaction 2.
   */
  public abstract void updateMemoryInfo(int percent, long first, long second, long third)
    throws RemoteException;
}
