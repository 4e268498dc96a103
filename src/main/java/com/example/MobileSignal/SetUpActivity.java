/*
 * Drives the settings tab. onCreate reads the config and parameter preferences and the version
 * name, makes this activity the click listener of nine buttons, and registers PushMessageReceiver
 * for a broadcast action built from the name prefix. onResume notifies JPush and posts message 0
 * to messageHandler, and onPause notifies JPush; the receiver registered in onCreate is
 * unregistered in onDestroy. onClick opens a screen for seven of the buttons. For version and exit
 * it calls checkVersion or showExitDialog, which post the version query to VersionCheckCallback2
 * or show a confirm dialog whose listeners take over.
 */
package com.example.MobileSignal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.example.MobileSignal.biz.NetworkUtils;
import com.example.MobileSignal.biz.RequestHelper;
import com.example.MobileSignal.fujian.R;
import com.example.MobileSignal.view.AboutProblemAnswer;
import com.example.MobileSignal.view.LoadingDialog;
import com.example.MobileSignal.view.Privacy_Clause_Activity;
import com.example.MobileSignal.view.Problem_Feedback_Activity;
import com.example.MobileSignal.view.PushActivity;
import com.example.MobileSignal.view.Wgz_Activity;

/**
 * The about tab: unread push count, version check by hand, and the entries to the settings, push,
 * feedback, help, privacy, QR share and about screens, and exit.
 */
public class SetUpActivity extends Activity implements View.OnClickListener {

	SharedPreferences configPrefs;
	TextView pushNumText;
	String namePrefix;
	Handler messageHandler = new SetUpMessageHandler(this);
	private PushMessageReceiver pushReceiver;

	// quitDialog is the update dialog; progressDialog shows while the version check runs
	Dialog quitDialog;
	Dialog progressDialog;

	// the version reply: helpUrl holds the file size, feedbackUrl the version, contactInfo the
	// description and aboutInfo the precautions
	String helpUrl = "";
	String feedbackUrl = "";
	String contactInfo = "";
	String aboutInfo = "";
	String appDownloadName;
	String upgradeTitle;
	String versionName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_set_up);
		configPrefs = getSharedPreferences("config", Context.MODE_PRIVATE);
		SharedPreferences parameterPrefs = getSharedPreferences("parameter", Context.MODE_PRIVATE);
		// Example: with no "name" preference the prefix is "jiangsu", so the receiver below
		// listens for "jiangsuandroid.intent.action.pushMessage". A sender must use the same
		// prefix, or the receiver never fires.
		namePrefix = parameterPrefs.getString("name", "jiangsu");
		upgradeTitle = parameterPrefs.getString("upgradeInterface", "Mobile Signal");
		appDownloadName = parameterPrefs.getString("appDownloadName", "Woganzhi_v");
		try {
			// If the lookup throws, versionName stays "", so both the label and the query in
			// checkVersion carry an empty version.
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		((TextView) findViewById(R.id.tv_set_up_version)).setText("版本：" + versionName);
		pushNumText = (TextView) findViewById(R.id.tv_set_up_push_num);
		int[] buttons = { R.id.bt_set_up_system, R.id.bt_set_up_push, R.id.bt_set_up_version,
				R.id.bt_set_up_feedback, R.id.bt_set_up_help, R.id.bt_set_up_privacy,
				R.id.bt_set_up_share, R.id.bt_set_up_about, R.id.bt_set_up_exit };
		// Each id here must have a case in onClick; an id without one would reach startActivity
		// with a null class.
		for (int id : buttons) {
			findViewById(id).setOnClickListener(this);
		}
		progressDialog = LoadingDialog.create(this);

		pushReceiver = new PushMessageReceiver(this);
		// Registered once per creation and paired with the unregister in onDestroy, which would
		// throw IllegalArgumentException for a receiver that was never registered.
		registerReceiver(pushReceiver, new IntentFilter(namePrefix + "android.intent.action.pushMessage"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(getApplicationContext());
		// Sent on every resume, including the first one right after onCreate, so whatever
		// messageHandler does for 0 also runs each time the user returns to this tab.
		messageHandler.sendEmptyMessage(0);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(getApplicationContext());
	}

	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy(), matching the single registration made in onCreate.
		unregisterReceiver(pushReceiver);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		Class<?> target = null;
		switch (v.getId()) {
		case R.id.bt_set_up_system: target = SystemSetActivity.class; break;
		case R.id.bt_set_up_push: target = PushActivity.class; break;
		case R.id.bt_set_up_feedback: target = Problem_Feedback_Activity.class; break;
		case R.id.bt_set_up_help: target = AboutProblemAnswer.class; break;
		case R.id.bt_set_up_privacy: target = Privacy_Clause_Activity.class; break;
		case R.id.bt_set_up_share: target = Wgz_Activity.class; break;
		case R.id.bt_set_up_about: target = About_Activity.class; break;
		case R.id.bt_set_up_version: checkVersion(); return;
		case R.id.bt_set_up_exit: showExitDialog(); return;
		}
		// Only the seven navigation cases reach this line, because version and exit return inside
		// the switch.
		startActivity(new Intent(this, target));
	}

	void checkVersion() {
		// The network is checked first. With no network only a toast appears and the progress
		// dialog is never shown, so nothing has to dismiss it.
		if (NetworkUtils.isNetworkAvailable(this)) {
			progressDialog.show();
			// The body is built as in About_Activity: version, "&Android+", upgrade title, for
			// example "2.1&Android+Mobile Signal". The reply goes to VersionCheckCallback2 with
			// this activity.
			RequestHelper.getInstance().postFormToServer(this, "json=app_version",
					versionName + "&Android+" + upgradeTitle, new VersionCheckCallback2(this));
		} else {
			Toast.makeText(this, "当前网络不可用,请检查网络。", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Off Wi-Fi, asks before the download starts; the update dialog stays open under it.
	 */
	public void showWifiConfirmDialog(String url, String appName) {
		View wifiView = LayoutInflater.from(this).inflate(R.layout.dialog_wifi_confirm, null);
		// A new dialog is built on each call, and both listeners receive it so that confirm and
		// cancel can dismiss it.
		Dialog wifiDialog = new Dialog(this, R.style.personal_userimg_edit);
		wifiDialog.setContentView(wifiView);
		wifiDialog.show();
		((Button) wifiView.findViewById(R.id.wifi_sure)).setOnClickListener(new StartUpdateClickListener(this, url, appName, wifiDialog));
		((Button) wifiView.findViewById(R.id.wifi_cancle)).setOnClickListener(new DismissBothDialogsClickListener(this, wifiDialog));
	}

	/**
	 * Asks before exiting: the sure button stops the services and ends the process.
	 */
	void showExitDialog() {
		// Reuses the complaints-dialog layout and overwrites its title and message with the exit
		// prompt.
		View exitView = LayoutInflater.from(this).inflate(R.layout.dialog_clear_complaints_info, null);
		((TextView) exitView.findViewById(R.id.exit_complaints_dialog_title)).setText("提示");
		((TextView) exitView.findViewById(R.id.exit_complaints_dialog_content)).setText("确定退出应用吗？");
		Dialog exitDialog = new Dialog(this, R.style.Dialog);
		exitDialog.setContentView(exitView);
		exitDialog.show();
		exitView.findViewById(R.id.exit_complaints_dialog_sure).setOnClickListener(new ExitAppClickListener(this));
		// Cancel closes only this dialog and leaves the activity as it was.
		exitView.findViewById(R.id.exit_complaints_dialog_cancle).setOnClickListener(new DismissDialogOnlyClickListener(this, exitDialog));
	}
}
