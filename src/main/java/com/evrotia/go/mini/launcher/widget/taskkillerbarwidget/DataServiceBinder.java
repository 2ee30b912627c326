/*
 * Implements the service's remote interface on behalf of one DataService instance. Long-running
 * requests each start a fresh worker thread that receives this binder, while killApp, the
 * first-run calls and setCallback act directly on the service's fields. Results reach the client
 * through service.callback. setCallback stores that listener, and it must be set before
 * notifyComing, killApp or notifyFirstRun is called.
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
		this.service.callback.onComing("coming");
	}

	@Override
	public void setCallback(IDataServiceCallback cb) throws RemoteException {
		this.service.callback = cb;
	}

	@Override
	public void loadMemoryInfo() throws RemoteException {
		// Each call creates a new thread, so repeated calls can run at the same time.
		new StatusPushThread(this).start();
	}

	@Override
	public void loadAppList(int action, String packageName) throws RemoteException {
		new RunningListRefreshThread(this, action, packageName).start();
	}

	@Override
	public void addLockedApp(String pkgName) throws RemoteException {
		new LockAppThread(this, pkgName).start();
	}

	@Override
	public void removeLockedApp(String pkgName) throws RemoteException {
		new UnlockAppThread(this, pkgName).start();
	}

	@Override
	public void killApp(String app) throws RemoteException {
		this.service.memoryManager.killProcess(app);
		// ArrayList.remove(Object) drops only the first matching entry from each list; the
		// listener is told after both lists have been updated.
		this.service.selectedPackages.remove(app);
		this.service.runningPackages.remove(app);
		this.service.callback.onAppRemoved(app);
	}

	@Override
	public void killAllApps() throws RemoteException {
		new PruneListThread(this).start();
	}
	
	@Override
	public void notifyFirstRun() throws RemoteException {
		this.service.callback.showGuide(this.service.isFirstRun());
	}
	
	@Override
	public void setFirstRun(boolean run)  throws RemoteException {
		this.service.saveFirstRun(run);
	}
}
