package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.scroller;

/**
 * Hears a WeatherDetailScrollGroup's drags: their start, each move, and the screen the group
 * settled on when the finger lifted.
 */
public interface OnGroupChangeListener {
	void onScrollStart(WeatherDetailScrollGroup group, int screen);

	void onScrolling(WeatherDetailScrollGroup group, int screen);

	void onScrollEnd(WeatherDetailScrollGroup group, int screen);
}
