/*
 * Registers the user's phone number through SMS verification. A four-digit code is generated and
 * sent through SmsClient, and the "config" preferences store it together with the target number,
 * the send time and a send counter. While a code is pending, the send view is hidden behind a
 * countdown that countDownRunnable drives on the main-thread handler. The countdown restarts from
 * 60 on each send and is cancelled on failure, back press or destroy. Confirming checks the typed
 * number and code against the stored values and a five-minute limit. finishRegistration then saves
 * the number, stores and uploads device basic info, starts background services and opens
 * MainActivity.
 */
package com.example.MobileSignal;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.example.MobileSignal.bean.BasicBean;
import com.example.MobileSignal.biz.ClickThrottle;
import com.example.MobileSignal.biz.JsonHelper;
import com.example.MobileSignal.biz.NetworkUtils;
import com.example.MobileSignal.biz.RequestHelper;
import com.example.MobileSignal.biz.SignalCollector;
import com.example.MobileSignal.biz.SmsClient;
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
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener for the background layout, the send-code view and the confirm
 * button, and routes each of them by view id in onClick.
 */
public class SetPhoneActivity extends Activity implements View.OnClickListener {
    RelativeLayout rootLayout;

    EditText phoneEditText;
    EditText codeEditText;
    TextView sendCodeButton;
    Button setPhoneButton;
    Button confirmButton;
    LinearLayout countDownLayout;
    TextView countDownText;
    Timer countDownTimer;
    TimerTask countDownTask;
    /**
     * Seconds left on the countdown; stopCountDown sets it back to 60, so every start begins a
     * full minute.
     */
    int countDownSeconds = 60;
    /**
     * The "config" store holds phone, tempPhone and the CAPTCHA_CODE* keys; every write through
     * configEditor is followed by commit, which persists synchronously before the next read.
     */
    SharedPreferences configPrefs;
    SharedPreferences.Editor configEditor;
    SharedPreferences parameterPrefs;
    SharedPreferences.Editor parameterEditor;
    String broadcastPrefix;
    ComplaintDao signalDatabase;
    boolean sendingCode = false, submitting = false;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * on the UI thread.
     */
    Handler handler = new Handler();
    /**
     * 倒计时
     */
    Runnable countDownRunnable = new CountdownRunner(this);

    /**
     * 启动倒计时
     */
    private void startCountDown() {
        // Clearing first keeps a repeated send from queuing a second copy of the runnable and
        // resets the count to 60.
        stopCountDown();
        handler.post(countDownRunnable);
    }

    /**
     * 停止倒计时
     */
    final void stopCountDown() {
        countDownSeconds = 60;
        handler.removeCallbacks(countDownRunnable);
    }
    /**
     * 生成4位随机验证码
     */

