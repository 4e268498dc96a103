/*
 * Reads a SpeedBean from the speedBeanInfo extra and writes its time, network type, speeds, delay,
 * location and both IP addresses into labelled text views. The two back controls and the two share
 * buttons each get their own listener built with this activity. getPostListener hands out a
 * SpeedShareListener for share results.
 */
package com.example.MobileSignal.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.example.MobileSignal.bean.SpeedBean;
import com.example.MobileSignal.fujian.R;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One saved speed test (extra speedBeanInfo) with its share buttons.
 */
public class SpeedDetailedActivity extends Activity {

	UMSocialService shareService = new UMSocialService();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.speed_detailed_main);
		SpeedBean bean = (SpeedBean) getIntent().getSerializableExtra("speedBeanInfo");
		String time = bean.getTime();
		try {
			// A numeric time is read as epoch milliseconds and formatted; anything else, including
			// null, is shown unchanged.
			time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(time)));
		} catch (NumberFormatException e) {
		}
		((TextView) findViewById(R.id.tv_time)).setText("测速时间：" + time);
		((TextView) findViewById(R.id.tv_network)).setText("网络类型：" + bean.getNetworkModle());
		((TextView) findViewById(R.id.tv_down_speed)).setText("下载速度：" + bean.getDownSpeed() + "Mbps");
		((TextView) findViewById(R.id.tv_up_speed)).setText("上传速度：" + bean.getUpSpeed() + "Mbps");
		((TextView) findViewById(R.id.tv_network_delay)).setText("网络延时：" + bean.getNetworkDelay() + "ms");
		((TextView) findViewById(R.id.tv_address)).setText("位置：" + bean.getSpeedLocation());
		((TextView) findViewById(R.id.tv_wip)).setText("公网IP：" + bean.getwIP());
		((TextView) findViewById(R.id.tv_nip)).setText("内网IP：" + bean.getnIP());
		findViewById(R.id.back_button).setOnClickListener(new SpeedDetailBackListener(this));
		findViewById(R.id.linear_btn).setOnClickListener(new SpeedDetailCloseListener(this));
		findViewById(R.id.btn_share_qq).setOnClickListener(new SpeedDetailShareListener(this));
		findViewById(R.id.btn_share_weixin).setOnClickListener(new ShareClickListener(this));
	}

	SocializeListeners.SnsPostListener getPostListener() {
		// Returns a new listener object on every call.
		return new SpeedShareListener(this);
	}
}
