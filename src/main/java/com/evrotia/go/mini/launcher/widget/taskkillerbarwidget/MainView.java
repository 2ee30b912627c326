/*
 * Panel view that shows running apps, memory usage and user-guide hints in two arrangements, and
 * talks to DataService through the IDataService held in cleanManager. After inflation it looks up
 * its child views, wires click listeners, attaches an AppListAdapter, and binds and starts the
 * service. From then on every service request is guarded by a null check on cleanManager and
 * swallows exceptions. Memory figures are kept in memoryPercent, totalMemory and usedMemory and
 * pushed to the widgets by updateMemory. onRemove recycles the memory scroller, unbinds and clears
 * context, after which context-based methods cannot be used.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.IDataService;
import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.IDataServiceCallback;
import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.scroller.CustomListView;
import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.scroller.MultiDirectionSlidingDrawer;
import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.scroller.OnDrawerListener;
import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.scroller.OnGroupChangeListener;
import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.scroller.OnScrollListener;
import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.scroller.WeatherDetailScrollGroup;
import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.view.MemoryScrollView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MainView extends LinearLayout implements IPluginViewFrame,
		OnScrollListener, OnDrawerListener, OnGroupChangeListener {

	public MainView(Context context) {
		super(context);
	}

	public MainView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MainView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		context = getContext();
		loadingProgress = (ProgressBar) findViewById(R.id.apps_loading_progress);

		slideDownIcon = (ImageView)findViewById(R.id.slide_down);
		slideLeftRightIcon = (ImageView)findViewById(R.id.slide_left_and_right);
		slideDownRoundIcon = (ImageView)findViewById(R.id.slide_down_round);
		slideDownText = (TextView)findViewById(R.id.slide_down_text);
		slideText = (TextView)findViewById(R.id.slide_text);
		
		killAllGuideLayout = (LinearLayout)findViewById(R.id.kill_all_guide_ok_layout);
		killAllGuideLayout.setOnClickListener(new RefreshClickListener(this));
		
		guideOkLayout = (LinearLayout)findViewById(R.id.guide_ok_layout);
		guideOkLayout.setOnClickListener(new HideViewClickListener(this));
		
		killBarGuide = (UserGuideFrame)findViewById(R.id.kill_bar_guide);
		
		ringDrawer = (MultiDirectionSlidingDrawer) findViewById(R.id.ring_drawer);
		ringDrawer.setOnDrawerListener(this);
		ringDrawer.setOnScrollListener(this);
		settingLayout = (LinearLayout)findViewById(R.id.mini_setting_linearlayout);
		settingLayout.setOnClickListener(new SettingsClickListener(this));

		// runningApps starts empty while whiteList stays null; isWhiteListed and isAllKillable
		// handle both cases.
		runningApps = new ArrayList();

		recentAppList = (CustomListView) findViewById(R.id.recent_app_list);
		appListAdapter = new AppListAdapter(this);
		recentAppList.setAdapter(appListAdapter);
		recentAppList.setDividerHeight(0);
		recentAppList.requestFocus();

		memoryPercentText = (TextView) findViewById(R.id.memory_percent_text);
		memoryStatusText = (TextView) findViewById(R.id.memory_status_text);
		usedNumText = (TextView) findViewById(R.id.show_num_used);
		maxMemoryText = (TextView) findViewById(R.id.max_memory);
		maxSizeText = (TextView) findViewById(R.id.max_size);

		memoryRefreshButton = (ImageView) findViewById(R.id.memory_refresh_button);
		memoryRefreshButton.setOnClickListener(new CleanClickListener(this));

		memoryScroller = (MemoryScrollView) findViewById(R.id.memory_scroller);

		// Binding is the last step, after every view field has been assigned.
		bindDataService();
	}

	public static boolean startActivitySafely(Context context, Intent intent) {
		// The flag lets the start succeed from a non-activity context; unlike MainActivity's copy,
		// any exception is caught and shown as the same toast.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
		} catch (SecurityException e) {
			Toast.makeText(context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Toast.makeText(context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
		}
		return false;
	}

	final boolean isWhiteListed(String app) {

		// A null or empty white list means nothing is protected; otherwise a linear scan compares
		// with equals, so app must not be null.
		if (whiteList == null || whiteList.isEmpty()) {
			return false;
		}

		for (int i = 0; i < whiteList.size(); i++) {
			if (app.equals(whiteList.get(i)) == true) {
				return true;
			}
		}

		return false;
	}

	final Drawable getAppIcon(String pkgName) {
		PackageManager pm = context.getPackageManager();

		ApplicationInfo appInfo  = null;
		Drawable icon = null;

		try {
			appInfo = pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
			icon = pm.getApplicationIcon(appInfo);
		} catch (NameNotFoundException e) {
			// An unknown package leaves icon null, which is then returned; getAppLabel below
			// behaves the same way.
			e.printStackTrace();
		}

		return icon;
	}

	final String getAppLabel(String pkgName) {
		PackageManager pm = context.getPackageManager();

		ApplicationInfo appInfo  = null;
		String label = null;

		try {
			appInfo = pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
			label = pm.getApplicationLabel(appInfo).toString();
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		return label;
	}

	private ServiceConnection serviceConnection = new TaskKillerServiceConnection(this);

	private void bindDataService() {
		Bundle bundle = new Bundle();
		Intent intent = new Intent();
		// The service is addressed by its action within this app's package; starting it as well as
		// binding keeps it running after this view unbinds, until it is stopped.
		intent.setAction("com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.DataService");
		intent.setPackage("com.evrotia.go.mini.launcher.widget.taskkillerbarwidget");
		intent.putExtras(bundle);
		context.bindService(intent, serviceConnection,Context.BIND_AUTO_CREATE);
		context.startService(intent);	
	}
	
	/**
	 * showSlideDownHint and showGuideHint set the same seven views to opposite visibilities and
	 * switch the guide frame's mode; invalidate is needed because setHighlightMode does not redraw
	 * by itself.
	 */
	final void showSlideDownHint() {
		slideDownIcon.setVisibility(View.VISIBLE);
		killAllGuideLayout.setVisibility(View.VISIBLE);
		slideDownRoundIcon.setVisibility(View.VISIBLE);
		slideDownText.setVisibility(View.VISIBLE);
		
		slideLeftRightIcon.setVisibility(View.GONE);
		slideText.setVisibility(View.GONE);
		guideOkLayout.setVisibility(View.GONE);
		
		killBarGuide.setHighlightMode(true);
		killBarGuide.invalidate();
	}
	
	final void showGuideHint() {
		slideDownIcon.setVisibility(View.GONE);
		killAllGuideLayout.setVisibility(View.GONE);
		slideDownRoundIcon.setVisibility(View.GONE);
		slideDownText.setVisibility(View.GONE);
		
		slideLeftRightIcon.setVisibility(View.VISIBLE);
		slideText.setVisibility(View.VISIBLE);
		guideOkLayout.setVisibility(View.VISIBLE);
		
		killBarGuide.setHighlightMode(false);
		killBarGuide.invalidate();
	}
	
	final boolean isFullyVisible() {
		
		// getGlobalVisibleRect fills visibleRect with the on-screen part of this view; for
		// example, a 480-pixel-wide view with only 300 pixels showing returns false.
		getGlobalVisibleRect(visibleRect);
		
		return visibleRect.width() >= getWidth();
	}
	
	final void updateMemory() {
		if (memoryScroller != null) {
			// memoryScroller is null after onRemove, so it is skipped then; the text updates
			// follow regardless.
			memoryScroller.setPercent(memoryPercent);
		}

		updateUsedMemoryText();
		updateMaxMemoryText();
		memoryPercentText.setText(Integer.toString(memoryPercent) + "%");
		memoryStatusText.setText(getMemoryStatusText());
	}

	private String getMemoryStatusText() {
		String statusString = "";

		// Example: 85 gives the memory_status_low text; 0 or a negative percent matches no branch
		// and yields an empty string.
		if (memoryPercent > 0 && memoryPercent <= 70) {
			statusString = context.getString(R.string.memory_status_nomal);
		} else if (memoryPercent > 70 && memoryPercent <= 90) {
			statusString = context.getString(R.string.memory_status_low);
		} else if (memoryPercent > 90) {
			statusString = context.getString(R.string.memory_status_insufficient);
		}
		return statusString;
	}

	private void updateMaxMemoryText() {
		DecimalFormat myformat = new DecimalFormat("#.##");

		// totalMemory is in kilobytes. 1048576 or more shows gigabytes with up to two decimals
		// (1572864 gives "1.5"). 1024 or more goes through MemoryFormatter as megabytes (524288
		// gives "512"). Anything smaller is shown raw as KB.
		if (totalMemory >= 1048576L) {
			maxMemoryText.setText(myformat.format(totalMemory / 1048576.0D));
			maxSizeText.setText("G");
		} else if (totalMemory >= 1024L) {
			maxMemoryText.setText(MemoryFormatter.formatMemory(totalMemory));
			maxSizeText.setText("M");
		} else {
			maxMemoryText.setText(String.valueOf(totalMemory));
			maxSizeText.setText("KB");
		}
	}

	private void updateUsedMemoryText() {
		DecimalFormat myformat = new DecimalFormat("#.##");

		// Same unit thresholds as the total, but the unit suffix is appended to this one label
		// instead of a separate one.
		if (usedMemory >= 1048576L) {
			usedNumText.setText(myformat.format(usedMemory / 1048576.0D) + "G");
		} else if (usedMemory >= 1024L) {
			usedNumText.setText(MemoryFormatter.formatMemory(usedMemory) + "M");
		} else {
			usedNumText.setText(String.valueOf(usedMemory) + "KB");
		}
		
		// The colour bands use the same 70 and 90 cut-offs as the status text, but 0 or less falls
		// in the first band here.
		if (memoryPercent <= 70) {
			usedNumText.setTextColor(Color.parseColor("#8fc31f"));
		} else if (70 < memoryPercent && memoryPercent <= 90) {
			usedNumText.setTextColor(Color.parseColor("#ffde00"));
		} else if (90 < memoryPercent) {
			usedNumText.setTextColor(Color.parseColor("#eb6100"));
		}
	}

	public void onDisplay() {
		// Only when pendingRefresh is set: it first asks the service for the memory figures, then
		// requests a full reload (action 0) with no package.
		if (pendingRefresh) {
			refreshMemoryInfo();
			loadAppList(0, null);
		}
	}

	public void onDisappear() {}

	public void onAdd() {
		
	}

	public void onRemove() {
		if (memoryScroller != null) {
			memoryScroller.recycle();
			memoryScroller = null;
		}

		// serviceConnection is assigned at construction, so this unbinds whenever context is still
		// set; clearing context afterwards makes a second onRemove skip the unbind.
		if (serviceConnection != null && context != null) {
			context.unbindService(serviceConnection);
		}
		this.context = null;
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
	}

	final void refreshMemoryInfo() {
		try {
			if (cleanManager != null) {
				cleanManager.loadMemoryInfo();
			}

		} catch (Exception e) {
			// RemoteException and any other failure are printed and ignored, so callers never see
			// a failure.
			e.printStackTrace();
		}
	}

	void loadAppList(int action, String packageName) {
		try {
			if (cleanManager != null) {
				// The progress bar is made visible before the request goes out, and only when
				// cleanManager exists.
				if (loadingProgress != null) {
					loadingProgress.setVisibility(View.VISIBLE);
				}

				cleanManager.loadAppList(action, packageName);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onScrollStart(WeatherDetailScrollGroup scrollGroup,
			int whichScroller) {
		recentAppList.setInterceptDisabled(true);
	}

	@Override
	public void onScrollEnd(WeatherDetailScrollGroup scrollGroup,
			int whichScroller) {
	}

	@Override
	public void onScrolling(WeatherDetailScrollGroup scrollGroup,
			int whichScroller) {
	}

	@Override
	public void onDrawerExpanded() {
		// The drawer is closed as soon as it reports being expanded, so it never stays open.
		ringDrawer.close();
	}

	@Override
	public void onKillAllClicked() {
		try {
			// When every running app is white-listed, or none is running, a prompt broadcast with
			// the killed_best_status text is sent instead of a request.
			if (isAllKillable()) {
				killRequested = true;
				if (cleanManager != null) {
					cleanManager.killAllApps();
				}
			} else {
				AppUtils.sendPromptBroadcast(context, "com.evrotia.minilauncher.action.ACTION_LOCKED_PROMPT",
						context.getResources().getString(R.string.killed_best_status));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// True when at least one running app is not on the white list.
	private boolean isAllKillable() {
		boolean flag = false;

		if (runningApps == null || runningApps.isEmpty()) {
			return false;
		}

		if (whiteList == null || whiteList.isEmpty()) {
			return true;
		}

		// Example: running [a, b] with white list [a] finds b and returns true; with white list
		// [a, b] every entry is skipped and false is returned.
		for (Object object : runningApps) {
			if (isInList((String) object, whiteList) == true) {
				continue;
			} else {
				flag = true;
				break;
			}
		}

		return flag;
	}

	private boolean isInList(String process, ArrayList list) {
		if (list == null || list.isEmpty()) {
			return false;
		} else {
			for (Object o : list) {
				// Entries are cast to String; a non-String element would throw ClassCastException.
				if (((String) o).equals(process)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Set in onFinishInflate from getContext and cleared in onRemove.
	 */
	Context context;

	CustomListView recentAppList;
	private ImageView memoryRefreshButton;
	AppListAdapter appListAdapter;

	private TextView maxMemoryText;
	private TextView maxSizeText;
	private TextView usedNumText;
	private TextView memoryPercentText;
	private TextView memoryStatusText;

	boolean pendingRefresh = false;

	private boolean guideShown = false;
	private LinearLayout settingLayout;
	private LinearLayout guideOkLayout;
	private LinearLayout killAllGuideLayout;
	
	ArrayList runningApps;
	ArrayList whiteList;

	private MultiDirectionSlidingDrawer ringDrawer;
	private MemoryScrollView memoryScroller;
	ProgressBar loadingProgress;

	/**
	 * Percentage used; it drives the scroller, the percent label, the status text and the
	 * used-memory colour.
	 */
	int memoryPercent;

	/**
	 * Shown as KB when below 1024, so both are kilobyte counts.
	 */
	long totalMemory;
	long usedMemory;
	long unusedMemory;

	IDataServiceCallback processCallback = new ServiceCallback(this);

	IDataService cleanManager;

	long unusedMemoryBeforeKill;

	private ImageView slideDownIcon;
	private ImageView slideLeftRightIcon;
	private ImageView slideDownRoundIcon;
	private TextView slideDownText;
	private TextView slideText;
	
	UserGuideFrame killBarGuide;
	boolean hasLoaded = false;
	
	/**
	 * Reused by isFullyVisible to avoid allocating a Rect per call.
	 */
	private Rect visibleRect = new Rect();
	
	boolean killRequested = false;

	Handler handler = new MainViewHandler(this);

}
