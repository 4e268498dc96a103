/*
 * Runs as an Android foreground service that holds a partial wake lock, samples radio signal
 * quality around phone calls and tracks how long the app stays online. Between calls a periodic
 * collection timer runs. When CallStateListener sees ringing or off-hook, it swaps that timer for
 * a per-call timer, and samples from collectRadioInfo build up in the static radioBeanBuffer,
 * tagged with the static callStartTime that acts as the call id. On return to idle the buffered
 * samples get interpolated coordinates and are stored, the call is graded by the share of samples
 * in each threshold band, and recordCallQuality writes a complaint row and may upload it through
 * submitComplaint. Separately, startOnlineSession and the heartbeat timer write and post
 * online-time rows through ComplaintDao, with session start times kept in the "config"
 * preferences.
 */
package com.example.MobileSignal.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.example.MobileSignal.AppDateApplication;
import com.example.MobileSignal.InputPhoneActivity;
import com.example.MobileSignal.MainActivity;
import com.example.MobileSignal.SetPhoneActivity;
import com.example.MobileSignal.WelcomeActivity;
import com.example.MobileSignal.bean.BasicBean;
import com.example.MobileSignal.bean.CallDetailedBean;
import com.example.MobileSignal.bean.ComplaInfoBean;
import com.example.MobileSignal.bean.IdleRadioBean;
import com.example.MobileSignal.bean.OnlineBean;
import com.example.MobileSignal.bean.RecordBean;
import com.example.MobileSignal.bean.RecordItemBean;
import com.example.MobileSignal.biz.ComplaintUploadTask;
import com.example.MobileSignal.biz.JsonHelper;
import com.example.MobileSignal.biz.NetworkUtils;
import com.example.MobileSignal.biz.RequestHelper;
import com.example.MobileSignal.biz.SignalCollector;
import com.example.MobileSignal.database.ComplaintDao;
import com.example.MobileSignal.fujian.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each task and timer pair below is created only by its start method and set back to null by its
 * cancel method. A cancelled java.util.Timer or TimerTask cannot be scheduled again, so the start
 * methods must build fresh objects after any cancel, and they do nothing while a timer already
 * exists.
 */
public class SignalService extends Service {

	/**
	 * Registered for LISTEN_CALL_STATE in onCreate; onDestroy unregisters it with LISTEN_NONE and
	 * nulls it.
	 */
	private CallStateListener callStateListener;

	/**
	 * Per-call collection pair, started at ringing or off-hook and cancelled at idle.
	 */
	private TimerTask backgroundCollectTask;
	/**
	 * Between-call collection pair, driven by startSignalCollect and cancelSignalCollect.
	 */
	private TimerTask signalCollectTaskHolder;
	/**
	 * Online-time pair, scheduled by startOnlineSession with radioCollectCycle as both delay and
	 * period.
	 */
	private TimerTask onlineTask;
	/**
	 * Heartbeat pair, scheduled by startHeartbeatTimer to run every ten minutes.
	 */
	private TimerTask heartbeatTask;
	private Timer backgroundCollectTimer;
	private Timer signalCollectTimerHolder;
	private Timer onlineTimer;
	private Timer heartbeatTimer;
	/**
	 * The traffic pair is static so that the static cancelTrafficTimer can stop it without a
	 * service instance; startTrafficService fills it in.
	 */
	public static TimerTask signalCollectTask;
	public static Timer signalCollectTimer;

	String appDisplayName;
	ComplaintUploadTask statsHelper;
	/**
	 * Created in startOnlineSession, so it stays null until that runs; reportOnlineStart and
	 * saveOnlineBean dereference it.
	 */
	SignalCollector infoCollector;// 采样点相关信息辅助类
	/**
	 * Every persistence step in this class goes through this DAO, from online time and record
	 * items to call samples and complaint rows.
	 */
	ComplaintDao dbHelper;
	TelephonyManager telephonyManager;
	/**
	 * The "parameter" preferences hold the brand prefix, the display name and the comma-separated
	 * signal thresholds read in onCreate.
	 */
	SharedPreferences parameterPrefs;// 参数
	SharedPreferences.Editor parameterEditor;

	/**
	 * The "config" preferences hold the phone number, the collection cycles, the session start
	 * times and the per-call results written at idle.
	 */
	SharedPreferences configPrefs;// 配置
	SharedPreferences.Editor configEditor;

