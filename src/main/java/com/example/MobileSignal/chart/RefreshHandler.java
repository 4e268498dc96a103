/*
 * Runs on the thread whose Looper it bound to when constructed. It invalidates the owner view when
 * message 0x1234 arrives and ignores every other message.
 */
package com.example.MobileSignal.chart;

import android.os.Handler;
import android.os.Message;

/**
 * 线程外UI刷新 
 */
 class RefreshHandler extends Handler {
	final LineMyView owner;

	RefreshHandler(LineMyView owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0x1234)
		{
			
			owner.invalidate();
		}
	}
}
