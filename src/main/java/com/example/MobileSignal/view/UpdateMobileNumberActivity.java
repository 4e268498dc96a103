/*
 * Lets the user replace the stored phone number after proving ownership of the new one with an SMS
 * code. Tapping "get code" validates the number, starts a countdown driven by a Handler and sends
 * a four-digit code through SmsClient. The "config" preferences keep the pending number, the code,
 * its send time and a send count. Tapping save checks the entered number and code against those
 * values and a five-minute window. saveNewPhone then stores the number, updates or inserts the
 * basic-info row through ComplaintDao, sends an area-prefixed broadcast and closes the screen.
 */
package com.example.MobileSignal.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.MobileSignal.bean.BasicBean;
import com.example.MobileSignal.biz.ClickThrottle;
import com.example.MobileSignal.biz.NetworkUtils;
import com.example.MobileSignal.biz.SignalCollector;
import com.example.MobileSignal.biz.SmsClient;
import com.example.MobileSignal.database.ComplaintDao;
import com.example.MobileSignal.fujian.R;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateMobileNumberActivity extends Activity implements View.OnClickListener{
	LinearLayout backLayout;
	Button backButton;
	
	TextView oldPhoneText;
	EditText newPhoneEdit;
	EditText codeEdit;
	LinearLayout countDownLayout;
	TextView countDownText;
	TextView getCodeText;
	Button saveTempButton;
	Button saveButton;
	
	ComplaintDao basicBeanDao;
	SharedPreferences configPrefs;
	SharedPreferences.Editor configEditor;
	SharedPreferences parameterPrefs;
	SharedPreferences.Editor parameterEditor;
	String areaName;
	
	// 用于控制倒计时60秒
	int countDownSeconds = 60;
	TimerTask countDownTask;
	Timer countDownTimer;
	
	// 用于标志位标志验证码是否发送
	boolean isCodeSent = false;
	boolean isSaving = false;
	
	// 定义Handler 进行倒计时
	Handler handler = new Handler();

	/**
	 * startCountDown posts this runnable to handler and resetCountDown removes it. The handler is
	 * the only path that runs it here.
	 */
	Runnable countDownRunnable = new CountdownThread(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_mobile_num_main);
		this.basicBeanDao = new ComplaintDao(this);
		// "config" holds the phone, tempPhone and CAPTCHA_* keys used below. "parameter" only
		// supplies the area name that prefixes the broadcast in saveNewPhone.
		this.configPrefs = super.getSharedPreferences("config", Context.MODE_PRIVATE);
		this.configEditor = configPrefs.edit();
		this.parameterPrefs = super.getSharedPreferences("parameter", Context.MODE_PRIVATE);
		this.parameterEditor = parameterPrefs.edit();
		this.areaName = parameterPrefs.getString("name", "jiangsu");
		
		bindViews();
		
		// Only penaltyLog is set, so disk or network access on the main thread is logged rather
		// than raising an exception. This applies to the SMS send done from onClick.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
		.detectDiskReads()
		.detectDiskWrites()
		.detectNetwork()
		.penaltyLog()
		.build());
		// penaltyDeath ends the process if a SQLite cursor or closeable object is leaked, so
		// database code reached from this screen has to close what it opens.
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
		.detectLeakedSqlLiteObjects()
		.detectLeakedClosableObjects()
		.penaltyLog()
		.penaltyDeath()
		.build());
		
		//显示旧电话
		oldPhoneText.setText(configPrefs.getString("phone", ""));
	}
	
	public void bindViews() {
		this.backLayout = (LinearLayout) findViewById(R.id.linear_btn);
		this.backButton = (Button) findViewById(R.id.bt_back);
		backLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		
		this.oldPhoneText = (TextView) findViewById(R.id.tv_old_phone);
		this.newPhoneEdit = (EditText) findViewById(R.id.et_new_phone);
		// phoneWatcher and codeWatcher are field initialisers, so they already exist when onCreate
		// calls this method.
		newPhoneEdit.addTextChangedListener(phoneWatcher);
		this.codeEdit = (EditText) findViewById(R.id.et_yanzhengma);
		codeEdit.addTextChangedListener(codeWatcher);
		this.countDownLayout = (LinearLayout) findViewById(R.id.ll_new_countDownTime);
		this.countDownText = (TextView) findViewById(R.id.tv_new_countdown_time);
		this.getCodeText = (TextView) findViewById(R.id.tv_new_verification_code);
		getCodeText.setOnClickListener(this);
		this.saveTempButton = (Button) findViewById(R.id.btn_save_temp);
		this.saveButton = (Button) findViewById(R.id.btn_save);
		saveButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linear_btn:
			finish();
			break;
		case R.id.bt_back:
			finish();
			break;
		case R.id.tv_new_verification_code:
			// A click that ClickThrottle reports as rapid is ignored, which keeps a double tap
			// from sending two SMS requests.
			if(ClickThrottle.isRapidClick())
				break;
			
			// Checks run in order: empty, then the format test in isValidPhone, then network
			// availability. Only the first failure is shown.
			String phoneNumber = newPhoneEdit.getText().toString().trim();
			if ("".equals(phoneNumber)) {
				Toast.makeText(this, "电话号码不能为空", Toast.LENGTH_SHORT).show();
			} else if(!isValidPhone(phoneNumber)) {
				Toast.makeText(this, "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
			} else if (!NetworkUtils.isNetworkAvailable(UpdateMobileNumberActivity.this)) {
				Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
			} else {
				//获取验证码次数
				int CAPTCHA_CODE_count = this.configPrefs.getInt("CAPTCHA_CODE_COUNT", 0);
				//获取验证码发送时间
				long CAPTCHA_CODE_time = this.configPrefs.getLong("CAPTCHA_CODE_TIME", 0);
				//临时存放一次手机号码
				String tempPhone = this.configPrefs.getString("tempPhone", "");
				System.out.println("==sendMsg=tempPhone=:" + tempPhone);
				System.out.println("==sendMsg=CAPTCHA_CODE_count=:" + CAPTCHA_CODE_count);
					if(!phoneNumber.equals(tempPhone)) {
						// The get-code text is hidden and the countdown started before the send,
						// so it cannot be tapped again while the request runs.
						// sendVerificationCode restores it on failure.
						getCodeText.setVisibility(View.GONE);
						countDownLayout.setVisibility(View.VISIBLE);
						startCountDown();
						sendVerificationCode(phoneNumber);	
					} 
					else if((System.currentTimeMillis() - CAPTCHA_CODE_time) <= 300000){
						getCodeText.setVisibility(View.GONE);
						countDownLayout.setVisibility(View.VISIBLE);
						startCountDown();
						sendVerificationCode(phoneNumber);
					}
					else{
						getCodeText.setVisibility(View.GONE);
						countDownLayout.setVisibility(View.VISIBLE);
						startCountDown();
						sendVerificationCode(phoneNumber);
					} 
				
				// 收起键盘
				InputMethodManager inputMethodManager = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
				// Hides the soft keyboard using the decor view's window token after any send
				// attempt that passed validation.
				inputMethodManager.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			break;
		case R.id.btn_save:
			if(ClickThrottle.isRapidClick())
				break;
			//点击保存时，匹配
			String enteredCode = codeEdit.getText().toString().trim();
			String content = newPhoneEdit.getText().toString().trim();
			String savedCode = this.configPrefs.getString("CAPTCHA_CODE", "");
			String tempPhone = this.configPrefs.getString("tempPhone", "");
			long tempTime = this.configPrefs.getLong("CAPTCHA_CODE_TIME", 0);
			int captchaCount = this.configPrefs.getInt("CAPTCHA_CODE_COUNT", 0);
			System.out.println("=ss==CAPTCHA_CODE_count=:" + captchaCount);
			System.out.println("=ss==tempPhone1=:" + tempPhone);
			System.out.println("=ss==content=:" + content);
			// Empty code is checked before empty number. A number other than tempPhone and a wrong
			// code both give the same mismatch message.
			if ("".equals(enteredCode)) {
				Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
			} else if ("".equals(content)) {
				Toast.makeText(this, "电话号码不能为空", Toast.LENGTH_SHORT).show();
			} else {
				if(!content.equals(tempPhone)){
					Toast.makeText(this, "电话号码和验证码不匹配", Toast.LENGTH_SHORT).show();
				}
				else if(!enteredCode.equals(savedCode)){
					Toast.makeText(this, "电话号码和验证码不匹配",Toast.LENGTH_SHORT).show();
				}
				else{
					long MS = System.currentTimeMillis() - tempTime;
					// The code is valid for 300000 ms (five minutes) from CAPTCHA_CODE_TIME.
					// Example: sent at T and saved at T + 301000 gives the expired message.
					if(MS <= 300000){
						saveNewPhone(content);
						// 收起键盘
						InputMethodManager inputMethodManager = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
						inputMethodManager.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					}
					else{
						Toast.makeText(this, "验证码失效，请重新获取",Toast.LENGTH_SHORT).show();
					}
				}
			}
			break;

		default:
			break;
		}
	}


	
	@Override
	protected void onDestroy() {
		// Removes any pending countdown runnable so it does not run against a destroyed activity.
		super.onDestroy();
		resetCountDown();
		
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		resetCountDown();
	}

	/**
	 * Resetting first restores 60 seconds and removes a queued runnable, so repeated starts never
	 * leave two countdown chains running.
	 */
	private void startCountDown() {
		// 首先重置
		resetCountDown();
		// 进行倒计时
		handler.post(countDownRunnable);
	}
	
	final void resetCountDown() {
		// 重置倒计时
		countDownSeconds = 60;
		// 移除Callbacks
		handler.removeCallbacks(countDownRunnable);
	}
	
	/**
	 * Shuffles the ten distinct digits with SecureRandom and keeps indices 5 to 8, so the code has
	 * four digits, none repeated, and may start with 0. Example: "3815092746" gives "9274".
	 */
	private String generateCode() {
		List<String> list = Arrays.asList("1","2","3","4","5","6","7","8","9","0");
		Collections.shuffle(list, new SecureRandom());
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.size(); i++) {
			sb.append(list.get(i));
		}
		return sb.toString().substring(5, 9);
	}
	
	
	//发送短信
	public void sendVerificationCode(String phone) {
		try {
			// The previous pending number is read before being overwritten, so the count reset
			// below can tell whether the number changed.
			String tempPhone = this.configPrefs.getString("tempPhone", "");
			String verificationCodes = generateCode();
			//覆盖掉上次的临时手机号码
			this.configEditor.putString("tempPhone", phone);
			this.configEditor.commit();
			// SmsClient is configured through static setters, so every value must be set before
			// send() reads them.
			SmsClient.setExtend("1");
			SmsClient.setSignName("沃感知");
			SmsClient.setTemplateCode("SMS_34505077");
			SmsClient.setTemplateParam("{code:'" + verificationCodes + "',product:'验证码'}");
			SmsClient.setPhoneNumber(phone);
			String response = SmsClient.send();
			System.out.println("==sendMsg==:" + response);
			// Success is recognised only by this key being present in the response. err_code is
			// logged but does not change the outcome.
			if(response.contains("alibaba_aliqin_fc_sms_num_send_response")) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					String tempvalue = jsonObject.getString("alibaba_aliqin_fc_sms_num_send_response");
					JSONObject jsonT = new JSONObject(tempvalue);
					JSONObject jsonObjectIn = jsonT.getJSONObject("result");
					String errCode = jsonObjectIn.getString("err_code");
					System.out.println("==sendMsg=err_code=:" + errCode);
					//更换电话号码时，重置获取次数
					if(!phone.equals(tempPhone)) {
						this.configEditor.putInt("CAPTCHA_CODE_COUNT", 0);
						this.configEditor.commit();
					}
					int CAPTCHA_CODE_count = this.configPrefs.getInt("CAPTCHA_CODE_COUNT", 0);
					CAPTCHA_CODE_count = CAPTCHA_CODE_count + 1;
					this.configEditor.putInt("CAPTCHA_CODE_COUNT", CAPTCHA_CODE_count);
					// Count, send time and code are committed together, so the save check and the
					// five-minute window always use the code from the last successful send.
					this.configEditor.putLong("CAPTCHA_CODE_TIME", System.currentTimeMillis());
					this.configEditor.putString("CAPTCHA_CODE", verificationCodes);
					this.configEditor.commit();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				JSONObject jsonErrorResponse;
				try {
					// Any error response first checks the stored count. At 7 or more it resets the
					// count to 0 and asks the user to wait an hour. Otherwise sub_msg selects the
					// message.
					jsonErrorResponse = new JSONObject(response).getJSONObject("error_response");
					System.out.println("==sendMsg=jsonErrorResponse=:" + jsonErrorResponse);
					String jsonErrorcode = jsonErrorResponse.getString("code");
					System.out.println("==sendMsg=jsonErrorcode=:" + jsonErrorcode);
					String errorMsg = jsonErrorResponse.getString("sub_msg");
					System.out.println("==sendMsg=jsonErrorcode=:" + jsonErrorcode);
					int CAPTCHA_CODE_count = this.configPrefs.getInt("CAPTCHA_CODE_COUNT", 0);
					if(CAPTCHA_CODE_count >= 7){
						this.configEditor.putInt("CAPTCHA_CODE_COUNT", 0);
						this.configEditor.commit();
						Toast.makeText(this,"请1小时后再次获取", Toast.LENGTH_SHORT).show();
					}else if ("号码格式错误".equals(errorMsg)) {
						Toast.makeText(this,"请输入正确的电话号码", Toast.LENGTH_SHORT).show();
					} else if ("触发业务流控".equals(errorMsg)) {
						long CAPTCHA_CODE_time = this.configPrefs.getLong("CAPTCHA_CODE_TIME", 0);
						// A flow-control error within 60000 ms of the last successful send asks to
						// retry shortly. Later than that, it asks to wait an hour.
						if((System.currentTimeMillis() - CAPTCHA_CODE_time) <= 60000){
							Toast.makeText(this,"请稍后再次获取", Toast.LENGTH_SHORT).show();
						}
						else{
							Toast.makeText(this, "请1小时后再次获取", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(this,errorMsg, Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Runs after every error response, even when its JSON could not be parsed, so the
				// get-code text comes back and the countdown stops.
				countDownLayout.setVisibility(View.GONE);
				getCodeText.setVisibility(View.VISIBLE);
				resetCountDown();
			}
		} catch (IOException e) {
			// An IOException from the send restores the same UI state as an error response.
			e.printStackTrace();
			Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
			countDownLayout.setVisibility(View.GONE);
			getCodeText.setVisibility(View.VISIBLE);
			resetCountDown();
		}
	}
	
	//手机号验证
	public boolean isValidPhone(String phone) {
		// Accepts exactly 11 digits starting with 1. Example: "13812345678" matches, while
		// "+8613812345678" and 10-digit input fail.
		Pattern pattern = Pattern.compile( "^(1[0-9])\\d{9}$" );
		return pattern.matcher( phone ).matches();
	}
	
	public void saveNewPhone(String tel) {
		//a.清除本地旧的电话号码
		//b.清除新号码记录
		//c.保存新的电话号码
		this.configEditor.putString("tempPhone", "");
		this.configEditor.putString("phone", tel);
		this.configEditor.putString("juheBelong", "NO");
		this.configEditor.commit();
		//基本信息的更改，更新数据库。
		ComplaintDao cdbDao = this.basicBeanDao;
		// The bean is built after the new phone is committed. It updates the row when basic info
		// exists, or inserts it when there are no rows.
		BasicBean cdb =  new SignalCollector().buildBasicBean(this);
		if(cdbDao.getAllBasicInfo().size() > 0){
			cdbDao.updateBasicInfo(cdb);
		}else {
			cdbDao.insertBasicInfo(cdb);
		}
		// The action is the area name joined to the fixed suffix with no separator, matching the
		// prefix style used elsewhere in this document.
		sendBroadcast(new Intent(areaName + "android.intent.action.setBaseReportedTimer"));
		Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
		finish();
	}
	
	private TextWatcher phoneWatcher = new NumberInputWatcher(this);
	private TextWatcher codeWatcher = new CodeInputWatcher(this);
	
}
