package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget;

import android.view.View;

/**
 * Shows the guide hint when the refresh button is tapped.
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
