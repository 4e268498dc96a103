/*
 * Shows an advertisement page in a WebView. onCreate inflates the layout, then initComponents
 * looks up the views, loads the bundled ad.html with JavaScript on and cache-first mode, and fades
 * in one back button. initListeners then wires all four back controls to finish the activity.
 * Last, getAddressFromQrcode loads the intent's "Address" extra over the bundled page. The order
 * matters: listeners need the views found first, and the extra's load comes after the asset load
 * so it replaces it.
 */
package com.example.MobileSignal.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.MobileSignal.fujian.R;

//广告信息页
public class AdwareOnActivity extends Activity {

	
	// 控件
	private ImageView adllBack; // 返回按钮
	private TextView adback; // 返回点击完成按钮
	private WebView adWebview; // web，显示html
	private ProgressBar progressBar; // 进度条
	private TextView titleText; // 说明文字
	private ImageButton adledBack; // 返回按钮
	private Button adliBack; // 返回点击完成按钮

	/**
	 * Kept as a field so the fade applied to adledBack stays referenced by the activity.
	 */
	private AlphaAnimation start;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.advertisement);

		initComponents(); // 初始化各组件
		initListeners(); // 初始化各监听listener

		getAddressFromQrcode(); // 获取地址，加载到WebView中，显示
	}

	// 初始化各组件
	public void initComponents() {
		adllBack = (ImageView) findViewById(R.id.ad_ll_back);
		adback = (TextView) findViewById(R.id.ad_back);
		adWebview = (WebView) findViewById(R.id.ad_webview);
		progressBar = (ProgressBar) findViewById(R.id.ad_progressBar);
		titleText = (TextView) findViewById(R.id.ad_title);
		adledBack = (ImageButton) findViewById(R.id.ad_led_back);
		adliBack = (Button) findViewById(R.id.ad_li_back);

		// 加载并获取WebSettings对象
		adWebview.loadUrl("file:///android_asset/html/ad.html");
		WebSettings settings = adWebview.getSettings();
		settings.setJavaScriptEnabled(true); // 设置可以运行JS脚本
		// 设置优先使用缓存
		adWebview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		// Both clients receive this activity; the WebViewClient keeps every followed link inside
		// adWebview.
		adWebview.setWebViewClient(new AdWebViewClient(AdwareOnActivity.this));
		adWebview.setWebChromeClient(new AdChromeClient(AdwareOnActivity.this));
		adWebview.requestFocus();

		// Fades from 10% to full opacity over 2000 ms, and setFillAfter keeps the button fully
		// opaque once the fade ends instead of snapping back.
		start = new AlphaAnimation(0.1f, 1.0f);
		start.setDuration(2000);
		start.setFillAfter(true);
		adledBack.startAnimation(start);

	}

	public void initListeners() {
		// The two image buttons use AdBackListener and the two text buttons use AdButtonListener;
		// both listeners just finish this activity.
		adllBack.setOnClickListener(new AdBackListener(this));
		adledBack.setOnClickListener(new AdBackListener(this));
		adback.setOnClickListener(new AdButtonListener(this));
		adliBack.setOnClickListener(new AdButtonListener(this));
	}

	// 从Intent中获取地址，加载到WebView中
	public void getAddressFromQrcode() {
		// 获取地址信息
		Intent intent = getIntent(); // 从Intent中获取
		String adaddress = intent.getStringExtra("Address"); // 获取地址
		// isNetworkUrl is false for a null or empty string and for non-http(s) schemes, so a
		// missing or non-web address leaves the bundled ad.html on screen.
		if (URLUtil.isNetworkUrl(adaddress)) {
			adWebview.loadUrl(adaddress);
		}
	}
}
