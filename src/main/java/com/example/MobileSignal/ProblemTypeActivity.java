/*
 * Shows and submits a mobile-signal complaint form: problem type, environment, scene, occurrence
 * type, time, address, coordinates and a free-text note. The form can be pre-filled from a call
 * record or a saved draft passed in the launching intent. Radio-group callbacks copy each choice
 * into a hidden or label TextView, and the builders read those views back when assembling a
 * ComplaInfoBean. On submit, device basic info is posted first, then the complaint is turned into
 * JSON, its keys are shortened, and it is gzip-compressed and posted. Listener classes built here
 * by the failure dialog handle resubmitting, saving a draft, or cancelling. The save helpers read
 * subTimeMillis, which only buildComplaint assigns, so a build must come before them.
 */
package com.example.MobileSignal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.example.MobileSignal.bean.BasicBean;
import com.example.MobileSignal.bean.CallDetailedBean;
import com.example.MobileSignal.bean.ComplaInfoBean;
import com.example.MobileSignal.bean.IdleRadioBean;
import com.example.MobileSignal.biz.ChineseLengthFilter;
import com.example.MobileSignal.biz.ClickThrottle;
import com.example.MobileSignal.biz.DateTimeDialog;
import com.example.MobileSignal.biz.JsonHelper;
import com.example.MobileSignal.biz.NetworkUtils;
import com.example.MobileSignal.biz.RadioGroup;
import com.example.MobileSignal.biz.RequestHelper;
import com.example.MobileSignal.biz.SignalCollector;
import com.example.MobileSignal.database.ComplaintDao;
import com.example.MobileSignal.service.SignalService;
import com.example.MobileSignal.fujian.R;
import com.example.MobileSignal.view.LoadingDialog2;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 详情页面提交
 * 
 */
