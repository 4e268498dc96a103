/*
 * Shows the installed version name and, on a button press, posts a version query whose reply goes
 * to VersionUpdateCallback with this activity. onCreate loads the download-name prefix and upgrade
 * title from the "parameter" preferences, reads the version name, and wires the back, finish and
 * check buttons. downloadFile and toDateString are public, so the callback and listener classes
 * that receive this activity can reach them. The reply fields below are not written in this file.
 */
package com.example.MobileSignal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.example.MobileSignal.biz.RequestHelper;
import com.example.MobileSignal.fujian.R;
import com.example.MobileSignal.view.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The about page: the installed version and a version check by hand.
 */
public class About_Activity extends Activity {

	// waitDialog is the update dialog; progressDialog shows while the check runs
	Dialog waitDialog;
	Dialog progressDialog;
	/**
	 * The reply fields start as empty strings, not null, so text built from them before any reply
	 * shows nothing instead of "null".
	 */
	String fileSize = "";
	String versionName = "";
	String description = "";
	String precautions = "";
	// the downloaded file is named appNamePrefix + appNameSuffix (the installed version)
	String appNamePrefix;
	String appNameSuffix = "";
	String upgradeTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_about);
		SharedPreferences parameterPrefs = getSharedPreferences("parameter", Context.MODE_PRIVATE);
		appNamePrefix = parameterPrefs.getString("appDownloadName", "Woganzhi_v");
		upgradeTitle = parameterPrefs.getString("upgradeInterface", "Mobile Signal");
		// Stays empty if the package lookup throws, so the label shows only its prefix and the
		// query is sent with an empty version.
		String installed = "";
		try {
			installed = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A final copy is needed because the anonymous click listener below captures it, so every
		// check sends the version read here.
		final String version = installed;
		appNameSuffix = installed;
		((TextView) findViewById(R.id.about_version)).setText("版本：" + version);
		findViewById(R.id.about_back).setOnClickListener(new AboutBackClickListener(this));
		findViewById(R.id.about_ll_back).setOnClickListener(new AboutFinishClickListener(this));
		progressDialog = LoadingDialog.create(this);
		findViewById(R.id.about_check_version).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				progressDialog.show();
				// The body is the version, "&Android+", then the upgrade title: version 2.1 with
				// the default title gives "2.1&Android+Mobile Signal".
				RequestHelper.getInstance().postFormToServer(About_Activity.this, "json=app_version",
						version + "&Android+" + upgradeTitle, new VersionUpdateCallback(About_Activity.this));
			}
		});
	}

	/**
	 * Off Wi-Fi, asks before the download; confirming starts it and closes both dialogs.
	 */
	public void downloadFile(String url, String appName) {
		// Each call builds a new dialog from dialog_wifi_confirm, and both button listeners
		// receive it so either one can dismiss it.
		View wifiView = LayoutInflater.from(this).inflate(R.layout.dialog_wifi_confirm, null);
		Dialog dialog = new Dialog(this, R.style.personal_userimg_edit);
		dialog.setContentView(wifiView);
		dialog.show();
		((Button) wifiView.findViewById(R.id.wifi_sure)).setOnClickListener(new UpdateConfirmClickListener(this, url, appName, dialog));
		((Button) wifiView.findViewById(R.id.wifi_cancle)).setOnClickListener(new AboutDialogCloseClickListener(this, dialog));
	}

	/** millis is epoch milliseconds as text; the result is yyyy-MM-dd. */
	public static String toDateString(String millis) {
		// Long.valueOf throws NumberFormatException for null or non-numeric text. The date is
		// formatted in the default time zone, so "0" gives 1970-01-01 at or east of UTC but
		// 1969-12-31 west of it.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.valueOf(millis)));
	}
}
