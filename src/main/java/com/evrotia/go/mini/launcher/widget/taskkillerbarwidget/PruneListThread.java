/*
 * Kills unlocked apps on a background thread and trims the service's lists to match. Packages in
 * selectedPackages that are not locked are killed through the memory manager and dropped. Unlocked
 * entries in runningPackages are dropped without being killed. Both passes gather removals in a
 * side list and call removeAll afterwards, so neither list changes while it is being iterated.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Iterator;

class PruneListThread extends Thread
{
    final DataServiceBinder binder;

    PruneListThread(DataServiceBinder binder)
    {
        super();
        this.binder = binder;
    }

    @Override
    public void run()
    {
        ArrayList removedList = new ArrayList();
        // kill every shown app that is not locked
        for (Iterator iterator = binder.service.selectedPackages.iterator(); iterator.hasNext();)
        {
            String selected = (String)iterator.next();
            if (!binder.service.isInList(selected, binder.service.lockedPackages))
            {
                binder.service.memoryManager.killProcess(selected);
                removedList.add(selected);
            }
        }

        binder.service.selectedPackages.removeAll(removedList);
        removedList.clear();
        Iterator runningIterator = binder.service.runningPackages.iterator();
        do
        {
            if (!runningIterator.hasNext())
            {
                break;
            }
            String running = (String)runningIterator.next();
            if (!binder.service.isInList(running, binder.service.lockedPackages))
            {
                removedList.add(running);
            }
        } while (true);
        // Example: with selected [a, b], running [b, c] and locked [b], a is killed. selected then
        // becomes [b], and running becomes [b].
        binder.service.runningPackages.removeAll(removedList);
        try
        {
            // onAllAppsKilled tells the view to rebuild its list from the locked apps.
            binder.service.callback.onAllAppsKilled();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
    }
}
