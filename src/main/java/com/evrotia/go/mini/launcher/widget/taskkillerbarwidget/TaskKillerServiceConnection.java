package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.a.DataServiceStub;

/**
 * On connect, registers the view callback, then notifies the service, reloads the list and asks
 * for the first-run flag, in that order.
 */
class TaskKillerServiceConnection implements ServiceConnection
{
	final MainView owner;

	TaskKillerServiceConnection(MainView mainview)
	{
		super();
		owner = mainview;
	}

	@Override
	public void onServiceConnected(ComponentName componentname, IBinder ibinder)
	{
		owner.pendingRefresh = true;
		// Stays null if the binder cannot be wrapped, and then nothing further runs.
		owner.cleanManager = DataServiceStub.asInterface(ibinder);
		try
		{
			if (owner.cleanManager != null)
			{
				owner.cleanManager.setCallback(owner.processCallback);
				owner.cleanManager.notifyComing();
				owner.loadAppList(0, null);
				owner.cleanManager.notifyFirstRun();
			}
		} catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName componentname)
	{
		owner.cleanManager = null;
	}
}
