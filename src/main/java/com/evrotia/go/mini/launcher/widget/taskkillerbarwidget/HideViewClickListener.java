package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget;

import android.view.View;

/**
 * Hides the guide and saves that the first run is over; the guide is hidden even without a connected
 * service.
 */
class HideViewClickListener implements android.view.View.OnClickListener
{
	final MainView owner;

	HideViewClickListener(MainView mainview)
	{
		super();
		owner = mainview;
	}

	@Override
	public void onClick(View view)
	{
		owner.killBarGuide.setVisibility(View.GONE);
		try
		{
			if (owner.cleanManager != null)
				owner.cleanManager.setFirstRun(false);
		} catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}
}
