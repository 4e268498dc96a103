/*
 * Runs the speed tab against a local FTP server and a public-IP server used as an HTTP proxy, both
 * on loopback. setUp puts the device on Wi-Fi, writes a 3 MiB file into a temporary FTP root, and
 * points TransferConfig and the proxy properties at the servers. tearDown stops both servers and
 * clears the properties. One test runs a full test, then checks the saved row, the transferred
 * files and the history list before deleting the row. The other test stops the FTP server first
 * and expects the run to end with nothing saved.
 */
package com.example.MobileSignal.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.MobileSignal.bean.SpeedBean;
import com.example.MobileSignal.database.ComplaintDao;
import com.example.MobileSignal.database.DatabaseHelper;
import com.example.MobileSignal.fujian.R;
import com.example.MobileSignal.transfer.TransferConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.server.FtpServer;
import stubs.server.PublicIpServer;

/** The speed tab against the FTP and public-IP stand-ins on loopback. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestJobTest {

	/**
	 * A fresh directory for each test, removed by JUnit afterwards; it serves as the FTP root.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void setUp() throws Exception {
		// Drops the helper left in the static field, so queryAllSpeeds starts empty.
		DatabaseHelper.instance = null;
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// The device is on Wi-Fi, its networks named as the system names them.
		for (int type : new int[] { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE }) {
			// Only Wi-Fi is connected. The private mTypeName is written by reflection with WIFI or
			// MOBILE before the info is registered for its type.
			boolean wifi = type == ConnectivityManager.TYPE_WIFI;
			NetworkInfo info = ShadowNetworkInfo.newInstance(wifi ? NetworkInfo.DetailedState.CONNECTED
					: NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, wifi ? NetworkInfo.State.CONNECTED
					: NetworkInfo.State.DISCONNECTED);
			java.lang.reflect.Field name = NetworkInfo.class.getDeclaredField("mTypeName");
			name.setAccessible(true);
			name.set(info, wifi ? "WIFI" : "MOBILE");
			Shadows.shadowOf(cm).setNetworkInfo(type, info);
		}
		File root = folder.newFolder("ftp");
		// 3 * 1024 * 1024 = 3145728 zero bytes under testFileName; the upload check later expects
		// exactly this length.
		FileOutputStream out = new FileOutputStream(new File(root, TransferConfig.testFileName));
		out.write(new byte[3 * 1024 * 1024]);
		out.close();
		// The setting that points the speed test at this machine.
		TransferConfig.serverHost = "127.0.0.1";
		// FtpServer serves root, and its returned port becomes the port the speed test connects
		// to.
		TransferConfig.serverPort = FtpServer.start(root, 0);
		// Requests through the JVM's HTTP stack go to PublicIpServer as a proxy, and the test
		// later expects the saved public address to be 127.0.0.1.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(PublicIpServer.start(0)));
	}

	@After
	public void tearDown() {
		FtpServer.stop();
		PublicIpServer.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/**
	 * The same polling as in the rank tests but twice as long: up to 300 rounds of idle plus 100
	 * ms, about 30 s, then one final assertion.
	 */
	private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 300 && !done.call(); i++) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		assertTrue(done.call());
	}

	@Test
	public void aTestIsRunSavedListedAndDeleted() throws Exception {
		SpeedActivity activity = Robolectric.buildActivity(SpeedActivity.class).setup().get();
		final ComplaintDao dao = new ComplaintDao(activity);
		// Starting shows the progress panel at once. The run then goes on in the background until
		// one row is saved.
		activity.findViewById(R.id.tv_start_test).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_progress).getVisibility());
		waitFor(() -> dao.queryAllSpeeds().size() == 1);
		// One more idle, so UI updates posted after the save are applied before the views are
		// read.
		Shadows.shadowOf(Looper.getMainLooper()).idle();

		SpeedBean saved = dao.queryAllSpeeds().get(0);
		assertEquals("127.0.0.1", saved.getwIP());
		// The delay is stored as text and must parse as a number of 0 or more.
		assertTrue(Double.parseDouble(saved.getNetworkDelay()) >= 0);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_start_test).getVisibility());
		assertTrue(((TextView) activity.findViewById(R.id.tv_ping_speed)).getText().toString().endsWith("ms"));
		// Both transfers really went through the server; the downloaded copy is removed again.
		assertEquals(3 * 1024 * 1024, new File(folder.getRoot(), "ftp/upload/50M.zip").length());
		// The download target is localDir and localFileName joined as they stand; after the run
		// that file is gone.
		assertFalse(new File(TransferConfig.localDir + TransferConfig.localFileName).exists());

		// The history page lists it; a record opens its detail.
		assertEquals("1条", ((TextView) activity.findViewById(R.id.tv_test_number)).getText().toString());
		// The only record is row 0. Tapping it opens SpeedDetailedActivity with the bean under
		// speedBeanInfo, matched here by its time.
		ListView list = (ListView) activity.findViewById(R.id.refresh_listview);
		View row = list.getAdapter().getView(0, null, list);
		list.performItemClick(row, 0, 0);
		Intent detail = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(SpeedDetailedActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(saved.getTime(), ((SpeedBean) detail.getSerializableExtra("speedBeanInfo")).getTime());

		// Edit, select all, delete, confirm.
		activity.findViewById(R.id.ll_edit).performClick();
		activity.findViewById(R.id.tv_select).performClick();
		activity.findViewById(R.id.tv_delete).performClick();
		// The latest dialog is the confirm dialog that delete opens. Only its sure button removes
		// the row, after which the empty background shows.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		dialog.findViewById(R.id.exit_complaints_dialog_sure).performClick();
		assertEquals(0, dao.queryAllSpeeds().size());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_bg_img).getVisibility());
	}

	@Test
	public void aServerThatCannotBeReachedEndsTheTest() throws Exception {
		// The FTP server is stopped before the tab opens, so the run has nothing to connect to. It
		// must return to the start button with the progress panel gone and no row saved.
		FtpServer.stop();
		SpeedActivity activity = Robolectric.buildActivity(SpeedActivity.class).setup().get();
		activity.findViewById(R.id.tv_start_test).performClick();
		waitFor(() -> activity.findViewById(R.id.tv_start_test).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, activity.findViewById(R.id.rl_progress).getVisibility());
		assertEquals(0, new ComplaintDao(activity).queryAllSpeeds().size());
	}
}
