/*
 * Lets the user turn traffic data collection on or off and choose a cycle of 5, 10, 15 or 30
 * minutes or 1 hour. Both choices are kept in the private "config" preferences under
 * TRAFFIC_DATA_COLLECT and trafficCollectCycle. onCreate loads them into the static collectMode
 * and collectCycle and draws the toggle and interval buttons from them. Interval clicks change
 * only collectCycle and the highlight. The save click compares these static values with what is
 * stored, stops and starts TrafficService and TrafficFragmentService as the case needs, then
 * writes both values back.
 */
package com.example.MobileSignal.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import cn.jpush.android.api.JPushInterface;

import com.example.MobileSignal.biz.ClickThrottle;
import com.example.MobileSignal.fujian.R;
import com.example.MobileSignal.service.TrafficFragmentService;
import com.example.MobileSignal.service.TrafficService;

/**
 * 流量数据设置采集Activity
 */
public class TrafficDataCollectActivity extends Activity implements View.OnClickListener {

	/**
	 * Created once in onCreate; the same editor is reused on every save.
	 */
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	/**
	 * Stored values, read again on each save so they reflect the last commit, not what the screen
	 * shows.
	 */
	String savedMode;
	long savedCycle;
	/**
	 * Pending choices, reachable from outside the activity, such as by the toggle's listener.
	 * Being static, they keep the last loaded or chosen values after the activity closes, until
	 * the next onCreate reloads them.
	 */
	public static long collectCycle;
	public static String collectMode;
	LinearLayout btnLayout;
	// 关闭按钮
	Button backButton;
	// 设置5、10、15、30分钟和1小时
	Button btn5Min, btn10Min, btn15Min, btn30Min, btn1Hour;
	// 流量设置5、10、15、30分钟和1小时
	Button btnTraffic5, btnTraffic10, btnTraffic15, btnTraffic30, btnTraffic1Hour;
	// 保存按钮
	Button saveButton;
	/**
	 * Its checked state stands for the TRAFFIC_SUBMIT mode.
	 */
	ToggleButton allToggle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.traffic_data_collect);

		// MODE_PRIVATE keeps the "config" file readable only by this app.
		prefs = this.getSharedPreferences("config", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		
		// Must run before the lines below, which use the buttons it looks up.
		initViews();
		savedMode = prefs.getString("TRAFFIC_DATA_COLLECT",
				"TRAFFIC_SUBMIT");
		// The default of 1*60*60*1000 = 3600000 ms, one hour, goes with the default mode
		// TRAFFIC_SUBMIT, so a first run shows collection on with 1 hour highlighted.
		savedCycle = prefs.getLong("trafficCollectCycle", 1 * 60 * 60 * 1000);
		System.out.println("trafficCollectCycle===:"+savedCycle);
		// Copied before setChecked below, so the toggle's listener already sees the loaded values
		// if it fires.
		collectCycle = savedCycle;
		collectMode = savedMode;
		// Any stored mode other than TRAFFIC_SUBMIT, including NOT_TRAFFIC_SUBMIT, falls to the
		// else branch.
		if ("TRAFFIC_SUBMIT".equals(savedMode)) {
			// The listener is already attached, so setChecked fires it when the checked state
			// actually changes.
			allToggle.setChecked(true);
			btn5Min.setClickable(true);
			btn10Min.setClickable(true);
			btn15Min.setClickable(true);
			btn30Min.setClickable(true);
			btn1Hour.setClickable(true);

			btnTraffic5.setClickable(true);
			btnTraffic10.setClickable(true);
			btnTraffic15.setClickable(true);
			btnTraffic30.setClickable(true);
			btnTraffic1Hour.setClickable(true);

			// Matches the five exact millisecond values; for example, 5*60*1000 is 300000. A
			// stored cycle matching none of them leaves every button on its layout background.
			// Only the btn* row is highlighted here.
			if (5 * 60 * 1000 == savedCycle) {
				btn5Min.setBackgroundDrawable(getResources().getDrawable(R.drawable.t_xz));
			} else if (10 * 60 * 1000 == savedCycle) {
				btn10Min.setBackgroundDrawable(getResources().getDrawable(R.drawable.t_xz));
			} else if (15 * 60 * 1000 == savedCycle) {
				btn15Min.setBackgroundDrawable(getResources().getDrawable(R.drawable.t_xz));
			} else if (30 * 60 * 1000 == savedCycle) {
				btn30Min.setBackgroundDrawable(getResources().getDrawable(R.drawable.t_xz));
			} else if (1 * 60 * 60 * 1000 == savedCycle) {
				btn1Hour.setBackgroundDrawable(getResources().getDrawable(R.drawable.t_xz));
			}

		} else {
			// When collection is off, both button rows stop taking clicks.
			allToggle.setChecked(false);
			btn5Min.setClickable(false);
			btn10Min.setClickable(false);
			btn15Min.setClickable(false);
			btn30Min.setClickable(false);
			btn1Hour.setClickable(false);

			btnTraffic5.setClickable(false);
			btnTraffic10.setClickable(false);
			btnTraffic15.setClickable(false);
			btnTraffic30.setClickable(false);
			btnTraffic1Hour.setClickable(false);
			// The stored cycle is still marked, but with t_bnxz instead of t_xz.
			if (5 * 60 * 1000 == savedCycle) {
				btn5Min.setBackgroundDrawable(getResources().getDrawable(R.drawable.t_bnxz));
			} else if (10 * 60 * 1000 == savedCycle) {
				btn10Min.setBackgroundDrawable(getResources().getDrawable(R.drawable.t_bnxz));
			} else if (15 * 60 * 1000 == savedCycle) {
				btn15Min.setBackgroundDrawable(getResources().getDrawable(R.drawable.t_bnxz));
			} else if (30 * 60 * 1000 == savedCycle) {
				btn30Min.setBackgroundDrawable(getResources().getDrawable(R.drawable.t_bnxz));
			} else if (1 * 60 * 60 * 1000 == savedCycle) {
				btn1Hour.setBackgroundDrawable(getResources().getDrawable(R.drawable.t_bnxz));
			}
		}
	}

	/**
	 * 初始化控件
	 */
	public void initViews() {
		btnLayout = (LinearLayout) findViewById(R.id.linear_btn);
		// Taps on this layout go to BackClickListener, which is given this activity.
		btnLayout.setOnClickListener(new BackClickListener(
				TrafficDataCollectActivity.this));
		// 关闭按钮
		backButton = (Button) findViewById(R.id.back_button);
		// The close button goes to CloseClickListener, which is also given this activity.
		backButton.setOnClickListener(new CloseClickListener(
				TrafficDataCollectActivity.this));
		btn5Min = (Button) findViewById(R.id.btn_5_fz);
		btn10Min = (Button) findViewById(R.id.btn_10_fz);
		btn15Min = (Button) findViewById(R.id.btn_15_fz);
		btn30Min = (Button) findViewById(R.id.btn_30_fz);
		btn1Hour = (Button) findViewById(R.id.btn_1_xs);
		btn5Min.setOnClickListener(this);
		btn10Min.setOnClickListener(this);
		btn15Min.setOnClickListener(this);
		btn30Min.setOnClickListener(this);
		btn1Hour.setOnClickListener(this);

		// The second row shares this listener, and onClick handles it in the same cases as the
		// first row.
		btnTraffic5 = (Button) findViewById(R.id.bt_traffic_data_5);
		btnTraffic10 = (Button) findViewById(R.id.bt_traffic_data_10);
		btnTraffic15 = (Button) findViewById(R.id.bt_traffic_data_15);
		btnTraffic30 = (Button) findViewById(R.id.bt_traffic_data_30);
		btnTraffic1Hour = (Button) findViewById(R.id.bt_traffic_data_1xs);
		btnTraffic5.setOnClickListener(this);
		btnTraffic10.setOnClickListener(this);
		btnTraffic15.setOnClickListener(this);
		btnTraffic30.setOnClickListener(this);
		btnTraffic1Hour.setOnClickListener(this);

		saveButton = (Button) findViewById(R.id.bt_traffic_data_save);
		saveButton.setOnClickListener(this);
		allToggle = (ToggleButton) findViewById(R.id.mTogBtn_traffic_all);
		// The toggle's listener is given this activity.
		allToggle.setOnCheckedChangeListener(new TrafficSubmitCheckListener(this));
	}

	@Override
	public void onClick(View view) {
		// Each pair of ids shares one case, so either row picks the same cycle. Only the btn* row
		// is redrawn, with t_xz for the pick and t_mr for the rest. Nothing is stored until save.
		switch (view.getId()) {
		case R.id.bt_traffic_data_5:
		case R.id.btn_5_fz: {
			btn5Min.setBackgroundDrawable(getResources().getDrawable(R.drawable.t_xz));
			btn10Min.setBackgroundDrawable(getResources().getDrawable(R.drawable.t_mr));
			btn15Min.setBackgroundDrawable(getResources().getDrawable(R.drawable.t_mr));
			btn30Min.setBackgroundDrawable(getResources().getDrawable(R.drawable.t_mr));
			btn1Hour.setBackgroundDrawable(getResources().getDrawable(R.drawable.t_mr));
			// 300000 ms; the int product fits and is widened to long.
			collectCycle = 5 * 60 * 1000;
		}
			break;
		case R.id.bt_traffic_data_10:
		case R.id.btn_10_fz: {
			btn5Min.setBackgroundDrawable(getResources().getDrawable(R.drawable.t_mr));
			btn10Min.setBackgroundDrawable(getResources().getDrawable(R.drawable.t_xz));
			btn15Min.setBackgroundDrawable(getResources().getDrawable(R.drawable.t_mr));
			btn30Min.setBackgroundDrawable(getResources().getDrawable(R.drawable.t_mr));
			btn1Hour.setBackgroundDrawable(getResources().getDrawable(R.drawable.t_mr));
			collectCycle = 10 * 60 * 1000;
		}
			break;
		case R.id.bt_traffic_data_15:
		case R.id.btn_15_fz: {
			btn5Min.setBackgroundDrawable(getResources().getDrawable(R.drawable.t_mr));
			btn10Min.setBackgroundDrawable(getResources().getDrawable(R.drawable.t_mr));
			btn15Min.setBackgroundDrawable(getResources().getDrawable(R.drawable.t_xz));
			btn30Min.setBackgroundDrawable(getResources().getDrawable(R.drawable.t_mr));
			btn1Hour.setBackgroundDrawable(getResources().getDrawable(R.drawable.t_mr));
			collectCycle = 15 * 60 * 1000;
		}
			break;
		case R.id.bt_traffic_data_30:
		case R.id.btn_30_fz: {
			btn5Min.setBackgroundDrawable(getResources().getDrawable(R.drawable.t_mr));
			btn10Min.setBackgroundDrawable(getResources().getDrawable(R.drawable.t_mr));
			btn15Min.setBackgroundDrawable(getResources().getDrawable(R.drawable.t_mr));
			btn30Min.setBackgroundDrawable(getResources().getDrawable(R.drawable.t_xz));
			btn1Hour.setBackgroundDrawable(getResources().getDrawable(R.drawable.t_mr));
			collectCycle = 30 * 60 * 1000;
		}
			break;
		case R.id.bt_traffic_data_1xs:
		case R.id.btn_1_xs: {
			btn5Min.setBackgroundDrawable(getResources().getDrawable(R.drawable.t_mr));
			btn10Min.setBackgroundDrawable(getResources().getDrawable(R.drawable.t_mr));
			btn15Min.setBackgroundDrawable(getResources().getDrawable(R.drawable.t_mr));
			btn30Min.setBackgroundDrawable(getResources().getDrawable(R.drawable.t_mr));
			btn1Hour.setBackgroundDrawable(getResources().getDrawable(R.drawable.t_xz));
			// 3600000 ms.
			collectCycle = 1 * 60 * 60 * 1000;
		}
			break;

		case R.id.bt_traffic_data_save: {
			// If ClickThrottle reports a rapid click, the whole save is skipped and nothing is
			// written.
			if (ClickThrottle.isRapidClick()) {
				break;
			}
			// Compares against the last committed values, with the same defaults as onCreate.
			savedCycle = prefs.getLong("trafficCollectCycle", 60 * 60 * 1000);
			savedMode = prefs.getString("TRAFFIC_DATA_COLLECT", "TRAFFIC_SUBMIT");

			if (!collectMode.equals(savedMode)) {
				// Turning collection off stops TrafficService and starts TrafficFragmentService,
				// which is left running.
				if (collectMode.equals("NOT_TRAFFIC_SUBMIT")) {
					stopService(new Intent(TrafficDataCollectActivity.this, TrafficService.class));
					Intent intent = new Intent(TrafficDataCollectActivity.this, TrafficFragmentService.class);
					startService(intent);
					Toast.makeText(TrafficDataCollectActivity.this, "设置保存成功", Toast.LENGTH_SHORT).show();
				} else {
					// 使用流量周期有变化时要重启流量service
					if (collectCycle != savedCycle) {
						// Any other new mode runs this sequence: stop TrafficService, start
						// TrafficFragmentService, start TrafficService again, then stop
						// TrafficFragmentService. Only TrafficService ends up requested.
						stopService(new Intent(TrafficDataCollectActivity.this, TrafficService.class));
						Intent intent = new Intent(TrafficDataCollectActivity.this, TrafficFragmentService.class);
						startService(intent);
						Intent intent1 = new Intent(TrafficDataCollectActivity.this, TrafficService.class);
						startService(intent1);
						stopService(new Intent(TrafficDataCollectActivity.this, TrafficFragmentService.class));
						Toast.makeText(TrafficDataCollectActivity.this, "设置保存成功", Toast.LENGTH_SHORT).show();
					} else {
						// The same sequence runs when the cycle is unchanged, because the mode
						// switch alone needs TrafficService started.
						stopService(new Intent(TrafficDataCollectActivity.this, TrafficService.class));
						Intent intent = new Intent(TrafficDataCollectActivity.this, TrafficFragmentService.class);
						startService(intent);
						Intent intent1 = new Intent(TrafficDataCollectActivity.this, TrafficService.class);
						startService(intent1);
						stopService(new Intent(TrafficDataCollectActivity.this, TrafficFragmentService.class));
						Toast.makeText(TrafficDataCollectActivity.this, "设置保存成功", Toast.LENGTH_SHORT).show();
					}
				}
			} else {
				// 使用流量周期有变化时要重启流量service
				if (collectMode.equals("TRAFFIC_SUBMIT")) {
					// With the mode unchanged and on, services restart only if the cycle differs;
					// for example, stored 3600000 and chosen 300000.
					if (collectCycle != savedCycle) {
						stopService(new Intent(TrafficDataCollectActivity.this, TrafficService.class));
						Intent intent = new Intent(TrafficDataCollectActivity.this, TrafficFragmentService.class);
						startService(intent);
						Intent intent1 = new Intent(TrafficDataCollectActivity.this, TrafficService.class);
						startService(intent1);
						stopService(new Intent(TrafficDataCollectActivity.this, TrafficFragmentService.class));
						Toast.makeText(TrafficDataCollectActivity.this, "设置保存成功", Toast.LENGTH_SHORT).show();
					} else {
						// Nothing changed, so no service is touched.
						Toast.makeText(TrafficDataCollectActivity.this, "设置保存成功", Toast.LENGTH_SHORT).show();
					}
				} else {
					// With the mode unchanged and not TRAFFIC_SUBMIT, no service is touched, but
					// the chosen cycle is still stored below.
					Toast.makeText(TrafficDataCollectActivity.this, "设置保存成功", Toast.LENGTH_SHORT).show();
				}
			}
			// Written after the service calls above, for every branch that reached here.
			prefsEditor.putLong("trafficCollectCycle", collectCycle);
			prefsEditor.putString("TRAFFIC_DATA_COLLECT", collectMode);
			// commit writes to disk synchronously before returning.
			prefsEditor.commit();
		}
			break;

		default:
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reports the resume to JPush with the application context; paired with the call in
		// onPause.
		JPushInterface.onResume(getApplicationContext());
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the JPush call in onResume.
		JPushInterface.onPause(getApplicationContext());
	}

}
