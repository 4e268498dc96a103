/*
 * Reads per-UID received and sent byte counters from TrafficStats for installed packages, in KB.
 * On each recording pass it merges them into the stored TraficBean rows, splitting each package's
 * traffic into WiFi and mobile parts by the current WiFi state. recordAllTraffic and recordTraffic
 * run the same steps and differ only in which packages they read. Each pass first stores the WiFi
 * state and bumps the start counter in AppPrefs, then loads every row once, inserts rows for new
 * packages and updates the rest. The instance methods depend on the context kept from the first
 * getInstance call.
 */
package cn.melvaria.trafic.stats;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.net.wifi.WifiManager;

import cn.melvaria.trafic.bean.TraficBean;
import cn.melvaria.trafic.bean.TraficInfo;
import cn.melvaria.trafic.bean.TraficResultBean;
import cn.melvaria.trafic.dao.TraficDao;
import cn.melvaria.trafic.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 流量统计收集器,用以搜集机器中目前已安装各应用的流量统计数据.
 */
public class TraficCollector {

	/**
	 * Set only by the first getInstance call; both traffic readers use it.
	 */
	private static Context appContext = null;
	private static TraficCollector instance = null;

	public static TraficCollector getInstance(Context context) {
		if (instance == null) {
			instance = new TraficCollector();
			appContext = context;
		}
		return instance;
	}

	private TraficCollector() {

	}

	/**
	 * @return 搜集机器中所有已安装的流量统计信息.
	 */
	public List<TraficInfo> getInstalledTraffic() {
		/* Flag used here is :GET_UNINSTALLED_PACKAGES */
		List<PackageInfo> packages = appContext.getPackageManager()
				.getInstalledPackages(
						PackageManager.GET_UNINSTALLED_PACKAGES);
		List<TraficInfo> traficInfos = new ArrayList<TraficInfo>();
		// TrafficStats counts per UID, so packages that share a UID each get the same totals.
		for (PackageInfo info : packages) {
			String packName = info.applicationInfo.packageName;
			int uid = info.applicationInfo.uid;
			// Integer division truncates to whole KB: 5000 bytes gives 4, and an unsupported -1
			// gives 0.
			long received = TrafficStats.getUidRxBytes(uid) / 1024;
			long sent = TrafficStats.getUidTxBytes(uid) / 1024;
			/* 构造新的 TraficInfo 用以表示该包名 包含的流量信息【包名，总发送与接收】 */
			traficInfos.add(new TraficInfo(packName, uid, received, sent));
		}
		return traficInfos;
	}

	/**
	 * 
	 * @param packNames 要统计的包名列表
	 * @return 搜集包含在 packNames 中已安装的流量统计信息. <br>
	 *         如果 packNames为空而是返回所有已安装应用的流量信息
	 */
	public List<TraficInfo> getTrafficForPackages(List<String> packNames) {
		// An empty list is not null and yields an empty result.
		if (packNames == null) {
			// 如果packNames为空而是返回所有已安装应用的流量信息
			return getInstalledTraffic();
		} else {
			List<TraficInfo> infos = new ArrayList<TraficInfo>();
			PackageManager packageManager = appContext.getPackageManager();
			for (String name : packNames) {
				PackageInfo packageInfo;
				try {
					// A name that is not installed throws and is skipped, so the result can hold
					// fewer entries than packNames.
					packageInfo = packageManager.getPackageInfo(name,
							PackageManager.GET_ACTIVITIES);
					String packName = packageInfo.applicationInfo.packageName;
					int uid = packageInfo.applicationInfo.uid;
					long received = TrafficStats.getUidRxBytes(uid) / 1024;
					long sent = TrafficStats.getUidTxBytes(uid) / 1024;
					/*
					 * 构造新的 TraficInfo 用以表示该包名 包含的流量信息【包名，总发送与接收】
					 */
					infos.add(new TraficInfo(packName, uid, received, sent));
				} catch (PackageManager.NameNotFoundException e) {
					System.out.println("系统中没有安装与该报名 " + name + " 相应的应用");
				}
			}
			return infos;
		}
	}

	/**
	 * 对数据库的所有数据以 包名为键，建立映射
	 * 
	 * @param beans
	 *            TraficBean 列表
	 */
	public static Map<String, TraficBean> indexBeansByPackage(List<TraficBean> beans) {
		Map<String, TraficBean> indexedResult = new HashMap<String, TraficBean>();
		// beans must be non-null; with duplicate package names the last one wins.
		for (int i = 0; i < beans.size(); i++) {
			indexedResult.put(beans.get(i).getPackName(), beans.get(i));
		}
		return indexedResult;
	}

