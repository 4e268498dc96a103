/*
 * Shows the installed version name. A tap on the check button shows a loading dialog and posts the
 * version plus the upgradeInterface preference, with VersionCheckCallback receiving the reply. The
 * exit button opens a confirm dialog: its sure button gets a StopServicesClickListener and its
 * cancel button a DialogDismissClickListener given that dialog.
 */
package com.example.MobileSignal.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.example.MobileSignal.biz.RequestHelper;
import com.example.MobileSignal.fujian.R;

/**
 * An about page (an Activity): the installed version, a version check by hand and exit.
 */
public class AboutFragmentPage extends Activity {

	// the version reply's fileSize, version, description and precautions
	String updateFileSize = "";
	String updateVersion = "";
	String updateDescription = "";
	String updatePrecautions = "";
	Dialog loadingDialog;
	// the update dialog
	Dialog aboutDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about_fragment_page);
		SharedPreferences parameterPrefs = getSharedPreferences("parameter", Context.MODE_PRIVATE);
		// Falls back to "Mobile Signal" when the parameter preferences hold no upgradeInterface;
		// the value is sent after "&Android+".
		final String upgradeTitle = parameterPrefs.getString("upgradeInterface", "Mobile Signal");
		String installed = "";
		// If the package lookup fails, the version stays empty and is still displayed and sent.
		try {
			installed = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Copied into a final local so the click listener below can capture it.
		final String version = installed;
		((TextView) findViewById(R.id.about_page_version)).setText("版本：" + version);
		loadingDialog = LoadingDialog.create(this);
		findViewById(R.id.about_page_check_version).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				loadingDialog.show();
				// The form value is the version, then "&Android+", then the title, e.g.
				// "2.1&Android+Mobile Signal".
				RequestHelper.getInstance().postFormToServer(AboutFragmentPage.this, "json=app_version",
						version + "&Android+" + upgradeTitle, new VersionCheckCallback(AboutFragmentPage.this));
			}
		});
		findViewById(R.id.about_page_exit).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showExitDialog();
			}
		});
	}

	void showExitDialog() {
		View exitView = LayoutInflater.from(this).inflate(R.layout.dialog_clear_complaints_info, null);
		((TextView) exitView.findViewById(R.id.exit_complaints_dialog_title)).setText("提示");
		((TextView) exitView.findViewById(R.id.exit_complaints_dialog_content)).setText("确定退出应用吗？");
		Dialog exitDialog = new Dialog(this, R.style.Dialog);
		exitDialog.setContentView(exitView);
		exitDialog.show();
		// Listeners are attached after show; only the cancel listener receives exitDialog itself.
		exitView.findViewById(R.id.exit_complaints_dialog_sure).setOnClickListener(new StopServicesClickListener(this));
		exitView.findViewById(R.id.exit_complaints_dialog_cancle).setOnClickListener(new DialogDismissClickListener(this, exitDialog));
	}
}