	public NotificationManager notificationManager;
	String appVersion;
	public static final String BUTTON_ID_EXTRA = "ButtonId";// 点击方式
	public static final int BUTTON_ID_FIRST = 1;// 第一种点击方式
	public static final int BUTTON_ID_SECOND = 2;// 第二种点击方式
	public static final String ACTION_BUTTON_CLICK = "com.notifications.intent.action.ButtonClick";// 点击事件
	/**
	 * Each threshold string holds five comma-separated integers. The four gaps between
	 * neighbouring values form the four bands that CallStateListener counts samples into, so every
	 * string must keep at least five parseable integers.
	 */
	String rxlevThresholds;// GSM门限值
	String rscpThresholds;// WCDMA门限值
	String ecIoThresholds;// EcIo门限值
	String rsrpThresholds;// LTE门限值
	String sinrThresholds;// SINR门限值
	/**
	 * Split forms of the strings above. Index 0 to 4 are the band edges, and for example the
	 * default RSRP edges give bands -140 to -110, -110 to -100, -100 to -90 and -90 to -40.
	 */
	String[] rxlevLevels;// GSM各等级值
	String[] rscpLevels;// RSCP各等级值
	String[] ecIoLevels;// EcIo各等级值
	String[] rsrpLevels;// RSRP各等级值
	String[] sinrLevels;// SINR各等级值
	/**
	 * Refreshed from the "phone" config key in onCreate and again on every onStart.
	 */
	public String phoneNumber;// 手机号
	Notification notification;
	PendingIntent contentIntent;
	/**
	 * Read from the "name" key, it is joined directly in front of broadcast action strings with no
	 * separator, and recordCallQuality compares it with fixed prefixes to choose default submit
	 * settings.
	 */
	String brandPrefix;// 品牌名称前缀
	/**
	 * Filled by recordCallQuality from the stored samples of the call just graded, then handed to
	 * submitComplaint as the sample list of the upload.
	 */
	List<IdleRadioBean> radioList;
	PhoneStateListener phoneListener;
	int serviceState;
	long lastTickTime;
	/**
	 * Set true by ringing and off-hook and false by idle, so it marks whether a call is in
	 * progress.
	 */
	public static boolean callActive = false;// 呼叫在线状态
	long tickTimeChange;
	String callNumber;// 呼入呼出号码
	/**
	 * Set to the current time on every ringing or off-hook event, so an answered incoming call
	 * ends up with its answer time. Its string form is the call id used to tag samples, query the
	 * DAO and fill the notification extras. onCreate resets it to 0, and the idle branch skips
	 * grading while it is still 0.
	 */
	static long callStartTime = 0;// 呼叫起始时间
	/**
	 * 0 means no direction is known yet. Ringing sets 1 and off-hook sets 2, each only when the
	 * value is still 0, so an incoming call that rings first keeps 1. recordCallQuality resets it
	 * to 0 after saving the complaint.
	 */
	public static int callDirection = 0;// 呼叫方向
	/**
	 * Shared between collectRadioInfo, which appends samples during a call, and the idle branch,
	 * which copies and clears it. It is static, so it outlives a destroyed service in the same
	 * process, which is why onDestroy nulls it and onCreate rebuilds it.
	 */
	public static List<IdleRadioBean> radioBeanBuffer = new ArrayList<IdleRadioBean>();// 呼叫过程中采集参数临时集合
	/**
	 * Acquired in onCreate with no timeout and held until onDestroy releases it.
	 */
	PowerManager.WakeLock wakeLock = null;// 唤醒锁
	int callState = 0;
	/**
	 * Registered by registerButtonReceiver; onDestroy unregisters it only when non-null.
	 */
	public ButtonBroadcastReceiver buttonReceiver;// 按钮广播接收器
	/**
	 * Receives the prefixed app actions and the telephony and time-tick actions that
	 * registerPhoneReceiver sets up; onDestroy unregisters it.
	 */
	private BroadcastReceiver phoneReceiver = new SignalActionReceiver(this);// 广播接收器
	long startTime;// 开始时间
	/**
	 * Period of the online timer, read from "radioCollectCycleOnline", with 900000 ms (15 minutes)
	 * as the default.
	 */
	long radioCollectCycle;// 在线统计周期
	/**
	 * Run on a new thread each time reportOnlineStart is called.
	 */
	Runnable reportRunnable = new JuheCheckTask(this);
	/**
	 * Written by saveOnlineBean as the report time minus the session's onlineStartOnly value.
	 */
	long continuedRunTime;// 程序运行时长
	String currentAppVersion;
	boolean timeTickFlag;
	/**
	 * These submit flags are reloaded from config every time recordCallQuality runs. Their
	 * defaults depend on brandPrefix, and together they decide the remark value and whether the
	 * complaint is uploaded.
	 */
	String submitStatus;// 提交参数
	String callSubmitStatus;
	String trafficSubmitStatus;
	String poorSubmitStatus;
	String comparePoorSubmitStatus;
	String generalSubmitStatus;
	String goodSubmitStatus;
	String veryGoodSubmitStatus;

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported, so clients can only start the service.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, START_STICKY, startId);
	}

	@Override
	public void onCreate() {
		// The steps below run in a fixed order: the wake lock comes first, then both preference
		// files, which every later step reads. The thresholds are split before any call can end,
		// and brandPrefix is read before registerPhoneReceiver builds action names from it.
		super.onCreate();
		// 申请唤醒锁，保障后台服务持续工作
		acquireWakeLock();
		parameterPrefs = getSharedPreferences("parameter",
				MODE_PRIVATE);// 参数
		parameterEditor = parameterPrefs.edit();
		// 配置文件
		configPrefs = getSharedPreferences("config",
				MODE_PRIVATE);
		configEditor = configPrefs.edit();
		// 初始化变量
		callStartTime = 0;
		// A previous onDestroy in the same process may have set the static buffer to null, so it
		// is rebuilt here before any call can add samples to it.
		if (radioBeanBuffer == null) {
			radioBeanBuffer = new ArrayList<IdleRadioBean>();
		}
		// 初始化数据库
		dbHelper = new ComplaintDao(this);
		// 读取信令采集参数
		brandPrefix = parameterPrefs.getString("name",
				"jiangsu");

		// Defaults apply only when the key is missing. A stored value with fewer than five parts,
		// or with non-integer parts, makes the idle branch fail when it indexes or parses the
		// levels.
		rxlevThresholds = parameterPrefs.getString("Rxlev", "-110,-100,-95,-85,-10");
		rscpThresholds = parameterPrefs.getString("RSCP", "-120,-105,-95,-80,-50");
		ecIoThresholds = parameterPrefs.getString("EcIo", "-20,-14,-12,-8,-4");
		rsrpThresholds = parameterPrefs.getString("RSRP", "-140,-110,-100,-90,-40");
		sinrThresholds = parameterPrefs.getString("SINR", "-50,-10,0,10,50");
		// 拆分字符串 将每个信令采集指标标准分解为5值
		rxlevLevels = rxlevThresholds.split(",");
		rscpLevels = rscpThresholds.split(",");
		ecIoLevels = ecIoThresholds.split(",");
		rsrpLevels = rsrpThresholds.split(",");
		sinrLevels = sinrThresholds.split(",");

		// Used later as the title of the foreground notification built in onStart.
		appDisplayName = parameterPrefs.getString("welAppName", "沃感知");
		// 注册广播接收器
		registerPhoneReceiver();
		// 注册推送界面按钮广播
		registerButtonReceiver();
		// 启动信令采集
		startSignalCollect();
		// Must be assigned before createPhoneListener registers through it and before any
		// call-state callback reaches recordCallQuality, which reads the device and subscriber ids
		// from it.
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		callStateListener = new CallStateListener();
		telephonyManager.listen(callStateListener,
				PhoneStateListener.LISTEN_CALL_STATE);
		serviceState = 1;
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// 创建无线信息监听器
		createPhoneListener();
		// An empty string means no phone number has been stored yet, which onStart uses to send
		// the user to a number-entry screen.
		phoneNumber = configPrefs.getString("phone", "");

		// 获取安装包软件版本
		try {
			// Stays null if the lookup fails; buildComplaintJson copies it into uploads as it is.
			// The heartbeat and online-session setup that follow are the last steps of onCreate.
			appVersion = getPackageManager().getPackageInfo(getPackageName(),
					0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 心跳设置
		startHeartbeatTimer();
		// 在线时长统计
		startOnlineSession();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// Runs on every startService call and rebuilds the foreground notification, so its tap
		// target follows the current state. A version name starting with "0" opens
		// WelcomeActivity. With no stored phone, the "SMS" flag chooses InputPhoneActivity when it
		// is "NO" and SetPhoneActivity otherwise. Any other case opens MainActivity.
		super.onStart(intent, startId);
		phoneNumber = configPrefs.getString("phone", "");
		// getAppVersionName returns "" instead of null on failure, so startsWith below cannot
		// throw.
		currentAppVersion = getAppVersionName(SignalService.this);
		if (currentAppVersion.startsWith("0")) {
			notification = new Notification(R.drawable.ic_launcher,
					getString(R.string.app_name), System.currentTimeMillis());
			contentIntent = PendingIntent
					.getActivity(SignalService.this, 0, new Intent(SignalService.this, WelcomeActivity.class), 0);
		} else {
			if ("".equals(phoneNumber)) {// 第一次安装测试号码是否存在
				String strFlag = parameterPrefs.getString("SMS", "NO");
				if ("NO".equals(strFlag)) {
					notification = new Notification(R.drawable.ic_launcher,
							getString(R.string.app_name), System.currentTimeMillis());
					contentIntent = PendingIntent
							.getActivity(SignalService.this, 0, new Intent(
									SignalService.this, InputPhoneActivity.class), 0);
				} else {
					notification = new Notification(R.drawable.ic_launcher,
							getString(R.string.app_name), System.currentTimeMillis());
					contentIntent = PendingIntent
							.getActivity(SignalService.this, 0, new Intent(
									SignalService.this, SetPhoneActivity.class), 0);
				}
			} else {
				notification = new Notification(R.drawable.ic_launcher,
						getString(R.string.app_name), System.currentTimeMillis());
				contentIntent = PendingIntent
						.getActivity(SignalService.this, 0, new Intent(
								SignalService.this, MainActivity.class), 0);
			}
		}

		// The body text is fixed while the title comes from the "welAppName" parameter read in
		// onCreate.
		notification.setLatestEventInfo(SignalService.this, appDisplayName,
				"信号质量检测中", contentIntent);
		// Id 273 keeps this notification separate from the call-quality notification, which uses
		// id 100.
		SignalService.this.startForeground(273, notification);
	}

	/**
	 * 信令采集定时任务
	 */
	public void startSignalCollect() {
		// The period comes from config "signalCollectCycle", and the first run is one second after
		// scheduling. While the timer exists the method does nothing, so a changed cycle takes
		// effect only after cancelSignalCollect.
		long duration = configPrefs.getLong(
				"signalCollectCycle", AppDateApplication.defaultSignalCollectCycle);

		if (signalCollectTaskHolder == null) {
			signalCollectTaskHolder = new NormalDataTask(SignalService.this);
		}
		if (signalCollectTimerHolder == null) {
			signalCollectTimerHolder = new Timer(true);
			signalCollectTimerHolder.schedule(signalCollectTaskHolder, 1000,
					duration);
		}
	}

	/**
	 * 后台信令采集定时任务(通话时启动)
	 */
	public void startBackgroundCollect() {
		// Same lazy pattern as startSignalCollect, but with the per-call TelephoneDataTask.
		// CallStateListener always cancels both collectors before calling this, so each call gets
		// a fresh timer.
		long collectCycle = configPrefs.getLong(
				"signalCollectCycle", AppDateApplication.defaultSignalCollectCycle);

		if (backgroundCollectTask == null) {
			backgroundCollectTask = new TelephoneDataTask(SignalService.this);
		}
		if (backgroundCollectTimer == null) {
			backgroundCollectTimer = new Timer(true);
			backgroundCollectTimer.schedule(backgroundCollectTask, 1000,
					collectCycle);
		}
	}

	/**
	 * 用户在线时长信息写入
	 * 
	 * @param oneTime
	 * @param twoTime
	 */
	public void reportOnlineStart(long oneTime, long twoTime) {

		// Writes the online row that opens a session. It copies the day's running dayTimeCount
		// from the day's first online row, or "0" when there is none. It stamps day, week and
		// month keys and uses twoTime plus the phone number as appOnlyId. It then updates the
		// day's record and record item.
		new Thread(reportRunnable).start();
		// 当前时间信息
		OnlineBean netInfoBean = infoCollector.buildOnlineBean(this);
		// 当日第一条在线记录
		OnlineBean firstOnlineBean = dbHelper.queryFirstOnlineByRi(formatDay(netInfoBean.getReportTime()));
		if (firstOnlineBean != null) {
			netInfoBean.setDayTimeCount(firstOnlineBean.getDayTimeCount());
		} else {
			netInfoBean.setDayTimeCount("0");
		}
		netInfoBean.setContinuedRunTime("0");
		netInfoBean.setRunTime("0");
		// 日
		netInfoBean.setStatRi(formatDay(netInfoBean.getReportTime()));
		// 周
		netInfoBean.setStatZhou(String.valueOf(formatYear(netInfoBean.getReportTime())) + getWeekOfYear(Long.parseLong(netInfoBean.getReportTime())));
		// 月
		netInfoBean.setStatYue(formatMonth(netInfoBean.getReportTime()));
		netInfoBean.setOperatState("2");
		netInfoBean.setAppOnlyId(twoTime + netInfoBean.getMsisdn());
		// 保存用户从启动APP开始在线时长
		dbHelper.insertOnline(netInfoBean);
		// Resetting the day record's time to the session start makes the saveRecord call below add
		// only the time elapsed since this session began.
		RecordBean queryRecordBean = dbHelper.queryFirstRecordByRi(formatDay(netInfoBean.getReportTime()));
		if (queryRecordBean != null) {
			dbHelper.updateTimeLengthAndTime(queryRecordBean, queryRecordBean.getTimeLength(), oneTime + "");

		}
		// runId here is the current time. Traced through saveRecord with record time 1000 and
		// current time 1500: 500 ms is added to timeLength, and with no record a new one starts at
		// current time minus oneTime.
		saveRecord(oneTime, formatDay(netInfoBean.getReportTime()), "0", System.currentTimeMillis() + "", formatDay(netInfoBean.getReportTime()), String.valueOf(formatYear(netInfoBean.getReportTime())) + getWeekOfYear(Long.parseLong(netInfoBean.getReportTime())), formatMonth(netInfoBean.getReportTime()));
		// The item is looked up by the bean's appRunId; an existing item only has its end time
		// moved to the report time.
		saveRecordItemUpdate(netInfoBean.getAppRunId(), netInfoBean.getReportTime(), "0", oneTime + "", netInfoBean.getReportTime(), formatDay(netInfoBean.getReportTime()));
	}

	/**
	 * Parses a yyyyMMdd string to local midnight in milliseconds. An unparseable string silently
	 * yields the current time instead.
	 */
	public long parseDateMillis(String dateStr) {
		long millisecond = System.currentTimeMillis();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
		try {
			millisecond = simpleDateFormat.parse(dateStr).getTime();

		} catch (ParseException e) {

		}
		return millisecond;
	}

	/************************************************************
	 * 函数名称：startOnlineSession 功能说明：APP启动在线时长定时上报
	 **********************************************************/
	private void startOnlineSession() {
		// The collector must exist before reportOnlineStart below uses it. Both start keys and the
		// reset tick values are committed first, so later readers of onlineStartOnly and
		// onlineStartTime see this session.
		infoCollector = new SignalCollector();
		startTime = System.currentTimeMillis();
		radioCollectCycle = configPrefs.getLong(
				"radioCollectCycleOnline", 900000L);// 15分钟
		System.out.println("==radioCollectCycleOnlineradioCollectCycleOnlineradioCollectCycleOnline====:"+ radioCollectCycle);
		configEditor.putLong("TIME_TICK_TIME_CHA", 0);
		configEditor.putBoolean("TIME_TICK_FLAG", false);
		configEditor.putLong("onlineStartOnly", startTime);
		configEditor.putLong("onlineStartTime", startTime);
		configEditor.commit();
		reportOnlineStart(startTime, startTime);
		if (onlineTask == null) {
			onlineTask = new OnlineStatTask(SignalService.this);
		}
		if (onlineTimer == null) {
			onlineTimer = new Timer(true);
			// The first periodic run comes a full cycle after the session start, by default 15
			// minutes, because the opening row is already written synchronously above.
			onlineTimer.schedule(onlineTask, radioCollectCycle,
					radioCollectCycle);
		}
	}


	/**
	 * 更新统计表信息
	 * 
	 * @param runId
	 * @param endTime
	 * @param duration
	 * @param startTime
	 * @param reportTime
	 * @param date
	 */
	public void saveRecordItemUpdate(String runId, String endTime,
			String duration, String startTime, String reportTime, String date) {
		// Updates only the end time of an existing item. Otherwise it inserts a new item, passing
		// reportTime into saveRecordItem's endTime position, so on insert the caller's endTime
		// argument is not used.
		RecordItemBean queryRecordItemBean = dbHelper
				.queryFirstRecordItemByAppRunId(runId);
		if (queryRecordItemBean != null) {
			dbHelper.updateItemEndTimeByAppRunId(queryRecordItemBean, endTime);
		} else {

			saveRecordItem(runId, duration, startTime, reportTime, date);
		}
	}

	/**
	 * 新增统计表信息
	 * 
	 * @param runId
	 * @param duration
	 * @param startTime
	 * @param endTime
	 * @param date
	 */
	public void saveRecordItem(String runId, String duration,
			String startTime, String endTime, String date) {
		// The duration string is stored in the bean's complainNum field.
		RecordItemBean recordItemBean = new RecordItemBean();
		recordItemBean.setAppRunId(runId);
		recordItemBean.setComplainNum(duration);
		recordItemBean.setStartTime(startTime);
		recordItemBean.setEndTime(endTime);
		recordItemBean.setStatRi(date);
		dbHelper.insertRecordItem(recordItemBean);
	}


	/**
	 * 更新用户在线时长统计表信息
	 * 
	 * @param firstTime
	 * @param endTime
	 * @param duration
	 * @param runId
	 * @param dayStr
	 * @param weekStr
	 * @param monthStr
	 */
	public void saveRecord(long firstTime, String endTime, String duration,
			String runId, String dayStr, String weekStr, String monthStr) {

		// Callers pass a yyyyMMdd day string as endTime, so there is at most one lookup key per
		// day. An existing record gets the gap since its stored time added to timeLength, then its
		// time set to runId. For example, time 1000000 and runId 1900000 add 900000 ms. runId and
		// the stored values must be numeric millisecond strings, or Long.parseLong throws.
		RecordBean queryRecordBean = dbHelper.queryFirstRecordByRi(endTime);
		if (queryRecordBean != null) {
			long appStartTime = Long.parseLong(runId);
			long timeCha = appStartTime
					- Long.parseLong(queryRecordBean.getTime());
			long timeLength = Long.parseLong(queryRecordBean.getTimeLength())
					+ timeCha;
			dbHelper.updateTimeLengthAndTime(queryRecordBean,
					String.valueOf(timeLength), String.valueOf(appStartTime));
		} else {
			// The first record of a day starts with the span from firstTime to runId.
			long timeLength = Long.parseLong(runId) - firstTime;
			saveRecordBean(duration, runId, String.valueOf(timeLength), dayStr, weekStr,
					monthStr);
		}
	}

	/**
	 * 保存用户在线时长
	 * 
	 * @param duration
	 * @param reportTime
	 * @param continuedRunTime
	 * @param date
	 * @param week
	 * @param month
	 */
	public void saveRecordBean(String duration, String reportTime,
			String continuedRunTime, String date, String week, String month) {
		// duration goes into complainNum and continuedRunTime into timeLength, mirroring
		// saveRecordItem's field use.
		RecordBean recordBean = new RecordBean();
		recordBean.setComplainNum(duration);
		recordBean.setTime(reportTime);
		recordBean.setTimeLength(continuedRunTime);
		recordBean.setStatRi(date);
		recordBean.setStatZhou(week);
		recordBean.setStatYue(month);
		dbHelper.insertRecord(recordBean);
	}

	/**
	 * 心跳信息上传
	 */
	public void uploadHeartbeat() {
		// 网络是否连接
		if (NetworkUtils.isNetworkAvailable(this)
				|| NetworkUtils.isWifiConnected(this)) {
			// 在线时长
			List listStatInfo = dbHelper.queryPendingOnlineDetails();
			if (listStatInfo.size() > 0) {
				JsonHelper jsonHelper = new JsonHelper();
				// Long key names are shortened by plain text substitution over the whole JSON
				// text. Each replace also touches any value or longer key that contains the same
				// word.
				String strOnlineName = jsonHelper.toJson2(listStatInfo);
				System.out.println("=strstrstrstr====:" + strOnlineName);
				strOnlineName = strOnlineName.replace("msisdn", "m2");
				strOnlineName = strOnlineName.replace("appName", "an3");
				strOnlineName = strOnlineName.replace("appVersion", "av4");
				strOnlineName = strOnlineName.replace("reportTime", "rt5");
				strOnlineName = strOnlineName.replace("continuedRunTime", "crt7");
				strOnlineName = strOnlineName.replace("runTime", "rt8");

				strOnlineName = strOnlineName.replace("appOnlyId", "ari9");
				strOnlineName = strOnlineName.replace("longitude", "l10");
				strOnlineName = strOnlineName.replace("latitude", "l11");
				strOnlineName = strOnlineName.replace("dayTimeCount", "dtc12");
				strOnlineName = strOnlineName.replace("address", "a13");

				strOnlineName = strOnlineName.replace("imei", "i14");
				strOnlineName = strOnlineName.replace("imsi", "i15");
				strOnlineName = strOnlineName.replace("province", "p16");
				strOnlineName = strOnlineName.replace("city", "c17");
				strOnlineName = strOnlineName.replace("areacode", "a18");

				strOnlineName = strOnlineName.replace("zip", "z19");
				strOnlineName = strOnlineName.replace("company", "c20");

				System.out.println("=strstrstrstr====:" + strOnlineName);
				// Double quotes become single quotes before the payload is joined to the
				// "appHeartbeatInfo:" prefix.
				RequestHelper.getInstance().postJson(this, "appHeartbeatInfo:"
						+ strOnlineName.replaceAll("\"", "\'"),
						new ComplaintSendCallback(this, listStatInfo));
			}
		}
	}

	/**
	 * 开启心跳任务
	 */
	public void startHeartbeatTimer() {
		// First run one second after scheduling, then every 600000 ms (ten minutes); it does
		// nothing while a heartbeat timer exists.
		if (heartbeatTask == null) {
			heartbeatTask = new ComplaintRefreshTask(SignalService.this);
		}

		if (heartbeatTimer == null) {
			heartbeatTimer = new Timer(true);
			heartbeatTimer.schedule(heartbeatTask, 1000, 600000);
		}
	}

	/**
	 * 取消在线定时器
	 */
	public void cancelOnlineTimer() {
		// Both the task and the timer are cancelled and nulled, so a later start call can create a
		// new pair.
		if (onlineTask != null) {
			onlineTask.cancel();
			onlineTask = null;
		}
		if (onlineTimer != null) {
			onlineTimer.cancel();
			onlineTimer = null;
		}
	}

	/**
	 * 取消心跳定时器
	 */
	public void cancelHeartbeatTimer() {
		// 取消心跳定时器
		if (heartbeatTask != null) {
			// Nulling after cancel is what lets startHeartbeatTimer schedule again, since a
			// cancelled task cannot be reused.
			heartbeatTask.cancel();
			heartbeatTask = null;
		}

		if (heartbeatTimer != null) {

			heartbeatTimer.cancel();
			heartbeatTimer = null;
		}
	}

	/**
	 * 取消信令采集定时器
	 */
	public void cancelSignalCollect() {
		// Called at every call-state change, so normal collection never runs while a call is
		// active.
		if (signalCollectTaskHolder != null) {
			signalCollectTaskHolder.cancel();
			signalCollectTaskHolder = null;
		}
		if (signalCollectTimerHolder != null) {
			signalCollectTimerHolder.cancel();
			signalCollectTimerHolder = null;
		}
	}

	/**
	 * 取消通话采集定时器
	 */
	public void cancelBackgroundCollect() {
		// Called at ringing, off-hook and idle, which ends any earlier per-call collection before
		// a new one starts.
		if (backgroundCollectTask != null) {
			backgroundCollectTask.cancel();
			backgroundCollectTask = null;
		}
		if (backgroundCollectTimer != null) {
			backgroundCollectTimer.cancel();
			backgroundCollectTimer = null;
		}
	}

	/**
	 * 注册无线信号监听接收器
	 */
	public void registerPhoneReceiver() {
		// The three app actions are brandPrefix joined directly to a suffix, so the default brand
		// "jiangsu" listens for "jiangsuFront.Desk.Broadcast". TIME_TICK arrives once per minute
		// and can only be received by a receiver registered in code like this one.
		IntentFilter filter = new IntentFilter();
		filter.addAction(brandPrefix + "android.intent.action.gean.cancle.NotificationManager");
		filter.addAction(brandPrefix + "Front.Desk.Broadcast");
		filter.addAction(brandPrefix + "Backstage.Broadcast");
		filter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
		filter.addAction("android.intent.action.PHONE_STATE");
		filter.addAction(Intent.ACTION_TIME_TICK);
		registerReceiver(phoneReceiver, filter);
	}

	/**
	 * 统计时长信息保存(未接入互联网在线时长保存)
	 * 
	 * @param oneTime
	 * @param twoTime
	 * @param timeCha
	 */
	public void saveOnlineBean(long oneTime, long twoTime, long timeCha) {
		// Report time is set 1500 ms before twoTime, and continuedRunTime is measured from the
		// session's onlineStartOnly value. dayTimeCount continues from the day's first online row:
		// it adds the gap to that row when the gap is positive, and adds timeCha otherwise.
		// Traced: a first row with reportTime 10000 and dayTimeCount 0, and a new time of 910000,
		// gives 900000.
		String time = String.valueOf(twoTime - 1500);
		System.out.println("=saveOlineBean==time==:" + time);
		System.out.println("=saveOlineBean==timeCha==:" + timeCha);
		String msisdn = configPrefs.getString("phone", "");
		OnlineBean netInfoBean = infoCollector.buildOnlineBean(this);
		// oneTime is concatenated with the phone string, so 5000 and "123" give the id "5000123".
		netInfoBean.setAppRunId(oneTime + msisdn);
		netInfoBean.setReportTime(time);
		long onlineStartOnly = configPrefs.getLong(
				"onlineStartOnly", System.currentTimeMillis());
		continuedRunTime = twoTime - 1500 - onlineStartOnly;
		netInfoBean.setContinuedRunTime(continuedRunTime + "");
		netInfoBean.setRunTime(String.valueOf(timeCha));
		netInfoBean.setStatRi(formatDay(time));
		netInfoBean.setStatZhou(String.valueOf(formatYear(time)) + getWeekOfYear(Long.parseLong(time)));
		netInfoBean.setStatYue(formatMonth(time));
		OnlineBean queryFirstOnline = dbHelper
				.queryFirstOnlineByRi(formatDay(netInfoBean
						.getReportTime()));
		// 当前日期第一次启动APP，保存APP启动时刻开始计时
		if (queryFirstOnline != null) {
			long timeCh = Long.parseLong(netInfoBean.getReportTime())
					- Long.parseLong(queryFirstOnline.getReportTime());
			if (timeCh > 0) {
				netInfoBean.setDayTimeCount(String.valueOf(Long.parseLong(queryFirstOnline
						.getDayTimeCount()) + timeCh));
			} else {
				netInfoBean.setDayTimeCount(String.valueOf(Long.parseLong(queryFirstOnline
						.getDayTimeCount()) + timeCha));
			}

		} else {
			// With no earlier row for the day, the count starts from oneTime.
			long timeCh = Long.parseLong(netInfoBean.getReportTime())
					- oneTime;
			netInfoBean.setDayTimeCount(String.valueOf(timeCh));
		}
		netInfoBean.setAppOnlyId(onlineStartOnly + netInfoBean.getMsisdn());
		dbHelper.insertOnline(netInfoBean);
		saveRecord(oneTime, formatDay(time), "0", time, formatDay(time), String.valueOf(formatYear(time)) + getWeekOfYear(Long.parseLong(time)), formatMonth(time));
		saveRecordItemUpdate(netInfoBean.getAppRunId(), time, "0", oneTime + "", time, formatDay(time));
	}

	@Override
	public void onDestroy() {
		// Telephony listeners and receivers are detached before the shared buffer is nulled, so a
		// late call-state callback cannot drain a null buffer. The timers are then cancelled one
		// by one.
		super.onDestroy();
		telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);// 注销无线状态监听回调
		telephonyManager.listen(callStateListener,
				PhoneStateListener.LISTEN_NONE);// 注销通话状态监听回调
		phoneListener = null;
		callStateListener = null;
		unregisterReceiver(phoneReceiver);
		if (buttonReceiver != null) {
			unregisterReceiver(buttonReceiver);
		}
		releaseWakeLock();
		if (radioBeanBuffer != null) {
			radioBeanBuffer.clear();
			radioBeanBuffer = null;
		}
		cancelHeartbeatTimer();// 取消心跳定时器
		cancelOnlineTimer();// 取消在线定时器
		cancelSignalCollect();// 取消信令采集定时器
		cancelBackgroundCollect();// 取消通话采集定时器
	}

	public void createPhoneListener() {
		// Requires telephonyManager to be set already; onDestroy unregisters this listener with
		// LISTEN_NONE.
		phoneListener = new PhoneSignalListener(this);
		telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
	}

	/**
	 * 启动流量采集服务
	 */
	public void startTrafficService() {
		// 流量服务运行时开启定位
		boolean serviceRunning = NetworkUtils.isServiceRunning(
				SignalService.this, "com.example.MobileSignal.service.TrafficService");
		// Works only while TrafficService is running, checked by its class name. It then starts
		// the location service with Parameter 10000 and a traffic task every second after a 5 ms
		// delay. The static pair is shared across service instances, and nothing is done while it
		// exists.
		if (serviceRunning) {
			Intent i = new Intent(SignalService.this, BDLocationService.class);
			i.putExtra("Parameter",
					10000);
			startService(i);
			if (signalCollectTask == null) {
				signalCollectTask = new TrafficCollectionTask(
						SignalService.this);
			}
			if (signalCollectTimer == null) {
				signalCollectTimer = new Timer(true);
				signalCollectTimer.schedule(signalCollectTask, 5, 1000);
			}
		}
	}

	/**
	 * 取消流量采集服务
	 */
	public static void cancelTrafficTimer() {
		// 取消流量监测服务的定时器
		if (signalCollectTask != null) {
			// Static so other components can stop traffic sampling without a service reference.
			signalCollectTask.cancel();
			signalCollectTask = null;
		}
		if (signalCollectTimer != null) {
			signalCollectTimer.cancel();
			signalCollectTimer = null;
		}
	}

	private void acquireWakeLock() {
		// A partial wake lock keeps the CPU running with the screen off. The null guard keeps
		// repeated calls from acquiring a second lock, and the lock is tagged with this class's
		// canonical name.
		if (wakeLock == null) {
			PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
			wakeLock = powerManager.newWakeLock(
					PowerManager.PARTIAL_WAKE_LOCK, getClass()
							.getCanonicalName());
			if (wakeLock != null) {
				wakeLock.acquire();
			}
		}
	}

	private void releaseWakeLock() {
		// Releases once and nulls the field, so a second call does nothing.
		if (wakeLock != null) {
			wakeLock.release();
			wakeLock = null;
		}
	}

	/**
	 * Handles taps on the notification buttons through the ButtonId extra. The first button stores
	 * the current call id, opens MainActivity with that id and resumes normal collection. The
	 * second clears the stored call id, deletes that call's stored samples and resumes collection.
	 * Any other id is ignored.
	 */
	public class ButtonBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String     action=intent.getAction(); 

			if (action.equals(ACTION_BUTTON_CLICK))
			{

				switch (intent.getIntExtra(BUTTON_ID_EXTRA, 0))
				{
				case BUTTON_ID_FIRST:
					notificationManager.cancelAll();
					configEditor.putString("callId", callStartTime+"");
					configEditor.commit();
			        // A foreground app is reused with NEW_TASK and CLEAR_TOP. A background app is
			        // relaunched as a MAIN/LAUNCHER intent, so it comes back like a tap on the
			        // launcher icon.
			        if (!isAppInBackground(context))
			        {
		                Intent broadCastIntent = new Intent(context, MainActivity.class);
		                broadCastIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		                broadCastIntent.putExtra("callId", callStartTime+"");
		                context.startActivity(broadCastIntent);
		                startSignalCollect();
			        }
			        else
			        {
			            Intent mainIntent = new Intent(context, MainActivity.class);
			            mainIntent.setAction(Intent.ACTION_MAIN);
			            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			            mainIntent.putExtra("callId", callStartTime+"");
			            context.startActivity(mainIntent);
			            startSignalCollect();
			        }
					break;
				case BUTTON_ID_SECOND:
					notificationManager.cancelAll();
					configEditor.putString("callId", "");
					configEditor.commit();
					// Samples are deleted by the same callStartTime string they were tagged with
					// when collected.
					dbHelper.deleteComplaintRadiosByCallId(String.valueOf(callStartTime)); 
					startSignalCollect();
					break;
				default:
					break;
				} 
			}
			action.equals(16);
		}
	}

	/**
	 * 注册上报界面推送按钮事件广播
	 */
	public void registerButtonReceiver()
	{
		// Called once from onCreate. The field keeps the instance so onDestroy can unregister it.
		buttonReceiver = new ButtonBroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_BUTTON_CLICK);
		registerReceiver(buttonReceiver, filter);
	}

	/**
	 * 界面推送显示
	 */
	@SuppressLint("InlinedApi")
	public void showCallQualityNotification(String callIQ) {
		// Builds an auto-cancelling notification from a custom layout whose text includes the
		// quality label. The ll_custom block is hidden on every SDK level. DEFAULT_ALL requests
		// default sound, vibration and lights, and a tap launches MainActivity as a launcher
		// intent.
		NotificationCompat.Builder builderCompat = new NotificationCompat.Builder(this);
		RemoteViews remoteViews = new RemoteViews(getPackageName(),R.layout.notification_view_custom);
		remoteViews.setImageViewResource(R.id.custom_icon, R.drawable.logo);
		remoteViews.setTextViewText(R.id.tv_custom_context, "沃感知");
		remoteViews.setTextViewText(R.id.tv_custom, "您本次通话中信号质量"+callIQ+"！了解详情…");
		if(NetworkUtils.getSdkVersion()<=9){
			remoteViews.setViewVisibility(R.id.ll_custom, View.GONE);

		}else{
			remoteViews.setViewVisibility(R.id.ll_custom, View.GONE);
		}
		builderCompat.setContent(remoteViews)
				.setWhen(System.currentTimeMillis())//控制通知的时间  
				.setTicker("沃感知通知") 
				.setOngoing(false)   
				.setAutoCancel(true) 
				.setDefaults(Notification.DEFAULT_ALL) 
				.setSmallIcon(R.drawable.logo)
				;

		Intent intent = new Intent(this, MainActivity.class);
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,intent, 16);
		builderCompat.setContentIntent(pendingIntent);
		// Id 100 keeps this notice from replacing the foreground notification with id 273.
		notificationManager.notify(100, builderCompat.getNotification());

	}

	/**
	 * 获取APP返回所需PendingIntent
	 * 
	 * @param i 控制参数
	 * @return PendingIntent
	 */
	public PendingIntent getActivityIntent(int i) {
		// Wraps an empty Intent, and the argument is passed straight through as the PendingIntent
		// flags.
		PendingIntent pIntent;
		Intent intent = new Intent();
		pIntent = PendingIntent.getActivity(this, 0, intent, i);
		return pIntent;
	}

	/**
	 * Reaches the hidden status bar service by reflection. SDK 16 and below expose "collapse" and
	 * later versions "collapsePanels". Any failure is printed and otherwise ignored.
	 */
	public static void collapseStatusBar(Context context) {
		try {
			Object statusBarManager = context
					.getSystemService("statusbar");
			Method collapse;
			if (Build.VERSION.SDK_INT <= 16) {
				collapse = statusBarManager.getClass().getMethod("collapse");
			} else {
				collapse = statusBarManager.getClass().getMethod(
						"collapsePanels");
			}
			collapse.invoke(statusBarManager);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	/**
	 * 判断应用程序是否位于后台
	 * 
	 * @param context
	 * @return boolean
	 */
	public static boolean isAppInBackground(Context context) {
		// Finds the running process whose name equals the package name and reports background when
		// its importance is anything other than IMPORTANCE_FOREGROUND. A missing process list, or
		// no matching process, returns false, so the app then counts as foreground.
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processList = activityManager.getRunningAppProcesses();
		if (processList != null) {
			for (ActivityManager.RunningAppProcessInfo processInfo : processList) {
				if (processInfo.processName.equals(context.getPackageName())) {
					return processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				}
			}
		}
		return false;
	}

	/**
	 * 手机信号质量实时记录
	 */
	public void collectRadioInfo() { 
		// Builds a fresh sample and drops it when the network mode is "13" or the longitude is
		// null, empty or starts with "0" (which covers both "0" and "0.0"). Kept samples are
		// tagged with the current call id before being buffered. The buffer is checked again
		// before adding because onDestroy may null it meanwhile.
		if (radioBeanBuffer != null) {
			IdleRadioBean radio = new SignalCollector()
					.buildIdleRadioBeanAlt(this);
			if ("13".equals(radio.getNetworkMode())) {
				return;
			} 
			radio.setCallId(callStartTime+"");
			if (radio.getLongitude() == null
					|| "".equals(radio.getLongitude())
					|| "0".equals(radio.getLongitude())
					|| radio.getLongitude().startsWith("0")) {
				return;
			}
			if (radioBeanBuffer != null) {
				try {
					radioBeanBuffer.add(radio);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}


	/**
	 * 终端参数
	 */
	public void uploadQualityS() {
		// Takes imei, imsi and msisdn from the first stored basic row, or empty strings when none
		// exist, and sends that single entry with shortened keys under the "qualityS:" prefix. It
		// is invoked at off-hook.
		ComplaintDao complaintDao = new ComplaintDao(this);
		List<BasicBean> basicInfos = complaintDao.getAllBasicInfo();

		BasicBean mBasicBean = new BasicBean();
		if (basicInfos.size() > 0) {
			mBasicBean.setImei(basicInfos.get(0).getImei());
			mBasicBean.setImsi(basicInfos.get(0).getImsi());
			mBasicBean.setMsisdn(basicInfos.get(0).getMsisdn());
		} else {
			mBasicBean.setImei("");
			mBasicBean.setImsi("");
			mBasicBean.setMsisdn("");
		}
		basicInfos.clear();
		basicInfos.add(mBasicBean);

		JsonHelper jsonHelper = new JsonHelper();
		String strInfo = jsonHelper.toJson2(basicInfos);
		strInfo = strInfo.replace("imei", "i7");
		strInfo = strInfo.replace("imsi", "i8");
		strInfo = strInfo.replace("msisdn", "m9");
		RequestHelper.getInstance().postJson(this,
				"qualityS:" + strInfo.replaceAll("\"", "\'"),
				new ParameterCallback(this));

	}

	/**
	 * Persists the graded call as a complaint row, then decides from the submit flags whether to
	 * upload it. The passed callScorePU is replaced by a label computed from the score, except for
	 * scores above 100. The band counts and callStandard come from config keys that the idle
	 * branch commits just before calling this method.
	 */
	public void recordCallQuality(String callId, String callScorePU,
			String callScore, IdleRadioBean bean, String avgRsrp,
			String avgSinr, String avgRscp, String avgEcno, String avgRxlev,
			String networkModes) {

		ComplaInfoBean complaintBean;
		DecimalFormat df;
		String strRxlev = "";
		String strRscp = "";
		String strEcno = "";
		String strRsrp = "";
		String strSinr = "";
		// Three prefixes default every flag to submit. "chongqing." defaults to submit only the
		// overall, call, traffic and very-poor flags, and every other prefix defaults to not
		// submitting. Values already stored in config override these defaults.
		if (!"gean.".equals(brandPrefix)
				&& !"MobileSignal.".equals(brandPrefix) && !"fujian.".equals(brandPrefix)) {
			if ("chongqing.".equals(brandPrefix)) {
				submitStatus = configPrefs.getString(
						"setSubmitData", "SUBMIT");
				callSubmitStatus = configPrefs.getString(
						"setSubmitData_call", "SUBMIT_CALL");
				trafficSubmitStatus = configPrefs.getString(
						"setSubmitData_traffic",
						"SUBMIT_TRAFFIC");
				poorSubmitStatus = configPrefs.getString(
						"setSubmitData_poor", "SUBMIT_POOR");
				comparePoorSubmitStatus = configPrefs
						.getString("setSubmitData_compare_poor",
								"NOTSUBMIT_COMPARE_POOR");
				generalSubmitStatus = configPrefs.getString(
						"setSubmitData_general",
						"NOTSUBMIT_GENERAL");
				goodSubmitStatus = configPrefs.getString(
						"setSubmitData_good", "NOTSUBMIT_GOOD");
				veryGoodSubmitStatus = configPrefs.getString(
						"setSubmitData_very_good",
						"NOTSUBMIT_VERY_GOOD");
			} else {
				submitStatus = configPrefs.getString(
						"setSubmitData", "NOTSUBMIT");
				callSubmitStatus = configPrefs.getString(
						"setSubmitData_call", "NOTSUBMIT_CALL");
				trafficSubmitStatus = configPrefs.getString(
						"setSubmitData_traffic",
						"NOTSUBMIT_TRAFFIC");
				poorSubmitStatus = configPrefs.getString(
						"setSubmitData_poor",
						"NOTSUBMIT_POOR");
				comparePoorSubmitStatus = configPrefs
						.getString("setSubmitData_compare_poor",
								"NOTSUBMIT_COMPARE_POOR");
				generalSubmitStatus = configPrefs.getString(
						"setSubmitData_general",
						"NOTSUBMIT_GENERAL");
				goodSubmitStatus = configPrefs.getString(
						"setSubmitData_good", "NOTSUBMIT_GOOD");
				veryGoodSubmitStatus = configPrefs
						.getString("setSubmitData_very_good",
								"NOTSUBMIT_VERY_GOOD");
			}
		} else {
			submitStatus = configPrefs.getString(
					"setSubmitData", "SUBMIT");
			callSubmitStatus = configPrefs.getString(
					"setSubmitData_call", "SUBMIT_CALL");
			trafficSubmitStatus = configPrefs.getString(
					"setSubmitData_traffic",
					"SUBMIT_TRAFFIC");
			poorSubmitStatus = configPrefs
					.getString("setSubmitData_poor",
							"SUBMIT_POOR");
			comparePoorSubmitStatus = configPrefs.getString(
					"setSubmitData_compare_poor",
					"SUBMIT_COMPARE_POOR");
			generalSubmitStatus = configPrefs.getString(
					"setSubmitData_general",
					"SUBMIT_GENERAL");
			goodSubmitStatus = configPrefs.getString(
					"setSubmitData_good", "SUBMIT_GOOD");
			veryGoodSubmitStatus = configPrefs.getString(
					"setSubmitData_very_good",
					"SUBMIT_VERY_GOOD");
		}
		complaintBean = new ComplaInfoBean();
		complaintBean.setCallId(callId);
		complaintBean.setImei(telephonyManager.getDeviceId());
		complaintBean.setImsi(telephonyManager.getSubscriberId());
		complaintBean.setNeworkmode(networkModes);
		complaintBean.setMsisdn(configPrefs.getString("phone", ""));
		complaintBean.setAddress(AppDateApplication.address);
		complaintBean.setLongitude(AppDateApplication.longitude + "");
		complaintBean.setLatitude(AppDateApplication.latitude + "");

		// Each of these is a "band1|band2|band3|band4" count string, for example "0|1|3|8".
		String WCDMARscp = configPrefs.getString("WCDMARscp", "");
		String WCDMAEcio = configPrefs.getString("WCDMAEcio", "");
		String GSMRxlev = configPrefs.getString("GSMRxlev", "");
		String LTESinr = configPrefs.getString("LTESinr", "");
		String LTERsrp = configPrefs.getString("LTERsrp", "");

		String callStandard = configPrefs.getString("callStandard", "");
		complaintBean.setRscpNum(WCDMARscp);
		complaintBean.setEcioNum(WCDMAEcio);
		complaintBean.setRxlevNum(GSMRxlev);
		complaintBean.setRsrpNum(LTERsrp);
		complaintBean.setSinrNum(LTESinr);
		complaintBean.setCallStandard(callStandard);
		// The "0" pattern rounds to a whole number using DecimalFormat's default half-even mode,
		// so 72.5 becomes "72" and 72.6 becomes "73".
		df = new DecimalFormat("0");

		if (callScore != null ) {

			complaintBean.setCallScore(df
					.format(Double.parseDouble(callScore) ));
		} else {
			complaintBean.setCallScore("0");
		}

		complaintBean.setProStatus("2");
		complaintBean.setComStatus("1");
		complaintBean.setCallInOrOut(callDirection + "");
		// Score bands: below 30 gives "很差", 30 to 59 "一般", 60 to 79 "好" and 80 to 100 "非常好". For
		// example, a score of 45.2 formats to 45 and becomes "一般".
		if (Integer.parseInt(df.format(Double.parseDouble(callScore))) < 30) {
			callScorePU = "很差";
		} else if (Integer.parseInt(df.format(Double
				.parseDouble(callScore))) >= 30
				&& Integer.parseInt(df.format(Double
						.parseDouble(callScore))) < 60) {
			callScorePU = "一般";
		} else if (Integer.parseInt(df.format(Double
				.parseDouble(callScore))) >= 60
				&& Integer.parseInt(df.format(Double
						.parseDouble(callScore))) < 80) {
			callScorePU = "好";
		} else if (Integer.parseInt(df.format(Double
				.parseDouble(callScore))) >= 80
				&& Integer.parseInt(df.format(Double
						.parseDouble(callScore))) <= 100) {
			callScorePU = "非常好";
		}
		complaintBean.setCallQuality(callScorePU);
		// Only the lowest label produces a complaint suggestion; any label outside the known ones
		// gets "--".
		if (callScorePU.equals("很差")) {
			complaintBean.setAdvice("建议投诉");
		} else if (callScorePU.equals("非常好") || callScorePU.equals("好")
				|| callScorePU.equals("一般")) {
			complaintBean.setAdvice("无");
		} else {
			complaintBean.setAdvice("--");
		}
		// Start and end come from the first and last collect times. Duration is the number of
		// stored samples for the call, not a time span. When there are no samples, only end and
		// duration are set, to empty strings.
		List<IdleRadioBean> times = dbHelper.getCollectTimes(callId);
		if (times.size() > 0) {
			complaintBean.setStartTime(times.get(0).getCollectTime());
			complaintBean.setEndTime(times.get(times.size() - 1).getCollectTime());
			radioList = dbHelper.getRadioInfoByCallId(callId);
			complaintBean.setDuration(String.valueOf(radioList.size()));
		} else {
			complaintBean.setEndTime("");
			complaintBean.setDuration("");
		}

		complaintBean.setCityCode(AppDateApplication.cityCode);
		complaintBean.setInOutBoundNumber(callNumber);
		complaintBean.setComDataType("1");
		complaintBean.setComplaintStatus("1");

		// Averages are kept to one decimal place, and a missing average becomes an empty string.
		df = new DecimalFormat("0.0");
		if (avgRsrp == null) {
			strRsrp = "";
		} else {
			strRsrp = df.format(Double.parseDouble(avgRsrp));
		}
		if (avgSinr == null) {
			strSinr = "";
		} else {
			strSinr = df.format(Double.parseDouble(avgSinr));
		}
		if (avgRscp == null) {
			strRscp = "";
		} else {
			strRscp = df.format(Double.parseDouble(avgRscp));
		}
		if (avgEcno == null) {
			strEcno = "";
		} else {
			strEcno = df.format(Double.parseDouble(avgEcno));
		}
		if (avgRxlev == null) {
			strRxlev = "";
		} else {
			strRxlev = df.format(Double.parseDouble(avgRxlev));
		}
		complaintBean.setAvgrsrp(strRsrp);
		complaintBean.setAvgsinr(strSinr);
		complaintBean.setAvgrscp(strRscp);
		complaintBean.setAvgecno(strEcno);
		complaintBean.setAvgrxlev(strRxlev);

		complaintBean.setSceneInfo("");
		complaintBean.setDataInfo("0");

		// 获取该通话LTE、WCDMA、GSM小区信息
		IdleRadioBean complaintRadioLTE = dbHelper
				.getLatestLteLocation(callId + "");
		IdleRadioBean complaintRadioOther = dbHelper
				.getLatestOtherLocation(callId + "");
		IdleRadioBean complaintGSM = dbHelper
				.getLatestGsmLocation(callId + "");
		if (complaintRadioLTE == null) {
			complaintBean.setLtelac("");
			complaintBean.setLteci("");
		} else {
			complaintBean.setLtelac(complaintRadioLTE.getLac());
			complaintBean.setLteci(complaintRadioLTE.getCi());
		}
		if (complaintRadioOther == null) {
			complaintBean.setWcdmalac("");
			complaintBean.setWcdmaci("");
		} else {
			complaintBean.setWcdmalac(complaintRadioOther.getLac());
			complaintBean.setWcdmaci(complaintRadioOther.getCi());
		}
		if (complaintGSM == null) {
			complaintBean.setGsmlac("");
			complaintBean.setGsmci("");
		} else {
			complaintBean.setGsmlac(complaintGSM.getLac());
			complaintBean.setGsmci(complaintGSM.getCi());
		}
		// Remark "2" is set only when the global flag, the call flag and the flag of the current
		// label all say submit. Every other case gets "1".
		if ("SUBMIT".equals(submitStatus)) {
			if ("SUBMIT_CALL".equals(callSubmitStatus)) {
				if ("很差".equals(callScorePU)) {
					if ("SUBMIT_POOR".equals(poorSubmitStatus)) {
						complaintBean.setRemark("2");
					} else {
						complaintBean.setRemark("1");
					}
				}
				if ("差".equals(callScorePU)) {
					if ("SUBMIT_COMPARE_POOR"
							.equals(comparePoorSubmitStatus)) {
						complaintBean.setRemark("2");
					} else {
						complaintBean.setRemark("1");
					}
				}
				if ("一般".equals(callScorePU)) {
					if ("SUBMIT_GENERAL".equals(generalSubmitStatus)) {
						complaintBean.setRemark("2");
					} else {
						complaintBean.setRemark("1");
					}
				}
				if ("好".equals(callScorePU)) {
					if ("SUBMIT_GOOD".equals(goodSubmitStatus)) {
						complaintBean.setRemark("2");
					} else {
						complaintBean.setRemark("1");
					}
				}
				if ("非常好".equals(callScorePU)) {
					if ("SUBMIT_VERY_GOOD".equals(veryGoodSubmitStatus)) {
						complaintBean.setRemark("2");
					} else {
						complaintBean.setRemark("1");
					}
				}
			} else {
				complaintBean.setRemark("1");
			}
		} else {
			complaintBean.setRemark("1");
		}
		// The brand prefix is re-read so the new-data broadcast uses the current name.
		dbHelper.insertComplaint(complaintBean);
		brandPrefix = parameterPrefs.getString(
				"name", "jiangsu");
		this.sendBroadcast(new Intent(brandPrefix + "Call.intent.new.data"));
		callDirection = 0;
		// The row is read back by call id, and the upload fires for whichever single label it
		// carries when that label's flag says submit.
		if ("SUBMIT".equals(submitStatus)
				&& "SUBMIT_CALL".equals(callSubmitStatus)) {
			ComplaInfoBean savedBean = dbHelper.findByCallId(callId);
			if (savedBean != null) {
				if ("SUBMIT_POOR".equals(poorSubmitStatus)) {
					if ("很差".equals(savedBean.getCallQuality())) {
						submitComplaint(System.currentTimeMillis(), callId, savedBean,
								radioList);
					}
				}
				if ("SUBMIT_COMPARE_POOR"
						.equals(comparePoorSubmitStatus)) {
					if ("差".equals(savedBean.getCallQuality())) {
						submitComplaint(System.currentTimeMillis(), callId, savedBean,
								radioList);
					}
				}
				if ("SUBMIT_GENERAL".equals(generalSubmitStatus)) {
					if ("一般".equals(savedBean.getCallQuality())) {
						submitComplaint(System.currentTimeMillis(), callId, savedBean,
								radioList);
					}
				}
				if ("SUBMIT_GOOD".equals(goodSubmitStatus)) {
					if ("好".equals(savedBean.getCallQuality())) {
						submitComplaint(System.currentTimeMillis(), callId, savedBean,
								radioList);
					}
				}
				if ("SUBMIT_VERY_GOOD"
						.equals(veryGoodSubmitStatus)) {
					if ("非常好".equals(savedBean.getCallQuality())) {
						submitComplaint(System.currentTimeMillis(), callId, savedBean,
								radioList);
					}
				}
			} 
		}
	}

	/**
	 * Sends the basic device info first, then builds the complaint JSON, which also updates the
	 * stored row. The JSON is prefixed with "Complaints_addInfo:", gzip-compressed and posted as
	 * "json_gzip". A compression IOException is only printed.
	 */
	public void submitComplaint(long subTime, String callId, ComplaInfoBean bean,
			List<IdleRadioBean> radios) {
		uploadBasicInfo();
		String strInfo = buildComplaintJson(subTime, callId, bean, radios);
		String strMcuurlString = null;
		try {
			strMcuurlString = NetworkUtils
					.compressString("Complaints_addInfo:"
							+ strInfo.replaceAll("\"", "\'"));
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		RequestHelper.getInstance().postForm(this,
				"json_gzip", strMcuurlString,
				new ComplaintCallback(this, callId));
	}

	/**
	 * 统计时长信息保存
	 * 
	 * @param duration
	 */
	public void saveOnlineDuration(String duration) {
		// Adds duration to the complainNum of the record for the session start's day, so a session
		// that passes midnight keeps adding to its first day. With no record, a new one is
		// inserted with timeLength "0". For example, stored "3" plus "2" gives "5".
		long onlineStartTime = configPrefs.getLong(
				"onlineStartTime", System.currentTimeMillis());
		RecordBean queryRecordBean = dbHelper
				.queryFirstRecordByRi(formatDay(onlineStartTime + ""));
		if (queryRecordBean != null) {
			long dur = Long.parseLong(queryRecordBean.getComplainNum());
			long durTemp = Long.parseLong(duration);
			dur += durTemp;
			dbHelper.updateComplainNum(queryRecordBean, String.valueOf(dur));
		} else {
			saveRecordBean(duration, onlineStartTime + "", "0", formatDay(onlineStartTime + ""), String.valueOf(formatYear(onlineStartTime + "")) + getWeekOfYear(Long.parseLong(onlineStartTime + "")), formatMonth(onlineStartTime + ""));
		}

	}

	/**
	 * 统计时长信息上传保存
	 * 
	 * @param duration
	 */
	public void saveOnlineDurationItem(String duration) {
		// The item key is onlineStartTime joined with the phone number, the same value
		// reportOnlineStart stored as appOnlyId. An existing item has duration added to its count
		// and its end time set to now; otherwise a new item runs from the session start until now.
		RecordItemBean complaintRecordBean;
		String msisdn = configPrefs.getString("phone", "");
		long onlineStartTime = configPrefs.getLong(
				"onlineStartTime", System.currentTimeMillis());
		complaintRecordBean = dbHelper
				.queryFirstRecordItemByAppRunId(onlineStartTime + msisdn);
		if (complaintRecordBean != null) {
			long dur = Long.parseLong(complaintRecordBean
					.getComplainNum());
			long durTemp = Long.parseLong(duration);
			dur += durTemp;
			dbHelper.updateItemComplainNumByAppRunId(complaintRecordBean,
					String.valueOf(dur),
					System.currentTimeMillis() + "");
		} else {
			saveRecordItem(onlineStartTime + msisdn, duration, onlineStartTime
					+ "", System.currentTimeMillis() + "", formatDay(onlineStartTime
					+ ""));
		}
	}

	/**
	 * 基础信息采集
	 */
	public void uploadBasicInfo() {
		// The list always holds exactly one bean, so the size check always passes. The upload uses
		// the "basicinfo_addBasicin:" prefix and a callback class named NoopCallback.
		BasicBean basicBean = new SignalCollector().buildBasicBean(this);
		List<BasicBean> basicBeans = new ArrayList<BasicBean>();
		basicBeans.add(basicBean);
		if (basicBeans.size() > 0) {
			JsonHelper jsonHelper = new JsonHelper();
			String strInfo = jsonHelper.toJson2(basicBeans);
			RequestHelper.getInstance().postForm(this, "json",
					"basicinfo_addBasicin:"
							+ strInfo.replaceAll("\"", "\'"),
					new NoopCallback(this));
		}
	}

	/**
	 * 更新沃感知上传投诉完成状态
	 * 
	 * @param timeYingYong
	 *            提交时间
	 */
	public void markComplaintSubmitted(long timeYingYong) {
		// Records a handled entry for the given submit time with state "1" and the current time as
		// handling time.
		CallDetailedBean callDetailedBean = new CallDetailedBean();
		callDetailedBean.setSubTime(timeYingYong);
		callDetailedBean.setDealState("1");
		callDetailedBean
				.setDealTime(System.currentTimeMillis() + "");
		callDetailedBean.setDealDesc("已提交");
		dbHelper.insertCallDetailed(callDetailedBean);
	}

	/**
	 * 构建投诉内容JSON字符串
	 * 
	 * @param subTime
	 * @param callId
	 * @param bean
	 * @param radios
	 * @return String
	 */
	public String buildComplaintJson(long subTime, String callId,
			ComplaInfoBean bean, List<IdleRadioBean> radios) {
		// Builds the upload bean from the stored complaint. bean.getStartTime() must be a numeric
		// string, which recordCallQuality sets only when samples exist. It adds app and OS
		// versions, the current location, the sample list and the latest cell ids, then writes the
		// bean back to the database before turning it into JSON.
		ComplaInfoBean complaintBean = new ComplaInfoBean();
		complaintBean.setCallId(callId);
		complaintBean.setUserCallTime(Long.parseLong(bean.getStartTime()));
		complaintBean.setSubTime(subTime);
		if (bean.getAddress() == null) {
			complaintBean.setAddress("");

		} else {
			complaintBean.setAddress(bean.getAddress());
		}
		complaintBean.setProblemType("");
		complaintBean.setEnvironment("");
		complaintBean.setSimpleDesc("");
		complaintBean.setImei(telephonyManager.getDeviceId());
		complaintBean.setImsi(telephonyManager.getSubscriberId());
		complaintBean.setMsisdn(configPrefs.getString("phone", ""));
		if (bean != null && !"".equals(bean)) {
			complaintBean.setEndTime(bean.getEndTime());
			complaintBean.setStartTime(bean.getStartTime());
			complaintBean.setDuration(bean.getDuration());
			complaintBean.setCallQuality(bean.getCallQuality());
			complaintBean.setComDataType(bean.getComDataType());
			complaintBean.setRscpNum(bean.getRscpNum());
			complaintBean.setEcioNum(bean.getEcioNum());
			complaintBean.setRxlevNum(bean.getRxlevNum());
			complaintBean.setRsrpNum(bean.getRsrpNum());
			complaintBean.setSinrNum(bean.getSinrNum());
			complaintBean.setCallStandard(bean.getCallStandard());
			complaintBean.setCallScore(bean.getCallScore());
			complaintBean.setInOutBoundNumber(bean.getInOutBoundNumber());
			complaintBean.setTrafficPeak(bean.getTrafficPeak());
			complaintBean.setTrafficMin(bean.getTrafficMin());
			complaintBean.setTrafficAvg(bean.getTrafficAvg());
			complaintBean.setTrafficSum(bean.getTrafficSum());
			complaintBean.setTrafficCycle(bean.getTrafficCycle());

			complaintBean.setAvgrsrp(bean.getAvgrsrp());
			complaintBean.setAvgsinr(bean.getAvgsinr());
			complaintBean.setAvgrscp(bean.getAvgrscp());
			complaintBean.setAvgecno(bean.getAvgecno());
			complaintBean.setAvgrxlev(bean.getAvgrxlev());
		}

		complaintBean.setApp_version(appVersion);
		complaintBean.setOs_type("Android");
		complaintBean.setOs_version(Build.VERSION.RELEASE);

		complaintBean
				.setLongitude(AppDateApplication.longitude + "");
		complaintBean
				.setLatitude(AppDateApplication.latitude + "");
		complaintBean.setIdleRadioBeans(radios);

		// 获取该通话LTE、WCDMA、GSM小区信息
		IdleRadioBean complaintRadioLTE = dbHelper
				.getLatestLteLocation(callId + "");
		IdleRadioBean complaintRadioOther = dbHelper
				.getLatestOtherLocation(callId + "");
		IdleRadioBean complaintGSM = dbHelper
				.getLatestGsmLocation(callId + "");
		if (complaintRadioLTE == null) {
			complaintBean.setLtelac("");
			complaintBean.setLteci("");
		} else {
			complaintBean.setLtelac(complaintRadioLTE.getLac());
			complaintBean.setLteci(complaintRadioLTE.getCi());
		}
		if (complaintRadioOther == null) {
			complaintBean.setWcdmalac("");
			complaintBean.setWcdmaci("");
		} else {
			complaintBean.setWcdmalac(complaintRadioOther.getLac());
			complaintBean.setWcdmaci(complaintRadioOther.getCi());
		}
		if (complaintGSM == null) {
			complaintBean.setGsmlac("");
			complaintBean.setGsmci("");
		} else {
			complaintBean.setGsmlac(complaintGSM.getLac());
			complaintBean.setGsmci(complaintGSM.getCi());
		}

		// comStatus is set only when samples are attached.
		if (radios.size() > 0) {
			complaintBean.setComStatus("1");
		}
		complaintBean.setCityCode(AppDateApplication.cityCode);
		complaintBean.setProStatus("2");
		complaintBean.setDealState("1");
		complaintBean.setComplaintStatus("3");
		// Three operator names map to vendor codes 1, 2 and 3; any other name leaves the vendor
		// unset.
		String strDataNetwork = AppDateApplication.getOperatorName(this);
		if ("中国移动".equals(strDataNetwork)) {
			complaintBean.setDataVendor("1");
		} else if ("中国联通".equals(strDataNetwork)) {
			complaintBean.setDataVendor("2");
		} else if ("中国电信".equals(strDataNetwork)) {
			complaintBean.setDataVendor("3");
		}
		complaintBean.setNeworkmode(bean.getNeworkmode());
		complaintBean.setSceneInfo("");
		dbHelper.updateComplaint(complaintBean);

		return toComplaintJson(complaintBean);
	}

	/**
	 * 投诉数据信息
	 * 
	 * @param complaintBean
	 */
	public String toComplaintJson(ComplaInfoBean complaintBean) {
		// Shortens key names by running replacements in order over the whole JSON text, values
		// included, so order matters. Longer keys are replaced before shorter words inside them:
		// "ltelac" becomes "lte16" before the "lac" replacement runs, so it never turns into
		// "ltel16". The same holds for "gsmci" before "ci" and "avgrsrp" before "rsrp". Any new
		// key must be placed before every shorter replacement it contains.
		String itiString;
		String ss_json_Str;
		JsonHelper jsonHelper;
		jsonHelper = new JsonHelper();
		ss_json_Str = jsonHelper.toJson2(complaintBean);
		System.out.println("=ss_json_Str===:" + ss_json_Str);
		itiString = ss_json_Str.replace("comStatus", "cs52");
		itiString = itiString.replace("callId", "cai2");
		itiString = itiString.replace("subTime", "st3");
		itiString = itiString.replace("address", "a4");
		itiString = itiString.replace("problemType", "pt5");
		itiString = itiString.replace("simpleDesc", "sd6");
		itiString = itiString.replace("imei", "i7");
		itiString = itiString.replace("imsi", "i8");
		itiString = itiString.replace("msisdn", "m9");

		itiString = itiString.replace("comDataType", "dt76");
		itiString = itiString.replace("sceneInfo", "si98");
		itiString = itiString.replace("neworkmode", "nm100");
		itiString = itiString.replace("callScore", "cs91");
		itiString = itiString.replace("avgrsrp", "agr92");
		itiString = itiString.replace("avgsinr", "ags93");
		itiString = itiString.replace("avgrscp", "agr94");
		itiString = itiString.replace("avgecno", "age95");
		itiString = itiString.replace("avgrxlev", "agr96");
		itiString = itiString.replace("dataVendor", "dv97");

		itiString = itiString.replace("ltelac", "lte16");
		itiString = itiString.replace("lteci", "lte17");
		itiString = itiString.replace("wcdmalac", "wcdma16");
		itiString = itiString.replace("wcdmaci", "wcdma17");
		itiString = itiString.replace("gsmlac", "gsm16");
		itiString = itiString.replace("gsmci", "gsm17");

		itiString = itiString.replace("remark", "cm101");
		itiString = itiString.replace("inOutBoundNumber", "ibn75");
		itiString = itiString.replace("trafficPeak", "tp77");
		itiString = itiString.replace("trafficMin", "tm78");
		itiString = itiString.replace("trafficAvg", "ta79");
		itiString = itiString.replace("trafficSum", "ts80");
		itiString = itiString.replace("trafficCycle", "tc81");

		itiString = itiString.replace("dealState", "ds69");

		itiString = itiString.replace("cityCode", "cc70");

		itiString = itiString.replace("tac", "t42");

		itiString = itiString.replace("pci", "p45");
		itiString = itiString.replace("duration", "d60");
		itiString = itiString.replace("callQuality", "cq61");
		itiString = itiString.replace("endTime", "et62");
		itiString = itiString.replace("environment", "e63");
		itiString = itiString.replace("remark", "r64");

		itiString = itiString.replace("startTime", "st66");
		itiString = itiString.replace("rxlevNum", "rs53");
		itiString = itiString.replace("rxqualNum", "rs54");
		itiString = itiString.replace("rscpNum", "rs55");
		itiString = itiString.replace("ecioNum", "es56");
		itiString = itiString.replace("rsrpNum", "rs57");
		itiString = itiString.replace("sinrNum", "ss58");

		itiString = itiString.replace("userCallTime", "uct51");
		itiString = itiString.replace("idleRadioBeans", "ia10");
		itiString = itiString.replace("reportTime", "rt12");
		itiString = itiString.replace("collectTime", "ct13");
		itiString = itiString.replace("mcc", "m14");
		itiString = itiString.replace("mnc", "m15");
		itiString = itiString.replace("lac", "l16");
		itiString = itiString.replace("ci", "c17");
		itiString = itiString.replace("dlFrequency", "df18");

		itiString = itiString.replace("networkMode", "nm21");
		itiString = itiString.replace("phoneState", "ps22");
		itiString = itiString.replace("longitude", "l23");
		itiString = itiString.replace("latitude", "l24");

		itiString = itiString.replace("rssi", "r27");
		itiString = itiString.replace("timeZone", "tz28");
		itiString = itiString.replace("psc", "p29");
		itiString = itiString.replace("isValidRadio", "ir30");
		itiString = itiString.replace("isValidLocation", "il31");
		itiString = itiString.replace("scramblingCode", "sc32");

		itiString = itiString.replace("rscp", "r19");
		itiString = itiString.replace("ecno", "e20");
		itiString = itiString.replace("ul", "ul");
		itiString = itiString.replace("dl", "dl");
		itiString = itiString.replace("bcch", "b37");
		itiString = itiString.replace("bsic", "b38");
		itiString = itiString.replace("rxlev", "r39");
		itiString = itiString.replace("rxqual", "r40");
		itiString = itiString.replace("bler", "b41");

		itiString = itiString.replace("rsrp", "r46");
		itiString = itiString.replace("sinr", "s47");
		itiString = itiString.replace("enodeBid", "eb48");
		itiString = itiString.replace("lteCi", "lc49");
		itiString = itiString.replace("cellId", "cfi50");
		itiString = itiString.replace("callStandard", "cs74");

		itiString = itiString.replace("os_version", "ov25");
		itiString = itiString.replace("app_version", "av26");
		itiString = itiString.replace("os_type", "ot27");
		itiString = itiString.replace("trafficSpeed", "ts51");
		itiString = itiString.replace("trafficModel", "tm52");
		itiString = itiString.replace("dataType", "dt53");
		itiString = itiString.replace("bid", "b54");
		itiString = itiString.replace("nid", "n55");
		itiString = itiString.replace("sid", "s56");
		itiString = itiString.replace("cdmaDbm", "cd57");
		itiString = itiString.replace("cdmaEcio", "ce58");
		itiString = itiString.replace("evdoDbm", "ed59");
		itiString = itiString.replace("evdoEcio", "ee60");
		itiString = itiString.replace("evdoSnr", "es61");
		itiString = itiString.replace("dataOperator", "do62");
		itiString = itiString.replace("signalScore", "ss63");
		System.out.println("=ss_json_ok===:" + itiString);
		return itiString;
	}

	/***
	 * 时间转换：时分秒（HH:mm:ss）
	 * 
	 * @param params
	 */
	public String formatTime(Long params) {
		// Formats in the device's default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		String time = sdf.format(params);
		return time;
	}

	/***
	 * 时间转换：年月日（yyyy-MM-dd）
	 * 
	 * @param params
	 */
	public static String formatDate(String params) {
		// params must be a decimal millisecond string, or Long.valueOf throws
		// NumberFormatException.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		long lcc_time = Long.valueOf(params);
		return format.format(new Date(lcc_time));
	}

	/**
	 * 获取当前APP的版本名称
	 * 
	 * @param context
	 * @return
	 */
	public String getAppVersionName(Context context) {

		// Returns an empty string rather than null when the package lookup fails.
		String versionName = "";
		try {

			PackageInfo pi = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			versionName = pi.versionName;

		} catch (Exception e) {

			e.printStackTrace();

		}
		return versionName;
	}

	/**
	 * 计算当前日期为所在当前年的第几周
	 * 
	 * @param columnddate
	 * @return
	 */
	public int getWeekOfYear(long columnddate) {
		// Weeks start on Monday, and week 1 is the first full Monday-to-Sunday week because seven
		// minimal days are required. If a year begins on a Wednesday, its first five days get the
		// previous year's last week number. The DAY_OF_WEEK set is replaced by setTime, so only
		// the first-day and minimal-days settings shape the result.
		int weekOfYear = 0;
		Calendar calendar = Calendar.getInstance();
		calendar.setFirstDayOfWeek(Calendar.MONDAY);
		calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		calendar.setMinimalDaysInFirstWeek(7);
		calendar.setTime(new Date(columnddate));
		weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR);
		System.out.println(weekOfYear);
		return weekOfYear;
	}

	/**
	 * Gives the yyyyMMdd local-date string used as the per-day key for the online and record
	 * tables.
	 */
	public String formatDay(String params) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		long lcc_time = Long.valueOf(params);
		String date = sdf.format(new Date(lcc_time));
		return date;
	}

	/***
	 * 时间转换：（yyyyMMddHHmm）
	 * 
	 * @param params
	 * @return
	 */
	public String formatMinute(String params) {
		// Non-numeric input throws NumberFormatException, as in the other formatters.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
		long lcc_time = Long.valueOf(params);
		String date = sdf.format(new Date(lcc_time));
		return date;
	}

	/***
	 * 时间转换：（yyyy）
	 * 
	 * @param params
	 */
	public String formatYear(String params) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		long lcc_time = Long.valueOf(params);
		String date = sdf.format(new Date(lcc_time));
		return date;
	}

	/***
	 * 时间转换：（yyyyMM）
	 * 
	 * @param params
	 * @return
	 */
	public String formatMonth(String params) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
		long lcc_time = Long.valueOf(params);
		String date = sdf.format(new Date(lcc_time));
		return date;
	}

	/**
	 * Performs a blocking HTTP GET on the calling thread, so Android requires it to run off the
	 * main thread. On HTTP 200 it reads the body and, when resultcode is "200", stores province,
	 * city, areacode, zip and company and sets "juheBelong" to "YES". Other result codes, JSON
	 * errors and IO errors set "NO", while a non-200 HTTP status changes nothing.
	 */
	public void queryPhoneLocation(String phoneNumber) {
		String urlAll = "http://apis.juhe.cn/mobile/get?phone=" + phoneNumber
				+ "&dtype=json&key=YOUR_JUHE_API_KEY";
		URL url;
		HttpURLConnection conn = null;
		try {
			url = new URL(urlAll);
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			// Only the connect phase has a 30-second limit.
			conn.setConnectTimeout(30 * 1000);
			int code = conn.getResponseCode();// 服务端返回的状态码
			Log.e("提示", "tmpString是code：" + code);
			if (code == 200) {
				InputStream inputStream = conn.getInputStream();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(inputStream));
				String line = null;
				StringBuilder responseContent = new StringBuilder();
				while ((line = reader.readLine()) != null) {
					responseContent.append(line + "\n");
					Log.e("提示", "tmpString是：" + line);
				}
				inputStream.close();// 关闭流
				reader.close();

				try {
					JSONObject jo = new JSONObject(responseContent.toString());
					Log.e("提示", "jo：" + jo);

					String resultCode = jo.getString("resultcode");
					Log.e("提示", "josssss："+jo.getString("resultcode"));
					if ("200".equals(resultCode)) {
					Log.e("提示", "josssss111："+jo.getString("result"));
					// The "result" member is read as a string and parsed again as its own JSON
					// object.
					String strResult=jo.getString("result");
					JSONObject resultJson = new JSONObject(strResult);


					Log.e("提示", "josssss111222："+resultJson.getString("province"));

					configEditor.putString("juheprovince", resultJson.getString("province"));
					configEditor.putString("juhecity", resultJson.getString("city"));
					configEditor.putString("juheareacode", resultJson.getString("areacode"));
					configEditor.putString("juhezip", resultJson.getString("zip"));
					configEditor.putString("juhecompany", resultJson.getString("company"));
					configEditor.putString("juheBelong", "YES");
					configEditor.commit();
					}else{
						configEditor.putString("juheBelong", "NO");
						configEditor.commit();
					}
				} catch (JSONException e) {
					configEditor.putString("juheBelong", "NO");
					configEditor.commit();
				}

			}
		} catch (MalformedURLException e) {
			configEditor.putString("juheBelong", "NO");
			configEditor.commit();
		} catch (ProtocolException e) {
			configEditor.putString("juheBelong", "NO");
			configEditor.commit();
		} catch (IOException e) {
			configEditor.putString("juheBelong", "NO");
			configEditor.commit();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Drives the per-call workflow from telephony call-state changes.
	 */
	class CallStateListener extends PhoneStateListener {

		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			switch (state) {                           
				// Starts the location service with Parameter 10000 and marks the call active, with
				// a fresh callStartTime as the call id. It replaces normal collection with
				// per-call collection, uploads the device identity and sets pendingCountA to 1.
				case TelephonyManager.CALL_STATE_OFFHOOK:
					Intent intent = new Intent(SignalService.this, BDLocationService.class);
					intent.putExtra("Parameter",
							10000);
					startService(intent);
					callState = 2;
					if (callDirection == 0) {
						callDirection = 2;
					}
					callActive = true;
					callStartTime = System.currentTimeMillis();
					cancelBackgroundCollect();
					cancelSignalCollect();
					startBackgroundCollect();
					uploadQualityS();
					AppDateApplication.pendingCountA = 1;
					break;
				// Same as off-hook except for the quality upload. Answering the call then moves
				// callStartTime to the answer time.
				case TelephonyManager.CALL_STATE_RINGING: // 当有来电时
					intent = new Intent(SignalService.this, BDLocationService.class);
					intent.putExtra("Parameter",
							10000);
					startService(intent);
					callState = 1;
					if (callDirection == 0) {
						callDirection = 1;
					}
					callActive = true;
					callStartTime = System.currentTimeMillis();
					cancelBackgroundCollect();
					cancelSignalCollect();
					startBackgroundCollect();
					break;
				// Stops both collectors, takes one fresh sample as the end position and moves the
				// buffered samples into a local list before clearing the shared buffer.
				case TelephonyManager.CALL_STATE_IDLE: // 通话结束或空闲
					callState = 0;
					cancelBackgroundCollect();
					cancelSignalCollect();
					IdleRadioBean radioBean = new SignalCollector()
							.buildIdleRadioBeanAlt(getBaseContext());
					List<IdleRadioBean> radioBeans = new ArrayList<IdleRadioBean>();
					radioBeans.addAll(radioBeanBuffer);
					radioBeanBuffer.clear();
					if (radioBeans.size() > 0) {
						IdleRadioBean bean0 = radioBeans.get(0);
						String longitude0 = bean0.getLongitude();
						String latitude0 = bean0.getLatitude();
						// 按当前位置与首个采样点位置线性插值经纬度
						for (int i = 0; i < radioBeans.size(); i++) {
							IdleRadioBean bean = radioBeans.get(i);
							Double longitude = Double
									.valueOf(radioBean.getLongitude())
									- (Double.valueOf(radioBean.getLongitude()) - Double
											.valueOf(longitude0))
									/ (radioBeans.size() + 1)
									* (radioBeans.size() - i);
							Double latitude = Double.valueOf(radioBean
									.getLatitude())
									- (Double.valueOf(radioBean.getLatitude()) - Double
											.valueOf(latitude0))
									/ (radioBeans.size() + 1)
									* (radioBeans.size() - i);
							bean.setLongitude(longitude + "");
							bean.setLatitude(latitude + "");
							if ("13"
									.equals(bean.getNetworkMode())) {
								continue;
							}
							dbHelper.insertComplaintRadio(bean);
						}
						radioBeans.clear();
					}
					callActive = false;
					// Registering a PhoneStateListener delivers the current state at once. The
					// check on 0 keeps that first idle callback after onCreate from being graded
					// as a call.
					if (callStartTime != 0) {
						// A foreground app switches the location service to Parameter 870000. A
						// background app stops it unless TrafficService still needs it.
						if (!isAppInBackground(SignalService.this)) {
							Intent i = new Intent(SignalService.this, BDLocationService.class);
							i.putExtra("Parameter", 870000);
							startService(i);
						} else {

							boolean serviceRunning = NetworkUtils.isServiceRunning(
									SignalService.this, "com.example.MobileSignal.service.TrafficService");
							if (!serviceRunning) {
								Intent i = new Intent(SignalService.this, BDLocationService.class);
								stopService(i);
							}
						}
						List<IdleRadioBean> radios = dbHelper
								.getRadioInfoByCallId(String.valueOf(callStartTime));
						List<IdleRadioBean> radiosLte = dbHelper
								.queryNetworkModeLte(String.valueOf(callStartTime));
						List<IdleRadioBean> radiosOther = dbHelper
								.queryNetworkModeOther(String.valueOf(callStartTime));
						List<IdleRadioBean> radiosLegacy = dbHelper
								.queryNetworkModeLegacy(String.valueOf(callStartTime));
						// More than five stored samples are needed to grade a call. Otherwise its
						// samples are deleted and the stored call id is cleared.
						if (radios.size() > 5) {
							// Counts samples of this call in bands 1 to 4 between consecutive
							// threshold edges. The first three bands use the HalfOpen query, and
							// the fourth uses the other query over the top two edges.
							String rxlevLevel1 = dbHelper.countRxlevBetweenHalfOpen(
									String.valueOf(callStartTime),
									(double) Integer.parseInt(rxlevLevels[0]),
									(double) Integer.parseInt(rxlevLevels[1]));
							String rxlevLevel2 = dbHelper.countRxlevBetweenHalfOpen(
									String.valueOf(callStartTime),
									(double) Integer.parseInt(rxlevLevels[1]),
									(double) Integer.parseInt(rxlevLevels[2]));
							String rxlevLevel3 = dbHelper.countRxlevBetweenHalfOpen(
									String.valueOf(callStartTime),
									(double) Integer.parseInt(rxlevLevels[2]),
									(double) Integer.parseInt(rxlevLevels[3]));
							String rxlevLevel4 = dbHelper.countRxlevBetween(
									String.valueOf(callStartTime),
									(double) Integer.parseInt(rxlevLevels[3]),
									(double) Integer.parseInt(rxlevLevels[4]));

							String rscpLevel1 = dbHelper.queryRscpRangeHalfOpen(
									String.valueOf(callStartTime),
									Integer.parseInt(rscpLevels[0]),
									Integer.parseInt(rscpLevels[1]));
							String rscpLevel2 = dbHelper.queryRscpRangeHalfOpen(
									String.valueOf(callStartTime),
									Integer.parseInt(rscpLevels[1]),
									Integer.parseInt(rscpLevels[2]));
							String rscpLevel3 = dbHelper.queryRscpRangeHalfOpen(
									String.valueOf(callStartTime),
									Integer.parseInt(rscpLevels[2]),
									Integer.parseInt(rscpLevels[3]));
							String rscpLevel4 = dbHelper.queryRscpRange(
									String.valueOf(callStartTime),
									Integer.parseInt(rscpLevels[3]),
									Integer.parseInt(rscpLevels[4]));

							String ecIoLevel1 = dbHelper.queryEcnoRangeSecond(
									String.valueOf(callStartTime),
									Integer.parseInt(ecIoLevels[0]),
									Integer.parseInt(ecIoLevels[1]));
							String ecIoLevel2 = dbHelper.queryEcnoRangeSecond(
									String.valueOf(callStartTime),
									Integer.parseInt(ecIoLevels[1]),
									Integer.parseInt(ecIoLevels[2]));
							String ecIoLevel3 = dbHelper.queryEcnoRangeSecond(
									String.valueOf(callStartTime),
									Integer.parseInt(ecIoLevels[2]),
									Integer.parseInt(ecIoLevels[3]));
							String ecIoLevel4 = dbHelper.queryEcnoRange(
									String.valueOf(callStartTime),
									Integer.parseInt(ecIoLevels[3]),
									Integer.parseInt(ecIoLevels[4]));

							String rsrpLevel1 = dbHelper.queryRsrpRangeHalfOpen(
									String.valueOf(callStartTime),
									Integer.parseInt(rsrpLevels[0]),
									Integer.parseInt(rsrpLevels[1]));
							String rsrpLevel2 = dbHelper.queryRsrpRangeHalfOpen(
									String.valueOf(callStartTime),
									Integer.parseInt(rsrpLevels[1]),
									Integer.parseInt(rsrpLevels[2]));
							String rsrpLevel3 = dbHelper.queryRsrpRangeHalfOpen(
									String.valueOf(callStartTime),
									Integer.parseInt(rsrpLevels[2]),
									Integer.parseInt(rsrpLevels[3]));
							String rsrpLevel4 = dbHelper.queryRsrpRange(
									String.valueOf(callStartTime),
									Integer.parseInt(rsrpLevels[3]),
									Integer.parseInt(rsrpLevels[4]));

							String sinrLevel1 = dbHelper.querySinrRangeHalfOpen(
									String.valueOf(callStartTime),
									Integer.parseInt(sinrLevels[0]),
									Integer.parseInt(sinrLevels[1]));
							String sinrLevel2 = dbHelper.querySinrRangeHalfOpen(
									String.valueOf(callStartTime),
									Integer.parseInt(sinrLevels[1]),
									Integer.parseInt(sinrLevels[2]));
							String sinrLevel3 = dbHelper.querySinrRangeHalfOpen(
									String.valueOf(callStartTime),
									Integer.parseInt(sinrLevels[2]),
									Integer.parseInt(sinrLevels[3]));
							String sinrLevel4 = dbHelper.querySinrRange(
									String.valueOf(callStartTime),
									Integer.parseInt(sinrLevels[3]),
									Integer.parseInt(sinrLevels[4]));

							// Each ratio divides by all samples of the call, not by the samples of
							// that technology. With 10 samples and 1 RSRP sample in band 1,
							// rsrpRatio1 is 0.1.
							Double rsrpRatio1 = Integer.parseInt(rsrpLevel1)
									/ (double) radios.size();
							Double rsrpRatio2 = Integer.parseInt(rsrpLevel2)
									/ (double) radios.size();
							Double rsrpRatio3 = Integer.parseInt(rsrpLevel3)
									/ (double) radios.size();
							Double rsrpRatio4 = Integer.parseInt(rsrpLevel4)
									/ (double) radios.size();

							Double sinrRatio1 = Integer.parseInt(sinrLevel1)
									/ (double) radios.size();
							Double sinrRatio2 = Integer.parseInt(sinrLevel2)
									/ (double) radios.size();
							Double sinrRatio3 = Integer.parseInt(sinrLevel3)
									/ (double) radios.size();
							Double sinrRatio4 = Integer.parseInt(sinrLevel4)
									/ (double) radios.size();

							Double rscpRatio1 = Integer.parseInt(rscpLevel1)
									/ (double) radios.size();
							Double rscpRatio2 = Integer.parseInt(rscpLevel2)
									/ (double) radios.size();
							Double rscpRatio3 = Integer.parseInt(rscpLevel3)
									/ (double) radios.size();
							Double rscpRatio4 = Integer.parseInt(rscpLevel4)
									/ (double) radios.size();

							Double ecIoRatio1 = Integer.parseInt(ecIoLevel1)
									/ (double) radios.size();
							Double ecIoRatio2 = Integer.parseInt(ecIoLevel2)
									/ (double) radios.size();
							Double ecIoRatio3 = Integer.parseInt(ecIoLevel3)
									/ (double) radios.size();
							Double ecIoRatio4 = Integer.parseInt(ecIoLevel4)
									/ (double) radios.size();

							Double rxlevRatio1 = Integer.parseInt(rxlevLevel1)
									/ (double) radios.size();
							Double rxlevRatio2 = Integer.parseInt(rxlevLevel2)
									/ (double) radios.size();
							Double rxlevRatio3 = Integer.parseInt(rxlevLevel3)
									/ (double) radios.size();
							Double rxlevRatio4 = Integer.parseInt(rxlevLevel4)
									/ (double) radios.size();

							String callIQ;
							// A share of at least 0.1 in any band 1 gives "很差". At least 0.5 in
							// any band 2, or in bands 1 and 2 together, gives "一般". Otherwise the
							// call is "好" or "非常好" depending on which technologies were seen.
							if (rxlevRatio1 >= 0.1 || ecIoRatio1 >= 0.1
									|| rscpRatio1 >= 0.1 || rsrpRatio1 >= 0.1
									|| sinrRatio1 >= 0.1) {
								callIQ = "很差";
							} else if (rxlevRatio2 >= 0.5 || ecIoRatio2 >= 0.5
									|| rscpRatio2 >= 0.5 || rsrpRatio2 >= 0.5
									|| sinrRatio2 >= 0.5) {
								callIQ = "一般";
							} else if (rxlevRatio2 + rxlevRatio1 >= 0.5
									|| ecIoRatio1 + ecIoRatio2 >= 0.5
									|| rscpRatio1 + rscpRatio2 >= 0.5
									|| rsrpRatio1 + rsrpRatio2 >= 0.5
									|| sinrRatio1 + sinrRatio2 >= 0.5) {
								callIQ = "一般";
							} else {
								// 各制式采样点是否全部落在较好等级
								boolean lteVeryGood = Integer.parseInt(rsrpLevel2) == 0
										&& Integer.parseInt(rsrpLevel1) == 0
										&& Integer.parseInt(rsrpLevel3) == 0
										&& Integer.parseInt(rsrpLevel4) == 0
										&& Integer.parseInt(sinrLevel1) == 0
										&& Integer.parseInt(sinrLevel2) == 0
										&& sinrRatio4 >= 0.6
										|| Integer.parseInt(rsrpLevel1) == 0
										&& Integer.parseInt(rsrpLevel2) == 0
										&& rsrpRatio4 >= 0.6
										&& Integer.parseInt(sinrLevel1) == 0
										&& Integer.parseInt(sinrLevel2) == 0
										&& Integer.parseInt(sinrLevel3) == 0
										&& Integer.parseInt(sinrLevel4) == 0
										|| Integer.parseInt(rsrpLevel1) == 0
										&& Integer.parseInt(rsrpLevel2) == 0
										&& rsrpRatio4 >= 0.6
										&& Integer.parseInt(sinrLevel1) == 0
										&& Integer.parseInt(sinrLevel2) == 0
										&& sinrRatio4 >= 0.6;
								// The same rule as the LTE flag, applied to RSCP and EcIo.
								boolean wcdmaVeryGood = Integer.parseInt(rscpLevel3) == 0
										&& Integer.parseInt(rscpLevel2) == 0
										&& Integer.parseInt(rscpLevel1) == 0
										&& Integer.parseInt(rscpLevel4) == 0
										&& Integer.parseInt(ecIoLevel1) == 0
										&& Integer.parseInt(ecIoLevel2) == 0
										&& ecIoRatio4 >= 0.6
										|| Integer.parseInt(rscpLevel1) == 0
										&& Integer.parseInt(rscpLevel2) == 0
										&& rscpRatio4 >= 0.6
										&& Integer.parseInt(ecIoLevel1) == 0
										&& Integer.parseInt(ecIoLevel2) == 0
										&& Integer.parseInt(ecIoLevel3) == 0
										&& Integer.parseInt(ecIoLevel4) == 0
										|| Integer.parseInt(rscpLevel1) == 0
										&& Integer.parseInt(rscpLevel2) == 0
										&& rscpRatio4 >= 0.6
										&& Integer.parseInt(ecIoLevel1) == 0
										&& Integer.parseInt(ecIoLevel2) == 0
										&& ecIoRatio4 >= 0.6;
								// GSM counts as very good when RXLEV bands 1 and 2 are empty and
								// at least 60% of samples sit in band 4.
								boolean gsmVeryGood = Integer.parseInt(rxlevLevel1) == 0
										&& Integer.parseInt(rxlevLevel2) == 0
										&& rxlevRatio4 >= 0.6;
								// Every technology with samples must be very good for "非常好". For
								// example, LTE and GSM samples with no 3G samples need both
								// lteVeryGood and gsmVeryGood. With none of the three present, the
								// result is "好".
								if (radiosLte.size() > 0 && radiosOther.size() > 0
										&& radiosLegacy.size() > 0) {
									callIQ = wcdmaVeryGood && lteVeryGood && gsmVeryGood ? "非常好" : "好";
								} else if (radiosLte.size() > 0
										&& radiosOther.size() > 0
										&& radiosLegacy.size() == 0) {
									callIQ = wcdmaVeryGood && lteVeryGood ? "非常好" : "好";
								} else if (radiosLte.size() > 0
										&& radiosLegacy.size() > 0
										&& radiosOther.size() == 0) {
									callIQ = gsmVeryGood && lteVeryGood ? "非常好" : "好";
								} else if (radiosOther.size() > 0
										&& radiosLegacy.size() > 0
										&& radiosLte.size() == 0) {
									callIQ = gsmVeryGood && wcdmaVeryGood ? "非常好" : "好";
								} else if (radiosLte.size() > 0
										&& radiosOther.size() == 0
										&& radiosLegacy.size() == 0) {
									callIQ = lteVeryGood ? "非常好" : "好";
								} else if (radiosOther.size() > 0
										&& radiosLegacy.size() == 0
										&& radiosLte.size() == 0) {
									callIQ = wcdmaVeryGood ? "非常好" : "好";
								} else if (radiosLegacy.size() > 0
										&& radiosOther.size() == 0
										&& radiosLte.size() == 0) {
									callIQ = gsmVeryGood ? "非常好" : "好";
								} else {
									callIQ = "好";
								}
							}

							// A missing average score becomes "0" so recordCallQuality can parse
							// it.
							String callScore = dbHelper
									.getAvgSignalScore(String.valueOf(callStartTime));
							if (callScore == null) {
								callScore = "0";
							}
							IdleRadioBean bean = dbHelper
									.getAvgRadioInfo(String.valueOf(callStartTime));
							String avgRsrp = dbHelper
									.getAvgRsrp(String.valueOf(callStartTime));
							String avgSinr = dbHelper
									.getAvgSinr(String.valueOf(callStartTime));
							String avgRscp = dbHelper
									.getAvgRscp(String.valueOf(callStartTime));
							String avgEcno = dbHelper
									.getAvgEcno(String.valueOf(callStartTime));
							String avgRxlev = dbHelper
									.getAvgRxlev(String.valueOf(callStartTime));
							Log.d("==avg=4=:", "==avg=4=:" + avgRsrp);
							Log.d("==avg=4=:", "==avg=4=:" + avgSinr);
							Log.d("==avg=4=:", "==avg=4=:" + avgRscp);
							Log.d("==avg=4=:", "==avg=4=:" + avgEcno);
							Log.d("==avg=4=:", "==avg=4=:" + avgRxlev);
							// The label, the call id, the band counts and the sample counts per
							// technology are committed before recordCallQuality runs, because it
							// reads them back from config. callStandard holds legacy, other, LTE
							// and total counts in that order.
							configEditor.putString("callIQ", callIQ);
							configEditor.putString("callId", callStartTime+"");
							configEditor.putString("LTERsrp", rsrpLevel1+"|"+rsrpLevel2+"|"+rsrpLevel3+"|"+rsrpLevel4);
							configEditor.putString("LTESinr", sinrLevel1+"|"+sinrLevel2+"|"+sinrLevel3+"|"+sinrLevel4);
							configEditor.putString("WCDMARscp", rscpLevel1+"|"+rscpLevel2+"|"+rscpLevel3+"|"+rscpLevel4);
							configEditor.putString("WCDMAEcio", ecIoLevel1+"|"+ecIoLevel2+"|"+ecIoLevel3+"|"+ecIoLevel4);
							configEditor.putString("GSMRxlev", rxlevLevel1+"|"+rxlevLevel2+"|"+rxlevLevel3+"|"+rxlevLevel4);
							configEditor.putString("callStandard", radiosLegacy.size()+"|"+radiosOther.size()+"|"+radiosLte.size() + "|" + radios.size());
							configEditor.commit();
							// Lists the technologies present in 2G, 3G, 4G order, so legacy and
							// LTE samples give "2G、4G".
							String networkModes = "";
							if (radiosLegacy.size() > 0) {
								networkModes += "2G";
							}
							if (radiosOther.size() > 0) {
								if (networkModes.length() > 0) {
									networkModes += "、3G";
								}else{

									networkModes += "3G";
								}
							}
							if (radiosLte.size() > 0) {
								if (networkModes.length() > 0) {
									networkModes += "、4G";
								}else{

									networkModes += "4G";
								}
							}
							// The band-based label is passed in, but recordCallQuality replaces it
							// with a label computed from callScore.
							recordCallQuality(callStartTime + "", callIQ, callScore, bean,
									avgRsrp, avgSinr, avgRscp, avgEcno, avgRxlev,
									networkModes);
						} else {
							dbHelper.deleteComplaintRadiosByCallId(String.valueOf(callStartTime));
							configEditor.putString("callId", "");
							configEditor.commit();
						}
					}
					// Normal collection resumes only when the app is in the foreground; otherwise
					// it stays stopped until startSignalCollect is called again, as the
					// notification button handler does.
					if (!isAppInBackground(SignalService.this)) {
						startSignalCollect();
					}
					break;
				default:
					break;
			}
			// 监听来电或去电
			super.onCallStateChanged(state, incomingNumber);
		}

	}
}
