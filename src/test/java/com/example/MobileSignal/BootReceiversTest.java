/*
 * Sends broadcasts to the receivers declared in the manifest and checks which services they start
 * or stop. Boot completion starts SignalService and then BDLocationService. The front and back
 * broadcasts use action names with the prefix stored under name in the parameter preferences. They
 * either start the location service with an interval extra or stop it, depending on the static
 * SignalService.callActive.
 */
package com.example.MobileSignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.example.MobileSignal.service.BDLocationService;
import com.example.MobileSignal.service.SignalService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The receivers of the manifest: boot starts the services; front and back set the location rate. */
@RunWith(RobolectricTestRunner.class)
public class BootReceiversTest {

	final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Idles so the receiver runs, then returns the next started service, or null when none was
	 * started.
	 */
	Intent send(String action) {
		app.sendBroadcast(new Intent(action));
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedService();
	}

	@Test
	public void bootStartsTheSignalAndLocationServices() {
		// The order is checked: SignalService is expected first and the location service second.
		assertEquals(SignalService.class.getName(), send(Intent.ACTION_BOOT_COMPLETED).getComponent().getClassName());
		assertEquals(BDLocationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void foregroundSlowsAndBackgroundStopsTheLocationService() {
		// The stored name fujian. matches the prefix of the actions sent below.
		app.getSharedPreferences("parameter", Context.MODE_PRIVATE).edit().putString("name", "fujian.").commit();
		SignalService.callActive = false;
		Intent front = send("fujian.Front.Desk.Broadcast");
		assertEquals(BDLocationService.class.getName(), front.getComponent().getClassName());
		// With no call active, the front broadcast passes 870000 as the Parameter extra.
		assertEquals(870000, front.getIntExtra("Parameter", 0));

		// With no call active, the back broadcast stops the location service instead of starting
		// it.
		assertNull(send("fujian.Backstage.Broadcast"));
		assertEquals(BDLocationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

		SignalService.callActive = true;
		// During a call, the back broadcast keeps location running and passes Parameter 10000.
		assertEquals(10000, send("fujian.Backstage.Broadcast").getIntExtra("Parameter", 0));
		// callActive is static, so it is reset here to keep it from leaking into other tests.
		SignalService.callActive = false;
	}
}
