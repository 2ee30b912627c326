package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.b.DbAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start example, not a test: it plays the mini launcher (and, through Device, Android and the
 * device), starts the app, shows its panel and prints what a person would see. It saves the panel
 * as target/panel.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceActivityManager.class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherExample {


	@Test
	public void run() throws Exception {
		Device device = new Device()
				.install("com.example.mail", "Mail", Color.rgb(229, 57, 53), false)
				.install("com.example.maps", "Maps", Color.rgb(67, 160, 71), false)
				.install("com.example.music", "Music", Color.rgb(142, 36, 170), false)
				.install("com.example.camera", "Camera", Color.rgb(30, 136, 229), false)
				.install("com.example.dialer", "Phone", Color.rgb(0, 137, 123), true)
				.recent("com.example.mail").recent("com.example.dialer").recent("com.example.maps")
				.recent("com.example.camera")
				.running("com.example.maps").running("com.example.camera").running("com.example.dialer")
				.memoryUsed(62);
		DbAdapter lockList = new DbAdapter(device.app).open();
		lockList.insertApp("com.example.music");
		lockList.close();

		// Android starts the app from its icon; no mini launcher is installed.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("Download screen button: " + Device.text(activity.getWindow().getDecorView(), R.id.gotoDownloadButton));

		// The mini launcher inflates the panel into a window and shows it, then again once connected.
		MainView panel = device.openPanel();
		panel.onDisplay();
		Device.waitFor(() -> !Device.text(panel, R.id.memory_percent_text).matches("0?%?"));
		System.out.println("Rows: " + Device.rows(panel));
		System.out.println("Memory: " + Device.text(panel, R.id.memory_percent_text) + " " + Device.text(panel, R.id.memory_status_text)
				+ ", used " + Device.text(panel, R.id.show_num_used) + " of " + Device.text(panel, R.id.max_memory) + Device.text(panel, R.id.max_size));
		System.out.println("First-run guide shows: " + (panel.killBarGuide.getVisibility() == View.VISIBLE));

		View window = panel.getRootView();
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		for (int frame = 0; frame < 200; frame++) {
			window.draw(new Canvas(picture));
		}
		try (FileOutputStream out = new FileOutputStream("target/panel.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved target/panel.png");
		panel.onRemove();
	}
}
