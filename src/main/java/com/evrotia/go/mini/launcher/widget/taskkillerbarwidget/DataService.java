/*
 * Android service that owns the task-killer state and hands a DataServiceBinder to any client that
 * binds. onCreate must run first: it records the application context, seeds ContextHolder, fetches
 * the MemoryManager and RecentTaskManager singletons and creates the DbAdapter that stores the
 * white list. The binder reads and writes this service's package-name lists, managers and
 * callback directly through its back-reference. The first-run flag lives in shared preferences.
 * The white list is read from the database and pruned of packages that AppUtils reports as not
 * installed.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.a.DataServiceStub;
import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.IDataServiceCallback;
import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.b.DbAdapter;
import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.model.MemoryManager;
import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.model.RecentTaskManager;

import java.util.ArrayList;

public class DataService extends Service {

	@Override
	public void onCreate() {
		super.onCreate();

		appContext = getApplicationContext();
		// ContextHolder keeps only the first context it receives, so later creations of the
		// service do not replace it.
		ContextHolder.init(getApplicationContext());

		memoryManager = MemoryManager.getInstance();
		packageProvider = RecentTaskManager.getInstance();
		whiteListStore = new DbAdapter(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	// Entries of lockedList come first, followed by the entries of appList that are not in
	// lockedList.
	ArrayList mergeLists(ArrayList appList, ArrayList lockedList) {
		ArrayList newList = new ArrayList();
		if (lockedList == null || lockedList.isEmpty()) {
			if (appList != null && !appList.isEmpty()) {
				for (Object object : appList) {
					newList.add(object);
				}
			}
			
		} else {
			// Example: appList [a, b] and lockedList [b, c] give [b, c, a]; duplicates inside
			// lockedList are kept, and each appList entry is cast to String for the lookup.
			for (int i = 0; i < lockedList.size(); i++) {
				newList.add(lockedList.get(i));
			}
			if (appList != null && !appList.isEmpty()) {
				for (Object object : appList) {
					if (isInList((String) object, lockedList) == false) {
						newList.add(object);
					}
				}
			}
		}

		return newList;
	}

	final void saveFirstRun(boolean isFirst) {
		SharedPreferences settings = getSharedPreferences("sharedpreferences_first", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("key_first", isFirst);
		editor.commit();
	}
	
	final boolean isFirstRun() {
		SharedPreferences settings = getSharedPreferences("sharedpreferences_first", MODE_PRIVATE);
		// Defaults to true, so the flag reads as a first run until saveFirstRun has stored a
		// value.
		return settings.getBoolean("key_first", true);
	}

	boolean isInList(String process, ArrayList list) {
		if (list == null || list.isEmpty()) {
			return false;
		} else {
			for (Object o : list) {
				if (((String) o).equals(process)) {
					return true;
				}
			}
		}

		return false;
	}

	// Returns the stored white list without the apps that are no longer installed.
	final ArrayList getFilteredList() {
		ArrayList myWhiteList = null;

		whiteListStore.open();
		myWhiteList = whiteListStore.queryAppNames();

		// iterate over a copy, entries are removed from the list itself
		for (Object object : new ArrayList(myWhiteList)) {
			boolean installed = AppUtils.isInstalled(appContext, (String)object);
			if (installed == false) {
				// Only the first equal entry is removed per pass; a name stored twice appears
				// twice in the copy, so both are removed over the whole loop.
				for (Object object2 : myWhiteList) {
					if (object2 != null) {
						if (object2.equals(object)) {
							myWhiteList.remove(object2);
							break;
						}
					}
				}
			} else {
				continue;
			}
		}

		whiteListStore.close();

		return myWhiteList;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	DbAdapter whiteListStore = null;

	ArrayList selectedPackages = new ArrayList();
	ArrayList lockedPackages = new ArrayList();
	ArrayList runningPackages = new ArrayList();
	Context appContext;

	MemoryManager memoryManager;
	RecentTaskManager packageProvider;

	IDataServiceCallback callback;

	private final DataServiceStub binder = new DataServiceBinder(this);
}