	/**
	 * 对流量记录的所有数据以 包名为键，建立映射
	 * 
	 * @param infos
	 *            TraficInfo 列表
	 */
	public static Map<String, TraficInfo> indexInfosByPackage(List<TraficInfo> infos) {
		Map<String, TraficInfo> indexedResult = new HashMap<String, TraficInfo>();
		for (int i = 0; i < infos.size(); i++) {
			indexedResult.put(infos.get(i).getPackName(), infos.get(i));
		}
		return indexedResult;
	}
	
	
	/**
	 * 记录所有已安装应用的流量
	 */
	public static Map<String, TraficResultBean> recordAllTraffic(Context context){
		Map<String,TraficResultBean> result = new HashMap<String, TraficResultBean>();
		TraficDao dao = TraficDao.getInstance(context);
		AppPrefs prefs = AppPrefs.getInstance(context);
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		// States other than DISABLED and ENABLED, such as enabling or disabling, leave
		// KEY_WIFI_STATUS as it was and leave the split of existing rows unchanged below.
		int wifiStatus = wifiManager.getWifiState();
		
		if(wifiStatus == WifiManager.WIFI_STATE_DISABLED){
			prefs.putBoolean(AppPrefs.KEY_WIFI_STATUS, false);
		} else if(wifiStatus == WifiManager.WIFI_STATE_ENABLED){
			prefs.putBoolean(AppPrefs.KEY_WIFI_STATUS, true);
		}
		
		//取出应用开机次数
		int appStartTime = prefs.getInt(AppPrefs.KEY_APP_START_TIME, 0);
		//取出手机关机次数
		int mobileShutdownTime = prefs.getInt(AppPrefs.KEY_MOBILE_SHUTDOWN_TIME, 0);
		
		
		
		
		// The counter is stored before any package is handled, so on the very first pass it reads
		// 1 here. Offsets are captured only on a pass where it reads 1 and the shutdown count is
		// 0.
		appStartTime += 1;
		prefs.putInt(AppPrefs.KEY_APP_START_TIME, appStartTime);
		if(dao!=null){
			List<TraficInfo> infos = TraficCollector.getInstance(context).getInstalledTraffic();
			List<TraficBean> originalDates = dao.find();
			Map<String,TraficBean> indexedOriginalDates = indexBeansByPackage(originalDates);
			for(int i=0;i<infos.size();i++){
				String packName = infos.get(i).getPackName();
				// Total KB received plus sent, as read in this pass.
				long currentTrafic = infos.get(i).getReceived()+infos.get(i).getSent();
				//如果当前包名在流量统计数据库中没有记录
				if(!indexedOriginalDates.containsKey(packName)){
					TraficBean newRecord = new TraficBean();
					newRecord.setPackName(infos.get(i).getPackName());
					newRecord.setUid(infos.get(i).getUid());
					newRecord.setCurRecord(0l);
					newRecord.setTraficWifi(0l);
					newRecord.setTrafic3g(0l);
					newRecord.setLastCloseWifi(0l);
					newRecord.setLastOpenWifi(0l);
					newRecord.setLastShutDown(0l);
					// Only that first pass takes the current counter as the baseline; a package
					// first seen later starts with offset 0, so its next update counts all of its
					// current counter.
					if(appStartTime == 1&&mobileShutdownTime==0){
						newRecord.setOffset(currentTrafic);
					}else{
						newRecord.setOffset(0l);
					}
					//初始化插入一条数据
					dao.insert(newRecord);
					// A new package reports no WiFi or mobile traffic on the pass that inserts it.
					result.put(infos.get(i).getPackName(), new TraficResultBean(infos.get(i).getPackName(), 0, 0));
				} else {
					//数据库中有该条记录
					//获取上次记录数据
					TraficBean oldBean = indexedOriginalDates.get(packName);
					//更新当前流量值
					oldBean.setCurRecord(oldBean.getLastShutDown().longValue()+currentTrafic);
					//如果是本次开机后该应用第一次打开
					if(appStartTime == 1&&mobileShutdownTime==0){
						oldBean.setOffset(currentTrafic);
					}
					// From here all amounts are measured relative to offset, so cur - offset is
					// the traffic since the baseline.
					long cur = oldBean.getCurRecord();
					long offset = oldBean.getOffset();
					long last_close_wifi = oldBean.getLastCloseWifi();
					long last_open_wifi = oldBean.getLastOpenWifi();
					long _3g = oldBean.getTrafic3g();
					long wifi = oldBean.getTraficWifi();
					if(wifiStatus == WifiManager.WIFI_STATE_DISABLED){
						// Example with WiFi off: cur 500, offset 100, stored 3G 50 and last marker
						// 300 give 3G 50+(400-300)=150 and WiFi 400-150=250. Everything since the
						// last marker is charged to mobile, and WiFi is the remainder, so the two
						// always sum to cur - offset.
						_3g = _3g+(cur-offset-last_close_wifi);
						wifi = cur-offset-_3g;
						oldBean.setTrafic3g(_3g);
						oldBean.setTraficWifi(wifi);
						// Both markers move to the current level, so the next pass counts only
						// traffic after this one, whichever state it finds.
						oldBean.setLastCloseWifi(cur-offset);
						oldBean.setLastOpenWifi(cur-offset);
					} else if(wifiStatus == WifiManager.WIFI_STATE_ENABLED){
						// Mirror of the branch above: traffic since lastOpenWifi is charged to
						// WiFi, and mobile takes the remainder.
						wifi = wifi+(cur-offset-last_open_wifi);
						_3g = cur-offset-wifi;
						oldBean.setTrafic3g(_3g);
						oldBean.setTraficWifi(wifi);
						oldBean.setLastOpenWifi(cur-offset);
						oldBean.setLastCloseWifi(cur-offset);
					}
					// Only packages read in this pass are updated or returned; stored rows for
					// other packages are left untouched.
					dao.update(oldBean);
					// In the other WiFi states, wifi and _3g still hold the stored values and are
					// returned unchanged.
					result.put(packName, new TraficResultBean(packName, wifi, _3g));
				}
			}
		}
		return result;
	}
	
