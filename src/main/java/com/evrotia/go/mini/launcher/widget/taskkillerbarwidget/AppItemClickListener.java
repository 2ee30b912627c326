/*
 * Opens the app behind a tapped row: the adapter's package name at the saved position goes to
 * AppUtils.launchApp, which uses the package's launch intent because no URI is passed.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget;

import android.view.View;

class AppItemClickListener implements android.view.View.OnClickListener
{
	final AppListAdapter adapter;
	private final int position;

	AppItemClickListener(AppListAdapter applistadapter, int position)
	{
		super();
		adapter = applistadapter;
		this.position = position;
	}

	@Override
	public void onClick(View view)
	{
		String packageName = (String) adapter.getItem(position);
		AppUtils.launchApp(adapter.owner.context, null, packageName);
	}
}
