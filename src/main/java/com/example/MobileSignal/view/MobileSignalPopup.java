/*
 * Shows a centered popup, sized as a share of the screen, that reports the current connection
 * type, an operator label and a radio generation, and draws two scrolling line charts: one for a
 * signal value and one for a traffic value. The constructor reads threshold strings from the
 * "parameter" preferences and builds the views and both charts through initViews. It then
 * registers refreshReceiver for three broadcast actions and fills the labels. Calls to
 * updateSignalChart and updateTrafficChart rebuild each series so that the newest point sits at x
 * = 1 and older points move one step left. The overridden dismiss unregisters the receiver that
 * the constructor registered.
 */
package com.example.MobileSignal.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.MobileSignal.biz.NetworkUtils;
import com.example.MobileSignal.biz.TrendChart;
import com.example.MobileSignal.database.ComplaintDao;
import com.example.MobileSignal.fujian.R;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.ArrayList;
import java.util.List;

public class MobileSignalPopup extends PopupWindow {

	View contentView;
	LinearLayout layoutTop;
	LinearLayout layoutBottom;
	Button buttonLeft;
	Button buttonRight;
	Handler handler;
	ImageView imageView;
	String message;
	FrameLayout figureContainer;
	FrameLayout cursorContainer;
	FrameLayout flowContainer;
	TextView tvLac;
	TextView tvCi;
	TextView tvTitle;
	TextView tvNetworkMode;
	TextView tvScore;
	TextView tvTraffic;
	TextView tvOperator;
	TextView tvNetworkStandard;
	TrendChart signalStats;
	ComplaintDao helper;
	Double lastValue;
	int screenHeight;
	int screenWidth;
	private SharedPreferences configPrefs;
	private Editor configEditor;
	SharedPreferences parameterPrefs;
	Editor parameterEditor;
	String provinceName;
	String rxlevThresholds;
	String rscpThresholds;
	String ecIoThresholds;
	String rsrpThresholds;
	String sinrThresholds;
	String[] rxlevLevels;
	String[] rscpLevels;
	String[] ecIoLevels;
	String[] rsrpLevels;
	String[] sinrLevels;
	TelephonyManager telephonyManager;
	@SuppressWarnings("deprecation")
	public MobileSignalPopup(final Activity activity,LinearLayout layout) {

		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.map_diagram, null);
		// The popup size is taken from the raw display size in pixels, read through deprecated
		// Display getters, which is why the constructor carries the annotation. For example, a
		// 1080x1920 screen gives a 972x1152 popup.
		screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
		screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		// set the popup content
		setContentView(contentView);
		// set the popup size relative to the screen
		setWidth((int) (screenWidth * 0.9));
		setHeight((int) (screenHeight * 0.6));
		setFocusable(true);
		setOutsideTouchable(false);
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(false);
		// set the popup animation
		setAnimationStyle(R.style.PopupAnimation);
		// initialize the Preference instance, open the parameter and configuration file
		configPrefs = activity.getSharedPreferences("config", Context.MODE_PRIVATE);
		configEditor = configPrefs.edit();
		parameterPrefs = activity.getSharedPreferences("parameter", Context.MODE_PRIVATE);
		parameterEditor = parameterPrefs.edit();
		telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// provinceName prefixes the custom broadcast actions in registerReceivers, so a sender
		// must use the same stored name for this popup to receive its broadcasts.
		provinceName = parameterPrefs.getString("name", "jiangsu");
		rxlevThresholds = parameterPrefs.getString("Rxlev", "-110,-100,-95,-85,-10");
		rscpThresholds = parameterPrefs.getString("RSCP", "-120,-105,-95,-80,-50");
		ecIoThresholds = parameterPrefs.getString("EcIo", "-20,-14,-12,-8,-4");
		rsrpThresholds = parameterPrefs.getString("RSRP", "-140,-110,-100,-90,-40");
		sinrThresholds = parameterPrefs.getString("SINR", "-50,-10,0,10,50");
		// Each threshold string is split on commas into strings that are not parsed into numbers
		// here. The default Rxlev value yields five entries, "-110" through "-10".
		rxlevLevels = rxlevThresholds.split(",");
		rscpLevels = rscpThresholds.split(",");
		ecIoLevels = ecIoThresholds.split(",");
		rsrpLevels = rsrpThresholds.split(",");
		sinrLevels = sinrThresholds.split(",");
		helper = new ComplaintDao(activity);
		// initViews must run before the label updates below, because it looks up tvNetworkMode,
		// tvOperator and tvNetworkStandard. registerReceivers comes after provinceName is read,
		// because the action names depend on it.
		initViews(activity);
		registerReceivers(activity);
		// When isWifiConnected returns true, the mobile-data branch is never reached, so WIFI wins
		// over mobile data.
		if(NetworkUtils.isWifiConnected(activity)){
			tvNetworkMode.setText("当前网络类型：WIFI");
		}else if(NetworkUtils.isNetworkAvailable(activity)){
			tvNetworkMode.setText("当前网络类型：移动数据");
		}else{
			tvNetworkMode.setText("当前网络类型：无网络");
		}
		updateNetworkLabels();
	}
	
	
	/**
	 * Set the transparency of the window
	 * 
	 * @param bgAlpha,0.0~1.0:Completely transparent~opaque
	 * @param activity
	 */
	public void setWindowAlpha(float bgAlpha, final Activity activity) {
		// Changes the attributes of the activity's own window, not of the popup. The new alpha
		// stays until a later call sets it again.
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		activity.getWindow().setAttributes(lp);
		 
	}

	
	public void showAt(View parent,LinearLayout layout) {
		// The caller's layout is made visible before the popup is shown centered over parent with
		// zero offsets.
		layout.setVisibility(View.VISIBLE);
		showAtLocation(parent, Gravity.CENTER, 0, 0);
	}
 
	
	/**
	 * this.dismiss() resolves to the override below, so hiding the layout also unregisters the
	 * receiver.
	 */
	public void hideLayout(LinearLayout layout) {
		layout.setVisibility(View.GONE);
		this.dismiss();
	}

	/**
	 * Overload that only delegates to hideLayout, so it hides the layout as well as closing the
	 * popup.
	 */
	public void dismiss(LinearLayout layout) {
		hideLayout(layout);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// receiverActivity is cleared after unregistering so that a second dismiss skips the call.
		// Android throws IllegalArgumentException when a receiver that is not registered is
		// unregistered.
		if (receiverActivity != null) {
			receiverActivity.unregisterReceiver(refreshReceiver);
			receiverActivity = null;
		}
	}

 
	
	/**
	 * Looks up every label and container in contentView, so it needs the view the constructor
	 * inflated. The container lookups come before the chart setup because each chart is added into
	 * figureContainer or flowContainer.
	 */
	public void initViews(Activity activity) {
		// initialize the views
		figureContainer = (FrameLayout) contentView.findViewById(R.id.figure);
		flowContainer = (FrameLayout) contentView.findViewById(R.id.fl_figure_flow);
		cursorContainer = (FrameLayout) contentView.findViewById(R.id.layout_tendency_cursor);
		tvLac = (TextView) contentView.findViewById(R.id.tv_content_lac);
		tvCi = (TextView) contentView.findViewById(R.id.tv_content_ci);
		tvNetworkMode = (TextView) contentView.findViewById(R.id.tv_network_modle);
		tvScore = (TextView) contentView.findViewById(R.id.tv_current_score);
		tvTraffic = (TextView) contentView.findViewById(R.id.tv_current_traffic);
		tvOperator=(TextView)contentView.findViewById(R.id.tv_network_diagram);
		tvNetworkStandard=(TextView)contentView.findViewById(R.id.tv_network_standard_diagram);

		 DisplayMetrics dm = new DisplayMetrics();
		 activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		 int density = dm.densityDpi;  
		 
		 // All four density branches pass the same ranges: 0 to 100 for the signal chart and 0 to
		 // 1500 for the traffic chart. The traffic range matches the clamp in updateTrafficChart.
		 if (density==240) {
			// initialize the signal chart
			initSignalChart(activity, 100.0, 0.0);
			// initialize the traffic chart
			initTrafficChart(activity, 1500.0, 0.0);	
			
		}else if(density == 320){
			 // initialize the signal chart
			 initSignalChart(activity, 100.0, 0.0);
			 // initialize the traffic chart
			 initTrafficChart(activity, 1500.0, 0.0);
			
		}else if(density == 480){
			// initialize the signal chart
			initSignalChart(activity, 100.0, 0.0);
			// initialize the traffic chart
			initTrafficChart(activity, 1500.0, 0.0);	
			
		}else {
			// initialize the signal chart
			initSignalChart(activity, 100.0, 0.0);
			// initialize the traffic chart
			initTrafficChart(activity, 1500.0, 0.0);
			
		}
	}
	
	public void updateNetworkLabels(){
		// obtain operator type
		String operator = telephonyManager.getSubscriberId();
		// update related labels
		if (operator != null && !"".equals(operator)) {
			// The subscriber ID is matched only by its leading five digits. A null or empty ID, or
			// one with none of these prefixes, leaves tvOperator with whatever text it already
			// had.
			if (operator.startsWith("46000") || operator.startsWith("46002")) {
				tvOperator.setText("中国移动");
			} else if (operator.startsWith("46001")) {
				tvOperator.setText("中国联通");
			} else if (operator.startsWith("46003") || operator.startsWith("46011")) {
				tvOperator.setText("中国电信");
			}
		}
		// obtain network type
		String currentSystem = null;
		// Maps the radio type to a generation label, with UNKNOWN shown as 2G. Any type not listed
		// leaves tvNetworkStandard unchanged. currentSystem is only a local holding value.
		switch (telephonyManager.getNetworkType()) {
		case TelephonyManager.NETWORK_TYPE_UNKNOWN:
			currentSystem = "2G";
			tvNetworkStandard.setText(currentSystem);
			break;
		case TelephonyManager.NETWORK_TYPE_GPRS:
			currentSystem = "2G";
			tvNetworkStandard.setText(currentSystem);
			break;
		case TelephonyManager.NETWORK_TYPE_EDGE:
			currentSystem = "2G";
			tvNetworkStandard.setText(currentSystem);
			break;
		case TelephonyManager.NETWORK_TYPE_UMTS:
			currentSystem = "3G";
			tvNetworkStandard.setText(currentSystem);
			break;
		case TelephonyManager.NETWORK_TYPE_HSDPA:
			currentSystem = "3G";
			tvNetworkStandard.setText(currentSystem);
			break;
		case TelephonyManager.NETWORK_TYPE_HSUPA:
			currentSystem = "3G";
			tvNetworkStandard.setText(currentSystem);
			break;
		case TelephonyManager.NETWORK_TYPE_HSPA:
			currentSystem = "3G";
			tvNetworkStandard.setText(currentSystem);
			break;
		case TelephonyManager.NETWORK_TYPE_LTE:
			currentSystem = "4G";
			tvNetworkStandard.setText(currentSystem);
			break;
		case TelephonyManager.NETWORK_TYPE_HSPAP:
			currentSystem = "3G";
			tvNetworkStandard.setText(currentSystem);
			break;
		case TelephonyManager.NETWORK_TYPE_GSM:
			currentSystem = "2G";
			tvNetworkStandard.setText(currentSystem);
			break;
		case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
			currentSystem = "3G";
			tvNetworkStandard.setText(currentSystem);
			break;
		default:break;
		}
	}
	
	/**
	 * 实时信号图
	 */
    XYMultipleSeriesDataset signalDataSet;  
    /**
     * The chart objects live in fields because the update methods detach, refill and reattach the
     * same dataset and series created by the init methods.
     */
    XYMultipleSeriesRenderer signalRenderer;  
    XYSeries signalSeries;  
    XYSeriesRenderer signalSeriesRenderer;  
    GraphicalView signalChart;
    
    XYMultipleSeriesDataset trafficDataSet;  
    XYMultipleSeriesRenderer trafficRenderer;  
    XYSeries trafficSeries;  
    XYSeriesRenderer trafficSeriesRenderer;  
    GraphicalView trafficChart;
    int refreshCount = 0;
    long lastUpdateTime = 0;
    long startTime = 0;
	/**
	 * Scratch buffers for shifting points. Each update writes at most the first 60 entries,
	 * because the copy count is capped there.
	 */
	double[] signalXValues = new double[300];
	double[] signalYValues = new double[300];
	double[] trafficXValues = new double[300];
	double[] trafficYValues = new double[300];
	List<Double> history = new ArrayList<Double>();
	boolean autoRefresh = true;
	
	/**
	 * The series starts empty, so the first updateSignalChart call finds no points to copy and
	 * adds only (1, y+1). The max and min arguments reach the renderer after the fixed settings.
	 * The view is a cubic-smoothed line chart with smoothness 0.1, and figureContainer must
	 * already have been looked up for it to be added.
	 */
	@SuppressWarnings("deprecation")
	public void initSignalChart(Activity activity,double max,double min) {  
		//Create object XYMultipleSeriesDataset of the dataset
        signalDataSet = new XYMultipleSeriesDataset();  
        //Create object XYSeries describes a dataset, namely a curve 
        signalSeries = new XYSeries("");
        signalDataSet.a(signalSeries);
        // Create a multiple series renderer and configure it
        signalRenderer = new XYMultipleSeriesRenderer(); 
		signalRenderer.a(true); 
		signalRenderer.b(0);
		signalRenderer.x(Color.argb(00, 255, 0, 0));
		signalRenderer.D(-1);
		signalRenderer.b(0, 0);
		signalRenderer.z(Color.parseColor("#FFFFFF"));
		signalRenderer.h(18.0F);
		signalRenderer.a(40.0F);
		signalRenderer.b(18.0F);
		signalRenderer.d(18.0F);
		signalRenderer.a(new int[] {2, -10, -40, 0});
		signalRenderer.l(6.0F); 
		signalRenderer.e(false);
		signalRenderer.f(false); 
		signalRenderer.b(false, false);
		signalRenderer.m(true);
		signalRenderer.l(true);
		signalRenderer.r(true);
		signalRenderer.g(20);
		signalRenderer.c(false, false);
		signalRenderer.o(false);
		signalRenderer.k(false);
		signalRenderer.c(0);
		signalRenderer.t(0);
		signalRenderer.w(0);
		signalRenderer.b(Paint.Align.LEFT);
		signalRenderer.a(-40.0);
		signalRenderer.b(0.0);
		signalRenderer.d(max);		
		signalRenderer.c(min);
		// Create a simple renderer(to be used in any XYMultipleSeriesRenderer) to display a point series 
		signalSeriesRenderer = new XYSeriesRenderer();
		signalSeriesRenderer.a(Color.parseColor("#0E0ADB"));  
		//The style of the point
		signalSeriesRenderer.a(PointStyle.POINT); 
		signalSeriesRenderer.f(true);
		signalSeriesRenderer.d(8.0F);
		signalSeriesRenderer.c(18.0F);
		signalSeriesRenderer.b(4.0F);
		//Add a set of a simple renderer to a multiple renderer
		signalRenderer.a(signalSeriesRenderer);
        //Using ChartFactory to generate a chart
        signalChart = ChartFactory.getCubeLineChartView(activity, signalDataSet, signalRenderer, 0.1f);  
        figureContainer.addView(signalChart);
    }  
	
	/**
	 * Mirrors initSignalChart except for the series colour and the value -60.0 where the signal
	 * chart passes -40.0. The finished view goes into flowContainer.
	 */
	@SuppressWarnings("deprecation")
	public void initTrafficChart(Activity activity,double max,double min) {  
		//Create object XYMultipleSeriesDataset of the dataset
        trafficDataSet = new XYMultipleSeriesDataset();
        //Create object XYSeries describes a dataset, namely a curve 
        trafficSeries = new XYSeries("");
        trafficDataSet.a(trafficSeries);
        // Create a multiple series renderer and configure it
        trafficRenderer = new XYMultipleSeriesRenderer();
        trafficRenderer.a(true);
        trafficRenderer.b(0);
		trafficRenderer.x(Color.argb(00, 255, 0, 0));
		trafficRenderer.D(-1);
		trafficRenderer.b(0, 0);
		trafficRenderer.z(Color.parseColor("#FFFFFF"));
		trafficRenderer.h(18.0F);
		trafficRenderer.a(40.0F);
		trafficRenderer.b(18.0F);
		trafficRenderer.d(18.0F);
		trafficRenderer.a(new int[] {2, -10, -40, 0});
		trafficRenderer.l(6.0F);
		trafficRenderer.e(false);
		trafficRenderer.f(false); 
		trafficRenderer.b(false, false);
		trafficRenderer.m(true);
		trafficRenderer.l(true);
		trafficRenderer.r(true);
		trafficRenderer.g(20);
		trafficRenderer.c(false, false);
		trafficRenderer.o(false);
		trafficRenderer.k(false); 
		trafficRenderer.c(0);
		trafficRenderer.t(0);
		trafficRenderer.w(0);
		trafficRenderer.b(Paint.Align.LEFT);
		trafficRenderer.a(-60.0);
		trafficRenderer.b(0.0);
		trafficRenderer.d(max); 
		trafficRenderer.c(min); 
		// Create a simple renderer(to be used in any XYMultipleSeriesRenderer) to display a point series 
		trafficSeriesRenderer = new XYSeriesRenderer();
		trafficSeriesRenderer.a(Color.parseColor("#AC009E")); 
		//The style of the point
		trafficSeriesRenderer.a(PointStyle.POINT);
		trafficSeriesRenderer.f(true); 
		trafficSeriesRenderer.d(8.0F);
		trafficSeriesRenderer.c(18.0F);
		trafficSeriesRenderer.b(4.0F);
		//Add a set of a simple renderer to a multiple renderer
		trafficRenderer.a(trafficSeriesRenderer);
		//Using ChartFactory to generate a chart
		trafficChart = ChartFactory.getCubeLineChartView(activity, trafficDataSet, trafficRenderer, 0.1f);  
		flowContainer.addView(trafficChart);
    }  
	

	/**
	 * Update signal chart
	 * @param y
	 */
	public void updateSignalChart(double y) {    
		// The label shows the raw y, but the plotted point is y+1. For example, y = 42.0 displays
		// "42.0" and plots (1, 43.0).
		tvScore.setText(y+"");
		// remove the series from the dataset while it is updated
		signalDataSet.b(signalSeries);
		// number of added points
		int count = signalSeries.h();  
		// At most 60 existing points are carried over, so after an update the series holds no more
		// than 61 points and anything older is dropped.
		if (count>60) {
			count=60;
		}
		for (int i = 0; i < count; i++) {  
			// adjust all points,x-axis minus one unit,y value unchanged
			signalXValues[i] = signalSeries.b(i)-1; 
			signalYValues[i] = signalSeries.c(i); 
		}  
		// update the series of points with the points adjusted
		signalSeries.c();
		// The new point is added first at x = 1. Every kept point loses 1 from x on each call, so
		// a value added n calls ago sits at x = 1 - n; after three calls, the first value sits at
		// x = -2.
		signalSeries.a(1.0, y+1);  
		for (int i = 0; i < count; i++) {  
			signalSeries.a(signalXValues[i], signalYValues[i]); 
			if (signalXValues[i]==-8.5) {
				signalRenderer.b(signalXValues[i], "s");
			}
			if (signalXValues[i]==-18.5) {
				signalRenderer.b(signalXValues[i], "s");
			}
			if (signalXValues[i]==-28.5) {
				signalRenderer.b(signalXValues[i], "s");
			}
			if (signalXValues[i]==-38.5) {
				signalRenderer.b(signalXValues[i], "");
			}
		}  
		// Reattaching the refilled series and then invalidating the view makes the chart redraw
		// with the shifted points.
		signalDataSet.a(signalSeries);  
		signalChart.invalidate();    
	} 
	
	
	/**
	 * Update traffic chart
	 * @param y
	 */
	public void updateTrafficChart(double y) { 
		// clamp the value to the range 0~1500
		double value = y;
		// Only the plotted value is clamped to 0..1500. With y = 2000, the chart plots (1, 1501)
		// while tvTraffic shows "2000.0". With y = -5, it plots (1, 1) and shows "-5.0".
		value = (value >= 1500) ? 1500 : value;
		value = (value <= 0) ? 0 : value;
		tvTraffic.setText(y+"");
		// remove the series from the dataset while it is updated
		trafficDataSet.b(trafficSeries); 
		// number of added points
		int count = trafficSeries.h(); 
		// Same 60-point cap as the signal chart, which keeps the traffic window to at most 61
		// points.
		if (count>60) {
			 count=60;
		 }
		for (int i = 0; i < count; i++) {  
			// adjust all points,x-axis minus one unit,y value unchanged
			trafficXValues[i] = trafficSeries.b(i)-1;
			trafficYValues[i] = trafficSeries.c(i);
		} 
		// update the series of points with the points adjusted  
		trafficSeries.c(); 
		// As in the signal chart, the stored y is the clamped value plus 1, and the new point is
		// inserted at x = 1 before the shifted ones.
		trafficSeries.a(1.0, value+1); 
		for (int i = 0; i < count; i++) {  
			trafficSeries.a(trafficXValues[i], trafficYValues[i]); 
		}  
		trafficDataSet.a(trafficSeries);  
		trafficChart.invalidate(); 
	}  
	
    /**
     * The two custom actions are the fixed suffixes prefixed with provinceName. With the default
     * name, the refresh action becomes "jiangsuandroid.intent.action.MobileSignal.radio.refresh".
     * The connectivity action is the system broadcast name and is not prefixed.
     */
    public void registerReceivers(Activity activity) {  
        IntentFilter localIntentFilter = new IntentFilter();  
        localIntentFilter.addAction(provinceName+"android.intent.action.MobileSignal.radio.refresh");   
        localIntentFilter.addAction(provinceName+"android.intent.action.traffic"); 
        localIntentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE"); 
        activity.registerReceiver(refreshReceiver, localIntentFilter);  
        // Remembers the registering activity so that dismiss can unregister from the same context.
        receiverActivity = activity;
    }  

	/**
	 * Non-null only between registerReceivers and the next dismiss.
	 */
	Activity receiverActivity;
  
	/**
	 * Field initializers run before the constructor body, so refreshReceiver already exists when
	 * the constructor calls registerReceivers. The receiver is built with a reference to this
	 * popup.
	 */
	private BroadcastReceiver refreshReceiver = new SignalReceiver2(this);

}
