/*
 * Hosts a map screen that shows the device position, the operator and radio generation, and a
 * signal info window over a Baidu map. onCreate reads the province key and five threshold strings
 * from the "parameter" preferences, builds the views, sets the location client to deliver BD-09
 * fixes every 10 seconds, and registers a broadcast receiver on province-prefixed actions. Each
 * valid fix reaching MyLocationListener replaces the position marker, re-shows its info window
 * with the cached signal text and network label, recenters the camera, stores coordinates and
 * address in AppDateApplication, and starts a reverse geocode. Popup state lives in two static
 * fields that clicks, the back key and onDestroy all clear.
 */
package com.example.MobileSignal;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import com.example.MobileSignal.biz.ClickThrottle;
import com.example.MobileSignal.biz.CoordinateConverter;
import com.example.MobileSignal.biz.CoordinatePair;
import com.example.MobileSignal.biz.NetworkUtils;
import com.example.MobileSignal.fujian.R;
import com.example.MobileSignal.view.MobileSignalPopup;
import com.example.MobileSignal.view.SignalDashboardPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 地图页面：显示当前位置、运营商网络类型与信号信息
 */
public class MapActivity2 extends FragmentActivity implements
		View.OnClickListener, OnGetGeoCoderResultListener {
	LinearLayout backButtonLayout;
	LinearLayout showInfoLayout;
	LinearLayout abnormalNetworkLayout;

	/**
	 * Read in onCreate for the province key and the five threshold strings.
	 */
	SharedPreferences prefs; // 缓存的数据对象
	SharedPreferences.Editor prefsEditor;

	/**
	 * Province key, default "jiangsu". It is prefixed to every custom broadcast action this
	 * activity registers and sends. It is also compared against "jin." and "chongqing." to decide
	 * whether the info panel is shown.
	 */
	String province;
	MapView mapView;// 地图视图
	BaiduMap baiduMap;// 百度地图
	Button zoomInButton;
	Button zoomOutButton;
	TextView jingweiText;
	TextView locationText;
	TextView networkTypeText;
	
	/**
	 * Tapping it calls requestLocation for an on-demand fix.
	 */
	LinearLayout m_ip;  //定位

	/**
	 * Daemon timer created by startTimer. stopTimer cancels and nulls both this and timerTask, so
	 * a later startTimer starts fresh.
	 */
	Timer timer;
	TimerTask timerTask;

	/**
	 * Comma-separated threshold strings from preferences. onCreate splits each one into the
	 * matching level array below.
	 */
	String rxlevThresholds;// 阈值
	String rscpThresholdText;
	String ecioThresholds;
	String rsrpThresholds; // 阈值
	String sinrThresholds;

	/**
	 * Example: the default Rxlev string "-110,-100,-95,-85,-10" splits into five entries, "-110"
	 * through "-10".
	 */
	String[] rxlevLevels;
	String[] rscpLevels;
	String[] ecioLevels;
	String[] rsrpLevels; // 阈值
	String[] sinrLevels;

	MyLocationListener locationListener;
	LocationClient locationClient;

	/**
	 * Held only between acquireWakeLock and releaseWakeLock. While it is non-null, acquireWakeLock
	 * does nothing, so the lock is never acquired twice.
	 */
	PowerManager.WakeLock wakeLock = null;

	BitmapDescriptor markerIcon;
	/**
	 * Current position overlay. Each valid fix replaces it rather than moving it: the old marker
	 * is removed before the new one is added, so only one stays on the map.
	 */
	Marker locationMarker;

	GeoCoder geoCoder = null;
	BitmapDescriptor markerDescriptor = null;
	Dialog dialog;
	LinearLayout blankLayout;
	ImageView turntableButton;
	ImageView curveButton;
	boolean locationEnabled = true;
	int counter = 0;
	List<Double> valueList = new ArrayList<>();
	float zoomLevel;
	float maxZoomLevel;
	int offsetX;
	int offsetY;
	double latitude;
	double longitude;
	float minZoomLevel;
	/**
	 * Text and quality label shown in the marker info window. showMarkerInfo picks the bar icon by
	 * matching the quality label.
	 */
	String signalValue;
	String signalQuality;
	/**
	 * Operator and generation label from getOperatorAndNetworkType, refreshed in onCreate and on
	 * each onResume.
	 */
	String networkInfo;
	TextView signalTitleText; // 信号综合值
	TextView signalStrengthText; // 信号强度
	TextView lacText;
	TextView ciText;
	TextView qualityText;
	TextView intensityText;

	TextView lacTitleText;
	TextView ciTitleText;

	/**
	 * Static, so the references are shared by every instance. A popup is treated as open while its
	 * reference is non-null. The backdrop click, the back key and onDestroy set both back to null.
	 */
	public static SignalDashboardPopup turntablePopup;
	public static MobileSignalPopup curvePopup;

	/**
	 * Set to FOLLOWING in initLocation before the location layer is configured.
	 */
	MyLocationConfiguration.LocationMode locationMode;

	/**
	 * 方法名: onCreate 参数:@param savedInstanceState 返回类型:void
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The map SDK is initialized with the application context before setContentView inflates
		// the layout holding the MapView.
		SDKInitializer.initialize(getApplicationContext());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_main2);
		prefs = getSharedPreferences("parameter",
				MODE_PRIVATE);
		prefsEditor = prefs.edit();
		province = prefs.getString("name", "jiangsu");
		// 信号阈值
		rxlevThresholds = prefs.getString("Rxlev", "-110,-100,-95,-85,-10");// 阈值
		rscpThresholdText = prefs.getString("RSCP", "-120,-105,-95,-80,-50");
		ecioThresholds = prefs.getString("EcIo", "-20,-14,-12,-8,-4");
		rsrpThresholds = prefs.getString("RSRP", "-140,-110,-100,-90,-40"); // 阈值
		sinrThresholds = prefs.getString("SINR", "-50,-10,0,10,50");
		// 信号级别
		rxlevLevels = rxlevThresholds.split(",");
		rscpLevels = rscpThresholdText.split(",");
		ecioLevels = ecioThresholds.split(",");
		rsrpLevels = rsrpThresholds.split(",");
		sinrLevels = sinrThresholds.split(",");
		// 定位初始化
		locationClient = new LocationClient(getApplicationContext());
		locationListener = new MyLocationListener();
		initViews();
		// 注册广播接收者
		registerActions();
		// Runs after initViews because it writes networkTypeText, which is only found there.
		networkInfo = getOperatorAndNetworkType();
	}

	/**
	 * 方法名: initViews 参数: 返回类型:void
	 */
	public void initViews() {
		abnormalNetworkLayout = (LinearLayout) findViewById(R.id.abnormal_network);
		turntableButton = (ImageView) findViewById(R.id.iv_signal_turntable);
		turntableButton.setOnClickListener(this);
		blankLayout = (LinearLayout) findViewById(R.id.ll_blank);
		blankLayout.setOnClickListener(this);
		curveButton = (ImageView) findViewById(R.id.iv_signal_curve);
		curveButton.setOnClickListener(this);
		networkTypeText = (TextView) findViewById(R.id.tv_network_type);
		jingweiText = (TextView) findViewById(R.id.tv_jingwei);
		locationText = (TextView) findViewById(R.id.tv_location);
		zoomInButton = (Button) findViewById(R.id.btn_zoomin);
		zoomOutButton = (Button) findViewById(R.id.btn_zoomout);
		backButtonLayout = (LinearLayout) findViewById(R.id.lin_back_btn);
		backButtonLayout.setOnClickListener(this);
		
		m_ip=(LinearLayout)findViewById(R.id.m_ip);
		m_ip.setOnClickListener(this);

		mapView = (MapView) findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();
		// Needs baiduMap, so it must follow getMap.
		initLocation();
		geoCoder = GeoCoder.newInstance();
		// This activity receives both forward and reverse geocode results; both handlers return
		// early on a null or failed result.
		geoCoder.setOnGetGeoCodeResultListener(this);
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		locationListener = new MyLocationListener();
		// 地图加载完成回调
		baiduMap.setOnMapLoadedCallback(new MapLoadedScaleListener(this));

		// 地图放大缩小按钮
		initZoomControls();

		// 地图状态变化监听
		baiduMap.setOnMapStatusChangeListener(mapStatusListener);
		showInfoLayout = (LinearLayout) findViewById(R.id.ll_show_info);
		// An alpha of 200 out of 255 keeps the panel background partly see-through over the map.
		showInfoLayout.getBackground().setAlpha(200);

		// The panel keeps its layout-defined visibility unless the province key is exactly "jin."
		// or "chongqing.".
		if ("jin.".equals(province) || "chongqing.".equals(province)) {
			showInfoLayout.setVisibility(View.VISIBLE);
		}
		signalTitleText = (TextView) findViewById(R.id.tv_xhzhl); // 信号综合值
		signalStrengthText = (TextView) findViewById(R.id.tv_xhqd); // 信号强度
		lacText = (TextView) findViewById(R.id.tv_lac_content);
		ciText = (TextView) findViewById(R.id.tv_ci_content);
		qualityText = (TextView) findViewById(R.id.tv_quality_content);
		intensityText = (TextView) findViewById(R.id.tv_intensity_content);

		lacTitleText = (TextView) findViewById(R.id.tv_title_lac);
		ciTitleText = (TextView) findViewById(R.id.tv_title_ci);
	}

	/**
	 * 方法名: startTimer 参数: 返回类型:void
	 */
	public void startTimer() {
		// The first run comes after 10 s, then every 10 s (10000 ms). Passing true makes the Timer
		// thread a daemon.
		timerTask = new StartTimerTask(this);
		timer = new Timer(true);
		timer.schedule(timerTask, 1000 * 10, 1000 * 10);
	}

	/**
	 * 方法名: stopTimer 参数: 返回类型:void
	 */
	public void stopTimer() {
		// The null checks make a repeat call, or a call before startTimer, do nothing.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lin_back_btn:
			finish();
			break;
		case R.id.m_ip:
			requestLocation();
			break;
		case R.id.iv_signal_turntable: // 转盘
			// A popup is built only when ClickThrottle.isRapidClick returns false. Each accepted
			// tap replaces the static reference with a new popup anchored at blankLayout.
			if (!ClickThrottle.isRapidClick()) {
				turntablePopup = new SignalDashboardPopup(
						this, blankLayout);
				turntablePopup.showAt(backButtonLayout, blankLayout);
			}
			break;
		case R.id.iv_signal_curve: // 曲线
			if (!ClickThrottle.isRapidClick()) {
				curvePopup = new MobileSignalPopup(
						this, blankLayout);
				curvePopup.showAt(curveButton, blankLayout);
			}
			break;
		// Tapping the blank backdrop closes whichever popups are open and clears their references.
		case R.id.ll_blank: // 背景
			if (curvePopup != null) {
				curvePopup.hideLayout(blankLayout);
				curvePopup = null;
			}
			if (turntablePopup != null) {
				turntablePopup.hide(blankLayout);
				turntablePopup = null;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 方法名: onKeyDown 参数:@param keyCode 参数:@param event 参数:@return 返回类型:boolean
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Only a first back press (repeat count 0) is intercepted. If any popup is open, it is
		// closed and the event is consumed by returning true, so the activity stays. With no popup
		// open, default handling runs.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			if (curvePopup == null && turntablePopup == null) {
				result = super.onKeyDown(keyCode, event);
			} else {
				if (curvePopup != null) {
					curvePopup.hideLayout(blankLayout);
					curvePopup = null;
				}
				if (turntablePopup != null) {
					turntablePopup.hide(blankLayout);
					turntablePopup = null;
				}
				result = true;
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	};

	/**
	 * 方法名: onStart 参数: 返回类型:void
	 */
	@Override
	protected void onStart() {

		super.onStart();
		// Restarts location updates each time the activity becomes visible; onStop stops them.
		locationClient.start();
	}

	/**
	 * 方法名: onResume 参数: 返回类型:void
	 */
	@Override
	protected void onResume() {
		mapView.onResume();
		// Refreshes the network label and shows the last cached AppDateApplication position before
		// a new fix arrives.
		networkInfo = getOperatorAndNetworkType();
		jingweiText.setText("(" + AppDateApplication.latitude + ", "
				+ AppDateApplication.longitude + ")");
		// With a connection, the cached address is preferred, falling back to "(lat, lon)" when it
		// is null or empty. Without a connection, both branches show the cached coordinates, e.g.
		// "(0.0, 0.0)" when both are zero.
		if (NetworkUtils.isWifiConnected(MapActivity2.this)
				|| NetworkUtils.isNetworkAvailable(MapActivity2.this)) {
			locationText.setText(AppDateApplication.address);
			if (AppDateApplication.address != null
					&& !"".equals(AppDateApplication.address)) {
				locationText.setText(AppDateApplication.address);
			} else {
				locationText.setText("(" + AppDateApplication.latitude + ", "
						+ AppDateApplication.longitude + ")");
			}
		} else {
			if (AppDateApplication.latitude != 0.0
					&& AppDateApplication.longitude != 0.0) {
				locationText.setText("(" + AppDateApplication.latitude + ", "
						+ AppDateApplication.longitude + ")");
			} else {
				locationText.setText("(" + AppDateApplication.latitude + ", "
						+ AppDateApplication.longitude + ")");
			}
		}

		// 断网提示
		if (NetworkUtils.isWifiConnected(MapActivity2.this)) {
			abnormalNetworkLayout.setVisibility(View.GONE);
		} else if (NetworkUtils.isNetworkAvailable(MapActivity2.this)) {
			abnormalNetworkLayout.setVisibility(View.GONE);
		} else {
			abnormalNetworkLayout.setVisibility(View.VISIBLE);
		}
		// GPS
		if (!NetworkUtils.isGpsEnabled(MapActivity2.this)) {
			Toast.makeText(MapActivity2.this, "为了精确定位，建议打开GPS。",
					Toast.LENGTH_SHORT).show();
		}
		super.onResume();
		// Paired with JPushInterface.onPause in onPause.
		JPushInterface.onResume(getApplicationContext());

	}

	/**
	 * 方法名: onPause 参数: 返回类型:void
	 */
	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
		JPushInterface.onPause(getApplicationContext());
	}

	/**
	 * 方法名: onDestroy 参数: 返回类型:void
	 */
	@Override
	protected void onDestroy() {
		// Tears down in this order: location layer off, MapView destroyed and nulled, geocoder
		// destroyed, static popups cleared, client stopped, receiver unregistered. Nulling mapView
		// makes any later MyLocationListener callback return early.
		super.onDestroy();
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView = null;
		// 释放geo检索实例
		geoCoder.destroy();
		curvePopup = null;
		turntablePopup = null;

		if (locationClient != null) {
			locationClient.stop();
		}

		// 注销广播接收者
		if (networkReceiver != null) {
			unregisterReceiver(networkReceiver);
		}
	}

	/**
	 * 初始化定位 方法名: initLocation 参数: 返回类型:void
	 */
	public void initLocation() {
		// The layer is enabled first, because the location configuration set further down only
		// takes effect once it is on.
		baiduMap.setMyLocationEnabled(true);
		locationClient.registerLocationListener(locationListener); // 注册监听函数
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setIsNeedAddress(true);
		// bd09ll makes the client deliver BD-09 coordinates, the system the map draws in, so
		// MyLocationListener uses fixes without conversion.
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 高精度模式
		// A 10000 ms scan span gives roughly one fix every 10 seconds while the client runs.
		option.setScanSpan(10000); // 每隔10秒更新一次
		locationClient.setLocOption(option);
		locationClient.start();

		float zoom = 16;
		MapStatusUpdate zoomUpdate = MapStatusUpdateFactory.zoomTo(zoom);
		baiduMap.animateMapStatus(zoomUpdate);
		// The cached AppDateApplication position is treated as GCJ-02 and converted to BD-09
		// before the initial marker is placed.
		CoordinatePair point = CoordinateConverter.gcj02ToBd09(
				AppDateApplication.latitude, AppDateApplication.longitude);
		double lat = point.getLatitude();
		double lon = point.getLongitude();
		LatLng latLng = new LatLng(lat, lon);
		if (locationMarker != null && !"".equals(locationMarker)) {
			locationMarker.remove();
		}

		baiduMap.setOnMapLoadedCallback(new MapLoadedLayoutListener(
				MapActivity2.this));
		locationMode = MyLocationConfiguration.LocationMode.FOLLOWING; // FOLLOWING
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				locationMode, true, null)); // 设置定位图层配置信息，只有先允许定位图层后设置定位图层配置信息才会生效，参见
											// setMyLocationEnabled(boolean)
		BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.drawable.point);
		// 自己位置在地图所显示
		MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(bd);
		// The overlay returned for MarkerOptions is cast to Marker and kept so the next fix can
		// remove it.
		locationMarker = (Marker) (baiduMap.addOverlay(markerOptions));

		// Centers the camera on the converted point at zoom 16 without animation, after the
		// earlier animated zoom.
		MapStatus mMapStatus = new MapStatus.Builder().target(latLng).zoom(16)
				.build();
		MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
		baiduMap.setMapStatus(statusUpdate);
		showMarkerInfo(locationMarker, signalValue, signalQuality, networkInfo);
	}

	/**
	 * 显示标注信息窗 方法名: showMarkerInfo 参数:@param m 参数:@param desc 参数:@param signalQuality
	 * 参数:@param network 返回类型:void
	 */
	final void showMarkerInfo(Marker m, String desc, String signalQuality,
			String network) {

		// Inflates lp_main on every call, so each window is a fresh bitmap of the current network
		// label, signal text and bar icon. An unmatched or null quality label leaves the icon's
		// layout background.
		LatLng ll = m.getPosition();
		View view = LayoutInflater.from(MapActivity2.this).inflate(
				R.layout.lp_main, null);
		ImageView iv_iivv = (ImageView) view.findViewById(R.id.iv_iivv);
		TextView networkType = (TextView) view.findViewById(R.id.tv_network);
		TextView networkStr = (TextView) view.findViewById(R.id.tv_networkStr);

		networkType.setText(network);
		networkStr.setText(desc);
		if ("很差".equals(signalQuality)) {
			iv_iivv.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.sig_1));
		} else if ("一般".equals(signalQuality)) {
			iv_iivv.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.sig_2));
		} else if ("好".equals(signalQuality)) {
			iv_iivv.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.sig_3));
		} else if ("非常好".equals(signalQuality)) {
			iv_iivv.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.sig_4));
		}
		BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
				.fromView(view);
		// The window is anchored at the marker position with a y offset of -85 and an empty click
		// listener.
		InfoWindow infoWindow = new InfoWindow(bitmapDescriptor, ll, -85,
				new EmptyInfoWindowClickListener(MapActivity2.this));
		baiduMap.showInfoWindow(infoWindow);
	}

	/** 方法名: requestLocation 参数: 返回类型:void */
	public void requestLocation() {
		// start is called before requestLocation so a request also works after onStop has stopped
		// the client. The single fix is delivered to MyLocationListener.
		if (locationClient != null) {
			locationClient.start();
			locationClient.requestLocation();
			Toast.makeText(MapActivity2.this, "正在获取当前位置...", Toast.LENGTH_LONG)
					.show();
		}
	}

	/**
	 * 注册广播 方法名: registerActions 参数: 返回类型:void
	 */
	public void registerActions() {
		// Four actions are prefixed with province, e.g. "jiangsu" +
		// "android.intent.action.MobileSignal.GPS.OK", so only senders using the same key reach
		// this receiver. The connectivity action is not prefixed.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(province
				+ "android.intent.action.MobileSignal.radio.refresh");
		intentFilter.addAction(province
				+ "android.intent.action.MobileSignal.map.hiddenLayout");
		intentFilter.addAction(province
				+ "android.intent.action.mobilesignal.hiddenLayout");
		intentFilter.addAction(province
				+ "android.intent.action.MobileSignal.GPS.OK");
		intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(networkReceiver, intentFilter);
	}

	/**
	 * 百度地图放大缩小方法 方法名: initZoomControls 参数: 返回类型:void
	 */
	@SuppressLint("NewApi")
	public void initZoomControls() {
		// Removes two MapView child views by index; the second index counts children after the
		// first removal has shifted them.
		mapView.removeViewAt(1);
		mapView.removeViewAt(2);
		// Hides the built-in zoom controls; the layout's own buttons drive zoom through the two
		// listeners below.
		mapView.showZoomControls(false);
		zoomInButton.setOnClickListener(new ZoomInClickListener(this));
		zoomOutButton.setOnClickListener(new ZoomOutClickListener(this));
	}

	/**
	 * 地图变化监听器
	 * 
	 */
	BaiduMap.OnMapStatusChangeListener mapStatusListener = new ZoomLimitListener(
			MapActivity2.this);

	/**
	 * 获取唤醒锁 方法名: acquireWakeLock 参数: 返回类型:void
	 */
	private void acquireWakeLock() {
		// 如果wakeLock是空的或者wakeLock被释放了
		if (wakeLock == null) {
			// PARTIAL_WAKE_LOCK keeps the CPU on while the screen may turn off. ON_AFTER_RELEASE
			// extends the screen timeout on release. The lock is tagged with the class's canonical
			// name.
			PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
			wakeLock = powerManager.newWakeLock(
					PowerManager.PARTIAL_WAKE_LOCK
							| PowerManager.ON_AFTER_RELEASE, getClass()
							.getCanonicalName());
			Log.i("gean", "call wakeLock:" + wakeLock);
			// wakeLock不是空的
			if (wakeLock != null) {
				Log.i("gean", "call acquireWakeLock");
				wakeLock.acquire();

			}
		}
	}

	// 释放获得的得到wakeLock对象
	private void releaseWakeLock() {
		// Clearing the field after release lets acquireWakeLock create and acquire a new lock
		// later.
		if (wakeLock != null) {
			wakeLock.release();
			wakeLock = null;
		}
	}

	/**
	 * 定位监听
	 */
	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// mapView is null after onDestroy, so a fix delivered after teardown is dropped here
			// without broadcasting.
			if (location == null || mapView == null) {
				return;
			}

			// Double.MIN_VALUE or 0 in either coordinate counts as no fix. Only a valid fix moves
			// the marker and camera and updates the cached position and the address.
			if (location.getLongitude() == Double.MIN_VALUE
					|| location.getLatitude() == Double.MIN_VALUE
					|| location.getLongitude() == 0
					|| location.getLatitude() == 0) {
				// Without a valid fix, both labels fall back to the last cached coordinates.
				jingweiText.setText("(" + AppDateApplication.latitude + ", "
						+ AppDateApplication.longitude + ")");
				locationText.setText("(" + AppDateApplication.latitude + ", "
						+ AppDateApplication.longitude + ")");
			} else {
				if (locationMarker != null && !"".equals(locationMarker)) {
					locationMarker.remove();
				}
				LatLng latLng = new LatLng(
						location.getLatitude(),
						location.getLongitude()); // 位置点
				BitmapDescriptor bd = BitmapDescriptorFactory
						.fromResource(R.drawable.point);
				MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(bd);
				locationMarker = (Marker) (baiduMap.addOverlay(markerOptions));

				// Re-shown on each fix so the window sits on the new marker with the current
				// signal text and network label.
				showMarkerInfo(locationMarker, signalValue, signalQuality,
						networkInfo);
				// newLatLng recenters the map without changing the zoom.
				MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(latLng);
				baiduMap.animateMapStatus(update);

				jingweiText.setText("(" + location.getLatitude() + ", "
						+ location.getLongitude() + ")");
				locationText.setText("(" + location.getLatitude() + ", "
						+ location.getLongitude() + ")");
				// Address carried by the fix itself because setIsNeedAddress(true) was set;
				// onResume reads it later.
				AppDateApplication.address = location.getAddrStr();
				latitude = location.getLatitude(); // 获得纬度
				longitude = location.getLongitude(); // 获取经度
				AppDateApplication.latitude = location.getLatitude(); // 获得纬度
				AppDateApplication.longitude = location.getLongitude();
				GeoCoder geo = geoCoder;
				// The client already delivers BD-09, so the fix is used as-is.
				double lat = AppDateApplication.latitude;
				double lon = AppDateApplication.longitude;
				LatLng ptCenter = new LatLng(lat, lon);
				geo.setOnGetGeoCodeResultListener(MapActivity2.this);
				// The result is delivered to onGetReverseGeoCodeResult on this activity.
				geo.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter)); // 发起反地理编码
				// A non-empty address replaces the coordinate text set just above.
				if (AppDateApplication.address != null
						&& !"".equals(AppDateApplication.address)) {
					locationText.setText(AppDateApplication.address);
				}
			}
			// Sent after every callback that passes the null checks, with or without a valid fix;
			// this activity's own receiver also listens for this action.
			Intent intent = new Intent(province
					+ "android.intent.action.MobileSignal.GPS.OK");
			sendBroadcast(intent);
		}
	}

	/**
	 * 方法名: onStop 参数: 返回类型:void
	 */
	@Override
	protected void onStop() {
		super.onStop();

		// 退出时停止定位
		locationClient.stop();
	}

	@SuppressWarnings("deprecation")
	public boolean isAppInBackground(Context context) {
		// Looks only at the top task. Returns true when its top activity belongs to another
		// package, and false otherwise, including when the list is empty.
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
		if (!tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;
			if (!topActivity.getPackageName().equals(context.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds an operator label from the IMSI prefix and a generation from getNetworkType. It
	 * writes "operator generation" into networkTypeText and returns both with leading spaces, e.g.
	 * "    4G" for LTE with an empty operator. An unlisted network type leaves net empty and the
	 * text view unchanged.
	 */
	public String getOperatorAndNetworkType() {
		String operatorName="";
		String net="";
		TelephonyManager phoneService =(TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		String imsi = phoneService.getSubscriberId(); //获得imsi，需要权限
		 
		// A null or empty IMSI, or a prefix not listed below, leaves the operator label empty.
		if(imsi == null || "".equals(imsi)){
			operatorName = "";
		}else{
			//根据imsi前缀判断运营商
			if(imsi.startsWith("46000") || imsi.startsWith("46002") ){
				//中国移动
				operatorName="中国移动";
			}else if(imsi.startsWith("46001")){
				//中国联通
				operatorName="中国联通";
			}else if(imsi.startsWith("46003") || imsi.startsWith("46011")){
				//中国电信
				operatorName="中国电信";
			}
		}
		
		//网络类型
		int netType = phoneService.getNetworkType();

		switch (netType) {
		// NETWORK_TYPE_UNKNOWN is labelled 2G, the same as GPRS and EDGE.
		case TelephonyManager.NETWORK_TYPE_UNKNOWN:
			 net="2G";
			 networkTypeText.setText(operatorName+" " +"2G");
			break;
		case TelephonyManager.NETWORK_TYPE_GPRS:
	        net="2G";
			//GPRS 
			networkTypeText.setText(operatorName+" " +"2G");
			break;
		case TelephonyManager.NETWORK_TYPE_EDGE: 
			net="2G";
			networkTypeText.setText(operatorName+" " +"2G");
			break;
		case TelephonyManager.NETWORK_TYPE_UMTS:
			net="3G";
			//WCDMA
			networkTypeText.setText(operatorName+" "+"3G");
			break;
		// Raw codes 16 and 17 are matched as literals and labelled 2G and 3G respectively.
		case 16:
			//GSM
			net="2G";
			networkTypeText.setText(operatorName+" "+"2G");
			break;
		case 17:
			//TD-SCDMA
			net="3G";
			networkTypeText.setText(operatorName+" "+"3G");
			break;
		case TelephonyManager.NETWORK_TYPE_LTE:
			net="4G";
			networkTypeText.setText(operatorName+" "+"4G");
			break;	
		case TelephonyManager.NETWORK_TYPE_HSPAP:
			net="3G";
			networkTypeText.setText(operatorName+" "+"3G");
			break;
		case TelephonyManager.NETWORK_TYPE_HSDPA: 
			net = "3G";
			networkTypeText.setText(operatorName+" "+"3G");
			break;
		case TelephonyManager.NETWORK_TYPE_HSUPA:
			net = "3G";
			networkTypeText.setText(operatorName+" "+"3G");
			break;
		case TelephonyManager.NETWORK_TYPE_HSPA:     
			net = "3G";
			networkTypeText.setText(operatorName+" "+"3G");
			break;

		default:
			break;
		}
		return "  "+operatorName+"  "+net;
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			return;
		}
	}

	/**
	 * The Dialog is created once and reused. Each call inflates new content, but only sets and
	 * shows it while the dialog is not already showing, so repeat calls never stack dialogs.
	 */
	public void showDiagramDialog() {
		View dialogView = LayoutInflater.from(MapActivity2.this).inflate(
				R.layout.map_diagram, null);
		Button diagramDefinite = (Button) dialogView
				.findViewById(R.id.exit_complaints_dialog_sure);// 确定
		diagramDefinite.setOnClickListener(new DismissClickListener2(this));
		Button diagramCancel = (Button) dialogView
				.findViewById(R.id.exit_complaints_dialog_cancle);// 取消
		diagramCancel.setOnClickListener(new DismissClickListener(this));

		if (dialog == null)
			dialog = new Dialog(this, R.style.Dialog);
		// The back-key listener is reattached on every call, even when the dialog is already
		// showing.
		dialog.setOnKeyListener(new BackKeyDismissListener(this));
		if (!dialog.isShowing()) {
			dialog.setContentView(dialogView);
			dialog.show();
		}
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// Receives results of the reverseGeoCode started in MyLocationListener.
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			return;
		}
	}

	/**
	 * Initialized when the activity is constructed, so it exists when registerActions runs in
	 * onCreate. onDestroy unregisters it.
	 */
	private BroadcastReceiver networkReceiver = new SignalBroadcastReceiver(this);

}
