/*
 * Builds a settings screen from two private preference files, "config" and "parameter", and keeps
 * the shown state in step with them. onCreate looks up the widgets and sets each toggle from a
 * stored string before attaching its listener. It also shows or hides the number-change controls
 * from the "SMS" flag. Every listener object is given this activity itself. onResume reloads the
 * saved phone number. fetchPhoneInfo asks a phone-lookup web service about a number and stores the
 * reply fields in "config", with a "juheBelong" flag of YES or NO; isValidPhone checks the format
 * of a number.
 */
package com.example.MobileSignal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.jpush.android.api.JPushInterface;

import com.example.MobileSignal.fujian.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: SystemSetActivity
 * @Description: 系统设置界面
 */
public class SystemSetActivity extends Activity {

    ToggleButton gpsToggle;
    ToggleButton versionToggle;
    Button backButton;
    LinearLayout linearBtn;

    Button dataCleaningButton;//数据清除
    ToggleButton autoToggle;
    ToggleButton messageToggle;//推送消息主开关
    Button autoButton;
    Button trafficButton;//流量收集button
    Button pushMessageButton;
    Button dataReportButton;//上报数据清理
    Button modifyNumberButton;//修改号码

    Button modifyPhoneButton;//修改去掉



    TextView phoneText;//手机号码
    Dialog phoneDialog;

    ImageView arrowImage;

    Dialog confirmDialog;

    //config配置文件
    SharedPreferences configPrefs;
    /**
     * Shared editor: fetchPhoneInfo stages values through it and commits them, so anything put
     * into it and not yet committed goes out with the next commit.
     */
    SharedPreferences.Editor configEditor;

    //parameter配置文件
    SharedPreferences parameterPrefs;
    SharedPreferences.Editor parameterEditor;
    //-----------------------------------------------------------------------------------
    Runnable task = new PhoneSyncRunnable(this);


