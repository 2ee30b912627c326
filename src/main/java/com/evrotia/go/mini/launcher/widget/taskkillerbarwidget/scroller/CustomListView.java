/*
 * ListView whose touch interception can be switched off, so that child views keep getting touch
 * events while the flag is set.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.scroller;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ListView;

public class CustomListView extends ListView {
	private boolean interceptDisabled = false;
	private boolean intercepted = false;

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setInterceptDisabled(boolean disable) {
		interceptDisabled = disable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		Log.d("GWJ", "CustomListView onInterceptTouchEvent enter");
		boolean res = false;
		// While disabled, the list never intercepts; otherwise the ListView default decides, and
		// the outcome is also stored in intercepted.
		if (interceptDisabled) {
			res = intercepted = false;
		} else {
			res = intercepted = super.onInterceptTouchEvent(ev);

		}
		return res;
	}
}
