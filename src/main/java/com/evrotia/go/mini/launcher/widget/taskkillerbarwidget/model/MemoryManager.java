/*
 * Lazily created singleton that exposes memory figures and process killing by passing each call on
 * to a shared MemoryMonitor taken from the holder's application context. Callers must check for
 * null, since getInstance returns null until appContext is set.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.model;

import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.ContextHolder;
import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.MemoryMonitor;

public class MemoryManager extends ContextHolder {

    private MemoryMonitor monitor;

    private static MemoryManager sInstance;

    private MemoryManager() {
        monitor = MemoryMonitor.getInstance(appContext.getApplicationContext());
    }

    /**
     * Refreshes the monitor before reading the percentage; the getters below do not call refresh
     * themselves.
     */
    public int getMemoryPercent() {
        monitor.refresh();
        return monitor.getUsedPercent();
    }

    /**
     * return available memory
     */
    public long getAvailableMemory() {
        return monitor.getAvailMemory();
    }

    /**
     * return total memory
     */
    public long getTotalMemory() {
        return monitor.getTotalMemory();
    }

    /**
     * return used memory
     * 
     * @return long
     */
    public long getUsedMemory() {
        // Derived from two separate monitor reads, e.g. a total of 2048 minus 512 available gives
        // 1536.
        return getTotalMemory() - getAvailableMemory();
    }

    public void killProcess(String processName) {
        monitor.killProcess(processName);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; while appContext is
     * null it returns null and caches nothing.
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
