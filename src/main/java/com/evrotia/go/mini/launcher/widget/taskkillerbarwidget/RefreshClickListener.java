package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget;

import android.view.View;

/**
 * Moves the guide on to its swipe hint when the pull-down hint's OK is tapped.
 */
class RefreshClickListener implements android.view.View.OnClickListener
{
	final MainView owner;

	RefreshClickListener(MainView mainview)
	{
		super();
		owner = mainview;
	}

	@Override
	public void onClick(View view)
	{
		owner.showGuideHint();
	}
}
