/*
 * Wraps UpdateService.downloadFile in a Runnable and turns its result into the what code of a
 * caller-supplied Message that goes to UpdateHandler.
 */
package com.example.MobileSignal.service;

import android.os.Message;

import com.example.MobileSignal.biz.ApkFileUtil;

/**
 * Downloads the update into ApkFileUtil.apkFile, then tells the handler: 1 installs it, 0 is a
 * failure.
 */
class VersionCheckTask implements Runnable {
	final UpdateService service;
	private final Message message;
	private final UpdateHandler handler;

	VersionCheckTask(UpdateService service, Message message, UpdateHandler handler) {
		this.service = service;
		this.message = message;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			long size = service.downloadFile(UpdateService.versionUrl, ApkFileUtil.apkFile.getPath());
			// A returned size of zero or less counts as failure, just like an exception.
			message.what = size > 0 ? 1 : 0;
		} catch (Exception e) {
			e.printStackTrace();
			message.what = 0;
		}
		// Sent on every path, so the handler hears back exactly once per run.
		handler.sendMessage(message);
	}
}
