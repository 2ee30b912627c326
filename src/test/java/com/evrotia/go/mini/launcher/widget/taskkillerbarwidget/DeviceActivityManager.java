package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget;

import android.app.ActivityManager;
import android.os.Debug;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

/**
 * The device's part that Robolectric leaves out: getProcessMemoryInfo answers one MemoryInfo per
 * pid, as Android does, where Robolectric answers null.
 */
@Implements(ActivityManager.class)
public class DeviceActivityManager extends ShadowActivityManager {
	@Implementation
	protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
		Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
		for (int i = 0; i < pids.length; i++) {
			infos[i] = new Debug.MemoryInfo();
		}
		return infos;
	}
}
