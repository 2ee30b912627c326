/*
 * Runs the panel and DataService as if they lived in two processes: the service binder is wrapped
 * in OtherProcess, which forwards only through transact, so neither side can reach the other's
 * local stub. The service's code-1 transaction carries the panel's callback, and the wrapper
 * rewraps that callback the same way so calls back to the panel also cross as transactions. Each
 * wrapper records the codes it sees, and the test drives every panel action before it waits for
 * both sets to reach their sizes.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Color;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.a.DataServiceStub;
import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.a.MainViewStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/** The panel and DataService in two processes: every call crosses as a binder transaction. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceActivityManager.class)
public class RemoteTest {

	/**
	 * What a process boundary leaves of a binder: no local interface, only transactions. The
	 * callback that the service's first transaction carries crosses the same way.
	 */
	static class OtherProcess extends Binder {
		final IBinder target;
		final Set<Integer> codes;

		OtherProcess(IBinder target, Set<Integer> codes) {
			this.target = target;
			this.codes = codes;
		}

		@Override
		protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			codes.add(code);
			// Code 1 to the service carries the callback binder. It is rebuilt into a new parcel
			// with the same token, and the callback is wrapped so it records into callbackCodes.
			if (target instanceof DataServiceStub && code == 1) {
				String descriptor = "com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.aidl.AIDLDataService";
				data.enforceInterface(descriptor);
				Parcel crossed = Parcel.obtain();
				crossed.writeInterfaceToken(descriptor);
				crossed.writeStrongBinder(new OtherProcess(data.readStrongBinder(), callbackCodes));
				data = crossed;
			}
			return target.transact(code, data, reply, flags);
		}
	}

	/**
	 * Static and sorted sets that keep distinct codes, so repeated calls do not change their
	 * sizes.
	 */
	static final Set<Integer> serviceCodes = new TreeSet<>();
	static final Set<Integer> callbackCodes = new TreeSet<>();

	@Test
	public void theWholePanelWorksThroughTheProxies() throws Exception {
		Device device = new Device()
				.install("com.example.mail", "Mail", Color.RED, false)
				.install("com.example.maps", "Maps", Color.GREEN, false)
				.install("com.example.news", "News", Color.BLUE, false)
				.recent("com.example.mail").recent("com.example.maps").recent("com.example.news")
				.running("com.example.mail").running("com.example.maps").running("com.example.news")
				.memoryUsed(50);
		MainView panel = device.openPanel(binder -> new OtherProcess(binder, serviceCodes));
		// Both sides must hold proxies: the panel's service object is not the stub, and the
		// service's callback is not the panel stub.
		assertFalse(panel.cleanManager instanceof DataServiceStub);
		assertFalse(device.service.callback instanceof MainViewStub);
		assertEquals(List.of("Mail", "Maps", "News"), Device.rows(panel));

		panel.findViewById(R.id.memory_refresh_button).performClick();
		Device.swipe(panel, "Mail", -0.6f, 1000);
		Device.waitFor(() -> Device.rows(panel).equals(List.of("Mail (locked)", "Maps", "News")));
		Device.swipe(panel, "Mail (locked)", -0.6f, 1000);
		Device.waitFor(() -> Device.rows(panel).equals(List.of("Mail", "Maps", "News")));
		Device.swipe(panel, "News", 0.6f, 1000);
		Device.waitFor(() -> Device.rows(panel).equals(List.of("Mail", "Maps")));
		Device.pullRing(panel, 0.8f);
		Device.waitFor(() -> Device.rows(panel).isEmpty());
		panel.findViewById(R.id.guide_ok_layout).performClick();
		// Waits until 7 distinct callback codes and 10 distinct service codes have crossed, the
		// counts the actions above must produce.
		Device.waitFor(() -> callbackCodes.size() == 7 && serviceCodes.size() == 10);
		assertEquals(View.GONE, panel.killBarGuide.getVisibility());
		// Confirming the guide through the proxy has cleared the service's first-run state.
		assertFalse(device.service.isFirstRun());
	}
}
