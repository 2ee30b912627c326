package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget;

import android.view.View;

/**
 * Starts a refresh of the running apps when the clean button is tapped.
 */
class CleanClickListener implements android.view.View.OnClickListener
{
	final MainView owner;

	CleanClickListener(MainView mainview)
	{
		super();
		owner = mainview;
	}

	@Override
	public void onClick(View view)
	{
		owner.refreshRunningApps();
	}
}
