package com.example.MobileSignal.biz;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Global uncaught-exception handler: writes the trace to the app's log file, then hands the
 * exception on to the handler that was installed before it.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private Context context;
	private Thread.UncaughtExceptionHandler defaultHandler;

	public CrashHandler(Context context) {
		this.context = context;
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		StringWriter trace = new StringWriter();
		ex.printStackTrace(new PrintWriter(trace));
		FileLog.error("CrashHandler", thread.getName() + "\n" + trace);
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
