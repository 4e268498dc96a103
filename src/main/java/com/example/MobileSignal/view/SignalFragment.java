/*
 * Shows a live panel of signal, mobile-traffic and wifi-traffic charts, built with achartengine
 * and stacked in frame layouts. onCreate inflates and caches the view, reads the area name and
 * per-indicator thresholds from the "parameter" preferences, builds every chart through initViews,
 * and registers refreshReceiver for two area-prefixed actions; onDestroy unregisters it.
 * ChartHandler, reached through uiHandler, calls the three update methods. Each update method puts
 * the newest reading at x = 1 and shifts up to 60 older points one step left. The remaining
 * methods turn TrafficStats byte counters into kilobyte totals or deltas, and format speeds.
 */
package com.example.MobileSignal.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.TrafficStats;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.MobileSignal.database.ComplaintDao;
import com.example.MobileSignal.fujian.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SignalFragment extends Fragment {

	View rootView; // 缓存Fragment view

	SharedPreferences configPrefs;
	SharedPreferences.Editor configEditor;
	SharedPreferences parameterPrefs;
	SharedPreferences.Editor parameterEditor;
	TelephonyManager telephonyManager;
	WifiManager wifiManager;
	WifiInfo wifiInfo;
	/**
	 * Latest plotted signal value, passed by ChartHandler to updateFigureChart; the score mapping
	 * there covers 0 to 100.
	 */
	int scrollOffset = 0;
	float lastRate = 0;
	private long rxDelta;
	/**
	 * Static, so all instances share one value; onCreate resets it to 0, and ChartHandler plots it
	 * times 100 on the flow chart.
	 */
	public static float currentSignal;
	String areaName;
	ComplaintDao signalDataCollector;
	List<Float> floatSamples;
	List<Integer> intSamples;

	FrameLayout figureLayout;
	FrameLayout figureBgLayout;
	FrameLayout wifiLayout;
	FrameLayout flowLayout;
	TextView qualityView;
	TextView speedView;
	TextView wifiStatusView;
	TextView netStatusView;

	float signalScore = 0; // 由信号值换算出的得分
	int power = 0;

	String rxlevThresholds; // 各信号指标的分界线
	String rscpThresholds;
	String ecIoThresholds;
	String rsrpThresholds;
	String sinrThresholds;

	String[] rxlevLevels;
	String[] rscpLevels;
	String[] ecIoLevels;
	String[] rsrpLevels;
	String[] sinrLevels;
	
	/**
	 * Byte-counter baselines for getWifiRxKb, seeded in onCreate and advanced on each call.
	 */
	private long lastTotalRxBytes;
	private long lastMobileRxBytes;

	/**
	 * Baselines for the delta methods; 0 means no sample yet, so the first call reports a delta of
	 * 0.
	 */
	private long lastTotalRx = 0;
    private long lastMobileRx = 0;
    private long totalTrafficBytes = 0;

	/**
	 * ChartHandler's implicit Handler() super call binds it to the Looper of the thread that
	 * constructs this fragment.
	 */
	Handler uiHandler = new ChartHandler(this);

	// chart
	org.achartengine.b_2 figureChartView;
	org.achartengine.b.g backgroundDataset;
	org.achartengine.b.h backgroundSeries;
	org.achartengine.c.f backgroundSeriesRenderer;
	org.achartengine.c.e backgroundRenderer;
	org.achartengine.b_2 backgroundChartView;
	org.achartengine.b.g figureDataset;
	org.achartengine.b.h figureSeries;
	org.achartengine.c.f figureSeriesRenderer;
	org.achartengine.c.e figureRenderer;
	/**
	 * Scratch space for the update methods; each caps its point count at 60, so only the first 60
	 * of these 300 slots are used.
	 */
	double[] cellXBuffer = new double[300];
	double[] cellYBuffer = new double[300];
	double[] figureXBuffer = new double[300];
	double[] figureYBuffer = new double[300];
	double[] flowXBuffer = new double[300];
	double[] flowYBuffer = new double[300];
	double[] wifiXBuffer = new double[300];
	double[] wifiYBuffer = new double[300];
	/**
	 * Speed scale limits that ChartHandler reads and rewrites; it uses the larger one and raises
	 * it to at least 20, and the float-versus-int types change how it rounds them.
	 */
	float maxSpeed = 20;
	int maxSpeedStep = 20;
	org.achartengine.b_2 flowChartView;
	org.achartengine.b.g flowDataset;
	org.achartengine.b.h flowSeries;
	org.achartengine.c.f flowSeriesRenderer;
	org.achartengine.c.e flowRenderer;

	org.achartengine.b_2 wifiChartView;
	org.achartengine.b.g wifiDataset;
	org.achartengine.b.h wifiSeries;
	org.achartengine.c.f wifiSeriesRenderer;
	org.achartengine.c.e wifiRenderer;

	/**
	 * Registered in onCreate and unregistered in onDestroy; SignalReceiver3 is given this
	 * fragment.
	 */
	private BroadcastReceiver refreshReceiver = new SignalReceiver3(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated once here with attachToRoot false, using the view pager only as the parent for
		// layout parameters, so that onCreateView can return this same cached view.
		rootView = getActivity().getLayoutInflater()
				.inflate(R.layout.fragment_diagram,
						(ViewGroup) getActivity().findViewById(R.id.viewpager),
						false); // 缓存Fragment view
		configPrefs = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
		configEditor = configPrefs.edit();
		parameterPrefs = getActivity().getSharedPreferences("parameter", Context.MODE_PRIVATE);
		parameterEditor = parameterPrefs.edit();
		telephonyManager = (TelephonyManager) getActivity().getSystemService(
				Context.TELEPHONY_SERVICE);
		wifiManager = (WifiManager) getActivity().getSystemService(
				Context.WIFI_SERVICE);
		wifiInfo = wifiManager.getConnectionInfo();
		lastTotalRxBytes = TrafficStats.getTotalRxBytes();
		lastMobileRxBytes = TrafficStats.getMobileRxBytes();
		// 获取各信号等级的分界线数值
		areaName = parameterPrefs.getString("name", "jiangsu");
		// When a setting is missing, each default is five ascending bounds; stored values are
		// split as they are, with no parsing or checks.
		rxlevThresholds = parameterPrefs.getString("Rxlev",
				"-110,-100,-95,-85,-10");
		rscpThresholds = parameterPrefs.getString("RSCP", "-120,-105,-95,-80,-50");
		ecIoThresholds = parameterPrefs.getString("EcIo", "-20,-14,-12,-8,-4");
		rsrpThresholds = parameterPrefs.getString("RSRP", "-140,-110,-100,-90,-40");
		sinrThresholds = parameterPrefs.getString("SINR", "-50,-10,0,10,50");
		rxlevLevels = rxlevThresholds.split(",");
		rscpLevels = rscpThresholds.split(",");
		ecIoLevels = ecIoThresholds.split(",");
		rsrpLevels = rsrpThresholds.split(",");
		sinrLevels = sinrThresholds.split(",");
		signalDataCollector = new ComplaintDao(getActivity());
		floatSamples = new ArrayList<Float>();
		intSamples = new ArrayList<Integer>();
		currentSignal = 0;
		// initViews needs rootView, inflated above, and registerRefreshReceiver needs areaName, so
		// this order matters.
		initViews();
		registerRefreshReceiver();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The inflater and container arguments go unused; the view always comes from onCreate.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			// removeView detaches only rootView from the old parent.
			parent.removeView(rootView); // 不加这句，当view复用时会抛出异常。
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		// Unregisters the receiver that onCreate registered, pairing the two over the fragment's
		// life.
		super.onDestroy();
		//区分不同的Fragment用的
		 Log.v("signaldemo", "fragment2-->onDestroy()"); 
		// 反注册该广播接收器
		getActivity().unregisterReceiver(refreshReceiver);
	}

	@Override
	public void onPause() {
		super.onPause();
		 Log.v("signaldemo", "fragment2-->onPause()"); 
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
		 Log.v("signaldemo", "fragment2-->onStart()"); 
	}

	@Override
	public void onStop() {
		super.onStop();
		 Log.v("signaldemo", "fragment2-->onStop()"); 
	}

	// 初始化视图控件
	public void initViews() {
		// The layouts must be looked up before the chart builders below, because each builder adds
		// its chart view to one of them.
		figureBgLayout = (FrameLayout) rootView.findViewById(R.id.figure_bg);
		figureLayout = (FrameLayout) rootView.findViewById(R.id.figure);
		wifiLayout = (FrameLayout) rootView.findViewById(R.id.figure_wifi);//wifi图
		flowLayout = (FrameLayout) rootView.findViewById(R.id.fl_figure_flow);
		qualityView = (TextView) rootView.findViewById(R.id.tv_dqdf);
		speedView = (TextView) rootView.findViewById(R.id.tv_dqws);
		wifiStatusView = (TextView) rootView.findViewById(R.id.tv_wifi);
		netStatusView = (TextView) rootView.findViewById(R.id.tv_net);
		// Signal and background charts get yMax 100, and flow and wifi charts get 1500, all with
		// yMin 0; ChartHandler later passes new values to flowRenderer.d and wifiRenderer.d.
		initBackgroundChart(100, 0);// 背景图初始化
		initFigureChart(100, 0);// 信号强度图初始化
		initFlowChart(1500, 0);//流量图初始化
		initWifiChart(1500, 0);//wifi图初始化
	}

	/**
	 * Builds a dataset holding one empty-titled series, configures a renderer with the call
	 * sequence shared by all four builders, and adds the chart view to figureBgLayout; unlike the
	 * others, its series renderer gets no settings of its own.
	 */
	public void initBackgroundChart(double yMax, double yMin) {
		backgroundDataset = new org.achartengine.b.g();
		backgroundSeries = new org.achartengine.b.h("");
		backgroundDataset.a(backgroundSeries);
		backgroundRenderer = new org.achartengine.c.e();
		backgroundRenderer.a(true);
		backgroundRenderer.b(0);
		backgroundRenderer.x(Color.argb(0, 255, 0, 0));
		backgroundRenderer.D(Color.WHITE);
		backgroundRenderer.b(0, 0);
		backgroundRenderer.z(Color.parseColor("#A8A9AA"));
		backgroundRenderer.h(18.0f);
		backgroundRenderer.a(40.0f);
		backgroundRenderer.b(18.0f);
		backgroundRenderer.d(18.0f);
		backgroundRenderer.a(new int[] { 2, -10, -40, 0 });
		backgroundRenderer.l(6.0f);
		backgroundRenderer.e(true);
		backgroundRenderer.f(false);

		backgroundRenderer.b(false, false);

		backgroundRenderer.m(true);
		backgroundRenderer.l(true);
		backgroundRenderer.r(true);
		backgroundRenderer.g(20);
		backgroundRenderer.c(false, false);
		backgroundRenderer.o(false);
		backgroundRenderer.k(false);
		backgroundRenderer.c(0);
		backgroundRenderer.t(5);
		backgroundRenderer.w(5);
		backgroundRenderer.b(Paint.Align.RIGHT);
		backgroundRenderer.a(-30.0);
		backgroundRenderer.b(0.0);
		backgroundRenderer.d(yMax);
		backgroundRenderer.c(yMin);
		backgroundSeriesRenderer = new org.achartengine.c.f();
		backgroundRenderer.a(backgroundSeriesRenderer);
		backgroundChartView = org.achartengine.a_2.a(getActivity(),
				backgroundDataset, backgroundRenderer, 0.1f);
		figureBgLayout.addView(backgroundChartView);
	}

	/**
	 * Same renderer calls as initBackgroundChart apart from the colour passed to z and false
	 * passed to e; it passes #009900 and further settings to its series renderer, and places the
	 * view in figureLayout.
	 */
	public void initFigureChart(double yMax, double yMin) {
		figureDataset = new org.achartengine.b.g();
		figureSeries = new org.achartengine.b.h("");
		figureDataset.a(figureSeries);
		figureRenderer = new org.achartengine.c.e();
		figureRenderer.a(true);
		figureRenderer.b(0);
		figureRenderer.x(Color.argb(0, 255, 0, 0));
		figureRenderer.D(Color.WHITE);
		figureRenderer.b(0, 0);
		figureRenderer.z(Color.parseColor("#FFFFFF"));
		figureRenderer.h(18.0f);
		figureRenderer.a(40.0f);
		figureRenderer.b(18.0f);
		figureRenderer.d(18.0f);
		figureRenderer.a(new int[] { 2, -10, -40, 0 });
		figureRenderer.l(6.0f);
		figureRenderer.e(false);
		figureRenderer.f(false);

		figureRenderer.b(false, false);

		figureRenderer.m(true);
		figureRenderer.l(true);
		figureRenderer.r(true);
		figureRenderer.g(20);
		figureRenderer.c(false, false);
		figureRenderer.o(false);
		figureRenderer.k(false);
		figureRenderer.c(0);
		figureRenderer.t(5);
		figureRenderer.w(5);
		figureRenderer.b(Paint.Align.RIGHT);
		figureRenderer.a(-30.0);
		figureRenderer.b(0.0);
		figureRenderer.d(yMax);
		figureRenderer.c(yMin);
		figureSeriesRenderer = new org.achartengine.c.f();
		figureSeriesRenderer.a(Color.parseColor("#009900"));
		figureSeriesRenderer.a(org.achartengine.a.m.CIRCLE);
		figureSeriesRenderer.f(true);
		figureSeriesRenderer.b(3.0f);
		figureSeriesRenderer.e(true);
		figureSeriesRenderer.a(Paint.Align.LEFT);
		org.achartengine.e.d.a(true);// 开启渲染器的渐变
		// Vertical gradient from y = 100 to y = 350 pixels at x = 130, with CLAMP repeating the
		// end colours beyond them; it is handed to the static org.achartengine.e.d.a, not to
		// figureRenderer.
		Shader mShader = new LinearGradient(130, 100, 130, 350, Color.argb(200,
				149, 198, 56), Color.argb(150, 197, 197, 197), Shader.TileMode.CLAMP);
		org.achartengine.e.d.a(mShader);
		figureRenderer.a(figureSeriesRenderer);
		figureChartView = org.achartengine.a_2.a(getActivity(),
				figureDataset, figureRenderer, 0.1f);
		figureLayout.addView(figureChartView);
	}

	/**
	 * Differs from initFigureChart by passing 0 to t and w and Paint.Align.LEFT to b, and by
	 * giving its series renderer #ED6806, d(8.0f) and c(18.0f); the view goes into flowLayout.
	 */
	public void initFlowChart(double yMax, double yMin) {
		flowDataset = new org.achartengine.b.g();
		flowSeries = new org.achartengine.b.h("");
		flowDataset.a(flowSeries);
		flowRenderer = new org.achartengine.c.e();
		flowRenderer.a(true);
		flowRenderer.b(0);
		flowRenderer.x(Color.argb(0, 255, 0, 0));
		flowRenderer.D(Color.WHITE);
		flowRenderer.b(0, 0);
		flowRenderer.z(Color.parseColor("#FFFFFF"));
		flowRenderer.h(18.0f);
		flowRenderer.a(40.0f);
		flowRenderer.b(18.0f);
		flowRenderer.d(18.0f);
		flowRenderer.a(new int[] { 2, -10, -40, 0 });
		flowRenderer.l(6.0f);
		flowRenderer.e(false);
		flowRenderer.f(false);

		flowRenderer.b(false, false);

		flowRenderer.m(true);
		flowRenderer.l(true);
		flowRenderer.r(true);
		flowRenderer.g(20);
		flowRenderer.c(false, false);
		flowRenderer.o(false);
		flowRenderer.k(false);
		flowRenderer.c(0);
		flowRenderer.t(0);
		flowRenderer.w(0);
		flowRenderer.b(Paint.Align.LEFT);
		flowRenderer.a(-30.0);
		flowRenderer.b(0.0);
		flowRenderer.d(yMax);
		flowRenderer.c(yMin);
		flowSeriesRenderer = new org.achartengine.c.f();
		flowSeriesRenderer.a(Color.parseColor("#ED6806"));
		flowSeriesRenderer.a(org.achartengine.a.m.CIRCLE);
		flowSeriesRenderer.f(true);
		flowSeriesRenderer.d(8.0f);
		flowSeriesRenderer.c(18.0f);
		flowSeriesRenderer.b(3.0f);
		flowRenderer.a(flowSeriesRenderer);
		flowChartView = org.achartengine.a_2.a(getActivity(),
				flowDataset, flowRenderer, 0.1f);
		flowLayout.addView(flowChartView);
	}

	/**
	 * Like initFlowChart, but it passes a fully transparent colour to z and 5 to t and w, uses
	 * series colour #0272F9, and places the view in wifiLayout.
	 */
	public void initWifiChart(double yMax, double yMin) {
		wifiDataset = new org.achartengine.b.g();
		wifiSeries = new org.achartengine.b.h("");
		wifiDataset.a(wifiSeries);
		wifiRenderer = new org.achartengine.c.e();
		wifiRenderer.a(true);
		wifiRenderer.b(0);
		wifiRenderer.x(Color.argb(0, 255, 0, 0));
		wifiRenderer.D(Color.WHITE);
		wifiRenderer.b(0, 0);
		wifiRenderer.z(Color.parseColor("#00000000"));
		wifiRenderer.h(18.0f);
		wifiRenderer.a(40.0f);
		wifiRenderer.b(18.0f);
		wifiRenderer.d(18.0f);
		wifiRenderer.a(new int[] { 2, -10, -40, 0 });
		wifiRenderer.l(6.0f);
		wifiRenderer.e(false);
		wifiRenderer.f(false);

		wifiRenderer.b(false, false);

		wifiRenderer.m(true);
		wifiRenderer.l(true);
		wifiRenderer.r(true);
		wifiRenderer.g(20);
		wifiRenderer.c(false, false);
		wifiRenderer.o(false);
		wifiRenderer.k(false);
		wifiRenderer.c(0);
		wifiRenderer.t(5);
		wifiRenderer.w(5);
		wifiRenderer.b(Paint.Align.LEFT);
		wifiRenderer.a(-30.0);
		wifiRenderer.b(0.0);
		wifiRenderer.d(yMax);
		wifiRenderer.c(yMin);
		wifiSeriesRenderer = new org.achartengine.c.f();
		wifiSeriesRenderer.a(Color.parseColor("#0272F9"));
		wifiSeriesRenderer.a(org.achartengine.a.m.CIRCLE);
		wifiSeriesRenderer.f(true);
		wifiSeriesRenderer.d(8.0f);
		wifiSeriesRenderer.c(18.0f);
		wifiSeriesRenderer.b(3.0f);
		wifiRenderer.a(wifiSeriesRenderer);
		wifiChartView = org.achartengine.a_2.a(getActivity(),
				wifiDataset, wifiRenderer, 0.1f);
		wifiLayout.addView(wifiChartView);
	}

	/**
	 * Maps scrollOffset piecewise to a 0 to 12 score: 0.15 per unit up to 60, then 0.075 per unit
	 * up to 100. So 50 gives 6 + 10 × 0.15 = 7.5, and 100 gives 9 + 40 × 0.075 = 12. Values above
	 * 100, or NaN, leave signalScore at its previous value. The parameter shadows the field of the
	 * same name.
	 */
	@SuppressLint("NewApi")
	public void updateFigureChart(double scrollOffset) {
		if (scrollOffset <= 40) {
			signalScore = (float) (0.15 * scrollOffset);
		} else if (scrollOffset > 40 && scrollOffset < 60) {
			signalScore = (float) (6 + (scrollOffset - 40) * 0.15);
		} else if (scrollOffset >= 60 && scrollOffset <= 100) {
			signalScore = (float) (9 + (scrollOffset - 60) * 0.075);
		}
				// Locale.US forces a '.' decimal separator, which Float.parseFloat needs; under a
				// locale that uses a comma, the parse would throw.
				DecimalFormat df1 = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
				float roundedScore=Float.parseFloat(df1.format(signalScore));
				qualityView.setText(roundedScore+ "");
		figureDataset.b(figureSeries);
		// The cap keeps the loop inside the 300-slot buffers, and after the new point is added the
		// series holds at most 61 entries.
		int cellSize = (int) figureSeries.h();//数据点个数
		int i = 0;//循环计数器
		if (cellSize > 60) {
			cellSize = 60;//最多保留60个点
		}

		while (i < cellSize) {// 所有点的x坐标左移一位
			cellXBuffer[i] = figureSeries.b(i) - 1.0;
			cellYBuffer[i] = figureSeries.c(i);
			i++;
		}
		figureSeries.c();
		// The new value goes in at x = 1 ahead of the saved points, which return with x reduced by
		// one: points at 1, 0 and -1 come back at 0, -1 and -2.
		figureSeries.a(1.0, (double) scrollOffset);
		i = 0;
		while (i < cellSize) {
			figureSeries.a(cellXBuffer[i], cellYBuffer[i]);
			i++;
		}
		figureDataset.a(figureSeries);
		figureChartView.invalidate();
	}

	/**
	 * Same shift-and-insert as updateFigureChart, without the score; the stored value is speed +
	 * 1, so a speed of 0 is plotted as 1.
	 */
	public void updateFlowChart(double speed) {
		flowDataset.b(flowSeries);
		int cellSize = (int) flowSeries.h();
		int i = 0;
		if (cellSize > 60) {
			cellSize = 60;
		}
		while (i < cellSize) {
			flowXBuffer[i] = flowSeries.b(i) - 1.0;
			flowYBuffer[i] = flowSeries.c(i);
			i++;
		}
		flowSeries.c();
		flowSeries.a(1.0, speed + 1);
		i = 0;
		while (i < cellSize) {
			flowSeries.a(flowXBuffer[i], flowYBuffer[i]);
			i++;
		}
		flowDataset.a(flowSeries);
		flowChartView.invalidate();
	}
	public void updateWifiChart(double speed) {
		wifiDataset.b(wifiSeries);
		int cellSize = (int) wifiSeries.h();
		int i = 0;
		if (cellSize > 60) {
			cellSize = 60;
		}
		while (i < cellSize) {
			wifiXBuffer[i] = wifiSeries.b(i) - 1.0;
			wifiYBuffer[i] = wifiSeries.c(i);
			i++;
		}
		wifiSeries.c();
		wifiSeries.a(1.0, speed + 1);
		i = 0;
		while (i < cellSize) {
			wifiSeries.a(wifiXBuffer[i], wifiYBuffer[i]);
			i++;
		}
		wifiDataset.a(wifiSeries);
		wifiChartView.invalidate();
	}

	public void registerRefreshReceiver() {
		// Each action is the area name joined directly to the suffix, e.g.
		// "jiangsuandroid.intent.action.traffic" with the default name, so senders must use the
		// same prefix.
		IntentFilter refreshFilter = new IntentFilter();
		// 动作名以地区名为前缀
		refreshFilter
				.addAction(areaName+ "android.intent.action.MobileSignal.radio.refresh");
		refreshFilter
		.addAction(areaName + "android.intent.action.traffic");
		// 注册广播接收器
		
		getActivity().registerReceiver(refreshReceiver, refreshFilter);
	}

	/**
	 * Returns kilobytes received over non-mobile interfaces since the last call. It takes the
	 * total and mobile byte deltas, advances both baselines, and divides the difference by 1024
	 * with truncation. For example, total up 5000 bytes and mobile up 1000 gives 4000 / 1024 = 3.
	 */
	public int getWifiRxKb() {
		 rxDelta = TrafficStats.getTotalRxBytes() - lastTotalRxBytes;
	        lastTotalRxBytes += rxDelta;
		long mobileDelta = TrafficStats.getMobileRxBytes() - lastMobileRxBytes;
		lastMobileRxBytes += mobileDelta;
		long wifi = rxDelta - mobileDelta;
		return (int) (wifi / 1024);
	}
	
	/**
	 *  获取系统总下载流量
	 *  
	 *  @return
	 */
	public long getTotalRxKb() {
		// TrafficStats.UNSUPPORTED is reported as 0; otherwise bytes are divided by 1024 and
		// truncated.
		return TrafficStats.getTotalRxBytes() == TrafficStats.UNSUPPORTED ? 0
				: (TrafficStats.getTotalRxBytes() / 1024);
	}
	
	/**
	 *  获取系统总上传流量
	 *  
	 *  @return
	 */
	public long getTotalTxKb() {
		return TrafficStats.getTotalTxBytes() == TrafficStats.UNSUPPORTED ? 0
				: (TrafficStats.getTotalTxBytes() / 1024);
	}
	
	/***
	 * 获取某一时间间隔内的总下载量
	 * 
	 * @return 千字节为单位的下载量
	 */
	public double getTotalRxDeltaKb() {
	    long curRxBytes = TrafficStats.getTotalRxBytes();
	    System.out.println("==sum=curRxBytes=wifi1=:"+ curRxBytes);
	    
        System.out.println("==sum=-----curRxBytes=wifi1=:"+ curRxBytes);
        
	    // A zero baseline is first seeded from the current reading, so the first call returns 0.0.
	    // Deltas are rounded half-up to two decimals: 1536 bytes gives 1.5, and 1000 bytes gives
	    // 0.98.
	    if (lastTotalRx == 0) {
	      lastTotalRx = curRxBytes;
	    }
	    long rxDelta = curRxBytes - lastTotalRx;
	    lastTotalRx = curRxBytes;
	    return new BigDecimal(rxDelta / 1024.0).setScale(2,   
                BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	
	/***
	 * 获取某一时间间隔内Mobile下载量
	 * 
	 * @return 千字节为单位的下载量
	 */
	public double getMobileRxDeltaKb() {
		long curRxBytes = TrafficStats.getMobileRxBytes();
	    // Same seeding and rounding as getTotalRxDeltaKb, applied to the mobile counter.
	    if (lastMobileRx == 0) {
	      lastMobileRx = curRxBytes;
	    }
	    long rxDelta = curRxBytes - lastMobileRx;
	    lastMobileRx = curRxBytes;
	    return new BigDecimal(rxDelta / 1024.0).setScale(2,   
                BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	
	// 计算得出网速KB/S
	public String formatSpeed(double speed) {
		// The bounds are strict greater-than tests on powers of 1024, so 1024 stays "1024(KB/s)".
		// The "0" pattern rounds half-even to a whole number, so 1536 becomes 1.5 and then
		// "2(MB/s)", and 2560 becomes 2.5 and also "2(MB/s)".
		DecimalFormat dfs = new DecimalFormat("0");
		return speed > (1 << 30) ? dfs.format(speed / (1 << 30))
				+ "(TB/s)" : speed > (1 << 20) ? dfs.format(speed / (1 << 20))
				+ "(GB/s)" : speed > (1 << 10) ? dfs.format(speed / (1 << 10))
				+ "(MB/s)" : dfs.format(speed) + "(KB/s)";
	}
	
	/***
	 * 获取非手机网络(wifi)使用的总流量，单位字节
	 */
	public double getWifiTrafficBytes() {
	    // Adds received and sent bytes over all interfaces, subtracts the mobile sums, keeps the
	    // result in totalTrafficBytes and also returns it.
	    double all = TrafficStats.getTotalRxBytes()
	              + TrafficStats.getTotalTxBytes();
	      double mobile = TrafficStats.getMobileRxBytes()
	              + TrafficStats.getMobileTxBytes();
	      totalTrafficBytes = (long) (all - mobile);
	      return totalTrafficBytes;
	  }

	// 获取手机网络总下载流量(KB)
	public long getMobileRxKb() {
		// Same UNSUPPORTED guard and truncation as getTotalRxKb, applied to the mobile received
		// counter.
		return TrafficStats.getMobileRxBytes() == TrafficStats.UNSUPPORTED ? 0
				: (TrafficStats.getMobileRxBytes() / 1024);
	}

}