	/**
	 * 记录 packageNames 中各应用的流量, packageNames 为空时记录所有已安装应用的流量
	 */
	public static Map<String, TraficResultBean> recordTraffic(Context context,
			List<String> packageNames) {
		
		// Same steps as recordAllTraffic, except that packages are read through
		// getTrafficForPackages, so a null list covers every installed package and names that are
		// not installed are skipped.
		Map<String,TraficResultBean> result = new HashMap<String, TraficResultBean>();
		TraficDao dao = TraficDao.getInstance(context);
		AppPrefs prefs = AppPrefs.getInstance(context);
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		int wifiStatus = wifiManager.getWifiState();
		
		if(wifiStatus == WifiManager.WIFI_STATE_DISABLED){
			prefs.putBoolean(AppPrefs.KEY_WIFI_STATUS, false);
		} else if(wifiStatus == WifiManager.WIFI_STATE_ENABLED){
			prefs.putBoolean(AppPrefs.KEY_WIFI_STATUS, true);
		}
		
		//程序重启自增
		//取出应用开机次数
		int appStartTime = prefs.getInt(AppPrefs.KEY_APP_START_TIME, 0);
		//取出手机关机次数
		int mobileShutdownTime = prefs.getInt(AppPrefs.KEY_MOBILE_SHUTDOWN_TIME, 0);
		
		appStartTime += 1;
		prefs.putInt(AppPrefs.KEY_APP_START_TIME, appStartTime);
		if(dao!=null){
			List<TraficInfo> infos = TraficCollector.getInstance(context).getTrafficForPackages(packageNames);
			List<TraficBean> originalDates = dao.find();
			Map<String,TraficBean> indexedOriginalDates = indexBeansByPackage(originalDates);
			for(int i=0;i<infos.size();i++){
				String packName = infos.get(i).getPackName();
				long currentTrafic = infos.get(i).getReceived()+infos.get(i).getSent();
				//如果当前包名在流量统计数据库中没有记录
				if(!indexedOriginalDates.containsKey(packName)){
					TraficBean newRecord = new TraficBean();
					newRecord.setPackName(infos.get(i).getPackName());
					newRecord.setUid(infos.get(i).getUid());
					newRecord.setCurRecord(0l);
					newRecord.setTraficWifi(0l);
					newRecord.setTrafic3g(0l);
					newRecord.setLastCloseWifi(0l);
					newRecord.setLastOpenWifi(0l);
					newRecord.setLastShutDown(0l);
					if(appStartTime == 1&&mobileShutdownTime==0){
						newRecord.setOffset(currentTrafic);
					}else{
						newRecord.setOffset(0l);
					}
					//初始化插入一条数据
					dao.insert(newRecord);
					result.put(infos.get(i).getPackName(), new TraficResultBean(infos.get(i).getPackName(), 0, 0));
				} else {		
					//数据库中有该条记录
					//获取上次记录数据
					TraficBean oldBean = indexedOriginalDates.get(packName);
					//更新当前流量值
					oldBean.setCurRecord(oldBean.getLastShutDown()+currentTrafic);
					//如果是本次开机后该应用第一次打开
					if(appStartTime == 1&&mobileShutdownTime==0){
						oldBean.setOffset(currentTrafic);
					}
					long cur = oldBean.getCurRecord();
					long offset = oldBean.getOffset();
					long last_close_wifi = oldBean.getLastCloseWifi();
					long last_open_wifi = oldBean.getLastOpenWifi();
					long _3g = oldBean.getTrafic3g();
					long wifi = oldBean.getTraficWifi();
					if(wifiStatus == WifiManager.WIFI_STATE_DISABLED){
						_3g = _3g+(cur-offset-last_close_wifi);
						wifi = cur-offset-_3g;
						oldBean.setTrafic3g(_3g);
						oldBean.setTraficWifi(wifi);
						oldBean.setLastCloseWifi(cur-offset);
						oldBean.setLastOpenWifi(cur-offset);
					} else if(wifiStatus == WifiManager.WIFI_STATE_ENABLED){
						wifi = wifi+(cur-offset-last_open_wifi);
						_3g = cur-offset-wifi;
						oldBean.setTrafic3g(_3g);
						oldBean.setTraficWifi(wifi);
						oldBean.setLastOpenWifi(cur-offset);
						oldBean.setLastCloseWifi(cur-offset);
					}
					dao.update(oldBean);
					result.put(packName, new TraficResultBean(packName, wifi, _3g));
				}
			}
		}
		return result;
	}

}
