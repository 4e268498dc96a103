/*
 * On the system shutdown broadcast, increments a shutdown counter in app preferences, then starts
 * a ShutdownTask thread that runs recordShutdown off the broadcast callback. recordShutdown walks
 * every stored traffic row and folds its current record into lastShutDown, zeroing offset.
 */
package cn.melvaria.trafic.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.melvaria.trafic.bean.TraficBean;
import cn.melvaria.trafic.dao.TraficDao;
import cn.melvaria.trafic.prefs.AppPrefs;

import java.util.List;

/**
 * 监听系统关机广播
 * 
 */
public class DeviceShutDownReceiver extends BroadcastReceiver {

	/**
	 * 进入关机，系统关机时调用下面方法
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_SHUTDOWN.equals(intent.getAction())) {
			// 手机关机的次数加1
			AppPrefs appPrefs = AppPrefs.getInstance(context);
			// The counter is read and written in two steps, so it starts at 1 on the first
			// shutdown because the default is 0.
			appPrefs.putInt(
					"key_mobile_shutdown_time",
					appPrefs.getInt("key_mobile_shutdown_time", 0) + 1);
			new Thread(new ShutdownTask(context)).start();

		}

	}

	/***
	 * 关机时记录流量等数据
	 */
	private void recordShutdown(Context context) {
		TraficDao trafcDao = TraficDao.getInstance(context);
		List<TraficBean> infos = trafcDao.find();
		// 遍历数据库中保存的应用程序信息，逐个进行更新操作
		int count = trafcDao.find().size();
		for (int j = 0; j < count; j++) {
			// 获得数据库中存在的每个app的的id，更新信息时只更新对应的app
			int loalId = infos.get(j).getId();
			// 获得关机时的流量信息
			long lastShutDown = infos.get(j).getCurRecord()
					- infos.get(j).getOffset();
			// Example: curRecord 500 and offset 200 give lastShutDown 300, and offset is written
			// back as 0.
			trafcDao.execSql(
					"update traficBean set offset=?,lastShutDown=? where id=?",
					new String[] { "0",
							new StringBuilder(String.valueOf(lastShutDown)).toString(),
							new StringBuilder(String.valueOf(loalId)).toString() });
		}
	}

	/**
	 * 进入关机时的辅助线程
	 */
	class ShutdownTask implements Runnable {
		private Context context;

		public ShutdownTask(Context context) {
			this.context = context;
		}

		@Override
		public void run() {
			recordShutdown(context);
		}
	}
}
