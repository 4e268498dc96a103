/*
 * Shows a feedback form and sends its text and contact entry as compressed form data. onCreate
 * loads the support email and phone from the "parameter" preferences, binds the views and attaches
 * listener objects that are given this activity. submitFeedback stores a fresh basic-info record
 * and broadcasts a timer action. Then, if a network is available and the feedback text is not
 * blank, it calls uploadFeedback. uploadFeedback gets JSON from buildFeedbackJson (which calls
 * toJson), prefixes it, compresses it and posts it with a callback object.
 */
package com.example.MobileSignal.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.example.MobileSignal.bean.AdviceBean;
import com.example.MobileSignal.bean.BasicBean;
import com.example.MobileSignal.biz.JsonHelper;
import com.example.MobileSignal.biz.NetworkUtils;
import com.example.MobileSignal.biz.RequestHelper;
import com.example.MobileSignal.biz.SignalCollector;
import com.example.MobileSignal.database.ComplaintDao;
import com.example.MobileSignal.fujian.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 问题反馈
 * 
 */
public class Problem_Feedback_Activity extends Activity {

	/**
	 * Stays null if the package lookup in onCreate throws; buildFeedbackJson sends it as the app
	 * version.
	 */
	String appVersion;

	SharedPreferences configPrefs;

	SharedPreferences parameterPrefs;
	SharedPreferences.Editor paraEditor;

	Button backButton;
	EditText feedbackEdit;
	EditText contactEdit;

	TextView countView;
	TextView titleCountView;
	LinearLayout linearBtn;

	TextView emailView;
	TextView phoneCallView;
	Button submitButton;
	LoadingDialog progressDialog;

	String feedbackTel;
	String feedbackEmail;
	/**
	 * Both watchers are built at field initialization with this activity, but they are only
	 * attached to the edit boxes in onCreate.
	 */
	TextWatcher feedbackWatcher = new ProblemContentWatcher(this);
	TextWatcher contactWatcher = new ProblemTitleWatcher(this);

	TelephonyManager telephonyManager;

