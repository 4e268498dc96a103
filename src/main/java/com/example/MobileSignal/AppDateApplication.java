/*
 * Sets up process-wide state when the app starts and holds it in static fields that other code
 * reads. onCreate loads the bundled XML parameter assets into preferences on first run, applies
 * the server addresses, registers the location listener and crash handler, prunes or creates the
 * log directory, and posts a quality request. Each location fix updates the static coordinates and
 * config preferences. It then calls fillIdleRadioLocations, which gives buffered radio samples
 * coordinates and stores them through the DAO. The other helpers fetch an image, list activities
 * and check the foreground task.
 */
package com.example.MobileSignal;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.Xml;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.example.MobileSignal.bean.BasicBean;
import com.example.MobileSignal.bean.IdleRadioBean;
import com.example.MobileSignal.biz.CrashHandler;
import com.example.MobileSignal.biz.FileLog;
import com.example.MobileSignal.biz.FileUtils;
import com.example.MobileSignal.biz.JsonHelper;
import com.example.MobileSignal.biz.RequestHelper;
import com.example.MobileSignal.biz.SignalCollector;
import com.example.MobileSignal.database.ComplaintDao;
import com.example.MobileSignal.service.SignalService;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AppDateApplication extends Application {
	public static String extraText;
	/**
	 * Set in onCreate; getInstance only falls back to constructing one if it is read before that
	 * runs.
	 */
	public static AppDateApplication instance;
	/**
	 * Activities register here through addActivity so that finishAllActivities can close them
	 * together; nothing removes entries from the list.
	 */
	public List<Activity> activities = new LinkedList<Activity>();

	SharedPreferences configPrefs;
	SharedPreferences.Editor configEditor;
	SharedPreferences paramPrefs;
	SharedPreferences.Editor paramEditor;
	public static String appFolderName = "MobileSignal";
	public static String logFolderName = "syslog";
	/**
	 * Built once when the class loads, from the external storage root plus the app folder, ending
	 * in a separator so file names can be appended directly.
	 */
	public static String sdcardAppDir = Environment
			.getExternalStorageDirectory() + File.separator + appFolderName
			+ File.separator;
	/**
	 * Derived from logFolderName at class load; parseCommonParameters rebuilds it when the asset
	 * supplies a myLogAddress value.
	 */
	public static String logDir = sdcardAppDir + logFolderName + File.separator;
	public static long minInterval = 5 * 1000;
	public static long hourInterval = 60 * 60 * 1000;
	public static long fifteenSecInterval = 15 * 1000;
	public static long fiveMinInterval = 5 * 60 * 1000;
	public static long defaultSignalCollectCycle = 1 * 1000;
	public static int timeoutMs = 10 * 1000;
	public static int wcdmaRscp;
	public static int wcdmaRssi;
	public static double wcdmaEcno;
	public static int lteRsrp;
	public static double lteSinr;
	public static String lastText = "";
	public static int gsmRxlev;
	public static double gsmRxqual;
	public static String networkType = "";
	/**
	 * Written by BaiduLocationListener on each accepted fix; zero until the first one.
	 */
	public static double longitude;
	public static double latitude;
	public static String address="";
	public static String statusText = "";
	public static double lastX;
	public static double lastY;
	public Vibrator vibrator;
	public static int locType;
	public static int pendingCountA;
	public static int pendingCountB;
	PendingIntent pendingIntent;
	String provinceName;
	public static String defaultUser = "admin";
	public static String defaultPassword = "admin";
	public static String serverIp = "mobile.server.example";
	public static int serverPort = 9091;
	public static String upgradeServerIp = "demo.server.example";
	public static int upgradeServerPort = 8094;
	public LocationClient locationClient;
	public BaiduLocationListener locationListener;
	public static String cityCode = "";
	public static double weight = 0;
	public TextView titleText;
	public TextView versionText;
	public TextView copyrightText;
	public TextView welcomeText;
	public static int signalScore = 0;
	public static int signalCounter = 0;
	public static int cdmaDbm=0;
	public static double cdmaEcio=0;
	public static double evdoEcio=0;
	public static int evdoSnr=0;
	public static boolean serviceRunning = false;
	ComplaintDao signalDao;

	/**
	 * The order matters here: the parameter assets are parsed before the server fields and the log
	 * directory are used, so values from a first-run parse take effect in the same launch.
	 */
	public void onCreate() {
		super.onCreate();
		instance = this;

		SDKInitializer.initialize(getApplicationContext());
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);

		// Clears location state that may have been left in the statics from earlier use in the
		// same process.
		networkType = "";
		longitude = 0;
		latitude = 0;
		address="";
		locType = 0;

		// 配置文件
		configPrefs = getSharedPreferences("config", MODE_PRIVATE);
		configEditor = configPrefs.edit();

		// 参数文件
		paramPrefs = getSharedPreferences("parameter", MODE_PRIVATE);
		paramEditor = paramPrefs.edit();
		// Each flag is only set when its parser reaches the closing root tag, so a parse that
		// throws part way is attempted again on the next launch.
		boolean isParsePar = paramPrefs.getBoolean("comEd", false);
		boolean isParseInterPar = paramPrefs.getBoolean("comEdInter",
				false);
		try {
			if (!isParseInterPar)
				parseIntervals();
			if (!isParsePar)
				parseCommonParameters();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Preferences win over the compiled defaults; on first run they hold what the parse just
		// stored, and later launches reuse them without parsing again.
		serverIp = paramPrefs.getString("ip", "mobile.server.example");
		serverPort = paramPrefs.getInt("port", 9091);
		upgradeServerIp = paramPrefs.getString("upgradeIp", "demo.server.example");
		upgradeServerPort = paramPrefs.getInt("upgradePort", 8094);
		
		signalDao = new ComplaintDao(this);
		locationClient = new LocationClient(getApplicationContext());
		locationListener = new BaiduLocationListener();
		// Registering the listener does not start location updates; starting the client is left to
		// other code.
		locationClient.registerLocationListener(locationListener);

		vibrator = (Vibrator) getApplicationContext().getSystemService(
				Context.VIBRATOR_SERVICE);

		// 注册全局异常处理
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

		// Everything below needs external storage; when it is not mounted, no log handling,
		// threshold defaults or quality upload happen on this launch.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File syslogDirFile = new File(logDir);
			// An existing directory is trimmed to its ten newest files, while a missing one is
			// created along with a first log file.
			if (syslogDirFile.exists()) {
				deleteOldestLogs(logDir);
			} else {
				createLogFile();
			}
			// These threshold defaults are written into config on every mounted launch, replacing
			// any values stored earlier.
			configEditor.putString("rscpPar", "-95");
			configEditor.putString("ecioPar", "-10");
			configEditor.putString("rxlerPar", "-95");
			configEditor.putString("rxqualPar", "-10");
			configEditor.commit();
			uploadQuality();
		}
	}
	
	public void requestAdvertising() throws Exception{
		a.an client = new a.an.a_2().a(3,TimeUnit.SECONDS).b(3,TimeUnit.SECONDS).c();
		
		a.ad requestBody = new a.ad.a_2().a("json", "getAdvertising:").a();
		// Uses the serverIp and serverPort values current when this is called, so it gives the
		// intended address only after onCreate has loaded them.
		String url = "http://"+serverIp+":"+serverPort+"/";
		a.as request = new a.as.a_2().a(url).a(requestBody).d();
		client.a(request).a(new AdvertisementResponseCallback(this));
	}
	
	class AdvertisingTask implements Runnable{
		@Override
		public void run() {
			// Any exception raised while the request is set up is caught here and the task ends
			// without output.
			try {
				requestAdvertising();
			} catch (Exception e) {}
		}
	}
	
	/**
	 * Encodes as PNG; PNG is lossless, so the quality argument of 100 has no effect on the bytes.
	 */
	public byte[] bitmapToBytes(Bitmap bm){
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, outStream);
		return outStream.toByteArray();
	}
	
	/**
	 * Returns null on any failure, such as a bad URL, a connection error or data that
	 * BitmapFactory cannot decode. Callers must check for null.
	 */
	public Bitmap downloadBitmap(String url){
		Bitmap resultBm = null;
		HttpURLConnection con = null;
		InputStream input = null;
		try {
			URL u = new URL(url);
			con = (HttpURLConnection) u.openConnection();
			// getContentLength opens the connection if needed; when the length is known (greater
			// than zero) it sizes the read buffer, otherwise the default buffer size is used.
			int contentLength = con.getContentLength();
			con.connect();
			input = con.getInputStream();
			BufferedInputStream bis = contentLength > 0 ? new BufferedInputStream(input,contentLength) : new BufferedInputStream(input);
			resultBm = BitmapFactory.decodeStream(bis);
			bis.close();
			input.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on both the success and the failure path; closing the stream a second time
			// after the try block is harmless.
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
				}
			}
			if (con != null) {
				con.disconnect();
			}
		}
		return resultBm;
	}
	
	class ActionPicTask implements Runnable{
		@Override
		public void run() {
			// An empty or missing URL means nothing is downloaded; a failed download also returns
			// before anything is saved.
			String actionURL = configPrefs.getString("ACTION_PIC_URL", "");
			if(!"".equals(actionURL)){
				Bitmap actionBm = downloadBitmap(actionURL);
				if (actionBm == null) {
					return;
				}
				byte[] data = bitmapToBytes(actionBm);
				// Stores the PNG bytes under the name imgbm through FileUtils, so each run
				// overwrites the same target if FileUtils writes to a fixed path.
				FileUtils.saveToExternalFilesDir(data, null, "imgbm", getApplicationContext());
			}
		}
	}

	/**
	 * Each leaf tag (Rxlev, RSCP, EcIo, RSRP, SINR) is read by advancing one event to its text and
	 * storing it as a string preference under the tag name. Container tags such as GSM or LTE only
	 * break out of the switch. Any tag not listed is ignored.
	 */
	public void parseIntervals() throws IOException, XmlPullParserException {
		InputStream path = getResources().getAssets().open("intervals.xml");
		try {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(path, "UTF-8");
		int type = parser.getEventType();
		String value = "";
		while (type != XmlPullParser.END_DOCUMENT) {
			switch (type) {
			case XmlPullParser.START_TAG:
				if (parser.getName().equals("intervals")) {
					break;
				} else if (parser.getName().equals("GSM")) {
					break;
				} else if (parser.getName().equals("Rxlev")) {
					// Advancing here reaches the text event; the loop's own next() then moves past
					// it. An empty element would yield the end tag instead, and getText would
					// return null.
					parser.next();
					value = parser.getText();
					paramEditor.putString("Rxlev", value);
					paramEditor.commit();
					break;
				} else if (parser.getName().equals("WCDMA")) {
					break;
				} else if (parser.getName().equals("RSCP")) {
					parser.next();
					value = parser.getText();
					paramEditor.putString("RSCP", value);
					paramEditor.commit();
					break;
				} else if (parser.getName().equals("EcIo")) {
					parser.next();
					value = parser.getText();
					paramEditor.putString("EcIo", value);
					paramEditor.commit();
					break;
				} else if (parser.getName().equals("LTE")) {
					break;
				} else if (parser.getName().equals("RSRP")) {
					parser.next();
					value = parser.getText();
					paramEditor.putString("RSRP", value);
					paramEditor.commit();
					break;
				} else if (parser.getName().equals("SINR")) {
					parser.next();
					value = parser.getText();
					paramEditor.putString("SINR", value);
					paramEditor.commit();
					break;
				}

				break;

			case XmlPullParser.END_TAG:
				// Setting the done flag only at the closing root tag ties it to a complete pass
				// through the asset.
				if (parser.getName().equals("intervals")) {
					paramEditor.putBoolean("comEdInter", true);
					paramEditor.commit();
				}
			}
			type = parser.next();
		}
		} finally {
			// Closing in finally releases the asset stream even when parsing throws; the exception
			// still reaches onCreate.
			path.close();
		}
	}

	/**
	 * Uses the same tag-by-tag pattern as parseIntervals, but several values also update static
	 * fields at once so that the current launch uses them without reading preferences again.
	 */
	public void parseCommonParameters() throws XmlPullParserException,
			IOException {
		InputStream path = getResources().getAssets().open(
				"common_parameter.xml");
		try {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(path, "UTF-8");
		int type = parser.getEventType();
		String value = "";
		while (type != XmlPullParser.END_DOCUMENT) {
			switch (type) {

			case XmlPullParser.START_TAG:
				if (parser.getName().equals("parameter")) {
					break;
				} else if (parser.getName().equals("name")) {
					parser.next();
					value = parser.getText();
					// A dot is appended to the stored name because the location listener uses it
					// as a prefix of the broadcast action. For example, "abc" becomes "abc." and
					// gives the action "abc.android.intent.action.MobileSignal.GPS.OK".
					paramEditor.putString("name", value + ".");
					paramEditor.commit();
					break;
				} else if (parser.getName().equals("welAppName")) {
					parser.next();
					value = parser.getText();
					paramEditor.putString("welAppName", value);
					paramEditor.commit();
					break;
				} else if (parser.getName().equals("welCopyright")) {
					parser.next();
					value = parser.getText();
					paramEditor.putString("welCopyright", value);
					paramEditor.commit();
					break;
				} else if (parser.getName().equals("setOneTileName")) {
					parser.next();
					value = parser.getText();
					paramEditor.putString("setOneTileName", value);
					paramEditor.commit();
					break;
				} else if (parser.getName().equals("QRShareContent")) {
					parser.next();
					value = parser.getText();
					paramEditor.putString("QRShareContent", value);
					paramEditor.commit();
					break;
				} else if (parser.getName().equals("ip")) {
					parser.next();
					value = parser.getText();
					paramEditor.putString("ip", value);
					paramEditor.commit();
					serverIp = value;
					break;
				} else if (parser.getName().equals("port")) {
					parser.next();
					// The port text must be a plain decimal integer; Integer.valueOf throws
					// NumberFormatException on anything else, and onCreate only catches the XML
					// and IO exceptions.
					int port = Integer.valueOf(parser.getText());
					paramEditor.putInt("port", port);
					paramEditor.commit();
					serverPort = port;
					break;
				} else if (parser.getName().equals("upgradeIp")) {
					parser.next();
					value = parser.getText();
					paramEditor.putString("upgradeIp", value);
					paramEditor.commit();
					upgradeServerIp = value;
					break;
				} else if (parser.getName().equals("upgradePort")) {
					parser.next();
					int upgradePort = Integer.valueOf(parser.getText());
					paramEditor.putInt("upgradePort", upgradePort);
					paramEditor.commit();
					upgradeServerPort = upgradePort;
					break;
				}else if (parser.getName().equals("feedbackEmail")) {
					parser.next();
					value = parser.getText();
					paramEditor.putString("feedbackEmail", value);
					paramEditor.commit();
					break;
				} else if (parser.getName().equals("upgradeInterface")) {
					parser.next();
					value = parser.getText();
					paramEditor.putString("upgradeInterface", value);
					paramEditor.commit();
					break;
				}   else if (parser.getName().equals("appDownloadName")) {
					parser.next();
					value = parser.getText();
					paramEditor.putString("appDownloadName", value);
					paramEditor.commit();
					break;
				}else if (parser.getName().equals("shareUrl")) {
					parser.next();
					value = parser.getText();
					paramEditor.putString("shareUrl", value);
					paramEditor.commit();
					break;
				}else if (parser.getName().equals("QQShareAppId")) {
					parser.next();
					value = parser.getText();
					paramEditor.putString("QQShareAppId", value);
					paramEditor.commit();
					break;
				}else if (parser.getName().equals("QQShareAppKey")) {
					parser.next();
					value = parser.getText();
					paramEditor.putString("QQShareAppKey", value);
					paramEditor.commit();
					break;
				}else if (parser.getName().equals("WXShareAppId")) {
					parser.next();
					value = parser.getText();
					paramEditor.putString("WXShareAppId", value);
					paramEditor.commit();
					break;
				}else if (parser.getName().equals("WXShareAppSecret")) {
					parser.next();
					value = parser.getText();
					paramEditor.putString("WXShareAppSecret", value);
					paramEditor.commit();
					break;
				}else if (parser.getName().equals("myLogAddress")) {
					parser.next();
					value = parser.getText();
					paramEditor.putString("myLogAddress", value);
					paramEditor.commit();
					// Moves the log folder for both this class and FileLog. Because onCreate
					// parses before it checks logDir, the pruning or creation on that launch uses
					// the new folder.
					logFolderName=value;
					logDir = sdcardAppDir + logFolderName + File.separator;
					FileLog.logFolderName=logFolderName;
					FileLog.logDir = FileLog.baseDir + logFolderName + File.separator;
					break;
				}else if (parser.getName().equals("feedbackTel")) {
					parser.next();
					value = parser.getText();
					paramEditor.putString("feedbackTel", value);
					paramEditor.commit();
					break;
				}else if (parser.getName().equals("recommendContent")) {
					parser.next();
					value = parser.getText();
					paramEditor.putString("recommendContent", value);
					paramEditor.commit();
					break;
				}else if (parser.getName().equals("copyrightName")) {
					parser.next();
					value = parser.getText();
					paramEditor.putString("copyrightName", value);
					paramEditor.commit();
					break;
				}else if (parser.getName().equals("openOrTrial")) {
					parser.next();
					value = parser.getText();
					paramEditor.putString("openOrTrial", value);
					paramEditor.commit();
					break;
				}else if (parser.getName().equals("appName")) {
					parser.next();
					value = parser.getText();
					paramEditor.putString("appName", value);
					paramEditor.commit();
					break;
				}else if (parser.getName().equals("SMS")) {
					parser.next();
					value = parser.getText();
					paramEditor.putString("SMS", value);
					paramEditor.commit();
					break;
				}
				break;
			case XmlPullParser.END_TAG:
				if (parser.getName().equals("parameter")) {
					paramEditor.putBoolean("comEd", true);
					paramEditor.commit();
				}
			}
			type = parser.next();
		}
		} finally {
			path.close();
		}
	}

	/**
	 * Builds a one-element list from the first stored BasicBean, or from empty strings when the
	 * DAO has none, and serialises it with JsonHelper. It then posts the result with the
	 * "qualityS:" prefix; the reply goes to SignalParamCallback.
	 */
	public void uploadQuality() {
		List<BasicBean> basicBeans = signalDao.getAllBasicInfo();
		BasicBean basicBean = new BasicBean();
		String imei = "";
		String imsi = "";
		String msisdn = "";
		if (basicBeans.size() > 0) {
			basicBean.setImei(basicBeans.get(0).getImei());
			basicBean.setImsi(basicBeans.get(0).getImsi());
			basicBean.setMsisdn(basicBeans.get(0).getMsisdn());
		} else {
			basicBean.setImei(imei);
			basicBean.setImsi(imsi);
			basicBean.setMsisdn(msisdn);
		}
		// The DAO's list is reused as the payload container, so any rows after the first are
		// dropped from the upload.
		basicBeans.clear();
		basicBeans.add(basicBean);

		JsonHelper jsonHelper = new JsonHelper();
		String basicStr = jsonHelper.toJson2(basicBeans);

		// These are plain text replacements over the whole JSON string, so matching substrings
		// inside values change as well. Every double quote becomes a single quote.
		basicStr = basicStr.replace("imei", "i7");
		basicStr = basicStr.replace("imsi", "i8");
		basicStr = basicStr.replace("msisdn", "m9");
		basicStr = basicStr.replaceAll("\"", "'");
		RequestHelper.getInstance().postJson(this,
				"qualityS:" + basicStr, new SignalParamCallback(this));
	}

	public static AppDateApplication getInstance() {
		if (null == instance) {
			// A directly constructed instance never ran onCreate, so its preferences, DAO and
			// location fields are null.
			instance = new AppDateApplication();
		}
		return instance; // 返回当前应用实例
	}

	public void addActivity(Activity activity) { // 添加Activity到列表
		activities.add(activity);
	}

	public void finishAllActivities() {
		// Finishing does not remove entries, so finished activities stay referenced in the list.
		for (Activity activity : activities) {
			activity.finish();
		}
	}

	/**
	 * Keeps the ten most recently modified files in the directory. For example, with 13 files the
	 * timestamps are sorted ascending and the first three, the oldest, are deleted. With ten or
	 * fewer files it returns without deleting anything.
	 */
	public void deleteOldestLogs(String path) {
		List<Double> dates = new ArrayList<Double>();
		Map<Double, String> datesFileNamesMap = new HashMap<Double, String>();
		String filename = "";
		File syslogDirfile = new File(path);
		File syslogDirfileArray[] = syslogDirfile.listFiles();
		for (int i = 0; i < syslogDirfileArray.length; i++) {
			File syslogFile = syslogDirfileArray[i];
			Long syslogFileDateLong = syslogFile.lastModified();
			filename = syslogFile.getName();
			dates.add(Double.parseDouble(syslogFileDateLong.toString()));
			// Keyed by modification time, so two files with the same time keep only the
			// later-listed name. The dates list still holds both entries.
			datesFileNamesMap.put(
					Double.parseDouble(syslogFileDateLong.toString()),
					filename);
		}
		if (dates.size() > 10) {
			// A bubble sort that leaves dates in ascending order, oldest first.
			for (int i = 0; i < dates.size() - 1; i++) {
				for (int j = 1; j < dates.size() - i; j++) {
					if (dates.get(j - 1).compareTo(dates.get(j)) > 0) {
						Double temp = dates.get(j - 1);
						dates.set(j - 1, dates.get(j));
						dates.set(j, temp);
					}
				}
			}
		} else {
			return;
		}
		for (int i = 0; i < dates.size() - 10; i++) {
			Double oldestDate = dates.get(i);
			String oldestFileName = datesFileNamesMap.get(oldestDate);
			// Deletion builds paths from logDir rather than the path argument, so the two must
			// name the same directory, as they do in onCreate.
			deleteLogFile(logDir + oldestFileName);
		}
	}

	public void deleteLogFile(String path) {
		File file = new File(path);
		// Only regular files are removed; a missing path or a directory is skipped.
		if (file.exists() && file.isFile()) {
			file.delete();
		}
	}

	/**
	 * Creates the app folder and then the log folder one level at a time, because mkdir does not
	 * create missing parents. It then appends a line to a new time-named log file.
	 */
	public void createLogFile() {
		FileWriter fw = null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File sdCardDir = new File(sdcardAppDir);
			if (!sdCardDir.exists()) {
				sdCardDir.mkdir();
			}
			File sysDir = new File(logDir);
			if (!sysDir.exists()) {
				sysDir.mkdir();
			}
			// The colons in the formatted time are swapped for dashes to keep the file name free
			// of them, giving names like MM-dd HH-mm-ssLog.txt.
			String fileName = formatTime(String.valueOf(System
					.currentTimeMillis())).replace(':', '-')
					+ "Log.txt";
			File syslog = new File(logDir, fileName);
			try {
				fw = new FileWriter(syslog, true);
				BufferedWriter bufferedWriter = new BufferedWriter(fw);
				bufferedWriter.write("安装成功");
				bufferedWriter.newLine();
				bufferedWriter.close();
				fw.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Takes epoch milliseconds as a decimal string and formats them as month, day and time without
	 * a year; non-numeric input throws NumberFormatException.
	 */
	public String formatTime(String millis) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss");
		long currentTime = Long.valueOf(millis);
		return sdf.format(new Date(currentTime));
	}

	/**
	 * Matches the start of the subscriber ID against fixed prefixes and returns the label for the
	 * first match. For example, an ID beginning "46001" gets the second label. A null or empty ID,
	 * or one with no matching prefix, returns null.
	 */
	public static String getOperatorName(Context context) {
		String imsi = ((TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
		String operatorName = null;
		if (imsi != null && !imsi.equals("")) {
			if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
				operatorName = "中国移动";
			} else if (imsi.startsWith("46001")) {
				operatorName = "中国联通";
			} else if (imsi.startsWith("46003") || imsi.startsWith("46011")) {
				operatorName = "中国电信";
			}
		}
		return operatorName;
	}

	/**
	 * Resolves coordinates for radio samples buffered by SignalService and writes them through the
	 * DAO, then records the current sample while a call is active.
	 */
	public void fillIdleRadioLocations() {
		IdleRadioBean currentBean = new SignalCollector()
				.buildIdleRadioBeanAlt(this);
		if(SignalService.radioBeanBuffer!=null&&SignalService.radioBeanBuffer.size()>0){
			IdleRadioBean idleRadioBean = SignalService.radioBeanBuffer.get(0);
			// If the first buffered sample, or either of its coordinates, is missing, the whole
			// buffer is discarded because there is no start point to work from.
			if(idleRadioBean==null){
				SignalService.radioBeanBuffer.clear();
				return;
			}
			if(idleRadioBean.getLatitude()==null){
				SignalService.radioBeanBuffer.clear();
				return;
			}
			if(idleRadioBean.getLongitude()==null){
				SignalService.radioBeanBuffer.clear();
				return;
			}
			// Without a current position the buffer is kept untouched, so that a later fix can
			// place it.
			if(currentBean!=null&&currentBean.getLatitude()!=null&&currentBean.getLongitude()!=null){
				// Coordinates are compared as strings, so only an exact textual match counts as
				// the same position; all samples then get the current position.
				if(idleRadioBean.getLatitude().equals(currentBean.getLatitude())&&idleRadioBean.getLongitude().equals(currentBean.getLongitude())){
					List<IdleRadioBean> temp = new ArrayList<IdleRadioBean>();
					temp.addAll(SignalService.radioBeanBuffer);
					SignalService.radioBeanBuffer.clear();
					for(int i=0;i<temp.size();i++){
						IdleRadioBean bean = temp.get(i);
						bean.setLongitude(currentBean.getLongitude());
						bean.setLatitude(currentBean.getLatitude());
						signalDao.insertComplaintRadio(bean);
					}
					temp.clear();
					return;
				}else{
					// 位置变化时，在旧位置和当前位置之间按顺序插值
					List<IdleRadioBean> temp = new ArrayList<IdleRadioBean>();
					temp.addAll(SignalService.radioBeanBuffer);
					SignalService.radioBeanBuffer.clear();

					// The first sample's position is the old end point for every interpolated
					// sample.
					IdleRadioBean bean0 = temp.get(0);
					String longitude0 = bean0.getLongitude();
					String latitude0 = bean0.getLatitude();
					for(int i=0;i<temp.size();i++){
						IdleRadioBean bean = temp.get(i);
						// Spaces the n samples evenly between the old and current points,
						// excluding both ends. For example, with n=3, old longitude 0 and current
						// 4, the step is (4-0)/4=1, and i=0,1,2 give 4-3=1, 4-2=2 and 4-1=3.
						Double longDouble = Double.valueOf(currentBean.getLongitude())-(Double.valueOf(currentBean.getLongitude())-Double.valueOf(longitude0))/(temp.size()+1)*(temp.size()-i); 
						Double latiDouble = Double.valueOf(currentBean.getLatitude())-(Double.valueOf(currentBean.getLatitude())-Double.valueOf(latitude0))/(temp.size()+1)*(temp.size()-i);
						bean.setLongitude(""+longDouble);
						bean.setLatitude(""+latiDouble);
						signalDao.insertComplaintRadio(bean);
					}
					temp.clear();
				}
			}else{
				return;
			}
		}
		// Reached when the buffer was empty or after interpolation, but not after the
		// same-position branch, which returns early. Samples whose network mode is "13" are not
		// stored.
		if(SignalService.callActive){
			if(!"13".equals(currentBean.getNetworkMode())){
				signalDao.insertComplaintRadio(currentBean);
			}
		}
	}

	public class BaiduLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {

			// locType is updated even when the fix is rejected below.
			locType = location.getLocType();
			provinceName = paramPrefs.getString("name", "jiangsu");

			// Rejects fixes where either coordinate is Double.MIN_VALUE or exactly 0; the empty
			// branch leaves the previous location statics in place.
			if (location.getLongitude() == Double.MIN_VALUE
					|| location.getLatitude() == Double.MIN_VALUE
					|| location.getLongitude() == 0
					|| location.getLatitude() == 0) {
			} else {
				switch (location.getLocType()) {
				// Offline and GPS fixes both label the source "GPS", network fixes use the SDK's
				// own network type, and any other type leaves networkType unchanged.
				case BDLocation.TypeOffLineLocation:
					networkType = "GPS";
					break;
				case BDLocation.TypeGpsLocation:
					networkType = "GPS";
					break;
				case BDLocation.TypeNetWorkLocation:
					networkType = location.getNetworkLocationType();
					break;
				}
				address = location.getAddrStr();
				longitude = location.getLongitude();
				latitude = location.getLatitude();
				cityCode = location.getCityCode();
				System.out.println("===map==lontitude=:lontitude:" + longitude
						+ "---latitude:" + latitude + "---cityCode:" + cityCode);

				// The action string carries the stored name prefix, so receivers must register for
				// the same prefixed action.
				Intent longLatIntent = new Intent(provinceName
						+ "android.intent.action.MobileSignal.GPS.OK");
				sendBroadcast(longLatIntent);

				configEditor.putString("LONTITUDE", "" + longitude);
				configEditor.putString("LATITUDE", "" + latitude);
				configEditor.putString("CICYCODE", "" + cityCode);
				configEditor.putString("ADDRESS", "" + address);
				configEditor.commit();
			}
			// Runs for every callback, including rejected fixes, so buffered samples are checked
			// against whatever position is current.
			fillIdleRadioLocations();
		}
	}

	/**
	 * Returns true only when the top task belongs to another package. An empty task list counts as
	 * foreground, and getRunningTasks may report only limited tasks on newer Android releases.
	 */
	public boolean isAppInBackground(Context applicationContext) {
		ActivityManager am = (ActivityManager) applicationContext.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
		if (!taskList.isEmpty()) {
			ComponentName topActivity = taskList.get(0).topActivity;
			if (!topActivity.getPackageName().equals(applicationContext.getPackageName()))
				return true;
		}
		return false;
	}
}
