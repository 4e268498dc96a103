/*
 * Shows the current connection state and signal details, and plots signal readings on a chart.
 * onCreate loads threshold strings and a region name from the "parameter" preferences. It then
 * wires two ViewPagers to fixed fragment lists, binds the detail views, registers
 * SignalRadioReceiver for a refresh action and connectivity changes, and fills in the operator and
 * network type. onResume picks the Wi-Fi, mobile or no-network panel each time the activity
 * returns, and onDestroy unregisters the receiver. Chart state is built by initChart and must
 * exist before updateChart rebuilds it with a new reading; reverse geocode results fill the
 * address line.
 */
package com.example.MobileSignal;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.example.MobileSignal.biz.NetworkUtils;
import com.example.MobileSignal.fujian.R;
import com.example.MobileSignal.view.SignalFragment;
import com.example.MobileSignal.view.SignalInfoFragment;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.a_2;
import org.achartengine.a.m;
import org.achartengine.b.g;
import org.achartengine.b.h;
import org.achartengine.c.e;
import org.achartengine.c.f;

/**
 * Acts as its own click listener for the address line and as the listener for reverse geocode
 * results.
 */
public class SignalMainActivity extends FragmentActivity implements View.OnClickListener,
		OnGetGeoCoderResultListener {
	// 详情界面控件
	LinearLayout mobileNetworkLayout, wifiNetworkLayout, haveNetworkLayout, noNetworkLayout;
	// 图表
	LinearLayout curveLayout;
	/**
	 * figureLayout is the container initChart adds the chart view to; it is bound in bindViews, so
	 * initChart needs bindViews to have run first.
	 */
	FrameLayout figureLayout;
	/**
	 * The chart fields stay null until initChart runs; updateChart reads dataset, series and
	 * chartView without null checks.
	 */
	g dataset;
	e renderer;
	org.achartengine.b_2 chartView;
	f seriesRenderer;
	h series;

	// 在滑动界面加载fragment
	private ViewPager mainPager;
	private ViewPager figurePager;
	private SignalInfoFragment signalInfoFragment;
	private SignalFragment signalCurveFragment;
	private ArrayList<Fragment> mainFragments;
	private ArrayList<Fragment> figureFragments;
	private ImageView dot1Image, dot2Image, dot3Image;
	private LinearLayout detailedInfoLayout, jinchengInfoLayout;

	TextView operatorText, signalIntensityText, networkGenerationText, networkTypeDetailText,
			averageValueText, averageQualityText, lacText, ciText, addressText, jingweiText,
			wifiRssiText, mapButton;
	ImageView signalScoreImage, networkTypeImage;

	LinearInterpolator interpolator;
	RotateAnimation rotateAnimation;
	// 接收网络状态改变的Receiver
	private BroadcastReceiver radioReceiver = new SignalRadioReceiver(this);
	/**
	 * Fetched at the end of onCreate and read in onResume, which always runs after onCreate.
	 */
	WifiManager wifiManager;
	WifiInfo wifiInfo;
	/**
	 * Last Wi-Fi RSSI in dBm read by onResume; it selects both the shown text and the icon band.
	 */
	int rssi;
	TextView statusText;
	// 网络电平配置样式
	SharedPreferences preferences;
	SharedPreferences.Editor preferencesEditor;
	/**
	 * Region name, default "jiangsu", that registerNetworkReceiver prefixes to the refresh action,
	 * so senders must use the same prefix for their broadcasts to match.
	 */
	String networkName;
	String rxlevConfig;
	String rscpConfig;
	String ecIoConfig;
	String rsrpConfig;
	String sinrConfig;

	/**
	 * One array per metric, filled by splitting the preference strings on commas; with the
	 * defaults each holds five strings, for example RSRP gives "-140" through "-40". They stay as
	 * text here and are not parsed into numbers.
	 */
	String[] rxlevThresholds;
	String[] rscpThresholds;
	String[] ecIoThresholds;
	String[] rsrpThresholds;
	String[] sinrThresholds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signal_main);
		// The defaults on the following lines apply only when a key is absent from these private
		// preferences.
		preferences = getSharedPreferences("parameter", MODE_PRIVATE);
		preferencesEditor = preferences.edit();
		networkName = preferences.getString("name", "jiangsu");
		rxlevConfig = preferences.getString("Rxlev", "-110,-100,-95,-85,-10");
		rscpConfig = preferences.getString("RSCP", "-120,-105,-95,-80,-50");
		ecIoConfig = preferences.getString("EcIo", "-20,-14,-12,-8,-4");
		rsrpConfig = preferences.getString("RSRP", "-140,-110,-100,-90,-40");
		sinrConfig = preferences.getString("SINR", "-50,-10,0,10,50");

		// split does not trim, so a stored value such as "-110, -100" keeps the leading space in
		// its second entry.
		rxlevThresholds = rxlevConfig.split(",");
		rscpThresholds = rscpConfig.split(",");
		ecIoThresholds = ecIoConfig.split(",");
		rsrpThresholds = rsrpConfig.split(",");
		sinrThresholds = sinrConfig.split(",");

		mainPager = (ViewPager) findViewById(R.id.viewpager);
		figurePager = (ViewPager) findViewById(R.id.viewpager_figure);

		signalInfoFragment = new SignalInfoFragment();
		signalCurveFragment = new SignalFragment();
		mainFragments = new ArrayList<Fragment>();
		mainFragments.add(signalInfoFragment);

		figureFragments = new ArrayList<Fragment>();
		figureFragments.add(signalCurveFragment);

		// Both adapters return the fragment objects stored in the lists, so each pager shows the
		// instances created just above.
		mainPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
		mainPager.setOnPageChangeListener(new DotPageChangeListener());
		// 不被回收的页面数量
		mainPager.setOffscreenPageLimit(1);

		figurePager.setAdapter(new FigurePagerAdapter(getSupportFragmentManager()));
		// 不被回收的页面数量
		figurePager.setOffscreenPageLimit(1);

		detailedInfoLayout = (LinearLayout) findViewById(R.id.ll_detailed_info);
		jinchengInfoLayout = (LinearLayout) findViewById(R.id.ll_detailed_info_jincheng);
		dot1Image = (ImageView) findViewById(R.id.iv_left);
		dot2Image = (ImageView) findViewById(R.id.iv_right);
		dot3Image = (ImageView) findViewById(R.id.iv_right_zai);
		mapButton = (TextView) findViewById(R.id.iv_map_jincheng);

		// bindViews must run before updateOperatorAndNetworkType, which writes to the operator and
		// network type texts it binds, and before onResume toggles the panel layouts.
		bindViews();
		// Registered here and unregistered in onDestroy, so the receiver stays registered while
		// the activity is paused.
		registerNetworkReceiver();

		mapButton.setOnClickListener(new MapOpenClickListener(this));

		updateOperatorAndNetworkType();

		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the push library's onResume call so it sees both pause and resume.
		JPushInterface.onPause(getApplicationContext());
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(getApplicationContext());
		// Wi-Fi is checked first, so a connected Wi-Fi always selects the Wi-Fi panel before the
		// general availability check is tried.
		if (NetworkUtils.isWifiConnected(this)) {
			haveNetworkLayout.setVisibility(View.VISIBLE);
			noNetworkLayout.setVisibility(View.GONE);
			mobileNetworkLayout.setVisibility(View.GONE);
			wifiNetworkLayout.setVisibility(View.VISIBLE);

			wifiInfo = wifiManager.getConnectionInfo();
			rssi = wifiInfo.getRssi();
			// The bands are 0 to -55, -56 to -70, -71 to -85 and -86 to -100 dBm, mapped to icons
			// wxxhg_1 to wxxhg_4; for example, -62 falls in the second band. A reading above 0 or
			// below -100 matches no branch and leaves the previous text and icon in place.
			if (rssi <= 0 && rssi >= -55) {
				wifiRssiText.setText("  " + rssi + "dBm");
				networkTypeImage.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.wxxhg_1));
			} else if (rssi < -55 && rssi >= -70) {
				wifiRssiText.setText("  " + rssi + "dBm");
				networkTypeImage.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.wxxhg_2));
			} else if (rssi < -70 && rssi >= -85) {
				wifiRssiText.setText("  " + rssi + "dBm");
				networkTypeImage.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.wxxhg_3));
			} else if (rssi < -85 && rssi >= -100) {
				wifiRssiText.setText("  " + rssi + "dBm");
				networkTypeImage.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.wxxhg_4));
			}

		} else if (NetworkUtils.isNetworkAvailable(this)) {
			haveNetworkLayout.setVisibility(View.VISIBLE);
			noNetworkLayout.setVisibility(View.GONE);
			mobileNetworkLayout.setVisibility(View.VISIBLE);
			wifiNetworkLayout.setVisibility(View.GONE);
			// On mobile data only the generic traffic icon is set here; the operator and type
			// texts come from updateOperatorAndNetworkType in onCreate.
			networkTypeImage.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.traffic_ydsj));
		} else {
			// Only the outer layouts change here; the mobile and Wi-Fi sub-layouts keep whatever
			// visibility they had before.
			haveNetworkLayout.setVisibility(View.GONE);
			noNetworkLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registration in onCreate; leaving the receiver registered past destroy would
		// leak it.
		unregisterReceiver(radioReceiver);
	}

	// 适配器
	public class MainPagerAdapter extends FragmentPagerAdapter {

		public MainPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Returns the stored fragment rather than a new one, so position must be below
		 * mainFragments.size().
		 */
		@Override
		public Fragment getItem(int position) {
			return mainFragments.get(position);
		}

		@Override
		public int getCount() {
			return mainFragments.size();
		}
	}

	/**
	 * Same pattern as MainPagerAdapter, but over figureFragments, which holds the chart fragment.
	 */
	public class FigurePagerAdapter extends FragmentPagerAdapter {

		public FigurePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return figureFragments.get(position);
		}

		@Override
		public int getCount() {
			return figureFragments.size();
		}
	}

	/**
	 * Highlights one of three dot images for the selected main page; positions other than 0, 1 or
	 * 2 leave all three unchanged. setBackground needs API 16, hence the lint suppression.
	 */
	@SuppressLint("NewApi")
	class DotPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			if (position == 0) {
				dot1Image.setBackground(getResources().getDrawable(R.drawable.dot_selected));
				dot2Image.setBackground(getResources().getDrawable(R.drawable.dot_not_selected));
				dot3Image.setBackground(getResources().getDrawable(R.drawable.dot_not_selected));
			} else if (position == 1) {
				dot1Image.setBackground(getResources().getDrawable(R.drawable.dot_not_selected));
				dot2Image.setBackground(getResources().getDrawable(R.drawable.dot_selected));
				dot3Image.setBackground(getResources().getDrawable(R.drawable.dot_not_selected));
			} else if (position == 2) {
				dot1Image.setBackground(getResources().getDrawable(R.drawable.dot_not_selected));
				dot2Image.setBackground(getResources().getDrawable(R.drawable.dot_not_selected));
				dot3Image.setBackground(getResources().getDrawable(R.drawable.dot_selected));
			}
		}

	}

	int selectedIndex = 0;
	List<Double> signalValues = new ArrayList<Double>();
	/**
	 * Buffers updateChart uses to hold points while it rebuilds the series; at most 60 slots are
	 * written, because updateChart caps its copy length at 60.
	 */
	double[] xValues = new double[300];
	double[] yValues = new double[300];

	// 重置图表
	public void resetChart() {
		// Passes 100.0 as min and 0.0 as max to initChart, which hands them on to renderer.d and
		// renderer.c.
		initChart(100.0, 0.0);
	}

	/**
	 * 初始化图表
	 */
	public void initChart(double min, double max) {
		// Each call builds a new dataset, series and renderers and overwrites the fields, so later
		// updateChart calls work on the newest chart.
		dataset = new g();
		series = new h("");
		dataset.a(series);
		renderer = new e();
		renderer.a(true);
		renderer.b(0);

		renderer.x(Color.argb(0, 255, 0, 0));
		renderer.D(Color.WHITE);
		renderer.b(0, 0);

		renderer.z(0);
		renderer.h(18.0f);
		renderer.a(40.0f);
		renderer.b(18.0f);
		renderer.d(18.0f);
		renderer.a(new int[] { 2, -10, -40, 0 });

		renderer.l(6.0f);
		renderer.e(true);
		renderer.f(false);
		renderer.b(false, false);
		renderer.m(true);
		renderer.l(true);
		renderer.r(true);
		renderer.g(20);
		renderer.c(false, false);
		renderer.o(false);
		renderer.k(false);
		renderer.c(0);
		renderer.t(5);
		renderer.w(5);
		renderer.b(Paint.Align.LEFT);
		renderer.a(-60.0);
		renderer.b(0.0);
		renderer.d(min);
		renderer.c(max);
		seriesRenderer = new f();
		seriesRenderer.a(Color.parseColor("#009900"));
		seriesRenderer.a(m.POINT);
		seriesRenderer.f(true);
		seriesRenderer.d(8.0f);
		seriesRenderer.c(18f);
		seriesRenderer.b(4f);
		renderer.a(seriesRenderer);
		chartView = a_2
				.a(SignalMainActivity.this, dataset, renderer, 0.1f);
		figureLayout.addView(chartView);
	}

	/***
	 * 更新图表数据
	 * 
	 * @param currentValue
	 *            信号强度
	 */
	public void updateChart(double currentValue) {
		// Requires initChart to have run, since dataset, series and chartView are null before
		// that. The series goes to dataset.b before its points are rebuilt and back through
		// dataset.a afterwards, the same call initChart uses to add it.
		dataset.b(series);
		int length = series.h();
		// At most 60 earlier entries are copied back, which keeps the copy inside the 300-slot
		// arrays.
		if (length > 60) {
			length = 60;
		}
		for (int i = 0; i < length; i++) {
			// Each value read through series.b is lowered by 1.0 before being re-added as the
			// first argument of series.a. A point added at 1.0 therefore comes back at 0.0 on the
			// next call, then at -1.0, and so on; values from series.c are copied unchanged.
			xValues[i] = series.b(i) - 1.0;
			yValues[i] = series.c(i);
		}
		series.c();

		// The new reading is always added first, with 1.0 as the first argument and its value
		// raised by 1.0; a reading of -85 is passed as -84.0. The copied points follow in their
		// earlier order.
		series.a(1.0, currentValue + 1.0);
		for (int k = 0; k < length; k++) {
			series.a(xValues[k], yValues[k]);
		}
		dataset.a(series);
		// invalidate schedules a redraw so the view shows the rebuilt series.
		chartView.invalidate();
	}

	/**
	 * 注册接收radio状态的receiver
	 */
	public void registerNetworkReceiver() {
		IntentFilter filter = new IntentFilter();
		// With the default name this registers
		// "jiangsuandroid.intent.action.MobileSignal.radio.refresh", with no separator between
		// name and action.
		filter.addAction(networkName + "android.intent.action.MobileSignal.radio.refresh");
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Connectivity changes reach the same receiver as the custom refresh action.
		registerReceiver(radioReceiver, filter);
	}

	public int dpToPx(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds to the nearest pixel; at density 2.0, 10.3 dp gives
		// 20.6 + 0.5 = 21.1, so 21.
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * 将px值转换为dp值
	 */
	public int pxToDp(Context context, float px) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Same rounding in reverse; at density 2.0, 461 px gives 230.5 + 0.5 = 231.
		return (int) (px / scale + 0.5f);
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// When the lookup returns nothing or reports an error, the line shows the stored longitude
		// and latitude instead of an address.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			addressText.setText(AppDateApplication.longitude + ", " + AppDateApplication.latitude);
		} else {
			if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
				return;
			} else {
				// Stored in the shared AppDateApplication.address field as well as shown, so other
				// code can read the last resolved address.
				AppDateApplication.address = result.getAddress();
				addressText.setText(result.getAddress());
			}
		}
	}

	/**
	 * Binds the detail views by id; each of these fields is null until this runs.
	 */
	public void bindViews() {

		averageValueText = (TextView) findViewById(R.id.tv_average_value_jincheng);
		averageQualityText = (TextView) findViewById(R.id.tv_average_quality_value_jincheng);
		lacText = (TextView) findViewById(R.id.tv_lac_s_jincheng);
		ciText = (TextView) findViewById(R.id.tv_ci_s_jincheng);
		addressText = (TextView) findViewById(R.id.tv_address_jincheng);
		jingweiText = (TextView) findViewById(R.id.jingwei_jincheng);
		signalScoreImage = (ImageView) findViewById(R.id.iv_signal_score);
		signalIntensityText = (TextView) findViewById(R.id.tv_signal_intensity);
		networkTypeImage = (ImageView) findViewById(R.id.iv_network_type);
		networkTypeDetailText = (TextView) findViewById(R.id.tv_network_type_deta);
		mobileNetworkLayout = (LinearLayout) findViewById(R.id.ll_network_mobile);
		wifiRssiText = (TextView) findViewById(R.id.tv_network_type_dete_wifi);
		wifiNetworkLayout = (LinearLayout) findViewById(R.id.ll_network_wifi);
		haveNetworkLayout = (LinearLayout) findViewById(R.id.ll_have_network);
		noNetworkLayout = (LinearLayout) findViewById(R.id.ll_no_have_network);
		networkGenerationText = (TextView) findViewById(R.id.tv_network_g);
		operatorText = (TextView) findViewById(R.id.tv_network_operator);
		curveLayout = (LinearLayout) findViewById(R.id.ll_curve);
		figureLayout = (FrameLayout) findViewById(R.id.figure);

	}

	private boolean isAddressTooLong() {
		// The width is measured in pixels with the view's own paint and then compared in dp, so
		// the 230 limit means the same on any screen density.
		float addressLength = addressText.getPaint().measureText(addressText.getText().toString());
		// 地址长度是否超过最长地址
		if (pxToDp(this, addressLength) > 230) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onClick(View view) {
		// Only the address line is handled: a too-wide address is shown in full in a toast, and a
		// short one does nothing.
		switch (view.getId()) {
		case R.id.tv_address_jincheng:
			if (isAddressTooLong()) {
				Toast.makeText(this, addressText.getText().toString(), Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	public void updateOperatorAndNetworkType() {
		TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// getSubscriberId needs the phone state permission and may return null; a null or empty ID
		// skips the operator label.
		String imsi = manager.getSubscriberId();
		if (imsi != null && !"".equals(imsi)) {
			// Matches the leading digits against fixed prefixes; an ID that matches none leaves
			// operatorText unchanged.
			if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
				operatorText.setText("中国移动");
			} else if (imsi.startsWith("46001")) {
				operatorText.setText("中国联通");
			} else if (imsi.startsWith("46003") || imsi.startsWith("46011")) {
				operatorText.setText("中国电信");
			}
		}
		int networkType = manager.getNetworkType();
		// Network types not listed below fall to default and leave both texts as they were.
		switch (networkType) {
		case TelephonyManager.NETWORK_TYPE_UNKNOWN:
			networkGenerationText.setText("2G");
			networkTypeDetailText.setText("GPRS");
			break;
		case TelephonyManager.NETWORK_TYPE_EDGE:
			networkGenerationText.setText("2G");
			networkTypeDetailText.setText("EDGE");
			break;
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_GSM:
			networkGenerationText.setText("2G");
			networkTypeDetailText.setText("GPRS");
			break;
		case TelephonyManager.NETWORK_TYPE_HSDPA:
			networkGenerationText.setText("3G");
			networkTypeDetailText.setText("HSDPA");
			break;
		case TelephonyManager.NETWORK_TYPE_HSPA:
			networkGenerationText.setText("3G");
			networkTypeDetailText.setText("HSPA");
			break;
		case TelephonyManager.NETWORK_TYPE_HSUPA:
			networkGenerationText.setText("3G");
			networkTypeDetailText.setText("HSUPA");
			break;
		case TelephonyManager.NETWORK_TYPE_LTE:
			networkGenerationText.setText("4G");
			networkTypeDetailText.setText("LTE");
			break;
		case TelephonyManager.NETWORK_TYPE_UMTS:
			networkGenerationText.setText("3G");
			networkTypeDetailText.setText("UMTS");
			break;
		case TelephonyManager.NETWORK_TYPE_HSPAP:
		case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
			networkGenerationText.setText("3G");
			networkTypeDetailText.setText("HSPA+");
			break;
		default:
			break;
		}
	}
}
