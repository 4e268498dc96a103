/*
 * Hosts the app's main screen: nine tabs, each loading a child activity, switched through a bottom
 * radio group. onCreate reads two preference files, takes the broadcast action prefix from them,
 * builds the tabs, registers a receiver for update, complaint and push actions, and starts
 * background services. It then may show a GPS prompt and run a version check. Back-key handling
 * needs two presses to exit, unless a list edit mode or map popup is open, in which case it
 * broadcasts a hide request instead. Helper methods build the dialogs, collapse the status bar,
 * format timestamps and hold a partial wake lock.
 */
package com.example.MobileSignal;

import android.app.Dialog;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;
import android.widget.Toast;

import com.example.MobileSignal.adapter.ComplaintAdapter;
import com.example.MobileSignal.adapter.TrafficInfoAdapter;
import com.example.MobileSignal.bean.IdleRadioBean;
import com.example.MobileSignal.biz.NetworkUtils;
import com.example.MobileSignal.biz.RequestHelper;
import com.example.MobileSignal.database.ComplaintDao;
import com.example.MobileSignal.fujian.R;
import com.example.MobileSignal.service.BDLocationService;
import com.example.MobileSignal.service.CleanUpFilesService;
import com.example.MobileSignal.service.MonitorUpdateService;
import com.example.MobileSignal.service.SignalService;
import com.example.MobileSignal.service.TrafficFragmentService;
import com.example.MobileSignal.view.MonitorActivity;
import com.example.MobileSignal.view.RankActivity;
import com.example.MobileSignal.view.SpeedActivity;

import java.lang.reflect.Method;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Timer;

public class MainActivity extends TabActivity implements OnCheckedChangeListener {

