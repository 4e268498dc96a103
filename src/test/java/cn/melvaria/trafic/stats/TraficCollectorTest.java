/*
 * Tests TraficCollector.recordAllTraffic. The first pass stores one row per package it reports and
 * sets the app-start preference to 1. A later pass with Wi-Fi off charges the growth to mobile,
 * stores the mobile and Wi-Fi split, and updates the existing row in place rather than adding one.
 * A further pass after Wi-Fi comes back on with no new traffic leaves both figures unchanged.
 * resetSingletons is also called by TraficReceiversTest.
 */
package cn.melvaria.trafic.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.net.wifi.WifiManager;

import cn.melvaria.trafic.bean.TraficBean;
import cn.melvaria.trafic.bean.TraficResultBean;
import cn.melvaria.trafic.dao.TraficDao;
import cn.melvaria.trafic.prefs.AppPrefs;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TraficCollectorTest {

	private Context context;

	/** The library keeps its DAO, prefs and collector as process-wide singletons; each test starts afresh. */
	public static void resetSingletons() throws Exception {
		// TraficDao.instance can be assigned directly; the other two fields are reached by
		// reflection with setAccessible, and the null target works because they are static.
		TraficDao.instance = null;
		for (Class<?> c : new Class<?>[] { AppPrefs.class, TraficCollector.class }) {
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
	}

	/**
	 * Builds a row with uid fixed at 10001 and lastOpenWifi and traficWifi at zero, so only the
	 * passed columns drive the results.
	 */
	static TraficBean row(String packName, long cur, long offset, long lastShutDown, long lastCloseWifi, long trafic3g) {
		TraficBean bean = new TraficBean();
		bean.setPackName(packName);
		bean.setUid(10001);
		bean.setCurRecord(cur);
		bean.setOffset(offset);
		bean.setLastShutDown(lastShutDown);
		bean.setLastCloseWifi(lastCloseWifi);
		bean.setLastOpenWifi(0L);
		bean.setTrafic3g(trafic3g);
		bean.setTraficWifi(0L);
		return bean;
	}

	@Before
	public void setUp() throws Exception {
		// Runs before every test, so no test reuses a DAO, prefs or collector created by another.
		resetSingletons();
		context = RuntimeEnvironment.getApplication();
	}

	@Test
	public void firstPassStoresOneRowPerInstalledPackage() {
		Map<String, TraficResultBean> result = TraficCollector.recordAllTraffic(context);

		TraficResultBean own = result.get(context.getPackageName());
		assertNotNull(own);
		assertEquals(0, own.getWifi());
		List<TraficBean> rows = TraficDao.getInstance(context).find();
		// One stored row for each package in the returned map.
		assertEquals(result.size(), rows.size());
		TraficBean stored = TraficCollector.indexBeansByPackage(rows).get(context.getPackageName());
		assertNotNull(stored.getId());
		assertEquals(context.getApplicationInfo().uid, stored.getUid().intValue());
		assertEquals(0L, stored.getTrafic3g().longValue());
		assertEquals(0L, stored.getLastShutDown().longValue());
		// The later-pass test seeds this same value, so its call does not take the first-pass
		// path.
		assertEquals(1, context.getSharedPreferences("AppParams", 0).getInt(AppPrefs.KEY_APP_START_TIME, 0));
	}

	@Test
	public void laterPassWithWifiOffChargesGrowthToMobileAndStoresTheSplit() {
		String pack = context.getPackageName();
		TraficDao dao = TraficDao.getInstance(context);
		// Seeds cur 0, offset 100, lastShutDown 1000, lastCloseWifi 300 and trafic3g 50.
		dao.insert(row(pack, 0, 100, 1000, 300, 50));
		context.getSharedPreferences("AppParams", 0).edit().putInt(AppPrefs.KEY_APP_START_TIME, 1).commit();
		((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);

		TraficResultBean result = TraficCollector.recordAllTraffic(context).get(pack);

		// The host reports no traffic since boot, so the current total is lastShutDown (1000):
		// 3G grows by 1000 - 100 - 300 to 650 and wifi is the remaining 250.
		assertEquals(650, result.getMobileNet());
		assertEquals(250, result.getWifi());
		List<TraficBean> rows = dao.find();
		TraficBean stored = TraficCollector.indexBeansByPackage(rows).get(pack);
		assertEquals(650L, stored.getTrafic3g().longValue());
		assertEquals(250L, stored.getTraficWifi().longValue());
		// 900 is the total of 1000 less the offset of 100; the next pass measures growth from
		// here.
		assertEquals(900L, stored.getLastCloseWifi().longValue());
		// curRecord becomes the current total of 1000.
		assertEquals(1000L, stored.getCurRecord().longValue());
		// Exactly one row for the package proves that the pass updated the seeded row rather than
		// inserting a second one.
		int same = 0;
		for (TraficBean b : rows) {
			same += pack.equals(b.getPackName()) ? 1 : 0;
		}
		assertEquals(1, same);

		// Wifi comes on with no traffic since: nothing is charged twice.
		((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
		// The total less the offset is still 900, which equals lastCloseWifi, so there is no
		// growth to add and both figures stay at 650 and 250.
		result = TraficCollector.recordAllTraffic(context).get(pack);
		assertEquals(650, result.getMobileNet());
		assertEquals(250, result.getWifi());
	}
}
