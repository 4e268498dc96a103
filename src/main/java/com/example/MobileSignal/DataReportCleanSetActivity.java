/*
 * A settings screen for how long complaint reports are kept, read from "config" key
 * complainSaveTime with a default of 3. The watcher is attached before the stored value is written
 * into the field, so it also sees that first change. Save, back and the clickable button container
 * each get their own listener object holding this activity. JPush is told when the screen resumes
 * and pauses.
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
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;

import com.example.MobileSignal.fujian.R;

/**上报数据清理设置
 *
 */
public class DataReportCleanSetActivity extends Activity {
	
	private SharedPreferences sp;
	SharedPreferences.Editor prefsEditor;
	EditText reportSaveTimeInput;
	Button  btnSave,btnBack;
	LinearLayout linearBtn;
	/**
	 * Created before onCreate runs, so the watcher receives the activity before its views are
	 * inflated.
	 */
	private TextWatcher reportSaveTimeWatcher = new ComplainSaveTimeWatcher(this);
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);    
		setContentView(R.layout.activity_datareportclean_set);
		sp = getSharedPreferences("config",MODE_PRIVATE);
		prefsEditor = sp.edit();
		reportSaveTimeInput = (EditText) findViewById(R.id.tv_report_save_time);
		reportSaveTimeInput.addTextChangedListener(reportSaveTimeWatcher);
		int reportSaveTime=sp.getInt("complainSaveTime", 3);
		reportSaveTimeInput.setText(new StringBuilder(String.valueOf(reportSaveTime)).toString());
		btnSave = (Button) findViewById(R.id.bt_dataclean_save);
		btnSave.setOnClickListener(new SaveComplainTimeListener(this));
		linearBtn=(LinearLayout) findViewById(R.id.linear_btn);
		// The surrounding container takes clicks as well, with a listener separate from the back
		// button's.
		linearBtn.setOnClickListener(new CloseReportCleanListener(this));
		btnBack =  (Button) findViewById(R.id.bt_dataclean_back);
		btnBack.setOnClickListener(new BackReportCleanListener(this));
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
		// Back finishes the screen, yet false is returned for every key.
		return false;

	}

}
