package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.model.MemoryManager;
import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.model.RecentTaskManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;

/**
 * The host's part, shared by the tests and the start example: a fresh process, the device's apps,
 * recent tasks, processes and memory, DataService created and bound as Android binds it, and the
 * panel inflated and shown as the mini launcher does.
 */
public final class Device {
	static final Intent SERVICE_INTENT = new Intent("com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.DataService")
			.setPackage("com.evrotia.go.mini.launcher.widget.taskkillerbarwidget");

	final Application app = RuntimeEnvironment.getApplication();
	final ShadowPackageManager packages = shadowOf(app.getPackageManager());
	final ShadowActivityManager activities = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
	private final List<ActivityManager.RecentTaskInfo> recentTasks = new ArrayList<>();
	private final List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
	DataService service;

	/** A new process: the singletons that a process keeps are gone. */
	public Device() throws Exception {
		ContextHolder.appContext = null;
		MemoryMonitor.instance = null;
		for (Class<?> type : new Class<?>[] { MemoryManager.class, RecentTaskManager.class }) {
			Field instance = type.getDeclaredField("sInstance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
	}

	/** Installs an app with a label, an icon of the given colour and a launcher activity. */
	public Device install(String packageName, String label, int color, boolean system) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.processName = packageName;
		info.applicationInfo.nonLocalizedLabel = label;
		info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
		packages.installPackage(info);
		packages.setApplicationIcon(packageName, new ColorDrawable(color));
		ComponentName main = new ComponentName(packageName, packageName + ".Main");
		packages.addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		packages.addIntentFilterForActivity(main, filter);
		return this;
	}

	/** Adds a recent task that launched the package's main activity. */
	public Device recent(String packageName) {
		ActivityManager.RecentTaskInfo task = new ActivityManager.RecentTaskInfo();
		task.baseIntent = new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName(packageName, packageName + ".Main"));
		recentTasks.add(task);
		activities.setRecentTasks(recentTasks);
		return this;
	}

	public Device running(String packageName) {
		processes.add(new ActivityManager.RunningAppProcessInfo(packageName, 1000 + processes.size(), new String[] { packageName }));
		activities.setProcesses(processes);
		return this;
	}

	/** Sets the memory ActivityManager reports free, as a share of the total in /proc/meminfo. */
	public Device memoryUsed(int percent) throws Exception {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		info.availMem = (totalMemoryKb() * (100 - percent) / 100) << 10;
		activities.setMemoryInfo(info);
		return this;
	}

	static long totalMemoryKb() throws Exception {
		try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
			return Long.parseLong(reader.readLine().split("\\s+")[1]);
		}
	}

	/** Creates DataService once and binds it as Android does; wrap stands in for a process boundary. */
	public MainView openPanel(UnaryOperator<IBinder> wrap) {
		if (service == null) {
			service = Robolectric.buildService(DataService.class, SERVICE_INTENT).create().get();
		}
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(SERVICE_INTENT,
				new ComponentName(app, DataService.class), wrap.apply(service.onBind(SERVICE_INTENT)));
		Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
		MainView panel = (MainView) LayoutInflater.from(launcher).inflate(R.layout.main_view, null);
		launcher.setContentView(panel);
		panel.onDisplay();
		waitFor(() -> panel.loadingProgress.getVisibility() != android.view.View.VISIBLE);
		return panel;
	}

	public MainView openPanel() {
		return openPanel(binder -> binder);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The rows the panel shows, each as its label, marked when its lock mark shows. */
	public static List<String> rows(MainView panel) {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < panel.recentAppList.getChildCount(); i++) {
			View row = panel.recentAppList.getChildAt(i);
			String label = text(row, R.id.recent_app_name);
			rows.add(row.findViewById(R.id.lock_icon).getVisibility() == View.VISIBLE ? label + " (locked)" : label);
		}
		return rows;
	}

	static View row(MainView panel, String label) {
		int index = rows(panel).indexOf(label);
		return index < 0 ? null : panel.recentAppList.getChildAt(index);
	}

	/**
	 * A finger drawn across a row, through the window, from its middle less half of dx to its middle
	 * plus half of dx (both shares of its width), in the given time.
	 */
	static void swipe(MainView panel, String label, float dx, long millis) {
		View row = row(panel, label);
		int[] at = new int[2];
		row.getLocationInWindow(at);
		float from = at[0] + row.getWidth() * (0.5f - dx / 2);
		drag(row, from, at[1] + row.getHeight() / 2f, row.getWidth() * dx, 0, millis);
	}

	/** A finger that pulls the panel's ring down by the given share of the drawer's travel. */
	static void pullRing(MainView panel, float share) {
		ViewGroup drawer = (ViewGroup) panel.findViewById(R.id.ring_drawer);
		View handle = drawer.getChildAt(0);
		View content = drawer.getChildAt(1);
		int[] at = new int[2];
		handle.getLocationInWindow(at);
		drag(handle, at[0] + handle.getWidth() / 2f, at[1] + handle.getHeight() / 2f, 0, content.getHeight() * share, 500);
	}

	static void drag(View view, float x, float y, float dx, float dy, long millis) {
		View root = view.getRootView();
		long down = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			root.dispatchTouchEvent(MotionEvent.obtain(down, down + millis * i / 10, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
		}
		root.dispatchTouchEvent(MotionEvent.obtain(down, down + millis, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Lets the main looper and the service's worker threads run until the condition holds. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
