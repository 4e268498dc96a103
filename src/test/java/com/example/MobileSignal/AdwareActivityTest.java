/*
 * Checks the ad splash screen (AdwareActivity). Before each test, a 40 by 60 PNG is saved as the
 * ad picture and the ad link is stored in the config preferences. The first test waits for the
 * picture to load, then advances the looper clock one second at a time. It watches the countdown
 * fall from 3 to 1 and the main window start exactly once, at three seconds. The second test taps
 * the picture and expects the ad page to open with the stored address, with no main-window start
 * afterwards.
 */
package com.example.MobileSignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import com.example.MobileSignal.biz.FileUtils;
import com.example.MobileSignal.fujian.R;
import com.example.MobileSignal.view.AdwareOnActivity;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The ad splash: the saved ad picture, the "跳过 N" countdown, the main window; a tap opens the ad. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdwareActivityTest {

	final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void saveAd() {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A blank bitmap compressed as PNG at quality 100 gives real image bytes for the loader to
		// decode, and the native graphics mode performs the encoding.
		Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		// Saved under the name imgbm, with a null subfolder argument, which is where the splash
		// reads its picture.
		FileUtils.saveToExternalFilesDir(png.toByteArray(), null, "imgbm", app);
		// commit writes synchronously, so the link is already stored when the activity starts.
		app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("ACTION_URL", "http://127.0.0.1/ad").commit();
	}

	@Test
	public void theAdCountsDownThenOpensTheMainWindow() throws Exception {
		AdwareActivity activity = Robolectric.buildActivity(AdwareActivity.class).setup().get();
		TextView time = (TextView) activity.findViewById(R.id.adware_time);
		// Right after setup nothing has advanced the clock yet, so the count still shows 3.
		assertEquals("跳过 3 ", time.getText().toString());
		// the picture loads on its own thread; idle() runs its post without moving the clock
		for (int i = 0; i < 750 && activity.adImage.getDrawable() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull(activity.adImage.getDrawable());

		// idleFor moves the paused looper's clock forward and runs each tick that falls due within
		// that second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals("跳过 2 ", time.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals("跳过 1 ", time.getText().toString());
		// Nothing is started before the third second.
		assertNull(shadowOf(activity).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Three more seconds bring no second start, so the countdown stops after switching to the
		// main window.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void aTapOpensTheAdsPageInsteadOfTheCountdown() {
		AdwareActivity activity = Robolectric.buildActivity(AdwareActivity.class).setup().get();
		activity.adImage.performClick();
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(AdwareOnActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://127.0.0.1/ad", page.getStringExtra("Address"));
		// Four seconds pass the end of the countdown and still nothing starts, so the tap must
		// have cancelled it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
