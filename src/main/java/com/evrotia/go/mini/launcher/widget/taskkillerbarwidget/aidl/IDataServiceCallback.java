/*
 * Notifications the data service sends to its client: memory figures, app and locked lists, and
 * the outcomes of removing or killing apps. MainViewProxy sends them and MainViewStub delivers
 * them. Each method returns void, so each call is a one-way report that blocks only until the
 * receiver returns.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public abstract interface IDataServiceCallback
  extends IInterface
{
  public abstract void onComing(String message)
    throws RemoteException;
  
  public abstract void onAppRemoved(String packageName)
    throws RemoteException;
  
  public abstract void onAllAppsKilled()
    throws RemoteException;
  
  public abstract void showGuide(boolean firstRun)
    throws RemoteException;
  
  public abstract void showResult(List lockedList, int action, String packageName)
    throws RemoteException;
  
  public abstract void updateAppList(List appList, List lockedList)
    throws RemoteException;
  
  public abstract void updateMemoryInfo(int memoryPercent, long unusedMemory, long totalMemory, long usedMemory)
    throws RemoteException;
}
