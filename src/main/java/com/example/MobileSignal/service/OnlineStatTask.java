/*
 * Timer task that maintains SignalService's online-time statistics. Each run first checks whether
 * the stored "onlineStartTime" falls on an earlier day than now; if so, it closes out that day
 * with saveOnlineBean, stores the gap in TIME_TICK_TIME_CHA and TIME_TICK_FLAG, and moves
 * onlineStartTime to today. It then starts reportRunnable on a new thread, computes the continuous
 * run time since "onlineStartOnly" minus any pending gap, and builds an OnlineBean with day, week
 * and month keys and a per-day cumulative count. Finally it inserts that bean, writes the summary
 * records and uploads a heartbeat. SignalActionReceiver performs a similar rollover on minute
 * ticks using the same keys.
 */
package com.example.MobileSignal.service;

import com.example.MobileSignal.bean.OnlineBean;

import java.util.TimerTask;

class OnlineStatTask extends TimerTask {
	final SignalService service;
	OnlineStatTask(SignalService signalService) {
		this.service = signalService;
	}

	@Override
	public void run() {
		// An unset key defaults to now, so the day check matches and no rollover happens.
		long startTime = service.configPrefs.getLong("onlineStartTime",
				System.currentTimeMillis());
		String nowDay = service.formatDay(System.currentTimeMillis() + "");
		String startDay = service.formatDay(startTime + "");
		if (!nowDay.equals(startDay)) {
			service.timeTickFlag = false;
			// 1500 ms before the millisecond value that parseDateMillis returns for today's day
			// string; if that value is T, the previous day is closed at T - 1500.
			long yesterddayEnd = service.parseDateMillis(nowDay) - 1500;
			String imsi = service.configPrefs.getString("phone", "");
			// The lookup key is the start time's digits with the stored "phone" value appended.
			OnlineBean exitTimeBeen = service.dbHelper.queryReportTimeByAppRunId(startTime
					+ imsi);
			if (exitTimeBeen != null) {
				long time = 0;
				// A gap is saved only when the last report is earlier than yesterddayEnd.
				// Otherwise time stays 0 and the flag stays false, and both are still written,
				// which clears any older pending gap.
				if (yesterddayEnd > Long.parseLong(exitTimeBeen
						.getReportTime())) {
					service.timeTickFlag = true;
					time = yesterddayEnd
							- Long.parseLong(exitTimeBeen.getReportTime());
					service.saveOnlineBean(startTime, yesterddayEnd,
							time);
				}
				service.configEditor.putLong(
						"TIME_TICK_TIME_CHA", time);
				service.configEditor.putBoolean(
						"TIME_TICK_FLAG", service.timeTickFlag);
				service.configEditor.commit();
			}
			// Runs whether or not a row was found, so the rollover is not repeated on the next
			// run.
			service.configEditor.putLong("onlineStartTime",
					service.parseDateMillis(nowDay));
			service.configEditor.commit();

		}
		// 连续在线时长
		new Thread(service.reportRunnable).start();
		// Falls back to now, giving a continuous run time of 0 when "onlineStartOnly" is unset.
		long startOnlyTime = service.configPrefs.getLong(
				"onlineStartOnly", System.currentTimeMillis());
		service.continuedRunTime = System.currentTimeMillis()
				- startOnlyTime;
		long timeTickTime = service.configPrefs.getLong(
				"TIME_TICK_TIME_CHA", 0);
		boolean timeTickFlag = service.configPrefs.getBoolean(
				"TIME_TICK_FLAG", false);
		// The pending gap is subtracted once and then reset, so later runs do not subtract it
		// again; for example, a 5000000 ms run with a 600000 ms gap reports 4400000.
		if (timeTickFlag) {
			service.continuedRunTime = service.continuedRunTime
					- timeTickTime;
			service.configEditor
					.putLong("TIME_TICK_TIME_CHA", 0);
			service.configEditor.putBoolean("TIME_TICK_FLAG",
					false);
			service.configEditor.commit();
		}
		// 每天
		long onlineStartTime = service.configPrefs.getLong(
				"onlineStartTime", System.currentTimeMillis());
		OnlineBean onlineBean = service.infoCollector.buildOnlineBean(service);
		onlineBean
				.setContinuedRunTime(service.continuedRunTime + "");
		onlineBean.setStatRi(service.formatDay(onlineBean
				.getReportTime()));
		// The week key is the year value with the week number appended, with no separator.
		onlineBean.setStatZhou(String.valueOf(service.formatYear(onlineBean
				.getReportTime()))
				+ service.getWeekOfYear(Long.parseLong(onlineBean
						.getReportTime())));
		onlineBean.setStatYue(service.formatMonth(onlineBean
				.getReportTime()));
		OnlineBean firstOnlineBean = service.dbHelper.queryFirstOnlineByRi(
				service.formatDay(onlineBean.getReportTime()));
		// For example, if today's first row reported at 1000000 with a count of 200000 and this
		// report is at 1600000, runTime is 600000 and dayTimeCount is 800000. Without a first row,
		// both equal the report time minus onlineStartTime.
		if (firstOnlineBean != null) {
			long time = Long.parseLong(onlineBean.getReportTime())
					- Long.parseLong(firstOnlineBean.getReportTime());
			onlineBean.setRunTime(time + "");
			time += Long.parseLong(firstOnlineBean.getDayTimeCount());
			onlineBean.setDayTimeCount(time + "");
		} else {
			long time = Long.parseLong(onlineBean.getReportTime())
					- onlineStartTime;
			onlineBean.setRunTime(time + "");
			onlineBean.setDayTimeCount(time + "");
		}
		// The run id is the "onlineStartOnly" digits followed by the msisdn.
		onlineBean.setAppOnlyId(startOnlyTime
				+ onlineBean.getMsisdn());
		service.dbHelper.insertOnline(onlineBean);
		// The day, week and month keys passed here are recomputed from the report time in the same
		// way as those set on the bean above.
		service.saveRecord(
				onlineStartTime,
				service.formatDay(onlineBean.getReportTime()), "0",
				onlineBean.getReportTime(), service.formatDay(onlineBean
						.getReportTime()), String.valueOf(service
						.formatYear(onlineBean.getReportTime()))
						+ service.getWeekOfYear(Long.parseLong(onlineBean
								.getReportTime())),
				service.formatMonth(onlineBean
						.getReportTime()));
		service.saveRecordItemUpdate(
				onlineBean.getAppRunId(),
				onlineBean.getReportTime() + "", "0",
				onlineStartTime + "", onlineBean.getReportTime(),
				service.formatDay(onlineBean.getReportTime()));
		service.uploadHeartbeat();

	}
}
