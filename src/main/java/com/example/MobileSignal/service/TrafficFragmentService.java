/*
 * Service that builds a FloatingWindowController on creation and starts a daemon Timer running
 * TrafficSpeedTask immediately and then once a second, until onDestroy cancels both.
 */
package com.example.MobileSignal.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.WindowManager;

import com.example.MobileSignal.window.FloatingWindowController;

import java.util.Timer;
import java.util.TimerTask;

public class TrafficFragmentService extends Service {
	private static final String TAG = "ManagerService";
	public WindowManager windowManager;
	public WindowManager.LayoutParams layoutParams;
	double accumulator;
	Timer timer;
	SharedPreferences parameterPrefs;
	SharedPreferences.Editor parameterEditor;
	TimerTask timerTask;
	FloatingWindowController overlayController;
	String label;
	Handler handler;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		parameterPrefs = getSharedPreferences("parameter", Context.MODE_PRIVATE);
		parameterEditor = parameterPrefs.edit();
		overlayController = new FloatingWindowController(this, handler);
		// The null checks keep a single task and timer on this instance; a TimerTask cannot be
		// scheduled twice.
		if (timerTask == null) {
			timerTask = new TrafficSpeedTask(this);
		}
		if (timer == null) {
			timer = new Timer(true);
			// Zero delay and a 1000 ms period; the true flag makes the timer thread a daemon.
			timer.schedule(timerTask, 0, 1000);
		}

	}

	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		   
		return super.onStartCommand(intent, 1, startId);
	}

	@Override
	public void onTrimMemory(int level) {  
        Log.i("test", " onTrimMemory...");  
		//重写该方法,这样可以判断是在什么情况下被调用的
    }  
 
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both are set back to null after cancelling, so a new instance state starts from scratch.
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}

	}

	/**
	 * Hands out the enclosing service instance to a holder of this binder.
	 */
	class LocalBinder extends Binder {
		public TrafficFragmentService getService() {
			return TrafficFragmentService.this;
		}
	}

}
