package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget;

import android.view.View;

/**
 * Asks the service for fresh memory figures when the memory refresh button is tapped.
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
		owner.refreshMemoryInfo();
	}
}
