/*
 * Turns swipes on a row's scroll group into service calls. When a scroll starts, the list's
 * interception is disabled so the list does not take the gesture. It is turned back on when the
 * scroll ends, whether or not an action ran.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget;

import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.scroller.OnGroupChangeListener;
import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.scroller.WeatherDetailScrollGroup;

class ScrollGroupListener implements OnGroupChangeListener
{
	final AppListAdapter adapter;

	ScrollGroupListener(AppListAdapter applistadapter)
	{
		super();
		adapter = applistadapter;
	}

	@Override
	public void onScrollStart(WeatherDetailScrollGroup group, int screen)
	{
		adapter.owner.recentAppList.setInterceptDisabled(true);
	}

	@Override
	public void onScrolling(WeatherDetailScrollGroup group, int screen)
	{
	}

	@Override
	public void onScrollEnd(WeatherDetailScrollGroup group, int screen)
	{
		// The tag holds the row position that AppListAdapter set. The size check skips a position
		// that no longer exists after the list shrank.
		int position = (Integer) group.getTag();
		if (position < adapter.owner.runningApps.size())
		{
			String packageName = (String) adapter.owner.runningApps.get(position);
			if (adapter.owner.isWhiteListed(packageName))
			{
				// For a locked app, screen 1 is unlock. Reaching it removes the lock and snaps
				// back to screen 0, the original screen.
				if (screen == 1)
					try
					{
						if (adapter.owner.cleanManager != null)
							adapter.owner.cleanManager.removeLockedApp(packageName);
						group.snapToScreen(0);
					} catch (Exception e)
					{
						e.printStackTrace();
					}
			} else if (screen == 0)
			{
				// For an unlocked app, screen 0 is the kill screen.
				try
				{
					if (adapter.owner.cleanManager != null)
						adapter.owner.cleanManager.killApp(packageName);
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			} else if (screen == 2)
				try
				{
					if (adapter.owner.cleanManager != null)
						adapter.owner.cleanManager.addLockedApp(packageName);
					// After locking, the row snaps back to screen 1, the middle original screen.
					group.snapToScreen(1);
				} catch (Exception e)
				{
					e.printStackTrace();
				}
		}
		adapter.owner.recentAppList.setInterceptDisabled(false);
	}
}
