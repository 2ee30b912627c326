/*
 * Reads percent, available, total and used memory from the service's memory manager on a
 * background thread. It passes them in that order to callback.updateMemoryInfo. A RemoteException
 * from the callback is only printed.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget;

import android.os.RemoteException;

class StatusPushThread extends Thread
{
    final DataServiceBinder binder;

    StatusPushThread(DataServiceBinder binder)
    {
        super();
        this.binder = binder;
    }

    @Override
    public void run()
    {
        int memoryPercent = binder.service.memoryManager.getMemoryPercent();
        long unusedMemory = binder.service.memoryManager.getAvailableMemory();
        long totalMemory = binder.service.memoryManager.getTotalMemory();
        long usedMemory = binder.service.memoryManager.getUsedMemory();
        try
        {
            binder.service.callback.updateMemoryInfo(memoryPercent, unusedMemory, totalMemory, usedMemory);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
    }
}
