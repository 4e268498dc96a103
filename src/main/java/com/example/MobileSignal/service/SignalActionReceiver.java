/*
 * Broadcast receiver for SignalService. It records the number of an outgoing or incoming call and
 * clears all notifications on the cancel action. On the prefixed front-desk and backstage
 * broadcasts it restarts signal collection when no call is active. On every minute tick it rolls
 * the online-time start over to a new day and, at the configured hour and minute, purges old
 * database rows and announces refreshed call and traffic data.
 */
package com.example.MobileSignal.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.format.Time;

import com.example.MobileSignal.bean.OnlineBean;

class SignalActionReceiver extends BroadcastReceiver {
	final SignalService service;

	SignalActionReceiver(SignalService signalService) {
		this.service = signalService;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("android.intent.action.NEW_OUTGOING_CALL")) {
			// For NEW_OUTGOING_CALL the dialled number is carried in the broadcast's result data;
			// a null keeps the previously stored number.
			String number = getResultData();
			if (number != null) {
				service.callNumber = number;
			}
		} else if ("android.intent.action.PHONE_STATE".equals(action)) {
			// A null "incoming_number" extra leaves the previously stored number in place.
			String number = intent.getStringExtra("incoming_number");
			if (number != null) {
				service.callNumber = number;
			}
		} else if (action.equals("android.intent.action.devuser.cancle.NotificationManager")) {
			service.notificationManager.cancelAll();
		} else if (action
				.equals(service.brandPrefix + "Front.Desk.Broadcast")) {
			// Only when no call is active; both collections are cancelled before starting, so
			// signal collection restarts from a stopped state.
			if (!SignalService.callActive) {
				service.cancelBackgroundCollect();
				service.cancelSignalCollect();
				service.startSignalCollect();
			}
		} else if (action
				.equals(service.brandPrefix + "Backstage.Broadcast")) {
			if (!SignalService.callActive) {
				service.cancelBackgroundCollect();
				service.cancelSignalCollect();
				service.startSignalCollect();
			}
		} else if (action.equals(Intent.ACTION_TIME_TICK)) {
			// Stored on the service as well as used below; it defaults to now, so an unset key
			// means no rollover.
			service.tickTimeChange = service.configPrefs.getLong(
					"onlineStartTime", System.currentTimeMillis());
			String imsi = service.configPrefs.getString("phone", "");
			String nowDay = service.formatDay(System.currentTimeMillis() + "");
			String startDay = service
					.formatDay(service.tickTimeChange + "");
			// Unlike OnlineStatTask, the gap here runs to now - 1500 and onlineStartTime moves to
			// now rather than to the start of today. When no row exists, the start time itself is
			// used; for example, a start of 1000000 and now = 5000000 give time = 3998500.
			if (!nowDay.equals(startDay)) {
				service.timeTickFlag = false;
				OnlineBean exitTimeBeen = service.dbHelper.queryReportTimeByAppRunId(service.tickTimeChange
						+ imsi);
				if (exitTimeBeen != null) {
					long time = 0;
					if (System.currentTimeMillis() - 1500 > Long
							.parseLong(exitTimeBeen.getReportTime())) {
						service.timeTickFlag = true;
						time = System.currentTimeMillis() - 1500
								- Long.parseLong(exitTimeBeen.getReportTime());
						service.saveOnlineBean(service.tickTimeChange,
								System.currentTimeMillis(), time);
					}
					service.configEditor
							.putLong("TIME_TICK_TIME_CHA", time);
					service.configEditor.putLong("onlineStartTime",
							System.currentTimeMillis());
					service.configEditor.putBoolean("TIME_TICK_FLAG",
							service.timeTickFlag);
					service.configEditor.commit();
				} else {
					long time = 0;
					if (System.currentTimeMillis() - 1500 > service.tickTimeChange) {
						service.timeTickFlag = true;
						time = System.currentTimeMillis() - 1500
								- service.tickTimeChange;
						service.saveOnlineBean(service.tickTimeChange,
								System.currentTimeMillis(), time);
					}
					service.configEditor
							.putLong("TIME_TICK_TIME_CHA", time);
					service.configEditor.putLong("onlineStartTime",
							System.currentTimeMillis());
					service.configEditor.putBoolean("TIME_TICK_FLAG",
							service.timeTickFlag);
					service.configEditor.commit();
				}
			}

			// Time uses the device's local time zone, so the configured hour and minute are local.
			Time t = new Time();
			t.setToNow(); // 取得系统时间。
			int hour = t.hour; // 0-23
			int minute = t.minute;
			// Retention in days, defaulting to 1 for traffic, 3 for calls and 3 for complaints.
			// The values are widened to long, so the multiplication by 86400000 cannot overflow
			// int; 25 days would be 2160000000, above the int maximum.
			long trafficSaveTimes = service.configPrefs.getInt(
					"trafficSaveTime", 1);
			long callSaveTimes = service.configPrefs.getInt(
					"callSaveTime", 3);
			long complainSaveTimes = service.configPrefs.getInt(
					"complainSaveTime", 3);
			// Purge time defaults to 02:00.
			int hoursConfig = service.configPrefs.getInt("hour", 2);
			int minuteConfig = service.configPrefs.getInt("minute", 0);

			// TIME_TICK arrives once a minute, so this matches at most one tick per day; a missed
			// tick for that minute defers the purge to the next day.
			if (hour == hoursConfig && minute == minuteConfig) {
				long trafficSaveTime = System.currentTimeMillis()
						- trafficSaveTimes * 24 * 60 * 60 * 1000;
				long callSaveTime = System.currentTimeMillis() - callSaveTimes
						* 24 * 60 * 60 * 1000;
				long complainSaveTime = System.currentTimeMillis()
						- complainSaveTimes * 24 * 60 * 60 * 1000;
				service.dbHelper.deleteType2DataBefore(trafficSaveTime);
				service.dbHelper.deleteType1DataBefore(callSaveTime);
				service.dbHelper.deleteAllDataBefore(complainSaveTime);
				// The prefix is refreshed before the two broadcast actions are built from it.
				service.brandPrefix = service.parameterPrefs.getString("name",
						"jiangsu");
				Intent broadcastIntent = new Intent(service.brandPrefix
						+ "Call.intent.new.data");
				service.sendBroadcast(broadcastIntent);
				Intent trafficIntent = new Intent(service.brandPrefix
						+ "Traffic.intent.new.data");
				service.sendBroadcast(trafficIntent);
			}
		}
	}
}
