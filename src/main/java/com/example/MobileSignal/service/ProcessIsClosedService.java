package com.example.MobileSignal.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Only ever stopped when the app exits; it does no work.
 */
public class ProcessIsClosedService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
