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

/**
 * Adapter over the view's runningApps list; each row is a three-state scroll group for kill, lock
 * and unlock.
 */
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
		if (owner.runningApps != null)
			return owner.runningApps.size();
		else
			return 0;
	}

	@Override
	public Object getItem(int i)
	{
		// Assumes i is in range.
		return owner.runningApps.get(i);
	}

	@Override
	public long getItemId(int i)
	{
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup)
	{
		// Returns null for an out-of-range position or an empty package name.
		if (owner.runningApps == null || owner.runningApps.isEmpty() || i >= owner.runningApps.size())
			return null;
		String packageName = (String) getItem(i);
		if (packageName == null || TextUtils.isEmpty(packageName))
			return null;
		AppItemViewHolder appitemviewholder;
		if (view == null)
		{
			view = inflater.inflate(R.layout.listview_app_item, null);
			appitemviewholder = new AppItemViewHolder();
			appitemviewholder.killButton = view.findViewById(R.id.app_item_kill);
			appitemviewholder.lockButton = view.findViewById(R.id.app_item_lock);
			appitemviewholder.unlockButton = view.findViewById(R.id.app_item_unlock);
			appitemviewholder.originalButton = view.findViewById(R.id.app_item_original);
			appitemviewholder.icon = (ImageView) view.findViewById(R.id.recent_app_icon);
			appitemviewholder.name = (TextView) view.findViewById(R.id.recent_app_name);
			appitemviewholder.lockIcon = (ImageView) view.findViewById(R.id.lock_icon);
			appitemviewholder.layout = (LinearLayout) view.findViewById(R.id.item_layout);
			appitemviewholder.scrollGroup = (WeatherDetailScrollGroup) view
					.findViewById(R.id.app_item_scroll_group);
			view.setTag(appitemviewholder);
		} else
		{
			appitemviewholder = (AppItemViewHolder) view.getTag();
			// A reused row is reset first, so no listener or tag from its previous position
			// remains.
			appitemviewholder.reset();
		}
		appitemviewholder.layout.setOnClickListener(new AppItemClickListener(this, i));
		WeatherDetailScrollGroup weatherdetailscrollgroup = appitemviewholder.scrollGroup;
		weatherdetailscrollgroup.removeAllViews();
		// Locked rows get screens [original, unlock] resting on 0; others get [kill, original,
		// lock] resting on 1, the middle screen.
		if (owner.isWhiteListed((String) owner.runningApps.get(i)))
		{
			weatherdetailscrollgroup.addView(appitemviewholder.originalButton);
			weatherdetailscrollgroup.addView(appitemviewholder.unlockButton);
			weatherdetailscrollgroup.initScreens();
			weatherdetailscrollgroup.setCurrentScreen(0);
		} else
		{
			weatherdetailscrollgroup.addView(appitemviewholder.killButton);
			weatherdetailscrollgroup.addView(appitemviewholder.originalButton);
			weatherdetailscrollgroup.addView(appitemviewholder.lockButton);
			weatherdetailscrollgroup.initScreens();
			weatherdetailscrollgroup.setCurrentScreen(1);
		}
		// The position is stored on the group so ScrollGroupListener can find the package when a
		// scroll ends.
		weatherdetailscrollgroup.setTag(Integer.valueOf(i));
		weatherdetailscrollgroup.setOnGroupChangeListener(new ScrollGroupListener(this));
		appitemviewholder.icon.setImageDrawable(owner.getAppIcon(packageName));
		appitemviewholder.name.setText(owner.getAppLabel(packageName));
		appitemviewholder.lockIcon.setVisibility(owner.isWhiteListed(packageName) ? View.VISIBLE : View.GONE);
		return view;
	}
}
