/*
 * Builds the app list that the view shows, on a background thread, and sends it with the locked
 * list through callback.updateAppList. Running packages that are also in selectedPackages come
 * first, in running order. Selected packages that are not running follow. The locked list is then
 * reloaded, extended or trimmed according to action, and mergeLists combines the two lists.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Iterator;

class RunningListRefreshThread extends Thread
{
	private final int action;
	private final String packageName;
    final DataServiceBinder binder;

    // action 0 reloads all lists, 1 adds packageName to the locked apps, 2 removes it from them
    RunningListRefreshThread(DataServiceBinder binder, int action, String packageName)
    {
        super();
        this.binder = binder;
        this.action = action;
        this.packageName = packageName;
    }

    @Override
    public void run()
    {
        if (action == 0)
        {
            // Only action 0 fetches fresh lists from the package provider. Lock changes reuse the
            // lists from the last reload.
            binder.service.selectedPackages = binder.service.packageProvider.getRecentPackages();
            binder.service.runningPackages = binder.service.packageProvider.getProcessList();
        }
        ArrayList appList = new ArrayList();
        // Example: running [a, b, c] and selected [c, d, a] give [a, c] in this loop. The next
        // loop adds d, so appList becomes [a, c, d].
        for (Iterator iterator = binder.service.runningPackages.iterator(); iterator.hasNext();)
        {
            String running = (String)iterator.next();
            Iterator selectedIterator = binder.service.selectedPackages.iterator();
            do
            {
                if (!selectedIterator.hasNext())
                {
                    break;
                }
                String selected = (String)selectedIterator.next();
                if (selected.equals(running))
                {
                    appList.add(running);
                    break;
                }
            } while (true);
        }

        Iterator selectedIterator = binder.service.selectedPackages.iterator();
        do
        {
            if (!selectedIterator.hasNext())
            {
                break;
            }
            String selected = (String)selectedIterator.next();
            if (!binder.service.isInList(selected, binder.service.runningPackages))
            {
                appList.add(selected);
            }
        } while (true);
        if (action == 0)
        {
            binder.service.lockedPackages = binder.service.getFilteredList();
        } else
        if (action == 1)
        {
            // A newly locked package goes to the front of the locked list.
            binder.service.lockedPackages.add(0, packageName);
        } else
        if (action == 2)
        {
            Iterator lockedIterator = binder.service.lockedPackages.iterator();
            do
            {
                if (!lockedIterator.hasNext())
                {
                    break;
                }
                String locked = (String)lockedIterator.next();
                if (locked != null && locked.equals(packageName))
                {
                    // Only the first matching entry is removed. Breaking right away stops the
                    // iterator from being used on the changed list.
                    binder.service.lockedPackages.remove(locked);
                    break;
                }
            } while (true);
        }
        ArrayList mergedList = binder.service.mergeLists(appList, binder.service.lockedPackages);
        try
        {
            binder.service.callback.updateAppList(mergedList, binder.service.lockedPackages);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
    }
}
