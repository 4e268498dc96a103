// Stand-in for the Baidu map SDK's GeoCoder (a geo service): answers a reverse geocode with the point asked about and the platform geocoder's address for it, or the point itself as text.
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;

public class GeoCoder {
	final Handler handler = new Handler(Looper.getMainLooper());
	OnGetGeoCoderResultListener listener;
	boolean destroyed;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
		if (destroyed || option == null || option.location == null) {
			return false;
		}
		handler.post(new Runnable() {
			public void run() {
				ReverseGeoCodeResult result = new ReverseGeoCodeResult();
				result.location = option.location;
				Address found = SDKInitializer.getContext() == null ? null
						: LocationClient.lookUp(SDKInitializer.getContext(), option.location.latitude,
								option.location.longitude);
				result.address = found != null ? LocationClient.addressLine(found) : null;
				if (result.address == null) {
					result.address = option.location.latitude + ", " + option.location.longitude;
				}
				if (listener != null && !destroyed) {
					listener.onGetReverseGeoCodeResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		destroyed = true;
		listener = null;
	}
}
