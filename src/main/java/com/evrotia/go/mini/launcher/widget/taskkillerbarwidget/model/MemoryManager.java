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
        int burden = killer.getUsedPercent();
        return burden;
    }

    /**
     * return available memory
     */
    public long getAvailableMemory() {
        long availMem = killer.getAvailMemory();
        return availMem;
    }

    /**
     * return total memory
     */
    public long getTotalMemory() {
        long total = killer.getTotalMemory();
        return total;
    }

    /**
     * return used memory
     * 
     * @return long
     */
    public long getUsedMemory() {
        // Total minus available, read one after the other. For example, a total of 1024 and 300
        // available gives 724.
        long used = getTotalMemory() - getAvailableMemory();
        return used;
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
