/*
 * Task posted to the gauge view's message queue that requests a redraw through postInvalidate,
 * which may be called from any thread.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.view;

class InvalidateRunnable implements Runnable {
    final MemoryScrollView view;

    InvalidateRunnable(MemoryScrollView v) {
        view = v;
    }

    @Override
    public void run() {
        view.postInvalidate();
    }
}
