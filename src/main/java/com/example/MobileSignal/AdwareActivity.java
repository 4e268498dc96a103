/*
 * Shows the ad splash: a background thread decodes the saved picture while the main-thread handler
 * runs the skip countdown, first posted one second after onCreate. The loader hands the bitmap to
 * the main thread through AdwareImageRunnable, and gaining focus sends imageHandler message 1 once
 * a bitmap exists. A tap on the picture cancels the countdown, opens AdwareOnActivity with the
 * stored ACTION_URL, and finishes this screen.
 */
package com.example.MobileSignal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.MobileSignal.fujian.R;
import com.example.MobileSignal.view.AdwareOnActivity;

import java.io.File;

/**
 * The ad splash: the saved ad picture (external files "imgbm") with a "跳过 N" countdown from 3,
 * then the main window. A tap on the picture opens the ad's page.
 */
public class AdwareActivity extends Activity {

	ImageView adImage;
	Bitmap adBitmap;
	TextView timeText;
	int countdown = 3;
	Handler handler = new Handler();
	/**
	 * Built with this activity when the fields initialise, before onCreate runs. Its pending post
	 * is removed on a tap and in onDestroy, so it does not run after the screen is gone.
	 */
	Runnable countdownTask = new AdwareCountdownRunnable(this);
	Handler imageHandler = new AdwareImageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_adware);
		adImage = (ImageView) findViewById(R.id.adware_image);
		timeText = (TextView) findViewById(R.id.adware_time);
		timeText.setText("跳过 " + countdown + " ");
		adImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				handler.removeCallbacks(countdownTask);
				Intent intent = new Intent(AdwareActivity.this, AdwareOnActivity.class);
				// An unset ACTION_URL passes an empty address.
				intent.putExtra("Address", getSharedPreferences("config", MODE_PRIVATE).getString("ACTION_URL", ""));
				startActivity(intent);
				finish();
			}
		});
		new Thread(new BitmapLoader()).start();
		handler.postDelayed(countdownTask, 1000L);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus && adBitmap != null) {
			// This only fires once decoding has produced a bitmap. Focus gained before the thread
			// finishes sends nothing, and a missing or undecodable file leaves adBitmap null.
			imageHandler.sendEmptyMessage(1);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(countdownTask);
	}

	/** The bitmap scaled to w x h; unscaled while the view has no size yet. */
	Bitmap scaleBitmap(Bitmap bitmap, int w, int h) {
		// Example: a 1080x1920 bitmap asked for 0x0 before layout comes back unchanged; asked for
		// 540x960 it comes back as a filtered, scaled bitmap.
		if (bitmap == null || w <= 0 || h <= 0) {
			return bitmap;
		}
		return Bitmap.createScaledBitmap(bitmap, w, h, true);
	}

	class BitmapLoader implements Runnable {
		final AdwareActivity activity = AdwareActivity.this;

		public void run() {
			File file = new File(getExternalFilesDir(null), "imgbm");
			// With no saved picture nothing is posted, and only the countdown moves the screen on.
			if (file.exists()) {
				adBitmap = BitmapFactory.decodeFile(file.getPath());
				runOnUiThread(new AdwareImageRunnable(this));
			}
		}
	}
}
