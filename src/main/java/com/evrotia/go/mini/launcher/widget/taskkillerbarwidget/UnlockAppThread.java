/*
 * Unlocks one package on a background thread. It deletes the package from the white-list store,
 * reports action 2 through callback.showResult, then broadcasts an unlocked prompt made of the app
 * label and the is_unlocked text.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget;

import android.os.RemoteException;

class UnlockAppThread extends Thread
{
	private final String packageName;
    final DataServiceBinder binder;

    UnlockAppThread(DataServiceBinder binder, String packageName)
    {
        super();
        this.binder = binder;
        this.packageName = packageName;
    }

    @Override
    public void run()
    {
        binder.service.whiteListStore.open();
        binder.service.whiteListStore.deleteApp(packageName);
        binder.service.whiteListStore.close();
        try
        {
            binder.service.callback.showResult(binder.service.lockedPackages, 2, packageName);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
        // This sits outside the try, so unlike in LockAppThread the prompt is sent even when the
        // callback throws.
        AppUtils.sendPromptBroadcast(binder.service.appContext, "com.evrotia.minilauncher.action.ACTION_LOCKED_PROMPT", AppUtils.getAppLabel(binder.service.appContext, packageName) + " " + binder.service.appContext.getResources().getString(R.string.is_unlocked));
    }
}
