/*
 * Tests the task-killer panel (MainView) under Robolectric, with the activity manager replaced by
 * the DeviceActivityManager shadow. Each test first builds a fake device through Device's chained
 * install, recent, running and memoryUsed calls, then opens the panel. The tests check how the
 * recent-app list is ordered and filtered against the lock list, the memory figures that arrive
 * after a refresh or are fed straight to processCallback, the guide that shows only once,
 * reloading on onDisplay and unbinding on onRemove. The last test checks DbAdapter's own rules for
 * the lock list.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.b.DbAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.text.DecimalFormat;
import java.util.List;

/** The panel as the launcher shows it, with the real DataService bound. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceActivityManager.class)
public class PanelTest {


	@Test
	public void openingListsRecentUserAppsRunningFirstWithInstalledLockedAppsInFront() throws Exception {
		// Clock is recent and running but takes true as its fourth install argument, and it is
		// missing from the expected rows. The recent package com.example.gone is never installed.
		Device device = new Device()
				.install("com.example.mail", "Mail", Color.RED, false)
				.install("com.example.maps", "Maps", Color.GREEN, false)
				.install("com.example.notes", "Notes", Color.BLUE, false)
				.install("com.example.clock", "Clock", Color.CYAN, true)
				.recent("com.example.mail").recent("com.example.clock").recent("com.example.maps")
				.recent("com.example.gone")
				.running("com.example.maps").running("com.example.clock");
		// The lock list is written and closed before the panel opens, so the panel reads it on
		// opening. open() returns the adapter itself, which allows the chained call.
		DbAdapter lockList = new DbAdapter(device.app).open();
		lockList.insertApp("com.example.notes");
		lockList.insertApp("com.example.uninstalled");
		lockList.insertApp("com.example.mail");
		lockList.close();

		MainView panel = device.openPanel();

		// Locked rows come first, newest lock first: notes, uninstalled, mail read back as mail,
		// uninstalled, notes, and the uninstalled package is dropped. Mail shows although it is
		// not running, Notes shows although it is not recent, and only the running, unlocked Maps
		// follows.
		assertEquals(List.of("Mail (locked)", "Notes (locked)", "Maps"), Device.rows(panel));
		// Child 2 is the Maps row, so its icon must be the ColorDrawable built from the colour
		// that install was given.
		ImageView icon = (ImageView) panel.recentAppList.getChildAt(2).findViewById(R.id.recent_app_icon);
		assertEquals(Color.GREEN, ((ColorDrawable) icon.getDrawable()).getColor());
		assertEquals(View.GONE, panel.loadingProgress.getVisibility());
	}

	/**
	 * Native graphics mode makes drawing into a Bitmap produce real pixels, which the getPixel
	 * checks below read.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void refreshShowsTheMemoryFiguresTheServiceReads() throws Exception {
		Device device = new Device().memoryUsed(85);
		MainView panel = device.openPanel();

		// The refresh tap asks the service for a fresh push, which arrives on its own timing, so
		// the test waits on the percent text.
		panel.findViewById(R.id.memory_refresh_button).performClick();
		Device.waitFor(() -> Device.text(panel, R.id.memory_percent_text).equals("85%"));

		assertEquals("Low", Device.text(panel, R.id.memory_status_text));
		long total = Device.totalMemoryKb();
		assertEquals(new DecimalFormat("#.##").format(total / 1048576.0), Device.text(panel, R.id.max_memory));
		assertEquals("G", Device.text(panel, R.id.max_size));
		// With 85% used, 15% of the total is free, in the same integer arithmetic. For a total of
		// 4194304 KB the free part is 629145, used is 3565159, and 3565159 / 1048576 formats as
		// "3.4".
		long used = total - total * 15 / 100;
		assertEquals(new DecimalFormat("#.##").format(used / 1048576.0) + "G", Device.text(panel, R.id.show_num_used));
		View gauge = panel.findViewById(R.id.memory_scroller);
		Bitmap frame = Bitmap.createBitmap(gauge.getWidth(), gauge.getHeight(), Bitmap.Config.ARGB_8888);
		// The gauge is drawn many times into one bitmap, so the pixels are sampled after many
		// frames and not after the first.
		for (int i = 0; i < 200; i++) {
			gauge.draw(new Canvas(frame));
		}
		// The yellow arc covers 85% of the half turn from the left: the top, not the right end.
		assertEquals(0xffffde00, frame.getPixel(80, 20));
		// The right end of the half turn is past 85% and stays white.
		assertEquals(Color.WHITE, frame.getPixel(150, 75));

		// A second tap after the device's memory changed shows the figures of its own push.
		device.memoryUsed(45);
		panel.findViewById(R.id.memory_refresh_button).performClick();
		Device.waitFor(() -> Device.text(panel, R.id.memory_percent_text).equals("45%"));
		assertEquals("Normal", Device.text(panel, R.id.memory_status_text));
		// At 45% used, 55% is free, and used memory is computed the same way as before.
		assertEquals(new DecimalFormat("#.##").format((total - total * 55 / 100) / 1048576.0) + "G", Device.text(panel, R.id.show_num_used));
	}

	@Test
	public void memoryFiguresTakeTheirUnitColourAndStatusFromTheirSize() throws Exception {
		MainView panel = new Device().openPanel();
		TextView used = (TextView) panel.findViewById(R.id.show_num_used);

		// The KB sizes choose the unit: 1572864 is 1.5 × 1048576, so it shows as "1.5" with "G",
		// and 786432 is 768 × 1024, so it shows as "768M".
		panel.processCallback.updateMemoryInfo(70, 1, 1572864L, 786432L);
		// Idling the main looper runs whatever the callback posted before the texts are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("70%", "Normal", "768M", "1.5", "G"), List.of(Device.text(panel, R.id.memory_percent_text),
				Device.text(panel, R.id.memory_status_text), used.getText().toString(), Device.text(panel, R.id.max_memory), Device.text(panel, R.id.max_size)));
		assertEquals(0xff8fc31f, used.getCurrentTextColor());

		// 524288 KB is under one G and shows as 512 M. 1000 KB is under one M and stays in KB. 90%
		// is still "Low".
		panel.processCallback.updateMemoryInfo(90, 1, 524288L, 1000L);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("Low", "1000KB", "512", "M"), List.of(Device.text(panel, R.id.memory_status_text),
				used.getText().toString(), Device.text(panel, R.id.max_memory), Device.text(panel, R.id.max_size)));
		assertEquals(0xffffde00, used.getCurrentTextColor());

		// 91% crosses into "Insufficient", and 2097152 KB is exactly 2 G, so it formats without
		// decimals.
		panel.processCallback.updateMemoryInfo(91, 1, 1000L, 2097152L);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("Insufficient", "2G", "1000", "KB"), List.of(Device.text(panel, R.id.memory_status_text),
				used.getText().toString(), Device.text(panel, R.id.max_memory), Device.text(panel, R.id.max_size)));
		assertEquals(0xffeb6100, used.getCurrentTextColor());
	}

	@Test
	public void theGuideShowsOnTheFirstOpenOnlyAndStepsThroughItsHints() throws Exception {
		Device device = new Device();
		// a target from 24 on refuses preferences that other apps may read
		device.app.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		// The first panel opened on a fresh device shows the guide at its first hint.
		MainView panel = device.openPanel();
		assertEquals(View.VISIBLE, panel.killBarGuide.getVisibility());
		assertEquals(View.VISIBLE, panel.findViewById(R.id.slide_down_round).getVisibility());
		assertEquals(View.GONE, panel.findViewById(R.id.slide_text).getVisibility());

		// Confirming the first hint swaps the round slide-down hint for the slide text.
		panel.findViewById(R.id.kill_all_guide_ok_layout).performClick();
		assertEquals(View.GONE, panel.findViewById(R.id.slide_down_round).getVisibility());
		assertEquals(View.VISIBLE, panel.findViewById(R.id.slide_text).getVisibility());

		panel.findViewById(R.id.guide_ok_layout).performClick();
		assertEquals(View.GONE, panel.killBarGuide.getVisibility());
		// A second panel on the same device does not show the guide, so the first-run state
		// outlived the first panel.
		assertEquals(View.GONE, device.openPanel().killBarGuide.getVisibility());
	}

	@Test
	public void displayingAgainReloadsAndRemovingUnbinds() throws Exception {
		Device device = new Device().install("com.example.mail", "Mail", Color.RED, false);
		MainView panel = device.openPanel();
		// Mail is installed but not yet recent, so the first load lists nothing.
		assertEquals(List.of(), Device.rows(panel));

		device.recent("com.example.mail").memoryUsed(40);
		// Changing the device alone shows nothing new. onDisplay must reload both the list and the
		// memory figures.
		panel.onDisplay();
		Device.waitFor(() -> Device.rows(panel).equals(List.of("Mail")) && Device.text(panel, R.id.memory_percent_text).equals("40%"));
		device.memoryUsed(20);
		panel.onDisplay();
		Device.waitFor(() -> Device.text(panel, R.id.memory_percent_text).equals("20%"));

		// onRemove releases the single service connection and drops the panel's context reference.
		panel.onRemove();
		assertEquals(1, shadowOf(device.app).getUnboundServiceConnections().size());
		assertNull(panel.context);
	}

	@Test
	public void theLockListKeepsEachAppOnceNewestFirst() throws Exception {
		DbAdapter lockList = new DbAdapter(new Device().app).open();
		// A new name yields a positive row id.
		assertTrue(lockList.insertApp("com.example.mail") > 0);
		assertTrue(lockList.insertApp("com.example.maps") > 0);
		// A duplicate name yields -1 and adds no second row.
		assertEquals(-1, lockList.insertApp("com.example.mail"));
		// Names read back newest first.
		assertEquals(List.of("com.example.maps", "com.example.mail"), lockList.queryAppNames());

		assertTrue(lockList.deleteApp("com.example.maps"));
		// Deleting a name that is already gone reports false.
		assertFalse(lockList.deleteApp("com.example.maps"));
		assertEquals(List.of("com.example.mail"), lockList.queryAppNames());
		lockList.close();
	}
}
