/*
 * Checks that a Wi-Fi-disabled broadcast sets lastCloseWifi on the row of an installed package,
 * leaves the row of a package no longer installed at zero, and stores the Wi-Fi state as off. The
 * test clears the DAO, prefs and collector singletons, seeds two rows, sends the broadcast and
 * drains the main looper so the receiver runs. It then polls the table, because the new value is
 * not yet stored when the looper goes idle.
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
import cn.melvaria.trafic.stats.TraficCollector;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Wi-Fi switched off while the table still holds a package that has since been removed. */
@RunWith(RobolectricTestRunner.class)
public class TrafficWifiReceiverTest {

	/**
	 * Offset 100 and lastShutDown 700 give the expected 600; every other counter is zero, so a
	 * non-zero lastCloseWifi can only come from the receiver.
	 */
	private static TraficBean row(String packName, int uid) {
		TraficBean bean = new TraficBean();
		bean.setPackName(packName);
		bean.setUid(uid);
		bean.setCurRecord(0L);
		bean.setOffset(100L);
		bean.setLastShutDown(700L);
		bean.setLastOpenWifi(0L);
		bean.setLastCloseWifi(0L);
		bean.setTrafic3g(0L);
		bean.setTraficWifi(0L);
		return bean;
	}

	@Test
	public void removedPackagesAreSkippedAndTheRestRecorded() throws Exception {
		// These are the same steps as TraficCollectorTest.resetSingletons, so this test gets a
		// fresh DAO, prefs and collector rather than ones left by an earlier test.
		TraficDao.instance = null;
		for (Class<?> c : new Class<?>[] { cn.melvaria.trafic.prefs.AppPrefs.class, TraficCollector.class }) {
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		Context context = RuntimeEnvironment.getApplication();
		TraficDao dao = TraficDao.getInstance(context);
		// The assertions read this row as index 0 and the app's own row as index 1, so they depend
		// on find() returning rows in insertion order.
		dao.insert(row("com.example.removed", 10099));
		dao.insert(row(context.getPackageName(), context.getApplicationInfo().uid));

		context.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
				.putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
		// Runs the queued broadcast delivery, which invokes the receiver.
		shadowOf(Looper.getMainLooper()).idle();

		TraficBean installed = null;
		// Up to 600 tries 50 ms apart, about 30 s; if the value never appears, installed stays
		// null and the assertion below throws.
		for (int i = 0; i < 600 && installed == null; i++) {
			List<TraficBean> rows = dao.find();
			if (rows.get(1).getLastCloseWifi() != 0L) {
				installed = rows.get(1);
			}
			Thread.sleep(50);
		}
		// No traffic since boot on this host: the total is lastShutDown (700), less the offset.
		assertEquals(600L, installed.getLastCloseWifi().longValue());
		assertEquals(0L, dao.find().get(0).getLastCloseWifi().longValue());
		// The default is true, so reading false proves that the receiver wrote the flag.
		assertEquals(false, context.getSharedPreferences("AppParams", 0).getBoolean("key_wifi_status", true));
	}
}
