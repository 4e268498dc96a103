/*
 * Creates three empty files in FileLog.logDir: today's dated log, one dated three days back, and
 * one whose name has no year. It then runs FileLog.deleteExpiredLog and checks that only the
 * three-day-old log is gone. Dated names use the yyyy-MM-dd pattern followed by "Log.txt".
 */
package com.example.MobileSignal.biz;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Log clean-up: daily logs older than the days kept go, today's and the install logs stay. */
@RunWith(RobolectricTestRunner.class)
public class FileLogTest {

	@Test
	public void expiredDailyLogsAreDeletedAndTodaysIsKept() throws Exception {
		File dir = new File(FileLog.logDir);
		dir.mkdirs();
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		File today = new File(dir, day.format(calendar.getTime()) + "Log.txt");
		calendar.add(Calendar.DATE, -3);
		File older = new File(dir, day.format(calendar.getTime()) + "Log.txt");
		File install = new File(dir, "01-02 10-00-00Log.txt");
		// createNewFile returns false when a file already exists, so files left over from an
		// earlier run fail this assertion.
		assertTrue(today.createNewFile() && older.createNewFile() && install.createNewFile());

		FileLog.deleteExpiredLog();
		assertTrue(today.exists());
		assertFalse(older.exists());
		assertTrue(install.exists());
	}
}
