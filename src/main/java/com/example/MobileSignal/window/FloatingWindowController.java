/*
 * show closes whatever window was shown last and takes a baseline byte count. It then schedules a
 * main-looper tick one second later and adds a non-focusable, non-touchable overlay in the
 * top-right corner. Each tick computes the speed, posts it to the handler if one was given, writes
 * it into the overlay and reschedules itself. The loop runs until the static dismiss removes the
 * pending tick and the view. Only one controller is tracked at a time.
 */
package com.example.MobileSignal.window;

import android.app.Service;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * Measures the device's network speed (KB/s over all interfaces, from TrafficStats) and, once
 * shown, keeps it in a small floating window and posts it every second to the handler (what 1,
 * obj the speed).
 */
public class FloatingWindowController {

	/**
	 * The controller whose window is currently up; show replaces it, and dismiss clears it before
	 * tearing down.
	 */
	private static FloatingWindowController shown;

	private final Service context;
	private final Handler handler;
	/**
	 * -1 means no baseline sample has been taken yet.
	 */
	private long lastBytes = -1;
	private long lastTime;
	private double speed;
	private final Handler ticker = new Handler(Looper.getMainLooper());
	private final Runnable tick = new Runnable() {
		public void run() {
			double kbs = getTrafficSpeed();
			if (handler != null) {
				handler.sendMessage(handler.obtainMessage(1, Double.valueOf(kbs)));
			}
			speedView.setText(new DecimalFormat("0.00").format(kbs) + "KB/s");
			ticker.postDelayed(this, 1000);
		}
	};
	private TextView speedView;
	private WindowManager windowManager;

	public FloatingWindowController(Service context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/** Speed in KB/s since the previous call (0 on the first). */
	public synchronized double getTrafficSpeed() {
		// TrafficStats returns UNSUPPORTED (-1) where counters are unavailable, so each total is
		// clamped to 0.
		long bytes = Math.max(0, TrafficStats.getTotalRxBytes()) + Math.max(0, TrafficStats.getTotalTxBytes());
		long now = SystemClock.elapsedRealtime();
		// Requiring now > lastTime avoids dividing by zero when two calls land in the same
		// millisecond; the previous speed is returned then.
		if (lastBytes >= 0 && now > lastTime) {
			// For example, 204800 more bytes over 2000 ms gives 200 KB / 2 s = 100 KB/s; if the
			// counters drop, as after a reset, the result clamps to 0.
			speed = Math.max(0, bytes - lastBytes) / 1024.0 / ((now - lastTime) / 1000.0);
		}
		lastBytes = bytes;
		lastTime = now;
		return speed;
	}

	public void show() {
		// Dismissing first ensures only one overlay and one tick loop exist, even if show is
		// called twice on the same controller.
		dismiss();
		shown = this;
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		speedView = new TextView(context);
		speedView.setTextColor(Color.WHITE);
		speedView.setBackgroundColor(0x99000000);
		// TYPE_APPLICATION_OVERLAY needs API 26 or later and the draw-over-other-apps permission.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		params.gravity = Gravity.TOP | Gravity.RIGHT;
		// Takes the baseline now, so the first tick a second later reports a real rate instead of
		// 0.
		getTrafficSpeed();
		ticker.postDelayed(tick, 1000);
		windowManager.addView(speedView, params);
	}

	/** Closes the window shown last, if any. */
	public static void dismiss() {
		FloatingWindowController controller = shown;
		shown = null;
		if (controller != null) {
			// Removing the pending tick stops the rescheduling loop.
			controller.ticker.removeCallbacks(controller.tick);
			try {
				// removeView throws if the view isn't attached; that is ignored, so the static
				// state has already been cleared either way.
				controller.windowManager.removeView(controller.speedView);
			} catch (RuntimeException e) {
			}
		}
	}
}
