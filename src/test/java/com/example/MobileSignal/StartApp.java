package com.example.MobileSignal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import com.example.MobileSignal.transfer.TransferConfig;
import stubs.server.FtpServer;
import stubs.server.OperatorServer;
import stubs.server.PhoneLookupServer;
import stubs.server.SmsGateway;

/**
 * The start command (README): runs the server stand-ins of stubs/ on loopback, starts the
 * manifest's launcher activity (or -Dactivity=..., with -Dextras=k=v,...), follows the activities
 * it starts (and the current tab's screen of a TabActivity, -Dtab=tag), idles the main looper,
 * saves each screen as a PNG (-Dscreens, default target/screens) and prints the texts it shows.
 * Not a test: surefire runs it only by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	/**
	 * Caps the walk, so a chain of activities that keep starting one another ends after eight
	 * screens.
	 */
	static final int MAX_SCREENS = 8;

	/**
	 * Output directory for the PNGs; start() sets it before run(), and capture() needs it set.
	 */
	File screens;
	/**
	 * Number of PNGs written so far; capture() increments it before use, so the first file is
	 * numbered 01.
	 */
	int shot;

	@Test
	public void start() throws Exception {
		OperatorServer.start(9091);
		OperatorServer.start(8094);
		// The gateway listens on the port it returns, and that port is written into the sms.url
		// system property.
		System.setProperty("sms.url", "http://127.0.0.1:" + SmsGateway.start(0, "mobilesignal", "mobilesignal-secret") + "/");
		PhoneLookupServer.route(PhoneLookupServer.start(0));
		// The setting that points the speed test at this machine, with a test file to move.
		File ftpRoot = java.nio.file.Files.createTempDirectory("ftp").toFile();
		FileOutputStream testFile = new FileOutputStream(new File(ftpRoot, TransferConfig.testFileName));
		// The test file is 3 × 1024 × 1024 = 3,145,728 zero bytes.
		testFile.write(new byte[3 * 1024 * 1024]);
		testFile.close();
		TransferConfig.serverHost = "127.0.0.1";
		// The app's transfer settings take the port that FtpServer.start returns for the temporary
		// root.
		TransferConfig.serverPort = FtpServer.start(ftpRoot, 0);
		screens = new File(System.getProperty("screens", "target/screens"));
		screens.mkdirs();
		// The servers are stopped in finally, so a failing walk does not leave them running.
		try {
			run();
		} finally {
			PhoneLookupServer.stop();
			FtpServer.stop();
			SmsGateway.stop();
			OperatorServer.stop();
		}
	}

	void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
		// requestedPermissions is null when the manifest requests none, so the grant is skipped in
		// that case.
		if (info.requestedPermissions != null) {
			shadowOf(app).grantPermissions(info.requestedPermissions);
		}
		// The networks name their types, as on a device.
		for (NetworkInfo network : ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
			// Only Wi-Fi networks are named WIFI; every other type is named MOBILE.
			ReflectionHelpers.setField(network, "mTypeName", network.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
		}
		Intent intent;
		String named = System.getProperty("activity", "");
		if (named.isEmpty()) {
			intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		} else {
			// A name that starts with "." is taken as relative to the package, so ".MainActivity"
			// becomes "com.example.MobileSignal.MainActivity".
			intent = new Intent().setClassName(app, named.startsWith(".") ? "com.example.MobileSignal" + named : named);
			// Pairs are split at their first '=', so "a=b=c" puts "b=c" under key a. Pairs with no
			// '=' or with an empty key are skipped, as is the single empty string that an unset
			// property yields.
			for (String pair : System.getProperty("extras", "").split(",")) {
				int eq = pair.indexOf('=');
				if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		System.out.println("== application " + app.getClass().getName());
		// The walk ends when show() returns null or after MAX_SCREENS screens.
		for (int n = 0; intent != null && n < MAX_SCREENS; n++) {
			intent = show(intent);
		}
	}

	/** Starts one activity, idles, shows it; answers the next activity it started, or null. */
	@SuppressWarnings("unchecked")
	Intent show(Intent intent) throws Exception {
		// The class named by the intent's component must be loadable here; an intent without a
		// component never reaches this point, because show() drops it.
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		System.out.println("== start " + type.getName() + (intent.getExtras() == null ? "" : " " + intent.getExtras()));
		// Dialogs are counted before the activity is built, so the subList below covers only the
		// dialogs this activity showed.
		int before = ShadowDialog.getShownDialogs().size();
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
		Activity activity = controller.get();
		Intent next = null;
		// The wait is set by the idle property (default 5000 ms) and goes in 100 ms rounds, at
		// most 50 with the default. Each round sleeps for real, so other threads can progress, and
		// advances the main looper by 100 ms. It stops early once the activity has started another
		// one.
		long idle = Long.getLong("idle", 5000L);
		for (long t = 0; t < idle && next == null; t += 100) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			next = shadowOf(activity).getNextStartedActivity();
		}
		capture(type.getSimpleName(), activity.getWindow().getDecorView());
		int d = 0;
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (Dialog dialog : dialogs.subList(before, dialogs.size())) {
			// Only dialogs that are still showing are saved, numbered in order as name-dialog1,
			// name-dialog2 and so on.
			if (dialog.isShowing()) capture(type.getSimpleName() + "-dialog" + (++d), dialog.getWindow().getDecorView());
		}
		System.out.println("== " + type.getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
		// The tab fallback is used only when nothing else was started and the activity is not
		// finishing.
		if (next == null && activity instanceof TabActivity && !activity.isFinishing()) {
			// Robolectric's TabHost starts no tab content: it is shown as the next screen (-Dtab picks the tab).
			TabHost tabs = ((TabActivity) activity).getTabHost();
			if (!System.getProperty("tab", "").isEmpty()) tabs.setCurrentTabByTag(System.getProperty("tab"));
			// The current tab's content intent becomes the next screen; with -Dtab set, that tag
			// is selected first.
			next = shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent();
			System.out.println("== tab " + tabs.getCurrentTabTag());
		}
		// An intent with no component, such as an action for another app, is printed and ends the
		// walk.
		if (next != null && next.getComponent() == null) {
			System.out.println("== it opens " + next);
			next = null;
		}
		return next;
	}

	void capture(String name, View root) throws Exception {
		// A root that was never laid out is measured at exactly 480 px wide and at most 800 px
		// high, then laid out at that size.
		if (root.getWidth() == 0 || root.getHeight() == 0) {
			root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
			root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
		}
		// Math.max keeps both sides at least 1, because a bitmap cannot have a zero dimension.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// Filling with white first keeps transparent areas white in the PNG.
		canvas.drawColor(Color.WHITE);
		root.draw(canvas);
		// For shot 3 and name MainActivity the file is 03-MainActivity.png.
		File file = new File(screens, String.format("%02d-%s.png", ++shot, name));
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("-- " + file.getPath());
		List<String> texts = new ArrayList<String>();
		texts(root, texts);
		for (String text : texts) {
			// Continuation lines of multi-line texts are indented like the first line.
			System.out.println("   " + text.replace("\n", "\n   "));
		}
	}

	/**
	 * Walks the tree depth-first in child order. A view that is not shown is skipped with its
	 * whole subtree, and TextViews with null or empty text add nothing.
	 */
	static void texts(View view, List<String> out) {
		if (!view.isShown()) return;
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.length() > 0) out.add(text.toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				texts(group.getChildAt(i), out);
			}
		}
	}
}
