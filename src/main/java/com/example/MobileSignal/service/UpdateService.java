/*
 * Downloads an update package in the background while showing its progress in a custom
 * notification. onStartCommand reads the download URL and app name from the intent, prepares the
 * APK target through ApkFileUtil, posts the notification at 0%, and then starts a thread running
 * VersionCheckTask with an UpdateHandler and an empty Message. downloadFile streams the URL into a
 * file path and advances the notification's percentage and progress bar in steps of 5. It relies
 * on showNotification having already created notification, notificationView and
 * notificationManager.
 */
package com.example.MobileSignal.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;

import com.example.MobileSignal.biz.ApkFileUtil;
import com.example.MobileSignal.fujian.R;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateService extends Service {
	private static final String TAG = "UpdateService";
	private static final int TIMEOUT_MS = 20000;

	private static final int MSG_DONE = 0;
	private static final int MSG_PROGRESS = 1;

	NotificationManager notificationManager;
	Notification notification;
	/**
	 * Static, so it is shared by every instance and overwritten by each start intent that reaches
	 * onStartCommand.
	 */
	static String versionUrl = "";
	PendingIntent contentIntent;
	private Intent launchIntent;
	RemoteViews notificationView;
	/**
	 * The same id is used for the first post and for every progress update, so each notify
	 * replaces the one notification.
	 */
	int notificationId = 0;
	String appName;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			versionUrl = intent.getStringExtra("versionUrl");
			Log.d(TAG, "down_url is " + versionUrl);
			appName = intent.getStringExtra("app_name");
			// 准备apk
			ApkFileUtil.prepareApk(appName);
			showNotification();
			startDownload();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	public void startDownload() {
		UpdateHandler updateHandler = new UpdateHandler(this);
		Message msg = new Message();
		new Thread(new VersionCheckTask(this, msg, updateHandler)).start();
	}

	/**
	 * Builds the notification with a RemoteViews layout showing "0%" and an empty bar of maximum
	 * 100, then posts it under notificationId.
	 */
	public void showNotification() // defined and send notification
	{
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notification = new Notification();
		notification.tickerText = "开始下载";
		notificationView = new RemoteViews(getPackageName(),
				R.layout.notification_item);
		notificationView.setTextViewText(R.id.notificationTitle, "正在下载");
		notificationView.setTextViewText(R.id.notificationPercent, "0%");
		notificationView.setProgressBar(R.id.notificationProgress, 100, 0,
				false);
		notification.contentView = notificationView;
		notification.icon = R.drawable.ic_launcher;
		launchIntent = new Intent();
		contentIntent = PendingIntent.getActivity(this, 0, launchIntent, 0);
		notification.contentIntent = contentIntent;
		notificationManager.notify(notificationId, notification);
	}

	public long downloadFile(String versionUrl, String saveDir)
			throws Exception {
		// The new ticker text appears only when the notification is next re-posted inside the
		// loop.
		notification.tickerText = "正在下载";

		URL url = new URL(versionUrl);
		int downLoadFileSize = 0;
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(TIMEOUT_MS);
		conn.setReadTimeout(TIMEOUT_MS);

		// Only a 404 throws here; other status codes go on to getInputStream.
		if (conn.getResponseCode() == 404)
			throw new Exception("fail!");

		// Header length in bytes, used as the denominator for the percentage.
		int fileSize = conn.getContentLength();
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			is = conn.getInputStream();
			// false opens the file for overwriting, so any earlier partial download is replaced.
			fos = new FileOutputStream(saveDir, false);
			byte[] buffer = new byte[1024];
			int len = 0;
			int progress = 0;
			while ((len = is.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
				downLoadFileSize += len;
				// 显示进度
				if (progress == 0
						|| (downLoadFileSize * 100L) / fileSize - 5 >= progress) {
					progress += 5;
					notificationView.setTextViewText(R.id.notificationPercent,
							progress + "%");
					notificationView.setProgressBar(R.id.notificationProgress, 100,
							progress, false);
					notificationManager.notify(notificationId, notification);
				}
			}
		} finally {
			// Nested finally blocks close the file, then the input stream, then disconnect, and
			// each step still runs if an earlier close throws.
			try {
				if (fos != null) {
					fos.close();
				}
			} finally {
				try {
					if (is != null) {
						is.close();
					}
				} finally {
					conn.disconnect();
				}
			}
		}

		// Bytes actually written, which may differ from the header length.
		return downLoadFileSize;
	}
}