public class ProblemTypeActivity extends Activity implements View.OnClickListener,
		RadioGroup.CheckedListener {
	/**
	 * Preferences file "parameter"; onCreate reads the broadcast-action prefix from its "name"
	 * key.
	 */
	SharedPreferences parameterPrefs;
	SharedPreferences.Editor parameterEditor;
	/**
	 * Registered in onCreate through registerGpsReceiver and unregistered in onDestroy, so its
	 * lifetime matches the activity's.
	 */
	private BroadcastReceiver gpsReceiver = new GpsOkReceiver(this);
	/**
	 * 手机状态信息
	 */
	TelephonyManager telephonyManager;
	/**
	 * 标题
	 */
	TextView title_text, problemTypeText, environmentText, sceneText,
			longitudeText, latitudeText, dateTypeText;
	/**
	 * 问题类型的单选按钮
	 */
	RadioButton signalZanButton, networkSterilityButton, signalBadButton,
			dropCallButton, noSignalButton, signalHuiYinButton,
			isWeakSignalButton, netSpeedManButton, callPoopButton,
			otherProType;
	/**
	 * 发生类型RadioButton
	 */
	RadioButton callRadio, dateRadio, otherTypeRadio;
	/**
	 * 提交按钮
	 */
	Button submitButton;

	/**
	 * 地址、补充说明、发生时间输入框
	 */
	EditText addressEdit, supplementEdit, happenTimeEdit;
	/**
	 * 返回按钮与地图按钮
	 */
	LinearLayout backLayout, mapLayout;
	/**
	 * Gate against double submission. requestLocationAndSubmit clears it before any network work.
	 * In this class it is set back to true only when the network is unavailable and the loading
	 * dialog has actually closed.
	 */
	boolean canSubmit = true;
	String appVersion;
	/**
	 * Call record from the "comBean" extra. Its callId and startTime seed the form, and
	 * buildComplaint copies its measurement fields.
	 */
	ComplaInfoBean callInfo;
	/**
	 * Draft or detail record from the "comInfoBean" extra. Wherever both beans are checked, this
	 * one is tried before callInfo.
	 */
	ComplaInfoBean detailInfo;
	Handler uiHandler = new Handler();

	Handler delayHandler = new Handler();
	// 该部分是问题环境用以标识问题环境的单选按钮
	RadioButton envIndoorBelow10Radio, envIndoorAbove10Radio,
			envBasementRadio, envElevatorRadio, envSubwayRadio,
			envOutdoorRadio, envMountainRadio, envOtherRadio;
	/**
	 * envRadio1..envRadio7 are aliases of the first seven environment buttons, assigned in
	 * initViews. fillForm matches a saved environment against their labels in this order.
	 */
	RadioButton envRadio1;
	RadioButton envRadio2;
	RadioButton envRadio3;
	RadioButton envRadio4;
	RadioButton envRadio5;
	RadioButton envRadio6;
	RadioButton envRadio7;
	// 以下是问题场景用以标识问题场景的单选按钮
	RadioButton sceneCampusRadio, sceneAirportRadio, sceneHospitalRadio,
			sceneStarHotelRadio, sceneHighSpeedRadio, sceneSubwayRadio,
			sceneBigShoppingRadio, sceneScenicSpotRadio, sceneOtherRadio;
	/**
	 * 问题环境的组单选钮
	 */
	RadioGroup environmentGroup;
	/**
	 * 问题场景的组单选钮
	 */
	RadioGroup sceneGroup;
	/**
	 * 滚动View
	 */
	ScrollView scrollView;
	TabHost tabHost;

	/**
	 * 定义资源的唯一标识
	 */
	String callId;
	/**
	 * 定义通话起始时间
	 */
	String startTime;

	/**
	 * 定义加载的进度条
	 */
	LoadingDialog2 loadingDialog;
	LoadingDialog2 alertDialog;
	/**
	 * Wall-clock milliseconds as a string, taken when a submission starts. With no call record it
	 * serves as the complaint's callId, start time and end time, and it is the key for the radio
	 * and cell lookups.
	 */
	String submitTimestamp;

	/**
	 * Value of the "item" intent extra. "1", "2" and "0" select the call-quality, mobile-data and
	 * my-complaint layouts in initViews; onResume also checks for "0".
	 */
	String itemType;

	// 小区信息视图
	LinearLayout xiaoquLayout, lacLayout, ciLayout, dbmLayout, asuLayout;

	// 小区信息

	TextView lacText, ciText, dBmText, asuText;
	SharedPreferences configPrefs;
	SharedPreferences.Editor configEditor;
	/**
	 * Most recent LTE, other and GSM cell rows for the complaint being built. buildComplaint fills
	 * them and copies their lac/ci into the bean, using empty strings when a row is null.
	 */
	IdleRadioBean lteCellInfo, wcdmaCellInfo, gsmCellInfo;
	ComplaintDao dbHelper;
	/**
	 * 发生类型
	 */
	RadioGroup dateTypeGroup;

	/**
	 * 输入框补充说明最多输入280字节
	 */
	public class ByteLimitWatcher implements TextWatcher {
		/**
		 * Makes the first onTextChanged move the cursor to the end, so pre-filled draft text is
		 * appended to rather than edited in the middle.
		 */
		private boolean firstChange = true;
		/**
		 * Byte budget from which the remaining-character label is derived: two bytes count as one
		 * remaining character.
		 */
		private int maxBytes = 280;
		private EditText watchedEdit;
		private int limit;

		/**
		 * Scrolls the page to its bottom when the watcher is attached, which happens during
		 * initViews.
		 */
		private ByteLimitWatcher(EditText edit, int size) {
			watchedEdit = edit;
			limit = size;
			scrollView.fullScroll(View.FOCUS_DOWN);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			s.toString();
			// Adding 10000 to the scroll offset sends the view to the bottom, because ScrollView
			// clamps scrollTo to its content height. This keeps the note field in view while
			// typing.
			scrollView.scrollTo(scrollView.getScrollX(),
					scrollView.getScrollY() + 10000);
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Reads the whole current text rather than only the changed range, so pasted text is
			// counted the same way as typed text.
			Editable edit = watchedEdit.getText();
			char[] contentChar = edit.toString().toCharArray();

			/**
			 * 第一次onTextChange的时候设置光标到最后
			 */
			if (firstChange) {
				watchedEdit.setSelection(s.length());
				firstChange = false;
			}

			// Running byte count up to index i. A char counts as one byte only if it survives a
			// round trip through byte: only codes 0 to 127 do, so Chinese characters, and also
			// codes 128 to 255, count as two. For example, "abc中文" is 3 + 2 + 2 = 7 bytes.
			int bytes = 0;
			for (int i = 0; i < contentChar.length; i++) {
				// 非单字节字符按两个字节计算
				if ((char) (byte) contentChar[i] != contentChar[i]) {
					bytes = bytes + 2;
				} else {
					bytes = bytes + 1;
				}

				// The first char that pushes the total past 280 is dropped together with
				// everything after it. For example, 141 Chinese characters reach 282 at i = 140,
				// and substring(0, 140) keeps the first 140. setText runs this watcher again on
				// the shortened text.
				if (bytes > 280) {
					// The old caret end is kept and then clipped to the new length, so the caret
					// does not land past the end after truncation.
					int selectionEnd = Selection.getSelectionEnd(edit);
					String newEdit = edit.toString().substring(0, i);
					watchedEdit.setText(newEdit);
					Editable newableEdit = watchedEdit.getText();
					int newSelectionEnd = selectionEnd > newableEdit.length() ? newableEdit
							.length() : selectionEnd;
					Selection.setSelection(newableEdit, newSelectionEnd);
					break;
				}
			}

			int byteTemp;
			// Integer division truncates toward zero. For 7 bytes the label shows (280 - 7) / 2 =
			// 136. For 282 bytes the result is -1, which is below zero, so the label shows "0".
			byteTemp = maxBytes - bytes;
			byteTemp = byteTemp / 2;
			if (byteTemp < 0) {
				wordCountText.setText("0");

			} else {
				wordCountText.setText(String.valueOf((maxBytes - bytes) / 2));
			}
			// Stores the unclamped value, so it can be negative right after an over-limit change;
			// other code in this class does not read it.
			remainingWords = (maxBytes - bytes) / 2;
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}

	/**
	 * 补充说明右侧剩余字数显示
	 */
	TextView wordCountText;
	/**
	 * currentTimeText holds the moment initViews ran, formatted "yyyy/MM/dd HH:mm"; it is the
	 * default happen time when no start time is known.
	 */
	String currentTimeText, tempText;// 记录系统当前时间
	/**
	 * 问题原因
	 */
	RadioGroup problemTypeGroup, signBadTypeGroup;
	int remainingWords = 0;
	long subTimeMillis, lastTime;

	PowerManager.WakeLock wakeLock = null;

	/**
	 * Static, so the value is shared by every instance of this activity within the process.
	 */
	public static int pendingCount = 0;
	RadioGroup legacyGroup;

	RadioButton noSignalOptionRadio, cannotConnectRadio,
			networkBusyOptionRadio, dropCallOptionRadio,
			slowNetworkOptionRadio, callQualityPoorRadio, otherOptionRadio,
			signalOkRadio, extraProblemRadio, signalPoorRadio;

	Dialog failureDialog;
	/**
	 * Prefix added in front of every broadcast action this activity sends or listens for. It
	 * defaults to "jiangsu" when the "name" preference is missing, and senders and receivers must
	 * use the same prefix for intents to match.
	 */
	String packagePrefix;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard hidden when the page opens, even though the page contains
		// several EditTexts.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.problem_details);
		parameterPrefs = getSharedPreferences("parameter", MODE_PRIVATE);
		parameterEditor = parameterPrefs.edit();
		// Must be read before registerGpsReceiver, because the receiver's filter action is built
		// from this prefix.
		packagePrefix = parameterPrefs.getString("name", "jiangsu");
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		configPrefs = getSharedPreferences("config", MODE_PRIVATE);
		configEditor = configPrefs.edit();
		dbHelper = new ComplaintDao(this);
		// Registers the GPS receiver before the views exist, so a broadcast that arrives before
		// initViews reaches a receiver whose activity fields are still unset.
		registerGpsReceiver();

		// If the package lookup fails, appVersion stays null and buildComplaint sends that null as
		// the app version.
		try {
			appVersion = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Runs last, because initViews and the methods it calls use telephonyManager, the
		// preferences and dbHelper.
		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with JPushInterface.onPause in onPause for the push library's page tracking; the
		// broadcast that follows announces that the app is in the foreground.
		JPushInterface.onResume(getApplicationContext());
		sendBroadcast(new Intent(packagePrefix+"Front.Desk.Broadcast"));

		// Address priority: first a pending statusText from the application, which is used once
		// and then cleared to ""; then the bean's address; then the bean's "longitude, latitude"
		// when neither equals "0.0"; then the application's address; finally its coordinates when
		// longitude is non-zero.
		if (AppDateApplication.statusText != null
				&& !"".equals(AppDateApplication.statusText)) {
			addressEdit.setText(AppDateApplication.statusText);
			AppDateApplication.statusText = "";
		} else {
			// detailInfo is checked before callInfo, so a draft's stored address wins over the
			// call record's.
			if (detailInfo != null && !"".equals(detailInfo)) {
				if (detailInfo.getAddress() != null
						&& !"".equals(detailInfo.getAddress())) {
					addressEdit.setText(detailInfo.getAddress());
				} else {
					if (!detailInfo.getLatitude().equals("0.0")
							&& !detailInfo.getLongitude().equals("0.0")) {
						addressEdit.setText(detailInfo.getLongitude() + ", "
								+ detailInfo.getLatitude());
					} else {
						if (AppDateApplication.address != null
								&& !"".equals(AppDateApplication.address)) {
							addressEdit.setText(AppDateApplication.address);
						} else {
							if (AppDateApplication.longitude != 0.0) {
								addressEdit
										.setText(AppDateApplication.longitude
												+ ", "
												+ AppDateApplication.latitude);
							}
						}
					}
				}
			} else {
				if (callInfo != null && !"".equals(callInfo)) {
					if (callInfo.getAddress() != null
							&& !"".equals(callInfo.getAddress())) {
						addressEdit.setText(callInfo.getAddress());
					} else {
						if (!callInfo.getLatitude().equals("0.0")
								&& !callInfo.getLongitude().equals("0.0")) {
							addressEdit.setText(callInfo.getLongitude() + ", "
									+ callInfo.getLatitude());
						} else {
							if (AppDateApplication.address != null
									&& !"".equals(AppDateApplication.address)) {
								addressEdit.setText(AppDateApplication.address);
							} else {
								if (AppDateApplication.longitude != 0.0) {
									addressEdit
											.setText(AppDateApplication.longitude
													+ ", "
													+ AppDateApplication.latitude);
								}
							}
						}
					}
				} else {

					if (AppDateApplication.address != null
							&& !"".equals(AppDateApplication.address)) {
						addressEdit.setText(AppDateApplication.address);
					} else {
						if (AppDateApplication.longitude != 0.0) {
							addressEdit.setText(AppDateApplication.longitude
									+ ", " + AppDateApplication.latitude);
						}
					}
				}
			}
		}

		// In the complaint layout, longitude and latitude labels take the application's
		// lastX/lastY when those are set, and otherwise its current position. lastX/lastY are
		// reset to 0.0 after use so they are applied only once.
		if (itemType != null && !"".equals(itemType)) {
			if (itemType.equals("0")) {
				if (!"0.0".equals(AppDateApplication.lastY + "")
						&& !"0.0".equals(AppDateApplication.lastX + "")) {
					longitudeText.setText(AppDateApplication.lastX + "");
					latitudeText.setText(AppDateApplication.lastY + "");
					AppDateApplication.lastX = 0.0;
					AppDateApplication.lastY = 0.0;
				} else {
					longitudeText.setText(AppDateApplication.longitude + "");
					latitudeText.setText(AppDateApplication.latitude + "");
				}
			}
		}

		// A double concatenated with "" gives "0.0" for zero, so this test reads "a pending map
		// point exists". Without one, the bean's coordinates are shown unless either is the string
		// "0".
		if (!"0.0".equals(AppDateApplication.lastY + "")
				&& !"0.0".equals(AppDateApplication.lastX + "")) {
			longitudeText.setText(AppDateApplication.lastX + "");
			latitudeText.setText(AppDateApplication.lastY + "");
			AppDateApplication.lastX = 0.0;
			AppDateApplication.lastY = 0.0;

		} else {
			if (detailInfo != null) {
				if (!"0".equals(detailInfo.getLongitude())
						&& !"0".equals(detailInfo.getLatitude())) {
					longitudeText.setText(detailInfo.getLongitude());
					latitudeText.setText(detailInfo.getLatitude());
				}
			} else {
				if (callInfo != null) {
					if (!"0".equals(callInfo.getLongitude())
							&& !"0".equals(callInfo.getLatitude())) {
						longitudeText.setText(callInfo.getLongitude());
						latitudeText.setText(callInfo.getLatitude());
					}
				}
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Sends the backstage broadcast only when SignalService reports the whole app as
		// backgrounded, so switching to another screen of this app sends nothing.
		if (isAppInBackground(ProblemTypeActivity.this)) {
			sendBroadcast(new Intent(packagePrefix+"Backstage.Broadcast"));
		}
	}

	boolean isCollecting = true;

	/**
	 * Gate for the path where a city code is already known. This class only ever clears it, so
	 * through this class that branch calls submitComplaint at most once per activity instance.
	 */
	boolean locationPending = true;

	// 视图初始化
	public void initViews() {
		/**
		 * 获取标题直接获取到Textview
		 */
		title_text = (TextView) findViewById(R.id.text_back);
		// The three extras are read before any view is configured, because the itemType branches
		// and the pre-fill below depend on them.
		Intent intent = ProblemTypeActivity.this.getIntent();
		itemType = intent.getStringExtra("item");
		detailInfo = (ComplaInfoBean) intent
				.getSerializableExtra("comInfoBean");
		callInfo = (ComplaInfoBean) intent.getSerializableExtra("comBean");
		/**
		 * 提交按钮
		 */
		submitButton = (Button) findViewById(R.id.pro_sbt_btn);
		submitButton.setOnClickListener(this);

		scrollView = (ScrollView) this.findViewById(R.id.scroll);

		// 获取系统的当前时间
		currentTimeText = formatTime(Long.valueOf(System.currentTimeMillis()));

		/**
		 * 发生时间的Edit
		 */
		happenTimeEdit = (EditText) findViewById(R.id.pro_happen_time);
		happenTimeEdit.setOnClickListener(this);

		/**
		 * 提交地址
		 */
		addressEdit = (EditText) findViewById(R.id.pro_address);

		InputFilter[] filters = { new ChineseLengthFilter(this, 100) };

		addressEdit.setFilters(filters);

		/**
		 * 补充说明剩余字数
		 */
		wordCountText = (TextView) findViewById(R.id.word_numword);

		/**
		 * 补充说明
		 */
		supplementEdit = (EditText) findViewById(R.id.pro_supplement);
		supplementEdit.addTextChangedListener(new ByteLimitWatcher(
				supplementEdit, 280));
		// Returning true from onTouch consumes every touch event, so the EditText's own touch
		// handling does not run; focus is requested by hand on ACTION_UP.
		supplementEdit.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					supplementEdit.requestFocus();// 输入框得到焦点
					return true;

				}
				return true;
			}
		});

		longitudeText = (TextView) this.findViewById(R.id.text1);
		latitudeText = (TextView) this.findViewById(R.id.text2);
		mapLayout = (LinearLayout) findViewById(R.id.ll_btn_map);
		mapLayout.setOnClickListener(this);

		/**
		 * 获取该页面返回按钮
		 */
		backLayout = (LinearLayout) findViewById(R.id.lin_back);
		backLayout.setOnClickListener(new CloseClickListener(this));

		/**
		 * 小区信息
		 */
		xiaoquLayout = (LinearLayout) findViewById(R.id.ll_xiaoquInfo);

		lacLayout = (LinearLayout) findViewById(R.id.ll_lac);
		ciLayout = (LinearLayout) findViewById(R.id.ll_ci);
		dbmLayout = (LinearLayout) findViewById(R.id.ll_dBm);
		asuLayout = (LinearLayout) findViewById(R.id.ll_asu);

		lacText = (TextView) findViewById(R.id.tv_lac);
		ciText = (TextView) findViewById(R.id.tv_ci);
		dBmText = (TextView) findViewById(R.id.tv_dBm);
		asuText = (TextView) findViewById(R.id.tv_asu);

		/**
		 * 发生类型
		 */
		dateTypeText = (TextView) findViewById(R.id.date_type);
		dateTypeGroup = (RadioGroup) findViewById(R.id.rg_dateType);
		dateTypeGroup.setOnCheckedListener(this);
		callRadio = (RadioButton) findViewById(R.id.rb_call);
		dateRadio = (RadioButton) findViewById(R.id.rb_date);
		otherTypeRadio = (RadioButton) findViewById(R.id.rb_other);

		/**
		 * 问题类型
		 */
		problemTypeText = (TextView) findViewById(R.id.problem_type);

		problemTypeGroup = (RadioGroup) findViewById(R.id.problem_rg_1);
		problemTypeGroup.setOnCheckedListener(this);

		/**
		 * 问题类型下的单选按钮
		 */
		signalZanButton = (RadioButton) findViewById(R.id.problem_signal_zan);
		networkSterilityButton = (RadioButton) findViewById(R.id.gprs_comprobe_net_busy_prtype);
		signalBadButton = (RadioButton) findViewById(R.id.problem_signal_bad);
		dropCallButton = (RadioButton) findViewById(R.id.problem_drop_call);
		noSignalButton = (RadioButton) findViewById(R.id.problem_no_signal);
		signalHuiYinButton = (RadioButton) findViewById(R.id.problem_signal_huiyin);
		isWeakSignalButton = (RadioButton) findViewById(R.id.problem_is_weak);// 无法接通
		netSpeedManButton = (RadioButton) findViewById(R.id.problem_networkspeed_man);
		callPoopButton = (RadioButton) findViewById(R.id.problem_call_poor);
		otherProType = (RadioButton) findViewById(R.id.problem_other);
		// These aliases refer to the same button objects as the fields above, under the names
		// fillForm uses for the saved problem types.
		noSignalOptionRadio = noSignalButton;
		cannotConnectRadio = isWeakSignalButton;
		// Unlike the other aliases, this one is looked up by its own view id and is not the
		// networkSterilityButton object.
		networkBusyOptionRadio = (RadioButton) findViewById(R.id.marketing_problem_network_congestion);
		dropCallOptionRadio = dropCallButton;
		slowNetworkOptionRadio = netSpeedManButton;
		callQualityPoorRadio = callPoopButton;
		otherOptionRadio = otherProType;
		signalOkRadio = signalZanButton;
		extraProblemRadio = signalHuiYinButton;
		signalPoorRadio = signalBadButton;

		/**
		 * problem_env问题环境
		 */
		environmentText = (TextView) findViewById(R.id.problem_env);

		environmentGroup = (RadioGroup) findViewById(R.id.problem_rg_env_1);
		environmentGroup.setOnCheckedListener(this);

		/**
		 * 问题环境
		 **/
		envIndoorBelow10Radio = (RadioButton) findViewById(R.id.problem_env_indoor_10xia);
		envIndoorAbove10Radio = (RadioButton) findViewById(R.id.problem_env_indoor_10shang);

		envBasementRadio = (RadioButton) findViewById(R.id.problem_env_basement);

		envElevatorRadio = (RadioButton) findViewById(R.id.problem_env_elevator);

		envSubwayRadio = (RadioButton) findViewById(R.id.problem_env_subway);

		envOutdoorRadio = (RadioButton) findViewById(R.id.problem_env_outdoor);

		envMountainRadio = (RadioButton) findViewById(R.id.problem_env_mountains);
		envOtherRadio = (RadioButton) findViewById(R.id.problem_env_other);
		envRadio1 = envIndoorBelow10Radio;
		envRadio2 = envIndoorAbove10Radio;
		envRadio3 = envBasementRadio;
		envRadio4 = envElevatorRadio;
		envRadio5 = envSubwayRadio;
		envRadio6 = envOutdoorRadio;
		envRadio7 = envMountainRadio;

		/**
		 * 问题场景 problem_scene
		 */
		sceneText = (TextView) findViewById(R.id.problem_scene);

		sceneGroup = (RadioGroup) findViewById(R.id.problem_rg_scene_1);
		sceneGroup.setOnCheckedListener(this);

		// 问题场景
		// 大学校园
		sceneCampusRadio = (RadioButton) findViewById(R.id.problem_scene_campus);
		// 机场
		sceneAirportRadio = (RadioButton) findViewById(R.id.problem_scene_airport);
		// 医院
		sceneHospitalRadio = (RadioButton) findViewById(R.id.problem_scene_hospital);

		sceneStarHotelRadio = (RadioButton) findViewById(R.id.problem_scene_star_hotel);
		// 高速公路
		sceneHighSpeedRadio = (RadioButton) findViewById(R.id.problem_scene_high_speed);
		// 地铁
		sceneSubwayRadio = (RadioButton) findViewById(R.id.problem_scene_subway);
		// 大型商场
		sceneBigShoppingRadio = (RadioButton) findViewById(R.id.problem_scene_big_shopping);
		sceneScenicSpotRadio = (RadioButton) findViewById(R.id.problem_scene_4A_scenic_spots);
		// 其他
		sceneOtherRadio = (RadioButton) findViewById(R.id.problem_scene_other);

		// A call rated "好" or "非常好" starts on the "信号不错" choice; any other rating, including null,
		// starts on "信号不好". Both the label and the radio are set, so the form is consistent even
		// if the group callback does not fire.
		if (callInfo != null && !"".equals(callInfo)) {
			callId = callInfo.getCallId();
			startTime = callInfo.getStartTime();
			if ("好".equals(callInfo.getCallQuality())
					|| "非常好".equals(callInfo.getCallQuality())) {
				problemTypeText.setText("信号不错");
				signalOkRadio.setChecked(true);
			} else {
				problemTypeText.setText("信号不好");
				signalPoorRadio.setChecked(true);
			}
		}

		// Comes after the callInfo block, so when both beans are present the draft's start time
		// replaces the call's.
		if (detailInfo != null && !"".equals(detailInfo)) {
			startTime = detailInfo.getStartTime();
		}

		/**
		 * 根据传入的类型设置页面
		 */
		if (itemType != null && !"".equals(itemType)) {
			// In the call-quality layout the data and other occurrence types are greyed out and
			// made unclickable, so only the call type can stay selected; the occurrence value is
			// fixed at "1".
			if (itemType.equals("1")) {

				title_text.setText("通话质量");

				xiaoquLayout.setVisibility(View.GONE);
				dateTypeText.setText("1");
				dateRadio.setChecked(false);

				dateRadio.setEnabled(false);

				otherTypeRadio.setEnabled(false);
				otherTypeRadio.setChecked(false);

				dateRadio.setClickable(false);
				otherTypeRadio.setClickable(false);

				Drawable heart = getResources().getDrawable(
						R.drawable.icon_circle_empty1);
				dateRadio.setButtonDrawable(heart);
				dateRadio.setTextColor(Color.parseColor("#B5B6B6"));
				otherTypeRadio.setTextColor(Color.parseColor("#B5B6B6"));

			} else if (itemType.equals("2")) {
				// In the mobile-data layout the call and other occurrence types are locked out,
				// and the occurrence value is "2".
				title_text.setText("移动数据");

				xiaoquLayout.setVisibility(View.GONE);
				dateTypeText.setText("2");
				callRadio.setChecked(false);
				otherTypeRadio.setChecked(false);
				callRadio.setClickable(false);
				otherTypeRadio.setClickable(false);
				callRadio.setEnabled(false);
				otherTypeRadio.setEnabled(false);
				callRadio.setTextColor(Color.parseColor("#B5B6B6"));
				otherTypeRadio.setTextColor(Color.parseColor("#B5B6B6"));

			} else if (itemType.equals("0")) {
				// In the complaint layout the occurrence value is "3", the cell-info panel is
				// visible, and the signal-bad choice is pre-selected.
				title_text.setText("我的投诉");
				problemTypeText.setText("信号不好");

				dateTypeText.setText("3");
				otherTypeRadio.setChecked(true);
				xiaoquLayout.setVisibility(View.VISIBLE);
				signalBadButton.setChecked(true);

			}

		}

		// A start time from a bean is put into the field unchanged here; fillForm below overwrites
		// it with a formatted time when a bean exists.
		if (startTime != null && !"".equals(startTime)) {
			happenTimeEdit.setText(startTime);
		} else {
			// 显示系统当前时间
			happenTimeEdit.setText(currentTimeText);
		}

		// Runs last so that saved draft or call values override the defaults set above.
		if (detailInfo != null && !"".equals(detailInfo)) {
			fillForm(detailInfo);
		} else {
			if (callInfo != null && !"".equals(callInfo)) {
				fillForm(callInfo);
			}
		}

	}

	/**
	 * 草稿回显
	 * 
	 * @param complaintBean
	 */
	public void fillForm(ComplaInfoBean complaintBean) {
		// A zero user time falls back to the bean's start time, which is parsed as epoch
		// milliseconds.
		if (complaintBean.getUserCallTime() != 0) {
			happenTimeEdit.setText(formatTime(complaintBean.getUserCallTime()));
		} else {
			happenTimeEdit.setText(formatTime(Long.parseLong(complaintBean
					.getStartTime())));
		}
		// Copied as stored, so an address that was saved with doubled single quotes shows those
		// doubled quotes here.
		addressEdit.setText(complaintBean.getAddress());
		// The first seven problem types are matched against fixed strings, which are the same
		// values onCheckedChanged2 writes for those buttons. The last three are matched against
		// the buttons' displayed labels.
		if ("无信号".equals(complaintBean.getProblemType())) {
			noSignalOptionRadio.setChecked(true);
		} else if ("无法接通".equals(complaintBean.getProblemType())) {
			cannotConnectRadio.setChecked(true);
		} else if ("网络正忙".equals(complaintBean.getProblemType())) {
			networkBusyOptionRadio.setChecked(true);
		} else if ("掉话".equals(complaintBean.getProblemType())) {
			dropCallOptionRadio.setChecked(true);
		} else if ("网速慢".equals(complaintBean.getProblemType())) {
			slowNetworkOptionRadio.setChecked(true);
		} else if ("通话质量差".equals(complaintBean.getProblemType())) {
			callQualityPoorRadio.setChecked(true);
		} else if ("其他".equals(complaintBean.getProblemType())) {
			otherOptionRadio.setChecked(true);
		} else if (extraProblemRadio.getText().toString().trim()
				.equals(complaintBean.getProblemType())) {
			extraProblemRadio.setChecked(true);
		} else if (signalOkRadio.getText().toString().trim()
				.equals(complaintBean.getProblemType())) {
			signalOkRadio.setChecked(true);
		} else if (signalPoorRadio.getText().toString().trim()
				.equals(complaintBean.getProblemType())) {
			signalPoorRadio.setChecked(true);
		}
		// Only these seven aliases are compared, so a saved environment that matches none of their
		// labels leaves the environment group unchanged.
		if (envRadio1.getText().toString().trim()
				.equals(complaintBean.getEnvironment())) {
			envRadio1.setChecked(true);
		} else if (envRadio2.getText().toString().trim()
				.equals(complaintBean.getEnvironment())) {
			envRadio2.setChecked(true);
		} else if (envRadio3.getText().toString().trim()
				.equals(complaintBean.getEnvironment())) {
			envRadio3.setChecked(true);
		} else if (envRadio4.getText().toString().trim()
				.equals(complaintBean.getEnvironment())) {
			envRadio4.setChecked(true);
		} else if (envRadio5.getText().toString().trim()
				.equals(complaintBean.getEnvironment())) {
			envRadio5.setChecked(true);
		} else if (envRadio6.getText().toString().trim()
				.equals(complaintBean.getEnvironment())) {
			envRadio6.setChecked(true);
		} else if (envRadio7.getText().toString().trim()
				.equals(complaintBean.getEnvironment())) {
			envRadio7.setChecked(true);
		}
		// Loading the note triggers ByteLimitWatcher, which truncates text over 280 bytes and
		// updates the remaining-count label.
		supplementEdit.setText(complaintBean.getSimpleDesc());
	}

	/**
	 * 按钮的点击事件：发生时间、地图、提交按钮
	 */
	@Override
	public void onClick(View v) {

		// Each action is guarded by ClickThrottle, so a quick second tap is ignored instead of
		// opening a second picker, map or submission.
		switch (v.getId()) {
		case R.id.pro_happen_time:
			if (!ClickThrottle.isRapidClick()) {// 判断是否为快速重复点击
				showTimePicker();
			}
			break;
		case R.id.ll_btn_map:
			if (!ClickThrottle.isRapidClick()) {
				// The map screen receives "logoItem" = "1" plus the current record under "info",
				// with detailInfo preferred over callInfo. When neither bean exists, no bundle is
				// attached.
				Intent mapIntent = new Intent(ProblemTypeActivity.this,
						MapActivity.class);
				mapIntent.putExtra("logoItem", "1");
				if (detailInfo != null) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("info", detailInfo);
					mapIntent.putExtras(bundle);
				} else {
					if (callInfo != null) {
						Bundle bundle = new Bundle();
						bundle.putSerializable("info", callInfo);
						mapIntent.putExtras(bundle);
					}
				}
				startActivity(mapIntent);
			}
			break;
		case R.id.pro_sbt_btn:
			if (!ClickThrottle.isRapidClick()) {
				checkAndSubmit(callId);
			}
			break;
		default:
			break;
		}

	}

	private void registerGpsReceiver() {
		// The action string is the prefix followed by a fixed name, so it only matches GPS
		// broadcasts sent with the same packagePrefix.
		IntentFilter gpsPosFilter = new IntentFilter();
		gpsPosFilter.addAction(packagePrefix+"android.intent.action.MobileSignal.GPS.OK");
		registerReceiver(gpsReceiver, gpsPosFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering balances the registration made in onCreate, and the wake lock, if one is
		// held, is released with it.
		unregisterReceiver(gpsReceiver);
		releaseWakeLock();
	}

	/**
	 * 检查是否可以提交
	 * 
	 * @param callDetailId
	 */
	public void checkAndSubmit(String callDetailId) {
		// With a bean present, submission goes ahead only when that bean has a non-null end time;
		// a form with no bean always goes ahead. The callDetailId argument is not consulted.
		if (canSubmit) {
			if (detailInfo != null) {
				if (detailInfo.getEndTime() != null) {
					requestLocationAndSubmit();
				}
			} else {
				if (callInfo != null) {
					if (callInfo.getEndTime() != null) {
						requestLocationAndSubmit();
					}
				} else {
					requestLocationAndSubmit();
				}
			}
		}
	}

	public void requestLocationAndSubmit() {
		// Cleared before the loading dialog appears, so a second tap while the request runs does
		// nothing.
		canSubmit = false;
		loadingDialog = LoadingDialog2.create(ProblemTypeActivity.this);
		loadingDialog.show();
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setCancelable(false);
		// This timestamp identifies a complaint that has no call record, and it is passed to the
		// failure dialog's listeners so a retry uses the same id.
		submitTimestamp = System.currentTimeMillis() + "";
		// 判断是否有网络
		if (NetworkUtils.isNetworkAvailable(ProblemTypeActivity.this)) {
			// With no city code yet, location-request broadcasts are sent and the complaint is
			// submitted straight away without waiting for a reply, so it is built with the city
			// code as it stands at that moment.
			if (AppDateApplication.cityCode != null) {
				// 城市编码不为空
				if (locationPending) {
					locationPending = false;
					submitComplaint(submitTimestamp);
				}
			} else {
				sendBroadcast(new Intent(packagePrefix+"android.intent.action.mobilesignal.reqLocation"));
				sendBroadcast(new Intent(
						packagePrefix+"android.intent.action.mobilesignal.signalBtnLocation"));

				submitComplaint(submitTimestamp);
			}

		} else {
			// Without a network, canSubmit is restored only once the dialog reports that it is no
			// longer showing, and then a toast explains the failure.
			if (loadingDialog != null) {
				loadingDialog.dismiss();
				if (!loadingDialog.isShowing()) {
					canSubmit = true;
				}
			}
			Toast.makeText(ProblemTypeActivity.this, "当前网络不可用，请检查网络。",
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * 提交投诉
	 * 
	 * @param subTime
	 */
	public void submitComplaint(String subTime) {

		// upload basic info
		submitBasicInfo();

		// The complaint string has its double quotes turned into single quotes and gets the
		// "Complaints_addInfo:" prefix before compression. If compression throws, the stack trace
		// is printed and null is what gets posted.
		String complaint = buildComplaint(subTime);
		String complString = null;
		try {
			complString = NetworkUtils
					.compressString("Complaints_addInfo:" +
					complaint.replaceAll("\"", "'"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The result is handled by ComplaintSubmitCallback with the same submission time;
		// resubmitComplaint differs only in using ComplaintUploadCallback.
		RequestHelper.getInstance().postForm(ProblemTypeActivity.this,
				"json_gzip", complString,
				new ComplaintSubmitCallback(this, subTime));
	}

	public void submitBasicInfo() {

		// build basic info
		SignalCollector collector = new SignalCollector();
		// The basic-info record comes from SignalCollector, is wrapped in a one-element list, and
		// is sent as plain "json" with the "basicinfo_addBasicin:" prefix; only errors are
		// handled.
		BasicBean basicBean = collector.buildBasicBean(this);
		List<BasicBean> beans = new ArrayList<BasicBean>();
		beans.add(basicBean);
		if (beans.size() > 0) {
			String basicJson = new JsonHelper().toJson2(beans);
			RequestHelper
					.getInstance()
					.postForm(this, "json",
							"basicinfo_addBasicin:"+basicJson.replaceAll("\"", "'"),
							new ErrorOnlyCallback(this));
		}
	}

	/**
	 * 投诉失败对话框
	 */
	public void showFailureDialog(final String submitTimestamp) {
		// A new layout is inflated on every call, and each of its three buttons gets a listener
		// that carries the failed submission's timestamp.
		LayoutInflater inflater = LayoutInflater.from(this);

		View dialog_failure_layout = inflater.inflate(
				R.layout.dialog_complaints_failure, null);
		TextView title = (TextView) dialog_failure_layout
				.findViewById(R.id.compl_title);
		TextView content = (TextView) dialog_failure_layout
				.findViewById(R.id.com_dialog_content);
		title.setText("投诉失败");
		content.setText("重新提交、保存以后提交或者取消投诉。");

		// Sets the application-wide pendingCountB flag to 1 whenever this failure dialog is
		// prepared.
		AppDateApplication.pendingCountB = 1;

		// 重新提交
		Button agin_succ_btn = (Button) dialog_failure_layout
				.findViewById(R.id.com_agin_sub);
		agin_succ_btn.setOnClickListener(new LocationConfirmListener(this,
				submitTimestamp));

		// 保存
		Button save_data_btn = (Button) dialog_failure_layout
				.findViewById(R.id.com_save_data);
		save_data_btn.setOnClickListener(new SaveClickListener(this,
				submitTimestamp));

		// 取消
		Button cancle_btn = (Button) dialog_failure_layout
				.findViewById(R.id.com_cancle);
		cancle_btn.setOnClickListener(new CancelClickListener(this,
				submitTimestamp));

		// The Dialog object is created once and reused for later failures.
		if (failureDialog == null) {
			failureDialog = new Dialog(this, R.style.Dialog);
		}
		failureDialog.setCanceledOnTouchOutside(false);
		// The back key is swallowed, so the dialog can only be left through one of its three
		// buttons; tapping outside is also disabled.
		failureDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if ((keyCode == KeyEvent.KEYCODE_BACK)) {
					return true;
				} else
					return false;
			}

		});
		// If the dialog is already showing, the new layout and its listeners are not installed,
		// and the visible buttons keep the listeners from the earlier call.
		if (!failureDialog.isShowing()) {
			failureDialog.setContentView(dialog_failure_layout);
			failureDialog.show();
		}

	}

	/***
	 * 提交
	 */
	public void resubmitComplaint(String subTime) {
		// upload basic info
		submitBasicInfo();

		String complaint = buildComplaint(subTime);
		String complString = null;
		try {
			complString = NetworkUtils
					.compressString("Complaints_addInfo:" +
					complaint.replaceAll("\"", "'"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Same payload as submitComplaint, built again from the current form contents, but the
		// reply goes to ComplaintUploadCallback.
		RequestHelper.getInstance().postForm(ProblemTypeActivity.this,
				"json_gzip", complString,
				new ComplaintUploadCallback(this, subTime));

	}

	List<IdleRadioBean> idleRadioList;

	public String buildComplaint(String subTimes) {
		ComplaInfoBean complaBean = new ComplaInfoBean();
		// The only assignment of subTimeMillis in this class. saveDraft, saveCallDetail and
		// saveProcessedComplaint read it, so a build must run before them or they record 0.
		subTimeMillis = System.currentTimeMillis();
		// parseTime requires the "yyyy/MM/dd HH:mm" text in the field; any other text causes an
		// exception here.
		complaBean.setUserCallTime(parseTime(happenTimeEdit.getText()
				.toString()));
		complaBean.setSubTime(subTimeMillis);
		String addressText = addressEdit.getText().toString().trim();
		// Single quotes are doubled. For example, O'Hare is stored as O''Hare, in the style of SQL
		// string literals.
		if (addressText.contains("'")) {
			complaBean.setAddress(addressText.replace("'", "''"));
		} else {
			complaBean.setAddress(addressEdit.getText().toString().trim());
		}
		// A blank address is replaced by "latitude, longitude" from the labels. Latitude comes
		// first here, while onResume shows longitude first.
		if ("".equals(addressEdit.getText().toString().trim())) {
			complaBean.setAddress(latitudeText.getText().toString().trim()
					+ ", " +longitudeText.getText().toString().trim());
		}
		complaBean.setProblemType(problemTypeText.getText().toString().trim());
		complaBean.setEnvironment(environmentText.getText().toString().trim());
		complaBean.setSceneInfo(sceneText.getText().toString().trim());
		complaBean.setSimpleDesc(supplementEdit.getText().toString().trim());

		complaBean.setImei(telephonyManager.getDeviceId());
		complaBean.setImsi(telephonyManager.getSubscriberId());
		complaBean.setMsisdn(configPrefs.getString("phone", ""));
		// With a call id, the radio samples and cell rows are looked up by that id and the call's
		// metrics are copied across; without one, submitTimestamp is the key and the metric fields
		// are empty strings.
		if (callId != null && !"".equals(callId)) {
			idleRadioList = dbHelper.getRadioInfoByCallId(callId);
			complaBean.setCallId(callId);
			if (callInfo != null && !"".equals(callInfo)) {
				complaBean.setEndTime(callInfo.getEndTime());
				complaBean.setStartTime(callInfo.getStartTime());
				complaBean.setDuration(callInfo.getDuration());
				complaBean.setCallQuality(callInfo.getCallQuality());
				complaBean.setComDataType(callInfo.getComDataType());

				complaBean.setRscpNum(callInfo.getRscpNum());
				complaBean.setEcioNum(callInfo.getEcioNum());
				complaBean.setRxlevNum(callInfo.getRxlevNum());
				complaBean.setCallStandard(callInfo.getCallStandard());
				complaBean.setCallScore(callInfo.getCallScore());
				complaBean.setInOutBoundNumber(callInfo.getInOutBoundNumber());
				complaBean.setTrafficPeak(callInfo.getTrafficPeak());
				complaBean.setTrafficMin(callInfo.getTrafficMin());
				complaBean.setTrafficAvg(callInfo.getTrafficAvg());
				complaBean.setTrafficSum(callInfo.getTrafficSum());
				complaBean.setTrafficCycle(callInfo.getTrafficCycle());

				complaBean.setAvgrsrp(callInfo.getAvgrsrp());
				complaBean.setAvgsinr(callInfo.getAvgsinr());
				complaBean.setAvgrscp(callInfo.getAvgrscp());
				complaBean.setAvgecno(callInfo.getAvgecno());
				complaBean.setAvgrxlev(callInfo.getAvgrxlev());
				// An empty city code on the call record falls back to the application's current
				// city code.
				if ("".equals(callInfo.getCityCode())) {
					complaBean.setCityCode(AppDateApplication.cityCode);
				} else {
					complaBean.setCityCode(callInfo.getCityCode());
				}

				lteCellInfo = dbHelper.getLatestLteLocation(callInfo
						.getCallId());
				wcdmaCellInfo = dbHelper.getLatestOtherLocation(callInfo
						.getCallId());
				gsmCellInfo = dbHelper.getLatestGsmLocation(callInfo.getCallId());
			}
		} else {
			// The radio samples for a complaint without a call are looked up under the submission
			// timestamp.
			idleRadioList = dbHelper.getRadioInfoByCallId(subTimes);
			complaBean.setCallId(subTimes);
			complaBean.setStartTime(subTimes);
			// Quality is derived from the selected problem type: "信号不错" maps to "好", and anything
			// else, including no selection, maps to "很差".
			if ("信号不错".equals(problemTypeText.getText().toString().trim())) {
				complaBean.setCallQuality("好");
			} else {
				complaBean.setCallQuality("很差");
			}
			complaBean.setCityCode(AppDateApplication.cityCode);
			complaBean.setEndTime(subTimes);
			complaBean.setRscpNum("");
			complaBean.setEcioNum("");
			complaBean.setRxlevNum("");
			complaBean.setCallStandard("");
			complaBean.setCallScore("");

			complaBean.setComDataType(dateTypeText.getText().toString().trim());
			complaBean.setAvgrsrp("");
			complaBean.setAvgsinr("");
			complaBean.setAvgrscp("");
			complaBean.setAvgecno("");
			complaBean.setAvgrxlev("");
			lteCellInfo = dbHelper.getLatestLteLocation(subTimes);
			wcdmaCellInfo = dbHelper.getLatestOtherLocation(subTimes);
			gsmCellInfo = dbHelper.getLatestGsmLocation(subTimes);
		}
		complaBean.setApp_version(appVersion);
		complaBean.setOs_type("Android");
		complaBean.setOs_version(android.os.Build.VERSION.RELEASE);
		complaBean.setLongitude(longitudeText.getText().toString().trim());
		complaBean.setLatitude(latitudeText.getText().toString().trim());

		complaBean.setIdleRadioBeans(idleRadioList);

		// comStatus is "1" when at least one radio sample exists for the id and "0" otherwise.
		if (idleRadioList.size() > 0) {
			complaBean.setComStatus("1");
		} else {
			complaBean.setComStatus("0");
		}

		System.out.println("pt=lte==:" + lteCellInfo);
		System.out.println("pt=WCDMA==:" + wcdmaCellInfo);
		System.out.println("pt=gsm==:" + gsmCellInfo);
		if (lteCellInfo != null) {
			System.out.println("pt=lte==:" + lteCellInfo.getLac());
			System.out.println("pt=lte==:" + lteCellInfo.getCi());
		}
		if (wcdmaCellInfo != null) {
			System.out.println("pt=WCDMA==:" + wcdmaCellInfo.getLac());
			System.out.println("pt=WCDMA==:" + wcdmaCellInfo.getCi());
		}
		if (gsmCellInfo != null) {
			System.out.println("pt=gsm==:" + gsmCellInfo.getLac());
			System.out.println("pt=gsm==:" + gsmCellInfo.getCi());
		}

		// LTE网络
		if (lteCellInfo == null) {
			// A missing cell row becomes empty lac and ci strings instead of nulls; the WCDMA and
			// GSM blocks below follow the same rule.
			complaBean.setLtelac("");
			complaBean.setLteci("");
		} else {
			complaBean.setLtelac(lteCellInfo.getLac());
			complaBean.setLteci(lteCellInfo.getCi());
		}
		// WCDMA
		if (wcdmaCellInfo == null) {
			complaBean.setWcdmalac("");
			complaBean.setWcdmaci("");
		} else {
			complaBean.setWcdmalac(wcdmaCellInfo.getLac());
			complaBean.setWcdmaci(wcdmaCellInfo.getCi());
		}

		// GSM网络
		if (gsmCellInfo == null) {
			complaBean.setGsmlac("");
			complaBean.setGsmci("");
		} else {
			complaBean.setGsmlac(gsmCellInfo.getLac());
			complaBean.setGsmci(gsmCellInfo.getCi());
		}

		// The vendor code is "1", "2" or "3" for the three named operators; for any other operator
		// name dataVendor is left unset.
		String operName = AppDateApplication.getOperatorName(this);
		if ("中国移动".equals(operName)) {
			complaBean.setDataVendor("1");
		} else if ("中国联通".equals(operName)) {
			complaBean.setDataVendor("2");
		} else if ("中国电信".equals(operName)) {
			complaBean.setDataVendor("3");
		}

		// The returned JSON has shortened keys; callers still change its quotes and compress it
		// before sending.
		return encodeBean(complaBean);
	}

	/**
	 * 保存为草稿
	 */
	public void saveDraft(String subTimes) {
		// Persists the form as a draft, with complaintStatus "2", proStatus "0" and dealState "1".
		// A call id leads to an update, a fresh form to an insert.
		ComplaInfoBean complBean = new ComplaInfoBean();
		// 号码与通话
		if (callId != null && !"".equals(callId)) {
			idleRadioList = dbHelper.getRadioInfoByCallId(callId);
			complBean.setCallId(callId);
			if (callInfo != null && !"".equals(callInfo)) {
				complBean.setEndTime(callInfo.getEndTime());
				complBean.setStartTime(callInfo.getStartTime());
				complBean.setDuration(callInfo.getDuration());
				complBean.setCallQuality(callInfo.getCallQuality());
			}
		} else {
			// A draft whose callId is empty gets no idleRadioList lookup here, so the size check
			// below uses whatever list an earlier build left in the field.
			if (detailInfo != null && !"".equals(detailInfo)) {
				if (detailInfo.getCallId() != null
						&& !"".equals(detailInfo.getCallId())) {
					idleRadioList = dbHelper.getRadioInfoByCallId(detailInfo
							.getCallId());
					complBean.setCallId(detailInfo.getCallId());
					complBean.setStartTime(detailInfo.getStartTime());
					complBean.setEndTime(detailInfo.getEndTime());
					if ("信号不错".equals(problemTypeText.getText().toString()
							.trim())) {
						complBean.setCallQuality("好");
						complBean.setAdvice("无");
					} else {
						complBean.setCallQuality("很差");
						complBean.setAdvice("建议投诉");
					}

					complBean.setRscpNum(detailInfo.getRscpNum());
					complBean.setEcioNum(detailInfo.getEcioNum());
					complBean.setRxlevNum(detailInfo.getRxlevNum());
				}
			} else {

				// A fresh complaint without a call uses subTimes as its call id, start time and
				// end time, the same scheme buildComplaint uses.
				idleRadioList = dbHelper.getRadioInfoByCallId(subTimes);
				complBean.setCallId(subTimes);
				complBean.setStartTime(subTimes);
				complBean.setEndTime(subTimes);
				if ("信号不错".equals(problemTypeText.getText().toString().trim())) {
					complBean.setCallQuality("好");
					complBean.setAdvice("无");
				} else {
					complBean.setCallQuality("很差");
					complBean.setAdvice("建议投诉");
				}
				complBean.setRscpNum("");
				complBean.setEcioNum("");
				complBean.setRxlevNum("");

				complBean.setComDataType(dateTypeText.getText().toString()
						.trim());
			}

		}

		// Unlike buildComplaint, a draft does not replace a blank address with coordinates.
		complBean.setEnvironment(environmentText.getText().toString().trim());
		complBean.setProblemType(problemTypeText.getText().toString().trim());
		complBean.setSceneInfo(sceneText.getText().toString().trim());

		complBean.setSimpleDesc(supplementEdit.getText().toString().trim());

		complBean.setUserCallTime(parseTime(happenTimeEdit.getText()
				.toString()));
		// Takes the sub time from the last buildComplaint, so a draft saved after a failed submit
		// shares that submission's time.
		complBean.setSubTime(subTimeMillis);
		String addressText = addressEdit.getText().toString().trim();
		if (addressText.contains("'")) {
			complBean.setAddress(addressText.replace("'", "''"));
		} else {
			complBean.setAddress(addressEdit.getText().toString().trim());

		}
		complBean.setProStatus("0");
		complBean.setImei(telephonyManager.getDeviceId());
		complBean.setImsi(telephonyManager.getSubscriberId());
		complBean.setMsisdn(configPrefs.getString("phone", ""));

		// Same rule as buildComplaint: "1" when radio samples exist, otherwise "0".
		if (idleRadioList.size() > 0) {
			complBean.setComStatus("1");
		} else {
			complBean.setComStatus("0");
		}

		complBean.setLongitude(longitudeText.getText().toString().trim());
		complBean.setLatitude(latitudeText.getText().toString().trim());

		complBean.setComplaintStatus("2"); // 草稿
		complBean.setDealState("1");

		// Records with a call id are updated, and complaints without a call are inserted. A
		// detailInfo whose callId is empty falls into neither branch, so nothing is written.
		if (callId != null && !"".equals(callId)) {
			dbHelper.updateComplaint(complBean);
		} else {
			if (detailInfo != null && !"".equals(detailInfo)) {
				if (detailInfo.getCallId() != null
						&& !"".equals(detailInfo.getCallId())) {
					dbHelper.updateComplaint(complBean);
				}
			} else {
				dbHelper.insertComplaint(complBean);
			}
		}

	}

	/**
	 * 保存处理详情
	 */
	public void saveCallDetail() {
		// Builds a processing-history row marked "已提交" with deal state "1", keyed by the last
		// build's subTimeMillis.
		CallDetailedBean detailBean = new CallDetailedBean();
		detailBean.setSubTime(subTimeMillis);
		detailBean.setDealState("1");
		detailBean.setDealTime(System.currentTimeMillis() + "");
		detailBean.setDealDesc("已提交");

		// Inserts only when no finished row with state "1" exists for this sub time, so repeated
		// calls after one submission add a single history row.
		List<CallDetailedBean> findDetailed = dbHelper
				.queryFinishedCallDetailed(subTimeMillis, "1");
		if (findDetailed.size() == 0) {
			dbHelper.insertCallDetailed(detailBean);
		}

	}

	/**
	 * 保存已提交的投诉
	 */
	public void saveProcessedComplaint(String subTimes) {
		// Same record layout as saveDraft, but with proStatus "2" and complaintStatus "3". No
		// dealState is set, and the draft-only advice and data-type fields are filled on the same
		// branches as in saveDraft.
		ComplaInfoBean complBean = new ComplaInfoBean();
		// 号码与通话
		if (callId != null && !"".equals(callId)) {
			idleRadioList = dbHelper.getRadioInfoByCallId(callId);
			complBean.setCallId(callId);
			if (callInfo != null && !"".equals(callInfo)) {

				complBean.setStartTime(callInfo.getStartTime());
				complBean.setEndTime(callInfo.getEndTime());
				complBean.setDuration(callInfo.getDuration());
				complBean.setCallQuality(callInfo.getCallQuality());
			}
		} else {
			if (detailInfo != null && !"".equals(detailInfo)) {
				if (detailInfo.getCallId() != null
						&& !"".equals(detailInfo.getCallId())) {
					idleRadioList = dbHelper.getRadioInfoByCallId(detailInfo
							.getCallId());
					complBean.setCallId(detailInfo.getCallId());
					complBean.setStartTime(detailInfo.getStartTime());
					complBean.setEndTime(detailInfo.getEndTime());
					if ("信号不错".equals(problemTypeText.getText().toString()
							.trim())) {
						complBean.setCallQuality("好");
						complBean.setAdvice("无");
					} else {
						complBean.setCallQuality("很差");
						complBean.setAdvice("建议投诉");
					}

					complBean.setRscpNum(detailInfo.getRscpNum());
					complBean.setEcioNum(detailInfo.getEcioNum());
					complBean.setRxlevNum(detailInfo.getRxlevNum());
				}
			} else {

				idleRadioList = dbHelper.getRadioInfoByCallId(subTimes);
				complBean.setCallId(subTimes);
				complBean.setStartTime(subTimes);
				complBean.setEndTime(subTimes);
				if ("信号不错".equals(problemTypeText.getText().toString().trim())) {
					complBean.setCallQuality("好");
					complBean.setAdvice("无");
				} else {
					complBean.setCallQuality("很差");
					complBean.setAdvice("建议投诉");
				}
				complBean.setRscpNum("");
				complBean.setEcioNum("");
				complBean.setRxlevNum("");

				complBean.setComDataType(dateTypeText.getText().toString()
						.trim());
			}

		}

		complBean.setUserCallTime(parseTime(happenTimeEdit.getText()
				.toString()));
		complBean.setSubTime(subTimeMillis);
		String addressText = addressEdit.getText().toString().trim();
		if (addressText.contains("'")) {
			complBean.setAddress(addressText.replace("'", "''"));
		} else {
			complBean.setAddress(addressEdit.getText().toString().trim());

		}
		complBean.setImei(telephonyManager.getDeviceId());
		complBean.setImsi(telephonyManager.getSubscriberId());
		complBean.setMsisdn(configPrefs.getString("phone", ""));
		complBean.setEnvironment(environmentText.getText().toString().trim());
		complBean.setProblemType(problemTypeText.getText().toString().trim());
		complBean.setSceneInfo(sceneText.getText().toString().trim());
		complBean.setSimpleDesc(supplementEdit.getText().toString().trim());
		complBean.setProStatus("2");
		if (idleRadioList.size() > 0) {
			complBean.setComStatus("1");
		} else {
			complBean.setComStatus("0");
		}

		complBean.setLongitude(longitudeText.getText().toString().trim());
		complBean.setLatitude(latitudeText.getText().toString().trim());

		complBean.setComplaintStatus("3"); // 已提交

		// Same update-or-insert choice as saveDraft, so a successful submit overwrites that
		// record's earlier draft row instead of adding a second row.
		if (callId != null && !"".equals(callId)) {
			dbHelper.updateComplaint(complBean);
		} else {
			if (detailInfo != null && !"".equals(detailInfo)) {
				if (detailInfo.getCallId() != null
						&& !"".equals(detailInfo.getCallId())) {
					dbHelper.updateComplaint(complBean);
				}
			} else {
				dbHelper.insertComplaint(complBean);
			}
		}

	}

	/**
	 * 将字段名替换为简写
	 * 
	 * @param complBean
	 * @return
	 */
	public String encodeBean(ComplaInfoBean complBean) {
		// The serialised bean includes the nested idleRadioBeans objects, so the renames below
		// apply to their keys too.
		String complaintString = new JsonHelper().toJson2(complBean);
		System.out.println("ccc==:"+complaintString);
		// 字符串值先换成序号，只改字段名
		List<String> values = new ArrayList<String>();
		complaintString = JsonHelper.swapJsonValues(complaintString, values, false);
		
		// Each replace runs over the field names (string values are set aside above). A longer name must be replaced before any shorter name
		// it contains. For example, "avgrsrp" becomes "agr92" here, before "rsrp" becomes "r46"
		// below; in the other order it would come out as "avgr46".
		complaintString = complaintString.replace("comStatus", "cs52");
		complaintString = complaintString.replace("callId", "cai2");
		complaintString = complaintString.replace("subTime", "st3");
		complaintString = complaintString.replace("address", "a4");
		complaintString = complaintString.replace("problemType", "pt5");
		complaintString = complaintString.replace("simpleDesc", "sd6");
		complaintString = complaintString.replace("imei", "i7");
		complaintString = complaintString.replace("imsi", "i8");
		complaintString = complaintString.replace("msisdn", "m9");
		complaintString = complaintString.replace("comDataType", "dt76");
		
		complaintString = complaintString.replace("callScore", "cs91");
		// Compound names go before their parts. "ltelac" and "lteci" are replaced here, before the
		// bare "lac" and "ci" further down; if "ci" ran first, "lteci" would become "ltec17" and
		// would no longer match.
		complaintString = complaintString.replace("ltelac", "lte16");
		complaintString = complaintString.replace("lteci", "lte17");
		complaintString = complaintString.replace("wcdmalac", "wcdma16");
		complaintString = complaintString.replace("wcdmaci", "wcdma17");
		complaintString = complaintString.replace("gsmlac", "gsm16");
		complaintString = complaintString.replace("gsmci", "gsm17");
		complaintString = complaintString.replace("remark", "cm101");
		complaintString = complaintString.replace("dataVendor", "dv97");
		complaintString = complaintString.replace("avgrsrp", "agr92");
		complaintString = complaintString.replace("avgsinr", "ags93");
		complaintString = complaintString.replace("avgrscp", "agr94");
		complaintString = complaintString.replace("avgecno", "age95");
		complaintString = complaintString.replace("avgrxlev", "agr96");
		
		complaintString = complaintString.replace("inOutBoundNumber", "ibn75");
		complaintString = complaintString.replace("trafficPeak", "tp77");
		complaintString = complaintString.replace("trafficMin", "tm78");
		complaintString = complaintString.replace("trafficAvg", "ta79");
		complaintString = complaintString.replace("trafficSum", "ts80");
		complaintString = complaintString.replace("trafficCycle", "tc81");
		
		complaintString = complaintString.replace("dealState", "ds69");
		
		
		
		// "cityCode" contains "ci", so it must be replaced before the bare "ci" rule; the same
		// holds for "pci" on the next lines.
		complaintString = complaintString.replace("cityCode", "cc70");
		complaintString = complaintString.replace("tac", "t42");
		complaintString = complaintString.replace("pci", "p45");
		complaintString = complaintString.replace("duration", "d60");
		complaintString = complaintString.replace("callQuality", "cq61");
		complaintString = complaintString.replace("endTime", "et62");
		complaintString = complaintString.replace("environment", "e63");
		complaintString = complaintString.replace("remark", "r64");

		complaintString = complaintString.replace("startTime", "st66");
		// The "...Num" keys are replaced before the bare "rxlev", "rxqual", "rscp", "rsrp" and
		// "sinr" rules below, which would otherwise rewrite their prefixes.
		complaintString = complaintString.replace("rxlevNum", "rs53");
		complaintString = complaintString.replace("rxqualNum", "rs54");
		complaintString = complaintString.replace("rscpNum", "rs55");
		complaintString = complaintString.replace("ecioNum", "es56");
		complaintString = complaintString.replace("rsrpNum", "rs57");
		
		complaintString = complaintString.replace("sinrNum", "ss58");
		complaintString = complaintString.replace("userCallTime", "uct51");
		complaintString = complaintString.replace("idleRadioBeans", "ia10");

		complaintString = complaintString.replace("reportTime", "rt12");
		complaintString = complaintString.replace("collectTime", "ct13");
		complaintString = complaintString.replace("mcc", "m14");
		complaintString = complaintString.replace("mnc", "m15");
		// Bare "lac" and "ci" rules run late because they match inside many longer names. Any
		// short code added earlier must not contain a pattern that appears later, or that code
		// would itself be rewritten.
		complaintString = complaintString.replace("lac", "l16");
		complaintString = complaintString.replace("ci", "c17");

		complaintString = complaintString.replace("dlFrequency", "df18");
		complaintString = complaintString.replace("networkMode", "nm21");
		complaintString = complaintString.replace("phoneState", "ps22");
		complaintString = complaintString.replace("longitude", "l23");
		complaintString = complaintString.replace("latitude", "l24");
		complaintString = complaintString.replace("rssi", "r27");
		complaintString = complaintString.replace("timeZone", "tz28");
		complaintString = complaintString.replace("psc", "p29");
		complaintString = complaintString.replace("isValidRadio", "ir30");
		complaintString = complaintString.replace("isValidLocation", "il31");
		complaintString = complaintString.replace("scramblingCode", "sc32");
		
		// "avgrscp" and "rscpNum" have already been replaced above, so only the bare "rscp" key
		// from the nested radio records is left to match here.
		complaintString = complaintString.replace("rscp", "r19");
		complaintString = complaintString.replace("ecno", "e20");
		complaintString = complaintString.replace("ul", "ul");
		complaintString = complaintString.replace("dl", "dl");

		complaintString = complaintString.replace("bcch", "b37");
		complaintString = complaintString.replace("bsic", "b38");
		complaintString = complaintString.replace("rxlev", "r39");
		complaintString = complaintString.replace("rxqual", "r40");
		complaintString = complaintString.replace("bler", "b41");

		// By this point "avgrsrp", "rsrpNum", "avgsinr" and "sinrNum" are gone, which is what
		// makes these short patterns safe to apply.
		complaintString = complaintString.replace("rsrp", "r46");
		complaintString = complaintString.replace("sinr", "s47");
		complaintString = complaintString.replace("enodeBid", "eb48");
		complaintString = complaintString.replace("lteCi", "lc49");
		
		complaintString = complaintString.replace("cellId", "cfi50");
		
		complaintString = complaintString.replace("callStandard", "cs74");
		
		complaintString = complaintString.replace("os_version", "ov25");
		complaintString = complaintString.replace("app_version", "av26");
		complaintString = complaintString.replace("os_type", "ot27");
		
		complaintString = complaintString.replace("trafficSpeed", "ts51");
		complaintString = complaintString.replace("trafficModel", "tm52");
		
		complaintString = complaintString.replace("dataType", "dt53");
		
		complaintString = complaintString.replace("bid", "b54");
		complaintString = complaintString.replace("nid", "n55");
		complaintString = complaintString.replace("sid", "s56");
		complaintString = complaintString.replace("cdmaDbm", "cd57");
		complaintString = complaintString.replace("cdmaEcno", "ce58");
		complaintString = complaintString.replace("evdoDbm", "ed59");
		complaintString = complaintString.replace("evdoEcno", "ee60");
		complaintString = complaintString.replace("evdoSnr", "es61");
		complaintString = complaintString.replace("dataOperator", "do62");
		complaintString = complaintString.replace("signalScore", "ss63");
		// The saved string values are put back into their slots, so only key names were changed
		// and user text such as the address is not touched by the renames.
		complaintString = JsonHelper.swapJsonValues(complaintString, values, true);
		
		System.out.println("ccc==1=:"+complaintString);
		return complaintString;
	}

	/**
	 * 时间的选择 显示弹出框
	 */
	public void showTimePicker() {
		// The picker opens at the current time, not at the time already in the field;
		// ComplaintTimeSelectListener handles the chosen value.
		DateTimeDialog dia = new DateTimeDialog(this,
				System.currentTimeMillis());
		dia.setOnDialogConfirmListener(new ComplaintTimeSelectListener(this));
		dia.show();
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(getApplicationContext());
	}

	/**
	 * 格式化时间
	 * 
	 * @param time
	 * @return yyyy/MM/dd HH:mm 格式的时间
	 */
	public String formatTime(Long time) {
		// DateFormat.format accepts a Number and reads it as epoch milliseconds, which is why a
		// Long can be passed here directly.
		return new SimpleDateFormat("yyyy/MM/dd HH:mm").format(time);
	}

	@SuppressLint("SimpleDateFormat")
	public String formatTime(long mils) {
		// Minute precision: any seconds in mils are dropped from the text, so formatting and then
		// parsing rounds down to the whole minute.
		return new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(mils));
	}

	/**
	 * 将输入的时间转换为时间戳
	 * 
	 * @param formatedDate
	 * @return
	 */
	public long parseTime(String formatedDate) {
		// Parsing uses the same pattern as formatTime and the device's default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
		Date date = null;
		try {
			date = sdf.parse(formatedDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// When the text does not parse, the stack trace is printed, date stays null, and this line
		// throws NullPointerException to the caller.
		return date.getTime();
	}

	public long getDayStartMillis() {
		// Returns local midnight of the current day by zeroing the hour, minute, second and
		// millisecond of the present moment.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}

	// 获取设备电源锁
	private void acquireWakeLock() {
		// Creates and acquires the lock only once; later calls do nothing while a lock is held.
		// The lock is partial (the CPU stays on, the screen may turn off) and tagged with this
		// class's name.
		if (null == wakeLock) {
			PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
			wakeLock = pm.newWakeLock(
					PowerManager.PARTIAL_WAKE_LOCK
							| PowerManager.ON_AFTER_RELEASE,
					this.getClass().getCanonicalName());
			Log.i("gean", "call wakeLock:" + wakeLock);
			if (null != wakeLock) {
				Log.i("gean", "call acquireWakeLock");
				wakeLock.acquire();
			}
		}
	}

	// 释放设备电源锁
	private void releaseWakeLock() {
		// Nulling the field after release lets acquireWakeLock create a fresh lock on a later
		// call.
		if (null != wakeLock) {
			wakeLock.release();
			wakeLock = null;
		}
	}

	/**
	 * 判断app是否在后台运行
	 * 
	 * @param context
	 * @return
	 */
	public boolean isAppInBackground(Context context) {
		// Defers to SignalService, the same check that onStop uses.
		return SignalService.isAppInBackground(context);
	}

	@Override
	public void onCheckedChanged2(RadioGroup group, int checkedId) {
		// Each group writes the text of its selected choice into a label; buildComplaint,
		// saveDraft and saveProcessedComplaint later read those labels.
		switch (group.getId()) {
		case R.id.rg_dateType:
			// Each case clears its label first, so an id that matches no branch leaves an empty
			// value instead of the previous choice.
			dateTypeText.setText("");
			if (checkedId == R.id.rb_call) {
				dateTypeText.setText("1");
			} else if (checkedId == R.id.rb_date) {
				dateTypeText.setText("2");
			} else if (checkedId == R.id.rb_other) {
				dateTypeText.setText("3");
			}
			break;
		case R.id.problem_rg_env_1:
			// The environment value is the selected button's trimmed label text, which is the form
			// fillForm compares against when restoring a draft.
			environmentText.setText("");
			System.out.println("==RadioGroup1=2=str=:" + checkedId);
			if (checkedId == R.id.problem_env_indoor_10xia) {
				environmentText.setText(envIndoorBelow10Radio.getText()
						.toString().trim());
			} else if (checkedId == R.id.problem_env_indoor_10shang) {
				environmentText.setText(envIndoorAbove10Radio.getText()
						.toString().trim());
			} else if (checkedId == R.id.problem_env_basement) {
				environmentText.setText(envBasementRadio.getText().toString()
						.trim());
			} else if (checkedId == R.id.problem_env_elevator) {
				environmentText.setText(envElevatorRadio.getText().toString()
						.trim());
			} else if (checkedId == R.id.problem_env_subway) {
				environmentText.setText(envSubwayRadio.getText().toString()
						.trim());
			} else if (checkedId == R.id.problem_env_outdoor) {
				environmentText.setText(envOutdoorRadio.getText().toString()
						.trim());
			} else if (checkedId == R.id.problem_env_mountains) {
				environmentText.setText(envMountainRadio.getText().toString()
						.trim());
			} else if (checkedId == R.id.problem_env_other) {
				environmentText.setText(envOtherRadio.getText().toString()
						.trim());
			}
			break;

		case R.id.problem_rg_scene_1:
			// The scene value is also the button's label text; the star-hotel id appears twice in
			// this chain, and the first match is the one used.
			sceneText.setText("");
			System.out.println("==RadioGroup1=2=str=:" + checkedId);
			if (checkedId == R.id.problem_scene_campus) {
				sceneText.setText(sceneCampusRadio.getText().toString().trim());
			} else if (checkedId == R.id.problem_scene_airport) {
				sceneText.setText(sceneAirportRadio.getText().toString().trim());
			} else if (checkedId == R.id.problem_scene_hospital) {
				sceneText.setText(sceneHospitalRadio.getText().toString()
						.trim());
			} else if (checkedId == R.id.problem_scene_star_hotel) {
				sceneText.setText(sceneStarHotelRadio.getText().toString()
						.trim());
			} else if (checkedId == R.id.problem_scene_high_speed) {
				sceneText.setText(sceneHighSpeedRadio.getText().toString()
						.trim());
			} else if (checkedId == R.id.problem_scene_subway) {
				sceneText.setText(sceneSubwayRadio.getText().toString().trim());
			} else if (checkedId == R.id.problem_scene_big_shopping) {
				sceneText.setText(sceneBigShoppingRadio.getText().toString()
						.trim());
			} else if (checkedId == R.id.problem_scene_4A_scenic_spots) {
				sceneText.setText(sceneScenicSpotRadio.getText().toString()
						.trim());
			} else if (checkedId == R.id.problem_scene_other) {
				sceneText.setText(sceneOtherRadio.getText().toString().trim());
			} else if (checkedId == R.id.problem_scene_star_hotel) {
				sceneText.setText(sceneStarHotelRadio.getText().toString()
						.trim());
			}
			break;

		case R.id.problem_rg_1:
			// Problem types are fixed strings rather than button labels. fillForm and the quality
			// rule in the builders compare against these exact strings, such as "信号不错".
			problemTypeText.setText("");
			System.out.println("==RadioGroup1=2=str=:" + checkedId);
			if (checkedId == R.id.problem_signal_zan) {
				problemTypeText.setText("信号不错");

			} else if (checkedId == R.id.gprs_comprobe_net_busy_prtype) {
				problemTypeText.setText("网络正忙");
			} else if (checkedId == R.id.problem_signal_bad) {
				problemTypeText.setText("信号不好");
			} else if (checkedId == R.id.problem_drop_call) {
				problemTypeText.setText("掉话");
			} else if (checkedId == R.id.problem_no_signal) {
				problemTypeText.setText("无信号");
			} else if (checkedId == R.id.problem_signal_huiyin) {
				problemTypeText.setText("有回音");
			} else if (checkedId == R.id.problem_is_weak) {
				problemTypeText.setText("无法接通");
			} else if (checkedId == R.id.problem_networkspeed_man) {
				problemTypeText.setText("网速慢");
			} else if (checkedId == R.id.problem_call_poor) {
				problemTypeText.setText("通话质量差");
			} else if (checkedId == R.id.problem_other) {
				problemTypeText.setText("其他");
			}
			break;

		// Any other group only logs the current problem type, environment, scene and note values
		// and changes nothing.
		default:
			System.out.println("==map==type=:"
					+ problemTypeText.getText().toString().trim());
			System.out.println("==map==env=:"
					+ environmentText.getText().toString().trim());
			System.out.println("==map==scene=:"
					+ sceneText.getText().toString().trim());
			System.out.println("==map==sup=:"
					+ supplementEdit.getText().toString().trim());
			break;
		}

	}
}
