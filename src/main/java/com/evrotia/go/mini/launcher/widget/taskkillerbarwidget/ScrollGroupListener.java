package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget;

import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.scroller.OnGroupChangeListener;
import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.scroller.WeatherDetailScrollGroup;

/**
 * Turns a finished row swipe into a service action, using the position stored in the group's tag.
 */
class ScrollGroupListener implements OnGroupChangeListener
{
	final AppListAdapter adapter;

	ScrollGroupListener(AppListAdapter applistadapter)
	{
		super();
		adapter = applistadapter;
	}

	@Override
	public void onScrollStart(WeatherDetailScrollGroup weatherdetailscrollgroup, int i)
	{
		// Marks the outer list as having a child scrolling until the swipe ends.
		adapter.owner.recentAppList.setInterceptDisabled(true);
	}

	@Override
	public void onScrolling(WeatherDetailScrollGroup weatherdetailscrollgroup, int i)
	{
	}

	@Override
	public void onScrollEnd(WeatherDetailScrollGroup weatherdetailscrollgroup, int i)
	{
		int j = (Integer) weatherdetailscrollgroup.getTag();
		// Skips the action if the list shrank since the row was bound.
		if (j < adapter.owner.runningApps.size())
		{
			String packageName = (String) adapter.owner.runningApps.get(j);
			if (adapter.owner.isWhiteListed(packageName))
			{
				// Locked rows have two screens, so screen 1 is their unlock screen.
				if (i == 1)
					try
					{
						if (adapter.owner.cleanManager != null)
							adapter.owner.cleanManager.removeLockedApp(packageName);
						weatherdetailscrollgroup.snapToScreen(0);
					} catch (Exception exception1)
					{
						exception1.printStackTrace();
					}
			} else if (i == 0)
			{
				try
				{
					if (adapter.owner.cleanManager != null)
						adapter.owner.cleanManager.killApp(packageName);
				} catch (Exception exception)
				{
					exception.printStackTrace();
				}
			} else if (i == 2)
				try
				{
					if (adapter.owner.cleanManager != null)
						adapter.owner.cleanManager.addLockedApp(packageName);
					weatherdetailscrollgroup.snapToScreen(1);
				} catch (Exception exception2)
				{
					exception2.printStackTrace();
				}
		}
		adapter.owner.recentAppList.setInterceptDisabled(false);
	}
}
