package com.example.MobileSignal.service;

import com.example.MobileSignal.bean.OnlineBean;

import java.util.TimerTask;

class OnlineStatTask extends TimerTask {
	final SignalService service;
	OnlineStatTask(SignalService paramSignalService) {
		this.service = paramSignalService;
	}

	@Override
	public void run() {
		long startTime = service.configPrefs.getLong("onlineStartTime",
				System.currentTimeMillis());
		String nowDay = service.formatDay(System.currentTimeMillis() + "");
		String startDay = service.formatDay(startTime + "");
		if (!nowDay.equals(startDay)) {
			service.timeTickFlag = false;
			long yesterddayEnd = service.parseDateMillis(nowDay) - 1500;
			String imsi = service.configPrefs.getString("phone", "");
			OnlineBean exitTimeBeen = service.dbHelper.queryReportTimeByAppRunId(startTime
					+ imsi);
			if (exitTimeBeen != null) {
				long time = 0;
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
			service.configEditor.putLong("onlineStartTime",
					service.parseDateMillis(nowDay));
			service.configEditor.commit();

		}
		// 连续在线时长
		new Thread(service.reportRunnable).start();
		long startOnlyTime = service.configPrefs.getLong(
				"onlineStartOnly", System.currentTimeMillis());
		service.continuedRunTime = System.currentTimeMillis()
				- startOnlyTime;
		long timeTickTime = service.configPrefs.getLong(
				"TIME_TICK_TIME_CHA", 0);
		boolean timeTickFlag = service.configPrefs.getBoolean(
				"TIME_TICK_FLAG", false);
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
		OnlineBean onlineBeen = service.infoCollector.buildOnlineBean(service);
		onlineBeen
				.setContinuedRunTime(service.continuedRunTime + "");
		onlineBeen.setStatRi(service.formatDay(onlineBeen
				.getReportTime()));
		onlineBeen.setStatZhou(String.valueOf(service.formatYear(onlineBeen
				.getReportTime()))
				+ service.getWeekOfYear(Long.parseLong(onlineBeen
						.getReportTime())));
		onlineBeen.setStatYue(service.formatMonth(onlineBeen
				.getReportTime()));
		OnlineBean onlineBean1 = service.dbHelper.queryFirstOnlineByRi(
				service.formatDay(onlineBeen.getReportTime()));
		if (onlineBean1 != null) {
			long time = Long.parseLong(onlineBeen.getReportTime())
					- Long.parseLong(onlineBean1.getReportTime());
			onlineBeen.setRunTime(time + "");
			time += Long.parseLong(onlineBean1.getDayTimeCount());
			onlineBeen.setDayTimeCount(time + "");
		} else {
			long time = Long.parseLong(onlineBeen.getReportTime())
					- onlineStartTime;
			onlineBeen.setRunTime(time + "");
			onlineBeen.setDayTimeCount(time + "");
		}
		onlineBeen.setAppOnlyId(startOnlyTime
				+ onlineBeen.getMsisdn());
		service.dbHelper.insertOnline(onlineBeen);
		service.saveRecord(
				onlineStartTime,
				service.formatDay(onlineBeen.getReportTime()), "0",
				onlineBeen.getReportTime(), service.formatDay(onlineBeen
						.getReportTime()), String.valueOf(service
						.formatYear(onlineBeen.getReportTime()))
						+ service.getWeekOfYear(Long.parseLong(onlineBeen
								.getReportTime())),
				service.formatMonth(onlineBeen
						.getReportTime()));
		service.saveRecordItemUpdate(
				onlineBeen.getAppRunId(),
				onlineBeen.getReportTime() + "", "0",
				onlineStartTime + "", onlineBeen.getReportTime(),
				service.formatDay(onlineBeen.getReportTime()));
		service.uploadHeartbeat();

	}
}
