/*
 * On a Wi-Fi state change broadcast, takes a per-package traffic snapshot from TraficCollector on
 * the receiving thread and hands it, with the state extra, to a WifiStateTask thread. The task
 * calls recordWifiOn or recordWifiOff. Each one saves the Wi-Fi flag in prefs, then rewrites every
 * stored row whose package is in the snapshot. The fields prefs and traficDao are set in onReceive
 * before the thread starts, and the worker reads them.
 */
package cn.melvaria.trafic.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import cn.melvaria.trafic.bean.TraficBean;
import cn.melvaria.trafic.bean.TraficInfo;
import cn.melvaria.trafic.dao.TraficDao;
import cn.melvaria.trafic.prefs.AppPrefs;
import cn.melvaria.trafic.stats.TraficCollector;

import java.util.List;
import java.util.Map;

/**
 * 监听WiFi状态的变化
 * 
 */
public class WifiStateReceiver extends BroadcastReceiver {

	/**
	 * Reassigned on each matching broadcast and read later by the worker thread, so it must be set
	 * before WifiStateTask is started.
	 */
	private TraficDao traficDao;
	private AppPrefs prefs;

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		// A missing state extra defaults to WIFI_STATE_DISABLED, so such a broadcast is recorded
		// as Wi-Fi off.
		if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
			prefs = AppPrefs.getInstance(context);
			traficDao = TraficDao.getInstance(context);
			// 单例调取当前流量信息
			Map<String, TraficInfo> infoMap = TraficCollector
					.indexInfosByPackage(TraficCollector.getInstance(context)
							.getInstalledTraffic());
			// 获取wifi状态标志
			int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
					WifiManager.WIFI_STATE_DISABLED);
			// wifi状态改变，直接重新开辟一个线程记录现阶段的数据
			new Thread(new WifiStateTask(infoMap, wifiState)).start();

		}

	}

	/**
	 * 打开WiFi时调用
	 * 
	 * @param map
	 *            　用来获取每个app此时此刻所经过的流量
	 */
	private void recordWifiOn(Map<String, TraficInfo> map) {
		// 打开wifi时将一个标志位存到Prefs中（打开wifi：true 关闭wifi：false）
		prefs.putBoolean("key_wifi_status", true);
		System.out.println("打开wifi");
		// 获得表中的所有app
		List<TraficBean> traficList = traficDao.find();
		// For each row, curRecord becomes send + receive + lastShutDown, and lastOpenWifi becomes
		// that value minus the row's offset. Example: send 1000, receive 3000 and lastShutDown 500
		// give curRecord 4500; with offset 1200, lastOpenWifi is 3300.
		for (int i = 0; i < traficList.size(); i++) {
			// 获取app对应的id
			int id = traficList.get(i).getId();
			// 获得Map中对应的信息
			TraficInfo info = map.get(traficList.get(i).getPackName());
			// A row of a package that is no longer installed has no current traffic.
			if (info == null) {
				continue;
			}
			// 获得记录的偏移量
			long curRecord = traficList.get(i).getOffset();
			// 记录的流量要累加上次关机时的流量信息
			long lastShutDown = traficList.get(i).getLastShutDown();
			// getTotalSend与getTotalRecv为当前的流量信息；lastShutDown为之前的流量数据
			long wifiOnRecored = info.getTotalSend() + lastShutDown
					+ info.getTotalRecv();
			
			// 更新最近开启wifi时的数据
			traficDao.execSql(
					"update traficBean set curRecord=?,lastOpenWifi=? where id=?",
					new String[] { new StringBuilder(String.valueOf(wifiOnRecored)).toString(),
							new StringBuilder(String.valueOf(wifiOnRecored - curRecord)).toString(),
							new StringBuilder(String.valueOf(id)).toString() });
		}
	}

	/**
	 * 关闭WiFi时调用
	 */
	private void recordWifiOff(Map<String, TraficInfo> map) {
		// 标记wifi已关闭
		prefs.putBoolean("key_wifi_status", false);
		System.out.println("关闭wifi");
		List<TraficBean> traficList = traficDao.find();
		// Uses the same arithmetic as recordWifiOn, but the difference from offset goes into
		// lastCloseWifi instead of lastOpenWifi.
		for (int i = 0; i < traficList.size(); i++) {
			// 获取app对应的id
			int id = traficList.get(i).getId();
			// 获得Map中对应的信息
			TraficInfo info = map.get(traficList.get(i).getPackName());
			// A row of a package that is no longer installed has no current traffic.
			if (info == null) {
				continue;
			}
			// 获得记录的偏移量
			long curRecord = traficList.get(i).getOffset();
			// 记录的流量要累加上次关机时的流量信息
			long lastShutDown = traficList.get(i).getLastShutDown();
			// getTotalSend与getTotalRecv为当前的流量信息；lastShutDown为之前的流量数据
			long closeWifiRecored =  info.getTotalSend()
					 + info.getTotalRecv() + lastShutDown;
			// 更新最近关闭wifi时的数据
			traficDao.execSql(
					"update traficBean set curRecord=?,lastCloseWifi=? where id=?",
					new String[] {  new StringBuilder(String.valueOf(closeWifiRecored)).toString(),
							new StringBuilder(
									String.valueOf(closeWifiRecored - curRecord)).toString(),
							new StringBuilder(String.valueOf(id)).toString() });
		}
	}

	/**
	 * 辅助线程
	 * 
	 */
	class WifiStateTask implements Runnable {

		private int wifiState;
		/**
		 * The snapshot was taken in onReceive at broadcast time, so the values describe the moment
		 * of the state change and not when this thread runs.
		 */
		private Map<String, TraficInfo> trafficMap;

		public WifiStateTask(Map<String, TraficInfo> trafficMap, int state) {
			this.trafficMap = trafficMap;
			this.wifiState = state;
		}

		@Override
		public void run() {
			// Intermediate states such as enabling, disabling or unknown match neither branch, and
			// nothing is written for them.
			if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
				recordWifiOff(trafficMap);
			} else if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
				recordWifiOn(trafficMap);
			}
		}

	}

}
