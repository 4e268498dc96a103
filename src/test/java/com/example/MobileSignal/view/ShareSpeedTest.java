/*
 * Checks that the speed detail screen shares a result through the share service it holds. Recorder
 * replaces that service and notes each call's platform and listener before passing the call on.
 * Pressing QQ and then WeChat should give two calls in that order, the first with a
 * SpeedShareListener. The manifest must also declare the two entry activities that share callbacks
 * return to.
 */
package com.example.MobileSignal.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.example.MobileSignal.bean.SpeedBean;
import com.example.MobileSignal.fujian.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Share job: a speed result goes to QQ or WeChat through the share service. */
@RunWith(RobolectricTestRunner.class)
public class ShareSpeedTest {

	/** Notes which platform each share went to and which listener it reported to. */
	static class Recorder extends UMSocialService {
		/**
		 * Filled in call order, so index 0 is the first button pressed.
		 */
		final List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>();
		final List<SocializeListeners.SnsPostListener> listeners = new ArrayList<SocializeListeners.SnsPostListener>();

		/**
		 * Records before calling super, so the entries exist even if super throws.
		 */
		@Override
		public void a(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
			platforms.add(platform);
			listeners.add(listener);
			super.a(context, platform, listener);
		}
	}

	@Test
	public void speedResultIsSharedToQqAndWeixin() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		SpeedBean speed = new SpeedBean();
		speed.setTime("1700000000000");
		speed.setDownSpeed("12.5");
		// The result goes in under speedBeanInfo, the key the speed history list also uses to open
		// this screen.
		SpeedDetailedActivity detail = Robolectric.buildActivity(SpeedDetailedActivity.class,
				new Intent(app, SpeedDetailedActivity.class).putExtra("speedBeanInfo", speed)).setup().get();
		Recorder share = new Recorder();
		// Swapped in after setup, so only the two clicks below go through the Recorder.
		detail.shareService = share;
		detail.findViewById(R.id.btn_share_qq).performClick();
		detail.findViewById(R.id.btn_share_weixin).performClick();
		assertEquals(SHARE_MEDIA.QQ, share.platforms.get(0));
		assertEquals(SHARE_MEDIA.WEIXIN, share.platforms.get(1));
		assertTrue(share.listeners.get(0) instanceof SpeedShareListener);

		// the share SDK's callbacks come back to these two screens
		PackageManager pm = app.getPackageManager();
		// getActivityInfo throws NameNotFoundException for an activity the manifest does not
		// declare, so this fails if either is absent.
		assertNotNull(pm.getActivityInfo(new ComponentName(app, "com.example.MobileSignal.wxapi.WXEntryActivity"), 0));
		assertNotNull(pm.getActivityInfo(new ComponentName(app, "com.example.MobileSignal.yxapi.YXEntryActivity"), 0));
	}
}