    //-----------------------------------------------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去标题的位置一定要放在setContentView之前
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_system_set);

        //配置文件
        configPrefs = getSharedPreferences("config", Context.MODE_PRIVATE);
        configEditor = configPrefs.edit();

        parameterPrefs = getSharedPreferences("parameter", Context.MODE_PRIVATE);
        parameterEditor = parameterPrefs.edit();

        //获取系统开关控件
        gpsToggle = (ToggleButton) findViewById(R.id.mTogBtn);
        versionToggle = (ToggleButton) findViewById(R.id.mTogBtn_version);


        phoneText = (TextView) findViewById(R.id.tv_sp_number);
        modifyPhoneButton = (Button) findViewById(R.id.bt_sp_modify);


        arrowImage = (ImageView) findViewById(R.id.iv_J);
        modifyNumberButton = (Button) findViewById(R.id.bt_modify_number);

        // A missing "SMS" key counts as "NO", which hides the arrow and both change buttons. Any
        // other value shows the arrow and modifyNumberButton. modifyPhoneButton is hidden in both
        // branches.
        if("NO".equals(parameterPrefs.getString("SMS","NO"))){
            arrowImage.setVisibility(View.GONE);
            modifyNumberButton.setVisibility(View.GONE);
            modifyPhoneButton.setVisibility(View.GONE);


        }else{
            modifyPhoneButton.setVisibility(View.GONE);

            arrowImage.setVisibility(View.VISIBLE);
            modifyNumberButton.setVisibility(View.VISIBLE);
        }

        //-----------监听事件修改手机号码---------------
        modifyPhoneButton.setOnClickListener(new SystemSetActionListener(this));

        modifyNumberButton.setOnClickListener(new MobileNumberUpdateClickListener(this));


        // 设置默认状态
        if ("YES".equals(configPrefs.getString("setGPSshow", "YES"))) {
            gpsToggle.setChecked(true);
        } else {
            gpsToggle.setChecked(false);
        }

        //是否GPS显示开关监听
        gpsToggle.setOnCheckedChangeListener(new GpsShowSwitchListener(this));

        // 设置默认状态
        if ("SHOW".equals(configPrefs.getString("versionShow", "SHOW"))) {
            versionToggle.setChecked(true);
        } else {
            versionToggle.setChecked(false);
        }

        //是否显示版本号按钮开关监听
        versionToggle.setOnCheckedChangeListener(new VersionShowSwitchListener(this));

        //回退按钮
        backButton = (Button) findViewById(R.id.back_button);
        backButton.setOnClickListener(new ActivityFinishClickListener(this));

        linearBtn = (LinearLayout) findViewById(R.id.linear_btn);
        linearBtn.setOnClickListener(new ActivityCloseClickListener(this));

        //数据清除
        dataCleaningButton = (Button) findViewById(R.id.bt_data_cleaning);
        dataCleaningButton.setOnClickListener(new DataCleanClickListener(this));

        autoButton = (Button) findViewById(R.id.bt_auto_automatic);
        autoButton.setOnClickListener(new AutoAutomaticClickListener(this));

        //流量导览
        trafficButton = (Button) findViewById(R.id.bt_traffic_data);
        trafficButton.setOnClickListener(new TrafficCollectClickListener(this));

        //推送规则设置
        pushMessageButton = (Button) findViewById(R.id.bt_push_message);
        pushMessageButton.setOnClickListener(new PushSetupClickListener(this));

        //推送消息主开关
        messageToggle = (ToggleButton) findViewById(R.id.mTogBtn_msg_all);
        // A missing key defaults to "NOTICE", so the push toggle starts checked. It is set before
        // PushSwitchListener is attached at the end of this block.
        if ("NOTICE".equals(configPrefs.getString("message_main_btn", "NOTICE"))) {
            messageToggle.setChecked(true);
        } else {
            messageToggle.setChecked(false);
        }
        messageToggle.setOnCheckedChangeListener(new PushSwitchListener(this));


        //上报数据清除按钮
        dataReportButton = (Button) findViewById(R.id.bt_dataReport_cleaning);
        dataReportButton.setOnClickListener(new DataReportCleanClickListener(this));


    }

    @Override
    protected void onResume() {
        super.onResume();
        // JPush gets a resume/pause call paired with the activity lifecycle, using the application
        // context.
        JPushInterface.onResume(getApplicationContext());

        // Read again on every resume, so a number saved while the screen was away is shown on
        // return. An empty string is shown when none is stored.
        String phone = configPrefs.getString("phone", "");
        phoneText.setText(phone);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(getApplicationContext());

    }

    /**
     * The dialog cannot be dismissed by touching outside it, so it closes only through its two
     * buttons. The edit field starts with the number currently shown. The confirm listener
     * receives both the field and the dialog, and the cancel listener receives only the dialog.
     */
    public void showModifyPhoneDialog() {
        View view = LayoutInflater.from(this)
                .inflate(R.layout.dialog_modify_phone, null);
        Dialog dialog = new Dialog(this, R.style.personal_userimg_edit);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();

        EditText et_number = (EditText) view.findViewById(R.id.dialog_et_modify_phone);
        et_number.setText(phoneText.getText().toString());

        Button bt_confirm = (Button) view.findViewById(R.id.dialog_bt_sure);
        bt_confirm.setOnClickListener(new PhoneInputConfirmListener(this, et_number, dialog));

        Button bt_cancle = (Button) view.findViewById(R.id.dialog_bt_cancle);
        bt_cancle.setOnClickListener(new DialogDismissListener(this, dialog));
    }


    //-----------------------------------------------------------------------------------
    //获取手机号码归属地区信息
    public void fetchPhoneInfo(String number) {
        String httpArg = "phone=" + number + "&dtype=json&key=YOUR_JUHE_API_KEY";
        String httpUrl = "https://apis.juhe.cn/mobile/get";
        BufferedReader reader = null;
        String tmpString = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(httpUrl + "?" + httpArg);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            // Only the connect timeout is set, at 30000 ms. getResponseCode on the next line is
            // what actually sends the request and blocks until the status arrives.
            connection.setConnectTimeout(30000);
            int code = connection.getResponseCode();
            Log.e("提示", "tmpString是code：" + code);
            // On any other HTTP status juheBelong is set to "NO".
            if (code == 200) {
                InputStream is = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(is));
                StringBuilder sbf = new StringBuilder();

                // Each line is joined with "\n". The JSON parser skips that whitespace, so it does
                // not affect parsing.
                while ((tmpString = reader.readLine()) != null) {
                    sbf.append(tmpString + "\n");
                    Log.e("提示", "tmpString是：" + tmpString);
                }
                is.close();
                reader.close();
                try {

                    String response = sbf.toString();
                    JSONObject jo = new JSONObject(response);
                    Log.e("提示", "jo：" + jo);

                    // The service's own "resultcode" is compared as the string "200", separate
                    // from the HTTP status already checked. Any other value records "NO".
                    String code_juhe = jo.getString("resultcode");
                    Log.e("提示", "josssss：" + jo.getString("resultcode"));
                    if ("200".equals(code_juhe)) {
                        Log.e("提示", "josssss111：" + jo.getString("result"));
                        // "result" is read back as JSON text and parsed again as a nested object
                        // holding province, city, areacode, zip and company.
                        String resultString = jo.getString("result");
                        JSONObject resultJson = new JSONObject(resultString);
                        Log.e("提示", "josssss111222：" + resultJson.getString("province"));

                        // All five fields and the YES flag are saved in one commit. If any field
                        // is absent, getString throws JSONException before that commit. The catch
                        // then commits "NO", and any puts already staged on the shared editor are
                        // committed with it.
                        configEditor.putString("juheprovince", resultJson.getString("province"));
                        configEditor.putString("juhecity", resultJson.getString("city"));
                        configEditor.putString("juheareacode", resultJson.getString("areacode"));
                        configEditor.putString("juhezip", resultJson.getString("zip"));
                        configEditor.putString("juhecompany", resultJson.getString("company"));
                        configEditor.putString("juheBelong","YES");
                        configEditor.commit();
                    }else{
                        configEditor.putString("juheBelong","NO");
                        configEditor.commit();
                    }
                } catch (JSONException e) {
                    configEditor.putString("juheBelong","NO");
                    configEditor.commit();
                }

            } else {
                configEditor.putString("juheBelong","NO");
                configEditor.commit();
            }
        } catch (MalformedURLException e) {
            configEditor.putString("juheBelong","NO");
            configEditor.commit();
        } catch (ProtocolException e) {
            configEditor.putString("juheBelong","NO");
            configEditor.commit();
        } catch (IOException e) {
            configEditor.putString("juheBelong","NO");
            configEditor.commit();
        } finally {
            // On success the reader was already closed above. Closing it again here is harmless,
            // and this block also covers the exception paths. disconnect releases the connection
            // in every case.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }

    }

    //-----------------------------------------------------------------------------------
    public boolean isValidPhone(String number) {
        // The pattern requires "1", one more digit, then exactly nine digits, 11 digits in all.
        // For example, "13812345678" matches, while "1381234567" (10 digits) and "+8613812345678"
        // do not. A null number makes pattern.matcher throw NullPointerException.
        String rule = "^(1[0-9])\\d{9}$";
        Pattern pattern = Pattern.compile(rule);
        Matcher matcher = pattern.matcher(number);
        return matcher.matches();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen. super.onKeyDown is not called, and every key, Back included,
        // returns false, which reports the event as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            finish();
        return false;
    }



}
