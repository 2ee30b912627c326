package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget;

import android.content.Context;

import java.util.ArrayList;

/**
 * Process-wide singleton that caches memory figures in KB, refreshed on the caller's thread.
 */
public class MemoryMonitor {
	long availMemory;
	long totalMemory;
	TaskKiller taskKiller;
	private long usedMemory;
	boolean ready = true;
	private Context context;

	public static MemoryMonitor instance = null;

	public static synchronized MemoryMonitor getInstance(Context context) {
		if (instance == null)
			instance = new MemoryMonitor(context);
		return instance;
	}

	private MemoryMonitor(Context context) {
		// The context is kept for the life of the process through the static instance.
		this.context = context;
		this.taskKiller = new TaskKiller(context);
	}

	public synchronized long getAvailMemory() {
		return availMemory;
	}

	public synchronized long getTotalMemory() {
		return totalMemory;
	}

	public synchronized void refresh() {
		ready = false;
		// Runs where it stands, under this monitor's lock (callers are worker threads), so the
		// figures read after refresh returns are the current ones.
		new MemoryRefreshTask(this).run();
	}

	public synchronized int getUsedPercent() {
		usedMemory = (totalMemory - availMemory);
		// Before the first refresh completes totalMemory is 0, so 0/0 gives NaN, which rounds to
		// 0. For example, total 1000000 and avail 400000 give 60.
		return Math.round(usedMemory / (totalMemory + 0.0F) * 100F);
	}

	public void killProcess(String packageName) {
		taskKiller.killProcess(packageName);
	}

	public ArrayList<String> getRunningProcessNames() {
		ArrayList<String> processNames = new ArrayList<String>();
		ArrayList<AppRunning> runningApps = taskKiller.getRunningApps();
		String procname;
		// This throws NullPointerException when getRunningApps returns null.
		for (AppRunning app : runningApps) {
			procname = app.getProcname();
			// System apps and this launcher's own packages are left out of the kill list.
			if (!app.isProcType()
					&& !procname
							.equals("com.evrotia.go.mini.launcher.widget.taskkillerbarwidget")
					&& !procname.equals("com.evrotia.go.mini.launcher"))
				processNames.add(procname);
		}
		return processNames;
	}
}
