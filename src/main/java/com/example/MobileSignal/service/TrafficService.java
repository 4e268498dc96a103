/*
 * A long-running Android service that starts a periodic traffic-recording timer and a floating
 * window, and that turns pending radio and traffic samples into one call-analysis record when it
 * is created and when it is destroyed. recordCallAnalysis asks ComplaintDao how many samples of
 * each signal metric fall into four threshold bands, grades the call from those shares, and passes
 * the counts, averages and traffic figures to saveCallRecord. saveCallRecord grades the call again
 * from its signal score, builds and inserts a ComplaInfoBean, sends a broadcast, and may call
 * uploadComplaint. uploadComplaint posts basic device info, then builds the record's JSON through
 * buildComplaintJson and encodeComplaintJson, compresses it and posts it. The threshold arrays,
 * preferences and DAO are all set up in onCreate before the first report is built, and the other
 * methods depend on them.
 */
package com.example.MobileSignal.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

import com.example.MobileSignal.AppDateApplication;
import com.example.MobileSignal.biz.JsonHelper;
import com.example.MobileSignal.biz.NetworkUtils;
import com.example.MobileSignal.biz.RequestHelper;
import com.example.MobileSignal.biz.SignalCollector;
import com.example.MobileSignal.bean.BasicBean;
import com.example.MobileSignal.bean.CallDetailedBean;
import com.example.MobileSignal.bean.ComplaInfoBean;
import com.example.MobileSignal.bean.CurveChartBean;
import com.example.MobileSignal.bean.IdleRadioBean;
import com.example.MobileSignal.bean.RecordBean;
import com.example.MobileSignal.bean.RecordItemBean;
import com.example.MobileSignal.database.ComplaintDao;
import com.example.MobileSignal.window.FloatingWindowController;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TrafficService extends Service {

	private static final String TAG = "ManagerService";
	/**
	 * paramPrefs is the "parameter" file, which holds the thresholds and the province name.
	 * configPrefs is the "config" file, which holds the collect cycle, phone number, submit flags
	 * and online start time.
	 */
	SharedPreferences paramPrefs, configPrefs;
	// 配置文件Editor
	SharedPreferences.Editor paramEditor, configEditor;
	// 各信号指标的门限配置
	String rxlevThresholds, rscpThresholds, ecioThresholds, rsrpThresholds,
			sinrThresholds;
	/**
	 * Each array comes from splitting its threshold string on commas. recordCallAnalysis reads
	 * indexes 0 to 4 and parses each one with Integer.parseInt, so every setting must hold at
	 * least five integers. The default "-110,-100,-95,-85,-10" gives five edges and therefore four
	 * bands.
	 */
	String[] rxlevLevels, rscpLevels, ecioLevels, rsrpLevels, sinrLevels;
	/**
	 * Neither of these public fields is assigned anywhere in this class.
	 */
	public WindowManager windowManager;	// 窗体管理器
	public WindowManager.LayoutParams layoutParams;
	/**
	 * Set in onCreate to a TrafficSpeedHandler and handed to the floating window controller, so
	 * that the window and the service share one handler.
	 */
	Handler handler;
	FloatingWindowController floatingWindow;

	/**
	 * Both are created lazily by startTimer and set back to null by stopTimer. A null timer means
	 * no recording schedule is running.
	 */
	Timer timer;
	TimerTask timerTask;
	TelephonyManager telephonyManager;
	/**
	 * The one DAO used for every query, update and insert in this service. It is created in
	 * onCreate, so no other method may run before onCreate.
	 */
	ComplaintDao database;
	// 手机接口数据集合
	List<IdleRadioBean> idleRadioList;
	// 手机接口数据临时集合
	List<CurveChartBean> curveChartList;
	String tempText;
	/**
	 * Holds the grade from the most recent recordCallAnalysis run. It is one of four labels: 很差
	 * (very poor), 一般 (average), 好 (good) or 非常好 (very good). Every run overwrites it.
	 */
	String quality;
	// 后台数据采集周期
	long collectCycle;
	// 当前APP版本
	String appVersion;
	/**
	 * Re-read from paramPrefs in saveCallRecord. It chooses the default submit flags and also
	 * forms the prefix of the broadcast action.
	 */
	String provinceName;
	// 数据提交设置
	String submitData, submitCall, submitTraffic, submitPoor,
			submitComparePoor, submitGeneral, submitGood, submitVeryGood;
	/**
	 * One binder per service instance. onBind returns it so that clients in the same process can
	 * call getService and reach this object directly.
	 */
	private LocalBinder binder = new LocalBinder();

	/**
	 * 绑定
	 */
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/**
	 * Returns the outer service itself, so bound callers can call its public methods such as
	 * startTimer or recordComplaint.
	 */
	class LocalBinder extends Binder {
		public TrafficService getService() {
			return TrafficService.this;
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Returns what the base Service returns. The START_STICKY constant is passed in the flags
		// argument, and the incoming flags value is not passed on.
		return super.onStartCommand(intent, START_STICKY, startId);
	}

	@Override
	public void onCreate() {
		// The steps run in order: read preferences, get system services and the DAO, load
		// thresholds and the cycle, flush pending samples into a report, show the window, start
		// the timer. The flush needs the threshold arrays, so it must come after they are loaded.
		super.onCreate();

		// 读取配置文件
		paramPrefs = getSharedPreferences("parameter", MODE_PRIVATE);
		paramEditor = paramPrefs.edit();

		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		database = new ComplaintDao(this);
		configPrefs = getSharedPreferences("config", MODE_PRIVATE);
		configEditor = configPrefs.edit();
		// 获取当前APP版本信息
		try {
			// If the package lookup throws, appVersion stays null, and buildComplaintJson later
			// copies that null into the uploaded bean.
			appVersion = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A stored value replaces these defaults. It must keep the comma-separated integer form,
		// or the band queries in recordCallAnalysis will throw when they parse it.
		rxlevThresholds = paramPrefs.getString("Rxlev",
				"-110,-100,-95,-85,-10");
		rscpThresholds = paramPrefs.getString("RSCP", "-120,-105,-95,-80,-50");
		ecioThresholds = paramPrefs.getString("EcIo", "-20,-14,-12,-8,-4");
		rsrpThresholds = paramPrefs.getString("RSRP", "-140,-110,-100,-90,-40");
		sinrThresholds = paramPrefs.getString("SINR", "-50,-10,0,10,50");
		rxlevLevels = rxlevThresholds.split(",");
		rscpLevels = rscpThresholds.split(",");
		ecioLevels = ecioThresholds.split(",");
		rsrpLevels = rsrpThresholds.split(",");
		sinrLevels = sinrThresholds.split(",");

		// The default of 3600000 ms is one hour. startTimer uses this value both as the first
		// delay and as the repeat period, so the first recording runs one full cycle after
		// creation.
		collectCycle = configPrefs.getLong("trafficCollectCycle", 3600000L);

		// 获取手机接口数据集合
		idleRadioList = database.getUnprocessedComplaintRadios();
		curveChartList = database.queryUnassignedCurveCharts();
		if (idleRadioList != null) {
			if (idleRadioList.size() > 1) {
				if (curveChartList.size() > 0) {
					String curveStartTime = curveChartList.get(0)
							.getCollectTime();
					database.updateComplaintCallIds(idleRadioList, curveStartTime);
					database.updateCurveChartCallIds(curveChartList, curveStartTime);
					// 保存通话分析报表
					recordCallAnalysis(idleRadioList, curveStartTime);
				} else {
					// Pending rows are removed through call id "0". In this case no report row is
					// written for them.
					database.deleteComplaintRadiosByCallId("0");
					database.deleteCurveChartsByCallId("0");
				}
			} else {
				database.deleteComplaintRadiosByCallId("0");
				database.deleteCurveChartsByCallId("0");
			}
		}

		// 启动浮动窗口
		try {
			// A failure to show the window is caught and only printed, so the timer below still
			// starts.
			handler = new TrafficSpeedHandler(this);
			floatingWindow = new FloatingWindowController(this, handler);
			floatingWindow.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		startTimer();
	}

	@Override
	public void onTrimMemory(int level) {
		// Only logs. The base class is not called, and nothing is freed here.
		Log.i("test", " onTrimMemory...");
	}

	/**
	 * 开启定时器
	 */
	public void startTimer() {
		// Safe to call more than once: an existing task is reused, and a timer is created and
		// scheduled only when none exists. Timer(true) runs as a daemon thread, so this timer
		// alone does not keep the process alive.
		if (null == timerTask) {
			timerTask = new TrafficRecordTask(this);
		}
		if (null == timer) {
			timer = new Timer(true);
			timer.schedule(timerTask, collectCycle, collectCycle);
		}
	}

	/**
	 * 停止定时器
	 */
	public void stopTimer() {
		// Both references are cleared after cancelling. A cancelled java.util.TimerTask cannot be
		// scheduled again, so clearing them lets the next startTimer build a fresh task and timer.
		if (null != timerTask) {
			timerTask.cancel();
			timerTask = null;
		}

		if (null != timer) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * 录入通话分析报表
	 */
	public void recordCallAnalysis(List<IdleRadioBean> totalList, String time) {
		// The string fields are filled later: band counts joined as "a|b|c|d", and traffic and
		// score values exactly as the DAO returns them.
		String strRsrpNums = null, strSinrNums = null, strRscpNums = null, strEcioNums = null, strRxlevNums = null, strAvgSpeed = null, strMaxSpeed = null, strMinSpeed = null, strSumSpeed = null;

		String strNets = null, strAvgSignalScore = null;

		// 4G集合
		List<IdleRadioBean> modeLteList = database.queryNetworkModeLte(time);
		// 3G集合
		List<IdleRadioBean> modeOtherList = database.queryNetworkModeOther(time);
		// 2G集合
		List<IdleRadioBean> modeLegacyList = database.queryNetworkModeLegacy(time);
		// Rxlev在第一、二门限之间的采样点个数
		String rxlevx1 = null;
		// Rxlev在第二、三门限之间的采样点个数
		String rxlevx2 = null;
		// Rxlev在第三、四门限之间的采样点个数
		String rxlevx3 = null;
		// Rxlev在第四、五门限之间的采样点个数
		String rxlevy1 = null;
		// Rscp在第一、二门限之间的采样点个数
		String rscpx1 = null;
		// Rscp在第二、三门限之间的采样点个数
		String rscpx2 = null;
		// Rscp在第三、四门限之间的采样点个数
		String rscpx3 = null;
		// Rscp在第四、五门限之间的采样点个数
		String rscpy1 = null;
		// Ecio在第一、二门限之间的采样点个数
		String ecion1 = null;
		// Ecio在第二、三门限之间的采样点个数
		String ecion2 = null;
		// Ecio在第三、四门限之间的采样点个数
		String ecion3 = null;
		// Ecio在第四、五门限之间的采样点个数
		String ecioy1 = null;
		// Rsrp在第一、二门限之间的采样点个数
		String rsrpx1 = null;
		// Rsrp在第二、三门限之间的采样点个数
		String rsrpx2 = null;
		// Rsrp在第三、四门限之间的采样点个数
		String rsrpx3 = null;
		// Rsrp在第四、五门限之间的采样点个数
		String rsrpy1 = null;
		// SINR在第一、二门限之间的采样点个数
		String sinrx1 = null;
		// SINR在第二、三门限之间的采样点个数
		String sinrx2 = null;
		// SINR在第三、四门限之间的采样点个数
		String sinrx3 = null;
		// SINR在第四、五门限之间的采样点个数
		String sinry1 = null;

		// 按配置的门限将Rxlev采样点分为四类，并求各类的采样点个数
		rxlevx1 = database.countRxlevBetweenHalfOpen(time + "", (double) Integer.parseInt(rxlevLevels[0]),
				(double) Integer.parseInt(rxlevLevels[1]));
		// The first three Rxlev bands use the half-open query and the top band uses the inclusive
		// one. With the default edges the bands are -110 to -100, -100 to -95, -95 to -85 and -85
		// to -10. Which edge each query includes is decided inside ComplaintDao.
		rxlevx2 = database.countRxlevBetweenHalfOpen(time + "", (double) Integer.parseInt(rxlevLevels[1]),
				(double) Integer.parseInt(rxlevLevels[2]));
		rxlevx3 = database.countRxlevBetweenHalfOpen(time + "", (double) Integer.parseInt(rxlevLevels[2]),
				(double) Integer.parseInt(rxlevLevels[3]));
		rxlevy1 = database.countRxlevBetween(time + "", (double) Integer.parseInt(rxlevLevels[3]),
				(double) Integer.parseInt(rxlevLevels[4]));

		// 按配置的门限将Rscp采样点分为四类，并求各类的采样点个数
		rscpx1 = database.queryRscpRangeHalfOpen(time + "", Integer.parseInt(rscpLevels[0]),
				Integer.parseInt(rscpLevels[1]));
		// RSCP, EcIo, RSRP and SINR follow the same pattern: three half-open bands, then one
		// closed top band. Each count comes back as text and is later passed to Integer.parseInt,
		// so the DAO must return integer strings.
		rscpx2 = database.queryRscpRangeHalfOpen(time + "", Integer.parseInt(rscpLevels[1]),
				Integer.parseInt(rscpLevels[2]));
		rscpx3 = database.queryRscpRangeHalfOpen(time + "", Integer.parseInt(rscpLevels[2]),
				Integer.parseInt(rscpLevels[3]));
		rscpy1 = database.queryRscpRange(time + "", Integer.parseInt(rscpLevels[3]),
				Integer.parseInt(rscpLevels[4]));

		// 按配置的门限将Ecio采样点分为四类，并求各类的采样点个数
		ecion1 = database.queryEcnoRangeSecond(time + "", Integer.parseInt(ecioLevels[0]),
				Integer.parseInt(ecioLevels[1]));
		ecion2 = database.queryEcnoRangeSecond(time + "", Integer.parseInt(ecioLevels[1]),
				Integer.parseInt(ecioLevels[2]));
		ecion3 = database.queryEcnoRangeSecond(time + "", Integer.parseInt(ecioLevels[2]),
				Integer.parseInt(ecioLevels[3]));
		ecioy1 = database.queryEcnoRange(time + "", Integer.parseInt(ecioLevels[3]),
				Integer.parseInt(ecioLevels[4]));

		// 按配置的门限将Rsrp采样点分为四类，并求各类的采样点个数
		rsrpx1 = database.queryRsrpRangeHalfOpen(time + "", Integer.parseInt(rsrpLevels[0]),
				Integer.parseInt(rsrpLevels[1]));
		rsrpx2 = database.queryRsrpRangeHalfOpen(time + "", Integer.parseInt(rsrpLevels[1]),
				Integer.parseInt(rsrpLevels[2]));
		rsrpx3 = database.queryRsrpRangeHalfOpen(time + "", Integer.parseInt(rsrpLevels[2]),
				Integer.parseInt(rsrpLevels[3]));
		rsrpy1 = database.queryRsrpRange(time + "", Integer.parseInt(rsrpLevels[3]),
				Integer.parseInt(rsrpLevels[4]));

		// 按配置的门限将SINR采样点分为四类，并求各类的采样点个数
		sinrx1 = database.querySinrRangeHalfOpen(time + "", Integer.parseInt(sinrLevels[0]),
				Integer.parseInt(sinrLevels[1]));
		sinrx2 = database.querySinrRangeHalfOpen(time + "", Integer.parseInt(sinrLevels[1]),
				Integer.parseInt(sinrLevels[2]));
		sinrx3 = database.querySinrRangeHalfOpen(time + "", Integer.parseInt(sinrLevels[2]),
				Integer.parseInt(sinrLevels[3]));
		sinry1 = database.querySinrRange(time + "", Integer.parseInt(sinrLevels[3]),
				Integer.parseInt(sinrLevels[4]));

		// Each band count is divided by the total sample count as a double, which gives the share
		// of samples in that band. Example: rsrpx1 = "3" with 20 samples gives 0.15.
		double strMinReciveRate = (double) Integer.parseInt(rsrpx1)
				/ totalList.size();
		double strMinReciveRate2 = (double) Integer.parseInt(rsrpx2)
				/ totalList.size();
		Double.valueOf((double) Integer.parseInt(rsrpx3) / totalList.size());
		double strMaxReciveRate = (double) Integer.parseInt(rsrpy1)
				/ totalList.size();
		double strSINRLow = (double) Integer.parseInt(sinrx1) / totalList.size();
		double strSINRLow2 = (double) Integer.parseInt(sinrx2)
				/ totalList.size();
		Double.valueOf((double) Integer.parseInt(sinrx3) / totalList.size());
		double strSINRReciveRate = (double) Integer.parseInt(sinry1)
				/ totalList.size();
		double strRSCPLow = (double) Integer.parseInt(rscpx1)
				/ totalList.size();
		double strRSCPLow2 = (double) Integer.parseInt(rscpx2)
				/ totalList.size();
		Double.valueOf((double) Integer.parseInt(rscpx3) / totalList.size());
		double strRSCPReciveRate = (double) Integer.parseInt(rscpy1)
				/ totalList.size();

		double strECIOLow = (double) Integer.parseInt(ecion1)
				/ totalList.size();
		double strECIOLow2 = (double) Integer.parseInt(ecion2)
				/ totalList.size();
		Double.valueOf((double) Integer.parseInt(ecion3) / totalList.size());
		double strECIOReciveRate = (double) Integer.parseInt(ecioy1)
				/ totalList.size();

		double strRxlevLow = (double) Integer.parseInt(rxlevx1)
				/ totalList.size();
		double strRxlevLow2 = (double) Integer.parseInt(rxlevx2)
				/ totalList.size();
		Double.valueOf((double) Integer.parseInt(rxlevx3) / totalList.size());
		double strRxlevReciveRate = (double) Integer.parseInt(rxlevy1)
				/ totalList.size();

		// The checks are tried in order. If any metric has at least 10% of its samples in its
		// lowest band, the call is very poor. Example: 3 of 20 = 0.15. Otherwise, if any metric
		// has at least 50% in its second band, it is average. Otherwise, if the two lowest bands
		// together reach 50% for any metric, it is also average. Example: 0.05 + 0.45 = 0.50. Only
		// when none of these apply does the per-network check below run.
		if (strRSCPLow >= 0.1 || strECIOLow >= 0.1 || strRxlevLow >= 0.1
				|| strMinReciveRate >= 0.1 || strSINRLow >= 0.1) {
			quality = "很差";
		} else if (strRSCPLow2 >= 0.5 || strECIOLow2 >= 0.5
				|| strRxlevLow2 >= 0.5 || strSINRLow2 >= 0.5
				|| strMinReciveRate2 >= 0.5) {
			quality = "一般";
		} else if (strRSCPLow + strRSCPLow2 >= 0.5
				|| strECIOLow + strECIOLow2 >= 0.5
				|| strRxlevLow + strRxlevLow2 >= 0.5
				|| strMinReciveRate + strMinReciveRate2 >= 0.5
				|| strSINRLow + strSINRLow2 >= 0.5) {
			quality = "一般";
		} else {
			// 在4G,3G,2G锚点优秀
			if (modeLteList.size() > 0 && modeOtherList.size() > 0
					&& modeLegacyList.size() > 0) {
				// RSRP和SINR合格
				boolean rsrpqualified = (Integer.parseInt(rsrpx2) == 0
						&& Integer.parseInt(rsrpx1) == 0
						&& Integer.parseInt(rsrpx3) == 0
						&& Integer.parseInt(rsrpy1) == 0
						&& Integer.parseInt(sinrx1) == 0
						&& Integer.parseInt(sinrx2) == 0 && strSINRReciveRate >= 0.6)
						|| (Integer.parseInt(rsrpx1) == 0
								&& Integer.parseInt(rsrpx2) == 0
								&& strMaxReciveRate >= 0.6
								&& Integer.parseInt(sinrx1) == 0
								&& Integer.parseInt(sinrx2) == 0
								&& Integer.parseInt(sinrx3) == 0
								&& Integer.parseInt(sinry1) == 0 || Integer
								.parseInt(rsrpx1) == 0
								&& Integer.parseInt(rsrpx2) == 0
								&& strMaxReciveRate >= 0.6
								&& Integer.parseInt(sinrx1) == 0
								&& Integer.parseInt(sinrx2) == 0
								&& strSINRReciveRate >= 0.6);

				// RSCP和ECIO合格
				boolean rscpqualified = (Integer.parseInt(rscpx3) == 0
						&& Integer.parseInt(rscpx2) == 0
						&& Integer.parseInt(rscpx1) == 0
						&& Integer.parseInt(rscpy1) == 0
						&& Integer.parseInt(ecion1) == 0
						&& Integer.parseInt(ecion2) == 0 && strECIOReciveRate >= 0.6)
						|| (Integer.parseInt(rscpx1) == 0
								&& Integer.parseInt(rscpx2) == 0
								&& strRSCPReciveRate >= 0.6
								&& Integer.parseInt(ecion1) == 0
								&& Integer.parseInt(ecion2) == 0
								&& Integer.parseInt(ecion3) == 0
								&& Integer.parseInt(ecioy1) == 0 || Integer
								.parseInt(rscpx1) == 0
								&& Integer.parseInt(rscpx2) == 0
								&& strRSCPReciveRate >= 0.6
								&& Integer.parseInt(ecion1) == 0
								&& Integer.parseInt(ecion2) == 0
								&& strECIOReciveRate >= 0.6);

				// Rxlev合格
				boolean rxlevqualified = (Integer.parseInt(rxlevx1) == 0
						&& Integer.parseInt(rxlevx2) == 0 && strRxlevReciveRate >= 0.6);

				// rsrpqualified holds in three cases. First, no RSRP samples in any band, SINR
				// empty in its two lowest bands, and at least 60% of samples in the top SINR band.
				// Second, RSRP empty in its two lowest bands with at least 60% on top, and no SINR
				// samples at all. Third, both metrics empty in their two lowest bands with at
				// least 60% on top. rscpqualified follows the same rules for RSCP and EcIo.
				// rxlevqualified needs the two lowest Rxlev bands empty and at least 60% on top.
				// With all three network types present, very good needs all three checks to pass.
				if (rscpqualified == true && rsrpqualified == true
						&& rxlevqualified == true) {
					quality = "非常好";
				} else {
					quality = "好";
				}

			}
			// 在4G和3G锚点优秀
			else if (modeLteList.size() > 0 && modeOtherList.size() > 0
					&& modeLegacyList.size() == 0) {
				// RSRP和SINR合格
				boolean rsrpqualified = (Integer.parseInt(rsrpx2) == 0
						&& Integer.parseInt(rsrpx1) == 0
						&& Integer.parseInt(rsrpx3) == 0
						&& Integer.parseInt(rsrpy1) == 0
						&& Integer.parseInt(sinrx1) == 0
						&& Integer.parseInt(sinrx2) == 0 && strSINRReciveRate >= 0.6)
						|| (Integer.parseInt(rsrpx1) == 0
								&& Integer.parseInt(rsrpx2) == 0
								&& strMaxReciveRate >= 0.6
								&& Integer.parseInt(sinrx1) == 0
								&& Integer.parseInt(sinrx2) == 0
								&& Integer.parseInt(sinrx3) == 0
								&& Integer.parseInt(sinry1) == 0 || Integer
								.parseInt(rsrpx1) == 0
								&& Integer.parseInt(rsrpx2) == 0
								&& strMaxReciveRate >= 0.6
								&& Integer.parseInt(sinrx1) == 0
								&& Integer.parseInt(sinrx2) == 0
								&& strSINRReciveRate >= 0.6);

				// RSCP和ECIO合格
				boolean rscpqualified = (Integer.parseInt(rscpx3) == 0
						&& Integer.parseInt(rscpx2) == 0
						&& Integer.parseInt(rscpx1) == 0
						&& Integer.parseInt(rscpy1) == 0
						&& Integer.parseInt(ecion1) == 0
						&& Integer.parseInt(ecion2) == 0 && strECIOReciveRate >= 0.6)
						|| (Integer.parseInt(rscpx1) == 0
								&& Integer.parseInt(rscpx2) == 0
								&& strRSCPReciveRate >= 0.6
								&& Integer.parseInt(ecion1) == 0
								&& Integer.parseInt(ecion2) == 0
								&& Integer.parseInt(ecion3) == 0
								&& Integer.parseInt(ecioy1) == 0 || Integer
								.parseInt(rscpx1) == 0
								&& Integer.parseInt(rscpx2) == 0
								&& strRSCPReciveRate >= 0.6
								&& Integer.parseInt(ecion1) == 0
								&& Integer.parseInt(ecion2) == 0
								&& strECIOReciveRate >= 0.6);

				// When only 4G and 3G samples exist, the Rxlev check is skipped, so very good
				// needs only the RSRP/SINR and RSCP/EcIo checks. Example: 20 samples, RSRP top
				// band 13 (0.65) with both lower bands empty, and SINR top band 12 (0.60) with
				// both lower bands empty, passes the RSRP side.
				if (rscpqualified == true && rsrpqualified == true) {
					quality = "非常好";
				} else {
					quality = "好";
				}

			}
			// 在4G和2G锚点优秀
			else if (modeLteList.size() > 0 && modeOtherList.size() == 0
					&& modeLegacyList.size() > 0) {
				// RSRP和SINR合格
				boolean rsrpqualified = (Integer.parseInt(rsrpx2) == 0
						&& Integer.parseInt(rsrpx1) == 0
						&& Integer.parseInt(rsrpx3) == 0
						&& Integer.parseInt(rsrpy1) == 0
						&& Integer.parseInt(sinrx1) == 0
						&& Integer.parseInt(sinrx2) == 0 && strSINRReciveRate >= 0.6)
						|| (Integer.parseInt(rsrpx1) == 0
								&& Integer.parseInt(rsrpx2) == 0
								&& strMaxReciveRate >= 0.6
								&& Integer.parseInt(sinrx1) == 0
								&& Integer.parseInt(sinrx2) == 0
								&& Integer.parseInt(sinrx3) == 0
								&& Integer.parseInt(sinry1) == 0 || Integer
								.parseInt(rsrpx1) == 0
								&& Integer.parseInt(rsrpx2) == 0
								&& strMaxReciveRate >= 0.6
								&& Integer.parseInt(sinrx1) == 0
								&& Integer.parseInt(sinrx2) == 0
								&& strSINRReciveRate >= 0.6);

				// Rxlev合格
				boolean rxlevqualified = (Integer.parseInt(rxlevx1) == 0
						&& Integer.parseInt(rxlevx2) == 0 && strRxlevReciveRate >= 0.6);

				// When only 4G and 2G samples exist, very good needs the RSRP/SINR check and the
				// Rxlev check.
				if (rxlevqualified == true && rsrpqualified == true) {
					quality = "非常好";
				} else {
					quality = "好";
				}

			}
			// 在3G和2G锚点优秀
			else if (modeOtherList.size() > 0 && modeLegacyList.size() > 0
					&& modeLteList.size() == 0) {
				// RSCP和ECIO合格
				boolean rscpqualified = (Integer.parseInt(rscpx3) == 0
						&& Integer.parseInt(rscpx2) == 0
						&& Integer.parseInt(rscpx1) == 0
						&& Integer.parseInt(rscpy1) == 0
						&& Integer.parseInt(ecion1) == 0
						&& Integer.parseInt(ecion2) == 0 && strECIOReciveRate >= 0.6)
						|| (Integer.parseInt(rscpx1) == 0
								&& Integer.parseInt(rscpx2) == 0
								&& strRSCPReciveRate >= 0.6
								&& Integer.parseInt(ecion1) == 0
								&& Integer.parseInt(ecion2) == 0
								&& Integer.parseInt(ecion3) == 0
								&& Integer.parseInt(ecioy1) == 0 || Integer
								.parseInt(rscpx1) == 0
								&& Integer.parseInt(rscpx2) == 0
								&& strRSCPReciveRate >= 0.6
								&& Integer.parseInt(ecion1) == 0
								&& Integer.parseInt(ecion2) == 0
								&& strECIOReciveRate >= 0.6);

				// Rxlev合格
				boolean rxlevqualified = (Integer.parseInt(rxlevx1) == 0
						&& Integer.parseInt(rxlevx2) == 0 && strRxlevReciveRate >= 0.6);

				// When only 3G and 2G samples exist, very good needs the RSCP/EcIo check and the
				// Rxlev check.
				if (rxlevqualified == true && rscpqualified == true) {
					quality = "非常好";
				} else {
					quality = "好";
				}

			}
			// 只有4G锚点
			else if (modeLteList.size() > 0 && modeOtherList.size() == 0
					&& modeLegacyList.size() == 0) {
				// RSRP和SINR合格
				boolean rsrpqualified = (Integer.parseInt(rsrpx2) == 0
						&& Integer.parseInt(rsrpx1) == 0
						&& Integer.parseInt(rsrpx3) == 0
						&& Integer.parseInt(rsrpy1) == 0
						&& Integer.parseInt(sinrx1) == 0
						&& Integer.parseInt(sinrx2) == 0 && strSINRReciveRate >= 0.6)
						|| (Integer.parseInt(rsrpx1) == 0
								&& Integer.parseInt(rsrpx2) == 0
								&& strMaxReciveRate >= 0.6
								&& Integer.parseInt(sinrx1) == 0
								&& Integer.parseInt(sinrx2) == 0
								&& Integer.parseInt(sinrx3) == 0
								&& Integer.parseInt(sinry1) == 0 || Integer
								.parseInt(rsrpx1) == 0
								&& Integer.parseInt(rsrpx2) == 0
								&& strMaxReciveRate >= 0.6
								&& Integer.parseInt(sinrx1) == 0
								&& Integer.parseInt(sinrx2) == 0
								&& strSINRReciveRate >= 0.6);
				// When only 4G samples exist, the RSRP/SINR check alone decides between very good
				// and good.
				if (rsrpqualified == true) {
					quality = "非常好";
				} else {
					quality = "好";
				}

			}
			// 只有3G锚点
			else if (modeOtherList.size() > 0 && modeLegacyList.size() == 0
					&& modeLteList.size() == 0) {
				// RSCP和ECIO合格
				boolean rscpqualified = (Integer.parseInt(rscpx3) == 0
						&& Integer.parseInt(rscpx2) == 0
						&& Integer.parseInt(rscpx1) == 0
						&& Integer.parseInt(rscpy1) == 0
						&& Integer.parseInt(ecion1) == 0
						&& Integer.parseInt(ecion2) == 0 && strECIOReciveRate >= 0.6)
						|| (Integer.parseInt(rscpx1) == 0
								&& Integer.parseInt(rscpx2) == 0
								&& strRSCPReciveRate >= 0.6
								&& Integer.parseInt(ecion1) == 0
								&& Integer.parseInt(ecion2) == 0
								&& Integer.parseInt(ecion3) == 0
								&& Integer.parseInt(ecioy1) == 0 || Integer
								.parseInt(rscpx1) == 0
								&& Integer.parseInt(rscpx2) == 0
								&& strRSCPReciveRate >= 0.6
								&& Integer.parseInt(ecion1) == 0
								&& Integer.parseInt(ecion2) == 0
								&& strECIOReciveRate >= 0.6);
				// When only 3G samples exist, the RSCP/EcIo check alone decides.
				if (rscpqualified == true) {
					quality = "非常好";
				} else {
					quality = "好";
				}

			}
			// 只有2G锚点
			else if (modeLegacyList.size() > 0 && modeOtherList.size() == 0
					&& modeLteList.size() == 0) {
				// Rxlev合格
				boolean rxlevqualified = (Integer.parseInt(rxlevx1) == 0
						&& Integer.parseInt(rxlevx2) == 0 && strRxlevReciveRate >= 0.6);
				// When only 2G samples exist, the Rxlev check alone decides. Example: 20 samples,
				// Rxlev bands 0|0|7|13 gives 13/20 = 0.65 on top, which passes.
				if (rxlevqualified == true) {
					quality = "非常好";
				} else {
					quality = "好";
				}

			} else {
				// If no network type has samples for this call id, the grade is simply good.
				quality = "好";
			}
		}
		// 各制式的采样点分布
		strRsrpNums = rsrpx1 + "|" + rsrpx2 + "|" + rsrpx3 + "|" + rsrpy1;
		// Each string lists the four band counts from the lowest band to the top band, separated
		// by "|", in the same order as the queries above.
		strSinrNums = sinrx1 + "|" + sinrx2 + "|" + sinrx3 + "|" + sinry1;
		strRscpNums = rscpx1 + "|" + rscpx2 + "|" + rscpx3 + "|" + rscpy1;
		strEcioNums = ecion1 + "|" + ecion2 + "|" + ecion3 + "|" + ecioy1;
		strRxlevNums = rxlevx1 + "|" + rxlevx2 + "|" + rxlevx3 + "|" + rxlevy1;
		// The order is 2G, 3G, 4G, then the total sample count. Example: no 2G, 5 3G, 15 4G and 20
		// samples give "0|5|15|20".
		strNets = modeLegacyList.size() + "|" + modeOtherList.size() + "|"
				+ modeLteList.size() + "|" + totalList.size();

		// 录入上下行最大、最小、平均流量
		strMaxSpeed = database.getMaxTrafficSpeed(time + "");
		// The traffic figures come back as text. saveCallRecord stores the record only when the
		// peak value is neither null nor empty.
		strMinSpeed = database.getMinTrafficSpeed(time + "");
		strAvgSpeed = database.getAvgTrafficSpeed(time + "");
		strSumSpeed = database.getSumTrafficSpeed(time + "");

		// 取出接口数据表中的数据
		IdleRadioBean objData = database.getAvgRadioInfo(time);

		// Any of these averages may be null. saveCallRecord turns a null into "" and formats any
		// other value to one decimal place.
		String strAvgRsrp = database.getAvgRsrp(time + "");
		String strAvgSinr = database.getAvgSinr(time + "");
		String strAvgRscp = database.getAvgRscp(time + "");
		String strAvgEcio = database.getAvgEcno(time + "");
		String strAvgRxlev = database.getAvgRxlev(time + "");

		// Debug logging of the five averages, all under the same tag.
		Log.d("==avg=4=:", "==avg=tra4=:" + strAvgRsrp);
		Log.d("==avg=4=:", "==avg=tra4=:" + strAvgSinr);
		Log.d("==avg=4=:", "==avg=tra4=:" + strAvgRscp);
		Log.d("==avg=4=:", "==avg=tra4=:" + strAvgEcio);
		Log.d("==avg=4=:", "==avg=tra4=:" + strAvgRxlev);
		// saveCallRecord parses this value with Double.parseDouble, so the DAO must return numeric
		// text for it.
		strAvgSignalScore = database.getAvgSignalScoreMoving(time);
		// Builds the network label in the order 2G, 3G, 4G and separates entries with U+3001.
		// Example: 2G and 4G samples with no 3G give "2G、4G".
		String strNetwork = "";
		if (modeLegacyList.size() > 0) {
			strNetwork = strNetwork + "2G";

		}
		if (modeOtherList.size() > 0) {
			if (strNetwork.length() > 0) {
				strNetwork = strNetwork + "\u30013G";
			} else {
				strNetwork = strNetwork + "3G";
			}
		}
		if (modeLteList.size() > 0) {
			if (strNetwork.length() > 0) {
				strNetwork = strNetwork + "\u30014G";
			} else {
				strNetwork = strNetwork + "4G";
			}
		}

		// 录入表通话分析报表里面
		saveCallRecord(time + "", quality, strRsrpNums, strSinrNums,
				strRscpNums, strEcioNums, strRxlevNums, strNets, strMaxSpeed,
				strMinSpeed, strAvgSpeed, strSumSpeed, strAvgSignalScore,
				objData, strAvgRsrp, strAvgSinr, strAvgRscp,
				strAvgEcio, strAvgRxlev, strNetwork);

	}

	/**
	 * 录入通话分析报表
	 */
	public void saveCallRecord(String callId, String callQuality,
			String rsrpNum, String sinrNum, String rscpNum, String ecioNum,
			String rxlevNum, String callStandard, String trafficPeak,
			String trafficMin, String trafficAvg, String trafficSum,
			String callScore, IdleRadioBean objData, String dbAvgRsrp,
			String dbAvgSinr, String dbAvgRscp, String dbAvgEcio,
			String dbAvgRxlev, String network

	) {

		// provinceName is read from prefs before the comparisons. The comparisons include a trailing
		// dot, so a stored name without that dot, like the "jiangsu" default, also lands in the
		// last branch. Any value already stored in config overrides these defaults.
		provinceName = paramPrefs.getString("name", "jiangsu");
		// The branches differ only in their default flags. The first province group submits every
		// grade. The chongqing branch submits the overall, call, traffic and very-poor flags but
		// not the other grades. Every other name submits nothing.
		if ("gean.".equals(provinceName) || "MobileSignal.".equals(provinceName)
				|| "fujian.".equals(provinceName)) {

			submitData = configPrefs.getString("setSubmitData", "SUBMIT");
			submitCall = configPrefs.getString("setSubmitData_call",
					"SUBMIT_CALL");
			submitTraffic = configPrefs.getString("setSubmitData_traffic",
					"SUBMIT_TRAFFIC");
			submitPoor = configPrefs.getString("setSubmitData_poor",
					"SUBMIT_POOR");
			submitComparePoor = configPrefs.getString(
					"setSubmitData_compare_poor", "SUBMIT_COMPARE_POOR");
			submitGeneral = configPrefs.getString("setSubmitData_general",
					"SUBMIT_GENERAL");
			submitGood = configPrefs.getString("setSubmitData_good",
					"SUBMIT_GOOD");
			submitVeryGood = configPrefs.getString("setSubmitData_very_good",
					"SUBMIT_VERY_GOOD");

		} else if ("chongqing.".equals(provinceName)) {

			submitData = configPrefs.getString("setSubmitData", "SUBMIT");
			submitCall = configPrefs.getString("setSubmitData_call",
					"SUBMIT_CALL");
			submitTraffic = configPrefs.getString("setSubmitData_traffic",
					"SUBMIT_TRAFFIC");
			submitPoor = configPrefs.getString("setSubmitData_poor",
					"SUBMIT_POOR");
			submitComparePoor = configPrefs.getString(
					"setSubmitData_compare_poor", "NOTSUBMIT_COMPARE_POOR");
			submitGeneral = configPrefs.getString("setSubmitData_general",
					"NOTSUBMIT_GENERAL");
			submitGood = configPrefs.getString("setSubmitData_good",
					"NOTSUBMIT_GOOD");
			submitVeryGood = configPrefs.getString("setSubmitData_very_good",
					"NOTSUBMIT_VERY_GOOD");

		} else {
			submitData = configPrefs.getString("setSubmitData", "NOTSUBMIT");
			submitCall = configPrefs.getString("setSubmitData_call",
					"NOTSUBMIT_CALL");
			submitTraffic = configPrefs.getString("setSubmitData_traffic",
					"NOTSUBMIT_TRAFFIC");
			submitPoor = configPrefs.getString("setSubmitData_poor",
					"NOTSUBMIT_POOR");
			submitComparePoor = configPrefs.getString(
					"setSubmitData_compare_poor", "NOTSUBMIT_COMPARE_POOR");
			submitGeneral = configPrefs.getString("setSubmitData_general",
					"NOTSUBMIT_GENERAL");
			submitGood = configPrefs.getString("setSubmitData_good",
					"NOTSUBMIT_GOOD");
			submitVeryGood = configPrefs.getString("setSubmitData_very_good",
					"NOTSUBMIT_VERY_GOOD");

		}

		// The bean is filled from the arguments, the telephony service, configPrefs and the
		// location fields of AppDateApplication. It is stored only if a peak traffic value is
		// present.
		ComplaInfoBean bean = new ComplaInfoBean();
		bean.setCallId(callId);
		// getDeviceId and getSubscriberId need the phone-state permission. Without it the platform
		// throws SecurityException, and that exception is not caught here.
		bean.setImei(telephonyManager.getDeviceId());
		bean.setImsi(telephonyManager.getSubscriberId());
		bean.setMsisdn(configPrefs.getString("phone", ""));
		bean.setAddress(AppDateApplication.address);
		bean.setLongitude(AppDateApplication.longitude + "");
		bean.setLatitude(AppDateApplication.latitude + "");
		bean.setRscpNum(rscpNum);
		bean.setEcioNum(ecioNum);
		bean.setRxlevNum(rxlevNum);
		bean.setRsrpNum(rsrpNum);
		bean.setSinrNum(sinrNum);
		bean.setCallStandard(callStandard);
		// DecimalFormat "0" rounds to a whole number with HALF_EVEN rounding. Example: 59.5
		// becomes "60" and 58.5 becomes "58". callScore must be numeric text, or
		// Double.parseDouble throws.
		DecimalFormat dfModel = new DecimalFormat("0");
		bean.setCallScore(dfModel.format(Double.parseDouble(callScore)));
		bean.setProStatus("2");
		bean.setComStatus("1");
		bean.setCallInOrOut("");
		// 按信号得分重新评定质量等级
		if (Integer.parseInt(dfModel.format(Double.parseDouble(callScore))) < 30) {
			// The score replaces the grade from recordCallAnalysis. Below 30 is very poor, 30 to
			// 59 average, 60 to 79 good, and 80 to 100 very good. Example: 72.4 rounds to 72 and
			// becomes good. A rounded score above 100 matches no band, so the incoming grade is
			// kept.
			callQuality = "很差";
		} else if (Integer
				.parseInt(dfModel.format(Double.parseDouble(callScore))) >= 30
				&& Integer.parseInt(dfModel.format(Double
						.parseDouble(callScore))) < 60) {
			callQuality = "一般";
		} else if (Integer
				.parseInt(dfModel.format(Double.parseDouble(callScore))) >= 60
				&& Integer.parseInt(dfModel.format(Double
						.parseDouble(callScore))) < 80) {
			callQuality = "好";
		} else if (Integer
				.parseInt(dfModel.format(Double.parseDouble(callScore))) >= 80
				&& Integer.parseInt(dfModel.format(Double
						.parseDouble(callScore))) <= 100) {
			callQuality = "非常好";
		}
		bean.setCallQuality(callQuality);
		// Only a very poor call gets advice to file a complaint. The other three known grades get
		// "无" (none), and any other text gets "--".
		if (callQuality.equals("很差")) {
			bean.setAdvice("建议投诉");
		} else if (callQuality.equals("非常好") || callQuality.equals("好")
				|| callQuality.equals("一般")) {
			bean.setAdvice("无");
		} else {
			bean.setAdvice("--");
		}

		// Start and end times come from the first and last curve points of this call. Duration is
		// the number of curve points, not a time difference. If the call has sample rows but no
		// curve points, none of the three fields is set.
		List<IdleRadioBean> list = database.getCollectTimes(callId);
		if (list.size() > 0) {
			List<CurveChartBean> curveCharts = database.queryCurveCharts(callId);
			if (curveCharts.size() > 0) {
				bean.setStartTime(curveCharts.get(0).getCollectTime());
				bean.setEndTime(curveCharts.get(curveCharts.size() - 1).getCollectTime());
				bean.setDuration(curveCharts.size() + "");
			}
		} else {
			bean.setEndTime("");
			bean.setDuration("");
		}

		bean.setCityCode(AppDateApplication.cityCode);
		bean.setComDataType("2");
		bean.setTrafficPeak(trafficPeak);
		bean.setTrafficMin(trafficMin);
		bean.setTrafficAvg(trafficAvg);
		bean.setTrafficSum(trafficSum);
		// Reads the same key and default as collectCycle in onCreate, so a value changed since
		// then is reflected here.
		bean.setTrafficCycle(configPrefs.getLong("trafficCollectCycle",
				3600000L) + "");
		bean.setComplaintStatus("1");

		// Averages are shown with one decimal place. Example: "-95.46" becomes "-95.5", and a null
		// becomes "".
		DecimalFormat df = new DecimalFormat("0.0");
		if (dbAvgRsrp == null) {
			dbAvgRsrp = "";
		} else {
			dbAvgRsrp = df.format(Double.parseDouble(dbAvgRsrp));
		}
		if (dbAvgSinr == null) {
			dbAvgSinr = "";
		} else {
			dbAvgSinr = df.format(Double.parseDouble(dbAvgSinr));
		}
		if (dbAvgRscp == null) {

			dbAvgRscp = "";

		} else {
			dbAvgRscp = df.format(Double.parseDouble(dbAvgRscp));
		}
		if (dbAvgEcio == null) {
			dbAvgEcio = "";
		} else {
			dbAvgEcio = df.format(Double.parseDouble(dbAvgEcio));
		}
		if (dbAvgRxlev == null) {
			dbAvgRxlev = "";
		} else {
			dbAvgRxlev = df.format(Double.parseDouble(dbAvgRxlev));
		}

		bean.setAvgrsrp(dbAvgRsrp);
		bean.setAvgsinr(dbAvgSinr);
		bean.setAvgrscp(dbAvgRscp);
		bean.setAvgecno(dbAvgEcio);
		bean.setAvgrxlev(dbAvgRxlev);
		bean.setSceneInfo("");
		bean.setDataInfo("0");

		// 取出接口数据表中的数据
		IdleRadioBean objData4G = database.getLatestLteLocation(callId + "");
		// Takes the latest LAC and CI for each technology. If a technology has no row for this
		// call, both of its fields are set to "".
		IdleRadioBean objData3G = database.getLatestOtherLocation(callId + "");
		IdleRadioBean objData2G = database.getLatestGsmLocation(callId + "");
		if (objData4G == null) {
			bean.setLtelac("");
			bean.setLteci("");
		} else {
			bean.setLtelac(objData4G.getLac());
			bean.setLteci(objData4G.getCi());
		}
		if (objData3G == null) {
			bean.setWcdmalac("");
			bean.setWcdmaci("");
		} else {
			bean.setWcdmalac(objData3G.getLac());
			bean.setWcdmaci(objData3G.getCi());
		}
		if (objData2G == null) {
			bean.setGsmlac("");
			bean.setGsmci("");
		} else {
			bean.setGsmlac(objData2G.getLac());
			bean.setGsmci(objData2G.getCi());
		}

		bean.setNeworkmode(network);

		// Without a peak traffic value the record is not inserted, no broadcast is sent, and
		// nothing is uploaded.
		if (trafficPeak == null || "".equals(trafficPeak)) {

		} else {
			// remark is "2" only when the overall submit flag, the traffic flag and the flag for
			// this grade are all set. Every other case gives "1".
			if ("SUBMIT".equals(submitData)) {
				// 有提交设置则按提交数据条件判断remark
				if ("SUBMIT_TRAFFIC".equals(submitTraffic)) {

					if ("很差".equals(callQuality)) {
						if ("SUBMIT_POOR".equals(submitPoor)) {
							bean.setRemark("2");
						} else {
							bean.setRemark("1");
						}
					}
					if ("差".equals(callQuality)) {
						if ("SUBMIT_COMPARE_POOR".equals(submitComparePoor)) {
							bean.setRemark("2");
						} else {
							bean.setRemark("1");
						}
					}
					if ("一般".equals(callQuality)) {
						if ("SUBMIT_GENERAL".equals(submitGeneral)) {
							bean.setRemark("2");
						} else {
							bean.setRemark("1");
						}
					}
					if ("好".equals(callQuality)) {
						if ("SUBMIT_GOOD".equals(submitGood)) {
							bean.setRemark("2");
						} else {
							bean.setRemark("1");
						}
					}
					if ("非常好".equals(callQuality)) {
						if ("SUBMIT_VERY_GOOD".equals(submitVeryGood)) {
							bean.setRemark("2");
						} else {
							bean.setRemark("1");
						}
					}
				} else {
					bean.setRemark("1");
				}
			} else {
				bean.setRemark("1");
			}

			// The insert happens before the broadcast, so listeners that react to the new-data
			// action can already read the row.
			database.insertComplaint(bean);

			// Example action: the default name "jiangsu" gives "jiangsuTraffic.intent.new.data".
			provinceName = paramPrefs.getString("name", "jiangsu");
			sendBroadcast(new Intent(provinceName + "Traffic.intent.new.data"));

			// The stored row is read back by call id, and it is uploaded when the flag for its
			// grade is set. Each branch compares the same single grade against a different label,
			// so a call is uploaded at most once here.
			if ("SUBMIT".equals(submitData)
					&& "SUBMIT_TRAFFIC".equals(submitTraffic)) {
				// 如果配置了立即提交，每生成一条语音质量判断是否与前面的提交条件匹配
				ComplaInfoBean beanData = database.findByCallId(callId);

				if (beanData != null) {
					if ("SUBMIT_POOR".equals(submitPoor)) {
						if ("很差".equals(beanData.getCallQuality())) {
							uploadComplaint(System.currentTimeMillis(), callId,
									beanData);
						}
					}

					if ("SUBMIT_COMPARE_POOR".equals(submitComparePoor)) {
						if ("差".equals(beanData.getCallQuality())) {
							uploadComplaint(System.currentTimeMillis(), callId,
									beanData);
						}
					}

					if ("SUBMIT_GENERAL".equals(submitGeneral)) {
						if ("一般".equals(beanData.getCallQuality())) {
							uploadComplaint(System.currentTimeMillis(), callId,
									beanData);
						}
					}

					if ("SUBMIT_GOOD".equals(submitGood)) {
						if ("好".equals(beanData.getCallQuality())) {
							uploadComplaint(System.currentTimeMillis(), callId,
									beanData);
						}
					}

					if ("SUBMIT_VERY_GOOD".equals(submitVeryGood)) {
						if ("非常好".equals(beanData.getCallQuality())) {
							uploadComplaint(System.currentTimeMillis(), callId,
									beanData);
						}
					}

				}

			}
		}
	}

	/**
	 * 上传流量数据
	 */
	public void uploadComplaint(long subTime, String callId, ComplaInfoBean bean) {

		// 上报采集的基础数据到中心端
		uploadBasicInfo();

		// The basic-info post is sent first. The complaint JSON also writes the updated bean back
		// to the database before it is returned.
		String strData = buildComplaintJson(subTime, callId, bean);

		// Double quotes are replaced with single quotes and the text is prefixed with the method
		// tag before compression. If compression throws IOException, input stays null and is still
		// passed to postForm.
		String input = null;
		try {
			input = NetworkUtils.compressString("Complaints_addInfo:"
					+ strData.replaceAll("\"", "'"));
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The post is asynchronous. The callback receives the call id, so it can match the
		// server's answer to this record.
		RequestHelper.getInstance().postForm(this, "json_gzip", input,
				new ComplaintResultCallback(TrafficService.this, callId));

	}

	/**
	 * 上报采集的基础数据到中心端
	 */
	public void uploadBasicInfo() {

		// Sends a one-element list built from the current device state as uncompressed "json",
		// using single quotes in place of double quotes. The response goes to
		// IgnoreResultCallback.
		SignalCollector collector = new SignalCollector();
		BasicBean basicBean = collector.buildBasicBean(this);

		List<BasicBean> list = new ArrayList<BasicBean>();
		list.add(basicBean);
		if (list.size() > 0) {
			JsonHelper jsonHelper = new JsonHelper();
			String json = jsonHelper.toJson2(list);

			String input = "basicinfo_addBasicin:" + json.replaceAll("\"", "'");
			// 上传数据到中心端
			RequestHelper.getInstance().postForm(this, "json", input,
					new IgnoreResultCallback(TrafficService.this));
		}
	}

	/**
	 * 保存投诉数据上传详细信息
	 * 
	 * @param subTime
	 *            数据上传时间
	 */
	public void saveCallDetail(long subTime) {

		// Writes one detail row marked as submitted (deal state "1", description "已提交", meaning
		// submitted). It is keyed by the upload time, with the current time as the deal time.
		CallDetailedBean bean = new CallDetailedBean();
		bean.setSubTime(subTime);
		bean.setDealState("1");
		bean.setDealTime(System.currentTimeMillis() + "");
		bean.setDealDesc("已提交");
		database.insertCallDetailed(bean);
	}

	/**
	 * 获取通话详情的Json
	 */

	public String buildComplaintJson(final long subTime, final String callId,
			ComplaInfoBean field) {

		// Copies the stored record into a fresh bean and adds device and OS fields.
		// field.getStartTime() must hold a millisecond number, because Long.parseLong throws on
		// empty or non-numeric text.
		ComplaInfoBean bean = new ComplaInfoBean();
		bean.setCallId(callId);
		bean.setUserCallTime(Long.parseLong(field.getStartTime()));
		bean.setSubTime(subTime);
		if (field.getAddress() == null) {
			bean.setAddress("");
		} else {
			bean.setAddress(field.getAddress());
		}
		bean.setProblemType("");
		bean.setEnvironment("");

		bean.setSimpleDesc("");
		bean.setImei(telephonyManager.getDeviceId());
		bean.setImsi(telephonyManager.getSubscriberId());
		bean.setMsisdn(configPrefs.getString("phone", ""));
		if (field == null || "".equals(field)) {

		} else {
			bean.setEndTime(field.getEndTime());
			bean.setStartTime(field.getStartTime());
			bean.setDuration(field.getDuration());
			bean.setCallQuality(field.getCallQuality());
			bean.setComDataType(field.getComDataType());
			bean.setRscpNum(field.getRscpNum());
			bean.setEcioNum(field.getEcioNum());
			bean.setRxlevNum(field.getRxlevNum());
			bean.setRsrpNum(field.getRsrpNum());
			bean.setSinrNum(field.getSinrNum());
			bean.setCallStandard(field.getCallStandard());
			bean.setCallScore(field.getCallScore());
			bean.setInOutBoundNumber(field.getInOutBoundNumber());
			bean.setTrafficPeak(field.getTrafficPeak());
			bean.setTrafficMin(field.getTrafficMin());
			bean.setTrafficAvg(field.getTrafficAvg());
			bean.setTrafficSum(field.getTrafficSum());
			bean.setTrafficCycle(field.getTrafficCycle());
			bean.setAvgrsrp(field.getAvgrsrp());
			bean.setAvgsinr(field.getAvgsinr());
			bean.setAvgrscp(field.getAvgrscp());
			bean.setAvgecno(field.getAvgecno());
			bean.setAvgrxlev(field.getAvgrxlev());
			bean.setSceneInfo(field.getSceneInfo());
		}
		// appVersion is null if the package lookup in onCreate failed.
		bean.setApp_version(appVersion);
		bean.setOs_type("Android");
		bean.setOs_version(Build.VERSION.RELEASE);
		bean.setLongitude(AppDateApplication.longitude + "");
		bean.setLatitude(AppDateApplication.latitude + "");

		bean.setNeworkmode(field.getNeworkmode()); // 制式字段

		// 获取静止状态下GSM，WCDMA，LTE小区信息集合，并保存到表通话详情的字段中

		List<IdleRadioBean> list = database.getRadioInfoByCallId(callId);

		// Every radio sample of this call is attached and serialised as a nested list under the
		// idleRadioBeans key.
		bean.setIdleRadioBeans(list);
		// 取出接口数据表中的数据
		IdleRadioBean objData4G = database.getLatestLteLocation(callId);
		IdleRadioBean objData3G = database.getLatestOtherLocation(callId);
		IdleRadioBean objData2G = database.getLatestGsmLocation(callId);
		if (objData4G == null) {
			bean.setLtelac("");
			bean.setLteci("");
		} else {
			bean.setLtelac(objData4G.getLac());
			bean.setLteci(objData4G.getCi());
		}
		if (objData3G == null) {
			bean.setWcdmalac("");
			bean.setWcdmaci("");
		} else {
			bean.setWcdmalac(objData3G.getLac());
			bean.setWcdmaci(objData3G.getCi());
		}
		if (objData2G == null) {
			bean.setGsmlac("");
			bean.setGsmci("");
		} else {
			bean.setGsmlac(objData2G.getLac());
			bean.setGsmci(objData2G.getCi());
		}

		// comStatus is set only when the call has samples. Otherwise it keeps whatever value the
		// new bean holds by default.
		if (list.size() > 0) {
			bean.setComStatus("1");
		}

		bean.setCityCode(AppDateApplication.cityCode);
		bean.setProStatus("2");
		bean.setDealState("1");
		bean.setComplaintStatus("3");
		// Each of the three known operator names maps to vendor code "1", "2" or "3". Any other
		// name leaves dataVendor unset.
		String operator = AppDateApplication.getOperatorName(this);
		if ("中国移动".equals(operator)) {
			bean.setDataVendor("1");
		} else if ("中国联通".equals(operator)) {
			bean.setDataVendor("2");
		} else if ("中国电信".equals(operator)) {
			bean.setDataVendor("3");
		}

		// The row for this call is updated with these values, including complaintStatus "3",
		// before the JSON is built.
		database.updateComplaint(bean);

		return encodeComplaintJson(bean);

	}

	/**
	 * 将投诉数据转为Json，并把字段名替换为上报协议中的编号
	 */
	public String encodeComplaintJson(ComplaInfoBean bean) {
		// Field names are shortened by plain substring replacement over the whole JSON text, in
		// the order written here, so the order matters. A longer key must be replaced before any
		// shorter key it contains. Example: "avgrsrp" becomes "agr92" before the later "rsrp" to
		// "r46" step runs. Otherwise it would become "avgr46". Values that contain a replaced
		// substring are changed as well.
		String strData = new JsonHelper().toJson2(bean);
		strData = strData.replace("comStatus", "cs52");
		strData = strData.replace("callId", "cai2");
		strData = strData.replace("subTime", "st3");
		strData = strData.replace("address", "a4");
		strData = strData.replace("problemType", "pt5");
		strData = strData.replace("simpleDesc", "sd6");
		strData = strData.replace("imei", "i7");
		strData = strData.replace("imsi", "i8");
		strData = strData.replace("msisdn", "m9");
		strData = strData.replace("comDataType", "dt76");
		strData = strData.replace("callScore", "cs91");

		strData = strData.replace("avgrsrp", "agr92");
		strData = strData.replace("avgsinr", "ags93");
		strData = strData.replace("avgrscp", "agr94");
		strData = strData.replace("avgecno", "age95");
		strData = strData.replace("avgrxlev", "agr96");

		strData = strData.replace("sceneInfo", "si98");
		strData = strData.replace("neworkmode", "nm100");

		strData = strData.replace("dataVendor", "dv97");

		// These per-technology cell keys are renamed before the generic "lac" and "ci" steps, so
		// they keep their own codes instead of becoming "ltel16" or "ltec17".
		strData = strData.replace("ltelac", "lte16");
		strData = strData.replace("lteci", "lte17");
		strData = strData.replace("wcdmalac", "wcdma16");
		strData = strData.replace("wcdmaci", "wcdma17");
		strData = strData.replace("gsmlac", "gsm16");
		strData = strData.replace("gsmci", "gsm17");

		strData = strData.replace("remark", "cm101");

		// 通话详情表字段名替换为编号，含流量字段

		strData = strData.replace("inOutBoundNumber", "ibn75");
		strData = strData.replace("trafficPeak", "tp77");
		strData = strData.replace("trafficMin", "tm78");
		strData = strData.replace("trafficAvg", "ta79");
		strData = strData.replace("trafficSum", "ts80");
		strData = strData.replace("trafficCycle", "tc81");
		strData = strData.replace("dealState", "ds69");

		strData = strData.replace("cityCode", "cc70");

		strData = strData.replace("tac", "t42");

		strData = strData.replace("pci", "p45");

		strData = strData.replace("duration", "d60");
		strData = strData.replace("callQuality", "cq61");
		strData = strData.replace("endTime", "et62");
		strData = strData.replace("environment", "e63");
		strData = strData.replace("remark", "r64");

		strData = strData.replace("startTime", "st66");

		// The band-count keys are renamed here, ahead of the bare "rxlev", "rscp", "rsrp" and
		// "sinr" steps further down, for the same reason.
		strData = strData.replace("rxlevNum", "rs53");
		strData = strData.replace("rxqualNum", "rs54");
		strData = strData.replace("rscpNum", "rs55");
		strData = strData.replace("ecioNum", "es56");
		strData = strData.replace("rsrpNum", "rs57");
		strData = strData.replace("sinrNum", "ss58");

		// 投诉详情表编号进行修改，userCallTime--通话起始时间，idleRadioBeans--静止状态无线信号采样集合
		strData = strData.replace("userCallTime", "uct51");
		// The nested sample list and its element fields are renamed after the top-level keys. The
		// element keys come from the serialised IdleRadioBean list.
		strData = strData.replace("idleRadioBeans", "ia10");

		// 手机接口表编号进行修改
		strData = strData.replace("reportTime", "rt12");
		strData = strData.replace("collectTime", "ct13");
		strData = strData.replace("mcc", "m14");
		strData = strData.replace("mnc", "m15");
		// "lac" and "ci" run only after every longer key that contains them has already been
		// renamed.
		strData = strData.replace("lac", "l16");
		strData = strData.replace("ci", "c17");
		strData = strData.replace("dlFrequency", "df18");
		strData = strData.replace("networkMode", "nm21");
		strData = strData.replace("phoneState", "ps22");
		strData = strData.replace("longitude", "l23");
		strData = strData.replace("latitude", "l24");
		strData = strData.replace("rssi", "r27");
		strData = strData.replace("timeZone", "tz28");
		strData = strData.replace("psc", "p29");
		strData = strData.replace("isValidRadio", "ir30");
		strData = strData.replace("isValidLocation", "il31");
		strData = strData.replace("scramblingCode", "sc32");
		// The bare metric names come after the "avg" and "Num" variants have already been renamed,
		// so only the sample-level fields are still left to match.
		strData = strData.replace("rscp", "r19");
		strData = strData.replace("ecno", "e20");
		strData = strData.replace("ul", "ul");
		strData = strData.replace("dl", "dl");
		strData = strData.replace("bcch", "b37");
		strData = strData.replace("bsic", "b38");
		strData = strData.replace("rxlev", "r39");
		strData = strData.replace("rxqual", "r40");
		strData = strData.replace("bler", "b41");
		strData = strData.replace("rsrp", "r46");
		strData = strData.replace("sinr", "s47");
		strData = strData.replace("enodeBid", "eb48");
		strData = strData.replace("lteCi", "lc49");
		strData = strData.replace("cellId", "cfi50");

		// 通话分析报表编号进行修改
		strData = strData.replace("callStandard", "cs74");
		// The OS and app keys still contain underscores here because the bean setters use those
		// exact property names.
		strData = strData.replace("os_version", "ov25");
		strData = strData.replace("app_version", "av26");
		strData = strData.replace("os_type", "ot27");

		// 网络流量表编号进行修改
		strData = strData.replace("trafficSpeed", "ts51");
		strData = strData.replace("trafficModel", "tm52");
		strData = strData.replace("dataType", "dt53");

		// CDMA无线信号采样集协议头
		strData = strData.replace("bid", "b54");
		strData = strData.replace("nid", "n55");
		strData = strData.replace("sid", "s56");
		strData = strData.replace("cdmaDbm", "cd57");
		strData = strData.replace("cdmaEcio", "ce58");
		strData = strData.replace("evdoDbm", "ed59");
		strData = strData.replace("evdoEcio", "ee60");
		strData = strData.replace("evdoSnr", "es61");
		strData = strData.replace("dataOperator", "do62");
		strData = strData.replace("signalScore", "ss63");
		return strData;
	}

	/**
	 * 结束定时器
	 */
	@Override
	public void onDestroy() {
		// Runs the same pending-sample flush as onCreate, so samples collected since the last
		// report become a report before shutdown. Then it closes the window, stops both timers,
		// and may stop location updates.
		super.onDestroy();
		// 获取手机接口数据表中是否存在数据
		idleRadioList = database.getUnprocessedComplaintRadios();
		curveChartList = database.queryUnassignedCurveCharts();
		if (idleRadioList != null) {
			if (idleRadioList.size() > 1) {
				if (curveChartList.size() > 0) {
					String curveStartTime = curveChartList.get(0)
							.getCollectTime();
					database.updateComplaintCallIds(idleRadioList, curveStartTime);
					database.updateCurveChartCallIds(curveChartList, curveStartTime);
					// 保存通话分析报表
					recordCallAnalysis(idleRadioList, curveStartTime);
				} else {
					database.deleteComplaintRadiosByCallId("0");
					database.deleteCurveChartsByCallId("0");
				}
			} else {
				database.deleteComplaintRadiosByCallId("0");
				database.deleteCurveChartsByCallId("0");
			}
		}
		// 关闭浮动窗口
		FloatingWindowController.dismiss();

		stopTimer();
		// Also cancels the traffic timer that SignalService keeps, so no recording continues after
		// this service is gone.
		SignalService.cancelTrafficTimer();

		// 前台任务不属于本程序且不在通话中时停止定位服务
		boolean isForeground = isAppForeground(this);
		// isAppForeground returns true when another app's task is on top. So the location service
		// is stopped only when another app is in front and SignalService reports no active call.
		if (isForeground && !SignalService.callActive) {
			Intent intentUpdateService = new Intent(TrafficService.this,
					BDLocationService.class);
			stopService(intentUpdateService);
		}
	}

	/**
	 * 判断当前前台任务是否不属于本程序
	 * 
	 * @param context
	 * @return 前台任务属于其他程序时返回true
	 */
	public static boolean isAppForeground(Context context) {
		// Looks only at the single top task. It returns false when the list is empty or when this
		// app's package is on top, and true otherwise.
		ActivityManager myManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTaskInfo = myManager
				.getRunningTasks(1);
		if (runningTaskInfo.isEmpty()) {
			return false;
		}
		ComponentName topActivity = runningTaskInfo.get(0).topActivity;
		if (topActivity.getPackageName().equals(context.getPackageName())) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 记录报表中投诉记录数
	 */
	public void recordComplaint(String complainNum) {

		// 判断程序运行时间
		long startTimeData = configPrefs.getLong("onlineStartTime",
				System.currentTimeMillis());
		// The counter row is found by the day (yyyyMMdd) of the run's start time. If
		// onlineStartTime is missing, the current time is used. The stored and added counts must
		// both be integer text. Example: stored "4" plus "2" gives "6".
		RecordBean bean = database.queryFirstRecordByRi(formatDay(startTimeData + ""));
		if (bean != null) {
			long storedCount = Long.parseLong(bean.getComplainNum());
			long addedCount = Long.parseLong(complainNum);
			database.updateComplainNum(bean, (storedCount + addedCount) + "");
		} else {
			// A new row gets time length "0" and day, week and month keys. The week key is the
			// four-digit year followed by the week number with no padding, so week 5 and week 50
			// give keys of different lengths.
			saveRecord(complainNum,
					startTimeData + "",
					"0",
					formatDay(startTimeData + ""),
					(formatYear(startTimeData + ""))
							+ getWeekOfYear(Long
									.parseLong(startTimeData + ""))
							+ "",
					formatMonth(startTimeData + ""));
		}

	}

	/**
	 * 存入投诉记录数
	 * 
	 * @param complainNum
	 * @param time
	 * @param timeLength
	 * @param statRi
	 * @param statZhou
	 * @param statYue
	 */
	public void saveRecord(String complainNum, String time, String timeLength,
			String statRi, String statZhou, String statYue) {

		// Plain insert of one daily counter row. No check for an existing row is made here;
		// recordComplaint does that before calling.
		RecordBean bean = new RecordBean();
		bean.setComplainNum(complainNum);
		bean.setTime(time);
		bean.setTimeLength(timeLength);
		bean.setStatRi(statRi);
		bean.setStatZhou(statZhou);
		bean.setStatYue(statYue);
		database.insertRecord(bean);
	}

	/**
	 * 记录app运行期间生成数据的统计个数
	 * 
	 * @param complainNum
	 */
	public void recordItemComplaint(String complainNum) {

		// 判断程序运行时间
		String phoneNum = configPrefs.getString("phone", "");
		long startTimeData = configPrefs.getLong("onlineStartTime",
				System.currentTimeMillis());
		// The run key joins the start time and the phone number without a separator. Example:
		// start "123" and phone "555" give "123555". With no stored phone number the key is the
		// start time alone.
		RecordItemBean bean = database.queryFirstRecordItemByAppRunId(startTimeData + "" + phoneNum);
		if (bean != null) {
			long storedCount = Long.parseLong(bean.getComplainNum());
			long addedCount = Long.parseLong(complainNum);
			database.updateItemComplainNumByAppRunId(bean, (storedCount + addedCount) + "",
					System.currentTimeMillis() + "");
		} else {
			// A new run row starts with the given count, uses now as its end time, and uses the
			// start day as its day key.
			saveRecordItem(startTimeData + "" + phoneNum, complainNum,
					startTimeData + "", System.currentTimeMillis() + "",
					formatDay(startTimeData + ""));
		}

	}

	/**
	 * 存入app运行期间生成数据的统计个数
	 * 
	 * @param appRunId
	 * @param complainNum
	 * @param startTime
	 * @param endTime
	 * @param statRi
	 */
	public void saveRecordItem(String appRunId, String complainNum,
			String startTime, String endTime, String statRi) {

		// Plain insert of one per-run counter row. recordItemComplaint checks for an existing row
		// first.
		RecordItemBean bean = new RecordItemBean();
		bean.setAppRunId(appRunId);
		bean.setComplainNum(complainNum);
		bean.setStartTime(startTime);
		bean.setEndTime(endTime);
		bean.setStatRi(statRi);
		database.insertRecordItem(bean);
	}

	/**
	 * 获取某一天位于这一年的第几周
	 * 
	 * @param time
	 * @return
	 */
	public int getWeekOfYear(long time) {
		// Weeks start on Monday, and week 1 is the first full Monday-to-Sunday week of the year.
		// Days before it get the previous year's last week number. Example: if the year starts on
		// a Wednesday, its first five days fall in the prior year's final week. setTime replaces
		// the date set on the line before it. The result is also printed to standard output.
		Calendar c = Calendar.getInstance();
		c.setFirstDayOfWeek(Calendar.MONDAY);
		c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		c.setMinimalDaysInFirstWeek(7);
		c.setTime(new Date(time));
		int week = c.get(Calendar.WEEK_OF_YEAR);
		System.out.println(week);
		return week;
	}

	/**
	 * 格式化日期(yyyyMMdd)
	 * 
	 * @param time
	 * @return String
	 */
	public String formatDay(String time) {
		// A new formatter is made on each call, and it uses the device's default locale and time
		// zone. Long.valueOf throws NumberFormatException if the text is not a number.
		String format = "yyyyMMdd";
		SimpleDateFormat simple = new SimpleDateFormat(format);
		long millis = Long.valueOf(time);
		Date date = new Date(millis);
		return simple.format(date);
	}

	/**
	 * 格式化年(yyyy)
	 * 
	 * @param time
	 * @return String
	 */
	public String formatYear(String time) {
		// Same parsing and time-zone rules as formatDay. Only the four-digit year is returned.
		String format = "yyyy";
		SimpleDateFormat simple = new SimpleDateFormat(format);
		long millis = Long.valueOf(time);
		Date date = new Date(millis);
		return simple.format(date);
	}

	/**
	 * 格式化月份(yyyyMM)
	 * 
	 * @param time
	 * @return String
	 */
	public String formatMonth(String time) {
		// Same rules again. The result is the year followed by the two-digit month, and
		// recordComplaint uses it as the month key.
		String format = "yyyyMM";
		SimpleDateFormat simple = new SimpleDateFormat(format);
		long millis = Long.valueOf(time);
		Date date = new Date(millis);
		return simple.format(date);
	}

}
