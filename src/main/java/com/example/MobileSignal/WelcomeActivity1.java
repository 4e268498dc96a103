package com.example.MobileSignal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.example.MobileSignal.fujian.R;

import java.sql.Date;
import java.text.SimpleDateFormat;

/**
 * 欢迎页面
 */
public class WelcomeActivity1 extends Activity {
	private ImageView logoImage;
	Handler handler;
	SharedPreferences parameterPrefs;
	SharedPreferences.Editor parameterEditor;
	TextView copyrightNameText, copyrightTimeText, copyrightAllText;
	LinearLayout trialLayout;
	TextView trialInfoText;
	String appTitle;
	SharedPreferences configPrefs;
	SharedPreferences.Editor configEditor;
	private Animation fadeAnimation;
	private TextView versionText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or Android throws an exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_welcome);
		parameterPrefs = getSharedPreferences("parameter", Context.MODE_PRIVATE);
		parameterEditor = parameterPrefs.edit();
		configPrefs = getSharedPreferences("config", Context.MODE_PRIVATE);
		configEditor = configPrefs.edit();

		copyrightNameText = (TextView) findViewById(R.id.copyright_name);
		copyrightTimeText = (TextView) findViewById(R.id.copyright_time);
		copyrightAllText = (TextView) findViewById(R.id.copyright_all);
		copyrightNameText.setText(parameterPrefs.getString("welAppName", "示例信号助手"));
		copyrightTimeText.setText(parameterPrefs.getString("welCopyright", "Copyright © 2015 示例公司"));
        trialLayout=(LinearLayout) findViewById(R.id.ll_trial);
		trialInfoText=(TextView) findViewById(R.id.tv_trial_info);
        versionText = (TextView) findViewById(R.id.welcome_version_text);
        String versionCode = "";
        // A lookup failure is only logged, and the version label keeps the text from the layout.
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            versionText.setText("版本："+versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
		trialLayout.setVisibility(View.GONE);

	}
	
    /**
     * Returns the version name of the given context's package, or an empty string when the lookup
     * throws.
     */
    public String getVersionName(Context context) {
        String version = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
             version = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

	@SuppressLint("SimpleDateFormat")
	public static String formatTimestamp(String timestamp){
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
		return sdf.format(new java.sql.Date(Long.valueOf(timestamp)));
	}

	@Override
	protected void onResume() {
	    super.onResume();
	    // The application context is passed, so JPush does not hold a reference to this activity.
	    JPushInterface.onResume(getApplicationContext());
	}
	
	@Override
	protected void onPause() {
	    super.onPause();
	    JPushInterface.onPause(getApplicationContext());
	}
}
