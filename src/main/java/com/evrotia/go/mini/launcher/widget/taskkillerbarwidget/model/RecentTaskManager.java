/*
 * Builds a list of recent-task package names with no duplicates, skipping a fixed set of package
 * names and any system app, and hands out running process names from a shared MemoryMonitor. It is
 * a lazily created singleton, and getRecentPackages rebuilds its lists from scratch on each call.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.model;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.AppUtils;
import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.ContextHolder;
import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.MemoryMonitor;

import java.util.ArrayList;
import java.util.List;

public class RecentTaskManager extends ContextHolder {

    private MemoryMonitor monitor;
    private static RecentTaskManager sInstance;

    private ArrayList packageNames;
    private ArrayList processes;
    private ArrayList intents;

    private RecentTaskManager() {
        monitor = MemoryMonitor.getInstance(appContext.getApplicationContext());
    }

    /**
     * Keeps package names in the order the system reports recent tasks, keeping only the first
     * occurrence of each; the intents list holds the matching URI strings at the same indices.
     */
    public ArrayList getRecentPackages() {
        packageNames = new ArrayList();
        intents = new ArrayList();

        final PackageManager pm = appContext.getPackageManager();
        ActivityManager activityManager = (ActivityManager)appContext
                .getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for at most 100 recent tasks and leaves out tasks that are unavailable.
		List<ActivityManager.RecentTaskInfo> recentTasks = activityManager.getRecentTasks(100,
				ActivityManager.RECENT_IGNORE_UNAVAILABLE);
		for (ActivityManager.RecentTaskInfo recentInfo : recentTasks) {
			Intent intent = recentInfo.baseIntent;
			String uri = null;
			// If the base intent cannot be turned into a URI, the error is printed and the URI
			// stored for this entry stays null.
			try {
				uri = intent.toUri(0);
			} catch (Exception e2) {
				e2.printStackTrace();
			}

			// A task whose intent resolves to no activity is dropped without any message.
			ResolveInfo resolveInfo = pm.resolveActivity(intent, 0);
			if (resolveInfo != null) {
				ActivityInfo activity = resolveInfo.activityInfo;
				String packageName = activity.packageName;
				if (packageName.equals("com.evrotia.go.mini.launcher")){
					continue;
				}
				if (packageName.equals("com.sec.android.app.launcher")){
					continue;
				}
				if (packageName.equals("com.evrotia.go.mini.launcher.widget.taskkillerbarwidget")){
					continue;
				}
				if(AppUtils.isSystemApp(appContext, packageName)){
					continue;
				}

				// A package that appears in several recent tasks is added only once, at its first
				// position.
				boolean isExisted = false;
				for (Object p : packageNames) {
					if (p.equals(packageName)) {
						isExisted = true;
						break;
					}
				}
				if (isExisted)
					continue;

				if (packageName.equals("com.evrotia.go.mini.launcher.widget.sidebarwidget"))
					continue;
				
				// Both lists are appended together, so index i of intents matches index i of
				// packageNames.
				packageNames.add(packageName);
				intents.add(uri);
			}
		}
		return packageNames;
    }

    /**
     * return running process names
     */
    public ArrayList getProcessList() {
        processes = monitor.getRunningProcessNames();
        return processes;
    }

    /**
     * Synchronized lazy creation that returns null while appContext is null, so nothing is cached
     * before the context exists.
     */
    public static synchronized RecentTaskManager getInstance() {
        if (appContext == null) {
            return null;
        }
        if (sInstance == null) {
            sInstance = new RecentTaskManager();
        }
        return sInstance;
    }

}
