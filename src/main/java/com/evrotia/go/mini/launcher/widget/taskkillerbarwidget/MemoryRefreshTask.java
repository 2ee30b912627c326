/*
 * Copies available and total memory from the monitor's TaskKiller into the monitor's fields, then
 * sets its ready flag.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget;

class MemoryRefreshTask implements Runnable {

	final MemoryMonitor monitor;

	MemoryRefreshTask(MemoryMonitor monitor) {
		this.monitor = monitor;
	}

	@Override
	public void run() {
		monitor.availMemory = monitor.taskKiller.getAvailableMemory();
		monitor.totalMemory = monitor.taskKiller.getTotalMemory();
		monitor.ready = true;
	}
}
