/*
 * Implements the service's remote interface on behalf of one DataService instance. Long-running
 * requests each start a fresh worker thread that receives this binder, while removeApp, the
 * first-run calls and setCallback act directly on the service's fields. Results reach the client
 * through service.uiListener. setCallback stores that listener, and it must be set before
 * notifyComing, removeApp or notifyFirstRun is called.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget;

import android.os.RemoteException;

import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.a.DataServiceStub;
import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.IDataServiceCallback;

class DataServiceBinder extends DataServiceStub {
	final DataService service;

	DataServiceBinder(DataService service) {
		this.service = service;
	}

	@Override
	public void notifyComing() throws RemoteException {
		this.service.uiListener.onAppKilled("coming");
	}

	@Override
	public void setCallback(IDataServiceCallback cb) throws RemoteException {
		this.service.uiListener = cb;
	}

	@Override
	public void loadRunningApps() throws RemoteException {
		// Each call creates a new thread, so repeated calls can run at the same time.
		RefreshRunningThread refreshThread = new RefreshRunningThread(this);
		refreshThread.start();
	}

	@Override
	public void killProcess(int killType, String killName) throws RemoteException {
		LoadAppsThread showMessageThread = new LoadAppsThread(this,
				killType, killName);
		showMessageThread.start();
	}

	@Override
	public void killApp(String pkgName) throws RemoteException {
		KillAppThread killAppThread = new KillAppThread(this, pkgName);
		killAppThread.start();
	}

	@Override
	public void protectApp(String pkgName) throws RemoteException {
		ForceStopThread forceStopThread = new ForceStopThread(this, pkgName);
		forceStopThread.start();
	}

	@Override
	public void removeApp(String app) throws RemoteException {
		this.service.processManager.killProcess(app);
		// ArrayList.remove(Object) drops only the first matching entry from each list; the
		// listener is told after both lists have been updated.
		this.service.selectedPackages.remove(app);
		this.service.runningPackages.remove(app);
		this.service.uiListener.onAppRemoved(app);
	}

	@Override
	public void refreshApps() throws RemoteException {
		KillSelectedThread killSelectedThread = new KillSelectedThread(this);
		killSelectedThread.start();
	}
	
	@Override
	public void notifyFirstRun() throws RemoteException {
		boolean isFirstRun = this.service.isFirstRun(); 
		this.service.uiListener.setLoading(isFirstRun);
	}
	
	@Override
	public void setFirstRun(boolean run)  throws RemoteException {
		this.service.saveFirstRun(run);
	}
}
