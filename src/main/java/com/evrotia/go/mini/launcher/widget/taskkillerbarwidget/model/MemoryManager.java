package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.model;

import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.ContextHolder;
import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.MemoryMonitor;

public class MemoryManager extends ContextHolder {

    private MemoryMonitor killer;

    private static MemoryManager sInstance;

    private MemoryManager() {
        killer = MemoryMonitor.getInstance(appContext.getApplicationContext());
    }

    public int getMemoryPercent() {
        // Refreshes the monitor first, so the value returned is the current used percentage.
        killer.refresh();
        return killer.getUsedPercent();
    }

    /**
     * return available memory
     */
    public long getAvailableMemory() {
        return killer.getAvailMemory();
    }

    /**
     * return total memory
     */
    public long getTotalMemory() {
        return killer.getTotalMemory();
    }

    /**
     * return used memory
     * 
     * @return long
     */
    public long getUsedMemory() {
        // Total minus available, read one after the other. For example, a total of 1024 and 300
        // available gives 724.
        return getTotalMemory() - getAvailableMemory();
    }

    public void killProcess(String process_name) {
        killer.killProcess(process_name);
    }

    /**
     * Returns null until ContextHolder's appContext is set, so callers must check the result.
     * Synchronized so that only one instance is ever created.
     */
    public static synchronized MemoryManager getInstance() {
        if (appContext == null) {
            return null;
        }
        if (sInstance == null) {
            sInstance = new MemoryManager();
        }
        return sInstance;
    }
}
