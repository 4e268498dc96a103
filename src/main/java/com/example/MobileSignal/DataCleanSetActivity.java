/*
 * A settings screen for how long traffic and call data are kept, stored in "config" as
 * trafficSaveTime (default 1) and callSaveTime (default 3). The text watchers are attached before
 * setText, so loading the stored values also fires them. Saving and leaving are handled by
 * separate listener objects that receive this activity. JPush is told when the screen resumes and
 * pauses.
 */
package com.example.MobileSignal;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.example.MobileSignal.fujian.R;

/**数据清理设置
 *
 */
public class DataCleanSetActivity extends Activity {
	private SharedPreferences sp;
	SharedPreferences.Editor prefsEditor;
	EditText trafficSaveTimeInput,callSaveTimeInput;
	Button  btnSave,btnBack;
	/**
	 * Created in field initializers, which run before onCreate, so each watcher gets the activity
	 * before its views exist.
	 */
	private TextWatcher trafficSaveTimeWatcher = new TrafficSaveTimeWatcher(this);
	private TextWatcher callSaveTimeWatcher = new CallSaveTimeWatcher(this);
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);    
		setContentView(R.layout.activity_dataclean_set);
		sp = getSharedPreferences("config",MODE_PRIVATE);
		prefsEditor = sp.edit();
		trafficSaveTimeInput = (EditText) findViewById(R.id.tv_traffic_save_time);
		trafficSaveTimeInput.addTextChangedListener(trafficSaveTimeWatcher);
		callSaveTimeInput = (EditText) findViewById(R.id.tv_call_save_time);
		callSaveTimeInput.addTextChangedListener(callSaveTimeWatcher);
		// These defaults apply until a value has been saved under either key.
		int trafficSaveTime=sp.getInt("trafficSaveTime", 1);
		int callSaveTime=sp.getInt("callSaveTime", 3);
		// The StringBuilder wrap yields the same text as String.valueOf alone, so 3 shows as "3".
		trafficSaveTimeInput.setText(new StringBuilder(String.valueOf(trafficSaveTime)).toString());
		callSaveTimeInput.setText(new StringBuilder(String.valueOf(callSaveTime)).toString());
		btnSave = (Button) findViewById(R.id.bt_dataclean_save);
		btnSave.setOnClickListener(new SaveCleanSettingsListener(this));
		btnBack =  (Button) findViewById(R.id.bt_dataclean_back);
		btnBack.setOnClickListener(new CancelCleanSettingsListener(this));
	}
	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(getApplicationContext());
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(getApplicationContext());
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
		// 按下键盘上返回按钮
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		// Returns false for every key, including Back after finish has been called.
		return false;

	}

}
