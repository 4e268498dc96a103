/*
 * Sends a Wi-Fi-enabled broadcast and a shutdown broadcast to the registered receivers, and checks
 * the columns they rewrite and the preference they set. Before each test the singletons are reset
 * and one row is seeded for the app's own package. Each test then drains the main looper and polls
 * the row with awaitChange, because the receiver's write happens off the test thread.
 */
package cn.melvaria.trafic.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;

import cn.melvaria.trafic.bean.TraficBean;
import cn.melvaria.trafic.dao.TraficDao;
import cn.melvaria.trafic.stats.TraficCollectorTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The receivers as the manifest registers them: a system broadcast, then their worker thread's update. */
@RunWith(RobolectricTestRunner.class)
public class TraficReceiversTest {

	private Context context;
	private TraficDao dao;

	@Before
	public void setUp() throws Exception {
		TraficCollectorTest.resetSingletons();
		context = RuntimeEnvironment.getApplication();
		dao = TraficDao.getInstance(context);
		TraficBean bean = new TraficBean();
		bean.setPackName(context.getPackageName());
		bean.setUid(context.getApplicationInfo().uid);
		// curRecord 5000 differs from the current total of 1000, so the Wi-Fi test can see it
		// replaced. Offset 1200 is above lastShutDown, so lastOpenWifi comes out negative: 1000 -
		// 1200 = -200.
		bean.setCurRecord(5000L);
		bean.setOffset(1200L);
		bean.setLastShutDown(1000L);
		bean.setLastOpenWifi(0L);
		bean.setLastCloseWifi(0L);
		bean.setTrafic3g(0L);
		bean.setTraficWifi(0L);
		dao.insert(bean);
	}

	/** The row once the receiver's thread has changed the given column from its seeded value. */
	private TraficBean awaitChange(String what, long seeded) throws InterruptedException {
		// Polls for up to 100 tries 50 ms apart, about 5 s. Any name other than "lastOpenWifi"
		// reads lastShutDown.
		for (int i = 0; i < 100; i++) {
			TraficBean row = dao.find().get(0);
			long now = "lastOpenWifi".equals(what) ? row.getLastOpenWifi() : row.getLastShutDown();
			if (now != seeded) {
				return row;
			}
			Thread.sleep(50);
		}
		throw new AssertionError(what + " never changed");
	}

	@Test
	public void wifiSwitchedOnRecordsTheTotalSinceTheOffset() throws Exception {
		context.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
				.putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
		shadowOf(Looper.getMainLooper()).idle();

		// No traffic since boot on this host: the total is lastShutDown (1000), less the offset.
		TraficBean row = awaitChange("lastOpenWifi", 0L);
		// curRecord drops from the seeded 5000 to the current total of 1000.
		assertEquals(1000L, row.getCurRecord().longValue());
		assertEquals(-200L, row.getLastOpenWifi().longValue());
		// The default is false, so reading true proves that the receiver wrote the flag.
		assertEquals(true, context.getSharedPreferences("AppParams", 0).getBoolean("key_wifi_status", false));
	}

	@Test
	public void shutdownCarriesTheTotalOverAndClearsTheOffset() throws Exception {
		context.sendBroadcast(new Intent(Intent.ACTION_SHUTDOWN));
		shadowOf(Looper.getMainLooper()).idle();

		TraficBean row = awaitChange("lastShutDown", 1000L);
		// 3800 equals the seeded curRecord of 5000 less the offset of 1200.
		assertEquals(3800L, row.getLastShutDown().longValue());
		assertEquals(0L, row.getOffset().longValue());
		// The default is 0, so 1 shows the shutdown was counted.
		assertEquals(1, context.getSharedPreferences("AppParams", 0).getInt("key_mobile_shutdown_time", 0));
	}
}
