/*
 * Locks one package on a background thread. It stores the package in the service's white-list
 * store, reports action 1 through the view callback, then broadcasts a locked prompt made of the
 * app label and the is_locked text.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget;

import android.os.RemoteException;

class LockAppThread extends Thread
{
	private final String packageName;
    final DataServiceBinder binder;

    LockAppThread(DataServiceBinder binder, String packageName)
    {
        super();
        this.binder = binder;
        this.packageName = packageName;
    }

    @Override
    public void run()
    {
        binder.service.whiteListStore.open();
        binder.service.whiteListStore.insertApp(packageName);
        binder.service.whiteListStore.close();
        try
        {
            // Through ServiceCallback and the handler's message 3, action 1 reaches
            // MainView.loadAppList together with this package name.
            binder.service.callback.showResult(binder.service.lockedPackages, 1, packageName);
            AppUtils.sendPromptBroadcast(binder.service.appContext, "com.evrotia.minilauncher.action.ACTION_LOCKED_PROMPT", AppUtils.getAppLabel(binder.service.appContext, packageName) + " " + binder.service.appContext.getResources().getString(R.string.is_locked));
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
    }
}
