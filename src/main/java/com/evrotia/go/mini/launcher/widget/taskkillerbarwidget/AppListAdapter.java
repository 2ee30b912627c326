/*
 * Shows the owning MainView's runningApps in a list, one row per package name. Each row holds a
 * scroll group whose screens work as swipe actions. A locked (white-listed) app gets original and
 * unlock screens; any other app gets kill, original and lock screens. The row position is stored
 * in the group's tag so ScrollGroupListener can find the package when a swipe ends. Tapping the
 * row launches the app through AppItemClickListener.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.scroller.WeatherDetailScrollGroup;

class AppListAdapter extends BaseAdapter
{
	final MainView owner;
	private LayoutInflater inflater;

	public AppListAdapter(MainView mainview)
	{
		super();
		owner = mainview;
		inflater = LayoutInflater.from(mainview.context);
	}

	@Override
	public int getCount()
	{
		// A null list counts as empty, so the view shows no rows.
		if (owner.runningApps != null)
			return owner.runningApps.size();
		else
			return 0;
	}

	@Override
	public Object getItem(int position)
	{
		// Assumes position is in range.
		return owner.runningApps.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		if (owner.runningApps == null || owner.runningApps.isEmpty() || position >= owner.runningApps.size())
			return null;
		String packageName = (String) getItem(position);
		if (packageName == null || TextUtils.isEmpty(packageName))
			return null;
		AppItemViewHolder holder;
		if (view == null)
		{
			view = inflater.inflate(R.layout.listview_app_item, null);
			holder = new AppItemViewHolder();
			holder.killButton = view.findViewById(R.id.app_item_kill);
			holder.lockButton = view.findViewById(R.id.app_item_lock);
			holder.unlockButton = view.findViewById(R.id.app_item_unlock);
			holder.originalButton = view.findViewById(R.id.app_item_original);
			holder.icon = (ImageView) view.findViewById(R.id.recent_app_icon);
			holder.name = (TextView) view.findViewById(R.id.recent_app_name);
			holder.lockIcon = (ImageView) view.findViewById(R.id.lock_icon);
			holder.layout = (LinearLayout) view.findViewById(R.id.item_layout);
			holder.scrollGroup = (WeatherDetailScrollGroup) view
					.findViewById(R.id.app_item_scroll_group);
			view.setTag(holder);
		} else
		{
			// A recycled row already carries the holder that was stored in its tag when it was
			// inflated. reset clears the previous app's data before the row is bound again.
			holder = (AppItemViewHolder) view.getTag();
			holder.reset();
		}
		holder.layout.setOnClickListener(new AppItemClickListener(this, position));
		WeatherDetailScrollGroup scrollGroup = holder.scrollGroup;
		// The button views are removed and added again in an order that depends on lock state, so
		// screen indexes differ. For a locked app, 0 is original and 1 is unlock. For any other
		// app, 0 is kill, 1 is original and 2 is lock.
		scrollGroup.removeAllViews();
		if (owner.isWhiteListed((String) owner.runningApps.get(position)))
		{
			scrollGroup.addView(holder.originalButton);
			scrollGroup.addView(holder.unlockButton);
			scrollGroup.initScreens();
			// A locked row starts on the original screen, so unlock is one swipe away.
			scrollGroup.setCurrentScreen(0);
		} else
		{
			scrollGroup.addView(holder.killButton);
			scrollGroup.addView(holder.originalButton);
			scrollGroup.addView(holder.lockButton);
			scrollGroup.initScreens();
			// An unlocked row starts on the middle original screen, so kill and lock sit on either
			// side.
			scrollGroup.setCurrentScreen(1);
		}
		// ScrollGroupListener reads this tag back as an Integer to find the row's package.
		scrollGroup.setTag(Integer.valueOf(position));
		scrollGroup.setOnGroupChangeListener(new ScrollGroupListener(this));
		holder.icon.setImageDrawable(owner.getAppIcon(packageName));
		holder.name.setText(owner.getAppLabel(packageName));
		holder.lockIcon.setVisibility(owner.isWhiteListed(packageName) ? View.VISIBLE : View.GONE);
		return view;
	}
}
