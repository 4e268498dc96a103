/*
 * Removes the speed-test file at TransferConfig.localDir plus localFileName if it exists as a
 * regular file, then stops itself; START_NOT_STICKY means the system won't recreate it after a
 * kill.
 */
package com.example.MobileSignal.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.example.MobileSignal.transfer.TransferConfig;

import java.io.File;

/**
 * Deletes the speed-test file a broken test left behind, then stops.
 */
public class CleanUpFilesService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The two config strings are joined directly, so localDir must end with a path separator.
		File file = new File(TransferConfig.localDir + TransferConfig.localFileName);
		if (file.isFile()) {
			file.delete();
		}
		stopSelf();
		return START_NOT_STICKY;
	}
}
