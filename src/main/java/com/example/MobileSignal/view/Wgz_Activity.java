/*
 * Shows the app's about or share page: its texts come from the "parameter" preferences, with
 * built-in defaults when a key is missing. A back button closes it through a listener built with
 * this activity. onResume and onPause forward lifecycle events to JPushInterface.
 */
package com.example.MobileSignal.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.example.MobileSignal.fujian.R;

public class Wgz_Activity extends Activity {
	
	Button backButton;
	SharedPreferences parameterPrefs;
	SharedPreferences.Editor parameterEditor;
	TextView copyrightNameText;
	TextView copyrightTimeText;
	TextView copyrightAllText;
	TextView qrShareText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.code_wgz);
		this.parameterPrefs = super.getSharedPreferences("parameter", Context.MODE_PRIVATE);
		this.parameterEditor = parameterPrefs.edit();
		
		this.copyrightNameText = (TextView)findViewById(R.id.tv_copyright_name);
		this.copyrightTimeText = (TextView)findViewById(R.id.tv_copyright_time);
		this.copyrightAllText = (TextView)findViewById(R.id.tv_copyright_all);
		this.qrShareText = (TextView)findViewById(R.id.QRShareContent);
		
		// Each text falls back to its literal default when the key is not stored.
		copyrightNameText.setText(parameterPrefs.getString("welAppName",
				"示例通信沃感知"));
		copyrightTimeText.setText(parameterPrefs.getString("welCopyright",
				"Copyright © 2015 示例通信网络部"));
		qrShareText.setText(parameterPrefs.getString("QRShareContent",
				"扫二维码，与好友分享“沃感知”"));
		
		backButton = (Button) findViewById(R.id.back_but);
		// The listener receives this activity so it can close it.
		backButton.setOnClickListener(new CloseActivityClickListener(this));
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This call is paired with the JPushInterface.onPause call in onPause, so each foreground
		// period is reported from start to end.
		JPushInterface.onResume(getApplicationContext());
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(getApplicationContext());
	}
}
