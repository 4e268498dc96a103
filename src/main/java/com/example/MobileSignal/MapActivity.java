/*
 * Shows a map centred either on the device's own position or on a point carried by a
 * ComplaInfoBean passed in the intent extra "info". onCreate loads the broadcast prefix from
 * preferences, and initViews wires the views and the geocoder and starts location only when no
 * such point was passed. Location fixes arrive in MapLocationListener, which moves the my-location
 * layer through updateLocation and, when online, asks for a reverse geocode whose result in
 * onGetReverseGeoCodeResult places the marker and address text. onResume draws the passed-in point
 * and its text. The flags followLocation and needsLocation, the marker field and the static
 * AppDateApplication coordinates tie these callbacks together.
 */
package com.example.MobileSignal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.example.MobileSignal.bean.ComplaInfoBean;
import com.example.MobileSignal.biz.ConvertedCoordinate;
import com.example.MobileSignal.biz.CoordinateConverter;
import com.example.MobileSignal.biz.CoordinatePair;
import com.example.MobileSignal.biz.NetworkUtils;
import com.example.MobileSignal.fujian.R;
import com.example.MobileSignal.service.SignalService;

import java.text.DecimalFormat;

public class MapActivity extends Activity implements View.OnClickListener,
		OnGetGeoCoderResultListener {

	LocationClient locationClient;
	MapLocationListener locationListener;
	MapView mapView;
	TextView myLocationText;
	TextView addressText;
	TextView locationTwoText;
	LinearLayout promptLayout;
	/**
	 * One-shot recentering flag: updateLocation pans to a fix only while this is true and then
	 * clears it, so the camera moves once per refreshLocation rather than on every fix.
	 */
	boolean followLocation = true;
	Button mapButton;
	Button locationButton;
	BaiduMap baiduMap;
	MKOfflineMap offlineMap;
	BitmapDescriptor bitmapIcon;
	BitmapDescriptor locationIcon;
	MyLocationConfiguration.LocationMode locationMode;
	LinearLayout backLayout;
	LinearLayout ipLayout;
	InfoWindow infoWindow;
	ComplaInfoBean complaInfo;
	Handler handler;
	PowerManager.WakeLock wakeLock = null;
	GeoCoder geoCoder = null;
	Marker marker;
	/**
	 * Gates whether incoming fixes rewrite the location text; it is set false once a passed-in
	 * point is drawn so later fixes do not overwrite that point's text, and refreshLocation sets
	 * it true again.
	 */
	boolean needsLocation = true;
	SharedPreferences preferences;
	SharedPreferences.Editor preferencesEditor;
	/**
	 * Read from preference "name" with default "jiangsu" and prepended to the action strings
	 * broadcast in onResume and onStop.
	 */
	String broadcastPrefix;
	/**
	 * The value "0" switches the screen into a display-only mode handled in initViews, onResume
	 * and the location listener.
	 */
	String logoItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The map SDK must be initialised with the application context before setContentView
		// inflates the layout that contains the MapView.
		SDKInitializer.initialize(getApplicationContext());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_main);

		preferences = getSharedPreferences("parameter", MODE_PRIVATE);
		preferencesEditor = preferences.edit();
		broadcastPrefix = preferences.getString("name", "jiangsu");
		initViews();
		handler = new Handler();
		// complaInfo is filled by initViews just above, so this check depends on initViews running
		// first.
		if (complaInfo != null) {

			// The check is a plain string comparison, so only the exact text "0.0" counts as
			// missing; for example "0" or "0.00" would still be converted and located.
			if (!"0.0".equals(complaInfo.getLongitude())
					&& !"0.0".equals(complaInfo.getLatitude())) {
				// This converter takes longitude first, unlike gcj02ToBd09 in onResume, which
				// takes latitude first.
				ConvertedCoordinate coordinate = CoordinateConverter
						.gcj02ToBd09Swapped(
								Double.valueOf(complaInfo.getLongitude()),
								Double.valueOf(complaInfo.getLatitude()));
				double lat = coordinate.getLatitude();
				double lon = coordinate.getLongitude();
				LatLng complaLatLng = new LatLng(lat, lon);
				locateAt(complaLatLng);
			}
		}
	}

	public void initViews() {
		Intent intent = getIntent();
		// Null when the intent has no "info" extra; that null is what selects own-location mode
		// below.
		complaInfo = (ComplaInfoBean) intent.getSerializableExtra("info");
		logoItem = intent.getStringExtra("logoItem");
		locationButton = (Button) findViewById(R.id.btnLocation);
		myLocationText = (TextView) findViewById(R.id.my_location);
		addressText = (TextView) findViewById(R.id.text_adr);
		locationTwoText = (TextView) findViewById(R.id.my_location_tow);
		promptLayout = (LinearLayout) findViewById(R.id.ll_map_btn_prompt);
		locationButton.setOnClickListener(new MapConfirmListener(this));
		mapButton = (Button) findViewById(R.id.map_btn);
		mapButton.setOnClickListener(this);
		backLayout = (LinearLayout) findViewById(R.id.lin_back_btn);
		backLayout.setOnClickListener(this);
		ipLayout = (LinearLayout) findViewById(R.id.m_ip);
		ipLayout.setOnClickListener(this);
		mapView = (MapView) findViewById(R.id.bmapView);
		// baiduMap must be assigned before configureMap and the listeners below, which all use it.
		baiduMap = mapView.getMap();
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		locationListener = new MapLocationListener();
		baiduMap.setOnMapLoadedCallback(new MapLoadedListener(this));
		configureMap();
		baiduMap.setOnMapClickListener(new MapClickHandler(this));

		// In own-location mode the location client starts here; with a passed-in point it starts
		// in onCreate through locateAt, and only when both coordinates differ from "0.0",
		// otherwise locationClient stays null.
		if (complaInfo == null) {
			startLocating();
			needsLocation = true;
		}
		// Display-only mode hides the confirm button and prompt and clears both flags, so fixes
		// neither recenter the map nor rewrite the text until refreshLocation is called.
		if (logoItem != null && "0".equals(logoItem)) {
			locationButton.setVisibility(View.GONE);
			myLocationText.setVisibility(View.GONE);
			locationTwoText.setVisibility(View.VISIBLE);

			addressText.setText("地理位置");
			followLocation = false;
			needsLocation = false;
			promptLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onStop() {
		// The background broadcast is sent only when SignalService reports the app itself has left
		// the foreground, so moving between this app's own screens does not send it.
		if(isAppInBackground(this)){
			sendBroadcast(new Intent(broadcastPrefix+"Backstage.Broadcast"));
		}
		super.onStop();
	}
	
	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		case R.id.m_ip:
			// Forces a fresh fix and re-enables recentering and text updates.
			refreshLocation();
			break;

		case R.id.map_btn:
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onPause() {
		// MapView needs its own lifecycle calls forwarded from the activity.
		mapView.onPause();

		super.onPause();
		JPushInterface.onPause(getApplicationContext());
	}

	@Override
	protected void onStart() {
	
		super.onStart();
	}
	
	@Override
	protected void onResume() {
		
		mapView.onResume();
		// Clears the shared last coordinates and status on every resume so values from an earlier
		// fix are not reused by onGetReverseGeoCodeResult's fallback text.
		AppDateApplication.lastY = 0;
		AppDateApplication.lastX = 0;
		AppDateApplication.statusText = "";
		// A cached address wins; otherwise a longitude of exactly 0.0 is taken to mean no fix yet
		// and the text is left unchanged.
		if (!(AppDateApplication.address == null || ""
				.equals(AppDateApplication.address))) {
			myLocationText.setText(AppDateApplication.address);
		} else if (AppDateApplication.longitude != 0.0) {
			myLocationText.setText(AppDateApplication.longitude + ", "
					+ AppDateApplication.latitude);
		}
		if (!NetworkUtils.isGpsEnabled(this)) {
			Toast.makeText(this, "为了精确定位，建议打开GPS。",
					Toast.LENGTH_SHORT).show();
		}
		if (complaInfo != null) {
				// If either coordinate is "0.0" the address is shown when present; only without an
				// address are the raw numbers shown and marked.
				if ("0.0".equals(complaInfo.getLongitude())
						|| "0.0".equals(complaInfo.getLatitude())) {
					
					if (complaInfo.getAddress() != null && !"".equals(complaInfo.getAddress())) {
						locationTwoText.setText(complaInfo.getAddress());
						myLocationText.setText(complaInfo.getAddress());
						locationTwoText.getVisibility();
					} else {
						// Parsing normalises the text, e.g. "120.50" and "31.20" display as "120.5
						// ,31.2".
						locationTwoText.setText(
								Double.parseDouble(complaInfo.getLongitude()) + " ," +Double.parseDouble( complaInfo.getLatitude() 	)	);
						myLocationText.setText(Double.parseDouble(complaInfo.getLongitude()) + " ," + Double.parseDouble( complaInfo.getLatitude() 	)	);

						// The converted point is in the map's bd09 system, matching the "bd09ll"
						// coordinates the location client is set to use.
						CoordinatePair pair = CoordinateConverter
								.gcj02ToBd09(
										Double.valueOf(complaInfo.getLatitude()),
										Double.valueOf(complaInfo
												.getLongitude()));
						double lat = pair.getLatitude();
						double lon = pair.getLongitude();

						LatLng complaLatLng = new LatLng(lat, lon);

						MarkerOptions MarkerOption = new MarkerOptions()
								.position(complaLatLng)
								.icon(BitmapDescriptorFactory
										.fromResource(R.drawable.b_poi_hl));
						// Stored so onGetReverseGeoCodeResult can remove this marker before adding
						// its own.
						marker = (Marker) baiduMap.addOverlay(MarkerOption);
						baiduMap.setMapStatus(MapStatusUpdateFactory
								.newLatLng(complaLatLng));
						// Stops later fixes from replacing the passed-in point's text.
						needsLocation = false;

					}

				} else {
						
						CoordinatePair pair = CoordinateConverter
								.gcj02ToBd09(
										Double.valueOf(complaInfo.getLatitude()),
										Double.valueOf(complaInfo
												.getLongitude()));
						double lat = pair.getLatitude();
						double lon = pair.getLongitude();

						LatLng complaLatLng = new LatLng(lat, lon);
						// Outside display-only mode a Button is drawn to a bitmap and shown as an
						// info window above the point, and only when an address exists; this
						// marker is not kept in the marker field.
						if (!"0".equals(logoItem)) {
							Button popup = new Button(getApplicationContext());
							View viewCache = popup;
							popup.setBackgroundResource(R.drawable.popup);
							popup.setTextSize(12);
							popup.setTextColor(Color.WHITE);
							if (complaInfo.getAddress() != null && !"".equals(complaInfo.getAddress())) {
								popup.setText("通话位置：" + complaInfo.getAddress());
								
								infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(viewCache), complaLatLng, -47, null);
								baiduMap.showInfoWindow(infoWindow);
							}
							MarkerOptions MarkerOption = new MarkerOptions()
							.position(complaLatLng)
							.icon(BitmapDescriptorFactory
									.fromResource(R.drawable.b_poi));
					baiduMap.addOverlay(MarkerOption);
							needsLocation = false;
						} else {
							MarkerOptions MarkerOption = new MarkerOptions()
									.position(complaLatLng)
									.icon(BitmapDescriptorFactory
											.fromResource(R.drawable.b_poi_hl));
							marker = (Marker) baiduMap.addOverlay(MarkerOption);
							baiduMap.setMapStatus(MapStatusUpdateFactory
									.newLatLng(complaLatLng));
							needsLocation = false;
						}

				// Runs after either marker branch and sets both text views again, preferring the
				// address over the parsed coordinates.
				if (complaInfo.getAddress() != null && !"".equals(complaInfo.getAddress())) {

						locationTwoText.setText(complaInfo.getAddress());
						myLocationText.setText(complaInfo.getAddress());
				} else {
					locationTwoText.setText( Double.parseDouble(complaInfo.getLongitude()) + " ," + Double.parseDouble(complaInfo.getLatitude()));
					myLocationText.setText( Double.parseDouble(complaInfo.getLongitude()) + " ," + Double.parseDouble(complaInfo.getLatitude()));
				}

			}
		}

		// Sent on every resume with the same prefix as the background broadcast in onStop.
		sendBroadcast(new Intent(broadcastPrefix+"Front.Desk.Broadcast"));

		super.onResume();
		JPushInterface.onResume(getApplicationContext());
	}

	@Override
	protected void onDestroy() {
		// mapView is set to null afterwards so location callbacks arriving after destruction
		// return early in onReceiveLocation.
		baiduMap.setMyLocationEnabled(false);

		mapView.onDestroy();
		mapView = null;

		geoCoder.destroy();
		// locationClient is null when no location was ever started, for example when a passed-in
		// point had a "0.0" coordinate.
		if (locationClient != null)
			locationClient.stop();
		super.onDestroy();
	}

	/**
	 * Starts location like startLocating but centres at zoom 17 on the given point instead of the
	 * fixed default.
	 */
	public void locateAt(LatLng latitude) {
		baiduMap.setMyLocationEnabled(true);
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// Fixes are requested in bd09ll, the map's own system, so updateLocation can use them
		// without conversion.
		option.setCoorType("bd09ll");
		option.setAddrType("all");
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
		locationClient.start();
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(17.0f);
		baiduMap.animateMapStatus(msu);

		// Setting the status directly after the zoom animation places the camera on the target at
		// zoom 17 straight away.
		MapStatus ms = new MapStatus.Builder().target(latitude).zoom(17).build();
		baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
	}

	public void startLocating() {
		baiduMap.setMyLocationEnabled(true);
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setAddrType("all");
		option.setIsNeedAddress(true);
		locationClient.requestLocation();
		locationClient.setLocOption(option);
		locationClient.start();
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(17.0f);
		baiduMap.animateMapStatus(msu);

		// Default map center before the first location fix (latitude, longitude)
		LatLng defaultCenter = new LatLng(Double.valueOf("34.271168"),Double.valueOf("108.95057"));
		// The map shows this fixed point until the first fix arrives and updateLocation pans away,
		// since followLocation starts true.
		MapStatus ms = new MapStatus.Builder().target(defaultCenter).zoom(17).build();
		baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
		// A further request once the client reports it is started asks for a fix right away.
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.requestLocation();
		}

	}

	public void refreshLocation() {
		followLocation = true;
		needsLocation = true;
		Toast.makeText(this, "正在获取当前位置...", Toast.LENGTH_LONG).show();

		// Without a started client only the toast appears and the flags wait for a later fix.
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.requestLocation();
		}

	}

	public class MapLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null mapView means onDestroy has run.
			if (location == null || mapView == null) {
				return;
			}

			// In display-only mode the my-location layer always moves, but the text changes only
			// after refreshLocation has set needsLocation.
			if ("0".equals(logoItem)) {
				updateLocation(location);
				if (needsLocation) {
					locationTwoText.setText(location.getAddrStr());
					if (location.getAddrStr()  == null) {
						locationTwoText.setText( Double.parseDouble(complaInfo.getLongitude()) + " ," + Double.parseDouble(complaInfo.getLatitude()));
					}
				}

			} else {
				if (needsLocation) {

					updateLocation(location);

					// Online, the address comes back asynchronously in onGetReverseGeoCodeResult;
					// offline, the fix is converted back to gcj02 and shown with six decimals,
					// longitude first, e.g. "118.700000, 32.000000".
					if (NetworkUtils.isWifiConnected(MapActivity.this)
							|| NetworkUtils.isNetworkAvailable(MapActivity.this)) {
						LatLng coor = new LatLng(location.getLatitude(),
								location.getLongitude());
						geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
								.location(coor));
					} else {
						CoordinatePair pair = CoordinateConverter
								.bd09ToGcj02(location.getLatitude(),
										location.getLongitude());
						double lat = pair.getLatitude();
						double lon = pair.getLongitude();
						DecimalFormat df = new DecimalFormat("0.000000");
						AppDateApplication.lastY = lat;
						AppDateApplication.lastX = lon;
						myLocationText.setText(df
								.format(AppDateApplication.lastX)
								+ ", "
								+ df.format(AppDateApplication.lastY));
					}

					// These overwrite the gcj02 values stored just above with the raw bd09ll fix,
					// so only the displayed text uses the converted pair.
					AppDateApplication.lastY = location.getLatitude();
					AppDateApplication.lastX = location.getLongitude();

				}

			}

		}

		public void onLocationChanged(BDLocation location) {
		}

	}

	public void updateLocation(BDLocation location) {
		// Direction is fixed at 100 and the accuracy circle uses the fix radius.
		MyLocationData locationData = new MyLocationData.Builder()
				.accuracy(location.getRadius()).direction(100)
				.latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();
		baiduMap.setMyLocationData(locationData);

		// Clearing the flag here makes the pan happen once until refreshLocation sets it again.
		if (followLocation) {
			followLocation = false;
			MapStatusUpdate statusUpdate = MapStatusUpdateFactory
					.newLatLng(new LatLng(location.getLatitude(), location
							.getLongitude()));
			baiduMap.animateMapStatus(statusUpdate);
		}
	}

	@SuppressLint("NewApi")
	public void configureMap() {

		// Removes the MapView's child view at index 1 and hides the zoom buttons.
		mapView.removeViewAt(1);
		mapView.showZoomControls(false);

	}

	private void acquireWakeLock() {
		// The lock is created and acquired only once; later calls do nothing while a lock is held.
		if (wakeLock == null) {
			PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
			wakeLock = pm.newWakeLock(
					PowerManager.PARTIAL_WAKE_LOCK
							| PowerManager.ON_AFTER_RELEASE,
					getClass().getCanonicalName());
			Log.i("gean", "call wakeLock:" + wakeLock);
			if (wakeLock != null) {
				Log.i("gean", "call acquireWakeLock");
				wakeLock.acquire();
			}
		}
	}

	private void releaseWakeLock() {
		if (wakeLock != null) {
			wakeLock.release();
			// Nulling the field lets the next acquireWakeLock create a fresh lock.
			wakeLock = null;
		}

	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// Failed or empty results are ignored and leave the map unchanged.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {

		} else {
			// Clearing removes every overlay, including the passed-in point's marker, before
			// marking the geocoded point.
			baiduMap.clear();
			baiduMap.addOverlay(new MarkerOptions().position(result
					.getLocation()).icon(
					BitmapDescriptorFactory
							.fromResource(R.drawable.b_poi_hl)));
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
					.getLocation()));
			// %f prints six decimals, latitude first.
			String strInfo = String.format("纬度：%f 经度：%f",
					result.getLocation().latitude, result.getLocation().longitude);

			myLocationText.setText(strInfo);
		}
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {

		} else {

			// Removes the previous marker so each successful reverse geocode leaves one
			// highlighted marker.
			if (!(marker == null || "".equals(marker))) {
				marker.remove();
			}
			MarkerOptions overlayOptions = new MarkerOptions()
					.position(result.getLocation()).icon(
							BitmapDescriptorFactory
									.fromResource(R.drawable.b_poi_hl));
			marker = (Marker) baiduMap.addOverlay(overlayOptions);
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
					.getLocation()));
			// Without an address the fallback text is latitude then longitude from the shared
			// fields, the reverse of the offline text order in the location listener.
			if (result.getAddress() == null) {
				myLocationText.setText(AppDateApplication.lastY + ","
						+ AppDateApplication.lastX);
			} else {
				myLocationText.setText(result.getAddress());
			}
		}
	}

	/**
	 * This returns true when the app's own process is not in the foreground.
	 */
	public boolean isAppInBackground(Context context) {
		return SignalService.isAppInBackground(context);
	}
}
