package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.scroller;

/**
 * Told when a MultiDirectionSlidingDrawer has opened.
 */
public interface OnDrawerListener {
	void onDrawerExpanded();
}
