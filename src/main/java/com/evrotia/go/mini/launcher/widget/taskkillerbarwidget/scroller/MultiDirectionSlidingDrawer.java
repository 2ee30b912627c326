package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.scroller;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Drawer pulled down from the top of its area: the first child is the handle, the second the
 * content that the pull reveals above it. Letting go past half the content's height, or tapping the
 * handle, opens it, which the scroll listener hears as kill-all and the drawer listener as
 * expanded. Letting go before half way springs it back and reports nothing. Touches outside the
 * handle pass through to the views below.
 */
public class MultiDirectionSlidingDrawer extends ViewGroup {
	private final int touchSlop;
	private final Rect handleFrame = new Rect();
	private View handle;
	private View content;
	// How far the handle is pulled down, from 0 (closed) to the content's height (open).
	private int offset = 0;
	private float downY;
	private boolean moved;
	private OnDrawerListener onDrawerListener;
	private OnScrollListener onScrollListener;

	public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnDrawerListener(OnDrawerListener listener) {
		onDrawerListener = listener;
	}

	public void setOnScrollListener(OnScrollListener listener) {
		onScrollListener = listener;
	}

	public void close() {
		moveHandle(0);
	}

	private void open() {
		moveHandle(content.getMeasuredHeight());
		if (onScrollListener != null) {
			onScrollListener.onKillAllClicked();
		}
		if (onDrawerListener != null) {
			onDrawerListener.onDrawerExpanded();
		}
	}

	private void moveHandle(int position) {
		offset = Math.max(0, Math.min(position, content.getMeasuredHeight()));
		requestLayout();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		handle = getChildAt(0);
		content = getChildAt(1);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measureChildren(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = (r - l - handle.getMeasuredWidth()) / 2;
		handle.layout(left, offset, left + handle.getMeasuredWidth(), offset + handle.getMeasuredHeight());
		content.layout(0, offset - content.getMeasuredHeight(), content.getMeasuredWidth(), offset);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			handle.getHitRect(handleFrame);
			if (!handleFrame.contains((int) event.getX(), (int) event.getY())) {
				return false;
			}
			downY = event.getY();
			moved = false;
			break;
		case MotionEvent.ACTION_MOVE:
			moved |= Math.abs(event.getY() - downY) > touchSlop;
			if (moved) {
				moveHandle((int) (event.getY() - downY));
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!moved || offset > content.getMeasuredHeight() / 2) {
				open();
			} else {
				close();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			close();
			break;
		}
		return true;
	}
}
