/*
 * Runs a form where the user describes a mobile signal problem and uploads it. The form is either
 * pre-filled from a stored call record passed in the "comInfo" extra, or built around a fresh
 * snapshot of the serving cell taken in fillFormData. Each radio group writes its choice into a
 * TextView. Those TextViews, the edit fields, and the coordinate views that onResume refreshes
 * from AppDateApplication statics are what the build and save methods read back. Submitting runs
 * validateAndSubmit, then submitComplaint, then uploadComplaint, which posts device basic info and
 * a compressed JSON complaint whose keys encodeComplaintJson shortens. buildComplaintBean sets the
 * shared submitTime, so it must run before saveComplaint, saveComplaintDraft or
 * saveCallDetailedBean use it.
 */
package com.example.MobileSignal.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.example.MobileSignal.AppDateApplication;
import com.example.MobileSignal.MapActivity;
import com.example.MobileSignal.bean.BasicBean;
import com.example.MobileSignal.bean.CallDetailedBean;
import com.example.MobileSignal.bean.ComplaInfoBean;
import com.example.MobileSignal.bean.IdleRadioBean;
import com.example.MobileSignal.bean.RecordBean;
import com.example.MobileSignal.bean.RecordItemBean;
import com.example.MobileSignal.biz.ChineseLengthFilter;
import com.example.MobileSignal.biz.ClickThrottle;
import com.example.MobileSignal.biz.DateTimeDialog;
import com.example.MobileSignal.biz.JsonHelper;
import com.example.MobileSignal.biz.NetworkUtils;
import com.example.MobileSignal.biz.RadioGroup;
import com.example.MobileSignal.biz.RadioGroup.CheckedListener;
import com.example.MobileSignal.biz.RequestHelper;
import com.example.MobileSignal.biz.SignalCollector;
import com.example.MobileSignal.database.ComplaintDao;
import com.example.MobileSignal.fujian.R;
import com.example.MobileSignal.service.SignalService;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the click listener for its own buttons and as the checked listener for the project's
 * RadioGroup class, so one instance receives every tap and every radio change on the form.
 */
public class NEWProblemTypeActivity extends Activity implements OnClickListener, CheckedListener {

