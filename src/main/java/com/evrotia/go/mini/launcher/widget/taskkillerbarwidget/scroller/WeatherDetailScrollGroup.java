package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.scroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Screens side by side, each as wide as the group. A horizontal drag past the touch slop moves them
 * with the finger; when it lifts, the group settles on the nearest screen, or on the next one in a
 * fling's direction, and only then reports the end. Moves made by code report nothing. A tap is
 * left to the screen under it.
 */
public class WeatherDetailScrollGroup extends ViewGroup {
	private static final int SNAP_VELOCITY = 600;
	private static final int FRAME_DELAY = 16;

	private final Scroller scroller;
	private final int touchSlop;
	private VelocityTracker velocityTracker;
	private OnGroupChangeListener listener;
	private int currentScreen;
	private float downX, downY, lastX;
	private boolean dragging = false;
	// True while the running settle follows a drag, whose end is reported.
	private boolean reportEnd = false;

	private final Runnable settleStep = new Runnable() {
		@Override
		public void run() {
			if (scroller.computeScrollOffset()) {
				scrollTo(scroller.getCurrX(), 0);
				postDelayed(this, FRAME_DELAY);
			} else if (reportEnd) {
				reportEnd = false;
				if (listener != null) {
					listener.onScrollEnd(WeatherDetailScrollGroup.this, currentScreen);
				}
			}
		}
	};

	public WeatherDetailScrollGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnGroupChangeListener(OnGroupChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * Takes the screens just added; a settle still running for the old ones ends unreported.
	 */
	public void initScreens() {
		stopSettle();
		dragging = false;
		requestLayout();
	}

	/**
	 * Shows the screen at once.
	 */
	public void setCurrentScreen(int whichScreen) {
		currentScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		scrollTo(currentScreen * getWidth(), 0);
	}

	/**
	 * Slides to the screen.
	 */
	public void snapToScreen(int whichScreen) {
		snap(whichScreen, false);
	}

	/** Ends a running settle where it stands, unreported. */
	private void stopSettle() {
		scroller.forceFinished(true);
		removeCallbacks(settleStep);
		reportEnd = false;
	}

	private void snap(int whichScreen, boolean report) {
		currentScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		scroller.startScroll(getScrollX(), 0, currentScreen * getWidth() - getScrollX(), 0);
		reportEnd = report;
		removeCallbacks(settleStep);
		post(settleStep);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measureChildren(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
		}
		if (scroller.isFinished() && !dragging) {
			scrollTo(currentScreen * width, 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
			} else {
				velocityTracker.clear();
			}
			downX = ev.getX();
			downY = ev.getY();
			dragging = false;
		}
		velocityTracker.addMovement(ev);
		if (ev.getAction() == MotionEvent.ACTION_MOVE && !dragging) {
			startDragIfNeeded(ev);
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			velocityTracker.addMovement(ev);
			if (!dragging) {
				startDragIfNeeded(ev);
			} else {
				int maxScroll = (getChildCount() - 1) * getWidth();
				int x = Math.max(0, Math.min(maxScroll, (int) (getScrollX() + lastX - ev.getX())));
				lastX = ev.getX();
				scrollTo(x, 0);
				if (listener != null) {
					listener.onScrolling(this, currentScreen);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.addMovement(ev);
			if (dragging) {
				dragging = false;
				velocityTracker.computeCurrentVelocity(1000);
				float velocity = velocityTracker.getXVelocity();
				int whichScreen = (getScrollX() + getWidth() / 2) / getWidth();
				if (velocity > SNAP_VELOCITY) {
					whichScreen = currentScreen - 1;
				} else if (velocity < -SNAP_VELOCITY) {
					whichScreen = currentScreen + 1;
				}
				snap(whichScreen, true);
			}
			break;
		}
		return true;
	}

	private void startDragIfNeeded(MotionEvent ev) {
		float dx = Math.abs(ev.getX() - downX);
		if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
			dragging = true;
			lastX = ev.getX();
			stopSettle();
			getParent().requestDisallowInterceptTouchEvent(true);
			if (listener != null) {
				listener.onScrollStart(this, currentScreen);
			}
		}
	}
}
