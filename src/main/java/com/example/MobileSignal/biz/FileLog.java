/*
 * Static logger that sends each message to Android's Log and, while enableFileLog is set, appends
 * it as a line to a per-day file in the syslog folder on external storage. When that folder does
 * not exist, the write call builds the folders and writes an install marker file instead.
 * deleteExpiredLog removes daily files dated before the keepDays cutoff.
 */
package com.example.MobileSignal.biz;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FileLog {
	/**
	 * Paths are fixed once at class load: baseDir is the external storage root plus
	 * "MobileSignal/", and logDir adds "syslog/" under it.
	 */
	public static String appName = "MobileSignal", logFolderName = "syslog", baseDir = Environment
			.getExternalStorageDirectory() + File.separator + appName + File.separator,
			logDir = baseDir + logFolderName + File.separator;
	/**
	 * 是否记录日志
	 */
	private static Boolean enableLog = true;
	/**
	 * 是否记录记录日志文件
	 */
	private static Boolean enableFileLog = true;
	/**
	 * 对外症状日志：v(verbose)、d(debug)、i(info)、w(warn)、e(error)这五个级别。
	 */
	private static char logLevel = 'v';
	private static String sdcardRoot = "/sdcard/";
	/**
	 * How many days back from today deleteExpiredLog keeps daily files. 0 keeps today's file only.
	 */
	private static int keepDays = 0;
	private static String logFileSuffix = "Log.txt";
	private static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private static SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
	public static void warn(String tag, Object msg) {
		log(tag, msg.toString(), 'w');
	}
	public static void error(String tag, Object msg) {
		log(tag, msg.toString(), 'e');
	}
	public static void debug(String tag, Object msg) {
		log(tag, msg.toString(), 'd');
	}
	public static void info(String tag, Object msg) {
		log(tag, msg.toString(), 'i');
	}
	public static void verbose(String tag, Object msg) {
		log(tag, msg.toString(), 'v');
	}
	public static void warn(String tag, String msg) {
		log(tag, msg, 'w');
	}
	public static void error(String tag, String msg) {
		log(tag, msg, 'e');
	}
	public static void debug(String tag, String msg) {
		log(tag, msg, 'd');
	}
	public static void info(String tag, String msg) {
		log(tag, msg, 'i');
	}
	public static void verbose(String tag, String msg) {
		log(tag, msg, 'v');
	}
	/**
	 * 根据tag, msg和等级，输出日志
	 * @param tag
	 * @param msg
	 * @param level
	 */
	private static void log(String tag, String msg, char level) {
		if (enableLog) {
			// 'e', 'w' and 'd' go to their own Log method only when logLevel equals that letter or
			// is 'v'; 'i' uses Log.i when logLevel is 'd' or 'v'. Every other combination falls to
			// Log.v, so with logLevel 'e' a 'w' message still prints, through Log.v.
			if ('e' == level && ('e' == logLevel || 'v' == logLevel)) {
				Log.e(tag, msg);
			} else if ('w' == level && ('w' == logLevel || 'v' == logLevel)) {
				Log.w(tag, msg);
			} else if ('d' == level && ('d' == logLevel || 'v' == logLevel)) {
				Log.d(tag, msg);
			} else if ('i' == level && ('d' == logLevel || 'v' == logLevel)) {
				Log.i(tag, msg);
			} else {
				Log.v(tag, msg);
			}
			// The file copy does not depend on logLevel; every message that reaches this point is
			// written.
			if (enableFileLog) {
				writeToFile(level + "", tag, msg);
			}
		}
	}
	/**
	 * 写入日志文件
	 * @param logType
	 * @param tag
	 * @param msg
	 */
	private static void writeToFile(String logType, String tag, String msg) {
		String state = Environment.getExternalStorageState();
		File file = new File(logDir);
		// With storage not mounted nothing is written to file, and the message appears only in
		// logcat.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			if (file.exists()) {
				// 获取判断格式化时间
				Date now = new Date();
				String sDate = dayFormat.format(now);
				// Daily file name is the yyyy-MM-dd day followed by "Log.txt"; the writer opens it
				// in append mode, so each day collects all of its lines.
				String logStuffix = sDate + logFileSuffix;
				// 生成输出格式
				String sNow = timeFormat.format(now);
				// A line holds the time, tag, message and level letter, separated by four spaces.
				String _log = sNow + "    " + tag + "    " + msg + "    " + logType;
				File logFile = new File(logDir, logStuffix);
				try {
					FileWriter fileWritter = new FileWriter(logFile, true);
					BufferedWriter bufWriter = new BufferedWriter(fileWritter);
					bufWriter.write(_log);
					bufWriter.newLine();
					bufWriter.close();
					fileWritter.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				// On this call the folders and an install file are created in place of writing
				// msg; later calls find logDir and append normally.
				writeInstallLog();
			}
		}
	}
	/**
	 * 生产安装成功的log
	 */
	public static void writeInstallLog() {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			File basePath = new File(baseDir);
			if (!basePath.exists()) {
				// mkdir creates a single level, so baseDir must exist before logDir can be made.
				basePath.mkdir();
			}
			File file = new File(logDir);
			if (!file.exists()) {
				file.mkdir();
			}
			// 定义每次生产log的文件名
			File logFile = new File(logDir, formatMillis(System.currentTimeMillis() + "").replace(':', '-') + logFileSuffix);
			try {
				FileWriter fileWritter = new FileWriter(logFile, true);
				BufferedWriter bufWriter = new BufferedWriter(fileWritter);
				bufWriter.write("安装成功");
				bufWriter.newLine();
				bufWriter.close();
				fileWritter.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 格式化毫秒数
	 * @param time 毫秒数
	 * @return 格式为MM-dd HH:mm:ss
	 */
	public static String formatMillis(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss");
		// Long.valueOf throws NumberFormatException when the string is not a whole number.
		long ms = Long.valueOf(time);
		String timeFm = sdf.format(new Date(ms));
		return timeFm;
	}
	/**
	 * 删除过期的log
	 */
	public static void deleteExpiredLog() {
		// Every daily file dated before keepDays back is deleted; install logs, named by time, stay.
		String sDate = dayFormat.format(getExpiredDate());
		String logStuffix = sDate + logFileSuffix;
		File[] logFiles = new File(logDir).listFiles();
		for (int i = 0; logFiles != null && i < logFiles.length; i++) {
			String name = logFiles[i].getName();
			// Daily names are 17 characters (a 10-character day plus the 7-character suffix) while
			// install names are 21, so the length test alone spares install files; among
			// equal-length yyyy-MM-dd names, string order equals date order.
			if (name.length() == logStuffix.length() && name.endsWith(logFileSuffix) && name.compareTo(logStuffix) < 0) {
				logFiles[i].delete();
			}
		}
	}
	/**
	 * 获取过期日期
	 * @return
	 */
	private static Date getExpiredDate() {
		Date now = new Date();
		Calendar cal = Calendar.getInstance();
		cal.setTime(now);
		int day = cal.get(Calendar.DATE);
		// Calendar is lenient here, so a day before the 1st rolls back into the previous month;
		// for example day 2 with keepDays 3 becomes DATE -1.
		cal.set(Calendar.DATE, day - keepDays);
		return cal.getTime();
	}
}