	/**
	 * These are the project's RadioGroup type, not Android's; they report changes through
	 * onCheckedChanged2 with the group and the checked button id.
	 */
	RadioGroup problemGroup, environmentGroup, sceneGroup, dateTypeGroup;
	/**
	 * loadingDialog is created fresh for each submission in submitComplaint; this class dismisses
	 * it only when the network is unavailable.
	 */
	LoadingDialog2 loadingDialog,uploadDialog;
	Button submitButton;
	EditText callTimeEdit, addressEdit, supplementEdit;
	/**
	 * problemTypeText, environmentText, sceneText and dateTypeText hold the selected values, and
	 * the build and save methods read these views rather than the RadioButtons. longitudeText and
	 * latitudeText hold the coordinates that get uploaded.
	 */
	TextView problemTypeText, environmentText, sceneText, backText, word_numword, 
							longitudeText, latitudeText, lacText, ciText, dBmText, asuText, dateTypeText;
	RadioButton signalGoodRadio, networkBusyRadio, signalBadRadio, dropCallRadio, noSignalRadio,
							 echoRadio, weakSignalRadio, slowNetworkRadio,poorCallRadio, problemOtherRadio,
							 indoor10FloorBelowRadio, indoor10FloorAboveRadio, basementRadio, elevatorRadio,
							 subwayEnvRadio, outdoorRadio, mountainRadio, envOtherRadio,parkingRadio,undergroundShoppingRadio,
							 campusRadio,airportRadio,hospitalRadio,starHotelRadio,highSpeedRadio,subwaySceneRadio,bigShoppingRadio,
							 scenicSpotRadio,sceneOtherRadio,residentialRadio,sceneExtraRadio1, sceneExtraRadio2,callRadio, dateRadio, otherRadio;
	LinearLayout backLayout, mapLayout, lacLayout,ciLayout,dBmLayout,asuLayout, xiaoquInfoLayout;
	/**
	 * cellInfo is assigned only when no complaint record was passed in; the fresh-complaint
	 * branches of the build and save methods read it.
	 */
	IdleRadioBean cellInfo, cellInfoCache, cellInfoBackup, cellInfoTemp;
	SignalCollector cellInfoReader;
	SharedPreferences parameterPrefs, configPrefs;
	SharedPreferences.Editor parameterEditor, configEditor;
	TelephonyManager telephonyManager;
	ComplaInfoBean complaInfo;
	Intent intent;
	/**
	 * callId comes from the passed record and stays null for a new complaint, which sends the
	 * build and save methods to their timestamp-based branches. requestTimestamp is the id
	 * generated for each submission.
	 */
	String itemType, callId, currentTime, cityName, appVersion, requestTimestamp;
	/**
	 * remainingWords is rewritten by TextLengthWatcher on every edit of the supplement field.
	 */
	int networkType, remainingWords = 0;
	Dialog failureDialog;
	ComplaintDao dbHelper;
	/**
	 * submitTime is set in buildComplaintBean and later reused as the submission key when saving
	 * and when checking for an existing processing row.
	 */
	long submitTime;
	ScrollView scrollView;
	/**
	 * Reloaded from the database by each build or save call for the current call id; a non-empty
	 * result marks the complaint as carrying nearby-cell data.
	 */
	List<IdleRadioBean> idleRadioBeans = null;//所有制式
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.problem_details);
		parameterPrefs =getSharedPreferences("parameter", Context.MODE_PRIVATE);
		parameterEditor =parameterPrefs.edit();
		// cityName prefixes every broadcast action this class sends or listens for; it falls back
		// to "jiangsu" when the preference is missing.
		cityName=parameterPrefs.getString("name", "jiangsu");
		configPrefs = getSharedPreferences("config", Context.MODE_PRIVATE);
		configEditor = configPrefs.edit();
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		networkType = telephonyManager.getNetworkType();
		dbHelper = new ComplaintDao(NEWProblemTypeActivity.this);
		// Must come after cityName is read, because the receiver's action string is built from it.
		registerGpsReceiver();
		
		try {
			// If the lookup fails, appVersion stays null and is uploaded as the app_version value.
			appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Uses the same pattern as parseTime, so the default call time shown in the field can be
		// parsed back when building the complaint.
		currentTime = formatTime(System.currentTimeMillis());
		cellInfoReader = new SignalCollector();
		intent = getIntent();
		// Null when the form is opened for a new complaint rather than from an existing call
		// record.
		complaInfo = (ComplaInfoBean)intent.getSerializableExtra("comInfo");
		itemType = intent.getStringExtra("item");
		// initViews must run first, since fillFormData writes into the views it looks up.
		initViews();
		fillFormData();
	}

	public void initViews() {
		submitButton =(Button)findViewById(R.id.pro_sbt_btn);
		submitButton.setOnClickListener(this);
		backText =(TextView)findViewById(R.id.text_back);
		backLayout =(LinearLayout)findViewById(R.id.lin_back);
		backText.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		
		scrollView =(ScrollView)findViewById(R.id.scroll);
		longitudeText =(TextView)findViewById(R.id.text1);
		latitudeText =(TextView)findViewById(R.id.text2);
		callTimeEdit =(EditText)findViewById(R.id.pro_happen_time);
		callTimeEdit.setOnClickListener(this);
		addressEdit =(EditText)findViewById(R.id.pro_address);
		// Limits the address field with the project's ChineseLengthFilter, built with a limit of
		// 100.
		ChineseLengthFilter chinese=new ChineseLengthFilter(NEWProblemTypeActivity.this,100);
		InputFilter[] filters={chinese};
		addressEdit.setFilters(filters);
		supplementEdit =(EditText)findViewById(R.id.pro_supplement);
		word_numword=(TextView)findViewById(R.id.word_numword);
		// 限制补充说明的输入长度
		supplementEdit.addTextChangedListener(new TextLengthWatcher(supplementEdit, 280));
		supplementEdit.setOnTouchListener(new ProblemTouchListener(NEWProblemTypeActivity.this));
		mapLayout =(LinearLayout)findViewById(R.id.ll_btn_map);
		mapLayout.setOnClickListener(this);
		xiaoquInfoLayout =(LinearLayout)findViewById(R.id.ll_xiaoquInfo);
		lacLayout =(LinearLayout)findViewById(R.id.ll_lac);
		ciLayout =(LinearLayout)findViewById(R.id.ll_ci);
		dBmLayout =(LinearLayout)findViewById(R.id.ll_dBm);
		asuLayout =(LinearLayout)findViewById(R.id.ll_asu);
		lacText =(TextView)findViewById(R.id.tv_lac);
		ciText =(TextView)findViewById(R.id.tv_ci);
		dBmText =(TextView)findViewById(R.id.tv_dBm);
		asuText =(TextView)findViewById(R.id.tv_asu);
		
		//业务类型
		dateTypeText=(TextView)findViewById(R.id.date_type);
		// A choice in this group becomes the code "1", "2" or "3" in dateTypeText, and
		// validateAndSubmit refuses to submit while that text is empty.
		dateTypeGroup =(RadioGroup)findViewById(R.id.rg_dateType);
		dateTypeGroup.setOnCheckedListener(this);
		callRadio =(RadioButton)findViewById(R.id.rb_call);
		dateRadio =(RadioButton)findViewById(R.id.rb_date);
		otherRadio =(RadioButton)findViewById(R.id.rb_other);
		//问题类型选择
		problemTypeText =(TextView)findViewById(R.id.problem_type);
		problemGroup =(RadioGroup)findViewById(R.id.problem_rg_1);
		problemGroup.setOnCheckedListener(this);
		signalGoodRadio =(RadioButton)findViewById(R.id.problem_signal_zan);
		networkBusyRadio =(RadioButton)findViewById(R.id.marketing_problem_network_congestion);
		signalBadRadio =(RadioButton)findViewById(R.id.problem_signal_bad);
		dropCallRadio =(RadioButton)findViewById(R.id.problem_drop_call);
		noSignalRadio =(RadioButton)findViewById(R.id.problem_no_signal);
		echoRadio =(RadioButton)findViewById(R.id.problem_signal_huiyin);
		weakSignalRadio =(RadioButton)findViewById(R.id.problem_is_weak);//无法接通
		slowNetworkRadio =(RadioButton)findViewById(R.id.problem_networkspeed_man);
		poorCallRadio =(RadioButton)findViewById(R.id.problem_call_poor);
		problemOtherRadio =(RadioButton)findViewById(R.id.problem_other);
		
		//环境选择
		environmentText =(TextView)findViewById(R.id.problem_env);
		environmentGroup =(RadioGroup)findViewById(R.id.problem_rg_env_1);
		environmentGroup.setOnCheckedListener(this);
		indoor10FloorBelowRadio =(RadioButton)findViewById(R.id.problem_env_indoor_10xia);
		indoor10FloorAboveRadio =(RadioButton)findViewById(R.id.problem_env_indoor_10shang);
		basementRadio =(RadioButton)findViewById(R.id.problem_env_basement);
		elevatorRadio =(RadioButton)findViewById(R.id.problem_env_elevator);
		subwayEnvRadio =(RadioButton)findViewById(R.id.problem_env_subway);
		outdoorRadio =(RadioButton)findViewById(R.id.problem_env_outdoor);
		mountainRadio =(RadioButton)findViewById(R.id.problem_env_mountains);
		envOtherRadio =(RadioButton)findViewById(R.id.problem_env_other);
		parkingRadio =(RadioButton)findViewById(R.id.problem_env_parking);
		undergroundShoppingRadio =(RadioButton)findViewById(R.id.problem_env_dixia_shopping);
		
		//场景选择
		sceneText =(TextView)findViewById(R.id.problem_scene);
		sceneGroup =(RadioGroup)findViewById(R.id.problem_rg_scene_1);
		sceneGroup.setOnCheckedListener(this);
		campusRadio =(RadioButton)findViewById(R.id.problem_scene_campus);
		airportRadio =(RadioButton)findViewById(R.id.problem_scene_airport);
		hospitalRadio =(RadioButton)findViewById(R.id.problem_scene_hospital);
		starHotelRadio =(RadioButton)findViewById(R.id.problem_scene_star_hotel);
		highSpeedRadio =(RadioButton)findViewById(R.id.problem_scene_high_speed);
		subwaySceneRadio =(RadioButton)findViewById(R.id.problem_scene_subway);
		bigShoppingRadio =(RadioButton)findViewById(R.id.problem_scene_big_shopping);
		scenicSpotRadio =(RadioButton)findViewById(R.id.problem_scene_4A_scenic_spots);
		sceneOtherRadio =(RadioButton)findViewById(R.id.problem_scene_other);
		residentialRadio =(RadioButton)findViewById(R.id.problem_scene_residential);
		sceneExtraRadio1 =(RadioButton)findViewById(R.id.problem_scene_extra1);
		sceneExtraRadio2 =(RadioButton)findViewById(R.id.problem_scene_extra2);
	}
	
	// 对应的RadioBtn改变，值也随着变化
	@Override
	public void onCheckedChanged2(RadioGroup group, int checkedId) {
		// Each branch clears its TextView first, so a checked id that matches no known button
		// leaves the value empty instead of keeping the previous choice.
		switch (group.getId()) {
		//业务类型
		case R.id.rg_dateType:	
			// Business type is stored as a code rather than a label. For example, checking rb_date
			// stores "2", the same code fillFormData matches against the record's data type.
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
			environmentText.setText("");
			// Environment and scene values are the trimmed visible labels of the radios, so
			// changing a label in the layout changes the value that gets uploaded.
			if (checkedId == R.id.problem_env_indoor_10xia) {
				environmentText.setText(indoor10FloorBelowRadio.getText().toString().trim());
			} else if (checkedId == R.id.problem_env_indoor_10shang) {
				environmentText.setText(indoor10FloorAboveRadio.getText().toString().trim());
			} else if (checkedId == R.id.problem_env_basement) {
				environmentText.setText(basementRadio.getText().toString().trim());
			} else if (checkedId == R.id.problem_env_elevator) {
				environmentText.setText(elevatorRadio.getText().toString().trim());
			} else if (checkedId == R.id.problem_env_subway) {
				environmentText.setText(subwayEnvRadio.getText().toString().trim());
			} else if (checkedId == R.id.problem_env_outdoor) {
				environmentText.setText(outdoorRadio.getText().toString().trim());
			} else if (checkedId == R.id.problem_env_mountains) {
				environmentText.setText(mountainRadio.getText().toString().trim());
			} else if (checkedId == R.id.problem_env_other) {
				environmentText.setText(envOtherRadio.getText().toString().trim());
			} else if (checkedId == R.id.problem_env_parking) {
				environmentText.setText(parkingRadio.getText().toString().trim());
			} else if (checkedId == R.id.problem_env_dixia_shopping) {
				environmentText.setText(undergroundShoppingRadio.getText().toString().trim());
			}
			break;
		case R.id.problem_rg_scene_1:
			sceneText.setText("");
			if (checkedId == R.id.problem_scene_campus) {
				sceneText.setText(campusRadio.getText().toString().trim());
			} else if (checkedId == R.id.problem_scene_airport) {
				sceneText.setText(airportRadio.getText().toString().trim());
			} else if (checkedId == R.id.problem_scene_hospital) {
				sceneText.setText(hospitalRadio.getText().toString().trim());
			} else if (checkedId == R.id.problem_scene_star_hotel) {
				sceneText.setText(starHotelRadio.getText().toString().trim());
			} else if (checkedId == R.id.problem_scene_high_speed) {
				sceneText.setText(highSpeedRadio.getText().toString().trim());
			} else if (checkedId == R.id.problem_scene_subway) {
				sceneText.setText(subwaySceneRadio .getText().toString().trim());
			} else if (checkedId == R.id.problem_scene_big_shopping) {
				sceneText.setText(bigShoppingRadio.getText().toString().trim());
			} else if (checkedId == R.id.problem_scene_4A_scenic_spots) {
				sceneText.setText(scenicSpotRadio.getText().toString().trim());
			} else if (checkedId == R.id.problem_scene_other) {
				sceneText.setText(sceneOtherRadio.getText().toString().trim());
			} else if (checkedId == R.id.problem_scene_residential) {
				sceneText.setText(residentialRadio.getText().toString().trim());
			} else if (checkedId == R.id.problem_scene_extra1) {
				sceneText.setText(sceneExtraRadio1.getText().toString().trim());
			} else if (checkedId == R.id.problem_scene_extra2) {
				sceneText.setText(sceneExtraRadio2.getText().toString().trim());
			}
			break;
		case R.id.problem_rg_1:
			problemTypeText.setText("");
			// Problem types are fixed Chinese strings independent of the button labels;
			// fillFormData writes two of the same strings directly when pre-filling.
			if (checkedId == R.id.problem_signal_zan) {
				problemTypeText.setText("信号不错");
			} else if (checkedId == R.id.marketing_problem_network_congestion) {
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
		}
	}

	public void fillFormData() {
		// Pre-fill path: every value comes from the passed record, and no live cell snapshot is
		// taken.
		if (complaInfo != null && !"".equals(complaInfo)) {
			callId = complaInfo.getCallId();
			// A record quality of "好" or "非常好" pre-selects the good-signal type. Any other value,
			// such as "一般" or null, selects the bad-signal type.
			if ("好".equals(complaInfo.getCallQuality()) || "非常好".equals(complaInfo.getCallQuality())) {
				problemTypeText.setText("信号不错");
				signalGoodRadio.setChecked(true);// 信号不错选中状态
			} else {
				problemTypeText.setText("信号不好");
				signalBadRadio.setChecked(true);
			}
			// The record's start time must be a numeric millisecond string; Long.parseLong throws
			// NumberFormatException otherwise.
			callTimeEdit.setText(formatTime(Long.parseLong(complaInfo.getStartTime())));
			if("1".equals(complaInfo.getComDataType())){
				callRadio.setChecked(true);
			}else if("2".equals(complaInfo.getComDataType())){
				dateRadio.setChecked(true);
			}else if("3".equals(complaInfo.getComDataType())){
				otherRadio.setChecked(true);
			}
			// dateTypeText is set directly from the record, so the stored code does not depend on
			// whether checking a radio above fires onCheckedChanged2.
			dateTypeText.setText(complaInfo.getComDataType());
			// The live cell section is hidden because the values shown would not belong to the
			// recorded call.
			xiaoquInfoLayout.setVisibility(View.GONE);
		} else {
			callTimeEdit.setText(currentTime);
			xiaoquInfoLayout.setVisibility(View.VISIBLE);
			// Fresh path: takes a snapshot of the serving cell, which the build and save methods
			// read later for a new complaint.
			cellInfo = cellInfoReader.buildIdleRadioBeanAlt(this);

			// The mode string is compared with Android TelephonyManager network type numbers. "13"
			// is LTE; "0", "1", "2" and "16" are unknown, GPRS, EDGE and GSM. Every other value
			// falls into the 3G branch.
			String network = cellInfo.getNetworkMode();
			if (("13").equals(network)) {// 4G
				lacText.setText("TAC: "+ cellInfo.getTac());
				if ("".equals(cellInfo.getPci())) {
					ciText.setText("PCI: --");
				} else {
					ciText.setText("PCI: " + cellInfo.getPci());
				}
				dBmText.setText("RSRP: " + cellInfo.getRsrp());
				// A SINR beginning with "-255" or "-225" is shown as "--". For example, "-255"
				// displays "SINR: --", while "12" displays "SINR: 12".
				if(cellInfo.getSinr().startsWith("-255")|| cellInfo.getSinr().startsWith("-225")){
					asuText.setText("SINR: --");
				}else{
					asuText.setText("SINR: " + cellInfo.getSinr());
				}
			} else if (("1").equals(network) || ("2").equals(network)
					|| ("0").equals(network) || ("16").equals(network)) {// 2g
				lacText.setText("LAC: " + cellInfo.getLac());
				ciText.setText("CI: " + cellInfo.getCi());
				dBmText.setText("RXLEV: " + cellInfo.getRxlev());
				// 2G shows only the RXLEV level, so the fourth row is hidden.
				asuText.setVisibility(View.GONE);
			} else {// 3g
				lacText.setText("LAC: " + cellInfo.getLac());
				ciText.setText("CI: " + cellInfo.getCi());
				dBmText.setText("RSCP: " + cellInfo.getRscp());
				if (cellInfo.getEcno().startsWith("-225")
						|| cellInfo.getEcno().startsWith("-255")) {
					asuText.setText("EC/IO: --");
				} else {
					asuText.setText("EC/IO: " + cellInfo.getEcno());
				}
			}
		}
		// The "item" extra is applied after the record branch and overrides it: "1" locks the form
		// to calls, "2" to data, and "0" shows the cell section again.
		if (itemType != null && !"".equals(itemType)) {
			if (itemType.equals("1")) {
				backText.setText("");
				xiaoquInfoLayout.setVisibility(View.GONE);
				// The code is written straight into dateTypeText, so validation passes even though
				// callRadio is never checked here.
				dateTypeText.setText("1");
				dateRadio.setChecked(false);
				dateRadio.setEnabled(false);
				otherRadio.setEnabled(false);
				otherRadio.setChecked(false);
				
				dateRadio.setClickable(false);
				otherRadio.setClickable(false);
				// Only dateRadio gets the empty-circle button drawable; both locked radios are
				// greyed with #B5B6B6 and made unclickable.
				Drawable drawable = getResources().getDrawable(R.drawable.icon_circle_empty1);
				dateRadio.setButtonDrawable(drawable);
				dateRadio.setTextColor(Color.parseColor("#B5B6B6"));
				otherRadio.setTextColor(Color.parseColor("#B5B6B6"));
			} else if (itemType.equals("2")) {
				backText.setText("");
				xiaoquInfoLayout.setVisibility(View.GONE);
				// Mirrors the "1" case for data: callRadio and otherRadio are unchecked, disabled
				// and greyed, and the code "2" is stored directly.
				dateTypeText.setText("2");
				callRadio.setChecked(false);
				otherRadio.setChecked(false);
				callRadio.setClickable(false);
				otherRadio.setClickable(false);
				callRadio.setEnabled(false);
				otherRadio.setEnabled(false);
				callRadio.setTextColor(Color.parseColor("#B5B6B6"));
				otherRadio.setTextColor(Color.parseColor("#B5B6B6"));
			} else if (itemType.equals("0")) {
				backText.setText("");
				xiaoquInfoLayout.setVisibility(View.VISIBLE);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lin_back:
			finish();// "返回"按钮关闭此Activity
			break;
		case R.id.text_back:
			finish();// "返回"按钮关闭此Activity
			break;
		case R.id.pro_happen_time:
			// Taps that ClickThrottle reports as rapid are ignored, so a double tap cannot open
			// two pickers.
			if (!ClickThrottle.isRapidClick()) {
				showTimePicker();
			}
			break;
		case R.id.ll_btn_map:
			if (!ClickThrottle.isRapidClick()) {
				// Passes the record, which may be null, to MapActivity. A point stored in
				// AppDateApplication.lastX/lastY is read by onResume when this activity returns to
				// the front.
				Intent intent = new Intent(NEWProblemTypeActivity.this, MapActivity.class);
				intent.putExtra("logoItem", "1");
				Bundle bundle=new Bundle();
				bundle.putSerializable("info",complaInfo);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			break;
		case R.id.pro_sbt_btn:
			if (!ClickThrottle.isRapidClick()) {
				// Throttled like the other actions, so one rapid double tap cannot start two
				// uploads.
				validateAndSubmit(callId);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with JPushInterface.onPause in onPause.
		JPushInterface.onResume(this.getApplicationContext());

		// Address priority is: a one-shot statusText, which is cleared after use; then the
		// record's address; then the record's coordinates if neither is "0.0"; then the app's
		// address; then the app's coordinates if longitude is non-zero. If none apply, the field
		// keeps its text.
		if (AppDateApplication.statusText != null && !"".equals(AppDateApplication.statusText)) {
			addressEdit.setText(AppDateApplication.statusText);
			AppDateApplication.statusText = "";
		} else {
			if (complaInfo != null && !"".equals(complaInfo)) {
				if(complaInfo.getAddress() != null && !"".equals(complaInfo.getAddress())){
					addressEdit.setText(complaInfo.getAddress());
				}else{
					if(!complaInfo.getLatitude().equals("0.0") && !complaInfo.getLongitude().equals("0.0")){
						// Longitude comes first. For example, longitude "120.5" and latitude
						// "31.2" give "120.5, 31.2".
						addressEdit.setText(complaInfo.getLongitude() + ", "+ complaInfo.getLatitude());
					}else{
						if( null != AppDateApplication.address	&& !"".equals(AppDateApplication.address))
						{
							addressEdit.setText(AppDateApplication.address);
						}else{
							if(AppDateApplication.longitude != 0.0){
								addressEdit.setText(AppDateApplication.longitude+ ", "+ AppDateApplication.latitude);
							}
						}
					}
				}
			} else {
				if (null != AppDateApplication.address	&& !"".equals(AppDateApplication.address)) {
					addressEdit.setText(AppDateApplication.address);
				} else {
					if(AppDateApplication.longitude != 0.0){
						addressEdit.setText(AppDateApplication.longitude+ ", "+ AppDateApplication.latitude);
					}
				}
			}
		}
		
		// Records that a map point was consumed here, so the block below does not overwrite it
		// with the record's coordinates.
		boolean mapPointTaken = false;
		if (itemType != null && !"".equals(itemType)) {
			if (itemType.equals("0")) {
				// Doubles are compared through their string form, so only an exact 0.0 counts as
				// no point picked.
				if(!"0.0".equals(AppDateApplication.lastY+"")&& !"0.0".equals(AppDateApplication.lastX+"")){
					mapPointTaken = true;
					longitudeText.setText(AppDateApplication.lastX+"");
					latitudeText.setText(AppDateApplication.lastY+"");
					//置空
					AppDateApplication.lastX=0.0;
					AppDateApplication.lastY=0.0;
				}else{
					longitudeText.setText(AppDateApplication.longitude+"");
					latitudeText.setText(AppDateApplication.latitude+"");
				}
			}
		}
		// Applies to every item type. For item "0" the point was already consumed above, so this
		// falls to the else branch, where mapPointTaken keeps the record from overwriting it.
		if(!"0.0".equals(AppDateApplication.lastY+"")&& !"0.0".equals(AppDateApplication.lastX+"")){
			longitudeText.setText(AppDateApplication.lastX+"");
			latitudeText.setText(AppDateApplication.lastY+"");
			//置空
			AppDateApplication.lastX=0.0;
			AppDateApplication.lastY=0.0;
		}else{
			
			// With no record and no new map point, the coordinate views keep their current text.
			if(complaInfo !=null && !mapPointTaken){
				if(!"0".equals(complaInfo.getLongitude())&& !"0".equals(complaInfo.getLatitude())){
					longitudeText.setText(complaInfo.getLongitude());
					latitudeText.setText(complaInfo.getLatitude());
				}else{
					longitudeText.setText(AppDateApplication.longitude+"");
					latitudeText.setText(AppDateApplication.latitude+"");
				}
			}
		}
	}

	private void registerGpsReceiver() {
		IntentFilter filter = new IntentFilter();
		// For example, cityName "jiangsu" gives the action
		// "jiangsuandroid.intent.action.MobileSignal.GPS.OK".
		filter.addAction(cityName+"android.intent.action.MobileSignal.GPS.OK");
		// Registered once per instance in onCreate and unregistered in onDestroy.
		registerReceiver(gpsReceiver, filter);
	}
	/**
	 * Field initializers run at construction, before onCreate, so the receiver already exists when
	 * registerGpsReceiver runs.
	 */
	private BroadcastReceiver gpsReceiver = new GpsStatusReceiver(
			NEWProblemTypeActivity.this);

	// 限制补充说明输入框的长度（中文按两个字节计），并显示剩余字数
	public class TextLengthWatcher implements TextWatcher {
		private EditText editText;
		private int maxLength;
		/**
		 * maxBytes is the limit the counting loop checks; maxLength is stored but not used in the
		 * count.
		 */
		private int maxBytes = 280;
		/**
		 * True until the first text change, which moves the cursor to the end of the existing text
		 * once.
		 */
		private boolean selectionInitialized = true;

		private TextLengthWatcher(EditText editText, int maxLength) {
			this.editText = editText;
			this.maxLength = maxLength;
			// Needs scrollView to be assigned already; initViews looks it up before creating this
			// watcher.
			scrollView.fullScroll(ScrollView.FOCUS_DOWN);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			String oldMsg = s.toString();
			// Scrolls down by 10000 pixels before each change so the field stays in view while
			// typing.
			scrollView.scrollTo(scrollView.getScrollX(), scrollView.getScrollY() + 20 * 500);
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			Editable editable = editText.getText();
			char[] c = editable.toString().toCharArray();
			if (selectionInitialized) {
				this.editText.setSelection(s.length());
				selectionInitialized = false;
			}
			int lengthCN = 0;
			for (int i = 0; i < c.length; i++) {
				// Casting to byte and back keeps only characters 0 to 127 unchanged. Those count
				// as 1 and every other character counts as 2, so "ab中" counts 4.
				if ((char) (byte) c[i] != c[i]) {
					lengthCN = lengthCN + 2;
				} else {
					lengthCN = lengthCN + 1;
				}
				// Within the budget the loop continues. The first character that pushes past it
				// cuts the text to everything before it.
				if (lengthCN <= maxBytes) {
					continue;
				}
				int selEndIndex = Selection.getSelectionEnd(editable);
				String str = editable.toString();
				String newStr = str.substring(0, i);
				// setText re-enters onTextChanged, which recounts the shorter text. The editable
				// is fetched again because setText replaces its contents.
				editText.setText(newStr);
				editable = editText.getText();
				int newLen = editable.length();
				// Clamps the old cursor position to the shortened text so setSelection cannot go
				// out of range.
				if (selEndIndex > newLen) {
					selEndIndex = editable.length();
				}
				Selection.setSelection(editable, selEndIndex);
				// After truncation lengthCN holds the overflowing count, so remainingBytes is
				// negative and this outer call shows "0".
				break;
			}
			int remainingBytes = maxBytes - lengthCN;
			// Integer division turns remaining bytes into two-byte characters. For example, 275
			// bytes used leaves 5 bytes, which shows as 2.
			remainingWords = remainingBytes / 2;
			if(remainingWords < 0){
				word_numword.setText("0");
			}else{
				word_numword.setText(String.valueOf(remainingWords));
			}
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	}

	/**
	 * 选择时间
	 */
	public void showTimePicker() {
		// The picker opens at the current time; confirmation is handled by TimePickListener.
		DateTimeDialog dateTimeDialog = new DateTimeDialog(this, System
				.currentTimeMillis());
		dateTimeDialog.setOnDialogConfirmListener(new TimePickListener(this));
		dateTimeDialog.show();
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this.getApplicationContext());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Balances the registration made in onCreate.
		unregisterReceiver(gpsReceiver);
	}

	/**
	 * 按home键后台运行
	 */
	@Override
	protected void onStop() {
		super.onStop();
		// home键后台运行
		Boolean isInBackground = isAppInBackground(this);
		// When SignalService reports the app in the background, a cityName-prefixed
		// "Backstage.Broadcast" is sent.
		if (isInBackground) {
			Intent intent = new Intent(cityName+"Backstage.Broadcast");
			sendBroadcast(intent);
		}

	}

	public boolean isAppInBackground(Context context) {
		return SignalService.isAppInBackground(context);
	}

	/**
	 * 验证并提交
	 * 
	 * @param callId
	 */
	public void validateAndSubmit(String callId) {
		String str = dateTypeText.getText().toString().trim();
		// The business type is the only required field; every other field may be empty when
		// submitting.
		if (!"".equals(str)) {
			submitComplaint();
		}else{
			Toast.makeText(NEWProblemTypeActivity.this, "请选择业务类型", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 提交信息各函数执行
	 */
	public void submitComplaint() {
		// The dialog cannot be cancelled by touch or back key, so it stays until code dismisses
		// it.
		loadingDialog = LoadingDialog2.create(this);
		loadingDialog.show();
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setCancelable(false);
		// For a new complaint this timestamp becomes the call id and also the start and end time
		// in buildComplaintBean.
		requestTimestamp = System.currentTimeMillis() + "";
		if (NetworkUtils.isNetworkAvailable(NEWProblemTypeActivity.this)) {
			// Without a city code, location requests are broadcast and the upload starts right
			// away without waiting for a reply, so cityCode may be unset in the complaint.
			if (null != AppDateApplication.cityCode) {
				uploadComplaint(requestTimestamp);
			} else{
				//去请求定位信息
				Intent intent = new Intent(cityName+"android.intent.action.mobilesignal.reqLocation");
				sendBroadcast(intent);
				Intent intent2 = new Intent(cityName+"android.intent.action.mobilesignal.signalBtnLocation");
				sendBroadcast(intent2);
				uploadComplaint(requestTimestamp);
			}
				
		} else {
			// Offline is the only case where this method dismisses the dialog.
			if (loadingDialog != null)
				loadingDialog.dismiss();
			Toast.makeText(NEWProblemTypeActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
		}
	}

	public void uploadComplaint(String callId) {
		// Basic info is a separate request with a SilentCallback; its outcome does not gate the
		// complaint upload.
		uploadBasicInfo();
		// Besides producing the JSON, this sets submitTime for the later database writes.
		String jsonString = buildComplaintBean(callId);
		String postData = null;
		try {
			// Double quotes become single quotes and a "Complaints_addInfo:" tag is prepended
			// before compression and posting as "json_gzip".
			postData = NetworkUtils.compressString("Complaints_addInfo:" + jsonString.replaceAll("\"", "'"));

		} catch (IOException e) {
			e.printStackTrace();
		}
		// The callback receives the same id used to build the complaint.
		RequestHelper.getInstance().postForm(NEWProblemTypeActivity.this,
				"json_gzip", postData,
				new ComplaintSubmitCallback(NEWProblemTypeActivity.this, callId));
	}
	
	public void uploadBasicInfo() {
		SignalCollector collector = new SignalCollector();
		// Built from the device's current state and wrapped in a one-element list for toJson2.
		BasicBean basicBean = collector.buildBasicBean(this);
		List<BasicBean> basicBeans = new ArrayList<BasicBean>();
		basicBeans.add(basicBean);
		if (basicBeans.size() > 0) {
			String json = new JsonHelper().toJson2(basicBeans);
			// Posted uncompressed as "json", with quotes swapped the same way as the complaint and
			// a "basicinfo_addBasicin:" tag.
			RequestHelper.getInstance().postForm(
					NEWProblemTypeActivity.this,
					"json",
					"basicinfo_addBasicin:" + json.replaceAll("\"", "'"),
					new SilentCallback(NEWProblemTypeActivity.this));
		}
	}

	public void showFailureDialog(final String callId) {
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.dialog_complaints_failure, null);
		TextView title = (TextView)view.findViewById(R.id.compl_title);
		TextView ts = (TextView)view.findViewById(R.id.com_dialog_content);
		title.setText("投诉失败");
		ts.setText("重新提交、保存以后提交或者取消投诉。");
		AppDateApplication.pendingCountB = 1;
		Button save = (Button) view.findViewById(R.id.com_save_data);
		Button aginsub = (Button) view.findViewById(R.id.com_agin_sub);
		Button cancle = (Button) view.findViewById(R.id.com_cancle);
		// Resubmit, save and cancel each get their own listener carrying the same callId.
		aginsub.setOnClickListener(new LocateClickListener(this, callId));
		save.setOnClickListener(new SaveClickListener(this, callId));
		cancle.setOnClickListener(new CancelClickListener(this, callId));
		// The dialog is created once and reused. If it is already showing, the view inflated on
		// this call is never attached.
		if (failureDialog == null) {
			failureDialog = new Dialog(NEWProblemTypeActivity.this, R.style.Dialog);
		}
		failureDialog.setCanceledOnTouchOutside(false);
		failureDialog.setOnKeyListener(new DialogBackKeyListener(NEWProblemTypeActivity.this));
		// Showing a dialog for a finishing activity can fail with a window token error, so it is
		// skipped then.
		if (!isFinishing()) {
			if (!failureDialog.isShowing()) {
				failureDialog.setContentView(view);
				failureDialog.show();
			}
		}
	}

	public void saveCallDetailedBean() {
		CallDetailedBean bean = new CallDetailedBean();
		// submitTime is the key, so buildComplaintBean must have run first; otherwise it is 0.
		bean.setSubTime(submitTime);
		bean.setDealState("1");
		bean.setDealTime(System.currentTimeMillis() + "");
		bean.setDealDesc("已提交");
		
		// A row is inserted only if none exists with state "1" for this submitTime, so repeated
		// calls for one submission add a single row.
		List<CallDetailedBean> oldBeans = dbHelper.queryFinishedCallDetailed(submitTime, "1");
		if(oldBeans.size() == 0){
			dbHelper.insertCallDetailed(bean);
		}
	}

	/**
	 * Which branch runs depends on the callId field, not the parameter. A record-backed complaint
	 * copies values from complaInfo, while a new one uses the parameter id and the cellInfo
	 * snapshot.
	 */
	public void saveComplaint(String callId) {
		ComplaInfoBean complaInfoBean = new ComplaInfoBean();
		if (this.callId != null && !"".equals(this.callId)) {
			idleRadioBeans = dbHelper.getRadioInfoByCallId(this.callId);
			complaInfoBean.setCallId(this.callId);
			
			if (complaInfo != null && !"".equals(complaInfo)) {
				complaInfoBean.setStartTime(complaInfo.getStartTime());
				complaInfoBean.setEndTime(complaInfo.getEndTime());
				complaInfoBean.setDuration(complaInfo.getDuration());
				complaInfoBean.setCallQuality(complaInfo.getCallQuality());
				complaInfoBean.setAdvice(complaInfo.getAdvice());
				complaInfoBean.setRsrpNum(complaInfo.getRsrpNum());
				complaInfoBean.setSinrNum(complaInfo.getSinrNum());
				complaInfoBean.setRscpNum(complaInfo.getRscpNum());
				complaInfoBean.setEcioNum(complaInfo.getEcioNum());
				complaInfoBean.setRxlevNum(complaInfo.getRxlevNum());
				complaInfoBean.setCallScore(complaInfo.getCallScore());
				// An empty city code in the record falls back to the app-wide cityCode.
				if("".equals(complaInfo.getCityCode())){
					complaInfoBean.setCityCode(AppDateApplication.cityCode);
				}else{
					complaInfoBean.setCityCode(complaInfo.getCityCode());
				}
			}
		} else {
			idleRadioBeans = dbHelper.getRadioInfoByCallId(callId);
			complaInfoBean.setCallId(callId);
			complaInfoBean.setStartTime(callId);// 使用时戳作为id
			complaInfoBean.setEndTime(callId);
			complaInfoBean.setRscpNum("");
			complaInfoBean.setEcioNum("");
			complaInfoBean.setRxlevNum("");
			complaInfoBean.setDataInfo("1");
			complaInfoBean.setRemark("1");
			
			//根据网络类型将具体某一制式的网络信息上传到相应的字段
			String network = cellInfo.getNetworkMode();
			if (("13").equals(network)) {// 4G
				complaInfoBean.setLtelac(cellInfo.getTac());// TAC
				complaInfoBean.setLteci(cellInfo.getPci());// pci
				complaInfoBean.setAvgrsrp(cellInfo.getRsrp());// RSRP
				if(cellInfo.getSinr().startsWith("-255")||cellInfo.getSinr().startsWith("-225")){
					complaInfoBean.setAvgsinr("");// SINR
				}else{
					complaInfoBean.setAvgsinr(cellInfo.getSinr());// SINR
				}
				complaInfoBean.setNeworkmode("4G");
			} else if (("1").equals(network) || ("2").equals(network)
					|| ("0").equals(network) || ("16").equals(network)) {// 2g
				complaInfoBean.setGsmlac(cellInfo.getLac());// LAC
				complaInfoBean.setGsmci(cellInfo.getCi());// CI
				complaInfoBean.setAvgrxlev(cellInfo.getRxlev());// RXLEV
				complaInfoBean.setNeworkmode("2G");
			} else {// 3g
				complaInfoBean.setWcdmalac(cellInfo.getLac());// LAC
				complaInfoBean.setWcdmaci(cellInfo.getCi());// CI
				complaInfoBean.setAvgrscp(cellInfo.getRscp());// RSCP
				
				//ECIO取值为-225或者-255无效值的时候不要上传
				if(cellInfo.getEcno().startsWith("-225")||cellInfo.getEcno().startsWith("-255")){
					complaInfoBean.setAvgecno("");// EC/IO
				}else{
					complaInfoBean.setAvgecno(cellInfo.getEcno());// EC/IO
				}
				complaInfoBean.setNeworkmode("3G");
			}
			complaInfoBean.setComDataType(dateTypeText.getText().toString().trim());
			complaInfoBean.setCallScore(cellInfo.getSignalScore());

			String quality = null;
			// Score bands are: below 30 "很差", 30 to 59 "一般", 60 to 79 "好", 80 to 100 "非常好". For
			// example, "72" gives "好" with advice "无". A non-integer score throws
			// NumberFormatException.
			if (Integer.parseInt(cellInfo.getSignalScore()) < 30) {
				quality = "很差";
			} else if (Integer.parseInt(cellInfo.getSignalScore()) >= 30
					&& Integer.parseInt(cellInfo.getSignalScore()) < 60) {
				quality = "一般";
			} else if (Integer.parseInt(cellInfo.getSignalScore()) >= 60
					&& Integer.parseInt(cellInfo.getSignalScore()) < 80) {
				quality = "好";
			} else if (Integer.parseInt(cellInfo.getSignalScore()) >= 80
					&& Integer.parseInt(cellInfo.getSignalScore()) <= 100) {
				quality = "非常好";
			}
			complaInfoBean.setCallQuality(quality);
			if (quality.equals("很差")) {
				complaInfoBean.setAdvice("建议投诉");
			} else if (quality.equals("非常好") || quality.equals("好") || quality.equals("一般")) {
				complaInfoBean.setAdvice("无");
			}
		}
		// The call time text must match the yyyy/MM/dd HH:mm pattern that parseTime expects.
		complaInfoBean.setUserCallTime(parseTime(callTimeEdit.getText().toString()));
		complaInfoBean.setSubTime(submitTime);
		String address=addressEdit.getText().toString().trim();
		// Single quotes are doubled, so "O'Hare" is stored as "O''Hare".
		if(address.contains("'")){
			complaInfoBean.setAddress(address.replace("'", "''"));
		}else{
			complaInfoBean.setAddress(addressEdit.getText().toString().trim());
		}
		
		complaInfoBean.setImei(telephonyManager.getDeviceId());
		complaInfoBean.setImsi(telephonyManager.getSubscriberId());
		complaInfoBean.setMsisdn(configPrefs.getString("phone", ""));
		complaInfoBean.setProblemType(problemTypeText.getText().toString().trim());//问题详情 
		complaInfoBean.setEnvironment(environmentText.getText().toString().trim());
		complaInfoBean.setSimpleDesc(supplementEdit.getText().toString().trim());
		complaInfoBean.setSceneInfo(sceneText.getText().toString().trim());
		// Submitted records get proStatus "2" and complaintStatus "3"; drafts get "0" and "2".
		complaInfoBean.setProStatus("2");
		// comStatus is "1" when nearby-cell rows exist for this id and "0" otherwise; both
		// branches above assign idleRadioBeans.
		if(idleRadioBeans.size()>0){
			complaInfoBean.setComStatus("1");
		}else{
			complaInfoBean.setComStatus("0");//本次投诉所包含的附近小区信息,表示无信息
		}
		complaInfoBean.setLongitude(longitudeText.getText().toString().trim());//经度 
		complaInfoBean.setLatitude(latitudeText.getText().toString().trim());//纬度 
		complaInfoBean.setComplaintStatus("3");
		// A record-backed complaint updates its row. A new one deletes any rows with the same id
		// first, so a retry does not leave duplicates.
		if (complaInfo != null && !"".equals(complaInfo)) {
			dbHelper.updateComplaint(complaInfoBean);
		} else {
			// 已有同一callId的记录时先删除
			List<ComplaInfoBean> complaInfos = dbHelper.queryIdsByCallId(callId);
			if(complaInfos!=null && complaInfos.size()>0){
				dbHelper.deleteByCallId(callId);
			}
			dbHelper.insertComplaint(complaInfoBean);
		}
	}

	/**
	 * 保存草稿
	 * 
	 * @param callId
	 */
	public void saveComplaintDraft(String callId) {
		// Same structure as saveComplaint, with differences: RSRP and SINR counts are not copied,
		// the business type is set only for new complaints, and dealState "1" is added.
		ComplaInfoBean complaInfoBean = new ComplaInfoBean();
		if (this.callId != null && !"".equals(this.callId)) {
			idleRadioBeans = dbHelper.getRadioInfoByCallId(this.callId);
			complaInfoBean.setCallId(this.callId);
			
			if (complaInfo != null && !"".equals(complaInfo)) {
				complaInfoBean.setEndTime(complaInfo.getEndTime());
				complaInfoBean.setStartTime(complaInfo.getStartTime());
				complaInfoBean.setDuration(complaInfo.getDuration());
				complaInfoBean.setCallQuality(complaInfo.getCallQuality());
				complaInfoBean.setAdvice(complaInfo.getAdvice());
				complaInfoBean.setRscpNum(complaInfo.getRscpNum());
				complaInfoBean.setEcioNum(complaInfo.getEcioNum());
				complaInfoBean.setRxlevNum(complaInfo.getRxlevNum());
				complaInfoBean.setCallScore(complaInfo.getCallScore());
				if("".equals(complaInfo.getCityCode())){
					complaInfoBean.setCityCode(AppDateApplication.cityCode);
				}else{
					complaInfoBean.setCityCode(complaInfo.getCityCode());
				}
			}
		} 
		else {
			idleRadioBeans = dbHelper.getRadioInfoByCallId(callId);
			complaInfoBean.setCallId(callId);
			complaInfoBean.setStartTime(callId);// 使用时戳作为id
			complaInfoBean.setEndTime(callId);
			complaInfoBean.setRscpNum("");
			complaInfoBean.setEcioNum("");
			complaInfoBean.setRxlevNum("");
			complaInfoBean.setComDataType(dateTypeText.getText().toString().trim());
			complaInfoBean.setDataInfo("1");
			complaInfoBean.setRemark("1");
			//根据网络类型将具体某一制式的网络信息上传到相应的字段
			String network = cellInfo.getNetworkMode();
			// Same system mapping as saveComplaint: LTE fills the lte fields, the 2G codes fill
			// the gsm fields, and everything else fills the wcdma fields.
			if (("13").equals(network)) {// 4G
				complaInfoBean.setLtelac(cellInfo.getTac());// TAC
				complaInfoBean.setLteci(cellInfo.getPci());// pci
				complaInfoBean.setAvgrsrp(cellInfo.getRsrp());// RSRP
				if(cellInfo.getSinr().startsWith("-255")||cellInfo.getSinr().startsWith("-225")){
					complaInfoBean.setAvgsinr("");// SINR
				}else{
					complaInfoBean.setAvgsinr(cellInfo.getSinr());// SINR
				}
				complaInfoBean.setNeworkmode("4G");
			} else if (("1").equals(network) || ("2").equals(network)
					|| ("0").equals(network) || ("16").equals(network)) {// 2g
				complaInfoBean.setGsmlac(cellInfo.getLac());// LAC
				complaInfoBean.setGsmci(cellInfo.getCi());// CI
				complaInfoBean.setAvgrxlev(cellInfo.getRxlev());// RXLEV
				complaInfoBean.setNeworkmode("2G");
			} else {// 3g
				complaInfoBean.setWcdmalac(cellInfo.getLac());// LAC
				complaInfoBean.setWcdmaci(cellInfo.getCi());// CI
				complaInfoBean.setAvgrscp(cellInfo.getRscp());// RSCP
				
				//ECIO取值为-225或者-255无效值的时候不要上传
				if(cellInfo.getEcno().startsWith("-225")||cellInfo.getEcno().startsWith("-255")){
					complaInfoBean.setAvgecno("");// EC/IO
				}else{
					complaInfoBean.setAvgecno(cellInfo.getEcno());// EC/IO
				}
				complaInfoBean.setNeworkmode("3G");
			}
			complaInfoBean.setCallScore(cellInfo.getSignalScore());
			
			String quality = null;
			// Same score bands as saveComplaint, so a draft and a submission of the same snapshot
			// get the same quality and advice.
			if (Integer.parseInt(cellInfo.getSignalScore()) < 30) {
				quality = "很差";
			} else if (Integer.parseInt(cellInfo.getSignalScore()) >= 30
					&& Integer.parseInt(cellInfo.getSignalScore()) < 60) {
				quality = "一般";
			} else if (Integer.parseInt(cellInfo.getSignalScore()) >= 60
					&& Integer.parseInt(cellInfo.getSignalScore()) < 80) {
				quality = "好";
			} else if (Integer.parseInt(cellInfo.getSignalScore()) >= 80
					&& Integer.parseInt(cellInfo.getSignalScore()) <= 100) {
				quality = "非常好";
			}
			complaInfoBean.setCallQuality(quality);
			if (quality.equals("很差")) {
				complaInfoBean.setAdvice("建议投诉");
			} else if (quality.equals("非常好") || quality.equals("好") || quality.equals("一般")) {
				complaInfoBean.setAdvice("无");
			}
		}
		complaInfoBean.setUserCallTime(parseTime(callTimeEdit.getText().toString()));
		complaInfoBean.setSubTime(submitTime);
		String address=addressEdit.getText().toString().trim();
		if(address.contains("'")){
			complaInfoBean.setAddress(address.replace("'", "''"));
		}else{
			complaInfoBean.setAddress(addressEdit.getText().toString().trim());
		}
		complaInfoBean.setSceneInfo(sceneText.getText().toString().trim());
		complaInfoBean.setProblemType(problemTypeText.getText().toString().trim());//问题详情 
		complaInfoBean.setEnvironment(environmentText.getText().toString().trim());
		complaInfoBean.setSimpleDesc(supplementEdit.getText().toString().trim());
		complaInfoBean.setProStatus("0");
		complaInfoBean.setImei(telephonyManager.getDeviceId());
		complaInfoBean.setImsi(telephonyManager.getSubscriberId());
		complaInfoBean.setMsisdn(configPrefs.getString("phone", ""));
		
		if(idleRadioBeans.size()>0){
			complaInfoBean.setComStatus("1");
		}else{
			complaInfoBean.setComStatus("0");//本次投诉所包含的附近小区信息,表示无信息
		}
		complaInfoBean.setLongitude(longitudeText.getText().toString().trim());//经度 
		complaInfoBean.setLatitude(latitudeText.getText().toString().trim());//纬度 
		// complaintStatus "2" together with proStatus "0" marks the row as a saved draft rather
		// than a submission.
		complaInfoBean.setComplaintStatus("2");
		complaInfoBean.setDealState("1");
		if (complaInfo != null && !"".equals(complaInfo)) {
			dbHelper.updateComplaint(complaInfoBean);
		} else {
			// 已有同一callId的记录时先删除
			List<ComplaInfoBean> complaInfos = dbHelper.queryIdsByCallId(callId);
			if(complaInfos!=null && complaInfos.size()>0){
				dbHelper.deleteByCallId(callId);
			}
			dbHelper.insertComplaint(complaInfoBean);
		}
	}

	/**
	 * 将JavaBean信息拼接成Json格式字符串
	 */
	public String buildComplaintBean(String id) {
		ComplaInfoBean complaInfoBean = new ComplaInfoBean();
		// Set here so the saves and the processing row that follow share this submission time.
		submitTime = System.currentTimeMillis();
		complaInfoBean.setUserCallTime(parseTime(callTimeEdit.getText().toString()));
		complaInfoBean.setSubTime(submitTime);			
		String address=addressEdit.getText().toString().trim();
		if(address.contains("'")){
			complaInfoBean.setAddress(address.replace("'", "''"));
		}else{
			complaInfoBean.setAddress(addressEdit.getText().toString().trim());
		}
		
		// An empty address is replaced by the coordinates with latitude first. For example,
		// latitude "31.2" and longitude "120.5" give "31.2, 120.5".
		if("".equals(addressEdit.getText().toString().trim())){
			complaInfoBean.setAddress(latitudeText.getText().toString().trim()+", "+longitudeText.getText().toString().trim());
		}
		
		complaInfoBean.setProblemType(problemTypeText.getText().toString().trim());//问题详情 
		complaInfoBean.setEnvironment(environmentText.getText().toString().trim());
		complaInfoBean.setSimpleDesc(supplementEdit.getText().toString().trim());
		complaInfoBean.setSceneInfo(sceneText.getText().toString().trim());
		complaInfoBean.setComDataType(dateTypeText.getText().toString().trim());
		complaInfoBean.setImei(telephonyManager.getDeviceId());
		complaInfoBean.setImsi(telephonyManager.getSubscriberId());
		complaInfoBean.setMsisdn(configPrefs.getString("phone", ""));
		// 当前详情
		if (callId != null && !"".equals(callId)) {
			idleRadioBeans = dbHelper.getRadioInfoByCallId(callId);
			complaInfoBean.setCallId(callId);
			// 将complaInfo中的信息拷贝到complaInfoBean
			if (complaInfo != null && !"".equals(complaInfo)) {
				complaInfoBean.setStartTime(complaInfo.getStartTime());
				complaInfoBean.setEndTime(complaInfo.getEndTime());
				complaInfoBean.setDuration(complaInfo.getDuration());
				complaInfoBean.setCallQuality(complaInfo.getCallQuality());
				// The record's data type is used only when the form has none selected.
				if ("".equals(dateTypeText.getText().toString().trim())) {
					complaInfoBean.setComDataType(complaInfo.getComDataType());
				}
				complaInfoBean.setRsrpNum(complaInfo.getRsrpNum());
				complaInfoBean.setSinrNum(complaInfo.getSinrNum());
				complaInfoBean.setRscpNum(complaInfo.getRscpNum());
				complaInfoBean.setEcioNum(complaInfo.getEcioNum());
				complaInfoBean.setRxlevNum(complaInfo.getRxlevNum());
				complaInfoBean.setCallStandard(complaInfo.getCallStandard());
				complaInfoBean.setCallScore(complaInfo.getCallScore());
				complaInfoBean.setInOutBoundNumber(complaInfo.getInOutBoundNumber());
				complaInfoBean.setTrafficPeak(complaInfo.getTrafficPeak());
				complaInfoBean.setTrafficMin(complaInfo.getTrafficMin());
				complaInfoBean.setTrafficAvg(complaInfo.getTrafficAvg());
				complaInfoBean.setTrafficSum(complaInfo.getTrafficSum());
				complaInfoBean.setTrafficCycle(complaInfo.getTrafficCycle());
				complaInfoBean.setAvgrsrp(complaInfo.getAvgrsrp());
				complaInfoBean.setAvgsinr(complaInfo.getAvgsinr());
				complaInfoBean.setAvgrscp(complaInfo.getAvgrscp());
				complaInfoBean.setAvgecno(complaInfo.getAvgecno());
				complaInfoBean.setAvgrxlev(complaInfo.getAvgrxlev());
				complaInfoBean.setRemark(complaInfo.getRemark());
				if("".equals(complaInfo.getCityCode())){
					complaInfoBean.setCityCode(AppDateApplication.cityCode);
				}else{
					complaInfoBean.setCityCode(complaInfo.getCityCode());
				}
				complaInfoBean.setLtelac(complaInfo.getLtelac());
				complaInfoBean.setLteci(complaInfo.getLteci());
				complaInfoBean.setWcdmalac(complaInfo.getWcdmalac());
				complaInfoBean.setWcdmaci(complaInfo.getWcdmaci());
				complaInfoBean.setGsmlac(complaInfo.getGsmlac());// LAC
				complaInfoBean.setGsmci(complaInfo.getGsmci());// CI
				complaInfoBean.setNeworkmode(complaInfo.getNeworkmode());
			}
		} else {
			// 当前详情
			idleRadioBeans = dbHelper.getRadioInfoByCallId(id);
			complaInfoBean.setCallId(id);
			complaInfoBean.setStartTime(id);// 使用时戳作为id
			// This is null if no location has resolved a city yet.
			complaInfoBean.setCityCode(AppDateApplication.cityCode);
			complaInfoBean.setEndTime(id);

			complaInfoBean.setRsrpNum("");
			complaInfoBean.setSinrNum("");
			complaInfoBean.setRscpNum("");
			complaInfoBean.setEcioNum("");
			complaInfoBean.setRxlevNum("");
			complaInfoBean.setCallStandard("");
			complaInfoBean.setRemark("1");
			//根据网络类型将具体某一制式的网络信息上传到相应的字段
			String network = cellInfo.getNetworkMode();
			
			if (("13").equals(network)) {// 4G
				complaInfoBean.setLtelac(cellInfo.getTac());// TAC
				complaInfoBean.setLteci(cellInfo.getPci());// pci
				complaInfoBean.setAvgrsrp(cellInfo.getRsrp());// rsrp
				if(cellInfo.getSinr().startsWith("-255")||cellInfo.getSinr().startsWith("-225")){
					complaInfoBean.setAvgsinr("");
				}else{
					complaInfoBean.setAvgsinr(cellInfo.getSinr());// sinr
				}
				// The other two systems' fields get empty strings rather than staying unset.
				complaInfoBean.setWcdmalac("");
				complaInfoBean.setWcdmaci("");
				complaInfoBean.setGsmlac("");
				complaInfoBean.setGsmci("");
				complaInfoBean.setAvgrscp("");
				complaInfoBean.setAvgecno("");
				complaInfoBean.setAvgrxlev("");
				complaInfoBean.setNeworkmode("4G");
			} else if (("1").equals(network) || ("2").equals(network)
					|| ("0").equals(network) || ("16").equals(network)) {// 2g
				complaInfoBean.setGsmlac(cellInfo.getLac());// LAC
				complaInfoBean.setGsmci(cellInfo.getCi());// CI
				complaInfoBean.setAvgrxlev(cellInfo.getRxlev());// RXLEV
				complaInfoBean.setWcdmalac("");
				complaInfoBean.setWcdmaci("");
				complaInfoBean.setLtelac("");
				complaInfoBean.setLteci("");
				complaInfoBean.setAvgrscp("");
				complaInfoBean.setAvgecno("");
				complaInfoBean.setAvgrsrp("");
				complaInfoBean.setAvgsinr("");
				complaInfoBean.setNeworkmode("2G");
			} else {// 3g
				complaInfoBean.setWcdmalac(cellInfo.getLac());// LAC
				complaInfoBean.setWcdmaci(cellInfo.getCi());// CI
				complaInfoBean.setAvgrscp(cellInfo.getRscp());// RSCP
				
				//ECIO取值为-225或者-255无效值的时候不要上传
				if(cellInfo.getEcno().startsWith("-225")||cellInfo.getEcno().startsWith("-255")){
					complaInfoBean.setAvgecno("");// EC/IO
				}else{
					complaInfoBean.setAvgecno(cellInfo.getEcno());// EC/IO
				}
				complaInfoBean.setGsmlac("");
				complaInfoBean.setGsmci("");
				complaInfoBean.setLtelac("");
				complaInfoBean.setLteci("");
				complaInfoBean.setAvgrxlev("");
				complaInfoBean.setAvgrsrp("");
				complaInfoBean.setAvgsinr("");
				complaInfoBean.setNeworkmode("3G");
			}
			String score = cellInfo.getSignalScore();
			complaInfoBean.setCallScore(score);
			
			String quality = null;
			// Same score bands as the save methods: below 30 advises a complaint, and up to 100
			// gives "无".
			if (Integer.parseInt(score) < 30) {
				quality = "很差";
			} else if (Integer.parseInt(score) >= 30
					&& Integer.parseInt(score) < 60) {
				quality = "一般";
			} else if (Integer.parseInt(score) >= 60
					&& Integer.parseInt(score) < 80) {
				quality = "好";
			} else if (Integer.parseInt(score) >= 80
					&& Integer.parseInt(score) <= 100) {
				quality = "非常好";
			}
			complaInfoBean.setCallQuality(quality);
			if (quality.equals("很差")) {
				complaInfoBean.setAdvice("建议投诉");
			} else if (quality.equals("非常好") || quality.equals("好") || quality.equals("一般")) {
				complaInfoBean.setAdvice("无");
			}
			
		}

		complaInfoBean.setApp_version(appVersion);
		complaInfoBean.setOs_type("Android");
		complaInfoBean.setOs_version(android.os.Build.VERSION.RELEASE);
		complaInfoBean.setLongitude(longitudeText.getText().toString().trim());//经度 
		complaInfoBean.setLatitude(latitudeText.getText().toString().trim());//纬度 
		// The nested cell list is serialized too; its field names are among those shortened in
		// encodeComplaintJson.
		complaInfoBean.setIdleRadioBeans(idleRadioBeans);
		if(idleRadioBeans.size()>0){
			complaInfoBean.setComStatus("1");//本次投诉所包含的附近小区信息,表示有信息
		}else{
			complaInfoBean.setComStatus("0");//本次投诉所包含的附近小区信息,表示无信息
		}
		// 查询运营商
		String operator = AppDateApplication.getOperatorName(NEWProblemTypeActivity.this);
		if ("中国移动".equals(operator)) {
			complaInfoBean.setDataVendor("1");
		} else if ("中国联通".equals(operator)) {
			complaInfoBean.setDataVendor("2");
		} else if ("中国电信".equals(operator)) {
			complaInfoBean.setDataVendor("3");
		}

		return encodeComplaintJson(complaInfoBean);
	}

	// 将Json中的字段名替换为接口使用的短字段名
	public String encodeComplaintJson(ComplaInfoBean complaInfoBean) {
		String user = new JsonHelper().toJson2(complaInfoBean);
		System.out.println("ccc==:"+user);
		// Each replace is a plain substring swap over the field names of the JSON text (string
		// values are set aside first), so a name that contains
		// a shorter one must be swapped first. For example, "avgrsrp" becomes "agr92" before
		// "rsrp" becomes "r46", and "lteci" becomes "lte17" before "ci" becomes "c17". Moving a
		// short name above a longer one that contains it changes the longer key.
		List<String> values = new ArrayList<String>();
		// The values list ties this call to the final one: values are pulled out here and restored
		// there, so key renaming never alters text such as an address containing "ci".
		String userStr=JsonHelper.swapJsonValues(user, values, false)
				.replace("comStatus", "cs52")
				.replace("callId", "cai2")
				.replace("subTime", "st3")
				.replace("address", "a4")
				.replace("problemType", "pt5")
				.replace("simpleDesc", "sd6")
				.replace("imei", "i7")
				.replace("imsi", "i8")
				.replace("msisdn", "m9")
				.replace("comDataType", "dt76")
				.replace("callScore", "cs91")
				.replace("ltelac", "lte16")
				.replace("lteci", "lte17")
				.replace("wcdmalac", "wcdma16")
				.replace("wcdmaci", "wcdma17")
				.replace("gsmlac", "gsm16")
				.replace("gsmci", "gsm17")
				.replace("sceneInfo", "si98")
				.replace("neworkmode", "nm100")
				.replace("dataVendor", "dv97")
				.replace("avgrsrp", "agr92")
				.replace("avgsinr", "ags93")
				.replace("avgrscp", "agr94")
				.replace("avgecno", "age95")
				.replace("avgrxlev", "agr96")
				.replace("remark", "cm101")
				.replace("inOutBoundNumber", "ibn75")
				.replace("trafficPeak", "tp77")
				.replace("trafficMin", "tm78")
				.replace("trafficAvg", "ta79")
				.replace("trafficSum", "ts80")
				.replace("trafficCycle", "tc81")
				.replace("dealState", "ds69")
				.replace("cityCode", "cc70")
				.replace("tac", "t42")
				.replace("pci", "p45")
				.replace("duration", "d60")
				.replace("callQuality", "cq61")
				.replace("endTime", "et62")
				.replace("environment", "e63")
				.replace("remark", "r64")
				.replace("startTime", "st66")
				.replace("rxlevNum", "rs53")
				.replace("rxqualNum", "rs54")
				.replace("rscpNum", "rs55")
				.replace("ecioNum", "es56")
				.replace("rsrpNum", "rs57")
				.replace("sinrNum", "ss58")
				.replace("userCallTime", "uct51")
				.replace("idleRadioBeans", "ia10")
				
				.replace("reportTime", "rt12")
				.replace("collectTime", "ct13")
				.replace("mcc", "m14")
				.replace("mnc", "m15")
				.replace("lac", "l16")
				.replace("ci", "c17")
				.replace("dlFrequency", "df18")
				.replace("networkMode", "nm21")
				.replace("phoneState", "ps22")
				.replace("longitude", "l23")
				.replace("latitude", "l24")
				.replace("rssi", "r27")
				.replace("timeZone", "tz28")
				.replace("psc", "p29")
				.replace("isValidRadio", "ir30")
				.replace("isValidLocation", "il31")
				.replace("scramblingCode", "sc32")
				.replace("rscp", "r19")
				.replace("ecno", "e20")
				.replace("ul", "ul")
				.replace("dl", "dl")
				.replace("bcch", "b37")
				.replace("bsic", "b38")
				.replace("rxlev", "r39")
				.replace("rxqual", "r40")
				.replace("bler", "b41")
				.replace("rsrp", "r46")
				.replace("sinr", "s47")
				.replace("enodeBid", "eb48")
				.replace("lteCi", "lc49")
				.replace("cellId", "cfi50")
				
				.replace("callStandard", "cs74")
				.replace("os_version", "ov25")
				.replace("app_version", "av26")
				.replace("os_type", "ot27")
				.replace("trafficSpeed", "ts51")
				.replace("trafficModel", "tm52")
				.replace("dataType", "dt53")
				.replace("bid", "b54")
				.replace("nid", "n55")
				.replace("sid", "s56")
				.replace("cdmaDbm", "cd57")
				.replace("cdmaEcno", "ce58")
				.replace("evdoDbm", "ed59")
				.replace("evdoEcno", "ee60")
				.replace("evdoSnr", "es61")
				.replace("dataOperator", "do62")
				.replace("signalScore", "ss63");
		// Must be the last step and must use the same list, putting the original values back into
		// the renamed JSON.
		userStr = JsonHelper.swapJsonValues(userStr, values, true);
		System.out.println("ccc==1=:"+userStr);
		return userStr;
	}

	// 格式化时间显示格式
	public String formatTime(Long time) {
		// A new formatter is made per call. The pattern matches parseTime, so times round-trip at
		// minute precision: seconds are dropped.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
		return sdf.format(time);
	}

	// 日期转long型
	public long parseTime(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
		Date date = null;
		try {
			// The text must match the yyyy/MM/dd HH:mm pattern; on a ParseException the trace is
			// printed and date stays null.
			date = sdf.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return date.getTime();
	}

	/**
	 * 更新投诉总次数
	 */
	public void updateRecord(String complainNum) {
		// The key is the day of the stored online start time, falling back to now. Counts are
		// added as longs, so "3" plus "1" is stored as "4".
		long appStartTime = configPrefs.getLong("onlineStartTime", System.currentTimeMillis());
		RecordBean bean = dbHelper.queryFirstRecordByRi(formatDay(appStartTime+""));
		if (bean != null) {
			long oldComplainNum = Long.parseLong(bean.getComplainNum());
			long subComplainNum = Long.parseLong(complainNum);
			long newComplainNum = oldComplainNum + subComplainNum;
			dbHelper.updateComplainNum(bean, newComplainNum+"");
		} else {   // 当天还没有记录
			// Creates the first record for that day. The week key is the four-digit year followed
			// by the unpadded week number, and the month key is yyyyMM.
			saveRecord(complainNum, appStartTime+"", "0", formatDay(appStartTime+""),  formatYear(appStartTime+"")+weekOfYear(appStartTime)+"", formatYearMonth(appStartTime+""));
		}
	}

	public void saveRecord(String complainNum, String time, String timeLength, String statRi, String statZhou, String statYue ) {
		RecordBean bean = new RecordBean();
		bean.setComplainNum(complainNum);
		bean.setTime(time);
		bean.setTimeLength(timeLength);
		bean.setStatRi(statRi);
		bean.setStatZhou(statZhou);
		bean.setStatYue(statYue);
		dbHelper.insertRecord(bean);
	}

	/**
	 * 更新投诉详情次数
	 * 
	 * @param complainNum
	 */
	public void updateRecordItem(String complainNum) {
		String phonenum = configPrefs.getString("phone", "");
		long appStartTime = configPrefs.getLong("onlineStartTime", System.currentTimeMillis());
		// The run id is the start time string followed directly by the stored phone string.
		RecordItemBean bean = dbHelper.queryFirstRecordItemByAppRunId(appStartTime+phonenum);
		if (bean != null) {
			long oldComplainNum = Long.parseLong(bean.getComplainNum());
			long subComplainNum= Long.parseLong(complainNum);
			long newComplainNum = oldComplainNum + subComplainNum;
			// Adds to the run's count and stamps the current time as its latest update.
			dbHelper.updateItemComplainNumByAppRunId(bean, newComplainNum+"", System.currentTimeMillis()+"");
		} else {
			// Creates the first row for this run, with the current time as both exit time and
			// latest update.
			saveRecordItem(appStartTime+phonenum, complainNum, appStartTime+"", System.currentTimeMillis()+"", formatDay(appStartTime+""));
		}
	}

	public void saveRecordItem(String appRunId, String complainNum, String statTime, String exitTime, String statRi) {
		RecordItemBean bean = new RecordItemBean();
		bean.setAppRunId(appRunId);
		bean.setComplainNum(complainNum);
		bean.setStartTime(statTime);
		bean.setEndTime(exitTime);
		bean.setStatRi(statRi);
		dbHelper.insertRecordItem(bean);
	}

	public int weekOfYear(long time) {
		Calendar calendar = Calendar.getInstance();
		// 设置每周的第一天为星期一
		calendar.setFirstDayOfWeek(Calendar.MONDAY);
		calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		// 设置一年中第一周的最少天数为7天
		calendar.setMinimalDaysInFirstWeek(7);
		calendar.setTime(new Date(time));
		int weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR);
		System.out.println(weekOfYear);
		return weekOfYear;
	}

	// 格式化时间显示格式,日
	public String formatDay(String time) {
		// yyyyMMdd in the default time zone, used as the daily key for both record tables.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		return sdf.format(new Date(Long.valueOf(time)));
	}

	// 格式化时间显示格式,年
	public String formatYear(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		return sdf.format(new Date(Long.valueOf(time)));
	}

	// 格式化时间显示格式,年月
	public String formatYearMonth(String time) {
		// Produces the month key, yyyyMM, used in saveRecord's monthly field.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
		return sdf.format(new Date(Long.valueOf(time)));
	}
}
