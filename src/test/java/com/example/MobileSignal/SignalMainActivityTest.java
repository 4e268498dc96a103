/*
 * Fakes an LTE subscriber and a connected mobile data network, opens SignalMainActivity, then
 * sends the radio-refresh broadcast carrying an IdleRadioBean and idles the main looper so the
 * receiver runs. The checks cover the operator name taken from the subscriber id, the tab's RSRP,
 * score, quality label, LAC and icon, and the dial page's score out of 12 with its rating.
 */
package com.example.MobileSignal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.MobileSignal.bean.IdleRadioBean;
import com.example.MobileSignal.fujian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Signal tab and its dial and chart pages, fed by the sample broadcast of each cycle. */
@RunWith(RobolectricTestRunner.class)
public class SignalMainActivityTest {

	@Test
	public void showsTheSampleOnTheTabTheDialAndTheChart() {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// The 46001 prefix is the MCC and MNC of China Unicom, which the screen shows as "中国联通".
		shadowOf(tm).setSubscriberId("460011234567890");
		shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
		SignalTestSupport.mobileData(app);
		SignalMainActivity activity = Robolectric.buildActivity(SignalMainActivity.class).setup().get();
		assertEquals("中国联通", text(activity, R.id.tv_network_operator));

		IdleRadioBean bean = new IdleRadioBean();
		// "13" is the value of TelephonyManager.NETWORK_TYPE_LTE.
		bean.setNetworkMode("13");
		bean.setRsrp("-95");
		bean.setSinr("20");
		bean.setLac("4660");
		bean.setCi("6553603");
		bean.setSignalScore("70");
		Intent intent = new Intent("fujian.android.intent.action.MobileSignal.radio.refresh");
		intent.putExtra("idleRadioBean", bean);
		app.sendBroadcast(intent);
		// Broadcasts are delivered on the main looper, so it is idled before any view is read.
		shadowOf(Looper.getMainLooper()).idle();

		// RSRP -95 scores 70 and SINR 20 scores 85: the lower one counts
		assertEquals("  -95dBm", text(activity, R.id.tv_signal_intensity));
		assertEquals("70.0", text(activity, R.id.tv_average_value_jincheng));
		assertEquals("好", text(activity, R.id.tv_average_quality_value_jincheng));
		assertEquals("4660", text(activity, R.id.tv_lac_s_jincheng));
		// A score of 70 selects the "good" drawable, checked by the resource the background was
		// built from.
		assertEquals(R.drawable.good, shadowOf(((ImageView) activity.findViewById(R.id.iv_signal_score))
				.getBackground()).getCreatedFromResId());
		// the dial: 70 points are 9.75 of 12
		assertEquals("9.8", text(activity, R.id.tv_score));
		assertEquals("推荐", text(activity, R.id.tv_quality));
		assertEquals("9.8", text(activity, R.id.tv_dqdf));
	}

	/**
	 * Reads a TextView's text as a String for comparison.
	 */
	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
