/*
 * Starts the launcher-icon activity under Robolectric and checks its two paths. Without the
 * launcher package, its download button opens the store's details page, or shows a toast when
 * nothing can open it. With the package installed, it sends a sidebar broadcast and finishes.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The launcher icon's activity, with and without the mini launcher and the store app. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Registers a bare PackageInfo with no activities, so the package counts as installed but
	 * offers nothing to start.
	 */
	private static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	@Test
	public void withoutTheLauncherTheDownloadButtonOpensTheStoreOrSaysItIsMissing() {
		// Makes startActivity fail when no activity resolves the intent, so the first click below,
		// with no store installed, ends in the toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView button = (TextView) activity.findViewById(R.id.gotoDownloadButton);
		assertEquals("Download Mini Launcher", button.getText().toString());

		button.performClick();
		assertEquals("Activity not found", ShadowToast.getTextOfLatestToast());

		// The store counts only once its activity also accepts VIEW with DEFAULT and the market
		// scheme; installing the package alone would not resolve the click.
		install("com.android.vending");
		ComponentName store = new ComponentName("com.android.vending", "com.android.vending.Details");
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(store);
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("market");
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(store, filter);
		button.performClick();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("com.android.vending", started.getPackage());
		// The referrer is URL-encoded: %3D stands for '=' and %26 for '&'.
		assertEquals("market://details?id=com.evrotia.go.mini.launcher&referrer=utm_source%3Dkiller%26utm_medium%3Dinterstitial%26utm_campaign%3Dkiller",
				started.getDataString());
	}

	@Test
	public void withTheLauncherItAsksForTheSidebarAndFinishes() {
		// Installing only the package is enough to switch the activity to this path.
		install("com.evrotia.go.mini.launcher");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("com.android.launcher.action.DISPLAY_SIDEBAR_ACTION",
				shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
		assertTrue(activity.isFinishing());
	}
}