	//返回键
	boolean flag = true;
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only non-UP back events are handled here, so the down event triggers the logic; all
		// other keys go to the default dispatch.
		if(event.getKeyCode()==KeyEvent.KEYCODE_BACK&&event.getAction()!=KeyEvent.ACTION_UP){


			int complaintAdapter = ComplaintAdapter.getSelectMode();
			int trafficInfoAdapter = TrafficInfoAdapter.getEditMode();
			// Any open selection or edit mode, or either map popup, takes priority over exiting: a
			// hide broadcast is sent, the event is consumed, and the exit sequence restarts from
			// the first press.
			if (complaintAdapter!=0 || trafficInfoAdapter!=0 || MapActivity2.curvePopup!=null || MapActivity2.turntablePopup!=null){
				sendBroadcast(new Intent(actionPrefix+"android.intent.action.mobilesignal.hiddenLayout"));
				flag = true;
				return flag;
			}


			// First press: the flag drops to false, a toast asks for a second press, and a timer
			// fires after 2000 ms. A second press before then finds the flag false and closes
			// every activity the application tracks.
			if(flag){
				flag = false;
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				Timer timer = new Timer();
				timer.schedule(new EnableFlagTimerTask(this), 2000);
			}else {
				AppDateApplication.getInstance().finishAllActivities();
			}

			return flag;
		}
		return super.dispatchKeyEvent(event);

	}

	/**
	 * Tab indicator images, indexed by the position passed to createTabIndicator; the nine entries
	 * match the nine tabs in onCreate order, and a position outside 0 to 8 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private int[] icons = {
			R.drawable.signal_btn_bottom,
			R.drawable.map_btn_bottom,
			R.drawable.monitor_btn_bottom,
			R.drawable.quality_btn_bottom,
			R.drawable.traffic_btn_bottom,
			R.drawable.complaint_btn_bottom,
			R.drawable.speed_btn_bottom,
			R.drawable.rank_btn_bottom,
			R.drawable.about_btn_bottom
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		AppDateApplication.getInstance().addActivity(this);
		configPref = getSharedPreferences("config", Context.MODE_PRIVATE);
		configEditor = configPref.edit();
		parameterPref = getSharedPreferences("parameter", Context.MODE_PRIVATE);
		parameterEditor = parameterPref.edit();
		// actionPrefix must be read before registerActionReceiver runs, because every registered
		// and sent action string starts with it; "jiangsu" is used when the preference is absent.
		actionPrefix = parameterPref.getString("name", "jiangsu");
		upgradeTitle = parameterPref.getString("upgradeInterface", "Mobile Signal");
		appDownloadName = parameterPref.getString("appDownloadName", "Woganzhi_v");
		helper = new ComplaintDao(this);
		tabHost = getTabHost();
		radioGroup = (RadioGroup) findViewById(R.id.main_radio);
		radioGroup.check(R.id.main_button_signal);
		radioGroup.setOnCheckedChangeListener(this);
		signalButton = (RadioButton) findViewById(R.id.main_button_signal);
		mapButton = (RadioButton) findViewById(R.id.main_button_map);
		qualityButton = (RadioButton) findViewById(R.id.main_button_quality);
		complaintButton = (RadioButton) findViewById(R.id.main_button_complaint);
		aboutButton = (RadioButton) findViewById(R.id.main_button_about);
		trafficButton = (RadioButton) findViewById(R.id.main_button_traffic);
		speedButton = (RadioButton) findViewById(R.id.main_button_speed);
		rankButton = (RadioButton) findViewById(R.id.main_button_rank);

		// The monitor, quality and traffic tabs all open MonitorActivity; quality and traffic pass
		// a "page" extra of 0 and 1 to choose the page. The tags given here must match the strings
		// in onCheckedChanged.
		TabSpec tab1 = tabHost.newTabSpec("Signal").setIndicator(createTabIndicator(0)).setContent(new Intent(this, SignalMainActivity.class));
		TabSpec tab2 = tabHost.newTabSpec("map").setIndicator(createTabIndicator(1)).setContent(new Intent(this, MapActivity2.class));
		TabSpec tab3 = tabHost.newTabSpec("monitor").setIndicator(createTabIndicator(2)).setContent(new Intent(this, MonitorActivity.class));
		TabSpec tab4 = tabHost.newTabSpec("quality").setIndicator(createTabIndicator(3)).setContent(new Intent(this, MonitorActivity.class).putExtra("page", 0));
		TabSpec tab5 = tabHost.newTabSpec("traffic").setIndicator(createTabIndicator(4)).setContent(new Intent(this, MonitorActivity.class).putExtra("page", 1));
		TabSpec tab6 = tabHost.newTabSpec("Complaint").setIndicator(createTabIndicator(5)).setContent(new Intent(this, ComplaintsNewActivity.class));
		TabSpec tab7 = tabHost.newTabSpec("speed").setIndicator(createTabIndicator(6)).setContent(new Intent(this, SpeedActivity.class));
		TabSpec tab8 = tabHost.newTabSpec("rank").setIndicator(createTabIndicator(7)).setContent(new Intent(this, RankActivity.class));
		TabSpec tab9 = tabHost.newTabSpec("about").setIndicator(createTabIndicator(8)).setContent(new Intent(this, SetUpActivity.class));
		tabHost.addTab(tab1);
		tabHost.addTab(tab2);
		tabHost.addTab(tab3);
		tabHost.addTab(tab4);
		tabHost.addTab(tab5);
		tabHost.addTab(tab6);
		tabHost.addTab(tab7);
		tabHost.addTab(tab8);
		tabHost.addTab(tab9);
		tabHost.setCurrentTabByTag("Signal");
		signalButton.setChecked(true);
		// messageReceiver is a field initializer, so it already exists by the time this
		// registration runs.
		registerActionReceiver();
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		//启动采点服务
		Intent serviceIntent = new Intent(this, SignalService.class);
		startService(serviceIntent);

		Intent cleanUpFilesIntent = new Intent(this, CleanUpFilesService.class);
		startService(cleanUpFilesIntent);

		//运营流量数据
		if(NetworkUtils.isServiceRunning(this, "com.example.MobileSignal.service.TrafficService")){
			//停止
			stopService(new Intent(this, TrafficFragmentService.class));
		}else{
			//启动
			startService(new Intent(this, TrafficFragmentService.class));
		}

		// 自动设置gps
		if("YES".equals(configPref.getString("setGPSshow", "YES")) && !NetworkUtils.isGpsEnabled(this)){
			// The prompt appears only while the "setGPSshow" setting is "YES" (its default) and
			// GPS is off.
			showLocationDialog();
		}
		// 版本更新
		if("SHOW".equals(configPref.getString("versionShow", "SHOW"))){
			checkAppVersion();
			startService(new Intent(this, MonitorUpdateService.class));
		}else{
			Toast.makeText(this, "已关闭自动检测开关", Toast.LENGTH_SHORT).show();
		}
		// Looked up last, but still before onResume reads it, since onResume always follows
		// onCreate.
		mPushDot = (TextView) findViewById(R.id.tv_push_dot);
	}

	/**
	 * 创建底部导航标签
	 * @param position
	 * @return
	 */
	private View createTabIndicator(int position){
		// A new view is inflated for each call, so every tab gets its own indicator.
		View indicator = LayoutInflater.from(this).inflate(R.layout.tab_item_view, null);
		ImageView imageView = (ImageView) indicator.findViewById(R.id.imageview);
		imageView.setImageResource(icons[position]);
		return indicator;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		// The broadcast is sent only when the app is no longer in the foreground.
		// Moving between this app's own activities does not send it.
		if (isAppInBackground(this)) {
			sendBroadcast(new Intent(actionPrefix + "Backstage.Broadcast"));
		}
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		String userId = configPref.getString("callId", "");
		Log.e("MOBILESIGNAL", "----onResume----");
		sendBroadcast(new Intent(actionPrefix + "Front.Desk.Broadcast"));
		// The dot shows while the stored push count is above zero; a missing count reads as 0 and
		// hides it.
		if(configPref.getInt("NOTIFICATION_PUSH", 0) > 0){
			mPushDot.setVisibility(View.VISIBLE);
		}else{
			mPushDot.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver registered in onCreate, then stops the location service.
		if(messageReceiver != null)
			unregisterReceiver(messageReceiver);
		stopService(new Intent(this, BDLocationService.class));
	}

	public void registerActionReceiver(){
		// Four actions, each prefixed with actionPrefix, so senders must build their action
		// strings with the same prefix.
		IntentFilter filter = new IntentFilter();
		filter.addAction(actionPrefix + "android.intent.action.NQMAgent.updateVersion");
		filter.addAction(actionPrefix + "android.intent.action.iWantToComplaints.refresh");
		filter.addAction(actionPrefix + "android.intent.action.saveComplaints.refresh");
		filter.addAction(actionPrefix + "android.intent.action.pushMessage");
		registerReceiver(messageReceiver, filter);
	}

	private BroadcastReceiver messageReceiver = new MainActivityReceiver(this);


	TabHost tabHost;
	private RadioGroup radioGroup;
	RadioButton signalButton;
	RadioButton mapButton;
	RadioButton monitorButton;
	RadioButton qualityButton;
	RadioButton complaintButton;
	RadioButton aboutButton;
	RadioButton trafficButton;
	RadioButton speedButton;
	RadioButton rankButton;

	SharedPreferences configPref;
	SharedPreferences.Editor configEditor;
	SharedPreferences parameterPref;
	SharedPreferences.Editor parameterEditor;
	IdleRadioBean idleRadioBean;
	ComplaintDao helper;
	PowerManager.WakeLock wakeLock = null;
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// Any exception raised by a tab switch or broadcast is caught and printed, so the tapped
		// button stays checked even if its tab fails to show.
		try{

			// Every tab except speed and rank also broadcasts the map hide request when selected.
			if(checkedId == R.id.main_button_signal){ tabHost.setCurrentTabByTag("Signal"); sendBroadcast(new Intent(actionPrefix + "android.intent.action.MobileSignal.map.hiddenLayout")); }
			else if(checkedId == R.id.main_button_map){tabHost.setCurrentTabByTag("map"); sendBroadcast(new Intent(actionPrefix + "android.intent.action.MobileSignal.map.hiddenLayout")); }
			else if(checkedId == R.id.main_button_monitor){tabHost.setCurrentTabByTag("monitor"); sendBroadcast(new Intent(actionPrefix + "android.intent.action.MobileSignal.map.hiddenLayout")); }
			else if(checkedId == R.id.main_button_traffic){ tabHost.setCurrentTabByTag("traffic"); sendBroadcast(new Intent(actionPrefix + "android.intent.action.MobileSignal.map.hiddenLayout")); }
			else if(checkedId == R.id.main_button_quality){ tabHost.setCurrentTabByTag("quality"); sendBroadcast(new Intent(actionPrefix + "android.intent.action.MobileSignal.map.hiddenLayout")); }
			else if (checkedId == R.id.main_button_complaint){ tabHost.setCurrentTabByTag("Complaint"); sendBroadcast(new Intent(actionPrefix + "android.intent.action.MobileSignal.map.hiddenLayout")); }
			else if (checkedId == R.id.main_button_about){ tabHost.setCurrentTabByTag("about"); sendBroadcast(new Intent(actionPrefix + "android.intent.action.MobileSignal.map.hiddenLayout")); }
			else if (checkedId == R.id.main_button_speed){ tabHost.setCurrentTabByTag("speed"); }
			else if (checkedId == R.id.main_button_rank){ tabHost.setCurrentTabByTag("rank"); }

		}catch(Exception e){e.printStackTrace();}

	}

	TelephonyManager telephonyManager;
	String actionPrefix;
	String upgradeTitle;
	String appDownloadName;
	TextView mPushDot;

	Dialog clearComplaintsDialog;
	String _id;
	String content;
	String state;
	String customerType;
	String account;

	Dialog updateDialog;
	// the version reply: file size, description, precautions and version
	String updateFileSize, updateDescription, updatePrecautions, updateVersionName;

	LayoutInflater mInflater;

	/**
	 * 自动打开gps提醒对话框
	 */
	public void showLocationDialog(){
		View gpsView = LayoutInflater.from(this).inflate(R.layout.dialog_set_location_service, null);
		// A new dialog is built on every call; the checkbox listener receives the checkbox, and
		// the confirm and cancel listeners receive the dialog they act on.
		Dialog gpsDialog = new Dialog(this, R.style.personal_userimg_edit);
		gpsDialog.setContentView(gpsView);
		gpsDialog.show();
		CheckBox gpsCheckBox = (CheckBox) gpsView.findViewById(R.id.rb_gps_set);
		gpsCheckBox.setOnClickListener(new GpsPromptCheckListener(this, gpsCheckBox));
		Button gpsButtonOk = (Button) gpsView.findViewById(R.id.check_version_sure);
		gpsButtonOk.setOnClickListener(new LocationSettingsClickListener(this, gpsDialog));
		Button gpsButtonCancel =(Button) gpsView.findViewById(R.id.check_version_cancle);
		gpsButtonCancel.setOnClickListener(new DismissDialogListener(this, gpsDialog));
	}

	/**
	 *自动版本更新检测
	 */
	public void checkAppVersion(){
		// Stays empty if the package lookup throws, in which case the request is sent with an
		// empty version.
		String versionInfo = "";
		try{
			versionInfo = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0).versionName;
		}catch(Exception e){
			e.printStackTrace();
		}
		if(NetworkUtils.isNetworkAvailable(this)){
			// The form body joins the installed version and the upgrade title, so version "2.1"
			// with the default title gives "2.1&Android+Mobile Signal"; the callback receives this
			// activity.
			RequestHelper.getInstance().postFormToServer(
					this,
					"json=app_version",
					versionInfo + "&Android+" + upgradeTitle,
					new VersionCheckCallback(this));
		}else{
			Toast.makeText(this, "当前网络不可用,请检查网络。", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 版本更新提示框
	 * **/
	public void showWifiConfirmDialog(String versionCode, String isForce){
		View wifiView = LayoutInflater.from(this).inflate(R.layout.dialog_wifi_confirm, null);
		Dialog wifiDialog = new Dialog(this,R.style.personal_userimg_edit);
		wifiDialog.setContentView(wifiView);
		wifiDialog.show();

		Button wifiSure = (Button) wifiView.findViewById(R.id.wifi_sure);
		wifiSure.setOnClickListener(new UpdateStartListener(this, versionCode, isForce, wifiDialog));
		Button wifiCancel = (Button) wifiView.findViewById(R.id.wifi_cancle);
		wifiCancel.setOnClickListener(new DismissDialogListener2(this, wifiDialog));
	}

	/**
	 * data must be a decimal count of milliseconds since the epoch, formatted as year-month-day in
	 * the device's default time zone; non-numeric or null input throws from Long.valueOf.
	 */
	public static String formatDate(String data){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		long l = Long.valueOf(data);
		return sdf.format(new Date(l));
	}

	/**
	 * 关闭下拉菜单
	 * @param context
	 */
	public static void collapseStatusBar(Context context) {
		Method collapse = null;
		try {
			// Reaches the status bar service by reflection: the method is "collapse" on SDK 16 and
			// below and "collapsePanels" above that. A missing method or refused call is caught
			// and printed, leaving the bar as it was.
			Object statusBarManager = context.getSystemService("statusbar");
			if (Build.VERSION.SDK_INT <= 16) {
				collapse = statusBarManager.getClass().getMethod("collapse");
			} else {
				collapse = statusBarManager.getClass().getMethod("collapsePanels");
			}
			collapse.invoke(statusBarManager);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	public void showClearComplaintsDialog(String id){
		String complaint_title = "提示";
		String complaint_content = "是否取消投诉?";
		// A fresh view with new listeners is inflated on every call, but the dialog itself is
		// created once and reused.
		View mInflater = LayoutInflater.from(this).inflate(R.layout.dialog_clear_complaints_info, null);
		TextView complaintTitle = (TextView) mInflater.findViewById(R.id.exit_complaints_dialog_title);
		TextView complaintContent = (TextView) mInflater.findViewById(R.id.exit_complaints_dialog_content);
		complaintTitle.setText(complaint_title);
		complaintContent.setText(complaint_content);
		Button complaintSure = (Button) mInflater.findViewById(R.id.exit_complaints_dialog_sure);
		complaintSure.setOnClickListener(new SignalTabListener(this, id));
		Button complaintCancle = (Button) mInflater.findViewById(R.id.exit_complaints_dialog_cancle);
		complaintCancle.setOnClickListener(new ComplaintTabClickListener(this));
		if (clearComplaintsDialog == null) {
			clearComplaintsDialog = new Dialog(this, R.style.Dialog);
		}

		clearComplaintsDialog.setCanceledOnTouchOutside(false);
		// Touches outside are ignored; key events on the dialog go to ComplaintBackKeyListener.
		clearComplaintsDialog.setOnKeyListener(new ComplaintBackKeyListener(this));
		// Content is only swapped in while the dialog is hidden, so a second call during display
		// keeps the first view and the first id's confirm listener.
		if(!clearComplaintsDialog.isShowing()){
			clearComplaintsDialog.setContentView(mInflater);
			clearComplaintsDialog.show();
		}
	}


	/**
	 * Acquires at most once: while wakeLock is non-null, further calls do nothing. A partial lock
	 * keeps the CPU running with the screen allowed off, and ON_AFTER_RELEASE affects the screen
	 * timeout when the lock is released.
	 */
	private void acquireWakeLock() {

		if (wakeLock == null) {
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK
					| PowerManager.ON_AFTER_RELEASE, getClass().getCanonicalName());
			Log.i("jdoe", "call wakeLock:" + wakeLock);
			if (wakeLock != null) {
				Log.i("jdoe", "call acquireWakeLock");
				wakeLock.acquire();
			}
		}

	}

	private void releaseWakeLock() {

		// Clearing the field after release lets acquireWakeLock create and acquire a new lock
		// later.
		if (wakeLock != null) {
			wakeLock.release();
			wakeLock = null;
		}

	}

	/**
	 * 判断当前应用是否已切到后台
	 *
	 * @param context 上下文对象
	 * @return 本应用进程不在前台时返回true
	 */
	public boolean isAppInBackground(Context context) {
		// Delegates to SignalService so this activity and the service use the same background
		// test.
		return SignalService.isAppInBackground(context);
	}


}
