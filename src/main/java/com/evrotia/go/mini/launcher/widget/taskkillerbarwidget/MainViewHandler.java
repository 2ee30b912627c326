/*
 * Applies results that ServiceCallback posts, on the handler's thread, and picks the work by
 * message.what. 0 replaces the app list, 1 refreshes the memory display, 2 rebuilds the list after
 * a kill, 3 reloads after a lock change, and 4 drops one removed app.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

class MainViewHandler extends Handler
{
	final MainView owner;

	MainViewHandler(MainView mainview)
	{
		super();
		owner = mainview;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message message)
	{
		if (message.what == 0)
		{
			owner.runningApps = (ArrayList<String>)message.obj;
			// The new list is stored in every case, but the adapter is notified only while the
			// view is fully visible. A later bind uses the stored list.
			if (owner.isFullyVisible())
				owner.appListAdapter.notifyDataSetChanged();
			if (owner.loadingProgress != null)
				owner.loadingProgress.setVisibility(View.GONE);
		} else if (message.what == 1)
		{
			if (owner.isFullyVisible())
				owner.updateMemory();
		} else if (message.what == 2)
		{
			// After a kill only locked apps remain, so the list is rebuilt from whiteList in that
			// list's order.
			owner.runningApps.clear();
			if (owner.whiteList != null && !owner.whiteList.isEmpty())
			{
				Iterator<String> iterator = owner.whiteList.iterator();
				do
				{
					if (!iterator.hasNext())
						break;
					String packageName = iterator.next();
					owner.runningApps.add(packageName);
				} while (true);
			}
			owner.appListAdapter.notifyDataSetChanged();
			owner.refreshMemoryInfo();
		} else if (message.what == 3)
		{
			int action = message.arg1;
			String packageName = (String) message.obj;
			owner.loadAppList(action, packageName);
		} else if (message.what == 4)
		{
			String removedPackage = (String) message.obj;
			Iterator<String> iterator = owner.runningApps.iterator();
			do
			{
				if (!iterator.hasNext())
					break;
				String packageName = iterator.next();
				if (packageName != null && packageName.equals(removedPackage))
				{
					// Breaking right after the removal means the iterator is never advanced over
					// the changed list. It also means only the first match is removed.
					owner.runningApps.remove(packageName);
					break;
				}
			} while (true);
			owner.appListAdapter.notifyDataSetChanged();
			owner.refreshMemoryInfo();
		}
	}
}
