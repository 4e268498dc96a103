/*
 * A screen that asks for the user's phone number and, once the number is valid, sets the app
 * running. It saves the number to "config" under "phone", stores the basic device info (updating
 * an existing row or inserting one), posts a cycle request, and starts a background lookup of the
 * number's region. It then starts one of the two traffic services according to
 * TRAFFIC_DATA_COLLECT, starts the location and signal services, opens MainActivity and finishes.
 * queryPhoneBelong writes the lookup result into "config" as juhe* keys, with juheBelong set to
 * YES or NO.
 */
package com.example.MobileSignal;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.example.MobileSignal.bean.BasicBean;
import com.example.MobileSignal.biz.ClickThrottle;
import com.example.MobileSignal.biz.JsonHelper;
import com.example.MobileSignal.biz.RequestHelper;
import com.example.MobileSignal.biz.SignalCollector;
import com.example.MobileSignal.database.ComplaintDao;
import com.example.MobileSignal.fujian.R;
import com.example.MobileSignal.service.BDLocationService;
import com.example.MobileSignal.service.SignalService;
import com.example.MobileSignal.service.TrafficFragmentService;
import com.example.MobileSignal.service.TrafficService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**输入手机号
 *
 */
public class InputPhoneActivity extends Activity implements  View.OnClickListener{
	EditText etPhone;
	Button btnSure;
	ComplaintDao db;
	SharedPreferences sp;
	SharedPreferences.Editor edit;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// These flags let the screen appear over the lock screen, dismiss the keyguard, and switch
		// the display on and keep it on.
		getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        );
		getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_inputphone);	
		db=new ComplaintDao(InputPhoneActivity.this);
		sp  =getSharedPreferences("config",MODE_PRIVATE);
		edit = sp.edit();
		etPhone = (EditText) findViewById(R.id.setphone_et_phone);
		btnSure = (Button) findViewById(R.id.setphone_bt_sure);
		btnSure.setOnClickListener(this);
	}
	/**
	 * 验证手机号是否合法
	 * @param phone
	 * @return
	 */
	public boolean isValidPhone(String phone){
		// Accepts exactly 11 digits beginning with 1, so "13812345678" passes while
		// "+8613812345678" and "2381234567" fail.
		String phoneReg="^(1[0-9])\\d{9}$";
		Pattern p = Pattern.compile(phoneReg);
		 Matcher matcher = p.matcher(phone);
		return matcher.matches();
	}
	/**
	 * 对用戶输入手机号进行判断
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setphone_bt_sure:
			// A press that ClickThrottle reports as rapid does nothing at all.
			boolean isFastClick = ClickThrottle.isRapidClick();
			if (!isFastClick) {
				// Trimmed first, so input made only of spaces counts as empty.
				String phone = etPhone.getText().toString().trim();
				if("".equals(phone)){
					Toast.makeText(InputPhoneActivity.this, "电话号码不能为空", Toast.LENGTH_SHORT).show();
				}else{
					if(isValidPhone(phone)){
						edit.putString("phone",  phone);//保存用户输入的手机号
						// commit writes synchronously, so later readers of "config" see the new
						// number.
						edit.commit();
						SignalCollector collector = new SignalCollector();
						BasicBean bean = collector.buildBasicBean(this);
						if(db.getAllBasicInfo().size()>0){
							db.updateBasicInfo(bean);
						}else{
							db.insertBasicInfo(bean);
						}
						uploadCycleInfo();
						new Thread(new PhoneBelongQueryRunnable(this)).start();
						// When the key is missing the default "TRAFFIC_SUBMIT" applies, so
						// TrafficService runs. Exactly one of the two traffic services is started
						// and the other is stopped.
						if("TRAFFIC_SUBMIT".equals(sp.getString("TRAFFIC_DATA_COLLECT", "TRAFFIC_SUBMIT"))){
							Intent trafficIntent = new Intent(this, TrafficService.class);
							startService(trafficIntent);
							Intent trafficIntent2 = new Intent(this, TrafficFragmentService.class);
							stopService(trafficIntent2);
						}else{
							Intent trafficIntent = new Intent(this, TrafficService.class);
							stopService(trafficIntent);
							Intent trafficIntent2 = new Intent(this, TrafficFragmentService.class);
							startService(trafficIntent2);
						}
						Intent locationIntent = new Intent(this, BDLocationService.class);
						startService(locationIntent);
						Intent signalIntent = new Intent(this, SignalService.class);
						startService(signalIntent);
						InputMethodManager   imm =   (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);    
						imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);    
						try {
							// Blocks the UI thread for half a second before MainActivity is
							// opened.
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						Intent intent = new Intent(InputPhoneActivity.this, MainActivity.class);
						startActivity(intent);
						finish();
					}else{
						Toast.makeText(InputPhoneActivity.this, "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
					}	
				}
			}
			break;
		}
	}
	/**
	 * Builds a one-element "cycleArry:" payload from the first stored row's imei, imsi and msisdn,
	 * or from empty strings when no row exists. The local ComplaintDao shadows the field.
	 */
	public void uploadCycleInfo() {
		ComplaintDao db = new ComplaintDao(this);
		List<BasicBean> l = db.getAllBasicInfo();
		BasicBean bean=new BasicBean();
		if(l.size()!=0){
			bean.setImei(l.get(0).getImei());
			bean.setImsi(l.get(0).getImsi());
			bean.setMsisdn(l.get(0).getMsisdn());
		}else{
			bean.setImei("");
			bean.setImsi("");
			bean.setMsisdn("");
		}
		l.clear();
		l.add(bean);
		String  json = new JsonHelper().toJson2(l);
		RequestHelper.getInstance().postJson(this,
				"cycleArry:" + json.replaceAll("\"", "'"), new RadioCycleResponseCallback(this));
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
	/**
	 * Reads the saved number from preferences at run time. Because queryPhoneBelong does network
	 * I/O, this must run off the main thread, where Android would throw
	 * NetworkOnMainThreadException.
	 */
	Runnable phonesRunable = new Runnable() {
		@Override
		public void run() {
			//聚合数据
			SharedPreferences  sp = getSharedPreferences("config",MODE_PRIVATE);
			String phone=sp.getString("phone", "");
			queryPhoneBelong(phone);
		}
	};
	/**
	 * 查询手机号归属地并保存到配置中
	 * @param phone
	 */
	public void queryPhoneBelong(String phone) {
		// The number is appended to the query as is; the button handler passes only digits that
		// matched isValidPhone.
		String urlPath = "https://apis.juhe.cn/mobile/get?phone=" + phone +"&dtype=json&key=YOUR_JUHE_API_KEY";
		try {  
		    URL url = new URL(urlPath);  
		    HttpURLConnection conn = (HttpURLConnection) url.openConnection(); 
		    conn.setRequestMethod("GET"); 
		    conn.setConnectTimeout(30000);
		    // getResponseCode sends the request. A code other than 200 skips the parsing and
		    // writes nothing to the preferences.
		    int code = conn.getResponseCode(); 
		    Log.e("提示", "tmpString是code："+code);
		    if(code==200){  
		          InputStream  inputStream=conn.getInputStream(); 
		         BufferedReader reader=new BufferedReader(new InputStreamReader(inputStream)); 
		         StringBuilder builder=new StringBuilder();
		       try {
		       // Joins the body lines with "\n" until readLine returns null at end of stream.
		       while(true){
		            String tmpString=null;
		                    tmpString=reader.readLine(); 
		                    if(tmpString==null){
		                     break;
		                    }else{
		                     builder.append(tmpString + "\n");
		                     Log.e("提示", "tmpString是："+tmpString);
		                    }
		             } 
		       } finally {
		       // The nested finally disconnects the connection even when closing the stream or
		       // reader throws.
		       try {
		       inputStream.close();
		       reader.close();
		       } finally {
		       conn.disconnect();
		       }
		       }
		       try { 
		    	   String responseText=builder.toString();
		    	   JSONObject responseJson = new JSONObject(responseText);
		    	   Log.e("提示", "jo："+responseJson);
		    	   // Throws JSONException when the key is missing, which lands in the catch and
		    	   // records "NO".
		    	   String resultCode=responseJson.getString("resultcode");
		    	   Log.e("提示", "josssss："+responseJson.getString("resultcode"));
		    	   if("200".equals(resultCode)){
		    		   Log.e("提示", "josssss111："+responseJson.getString("result"));
		    		   String resultText=responseJson.getString("result");
		    		   // If a key such as "zip" is missing, the values already put stay pending in
		    		   // the editor. The catch then commits them together with juheBelong "NO".
		    		   JSONObject resultJson = new JSONObject(resultText);
		    		   Log.e("提示", "josssss111222："+resultJson.getString("province"));
		    		   edit.putString("juheprovince",  resultJson.getString("province"));
	            		edit.putString("juhecity",  resultJson.getString("city"));
	            		edit.putString("juheareacode",  resultJson.getString("areacode"));
	            		edit.putString("juhezip",  resultJson.getString("zip"));
	            		edit.putString("juhecompany",  resultJson.getString("company"));
	            		edit.putString("juheBelong","YES");
	            		edit.commit();
		    	   }else{
		    		   edit.putString("juheBelong", "NO");
		    		   edit.commit();
		    	   }
		       }catch (JSONException e) { 
		    	   edit.putString("juheBelong", "NO");
	    		   edit.commit();
		        }
		    }  
		  } catch (MalformedURLException e) { 
			  // Every failure to build, send or read the request records juheBelong as "NO".
			  edit.putString("juheBelong", "NO");
    		   edit.commit();
		} catch (ProtocolException e) { 
			 edit.putString("juheBelong", "NO");
    		   edit.commit();
		} catch (IOException e) { 
			 edit.putString("juheBelong", "NO");
    		   edit.commit();
		}
	}
}
