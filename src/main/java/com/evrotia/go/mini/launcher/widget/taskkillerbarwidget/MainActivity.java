/*
 * Entry activity that checks on each resume whether a fixed launcher package is installed. If it
 * is, the activity broadcasts a sidebar-display action and finishes; otherwise it stays on its
 * layout, whose download button gets a MainActivityClickListener. The static helpers build a store
 * details link with referrer parameters for that package and open it through an intent limited to
 * one store app. A missing or forbidden target is reported with a toast instead of being thrown.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends Activity {

	private TextView downloadButton = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set main activity layout
		setContentView(R.layout.main_activity);

		downloadButton = (TextView) findViewById(R.id.gotoDownloadButton);
		downloadButton.setOnClickListener(new MainActivityClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		if (MainActivity.isLauncherInstalled(getApplicationContext())) {
			final Intent intent = new Intent("com.android.launcher.action.DISPLAY_SIDEBAR_ACTION");
			this.sendBroadcast(intent);
			this.finish();
		}
	}

	public static boolean isLauncherInstalled(Context context) {
		boolean isLauncherInstalled = false;
		try {
		    PackageInfo packageInfo = null;
		    if (null != context) {
		    	// getPackageInfo throws when the package is absent; the catch leaves the result
		    	// false, and a null context also yields false.
		    	packageInfo = context.getPackageManager().getPackageInfo("com.evrotia.go.mini.launcher", 0);
		    }
		    
		    if (null != packageInfo) {
		    	isLauncherInstalled = true;
		    } else {
		    	isLauncherInstalled = false;
		    }
		} catch (Exception e) {
		    e.printStackTrace();
		}
		
		return isLauncherInstalled;
	}

	public static void gotoMarket(Context context) {

		String url = "market://details?id=" + "com.evrotia.go.mini.launcher"
				+ "&referrer=utm_source%3Dkiller%26utm_medium%3Dinterstitial%26utm_campaign%3Dkiller";
		openMarketUrl(context, url);
	}

	public static void openMarketUrl(Context context, String url) {
		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.setPackage("com.android.vending");
		startActivitySafely(context, intent);
	}

	public static boolean startActivitySafely(Context context, Intent intent) {
		// FLAG_ACTIVITY_NEW_TASK lets this start an activity from a non-activity context such as
		// the application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
		} catch (SecurityException e) {
			Toast.makeText(context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
		}
		return false;
	}
}
