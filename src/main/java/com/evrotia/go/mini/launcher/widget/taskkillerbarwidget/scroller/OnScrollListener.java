package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.scroller;

/**
 * Told when a pull opens a MultiDirectionSlidingDrawer, which asks to kill all apps.
 */
public interface OnScrollListener {
	void onKillAllClicked();
}
