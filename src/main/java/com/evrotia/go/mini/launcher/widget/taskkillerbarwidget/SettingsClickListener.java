/*
 * Opens the launcher's settings activity by action string, with minisetting_extra set to 1,
 * through MainView.startActivitySafely.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget;

import android.content.Intent;
import android.view.View;

class SettingsClickListener implements android.view.View.OnClickListener
{
	final MainView owner;

	SettingsClickListener(MainView mainview)
	{
		super();
		owner = mainview;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent();
		intent.setAction("com.evrotia.go.mini.launcher.setting.activity");
		intent.putExtra("minisetting_extra", 1);
		MainView.startActivitySafely(owner.context, intent);
	}
}