    private String generateRandomCode() {
        // Shuffles the ten digits with SecureRandom and then joins them into one ten-character
        // string.
        List nums = Arrays.asList(new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"});
        Collections.shuffle(nums, new SecureRandom());   //打乱排序
        StringBuilder ran = new StringBuilder();
        for (int i = 0; i < nums.size(); i++) {
            ran.append(nums.get(i));
        }
        // Keeps the characters at indices 5 to 8, so the code has four distinct digits and may
        // start with 0; e.g. a shuffle of 3817402965 gives 0296.
        return ran.toString().substring(5, 9);
    }
    private TextWatcher phoneWatcher = new PhoneTextWatcher(this);

    private TextWatcher codeWatcher = new CodeTextWatcher(this);

    /**
     * 注册完成后在子线程中执行的任务
     */
    Runnable reportRunnable = new LoadPhoneRunnable(this);
    /**
     * The window flags let this screen appear over the lock screen and keep the display on;
     * requestWindowFeature must come before setContentView, or the platform throws.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_setphone);
        signalDatabase = new ComplaintDao(SetPhoneActivity.this);
        configPrefs = this.getSharedPreferences("config", MODE_PRIVATE);
        configEditor = configPrefs.edit();
        parameterPrefs = this.getSharedPreferences("parameter", MODE_PRIVATE);
        parameterEditor = parameterPrefs.edit();
        // The prefix is prepended to the broadcast action in finishRegistration; when "parameter"
        // has no name entry it falls back to jiangsu.
        broadcastPrefix = parameterPrefs.getString("name", "jiangsu");


        phoneEditText = (EditText) findViewById(R.id.setphone_et_phone);
        phoneEditText.addTextChangedListener(phoneWatcher);

        codeEditText = (EditText) findViewById(R.id.verification_code_et);
        codeEditText.addTextChangedListener(codeWatcher);

        countDownLayout = (LinearLayout) findViewById(R.id.ll_countDownTime);
        countDownText = (TextView) findViewById(R.id.tv_countdown_time);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_zhu);
        rootLayout.setOnClickListener(this);

        setPhoneButton = (Button) findViewById(R.id.setphone_bt_sure);
        confirmButton = (Button) findViewById(R.id.bt_sure);
        confirmButton.setOnClickListener(this);
        sendCodeButton = (TextView) findViewById(R.id.verification_code_btn);
        sendCodeButton.setOnClickListener(this);

        // Replacing the main thread's policy with one that only logs means disk and network access
        // on this thread is reported in the log instead of raising an exception.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads().detectDiskWrites().detectNetwork()
                .penaltyLog().build());
        // penaltyDeath kills the process when an unclosed SQLite object or closable is detected,
        // so every cursor or stream opened on this path must be closed.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects().detectLeakedClosableObjects()
                .penaltyLog().penaltyDeath().build());
    }


    /**
     * Dispatches by view id; a tap on the background layout hides the soft keyboard using the
     * window token of the currently focused view.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            //收起手机键盘
            case R.id.rl_zhu:
                ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(SetPhoneActivity.this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            /***************** 发送验证码******************************/
            case R.id.verification_code_btn:
                // A click that ClickThrottle reports as rapid is ignored, with no toast.
                if(!ClickThrottle.isRapidClick()) {
                    String content = phoneEditText.getText().toString().trim();
                    // Checks run in order (empty, format, network), and each failure shows a toast
                    // before any SMS is sent.
                    if ("".equals(content)) {
                        Toast.makeText(SetPhoneActivity.this, "电话号码不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        if (!isValidPhone(content)) {
                            Toast.makeText(SetPhoneActivity.this, "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            if (!NetworkUtils.isNetworkAvailable(SetPhoneActivity.this)) {
                                Toast.makeText(SetPhoneActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
                            } else {

                                // The count and time read here are only printed; tempPhone alone
                                // chooses the branch below.
                                int CAPTCHA_CODE_count = configPrefs.getInt("CAPTCHA_CODE_COUNT", 0);
                                long CAPTCHA_CODE_time = configPrefs.getLong("CAPTCHA_CODE_TIME", 0);
                                String tempPhone = configPrefs.getString("tempPhone", "");
                                System.out.println("==sendMsg=tempPhone=:" + tempPhone);

                                //短信的验证码的数量  默认：0个
                                System.out.println("==sendMsg=CAPTCHA_CODE_count=:" + CAPTCHA_CODE_count);

                                System.out.println("=ss==content=:" + content);
                                // Each branch shows the countdown, restarts it from 60 and sends a
                                // new code, so the stored send time does not block a resend; the
                                // five-minute window matters only on confirmation.
                                if (!content.equals(tempPhone)) {
                                    //发送短信验证码
                                    countDownLayout.setVisibility(View.VISIBLE);
                                    sendCodeButton.setVisibility(View.GONE);
                                    startCountDown();
                                    sendVerificationCode(content);
                                } else {
                                    if (System.currentTimeMillis() - CAPTCHA_CODE_time <= 5 * 60 * 1000) {
                                        countDownLayout.setVisibility(View.VISIBLE);
                                        sendCodeButton.setVisibility(View.GONE);
                                        startCountDown();
                                        sendVerificationCode(content);

                                    }  else {
                                        //发送短信验证码
                                        countDownLayout.setVisibility(View.VISIBLE);
                                        sendCodeButton.setVisibility(View.GONE);
                                        startCountDown();
                                        sendVerificationCode(content);
                                    }

                                }

                                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(SetPhoneActivity.this.getCurrentFocus().getWindowToken(),
                                        InputMethodManager.HIDE_NOT_ALWAYS);


                            }
                        }
                    }
                }

                break;
            /********************************结束**************************************/

            /***************** 确定******************************/
            case R.id.bt_sure:
                // Confirmation compares the typed values with what sendVerificationCode stored and
                // checks them in a fixed order, so the first failing check decides the toast.
                if(!ClickThrottle.isRapidClick()) {
                    String verificationCodes = codeEditText.getText().toString().trim();
                    String content = phoneEditText.getText().toString().trim();
                    String ValidationCode = configPrefs.getString("CAPTCHA_CODE", "");
                    String tempPhone = configPrefs.getString("tempPhone", "");
                    long CAPTCHA_CODE_time = configPrefs.getLong("CAPTCHA_CODE_TIME", 0);
                    int CAPTCHA_CODE_count = configPrefs.getInt("CAPTCHA_CODE_COUNT", 0);

                    System.out.println("=ss==CAPTCHA_CODE_count=:" + CAPTCHA_CODE_count);
                    System.out.println("=ss==tempPhone1=:" + tempPhone);
                    System.out.println("=ss==content=:" + content);
                    if ("".equals(verificationCodes)) {
                        Toast.makeText(SetPhoneActivity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    } else if ("".equals(content)) {
                        Toast.makeText(SetPhoneActivity.this, "电话号码不能为空", Toast.LENGTH_SHORT).show();
                    } else if (!content.equals(tempPhone)) {
                        Toast.makeText(SetPhoneActivity.this, "电话号码和验证码不匹配", Toast.LENGTH_SHORT).show();
                    } else if (!verificationCodes.equals(ValidationCode)) {
                        Toast.makeText(SetPhoneActivity.this, "电话号码和验证码不匹配", Toast.LENGTH_SHORT).show();
                    } else if (System.currentTimeMillis() - CAPTCHA_CODE_time > 5 * 60 * 1000) {
                        Toast.makeText(SetPhoneActivity.this, "验证码失效，请重新获取", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // Reached only when all checks pass; finishRegistration runs on the UI
                        // thread and finishes this activity.
                        finishRegistration(content);

                        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(SetPhoneActivity.this.getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                break;
            default:
                break;
            /********************************结束**************************************/
        }
    }
    /**
     * 验证电话号码
     */
    public boolean isValidPhone(String phone) {
        // Accepts exactly 11 digits starting with 1; e.g. 13800138000 matches, while 23800138000
        // and any 12-digit string do not.
        String telRegex = "^(1[0-9])\\d{9}$";
        return Pattern.compile(telRegex).matcher(phone).matches();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the activity coming to the foreground to the JPush SDK; it pairs with the
        // onPause call.
        JPushInterface.onResume(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(getApplicationContext());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown post so the runnable does not run against a destroyed
        // activity.
        stopCountDown();
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity; stopCountDown still runs afterwards to cancel the pending
        // countdown.
        super.onBackPressed();
        stopCountDown();
    }

    /**
     * Called only after the code has been verified; the order below matters, because the upload
     * reads the database row written first.
     */
    public void finishRegistration(String phoneNumber) {
        // Saved under "phone", the key that marks the number as registered.
        configEditor.putString("phone", phoneNumber);
        configEditor.commit();
        //上报所有的资料基本信息
        BasicBean basicBean = new SignalCollector().buildBasicBean(SetPhoneActivity.this);
        List<BasicBean> basicInfo = signalDatabase.getAllBasicInfo();
        // Inserts only when the table has no rows; otherwise the freshly collected bean goes to
        // updateBasicInfo.
        if (basicInfo.size() > 0) {
            //更新数据库中的基本信息
            signalDatabase.updateBasicInfo(basicBean);
        } else {
            //将基本信息插入到数据库中
            signalDatabase.insertBasicInfo(basicBean);
        }
        //设置上报时间定时器
        sendBroadcast(new Intent(broadcastPrefix + "android.intent.action.setBaseReportedTimer"));
        // Runs after the insert or update, so the first stored row it reads reflects the data just
        // collected.
        uploadBasicInfo();
        // reportRunnable runs on a new plain thread that is never joined; this method carries on
        // without waiting for it.
        new Thread(reportRunnable).start();

        // With the default TRAFFIC_SUBMIT, TrafficService runs; any other value runs
        // TrafficFragmentService instead, and each branch stops the other service.
        String trafficDataCollect = configPrefs.getString("TRAFFIC_DATA_COLLECT", "TRAFFIC_SUBMIT");
        if ("TRAFFIC_SUBMIT".equals(trafficDataCollect)) {

            startService(new Intent(this, TrafficService.class));
            stopService(new Intent(this, TrafficFragmentService.class));

        } else {

            stopService(new Intent(this, TrafficService.class));
            startService(new Intent(this, TrafficFragmentService.class));

        }
        startService(new Intent(this, BDLocationService.class));
        startService(new Intent(this, SignalService.class));
        try {
            // Blocks the calling thread (the UI thread when reached from onClick) for 600 ms
            // before navigating; an interrupt only prints the trace and continues.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        stopCountDown();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // finish removes this screen from the back stack, so pressing back in MainActivity does
        // not return here.
        finish();
    }


    /**
     * Runs synchronously on the caller's thread; on success the countdown keeps running, and on
     * any failure the send view is restored and the countdown stopped.
     */
    public void sendVerificationCode(String phone) {

        try {
            // Reads the previous number before it is overwritten, so the success branch can tell
            // whether the number changed.
            String tempPhone = configPrefs.getString("tempPhone", "");
            String code = generateRandomCode();
            configEditor.putString("tempPhone", phone);
            configEditor.commit();
            // SmsClient is configured through static setters immediately before send(); the
            // template parameter embeds the generated code.
            SmsClient.setExtend("1");
            SmsClient.setSignName("沃感知");
            SmsClient.setTemplateCode("SMS_34505077");
            SmsClient.setTemplateParam("{code:'" + code + "',product:'验证码'}");
            SmsClient.setRecNum(phone);
            String ress = SmsClient.send();
            /********************************短信发送成功*******************************************************/
            if (ress.contains("alibaba_aliqin_fc_sms_num_send_response")) {
                JSONObject jsonAll;
                try {
                    jsonAll = new JSONObject(ress);
                    String json_com = jsonAll.getString("alibaba_aliqin_fc_sms_num_send_response");
                    JSONObject json_response = new JSONObject(json_com);
                    JSONObject json_result = json_response.getJSONObject("result");
                    // err_code is only logged; if it is absent, getString throws, and the catch
                    // skips storing the new code, time and count.
                    String err_code = json_result.getString("err_code");
                    System.out.println("==sendMsg=err_code=:" + err_code);

                    // A send to a different number restarts the count; e.g. count 3 for number A,
                    // then a send to B stores 0 and then 1.
                    if (!phone.equals(tempPhone)) {
                        configEditor.putInt("CAPTCHA_CODE_COUNT", 0);
                        configEditor.commit();
                    }
                    //短信的验证码的数量统计
                    int count = configPrefs.getInt("CAPTCHA_CODE_COUNT", 0);
                    //短信的验证码的数量统计
                    configEditor.putInt("CAPTCHA_CODE_COUNT", count + 1);
                    //短信验证码的获取时间
                    configEditor.putLong("CAPTCHA_CODE_TIME", System.currentTimeMillis());
                    //短信的验证码
                    configEditor.putString("CAPTCHA_CODE", code);
                    // Persists the count, send time and code together, which the confirm check
                    // then reads.
                    configEditor.commit();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                /********************************短信发送不成功*******************************************************/

                JSONObject jsonAll;
                try {
                    jsonAll = new JSONObject(ress);
                    // A reply without error_response throws here; the trace is printed, and the
                    // send view is still restored below.
                    JSONObject json_errorResponse = jsonAll.getJSONObject("error_response");

                    System.out.println("==sendMsg=jsonErrorResponse=:" + json_errorResponse);
                    String jsonErrorcode = json_errorResponse.getString("code");
                    System.out.println("==sendMsg=jsonErrorcode=:" + jsonErrorcode);
                    String jsonErrorsubMsg = json_errorResponse.getString("sub_msg");
                    int count = configPrefs.getInt("CAPTCHA_CODE_COUNT", 0);
                    // The counter grows only on successful sends, so after seven of them the next
                    // error resets it to 0 and asks the user to wait an hour.
                    if (count >= 7) {
                        configEditor.putInt("CAPTCHA_CODE_COUNT", 0);
                        configEditor.commit();
                        Toast.makeText(SetPhoneActivity.this, "请1小时后再次获取", Toast.LENGTH_SHORT).show();
                    }else if("号码格式错误".equals(jsonErrorsubMsg)){
                        Toast.makeText(SetPhoneActivity.this, "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
                    } else if ("触发业务流控".equals(jsonErrorsubMsg)) {
                        long CAPTCHA_CODE_time = configPrefs.getLong("CAPTCHA_CODE_TIME", 0);
                        // Within 60 s of the last successful send, the rate-limit error shows a
                        // short-wait message; past that, it shows the one-hour message.
                        if (System.currentTimeMillis() - CAPTCHA_CODE_time <= 60 * 1000) {
                            Toast.makeText(SetPhoneActivity.this, "请稍后再次获取", Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(SetPhoneActivity.this, "请1小时后再次获取", Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        // Any other sub_msg is shown to the user verbatim.
                        Toast.makeText(SetPhoneActivity.this, jsonErrorsubMsg, Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // Brings the send view back so the user can request another code.
                countDownLayout.setVisibility(View.GONE);
                sendCodeButton.setVisibility(View.VISIBLE);
                //按获得验证码恢复定时器
                stopCountDown();
            }


        } catch (IOException e) {
            // A network failure during the send restores the send view just like a rejected send;
            // tempPhone has already been updated to the new number.
            e.printStackTrace();
            countDownLayout.setVisibility(View.GONE);
            sendCodeButton.setVisibility(View.VISIBLE);
            stopCountDown();
            Toast.makeText(SetPhoneActivity.this, "验证码发送失败，请检查网络", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * 上报基本信息
     */
    public void uploadBasicInfo() {
        // Uses its own DAO instance and rereads the table rather than the bean that
        // finishRegistration built.
        ComplaintDao dao = new ComplaintDao(SetPhoneActivity.this);
        List<BasicBean> list = dao.getAllBasicInfo();
        BasicBean bb = new BasicBean();
        // Copies IMEI, IMSI and MSISDN from the first row only; with no rows, each becomes an
        // empty string.
        if (list.size() > 0) {
            bb.setImei(list.get(0).getImei());
            bb.setImsi(list.get(0).getImsi());
            bb.setMsisdn(list.get(0).getMsisdn());
        } else {
            bb.setImei("");
            bb.setImsi("");
            bb.setMsisdn("");
        }
        // The list is reused as a one-element payload, so only that single bean is serialized.
        list.clear();
        list.add(bb);

        JsonHelper jh = new JsonHelper();
        String json = jh.toJson2(list);
        // Double quotes in the JSON become single quotes, and the text is prefixed with
        // "cycleArry:"; e.g. a field "imei":"1" is sent as 'imei':'1'.
        RequestHelper.getInstance().postJson(SetPhoneActivity.this, "cycleArry:" + json.replaceAll("\"", "'"), new RadioCycleCallback(SetPhoneActivity.this));
    }


    //查询手机号归属地并保存，成功时 juheBelong 为 YES，否则为 NO
    public void queryPhoneCarrier(String tel) {
        // Looks up a number's region and carrier over HTTP and records the outcome in "config",
        // with juheBelong set to YES or NO.
        URL url = null;
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        try {
            String appkey = "YOUR_JUHE_APP_KEY";// 你申请的appkey
            // The number is concatenated into the query string as given.
            String path = "http://apis.juhe.cn/mobile/get?phone=" + tel + "&dtype=json&key=" + appkey;
            url = new URL(path);
            connection = (HttpURLConnection) url.openConnection();
            // 设置连接的方式：GET 或 POST
            connection.setRequestMethod("GET");
            // 设置连接的超时时间
            connection.setConnectTimeout(30 * 1000);
            //获得服务器的响应码
            int code = connection.getResponseCode();//可以通过连接对象获取一个服务器的响应码
            Log.e("提示", "tmpString是code：" + code);

            // Any HTTP status other than 200 writes no key, so juheBelong keeps whatever value it
            // held before.
            if (code == 200) {
                //200 表示请求成功
                InputStream inputStream = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(inputStream));
                //读取数据
                StringBuilder response = new StringBuilder();
                String tmpString;
                while ((tmpString = reader.readLine()) != null) {
                    //字符串拼接
                    response.append(tmpString + "\n");
                    Log.e("提示", "tmpString是：" + tmpString);

                }
                //关闭流
                inputStream.close();
                reader.close();
                try {
                    JSONObject jo = new JSONObject(response.toString());
                    Log.e("提示", "jo：" + jo);
                    String resultcode = jo.getString("resultcode");
                    Log.e("提示", "josssss：" + jo.getString("resultcode"));
                    // This resultcode is a string field inside the JSON body, separate from the
                    // HTTP status checked above.
                    if ("200".equals(resultcode)) {
                        Log.e("提示", "josssss111：" + jo.getString("result"));
                        String result = jo.getString("result");
                        JSONObject resultJson = new JSONObject(result);
                        Log.e("提示", "josssss111222：" + resultJson.getString("province"));
                        // If a field is missing, getString throws; puts already made stay in the
                        // shared editor and are committed by the catch together with juheBelong
                        // NO.
                        configEditor.putString("juheprovince", resultJson.getString("province"));
                        configEditor.putString("juhecity", resultJson.getString("city"));
                        configEditor.putString("juheareacode", resultJson.getString("areacode"));
                        configEditor.putString("juhezip", resultJson.getString("zip"));
                        configEditor.putString("juhecompany", resultJson.getString("company"));
                        configEditor.putString("juheBelong", "YES");
                        configEditor.commit();
                    } else {
                        configEditor.putString("juheBelong", "NO");
                        configEditor.commit();
                    }

                } catch (JSONException e) {
                    configEditor.putString("juheBelong", "NO");
                    configEditor.commit();
                }
            }
        } catch (MalformedURLException e) {
            // A malformed URL, a protocol error or an I/O failure each record juheBelong as NO.
            configEditor.putString("juheBelong", "NO");
            configEditor.commit();
        } catch (ProtocolException e) {
            configEditor.putString("juheBelong", "NO");
            configEditor.commit();
        } catch (IOException e) {
            configEditor.putString("juheBelong", "NO");
            configEditor.commit();
        } finally {
            // Runs on every path, so the connection is disconnected and the reader is closed even
            // after an exception.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

}
