/*
 * Reports device memory and lists and kills running apps through the Android ActivityManager and
 * PackageManager. Available memory comes from ActivityManager.MemoryInfo and total memory from the
 * first line of /proc/meminfo, both returned in KB. getRunningApps walks every package of every
 * running process and drops those rejected by isProtectedPackage or the protectedPackages keys. It
 * also drops repeats and names containing dialer, phone or contacts. For each package it keeps, it
 * records the pid, private dirty memory, whether the package is a system app, and whether a system
 * app shares a process with a launcher activity. The launcher activity list is captured once per
 * instance in the constructor and reused by each getRunningApps call.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TaskKiller {
	private PackageManager packageManager;
	private ActivityManager activityManager;
	/**
	 * Activities resolved by AppQueryUtil.queryLauncherActivities, filled once in the constructor;
	 * getRunningApps compares their process names with those of system apps.
	 */
	private ArrayList<ResolveInfo> launcherActivities = new ArrayList<ResolveInfo>();
	private boolean initialized = false;
	/**
	 * Package names that getRunningApps leaves out; only the keys are checked, through
	 * containsKey, so the stored values do not change which packages are skipped.
	 */
	public static HashMap protectedPackages = new HashMap();
	static {
		protectedPackages.put("com.android.phone", 1);
		protectedPackages.put("system", 1);
		protectedPackages.put("android.process.acore", 1);
		protectedPackages.put("com.android.settings", 1);
		protectedPackages.put("com.android.systemui", 1);
		protectedPackages.put("android.process.media", 1);
		protectedPackages.put("com.android.mms", 1);
		protectedPackages.put("com.android.voicedialer", 1);
		protectedPackages.put("com.android.nfc3", 1);
		protectedPackages.put("com.android.alarmclock", 1);
		protectedPackages.put("com.android.deskclock", 1);
		protectedPackages.put("com.google.android.deskclock", 1);
		protectedPackages.put("com.htc.android.worldclock", 1);
		protectedPackages.put("com.htc.widget.clockwidget", 1);
		protectedPackages.put("com.android.htccontacts", 1);
		protectedPackages.put("com.htc.messagecs", 1);
		protectedPackages.put("zte.com.cn.alarmclock", 1);
		protectedPackages.put("com.sonyericsson.eventstream.calllogplugin", 1);
		protectedPackages.put("com.sonyericsson.customization", 1);
		protectedPackages.put("com.sonyericsson.alarm", 1);
		protectedPackages.put("com.samsung.inputmethod", 1);
		protectedPackages.put("com.sec.android.app.controlpanel", 1);
		protectedPackages.put("com.motorola.numberlocation", 1);
		protectedPackages.put("com.sec.android.app.FileTransferManager", 1);
		protectedPackages.put("com.motorola.process.system", 1);
		protectedPackages.put("com.motorola.blur.conversations", 1);
		protectedPackages.put("com.motorola.blur.alarmclock", 1);
		protectedPackages.put("com.motorola.blur.home.clock", 1);
		protectedPackages.put("com.motorola.widgetapp.worldclock", 1);
		protectedPackages.put("com.motorola.contacts", 1);
		protectedPackages.put("com.motorola.blur.contacts.data", 1);
		protectedPackages.put("com.motorola.blur.contacts", 1);
		protectedPackages.put("com.huawei.android.gpms", 1);
		protectedPackages.put("com.lge.simcontacts", 1);
		protectedPackages.put("com.android.SmsService", 1);
		protectedPackages.put("com.sonyericsson.secureclockservice", 1);
		protectedPackages.put("com.sonyericsson.widget.digitalclock", 1);
		protectedPackages.put("com.sonyericsson.digitalclockwidget", 1);
		protectedPackages.put("com.huawei.widget.localcityweatherclock", 1);
		protectedPackages.put("com.sec.android.widgetapp.stockclock", 1);
		protectedPackages.put("com.sec.android.widgetapp.weatherclock", 1);
		protectedPackages.put("com.sec.android.app.clockpackage", 1);
		protectedPackages.put("com.motorola.usb", 1);
		protectedPackages.put("com.motorola.blur.friendfeed", 1);
		protectedPackages.put("com.motorola.android.phoneportal.androidui", 1);
		protectedPackages.put("com.android.stk", 1);
		protectedPackages.put("android.tts", 1);
		protectedPackages.put("com.google.android.gsf", 1);
		protectedPackages.put("com.google.android.backup", 1);
		protectedPackages.put("com.android.keychain", 1);
		protectedPackages.put("com.google.android.inputmethod.latin.dictionarypack", 1);
		protectedPackages.put("com.android.providers.downloads", 1);
		protectedPackages.put("com.android.providers.drm", 1);
		protectedPackages.put("com.android.vending.updater", 1);
		protectedPackages.put("com.android.mms", 1);
		protectedPackages.put("com.android.bluetooth", 1);
		protectedPackages.put("com.android.certinstaller", 1);
		protectedPackages.put("com.android.alarmclock", 1);
		protectedPackages.put("com.google.android.providers.subsriber", 1);
		protectedPackages.put("com.google.android.apps.uploader", 1);
		protectedPackages.put("com.google.android.systemupdater", 1);
		protectedPackages.put("com.android.providers.subscribedfeeds", 1);
		protectedPackages.put("com.google.android.syncadapters.contacts", 1);
		protectedPackages.put("com.google.android.location", 1);
		protectedPackages.put("com.google.android.apps.gtalkservice", 1);
		// Entries from here store 3 rather than 1, which makes no difference to the containsKey
		// test in getRunningApps.
		protectedPackages.put("com.youlu", 3);
		protectedPackages.put("com.htc.quicklaunchwidget", 3);
		protectedPackages.put("com.kunpeng.hipb", 3);
		protectedPackages.put("com.jbapps.contactpro", 3);
		protectedPackages.put("com.towalds.android", 3);
		protectedPackages.put("com.baidu.input", 3);
		protectedPackages.put("com.cootek.smartinputv5", 3);
		protectedPackages.put("com.sohu.inputmethod.sogou", 3);
		protectedPackages.put("com.jb.goime", 3);
		protectedPackages.put("com.jb.gokeyboard", 3);
		protectedPackages.put("com.tencent.qqpinyin", 3);
		protectedPackages.put("com.google.android.inputmethod.pinyin", 3);
		protectedPackages.put("com.iflytek.inputmethod", 3);
		protectedPackages.put("com.bitfire.development.calendarsnooze", 3);
		protectedPackages.put("com.koushikdutta.klaxon", 3);
		protectedPackages.put("com.alarmclock.xtreme", 3);
		protectedPackages.put("com.zdworks.android.zdclock", 3);
		protectedPackages.put("org.woodroid.alarmbird", 3);
		protectedPackages.put("org.woodroid.alarmlady", 3);
		protectedPackages.put("com.splunchy.android.alarmclock", 3);
		protectedPackages.put("com.huawei.accountagent", 3);
		protectedPackages.put("com.motorola.blur.news", 3);
	}

	public TaskKiller(final Context context) {
		if (!this.initialized) {
			activityManager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			packageManager = context.getPackageManager();
			// The cast needs the returned list to be an ArrayList at runtime, otherwise
			// construction throws ClassCastException.
			launcherActivities = (ArrayList<ResolveInfo>) AppQueryUtil.queryLauncherActivities(context);
			this.initialized = true;
		}
	}

	public long getAvailableMemory() {
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(mi);
		// availMem is in bytes; shifting right by 10 divides by 1024, so 1,073,741,824 bytes
		// becomes 1,048,576 KB.
		return mi.availMem >> 10;
	}

	/**
	 * Reads only the first line of /proc/meminfo and returns its second whitespace-separated token
	 * as a number, in the unit the file gives; returns 0 when the file is missing, unreadable or
	 * empty, or when the token is not a number.
	 */
	public long getTotalMemory() {
		long totalMemory = 0L;
		BufferedReader br = null;

		try {
			FileReader fr = new FileReader("/proc/meminfo");
			br = new BufferedReader(fr, 4096);
			String str = br.readLine();

			if (str != null) {
				// A line such as "MemTotal:   2048000 kB" splits into "MemTotal:", "2048000" and
				// "kB", so index 1 holds the figure.
				String[] arrayOfString = str.split("\\s+");
				if (arrayOfString != null && arrayOfString.length >= 1)
					totalMemory = Long.parseLong(arrayOfString[1]);
			}

			return totalMemory;
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The reader is closed whether parsing succeeded or threw; a failed close is only
			// printed and does not change the result.
			if (br != null) {
				try {
					br.close();
				} catch (IOException e2) {
					e2.printStackTrace();
				}
			}
		}
		return totalMemory;
	}

	@SuppressWarnings("deprecation")
	public void killProcess(String processName) {
		// Before Froyo (API 8) the older restartPackage call is used; from API 8 on,
		// killBackgroundProcesses asks the system to kill that package's background processes.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO)
			activityManager.restartPackage(processName);
		else
			activityManager.killBackgroundProcesses(processName);
	}

	/**
	 * Builds one AppRunning per accepted package found in the running processes' package lists.
	 * After an OutOfMemoryError it returns whatever was collected so far. After any other
	 * exception it returns null, for example when getRunningAppProcesses returns null and the loop
	 * throws. Callers must handle both outcomes.
	 */
	public synchronized ArrayList<AppRunning> getRunningApps() {
		ArrayList<AppRunning> appsList = new ArrayList<AppRunning>();
		try {
			List<ActivityManager.RunningAppProcessInfo> procList = activityManager
					.getRunningAppProcesses();
			for (ActivityManager.RunningAppProcessInfo procInfo : procList) {
				// A process can carry several packages; each becomes its own entry with the same
				// pid and memory figure.
				for (String pkgName : procInfo.pkgList) {

					// A package is skipped if either the hard-coded name rules or the
					// protectedPackages keys match it.
					if (!isProtectedPackage(pkgName)
							&& (protectedPackages == null || !protectedPackages
									.containsKey(pkgName))) {
						boolean isDuplicate = false;

						// Linear scan over names already collected, so a package already added is
						// not added again when another process lists it.
						for (AppRunning p : appsList) {
							if (p.getProcname().equals(pkgName)) {
								isDuplicate = true;
								break;
							}
						}
						if (!isDuplicate) {
							try {
								// An unknown package throws NameNotFoundException, which is
								// printed and skips only that package.
								ApplicationInfo appInfo = packageManager
										.getApplicationInfo(pkgName,
												PackageManager.GET_META_DATA);
								int[] pids = new int[] { procInfo.pid };
								android.os.Debug.MemoryInfo[] memoryInfo = activityManager
										.getProcessMemoryInfo(pids);
								// Private dirty memory of the whole process, in KB as
								// Debug.MemoryInfo reports it.
								int ram = memoryInfo[0]
										.getTotalPrivateDirty();
								// procType is true for preinstalled apps, including ones updated
								// since; MemoryMonitor drops these from its list of process names.
								boolean procType = ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0L)
										|| ((appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0L);

								// The package named "android" is kept only when it is not a system
								// app; a system "android" is dropped.
								if (!pkgName.contains("dialer")
										&& !pkgName.contains("phone")
										&& !pkgName.contains("contacts")
										&& (!pkgName.equalsIgnoreCase("android") || !procType)) {
									boolean launcherSysProcess = false;
									// Only system apps are matched against launcher activities, so
									// launcherSysProcess stays false for user apps.
									if (procType) {
										for (ResolveInfo info : launcherActivities) {
											if (info != null
													&& appInfo.processName
															.equals(info.activityInfo.processName)) {
												launcherSysProcess = true;
												break;
											}
										}
									}
									AppRunning app = new AppRunning();
									app.setPid(procInfo.pid);
									app.setProcname(appInfo.packageName);
									app.setMemory(ram);
									app.setProcType(procType);
									app.setLauncherSysProcess(launcherSysProcess);
									app.setmType(0);
									appsList.add(app);
								}
							} catch (PackageManager.NameNotFoundException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		} catch (OutOfMemoryError e) {
			// 内存不足, 把无用的对象收回
			System.gc();
		} catch (Exception e) {
			// Any other failure discards the collected entries and returns null rather than a
			// partial list.
			appsList = null;
		}

		return appsList;
	}

	/**
	 * Name rules are mixed: exact matches ignore case, while the prefix and substring checks are
	 * case-sensitive. So "com.android.providers.media" is protected by the "providers" test, but
	 * "COM.GTP.NEXTLAUNCHER" is not caught by the prefix test.
	 */
	public static boolean isProtectedPackage(String packageName) {
		return packageName.equalsIgnoreCase("com.gau.go.launcherex")
				|| packageName
						.equalsIgnoreCase("com.gau.go.launcherex.gowidget.taskmanagerex")
				|| packageName.startsWith("com.gtp.nextlauncher")
				|| packageName
						.equalsIgnoreCase("com.android.providers.telephony")
				|| packageName
						.equalsIgnoreCase("com.gau.golauncherex.notification")
				|| packageName.equalsIgnoreCase("com.jb.gokeyboard")
				|| packageName.equalsIgnoreCase("com.go.launcherpad")
				|| packageName.equalsIgnoreCase("com.evrotia.goscreenlock")
				|| packageName.contains("providers")
				|| packageName.contains("usb")
				|| packageName.contains("dialer")
				|| packageName.contains("phone")
				|| packageName.contains("contacts")
				|| packageName.contains("batterymanager");
	}

}
