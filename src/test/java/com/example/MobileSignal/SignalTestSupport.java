/*
 * Registers a connected mobile network as the active one and a disconnected Wi-Fi network in
 * Robolectric's ConnectivityManager, so code that checks connectivity finds mobile data. The map
 * and signal tests call it before building their activities.
 */
package com.example.MobileSignal;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** Test set-up shared by the signal and map tests. */
public class SignalTestSupport {

	/** A connected mobile data network, named as a device names it. */
	public static void mobileData(Context context) {
		ShadowConnectivityManager cm = shadowOf((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE));
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true,
				NetworkInfo.State.CONNECTED);
		// The type name is set on the private field by reflection so getTypeName() returns
		// "MOBILE" and "WIFI" as on a device.
		ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
		cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		// The active network is set separately from the per-type entries; only the mobile one is
		// returned as active.
		cm.setActiveNetworkInfo(mobile);
	}
}
