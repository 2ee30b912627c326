/*
 * Drives the panel by touch on a device where Mail and Maps are both recent and running. A row
 * sits in a horizontal scroll group (WeatherDetailScrollGroup): a long enough swipe right kills
 * the app, a swipe left locks or unlocks it, a short slow swipe settles back and a quick short
 * swipe flings. Pulling the memory ring far enough kills every unlocked app and reports the memory
 * freed. Results are read through DbAdapter's lock list, the package recorded by the
 * activity-manager shadow, and prompt texts taken from broadcasts. Taps on rows and on settings
 * start activities, and a toast appears when the activity is missing.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.b.DbAdapter;
import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.scroller.OnGroupChangeListener;
import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.scroller.WeatherDetailScrollGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The panel's jobs done by touch: swipes on rows, pulls on the ring, taps. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceActivityManager.class)
public class PanelTouchTest {
	/**
	 * The device is rebuilt before each test, so each test can add locks or memory figures before
	 * it opens the panel.
	 */
	private Device device;

	@Before
	public void twoRecentRunningApps() throws Exception {
		device = new Device()
				.install("com.example.mail", "Mail", Color.RED, false)
				.install("com.example.maps", "Maps", Color.GREEN, false)
				.recent("com.example.mail").recent("com.example.maps")
				.running("com.example.mail").running("com.example.maps");
	}

	/**
	 * Collects, in the order sent, the toast text of each locked-prompt broadcast and ignores
	 * every other broadcast.
	 */
	private List<String> prompts() {
		List<String> prompts = new ArrayList<>();
		for (Intent intent : shadowOf(device.app).getBroadcastIntents()) {
			if (intent.getAction().equals("com.evrotia.minilauncher.action.ACTION_LOCKED_PROMPT")) {
				prompts.add(intent.getStringExtra("extra_toast_content"));
			}
		}
		return prompts;
	}

	/**
	 * Locks must be written before openPanel for the panel to show them on opening.
	 */
	private void lock(String... packages) {
		DbAdapter lockList = new DbAdapter(device.app).open();
		for (String packageName : packages) {
			lockList.insertApp(packageName);
		}
		lockList.close();
	}

	/**
	 * Opens the database, reads the names newest first and closes it again.
	 */
	private List<String> lockList() {
		DbAdapter lockList = new DbAdapter(device.app).open();
		List<String> names = lockList.queryAppNames();
		lockList.close();
		return names;
	}

	@Test
	public void swipingARowRightKillsTheApp() {
		MainView panel = device.openPanel();
		// A positive fraction swipes right and a negative one swipes left. The last argument is
		// the swipe's duration, long here so that only the distance counts.
		Device.swipe(panel, "Maps", 0.6f, 1000);
		Device.waitFor(() -> Device.rows(panel).equals(List.of("Mail")));
		// The shadow records the package that the panel asked to kill.
		assertEquals("com.example.maps", device.activities.getBackgroundPackage());
	}

	@Test
	public void swipingARowLeftLocksTheApp() {
		MainView panel = device.openPanel();
		Device.swipe(panel, "Maps", -0.6f, 1000);
		// The newly locked row moves to the front with its label, and a prompt broadcast names the
		// app.
		Device.waitFor(() -> Device.rows(panel).equals(List.of("Maps (locked)", "Mail")));
		assertEquals(List.of("com.example.maps"), lockList());
		assertEquals(List.of("Maps is locked"), prompts());
	}

	@Test
	public void swipingALockedRowLeftUnlocksTheApp() {
		lock("com.example.mail");
		MainView panel = device.openPanel();
		assertEquals(List.of("Mail (locked)", "Maps"), Device.rows(panel));

		Device.swipe(panel, "Mail (locked)", -0.6f, 1000);
		Device.waitFor(() -> Device.rows(panel).equals(List.of("Mail", "Maps")));
		assertEquals(List.of(), lockList());
		// Unlocking returns Mail to the unlocked rows and empties the lock list.
		assertEquals(List.of("Mail is unlocked"), prompts());
	}

	@Test
	public void aShortSwipeSettlesBackAndDoesNothing() {
		MainView panel = device.openPanel();
		// Two short swipes in opposite directions each fall short of the threshold.
		Device.swipe(panel, "Maps", 0.3f, 1000);
		Device.swipe(panel, "Maps", -0.3f, 1000);
		// A scroll position of one list width means the group rests on screen 1, its middle
		// screen.
		Device.waitFor(() -> Device.row(panel, "Maps").findViewById(R.id.app_item_scroll_group).getScrollX()
				== panel.recentAppList.getWidth());
		assertEquals(List.of("Mail", "Maps"), Device.rows(panel));
		assertEquals(List.of(), lockList());
		assertEquals(null, device.activities.getBackgroundPackage());
	}

	@Test
	public void aQuickShortSwipeFlingsToTheNextScreen() {
		MainView panel = device.openPanel();
		// The same kind of short distance done in 40 instead of 1000 is quick enough to fling
		// through and kill Maps.
		Device.swipe(panel, "Maps", 0.2f, 40);
		Device.waitFor(() -> Device.rows(panel).equals(List.of("Mail")));
	}

	@Test
	public void movesMadeByCodeReportNothing() {
		MainView panel = device.openPanel();
		WeatherDetailScrollGroup group = (WeatherDetailScrollGroup) Device.row(panel, "Maps").findViewById(R.id.app_item_scroll_group);
		List<Integer> ends = new ArrayList<>();
		group.setOnGroupChangeListener(new OnGroupChangeListener() {
			public void onScrollStart(WeatherDetailScrollGroup g, int screen) {}

			public void onScrolling(WeatherDetailScrollGroup g, int screen) {}

			public void onScrollEnd(WeatherDetailScrollGroup g, int screen) {
				ends.add(screen);
			}
		});
		// snapToScreen and setCurrentScreen move the group without calling the listener.
		group.snapToScreen(0);
		// One second of idle lets the snap animation finish before scrollX is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(0, group.getScrollX());
		group.setCurrentScreen(2);
		assertEquals(2 * group.getWidth(), group.getScrollX());
		assertEquals(List.of(), ends);

		// Starting from screen 2, the rightward swipe ends on screen 1, and that is the only end
		// reported.
		Device.swipe(panel, "Maps", 0.6f, 1000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(List.of(1), ends);
	}

	@Test
	public void pullingTheRingDownKillsAllButTheLockedApps() throws Exception {
		lock("com.example.mail");
		MainView panel = device.memoryUsed(93).openPanel();
		panel.findViewById(R.id.memory_refresh_button).performClick();
		Device.waitFor(() -> Device.text(panel, R.id.memory_percent_text).equals("93%"));

		// A pull of 0.3 falls short, so nothing is killed and no prompt is sent.
		Device.pullRing(panel, 0.3f);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of(), prompts());

		// The memory drops to 60% so that the push after the kill shows a gain.
		device.memoryUsed(60);
		Device.pullRing(panel, 0.8f);
		Device.waitFor(() -> !prompts().isEmpty());
		assertEquals(List.of("Mail (locked)"), Device.rows(panel));
		assertEquals("com.example.maps", device.activities.getBackgroundPackage());
		// The unused memory gained by the kill, from 7% to 40% of the total, in M.
		long total = Device.totalMemoryKb();
		// Free memory goes from 7% to 40% of the total, in KB, and the result is shown in M. For a
		// total of 4194304 KB that is 1677721 − 293601 = 1384120, and 1384120 / 1024 formats as
		// "1352".
		assertEquals(String.format("%.0f", (total * 40 / 100 - total * 7 / 100) / 1024f) + "M of memory freed", prompts().get(0));
		Device.waitFor(() -> Device.text(panel, R.id.memory_percent_text).equals("60%"));
		// After the pull, the ring's first child is back at the top.
		assertEquals(0, ((ViewGroup) panel.findViewById(R.id.ring_drawer)).getChildAt(0).getTop());
	}

	@Test
	public void pullingTheRingWithNothingKillableSaysMemoryIsAtItsBest() {
		lock("com.example.mail", "com.example.maps");
		MainView panel = device.openPanel();
		// With every app locked, the pull kills nothing and only sends the prompt.
		Device.pullRing(panel, 0.8f);
		assertEquals(List.of("Memory is already at its best"), prompts());
		assertEquals(null, device.activities.getBackgroundPackage());
	}

	@Test
	public void tappingARowLaunchesItsApp() {
		// A package with no launcher activity and no label. Locking it makes it appear as a row
		// named by its package.
		PackageInfo noLauncher = new PackageInfo();
		noLauncher.packageName = "com.example.service";
		device.packages.installPackage(noLauncher);
		lock("com.example.service");
		MainView panel = device.openPanel();

		// Device.drag at the row's centre serves as a tap, which starts the app's launch activity.
		Device.drag(Device.row(panel, "Maps"), 100, centreY(Device.row(panel, "Maps")), 0, 0, 50);
		assertEquals("com.example.maps", shadowOf(device.app).getNextStartedActivity().getComponent().getPackageName());

		Device.drag(Device.row(panel, "com.example.service (locked)"), 100, centreY(Device.row(panel, "com.example.service (locked)")), 0, 0, 50);
		assertEquals("Activity not found", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Gives the vertical centre in window coordinates, the frame the drag works in.
	 */
	private static float centreY(View row) {
		int[] at = new int[2];
		row.getLocationInWindow(at);
		return at[1] + row.getHeight() / 2f;
	}

	@Test
	public void settingsOpensTheLauncherSettingsOrSaysTheyAreMissing() {
		MainView panel = device.openPanel();
		panel.findViewById(R.id.mini_setting_linearlayout).performClick();
		Intent started = shadowOf(device.app).getNextStartedActivity();
		assertEquals("com.evrotia.go.mini.launcher.setting.activity", started.getAction());
		assertEquals(1, started.getIntExtra("minisetting_extra", 0));

		// Robolectric now throws ActivityNotFoundException for intents that nothing resolves, so
		// the same tap shows the toast.
		shadowOf(device.app).checkActivities(true);
		panel.findViewById(R.id.mini_setting_linearlayout).performClick();
		assertEquals("Activity not found", ShadowToast.getTextOfLatestToast());
	}
}
