/*
 * Shows the full detail of one stored record: a call, a mobile-data session or an "other"
 * complaint. It also lets the user resubmit it, refresh its processing progress from the server,
 * or open its location on a map. The record comes from the launching intent, or from ComplaintDao
 * when a start time is passed. onCreate then fills views in a fixed order: initData,
 * initChartViews (only for records with chart data), initViews, updateDetailByType and
 * loadProgressList. Shared state sits in fields, mainly complainInfo, dataManager and configPrefs.
 * Network replies go to callback objects and a ComplainHandler, each given this activity.
 */
package com.example.MobileSignal.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.example.MobileSignal.AppDateApplication;
import com.example.MobileSignal.MapActivity;
import com.example.MobileSignal.adapter.DealProgressAdapter;
import com.example.MobileSignal.bean.BasicBean;
import com.example.MobileSignal.bean.CallDetailedBean;
import com.example.MobileSignal.bean.ComplaInfoBean;
import com.example.MobileSignal.bean.CurveChartBean;
import com.example.MobileSignal.bean.OrderBean;
import com.example.MobileSignal.bean.RecordBean;
import com.example.MobileSignal.bean.RecordItemBean;
import com.example.MobileSignal.biz.ClickThrottle;
import com.example.MobileSignal.biz.JsonHelper;
import com.example.MobileSignal.biz.NetworkUtils;
import com.example.MobileSignal.biz.RequestHelper;
import com.example.MobileSignal.biz.SignalCollector;
import com.example.MobileSignal.chart.CircleChart02ViewCall;
import com.example.MobileSignal.chart.CircleChart02ViewTraffic;
import com.example.MobileSignal.chart.LatencyMultiAxisChartView;
import com.example.MobileSignal.chart.LineChart03View;
import com.example.MobileSignal.chart.LineChart03View1;
import com.example.MobileSignal.chart.LineChart03View_call_left;
import com.example.MobileSignal.chart.LineChart03View_left;
import com.example.MobileSignal.chart.LineChart03View_right;
import com.example.MobileSignal.chart.PieChartInsideView;
import com.example.MobileSignal.chart.PieChartOutsideView;
import com.example.MobileSignal.chart.SpeedMultiAxisChartView;
import com.example.MobileSignal.database.ComplaintDao;
import com.example.MobileSignal.fujian.R;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 问题详细信息
 */
public class DetailedInfoComplainActivity extends Activity implements View.OnClickListener{
	
	/**
	 * Panels for the 2G/3G/4G signal breakdown. showSignalDistribution switches them between
	 * VISIBLE and GONE from the record's count strings.
	 */
	LinearLayout signal2gLayout,complainLocationLayout;
	LinearLayout signal3gLayout;
	LinearLayout signal4gLayout;
	LinearLayout signal234gLayout;
	LinearLayout bottomScore2gLayout;
	LinearLayout bottomScore3gLayout;
	LinearLayout bottomScore4gLayout;
	LinearLayout rxlevLayout;
	LinearLayout rxqualLayout;
	LinearLayout rscpLayout;
	LinearLayout ecioLayout;
	LinearLayout rsrpLayout;
	LinearLayout sinrLayout;
	/**
	 * The side panels are hidden when their metric has data. The sinr and ecio sections show
	 * sideRsrpLayout and sideRscpLayout again when their own counts are empty or all zero.
	 */
	LinearLayout sideRxlevLayout;
	LinearLayout sideRxqualLayout;
	LinearLayout sideRscpLayout;
	LinearLayout sideEcioLayout;
	LinearLayout sideRsrpLayout;
	LinearLayout sideSinrLayout;
	
	/**
	 * Host layouts. Each time showSignalDistribution finds non-zero counts, it appends a new pie
	 * chart view here.
	 */
	LinearLayout rxlevChartLayout;
	LinearLayout rxqualChartLayout;
	LinearLayout rscpChartLayout;
	LinearLayout ecioChartLayout;
	LinearLayout rsrpChartLayout;
	LinearLayout sinrChartLayout;
	LinearLayout chart234gLayout;
	/**
	 * The call and traffic score circles. Only one of them is visible at a time, chosen by
	 * comDataType.
	 */
	CircleChart02ViewCall callCircleChart;
	CircleChart02ViewTraffic trafficCircleChart;
	Button backButton,resubmitButton;
	TextView titleOneText,titleTwoText;
	LinearLayout backLayout,resubmitLayout;
	TextView orderNoText,orderStatusText,complainTimeText,complainTypeText,problemTypeText,environmentText,addressText;
	TextView supplementText,scenarioText,scoreColumnarTitleText,scoreText,callStartTimeText,callEndTimeText,callPhoneText;
	TextView callTotalTimeText,callLocationText,telephoneTitleText,trafficStartTimeText,trafficEndTimeText,trafficAvgText;
	TextView trafficSpeedText,trafficLengthText,trafficSumText,trafficLocationText,signalTrafficTitleText,trafficMaxText,trafficMainText,basicTitleText;
	ImageView refreshImageView;
	/**
	 * Curve rows for the record's callId, read once in initChartViews and handed to
	 * lineChartView1.
	 */
	List<CurveChartBean> curveChartItems;
	/**
	 * The raw progress rows from the database. Their contents are copied into progressItems, which
	 * backs the list adapter.
	 */
	List<CallDetailedBean> fetchedProgressItems;
	RotateAnimation refreshAnimation;
	LinearInterpolator rotateInterpolator;
	LineChart03View lineChartView;
	LineChart03View1 lineChartView1;
	LineChart03View_right lineChartRightView;
	LineChart03View_left lineChartLeftView;
	LineChart03View_call_left lineChartCallLeftView;
	/**
	 * chartValueOne and chartValueTwo hold the maximum and minimum signal score as strings.
	 * showSignalCharts fills them, with "0" standing in for a missing value. appVersion is sent
	 * with each resubmitted complaint.
	 */
	String recordType,appVersion,provinceName,chartValueOne,chartValueTwo;
	/**
	 * The record on display. initData sets it and every show and upload method reads it, so it
	 * must be set before initViews' follow-up calls run.
	 */
	ComplaInfoBean complainInfo;
	SharedPreferences configPrefs,parameterPrefs;
	SharedPreferences.Editor parameterEditor,configEditor;
	ComplaintDao dataManager;
	TelephonyManager telephonyManager;
	LinearLayout callQualityLayout,trafficDataLayout,callLocationButtonLayout,trafficLocationButtonLayout;
	LinearLayout  trafficLegendLayout,basicContentLayout,otherContentLayout,scoreGeneralLayout,scoreGeneralUnderLayout;
	LinearLayout progressSuccessLayout,legendInfoLayout,chartInfoLayout,pieInfoLayout;
	TextView scoreGeneralAboveText,scoreGeneralChaText,scoreGeneralComplaintsText;
	FrameLayout scoreColumnarLayout;
	WindowManager windowManager;
	DealProgressAdapter progressAdapter;
	HorizontalScrollView horizontalScrollView;
	ListView progressListView;
	/**
	 * The list behind progressAdapter. loadProgressList clears it and refills it on each load.
	 */
	List<CallDetailedBean> progressItems,callDetailList;
	RelativeLayout otherMapLayout,voiceMapLayout,dataMapLayout;
	/**
	 * A modal dialog created and shown for the length of a resubmission.
	 */
	LoadingDialog2 loadingDialog;
	/**
	 * The submission timestamp that buildComplainJson writes into the bean. saveCallDetail reads
	 * it, so it stays 0 until a build has run.
	 */
	long subTime;
	TextView failTextView;

