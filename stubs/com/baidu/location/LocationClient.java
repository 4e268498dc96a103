// Stand-in for the Baidu location SDK's LocationClient: a device stand-in that hands Android's own LocationManager fix (and Geocoder address) to its listeners.
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {
	final Context context;
	final LocationManager manager;
	final Handler handler = new Handler(Looper.getMainLooper());
	final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	LocationClientOption option = new LocationClientOption();
	Location lastFix;
	boolean started;

	final LocationListener updates = new LocationListener() {
		public void onLocationChanged(Location location) {
			lastFix = location;
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		public void onProviderEnabled(String provider) {
		}

		public void onProviderDisabled(String provider) {
		}
	};

	final Runnable deliver = new Runnable() {
		public void run() {
			BDLocation fix = currentFix();
			for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
				l.onReceiveLocation(fix);
			}
			if (started && option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
		if (started) {
			stopUpdates();
			startUpdates();
			if (option.scanSpan >= 1000) {
				handler.postDelayed(deliver, option.scanSpan);
			}
		}
	}

	public void start() {
		if (started) {
			return;
		}
		started = true;
		startUpdates();
		handler.post(deliver);
	}

	public void stop() {
		started = false;
		stopUpdates();
	}

	public boolean isStarted() {
		return started;
	}

	/** Asks for one fix now; 1 when the client is not started, as the SDK answers. */
	public int requestLocation() {
		if (!started) {
			return 1;
		}
		handler.removeCallbacks(deliver);
		handler.post(deliver);
		return 0;
	}

	List<String> providers() {
		List<String> list = new ArrayList<String>();
		if (option.openGps || option.locationMode != LocationClientOption.LocationMode.Battery_Saving) {
			list.add(LocationManager.GPS_PROVIDER);
		}
		if (option.locationMode != LocationClientOption.LocationMode.Device_Sensors) {
			list.add(LocationManager.NETWORK_PROVIDER);
		}
		list.add(LocationManager.PASSIVE_PROVIDER);
		return list;
	}

	void startUpdates() {
		long interval = Math.max(option.scanSpan, 1000);
		for (String provider : providers()) {
			try {
				if (manager.getAllProviders().contains(provider)) {
					manager.requestLocationUpdates(provider, interval, 0f, updates, Looper.getMainLooper());
				}
			} catch (RuntimeException e) {
				// no permission or no such provider: that source gives no fix
			}
		}
	}

	void stopUpdates() {
		handler.removeCallbacks(deliver);
		manager.removeUpdates(updates);
	}

	BDLocation currentFix() {
		Location best = lastFix;
		for (String provider : providers()) {
			try {
				Location l = manager.getLastKnownLocation(provider);
				if (l != null && (best == null || l.getTime() > best.getTime())) {
					best = l;
				}
			} catch (RuntimeException e) {
				// no permission or no such provider: that source gives no fix
			}
		}
		BDLocation fix = new BDLocation();
		if (best == null) {
			return fix;
		}
		// Coordinates are Android's own, whatever coordinate type the option sets, unlike the
		// Baidu SDK, which converts them to that type.
		fix.latitude = best.getLatitude();
		fix.longitude = best.getLongitude();
		fix.radius = best.getAccuracy();
		if (LocationManager.GPS_PROVIDER.equals(best.getProvider())) {
			fix.locType = BDLocation.TypeGpsLocation;
		} else {
			fix.locType = BDLocation.TypeNetWorkLocation;
			// Every provider but GPS, passive included, counts as a network fix here and is named
			// by its Android provider; the Baidu SDK instead names the network source, such as
			// wifi or cell.
			fix.networkLocationType = best.getProvider();
		}
		if (option.needAddress) {
			Address address = lookUp(context, fix.latitude, fix.longitude);
			if (address != null) {
				fix.addrStr = addressLine(address);
				// The postal code stands in for the city code here, while the Baidu SDK gives its
				// own city code.
				fix.cityCode = address.getPostalCode();
			}
		}
		return fix;
	}

	/** The platform geocoder's first address for a point, or null when it has none. */
	public static Address lookUp(Context context, double latitude, double longitude) {
		try {
			List<Address> found = new Geocoder(context).getFromLocation(latitude, longitude, 1);
			return found == null || found.isEmpty() ? null : found.get(0);
		} catch (Exception e) {
			return null;
		}
	}

	public static String addressLine(Address address) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
			sb.append(address.getAddressLine(i));
		}
		if (sb.length() == 0) {
			for (String part : new String[] { address.getAdminArea(), address.getLocality(),
					address.getSubLocality(), address.getThoroughfare(), address.getFeatureName() }) {
				if (part != null) {
					sb.append(part);
				}
			}
		}
		return sb.length() == 0 ? null : sb.toString();
	}
}