	String provinceName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_advice);
		configPrefs = Problem_Feedback_Activity.this.getSharedPreferences(
				"config", Context.MODE_PRIVATE);
		parameterPrefs = getSharedPreferences("parameter",
				Context.MODE_PRIVATE);
		paraEditor = parameterPrefs.edit();
		// These defaults apply only when the "parameter" preferences hold no saved value.
		feedbackEmail = parameterPrefs.getString("feedbackEmail",
				"email: support@feedback.example");
		feedbackTel = parameterPrefs.getString("feedbackTel",
				"000-00000000");
		emailView = (TextView) findViewById(R.id.tv_email);
		emailView.setText(feedbackEmail);
		countView = (TextView) findViewById(R.id.count);
		titleCountView = (TextView) findViewById(R.id.count2);
		feedbackEdit = (EditText) findViewById(R.id.et1);
		contactEdit = (EditText) findViewById(R.id.et2);

		feedbackEdit.addTextChangedListener(feedbackWatcher);
		contactEdit.addTextChangedListener(contactWatcher);
		// 显示电话号码
		linearBtn = (LinearLayout) findViewById(R.id.linear_btn);
		phoneCallView = (TextView) findViewById(R.id.phone_call);
		submitButton = (Button) findViewById(R.id.bt_sub);
		// Created once here and reused for every upload, which shows it.
		progressDialog = LoadingDialog.create(this);

		// Get appVersion
		try {
			appVersion = this.getPackageManager().getPackageInfo(
					getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}

		phoneCallView.setText(feedbackTel);
		phoneCallView.setOnClickListener(new CallClickListener(this));
		backButton = (Button) findViewById(R.id.back_button);
		backButton.setOnClickListener(new ProblemFeedbackCloseListener(this));
		linearBtn.setOnClickListener(new ProblemFeedbackCancelListener(this));
		submitButton
				.setOnClickListener(new ProblemFeedbackSubmitListener(this));
	}

	public void submitFeedback() {
		ComplaintDao complaintDao = new ComplaintDao(this);
		BasicBean basicBean = new SignalCollector().buildBasicBean(this);
		// Updates the basic info when any row exists and inserts it otherwise, so the record is
		// refreshed on every submit attempt, even when the feedback is then rejected.
		if (complaintDao.getAllBasicInfo().size() > 0){ 
			complaintDao.updateBasicInfo(basicBean);
		}
		else{
			complaintDao.insertBasicInfo(basicBean);	
		}
		
		provinceName = parameterPrefs.getString("name", "jiangsu");
		// The action is the province name (default "jiangsu") joined directly to the action text,
		// e.g. "jiangsuandroid.intent.action.setBaseReportedTimer"; a receiver must register the
		// same joined string.
		Intent intent = new Intent(provinceName +"android.intent.action.setBaseReportedTimer");
		sendBroadcast(intent);
		if (NetworkUtils.isNetworkAvailable(this)) {

			// Blank or whitespace-only feedback is rejected with a toast; the contact field is not
			// checked.
			if ("".equals(feedbackEdit.getText().toString().trim())) {
				Toast.makeText(this, "意见或建议不能为空", Toast.LENGTH_SHORT).show();
			} else {
				uploadFeedback();
			}

		} else {
			Toast.makeText(this, "当前网络不可用,请检查网络。", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * 提交反馈：压缩后上传
	 */
	public void uploadFeedback() {
		// Shown before the request and cannot be dismissed by touching outside it.
		progressDialog.show();
		progressDialog.setCanceledOnTouchOutside(false);
		String toJson = buildFeedbackJson();
		String resultString = null;
		try {
			// Double quotes become single quotes after the "feedback_view:" prefix is added, e.g.
			// [{"fv5":"hi"}] becomes feedback_view:[{'fv5':'hi'}] before compression. On
			// IOException the trace is printed and resultString is still null when postForm runs.
			resultString = NetworkUtils.compressString("feedback_view" + ":"
					+ toJson.replaceAll("\"", "'"));

		} catch (IOException e1) {
			e1.printStackTrace();
		}

		RequestHelper.getInstance().postForm(Problem_Feedback_Activity.this,
				"json_gzip", resultString,
				new ProblemFeedbackCallback(this));

	}

	public String buildFeedbackJson() {
		AdviceBean bean = new AdviceBean();
		// Milliseconds since the epoch, taken when the JSON is built, not when the user typed.
		long collectedTime = System.currentTimeMillis();
		bean.setCollect_time(collectedTime);
		telephonyManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		bean.setFeedback_view(feedbackEdit.getText().toString().trim());
		bean.setApp_msisdn(contactEdit.getText().toString().trim());
		bean.setImei(telephonyManager.getDeviceId());
		bean.setImsi(telephonyManager.getSubscriberId());
		// Phone number from the "config" preferences; empty when none was saved.
		bean.setMsisdn(configPrefs.getString("phone", ""));
		bean.setApp_version(appVersion);
		bean.setOs_type("Android");
		bean.setOs_version(android.os.Build.VERSION.RELEASE);
		return toJson(bean);
	}

	public String toJson(AdviceBean bean) {

		// The single bean is wrapped in a one-element list before toJson2 serializes it.
		List<AdviceBean> beans = new ArrayList<AdviceBean>();
		beans.add(bean);
		JsonHelper jh = new JsonHelper();

		String json = jh.toJson2(beans);

		// These are plain substring replacements over the whole text, so order matters:
		// "app_msisdn" must become "am4" before "msisdn" becomes "m3", or it would turn into
		// "app_m3". Matching text inside user-entered values is replaced too.
		json = json.replace("app_msisdn", "am4");
		json = json.replace("imei", "i1");
		json = json.replace("imsi", "i2");
		json = json.replace("msisdn", "m3");
		json = json.replace("feedback_view", "fv5");
		json = json.replace("collect_time", "ct6");
		json = json.replace("os_version", "ov8");
		json = json.replace("app_version", "av9");
		json = json.replace("os_type", "ot10");
		return json;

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
		// Back finishes the activity, but false is returned for every key, so default key handling
		// still runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}

}