	/**
	 * A handler bound to this activity, for work posted back to the UI thread.
	 */
	Handler handler = new ComplainHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.complain_detailed_info_main);
		initData();
		// Charts are set up only when comStatus is not "0" and sceneInfo is not "1".
		// updateDetailByType and showSignalCharts hide the chart panels for the same kinds of
		// record.
		if (!"0".equals(complainInfo.getComStatus()) && !"1".equals(complainInfo.getSceneInfo())) {
			initChartViews();
		}
		initViews();
		updateDetailByType();
		loadProgressList(complainInfo);
	}

	public void initData() {
		// Each service handle and preference store is opened once here and reused by later builds
		// of request JSON.
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		parameterPrefs = getSharedPreferences("parameter", Context.MODE_PRIVATE);
		parameterEditor = parameterPrefs.edit();
		// The province name falls back to "jiangsu" when the "parameter" preferences hold no
		// "name" key.
		provinceName = parameterPrefs.getString("name", "jiangsu");
		configPrefs = getSharedPreferences("config", Context.MODE_PRIVATE);
		configEditor = configPrefs.edit();
		dataManager = new ComplaintDao(this);
		// If the package lookup throws, appVersion stays null and is later written into the
		// complaint as app_version unchanged.
		try {
			appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		Intent getIntent = getIntent();
		// The record arrives as a serializable extra under "comInfo". A non-null
		// "comInfoStartTime" extra overrides it with the row that ComplaintDao finds for that
		// start time.
		recordType = getIntent.getStringExtra("temp");
		complainInfo = (ComplaInfoBean) getIntent.getSerializableExtra("comInfo");
		String startTimeStr = getIntent.getStringExtra("comInfoStartTime");
		System.out.println("===startTimeStr===:" + startTimeStr);
		if (startTimeStr != null) {
			complainInfo = dataManager.queryComplaintByStartTime(startTimeStr);
		}
	}

	
	public void initViews() {
		// The back row and the back button are both wired to onClick, so a tap on either of them
		// finishes the activity.
		backLayout = (LinearLayout) findViewById(R.id.lin_back_btn);
		backButton = (Button)findViewById(R.id.btn_back);
		backLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		
		scoreGeneralAboveText=(TextView)findViewById(R.id.tv_score_general_above);
		scoreGeneralUnderLayout = (LinearLayout) findViewById(R.id.ll_score_general_under);
		scoreGeneralChaText = (TextView) findViewById(R.id.tv_score_general_cha);
		scoreGeneralComplaintsText = (TextView) findViewById(R.id.tv_score_general_complaints);
		callCircleChart = (CircleChart02ViewCall) findViewById(R.id.circle_view_call);
		trafficCircleChart = (CircleChart02ViewTraffic) findViewById(R.id.circle_view_traffic);
		// Both score circles are put into chart type 2 before any score is set on them.
		callCircleChart.setChartType(2);
		trafficCircleChart.setChartType(2);
		signal2gLayout = (LinearLayout) findViewById(R.id.ll_signal_2g);
		signal3gLayout = (LinearLayout) findViewById(R.id.ll_signal_3g);
		signal4gLayout = (LinearLayout) findViewById(R.id.ll_signal_4g);
		signal234gLayout = (LinearLayout) findViewById(R.id.ll_signal_234g);
		bottomScore2gLayout = (LinearLayout) findViewById(R.id.ll_bottom_score_2G);
		bottomScore3gLayout = (LinearLayout) findViewById(R.id.ll_bottom_score_3G);
		bottomScore4gLayout = (LinearLayout) findViewById(R.id.ll_bottom_score_4G);
		rxlevLayout = (LinearLayout) findViewById(R.id.ll_rxlev);
		rxqualLayout = (LinearLayout) findViewById(R.id.ll_rxqual);
		rscpLayout = (LinearLayout) findViewById(R.id.ll_rscp);
		ecioLayout = (LinearLayout) findViewById(R.id.ll_ecio);
		rsrpLayout = (LinearLayout) findViewById(R.id.ll_rsrp);
		sinrLayout = (LinearLayout) findViewById(R.id.ll_sinr);
		
		sideRxlevLayout = (LinearLayout) findViewById(R.id.ll_side_rxlev);
		sideRxqualLayout = (LinearLayout) findViewById(R.id.ll_side_rxqual);
		sideRscpLayout = (LinearLayout) findViewById(R.id.ll_side_rscp);
		sideEcioLayout = (LinearLayout) findViewById(R.id.ll_side_ecio);
		sideRsrpLayout = (LinearLayout) findViewById(R.id.ll_side_rsrp);
		sideSinrLayout = (LinearLayout) findViewById(R.id.ll_side_sinr);
		
		rxlevChartLayout = (LinearLayout) findViewById(R.id.ll_rxlev_chart);
		rxqualChartLayout = (LinearLayout) findViewById(R.id.ll_rxqual_chart);
		rscpChartLayout = (LinearLayout) findViewById(R.id.ll_rscp_chart);
		ecioChartLayout = (LinearLayout) findViewById(R.id.ll_ecio_chart);
		rsrpChartLayout = (LinearLayout) findViewById(R.id.ll_rsrp_chart);
		sinrChartLayout = (LinearLayout) findViewById(R.id.ll_sinr_chart);
		chart234gLayout = (LinearLayout) findViewById(R.id.ll_234G_chart);
		titleOneText = (TextView) findViewById(R.id.tv_title_one);
		titleTwoText = (TextView) findViewById(R.id.tv_title_tow);
		resubmitLayout = (LinearLayout) findViewById(R.id.ll_btn_again_submit);
		resubmitButton = (Button)findViewById(R.id.btn_again_submit);
		resubmitLayout.setOnClickListener(this);
		resubmitButton.setOnClickListener(this);
		
		orderNoText = (TextView) findViewById(R.id.tv_complain_orderno);
		orderStatusText = (TextView) findViewById(R.id.tv_complain_orderno_status);
		// The order status line starts hidden. showComplainInfo still writes text to it but never
		// makes it visible.
		orderStatusText.setVisibility(View.GONE);
		complainTimeText = (TextView) findViewById(R.id.tv_complain_time);
		complainTypeText = (TextView) findViewById(R.id.tv_complain_type);
		problemTypeText = (TextView) findViewById(R.id.tv_complain_problem_type);
		environmentText = (TextView) findViewById(R.id.tv_complain_envin);
		addressText = (TextView) findViewById(R.id.tv_complain_addrss);
		supplementText = (TextView) findViewById(R.id.tv_complain_supplement);
		scenarioText = (TextView) findViewById(R.id.tv_complain_scenario);
		legendInfoLayout = (LinearLayout) findViewById(R.id.ll_complain_legend_info);
		chartInfoLayout = (LinearLayout) findViewById(R.id.ll_complain_chart_info);
		pieInfoLayout = (LinearLayout) findViewById(R.id.ll_complain_pie_info);
		scoreGeneralLayout = (LinearLayout) findViewById(R.id.tv_complain_score_general);
		scoreText = (TextView) findViewById(R.id.tv_complain_score);
		complainLocationLayout = (LinearLayout) findViewById(R.id.ll_complain_location_btn);
		complainLocationLayout.setOnClickListener(this);
		scoreColumnarLayout = (FrameLayout) findViewById(R.id.ll_score_columnar);
		scoreColumnarTitleText = (TextView) findViewById(R.id.tv_score_columna_title);
		progressListView = (ListView) findViewById(R.id.lv_complain_progress);
		refreshImageView = (ImageView) findViewById(R.id.iv_refresh_progress_btn);
		refreshImageView.setOnClickListener(this);
		// This list is created here, so loadProgressList must not be called before initViews.
		progressItems = new ArrayList<CallDetailedBean>();
		
		progressSuccessLayout = (LinearLayout) findViewById(R.id.ll_complain_progress_success);
		failTextView = (TextView) findViewById(R.id.tv_complain_fail);
		
		callQualityLayout = (LinearLayout) findViewById(R.id.call_quality_info);
		trafficDataLayout = (LinearLayout) findViewById(R.id.traffic_data_info);
	
		callStartTimeText = (TextView) findViewById(R.id.tv_call_start_time);
		callEndTimeText = (TextView) findViewById(R.id.tv_call_end_time);
		callPhoneText = (TextView) findViewById(R.id.tv_call_phone);
		callTotalTimeText = (TextView) findViewById(R.id.tv_call_total_time);
		callLocationText = (TextView) findViewById(R.id.tv_call_location);
		callLocationButtonLayout = (LinearLayout) findViewById(R.id.ll_call_location_btn);
		callLocationButtonLayout.setOnClickListener(this);
		
		telephoneTitleText = (TextView) findViewById(R.id.tv_telphone_title);
		trafficStartTimeText = (TextView) findViewById(R.id.tv_traffic_start_time);
		trafficEndTimeText = (TextView) findViewById(R.id.tv_traffic_end_time);
		trafficAvgText = (TextView) findViewById(R.id.tv_traffic_avg);
		trafficSpeedText = (TextView) findViewById(R.id.tv_traffic_speek);
		trafficLengthText = (TextView) findViewById(R.id.tv_traffic_length);
		trafficSumText = (TextView) findViewById(R.id.tv_traffic_sum);
		trafficLocationText = (TextView) findViewById(R.id.tv_traffic_location);
		trafficLocationButtonLayout = (LinearLayout) findViewById(R.id.ll_traffic_location_btn);
		trafficLocationButtonLayout.setOnClickListener(this);
		basicTitleText=(TextView) findViewById(R.id.tv_basic_title);
		otherContentLayout = (LinearLayout) findViewById(R.id.ll_other_content);
		basicContentLayout = (LinearLayout) findViewById(R.id.ll_basic_content);
		otherMapLayout = (RelativeLayout) findViewById(R.id.ll_other_map);
		//语音和数据
		voiceMapLayout = (RelativeLayout) findViewById(R.id.ll_yuyin_map);
		dataMapLayout = (RelativeLayout) findViewById(R.id.ll_shuju_map);
		// The three map panels all go to openMap through onClick.
		otherMapLayout.setOnClickListener(this);
		voiceMapLayout.setOnClickListener(this);
		dataMapLayout.setOnClickListener(this);
	}
	
	public void initChartViews() {
		// Binds the curve-chart views and sizes them. It runs before initViews and reads only
		// views that it looks up itself.
		windowManager = (WindowManager)getSystemService(WINDOW_SERVICE);
		trafficMaxText = (TextView) findViewById(R.id.tv_trafficmax);
		trafficMainText = (TextView) findViewById(R.id.tv_trafficmai);
		trafficLegendLayout = (LinearLayout) findViewById(R.id.ll_traffic_legend);
		signalTrafficTitleText = (TextView) findViewById(R.id.tv_signalScore_traffic_title);
		lineChartLeftView = (LineChart03View_left) findViewById(R.id.circle_view_left);
		lineChartCallLeftView = (LineChart03View_call_left) findViewById(R.id.circle_view_call_left);
		lineChartRightView = (LineChart03View_right) findViewById(R.id.circle_view_right);
		horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
		lineChartView = (LineChart03View) findViewById(R.id.lineChartView);
		lineChartView1 = (LineChart03View1) findViewById(R.id.lineChartView1);
		curveChartItems = new ArrayList<CurveChartBean>();
		curveChartItems.clear();
		String callId = complainInfo.getCallId();
		// The rows are loaded by the record's callId. An empty result leaves an empty curve.
		curveChartItems.addAll(dataManager.queryCurveChartsByCallId(callId));
		// For mobile-data records ("2"), each row's trafficSpeed string must parse as a float, or
		// Float.parseFloat throws.
		if ("2".equals(complainInfo.getComDataType())) {
			List<Float> listSpeed = new ArrayList<Float>();
			for (int i = 0; i < curveChartItems.size(); i++) {
				listSpeed.add(Float.parseFloat(curveChartItems.get(i).getTrafficSpeed()));
			}
			// With no curve rows the maximum is taken as 0. Speeds up to 20 get a fixed axis
			// maximum of 2000, and higher ones are
			// scaled by 100, so a maximum of 35.5 gives 3550.
			Float max = listSpeed.isEmpty() ? 0f : Collections.max(listSpeed);
			if (max<=20) {
				lineChartView1.setTrafficMax(2000);
			}else {
				lineChartView1.setTrafficMax(max*100);
			}
		}
		// comDataType must be a numeric string here, or Integer.parseInt throws.
		lineChartView1.setChartType(Integer.parseInt(complainInfo.getComDataType()));
		lineChartView1.setCurveBeans(curveChartItems);
		// Screen width in pixels, used to size the scrollable chart.
		int width = windowManager.getDefaultDisplay().getWidth();
		ViewGroup.LayoutParams params = lineChartView.getLayoutParams();
		if (complainInfo != null) {
			// Call records ("1") hide every speed label and side axis and leave 90 px of margin.
			// At 200 or more rows, one pixel per row is added so the chart outgrows the screen and
			// the HorizontalScrollView scrolls. With a width of 1080, density 3 and 250 rows:
			// dipToPx(26) is 78, so the width is 1080 - 78 - 90 + 250 = 1162.
			if ("1".equals(complainInfo.getComDataType())) {
				trafficMaxText.setVisibility(View.GONE);
				trafficMainText.setVisibility(View.GONE);
				trafficLegendLayout.setVisibility(View.GONE);
				lineChartRightView.setVisibility(View.GONE);
				lineChartLeftView.setVisibility(View.GONE);
				lineChartCallLeftView.setVisibility(View.GONE);
				signalTrafficTitleText.setText("信号评分曲线图");
				horizontalScrollView.setPadding(70, 0, 70, 0);
				if (curveChartItems.size()>= 200) {
					params.width = width - dipToPx(this, 26) - 90+ curveChartItems.size();
				}else{
					params.width = width - dipToPx(this, 26) - 90;
				}
			} else if ("2".equals(complainInfo.getComDataType())) {
				trafficLegendLayout.setVisibility(View.VISIBLE);
				lineChartLeftView.setVisibility(View.GONE);
				lineChartCallLeftView.setVisibility(View.GONE);
				signalTrafficTitleText.setText("信号评分和网速曲线图");
				String trafficPeakStr = complainInfo.getTrafficPeak();
				// A missing peak counts as 0, which falls into the 20 branch.
				Double trafficPeak = (trafficPeakStr == null || "".equals(trafficPeakStr)) ? 0.0 : Double.parseDouble(trafficPeakStr);
				DecimalFormat format = new DecimalFormat("0");
				// Peaks up to 20 label the axis "20.0(KB/s)". Larger peaks are rounded to tens
				// through (peak + 5) / 10, with DecimalFormat "0" rounding half-even. A peak of
				// 137 gives 14.2, then "14", then 140, shown as "140.0(KB/s)". A peak of 2000
				// gives 200.5, which rounds to "200", then 2000, shown as "2.0(MB/s)".
				if (trafficPeak <= 20) {
					Double max = 20.0;
					trafficMaxText.setText(formatSpeedOneDecimal(Double.parseDouble(""+ max)));
				} else {
					String format1 = format.format((trafficPeak + 5) / 10);
					trafficMaxText.setText(formatSpeedOneDecimal(Integer.parseInt(format1) * 10));
				}
				
				horizontalScrollView.setPadding(70, 0, 70, 0);
				if (curveChartItems.size()>= 200) {
					params.width = width - dipToPx(this, 26) - 160+ curveChartItems.size();
				}else{
					params.width = width - dipToPx(this, 26) - 160;
				}
			}
			// Both line charts share this one params object, so they always get the same width and
			// the same 200dp height.
			params.height = dipToPx(this, 200);
			lineChartView.setLayoutParams(params);
			lineChartView1.setLayoutParams(params);
			// Turns off the edge glow when the chart is scrolled past its ends.
			horizontalScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
	}
	
	public void updateDetailByType(){
		if (complainInfo != null) {
			// A proStatus of "2" shows the first title, the resubmit button and the failure text.
			// Any other value, null included, shows the progress block instead. buildComplainJson
			// stores "2" on every resubmission.
			if(!"2".equals(complainInfo.getProStatus())){
				titleTwoText.setVisibility(View.VISIBLE);
				titleOneText.setVisibility(View.GONE);
				resubmitLayout.setVisibility(View.GONE);
				progressSuccessLayout.setVisibility(View.VISIBLE);
				failTextView.setVisibility(View.GONE);
			} else {
				titleTwoText.setVisibility(View.GONE);
				titleOneText.setVisibility(View.VISIBLE);
				resubmitLayout.setVisibility(View.VISIBLE);
				progressSuccessLayout.setVisibility(View.GONE);
				failTextView.setVisibility(View.VISIBLE);
			}
			// comDataType "1" is a call, "2" is mobile data and "3" is other. Any other value
			// leaves both content blocks as the layout set them.
			if ("1".equals(complainInfo.getComDataType())) {
				basicTitleText.setText("通话质量基本信息");
				callQualityLayout.setVisibility(View.VISIBLE);
				trafficDataLayout.setVisibility(View.GONE);
				showCallInfo(complainInfo);
				// The average score comes back as a decimal string or null. null becomes "0", and
				// the cast truncates, so "73.8" draws 73.
				String avgScore = dataManager.getAvgSignalScore(complainInfo.getCallId());
				if (avgScore == null) {
					avgScore = "0";
				}
				// The circle is drawn in mode 1 here. showSignalCharts uses mode 2.
				callCircleChart.updateScore((int) Double.parseDouble(avgScore), 1);
				callCircleChart.setVisibility(View.VISIBLE);
				trafficCircleChart.setVisibility(View.GONE);
				otherContentLayout.setVisibility(View.GONE);
				basicContentLayout.setVisibility(View.VISIBLE);
			} else if ("2".equals(complainInfo.getComDataType())) {
				basicTitleText.setText("移动数据基本信息");
				callQualityLayout.setVisibility(View.GONE);
				trafficDataLayout.setVisibility(View.VISIBLE);
				showTrafficInfo(complainInfo);
				// Data records average over the moving-score rows rather than the call-score rows.
				String avgScore = dataManager.getAvgSignalScoreMoving(complainInfo.getCallId());
				if (avgScore == null) {
					avgScore = "0";
				}
				trafficCircleChart.updateScore((int) Double.parseDouble(avgScore), 1);
				callCircleChart.setVisibility(View.GONE);
				trafficCircleChart.setVisibility(View.VISIBLE);
				otherContentLayout.setVisibility(View.GONE);
				basicContentLayout.setVisibility(View.VISIBLE);
			} else if ("3".equals(complainInfo.getComDataType())) {
				basicTitleText.setText("问题投诉基本信息");
				otherContentLayout.setVisibility(View.VISIBLE);
				basicContentLayout.setVisibility(View.GONE);
				showComplainInfo(complainInfo);
			}
			// The signal breakdown is filled for every type, before the status check below can
			// hide the chart panels.
			showSignalDistribution(complainInfo);
			// A comStatus of "0" marks a record with no chart data. initChartViews was skipped for
			// it in onCreate, so these panels are hidden.
			if ("0".equals(complainInfo.getComStatus())) {
				legendInfoLayout.setVisibility(View.GONE);
				chartInfoLayout.setVisibility(View.GONE);
				pieInfoLayout.setVisibility(View.GONE);
				
			}
		}
	}
	
	
	
	public void showCallInfo(ComplaInfoBean comInfo){
		// Times are stored as epoch-millisecond strings. Null or empty values show "--".
		if (comInfo.getStartTime() != null && !"".equals(comInfo.getStartTime())) {
			callStartTimeText.setText(formatTime(comInfo.getStartTime()));
		} else {
			callStartTimeText.setText("--");
		}
		if (comInfo.getEndTime() != null && !"".equals(comInfo.getEndTime())) {
			callEndTimeText.setText(formatTime(comInfo.getEndTime()));
		} else {
			callEndTimeText.setText("--");
		}
		if (!"".equals(comInfo.getInOutBoundNumber())&& comInfo.getInOutBoundNumber() != null) {
			callPhoneText.setText(comInfo.getInOutBoundNumber());
		} else {
			callPhoneText.setText("--");
		}
		// Duration is shown as it is stored, with a seconds suffix.
		if (comInfo.getDuration() != null && !"".equals(comInfo.getDuration())) {
			callTotalTimeText.setText(String.valueOf(comInfo.getDuration())+ "(s)");
		} else {
			callTotalTimeText.setText("--");
		}
		// Location falls back in three steps: the address text, then "无" when longitude is "0.0"
		// or the literal string "null", then "longitude, latitude".
		if (comInfo.getAddress() != null && !"".equals(comInfo.getAddress())) {
			callLocationText.setText(comInfo.getAddress());
		} else if ("0.0".equals(comInfo.getLongitude())|| "null".equals(comInfo.getLongitude())) {
			callLocationText.setText("无");
		} else {
			callLocationText.setText(comInfo.getLongitude() + ", "+ comInfo.getLatitude());
		}
		// Only these four quality labels change the summary line. Any other value leaves it
		// unchanged. The lower layout is hidden in every branch.
		if (comInfo.getCallQuality() != null&& !"".equals(comInfo.getCallQuality())) {
			if ("很差".equals(comInfo.getCallQuality())) {
				scoreGeneralAboveText.setText("本次数据信号很差");
				scoreGeneralChaText.setText("本次通话信号很差，建议");
				scoreGeneralComplaintsText.setText("投诉");
				scoreGeneralAboveText.setVisibility(View.VISIBLE);
				scoreGeneralUnderLayout.setVisibility(View.GONE);
			} else if ("一般".equals(comInfo.getCallQuality())) {
				scoreGeneralAboveText.setText("本次通话过程中，信号一般");
				scoreGeneralAboveText.setVisibility(View.VISIBLE);
				scoreGeneralUnderLayout.setVisibility(View.GONE);
			} else if ("好".equals(comInfo.getCallQuality())) {
				scoreGeneralAboveText.setText("本次通话过程中，信号好");
				scoreGeneralAboveText.setVisibility(View.VISIBLE);
				scoreGeneralUnderLayout.setVisibility(View.GONE);
			} else if ("非常好".equals(comInfo.getCallQuality())) {
				scoreGeneralAboveText.setText("本次通话过程中，信号非常好");
				scoreGeneralAboveText.setVisibility(View.VISIBLE);
				scoreGeneralUnderLayout.setVisibility(View.GONE);
			}
		}
		// "1" hides the other party's number and "2" shows it. Any other value keeps the current
		// visibility.
		if ("1".equals(comInfo.getCallInOrOut())) {
			telephoneTitleText.setVisibility(View.GONE);
			callPhoneText.setVisibility(View.GONE);
		} else if ("2".equals(comInfo.getCallInOrOut())) {
			telephoneTitleText.setVisibility(View.VISIBLE);
			callPhoneText.setVisibility(View.VISIBLE);
		}
	}
	
	public void showTrafficInfo(ComplaInfoBean comInfo) {
		if (comInfo.getStartTime() != null && !"".equals(comInfo.getStartTime())) {
			trafficStartTimeText.setText(formatTime(comInfo.getStartTime()));
		} else {
			trafficStartTimeText.setText("--");
		}
		if (comInfo.getEndTime() != null && !"".equals(comInfo.getEndTime())) {
			trafficEndTimeText.setText(formatTime(comInfo.getEndTime()));
		} else {
			trafficEndTimeText.setText("--");
		}
		// Average and peak are taken as KB/s. A non-empty value that is not numeric makes
		// Double.parseDouble throw.
		if (comInfo.getTrafficAvg() != null && !"".equals(comInfo.getTrafficAvg())) {
			trafficAvgText.setText(formatTrafficSpeed(Double.parseDouble(comInfo.getTrafficAvg())));
		} else {
			trafficAvgText.setText("--");
		}
		if (comInfo.getTrafficPeak() != null && !"".equals(comInfo.getTrafficPeak())) {
			trafficSpeedText.setText(formatTrafficSpeed(Double.parseDouble(comInfo.getTrafficPeak())));
		} else {
			trafficSpeedText.setText("--");
		}
		// Duration must be a whole number of seconds here, because Long.parseLong rejects a value
		// such as "12.5".
		if (comInfo.getDuration() != null && !"".equals(comInfo.getDuration())) {
			trafficLengthText.setText(formatDuration(Long.parseLong(comInfo.getDuration())));
		} else {
			trafficLengthText.setText("--");
		}
		if (comInfo.getTrafficSum() != null && !"".equals(comInfo.getTrafficSum())) {
			// A non-empty trafficSum must hold a numeric string, treated as KB.
			trafficSumText.setText(formatTraffic(Double.parseDouble(comInfo.getTrafficSum())));
		} else {
			trafficSumText.setText("--");
		}
		// Uses the same three-step location fallback as showCallInfo.
		if (comInfo.getAddress() != null && !"".equals(comInfo.getAddress())) {
			trafficLocationText.setText(comInfo.getAddress());
		} else if ("0.0".equals(comInfo.getLongitude())|| "null".equals(comInfo.getLongitude())) {
			trafficLocationText.setText("无");
		} else {
			trafficLocationText.setText(comInfo.getLongitude() + ", "+ comInfo.getLatitude());
		}
		// Same quality mapping as for calls, with data-specific wording.
		if (comInfo.getCallQuality() != null&& !"".equals(comInfo.getCallQuality())) {
			if ("很差".equals(comInfo.getCallQuality())) {
				scoreGeneralAboveText.setText("本次数据信号很差");
				scoreGeneralChaText.setText("本次数据信号很差，建议");
				scoreGeneralComplaintsText.setText("投诉");
				scoreGeneralAboveText.setVisibility(View.VISIBLE);
				scoreGeneralUnderLayout.setVisibility(View.GONE);
			} else if ("一般".equals(comInfo.getCallQuality())) {
				scoreGeneralAboveText.setText("本次数据信号一般");
				scoreGeneralAboveText.setVisibility(View.VISIBLE);
				scoreGeneralUnderLayout.setVisibility(View.GONE);
			} else if ("好".equals(comInfo.getCallQuality())) {
				scoreGeneralAboveText.setText("本次数据信号好");
				scoreGeneralAboveText.setVisibility(View.VISIBLE);
				scoreGeneralUnderLayout.setVisibility(View.GONE);
			} else if ("非常好".equals(comInfo.getCallQuality())) {
				scoreGeneralAboveText.setText("本次数据信号非常好");
				scoreGeneralAboveText.setVisibility(View.VISIBLE);
				scoreGeneralUnderLayout.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Redraws the score area. It hides the summary text, sets both circles in mode 2, repeats the
	 * title and progress switch from updateDetailByType, and adds the comparison charts. Each call
	 * appends two more chart views to scoreColumnarLayout.
	 */
	public void showSignalCharts() {
		if (complainInfo != null) {
			scoreGeneralLayout.setVisibility(View.VISIBLE);
			scoreGeneralAboveText.setVisibility(View.GONE);
			scoreGeneralUnderLayout.setVisibility(View.GONE);
			showComplainInfo(complainInfo);
			String avgScore = dataManager.getAvgSignalScore(complainInfo
					.getCallId());
			String avgMovingScore = dataManager
					.getAvgSignalScoreMoving(complainInfo.getCallId());
			// DecimalFormat "0" rounds half-even before parsing, so "72.5" draws 72 and "73.5"
			// draws 74.
			DecimalFormat format = new DecimalFormat("0");
			if (avgScore != null) {
				callCircleChart.updateScore(Integer.parseInt(format
						.format(Double.parseDouble(avgScore))), 2);
			} else {
				callCircleChart.updateScore(Integer.parseInt("0"), 2);
			}
			if (avgMovingScore != null) {
				trafficCircleChart.updateScore(Integer.parseInt(format
						.format(Double.parseDouble(avgMovingScore))), 2);
			} else {
				trafficCircleChart.updateScore(Integer.parseInt("0"), 2);
			}
			if (!"2".equals(complainInfo.getProStatus())) {
				titleTwoText.setVisibility(View.VISIBLE);
				titleOneText.setVisibility(View.GONE);
				resubmitLayout.setVisibility(View.GONE);
				progressSuccessLayout.setVisibility(View.VISIBLE);
				failTextView.setVisibility(View.GONE);
			} else {
				titleTwoText.setVisibility(View.GONE);
				titleOneText.setVisibility(View.VISIBLE);
				resubmitLayout.setVisibility(View.VISIBLE);
				progressSuccessLayout.setVisibility(View.GONE);
				failTextView.setVisibility(View.VISIBLE);
			}
			showSignalDistribution(complainInfo);
			
			// Hides the chart panels under the same condition that skips initChartViews in
			// onCreate.
			if ("0".equals(complainInfo.getComStatus()) || "1".equals(complainInfo.getSceneInfo())) {
				legendInfoLayout.setVisibility(View.GONE);
				chartInfoLayout.setVisibility(View.GONE);
				pieInfoLayout.setVisibility(View.GONE);
			}
			// The comparison charts are built only for call and data records that have chart data.
			// Max and min come from the score table that matches the type.
			if (!"0".equals(complainInfo.getComStatus()) && !"1".equals(complainInfo.getSceneInfo()) && !"3".equals(complainInfo.getComDataType())) {
				if ("1".equals(complainInfo.getComDataType())) {
					chartValueOne = dataManager.getMaxSignalScore(complainInfo.getCallId());
					chartValueTwo = dataManager.getMinSignalScore(complainInfo.getCallId());
				} else if ("2".equals(complainInfo.getComDataType())) {
					chartValueOne = dataManager.getMaxSignalScoreMoving(complainInfo.getCallId());
					chartValueTwo = dataManager.getMinSignalScoreMoving(complainInfo.getCallId());
				}
				// A missing max or min is sent to the charts as "0".
				if (chartValueOne == null) {
					chartValueOne = "0";
				}
				if (chartValueTwo == null) {
					chartValueTwo = "0";
				}
				// Both charts get the same max, min, peak, average and type. They are stacked in
				// the same frame at full size.
				SpeedMultiAxisChartView speedMultiAxisChartView = new SpeedMultiAxisChartView(this,chartValueOne, chartValueTwo,complainInfo.getTrafficPeak(),complainInfo.getTrafficAvg(),complainInfo.getComDataType());
				LatencyMultiAxisChartView latencyMultiAxisChartView = new LatencyMultiAxisChartView(this,chartValueOne, chartValueTwo,complainInfo.getTrafficPeak(),complainInfo.getTrafficAvg(),complainInfo.getComDataType());
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
				scoreColumnarLayout.addView(speedMultiAxisChartView, params);
				scoreColumnarLayout.addView(latencyMultiAxisChartView, params);
			}
		}
	}
	
	public void loadProgressList(ComplaInfoBean complainInfo) {
		// Clearing first keeps a reload from duplicating rows.
		progressItems.clear();
		// Progress rows are matched by the record's submission time, not by callId.
		fetchedProgressItems = dataManager.queryCallDetailedBySubTime(complainInfo.getSubTime());
		progressItems.addAll(fetchedProgressItems);
		// With no rows, no adapter is set, so the list stays empty and keeps its layout height.
		if (progressItems.size() > 0) {
			progressAdapter = new DealProgressAdapter(this, progressItems);
			progressListView.setAdapter(progressAdapter);
			// The height must be set after the adapter is attached, because setListViewHeight
			// measures the adapter's rows.
			setListViewHeight(progressListView);
		}
	}
	
	public void showComplainInfo(ComplaInfoBean comInfo){
			if (comInfo.getComOrderNo() != null && !"".equals(comInfo.getComOrderNo())) {
				orderNoText.setText(comInfo.getComOrderNo());
			} else {
				orderNoText.setText("--");
			}
			// The newest progress entry is taken to be the last row. Its description becomes the
			// status, and an empty list shows "提交失败".
			callDetailList=dataManager.queryCallDetailedBySubTime(comInfo.getSubTime());
			if (callDetailList != null) {
				if (callDetailList.size() > 0) {
					orderStatusText.setText(callDetailList.get(callDetailList.size()-1).getDealDesc());
				}else{
					orderStatusText.setText("提交失败");
				}
			}
			if (!"".equals(comInfo.getSubTime())) {
				// subTime is turned into a string and formatted as epoch milliseconds.
				complainTimeText.setText(formatTime(String.valueOf(comInfo.getSubTime())));
			} else {
				complainTimeText.setText("--");
			}
			// Besides the type label, this picks which circle chart is visible and the comparison
			// chart title. Type "3" leaves both circles and the title unchanged.
			if (!"".equals(comInfo.getComDataType())) {
				if ("1".equals(comInfo.getComDataType())) {
					complainTypeText.setText("语音");
					callCircleChart.setVisibility(View.VISIBLE);
					trafficCircleChart.setVisibility(View.GONE);
					scoreColumnarTitleText.setText("分数对比图");
				} else if ("2".equals(comInfo.getComDataType())) {
					complainTypeText.setText("移动数据");
					callCircleChart.setVisibility(View.GONE);
					trafficCircleChart.setVisibility(View.VISIBLE);
					scoreColumnarTitleText.setText("分数、网速对比图");
				} else if ("3".equals(comInfo.getComDataType())) {
					complainTypeText.setText("其他");
				}
			}
			if (!"".equals(comInfo.getProblemType())) {
				problemTypeText.setText(comInfo.getProblemType());
			} else {
				problemTypeText.setText("--");
			}
			if (!"".equals(comInfo.getEnvironment())) {
				environmentText.setText(comInfo.getEnvironment());
			} else {
				environmentText.setText("--");
			}
			if (comInfo.getAddress() != null && !"".equals(comInfo.getAddress())) {
				String address = comInfo.getAddress();
				// Doubled single quotes are collapsed before display, so "a''b" shows as "a'b".
				if (address.contains("''")) {
					String replace = address.replace("''", "'");
					addressText.setText(replace);
				} else {
					// An address containing a comma is read as two numbers "x,y", and text after a
					// second comma is dropped. A non-numeric part shows the address as it is.
					if (address.contains(",")) {
						String[] split = address.split(",");
						try {
							addressText.setText(Double.parseDouble(split[0])+ ", "+ Double.parseDouble(split[1]));
						} catch (NumberFormatException e) {
							addressText.setText(address);
						}
					} else {
						addressText.setText(comInfo.getAddress());
					}
				}
			} else if (comInfo.getLongitude() == null&& comInfo.getLatitude() == null) {
				addressText.setText("无");
			} else {
				addressText.setText(comInfo.getLongitude() + ", "+ comInfo.getLatitude());
			}
			if (!"".equals(comInfo.getSimpleDesc())) {
				supplementText.setText(comInfo.getSimpleDesc());
			} else {
				supplementText.setText("无");
			}
			if (!"".equals(comInfo.getSceneInfo())) {
				scenarioText.setText(comInfo.getSceneInfo());
			} else {
				scenarioText.setText("无");
			}
			// Each quality label gets a colour, from red for the worst to dark green for the best.
			// Unknown labels leave the text and colour unchanged.
			if (comInfo.getCallQuality() != null && !"".equals(comInfo.getCallQuality())) {
				if("很差".equals(comInfo.getCallQuality())){
					scoreText.setText("很差");
					scoreText.setTextColor(Color.RED);
				}else if("一般".equals(comInfo.getCallQuality())){
					scoreText.setText("一般");
					scoreText.setTextColor(Color.parseColor("#DADA65"));
				}else if("好".equals(comInfo.getCallQuality())){
					scoreText.setText("好");
					scoreText.setTextColor(Color.GREEN);
				}else if("非常好".equals(comInfo.getCallQuality())){
					scoreText.setText("非常好");
					scoreText.setTextColor(Color.parseColor("#28945E"));
				}
			}
	}
	
	/**
	 * Fills the network breakdown and the per-metric pie charts. Each count string is
	 * pipe-separated: three parts for callStandard (2G, 3G, 4G) and four for each metric. Every
	 * part must be an integer string. The sections run in order and later ones can override
	 * visibility set earlier. An all-zero or missing rsrpNum hides signal4gLayout even when
	 * callStandard has just shown it, and rscpNum and rxlevNum do the same for 3G and 2G.
	 */
	public void showSignalDistribution(ComplaInfoBean comInfo) {
		if (comInfo.getCallStandard() != null&& !"".equals(comInfo.getCallStandard())) {
			// The split needs at least three parts, or split[2] throws
			// ArrayIndexOutOfBoundsException.
			String[] split = comInfo.getCallStandard().split("\\|");
			if ("0".equals(split[0])&& "0".equals(split[1])&& "0".equals(split[2])) {
				signal234gLayout.setVisibility(View.GONE);
				signal2gLayout.setVisibility(View.GONE);
				signal3gLayout.setVisibility(View.GONE);
				signal4gLayout.setVisibility(View.GONE);
			} else {
				signal234gLayout.setVisibility(View.VISIBLE);
				// These six branches cover each mix of zero and non-zero counts except all three
				// non-zero. In that case the three layouts keep the visibility they had.
				if ("0".equals(split[0])&& "0".equals(split[1])&& !"0".equals(split[2])) {
					signal2gLayout.setVisibility(View.GONE);
					signal3gLayout.setVisibility(View.GONE);
					signal4gLayout.setVisibility(View.VISIBLE);
				} else if ("0".equals(split[0])&& !"0".equals(split[1])&& "0".equals(split[2])) {
					signal2gLayout.setVisibility(View.GONE);
					signal3gLayout.setVisibility(View.VISIBLE);
					signal4gLayout.setVisibility(View.GONE);
				} else if (!"0".equals(split[0])&& "0".equals(split[1])&& "0".equals(split[2])) {
					signal2gLayout.setVisibility(View.VISIBLE);
					signal3gLayout.setVisibility(View.GONE);
					signal4gLayout.setVisibility(View.GONE);
				} else if (!"0".equals(split[0])&& !"0".equals(split[1])&& "0".equals(split[2])) {
					signal2gLayout.setVisibility(View.VISIBLE);
					signal3gLayout.setVisibility(View.VISIBLE);
					signal4gLayout.setVisibility(View.GONE);
				} else if ("0".equals(split[0])&& !"0".equals(split[1])&& !"0".equals(split[2])) {
					signal2gLayout.setVisibility(View.GONE);
					signal3gLayout.setVisibility(View.VISIBLE);
					signal4gLayout.setVisibility(View.VISIBLE);
				} else if (!"0".equals(split[0])&& "0".equals(split[1])&& !"0".equals(split[2])) {
					signal2gLayout.setVisibility(View.VISIBLE);
					signal3gLayout.setVisibility(View.GONE);
					signal4gLayout.setVisibility(View.VISIBLE);
				}
				// The fourth slice is fixed at 0, so the inside pie only ever shows three parts.
				double[] values = new double[4];
				values[0] = Integer.parseInt(split[0]);
				values[1] = Integer.parseInt(split[1]);
				values[2] = Integer.parseInt(split[2]);
				values[3] = 0;
				PieChartInsideView insideView = new PieChartInsideView(this,values);
				
				int chartHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.3);
				RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
				params2.addRule(RelativeLayout.CENTER_IN_PARENT);
				// A new pie is added on every call. Calling this twice would stack two charts in
				// the same host.
				chart234gLayout.addView(insideView,params2);
			}
		} else {
			signal234gLayout.setVisibility(View.GONE);
			signal2gLayout.setVisibility(View.GONE);
			signal3gLayout.setVisibility(View.GONE);
			signal4gLayout.setVisibility(View.GONE);
		}
		if (comInfo.getRsrpNum() != null && !"".equals(comInfo.getRsrpNum())) {
			// Metric strings need four parts. All four being "0" counts as no data for that
			// metric.
			String[] split = comInfo.getRsrpNum().split("\\|");
			if ("0".equals(split[0]) && "0".equals(split[1])
					&& "0".equals(split[2]) && "0".equals(split[3])) {
				rsrpLayout.setVisibility(View.GONE);
				bottomScore4gLayout.setVisibility(View.GONE);
				signal4gLayout.setVisibility(View.GONE);
			} else {
				// With RSRP data present, its side panel is hidden and the 4G score row is shown.
				sideRsrpLayout.setVisibility(View.GONE);
				bottomScore4gLayout.setVisibility(View.VISIBLE);
				double[] values = new double[4];
				values[0] = Integer.parseInt(split[0]);
				values[1] = Integer.parseInt(split[1]);
				values[2] = Integer.parseInt(split[2]);
				values[3] = Integer.parseInt(split[3]);
				PieChartOutsideView insideView = new PieChartOutsideView(this,values);
				
				int chartHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.3);
				RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
				params2.addRule(RelativeLayout.CENTER_IN_PARENT);
				rsrpChartLayout.addView(insideView, params2);
			}
		}else {
			rsrpLayout.setVisibility(View.GONE);
			bottomScore4gLayout.setVisibility(View.GONE);
			signal4gLayout.setVisibility(View.GONE);
		}
		if (comInfo.getSinrNum() != null && !"".equals(comInfo.getSinrNum())) {
			String[] split = comInfo.getSinrNum().split("\\|");
			if ("0".equals(split[0]) && "0".equals(split[1])
					&& "0".equals(split[2]) && "0".equals(split[3])) {
				sinrLayout.setVisibility(View.GONE);
				bottomScore4gLayout.setVisibility(View.GONE);
				// When SINR has no data, the RSRP side panel is shown again, even if the RSRP
				// section above has just hidden it.
				sideRsrpLayout.setVisibility(View.VISIBLE);
			} else {
				sideSinrLayout.setVisibility(View.GONE);
				sideRsrpLayout.setVisibility(View.GONE);
				bottomScore4gLayout.setVisibility(View.VISIBLE);
				double[] values = new double[4];
				values[0] = Integer.parseInt(split[0]);
				values[1] = Integer.parseInt(split[1]);
				values[2] = Integer.parseInt(split[2]);
				values[3] = Integer.parseInt(split[3]);
				PieChartOutsideView insideView = new PieChartOutsideView(this,values);
				
				int chartHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.3);
				RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
				params2.addRule(RelativeLayout.CENTER_IN_PARENT);
				sinrChartLayout.addView(insideView, params2);
			}
		} else {
			sinrLayout.setVisibility(View.GONE);
			bottomScore4gLayout.setVisibility(View.GONE);
			sideRsrpLayout.setVisibility(View.VISIBLE);
		}

		// The 3G section mirrors the 4G one: RSCP controls signal3gLayout, and ECIO re-shows the
		// RSCP side panel when it has no data.
		if (comInfo.getRscpNum() != null && !"".equals(comInfo.getRscpNum())) {
			String[] split = comInfo.getRscpNum().split("\\|");
			if ("0".equals(split[0]) && "0".equals(split[1])
					&& "0".equals(split[2]) && "0".equals(split[3])) {
				rscpLayout.setVisibility(View.GONE);
				bottomScore3gLayout.setVisibility(View.GONE);
				signal3gLayout.setVisibility(View.GONE);
			} else {
				sideRscpLayout.setVisibility(View.GONE);
				bottomScore3gLayout.setVisibility(View.VISIBLE);
				double[] values = new double[4];
				values[0] = Integer.parseInt(split[0]);
				values[1] = Integer.parseInt(split[1]);
				values[2] = Integer.parseInt(split[2]);
				values[3] = Integer.parseInt(split[3]);
				PieChartOutsideView insideView = new PieChartOutsideView(this,values);
				
				int chartHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.3);
				RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
				params2.addRule(RelativeLayout.CENTER_IN_PARENT);
				rscpChartLayout.addView(insideView, params2);
			}
		} else {
			rscpLayout.setVisibility(View.GONE);
			bottomScore3gLayout.setVisibility(View.GONE);
			signal3gLayout.setVisibility(View.GONE);
		}

		if (comInfo.getEcioNum() != null && !"".equals(comInfo.getEcioNum())) {
			String[] split = comInfo.getEcioNum().split("\\|");
			if ("0".equals(split[0]) && "0".equals(split[1])
					&& "0".equals(split[2]) && "0".equals(split[3])) {
				ecioLayout.setVisibility(View.GONE);
				bottomScore3gLayout.setVisibility(View.GONE);
				sideRscpLayout.setVisibility(View.VISIBLE);
			} else {
				sideEcioLayout.setVisibility(View.GONE);
				sideRscpLayout.setVisibility(View.GONE);
				bottomScore3gLayout.setVisibility(View.VISIBLE);
				double[] values = new double[4];
				values[0] = Integer.parseInt(split[0]);
				values[1] = Integer.parseInt(split[1]);
				values[2] = Integer.parseInt(split[2]);
				values[3] = Integer.parseInt(split[3]);
				PieChartOutsideView insideView = new PieChartOutsideView(this,values);
				
				int chartHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.3);
				RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
				params2.addRule(RelativeLayout.CENTER_IN_PARENT);
				ecioChartLayout.addView(insideView, params2);
			}
		} else {
			ecioLayout.setVisibility(View.GONE);
			bottomScore3gLayout.setVisibility(View.GONE);
			sideRscpLayout.setVisibility(View.VISIBLE);
		}

		// RxLev controls only its own panel and signal2gLayout. It has no score row or side panel
		// to toggle.
		if (comInfo.getRxlevNum() != null && !"".equals(comInfo.getRxlevNum())) {
			String[] split = comInfo.getRxlevNum().split("\\|");
			if ("0".equals(split[0]) && "0".equals(split[1])
					&& "0".equals(split[2]) && "0".equals(split[3])) {
				rxlevLayout.setVisibility(View.GONE);
				signal2gLayout.setVisibility(View.GONE);
			} else {
				double[] values = new double[4];
				values[0] = Integer.parseInt(split[0]);
				values[1] = Integer.parseInt(split[1]);
				values[2] = Integer.parseInt(split[2]);
				values[3] = Integer.parseInt(split[3]);
				PieChartOutsideView insideView = new PieChartOutsideView(this,values);
				
				int chartHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.3);
				RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
				params2.addRule(RelativeLayout.CENTER_IN_PARENT);
				rxlevChartLayout.addView(insideView, params2);
			}
		} else {
			rxlevLayout.setVisibility(View.GONE);
			signal2gLayout.setVisibility(View.GONE);
		}

	}
	
	@Override
	public void onClick(View v) {
		// Back just finishes the activity. Every other action is skipped when ClickThrottle
		// reports a rapid repeat click.
		switch (v.getId()) {
		case R.id.lin_back_btn:
			 finish();
			break;
		case R.id.btn_back:
			 finish();
			break;
			
		// Six different views open the same map screen.
		case R.id.ll_other_map:
			if(!ClickThrottle.isRapidClick()){
				openMap();
			}
			break;

		case R.id.ll_complain_location_btn:
			if(!ClickThrottle.isRapidClick()){
				openMap();
			}
			break;
		case R.id.btn_again_submit:
			if(!ClickThrottle.isRapidClick()){
				// The resubmit button always passes "2", which is the only status submitComplain
				// acts on.
				submitComplain("2");
			}
			break;
		case R.id.iv_refresh_progress_btn:
			if(!ClickThrottle.isRapidClick()){
				// The refresh icon spins in one-second turns around its centre and is made
				// unclickable before the request goes out. requestCallDetail resets both on its
				// offline path.
				if(NetworkUtils.isNetworkAvailable(this)){
					rotateInterpolator = new LinearInterpolator();
					refreshAnimation = new RotateAnimation(0.0f,360.0f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
					refreshAnimation.setDuration(1000);
					refreshAnimation.setRepeatCount(Animation.INFINITE);
					refreshAnimation.setInterpolator(rotateInterpolator);
					refreshImageView.startAnimation(refreshAnimation);
					refreshImageView.setClickable(false);
					requestCallDetail();
				}else{
					Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.ll_yuyin_map:
			if(!ClickThrottle.isRapidClick()){
				openMap();
			}
			break;

		case R.id.ll_call_location_btn:
			if(!ClickThrottle.isRapidClick()){
				openMap();
			}
			break;
		case R.id.ll_shuju_map:
			if(!ClickThrottle.isRapidClick()){
				openMap();
			}
			break;
		case R.id.ll_traffic_location_btn:
			if(!ClickThrottle.isRapidClick()){
				openMap();
			}
			break;
		}
	}
	
	public void submitComplain(String complainStatus) {
		// Only status "2" with a loaded record triggers an upload. Without a network it only shows
		// a toast.
		if ("2".equals(complainStatus)&& complainInfo != null && !"".equals(complainInfo)) {
			if (NetworkUtils.isNetworkAvailable(this)) {
				uploadComplain(complainInfo);
			} else {
				Toast.makeText(this, "请检查网络重新提交", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	public void uploadComplain(ComplaInfoBean complaInfoBean) {
		// The dialog cannot be dismissed by touch or by the back key, so the user waits for the
		// request to finish.
		loadingDialog = LoadingDialog2.create(this);
		loadingDialog.show();
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setCancelable(false);
		// Device basic info is posted as its own request before the complaint, and its reply goes
		// to a separate callback.
		uploadBasicInfo();
		// Building the JSON also stamps subTime and saves the changed record locally before
		// anything is sent.
		String buildComplainJson = buildComplainJson(complaInfoBean);
		String compressString = null;
		try {
			// Double quotes become single quotes, the "Complaints_addInfo:" prefix is added, and
			// the whole string is gzip-compressed by NetworkUtils for the "json_gzip" form field.
			compressString = NetworkUtils.compressString("Complaints_addInfo:"
					+ buildComplainJson.replaceAll("\"", "'"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The callback receives the same bean that buildComplainJson has just changed.
		RequestHelper.getInstance().postForm(this, "json_gzip",compressString,new ComplainSubmitCallback(this,complaInfoBean));
	}
	
	public void uploadBasicInfo() {
		// Builds one BasicBean from this context and sends it as a one-item JSON list.
		SignalCollector callAndTrafficListener = new SignalCollector();
		BasicBean buildBasicBean = callAndTrafficListener.buildBasicBean(this);
		List<BasicBean> items = new ArrayList<BasicBean>();
		items.add(buildBasicBean);
		if (items.size() > 0) {
			String basicInfoStr = new JsonHelper().toJson2(items);
			// This request is sent uncompressed under the "json" field with the
			// "basicinfo_addBasicin:" prefix.
			RequestHelper.getInstance().postForm(DetailedInfoComplainActivity.this, "json","basicinfo_addBasicin:" + basicInfoStr.replaceAll("\"", "'"),new SilentCallback2(this));
		}
	}
	
	/**
	 * Changes the bean in place and persists it. The fresh subTime is stored both in the bean and
	 * in this activity's field.
	 */
	public String buildComplainJson(ComplaInfoBean complaInfoBean) {
		subTime = System.currentTimeMillis();
		complaInfoBean.setSubTime(subTime); 
		// A coordinate of "0.0" is replaced with the app's last known value, converted to a
		// string.
		if ("0.0".equals(complaInfoBean.getLongitude())) {
			complaInfoBean.setLongitude(AppDateApplication.longitude + "");
		}
		if ("0.0".equals(complaInfoBean.getLatitude())) {
			complaInfoBean.setLatitude(AppDateApplication.latitude + "");
		}
		// Idle radio samples recorded for this callId go along with the complaint.
		complaInfoBean.setIdleRadioBeans(dataManager.getRadioInfoByCallId(complaInfoBean.getCallId()));
		// An empty city code is filled from the application-wide value.
		if ("".equals(complaInfoBean.getCityCode())) {
			complaInfoBean.setCityCode(AppDateApplication.cityCode);
		} else {
			complaInfoBean.setCityCode(complaInfoBean.getCityCode());
		}
		complaInfoBean.setApp_version(appVersion);
		complaInfoBean.setOs_type("Android");
		complaInfoBean.setOs_version(Build.VERSION.RELEASE);
		complaInfoBean.setImei(complaInfoBean.getImei());
		complaInfoBean.setImsi(complaInfoBean.getImsi());
		// The subscriber number comes from the "phone" entry in "config" preferences, defaulting
		// to empty.
		complaInfoBean.setMsisdn(configPrefs.getString("phone", ""));
		// startTime must be a numeric epoch-millisecond string, or Long.parseLong throws.
		complaInfoBean.setUserCallTime(Long.parseLong(complaInfoBean.getStartTime()));
		complaInfoBean.setCallScore(complaInfoBean.getCallScore());
		complaInfoBean.setSceneInfo(complaInfoBean.getSceneInfo());
		// These statuses are saved before the upload. Reopening the record before any other update
		// therefore shows the resubmit view, because updateDetailByType checks proStatus "2".
		complaInfoBean.setProStatus("2");
		complaInfoBean.setDealState("1");
		complaInfoBean.setComplaintStatus("3");
		// Maps the operator name to vendor codes "1", "2" and "3". Any other name leaves
		// dataVendor as it was.
		String mobileNumber = AppDateApplication.getOperatorName(this);
		if ("中国移动".equals(mobileNumber)) {
			complaInfoBean.setDataVendor("1");
		} else if ("中国联通".equals(mobileNumber)) {
			complaInfoBean.setDataVendor("2");
		} else if ("中国电信".equals(mobileNumber)) {
			complaInfoBean.setDataVendor("3");
		}
		//保存问题详情信息数据库
		dataManager.updateCallSummary(complaInfoBean);
		// The saved bean keeps its readable field names. Only the JSON string is renamed.
		return encodeFieldNames(complaInfoBean);
	}
	
	/**
	 * Records a "已提交" progress step for the last submission. It must run after buildComplainJson
	 * has set subTime.
	 */
	public void saveCallDetail(){
		CallDetailedBean callDetailsBean = new CallDetailedBean();
		callDetailsBean.setSubTime(subTime);
		callDetailsBean.setDealState("1");
		callDetailsBean.setDealTime(System.currentTimeMillis()+"");
		callDetailsBean.setDealDesc("已提交");
		// A step is inserted only when no deal-state "1" row exists for this subTime yet, so
		// repeated calls add only one row.
		boolean judgeIsFinishCallsDetailedOrNo = dataManager.queryFinishedCallDetailed(subTime,"1").size()==0;
		if(judgeIsFinishCallsDetailedOrNo){
			//保存投诉流程：已提交
			dataManager.insertCallDetailed(callDetailsBean);
		}
	}
	
	public String encodeFieldNames(ComplaInfoBean complaInfoBean) {
		JsonHelper jsonHelper = new JsonHelper();
		// Serialises the whole bean, including its idle radio list, before the key renaming below.
		String json = jsonHelper.toJson2(complaInfoBean);
		// 字符串值先换成序号，只改字段名
		List<String> values = new ArrayList<String>();
		// Takes the string values out into the list and puts placeholders in their place, so the
		// renames below cannot change the text of any value.
		json = JsonHelper.swapJsonValues(json, values, false);
		// Each call is a plain substring replacement over the field names (string values are set
		// aside above). A name that contains another name must therefore be rewritten before the shorter
		// one. For example, comDataType becomes dt76 before dataType is reached, ltelac and gsmlac
		// become codes before lac, and avgrsrp before rsrp. Moving a line up or down changes what
		// the server receives.
		json = json.replace("comStatus", "cs52");
		json = json.replace("callId", "cai2");
		json = json.replace("subTime", "st3");
		json = json.replace("address", "a4");
		json = json.replace("problemType", "pt5");
		json = json.replace("simpleDesc", "sd6");
		json = json.replace("imei", "i7");
		json = json.replace("imsi", "i8");
		json = json.replace("msisdn", "m9");
		json = json.replace("comDataType", "dt76");
		json = json.replace("callScore", "cs91");
		json = json.replace("avgrsrp", "agr92");
		json = json.replace("avgsinr", "ags93");
		json = json.replace("avgrscp", "agr94");
		json = json.replace("avgecno", "age95");
		json = json.replace("avgrxlev", "agr96");
		json = json.replace("sceneInfo", "si98");
		json = json.replace("neworkmode", "nm100");
		json = json.replace("dataVendor", "dv97");
		json = json.replace("ltelac", "lte16");
		json = json.replace("lteci", "lte17");
		json = json.replace("wcdmalac", "wcdma16");
		json = json.replace("wcdmaci", "wcdma17");
		json = json.replace("gsmlac", "gsm16");
		json = json.replace("gsmci", "gsm17");
		json = json.replace("remark", "cm101");
		json = json.replace("inOutBoundNumber", "ibn75");
		json = json.replace("trafficPeak", "tp77");
		json = json.replace("trafficMin", "tm78");
		json = json.replace("trafficAvg", "ta79");
		json = json.replace("trafficSum", "ts80");
		json = json.replace("trafficCycle", "tc81");
		json = json.replace("dealState", "ds69");
		json = json.replace("cityCode", "cc70");
		json = json.replace("tac", "t42");
		json = json.replace("pci", "p45");
		json = json.replace("duration", "d60");
		json = json.replace("callQuality", "cq61");
		json = json.replace("endTime", "et62");
		json = json.replace("environment", "e63");
		json = json.replace("remark", "r64");
		json = json.replace("startTime", "st66");
		json = json.replace("rxlevNum", "rs53");
		json = json.replace("rxqualNum", "rs54");
		json = json.replace("rscpNum", "rs55");
		json = json.replace("ecioNum", "es56");
		json = json.replace("rsrpNum", "rs57");
		json = json.replace("sinrNum", "ss58");
		json = json.replace("userCallTime", "uct51");
		json = json.replace("idleRadioBeans", "ia10");
		json = json.replace("reportTime", "rt12");
		json = json.replace("collectTime", "ct13");
		json = json.replace("mcc", "m14");
		json = json.replace("mnc", "m15");
		// This runs after ltelac, wcdmalac and gsmlac, so it only catches keys still named lac,
		// such as those in the idle radio entries.
		json = json.replace("lac", "l16");
		json = json.replace("ci", "c17");
		json = json.replace("dlFrequency", "df18");
		json = json.replace("networkMode", "nm21");
		json = json.replace("phoneState", "ps22");
		json = json.replace("longitude", "l23");
		json = json.replace("latitude", "l24");
		json = json.replace("rssi", "r27");
		json = json.replace("timeZone", "tz28");
		json = json.replace("psc", "p29");
		json = json.replace("isValidRadio", "ir30");
		json = json.replace("isValidLocation", "il31");
		json = json.replace("scramblingCode", "sc32");
		// The bare radio metric names (rscp, rxlev, rsrp and so on) come after their avg and Num
		// forms, which have already been rewritten.
		json = json.replace("rscp", "r19");
		json = json.replace("ecno", "e20");
		json = json.replace("ul", "ul");
		json = json.replace("dl", "dl");
		json = json.replace("bcch", "b37");
		json = json.replace("bsic", "b38");
		json = json.replace("rxlev", "r39");
		json = json.replace("rxqual", "r40");
		json = json.replace("bler", "b41");
		json = json.replace("rsrp", "r46");
		json = json.replace("sinr", "s47");
		json = json.replace("enodeBid", "eb48");
		json = json.replace("lteCi", "lc49");
		json = json.replace("cellId", "cfi50");
		json = json.replace("callStandard", "cs74");
		json = json.replace("os_version", "ov25");
		json = json.replace("app_version", "av26");
		json = json.replace("os_type", "ot27");
		json = json.replace("trafficSpeed", "ts51");
		json = json.replace("trafficModel", "tm52");
		// This runs after comDataType has become dt76, so only a plain dataType key is left to
		// match.
		json = json.replace("dataType", "dt53");
		json = json.replace("bid", "b54");
		json = json.replace("nid", "n55");
		json = json.replace("sid", "s56");
		json = json.replace("cdmaDbm", "cd57");
		json = json.replace("cdmaEcio", "ce58");
		json = json.replace("evdoDbm", "ed59");
		json = json.replace("evdoEcio", "ee60");
		json = json.replace("evdoSnr", "es61");
		json = json.replace("dataOperator", "do62");
		json = json.replace("signalScore", "ss63");
		// Puts the saved string values back into their placeholders, using the same list in the
		// same order as the earlier swap.
		json = JsonHelper.swapJsonValues(json, values, true);
		return json;
	}
	
	public void requestCallDetail() {
		// Without a network, the spinning refresh icon is stopped and made clickable again right
		// away. With a network and no record, nothing is sent.
		if (NetworkUtils.isNetworkAvailable(this)) {
			if (complainInfo != null) {
				String buildOrderJson = buildCallDetailJson(complainInfo);
				// The progress query is sent under the "json" field with the "call_detailed:"
				// prefix. Its reply is handled by CallRecordsCallback.
				RequestHelper.getInstance().postForm(DetailedInfoComplainActivity.this,"json","call_detailed:"+ buildOrderJson.replaceAll("\"","'"),new CallRecordsCallback(this));
			}
		} else {
			refreshImageView.clearAnimation();
			refreshImageView.setClickable(true);
		}
	}
	
	public void openMap() {
		if (complainInfo != null && !"".equals(complainInfo)) {
			// Both coordinates must be non-null. The map screen receives the whole record under
			// "info" and "0" under "logoItem".
			if (complainInfo.getLongitude() != null && complainInfo.getLatitude() != null) {
				Intent intent = new Intent(DetailedInfoComplainActivity.this,MapActivity.class);
				intent.putExtra("logoItem", "0");
				Bundle bundle = new Bundle();
				bundle.putSerializable("info", complainInfo);
				intent.putExtras(bundle);
				startActivity(intent);
			}else{
				Toast.makeText(DetailedInfoComplainActivity.this, "当前的通话信息没有地理位置。", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	public String buildCallDetailJson(ComplaInfoBean complainInfo) {
		OrderBean orderBean = new OrderBean();
		// IMEI and IMSI come from TelephonyManager, which needs the phone-state permission and may
		// return null on some devices.
		orderBean.setImei(telephonyManager.getDeviceId());
		orderBean.setImsi(telephonyManager.getSubscriberId());
		orderBean.setMsisdn(configPrefs.getString("phone", ""));
		orderBean.setSubTime(complainInfo.getSubTime());
		orderBean.setProStatus(complainInfo.getProStatus());
		orderBean.setDealState(complainInfo.getDealState());
		List<OrderBean> items = new ArrayList<OrderBean>();
		items.add(orderBean);
		JsonHelper jsonHelper = new JsonHelper();
		String comStr = jsonHelper.toJson2(items);
		System.out.println("==comStr==11=:"+comStr);
		// Renames the keys with the same short codes that encodeFieldNames uses for these fields,
		// plus ps10 for proStatus. Values are not protected here, so a value that contains a key
		// name would also be rewritten.
		comStr = comStr.replace("imei", "i7");
		comStr = comStr.replace("imsi", "i8");
		comStr = comStr.replace("msisdn", "m9");
		comStr = comStr.replace("subTime", "st3");
		comStr = comStr.replace("proStatus", "ps10");
		comStr = comStr.replace("dealState", "ds69");
		System.out.println("==comStr==11111=:"+comStr);
		return comStr;
	}

	public static int dipToPx(Context ctx, float dip) {
		// Adding 0.5 before truncating rounds to the nearest pixel. 26 dp at density 2.75 is 71.5,
		// which becomes 72.
		return (int) (dip * ctx.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int pxToDip(Context ctx, float px) {
		// The inverse of dipToPx, with the same rounding: 72 px at density 2.75 gives 26.
		return (int) (px / ctx.getResources().getDisplayMetrics().density + 0.5f);
	}
	
	/**
	 * Converts seconds to whole minutes. Up to 60 shows "1分钟", and 150 s is 2.5, which rounds
	 * half-even to "2分钟". Longer times are also shown in minutes.
	 */
	public String formatDuration(double time) {
		System.out.println("timetime:" + time);
		String unit = null;
		DecimalFormat decimalFormat = new DecimalFormat("0");
		// Zero and negative values also fall into the up-to-60 branch and show "1分钟".
		if (time <= 60) {
			unit = "1分钟";
		} else {
			String format = decimalFormat.format(time / 60);
			unit = format + "分钟";
		}
		return unit;
	}
	
	public String formatTime(String time) {
		// Expects epoch milliseconds. It formats in the device's default time zone, and a
		// non-numeric string throws NumberFormatException.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("MM/dd HH:mm:ss");
		long temp = Long.valueOf(time);
		time = sDateFormat.format(new Date(temp));
		return time;
	}
	
	// 传入值以KB为单位
	public String formatTraffic(double traffic) {
		double kBOne = 1024;
		double mBOne = 1024 * 1024;
		double gBOne = 1024 * 1024 * 1024;
		String unit = null;
		// Each step up needs the value to be strictly greater than the threshold. 2048 KB shows
		// "2.00 MB", while exactly 1024 stays "1024.00 KB". Because the input is in KB, dividing
		// by 1024³ gives TB. String.format uses the default locale, so the decimal mark may be a
		// comma.
		if (traffic > gBOne) {
			String format = String.format("%.2f", traffic / gBOne);
			unit = format + " TB";
		} else if (traffic > mBOne) {
			String format = String.format("%.2f", traffic / mBOne);
			unit = format + " GB";
		} else if (traffic > kBOne) {
			String format = String.format("%.2f", traffic / kBOne);
			unit = format + " MB";
		} else {
			String format = String.format("%.2f", traffic);
			unit = format + " KB";
		}
		return unit;
	}
	
	// 传入值以KB/s为单位
	public String formatTrafficSpeed(double trafficSpeed) {
		double kBOne = 1024;
		double mBOne = 1024 * 1024;
		double gBOne = 1024 * 1024 * 1024;
		String unit = null;
		// Same thresholds and two-decimal output as formatTraffic, with per-second units. 1536
		// KB/s shows "1.50 MB/s".
		if (trafficSpeed > gBOne) {
			String format = String.format("%.2f", trafficSpeed / gBOne);
			unit = format + " TB/s";
		} else if (trafficSpeed > mBOne) {
			String format = String.format("%.2f", trafficSpeed / mBOne);
			unit = format + " GB/s";
		} else if (trafficSpeed > kBOne) {
			String format = String.format("%.2f", trafficSpeed / kBOne);
			unit = format + " MB/s";
		} else {
			String format = String.format("%.2f", trafficSpeed);
			unit = format + " KB/s";
		}
		return unit;
	}
	
	/**
	 * Same unit steps with one decimal place and the unit in parentheses. DecimalFormat rounds
	 * half-even, so 20 shows "20.0(KB/s)".
	 */
	public String formatSpeedOneDecimal(double trafficSpeed) {
		double kBOne = 1024;
		double mBOne = 1024 * 1024;
		double gBOne = 1024 * 1024 * 1024;
		String unit = null;
		DecimalFormat decimalFormat = new DecimalFormat("0.0");
		if (trafficSpeed > gBOne) {
			String format = decimalFormat.format(trafficSpeed/ gBOne);
			unit = format + "(TB/s)";
		} else if (trafficSpeed > mBOne) {
			String format = decimalFormat.format(trafficSpeed/ mBOne);
			unit = format + "(GB/s)";
		} else if (trafficSpeed > kBOne) {
			String format = decimalFormat.format(trafficSpeed/ kBOne);
			unit = format + "(MB/s)";
		} else {
			String format = decimalFormat.format(trafficSpeed);
			unit = format + "(KB/s)";
		}
		return unit;
	}
	
	/**
	 * Gives the list a fixed height equal to all its rows plus the dividers between them, so every
	 * row shows without the list scrolling inside the page. Three rows of 60 px with a 2 px
	 * divider give 180 + 2 × 2 = 184.
	 */
	public void setListViewHeight(ListView listView) {
		if (listView == null) {
			return;
		}
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View itemView = listAdapter.getView(i, null, listView);
			// A measure spec of 0 is UNSPECIFIED, so each row reports its natural height.
			itemView.measure(0, 0);
			totalHeight += itemView.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reports the resume to the JPush SDK. onPause reports the matching pause.
		JPushInterface.onResume(getApplicationContext());
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(getApplicationContext());
	}
	
	/**
	 * 更新当天的投诉数量统计
	 */
	public void updateDayRecord(String complainNum){
		// The day is keyed by the stored online start time, or by now when none is stored.
		long startTime = Long.valueOf(configPrefs.getLong("onlineStartTime", System.currentTimeMillis()));
		RecordBean record = dataManager.queryFirstRecordByRi(formatDay(startTime+""));
		if(record!=null){
			// Stored and new counts are added as longs. Both must be numeric strings.
			long newComplainNum = Long.parseLong(record.getComplainNum());
			long callNum = Long.parseLong(complainNum);
			dataManager.updateComplainNum(record, newComplainNum+callNum+"");
		}else{
			// A new day row starts with online length "0". Its week key is the year followed by
			// the unpadded week number, so week 7 gives yyyy7 and week 17 gives yyyy17.
			saveDayRecord(complainNum, startTime+"", 0+"", formatDay(startTime+""), formatYear(startTime+"")+""+getWeekOfYear(startTime), formatMonth(startTime+""));
		}
	}
	
	/**
	 * Maps each argument to one RecordBean field and inserts a new row. Nothing checks for an
	 * existing row here.
	 */
	public void saveDayRecord(String complainNum,String onlineStartTime,String onlineLength,String ri,String zhou,String yue){
		RecordBean item = new RecordBean();
		item.setComplainNum(complainNum);
		item.setTime(onlineStartTime);
		item.setTimeLength(onlineLength);
		item.setStatRi(ri);
		item.setStatZhou(zhou);
		item.setStatYue(yue);
		dataManager.insertRecord(item);
	}
	
	/**
	 * 更新本次运行的投诉数量记录
	 */
	public void updateRecordItem(String complainNum){
		// A run is identified by the online start time followed by the phone number, both as text.
		String phone = configPrefs.getString("phone", "");
		long startTime = Long.valueOf(configPrefs.getLong("onlineStartTime", System.currentTimeMillis()));
		RecordItemBean recordItemBean = dataManager.queryFirstRecordItemByAppRunId(startTime+phone);
		if(recordItemBean!=null){
			long newComplainNum = Long.parseLong(recordItemBean.getComplainNum());
			long callNum = Long.parseLong(complainNum);
			// An existing run gets the summed count and a new end time of now.
			dataManager.updateItemComplainNumByAppRunId(recordItemBean, newComplainNum+callNum+"", System.currentTimeMillis()+"");
		}else{
			// A new run starts and ends its time range with the values recorded now, keyed by the
			// day of its start.
			saveRecordItem(startTime+phone, complainNum, startTime+"", System.currentTimeMillis()+"", formatDay(startTime+""));
		}
	}
	
	/**
	 * Inserts a new run row unconditionally. updateRecordItem is what decides between insert and
	 * update.
	 */
	public void saveRecordItem(String appRunId,String complainNum,String startTime,String endTime,String ri){
		RecordItemBean item = new RecordItemBean();
		item.setAppRunId(appRunId);
		item.setComplainNum(complainNum);
		item.setStartTime(startTime);
		item.setEndTime(endTime);
		item.setStatRi(ri);
		dataManager.insertRecordItem(item);
	}
	
	public int getWeekOfYear(long time){
	    	Calendar calendar = Calendar.getInstance();
	    	// 以周一为每周第一天，且一年的第一周须满七天
	    	calendar.setFirstDayOfWeek ( Calendar.MONDAY );
	 
	    	calendar.set(Calendar.DAY_OF_WEEK,Calendar.MONDAY );
	        // With at least seven days required in week 1, the first week is the first full
	        // Monday-to-Sunday week. Days before it count as the last week of the previous year.
	        calendar.setMinimalDaysInFirstWeek( 7 );
        	calendar.setTime(new Date(time));
        	int week = calendar.get ( Calendar.WEEK_OF_YEAR );
        	System.out.println(week);
		return week;
	}	
	
	/**
	 * 将时间戳字符串格式化为yyyyMMdd
	 */
	public String formatDay(String time){
		// Day key used to group records. Like formatYear and formatMonth, it parses epoch
		// milliseconds and formats in the default time zone.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd");
		long temp = Long.valueOf(time);
		time = sDateFormat.format(new java.util.Date(temp));
		return time;
	}
	
	public String formatYear(String time){
		// Four-digit year, used as the prefix of the week key.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy");
		long temp = Long.valueOf(time);
		time = sDateFormat.format(new java.util.Date(temp));
		return time;
	}
	
	public String formatMonth(String time){
		// Month key in yyyyMM form, stored as the record's month statistic.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMM");
		long temp = Long.valueOf(time);
		time = sDateFormat.format(new java.util.Date(temp));
		return time;
	}

}
