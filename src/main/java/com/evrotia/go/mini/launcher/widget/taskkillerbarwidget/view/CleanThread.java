/*
 * Background thread that, when started, asks its owning gauge view to schedule a redraw half a
 * second later through a posted runnable.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.view;

class CleanThread extends Thread {
    final MemoryScrollView owner;

    public CleanThread(MemoryScrollView owner) {
        this.owner = owner;
        setName("clean_thread");
    }

    @Override
    public void run() {
        super.run();
        owner.scheduleInvalidate(true, 500);//用post runnable 去更新ui
    }
}
