package com.example.MobileSignal;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.melvaria.trafic.stats.TraficCollector;

import com.example.MobileSignal.bean.BasicBean;
import com.example.MobileSignal.bean.TrialBean;
import com.example.MobileSignal.biz.FileLog;
import com.example.MobileSignal.biz.FileUtils;
import com.example.MobileSignal.biz.JsonHelper;
import com.example.MobileSignal.biz.NetworkUtils;
import com.example.MobileSignal.biz.RequestHelper;
import com.example.MobileSignal.biz.SignalCollector;
import com.example.MobileSignal.database.ComplaintDao;
import com.example.MobileSignal.fujian.R;
import com.example.MobileSignal.service.BDLocationService;
import com.example.MobileSignal.service.SignalService;
import com.example.MobileSignal.service.TrafficFragmentService;
import com.example.MobileSignal.service.TrafficService;
import com.example.MobileSignal.view.LoadingDialog2;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeActivity extends Activity {
	/**
	 * Read from the "setOneTileName" parameter and sent as the app name in the trial request.
	 */
	String oneTileName;

	/**
	 * The "config" file holds state this activity writes (first-run flags, daily date, phone
	 * lookup results), and "parameter" supplies display texts and routing options.
	 */
	SharedPreferences configPrefs;
	SharedPreferences.Editor configEditor;
	SharedPreferences paramPrefs;
	SharedPreferences.Editor paramEditor;

	/**
	 * Decides which of the two traffic services runMainFlow starts; the other one is stopped.
	 */
	String trafficCollectMode;	
	TelephonyManager telephonyManager;
	

	
	private TextView versionTextView;

	/**
	 * An empty string means no phone number is stored yet, and runMainFlow then routes to a
	 * phone-entry screen.
	 */
	String phoneNumber = "";


	
	String versionName;
	/**
	 * Static so other classes can read it: checkLicense sets it false while the online trial check
	 * runs and true when offline.
	 */
	public static boolean trialAllowed = true;

	Handler handler;

	/**
	 * Message codes consumed by AliasTagHandler: 1001 carries the device ID string, 1002 carries
	 * the tag set.
	 */
	private final static int MESSAGE_DEVICE_IDLevel = 1001;
	private final static int MESSAGE_TAG_SET = 1002;
	

	final Handler messageHandler = new AliasTagHandler(this);
	final TagAliasCallback aliasCallback = new PushAliasCallback(this);
	final TagAliasCallback tagCallback = new PushTagsCallback(this);
	/**
	 * Mirrors whether this screen is in the foreground; it is true between onResume and onPause.
	 */
	public static boolean resumed = false;






	private com.example.MobileSignal.database.ComplaintDao dbHelper;
	LinearLayout trialLayout;
	TextView trialInfoView;
	RelativeLayout rootLayout;

	/**
	 * Registered in onCreate and unregistered in onDestroy, so the two calls stay paired for this
	 * instance.
	 */
	private BroadcastReceiver connectivityReceiver = new WelcomeNetReceiver(this);












	/**
	 * Tags are "all" plus the stored phone, split on commas and deduplicated in order. For example
	 * phone "123" gives "all,123" and the set {all, 123}. An empty phone gives "all,", and split
	 * drops the trailing empty piece, so the set is just {all}.
	 */
	private void sendPhoneTags() {
		String tagStr = "all,"+configPrefs.getString("phone", "");
		String [] tagArry = tagStr.split(",");
		Set<String> tagSet = new LinkedHashSet<String>();
		for (String aTagArry : tagArry) {
			tagSet.add(aTagArry);
		}
		messageHandler.sendMessage(messageHandler.obtainMessage(MESSAGE_TAG_SET, tagSet));
	}

	private void sendDeviceId() {
		// TelephonyManager.getDeviceId needs the phone-state permission; the value is passed on
		// as-is, null included.
		String deviceId = telephonyManager.getDeviceId();
		messageHandler.sendMessage(messageHandler.obtainMessage(MESSAGE_DEVICE_IDLevel, deviceId));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_welcome);

		// Initialised before any onResume/onPause call reaches JPushInterface.
		JPushInterface.init(getApplicationContext());
		// 每次启动记录各应用流量（库的接收器随后更新这些记录）
		new Thread(new Runnable() {
			public void run() {
				TraficCollector.recordAllTraffic(getApplicationContext());
			}
		}).start();

		configPrefs = getSharedPreferences("config", Activity.MODE_PRIVATE);
		configEditor = configPrefs.edit();

		paramPrefs = getSharedPreferences("parameter", Activity.MODE_PRIVATE);
		paramEditor = paramPrefs.edit();

		telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		dbHelper = new ComplaintDao(this);

		this.registerNetworkReceiver();

		// areaName prefixes the broadcast action in reportBasicInfo, and appName titles the
		// agreement dialog.
		areaName = paramPrefs.getString("name", "jiangsu");
		appName = paramPrefs.getString("welAppName","jiangsu");
		copyrightNameView = (TextView) findViewById(R.id.copyright_name);
		copyrightTimeView = (TextView) findViewById(R.id.copyright_time);
		copyrightAllView = (TextView) findViewById(R.id.copyright_all);
		versionTextView = (TextView) findViewById(R.id.welcome_version_text);
		trialLayout = (LinearLayout) findViewById(R.id.ll_trial);
		trialInfoView = (TextView) findViewById(R.id.tv_trial_info);
		copyrightNameView.setText(paramPrefs.getString("welAppName", "Example Signal"));
		copyrightTimeView.setText(paramPrefs.getString("welCopyright", "Copyright \u00a9 2015 Example Network Team"));
		oneTileName = paramPrefs.getString("setOneTileName", "TV_JIANGSU");

		// If package info cannot be read, the label keeps its layout text and versionName is left
		// unset here.
		try {
			versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
			versionTextView.setText("\u7248\u672c\uff1a" + versionName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// isFirstOn defaults to true, so a fresh install sees the agreement dialog, and
		// checkLicense is not called from here in that case.
		boolean isFirstOn = configPrefs.getBoolean("isFirstOn", true);
		configPrefs.getBoolean("isFirstAction", true);
		if (isFirstOn) {
			showAgreementDialog();
		} else {
			checkLicense();
		}

		// Any failure building the advert request is swallowed so startup continues without it.
		try{
			requestAdvertising();
		}catch (Exception e){

		}
	}




	public void checkLicense() {
		// Re-read through getAppVersionName, which returns "" on failure. "" does not start with
		// "0", so such a failure takes the non-trial branch.
		versionName = this.getAppVersionName(this);
		// Version names starting with "0" are trial builds
		if (versionName.startsWith("0")) {
			trialLayout.setVisibility(View.VISIBLE);
			if (NetworkUtils.isNetworkAvailable(this)) {
				trialAllowed = false;
				showTrialDialog();
			} else {
				trialAllowed = true;
				showNetworkErrorDialog();
				trialInfoView.setText("");
			}
		} else {
			trialLayout.setVisibility(View.GONE);
			runStartupTasks();
		}
	}


	public void registerNetworkReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(connectivityReceiver, intentFilter);
	}
	
	
	/**
	 * Performs a blocking HTTP GET and writes the parsed location fields to "config". It must run
	 * off the main thread, since Android forbids network I/O there. A non-200 HTTP status writes
	 * nothing, while JSON or I/O failures store "NO" under juheBelong.
	 */
	public void queryPhoneLocation(String tel){
	     HttpURLConnection connection = null;
	     try {
	    	 String httpUrl = "http://apis.juhe.cn/mobile/get?phone="+tel+"&dtype=json&key=YOUR_JUHE_API_KEY";
	    	 URL url = new URL(httpUrl);
	         connection = (HttpURLConnection) url.openConnection();
	         connection.setRequestMethod("GET");
	         // Only the connect phase is bounded at 30 seconds.
	         connection.setConnectTimeout(30000);
	         int resultCode = connection.getResponseCode();
	         Log.e("\u63d0\u793a", "tmpString\u662fcode\uff1a"+resultCode);
	         if (resultCode == 200) {
	             InputStream tmpStream = connection.getInputStream();
	             BufferedReader reader = new BufferedReader(new InputStreamReader(
	            		 tmpStream));
	             StringBuilder builder = new StringBuilder();
	             String tmpString = "";
	             try {
	             // Lines are rejoined with "\n" so the body parses as JSON regardless of line
	             // breaks.
	             while ((tmpString = reader.readLine()) != null) {
	                 builder.append(tmpString + "\n");
	                 Log.e("\u63d0\u793a", "tmpString\u662f\uff1a"+tmpString);
	             }
	             } finally {
	             tmpStream.close();
	             reader.close();
	             }
	             try {
	            	 tmpString = builder.toString();
	            	 JSONObject jo = new JSONObject(tmpString);
	            	 Log.e("\u63d0\u793a", "jo\uff1a"+jo);
	            	 // This "resultcode" is a field inside the body and is separate from the HTTP
	            	 // status checked above; it is compared as the string "200".
	            	 String code = jo.getString("resultcode");
	            	 Log.e("\u63d0\u793a", "josssss\uff1a"+jo.getString("resultcode"));
	 	        	if("200".equals(code))
	 	        	{
	 	        		Log.e("\u63d0\u793a", "josssss111\uff1a"+jo.getString("result"));
	 	        		String resultString = jo.getString("result");
	 	        		
	 	        		// "result" is a nested object, read as text and parsed again. A missing
	 	        		// key throws JSONException, which lands in the "NO" branch.
	 	        		JSONObject resultJson = new JSONObject(resultString);
	 	        		Log.e("\u63d0\u793a", "josssss111222\uff1a"+resultJson.getString("province"));
	 	        	
	 	        		configEditor.putString("juheprovince", resultJson.getString("province"));	 	        		
		 	    		configEditor.putString("juhecity", resultJson.getString("city"));	 	    		
		 	    		configEditor.putString("juheareacode", resultJson.getString("areacode"));
		 	    		configEditor.putString("juhezip", resultJson.getString("zip"));	 	    		
		 	    		configEditor.putString("juhecompany", resultJson.getString("company"));	 	    		
		 	    		configEditor.putString("juheBelong", "YES");
		 	    		// The five location fields and the "YES" marker are committed together in
		 	    		// one write.
		 	    		configEditor.commit();	 	        	
 	         }
	 	        	else
	 	        	{
	 	        		configEditor.putString("juheBelong", "NO");
		 	    		configEditor.commit();	
	 	        		
	 	        	}
	             }catch (JSONException ex)  
		         {  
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
	    	 if (connection != null) {
	    		 connection.disconnect();
	    	 }
	     }
	}

	/**
	 * Order matters: the basic-info row is stored before runMainFlow, whose uploadCycleInfo reads
	 * it. The traffic cycle is also seeded before the traffic services start.
	 */
	public void runStartupTasks() {
		reportBasicInfo();

		initTrafficCycle();

		runMainFlow();
	}

	public void showTrialDialog() {
		// Kept in the dialog field rather than a local, so it stays reachable after this method
		// returns while the request runs.
		dialog = LoadingDialog2.create(this);
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);

		TrialBean tb = new TrialBean();
		tb.setImei(telephonyManager.getDeviceId());
		tb.setAppName(oneTileName);
		tb.setAppVersion(this.getAppVersionName(this));
		tb.setOsType("Android");
		List<TrialBean> list = new ArrayList<TrialBean>();
		list.add(tb);
		String content = new JsonHelper().toJson2(list);
		// Shorten the JSON keys for the trial request
		content = content.replace("imei", "i1");
		content = content.replace("appName", "an2");
		content = content.replace("appVersion", "av3");
		content = content.replace("osType", "ot4");
		// Double quotes become single quotes, and the payload is prefixed with the command name
		// "trialInfo:"; TrialStatusCallback handles the reply.
		RequestHelper.getInstance().postJson(this, "trialInfo:"+content.replaceAll("\"","'"), new TrialStatusCallback(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		// JPushInterface.onResume and onPause are called as a pair in the matching lifecycle
		// callbacks.
		JPushInterface.onResume(getApplicationContext());
	}

	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
		JPushInterface.onPause(getApplicationContext());
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (connectivityReceiver != null) {
			this.unregisterReceiver(connectivityReceiver);
		}

	}

	public void showNetworkErrorDialog() {
		// Reuses the dialog_trail layout: the title is hidden, the message line shown, and the
		// sure button hidden. The only visible button is the relabelled cancel one.
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_trail, null);
		final Dialog dialog = new Dialog(this, R.style.personal_userimg_edit);
		TextView titleView = (TextView) view.findViewById(R.id.tv_title_info);
		titleView.setVisibility(View.GONE);
		TextView itemView = (TextView) view.findViewById(R.id.tv_trial_info_item);
		itemView.setVisibility(View.VISIBLE);
		itemView.setText("\u7f51\u7edc\u65e0\u6cd5\u8fde\u63a5\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		Button sureButton = (Button) view.findViewById(R.id.check_version_sure);
		sureButton.setVisibility(View.GONE);
		sureButton.setOnClickListener(new WelcomeRefreshClickListener(this, dialog));
		Button btn_cancle = (Button) view.findViewById(R.id.check_version_cancle);
		btn_cancle.setText("\u786e  \u5b9a");
		btn_cancle.setOnClickListener(new WelcomeCancelClickListener(this, dialog));

	}

	/**
	 * Same layout and button arrangement as showNetworkErrorDialog, with a fixed message; the
	 * visible button gets WelcomeExitClickListener.
	 */
	public void showTrialExpiredDialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_trail, null);
		final Dialog dialog = new Dialog(this, R.style.personal_userimg_edit);
		TextView titleView = (TextView) view.findViewById(R.id.tv_title_info);
		titleView.setVisibility(View.GONE);
		TextView itemView = (TextView) view.findViewById(R.id.tv_trial_info_item);
		itemView.setVisibility(View.VISIBLE);
		itemView.setText("\u5f53\u524d\u7248\u672c\u4e3a\u8bd5\u7528\u7248\uff0c\u8bd5\u7528\u5df2\u5230\u671f\uff0c\u5fc5\u987b\u5b89\u88c5\u6b63\u5f0f\u7248\u624d\u80fd\u7ee7\u7eed\u4f7f\u7528");
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		Button sureButton = (Button) view.findViewById(R.id.check_version_sure);
		sureButton.setVisibility(View.GONE);
		sureButton.setOnClickListener(new WelcomeDismissRetryListener(this, dialog));
		Button btn_cancle = (Button) view.findViewById(R.id.check_version_cancle);
		btn_cancle.setText("\u786e  \u5b9a");
		btn_cancle.setOnClickListener(new WelcomeExitClickListener(this, dialog));
	}

	/**
	 * Same layout pattern again with another fixed message; the visible button gets
	 * WelcomeExitConfirmListener.
	 */
	public void showTrialLimitDialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_trail, null);
		final Dialog dialog = new Dialog(this, R.style.personal_userimg_edit);
		TextView titleView = (TextView) view.findViewById(R.id.tv_title_info);
		titleView.setVisibility(View.GONE);
		TextView itemView = (TextView) view.findViewById(R.id.tv_trial_info_item);
		itemView.setVisibility(View.VISIBLE);
		itemView.setText("\u5f53\u524d\u7248\u672c\u4e3a\u8bd5\u7528\u7248\uff0c\u8bd5\u7528\u6570\u91cf\u5df2\u7ecf\u8fbe\u5230\u6700\u5927\u9650\u5236\uff0c\u65b0\u8bbe\u5907\u4e0a\u4e0d\u53ef\u518d\u8bd5\u7528\uff0c\u8bf7\u5b89\u88c5\u6b63\u5f0f\u7248\u4f7f\u7528");
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		Button sureButton = (Button) view.findViewById(R.id.check_version_sure);
		sureButton.setVisibility(View.GONE);
		sureButton.setOnClickListener(new WelcomeDismissClickListener(this, dialog));
		Button btn_cancle = (Button) view.findViewById(R.id.check_version_cancle);
		btn_cancle.setText("\u786e  \u5b9a");
		btn_cancle.setOnClickListener(new WelcomeExitConfirmListener(this, dialog));
	}
	
	/**
	 * The dialog cannot be dismissed by back or outside touch, so the user must pick one of its
	 * two buttons. It is sized from the display, e.g. 1920x1080 gives a height of 1344 and a width
	 * of 918.
	 */
	public void showAgreementDialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_agreement,
				null);
		final Dialog dialog = new Dialog(this, R.style.personal_userimg_edit);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
		Window dialogWindow = dialog.getWindow();
		Display wm = this.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lps = dialogWindow.getAttributes();
		lps.height = (int) (wm.getHeight() * 0.7);
		lps.width = (int) (wm.getWidth() * 0.85);
		dialogWindow.setAttributes(lps);
		TextView textView = (TextView) view.findViewById(R.id.tv_title);
		TextView contentView = (TextView) view.findViewById(R.id.tv_content);
		// A scrolling movement method lets long agreement text scroll inside the fixed-size
		// dialog.
		contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
		textView.setText(appName + "\u4f7f\u7528\u534f\u8bae");
		contentView.setText(loadAgreementText());
		// The view with id check_version_sure gets the accept listener, and the one with id
		// check_version_cancle gets the stop-and-exit listener.
		TextView cancleButton = (TextView) view.findViewById(R.id.check_version_sure);
		cancleButton.setOnClickListener(new FirstRunAcceptClickListener(this, dialog));
		TextView sureButton = (TextView) view.findViewById(R.id.check_version_cancle);
		sureButton.setOnClickListener(new StopServicesExitListener(this, dialog));
	}
	
	

	public void showTrialRemainingDialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_trail, null);
		final Dialog dialog = new Dialog(this, R.style.personal_userimg_edit);
		TextView titleView = (TextView) view.findViewById(R.id.tv_title_info);
		titleView.setVisibility(View.GONE);
		TextView itemView = (TextView) view.findViewById(R.id.tv_trial_info_item);
		itemView.setVisibility(View.VISIBLE);
		// The message combines trialEndTime (a millisecond string formatted as yyyy-MM-dd) with
		// the stored sTime count, which defaults to "0".
		itemView.setText("\u5f53\u524d\u7248\u672c\u4e3a\u8bd5\u7528\u7248\uff0c\u8bd5\u7528\u5230\u671f\u65f6\u95f4\u4e3a\n" + formatDateMillis(configPrefs.getString("trialEndTime", "")) + "\uff0c\u76ee\u524d\u5269\u4f59" + configPrefs.getString("sTime", "0") + "\u5929");
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		Button sureButton = (Button) view.findViewById(R.id.check_version_sure);
		sureButton.setVisibility(View.GONE);
		sureButton.setOnClickListener(new WelcomeFinishClickListener(this, dialog));
		Button btn_cancle = (Button) view.findViewById(R.id.check_version_cancle);
		btn_cancle.setText("\u786e  \u5b9a");
		btn_cancle.setOnClickListener(new WelcomeRetryClickListener(this, dialog));
	}

	/**
	 * Does nothing unless a phone number is stored. It updates the basic-info table if any row
	 * exists, otherwise inserts one. It then broadcasts an action prefixed with areaName, e.g.
	 * "jiangsu" + "android.intent.action.setBaseReportedTimer".
	 */
	public void reportBasicInfo() {
		SignalCollector sc = new SignalCollector();
		BasicBean bb = sc.buildBasicBean(this);
		phoneNumber = configPrefs.getString("phone", "");
		if (!"".equals(phoneNumber)) {
			if (dbHelper.getAllBasicInfo().size() > 0) {
				dbHelper.updateBasicInfo(bb);
			} else {
				dbHelper.insertBasicInfo(bb);
			}
			sendBroadcast(new Intent(areaName+"android.intent.action.setBaseReportedTimer"));
		}
	}

	public void initTrafficCycle() {
		// This string flag is separate from the boolean isFirstOn. The one-hour default (3600000
		// ms) is written only once, so later changes to the cycle survive restarts.
		String isFirst = configPrefs.getString("isFirst", "true");
		if ("true".equals(isFirst)) {
			configEditor.putLong("trafficCollectCycle", 3600000);
			configEditor.putString("isFirst", "false");
			configEditor.commit();
		}
	}


	public void runMainFlow() {
		// Retention periods in days with defaults 1, 3 and 3. Since the operands are long, 3 days
		// becomes 259,200,000 ms without int overflow.
		long trafficDays = configPrefs.getInt("trafficSaveTime", 1);
		long callDays = configPrefs.getInt("callSaveTime", 3);
		long complainDays = configPrefs.getInt("complainSaveTime", 3);
		long trafficMillis = trafficDays * 24 * 60 * 60 * 1000L;
		long callMillis = callDays * 24 * 60 * 60 * 1000L;
		long complainMillis= complainDays * 24 * 60 * 60 * 1000L;
		
	
		long callCutoff = System.currentTimeMillis() - callMillis;
		long trafficCutoff = System.currentTimeMillis() - trafficMillis;
		long complainCutoff = System.currentTimeMillis() - complainMillis;
		// The L suffix makes 24*60*60*1000L long before the *90; the result, 7,776,000,000 ms,
		// exceeds the int range.
		long ninetyDaysAgo = System.currentTimeMillis() - 24 * 60 * 60 * 1000L * 90;
	
		/* Purge records older than their configured retention periods */
		dbHelper.deleteType2DataBefore(trafficCutoff);

		dbHelper.deleteType1DataBefore(callCutoff);
		
		dbHelper.deleteAllDataBefore(complainCutoff);
		
		dbHelper.deleteOnlineBefore(ninetyDaysAgo);

		dbHelper.deleteRecordBefore(ninetyDaysAgo);

		dbHelper.deleteRecordItemBefore(ninetyDaysAgo);
		
		// Device details are logged at most once per calendar day: the stored yyyy-MM-dd date is
		// compared with today's and replaced when they differ.
		String saveDate = configPrefs.getString("DATA", "2016-05-05");
		String nowDate = this.formatTimeMillis(System.currentTimeMillis() + "");

		String operator = AppDateApplication.getOperatorName(this);

		if (nowDate.equals(saveDate)) {
		} else {
			configEditor.putString("DATA", nowDate);
			configEditor.commit();

			String phone = configPrefs.getString("phone", "");
			FileLog.verbose("Basic Infor", "imei--" + telephonyManager.getDeviceId());
			FileLog.verbose("Basic Infor", "tel--" + phone);
			FileLog.verbose("Basic Infor", "imsi--" + telephonyManager.getSubscriberId());
			FileLog.verbose("Basic Infor", "osVersion--" + android.os.Build.VERSION.RELEASE);
			FileLog.verbose("Basic Infor", "manufacturer--" + Build.MANUFACTURER);
			FileLog.verbose("Basic Infor", "appVersion--" + this.getAppVersionName(this));
			FileLog.verbose("Basic Infor", "model--" + Build.MODEL);
			FileLog.verbose("Basic Infor", "oper--" + operator);
		}
		
		// Push tags and device ID are sent on every run through messageHandler, before routing.
		sendPhoneTags();
		sendDeviceId();
		phoneNumber = configPrefs.getString("phone", "");
		System.out.println("==phonephonephone==:"+phoneNumber);
		// With no number stored, "SMS" in the parameters (default "NO") picks the entry screen.
		// finish() removes this screen so back does not return to it.
		if ("".equals(phoneNumber)) {
			configEditor.putBoolean("isFirstAction", false);
			configEditor.commit();
			
			if ("NO".equals(paramPrefs.getString("SMS", "NO"))) {
				Intent tw = new Intent(WelcomeActivity.this, InputPhoneActivity.class);
				startActivity(tw);
				finish();
			} else {
				Intent tw = new Intent(WelcomeActivity.this, SetPhoneActivity.class);
				startActivity(tw);
				finish();
			}
	
		} else {
			// A stored number starts the upload, the collector thread and the services. The
			// traffic mode starts one traffic service and stops the other so they never run
			// together.
			uploadCycleInfo();
			new Thread(collectRunnable).start();
			trafficCollectMode = configPrefs.getString("TRAFFIC_DATA_COLLECT", "TRAFFIC_SUBMIT");
			if ("TRAFFIC_SUBMIT".equals(trafficCollectMode)) {
				startService(new Intent(WelcomeActivity.this, TrafficService.class));
				stopService(new Intent(WelcomeActivity.this, TrafficFragmentService.class));
			} else {
				stopService(new Intent(WelcomeActivity.this, TrafficService.class));
				startService(new Intent(WelcomeActivity.this, TrafficFragmentService.class));
			}
			startService(new Intent(WelcomeActivity.this, BDLocationService.class));

			
			startService(new Intent(WelcomeActivity.this, SignalService.class));
			handler = new Handler();
			// WelcomeStartupRunnable runs 2000 ms later on the main thread through the new
			// Handler.
			handler.postDelayed(new WelcomeStartupRunnable(this), 2000);
			
		}

	}

	/**
	 * Sends the IMEI/IMSI/MSISDN of the first basic-info row, or empty strings if the table is
	 * empty. The fetched list is cleared and reused so the JSON is always a one-element array,
	 * sent as "cycleArry:" with single quotes.
	 */
	public void uploadCycleInfo() {
		List<BasicBean> baseList = new ComplaintDao(this).getAllBasicInfo();
		BasicBean bean = new BasicBean();
		if (baseList.size() > 0) {
			bean.setImei(baseList.get(0).getImei());
			bean.setImsi(baseList.get(0).getImsi());
			bean.setMsisdn(baseList.get(0).getMsisdn());
		} else {
			bean.setImei("");
			bean.setImsi("");
			bean.setMsisdn("");
		}
		baseList.clear();
		baseList.add(bean);
		String content = new JsonHelper().toJson2(baseList);
		RequestHelper.getInstance().postJson(this, "cycleArry:"+content.replaceAll("\"","'"), new RadioCycleCallback2(this));
	}

	public void showWarningDialog() {
		// Unlike the other dialogs it keeps default cancel behaviour; only its sure button gets
		// ConfirmUpdateClickListener.
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_warning, null);
		final Dialog warningDialog = new Dialog(this, R.style.personal_userimg_edit);
		warningDialog.setContentView(view);
		warningDialog.show();
		Button sureButton = (Button) view.findViewById(R.id.dialog_warning_sure);
		sureButton.setOnClickListener(new ConfirmUpdateClickListener(this, warningDialog));
	}

	/**
	 * Reads an asset text file and joins its lines without separators.
	 */
	public String readAssetText(String textFileName) {
		// Returns whatever was read before an exception, which is "" if the asset cannot be
		// opened.
		String result = "";
		BufferedReader reader = null;
		try {
			InputStreamReader inputReader = new InputStreamReader(this.getResources().getAssets().open(textFileName));
			reader = new BufferedReader(inputReader);
			String line = "";
			while ((line = reader.readLine()) != null) {
				result += line;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press is handled here, and it is always consumed. Trial builds close the
		// screen, while other builds ignore back on this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (versionName.startsWith("0")) {
				this.finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Returns the app's versionName, or an empty string if it cannot be read.
	 */
	public String getAppVersionName(Context context) {
		String versionName = "";
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;

	}

	/**
	 * Parses a decimal millisecond string (non-numeric text throws NumberFormatException) and
	 * formats it in the device's default time zone. For example, "0" gives 1970-01-01 in UTC
	 * zones.
	 */
	public static String formatTimeMillis(String timemillis) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		long time = Long.valueOf(timemillis);
		return sdf.format(new java.sql.Date(time));

	}

	/**
	 * Behaves the same as formatTimeMillis; it is used for the trial end time.
	 */
	public static String formatDateMillis(String timemillis) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		long time = Long.valueOf(timemillis);
		return sdf.format(new java.sql.Date(time));

	}

	/**
	 * Downloads the image at ACTION_PIC_URL and saves it as PNG bytes named "imgbm" through
	 * FileUtils. It stops early on an empty URL or a failed download. The blocking network I/O
	 * means it belongs on a worker thread.
	 */
	class ActionPicLoader implements Runnable {

		@Override
		public void run() {
			String actionPicUrl = configPrefs.getString("ACTION_PIC_URL", "");
			if (!"".equals(actionPicUrl)) {
				Bitmap bitmap = downloadBitmap(actionPicUrl);
				if (bitmap == null) {
					return;
				}
				byte[] data = bitmapToPng(bitmap);
				FileUtils.saveToExternalFilesDir(data, null, "imgbm",
						getApplicationContext());

			}

		}

	}

	/**
	 * Returns null if the asset cannot be opened or read; lines keep a trailing "\n" each.
	 */
	public String loadAgreementText() {
		InputStream is = null;
		String content = null;
		try {
			is = this.getAssets().open("agreement.txt");
			content = readStream(is);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return content;
	}

	/**
	 * Does not close the stream; loadAgreementText closes it in its finally block.
	 */
	private String readStream(InputStream is) throws Exception {
		InputStreamReader isr = new InputStreamReader(is);
		BufferedReader bufferedReader = new BufferedReader(isr);
		String nextLine = "";
		StringBuffer stringBuffer = new StringBuffer();
		while ((nextLine = bufferedReader.readLine()) != null) {
			stringBuffer.append(nextLine);
			stringBuffer.append("\n");
		}

		return stringBuffer.toString();
	}

	/**
	 * Closes the given stream even on read failure and returns the text read so far.
	 */
	public String readStreamAndClose(InputStream is) {
		BufferedReader br = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		try {
			String tmpString = "";
			while ((tmpString = br.readLine()) != null) {
				sb.append(tmpString + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	/**
	 * Exceptions propagate to onCreate, which ignores them. The URL is built from
	 * AppDateApplication.serverIp and serverPort, and the reply is delivered to
	 * AdvertisementCallback holding this activity.
	 */
	public void requestAdvertising() throws Exception{
		a.an HttpClient = new a.an.a_2().a(3, TimeUnit.SECONDS).b(3, TimeUnit.SECONDS).c();
		a.ad requestBody = new a.ad.a_2().a("json", "getAdvertising:").a();
		String url = "http://"+ AppDateApplication.serverIp + ":" + AppDateApplication.serverPort + "/";
		a.as request = new a.as.a_2().a(url).a(requestBody).d();

		HttpClient.a(request).a(new AdvertisementCallback(this));
	}

	public byte[] bitmapToPng(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument of 100 does not change the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	/**
	 * Downloads an image from the given URL; returns null on failure.
	 */
	public Bitmap downloadBitmap(String src) {
		InputStream inputStream = null;
		// The content length, when positive, sizes the read buffer; otherwise BufferedInputStream
		// uses its default size.
		int contentLength;
		Bitmap bm = null;
		URLConnection con = null;
		try {
			URL url = new URL(src);
			con = url.openConnection();
			// The cast assumes an http or https URL; any other scheme throws, which is caught, and
			// null is returned.
			contentLength = ((HttpURLConnection) con).getContentLength();
			con.connect();
			inputStream = con.getInputStream();
			BufferedInputStream bis = contentLength > 0 ? new BufferedInputStream(inputStream, contentLength) : new BufferedInputStream(inputStream);
			bm = BitmapFactory.decodeStream(bis);
			bis.close();
			inputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}
			if (con instanceof HttpURLConnection) {
				((HttpURLConnection) con).disconnect();
			}
		}
		return bm;
	}

	TextView copyrightNameView;
	TextView copyrightTimeView;
	TextView copyrightAllView;






	String areaName;
	String appName;

	/**
	 * Loading dialog created by showTrialDialog.
	 */
	LoadingDialog2 dialog;

	/**
	 * Started on its own thread by runMainFlow, only when a phone number is stored.
	 */
	Runnable collectRunnable = new PhoneRegisterRunnable(this);



}
