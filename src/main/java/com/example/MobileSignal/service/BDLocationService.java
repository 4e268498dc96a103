/*
 * Runs a background service that drives the application's shared Baidu LocationClient, switching
 * its request interval between a fixed 870000 scan span, the span passed in a start intent,
 * one-shot mode and continuous mode. onCreate reads the "name" preference as an action prefix,
 * configures and starts the client, and then registers a receiver for four prefixed actions, which
 * LocationActionReceiver maps back onto the configure methods. Each onStartCommand picks a mode
 * from SignalService.callActive and from whether TrafficService is running with traffic rows from
 * the last ten seconds. In that traffic case a daemon Timer runs LocationPollTask every 10 s to
 * reapply the scan span and restart the client. stopPolling and onDestroy tear the timer and
 * client down.
 */
package com.example.MobileSignal.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.PowerManager;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.example.MobileSignal.AppDateApplication;
import com.example.MobileSignal.bean.IdleRadioBean;
import com.example.MobileSignal.biz.NetworkUtils;
import com.example.MobileSignal.database.ComplaintDao;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BDLocationService extends Service {
	/**
	 * Read from the "name" parameter preference, with "jiangsu" as the default. Every registered
	 * action, and every action LocationActionReceiver compares against, starts with this prefix,
	 * so it must be set before registerActions runs.
	 */
	String namePrefix;
	/**
	 * Created with this service, so it can reach namePrefix, locationClient and the configure
	 * methods.
	 */
	private BroadcastReceiver actionReceiver = new LocationActionReceiver(this);

	private ComplaintDao mDbHelper;
	private PowerManager.WakeLock wakeLock = null;

	SharedPreferences parameterPrefs;
	SharedPreferences.Editor parameterEditor;
	private SharedPreferences configPrefs;
	private SharedPreferences.Editor configEditor;
	LocationClient locationClient;
	/**
	 * pollTimer and pollTask are non-null only while the traffic polling is active; stopPolling
	 * cancels both and sets them back to null.
	 */
	Timer pollTimer;
	TimerTask pollTask;
	/**
	 * Last "Parameter" extra from a start intent, or 0 when the extra is missing; LocationPollTask
	 * and configureWithScanSpan both read it.
	 */
	int scanSpan;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		configPrefs = getSharedPreferences("config", Context.MODE_PRIVATE);
		configEditor = configPrefs.edit();
		parameterPrefs = getSharedPreferences("parameter", Context.MODE_PRIVATE);
		parameterEditor = parameterPrefs.edit();
		namePrefix = parameterPrefs.getString("name", "jiangsu");
		mDbHelper = new ComplaintDao(this);
		// The client belongs to the application object, and this service only sets its options and
		// starts or stops it.
		locationClient = ((AppDateApplication) getApplication()).locationClient;
		// Options are set before start so the first requests already use the 870000 span;
		// requestLocation then asks for a fix at once.
		configureLocation(870000);
		locationClient.start();
		locationClient.requestLocation();
		// Must come after namePrefix is read, since every action string is built from it.
		registerActions();
	}

	public void registerActions() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(namePrefix
				+ "android.intent.action.mobilesignal.once");
		intentFilter.addAction(namePrefix
				+ "android.intent.action.mobilesignal.continuous");
		intentFilter.addAction(namePrefix
				+ "android.intent.action.mobilesignal.reqLocation");
		intentFilter.addAction(namePrefix
				+ "android.intent.action.mobilesignal.signalBtnLocation");
		registerReceiver(actionReceiver, intentFilter);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			scanSpan = intent
					.getIntExtra("Parameter", 0);
			// During a call, any traffic polling is cancelled first (which also stops the client
			// if a timer existed), then the client is restarted with the span from the intent.
			if (SignalService.callActive) {
				stopPolling();
				locationClient.start();
				configureLocation(scanSpan);
			} else if (SignalService.callActive == false
					&& NetworkUtils
							.isServiceRunning(this, "com.example.MobileSignal.service.TrafficService")) {
				// Ten-second look-back; for example, now = 100000 gives startTime = 90000, and any
				// traffic row at or after that keeps polling alive.
				long startTime = System.currentTimeMillis() - 10 * 1000;
				List<IdleRadioBean> trafficSpeeds = mDbHelper
						.getTrafficSpeedsSince(startTime);
				if (trafficSpeeds != null && trafficSpeeds.size() > 0) {
					// Both null checks keep a single task and timer, so repeated start commands
					// never schedule a second poller; a TimerTask can only be scheduled once,
					// which is why stopPolling must also clear pollTask.
					if (pollTask == null) {
						pollTask = new LocationPollTask(this);
					}
					if (pollTimer == null) {
						pollTimer = new Timer(true);
						// First run after 5 ms, then every 10000 ms; the true flag makes the timer
						// thread a daemon.
						pollTimer.schedule(pollTask, 5, 10 * 1000);
					}
				} else {
					// No recent traffic: polling stops and the client falls back to the 870000
					// span.
					stopPolling();
					configureLocation(870000);
					locationClient.start();
				}
			} else {
				// Neither a call nor the traffic service: the client uses the span from the
				// intent, with no polling.
				stopPolling();
				configureLocation(scanSpan);
				locationClient.start();
			}
			flags = 1;
		}
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * The client is stopped only inside the timer branch, so calling this with no active timer
	 * leaves the client running.
	 */
	public void stopPolling() {
		if (pollTask != null) {
			pollTask.cancel();
			pollTask = null;
		}
		if (pollTimer != null) {
			pollTimer.cancel();
			pollTimer = null;
			locationClient.stop();
		}
	}

	/**
	 * Shared option set: high-accuracy mode, gcj02 coordinates and full address details.
	 * setLocOption replaces whatever options the client had before.
	 */
	final void configureLocation(int scanSpan) {
		LocationClientOption opt = new LocationClientOption();
		opt.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		opt.setCoorType("gcj02");
		opt.setScanSpan(scanSpan);
		opt.setIsNeedAddress(true);
		opt.setAddrType("all");
		locationClient.setLocOption(opt);
	}

	/**
	 * Same options as configureLocation but with no scan span set, so the option object's default
	 * span applies.
	 */
	final void configureOnce() {
		LocationClientOption opt = new LocationClientOption();
		opt.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		opt.setCoorType("gcj02");
		opt.setIsNeedAddress(true);
		opt.setAddrType("all");
		locationClient.setLocOption(opt);
	}

	/**
	 * Identical to configureLocation(scanSpan), using the span stored by the last start command.
	 */
	final void configureWithScanSpan() {
		LocationClientOption opt = new LocationClientOption();
		opt.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		opt.setCoorType("gcj02");
		opt.setScanSpan(scanSpan);
		opt.setIsNeedAddress(true);
		opt.setAddrType("all");
		locationClient.setLocOption(opt);
	}

	/**
	 * Uses AppDateApplication.timeoutMs as the span and, unlike the other three, sets no address
	 * type.
	 */
	final void configureContinuous() {
		LocationClientOption opt = new LocationClientOption();
		opt.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		opt.setCoorType("gcj02");
		opt.setScanSpan(AppDateApplication.timeoutMs);
		opt.setIsNeedAddress(true);
		locationClient.setLocOption(opt);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public void onDestroy() {
		// Polling is torn down first; the client is then stopped unconditionally, because
		// stopPolling stops it only when a timer existed.
		stopPolling();
		locationClient.stop();
		if (actionReceiver != null) {
			unregisterReceiver(actionReceiver);
		}
		super.onDestroy();
	}

	/**
	 * Creates and acquires a partial wake lock tagged with the class name, but only when no lock
	 * is currently held by this field.
	 */
	private void acquireWakeLock() {
		if (wakeLock == null) {
			PowerManager pm = (PowerManager) this
					.getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(
					PowerManager.PARTIAL_WAKE_LOCK
							| PowerManager.ON_AFTER_RELEASE, getClass()
							.getCanonicalName());
			if (null != wakeLock) {
				wakeLock.acquire();
			}
		}
	}

	/**
	 * Clears the reference after releasing so a later acquireWakeLock creates a fresh lock.
	 */
	private void releaseWakeLock() {
		if (null != wakeLock && wakeLock.isHeld()) {
			wakeLock.release();
			wakeLock = null;
		}
	}
}
