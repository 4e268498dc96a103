/*
 * Stores and reads the app's local SQLite records through one data-access class. The records cover
 * daily record statistics, per-run record items, online reports, speed tests, pushes, call-detail
 * rows, curve-chart points, complaint rows, basic device info, idle radio samples and complaint
 * radio samples. Each data method asks the shared helper for a database, runs one statement or
 * query, copies cursor columns into fresh bean objects and closes the cursor before returning.
 * Curve-chart rows, complaint radio rows and complaint rows are linked by a call id. Rows whose
 * callid is 0 can be listed and then relabelled in bulk, and the cleanup methods delete from all
 * three tables against one cut-off. The complaint list queries pick SQL from flag combinations and
 * then pass it through completeComplaintFilter, which supplies any missing query text and appends
 * a progress condition.
 */
package com.example.MobileSignal.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.example.MobileSignal.bean.OnlineBean;
import com.example.MobileSignal.bean.PushBean;
import com.example.MobileSignal.bean.RecordBean;
import com.example.MobileSignal.bean.RecordItemBean;
import com.example.MobileSignal.bean.SpeedBean;
import com.example.MobileSignal.bean.CallDetailedBean;
import com.example.MobileSignal.bean.CurveChartBean;
import com.example.MobileSignal.bean.IdleRadioBean;
import com.example.MobileSignal.bean.ComplaInfoBean;
import com.example.MobileSignal.bean.BasicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The only state is the two handles set in the constructor. No method starts a transaction, so
 * each statement commits on its own. A method that issues several statements can therefore leave
 * the earlier ones applied if a later one fails.
 */
public class ComplaintDao {

	/**
	 * Helper obtained from DatabaseHelper.getInstance. Every read and write here goes through its
	 * getWritableDatabase, queries included, so no method opens a separate read-only handle.
	 */
	private DatabaseHelper dbHelper;
	/**
	 * Handle on the private "config" preferences file. Only getAllBasicInfo reads it, to copy
	 * three stored strings onto each BasicBean it returns.
	 */
	private SharedPreferences preferences;

	public ComplaintDao(Context context) {
		dbHelper = DatabaseHelper.getInstance(context);
		preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	public void close() {
		// Closes the helper taken in the constructor. The data methods keep calling
		// getWritableDatabase on that same helper afterwards, because nothing here replaces the
		// dbHelper reference.
		dbHelper.close();
	}

	/**
	 * 保存
	 * 
	 * @param record
	 */
	public void insertRecord(RecordBean record) {
		SQLiteDatabase db;
		// Writes use the same helper call as reads. A failing open throws out of this method
		// before any statement runs.
		db = dbHelper.getWritableDatabase();

		// The six values are bound by position, so the getter order must match the column list
		// exactly: time_length, complain_num, time, stat_ri, stat_zhou, stat_yue. A getter that
		// returns null is stored as SQL NULL rather than as text.
		db.execSQL(
				"insert into record_info(time_length, complain_num, time, stat_ri, stat_zhou, stat_yue) values (?,?,?,?,?,?)",
				new Object[] { record.getTimeLength(),
						record.getComplainNum(), record.getTime(),
						record.getStatRi(), record.getStatZhou(),
						record.getStatYue() });

	}

	/**
	 * 删除Record
	 * 
	 * @param time
	 */
	public void deleteRecordBefore(long time) {
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();
		// The cut-off goes into the SQL text as a bare decimal number, not a bound value. For
		// example, 1000 produces "delete from record_info where time < 1000", which removes every
		// row whose time compares below 1000.
		db.execSQL("delete from record_info where time < " + time);
	}

	/**
	 * 查询所有data
	 * 
	 * @return
	 */
	public List<RecordBean> queryAllRecords() {
		// Returns every record_info row as a new list. An empty table gives an empty list, never
		// null.
		List<RecordBean> res = new ArrayList<RecordBean>();
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();

		// Sorting by _id descending puts the most recently inserted row at index 0 of the returned
		// list.
		Cursor cursor = db
				.rawQuery("select * from record_info order by _id desc", null);
		while (cursor.moveToNext()) {
			RecordBean bean = new RecordBean();
			// All six columns are read with getString whatever their stored type, so numeric
			// values reach the bean as their text form, for example 30 becomes "30".
			bean.setTimeLength(cursor.getString(cursor
					.getColumnIndex("time_length")));
			bean.setComplainNum(cursor.getString(cursor
					.getColumnIndex("complain_num")));
			bean.setTime(cursor.getString(cursor.getColumnIndex("time")));
			bean.setStatRi(cursor.getString(cursor.getColumnIndex("stat_ri")));
			bean.setStatZhou(cursor.getString(cursor.getColumnIndex("stat_zhou")));
			bean.setStatYue(cursor.getString(cursor.getColumnIndex("stat_yue")));
			res.add(bean);
		}

		cursor.close();

		return res;
	}

	/**
	 * 查询大于指定日的记录
	 * 
	 * @return
	 */
	public List<RecordBean> queryRecordsAfterRi(String ri) {

		// Collects the rows whose stat_ri is greater than the argument, newest _id first. The
		// caller's ri is written into the SQL unquoted, so a value such as 20 becomes the integer
		// literal in "stat_ri > 20".
		List<RecordBean> res = new ArrayList<RecordBean>();
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();

		Cursor cursor = db
				.rawQuery(
						"select * from record_info where stat_ri > " + ri
								+ " order by _id desc", null);
		// The same six columns as queryAllRecords are copied, so both methods hand back fully
		// filled beans in the same shape.
		while (cursor.moveToNext()) {
			RecordBean bean = new RecordBean();
			bean.setTimeLength(cursor.getString(cursor
					.getColumnIndex("time_length")));
			bean.setComplainNum(cursor.getString(cursor
					.getColumnIndex("complain_num")));
			bean.setTime(cursor.getString(cursor.getColumnIndex("time")));
			bean.setStatRi(cursor.getString(cursor.getColumnIndex("stat_ri")));
			bean.setStatZhou(cursor.getString(cursor.getColumnIndex("stat_zhou")));
			bean.setStatYue(cursor.getString(cursor.getColumnIndex("stat_yue")));
			res.add(bean);
		}

		cursor.close();

		return res;
	}

	/**
	 * 查询指定月的记录
	 * 
	 * @return
	 */
	public List<RecordBean> queryRecordsByYue(String yue) {

		// Selects the rows of one month by comparing stat_yue with the unquoted argument. There is
		// no ORDER BY, so rows come back in whatever order SQLite yields.
		List<RecordBean> res = new ArrayList<RecordBean>();
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();

		Cursor cursor = db.rawQuery(
				"select * from record_info where stat_yue = " + yue, null);
		while (cursor.moveToNext()) {
			RecordBean bean = new RecordBean();
			// Only time_length is copied. The other fields of each bean keep whatever the
			// RecordBean constructor leaves in them, so callers can rely on this list only for its
			// time lengths and its size.
			bean.setTimeLength(cursor.getString(cursor
					.getColumnIndex("time_length")));
			res.add(bean);
		}

		cursor.close();
		return res;
	}

	/**
	 * Totals time_length over one month. An aggregate without GROUP BY returns exactly one row, so
	 * the loop body runs once. If no row matches, sum() yields NULL and getLong reads it as 0. For
	 * example, rows with time_length 30 and 45 return 75.
	 */
	public Long sumTimeLengthByYue(String yue) {
		Cursor cursor;
		Long res = (long) 0;
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();

		cursor = db.rawQuery(
				"select sum(time_length) from record_info where stat_yue = "
						+ yue, null);

		while (cursor.moveToNext()) {
			// A fractional sum is truncated by getLong; 12.5 would come back as 12.
			res = cursor.getLong(0);
		}
		cursor.close();
		return res;
	}

	/**
	 * Totals complain_num over one month with the same single-row aggregate pattern. When no rows
	 * match, the NULL sum is read as 0, so the caller gets 0 rather than null.
	 */
	public Long sumComplainNumByYue(String yue) {
		Cursor cursor;
		Long res = (long) 0;
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();

		cursor = db
				.rawQuery(
						"select sum(complain_num) from record_info where stat_yue = "
								+ yue, null);

		while (cursor.moveToNext()) {
			res = cursor.getLong(0);
		}
		cursor.close();
		return res;
	}

	/**
	 * Totals time_length for one day, keyed on stat_ri instead of stat_yue. For example, three
	 * rows with 10, 20 and 5 give 35. No match gives 0.
	 */
	public Long sumTimeLengthByRi(String ri) {
		Cursor cursor;
		Long res = (long) 0;
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();

		cursor = db
				.rawQuery(
						"select sum(time_length) from record_info where stat_ri = "
								+ ri, null);

		while (cursor.moveToNext()) {
			res = cursor.getLong(0);
		}
		cursor.close();
		return res;
	}

	/**
	 * Totals complain_num for one day from record_info, not from record_item_info;
	 * sumComplainNumItemByRi does the latter. The day value is pasted into the SQL unquoted.
	 */
	public Long sumComplainNumByRi(String ri) {
		Cursor cursor;
		Long res = (long) 0;
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();

		cursor = db.rawQuery(
				"select sum(complain_num) from record_info where stat_ri = "
						+ ri, null);

		while (cursor.moveToNext()) {
			res = cursor.getLong(0);

		}
		cursor.close();
		return res;
	}

	/**
	 * Returns the newest record_info row for a day, or null when none exists. Unlike the sum
	 * methods, ri is bound as a string parameter here, so how it compares with stat_ri depends on
	 * the column's declared affinity.
	 */
	public RecordBean queryFirstRecordByRi(String ri) {

		List<RecordBean> res = new ArrayList<RecordBean>();
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();

		// Passing a null ri still works because String.valueOf turns it into the text "null",
		// which matches only rows holding that text.
		Cursor cursor = db
				.rawQuery("select * from record_info where stat_ri = ? order by _id desc",
						new String[] { String.valueOf(ri) });
		while (cursor.moveToNext()) {
			RecordBean bean = new RecordBean();
			bean.setTimeLength(cursor.getString(cursor
					.getColumnIndex("time_length")));
			bean.setComplainNum(cursor.getString(cursor
					.getColumnIndex("complain_num")));
			bean.setTime(cursor.getString(cursor.getColumnIndex("time")));
			bean.setStatRi(cursor.getString(cursor.getColumnIndex("stat_ri")));
			bean.setStatZhou(cursor.getString(cursor.getColumnIndex("stat_zhou")));
			bean.setStatYue(cursor.getString(cursor.getColumnIndex("stat_yue")));
			res.add(bean);
		}

		cursor.close();

		// Every matching row is turned into a bean before index 0 is taken, so a day with many
		// rows costs a full scan even though one row is returned.
		RecordBean record = null;
		if (res.size() > 0) {
			record = res.get(0);
		}

		return record;

	}

	/**
	 * Overwrites complain_num on every record_info row that shares the bean's stat_ri; the bean
	 * supplies only that key. A null stat_ri makes the update throw, because string bind arguments
	 * may not be null.
	 */
	public void updateComplainNum(RecordBean online, String maxCount) {
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("complain_num", maxCount);
		String where = "stat_ri = ?";
		// The update targets the day, not a single _id, so duplicate rows for the same stat_ri all
		// receive the same new count.
		db.update("record_info", cv, where,
				new String[] { online.getStatRi() });
	}

	/**
	 * Sets time_length and time together on all rows of the bean's stat_ri, so both columns change
	 * in one statement and cannot end up half-updated.
	 */
	public void updateTimeLengthAndTime(RecordBean online, String timeLength,
			String time) {
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("time_length", timeLength);
		cv.put("time", time);
		String where = "stat_ri = ?";
		db.update("record_info", cv, where,
				new String[] { online.getStatRi() });

	}

	/**
	 * 保存RecordItem
	 * 
	 * @param record
	 */
	public void insertRecordItem(RecordItemBean record) {
		// Adds one record_item_info row. The five values are bound in the column order
		// complain_num, start_time, end_time, app_run_id, stat_ri, and nulls are stored as SQL
		// NULL.
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();

		db.execSQL(
				"insert into record_item_info(complain_num, start_time, end_time, app_run_id, stat_ri) values (?,?,?,?,?)",
				new Object[] { record.getComplainNum(),
						record.getStartTime(), record.getEndTime(),
						record.getAppRunId(), record.getStatRi() });

	}

	/**
	 * 删除
	 * 
	 * @param time
	 */
	public void deleteRecordItemBefore(long time) {

		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();
		// Prunes record items by start_time, not by any end or stat column. The cut-off is pasted
		// as a number, so 500 removes items whose start_time compares below 500.
		db.execSQL("delete from record_item_info where start_time < " + time);
	}

	/**
	 * 查询所有
	 * 
	 * @param ri
	 * @return
	 */
	public List<RecordItemBean> queryRecordItemsByRi(String ri) {
		// Lists one day's record items. Unlike the record_info queries, this one sorts by _id
		// ascending, so the oldest item comes first.
		List<RecordItemBean> res = new ArrayList<RecordItemBean>();
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();

		// The day is pasted unquoted into the SQL text, matching the style of the sum queries
		// rather than the bound form in queryFirstRecordByRi.
		Cursor cursor = db
				.rawQuery(
						"select * from record_item_info where stat_ri = " + ri
								+ " order by _id asc", null);
		while (cursor.moveToNext()) {
			RecordItemBean bean = new RecordItemBean();
			bean.setComplainNum(cursor.getString(cursor
					.getColumnIndex("complain_num")));
			bean.setStartTime(cursor.getString(cursor
					.getColumnIndex("start_time")));
			bean.setEndTime(cursor.getString(cursor.getColumnIndex("end_time")));
			bean.setStatRi(cursor.getString(cursor.getColumnIndex("stat_ri")));
			bean.setAppRunId(cursor.getString(cursor
					.getColumnIndex("app_run_id")));
			res.add(bean);
		}

		cursor.close();

		return res;
	}

	/**
	 * Sums complain_num over record_item_info for one day. This is the item-level total, which can
	 * be compared with the per-day value kept in record_info. No matching item gives 0.
	 */
	public Long sumComplainNumItemByRi(String ri) {
		Cursor cursor;
		Long res = (long) 0;
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();

		cursor = db
				.rawQuery(
						"select sum(complain_num) from record_item_info where stat_ri = "
								+ ri, null);

		while (cursor.moveToNext()) {
			res = cursor.getLong(0);

		}
		cursor.close();
		return res;
	}

	/**
	 * Returns a bean carrying only the time_length of one record_info row for the day, or null if
	 * there is none. With no ORDER BY, which matching row comes first is left to SQLite.
	 */
	public RecordBean queryFirstTimeLengthByRi(String ri) {
		List<RecordBean> res = new ArrayList<RecordBean>();
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();
		Cursor cursor = db
				.rawQuery("select time_length from record_info where stat_ri = "
						+ ri, null);
		while (cursor.moveToNext()) {
			RecordBean bean = new RecordBean();
			bean.setTimeLength(cursor.getString(cursor
					.getColumnIndex("time_length")));
			res.add(bean);
		}

		cursor.close();

		RecordBean record = null;
		if (res.size() > 0) {
			record = res.get(0);
		}

		return record;
	}

	/**
	 * Returns one record item for the day with all five columns filled, or null. There is no ORDER
	 * BY, so "first" means the first row SQLite happens to yield.
	 */
	public RecordItemBean queryFirstRecordItemByRi(String ri) {
		List<RecordItemBean> res = new ArrayList<RecordItemBean>();
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();

		Cursor cursor = db.rawQuery(
				"select * from record_item_info where stat_ri = " + ri, null);
		while (cursor.moveToNext()) {
			RecordItemBean bean = new RecordItemBean();
			bean.setComplainNum(cursor.getString(cursor
					.getColumnIndex("complain_num")));
			bean.setStartTime(cursor.getString(cursor
					.getColumnIndex("start_time")));
			bean.setEndTime(cursor.getString(cursor.getColumnIndex("end_time")));
			bean.setStatRi(cursor.getString(cursor.getColumnIndex("stat_ri")));
			bean.setAppRunId(cursor.getString(cursor
					.getColumnIndex("app_run_id")));
			res.add(bean);
		}

		cursor.close();

		RecordItemBean record = null;
		if (res.size() > 0) {
			record = res.get(0);
		}

		return record;
	}

	/**
	 * Looks up a record item by app_run_id using a bound parameter. A null id becomes the text
	 * "null" through String.valueOf, so it matches only rows storing that text instead of
	 * throwing.
	 */
	public RecordItemBean queryFirstRecordItemByAppRunId(String appRunId) {
		List<RecordItemBean> res = new ArrayList<RecordItemBean>();
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();

		Cursor cursor = db.rawQuery(
				"select * from record_item_info where app_run_id = ? ",
				new String[] { String.valueOf(appRunId) });
		while (cursor.moveToNext()) {
			RecordItemBean bean = new RecordItemBean();
			bean.setComplainNum(cursor.getString(cursor
					.getColumnIndex("complain_num")));
			bean.setStartTime(cursor.getString(cursor
					.getColumnIndex("start_time")));
			bean.setEndTime(cursor.getString(cursor.getColumnIndex("end_time")));
			bean.setStatRi(cursor.getString(cursor.getColumnIndex("stat_ri")));
			bean.setAppRunId(cursor.getString(cursor
					.getColumnIndex("app_run_id")));
			res.add(bean);
		}

		cursor.close();

		RecordItemBean record = null;
		if (res.size() > 0) {
			record = res.get(0);
		}

		return record;
	}

	/**
	 * Writes complainNum into complain_num on every record_item_info row sharing the bean's
	 * app_run_id. The bean is read only for that key, and a null key throws in update().
	 */
	public void updateItemComplainNumByAppRunId(RecordItemBean appRun, String complainNum,
			String maxCount) {

		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("complain_num", complainNum);
		String where = "app_run_id = ?";
		db.update("record_item_info", cv, where,
				new String[] { appRun.getAppRunId() });
	}

	/**
	 * Sets end_time on every record item with the bean's app_run_id. Several items sharing one run
	 * id all get the same end time.
	 */
	public void updateItemEndTimeByAppRunId(RecordItemBean appRun, String endTime) {

		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("end_time", endTime);
		String where = "app_run_id = ?";
		db.update("record_item_info", cv, where,
				new String[] { appRun.getAppRunId() });
	}

	/**
	 * Returns the complain_num text for a day, or "0" when no row matches. The loop overwrites on
	 * each row, so with several rows the value read is the last one SQLite yields. A stored NULL
	 * is returned as null.
	 */
	public String queryComplainNumByRi(String ri) {
		String complainNum = "0";
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();

		Cursor cursor = db
				.rawQuery(
						"select complain_num from record_info where stat_ri = "
								+ ri, null);
		while (cursor.moveToNext()) {
			complainNum = cursor.getString(cursor
					.getColumnIndex("complain_num"));

		}
		cursor.close();
		return complainNum;
	}

	/**
	 * Sums complain_num for one week as a float. The single aggregate row reads as 0.0 when
	 * nothing matches. For example, weekly counts 3 and 4 return 7.0.
	 */
	public Float sumComplainNumByWeek(String zhou) {
		SQLiteDatabase db;
		Float countF = (float) 0;
		db = dbHelper.getWritableDatabase();
		Cursor cursor = db
				.rawQuery(
						"select sum(complain_num) from record_info where stat_zhou = "
								+ zhou, null);
		while (cursor.moveToNext()) {
			// A float holds integers exactly only up to 16777216, so a larger weekly total can
			// come back rounded.
			countF = cursor.getFloat(0);
		}
		cursor.close();
		return countF;
	}

	/**
	 * Returns the monthly complain_num total as a Float. It covers the same rows as
	 * sumComplainNumByYue, which returns a Long instead.
	 */
	public Float sumComplainNumByMonthFloat(String yue) {
		SQLiteDatabase db;
		Float countF = (float) 0;
		db = dbHelper.getWritableDatabase();
		Cursor cursor = db
				.rawQuery(
						"select sum(complain_num) from record_info where stat_yue = "
								+ yue, null);
		while (cursor.moveToNext()) {
			countF = cursor.getFloat(0);

		}
		cursor.close();
		return countF;
	}

	/**
	 * Reads run_time totals from online_info rather than record_info. It sums one day's run_time
	 * values into a float, giving 0.0 when no online row exists for the day.
	 */
	public Float sumRunTimeFloatByRi(String ri) {
		SQLiteDatabase db;
		Float countF = (float) 0;
		Cursor cursorAll;
		db = dbHelper.getWritableDatabase();

		cursorAll = db
				.rawQuery(
						"select sum(run_time) from online_info where stat_ri = "
								+ ri, null);
		while (cursorAll.moveToNext()) {
			countF = cursorAll.getFloat(0);
		}
		cursorAll.close();
		return countF;
	}

	/**
	 * Sums the same online_info rows as sumRunTimeFloatByRi but reads the result with getLong. A
	 * total of 12.5 therefore comes back as 12, and no rows gives 0.
	 */
	public Long sumRunTimeLongByRi(String ri) {
		SQLiteDatabase db;
		Long countF = (long) 0;
		Cursor cursorAll;
		db = dbHelper.getWritableDatabase();

		cursorAll = db
				.rawQuery(
						"select sum(run_time) from online_info where stat_ri = "
								+ ri, null);
		while (cursorAll.moveToNext()) {
			countF = cursorAll.getLong(0);
		}
		cursorAll.close();
		return countF;
	}

	/**
	 * Sums run_time from online_info for one week, keyed on stat_zhou pasted unquoted. No rows
	 * gives 0.0.
	 */
	public Float sumRunTimeByWeek(String zhou) {
		SQLiteDatabase db;
		Float countF = (float) 0;
		db = dbHelper.getWritableDatabase();
		Cursor cursor = db
				.rawQuery(
						"select sum(run_time) from online_info where stat_zhou = "
								+ zhou, null);
		while (cursor.moveToNext()) {
			countF = cursor.getFloat(0);
		}
		cursor.close();
		return countF;
	}

	/**
	 * Sums run_time from online_info for one month as a float. It mirrors sumRunTimeByWeek with
	 * stat_yue as the key.
	 */
	public Float sumRunTimeByMonth(String yue) {
		SQLiteDatabase db;
		Float countF = (float) 0;
		db = dbHelper.getWritableDatabase();
		Cursor cursor = db
				.rawQuery(
						"select sum(run_time) from online_info where stat_yue = "
								+ yue, null);
		while (cursor.moveToNext()) {
			countF = cursor.getFloat(0);
		}
		cursor.close();
		return countF;
	}

	public Long queryContinuedRunTimeByAppRunId(String appRunId) {
		SQLiteDatabase db;
		Long continuedRunTime = (long) 0;
		db = dbHelper.getWritableDatabase();
		// SQLite gives the type name long NUMERIC affinity, so the cast turns text such as "120"
		// into the number 120 before getLong reads it. The app run id is pasted unquoted, so it is
		// compared as a number literal.
		Cursor cursor = db
				.rawQuery(
						"select cast(continued_run_time as long) from online_info where app_run_id = "
								+ appRunId + " order by _id desc", null);
		// The query sorts newest first and only the first row is read, so the value returned
		// comes from the latest matching row. It is 0 when no row matches.
		if (cursor.moveToNext()) {
			continuedRunTime = cursor.getLong(0);
		}
		cursor.close();
		return continuedRunTime;
	}

	/**
	 * Returns the newest online_info row for a day with only report_time and day_time_count
	 * filled, or null. The day is bound as a string parameter.
	 */
	public OnlineBean queryFirstOnlineByRi(String ri) {
		List<OnlineBean> res = new ArrayList<OnlineBean>();
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();

		Cursor cursor = db
				.rawQuery(
						"select report_time,day_time_count from online_info where stat_ri = ? order by _id desc",
						new String[] { String.valueOf(ri) });
		while (cursor.moveToNext()) {
			OnlineBean bean = new OnlineBean();
			bean.setReportTime(cursor.getString(cursor
					.getColumnIndex("report_time")));
			bean.setDayTimeCount(cursor.getString(cursor
					.getColumnIndex("day_time_count")));
			res.add(bean);
		}

		cursor.close();

		OnlineBean online = null;
		if (res.size() > 0) {
			online = res.get(0);
		}

		return online;

	}

	public void insertOnline(OnlineBean oLBean) {
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();

		// The 23 placeholders are bound by position to the 23 getters in the same order. The list
		// runs from app_run_id first to app_only_id last, so adding a column means adding a
		// placeholder and a getter in matching places.
		db.execSQL(
				"insert into online_info(app_run_id, msisdn, app_version, app_name, report_time, "
						+ "continued_run_time, run_time, longitude, latitude, operat_state, stat_ri, stat_zhou, "
						+ "stat_yue, day_time_count, address, imei, imsi, province, city, areacode, zip, company, app_only_id) values "
						+ "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
				new Object[] {

				oLBean.getAppRunId(), oLBean.getMsisdn(),
						oLBean.getAppVersion(), oLBean.getAppName(),
						oLBean.getReportTime(), oLBean.getContinuedRunTime(),
						oLBean.getRunTime(), oLBean.getLongitude(),
						oLBean.getLatitude(), oLBean.getOperatState(),
						oLBean.getStatRi(), oLBean.getStatZhou(),
						oLBean.getStatYue(), oLBean.getDayTimeCount(),
						oLBean.getAddress(), oLBean.getImei(),
						oLBean.getImsi(),
						oLBean.getProvince(), oLBean.getCity(),
						oLBean.getAreacode(), oLBean.getZip(),
						oLBean.getCompany(), oLBean.getAppOnlyId() });

	}

	public void doNothing() {
	}

	/**
	 * 查询所有data（operatState = 0，没有上报的）
	 * 
	 * @return
	 */
	public List<OnlineBean> queryPendingOnlines() {
		// Returns one bean per online_info row whose operat_state is 0, each carrying only
		// operat_state. The list is useful for its size, which is the number of unreported rows.
		List<OnlineBean> res = new ArrayList<OnlineBean>();
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();

		Cursor cursor = db
				.rawQuery(
						"select * from online_info where operat_state = 0",
						null);
		while (cursor.moveToNext()) {
			OnlineBean bean = new OnlineBean();
			bean.setOperatState(cursor.getString(cursor
					.getColumnIndex("operat_state")));
			res.add(bean);
		}

		cursor.close();

		return res;
	}

	/**
	 * 查询所有data（operatState = 0，没有上报的）
	 * 
	 * @return
	 */
	public List<OnlineBean> queryPendingOnlineDetails() {
		// Builds upload-ready beans for the rows whose operat_state is 0. Each bean keeps the row
		// _id, so updateOperatStateForList can later mark exactly these rows.
		List<OnlineBean> res = new ArrayList<OnlineBean>();
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();

		Cursor cursor = db
				.rawQuery(
						"select * from online_info where operat_state = 0",
						null);
		while (cursor.moveToNext()) {
			OnlineBean bean = new OnlineBean();
			// The _id is read so updateOperatStateForList can later target exactly these rows by
			// primary key.
			bean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			bean.setAppOnlyId(cursor.getString(cursor
					.getColumnIndex("app_only_id")));
			bean.setMsisdn(cursor.getString(cursor.getColumnIndex("msisdn")));
			bean.setAppVersion(cursor.getString(cursor
					.getColumnIndex("app_version")));
			bean.setAppName(cursor.getString(cursor.getColumnIndex("app_name")));
			bean.setReportTime(cursor.getString(cursor
					.getColumnIndex("report_time")));
			bean.setContinuedRunTime(cursor.getString(cursor
					.getColumnIndex("continued_run_time")));
			bean.setRunTime(cursor.getString(cursor.getColumnIndex("run_time")));
			bean.setLongitude(cursor.getString(cursor
					.getColumnIndex("longitude")));
			bean.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
			bean.setDayTimeCount(cursor.getString(cursor
					.getColumnIndex("day_time_count")));
			bean.setAddress(cursor.getString(cursor.getColumnIndex("address")));
			bean.setImei(cursor.getString(cursor.getColumnIndex("imei")));
			bean.setImsi(cursor.getString(cursor.getColumnIndex("imsi")));
			// These five fields are set to empty strings instead of being read back, although
			// insertOnline stores province, city, areacode, zip and company columns.
			bean.setProvince("");
			bean.setCity("");
			bean.setAreacode("");
			bean.setZip("");
			bean.setCompany("");
			res.add(bean);
		}

		cursor.close();

		return res;
	}

	/**
	 * Returns the newest online_info row for a run id with only report_time filled, or null. The
	 * id is bound, and a null id becomes the text "null".
	 */
	public OnlineBean queryReportTimeByAppRunId(String appRunId) {
		List<OnlineBean> res = new ArrayList<OnlineBean>();
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();

		Cursor cursor = db
				.rawQuery(
						"select report_time from online_info where app_run_id = ? order by _id desc",
						new String[] { String.valueOf(appRunId) });
		while (cursor.moveToNext()) {
			OnlineBean bean = new OnlineBean();
			bean.setReportTime(cursor.getString(cursor
					.getColumnIndex("report_time")));
			res.add(bean);
		}

		cursor.close();

		OnlineBean data = null;
		if (res.size() > 0) {
			data = res.get(0);
		}

		return data;

	}

	/**
	 * Marks online rows by report_time rather than by _id, so every row sharing the bean's
	 * report_time gets the new state. A null report_time makes update() throw.
	 */
	public void updateOperatState(OnlineBean online, String operatState) {
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("operat_state", operatState);
		String where = "report_time = ?";
		db.update("online_info", cv, where,
				new String[] { online.getReportTime() });
	}

	/**
	 * Issues one UPDATE per list element, keyed on the element's _id. An empty list does nothing.
	 */
	public void updateOperatStateForList(final List<OnlineBean> array,
			final String operatState) {
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();

		// No transaction wraps the loop, so if one statement fails the rows already updated keep
		// their new state. For ids 4 and 7 with state "1", two statements run: "... where _id = 4"
		// and "... where _id = 7".
		for (int i = 0; i < array.size(); i++) {
			db.execSQL("update online_info set operat_state = ? where _id = "
					+ array.get(i).getId(),
					new Object[] { String.valueOf(operatState) });
		}
	}

	/**
	 * Prunes online_info by report_time, which is compared as a pasted number. The cut-off 2000
	 * removes rows whose report_time compares below 2000.
	 */
	public void deleteOnlineBefore(long time) {
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();
		db.execSQL("delete from online_info where report_time < " + time);
	}

	/**
	 * 保存Speed
	 * 
	 * @param speedBean
	 */
	public void insertSpeed(SpeedBean speedBean) {
		// Stores one speed test. The eight values are bound in column order, from network_modle
		// first to speed_location last.
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();

		db.execSQL(
				"insert into speed_info(network_modle, time, down_speed, up_speed, network_delay, w_ip, n_ip, "
						+ "speed_location) values (?,?,?,?,?,?,?,?)",
				new Object[] { speedBean.getNetworkModle(),
						speedBean.getTime(), speedBean.getDownSpeed(),
						speedBean.getUpSpeed(), speedBean.getNetworkDelay(),
						speedBean.getwIP(), speedBean.getnIP(),
						speedBean.getSpeedLocation() });
	}

	/**
	 * 查询所有data
	 * 
	 * @return
	 */
	public List<SpeedBean> queryAllSpeeds() {
		// Returns all speed rows, newest _id first, with the _id included. Because of that
		// descending order, the first element of a returned list holds the highest id and the last
		// holds the lowest, which is why deleteSpeedRange takes the min and max of the two ends.
		List<SpeedBean> res = new ArrayList<SpeedBean>();
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();

		Cursor cursor = db
				.rawQuery("select * from speed_info order by _id desc", null);
		while (cursor.moveToNext()) {
			SpeedBean bean = new SpeedBean();
			bean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			bean.setNetworkModle(cursor.getString(cursor
					.getColumnIndex("network_modle")));
			bean.setTime(cursor.getString(cursor.getColumnIndex("time")));
			bean.setDownSpeed(cursor.getString(cursor
					.getColumnIndex("down_speed")));
			bean.setUpSpeed(cursor.getString(cursor.getColumnIndex("up_speed")));
			bean.setNetworkDelay(cursor.getString(cursor
					.getColumnIndex("network_delay")));
			bean.setwIP(cursor.getString(cursor.getColumnIndex("w_ip")));
			bean.setnIP(cursor.getString(cursor.getColumnIndex("n_ip")));
			bean.setSpeedLocation(cursor.getString(cursor
					.getColumnIndex("speed_location")));
			res.add(bean);
		}

		cursor.close();

		return res;
	}

	/**
	 * 删除（从第一条到最后一条的 _id 范围内的记录）
	 * 
	 * @param speedGroup
	 */
	public void deleteSpeedRange(List<SpeedBean> speedGroup) {
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();
		// Deletes every row whose _id lies between the first element's id and the last element's
		// id, both ends included, whichever of the two is lower. For example, ids 5 and 9 give
		// "_id > 4 and _id < 10". A lowest id of 0 gives a lower bound of 0. The list must not be
		// empty, or get(0) throws.
		long low = Math.min(speedGroup.get(0).getId(), speedGroup.get(speedGroup.size() - 1).getId());
		long high = Math.max(speedGroup.get(0).getId(), speedGroup.get(speedGroup.size() - 1).getId());
		db.execSQL("delete from speed_info where _id > "
				+ (low != 0 ? low - 1 : 0)
				+ " and _id < "
				+ (high + 1));
	}

	/**
	 * Deletes speed rows whose time equals the argument, which is pasted unquoted. A value such as
	 * 123 is therefore compared as the number 123.
	 */
	public void deleteSpeedByTime(String speedLocationTime) {
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();
		db.execSQL("delete from speed_info where time = " + speedLocationTime);
	}

	/**
	 * Removes speed rows older than the cut-off. It uses the same pasted-number comparison as the
	 * other "Before" deletes.
	 */
	public void deleteSpeedBefore(long time) {
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();
		db.execSQL("delete from speed_info where time < " + time);
	}

	/**
	 * Stores one push. The eight values are bound in column order, and a null getter result is
	 * stored as SQL NULL.
	 */
	public void insertPush(PushBean pushBean) {
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();
		db.execSQL(
				"insert into push_info(push_id, call_id, result, push_titile, push_type, push_content, push_time, push_state) values (?,?,?,?,?,?,?,?)",
				new Object[] { pushBean.getPushId(), pushBean.getCallId(),
						pushBean.getResult(), pushBean.getPushTitile(),
						pushBean.getPushType(), pushBean.getPushContent(),
						pushBean.getPushTime(), pushBean.getPushState() });
	}

	//投诉的数据库操作类
    public List<PushBean> queryAllPushes() {
        // Returns every push, newest _id first, with every column and the _id filled. The _id is
        // what markPushStateById expects.
        List<PushBean> dataList = new ArrayList<PushBean>();
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        String sql = "select * from push_info order by _id desc";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            PushBean push = new PushBean();
            push.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            push.setPushId(cursor.getString(cursor.getColumnIndex("push_id")));
            push.setCallId(cursor.getString(cursor.getColumnIndex("call_id")));
            push.setResult(cursor.getString(cursor.getColumnIndex("result")));
            push.setPushTitile(cursor.getString(cursor.getColumnIndex("push_titile")));
            push.setPushType(cursor.getString(cursor.getColumnIndex("push_type")));
            push.setPushContent(cursor.getString(cursor.getColumnIndex("push_content")));
            push.setPushTime(cursor.getString(cursor.getColumnIndex("push_time")));
            push.setPushState(cursor.getString(cursor.getColumnIndex("push_state")));
            dataList.add(push);
        }
        cursor.close();
        return dataList;
    }

    //没有条件，会修改push_info中的所有记录
    public void updatePush(PushBean push){
        // ContentValues stores a null getter result as SQL NULL here, unlike the execSQL variants
        // below, which bind String.valueOf and store the text "null".
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("push_id",push.getPushId());
        contentValues.put("call_id",push.getCallId());
        contentValues.put("result",push.getResult());
        contentValues.put("push_titile",push.getPushTitile());
        contentValues.put("push_type",push.getPushType());
        contentValues.put("push_content",push.getPushContent());
        contentValues.put("push_time",push.getPushTime());
        contentValues.put("push_state",push.getPushState());
        sqLiteDatabase.update("push_info",contentValues,null,null);
    }

    /**
     * Replaces all eight push columns on rows matching both callId and pushTime. The new values
     * come from the bean, while the match uses the separate arguments, so a row can be moved to a
     * new call_id or push_time.
     */
    public void updatePushByCallAndTime(PushBean push, String callId, String pushTime) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        String sql = "update push_info set push_id = ?, call_id = ?, result = ?, push_titile = ?"
                + ", push_type = ?, push_content = ?, push_time = ?, push_state = ? " +
                "where call_id = ? and push_time = ?";
        // Each bean value passes through String.valueOf, so a null field is written as the text
        // "null". The two key arguments are bound as given, and a null key binds SQL NULL; since
        // "= NULL" is never true, nothing is then updated.
        Object[] bindArgs = {String.valueOf(push.getPushId()), String.valueOf(push.getCallId()),
                String.valueOf(push.getResult()), String.valueOf(push.getPushTitile()),
                String.valueOf(push.getPushType()), String.valueOf(push.getPushContent()),
                String.valueOf(push.getPushTime()), String.valueOf(push.getPushState()), callId, pushTime};
        sqLiteDatabase.execSQL(sql, bindArgs);
    }

    /**
     * Same full overwrite as updatePushByCallAndTime, but matched on push_time alone. All pushes
     * that share that time are rewritten with the same bean values.
     */
    public void updatePushByTime(PushBean push, String pushTime) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        String sql = "update push_info set push_id = ?, call_id = ?, result = ?, push_titile = ?"
                + ", push_type = ?, push_content = ?, push_time = ?, push_state = ? " +
                "where push_time = ?";
        Object[] bindArgs = {String.valueOf(push.getPushId()), String.valueOf(push.getCallId()),
                String.valueOf(push.getResult()), String.valueOf(push.getPushTitile()),
                String.valueOf(push.getPushType()), String.valueOf(push.getPushContent()),
                String.valueOf(push.getPushTime()), String.valueOf(push.getPushState()), pushTime};
        sqLiteDatabase.execSQL(sql, bindArgs);
    }

    /**
     * Sets push_state to the text '2' on rows matching both keys. A null key matches nothing,
     * because execSQL binds it as NULL.
     */
    public void markPushStateByCallAndTime(String callId, String pushTime) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        String sql = "update push_info set push_state = '2' " +
                "where call_id = ? and push_time = ?";
        sqLiteDatabase.execSQL(sql, new Object[]{callId, pushTime});
    }

    /**
     * Marks a single push by primary key. The int id is pasted into the SQL, so 0 or a missing id
     * simply updates no row.
     */
    public void markPushStateById(int id) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        String sql = "update push_info set push_state = '2' where _id = " + id;
        sqLiteDatabase.execSQL(sql);
    }

    /**
     * Marks every push with the given push_time as state '2'. Pushes that share a time are all
     * marked together.
     */
    public void markPushStateByTime(String pushTime) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        String sql = "update push_info set push_state = '2' where push_time = ?";
        sqLiteDatabase.execSQL(sql, new Object[]{pushTime});
    }

    /**
     * Returns one bean per push matching both keys, each holding only call_id and push_time. The
     * list size tells whether such a push is stored. rawQuery rejects a null selection argument,
     * so neither key may be null.
     */
    public List<PushBean> queryPushByCallAndTime(String callId, String pushTime) {
        List<PushBean> dataList = new ArrayList<PushBean>();
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        String sql = "select call_id,push_time from push_info where call_id = ? and push_time = ?";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{callId, pushTime});
        while (cursor.moveToNext()) {
            PushBean p = new PushBean();
            p.setCallId(cursor.getString(cursor.getColumnIndex("call_id")));
            p.setPushTime(cursor.getString(cursor.getColumnIndex("push_time")));
            dataList.add(p);
        }
        cursor.close();
        return dataList;
    }

    /**
     * Lists pushes with a given push_time, filling only call_id and push_time. A null pushTime
     * throws here, because rawQuery does not accept null arguments.
     */
    public List<PushBean> queryPushByTime(String pushTime) {
        List<PushBean> dataList = new ArrayList<PushBean>();
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        String sql = "select call_id,push_time from push_info where push_time = ?";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{pushTime});
        while (cursor.moveToNext()) {
            PushBean p = new PushBean();
            p.setCallId(cursor.getString(cursor.getColumnIndex("call_id")));
            p.setPushTime(cursor.getString(cursor.getColumnIndex("push_time")));
            dataList.add(p);
        }
        cursor.close();
        return dataList;
    }

    //通过pushId删除推送信息
    public void deletePushByPushId(String pushId){
        // Deletes every push sharing the push_id. A null pushId binds SQL NULL and deletes
        // nothing.
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        String sql = "delete from push_info where push_id = ?";
        sqLiteDatabase.execSQL(sql, new Object[]{pushId});
    }

    /**
     * 删除时间戳之前的da_type = 2的数据
     */
    public void deleteType2DataBefore(long time) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        // Three deletes run without a transaction, and each table is filtered on a differently
        // named column. complaint_radio_info uses collect_time and da_type, curve_charts uses
        // callid and da_type, and complaint_info uses call_id and da_ty. Only radio rows with
        // da_type 2 are removed here.
        String sql = "delete from complaint_radio_info where collect_time < " + time + " and da_type = 2";
        sqLiteDatabase.execSQL(sql);
        // Curve points whose complaint_flag is not 0 survive. Rows whose da_type is the empty
        // string are removed along with type 2, so untyped points are pruned by this cleanup.
        String sql2 = "delete from curve_charts where complaint_flag = 0 and callid < " + time + " and (da_type = 2 or da_type = '')";
        sqLiteDatabase.execSQL(sql2);
        // A complaint row is removed only when problem_status is 2 as well; complaint rows in any
        // other status are kept regardless of age.
        String sql3 = "delete from complaint_info where problem_status = 2 and call_id < " + time + " and da_ty = 2";
        sqLiteDatabase.execSQL(sql3);
    }

    /**
     * 删除时间戳之前的da_type = 1的数据
     */
    public void deleteType1DataBefore(long time) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        // Same three-table cleanup as deleteType2DataBefore, with the type filter set to 1. The
        // curve_charts delete again also takes rows whose da_type is the empty string, so those
        // are removed by either variant.
        String sql = "delete from complaint_radio_info where collect_time < " + time + " and da_type = 1";
        sqLiteDatabase.execSQL(sql);
        String sql2 = "delete from curve_charts where complaint_flag = 0 and callid < " + time + " and (da_type = 1 or da_type = '')";
        sqLiteDatabase.execSQL(sql2);
        String sql3 = "delete from complaint_info where problem_status = 2 and call_id < " + time + " and da_ty = 1";
        sqLiteDatabase.execSQL(sql3);
    }

    //清理时间戳之前的所有数据
    public void deleteAllDataBefore(long time) {
        // Clears old rows from the three call-linked tables with no type, flag or status filter.
        // Each table is filtered by its call id column against the cut-off.
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();

        // Here complaint_radio_info is filtered by callid, not collect_time as in the typed
        // variants, so the same cut-off is applied to call ids in all three statements.
        String sql = "delete from complaint_radio_info where callid < " + time;
        sqLiteDatabase.execSQL(sql);
        String sql2 = "delete from curve_charts where callid < " + time;
        sqLiteDatabase.execSQL(sql2);
        String sql3 = "delete from complaint_info where call_id < " + time;
        sqLiteDatabase.execSQL(sql3);
    }

    /**
     * 插入调单详情数据
     */
    public void insertCallDetailed(CallDetailedBean data) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Binds sub_time, deal_time, deal_desc and deal_state in that order. Nothing checks for an
        // existing row with the same sub_time, so repeated inserts create duplicates.
        Object[] bindArgs = {data.getSubTime(), data.getDealTime(), data.getDealDesc(), data.getDealState()};
        db.execSQL("insert into call_detailed(sub_time, deal_time, deal_desc, deal_state) values (?,?,?,?)", bindArgs);
    }

    /**
     * 删除调单详情数据
     *
     * @param subTime 删除该赋值时间下deal_state大于1的调单详情数据
     */
    public void deleteCallDetailedBySubTime(long subTime) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Casting deal_state to int makes text states compare numerically, so "2" and "3" are
        // deleted while "0" and "1" stay. Non-numeric text casts to 0 and is kept. sub_time is
        // pasted as a number.
        db.execSQL("delete from call_detailed where (cast(deal_state as int) > 1) and sub_time = " + subTime + " ");
    }

    /**
     * 根据赋值时间查询调单详情数据
     */
    public List<CallDetailedBean> queryCallDetailedBySubTime(long subTime) {
        // Lists call-detail rows for one sub_time in table order. Each bean gets sub_time as a
        // long and the other three columns as strings.
        List<CallDetailedBean> dataList = new ArrayList<CallDetailedBean>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "select * from call_detailed where sub_time = " + subTime;
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            CallDetailedBean bean = new CallDetailedBean();
            bean.setSubTime(cursor.getLong(cursor.getColumnIndex("sub_time")));
            bean.setDealTime(cursor.getString(cursor.getColumnIndex("deal_time")));
            bean.setDealDesc(cursor.getString(cursor.getColumnIndex("deal_desc")));
            bean.setDealState(cursor.getString(cursor.getColumnIndex("deal_state")));
            dataList.add(bean);
        }
        cursor.close();
        return dataList;
    }

    /**
     * 根据赋值时间查询deal_state = 1的调单详情数据
     */
    public List<CallDetailedBean> queryFinishedCallDetailed(long subTime, String type) {
        // Returns only rows whose deal_state equals 1 for the given sub_time. The type argument
        // takes no part in the query.
        List<CallDetailedBean> dataList = new ArrayList<CallDetailedBean>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "select * from call_detailed where sub_time = " + subTime + " and deal_state = 1";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            CallDetailedBean bean = new CallDetailedBean();
            bean.setSubTime(cursor.getLong(cursor.getColumnIndex("sub_time")));
            bean.setDealTime(cursor.getString(cursor.getColumnIndex("deal_time")));
            bean.setDealDesc(cursor.getString(cursor.getColumnIndex("deal_desc")));
            bean.setDealState(cursor.getString(cursor.getColumnIndex("deal_state")));
            dataList.add(bean);
        }
        cursor.close();
        return dataList;
    }

    /**
     * 查询所有调单详情数据
     */
    public List<CallDetailedBean> queryAllCallDetailed() {
        // Returns every call-detail row with no filter or ordering.
        List<CallDetailedBean> dataList = new ArrayList<CallDetailedBean>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "select * from call_detailed";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            CallDetailedBean bean = new CallDetailedBean();
            bean.setSubTime(cursor.getLong(cursor.getColumnIndex("sub_time")));
            bean.setDealTime(cursor.getString(cursor.getColumnIndex("deal_time")));
            bean.setDealDesc(cursor.getString(cursor.getColumnIndex("deal_desc")));
            bean.setDealState(cursor.getString(cursor.getColumnIndex("deal_state")));
            dataList.add(bean);
        }
        cursor.close();
        return dataList;
    }

    /**
     * 查询调单详情数据按照状态降序
     * @param subTime 赋值时间
     */
    public List<CallDetailedBean> queryCallDetailedOrderedByState(long subTime) {
        List<CallDetailedBean> dataList = new ArrayList<CallDetailedBean>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // deal_state is sorted without a cast. If it is stored as text, values order character by
        // character, so "2" comes before "10" in this descending order.
        String sql = "select * from call_detailed where sub_time = " + subTime + " order by deal_state desc ";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            CallDetailedBean bean = new CallDetailedBean();
            bean.setSubTime(cursor.getLong(cursor.getColumnIndex("sub_time")));
            bean.setDealTime(cursor.getString(cursor.getColumnIndex("deal_time")));
            bean.setDealDesc(cursor.getString(cursor.getColumnIndex("deal_desc")));
            bean.setDealState(cursor.getString(cursor.getColumnIndex("deal_state")));
            dataList.add(bean);
        }
        cursor.close();
        return dataList;
    }

    /**
     * 根据赋值时间查询调单详情数据
     * @param subTime 赋值时间
     */
    public List<CallDetailedBean> queryCallDetailedBySubTimeRaw(long subTime) {
        // Runs the same query as queryCallDetailedBySubTime and fills beans the same way, so both
        // return identical lists for the same sub_time.
        List<CallDetailedBean> dataList = new ArrayList<CallDetailedBean>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "select * from call_detailed where sub_time = " + subTime;
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            CallDetailedBean bean = new CallDetailedBean();
            bean.setSubTime(cursor.getLong(cursor.getColumnIndex("sub_time")));
            bean.setDealTime(cursor.getString(cursor.getColumnIndex("deal_time")));
            bean.setDealDesc(cursor.getString(cursor.getColumnIndex("deal_desc")));
            bean.setDealState(cursor.getString(cursor.getColumnIndex("deal_state")));
            dataList.add(bean);
        }
        cursor.close();
        return dataList;
    }

    /**
     * 插入曲线图数据
     */
    public void insertCurveChart(CurveChartBean data) {
        // Stores one curve point. The six values are bound in the order signalScore, tra_speed,
        // collect_time, callid, complaint_flag, da_type, with getDataFlag feeding da_type.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Object[] bindArgs = {data.getSignalScore(), data.getTrafficSpeed(), data.getCollectTime(), data.getCallId(), data.getComplaintFlag(), data.getDataFlag()};
        db.execSQL("insert into curve_charts(signalScore, tra_speed, collect_time, callid, complaint_flag, da_type) values (?,?,?,?,?,?)", bindArgs);
    }

    public void recordCurveChart(CurveChartBean curveChartBean) {
    }

    public void insertCurveChartAndRadio(CurveChartBean curveChartBean, IdleRadioBean data) {
        // Writes one curve point and one complaint radio row back to back. There is no
        // transaction, so if the second insert fails the curve row stays.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Object[] bindArgs = {curveChartBean.getSignalScore(),curveChartBean.getTrafficSpeed() ,curveChartBean.getCollectTime(),
                curveChartBean.getCallId(),curveChartBean.getComplaintFlag(),curveChartBean.getDataFlag()};
        db.execSQL("insert into curve_charts(signalScore, tra_speed, collect_time, callid, complaint_flag, da_type) values (?,?,?,?,?,?)", bindArgs);
        // The 53 radio values go in the same order as the column list of the insert below and of
        // insertComplaintRadio. The signalScore stored in the radio row is the radio bean's own
        // value, not the curve bean's.
        Object[] bindArgs1 = {data.getTimeZone(), data.getReportTime(), data.getCollectTime(), data.getImei(), data.getImsi(),
                data.getMsisdn(), data.getMcc(), data.getMnc(), data.getLac(), data.getCi(), data.getScramblingCode(),
                data.getDlFrequency(), data.getRscp(), data.getEcno(), data.getRssi(), data.getLongitude(), data.getLatitude(),
                data.getNetworkMode(), data.getPhoneState(), data.getPsc(), data.getOperationState(), data.getIsValidLocation(),
                data.getIsValidRadio(), data.getRadioCollectCycle(), data.getRadioReportedCycle(), data.getBcch(),
                data.getBsic(), data.getRxlev(), data.getRxqual(), data.getUl(), data.getDl(), data.getBler(), data.getTac(), data.getLteCi(),
                data.getEnodeBid(), data.getPci(), data.getCellId(), data.getRsrp(), data.getSinr(), data.getCallId(), data.getTrafficSpeed(),
                data.getTrafficModel(), data.getDataType(), data.getBid(), data.getNid(), data.getSid(), data.getCdmaDbm(), data.getCdmaEcio(),
                data.getEvdoDbm(), data.getEvdoEcio(), data.getEvdoSnr(), data.getDataOperator(), data.getSignalScore()};
        // Five groups of placeholders (12, 12, 12, 12 and 5) make 53, matching the 53 columns
        // listed. A column added to one side needs a placeholder and a bind value added in the
        // same position.
        db.execSQL("insert into complaint_radio_info(time_zone,report_time,collect_time,imei,imsi,msisdn,mcc,mnc,lac,ci,scrambling_code,dl_frequency,rscp," +
                "ecno,rssi,longitude,latitude,network_mode,phone_state,psc,operation_state,is_valid_location,is_valid_radio,radio_collect_cycle,radio_reported_cycle," +
                "bcch,bsic,rxlev,rxqual,ul,dl,bler,tac,lteci,enodebid,pci,cellid,rsrp,sinr,callid,tra_speed,tra_model,da_type,bid, nid, sid, cdmaDbm, cdmaEcio, evdoDbm, evdoEcio, evdoSnr, dataOperator, signalScore) " +
                "values (?,?,?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?)", bindArgs1);
    }

    /**
     * 查询采集时间范围内的曲线图数据
     * @param callId 收集ID
     * @param startNum 开始时间
     * @param endNum 结束时间
     */
    public List<CurveChartBean> queryCurveChartsInRange(String callId, long startNum, long endNum) {
        // Returns the curve points of one call whose collect_time lies within startNum and endNum,
        // both ends included. For example, bounds 100 and 200 keep points at 100, 150 and 200.
        List<CurveChartBean> dataList = new ArrayList<CurveChartBean>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // callId is bound, while the two time bounds are pasted as numbers. The bean carries
        // tra_speed, signalScore and collect_time only.
        Cursor cursor = db.rawQuery("select * from curve_charts where callid = ? and collect_time >=" + startNum + " and collect_time <=" + endNum, new String[]{callId});
        while (cursor.moveToNext()) {
            CurveChartBean data = new CurveChartBean();
            data.setTrafficSpeed(cursor.getString(cursor.getColumnIndex("tra_speed")));
            data.setSignalScore(cursor.getString(cursor.getColumnIndex("signalScore")));
            data.setCollectTime(cursor.getString(cursor.getColumnIndex("collect_time")));
            dataList.add(data);
        }
        cursor.close();
        return dataList;
    }

    /**
     * 查询某收集ID对应的所有曲线图状态点
     * @param callId 收集ID
     * @return 某callId对应的curveChartBean对象集合
     */
    public List<CurveChartBean> queryCurveChartSignalsByCall(String callId) {
        // Returns every curve point of a call with speed, score and time. There is no ORDER BY, so
        // the points come back in whatever order SQLite yields, not necessarily in collect_time
        // order.
        List<CurveChartBean> dataList = new ArrayList<CurveChartBean>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "select signalScore,tra_speed,collect_time from curve_charts where callid = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{callId});
        while (cursor.moveToNext()) {
            CurveChartBean data = new CurveChartBean();
            data.setTrafficSpeed(cursor.getString(cursor.getColumnIndex("tra_speed")));
            data.setSignalScore(cursor.getString(cursor.getColumnIndex("signalScore")));
            data.setCollectTime(cursor.getString(cursor.getColumnIndex("collect_time")));
            dataList.add(data);
        }
        cursor.close();
        return dataList;
    }

    /**
     * 查询某收集ID对应的所有曲线图状态点
     * @param callId 收集ID
     * @return 某callId对应的curveChartBean对象集合
     */
    public List<CurveChartBean> queryCurveChartsByCallId(String callId) {
        // Same query and same bean filling as queryCurveChartSignalsByCall, so both return
        // identical lists.
        List<CurveChartBean> dataList = new ArrayList<CurveChartBean>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "select signalScore,tra_speed,collect_time from curve_charts where callid = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{callId});
        while (cursor.moveToNext()) {
            CurveChartBean data = new CurveChartBean();
            data.setTrafficSpeed(cursor.getString(cursor.getColumnIndex("tra_speed")));
            data.setSignalScore(cursor.getString(cursor.getColumnIndex("signalScore")));
            data.setCollectTime(cursor.getString(cursor.getColumnIndex("collect_time")));
            dataList.add(data);
        }
        cursor.close();
        return dataList;
    }

    /**
     * 查询采集时间范围内的信号值和采集时间
     * @param callId 收集ID
     * @param startTime 开始时间
     * @param endTime 结束时间
     */
    public List<CurveChartBean> queryCurveChartSignalsInRange(String callId, long startTime, long endTime) {
        // Returns the points of a call inside the inclusive time window. Only signalScore and
        // collect_time are copied, although tra_speed is also selected.
        List<CurveChartBean> dataList = new ArrayList<CurveChartBean>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "select signalScore,tra_speed,collect_time from curve_charts where callid = ?"
                + " and collect_time >=" + startTime + " and collect_time <=" + endTime;
        Cursor cursor = db.rawQuery(sql, new String[]{callId});
        while (cursor.moveToNext()) {
            CurveChartBean data = new CurveChartBean();
            data.setSignalScore(cursor.getString(cursor.getColumnIndex("signalScore")));
            data.setCollectTime(cursor.getString(cursor.getColumnIndex("collect_time")));
            dataList.add(data);
        }
        cursor.close();
        return dataList;
    }

    /**
     * 查询某收集ID对应的所有曲线图状态点的信号值和采集时间
     * @param callId 收集ID
     * @return 某callId对应的curveChartBean对象集合
     */
    public List<CurveChartBean> queryCurveChartSignalsByCallId(String callId) {
        // Same rows as queryCurveChartsByCallId, but the bean receives only the score and the
        // time; the selected tra_speed is not copied.
        List<CurveChartBean> dataList = new ArrayList<CurveChartBean>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "select signalScore,tra_speed,collect_time from curve_charts where callid = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{callId});
        while (cursor.moveToNext()) {
            CurveChartBean data = new CurveChartBean();
            data.setSignalScore(cursor.getString(cursor.getColumnIndex("signalScore")));
            data.setCollectTime(cursor.getString(cursor.getColumnIndex("collect_time")));
            dataList.add(data);
        }
        cursor.close();
        return dataList;
    }

    /**
     * 查询指定callId的曲线图数据条数
     * @param callId 收集ID
     */
    public int countCurveChartsByCallId(String callId) {
        // Counts a call's curve points by loading every matching row and asking the cursor for its
        // size. countCurveChartRowsByCallId gets the same number through count(_id).
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "select * from curve_charts where callid = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{callId});
        // getCount walks the whole result, so this costs a full fetch of the matching rows.
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Lets SQLite count the rows, so only one row with one number comes back.
     */
    public int countCurveChartRowsByCallId(String callId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "select count(_id) from curve_charts where callid = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{callId});
        //count查询只返回一行，条数在第一列
        int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return count;
    }

    /**
     * Lists curve points whose callid is 0 with their _id, callid and collect_time. Those ids are
     * what updateCurveChartCallIds needs to assign them to a call.
     */
    public List<CurveChartBean> queryUnassignedCurveCharts() {
        List<CurveChartBean> dataList = new ArrayList<CurveChartBean>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "select _id,callid,collect_time from curve_charts where callid = 0";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            CurveChartBean data = new CurveChartBean();
            data.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            data.setCallId(cursor.getString(cursor.getColumnIndex("callid")));
            data.setCollectTime(cursor.getString(cursor.getColumnIndex("collect_time")));
            dataList.add(data);
        }
        cursor.close();
        return dataList;
    }

    /**
     * Lists _id, callid and collect_time for one call's points. The result is in the shape
     * updateCurveChartCallIds expects, so points can be moved to another call id.
     */
    public List<CurveChartBean> queryCurveChartIdsByCallId(String callId) {
        List<CurveChartBean> dataList = new ArrayList<CurveChartBean>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "select _id,callid,collect_time from curve_charts where callid = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{callId});
        while (cursor.moveToNext()) {
            CurveChartBean data = new CurveChartBean();
            data.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            data.setCallId(cursor.getString(cursor.getColumnIndex("callid")));
            data.setCollectTime(cursor.getString(cursor.getColumnIndex("collect_time")));
            dataList.add(data);
        }
        cursor.close();
        return dataList;
    }

    /**
     * Assigns callId to each listed point by _id, with one UPDATE per element and no transaction.
     * An empty list changes nothing, and a null callId is stored as the text "null" through
     * String.valueOf.
     */
    public void updateCurveChartCallIds(List<CurveChartBean> dataList, String callId) {
        for (int i = 0; i < dataList.size(); i++) {
            SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
            String sql = "update curve_charts set callid = ? where  _id = " + dataList.get(i).getId();
            sqLiteDatabase.execSQL(sql, new Object[]{String.valueOf(callId)});
        }
    }

    /**
     * Sets complaint_flag on every point of a call. The flag is bound as text through
     * String.valueOf, and a null callId binds NULL and matches nothing.
     */
    public void updateComplaintFlag(String callId, String flag) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        String sql = "update curve_charts set complaint_flag = ? where callid = ?";
        sqLiteDatabase.execSQL(sql, new Object[]{String.valueOf(flag), callId});
    }

    /**
     * Removes all curve points of one call. A null callId binds NULL and deletes nothing.
     */
    public void deleteCurveChartsByCallId(String callId) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        String sql = "delete from curve_charts where callid = ?";
        sqLiteDatabase.execSQL(sql, new Object[]{callId});
    }

    /**
     * Removes the complaint radio rows of one call. The curve points of the same call are handled
     * separately by deleteCurveChartsByCallId.
     */
    public void deleteRadioInfoByCallId(String callId){
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        String sql = "delete from complaint_radio_info where callid = ?";
        sqLiteDatabase.execSQL(sql, new Object[]{callId});
    }

    /**
     * Deletes old points with a given complaint_flag. The flag is bound, while the time is pasted
     * as a number; flag "0" and time 500 remove unflagged points collected before 500.
     */
    public void deleteCurveChartsBeforeTime(String complaintFlag, long time) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        String sql = "delete from curve_charts where complaint_flag = ? and collect_time <" + time;
        sqLiteDatabase.execSQL(sql, new Object[]{complaintFlag});
    }

    public void insertComplaint(ComplaInfoBean complaint) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The 58 columns and 58 placeholders are bound in one fixed order. Several getters feed
        // differently named columns: getSimpleDesc to problem_dasc, getProStatus to
        // problem_status, getComDataType to da_ty, and the ...Num getters to the ..._size columns.
        db.execSQL("insert into complaint_info(imei,imsi,msisdn,user_call_time,call_id,sub_time,address, problem_type, problem_dasc,problem_status,duration,call_quality,advice,endTime, environment,proces_results,start_time,remark,com_status,rxlev_size,rxqual_size,rscp_size,ecio_size, rsrp_size,sinr_size,longitude,latitude,deal_state,city_code,province,city,area,call_standard, call_score,call_inOrOut,com_order_no,da_ty,in_out_bound_number,traffic_peak,traffic_min,traffic_avg, traffic_sum,traffic_cycle,complaint_status,avgrsrp,avgsinr,avgrscp,avgecno,avgrxlev,sceneinfo,datainfo, ltelac,lteci,wcdmalac,wcdmaci,gsmlac,gsmci,neworkmode) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
                , new Object[]{complaint.getImei(), complaint.getImsi(), complaint.getMsisdn(), complaint.getUserCallTime(), complaint.getCallId()
                        , complaint.getSubTime(), complaint.getAddress(), complaint.getProblemType(), complaint.getSimpleDesc()
                        , complaint.getProStatus(), complaint.getDuration(), complaint.getCallQuality(), complaint.getAdvice(), complaint.getEndTime()
                        , complaint.getEnvironment(), complaint.getProcesResults(), complaint.getStartTime(), complaint.getRemark(),
                        complaint.getComStatus(), complaint.getRxlevNum(), complaint.getRxqualNum(), complaint.getRscpNum()
                        , complaint.getEcioNum(), complaint.getRsrpNum(), complaint.getSinrNum(), complaint.getLongitude()
                        , complaint.getLatitude(), complaint.getDealState(), complaint.getCityCode(), complaint.getProvince()
                        , complaint.getCity(), complaint.getArea(), complaint.getCallStandard(), complaint.getCallScore()
                        , complaint.getCallInOrOut(), complaint.getComOrderNo(), complaint.getComDataType()
                        , complaint.getInOutBoundNumber(), complaint.getTrafficPeak(), complaint.getTrafficMin()
                        , complaint.getTrafficAvg(), complaint.getTrafficSum(), complaint.getTrafficCycle()
                        , complaint.getComplaintStatus(), complaint.getAvgrsrp(), complaint.getAvgsinr(), complaint.getAvgrscp(), complaint.getAvgecno(), complaint.getAvgrxlev(), complaint.getSceneInfo(), complaint.getDataInfo(),
                        complaint.getLtelac(), complaint.getLteci(), complaint.getWcdmalac(), complaint.getWcdmaci(), complaint.getGsmlac(), complaint.getGsmci(), complaint.getNeworkmode()
                });
    }

    /**
     * Returns one bean per complaint row with the given call_id, each carrying only _id. The list
     * size shows how many rows share that call id.
     */
    public List<ComplaInfoBean> queryIdsByCallId(String callId) {
        List<ComplaInfoBean> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "select _id from complaint_info where call_id = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(callId)});
        while (cursor.moveToNext()) {
            ComplaInfoBean complaint = new ComplaInfoBean();
            int _id = cursor.getInt(cursor.getColumnIndex("_id"));
            complaint.setId(_id);
            list.add(complaint);
        }
        cursor.close();
        return list;
    }

    /**
     * Loads every complaint row but copies only six fields: start_time, longitude, latitude,
     * call_quality, da_ty (into comDataType) and address.
     */
    public List<ComplaInfoBean> queryAllComplaints() {
        List<ComplaInfoBean> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "select * from complaint_info";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            ComplaInfoBean complaint = new ComplaInfoBean();
            complaint.setStartTime(cursor.getString(cursor.getColumnIndex("start_time")));
            complaint.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
            complaint.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
            complaint.setCallQuality(cursor.getString(cursor.getColumnIndex("call_quality")));
            complaint.setComDataType(cursor.getString(cursor.getColumnIndex("da_ty")));
            complaint.setAddress(cursor.getString(cursor.getColumnIndex("address")));
            list.add(complaint);
        }
        cursor.close(); //关闭
        return list;
    }

    /**
     * Deletes every complaint row with the given call_id. A null id binds NULL and deletes
     * nothing.
     */
    public void deleteByCallId(String callId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "delete from complaint_info where call_id = ?";
        db.execSQL(sql, new Object[]{callId});
    }

    /**
     * Updates seven summary columns on all complaint rows with the bean's call_id. ContentValues
     * keeps null getters as SQL NULL, and a null call_id makes update() throw.
     */
    public void updateCallSummary(ComplaInfoBean complaInfoBean) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("sub_time", complaInfoBean.getSubTime());
        values.put("longitude", complaInfoBean.getLongitude());
        values.put("latitude", complaInfoBean.getLatitude());
        values.put("city_code", complaInfoBean.getCityCode());
        values.put("problem_status", complaInfoBean.getProStatus());
        values.put("deal_state", complaInfoBean.getDealState());
        values.put("complaint_status", complaInfoBean.getComplaintStatus());
        db.update("complaint_info", values, "call_id = ?", new String[]{complaInfoBean.getCallId()});
    }

    public String getAvgSignalScore(String callId) {
        String avgSignalScore = null;
        List<IdleRadioBean> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Averages a call's nonzero scores. The cast to double makes text scores average
        // numerically. For example, scores 80, 0 and 60 give 70.0, because the 0 is skipped.
        String sql = "select avg(cast(signalScore as double)) as LargestAvgScore from curve_charts where signalScore <> 0 and callid = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(callId)});
        while (cursor.moveToNext()) {
            IdleRadioBean avgScore = new IdleRadioBean();
            avgScore.setSignalScore(cursor.getString(cursor.getColumnIndex("LargestAvgScore")));
            list.add(avgScore);
        }
        cursor.close();
        // The aggregate yields a single row, so index 0 exists. When every score is 0 or the call
        // has no points, avg() is NULL and this method returns null.
        if (null != list && list.size() > 0) {
            avgSignalScore = list.get(0).getSignalScore();
        }
        return avgSignalScore;
    }

    /**
     * Averages scores only from points whose tra_speed casts to at least 1 and whose score is
     * nonzero. For example, (80, 0.5) and (60, 2) give 60.0.
     */
    public String getAvgSignalScoreMoving(String callId) {
        List<IdleRadioBean> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "select avg(cast(signalScore as double)) as LargestAvgScore from curve_charts where signalScore <> 0 and (cast(tra_speed as double)) >= 1 and callid = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(callId)});
        while (cursor.moveToNext()) {
            IdleRadioBean avgScore = new IdleRadioBean();
            avgScore.setSignalScore(cursor.getString(cursor.getColumnIndex("LargestAvgScore")));
            list.add(avgScore);
        }
        cursor.close();

        // An aggregate row is returned even when nothing matches, so get(0) does not fail. The
        // value is then null.
        return list.get(0).getSignalScore();
    }

    /**
     * Returns a call's points with speed, score and time. It fills the same fields as
     * queryCurveChartsByCallId, but selects every column.
     */
    public List<CurveChartBean> queryCurveCharts(String callId) {
        List<CurveChartBean> list = new ArrayList<>();

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "select * from curve_charts where callid = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(callId)});
        while (cursor.moveToNext()) {
            CurveChartBean curveChartBean = new CurveChartBean();
            curveChartBean.setTrafficSpeed(cursor.getString(cursor.getColumnIndex("tra_speed")));
            curveChartBean.setSignalScore(cursor.getString(cursor.getColumnIndex("signalScore")));
            curveChartBean.setCollectTime(cursor.getString(cursor.getColumnIndex("collect_time")));
            list.add(curveChartBean);
        }
        cursor.close(); //关闭
        return list;
    }

    /**
     * Returns the highest score of a call as text. Zero scores are included here, unlike the
     * average. For example, scores 0, 55 and 70 give 70.0. No points gives null.
     */
    public String getMaxSignalScore(String callId) {
        List<IdleRadioBean> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "select max(cast(signalScore as double)) as LargestMaxScore from curve_charts where callid = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(callId)});
        while (cursor.moveToNext()) {
            IdleRadioBean maxScore = new IdleRadioBean();
            maxScore.setSignalScore(cursor.getString(cursor.getColumnIndex("LargestMaxScore")));
            list.add(maxScore);
        }
        cursor.close();

        return list.get(0).getSignalScore();
    }

    /**
     * Returns the highest score among points moving at tra_speed of at least 1. The value is null
     * when the call has no such point.
     */
    public String getMaxSignalScoreMoving(String callId) {
        List<IdleRadioBean> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "select max(cast(signalScore as double)) as LargestMaxScore from curve_charts where (cast(tra_speed as double)) >= 1 and callid = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(callId)});
        while (cursor.moveToNext()) {
            IdleRadioBean maxScore = new IdleRadioBean();
            maxScore.setSignalScore(cursor.getString(cursor.getColumnIndex("LargestMaxScore")));
            list.add(maxScore);
        }
        cursor.close();

        return list.get(0).getSignalScore();
    }

    /**
     * Returns the lowest score of a call with zeros counted, so one 0 point makes the result 0.0.
     * No points gives null.
     */
    public String getMinSignalScore(String callId) {
        List<IdleRadioBean> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "select min(cast(signalScore as double)) as LargestMinScore from curve_charts where callid = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(callId)});
        while (cursor.moveToNext()) {
            IdleRadioBean minScore = new IdleRadioBean();
            minScore.setSignalScore(cursor.getString(cursor.getColumnIndex("LargestMinScore")));
            list.add(minScore);
        }
        cursor.close();

        return list.get(0).getSignalScore();
    }

    /**
     * Returns the lowest score among points with tra_speed of at least 1, zeros included. The
     * value is null when none qualify.
     */
    public String getMinSignalScoreMoving(String callId) {
        List<IdleRadioBean> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "select min(cast(signalScore as double)) as LargestMinScore from curve_charts where (cast(tra_speed as double)) >= 1 and callid = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(callId)});
        while (cursor.moveToNext()) {
            IdleRadioBean minScore = new IdleRadioBean();
            minScore.setSignalScore(cursor.getString(cursor.getColumnIndex("LargestMinScore")));
            list.add(minScore);
        }
        cursor.close();

        return list.get(0).getSignalScore();
    }

    public void updateComplaint(ComplaInfoBean complaint) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Rewrites 14 columns of every complaint row with the bean's call_id. The 15th bound value
        // is the key itself, and it is bound as given, so a null key matches nothing.
        String sql = "update complaint_info set user_call_time = ?"
                + ", sub_time = ?"
                + ", address = ?"
                + ", problem_type = ?"
                + ", problem_status = ?"
                + ", environment = ?"
                + ", problem_dasc = ?"
                + ", longitude = ?"
                + ", latitude = ?"
                + ", deal_state = ?"
                + ", complaint_status = ?"
                + ", city_code = ?"
                + ", call_score = ?"
                + ", sceneinfo = ?"
                + " where call_id = ?";
        // values were written as quoted text, so they are bound as text
        db.execSQL(sql, new Object[]{String.valueOf(complaint.getUserCallTime()),
                String.valueOf(complaint.getSubTime()),
                String.valueOf(complaint.getAddress()),
                String.valueOf(complaint.getProblemType()),
                String.valueOf(complaint.getProStatus()),
                String.valueOf(complaint.getEnvironment()),
                String.valueOf(complaint.getSimpleDesc()),
                String.valueOf(complaint.getLongitude()),
                String.valueOf(complaint.getLatitude()),
                String.valueOf(complaint.getDealState()),
                String.valueOf(complaint.getComplaintStatus()),
                String.valueOf(complaint.getCityCode()),
                String.valueOf(complaint.getCallScore()),
                String.valueOf(complaint.getSceneInfo()),
                complaint.getCallId()});
    }

    /**
     * Performs the same seven-column update as updateCallSummary and also matches on call_id, not
     * on _id.
     */
    public void updateCallSummaryById(ComplaInfoBean complaInfoBean) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("sub_time", complaInfoBean.getSubTime());
        values.put("longitude", complaInfoBean.getLongitude());
        values.put("latitude", complaInfoBean.getLatitude());
        values.put("city_code", complaInfoBean.getCityCode());
        values.put("problem_status", complaInfoBean.getProStatus());
        values.put("deal_state", complaInfoBean.getDealState());
        values.put("complaint_status", complaInfoBean.getComplaintStatus());
        db.update("complaint_info", values, "call_id = ?", new String[]{complaInfoBean.getCallId()});
    }

    /**
     * Sets problem_status and deal_state on complaint rows whose sub_time equals the bean's, with
     * sub_time pasted unquoted. Both values become text through String.valueOf.
     */
    public void updateStatusBySubTime(ComplaInfoBean complaint) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "update complaint_info set problem_status = ?"
                + ", deal_state = ?"
                + " where sub_time = " + complaint.getSubTime();
        db.execSQL(sql, new Object[]{String.valueOf(complaint.getProStatus()),
                String.valueOf(complaint.getDealState())});
    }

    /**
     * Returns ids of complaint rows with da_ty 2 whose complaint_status is 1 or the empty string
     * and whose problem_status is 2. Only _id is filled.
     */
    public List<ComplaInfoBean> queryPendingComplaints() {
        List<ComplaInfoBean> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "select * from complaint_info where da_ty = 2 and (complaint_status = 1 or complaint_status = '') and problem_status = 2";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            ComplaInfoBean complaint = new ComplaInfoBean();
            int _id = cursor.getInt(cursor.getColumnIndex("_id"));
            complaint.setId(_id);
            list.add(complaint);
        }
        cursor.close();
        return list;
    }

    /**
     * Lists complaints using the same base filter as queryPendingComplaints, newest start_time
     * first. locationFlag adds a call_id lower bound and typeFlag adds a call_quality match. Each
     * flag counts only as zero or nonzero.
     */
    public List<ComplaInfoBean> queryComplaints(int locationFlag, int typeFlag, long time, String type) {
        List<ComplaInfoBean> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = null;
        String[] args = null;
        // The four branches cover every zero/nonzero pairing, so sql is always set. args stays
        // null unless the quality filter adds its one placeholder.
        if (locationFlag == 0 && typeFlag == 0) {
            sql = "select * from complaint_info where da_ty = 2 and (complaint_status = 1 or complaint_status = '') and problem_status = 2" + " order by start_time desc";
        } else if (locationFlag == 0 && typeFlag != 0) {
            sql = "select * from complaint_info where da_ty = 2 and (complaint_status = 1 or complaint_status = '') and problem_status = 2" + " and call_quality = ?" + " order by start_time desc";
            args = new String[]{String.valueOf(type)};
        } else if (locationFlag != 0 && typeFlag == 0) {
            // call_id is cast to NUMERIC and compared strictly greater. For example, time 1000
            // keeps call id "1001" and drops "1000".
            sql = "select * from complaint_info where da_ty = 2 and (complaint_status = 1 or complaint_status = '') and problem_status = 2" + " and (cast(call_id as long) > " + time + ")" + " order by start_time desc";
        } else if (locationFlag != 0 && typeFlag != 0) {
            sql = "select * from complaint_info where da_ty = 2 and (complaint_status = 1 or complaint_status = '') and problem_status = 2" + " and (cast(call_id as long) > " + time + ")"
                    + " and call_quality = ?" + " order by start_time desc";
            args = new String[]{String.valueOf(type)};
        }
        // When args is null, the statement must contain no placeholder, which holds for the two
        // branches that leave it unset.
        Cursor cursor = db.rawQuery(sql, args);
        while (cursor.moveToNext()) {
            ComplaInfoBean complaint = new ComplaInfoBean();
            int _id = cursor.getInt(cursor.getColumnIndex("_id"));
            complaint.setId(_id);
            String callId = cursor.getString(cursor.getColumnIndex("call_id"));
            complaint.setCallId(callId);
            long sub_time = cursor.getLong(cursor.getColumnIndex("sub_time"));
            complaint.setSubTime(sub_time);
            String address = cursor.getString(cursor.getColumnIndex("address"));
            complaint.setAddress(address);
            long user_call_time = cursor.getLong(cursor.getColumnIndex("user_call_time"));
            complaint.setUserCallTime(user_call_time);
            String problem_type = cursor.getString(cursor.getColumnIndex("problem_type"));
            complaint.setProblemType(problem_type);
            String problem_dasc = cursor.getString(cursor.getColumnIndex("problem_dasc"));
            complaint.setSimpleDesc(problem_dasc);
            String problemStatus = cursor.getString(cursor.getColumnIndex("problem_status"));
            complaint.setProStatus(problemStatus);
            String procesResults = cursor.getString(cursor.getColumnIndex("proces_results"));
            complaint.setProcesResults(procesResults);
            String startTime = cursor.getString(cursor.getColumnIndex("start_time"));
            complaint.setStartTime(startTime);
            String comStatus = cursor.getString(cursor.getColumnIndex("com_status"));
            complaint.setComStatus(comStatus);
            String rxlevSize = cursor.getString(cursor.getColumnIndex("rxlev_size"));
            complaint.setRxlevNum(rxlevSize);
            String rxqualSize = cursor.getString(cursor.getColumnIndex("rxqual_size"));
            complaint.setRxqualNum(rxqualSize);
            String rscpSize = cursor.getString(cursor.getColumnIndex("rscp_size"));
            complaint.setRscpNum(rscpSize);
            String ecioSize = cursor.getString(cursor.getColumnIndex("ecio_size"));
            complaint.setEcioNum(ecioSize);
            String rsrpSize = cursor.getString(cursor.getColumnIndex("rsrp_size"));
            complaint.setRsrpNum(rsrpSize);
            String sinrSize = cursor.getString(cursor.getColumnIndex("sinr_size"));
            complaint.setSinrNum(sinrSize);
            String longitude = cursor.getString(cursor.getColumnIndex("longitude"));
            complaint.setLongitude(longitude);
            String latitude = cursor.getString(cursor.getColumnIndex("latitude"));
            complaint.setLatitude(latitude);
            String duration = cursor.getString(cursor.getColumnIndex("duration"));
            complaint.setDuration(duration);
            String callQuality = cursor.getString(cursor.getColumnIndex("call_quality"));
            complaint.setCallQuality(callQuality);
            String advice = cursor.getString(cursor.getColumnIndex("advice"));
            complaint.setAdvice(advice);
            String endTime = cursor.getString(cursor.getColumnIndex("endTime"));
            complaint.setEndTime(endTime);
            String environment = cursor.getString(cursor.getColumnIndex("environment"));
            complaint.setEnvironment(environment);
            String dealState = cursor.getString(cursor.getColumnIndex("deal_state"));
            complaint.setDealState(dealState);
            String cityCode = cursor.getString(cursor.getColumnIndex("city_code"));
            complaint.setCityCode(cityCode);
            String province = cursor.getString(cursor.getColumnIndex("province"));
            complaint.setProvince(province);
            String city = cursor.getString(cursor.getColumnIndex("city"));
            complaint.setCity(city);
            String area = cursor.getString(cursor.getColumnIndex("area"));
            complaint.setArea(area);
            String callStandard = cursor.getString(cursor.getColumnIndex("call_standard"));
            complaint.setCallStandard(callStandard);
            String callScore = cursor.getString(cursor.getColumnIndex("call_score"));
            complaint.setCallScore(callScore);
            String neworkmode = cursor.getString(cursor.getColumnIndex("neworkmode"));
            complaint.setNeworkmode(neworkmode);
            String callInOrOut = cursor.getString(cursor.getColumnIndex("da_ty"));
            complaint.setComDataType(callInOrOut);
            String outboundNumber = cursor.getString(cursor.getColumnIndex("in_out_bound_number"));
            complaint.setInOutBoundNumber(outboundNumber);
            String trafficPeak = cursor.getString(cursor.getColumnIndex("traffic_peak"));
            complaint.setTrafficPeak(trafficPeak);
            String trafficMin = cursor.getString(cursor.getColumnIndex("traffic_min"));
            complaint.setTrafficMin(trafficMin);
            String trafficAvg = cursor.getString(cursor.getColumnIndex("traffic_avg"));
            complaint.setTrafficAvg(trafficAvg);
            String trafficSum = cursor.getString(cursor.getColumnIndex("traffic_sum"));
            complaint.setTrafficSum(trafficSum);
            String trafficCycle = cursor.getString(cursor.getColumnIndex("traffic_cycle"));
            complaint.setTrafficCycle(trafficCycle);
            String avgrsrp = cursor.getString(cursor.getColumnIndex("avgrsrp"));
            complaint.setAvgrsrp(avgrsrp);
            String avgsinr = cursor.getString(cursor.getColumnIndex("avgsinr"));
            complaint.setAvgsinr(avgsinr);
            String avgrscp = cursor.getString(cursor.getColumnIndex("avgrscp"));
            complaint.setAvgrscp(avgrscp);
            String avgecno = cursor.getString(cursor.getColumnIndex("avgecno"));
            complaint.setAvgecno(avgecno);
            String avgrxlev = cursor.getString(cursor.getColumnIndex("avgrxlev"));
            complaint.setAvgrxlev(avgrxlev);
            String sceneinfo = cursor.getString(cursor.getColumnIndex("sceneinfo"));
            complaint.setSceneInfo(sceneinfo);
            String datainfo = cursor.getString(cursor.getColumnIndex("datainfo"));
            complaint.setDataInfo(datainfo);
            String ltelac = cursor.getString(cursor.getColumnIndex("ltelac"));
            complaint.setLtelac(ltelac);
            String lteci = cursor.getString(cursor.getColumnIndex("lteci"));
            complaint.setLteci(lteci);
            String wcdmalac = cursor.getString(cursor.getColumnIndex("wcdmalac"));
            complaint.setWcdmalac(wcdmalac);
            String wcdmaci = cursor.getString(cursor.getColumnIndex("wcdmaci"));
            complaint.setWcdmaci(wcdmaci);
            String gsmlac = cursor.getString(cursor.getColumnIndex("gsmlac"));
            complaint.setGsmlac(gsmlac);
            String gsmci = cursor.getString(cursor.getColumnIndex("gsmci"));
            complaint.setGsmci(gsmci);
            String remark = cursor.getString(cursor.getColumnIndex("remark"));
            complaint.setRemark(remark);
            list.add(complaint);
        }
        cursor.close(); //关闭
        return list;
    }

    /**
     * Lists problem_status 2 complaints with a given quality label and advice label.
     * sortSelectedPosition picks the order: 0 and 1 sort by start_time descending and ascending, 2
     * and 3 sort by numeric duration.
     */
    public List<ComplaInfoBean> queryComplaints(int sortSelectedPosition, int callQualityType, int isAdvice) {
        List<ComplaInfoBean> dbList = new ArrayList<ComplaInfoBean>();
        //获取数据库对象
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        //查询本地数据库
        String quality = null;
        // Codes 1 to 4 pick the stored quality labels. Any other code leaves quality null, and the
        // quoted concatenation then compares call_quality with the text 'null'.
        switch (callQualityType) {
            case 1:
                quality = "很差";
                break;
            case 2:
                quality = "一般";
                break;
            case 3:
                quality = "好";
                break;
            case 4:
                quality = "非常好";
                break;
        }
        String advice = null;
        // Only 1 and 2 map to an advice label. Any other value compares advice with the text
        // 'null' in the same way.
        switch (isAdvice) {
            case 1:
                advice = "无";
                break;
            case 2:
                advice = "建议投诉";
                break;
        }
        String sql = null;
        // A sort position outside 0 to 3 leaves sql null, which rawQuery does not accept.
        if (sortSelectedPosition == 0) {
            sql = "select * from complaint_info where problem_status = 2 and call_quality = '" + quality + "' and advice = '" + advice + "' order by start_time desc";
        } else if (sortSelectedPosition == 1) {
            sql = "select * from complaint_info where problem_status = 2 and call_quality = '" + quality + "' and advice = '" + advice + "' order by start_time asc";
        } else if (sortSelectedPosition == 2) {
            // cast(duration as int) sorts "90" as 90 and non-numeric text as 0, so durations order
            // numerically rather than by text.
            sql = "select * from complaint_info where problem_status = 2 and call_quality = '" + quality + "' and advice = '" + advice + "' order by cast(duration as int) desc";
        } else if (sortSelectedPosition == 3) {
            sql = "select * from complaint_info where problem_status = 2 and call_quality = '" + quality + "' and advice = '" + advice + "' order by cast(duration as int) asc";
        }
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            ComplaInfoBean info = new ComplaInfoBean();
            info.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            info.setCallId(cursor.getString(cursor.getColumnIndex("call_id")));
            info.setSubTime(cursor.getLong(cursor.getColumnIndex("sub_time")));
            info.setAddress(cursor.getString(cursor.getColumnIndex("address")));
            info.setUserCallTime(cursor.getLong(cursor.getColumnIndex("user_call_time")));
            info.setProblemType(cursor.getString(cursor.getColumnIndex("problem_type")));
            info.setSimpleDesc(cursor.getString(cursor.getColumnIndex("problem_dasc")));
            info.setProStatus(cursor.getString(cursor.getColumnIndex("problem_status")));
            info.setProcesResults(cursor.getString(cursor.getColumnIndex("proces_results")));
            info.setStartTime(cursor.getString(cursor.getColumnIndex("start_time")));
            info.setComStatus(cursor.getString(cursor.getColumnIndex("com_status")));
            info.setRxlevNum(cursor.getString(cursor.getColumnIndex("rxlev_size")));
            info.setRxqualNum(cursor.getString(cursor.getColumnIndex("rxqual_size")));
            info.setRscpNum(cursor.getString(cursor.getColumnIndex("rscp_size")));
            info.setEcioNum(cursor.getString(cursor.getColumnIndex("ecio_size")));
            info.setRsrpNum(cursor.getString(cursor.getColumnIndex("rsrp_size")));
            info.setSinrNum(cursor.getString(cursor.getColumnIndex("sinr_size")));
            info.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
            info.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
            info.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
            info.setCallQuality(cursor.getString(cursor.getColumnIndex("call_quality")));
            info.setAdvice(cursor.getString(cursor.getColumnIndex("advice")));
            info.setEndTime(cursor.getString(cursor.getColumnIndex("endTime")));
            info.setEnvironment(cursor.getString(cursor.getColumnIndex("environment")));
            info.setDealState(cursor.getString(cursor.getColumnIndex("deal_state")));
            info.setNeworkmode(cursor.getString(cursor.getColumnIndex("neworkmode")));
            info.setCityCode(cursor.getString(cursor.getColumnIndex("city_code")));
            info.setProvince(cursor.getString(cursor.getColumnIndex("province")));
            info.setCity(cursor.getString(cursor.getColumnIndex("city")));
            info.setArea(cursor.getString(cursor.getColumnIndex("area")));
            info.setCallStandard(cursor.getString(cursor.getColumnIndex("call_standard")));
            info.setCallScore(cursor.getString(cursor.getColumnIndex("call_score")));
            info.setComDataType(cursor.getString(cursor.getColumnIndex("da_ty")));
            info.setInOutBoundNumber(cursor.getString(cursor.getColumnIndex("in_out_bound_number")));
            info.setTrafficPeak(cursor.getString(cursor.getColumnIndex("traffic_peak")));
            info.setTrafficMin(cursor.getString(cursor.getColumnIndex("traffic_min")));
            info.setTrafficAvg(cursor.getString(cursor.getColumnIndex("traffic_avg")));
            info.setTrafficSum(cursor.getString(cursor.getColumnIndex("traffic_sum")));
            info.setTrafficCycle(cursor.getString(cursor.getColumnIndex("traffic_cycle")));
            dbList.add(info);
        }
        cursor.close();
        return dbList;
    }

    /**
     * Lists problem_status 2 complaints in the order chosen by type, 0 to 3, the same codes as the
     * previous query. Other values leave sql null.
     */
    public List<ComplaInfoBean> queryComplaintsBySort(int type) {
        List<ComplaInfoBean> dbList = new ArrayList<>();
        //获取数据库对象
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = null;
        if (type == 0) {
            sql = "select * from complaint_info where problem_status = 2 order by start_time desc";
        } else if (type == 1) {
            sql = "select * from complaint_info where problem_status = 2 order by start_time asc";
        } else if (type == 2) {
            sql = "select * from complaint_info where problem_status = 2 order by cast(duration as int) desc";
        } else if (type == 3) {
            sql = "select * from complaint_info where problem_status = 2 order by cast(duration as int) asc";
        }
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            ComplaInfoBean info = new ComplaInfoBean();
            info.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            info.setCallId(cursor.getString(cursor.getColumnIndex("call_id")));
            info.setSubTime(cursor.getLong(cursor.getColumnIndex("sub_time")));
            info.setAddress(cursor.getString(cursor.getColumnIndex("address")));
            info.setUserCallTime(cursor.getLong(cursor.getColumnIndex("user_call_time")));
            info.setProblemType(cursor.getString(cursor.getColumnIndex("problem_type")));
            info.setSimpleDesc(cursor.getString(cursor.getColumnIndex("problem_dasc")));
            info.setProStatus(cursor.getString(cursor.getColumnIndex("problem_status")));
            info.setProcesResults(cursor.getString(cursor.getColumnIndex("proces_results")));
            info.setStartTime(cursor.getString(cursor.getColumnIndex("start_time")));
            info.setComStatus(cursor.getString(cursor.getColumnIndex("com_status")));
            info.setRxlevNum(cursor.getString(cursor.getColumnIndex("rxlev_size")));
            info.setRxqualNum(cursor.getString(cursor.getColumnIndex("rxqual_size")));
            info.setRscpNum(cursor.getString(cursor.getColumnIndex("rscp_size")));
            info.setEcioNum(cursor.getString(cursor.getColumnIndex("ecio_size")));
            info.setRsrpNum(cursor.getString(cursor.getColumnIndex("rsrp_size")));
            info.setSinrNum(cursor.getString(cursor.getColumnIndex("sinr_size")));
            info.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
            info.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
            info.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
            info.setCallQuality(cursor.getString(cursor.getColumnIndex("call_quality")));
            info.setAdvice(cursor.getString(cursor.getColumnIndex("advice")));
            info.setEndTime(cursor.getString(cursor.getColumnIndex("endTime")));
            info.setEnvironment(cursor.getString(cursor.getColumnIndex("environment")));
            info.setDealState(cursor.getString(cursor.getColumnIndex("deal_state")));
            info.setNeworkmode(cursor.getString(cursor.getColumnIndex("neworkmode")));
            info.setCityCode(cursor.getString(cursor.getColumnIndex("city_code")));
            info.setProvince(cursor.getString(cursor.getColumnIndex("province")));
            info.setCity(cursor.getString(cursor.getColumnIndex("city")));
            info.setArea(cursor.getString(cursor.getColumnIndex("area")));
            info.setCallStandard(cursor.getString(cursor.getColumnIndex("call_standard")));
            info.setCallScore(cursor.getString(cursor.getColumnIndex("call_score")));
            info.setComDataType(cursor.getString(cursor.getColumnIndex("da_ty")));
            info.setInOutBoundNumber(cursor.getString(cursor.getColumnIndex("in_out_bound_number")));
            info.setTrafficPeak(cursor.getString(cursor.getColumnIndex("traffic_peak")));
            info.setTrafficMin(cursor.getString(cursor.getColumnIndex("traffic_min")));
            info.setTrafficAvg(cursor.getString(cursor.getColumnIndex("traffic_avg")));
            info.setTrafficSum(cursor.getString(cursor.getColumnIndex("traffic_sum")));
            info.setTrafficCycle(cursor.getString(cursor.getColumnIndex("traffic_cycle")));
            dbList.add(info);
        }
        cursor.close();
        return dbList;
    }

    /**
     * Returns every complaint row with the common set of fields and no filter. The table order is
     * kept, since there is no ORDER BY.
     */
    public List<ComplaInfoBean> getAllComplaints() {
        List<ComplaInfoBean> dbList = new ArrayList<>();
        //获取数据库对象
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        //查询本地数据库
        Cursor cursor = db.rawQuery("select * from complaint_info", null);
        while (cursor.moveToNext()) {
            ComplaInfoBean info = new ComplaInfoBean();
            info.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            info.setCallId(cursor.getString(cursor.getColumnIndex("call_id")));
            info.setSubTime(cursor.getLong(cursor.getColumnIndex("sub_time")));
            info.setAddress(cursor.getString(cursor.getColumnIndex("address")));
            info.setUserCallTime(cursor.getLong(cursor.getColumnIndex("user_call_time")));
            info.setProblemType(cursor.getString(cursor.getColumnIndex("problem_type")));
            info.setSimpleDesc(cursor.getString(cursor.getColumnIndex("problem_dasc")));
            info.setProStatus(cursor.getString(cursor.getColumnIndex("problem_status")));
            info.setProcesResults(cursor.getString(cursor.getColumnIndex("proces_results")));
            info.setStartTime(cursor.getString(cursor.getColumnIndex("start_time")));
            info.setComStatus(cursor.getString(cursor.getColumnIndex("com_status")));
            info.setRxlevNum(cursor.getString(cursor.getColumnIndex("rxlev_size")));
            info.setRxqualNum(cursor.getString(cursor.getColumnIndex("rxqual_size")));
            info.setRscpNum(cursor.getString(cursor.getColumnIndex("rscp_size")));
            info.setEcioNum(cursor.getString(cursor.getColumnIndex("ecio_size")));
            info.setRsrpNum(cursor.getString(cursor.getColumnIndex("rsrp_size")));
            info.setSinrNum(cursor.getString(cursor.getColumnIndex("sinr_size")));
            info.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
            info.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
            info.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
            info.setCallQuality(cursor.getString(cursor.getColumnIndex("call_quality")));
            info.setAdvice(cursor.getString(cursor.getColumnIndex("advice")));
            info.setEndTime(cursor.getString(cursor.getColumnIndex("endTime")));
            info.setEnvironment(cursor.getString(cursor.getColumnIndex("environment")));
            info.setDealState(cursor.getString(cursor.getColumnIndex("deal_state")));
            info.setNeworkmode(cursor.getString(cursor.getColumnIndex("neworkmode")));
            info.setCityCode(cursor.getString(cursor.getColumnIndex("city_code")));
            info.setProvince(cursor.getString(cursor.getColumnIndex("province")));
            info.setCity(cursor.getString(cursor.getColumnIndex("city")));
            info.setArea(cursor.getString(cursor.getColumnIndex("area")));
            info.setCallStandard(cursor.getString(cursor.getColumnIndex("call_standard")));
            info.setCallScore(cursor.getString(cursor.getColumnIndex("call_score")));
            info.setComDataType(cursor.getString(cursor.getColumnIndex("da_ty")));
            info.setInOutBoundNumber(cursor.getString(cursor.getColumnIndex("in_out_bound_number")));
            info.setTrafficPeak(cursor.getString(cursor.getColumnIndex("traffic_peak")));
            info.setTrafficMin(cursor.getString(cursor.getColumnIndex("traffic_min")));
            info.setTrafficAvg(cursor.getString(cursor.getColumnIndex("traffic_avg")));
            info.setTrafficSum(cursor.getString(cursor.getColumnIndex("traffic_sum")));
            info.setTrafficCycle(cursor.getString(cursor.getColumnIndex("traffic_cycle")));
            dbList.add(info);
        }
        cursor.close();
        return dbList;
    }

    /**
     * Returns the _id of complaints with da_ty 1 or the empty string, complaint_status 1 or the
     * empty string, and problem_status 2, newest start_time first. It is the counterpart of
     * queryPendingComplaints, which takes da_ty 2.
     */
    public List<ComplaInfoBean> getValidComplaints() {
        List<ComplaInfoBean> dbList = new ArrayList<>();
        //获取数据库对象
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        //查询本地数据库
        Cursor cursor = db.rawQuery("select * from complaint_info where (da_ty = 1 or da_ty = '') and " +
                        "(complaint_status = 1 or complaint_status = '') and problem_status = 2 order by start_time desc",
                null);
        //得到数据时间降序的记录
        while (cursor.moveToNext()) {
            ComplaInfoBean info = new ComplaInfoBean();
            info.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            dbList.add(info);
        }
        cursor.close();
        return dbList;
    }

    /**
     * Applies the getValidComplaints filter with two optional extras: a call_id lower bound when
     * isCallId is nonzero, and a bound call_quality when isSe is nonzero. All four pairings are
     * covered.
     */
    public List<ComplaInfoBean> queryComplaintsAfter(int isCallId, int isSe, long callId, String callQuality) {
        List<ComplaInfoBean> dbList = new ArrayList<>();
        //获取数据库对象
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        //查询本地数据库
        String sql = null;
        String[] args = null;
        if (isCallId == 0 && isSe == 0) {
            sql = "select * from complaint_info where (da_ty = 1 or da_ty = '') and " +
                    "(complaint_status = 1 or complaint_status = '') and problem_status = 2 order by start_time desc";
        } else if (isCallId == 0 && isSe != 0) {
            sql = "select * from complaint_info where (da_ty = 1 or da_ty = '') and " +
                    "(complaint_status = 1 or complaint_status = '') and problem_status = 2 and call_quality = ? order by start_time desc";
            args = new String[]{String.valueOf(callQuality)};
        } else if (isCallId != 0 && isSe == 0) {
            sql = "select * from complaint_info where (da_ty = 1 or da_ty = '') and " +
                    "(complaint_status = 1 or complaint_status = '') and problem_status = 2 " +
                    "and (cast(call_id as long) > " + callId + ") order by start_time desc";
        } else if (isCallId != 0 && isSe != 0) {
            sql = "select * from complaint_info where (da_ty = 1 or da_ty = '') and " +
                    "(complaint_status = 1 or complaint_status = '') and problem_status = 2 " +
                    "and (cast(call_id as long) > " + callId + ") " +
                    "and call_quality = ? order by start_time desc";
            args = new String[]{String.valueOf(callQuality)};
        }
        Cursor cursor = db.rawQuery(sql, args);
        //得到数据时间降序的记录
        while (cursor.moveToNext()) {
            ComplaInfoBean info = new ComplaInfoBean();
            info.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            info.setCallId(cursor.getString(cursor.getColumnIndex("call_id")));
            info.setSubTime(cursor.getLong(cursor.getColumnIndex("sub_time")));
            info.setAddress(cursor.getString(cursor.getColumnIndex("address")));
            info.setUserCallTime(cursor.getLong(cursor.getColumnIndex("user_call_time")));
            info.setProblemType(cursor.getString(cursor.getColumnIndex("problem_type")));
            info.setSimpleDesc(cursor.getString(cursor.getColumnIndex("problem_dasc")));
            info.setProStatus(cursor.getString(cursor.getColumnIndex("problem_status")));
            info.setProcesResults(cursor.getString(cursor.getColumnIndex("proces_results")));
            info.setStartTime(cursor.getString(cursor.getColumnIndex("start_time")));
            info.setComStatus(cursor.getString(cursor.getColumnIndex("com_status")));
            info.setRxlevNum(cursor.getString(cursor.getColumnIndex("rxlev_size")));
            info.setRxqualNum(cursor.getString(cursor.getColumnIndex("rxqual_size")));
            info.setRscpNum(cursor.getString(cursor.getColumnIndex("rscp_size")));
            info.setEcioNum(cursor.getString(cursor.getColumnIndex("ecio_size")));
            info.setRsrpNum(cursor.getString(cursor.getColumnIndex("rsrp_size")));
            info.setSinrNum(cursor.getString(cursor.getColumnIndex("sinr_size")));
            info.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
            info.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
            info.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
            info.setCallQuality(cursor.getString(cursor.getColumnIndex("call_quality")));
            info.setAdvice(cursor.getString(cursor.getColumnIndex("advice")));
            info.setEndTime(cursor.getString(cursor.getColumnIndex("endTime")));
            info.setEnvironment(cursor.getString(cursor.getColumnIndex("environment")));
            info.setDealState(cursor.getString(cursor.getColumnIndex("deal_state")));
            info.setCityCode(cursor.getString(cursor.getColumnIndex("city_code")));
            info.setProvince(cursor.getString(cursor.getColumnIndex("province")));
            info.setCity(cursor.getString(cursor.getColumnIndex("city")));
            info.setArea(cursor.getString(cursor.getColumnIndex("area")));
            info.setCallStandard(cursor.getString(cursor.getColumnIndex("call_standard")));
            info.setCallScore(cursor.getString(cursor.getColumnIndex("call_score")));
            // This loop also reads call_inOrOut, which the otherwise similar queryComplaints(int,
            // int, long, String) does not copy.
            info.setCallInOrOut(cursor.getString(cursor.getColumnIndex("call_inOrOut")));
            info.setComDataType(cursor.getString(cursor.getColumnIndex("da_ty")));
            info.setInOutBoundNumber(cursor.getString(cursor.getColumnIndex("in_out_bound_number")));
            info.setTrafficPeak(cursor.getString(cursor.getColumnIndex("traffic_peak")));
            info.setTrafficMin(cursor.getString(cursor.getColumnIndex("traffic_min")));
            info.setTrafficAvg(cursor.getString(cursor.getColumnIndex("traffic_avg")));
            info.setTrafficSum(cursor.getString(cursor.getColumnIndex("traffic_sum")));
            info.setTrafficCycle(cursor.getString(cursor.getColumnIndex("traffic_cycle")));
            info.setAvgrsrp(cursor.getString(cursor.getColumnIndex("avgrsrp")));
            info.setAvgsinr(cursor.getString(cursor.getColumnIndex("avgsinr")));
            info.setAvgrscp(cursor.getString(cursor.getColumnIndex("avgrscp")));
            info.setAvgecno(cursor.getString(cursor.getColumnIndex("avgecno")));
            info.setAvgrxlev(cursor.getString(cursor.getColumnIndex("avgrxlev")));
            info.setSceneInfo(cursor.getString(cursor.getColumnIndex("sceneinfo")));
            info.setDataInfo(cursor.getString(cursor.getColumnIndex("datainfo")));
            info.setLtelac(cursor.getString(cursor.getColumnIndex("ltelac")));
            info.setLteci(cursor.getString(cursor.getColumnIndex("lteci")));
            info.setWcdmalac(cursor.getString(cursor.getColumnIndex("wcdmalac")));
            info.setWcdmaci(cursor.getString(cursor.getColumnIndex("wcdmaci")));
            info.setGsmlac(cursor.getString(cursor.getColumnIndex("gsmlac")));
            info.setGsmci(cursor.getString(cursor.getColumnIndex("gsmci")));
            info.setNeworkmode(cursor.getString(cursor.getColumnIndex("neworkmode")));
            dbList.add(info);
        }
        cursor.close();
        return dbList;
    }

    /**
     * Returns _id, call_id and sub_time of complaints with a non-empty start_time, newest first. A
     * NULL start_time is excluded too, because NULL <> '' is not true.
     */
    public List<ComplaInfoBean> getComplaintsWithStartTime() {
        List<ComplaInfoBean> dbList = new ArrayList<ComplaInfoBean>();
        //获取数据库对象
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        //查询本地数据库
        Cursor cursor = db.rawQuery("select * from complaint_info where start_time <> '' order by start_time desc", null);
        //得到数据时间降序的记录
        while (cursor.moveToNext()) {
            ComplaInfoBean info = new ComplaInfoBean();
            info.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            info.setCallId(cursor.getString(cursor.getColumnIndex("call_id")));
            info.setSubTime(cursor.getLong(cursor.getColumnIndex("sub_time")));
            dbList.add(info);
        }
        cursor.close();
        return dbList;
    }

    public void updateOrderNoByBean(ComplaInfoBean bean, String orderNo) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // sub_time is written as a quoted literal here, while updateStatusBySubTime writes it
        // bare. Whether '123' equals a stored 123 depends on sub_time's column affinity.
        db.execSQL("update complaint_info set com_order_no = ? where sub_time = '" + bean.getSubTime() + "'",
                new Object[]{String.valueOf(orderNo)});
    }

    public void updateOrderNoBySubTime(long subTime, String orderNo) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Same update as updateOrderNoByBean, taking the sub_time directly. The order number is
        // bound as text, and null becomes "null".
        db.execSQL("update complaint_info set com_order_no = ? where sub_time = '" + subTime + "'",
                new Object[]{String.valueOf(orderNo)});
    }

	/**
	 * Reads rows of complaint_info into ComplaInfoBean objects.
	 */
    //通过开始时间查询投诉信息
    public ComplaInfoBean queryComplaintByStartTime(String startTime){
        ComplaInfoBean complaobj = null;
        List<ComplaInfoBean> complaInfoBeans = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The start time is bound as a string, and String.valueOf turns null into "null". Rows
        // come in SQLite's order, and index 0 is kept.
        Cursor cursor = db.rawQuery("select * from complaint_info where start_time = ?",new String[]{String.valueOf(startTime)});
        while (cursor.moveToNext()) {
            ComplaInfoBean complaInfoBean = new ComplaInfoBean();
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            complaInfoBean.setId(id);
            String imei = cursor.getString(cursor.getColumnIndex("imei"));
            complaInfoBean.setImei(imei);
            String msisdn = cursor.getString(cursor.getColumnIndex("msisdn"));
            complaInfoBean.setMsisdn(msisdn);
            String imsi = cursor.getString(cursor.getColumnIndex("imsi"));
            complaInfoBean.setImsi(imsi);
            String callId = cursor.getString(cursor.getColumnIndex("call_id"));
            complaInfoBean.setCallId(callId);
            long subTime = cursor.getLong(cursor.getColumnIndex("sub_time"));
            complaInfoBean.setSubTime(subTime);
            String address = cursor.getString(cursor.getColumnIndex("address"));
            complaInfoBean.setAddress(address);
            long userCallTime = cursor.getLong(cursor.getColumnIndex("user_call_time"));
            complaInfoBean.setUserCallTime(userCallTime);
            String problemType = cursor.getString(cursor.getColumnIndex("problem_type"));
            complaInfoBean.setProblemType(problemType);
            String problemDasc = cursor.getString(cursor.getColumnIndex("problem_dasc"));
            complaInfoBean.setSimpleDesc(problemDasc);
            String problemStatus = cursor.getString(cursor.getColumnIndex("problem_status"));
            complaInfoBean.setProStatus(problemStatus);
            String procesResults = cursor.getString(cursor.getColumnIndex("proces_results"));
            complaInfoBean.setProcesResults(procesResults);
            String storedStartTime = cursor.getString(cursor.getColumnIndex("start_time"));
            complaInfoBean.setStartTime(storedStartTime);
            String comStatus = cursor.getString(cursor.getColumnIndex("com_status"));
            complaInfoBean.setComStatus(comStatus);
            String rxlevNum = cursor.getString(cursor.getColumnIndex("rxlev_size"));
            complaInfoBean.setRxlevNum(rxlevNum);
            String rxqualNum = cursor.getString(cursor.getColumnIndex("rxqual_size"));
            complaInfoBean.setRxqualNum(rxqualNum);
            String rscpNum = cursor.getString(cursor.getColumnIndex("rscp_size"));
            complaInfoBean.setRscpNum(rscpNum);
            String ecioNum = cursor.getString(cursor.getColumnIndex("ecio_size"));
            complaInfoBean.setEcioNum(ecioNum);
            String rsrpNum = cursor.getString(cursor.getColumnIndex("rsrp_size"));
            complaInfoBean.setRsrpNum(rsrpNum);
            String sinrNum = cursor.getString(cursor.getColumnIndex("sinr_size"));
            complaInfoBean.setSinrNum(sinrNum);
            String longitude = cursor.getString(cursor.getColumnIndex("longitude"));
            complaInfoBean.setLongitude(longitude);
            String latitude = cursor.getString(cursor.getColumnIndex("latitude"));
            complaInfoBean.setLatitude(latitude);
            String duration = cursor.getString(cursor.getColumnIndex("duration"));
            complaInfoBean.setDuration(duration);
            String callQuality = cursor.getString(cursor.getColumnIndex("call_quality"));
            complaInfoBean.setCallQuality(callQuality);
            String advice = cursor.getString(cursor.getColumnIndex("advice"));
            complaInfoBean.setAdvice(advice);
            String endTime = cursor.getString(cursor.getColumnIndex("endTime"));
            complaInfoBean.setEndTime(endTime);
            String environment = cursor.getString(cursor.getColumnIndex("environment"));
            complaInfoBean.setEnvironment(environment);
            String dealState = cursor.getString(cursor.getColumnIndex("deal_state"));
            complaInfoBean.setDealState(dealState);
            String cityCode = cursor.getString(cursor.getColumnIndex("city_code"));
            complaInfoBean.setCityCode(cityCode);
            String province = cursor.getString(cursor.getColumnIndex("province"));
            complaInfoBean.setProvince(province);
            String city = cursor.getString(cursor.getColumnIndex("city"));
            complaInfoBean.setCity(city);
            String area = cursor.getString(cursor.getColumnIndex("area"));
            complaInfoBean.setArea(area);
            String callStandard = cursor.getString(cursor.getColumnIndex("call_standard"));
            complaInfoBean.setCallStandard(callStandard);
            String callScore = cursor.getString(cursor.getColumnIndex("call_score"));
            complaInfoBean.setCallScore(callScore);
            String callInOrOut = cursor.getString(cursor.getColumnIndex("call_inOrOut"));
            complaInfoBean.setCallInOrOut(callInOrOut);
            String comOrderNo = cursor.getString(cursor.getColumnIndex("com_order_no"));
            complaInfoBean.setComOrderNo(comOrderNo);
            String comDataType = cursor.getString(cursor.getColumnIndex("da_ty"));
            complaInfoBean.setComDataType(comDataType);
            String inOutBoundNumber = cursor.getString(cursor.getColumnIndex("in_out_bound_number"));
            complaInfoBean.setInOutBoundNumber(inOutBoundNumber);
            String trafficPeak = cursor.getString(cursor.getColumnIndex("traffic_peak"));
            complaInfoBean.setTrafficPeak(trafficPeak);
            String trafficMin = cursor.getString(cursor.getColumnIndex("traffic_min"));
            complaInfoBean.setTrafficMin(trafficMin);
            String trafficAvg = cursor.getString(cursor.getColumnIndex("traffic_avg"));
            complaInfoBean.setTrafficAvg(trafficAvg);
            String trafficSum = cursor.getString(cursor.getColumnIndex("traffic_sum"));
            complaInfoBean.setTrafficSum(trafficSum);
            String trafficCycle = cursor.getString(cursor.getColumnIndex("traffic_cycle"));
            complaInfoBean.setTrafficCycle(trafficCycle);
            String avgrsrp = cursor.getString(cursor.getColumnIndex("avgrsrp"));
            complaInfoBean.setAvgrsrp(avgrsrp);
            String avgsinr = cursor.getString(cursor.getColumnIndex("avgsinr"));
            complaInfoBean.setAvgsinr(avgsinr);
            String avgrscp = cursor.getString(cursor.getColumnIndex("avgrscp"));
            complaInfoBean.setAvgrscp(avgrscp);
            String avgecno = cursor.getString(cursor.getColumnIndex("avgecno"));
            complaInfoBean.setAvgecno(avgecno);
            String avgrxlev = cursor.getString(cursor.getColumnIndex("avgrxlev"));
            complaInfoBean.setAvgrxlev(avgrxlev);
            String complaintStatus = cursor.getString(cursor.getColumnIndex("complaint_status"));
            complaInfoBean.setComplaintStatus(complaintStatus);
            String sceneinfo = cursor.getString(cursor.getColumnIndex("sceneinfo"));
            complaInfoBean.setSceneInfo(sceneinfo);
            String datainfo = cursor.getString(cursor.getColumnIndex("datainfo"));
            complaInfoBean.setDataInfo(datainfo);
            String ltelac = cursor.getString(cursor.getColumnIndex("ltelac"));
            complaInfoBean.setLtelac(ltelac);
            String lteci = cursor.getString(cursor.getColumnIndex("lteci"));
            complaInfoBean.setLteci(lteci);
            String wcdmalac = cursor.getString(cursor.getColumnIndex("wcdmalac"));
            complaInfoBean.setWcdmalac(wcdmalac);
            String wcdmaci = cursor.getString(cursor.getColumnIndex("wcdmaci"));
            complaInfoBean.setWcdmaci(wcdmaci);
            String gsmlac = cursor.getString(cursor.getColumnIndex("gsmlac"));
            complaInfoBean.setGsmlac(gsmlac);
            String gsmci = cursor.getString(cursor.getColumnIndex("gsmci"));
            complaInfoBean.setGsmci(gsmci);
            String neworkmode = cursor.getString(cursor.getColumnIndex("neworkmode"));
            complaInfoBean.setNeworkmode(neworkmode);
            complaInfoBeans.add(complaInfoBean);
        }
        cursor.close();
        // With no match the method returns null, and with several matches the rest are discarded
        // after being read.
        if (complaInfoBeans.size()>0){
            complaobj = complaInfoBeans.get(0);
        }
        return complaobj;
    }
    //投诉单显示条件查询
    public List<ComplaInfoBean> queryComplaints(int pageloadcount, int callidstatus, int prologtypestatus, int pronamestatus, int callqualitystatus, int datatypestatus, int statustypestatus,
                                                long comaccid, String prologtypeid, int complaintsno, String callqualityid,int complastatus){
        // Returns at most pageloadcount complaints with a start_time, newest first. Each of the
        // five flags, when nonzero, turns on one filter: call_id above comaccid, problem_type,
        // call_quality, da_ty equal to datatypestatus itself, and complaint_status equal to
        // complastatus. pronamestatus and complaintsno go to completeComplaintFilter as the
        // progress flag and value.
        List<ComplaInfoBean> complaInfoBeans = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = null;
        // escape single quotes so the filter values stay inside their SQL string literals
        String prologtypeidSql = prologtypeid == null ? null : prologtypeid.replace("'", "''");
        String callqualityidSql = callqualityid == null ? null : callqualityid.replace("'", "''");
        // The chain lists 26 of the 32 on/off combinations. The other six, such as call id plus
        // quality plus data type, leave sql null for completeComplaintFilter to build.
        if (callidstatus==0 && prologtypestatus==0 && callqualitystatus==0 && datatypestatus==0 && statustypestatus==0){
            sql = "select * from complaint_info where start_time <> '' order by start_time desc limit "+pageloadcount;
        }else if (callidstatus==0 && prologtypestatus==0 && callqualitystatus==0 && datatypestatus==0 && statustypestatus!=0){
            sql = "select * from complaint_info where start_time <> '' and complaint_status = '"+complastatus+"' order by start_time desc limit "+pageloadcount;
        }else if (callidstatus==0 && prologtypestatus!=0 && callqualitystatus==0 && datatypestatus==0 && statustypestatus==0){
            sql = "select * from complaint_info where start_time <> '' and problem_type = '"+prologtypeidSql+"' order by start_time desc limit "+pageloadcount;
        }else if (callidstatus!=0 && prologtypestatus==0 && callqualitystatus==0 && datatypestatus==0 && statustypestatus==0){
            sql = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > "+comaccid+") order by start_time desc limit "+pageloadcount;
        }else if (callidstatus==0 && prologtypestatus==0 && callqualitystatus==0 && datatypestatus!=0 && statustypestatus==0){
            // datatypestatus is both the switch and the value, so a flag of 2 selects rows with
            // da_ty = 2.
            sql = "select * from complaint_info where start_time <> '' and da_ty = "+datatypestatus+" order by start_time desc limit "+pageloadcount;
        }else if (callidstatus==0 && prologtypestatus==0 && callqualitystatus!=0 && datatypestatus==0 && statustypestatus==0){
            sql = "select * from complaint_info where start_time <> '' and call_quality = '"+callqualityidSql+"' order by start_time desc limit "+pageloadcount;
        }else if (callidstatus!=0 && prologtypestatus!=0 && callqualitystatus==0 && datatypestatus==0 && statustypestatus==0){
            sql = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > "+comaccid+") and problem_type = '"+prologtypeidSql+"' order by start_time desc limit "+pageloadcount;
        }else if (callidstatus!=0 && prologtypestatus==0 && callqualitystatus!=0 && datatypestatus==0 && statustypestatus==0){
            sql = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > "+comaccid+") and call_quality = '"+callqualityidSql+"' order by start_time desc limit "+pageloadcount;
        }else if (callidstatus!=0 && prologtypestatus==0 && callqualitystatus==0 && datatypestatus!=0 && statustypestatus==0){
            sql = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > "+comaccid+") and da_ty = "+datatypestatus+" order by start_time desc limit "+pageloadcount;
        }else if (callidstatus!=0 && prologtypestatus==0 && callqualitystatus==0 && datatypestatus==0 && statustypestatus!=0){
            sql = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > "+comaccid+") and complaint_status = '"+complastatus+"' order by start_time desc limit "+pageloadcount;
        }else if (callidstatus==0 && prologtypestatus!=0 && callqualitystatus!=0 && datatypestatus==0 && statustypestatus==0){
            sql = "select * from complaint_info where start_time <> '' and problem_type = '"+prologtypeidSql+"' and call_quality = '"+callqualityidSql+"' order by start_time desc limit "+pageloadcount;
        }else if (callidstatus==0 && prologtypestatus!=0 && callqualitystatus==0 && datatypestatus!=0 && statustypestatus==0){
            sql = "select * from complaint_info where start_time <> '' and problem_type = '"+prologtypeidSql+"' and da_ty = "+datatypestatus+" order by start_time desc limit "+pageloadcount;
        }else if (callidstatus==0 && prologtypestatus!=0 && callqualitystatus==0 && datatypestatus==0 && statustypestatus!=0){
            sql = "select * from complaint_info where start_time <> '' and problem_type = '"+prologtypeidSql+"' and complaint_status = '"+complastatus+"' order by start_time desc limit "+pageloadcount;
        }else if (callidstatus==0 && prologtypestatus==0 && callqualitystatus!=0 && datatypestatus!=0 && statustypestatus==0){
            sql = "select * from complaint_info where start_time <> '' and call_quality = '"+callqualityidSql+"' and da_ty = "+datatypestatus+" order by start_time desc limit "+pageloadcount;
        }else if (callidstatus==0 && prologtypestatus==0 && callqualitystatus!=0 && datatypestatus==0 && statustypestatus!=0){
            sql = "select * from complaint_info where start_time <> '' and call_quality = '"+callqualityidSql+"' and complaint_status = '"+complastatus+"' order by start_time desc limit "+pageloadcount;
        }else if (callidstatus==0 && prologtypestatus==0 && callqualitystatus==0 && datatypestatus!=0 && statustypestatus!=0){
            sql = "select * from complaint_info where start_time <> '' and da_ty = "+datatypestatus+" and complaint_status = '"+complastatus+"' order by start_time desc limit "+pageloadcount;
        }else if (callidstatus!=0 && prologtypestatus!=0 && callqualitystatus!=0 && datatypestatus==0 && statustypestatus==0){
            sql = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > "+comaccid+") and problem_type = '"+prologtypeidSql+"' and call_quality = '"+callqualityidSql+"' order by start_time desc limit "+pageloadcount;
        }else if (callidstatus!=0 && prologtypestatus!=0 && callqualitystatus==0 && datatypestatus!=0 && statustypestatus==0){
            sql = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > "+comaccid+") and problem_type = '"+prologtypeidSql+"' and da_ty = "+datatypestatus+" order by start_time desc limit "+pageloadcount;
        }else if (callidstatus!=0 && prologtypestatus!=0 && callqualitystatus==0 && datatypestatus==0 && statustypestatus!=0){
            sql = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > "+comaccid+") and problem_type = '"+prologtypeidSql+"' and complaint_status = '"+complastatus+"' order by start_time desc limit "+pageloadcount;
        }else if (callidstatus==0 && prologtypestatus!=0 && callqualitystatus!=0 && datatypestatus!=0 && statustypestatus==0){
            sql = "select * from complaint_info where start_time <> '' and problem_type = '"+prologtypeidSql+"' and call_quality = '"+callqualityidSql+"' and da_ty = "+datatypestatus+" order by start_time desc limit "+pageloadcount;
        }else if (callidstatus==0 && prologtypestatus!=0 && callqualitystatus!=0 && datatypestatus==0 && statustypestatus!=0){
            sql = "select * from complaint_info where start_time <> '' and problem_type = '"+prologtypeidSql+"' and call_quality = '"+callqualityidSql+"' and complaint_status = '"+complastatus+"' order by start_time desc limit "+pageloadcount;
        }else if (callidstatus==0 && prologtypestatus==0 && callqualitystatus!=0 && datatypestatus!=0 && statustypestatus!=0){
            sql = "select * from complaint_info where start_time <> '' and call_quality = '"+callqualityidSql+"' and da_ty = "+datatypestatus+" and complaint_status = '"+complastatus+"' order by start_time desc limit "+pageloadcount;
        }else if (callidstatus!=0 && prologtypestatus!=0 && callqualitystatus!=0 && datatypestatus!=0 && statustypestatus==0){
            sql = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > "+comaccid+") and problem_type = '"+prologtypeidSql+"' and call_quality = '"+callqualityidSql+"' and da_ty = "+datatypestatus+" order by start_time desc limit "+pageloadcount;
        }else if (callidstatus!=0 && prologtypestatus==0 && callqualitystatus!=0 && datatypestatus!=0 && statustypestatus!=0){
            sql = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > "+comaccid+") and call_quality = '"+callqualityidSql+"' and da_ty = "+datatypestatus+" and complaint_status = '"+complastatus+"' order by start_time desc limit "+pageloadcount;
        }else if (callidstatus==0 && prologtypestatus!=0 && callqualitystatus!=0 && datatypestatus!=0 && statustypestatus!=0){
            sql = "select * from complaint_info where start_time <> '' and problem_type = '"+prologtypeidSql+"' and call_quality = '"+callqualityidSql+"' and da_ty = "+datatypestatus+" and complaint_status = '"+complastatus+"' order by start_time desc limit "+pageloadcount;
        }else if (callidstatus!=0 && prologtypestatus!=0 && callqualitystatus!=0 && datatypestatus!=0 && statustypestatus!=0){
            sql = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > "+comaccid+") and problem_type = '"+prologtypeidSql+"' and call_quality = '"+callqualityidSql+"' and da_ty = "+datatypestatus+" and complaint_status = '"+complastatus+"' order by start_time desc limit "+pageloadcount;
        }
        // The branches inline their values. completeComplaintFilter binds the values it adds.
        List<String> args = new ArrayList<>();
        // Example: callidstatus 1, datatypestatus 2 and statustypestatus 1 match no branch. The
        // helper then builds "... and (cast(call_id as long) > ?) and da_ty = ? and
        // complaint_status = ? order by start_time desc limit N", with args comaccid, "2" and
        // complastatus. The original, unescaped filter strings are passed because the helper binds
        // them.
        sql = completeComplaintFilter(sql, " limit " + pageloadcount, args, callidstatus, comaccid, prologtypestatus, prologtypeid,
                callqualitystatus, callqualityid, datatypestatus, statustypestatus, complastatus, pronamestatus, complaintsno);
        // When a branch produced the SQL, the only possible placeholder is the progress one, so
        // args has zero or one entry in that case.
        Cursor cursor = db.rawQuery(sql, args.toArray(new String[0]));
        while (cursor.moveToNext()) {
            ComplaInfoBean complaInfoBean = new ComplaInfoBean();
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            complaInfoBean.setId(id);
            String imei = cursor.getString(cursor.getColumnIndex("imei"));
            complaInfoBean.setImei(imei);
            String msisdn = cursor.getString(cursor.getColumnIndex("msisdn"));
            complaInfoBean.setMsisdn(msisdn);
            String imsi = cursor.getString(cursor.getColumnIndex("imsi"));
            complaInfoBean.setImsi(imsi);
            String callId = cursor.getString(cursor.getColumnIndex("call_id"));
            complaInfoBean.setCallId(callId);
            long subTime = cursor.getLong(cursor.getColumnIndex("sub_time"));
            complaInfoBean.setSubTime(subTime);
            String address = cursor.getString(cursor.getColumnIndex("address"));
            complaInfoBean.setAddress(address);
            long userCallTime = cursor.getLong(cursor.getColumnIndex("user_call_time"));
            complaInfoBean.setUserCallTime(userCallTime);
            String problemType = cursor.getString(cursor.getColumnIndex("problem_type"));
            complaInfoBean.setProblemType(problemType);
            String problemDasc = cursor.getString(cursor.getColumnIndex("problem_dasc"));
            complaInfoBean.setSimpleDesc(problemDasc);
            String problemStatus = cursor.getString(cursor.getColumnIndex("problem_status"));
            complaInfoBean.setProStatus(problemStatus);
            String procesResults = cursor.getString(cursor.getColumnIndex("proces_results"));
            complaInfoBean.setProcesResults(procesResults);
            String startTime = cursor.getString(cursor.getColumnIndex("start_time"));
            complaInfoBean.setStartTime(startTime);
            String comStatus = cursor.getString(cursor.getColumnIndex("com_status"));
            complaInfoBean.setComStatus(comStatus);
            String rxlevNum = cursor.getString(cursor.getColumnIndex("rxlev_size"));
            complaInfoBean.setRxlevNum(rxlevNum);
            String rxqualNum = cursor.getString(cursor.getColumnIndex("rxqual_size"));
            complaInfoBean.setRxqualNum(rxqualNum);
            String rscpNum = cursor.getString(cursor.getColumnIndex("rscp_size"));
            complaInfoBean.setRscpNum(rscpNum);
            String ecioNum = cursor.getString(cursor.getColumnIndex("ecio_size"));
            complaInfoBean.setEcioNum(ecioNum);
            String rsrpNum = cursor.getString(cursor.getColumnIndex("rsrp_size"));
            complaInfoBean.setRsrpNum(rsrpNum);
            String sinrNum = cursor.getString(cursor.getColumnIndex("sinr_size"));
            complaInfoBean.setSinrNum(sinrNum);
            String longitude = cursor.getString(cursor.getColumnIndex("longitude"));
            complaInfoBean.setLongitude(longitude);
            String latitude = cursor.getString(cursor.getColumnIndex("latitude"));
            complaInfoBean.setLatitude(latitude);
            String duration = cursor.getString(cursor.getColumnIndex("duration"));
            complaInfoBean.setDuration(duration);
            String callQuality = cursor.getString(cursor.getColumnIndex("call_quality"));
            complaInfoBean.setCallQuality(callQuality);
            String advice = cursor.getString(cursor.getColumnIndex("advice"));
            complaInfoBean.setAdvice(advice);
            String endTime = cursor.getString(cursor.getColumnIndex("endTime"));
            complaInfoBean.setEndTime(endTime);
            String environment = cursor.getString(cursor.getColumnIndex("environment"));
            complaInfoBean.setEnvironment(environment);
            String dealState = cursor.getString(cursor.getColumnIndex("deal_state"));
            complaInfoBean.setDealState(dealState);
            String cityCode = cursor.getString(cursor.getColumnIndex("city_code"));
            complaInfoBean.setCityCode(cityCode);
            String province = cursor.getString(cursor.getColumnIndex("province"));
            complaInfoBean.setProvince(province);
            String city = cursor.getString(cursor.getColumnIndex("city"));
            complaInfoBean.setCity(city);
            String area = cursor.getString(cursor.getColumnIndex("area"));
            complaInfoBean.setArea(area);
            String callStandard = cursor.getString(cursor.getColumnIndex("call_standard"));
            complaInfoBean.setCallStandard(callStandard);
            String callScore = cursor.getString(cursor.getColumnIndex("call_score"));
            complaInfoBean.setCallScore(callScore);
            String callInOrOut = cursor.getString(cursor.getColumnIndex("call_inOrOut"));
            complaInfoBean.setCallInOrOut(callInOrOut);
            String comOrderNo = cursor.getString(cursor.getColumnIndex("com_order_no"));
            complaInfoBean.setComOrderNo(comOrderNo);
            String comDataType = cursor.getString(cursor.getColumnIndex("da_ty"));
            complaInfoBean.setComDataType(comDataType);
            String inOutBoundNumber = cursor.getString(cursor.getColumnIndex("in_out_bound_number"));
            complaInfoBean.setInOutBoundNumber(inOutBoundNumber);
            String trafficPeak = cursor.getString(cursor.getColumnIndex("traffic_peak"));
            complaInfoBean.setTrafficPeak(trafficPeak);
            String trafficMin = cursor.getString(cursor.getColumnIndex("traffic_min"));
            complaInfoBean.setTrafficMin(trafficMin);
            String trafficAvg = cursor.getString(cursor.getColumnIndex("traffic_avg"));
            complaInfoBean.setTrafficAvg(trafficAvg);
            String trafficSum = cursor.getString(cursor.getColumnIndex("traffic_sum"));
            complaInfoBean.setTrafficSum(trafficSum);
            String trafficCycle = cursor.getString(cursor.getColumnIndex("traffic_cycle"));
            complaInfoBean.setTrafficCycle(trafficCycle);
            String avgrsrp = cursor.getString(cursor.getColumnIndex("avgrsrp"));
            complaInfoBean.setAvgrsrp(avgrsrp);
            String avgsinr = cursor.getString(cursor.getColumnIndex("avgsinr"));
            complaInfoBean.setAvgsinr(avgsinr);
            String avgrscp = cursor.getString(cursor.getColumnIndex("avgrscp"));
            complaInfoBean.setAvgrscp(avgrscp);
            String avgecno = cursor.getString(cursor.getColumnIndex("avgecno"));
            complaInfoBean.setAvgecno(avgecno);
            String avgrxlev = cursor.getString(cursor.getColumnIndex("avgrxlev"));
            complaInfoBean.setAvgrxlev(avgrxlev);
            String complaintStatus = cursor.getString(cursor.getColumnIndex("complaint_status"));
            complaInfoBean.setComplaintStatus(complaintStatus);
            String sceneinfo = cursor.getString(cursor.getColumnIndex("sceneinfo"));
            complaInfoBean.setSceneInfo(sceneinfo);
            String datainfo = cursor.getString(cursor.getColumnIndex("datainfo"));
            complaInfoBean.setDataInfo(datainfo);
            String ltelac = cursor.getString(cursor.getColumnIndex("ltelac"));
            complaInfoBean.setLtelac(ltelac);
            String lteci = cursor.getString(cursor.getColumnIndex("lteci"));
            complaInfoBean.setLteci(lteci);
            String wcdmalac = cursor.getString(cursor.getColumnIndex("wcdmalac"));
            complaInfoBean.setWcdmalac(wcdmalac);
            String wcdmaci = cursor.getString(cursor.getColumnIndex("wcdmaci"));
            complaInfoBean.setWcdmaci(wcdmaci);
            String gsmlac = cursor.getString(cursor.getColumnIndex("gsmlac"));
            complaInfoBean.setGsmlac(gsmlac);
            String gsmci = cursor.getString(cursor.getColumnIndex("gsmci"));
            complaInfoBean.setGsmci(gsmci);
            String neworkmode = cursor.getString(cursor.getColumnIndex("neworkmode"));
            complaInfoBean.setNeworkmode(neworkmode);
            // 备注
            String remark = cursor.getString(cursor.getColumnIndex("remark"));
            complaInfoBean.setRemark(remark);
            complaInfoBeans.add(complaInfoBean);
        }
        cursor.close();
        return complaInfoBeans;
    }

	//针对complaint_info表
    /**
     * 通过投诉id获取该投诉表中的投诉信息
     */
    public List<ComplaInfoBean> queryByCallId(String callId){
        // Returns every complaint row with the call id, with the common fields plus imei, msisdn,
        // imsi, call_inOrOut, com_order_no and complaint_status. A null id returns an empty list
        // before any query runs.
        List<ComplaInfoBean>list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (callId == null) {
            return list;
        }
        Cursor cursor = db.rawQuery("select * from complaint_info where call_id = ?", new String[]{callId});
        while(cursor.moveToNext()){
            ComplaInfoBean complaInfoBean = new ComplaInfoBean();
            complaInfoBean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            complaInfoBean.setImei(cursor.getString(cursor.getColumnIndex("imei")));
            complaInfoBean.setMsisdn(cursor.getString(cursor.getColumnIndex("msisdn")));
            complaInfoBean.setImsi(cursor.getString(cursor.getColumnIndex("imsi")));
            complaInfoBean.setCallId(cursor.getString(cursor.getColumnIndex("call_id")));
            complaInfoBean.setSubTime(cursor.getLong(cursor.getColumnIndex("sub_time")));
            complaInfoBean.setAddress(cursor.getString(cursor.getColumnIndex("address")));
            complaInfoBean.setUserCallTime(cursor.getLong(cursor.getColumnIndex("user_call_time")));
            complaInfoBean.setProblemType(cursor.getString(cursor.getColumnIndex("problem_type")));
            complaInfoBean.setSimpleDesc(cursor.getString(cursor.getColumnIndex("problem_dasc")));
            complaInfoBean.setProStatus(cursor.getString(cursor.getColumnIndex("problem_status")));
            complaInfoBean.setProcesResults(cursor.getString(cursor.getColumnIndex("proces_results")));
            complaInfoBean.setStartTime(cursor.getString(cursor.getColumnIndex("start_time")));
            complaInfoBean.setComStatus(cursor.getString(cursor.getColumnIndex("com_status")));
            complaInfoBean.setRxlevNum(cursor.getString(cursor.getColumnIndex("rxlev_size")));
            complaInfoBean.setRxqualNum(cursor.getString(cursor.getColumnIndex("rxqual_size")));
            complaInfoBean.setRscpNum(cursor.getString(cursor.getColumnIndex("rscp_size")));
            complaInfoBean.setEcioNum(cursor.getString(cursor.getColumnIndex("ecio_size")));
            complaInfoBean.setRsrpNum(cursor.getString(cursor.getColumnIndex("rsrp_size")));
            complaInfoBean.setSinrNum(cursor.getString(cursor.getColumnIndex("sinr_size")));
            complaInfoBean.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
            complaInfoBean.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
            complaInfoBean.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
            complaInfoBean.setCallQuality(cursor.getString(cursor.getColumnIndex("call_quality")));
            complaInfoBean.setAdvice(cursor.getString(cursor.getColumnIndex("advice")));
            complaInfoBean.setEndTime(cursor.getString(cursor.getColumnIndex("endTime")));
            complaInfoBean.setEnvironment(cursor.getString(cursor.getColumnIndex("environment")));
            complaInfoBean.setDealState(cursor.getString(cursor.getColumnIndex("deal_state")));
            complaInfoBean.setCityCode(cursor.getString(cursor.getColumnIndex("city_code")));
            complaInfoBean.setProvince(cursor.getString(cursor.getColumnIndex("province")));
            complaInfoBean.setCity(cursor.getString(cursor.getColumnIndex("city")));
            complaInfoBean.setArea(cursor.getString(cursor.getColumnIndex("area")));
            complaInfoBean.setCallStandard(cursor.getString(cursor.getColumnIndex("call_standard")));
            complaInfoBean.setCallScore(cursor.getString(cursor.getColumnIndex("call_score")));
            complaInfoBean.setCallInOrOut(cursor.getString(cursor.getColumnIndex("call_inOrOut")));
            complaInfoBean.setComOrderNo(cursor.getString(cursor.getColumnIndex("com_order_no")));
            complaInfoBean.setComDataType(cursor.getString(cursor.getColumnIndex("da_ty")));
            complaInfoBean.setInOutBoundNumber(cursor.getString(cursor.getColumnIndex("in_out_bound_number")));
            complaInfoBean.setTrafficPeak(cursor.getString(cursor.getColumnIndex("traffic_peak")));
            complaInfoBean.setTrafficMin(cursor.getString(cursor.getColumnIndex("traffic_min")));
            complaInfoBean.setTrafficAvg(cursor.getString(cursor.getColumnIndex("traffic_avg")));
            complaInfoBean.setTrafficSum(cursor.getString(cursor.getColumnIndex("traffic_sum")));
            complaInfoBean.setTrafficCycle(cursor.getString(cursor.getColumnIndex("traffic_cycle")));
            complaInfoBean.setNeworkmode(cursor.getString(cursor.getColumnIndex("neworkmode")));
            complaInfoBean.setComplaintStatus(cursor.getString(cursor.getColumnIndex("complaint_status")));
            list.add(complaInfoBean);
        }
        cursor.close();
        return list;
    }

    /**
     * 分页获取投诉表中的投诉信息，各标志位非0时启用对应的筛选条件
     * @param lim 获取的最大条数
     * @param aai 按call_id筛选
     * @param protype 按问题类型筛选
     * @param ctyp 按通话质量筛选
     * @param adt 按da_ty筛选，同时作为da_ty的值
     * @param ait 按投诉状态筛选
     * @param aaid call_id的下限
     * @param aprobid 问题类型
     * @param ctypi 通话质量
     * @param adta 投诉状态
     * @return 投诉信息列表
     */
    public List<ComplaInfoBean>queryLimitedComplaints(int lim , int aai , int protype ,int acaid,int ctyp,int adt,int ait, long aaid ,String aprobid ,int aci,String ctypi,int adta ){
        List<ComplaInfoBean>list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // 转义单引号，防止拼接SQL时被注入
        if (aprobid != null) aprobid = aprobid.replace("'", "''");
        if (ctypi != null) ctypi = ctypi.replace("'", "''");
        String limitedComplaintsSQL = null;
        // The ifs are mutually exclusive, so at most one assignment happens. The same six
        // combinations as in the 12-argument queryComplaints stay null and are built by
        // completeComplaintFilter.
        if (!(aai == 0 && protype == 0 && ctyp == 0 && adt == 0 && ait == 0))
        {
            if (aai == 0 && protype == 0 && ctyp == 0 && adt == 0 && ait != 0) {
                limitedComplaintsSQL = "select * from complaint_info where start_time <> '' and complaint_status = '" + adta + "' order by start_time desc limit " + lim;
            }
            if (aai == 0 && protype != 0 && ctyp == 0 && adt == 0 && ait == 0){
                limitedComplaintsSQL = "select * from complaint_info where start_time <> '' and problem_type = '" +  aprobid + "' order by start_time desc limit " + lim;
            }
            if (aai != 0 && protype == 0 && ctyp == 0 && adt == 0 && ait == 0){
                limitedComplaintsSQL = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > " + aaid + ") order by start_time desc limit " + lim;
            }
            if (aai == 0 && protype == 0 && ctyp == 0 && adt != 0 && ait == 0){
                // adt is pasted as a number and acts as both the switch and the da_ty value.
                limitedComplaintsSQL = "select * from complaint_info where start_time <> '' and da_ty = " + (adt) + " order by start_time desc limit " + lim;
            }
            if (aai == 0 && protype == 0 && ctyp != 0 && adt == 0 && ait == 0){
                limitedComplaintsSQL = "select * from complaint_info where start_time <> '' and call_quality = '" + ctypi + "' order by start_time desc limit " + lim;
            }
            if (aai != 0 && protype != 0 && ctyp == 0 && adt == 0 && ait == 0){
                limitedComplaintsSQL = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > " + aaid +") and problem_type = '" + aprobid + "' order by start_time desc limit " + lim;
            }
            if (aai != 0 && protype == 0 && ctyp != 0 && adt == 0 && ait == 0){
                limitedComplaintsSQL = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > " + aaid + ") and call_quality = '" + ctypi + "' order by start_time desc limit " + lim;
            }
            if (aai != 0 && protype == 0 && ctyp == 0 && adt != 0 && ait == 0){
                limitedComplaintsSQL = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > " + aaid + ") and da_ty = " + (adt) + " order by start_time desc limit " + lim;
            }
            if (aai != 0 && protype == 0 && ctyp == 0 && adt == 0 && ait != 0){
                limitedComplaintsSQL = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > " + aaid + ") and complaint_status = '" + adta + "' order by start_time desc limit " + lim;
            }
            if (aai == 0 && protype != 0 && ctyp != 0 && adt == 0 && ait == 0){
                limitedComplaintsSQL = "select * from complaint_info where start_time <> '' and problem_type = '" + aprobid + "' and call_quality = '" + ctypi + "' order by start_time desc limit " + lim;
            }
            if (aai == 0 && protype != 0 && ctyp == 0 && adt != 0 && ait == 0){
                limitedComplaintsSQL = "select * from complaint_info where start_time <> '' and problem_type = '" + aprobid + "' and da_ty = " + (adt) + " order by start_time desc limit " + lim;
            }
            if (aai == 0 && protype != 0 && ctyp == 0 && adt == 0 && ait != 0){
                limitedComplaintsSQL = "select * from complaint_info where start_time <> '' and problem_type = '" + aprobid + "' and complaint_status = '" + adta + "' order by start_time desc limit " + lim;
            }
            if (aai == 0 && protype == 0 && ctyp != 0 && adt != 0 && ait == 0){
                limitedComplaintsSQL = "select * from complaint_info where start_time <> '' and call_quality = '" + ctypi + "' and da_ty = " + (adt) + " order by start_time desc limit " + lim;
            }
            if (aai == 0 && protype == 0 && ctyp != 0 && adt == 0 && ait != 0){
               limitedComplaintsSQL = "select * from complaint_info where start_time <> '' and call_quality = '" + ctypi + "' and complaint_status = '" + adta + "' order by start_time desc limit " + lim;
            }
            if (aai == 0 && protype == 0 && ctyp == 0 && adt != 0 && ait != 0){
                limitedComplaintsSQL = "select * from complaint_info where start_time <> '' and da_ty = " + (adt) + " and complaint_status = '" + adta + "' order by start_time desc limit " + lim;
            }
            if (aai != 0 && protype != 0 && ctyp != 0 && adt == 0 && ait == 0){
                limitedComplaintsSQL = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > " + aaid + ") and problem_type = '" + aprobid + "' and call_quality = '" + ctypi + "' order by start_time desc limit " + lim;
            }
            if (aai != 0 && protype != 0 && ctyp == 0 && adt != 0 && ait == 0){
             limitedComplaintsSQL = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > " + aaid + ") and problem_type = '" + aprobid + "' and da_ty = " + (adt) + " order by start_time desc limit " + lim;
            }
            if (aai != 0 && protype != 0 && ctyp == 0 && adt == 0 && ait != 0){
                limitedComplaintsSQL = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > " + aaid + ") and problem_type = '" + aprobid + "' and complaint_status = '" + adta + "' order by start_time desc limit " + lim;
            }
            if (aai == 0 && protype != 0 && ctyp != 0 && adt != 0 && ait == 0){
                limitedComplaintsSQL = "select * from complaint_info where start_time <> '' and problem_type = '" + aprobid + "' and call_quality = '" + ctypi + "' and da_ty = " + (adt) + " order by start_time desc limit " + lim;
            }
            if (aai == 0 && protype != 0 && ctyp != 0 && adt == 0 && ait != 0){
                limitedComplaintsSQL = "select * from complaint_info where start_time <> '' and problem_type = '" + aprobid + "' and call_quality = '" + ctypi + "' and complaint_status = '" + adta + "' order by start_time desc limit " + lim;
            }
            if (aai == 0 && protype == 0 && ctyp != 0 && adt != 0 && ait != 0){
                limitedComplaintsSQL = "select * from complaint_info where start_time <> '' and call_quality = '" + ctypi + "' and da_ty = " + (adt) + " and complaint_status = '" + adta + "' order by start_time desc limit " + lim;
            }
            if (aai != 0 && protype != 0 && ctyp != 0 && adt != 0 && ait == 0){
                limitedComplaintsSQL = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > " + aaid + ") and problem_type = '" + aprobid + "' and call_quality = '" + ctypi + "' and da_ty = " + (adt) + " order by start_time desc limit " + lim;
            }
            if (aai != 0 && protype == 0 && ctyp != 0 && adt != 0 && ait != 0){
                limitedComplaintsSQL = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > " + aaid +  ") and call_quality = '" + ctypi + "' and da_ty = " + (adt) + " and complaint_status = '" + adta + "' order by start_time desc limit " + lim;
            }
            if (aai == 0 && protype != 0 && ctyp != 0 && adt != 0 && ait != 0){
                limitedComplaintsSQL = "select * from complaint_info where start_time <> '' and problem_type = '" + aprobid + "' and call_quality = '" + ctypi + "' and da_ty = " + (adt) + " and complaint_status = '" + adta + "' order by start_time desc limit " + lim;
            }
            if (aai != 0 && protype != 0 && ctyp != 0 && adt != 0 && ait != 0){
                limitedComplaintsSQL = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > " + aaid + ") and problem_type = '" + aprobid + "' and call_quality = '" + ctypi + "' and da_ty = " + (adt) + " and complaint_status = '" + adta + "' order by start_time desc limit " + lim;
            }
        }
        else
        {
           // With all five flags zero, only the non-empty start_time condition and the limit
           // remain.
           limitedComplaintsSQL = "select * from complaint_info where start_time <> '' order by start_time desc limit " + lim;
        }
        // The branches inline their values. completeComplaintFilter binds the values it adds.
        List<String> args = new ArrayList<>();
        // The inlined filters needed doubled quotes, but the helper binds its values. The doubling
        // is therefore undone first: "it's" was inlined as "it''s" and is passed here as "it's".
        // acaid and aci become the progress flag and value.
        limitedComplaintsSQL = completeComplaintFilter(limitedComplaintsSQL, " limit " + lim, args, aai, aaid, protype,
                aprobid == null ? null : aprobid.replace("''", "'"), ctyp, ctypi == null ? null : ctypi.replace("''", "'"), adt, ait, adta, acaid, aci);
        Cursor cursor = db.rawQuery( limitedComplaintsSQL, args.toArray(new String[0]));
        while(cursor.moveToNext()){
            ComplaInfoBean complaInfoBean = new ComplaInfoBean( );
            complaInfoBean.setSubTime(cursor.getLong(cursor.getColumnIndex("sub_time")));
            complaInfoBean.setProStatus(cursor.getString(cursor.getColumnIndex("problem_status")));
            complaInfoBean.setDealState(cursor.getString(cursor.getColumnIndex("deal_state")));
            list.add(complaInfoBean);
        }
        cursor.close();
        return list;
    }

    /*
        按筛选条件查询投诉表中的全部投诉信息（不分页）
        */
    public List<ComplaInfoBean>queryFilteredComplaints( int aai , int protype ,int acaid,int ctyp,int adt,int ait, long aaid ,String aprobid ,int aci,String ctypi,int adta ){

        // Same filters as queryLimitedComplaints without a limit. It returns _id, call_id and
        // sub_time for every match.
        List<ComplaInfoBean>list = new ArrayList<>();

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // 转义单引号，防止拼接SQL时被注入
        if (aprobid != null) aprobid = aprobid.replace("'", "''");
        if (ctypi != null) ctypi = ctypi.replace("'", "''");

        String filteredComplaintsSQL = null;

        // As in the limited version, at most one if fires, and the six uncovered combinations
        // leave the SQL null.
        if (!(aai == 0 && protype == 0 && ctyp == 0 && adt == 0 && ait == 0))
        {
            if (aai == 0 && protype == 0 && ctyp == 0 && adt == 0 && ait != 0) {
                filteredComplaintsSQL = "select * from complaint_info where start_time <> '' and complaint_status = '" + adta + "' order by start_time desc";
            }

            if (aai == 0 && protype != 0 && ctyp == 0 && adt == 0 && ait == 0) {
                filteredComplaintsSQL = "select * from complaint_info where start_time <> '' and problem_type = '" + aprobid + "' order by start_time desc";
            }

            if (aai != 0 && protype == 0 && ctyp == 0 && adt == 0 && ait == 0) {
                filteredComplaintsSQL = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > " + aaid + ") order by start_time desc";
            }

            if (aai == 0 && protype == 0 && ctyp == 0 && adt != 0 && ait == 0) {
                filteredComplaintsSQL = "select * from complaint_info where start_time <> '' and da_ty = " + (adt) + " order by start_time desc";
            }

            if (aai == 0 && protype == 0 && ctyp != 0 && adt == 0 && ait == 0){
                filteredComplaintsSQL = "select * from complaint_info where start_time <> '' and call_quality = '" + ctypi + "' order by start_time desc";
            }

            if (aai != 0 && protype != 0 && ctyp == 0 && adt == 0 && ait == 0) {
                filteredComplaintsSQL = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > " + aaid + ") and problem_type = '" + aprobid + "' order by start_time desc";
            }

            if (aai != 0 && protype == 0 && ctyp != 0 && adt == 0 && ait == 0) {
                filteredComplaintsSQL = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > " + aaid + ") and call_quality = '" + ctypi + "' order by start_time desc";
            }

            if (aai != 0 && protype == 0 && ctyp == 0 && adt != 0 && ait == 0) {
                filteredComplaintsSQL = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > " + aaid + ") and da_ty = " + (adt) + " order by start_time desc";
            }

            if (aai != 0 && protype == 0 && ctyp == 0 && adt == 0 && ait != 0) {
                filteredComplaintsSQL = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > " + aaid + ") and complaint_status = '" + adta + "' order by start_time desc";
            }

            if (aai == 0 && protype != 0 && ctyp != 0 && adt == 0 && ait == 0){
                filteredComplaintsSQL = "select * from complaint_info where start_time <> '' and problem_type = '" + aprobid + "' and call_quality = '" + ctypi + "' order by start_time desc";
            }

            if (aai == 0 && protype != 0 && ctyp == 0 && adt != 0 && ait == 0){
                filteredComplaintsSQL = "select * from complaint_info where start_time <> '' and problem_type = '" + aprobid + "' and da_ty = " + (adt) + " order by start_time desc";
            }

            if (aai == 0 && protype != 0 && ctyp == 0 && adt == 0 && ait != 0) {
                filteredComplaintsSQL = "select * from complaint_info where start_time <> '' and problem_type = '" + aprobid + "' and complaint_status = '" + adta + "' order by start_time desc";
            }

            if (aai == 0 && protype == 0 && ctyp != 0 && adt != 0 && ait == 0) {
                filteredComplaintsSQL = "select * from complaint_info where start_time <> '' and call_quality = '" + ctypi + "' and da_ty = " + (adt) + " order by start_time desc";
            }

            if (aai == 0 && protype == 0 && ctyp != 0 && adt == 0 && ait != 0) {
                filteredComplaintsSQL = "select * from complaint_info where start_time <> '' and call_quality = '" + ctypi + "' and complaint_status = '" + adta + "' order by start_time desc";
            }

            if (aai == 0 && protype == 0 && ctyp == 0 && adt != 0 && ait != 0) {
                filteredComplaintsSQL = "select * from complaint_info where start_time <> '' and da_ty = " + (adt) + " and complaint_status = '" + adta + "' order by start_time desc";
            }

            if (aai != 0 && protype != 0 && ctyp != 0 && adt == 0 && ait == 0) {
                filteredComplaintsSQL = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > " + aaid + ") and problem_type = '" + aprobid + "' and call_quality = '" + ctypi + "' order by start_time desc";
            }

            if (aai != 0 && protype != 0 && ctyp == 0 && adt != 0 && ait == 0) {
                filteredComplaintsSQL = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > " + aaid + ") and problem_type = '" + aprobid + "' and da_ty = " + (adt) + " order by start_time desc";
            }

            if (aai != 0 && protype != 0 && ctyp == 0 && adt == 0 && ait != 0){
                filteredComplaintsSQL = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > " + aaid + ") and problem_type = '" + aprobid + "' and complaint_status = '" + adta + "' order by start_time desc";
            }

            if (aai == 0 && protype != 0 && ctyp != 0 && adt != 0 && ait == 0) {
                filteredComplaintsSQL = "select * from complaint_info where start_time <> '' and problem_type = '" + aprobid + "' and call_quality = '" + ctypi + "' and da_ty = " + (adt) + " order by start_time desc";
            }

            if (aai == 0 && protype != 0 && ctyp != 0 && adt == 0 && ait != 0){
                filteredComplaintsSQL = "select * from complaint_info where start_time <> '' and problem_type = '" + aprobid + "' and call_quality = '" + ctypi + "' and complaint_status = '" + adta + "' order by start_time desc";
            }

            if (aai == 0 && protype == 0 && ctyp != 0 && adt != 0 && ait != 0) {
                filteredComplaintsSQL  = "select * from complaint_info where start_time <> '' and call_quality = '" + ctypi + "' and da_ty = " + (adt) + " and complaint_status = '" + adta + "' order by start_time desc";
            }

            if (aai != 0 && protype != 0 && ctyp != 0 && adt != 0 && ait == 0) {
                filteredComplaintsSQL  = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > " + aaid + ") and problem_type = '" + aprobid + "' and call_quality = '" + ctypi + "' and da_ty = " + (adt) + " order by start_time desc";
            }

            if (aai != 0 && protype == 0 && ctyp != 0 && adt != 0 && ait != 0) {
                filteredComplaintsSQL = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > " + aaid + ") and call_quality = '" + ctypi + "' and da_ty = " + (adt) + " and complaint_status = '" + adta + "' order by start_time desc";
            }

            if (aai == 0 && protype != 0 && ctyp != 0 && adt != 0 && ait != 0) {
                filteredComplaintsSQL = "select * from complaint_info where start_time <> '' and problem_type = '" + aprobid + "' and call_quality = '" + ctypi + "' and da_ty = " + (adt) + " and complaint_status = '" + adta + "' order by start_time desc";
            }

            if (aai != 0 && protype != 0 && ctyp != 0 && adt != 0 && ait != 0) {
                filteredComplaintsSQL = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > " + aaid + ") and problem_type = '" + aprobid + "' and call_quality = '" + ctypi + "' and da_ty = " + (adt) + " and complaint_status = '" + adta + "' order by start_time desc";
            }
        }
        else{
            filteredComplaintsSQL = "select * from complaint_info where start_time <> '' order by start_time desc";
        }


        List<String> args = new ArrayList<>();
        // An empty limit string is passed, so a query built by the helper ends at "order by
        // start_time desc".
        filteredComplaintsSQL = completeComplaintFilter(filteredComplaintsSQL, "", args, aai, aaid, protype,
                aprobid == null ? null : aprobid.replace("''", "'"), ctyp, ctypi == null ? null : ctypi.replace("''", "'"), adt, ait, adta, acaid, aci);
        Cursor cursor = db.rawQuery(filteredComplaintsSQL , args.toArray(new String[0]));
        while(cursor.moveToNext()){
            ComplaInfoBean complaInfoBean = new ComplaInfoBean( );
            complaInfoBean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            complaInfoBean.setCallId(cursor.getString(cursor.getColumnIndex("call_id")));
            complaInfoBean.setSubTime(cursor.getLong(cursor.getColumnIndex("sub_time")));
            list.add(complaInfoBean);
        }
        cursor.close();
        return list;
    }

	// Queries and updates on complaint records in the complaint_info table.
    public List<ComplaInfoBean> queryCallIdList() {
        // Returns the call_id of every complaint whose complaint_status is 3. Each bean carries
        // that field alone.
        List<ComplaInfoBean> listAll = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select call_id from complaint_info where complaint_status = 3",null);
        while (cursor.moveToNext()){
            ComplaInfoBean bean = new ComplaInfoBean();
            bean.setCallId(cursor.getString(cursor.getColumnIndex("call_id")));
            listAll.add(bean);
        }
        cursor.close();
        return listAll;
    }

    /**
     * Returns the first complaint with the call id, with the common fields plus call_score,
     * call_inOrOut, com_order_no, the averages, scene and data info, cell ids and remark. It
     * returns null when none match.
     */
    public ComplaInfoBean findByCallId(String callId){
        List<ComplaInfoBean> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "select * from complaint_info where call_id = ?";
        Cursor cursor = db.rawQuery(sql,new String[]{String.valueOf(callId)});
        while (cursor.moveToNext()){
            ComplaInfoBean bean = new ComplaInfoBean();
            bean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            bean.setCallId(cursor.getString(cursor.getColumnIndex("call_id")));
            bean.setSubTime(cursor.getLong(cursor.getColumnIndex("sub_time")));
            bean.setAddress(cursor.getString(cursor.getColumnIndex("address")));
            bean.setUserCallTime(cursor.getLong(cursor.getColumnIndex("user_call_time")));
            bean.setProblemType(cursor.getString(cursor.getColumnIndex("problem_type")));
            bean.setSimpleDesc(cursor.getString(cursor.getColumnIndex("problem_dasc")));
            bean.setProStatus(cursor.getString(cursor.getColumnIndex("problem_status")));
            bean.setProcesResults(cursor.getString(cursor.getColumnIndex("proces_results")));
            bean.setStartTime(cursor.getString(cursor.getColumnIndex("start_time")));
            bean.setComStatus(cursor.getString(cursor.getColumnIndex("com_status")));
            bean.setRxlevNum(cursor.getString(cursor.getColumnIndex("rxlev_size")));
            bean.setRxqualNum(cursor.getString(cursor.getColumnIndex("rxqual_size")));
            bean.setRscpNum(cursor.getString(cursor.getColumnIndex("rscp_size")));
            bean.setEcioNum(cursor.getString(cursor.getColumnIndex("ecio_size")));
            bean.setRsrpNum(cursor.getString(cursor.getColumnIndex("rsrp_size")));
            bean.setSinrNum(cursor.getString(cursor.getColumnIndex("sinr_size")));

            bean.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
            bean.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));

            bean.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
            bean.setCallQuality(cursor.getString(cursor.getColumnIndex("call_quality")));
            bean.setAdvice(cursor.getString(cursor.getColumnIndex("advice")));
            bean.setEndTime(cursor.getString(cursor.getColumnIndex("endTime")));
            bean.setEnvironment(cursor.getString(cursor.getColumnIndex("environment")));

            bean.setDealState(cursor.getString(cursor.getColumnIndex("deal_state")));

            bean.setCityCode(cursor.getString(cursor.getColumnIndex("city_code")));
            bean.setProvince(cursor.getString(cursor.getColumnIndex("province")));
            bean.setCity(cursor.getString(cursor.getColumnIndex("city")));
            bean.setArea(cursor.getString(cursor.getColumnIndex("area")));

            bean.setCallStandard(cursor.getString(cursor.getColumnIndex("call_standard")));
            bean.setCallScore(cursor.getString(cursor.getColumnIndex("call_score")));
            bean.setCallInOrOut(cursor.getString(cursor.getColumnIndex("call_inOrOut")));
            bean.setComOrderNo(cursor.getString(cursor.getColumnIndex("com_order_no")));
            bean.setComDataType(cursor.getString(cursor.getColumnIndex("da_ty")));

            bean.setInOutBoundNumber(cursor.getString(cursor.getColumnIndex("in_out_bound_number")));
            bean.setTrafficPeak(cursor.getString(cursor.getColumnIndex("traffic_peak")));
            bean.setTrafficMin(cursor.getString(cursor.getColumnIndex("traffic_min")));
            bean.setTrafficAvg(cursor.getString(cursor.getColumnIndex("traffic_avg")));
            bean.setTrafficSum(cursor.getString(cursor.getColumnIndex("traffic_sum")));
            bean.setTrafficCycle(cursor.getString(cursor.getColumnIndex("traffic_cycle")));

            bean.setAvgrsrp(cursor.getString(cursor.getColumnIndex("avgrsrp")));
            bean.setAvgsinr(cursor.getString(cursor.getColumnIndex("avgsinr")));
            bean.setAvgrscp(cursor.getString(cursor.getColumnIndex("avgrscp")));
            bean.setAvgecno(cursor.getString(cursor.getColumnIndex("avgecno")));
            bean.setAvgrxlev(cursor.getString(cursor.getColumnIndex("avgrxlev")));

            bean.setSceneInfo(cursor.getString(cursor.getColumnIndex("sceneinfo")));
            bean.setDataInfo(cursor.getString(cursor.getColumnIndex("datainfo")));

            bean.setLtelac(cursor.getString(cursor.getColumnIndex("ltelac")));
            bean.setLteci(cursor.getString(cursor.getColumnIndex("lteci")));

            bean.setWcdmalac(cursor.getString(cursor.getColumnIndex("wcdmalac")));
            bean.setWcdmaci(cursor.getString(cursor.getColumnIndex("wcdmaci")));

            bean.setGsmlac(cursor.getString(cursor.getColumnIndex("gsmlac")));
            bean.setGsmci(cursor.getString(cursor.getColumnIndex("gsmci")));

            bean.setNeworkmode(cursor.getString(cursor.getColumnIndex("neworkmode")));

            bean.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
            list.add(bean);
        }
        cursor.close();
        return list.size()>0 ? list.get(0) : null;
    }

    /**
     * A status-only lookup: it fills call_id, sub_time, problem_status, deal_state and
     * complaint_status from the first matching row, or returns null.
     */
    public ComplaInfoBean findStatusByCallId(String callId){
        List<ComplaInfoBean> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "select * from complaint_info where call_id = ?";
        Cursor cursor = db.rawQuery(sql,new String[]{String.valueOf(callId)});
        while (cursor.moveToNext()){
            ComplaInfoBean bean = new ComplaInfoBean();
            bean.setCallId(cursor.getString(cursor.getColumnIndex("call_id")));
            bean.setSubTime(cursor.getLong(cursor.getColumnIndex("sub_time")));
            bean.setProStatus(cursor.getString(cursor.getColumnIndex("problem_status")));
            bean.setDealState(cursor.getString(cursor.getColumnIndex("deal_state")));
            bean.setComplaintStatus(cursor.getString(cursor.getColumnIndex("complaint_status")));
            list.add(bean);
        }
        cursor.close();
        return list.size()>0 ? list.get(0) : null;
    }

    public void updateStatusRaw(ComplaInfoBean bean) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "update complaint_info set "
                +"deal_state = ?, "
                +"problem_status = ?, "
                +"complaint_status = ? "
                +"where call_id = ?";
        // All three states are bound through String.valueOf, so nulls are stored as the text
        // "null". The call id is bound as given, and a null id matches nothing.
        db.execSQL(sql,new Object[]{String.valueOf(bean.getDealState()),String.valueOf(bean.getProStatus()),
                String.valueOf(bean.getComplaintStatus()),bean.getCallId()});
    }

    /**
     * ContentValues keeps null states as SQL NULL, unlike updateStatusRaw. update() throws when
     * the call id is null.
     */
    public void updateStatus(ComplaInfoBean bean) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("problem_status",bean.getProStatus());
        cv.put("deal_state",bean.getDealState());
        cv.put("complaint_status",bean.getComplaintStatus());
        db.update("complaint_info",cv,"call_id = ?",new String[]{bean.getCallId()});
    }

    /**
     * Lists problem_status 2 complaints with one advice label. complainStatus 1 or 2 picks the
     * label, and anything else compares advice with 'null'. code 0 to 3 picks the order.
     */
    public List<ComplaInfoBean> queryComplaintsByAdvice(int code, int complainStatus) {
        List<ComplaInfoBean> listAll = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String advice = null;
        switch (complainStatus){
            case 1:
                advice = "无";
                break;
            case 2:
                advice = "建议投诉";
                break;
            default:
                break;
        }
        String sql = null;
        if (code == 0){
            sql = "select * from complaint_info where problem_status = 2 and advice = '"+advice+"'  order by start_time desc";
        }else if (code == 1){
            sql = "select * from complaint_info where problem_status = 2 and advice = '"+advice+"'  order by start_time asc";
        }else if (code == 2){
            sql = "select * from complaint_info where problem_status = 2 and advice = '"+advice+"'  order by cast(duration as int) desc";
        }else if (code == 3){
            sql = "select * from complaint_info where problem_status = 2 and advice = '"+advice+"'  order by cast(duration as int) asc";
        }
        Cursor cursor = db.rawQuery(sql,null);
        while (cursor.moveToNext()){
            ComplaInfoBean bean = new ComplaInfoBean();
            bean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            bean.setCallId(cursor.getString(cursor.getColumnIndex("call_id")));
            bean.setSubTime(cursor.getLong(cursor.getColumnIndex("sub_time")));
            bean.setAddress(cursor.getString(cursor.getColumnIndex("address")));
            bean.setUserCallTime(cursor.getLong(cursor.getColumnIndex("user_call_time")));
            bean.setProblemType(cursor.getString(cursor.getColumnIndex("problem_type")));
            bean.setSimpleDesc(cursor.getString(cursor.getColumnIndex("problem_dasc")));
            bean.setProStatus(cursor.getString(cursor.getColumnIndex("problem_status")));
            bean.setProcesResults(cursor.getString(cursor.getColumnIndex("proces_results")));
            bean.setStartTime(cursor.getString(cursor.getColumnIndex("start_time")));
            bean.setComStatus(cursor.getString(cursor.getColumnIndex("com_status")));
            bean.setRxlevNum(cursor.getString(cursor.getColumnIndex("rxlev_size")));
            bean.setRxqualNum(cursor.getString(cursor.getColumnIndex("rxqual_size")));
            bean.setRscpNum(cursor.getString(cursor.getColumnIndex("rscp_size")));
            bean.setEcioNum(cursor.getString(cursor.getColumnIndex("ecio_size")));
            bean.setRsrpNum(cursor.getString(cursor.getColumnIndex("rsrp_size")));
            bean.setSinrNum(cursor.getString(cursor.getColumnIndex("sinr_size")));
            bean.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
            bean.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
            bean.setNeworkmode(cursor.getString(cursor.getColumnIndex("neworkmode")));

            bean.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
            bean.setCallQuality(cursor.getString(cursor.getColumnIndex("call_quality")));
            bean.setAdvice(cursor.getString(cursor.getColumnIndex("advice")));
            bean.setEndTime(cursor.getString(cursor.getColumnIndex("endTime")));
            bean.setEnvironment(cursor.getString(cursor.getColumnIndex("environment")));

            bean.setDealState(cursor.getString(cursor.getColumnIndex("deal_state")));

            bean.setCityCode(cursor.getString(cursor.getColumnIndex("city_code")));
            bean.setProvince(cursor.getString(cursor.getColumnIndex("province")));
            bean.setCity(cursor.getString(cursor.getColumnIndex("city")));
            bean.setArea(cursor.getString(cursor.getColumnIndex("area")));

            bean.setCallStandard(cursor.getString(cursor.getColumnIndex("call_standard")));
            bean.setComDataType(cursor.getString(cursor.getColumnIndex("da_ty")));

            bean.setInOutBoundNumber(cursor.getString(cursor.getColumnIndex("in_out_bound_number")));
            bean.setTrafficPeak(cursor.getString(cursor.getColumnIndex("traffic_peak")));
            bean.setTrafficMin(cursor.getString(cursor.getColumnIndex("traffic_min")));
            bean.setTrafficAvg(cursor.getString(cursor.getColumnIndex("traffic_avg")));
            bean.setTrafficSum(cursor.getString(cursor.getColumnIndex("traffic_sum")));
            bean.setTrafficCycle(cursor.getString(cursor.getColumnIndex("traffic_cycle")));

            listAll.add(bean);
        }
        cursor.close();
        return listAll;
    }

    /**
     * Lists complaints with problem_status 0, 1, 3 or 4. code picks the order: 0 and 1 sort by
     * start_time, 2 and 3 by numeric duration, and 4 by sub_time newest first. Other codes leave
     * sql null.
     */
    public ArrayList<ComplaInfoBean> queryActiveComplaints(int code) {
        ArrayList<ComplaInfoBean> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = null;
        if (code == 0){
            // The ORs need no parentheses here because no other condition is combined with them.
            sql = "select * from complaint_info where problem_status = 1 " +
                    "or problem_status = 0 or " +
                    "problem_status = 3 or problem_status = 4 order by start_time desc ";
        }else if (code ==1){
            sql = "select * from complaint_info where problem_status = 1 " +
                    "or problem_status = 0 or " +
                    "problem_status = 3 or problem_status = 4 order by start_time asc ";
        }else if (code ==2){
            sql = "select * from complaint_info where problem_status = 1 " +
                    "or problem_status = 0 or " +
                    "problem_status = 3 or problem_status = 4 order by cast(duration as int) desc ";
        }else if (code ==3){
            sql = "select * from complaint_info where problem_status = 1 " +
                    "or problem_status = 0 or " +
                    "problem_status = 3 or problem_status = 4 order by cast(duration as int) asc ";
        }else if (code ==4){
            sql = "select * from complaint_info where problem_status = 1 " +
                    "or problem_status = 0 or " +
                    "problem_status = 3 or problem_status = 4 order by sub_time desc ";
        }
        Cursor c = db.rawQuery(sql,null);
        while (c.moveToNext()){
            ComplaInfoBean bean = new ComplaInfoBean();
            bean.setId(c.getInt(c.getColumnIndex("_id")));
            bean.setCallId(c.getString(c.getColumnIndex("call_id")));
            bean.setSubTime(c.getLong(c.getColumnIndex("sub_time")));
            bean.setUserCallTime(c.getLong(c.getColumnIndex("user_call_time")));
            bean.setAddress(c.getString(c.getColumnIndex("address")));
            bean.setProblemType(c.getString(c.getColumnIndex("problem_type")));
            bean.setSimpleDesc(c.getString(c.getColumnIndex("problem_dasc")));
            bean.setProStatus(c.getString(c.getColumnIndex("problem_status")));
            bean.setProcesResults(c.getString(c.getColumnIndex("proces_results")));
            bean.setStartTime(c.getString(c.getColumnIndex("start_time")));
            bean.setComStatus(c.getString(c.getColumnIndex("com_status")));
            bean.setRxlevNum(c.getString(c.getColumnIndex("rxlev_size")));
            bean.setRxqualNum(c.getString(c.getColumnIndex("rxqual_size")));
            bean.setRscpNum(c.getString(c.getColumnIndex("rscp_size")));
            bean.setEcioNum(c.getString(c.getColumnIndex("ecio_size")));
            bean.setRsrpNum(c.getString(c.getColumnIndex("rsrp_size")));
            bean.setSinrNum(c.getString(c.getColumnIndex("sinr_size")));
            bean.setLongitude(c.getString(c.getColumnIndex("longitude")));
            bean.setLatitude(c.getString(c.getColumnIndex("latitude")));
            bean.setNeworkmode(c.getString(c.getColumnIndex("neworkmode")));

            bean.setDuration(c.getString(c.getColumnIndex("duration")));
            bean.setCallQuality(c.getString(c.getColumnIndex("call_quality")));
            bean.setAdvice(c.getString(c.getColumnIndex("advice")));
            bean.setEndTime(c.getString(c.getColumnIndex("endTime")));
            bean.setEnvironment(c.getString(c.getColumnIndex("environment")));

            bean.setDealState(c.getString(c.getColumnIndex("deal_state")));

            bean.setCityCode(c.getString(c.getColumnIndex("city_code")));
            bean.setProvince(c.getString(c.getColumnIndex("province")));
            bean.setCity(c.getString(c.getColumnIndex("city")));
            bean.setArea(c.getString(c.getColumnIndex("area")));

            bean.setCallStandard(c.getString(c.getColumnIndex("call_standard")));
            bean.setComDataType(c.getString(c.getColumnIndex("da_ty")));
            bean.setInOutBoundNumber(c.getString(c.getColumnIndex("in_out_bound_number")));
            bean.setTrafficPeak(c.getString(c.getColumnIndex("traffic_peak")));
            bean.setTrafficMin(c.getString(c.getColumnIndex("traffic_min")));
            bean.setTrafficAvg(c.getString(c.getColumnIndex("traffic_avg")));
            bean.setTrafficSum(c.getString(c.getColumnIndex("traffic_sum")));
            bean.setTrafficCycle(c.getString(c.getColumnIndex("traffic_cycle")));

            list.add(bean);
        }
        c.close();
        return list;
    }

	/**
	 * Reads rows of complaint_info into lists of ComplaInfoBean. Every query method uses the same sort
	 * code: 0 is start_time descending, 1 start_time ascending, 2 duration longest first, 3 duration
	 * shortest first, 4 sub_time descending.
	 */
    // 按问题状态和呼叫质量查询
    public ArrayList<ComplaInfoBean> queryByStatusAndQuality(int status, int quality, int statusValue){
        ArrayList<ComplaInfoBean> arrayList = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor;
        String sql = null;

        // 选择对应的拨打质量字符串
        String quailtyStr = null;
        // An unlisted quality code leaves the label null, and the query then compares call_quality
        // with 'null'.
        switch (quality){
            case 1:
                quailtyStr = "很差";
                break;
            case 2:
                quailtyStr = "一般";
                break;
            case 3:
                quailtyStr = "好";
                break;
            case 4:
                quailtyStr = "非常好";
                break;
            default:
                break;
        }

        // statusValue 2 selects rows with problem_status 1 or 4, not rows with 2. Any other value
        // is matched as a quoted literal; for example, 3 gives problem_status = '3'.
        if (statusValue == 2){
            if (status == 0){
                sql = "select * from complaint_info where (problem_status = 1 or problem_status = 4) and call_quality = '"+quailtyStr + "'  order by start_time desc ";
            }else if (status == 1){
                sql = "select * from complaint_info where (problem_status = 1 or problem_status = 4) and call_quality = '"+quailtyStr + "'  order by start_time asc ";
            }else if (status == 2){
                sql = "select * from complaint_info where (problem_status = 1 or problem_status = 4) and call_quality = '"+quailtyStr + "'  order by cast(duration as int) desc ";
            } else if (status == 3){
                sql = "select * from complaint_info where (problem_status = 1 or problem_status = 4) and call_quality = '"+quailtyStr + "'  order by cast(duration as int) asc";
            }else if (status == 4){
                sql = "select * from complaint_info where (problem_status = 1 or problem_status = 4) and call_quality = '"+quailtyStr + "'  order by sub_time desc ";
            }
        }else {
            if (status == 0){
                sql = "select * from complaint_info where problem_status = '"+statusValue+"' and call_quality = '"+quailtyStr + "' order by start_time desc ";
            }else if (status == 1){
                sql = "select * from complaint_info where problem_status = '"+statusValue+"' and call_quality = '"+quailtyStr + "' order by start_time asc ";
            }else if (status == 2){
                sql = "select * from complaint_info where problem_status = '"+statusValue+"' and call_quality = '"+quailtyStr + "' order by cast(duration as int) desc ";
            } else if (status == 3){
                sql = "select * from complaint_info where problem_status = '"+statusValue+"' and call_quality = '"+quailtyStr + "' order by cast(duration as int) asc";
            }else if (status == 4){
                sql = "select * from complaint_info where problem_status = '"+statusValue+ "' and call_quality = '"+quailtyStr + "' order by sub_time desc";
            }
        }

        cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()){
            ComplaInfoBean complaInfoBean = new ComplaInfoBean();
            complaInfoBean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            complaInfoBean.setCallId(cursor.getString(cursor.getColumnIndex("call_id")));
            complaInfoBean.setSubTime(cursor.getLong(cursor.getColumnIndex("sub_time")));
            complaInfoBean.setUserCallTime(cursor.getLong(cursor.getColumnIndex("user_call_time")));
            complaInfoBean.setAddress(cursor.getString(cursor.getColumnIndex("address")));
            complaInfoBean.setProblemType(cursor.getString(cursor.getColumnIndex("problem_type")));
            complaInfoBean.setSimpleDesc(cursor.getString(cursor.getColumnIndex("problem_dasc")));
            complaInfoBean.setProStatus(cursor.getString(cursor.getColumnIndex("problem_status")));
            complaInfoBean.setProcesResults(cursor.getString(cursor.getColumnIndex("proces_results")));
            complaInfoBean.setStartTime(cursor.getString(cursor.getColumnIndex("start_time")));
            complaInfoBean.setComStatus(cursor.getString(cursor.getColumnIndex("com_status")));
            complaInfoBean.setRxlevNum(cursor.getString(cursor.getColumnIndex("rxlev_size")));
            complaInfoBean.setRxqualNum(cursor.getString(cursor.getColumnIndex("rxqual_size")));
            complaInfoBean.setRscpNum(cursor.getString(cursor.getColumnIndex("rscp_size")));
            complaInfoBean.setEcioNum(cursor.getString(cursor.getColumnIndex("ecio_size")));
            complaInfoBean.setRsrpNum(cursor.getString(cursor.getColumnIndex("rsrp_size")));
            complaInfoBean.setSinrNum(cursor.getString(cursor.getColumnIndex("sinr_size")));
            complaInfoBean.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
            complaInfoBean.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
            complaInfoBean.setNeworkmode(cursor.getString(cursor.getColumnIndex("neworkmode")));
            complaInfoBean.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
            complaInfoBean.setCallQuality(cursor.getString(cursor.getColumnIndex("call_quality")));
            complaInfoBean.setAdvice(cursor.getString(cursor.getColumnIndex("advice")));
            complaInfoBean.setEndTime(cursor.getString(cursor.getColumnIndex("endTime")));

            complaInfoBean.setEnvironment(cursor.getString(cursor.getColumnIndex("environment")));
            complaInfoBean.setDealState(cursor.getString(cursor.getColumnIndex("deal_state")));
            complaInfoBean.setCityCode(cursor.getString(cursor.getColumnIndex("city_code")));
            complaInfoBean.setProvince(cursor.getString(cursor.getColumnIndex("province")));
            complaInfoBean.setCity(cursor.getString(cursor.getColumnIndex("city")));
            complaInfoBean.setArea(cursor.getString(cursor.getColumnIndex("area")));
            complaInfoBean.setCallStandard(cursor.getString(cursor.getColumnIndex("call_standard")));
            complaInfoBean.setComDataType(cursor.getString(cursor.getColumnIndex("da_ty")));
            complaInfoBean.setInOutBoundNumber(cursor.getString(cursor.getColumnIndex("in_out_bound_number")));

            complaInfoBean.setTrafficPeak(cursor.getString(cursor.getColumnIndex("traffic_peak")));
            complaInfoBean.setTrafficMin(cursor.getString(cursor.getColumnIndex("traffic_min")));
            complaInfoBean.setTrafficAvg(cursor.getString(cursor.getColumnIndex("traffic_avg")));
            complaInfoBean.setTrafficSum(cursor.getString(cursor.getColumnIndex("traffic_sum")));
            complaInfoBean.setTrafficCycle(cursor.getString(cursor.getColumnIndex("traffic_cycle")));

            arrayList.add(complaInfoBean);
        }
        cursor.close();

        return arrayList;
    }

    // 按呼叫质量查询
    public ArrayList<ComplaInfoBean> queryAllByQuality(int status, int quality){
        // Same quality mapping and sort codes 0 to 4, restricted to problem_status 0, 1, 3 or 4.
        // Parentheses keep the quality condition applied to all four statuses.
        ArrayList<ComplaInfoBean> arrayList = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor;
        String sql = null;

        // 选择对应的拨打质量字符串
        String quailtyStr = null;
        switch (quality){
            case 1:
                quailtyStr = "很差";
                break;
            case 2:
                quailtyStr = "一般";
                break;
            case 3:
                quailtyStr = "好";
                break;
            case 4:
                quailtyStr = "非常好";
                break;
            default:
                break;
        }

        if (status == 0){
            sql = "select * from complaint_info where (problem_status = 1 or problem_status = 0 or problem_status = 3 or problem_status = 4)  and call_quality = '"+quailtyStr+"' order by start_time desc ";
        }else if (status == 1){
            sql = "select * from complaint_info where (problem_status = 1 or problem_status = 0 or problem_status = 3 or problem_status = 4)  and call_quality = '"+quailtyStr+"' order by start_time asc ";
        }else if (status == 2){
            sql = "select * from complaint_info where (problem_status = 1 or problem_status = 0 or problem_status = 3 or problem_status = 4)  and call_quality = '"+quailtyStr+"' order by cast(duration as int) desc ";
        } else if (status == 3){
            sql = "select * from complaint_info where (problem_status = 1 or problem_status = 0 or problem_status = 3 or problem_status = 4)  and call_quality = '"+quailtyStr+"' order by cast(duration as int) asc ";
        }else if (status == 4){
            sql = "select * from complaint_info where (problem_status = 1 or problem_status = 0 or problem_status = 3 or problem_status = 4)  and call_quality = '"+quailtyStr+"' order by sub_time desc ";
        }
        cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()){
            ComplaInfoBean complaInfoBean = new ComplaInfoBean();
            complaInfoBean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            complaInfoBean.setCallId(cursor.getString(cursor.getColumnIndex("call_id")));
            complaInfoBean.setSubTime(cursor.getLong(cursor.getColumnIndex("sub_time")));
            complaInfoBean.setUserCallTime(cursor.getLong(cursor.getColumnIndex("user_call_time")));
            complaInfoBean.setAddress(cursor.getString(cursor.getColumnIndex("address")));
            complaInfoBean.setProblemType(cursor.getString(cursor.getColumnIndex("problem_type")));
            complaInfoBean.setSimpleDesc(cursor.getString(cursor.getColumnIndex("problem_dasc")));
            complaInfoBean.setProStatus(cursor.getString(cursor.getColumnIndex("problem_status")));
            complaInfoBean.setProcesResults(cursor.getString(cursor.getColumnIndex("proces_results")));
            complaInfoBean.setStartTime(cursor.getString(cursor.getColumnIndex("start_time")));
            complaInfoBean.setComStatus(cursor.getString(cursor.getColumnIndex("com_status")));
            complaInfoBean.setRxlevNum(cursor.getString(cursor.getColumnIndex("rxlev_size")));
            complaInfoBean.setRxqualNum(cursor.getString(cursor.getColumnIndex("rxqual_size")));
            complaInfoBean.setRscpNum(cursor.getString(cursor.getColumnIndex("rscp_size")));
            complaInfoBean.setEcioNum(cursor.getString(cursor.getColumnIndex("ecio_size")));
            complaInfoBean.setRsrpNum(cursor.getString(cursor.getColumnIndex("rsrp_size")));
            complaInfoBean.setSinrNum(cursor.getString(cursor.getColumnIndex("sinr_size")));
            complaInfoBean.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
            complaInfoBean.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
            complaInfoBean.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
            complaInfoBean.setCallQuality(cursor.getString(cursor.getColumnIndex("call_quality")));
            complaInfoBean.setAdvice(cursor.getString(cursor.getColumnIndex("advice")));
            complaInfoBean.setEndTime(cursor.getString(cursor.getColumnIndex("endTime")));

            complaInfoBean.setEnvironment(cursor.getString(cursor.getColumnIndex("environment")));
            complaInfoBean.setNeworkmode(cursor.getString(cursor.getColumnIndex("neworkmode")));
            complaInfoBean.setDealState(cursor.getString(cursor.getColumnIndex("deal_state")));
            complaInfoBean.setCityCode(cursor.getString(cursor.getColumnIndex("city_code")));
            complaInfoBean.setProvince(cursor.getString(cursor.getColumnIndex("province")));
            complaInfoBean.setCity(cursor.getString(cursor.getColumnIndex("city")));
            complaInfoBean.setArea(cursor.getString(cursor.getColumnIndex("area")));
            complaInfoBean.setCallStandard(cursor.getString(cursor.getColumnIndex("call_standard")));
            complaInfoBean.setComDataType(cursor.getString(cursor.getColumnIndex("da_ty")));
            complaInfoBean.setInOutBoundNumber(cursor.getString(cursor.getColumnIndex("in_out_bound_number")));

            complaInfoBean.setTrafficPeak(cursor.getString(cursor.getColumnIndex("traffic_peak")));
            complaInfoBean.setTrafficMin(cursor.getString(cursor.getColumnIndex("traffic_min")));
            complaInfoBean.setTrafficAvg(cursor.getString(cursor.getColumnIndex("traffic_avg")));
            complaInfoBean.setTrafficSum(cursor.getString(cursor.getColumnIndex("traffic_sum")));
            complaInfoBean.setTrafficCycle(cursor.getString(cursor.getColumnIndex("traffic_cycle")));

            arrayList.add(complaInfoBean);
        }
        cursor.close();

        return arrayList;
    }

    // 根据问题状态进行排序和查询
    public ArrayList<ComplaInfoBean> queryByStatus(int status, int statusValue){
        ArrayList<ComplaInfoBean> arrayList = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor;
        String sql = null;

        // Here too statusValue 2 stands for statuses 1 or 4, while other values are compared as
        // quoted text. Sort codes outside 0 to 4 leave sql null.
        if (statusValue == 2){
            if (status == 0){
                sql = "select * from complaint_info where problem_status = 1 or problem_status = 4 order by start_time desc";
            }else if (status == 1){
                sql = "select * from complaint_info where problem_status = 1 or problem_status = 4 order by start_time asc ";
            }else if (status == 2){
                sql = "select * from complaint_info where problem_status = 1 or problem_status = 4 order by cast(duration as int) desc ";
            } else if (status == 3){
                sql = "select * from complaint_info where problem_status = 1 or problem_status = 4 order by cast(duration as int) asc ";
            }else if (status == 4){
                sql = "select * from complaint_info where problem_status = 1 or problem_status = 4 order by sub_time desc ";
            }
        }else {
            if (status == 0){
                sql = "select * from complaint_info where problem_status = '"+statusValue+"' order by start_time desc";
            }else if (status == 1){
                sql = "select * from complaint_info where problem_status = '"+statusValue+"' order by start_time asc ";
            }else if (status == 2){
                sql = "select * from complaint_info where problem_status = '"+statusValue+"' order by cast(duration as int) desc";
            } else if (status == 3){
                sql = "select * from complaint_info where problem_status = '"+statusValue+"' order by cast(duration as int) asc ";
            }else if (status == 4){
                sql = "select * from complaint_info where problem_status = '"+statusValue+ "' order by sub_time desc";
            }
        }

        cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()){
            ComplaInfoBean complaInfoBean = new ComplaInfoBean();
            complaInfoBean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            complaInfoBean.setCallId(cursor.getString(cursor.getColumnIndex("call_id")));
            complaInfoBean.setSubTime(cursor.getLong(cursor.getColumnIndex("sub_time")));
            complaInfoBean.setUserCallTime(cursor.getLong(cursor.getColumnIndex("user_call_time")));
            complaInfoBean.setAddress(cursor.getString(cursor.getColumnIndex("address")));
            complaInfoBean.setProblemType(cursor.getString(cursor.getColumnIndex("problem_type")));
            complaInfoBean.setSimpleDesc(cursor.getString(cursor.getColumnIndex("problem_dasc")));
            complaInfoBean.setProStatus(cursor.getString(cursor.getColumnIndex("problem_status")));
            complaInfoBean.setProcesResults(cursor.getString(cursor.getColumnIndex("proces_results")));
            complaInfoBean.setStartTime(cursor.getString(cursor.getColumnIndex("start_time")));
            complaInfoBean.setComStatus(cursor.getString(cursor.getColumnIndex("com_status")));
            complaInfoBean.setRxlevNum(cursor.getString(cursor.getColumnIndex("rxlev_size")));
            complaInfoBean.setRxqualNum(cursor.getString(cursor.getColumnIndex("rxqual_size")));
            complaInfoBean.setRscpNum(cursor.getString(cursor.getColumnIndex("rscp_size")));
            complaInfoBean.setEcioNum(cursor.getString(cursor.getColumnIndex("ecio_size")));
            complaInfoBean.setRsrpNum(cursor.getString(cursor.getColumnIndex("rsrp_size")));
            complaInfoBean.setSinrNum(cursor.getString(cursor.getColumnIndex("sinr_size")));
            complaInfoBean.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
            complaInfoBean.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
            complaInfoBean.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
            complaInfoBean.setCallQuality(cursor.getString(cursor.getColumnIndex("call_quality")));
            complaInfoBean.setAdvice(cursor.getString(cursor.getColumnIndex("advice")));
            complaInfoBean.setEndTime(cursor.getString(cursor.getColumnIndex("endTime")));
            complaInfoBean.setEnvironment(cursor.getString(cursor.getColumnIndex("environment")));
            complaInfoBean.setDealState(cursor.getString(cursor.getColumnIndex("deal_state")));
            complaInfoBean.setCityCode(cursor.getString(cursor.getColumnIndex("city_code")));
            complaInfoBean.setProvince(cursor.getString(cursor.getColumnIndex("province")));
            complaInfoBean.setCity(cursor.getString(cursor.getColumnIndex("city")));
            complaInfoBean.setArea(cursor.getString(cursor.getColumnIndex("area")));
            complaInfoBean.setCallStandard(cursor.getString(cursor.getColumnIndex("call_standard")));
            complaInfoBean.setComDataType(cursor.getString(cursor.getColumnIndex("da_ty")));
            complaInfoBean.setInOutBoundNumber(cursor.getString(cursor.getColumnIndex("in_out_bound_number")));
            complaInfoBean.setNeworkmode(cursor.getString(cursor.getColumnIndex("neworkmode")));

            complaInfoBean.setTrafficPeak(cursor.getString(cursor.getColumnIndex("traffic_peak")));
            complaInfoBean.setTrafficMin(cursor.getString(cursor.getColumnIndex("traffic_min")));
            complaInfoBean.setTrafficAvg(cursor.getString(cursor.getColumnIndex("traffic_avg")));
            complaInfoBean.setTrafficSum(cursor.getString(cursor.getColumnIndex("traffic_sum")));
            complaInfoBean.setTrafficCycle(cursor.getString(cursor.getColumnIndex("traffic_cycle")));

            arrayList.add(complaInfoBean);
        }
        cursor.close();

        return arrayList;
    }

    /**
     * 分页查询
     * @param limit 分页参数
     * @param status 排序参数
     * @return 结果集合
     */
    public ArrayList<ComplaInfoBean> queryWithLimit(String limit, int status){
        // The limit string is appended verbatim. "20" returns the first 20 rows, and "20,10" skips
        // 20 and returns the next 10, since SQLite reads "a,b" as offset then count.
        ArrayList<ComplaInfoBean> arrayList = new ArrayList<ComplaInfoBean>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = null;
        String sql = null;
        if (status == 0){
            sql = "select * from complaint_info where problem_status = 1 or problem_status = 0 or problem_status = 3 or problem_status = 4 order by start_time desc limit "+ limit;
        }else if (status == 1){
            sql = "select * from complaint_info where problem_status = 1 or problem_status = 0 or problem_status = 3 or problem_status = 4 order by start_time asc limit "+limit;
        }else if (status == 2){
            sql = "select * from complaint_info where problem_status = 1 or problem_status = 0 or problem_status = 3 or problem_status = 4 order by cast(duration as int) desc limit "+limit;
        } else if (status == 3){
            sql = "select * from complaint_info where problem_status = 1 or problem_status = 0 or problem_status = 3 or problem_status = 4 order by cast(duration as int) asc limit "+limit;
        }else if (status == 4){
            sql = "select * from complaint_info where problem_status = 1 or problem_status = 0 or problem_status = 3 or problem_status = 4 order by sub_time desc limit "+limit;
        }
        cursor = db.rawQuery(sql,null);
        while (cursor.moveToNext()){
            ComplaInfoBean complaInfoBean = new ComplaInfoBean();
            complaInfoBean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            complaInfoBean.setCallId(cursor.getString(cursor.getColumnIndex("call_id")));
            complaInfoBean.setSubTime(cursor.getLong(cursor.getColumnIndex("sub_time")));
            complaInfoBean.setUserCallTime(cursor.getLong(cursor.getColumnIndex("user_call_time")));
            complaInfoBean.setAddress(cursor.getString(cursor.getColumnIndex("address")));
            complaInfoBean.setProblemType(cursor.getString(cursor.getColumnIndex("problem_type")));
            complaInfoBean.setSimpleDesc(cursor.getString(cursor.getColumnIndex("problem_dasc")));
            complaInfoBean.setProStatus(cursor.getString(cursor.getColumnIndex("problem_status")));
            complaInfoBean.setProcesResults(cursor.getString(cursor.getColumnIndex("proces_results")));
            complaInfoBean.setStartTime(cursor.getString(cursor.getColumnIndex("start_time")));
            complaInfoBean.setComStatus(cursor.getString(cursor.getColumnIndex("com_status")));
            complaInfoBean.setRxlevNum(cursor.getString(cursor.getColumnIndex("rxlev_size")));
            complaInfoBean.setRxqualNum(cursor.getString(cursor.getColumnIndex("rxqual_size")));
            complaInfoBean.setRscpNum(cursor.getString(cursor.getColumnIndex("rscp_size")));
            complaInfoBean.setEcioNum(cursor.getString(cursor.getColumnIndex("ecio_size")));
            complaInfoBean.setRsrpNum(cursor.getString(cursor.getColumnIndex("rsrp_size")));
            complaInfoBean.setSinrNum(cursor.getString(cursor.getColumnIndex("sinr_size")));
            complaInfoBean.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
            complaInfoBean.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
            complaInfoBean.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
            complaInfoBean.setCallQuality(cursor.getString(cursor.getColumnIndex("call_quality")));
            complaInfoBean.setAdvice(cursor.getString(cursor.getColumnIndex("advice")));
            complaInfoBean.setEndTime(cursor.getString(cursor.getColumnIndex("endTime")));

            complaInfoBean.setEnvironment(cursor.getString(cursor.getColumnIndex("environment")));
            complaInfoBean.setDealState(cursor.getString(cursor.getColumnIndex("deal_state")));
            complaInfoBean.setNeworkmode(cursor.getString(cursor.getColumnIndex("neworkmode")));
            complaInfoBean.setCityCode(cursor.getString(cursor.getColumnIndex("city_code")));
            complaInfoBean.setProvince(cursor.getString(cursor.getColumnIndex("province")));
            complaInfoBean.setCity(cursor.getString(cursor.getColumnIndex("city")));
            complaInfoBean.setArea(cursor.getString(cursor.getColumnIndex("area")));
            complaInfoBean.setCallStandard(cursor.getString(cursor.getColumnIndex("call_standard")));
            complaInfoBean.setComDataType(cursor.getString(cursor.getColumnIndex("da_ty")));
            complaInfoBean.setInOutBoundNumber(cursor.getString(cursor.getColumnIndex("in_out_bound_number")));
            complaInfoBean.setTrafficPeak(cursor.getString(cursor.getColumnIndex("traffic_peak")));
            complaInfoBean.setTrafficMin(cursor.getString(cursor.getColumnIndex("traffic_min")));
            complaInfoBean.setTrafficAvg(cursor.getString(cursor.getColumnIndex("traffic_avg")));
            complaInfoBean.setTrafficSum(cursor.getString(cursor.getColumnIndex("traffic_sum")));
            complaInfoBean.setTrafficCycle(cursor.getString(cursor.getColumnIndex("traffic_cycle")));

            arrayList.add(complaInfoBean);
        }

        cursor.close();

        return arrayList;
    }

	/**
	 * Reads rows of complaint_info into ComplaInfoBean lists. All four queries fill the bean with the
	 * same column-to-setter mapping, so a column added to the table has to be read in each of the four
	 * loops.
	 */
    //根据投诉问题状态和通话质量筛选投诉记录
    public ArrayList<ComplaInfoBean> queryComplaintsByStatusAndQuality(String limitNum, int isClickWhere, int goodOrBad, int state) {
        ArrayList<ComplaInfoBean> dataArrayList = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = null;
        String callQuality = null;

        // goodOrBad 0 sets callQuality to null explicitly, just as an unlisted code does, so the
        // query compares call_quality with the text 'null'.
        switch (goodOrBad) {
            case 0:
                callQuality = null;
                break;
            case 1:
                callQuality = "很差";
                break;
            case 2:
                callQuality = "一般";
                break;
            case 3:
                callQuality = "好";
                break;
            case 4:
                callQuality = "非常好";
                break;
        }
        // state 2 again expands to problem_status 1 or 4. The limit text is appended after the
        // chosen order, as in queryWithLimit.
        if (state == 2) {
            if (isClickWhere == 0) {
                sql = "select * from complaint_info where (problem_status = 1 or problem_status = 4) and call_quality = '" + callQuality + "'  " + "order by start_time desc limit " + limitNum;  //根据通话时间降序排序
            } else if (isClickWhere == 1) {
                sql = "select * from complaint_info where (problem_status = 1 or problem_status = 4) and call_quality = '" + callQuality + "'  " + "order by start_time asc limit " + limitNum;  //根据通话时间升序排序
            } else if (isClickWhere == 2) {
                sql = "select * from complaint_info where (problem_status = 1 or problem_status = 4) and call_quality = '" + callQuality + "'  " + "order by cast(duration as int) desc limit " + limitNum;  //根据通话持续时长降序排序
            } else if (isClickWhere == 3) {
                sql = "select * from complaint_info where (problem_status = 1 or problem_status = 4) and call_quality = '" + callQuality + "'  " + "order by cast(duration as int) asc limit " + limitNum;   //根据通话持续时长升序排序
            } else if (isClickWhere == 4) {
                sql = "select * from complaint_info where (problem_status = 1 or problem_status = 4) and call_quality = '" + callQuality + "'  " + "order by sub_time desc limit " + limitNum;   //根据提交投诉时间降序排序
            }

        } else {
            if (isClickWhere == 0) {
                sql = "select * from complaint_info where problem_status = '" + state + "' and call_quality = '" + callQuality + "' " + "order by start_time desc limit " + limitNum;  //根据通话时间降序排序
            } else if (isClickWhere == 1) {
                sql = "select * from complaint_info where problem_status = '" + state + "' and call_quality = '" + callQuality + "' " + "order by start_time asc limit " + limitNum;  //根据通话时间升序排序
            } else if (isClickWhere == 2) {
                sql = "select * from complaint_info where problem_status = '" + state + "' and call_quality = '" + callQuality + "' " + "order by cast(duration as int) desc limit " + limitNum;  //根据通话持续时长降序排序
            } else if (isClickWhere == 3) {
                sql = "select * from complaint_info where problem_status = '" + state + "' and call_quality = '" + callQuality + "' " + "order by cast(duration as int) asc limit " + limitNum;   //根据通话持续时长升序排序
            } else if (isClickWhere == 4) {
                sql = "select * from complaint_info where problem_status = '" + state + "' and call_quality = '" + callQuality + "' " + "order by sub_time desc limit " + limitNum;    //根据提交投诉时间降序排序
            }
        }

        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            ComplaInfoBean bean = new ComplaInfoBean();
            bean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            bean.setCallId(cursor.getString(cursor.getColumnIndex("call_id")));
            bean.setSubTime(cursor.getLong(cursor.getColumnIndex("sub_time")));
            bean.setUserCallTime(cursor.getLong(cursor.getColumnIndex("user_call_time")));
            bean.setAddress(cursor.getString(cursor.getColumnIndex("address")));
            bean.setProblemType(cursor.getString(cursor.getColumnIndex("problem_type")));
            bean.setSimpleDesc(cursor.getString(cursor.getColumnIndex("problem_dasc")));
            bean.setProStatus(cursor.getString(cursor.getColumnIndex("problem_status")));
            bean.setProcesResults(cursor.getString(cursor.getColumnIndex("proces_results")));
            bean.setStartTime(cursor.getString(cursor.getColumnIndex("start_time")));
            bean.setComStatus(cursor.getString(cursor.getColumnIndex("com_status")));
            bean.setRxlevNum(cursor.getString(cursor.getColumnIndex("rxlev_size")));
            bean.setRxqualNum(cursor.getString(cursor.getColumnIndex("rxqual_size")));
            bean.setRscpNum(cursor.getString(cursor.getColumnIndex("rscp_size")));
            bean.setEcioNum(cursor.getString(cursor.getColumnIndex("ecio_size")));
            bean.setRsrpNum(cursor.getString(cursor.getColumnIndex("rsrp_size")));
            bean.setSinrNum(cursor.getString(cursor.getColumnIndex("sinr_size")));
            bean.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
            bean.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
            bean.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
            bean.setCallQuality(cursor.getString(cursor.getColumnIndex("call_quality")));
            bean.setAdvice(cursor.getString(cursor.getColumnIndex("advice")));
            bean.setEndTime(cursor.getString(cursor.getColumnIndex("endTime")));
            bean.setEnvironment(cursor.getString(cursor.getColumnIndex("environment")));
            bean.setDealState(cursor.getString(cursor.getColumnIndex("deal_state")));
            bean.setNeworkmode(cursor.getString(cursor.getColumnIndex("neworkmode")));
            bean.setCityCode(cursor.getString(cursor.getColumnIndex("city_code")));
            bean.setProvince(cursor.getString(cursor.getColumnIndex("province")));
            bean.setCity(cursor.getString(cursor.getColumnIndex("city")));
            bean.setArea(cursor.getString(cursor.getColumnIndex("area")));
            bean.setCallStandard(cursor.getString(cursor.getColumnIndex("call_standard")));
            bean.setComDataType(cursor.getString(cursor.getColumnIndex("da_ty")));
            bean.setInOutBoundNumber(cursor.getString(cursor.getColumnIndex("in_out_bound_number")));
            bean.setTrafficPeak(cursor.getString(cursor.getColumnIndex("traffic_peak")));
            bean.setTrafficMin(cursor.getString(cursor.getColumnIndex("traffic_min")));
            bean.setTrafficAvg(cursor.getString(cursor.getColumnIndex("traffic_avg")));
            bean.setTrafficSum(cursor.getString(cursor.getColumnIndex("traffic_sum")));
            bean.setTrafficCycle(cursor.getString(cursor.getColumnIndex("traffic_cycle")));
            dataArrayList.add(bean);
        }
        cursor.close();
        return dataArrayList;
    }

    //根据通话质量筛选投诉记录
    public ArrayList<ComplaInfoBean> queryComplaintsByQuality(String limitNum, int isClickWhere, int goodOrBad) {
        // A paged version of queryAllByQuality. It uses the same status set, the same isClickWhere
        // sort codes 0 to 4, and an appended limit string.
        Cursor cursor;
        ArrayList<ComplaInfoBean> dataArrayList = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = null;
        String callQuality = null;
        switch (goodOrBad) {
            case 0:
                callQuality = null;
                break;
            case 1:
                callQuality = "很差";
                break;
            case 2:
                callQuality = "一般";
                break;
            case 3:
                callQuality = "好";
                break;
            case 4:
                callQuality = "非常好";
                break;
        }

        if (isClickWhere == 0) {
            sql = "select * from complaint_info where (problem_status = 1 or problem_status = 0 or problem_status = 3 or problem_status = 4)  and call_quality = '" + callQuality + "' " + "order by start_time desc limit " + limitNum;  //根据通话时间降序排序
        } else if (isClickWhere == 1) {
            sql = "select * from complaint_info where (problem_status = 1 or problem_status = 0 or problem_status = 3 or problem_status = 4)  and call_quality = '" + callQuality + "' " + "order by start_time asc limit " + limitNum;  //根据通话时间升序排序
        } else if (isClickWhere == 2) {
            sql = "select * from complaint_info where (problem_status = 1 or problem_status = 0 or problem_status = 3 or problem_status = 4)  and call_quality = '" + callQuality + "' " + "order by cast(duration as int) desc limit " + limitNum;  //根据通话持续时长降序排序
        } else if (isClickWhere == 3) {
            sql = "select * from complaint_info where (problem_status = 1 or problem_status = 0 or problem_status = 3 or problem_status = 4)  and call_quality = '" + callQuality + "' " + "order by cast(duration as int) asc limit " + limitNum;   //根据通话持续时长升序排序
        } else if (isClickWhere == 4) {
            sql = "select * from complaint_info where (problem_status = 1 or problem_status = 0 or problem_status = 3 or problem_status = 4)  and call_quality = '" + callQuality + "' " + "order by sub_time desc limit " + limitNum;   //根据提交投诉时间降序排序
        }
        cursor = db.rawQuery(sql, null);

        while (cursor.moveToNext()) {
            ComplaInfoBean bean = new ComplaInfoBean();
            bean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            bean.setCallId(cursor.getString(cursor.getColumnIndex("call_id")));
            bean.setSubTime(cursor.getLong(cursor.getColumnIndex("sub_time")));
            bean.setUserCallTime(cursor.getLong(cursor.getColumnIndex("user_call_time")));
            bean.setAddress(cursor.getString(cursor.getColumnIndex("address")));
            bean.setProblemType(cursor.getString(cursor.getColumnIndex("problem_type")));
            bean.setSimpleDesc(cursor.getString(cursor.getColumnIndex("problem_dasc")));
            bean.setProStatus(cursor.getString(cursor.getColumnIndex("problem_status")));
            bean.setProcesResults(cursor.getString(cursor.getColumnIndex("proces_results")));
            bean.setStartTime(cursor.getString(cursor.getColumnIndex("start_time")));
            bean.setComStatus(cursor.getString(cursor.getColumnIndex("com_status")));
            bean.setRxlevNum(cursor.getString(cursor.getColumnIndex("rxlev_size")));
            bean.setRxqualNum(cursor.getString(cursor.getColumnIndex("rxqual_size")));
            bean.setRscpNum(cursor.getString(cursor.getColumnIndex("rscp_size")));
            bean.setEcioNum(cursor.getString(cursor.getColumnIndex("ecio_size")));
            bean.setRsrpNum(cursor.getString(cursor.getColumnIndex("rsrp_size")));
            bean.setSinrNum(cursor.getString(cursor.getColumnIndex("sinr_size")));
            bean.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
            bean.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
            bean.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
            bean.setCallQuality(cursor.getString(cursor.getColumnIndex("call_quality")));
            bean.setAdvice(cursor.getString(cursor.getColumnIndex("advice")));
            bean.setEndTime(cursor.getString(cursor.getColumnIndex("endTime")));
            bean.setEnvironment(cursor.getString(cursor.getColumnIndex("environment")));
            bean.setDealState(cursor.getString(cursor.getColumnIndex("deal_state")));
            bean.setNeworkmode(cursor.getString(cursor.getColumnIndex("neworkmode")));
            bean.setCityCode(cursor.getString(cursor.getColumnIndex("city_code")));
            bean.setProvince(cursor.getString(cursor.getColumnIndex("province")));
            bean.setCity(cursor.getString(cursor.getColumnIndex("city")));
            bean.setArea(cursor.getString(cursor.getColumnIndex("area")));
            bean.setCallStandard(cursor.getString(cursor.getColumnIndex("call_standard")));
            bean.setComDataType(cursor.getString(cursor.getColumnIndex("da_ty")));
            bean.setInOutBoundNumber(cursor.getString(cursor.getColumnIndex("in_out_bound_number")));
            bean.setTrafficPeak(cursor.getString(cursor.getColumnIndex("traffic_peak")));
            bean.setTrafficMin(cursor.getString(cursor.getColumnIndex("traffic_min")));
            bean.setTrafficAvg(cursor.getString(cursor.getColumnIndex("traffic_avg")));
            bean.setTrafficSum(cursor.getString(cursor.getColumnIndex("traffic_sum")));
            bean.setTrafficCycle(cursor.getString(cursor.getColumnIndex("traffic_cycle")));
            dataArrayList.add(bean);
        }
        cursor.close();
        return dataArrayList;
    }

    //根据投诉问题状态筛选投诉记录
    public ArrayList<ComplaInfoBean> queryComplaintsByStatus(String limitNum, int isClickWhere, int state) {
        // A paged version of queryByStatus. State 2 stands for statuses 1 or 4, and other states
        // are compared as quoted text.
        Cursor cursor;
        ArrayList<ComplaInfoBean> dataArrayList = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = null;
        // Without parentheses, the ORs here stand alone in the WHERE clause, which is correct
        // because no other condition follows them.
        if (state == 2) {
            if (isClickWhere == 0) {
                sql = "select * from complaint_info where problem_status = 1 or problem_status = 4" + " order by start_time desc limit " + limitNum;  //根据通话时间降序排序
            } else if (isClickWhere == 1) {
                sql = "select * from complaint_info where problem_status = 1 or problem_status = 4" + " order by start_time asc limit " + limitNum;  //根据通话时间升序排序
            } else if (isClickWhere == 2) {
                sql = "select * from complaint_info where problem_status = 1 or problem_status = 4" + " order by cast(duration as int) desc limit " + limitNum;  //根据通话持续时长降序排序
            } else if (isClickWhere == 3) {
                sql = "select * from complaint_info where problem_status = 1 or problem_status = 4" + " order by cast(duration as int) asc limit " + limitNum;   //根据通话持续时长升序排序
            } else if (isClickWhere == 4) {
                sql = "select * from complaint_info where problem_status = 1 or problem_status = 4" + " order by sub_time desc limit " + limitNum;    //根据提交投诉时间降序排序
            }

        } else {
            if (isClickWhere == 0) {
                sql = "select * from complaint_info where problem_status = '" + state + "' order by start_time desc limit " + limitNum;  //根据通话时间降序排序
            } else if (isClickWhere == 1) {
                sql = "select * from complaint_info where problem_status = '" + state + "' order by start_time asc limit " + limitNum;  //根据通话时间升序排序
            } else if (isClickWhere == 2) {
                sql = "select * from complaint_info where problem_status = '" + state + "' order by cast(duration as int) desc limit " + limitNum;  //根据通话持续时长降序排序
            } else if (isClickWhere == 3) {
                sql = "select * from complaint_info where problem_status = '" + state + "' order by cast(duration as int) asc limit " + limitNum;   //根据通话持续时长升序排序
            } else if (isClickWhere == 4) {
                sql = "select * from complaint_info where problem_status = '" + state + "' order by sub_time desc limit " + limitNum;    //根据提交投诉时间降序排序
            }
        }

        cursor = db.rawQuery(sql, null);

        while (cursor.moveToNext()) {
            ComplaInfoBean bean = new ComplaInfoBean();
            bean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            bean.setCallId(cursor.getString(cursor.getColumnIndex("call_id")));
            bean.setSubTime(cursor.getLong(cursor.getColumnIndex("sub_time")));
            bean.setUserCallTime(cursor.getLong(cursor.getColumnIndex("user_call_time")));
            bean.setAddress(cursor.getString(cursor.getColumnIndex("address")));
            bean.setProblemType(cursor.getString(cursor.getColumnIndex("problem_type")));
            bean.setSimpleDesc(cursor.getString(cursor.getColumnIndex("problem_dasc")));
            bean.setProStatus(cursor.getString(cursor.getColumnIndex("problem_status")));
            bean.setProcesResults(cursor.getString(cursor.getColumnIndex("proces_results")));
            bean.setStartTime(cursor.getString(cursor.getColumnIndex("start_time")));
            bean.setComStatus(cursor.getString(cursor.getColumnIndex("com_status")));
            bean.setRxlevNum(cursor.getString(cursor.getColumnIndex("rxlev_size")));
            bean.setRxqualNum(cursor.getString(cursor.getColumnIndex("rxqual_size")));
            bean.setRscpNum(cursor.getString(cursor.getColumnIndex("rscp_size")));
            bean.setEcioNum(cursor.getString(cursor.getColumnIndex("ecio_size")));
            bean.setRsrpNum(cursor.getString(cursor.getColumnIndex("rsrp_size")));
            bean.setSinrNum(cursor.getString(cursor.getColumnIndex("sinr_size")));
            bean.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
            bean.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
            bean.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
            bean.setCallQuality(cursor.getString(cursor.getColumnIndex("call_quality")));
            bean.setAdvice(cursor.getString(cursor.getColumnIndex("advice")));
            bean.setEndTime(cursor.getString(cursor.getColumnIndex("endTime")));
            bean.setEnvironment(cursor.getString(cursor.getColumnIndex("environment")));
            bean.setDealState(cursor.getString(cursor.getColumnIndex("deal_state")));
            bean.setNeworkmode(cursor.getString(cursor.getColumnIndex("neworkmode")));
            bean.setCityCode(cursor.getString(cursor.getColumnIndex("city_code")));
            bean.setProvince(cursor.getString(cursor.getColumnIndex("province")));
            bean.setCity(cursor.getString(cursor.getColumnIndex("city")));
            bean.setArea(cursor.getString(cursor.getColumnIndex("area")));
            bean.setCallStandard(cursor.getString(cursor.getColumnIndex("call_standard")));
            bean.setComDataType(cursor.getString(cursor.getColumnIndex("da_ty")));
            bean.setInOutBoundNumber(cursor.getString(cursor.getColumnIndex("in_out_bound_number")));
            bean.setTrafficPeak(cursor.getString(cursor.getColumnIndex("traffic_peak")));
            bean.setTrafficMin(cursor.getString(cursor.getColumnIndex("traffic_min")));
            bean.setTrafficAvg(cursor.getString(cursor.getColumnIndex("traffic_avg")));
            bean.setTrafficSum(cursor.getString(cursor.getColumnIndex("traffic_sum")));
            bean.setTrafficCycle(cursor.getString(cursor.getColumnIndex("traffic_cycle")));
            dataArrayList.add(bean);
        }
        cursor.close();
        return dataArrayList;
    }

    //查询状态为0、1、3、4的投诉记录
    public ArrayList<ComplaInfoBean> queryAllComplaints2() {
        // Returns every complaint with problem_status 0, 1, 3 or 4, newest sub_time first, with no
        // limit.
        ArrayList<ComplaInfoBean> dataArrayList = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "select * from complaint_info where problem_status = 1 or problem_status = 0 or problem_status = 3 or problem_status = 4" + " order by sub_time desc";      //根据提交投诉时间降序排序
        Cursor cursor = db.rawQuery(sql, null);

        while (cursor.moveToNext()) {
            ComplaInfoBean bean = new ComplaInfoBean();
            bean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            bean.setCallId(cursor.getString(cursor.getColumnIndex("call_id")));
            bean.setSubTime(cursor.getLong(cursor.getColumnIndex("sub_time")));
            bean.setUserCallTime(cursor.getLong(cursor.getColumnIndex("user_call_time")));
            bean.setAddress(cursor.getString(cursor.getColumnIndex("address")));
            bean.setProblemType(cursor.getString(cursor.getColumnIndex("problem_type")));
            bean.setSimpleDesc(cursor.getString(cursor.getColumnIndex("problem_dasc")));
            bean.setProStatus(cursor.getString(cursor.getColumnIndex("problem_status")));
            bean.setProcesResults(cursor.getString(cursor.getColumnIndex("proces_results")));
            bean.setStartTime(cursor.getString(cursor.getColumnIndex("start_time")));
            bean.setComStatus(cursor.getString(cursor.getColumnIndex("com_status")));
            bean.setRxlevNum(cursor.getString(cursor.getColumnIndex("rxlev_size")));
            bean.setRxqualNum(cursor.getString(cursor.getColumnIndex("rxqual_size")));
            bean.setRscpNum(cursor.getString(cursor.getColumnIndex("rscp_size")));
            bean.setEcioNum(cursor.getString(cursor.getColumnIndex("ecio_size")));
            bean.setRsrpNum(cursor.getString(cursor.getColumnIndex("rsrp_size")));
            bean.setSinrNum(cursor.getString(cursor.getColumnIndex("sinr_size")));
            bean.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
            bean.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
            bean.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
            bean.setCallQuality(cursor.getString(cursor.getColumnIndex("call_quality")));
            bean.setAdvice(cursor.getString(cursor.getColumnIndex("advice")));
            bean.setEndTime(cursor.getString(cursor.getColumnIndex("endTime")));
            bean.setEnvironment(cursor.getString(cursor.getColumnIndex("environment")));
            bean.setDealState(cursor.getString(cursor.getColumnIndex("deal_state")));
            bean.setNeworkmode(cursor.getString(cursor.getColumnIndex("neworkmode")));
            bean.setCityCode(cursor.getString(cursor.getColumnIndex("city_code")));
            bean.setProvince(cursor.getString(cursor.getColumnIndex("province")));
            bean.setCity(cursor.getString(cursor.getColumnIndex("city")));
            bean.setArea(cursor.getString(cursor.getColumnIndex("area")));
            bean.setCallStandard(cursor.getString(cursor.getColumnIndex("call_standard")));
            bean.setComDataType(cursor.getString(cursor.getColumnIndex("da_ty")));
            bean.setInOutBoundNumber(cursor.getString(cursor.getColumnIndex("in_out_bound_number")));
            bean.setTrafficPeak(cursor.getString(cursor.getColumnIndex("traffic_peak")));
            bean.setTrafficMin(cursor.getString(cursor.getColumnIndex("traffic_min")));
            bean.setTrafficAvg(cursor.getString(cursor.getColumnIndex("traffic_avg")));
            bean.setTrafficSum(cursor.getString(cursor.getColumnIndex("traffic_sum")));
            bean.setTrafficCycle(cursor.getString(cursor.getColumnIndex("traffic_cycle")));
            dataArrayList.add(bean);
        }
        cursor.close();
        return dataArrayList;
    }

	/**
	 * Data access for the complaint_info, basic_info and idle_radio_info tables. Every method, reads
	 * included, goes through dbHelper's writable database.
	 */
	//根据工单提交时间查询用户投诉的工单信息
	public ComplaInfoBean findComplaintBySubTime(long subTime){
		ComplaInfoBean complaInfoBean = null;
		List<ComplaInfoBean> list = new ArrayList<ComplaInfoBean>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// sub_time is written as a quoted literal, so matching depends on the column's affinity.
		// The first row is returned, or null when none matches.
		String sql = "select * from complaint_info where sub_time = '"+subTime+"' ";
		Cursor cursor = db.rawQuery(sql, null);
		while(cursor.moveToNext()){
			ComplaInfoBean rowBean = new ComplaInfoBean();
			rowBean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			rowBean.setImei(cursor.getString(cursor.getColumnIndex("imei")));
			rowBean.setMsisdn(cursor.getString(cursor.getColumnIndex("msisdn")));
			rowBean.setImsi(cursor.getString(cursor.getColumnIndex("imsi")));
			rowBean.setUserCallTime(cursor.getLong(cursor.getColumnIndex("user_call_time")));
			rowBean.setCallId(cursor.getString(cursor.getColumnIndex("call_id")));
			rowBean.setSubTime(cursor.getLong(cursor.getColumnIndex("sub_time")));
			rowBean.setAddress(cursor.getString(cursor.getColumnIndex("address")));
			rowBean.setProblemType(cursor.getString(cursor.getColumnIndex("problem_type")));
			rowBean.setSimpleDesc(cursor.getString(cursor.getColumnIndex("problem_dasc")));
			rowBean.setProStatus(cursor.getString(cursor.getColumnIndex("problem_status")));
			rowBean.setProcesResults(cursor.getString(cursor.getColumnIndex("proces_results")));
			rowBean.setStartTime(cursor.getString(cursor.getColumnIndex("start_time")));
			rowBean.setComStatus(cursor.getString(cursor.getColumnIndex("com_status")));
			rowBean.setRxlevNum(cursor.getString(cursor.getColumnIndex("rxlev_size")));
			rowBean.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
			rowBean.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
			rowBean.setNeworkmode(cursor.getString(cursor.getColumnIndex("neworkmode")));
			rowBean.setRxqualNum(cursor.getString(cursor.getColumnIndex("rxqual_size")));
			rowBean.setRscpNum(cursor.getString(cursor.getColumnIndex("rscp_size")));
			rowBean.setEcioNum(cursor.getString(cursor.getColumnIndex("ecio_size")));
			rowBean.setRsrpNum(cursor.getString(cursor.getColumnIndex("rsrp_size")));
			rowBean.setSinrNum(cursor.getString(cursor.getColumnIndex("sinr_size")));
			rowBean.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
			rowBean.setCallQuality(cursor.getString(cursor.getColumnIndex("call_quality")));
			rowBean.setAdvice(cursor.getString(cursor.getColumnIndex("advice")));
			rowBean.setEndTime(cursor.getString(cursor.getColumnIndex("endTime")));
			rowBean.setEnvironment(cursor.getString(cursor.getColumnIndex("environment")));
			rowBean.setDealState(cursor.getString(cursor.getColumnIndex("deal_state")));
			rowBean.setCityCode(cursor.getString(cursor.getColumnIndex("city_code")));
			rowBean.setProvince(cursor.getString(cursor.getColumnIndex("province")));
			rowBean.setCity(cursor.getString(cursor.getColumnIndex("city")));
			rowBean.setCallStandard(cursor.getString(cursor.getColumnIndex("call_standard")));
			rowBean.setArea(cursor.getString(cursor.getColumnIndex("area")));
			rowBean.setComDataType(cursor.getString(cursor.getColumnIndex("da_ty")));
			rowBean.setInOutBoundNumber(cursor.getString(cursor.getColumnIndex("in_out_bound_number")));
			rowBean.setTrafficPeak(cursor.getString(cursor.getColumnIndex("traffic_peak")));
			rowBean.setTrafficMin(cursor.getString(cursor.getColumnIndex("traffic_min")));
			rowBean.setTrafficAvg(cursor.getString(cursor.getColumnIndex("traffic_avg")));
			rowBean.setTrafficSum(cursor.getString(cursor.getColumnIndex("traffic_sum")));
			rowBean.setTrafficCycle(cursor.getString(cursor.getColumnIndex("traffic_cycle")));
			list.add(rowBean);
		}
		cursor.close();
		if(list.size() > 0){
			return list.get(0);
		}
		return complaInfoBean;
	}

	//根据通话标识 CallId 查询用户投诉的工单信息
	public ComplaInfoBean findComplaintByCallId(String callId){
		// Looks a complaint up by bound call id and returns the first row or null. Unlike
		// findComplaintBySubTime, it also copies call_score.
		ComplaInfoBean complaInfoBean = null;
		List<ComplaInfoBean> list = new ArrayList<ComplaInfoBean>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String sql = "select * from complaint_info where call_id = ? ";
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(callId) });
		while(cursor.moveToNext()){
			ComplaInfoBean rowBean = new ComplaInfoBean();
			rowBean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			rowBean.setImei(cursor.getString(cursor.getColumnIndex("imei")));
			rowBean.setMsisdn(cursor.getString(cursor.getColumnIndex("msisdn")));
			rowBean.setImsi(cursor.getString(cursor.getColumnIndex("imsi")));
			rowBean.setUserCallTime(cursor.getLong(cursor.getColumnIndex("user_call_time")));
			rowBean.setCallId(cursor.getString(cursor.getColumnIndex("call_id")));
			rowBean.setSubTime(cursor.getLong(cursor.getColumnIndex("sub_time")));
			rowBean.setAddress(cursor.getString(cursor.getColumnIndex("address")));
			rowBean.setProblemType(cursor.getString(cursor.getColumnIndex("problem_type")));
			rowBean.setSimpleDesc(cursor.getString(cursor.getColumnIndex("problem_dasc")));
			rowBean.setProStatus(cursor.getString(cursor.getColumnIndex("problem_status")));
			rowBean.setProcesResults(cursor.getString(cursor.getColumnIndex("proces_results")));
			rowBean.setStartTime(cursor.getString(cursor.getColumnIndex("start_time")));
			rowBean.setComStatus(cursor.getString(cursor.getColumnIndex("com_status")));
			rowBean.setRxlevNum(cursor.getString(cursor.getColumnIndex("rxlev_size")));
			rowBean.setNeworkmode(cursor.getString(cursor.getColumnIndex("neworkmode")));
			rowBean.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
			rowBean.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
			rowBean.setRxqualNum(cursor.getString(cursor.getColumnIndex("rxqual_size")));
			rowBean.setRscpNum(cursor.getString(cursor.getColumnIndex("rscp_size")));
			rowBean.setEcioNum(cursor.getString(cursor.getColumnIndex("ecio_size")));
			rowBean.setRsrpNum(cursor.getString(cursor.getColumnIndex("rsrp_size")));
			rowBean.setSinrNum(cursor.getString(cursor.getColumnIndex("sinr_size")));
			rowBean.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
			rowBean.setCallQuality(cursor.getString(cursor.getColumnIndex("call_quality")));
			rowBean.setAdvice(cursor.getString(cursor.getColumnIndex("advice")));
			rowBean.setEndTime(cursor.getString(cursor.getColumnIndex("endTime")));
			rowBean.setEnvironment(cursor.getString(cursor.getColumnIndex("environment")));
			rowBean.setDealState(cursor.getString(cursor.getColumnIndex("deal_state")));
			rowBean.setCityCode(cursor.getString(cursor.getColumnIndex("city_code")));
			rowBean.setProvince(cursor.getString(cursor.getColumnIndex("province")));
			rowBean.setCity(cursor.getString(cursor.getColumnIndex("city")));
			rowBean.setArea(cursor.getString(cursor.getColumnIndex("area")));
			rowBean.setCallStandard(cursor.getString(cursor.getColumnIndex("call_standard")));
			rowBean.setCallScore(cursor.getString(cursor.getColumnIndex("call_score")));
			rowBean.setComDataType(cursor.getString(cursor.getColumnIndex("da_ty")));
			rowBean.setInOutBoundNumber(cursor.getString(cursor.getColumnIndex("in_out_bound_number")));
			rowBean.setTrafficPeak(cursor.getString(cursor.getColumnIndex("traffic_peak")));
			rowBean.setTrafficMin(cursor.getString(cursor.getColumnIndex("traffic_min")));
			rowBean.setTrafficAvg(cursor.getString(cursor.getColumnIndex("traffic_avg")));
			rowBean.setTrafficSum(cursor.getString(cursor.getColumnIndex("traffic_sum")));
			rowBean.setTrafficCycle(cursor.getString(cursor.getColumnIndex("traffic_cycle")));
			list.add(rowBean);
		}
		cursor.close();
		if(list.size() > 0){
			return list.get(0);
		}
		return complaInfoBean;
	}

	//根据工单提交时间删除用户投诉的工单信息
	public void deleteComplaintBySubTime(String subTime){
		String sql = "delete from complaint_info where sub_time = ?";
		// subTime is bound as a string here, while findComplaintBySubTime compares a quoted
		// literal. Both depend on sub_time's affinity to match numeric values.
		dbHelper.getWritableDatabase().execSQL(sql, new Object[] { subTime });
	}

	//根据通话标识 CallId 删除用户投诉的工单信息
	public void deleteComplaintByCallId(String callId){
		String sql = "delete from complaint_info where call_id = ?";
		// Deletes every complaint with the call id. A null id binds NULL and deletes nothing.
		dbHelper.getWritableDatabase().execSQL(sql, new Object[] { callId });
	}

	//更新用户投诉工单状态及工单处理结果
	public void updateComplaintStatus(ComplaInfoBean complaInfoBean){
                SQLiteDatabase db = dbHelper.getWritableDatabase();
		String sql;
		Object[] bindArgs;
		// proces_results is written only when it is neither null nor the text "null", so the
		// existing result survives an update without one. For example, a bean with status "2" and
		// result null changes only problem_status.
		if(complaInfoBean.getProcesResults() != null && !"null".equals(complaInfoBean.getProcesResults())){
			sql = "update complaint_info set problem_status = ?,proces_results = ? where sub_time = ?";
			bindArgs = new Object[] { String.valueOf(complaInfoBean.getProStatus()), String.valueOf(complaInfoBean.getProcesResults()), String.valueOf(complaInfoBean.getSubTime()) };
		}else{
			sql = "update complaint_info set problem_status = ? where sub_time = ?";
			bindArgs = new Object[] { String.valueOf(complaInfoBean.getProStatus()), String.valueOf(complaInfoBean.getSubTime()) };
		}
		db.execSQL(sql, bindArgs);
	}

	//--------------------------------------------------------
	//录入单条基本数据
	public void insertBasicInfo(BasicBean basicBean){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Adds one basic_info row with 17 values in column order. Nothing removes older rows, so
        // the table can hold several.
        String sql = "insert into basic_info(time_zone,report_time,collect_time,imei,imsi," +
        		"msisdn,model,osType,os_version,manufacturer,mac_address,ip_address,b_sign,app_version," +
        		"collect_cycle,reported_cycle,obtain_msisdn) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        Object bindArgs[] = {basicBean.getTimeZone(),basicBean.getReportTime(),
        		             basicBean.getCollectTime(),basicBean.getImei(),basicBean.getImsi(),
        		             basicBean.getMsisdn(),basicBean.getModel(),basicBean.getOsType(),
        		             basicBean.getOsVersion(),basicBean.getManufacturer(),basicBean.getMacAddress(),
        		             basicBean.getIpAddress(),basicBean.getbSign(),basicBean.getAppVersion(),
        		             basicBean.getCollectCycle(),basicBean.getReportedCycle(),basicBean.getObtainMsisdn()};
        db.execSQL(sql, bindArgs);
	}
	//更新单条基本数据
	public void updateBasicInfo(BasicBean basicBean){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("time_zone", basicBean.getTimeZone());
		values.put("report_time", basicBean.getReportTime());
		values.put("collect_time", basicBean.getCollectTime());
		values.put("imei", basicBean.getImei());
		values.put("imsi", basicBean.getImsi());
		values.put("msisdn", basicBean.getMsisdn());
		values.put("model", basicBean.getModel());
		values.put("osType", basicBean.getOsType());
		values.put("os_version", basicBean.getOsVersion());
		values.put("manufacturer", basicBean.getManufacturer());
		values.put("mac_address", basicBean.getMacAddress());
		values.put("ip_address", basicBean.getIpAddress());
		values.put("b_sign", basicBean.getbSign());
		values.put("app_version", basicBean.getAppVersion());
		values.put("collect_cycle", basicBean.getCollectCycle());
		values.put("reported_cycle", basicBean.getReportedCycle());
		values.put("obtain_msisdn", basicBean.getObtainMsisdn());
		// With no WHERE clause, all 17 columns of every basic_info row are overwritten with the
		// bean's values.
		db.update("basic_info", values, null, null);

	}
	//更新基本数据采集上报周期
	public void updateBasicCycles(BasicBean basicBean){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("collect_cycle", basicBean.getCollectCycle());
		values.put("reported_cycle", basicBean.getReportedCycle());
		// Sets the collect and report cycles on every basic_info row at once, leaving the other
		// columns as they were.
		db.update("basic_info", values, null, null);
	}
	//删除所有基本数据
	public void deleteAllBasicInfo(){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String sql = "delete from basic_info";
		// Empties basic_info. findFirstBasicInfo and findLatestBasicInfo then return null.
		db.execSQL(sql);
	}

	//获取所有基本数据
	public List<BasicBean> getAllBasicInfo(){
		List<BasicBean> list = new ArrayList<BasicBean>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String sql = "select * from basic_info";
		Cursor cursor = db.rawQuery(sql, null);
		while(cursor.moveToNext()){
			BasicBean basicBean = new BasicBean();
			basicBean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			basicBean.setTimeZone(cursor.getString(cursor.getColumnIndex("time_zone")));
			// An empty or null stored report_time is replaced by the current time in milliseconds
			// as text, so each bean carries a report time.
			String reportTime = cursor.getString(cursor.getColumnIndex("report_time"));
			if(reportTime == null || "".equals(reportTime)){//上报时间为空
				basicBean.setReportTime(System.currentTimeMillis()+"");
			}else{
				basicBean.setReportTime(reportTime);
			}
			basicBean.setCollectTime(cursor.getString(cursor.getColumnIndex("collect_time")));
			basicBean.setImei(cursor.getString(cursor.getColumnIndex("imei")));
			basicBean.setImsi(cursor.getString(cursor.getColumnIndex("imsi")));
			basicBean.setMsisdn(cursor.getString(cursor.getColumnIndex("msisdn")));
			basicBean.setModel(cursor.getString(cursor.getColumnIndex("model")));
			basicBean.setOsType(cursor.getString(cursor.getColumnIndex("osType")));
			basicBean.setOsVersion(cursor.getString(cursor.getColumnIndex("os_version")));
			basicBean.setManufacturer(cursor.getString(cursor.getColumnIndex("manufacturer")));
			basicBean.setMacAddress(cursor.getString(cursor.getColumnIndex("mac_address")));
			basicBean.setIpAddress(cursor.getString(cursor.getColumnIndex("ip_address")));
			basicBean.setbSign(cursor.getString(cursor.getColumnIndex("b_sign")));
			basicBean.setAppVersion(cursor.getString(cursor.getColumnIndex("app_version")));
			basicBean.setCollectCycle(cursor.getString(cursor.getColumnIndex("collect_cycle")));
			basicBean.setReportedCycle(cursor.getString(cursor.getColumnIndex("reported_cycle")));
			basicBean.setObtainMsisdn(cursor.getString(cursor.getColumnIndex("obtain_msisdn")));
			// Province, city and company come from the preferences file, not from the row, and
			// default to empty strings when a key is absent.
			basicBean.setProvince(preferences.getString("juheprovince", ""));
			basicBean.setCity(preferences.getString("juhecity", ""));
			basicBean.setCompany(preferences.getString("juhecompany", ""));
			list.add(basicBean);
		}
		cursor.close();
		return list;
	}

	//获取库中第一条基本数据
	public BasicBean findFirstBasicInfo(){
		// Returns a bean with imei, imsi and msisdn from the first row SQLite yields, or null for
		// an empty table. The loop replaces basicBean on each row, but the list keeps the first.
		BasicBean basicBean = null;
		List<BasicBean> list = new ArrayList<BasicBean>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String sql = "select * from basic_info";
		Cursor cursor = db.rawQuery(sql, null);
		while(cursor.moveToNext()){
			basicBean = new BasicBean();
			basicBean.setImei(cursor.getString(cursor.getColumnIndex("imei")));
			basicBean.setImsi(cursor.getString(cursor.getColumnIndex("imsi")));
			basicBean.setMsisdn(cursor.getString(cursor.getColumnIndex("msisdn")));
			list.add(basicBean);
		}
		cursor.close();
		if(list.size() > 0){
			return list.get(0);
		}
		return basicBean;
	}
	
	//获取库中最后一条基本数据
	public BasicBean findLatestBasicInfo(){
		BasicBean basicBean = null;
		List<BasicBean> list = new ArrayList<BasicBean>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Sorting by _id descending with limit 1 selects the most recently inserted row.
		String sql = "select * from basic_info order by _id desc limit 1";
		Cursor cursor = db.rawQuery(sql, null);
		while(cursor.moveToNext()){
			basicBean = new BasicBean();
			basicBean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			basicBean.setTimeZone(cursor.getString(cursor.getColumnIndex("time_zone")));
			String reportTime = cursor.getString(cursor.getColumnIndex("report_time"));
			// The same current-time fallback as getAllBasicInfo applies, but the preference fields
			// are not filled here.
			if(reportTime == null || "".equals(reportTime)){//上报时间为空
				basicBean.setReportTime(System.currentTimeMillis()+"");
			}else{
				basicBean.setReportTime(reportTime);
			}
			basicBean.setCollectTime(cursor.getString(cursor.getColumnIndex("collect_time")));
			basicBean.setImei(cursor.getString(cursor.getColumnIndex("imei")));
			basicBean.setImsi(cursor.getString(cursor.getColumnIndex("imsi")));
			basicBean.setMsisdn(cursor.getString(cursor.getColumnIndex("msisdn")));
			basicBean.setModel(cursor.getString(cursor.getColumnIndex("model")));
			basicBean.setOsType(cursor.getString(cursor.getColumnIndex("osType")));
			basicBean.setOsVersion(cursor.getString(cursor.getColumnIndex("os_version")));
			basicBean.setManufacturer(cursor.getString(cursor.getColumnIndex("manufacturer")));
			basicBean.setMacAddress(cursor.getString(cursor.getColumnIndex("mac_address")));
			basicBean.setIpAddress(cursor.getString(cursor.getColumnIndex("ip_address")));
			basicBean.setbSign(cursor.getString(cursor.getColumnIndex("b_sign")));
			basicBean.setAppVersion(cursor.getString(cursor.getColumnIndex("app_version")));
			basicBean.setCollectCycle(cursor.getString(cursor.getColumnIndex("collect_cycle")));
			basicBean.setReportedCycle(cursor.getString(cursor.getColumnIndex("reported_cycle")));
			basicBean.setObtainMsisdn(cursor.getString(cursor.getColumnIndex("obtain_msisdn")));
			list.add(basicBean);
		}
		cursor.close();
		if(list.size() > 0){
			return list.get(0);
		}
		return basicBean;
	}

	//-------------------------------------------------------------------------
	//录入单条空闲模式下无线信息
	public void insertIdleRadioInfo(IdleRadioBean radioBean){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The 39 columns and placeholders share one order, from time_zone to sinr. Unlike the
        // complaint radio insert, there are no callid, traffic, CDMA or score columns.
        String sql = "insert into idle_radio_info(time_zone,report_time,collect_time,imei,imsi," +
        		"msisdn,mcc,mnc,lac,ci,scrambling_code,dl_frequency,rscp,ecno,rssi," +
        		"longitude,latitude,network_mode,phone_state,psc,operation_state," +
        		"is_valid_location,is_valid_radio,radio_collect_cycle,radio_reported_cycle," +
        		"bcch,bsic,rxlev,rxqual,ul,dl,bler,tac,lteci,enodebid,pci,cellid,rsrp,sinr) " +
        		"values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        Object bindArgs[] = {radioBean.getTimeZone(),radioBean.getReportTime(),radioBean.getCollectTime(),
        		             radioBean.getImei(),radioBean.getImsi(),radioBean.getMsisdn(),
        		             radioBean.getMcc(),radioBean.getMnc(),radioBean.getLac(),
        		             radioBean.getCi(),radioBean.getScramblingCode(),radioBean.getDlFrequency(),
        		             radioBean.getRscp(),radioBean.getEcno(),radioBean.getRssi(),
        		             radioBean.getLongitude(),radioBean.getLatitude(),
        		             radioBean.getNetworkMode(),radioBean.getPhoneState(),radioBean.getPsc(),
        		             radioBean.getOperationState(),radioBean.getIsValidLocation(),
        		             radioBean.getIsValidRadio(),radioBean.getRadioCollectCycle(),
        		             radioBean.getRadioReportedCycle(),
        		             radioBean.getBcch(),radioBean.getBsic(),radioBean.getRxlev(),
        		             radioBean.getRxqual(),radioBean.getUl(),radioBean.getDl(),
        		             radioBean.getBler(),radioBean.getTac(),radioBean.getLteCi(),
        		             radioBean.getEnodeBid(),radioBean.getPci(),radioBean.getCellId(),
        		             radioBean.getRsrp(),radioBean.getSinr()};
        db.execSQL(sql, bindArgs);
	}
	//删除所有空闲模式下无线信息
	public void deleteAllIdleRadioInfo(){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String sql = "delete from idle_radio_info";
		// Empties idle_radio_info. getLatestIdleRadio returns null afterwards.
		db.execSQL(sql);
	}
	//删除指定区间的空闲模式下无线信息
	public void deleteIdleRadioRange(List<IdleRadioBean> listUnReport){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int lowerId = 0;
		int upperId = 0;
		// The list must be non-empty, because get(0) throws on an empty list. The bounds are
		// exclusive and are taken from the first and last elements, so the list is assumed to be
		// in ascending _id order. For example, ids 5..9 give lowerId=4 and upperId=10, and this deletes _id
		// 5 through 9. Any row in that span is removed even if it is not in the list.
		if(listUnReport.get(0).getId()!= 0){
			lowerId =listUnReport.get(0).getId()-1;
		}
		upperId=listUnReport.get(listUnReport.size()-1).getId()+1;
		String sql = "delete from idle_radio_info where _id > "+lowerId +" and _id < "+upperId;
		db.execSQL(sql);
	}
	//删除采集时间早于指定时间的记录
	public void deleteIdleRadioBefore(long timeCurrent){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Deletes idle samples collected before the cut-off, which is pasted as a number.
		String sql = "delete from idle_radio_info where collect_time < "+timeCurrent;
		db.execSQL(sql);
	}

	//更新指定区间的空闲模式下无线信息的操作状态
	public void updateIdleRadioOperationState(List<IdleRadioBean> list,String operationState) {
		int lowerId = 0;
		int upperId = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// A null or empty list updates nothing. Otherwise the exclusive bounds come from the first
		// and last ids. For example, ids 3 to 7 give _id > 2 and _id < 8. A first id of 0 gives
		// lower bound 0, which leaves row 0 itself out.
		if (list != null && list.size() > 0) {
			if (list.get(0).getId() == 0) {
				lowerId = 0;
			} else {
				lowerId = list.get(0).getId()-1;
			}
			upperId = list.get(list.size() - 1).getId()+1;
			ContentValues values = new ContentValues();
			values.put("operation_state", operationState);
			// Every row inside the span is updated, including ids missing from the list. The list
			// is therefore expected to be contiguous and in ascending order.
			db.update("idle_radio_info", values,"_id > ? and _id < ?", new String[] { lowerId+"", upperId+"" });
		}
	}

	/***
	 * 空闲注册信息及投诉采集信息的数据库操作类
	 * 
	 * 		空闲注册信息(idle_radio_info)
	 * 			查询、更新采集和上报周期
	 * 		投诉采集信息(complaint_radio_info)
	 * 			保存、查询、更新和删除
	 */
	/***
	 * 读取等待上传的空闲注册信息 【state=0】
	 * @return
	 */
	public List<IdleRadioBean> getPendingIdleRadios() {
		// The report time is taken once before the loop, so every bean from one call gets the same
		// current time. The stored report_time column is not read.
		String reportTime = System.currentTimeMillis()+"";
		List<IdleRadioBean> list = new ArrayList<IdleRadioBean>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery("select * from idle_radio_info where operation_state = 0", null);
		while(cursor.moveToNext()){
			IdleRadioBean bean = new IdleRadioBean();
			if(reportTime==null || "".equals(reportTime)){
				reportTime=System.currentTimeMillis()+"";
			}
			bean.setReportTime(reportTime);					// 上报时间
			bean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			bean.setTimeZone(cursor.getString(cursor.getColumnIndex("time_zone")));
			bean.setCollectTime(cursor.getString(cursor.getColumnIndex("collect_time")));
			bean.setImei(cursor.getString(cursor.getColumnIndex("imei")));
			bean.setImsi(cursor.getString(cursor.getColumnIndex("imsi")));			
			bean.setMsisdn(cursor.getString(cursor.getColumnIndex("msisdn")));
			bean.setMcc(cursor.getString(cursor.getColumnIndex("mcc")));
			bean.setMnc(cursor.getString(cursor.getColumnIndex("mnc")));
			bean.setLac(cursor.getString(cursor.getColumnIndex("lac")));
			bean.setCi(cursor.getString(cursor.getColumnIndex("ci")));
			// Missing scrambling codes and downlink frequencies come back as "0" rather than null
			// or empty.
			String scramblingCode = cursor.getString(cursor.getColumnIndex("scrambling_code"));
			if(scramblingCode == null || "".equals(scramblingCode)){
				scramblingCode = "0";
			}
			bean.setScramblingCode(scramblingCode);
			String dlFrequency = cursor.getString(cursor.getColumnIndex("dl_frequency"));
			if(dlFrequency == null || "".equals(dlFrequency)){
				dlFrequency = "0";
			}
			bean.setDlFrequency(dlFrequency);			
			bean.setRscp(cursor.getString(cursor.getColumnIndex("rscp")));
			bean.setEcno(cursor.getString(cursor.getColumnIndex("ecno")));
			bean.setRssi(cursor.getString(cursor.getColumnIndex("rssi")));
			bean.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
			bean.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
			bean.setNetworkMode(cursor.getString(cursor.getColumnIndex("network_mode")));
			bean.setPhoneState(cursor.getString(cursor.getColumnIndex("phone_state")));
			bean.setPsc(cursor.getString(cursor.getColumnIndex("psc")));
			bean.setOperationState(cursor.getString(cursor.getColumnIndex("operation_state")));
			bean.setIsValidLocation(cursor.getString(cursor.getColumnIndex("is_valid_location")));
			bean.setIsValidRadio(cursor.getString(cursor.getColumnIndex("is_valid_radio")));
			
			bean.setRadioCollectCycle(cursor.getString(cursor.getColumnIndex("radio_collect_cycle")));
			bean.setRadioReportedCycle(cursor.getString(cursor.getColumnIndex("radio_reported_cycle")));
			
			// GSM 特有信息
			bean.setBcch(cursor.getString(cursor.getColumnIndex("bcch")));
			bean.setBsic(cursor.getString(cursor.getColumnIndex("bsic")));
			bean.setRxlev(cursor.getString(cursor.getColumnIndex("rxlev")));
			bean.setRxqual(cursor.getString(cursor.getColumnIndex("rxqual")));
			
			// WCDMA HSDPA信息
			bean.setUl(cursor.getString(cursor.getColumnIndex("ul")));
			bean.setDl(cursor.getString(cursor.getColumnIndex("dl")));
			bean.setBler(cursor.getString(cursor.getColumnIndex("bler")));
			
			// LTE特有信息
			bean.setTac(cursor.getString(cursor.getColumnIndex("tac")));
			bean.setLteCi(cursor.getString(cursor.getColumnIndex("lteci")));
			bean.setEnodeBid(cursor.getString(cursor.getColumnIndex("enodebid")));
			bean.setPci(cursor.getString(cursor.getColumnIndex("pci")));
			bean.setCellId(cursor.getString(cursor.getColumnIndex("cellid")));
			bean.setRsrp(cursor.getString(cursor.getColumnIndex("rsrp")));
			bean.setSinr(cursor.getString(cursor.getColumnIndex("sinr")));
			list.add(bean);
		}
		cursor.close();
		return list;
	}
	
	/***
	 * 读取已经上传的空闲注册信息 【state=1】
	 * @return
	 */
	public List<IdleRadioBean> getCompletedIdleRadios() {
		// Reads the rows whose operation_state is 1, with the same mapping and the same shared
		// current report time as getPendingIdleRadios.
		String reportTime = System.currentTimeMillis()+"";
		List<IdleRadioBean> list = new ArrayList<IdleRadioBean>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery("select * from idle_radio_info where operation_state = 1", null);
		while(cursor.moveToNext()){
			IdleRadioBean bean = new IdleRadioBean();
			bean.setReportTime(reportTime);						// 上报时间
			bean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			bean.setTimeZone(cursor.getString(cursor.getColumnIndex("time_zone")));
			bean.setCollectTime(cursor.getString(cursor.getColumnIndex("collect_time")));
			bean.setImei(cursor.getString(cursor.getColumnIndex("imei")));
			bean.setImsi(cursor.getString(cursor.getColumnIndex("imsi")));			
			bean.setMsisdn(cursor.getString(cursor.getColumnIndex("msisdn")));
			bean.setMcc(cursor.getString(cursor.getColumnIndex("mcc")));
			bean.setMnc(cursor.getString(cursor.getColumnIndex("mnc")));
			bean.setLac(cursor.getString(cursor.getColumnIndex("lac")));
			bean.setCi(cursor.getString(cursor.getColumnIndex("ci")));
			String scramblingCode = cursor.getString(cursor.getColumnIndex("scrambling_code"));
			if(scramblingCode == null || "".equals(scramblingCode)){
				scramblingCode = "0";
			}
			bean.setScramblingCode(scramblingCode);
			String dlFrequency = cursor.getString(cursor.getColumnIndex("dl_frequency"));
			if(dlFrequency == null || "".equals(dlFrequency)){
				dlFrequency = "0";
			}
			bean.setDlFrequency(dlFrequency);
			bean.setRscp(cursor.getString(cursor.getColumnIndex("rscp")));
			bean.setEcno(cursor.getString(cursor.getColumnIndex("ecno")));
			bean.setRssi(cursor.getString(cursor.getColumnIndex("rssi")));
			bean.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
			bean.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
			bean.setNetworkMode(cursor.getString(cursor.getColumnIndex("network_mode")));
			bean.setPhoneState(cursor.getString(cursor.getColumnIndex("phone_state")));
			bean.setPsc(cursor.getString(cursor.getColumnIndex("psc")));
			bean.setOperationState(cursor.getString(cursor.getColumnIndex("operation_state")));
			bean.setIsValidLocation(cursor.getString(cursor.getColumnIndex("is_valid_location")));
			bean.setIsValidRadio(cursor.getString(cursor.getColumnIndex("is_valid_radio")));
			
			bean.setRadioCollectCycle(cursor.getString(cursor.getColumnIndex("radio_collect_cycle")));
			bean.setRadioReportedCycle(cursor.getString(cursor.getColumnIndex("radio_reported_cycle")));
			
			// GSM 特有信息
			bean.setBcch(cursor.getString(cursor.getColumnIndex("bcch")));
			bean.setBsic(cursor.getString(cursor.getColumnIndex("bsic")));
			bean.setRxlev(cursor.getString(cursor.getColumnIndex("rxlev")));
			bean.setRxqual(cursor.getString(cursor.getColumnIndex("rxqual")));
			
			// WCDMA HSDPA信息
			bean.setUl(cursor.getString(cursor.getColumnIndex("ul")));
			bean.setDl(cursor.getString(cursor.getColumnIndex("dl")));
			bean.setBler(cursor.getString(cursor.getColumnIndex("bler")));
			
			// LTE特有信息
			bean.setTac(cursor.getString(cursor.getColumnIndex("tac")));
			bean.setLteCi(cursor.getString(cursor.getColumnIndex("lteci")));
			bean.setEnodeBid(cursor.getString(cursor.getColumnIndex("enodebid")));
			bean.setPci(cursor.getString(cursor.getColumnIndex("pci")));
			bean.setCellId(cursor.getString(cursor.getColumnIndex("cellid")));
			bean.setRsrp(cursor.getString(cursor.getColumnIndex("rsrp")));
			bean.setSinr(cursor.getString(cursor.getColumnIndex("sinr")));
			
			list.add(bean);
		}
		cursor.close();
		return list;
	}
	
	/***
	 * 查询所有空闲注册信息，按_id倒序
	 * @return
	 */
	public List<IdleRadioBean> getAllIdleRadios() {
		// Returns every idle sample, newest first. It stops after the cycle fields, so the GSM,
		// WCDMA and LTE fields stay unset on these beans.
		String reportTime = System.currentTimeMillis()+"";
		List<IdleRadioBean> list = new ArrayList<IdleRadioBean>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery("select * from idle_radio_info order by _id desc ", null);
		while(cursor.moveToNext()){
			IdleRadioBean bean = new IdleRadioBean();
			bean.setReportTime(reportTime);						// 上报时间
			bean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			bean.setTimeZone(cursor.getString(cursor.getColumnIndex("time_zone")));
			bean.setCollectTime(cursor.getString(cursor.getColumnIndex("collect_time")));
			bean.setImei(cursor.getString(cursor.getColumnIndex("imei")));
			bean.setImsi(cursor.getString(cursor.getColumnIndex("imsi")));			
			bean.setMsisdn(cursor.getString(cursor.getColumnIndex("msisdn")));
			bean.setMcc(cursor.getString(cursor.getColumnIndex("mcc")));
			bean.setMnc(cursor.getString(cursor.getColumnIndex("mnc")));
			bean.setLac(cursor.getString(cursor.getColumnIndex("lac")));
			bean.setCi(cursor.getString(cursor.getColumnIndex("ci")));
			String scramblingCode = cursor.getString(cursor.getColumnIndex("scrambling_code"));
			if(scramblingCode == null || "".equals(scramblingCode)){
				scramblingCode = "0";
			}
			bean.setScramblingCode(scramblingCode);
			String dlFrequency = cursor.getString(cursor.getColumnIndex("dl_frequency"));
			if(dlFrequency == null || "".equals(dlFrequency)){
				dlFrequency = "0";
			}
			bean.setDlFrequency(dlFrequency);
			bean.setRscp(cursor.getString(cursor.getColumnIndex("rscp")));
			bean.setEcno(cursor.getString(cursor.getColumnIndex("ecno")));
			bean.setRssi(cursor.getString(cursor.getColumnIndex("rssi")));
			bean.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
			bean.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
			bean.setNetworkMode(cursor.getString(cursor.getColumnIndex("network_mode")));
			bean.setPhoneState(cursor.getString(cursor.getColumnIndex("phone_state")));
			bean.setPsc(cursor.getString(cursor.getColumnIndex("psc")));
			bean.setOperationState(cursor.getString(cursor.getColumnIndex("operation_state")));
			bean.setIsValidLocation(cursor.getString(cursor.getColumnIndex("is_valid_location")));
			bean.setIsValidRadio(cursor.getString(cursor.getColumnIndex("is_valid_radio")));
			
			bean.setRadioCollectCycle(cursor.getString(cursor.getColumnIndex("radio_collect_cycle")));
			bean.setRadioReportedCycle(cursor.getString(cursor.getColumnIndex("radio_reported_cycle")));
			
			list.add(bean);
		}
		cursor.close();
		return list;
	}
	
	/***
	 * 查询数据库中最后一条的空闲注册信息
	 * @return
	 */
	public IdleRadioBean getLatestIdleRadio() {
		IdleRadioBean bean = null;
		List<IdleRadioBean> list = new ArrayList<IdleRadioBean>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Reads only the newest sample. Unlike the list readers, it keeps the stored report_time
		// and falls back to the current time only when that is empty.
		Cursor cursor = db.rawQuery("select * from idle_radio_info order by _id desc limit 1", null);
		while(cursor.moveToNext()){
			bean = new IdleRadioBean();
			bean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			bean.setTimeZone(cursor.getString(cursor.getColumnIndex("time_zone")));
			
			String reportTime = cursor.getString(cursor.getColumnIndex("report_time"));
			if(reportTime==null || "".equals(reportTime)){
				reportTime=System.currentTimeMillis()+"";
			}
			bean.setReportTime(reportTime);
			
			bean.setCollectTime(cursor.getString(cursor.getColumnIndex("collect_time")));
			bean.setImei(cursor.getString(cursor.getColumnIndex("imei")));
			bean.setImsi(cursor.getString(cursor.getColumnIndex("imsi")));			
			bean.setMsisdn(cursor.getString(cursor.getColumnIndex("msisdn")));
			bean.setMcc(cursor.getString(cursor.getColumnIndex("mcc")));
			bean.setMnc(cursor.getString(cursor.getColumnIndex("mnc")));
			bean.setLac(cursor.getString(cursor.getColumnIndex("lac")));
			bean.setCi(cursor.getString(cursor.getColumnIndex("ci")));
			String scramblingCode = cursor.getString(cursor.getColumnIndex("scrambling_code"));
			if(scramblingCode == null || "".equals(scramblingCode)){
				scramblingCode = "0";
			}
			bean.setScramblingCode(scramblingCode);
			String dlFrequency = cursor.getString(cursor.getColumnIndex("dl_frequency"));
			if(dlFrequency == null || "".equals(dlFrequency)){
				dlFrequency = "0";
			}
			bean.setDlFrequency(dlFrequency);
			bean.setRscp(cursor.getString(cursor.getColumnIndex("rscp")));
			bean.setEcno(cursor.getString(cursor.getColumnIndex("ecno")));
			bean.setRssi(cursor.getString(cursor.getColumnIndex("rssi")));
			bean.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
			bean.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
			bean.setNetworkMode(cursor.getString(cursor.getColumnIndex("network_mode")));
			bean.setPhoneState(cursor.getString(cursor.getColumnIndex("phone_state")));
			bean.setPsc(cursor.getString(cursor.getColumnIndex("psc")));
			bean.setOperationState(cursor.getString(cursor.getColumnIndex("operation_state")));
			bean.setIsValidLocation(cursor.getString(cursor.getColumnIndex("is_valid_location")));
			bean.setIsValidRadio(cursor.getString(cursor.getColumnIndex("is_valid_radio")));
			
			bean.setRadioCollectCycle(cursor.getString(cursor.getColumnIndex("radio_collect_cycle")));
			bean.setRadioReportedCycle(cursor.getString(cursor.getColumnIndex("radio_reported_cycle")));
			
			// GSM 特有信息
			bean.setBcch(cursor.getString(cursor.getColumnIndex("bcch")));
			bean.setBsic(cursor.getString(cursor.getColumnIndex("bsic")));
			bean.setRxlev(cursor.getString(cursor.getColumnIndex("rxlev")));
			bean.setRxqual(cursor.getString(cursor.getColumnIndex("rxqual")));
			
			// WCDMA HSDPA信息
			bean.setUl(cursor.getString(cursor.getColumnIndex("ul")));
			bean.setDl(cursor.getString(cursor.getColumnIndex("dl")));
			bean.setBler(cursor.getString(cursor.getColumnIndex("bler")));
			
			// LTE特有信息
			bean.setTac(cursor.getString(cursor.getColumnIndex("tac")));
			bean.setLteCi(cursor.getString(cursor.getColumnIndex("lteci")));
			bean.setEnodeBid(cursor.getString(cursor.getColumnIndex("enodebid")));
			bean.setPci(cursor.getString(cursor.getColumnIndex("pci")));
			bean.setCellId(cursor.getString(cursor.getColumnIndex("cellid")));
			bean.setRsrp(cursor.getString(cursor.getColumnIndex("rsrp")));
			bean.setSinr(cursor.getString(cursor.getColumnIndex("sinr")));
			list.add(bean);
		}
		cursor.close();
		// With limit 1 the list holds at most one bean. An empty table returns the still-null
		// bean.
		return list.size()>0?list.get(0):bean;
	}
	
	/***
	 * 更新所有空闲注册信息的采集周期和上报周期
	 * @param bean
	 */
	public void updateRadioCycles(IdleRadioBean bean) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("radio_collect_cycle", bean.getRadioCollectCycle());
		values.put("radio_reported_cycle", bean.getRadioReportedCycle());
		// Sets both cycles on every idle_radio_info row at once.
		db.update("idle_radio_info", values, null, null);
	}

	/***
	 * 采集的信息存储到complaint_radio_info表中
	 */
	public void insertComplaintRadio(IdleRadioBean bean) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// The 53 columns and values follow the same order as the radio insert in
		// insertCurveChartAndRadio, so both writers must change together if a column is added.
		db.execSQL("insert into complaint_radio_info(time_zone,report_time,collect_time,imei,imsi,msisdn,mcc,mnc,lac,ci,scrambling_code,dl_frequency,rscp,ecno,rssi,longitude,latitude,network_mode,phone_state,psc,operation_state,is_valid_location,is_valid_radio,radio_collect_cycle,radio_reported_cycle,bcch,bsic,rxlev,rxqual,ul,dl,bler,tac,lteci,enodebid,pci,cellid,rsrp,sinr,callid,tra_speed,tra_model,da_type,bid, nid, sid, cdmaDbm, cdmaEcio, evdoDbm, evdoEcio, evdoSnr, dataOperator, signalScore) values "
				+ "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[] { bean.getTimeZone(), bean.getReportTime(), bean.getCollectTime(), bean.getImei(), bean.getImsi(),
				bean.getMsisdn(), bean.getMcc(), bean.getMnc(), bean.getLac(), bean.getCi(), bean.getScramblingCode(), bean.getDlFrequency(), bean.getRscp(), bean.getEcno(), bean.getRssi(), bean.getLongitude(), bean.getLatitude(), bean.getNetworkMode(),
				bean.getPhoneState(), bean.getPsc(), bean.getOperationState(), bean.getIsValidLocation(), bean.getIsValidRadio(), bean.getRadioCollectCycle(), bean.getRadioReportedCycle(), 
				bean.getBcch(), bean.getBsic(), bean.getRxlev(), bean.getRxqual(), bean.getUl(), bean.getDl(), bean.getBler(), bean.getTac(), bean.getLteCi(), bean.getEnodeBid(), bean.getPci(), bean.getCellId(), bean.getRsrp(), bean.getSinr(),
				bean.getCallId(), bean.getTrafficSpeed(), bean.getTrafficModel(), bean.getDataType(), bean.getBid(), bean.getNid(), bean.getSid(), bean.getCdmaDbm(), bean.getCdmaEcio(), bean.getEvdoDbm(), bean.getEvdoEcio(), bean.getEvdoSnr(), bean.getDataOperator(), bean.getSignalScore() });
	}
	
	/***
	 * 清空complaint_radio_info表
	 */
	public void clearComplaintRadios(){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Empties complaint_radio_info. Curve points and complaint rows are not touched.
		db.execSQL("delete from complaint_radio_info");
	}
	
	/***
	 * 删除指定callid的数据
	 */
	public void deleteComplaintRadiosByCallId(String callId){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Deletes the radio rows of one call. A null id binds NULL and deletes nothing.
		db.execSQL("delete from complaint_radio_info where callid = ?", new Object[] { callId });
	}
	
	/***
	 * 将列表中各条记录的callid更新为给定值
	 */
	public void updateComplaintCallIds(List<IdleRadioBean> list, String callId){
		// Relabels each listed radio row by _id, with one statement per element and no
		// transaction. An empty list does nothing, and a null callId is bound as NULL.
		for (int i = 0; i < list.size(); i++) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.execSQL("update complaint_radio_info set callid = ? where  _id = " + list.get(i).getId(), new Object[] { callId });
		}
	}
	/***
	 * 查询callid为0、da_type为2且tra_model为0的数据
	 * @return
	 */
	public List<IdleRadioBean> getUnprocessedComplaintRadios(){
		List<IdleRadioBean> list = new ArrayList<IdleRadioBean>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Lists radio rows not yet tied to a call (callid 0) whose da_type is 2 and tra_model is
		// 0. Each bean has id, time, callid, speed, model and type, which is enough to relabel
		// them with updateComplaintCallIds.
		Cursor cursor = db.rawQuery("select * from complaint_radio_info where callid = 0 and da_type = 2 and tra_model = 0", null);
		while(cursor.moveToNext()){
			IdleRadioBean bean = new IdleRadioBean();
			bean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			bean.setCollectTime(cursor.getString(cursor.getColumnIndex("collect_time")));
			bean.setCallId(cursor.getString(cursor.getColumnIndex("callid")));
			bean.setTrafficSpeed(cursor.getString(cursor.getColumnIndex("tra_speed")));
			bean.setTrafficModel(cursor.getString(cursor.getColumnIndex("tra_model")));
			bean.setDataType(cursor.getString(cursor.getColumnIndex("da_type")));
			list.add(bean);
		}
		cursor.close();
		return list;
	}
	/**
	 * 查出采集时间不早于给定时间的速率
	 */
	public List<IdleRadioBean> getTrafficSpeedsSince(long collect_time) {
		List<IdleRadioBean> list = new ArrayList<IdleRadioBean>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// collect_time is cast to NUMERIC and compared with the pasted cut-off, inclusive. There
		// is no callid filter, so speeds from every call after that time are returned.
		String sql = "select tra_speed from complaint_radio_info where cast(collect_time as long) >= " + collect_time;
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			IdleRadioBean bean = new IdleRadioBean();
			bean.setTrafficSpeed(cursor.getString(cursor.getColumnIndex("tra_speed")));
			list.add(bean);
		}
		cursor.close();
		return list;
	}

	// Queries on complaint_radio_info that read traffic speed statistics and
	// radio signal averages, locations and counts for a call.
	/** Read informations **/
	/**
	 * Get the largest traffic speed in all information for the @param callId
	 **/

	public String getMaxTrafficSpeed(String callId) {
		// max() over a single-row aggregate means get(0) always exists. Only rows with da_type 2
		// and tra_model 0 count. For example, speeds "1.5" and "12" give 12.0, since the cast
		// compares them as numbers, not text. No match returns null.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		List<IdleRadioBean> list = new ArrayList<IdleRadioBean>();
		Cursor cursor = db
				.rawQuery(
						"select max(cast(tra_speed as double)) as LargestTraSpeed from complaint_radio_info where callid = ? and da_type = 2 and tra_model = 0",
						new String[] { String.valueOf(callId) });
		while (cursor.moveToNext()) {
			IdleRadioBean maxTrafficSpeedBean = new IdleRadioBean();
			String maxTrafficSpeed = cursor.getString(cursor
					.getColumnIndex("LargestTraSpeed"));
			maxTrafficSpeedBean.setTrafficSpeed(maxTrafficSpeed);
			list.add(maxTrafficSpeedBean);
		}
		cursor.close();

		return list.get(0).getTrafficSpeed();
	}

	/**
	 * Get the smallest traffic speed in all information for the @param callId
	 **/

	public String getMinTrafficSpeed(String callId) {
		// Returns the smallest numeric speed under the same da_type and tra_model filter, or null
		// when the call has no such rows.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		List<IdleRadioBean> list = new ArrayList<IdleRadioBean>();
		Cursor cursor = db
				.rawQuery(
						"select min(cast(tra_speed as double)) as SmallestTraSpeed from complaint_radio_info where callid = ? and da_type = 2 and tra_model = 0",
						new String[] { String.valueOf(callId) });
		while (cursor.moveToNext()) {
			IdleRadioBean minTrafficSpeedBean = new IdleRadioBean();
			String minTrafficSpeed = cursor.getString(cursor
					.getColumnIndex("SmallestTraSpeed"));
			minTrafficSpeedBean.setTrafficSpeed(minTrafficSpeed);
			list.add(minTrafficSpeedBean);
		}
		cursor.close();

		return list.get(0).getTrafficSpeed();
	}

	/**
	 * Get the average traffic speed in all information for the @param callId
	 **/

	public String getAvgTrafficSpeed(String callId) {
		// Averages the filtered speeds. For example, 2, 4 and 6 give 4.0. No match yields null.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		List<IdleRadioBean> list = new ArrayList<IdleRadioBean>();
		Cursor cursor = db
				.rawQuery(
						"select avg(cast(tra_speed as double)) as avgTraSpeed from complaint_radio_info where callid = ? and da_type = 2 and tra_model = 0",
						new String[] { String.valueOf(callId) });
		while (cursor.moveToNext()) {
			IdleRadioBean avgTrafficSpeedBean = new IdleRadioBean();
			String avgTrafficSpeed = cursor.getString(cursor
					.getColumnIndex("avgTraSpeed"));
			avgTrafficSpeedBean.setTrafficSpeed(avgTrafficSpeed);
			list.add(avgTrafficSpeedBean);
		}
		cursor.close();

		return list.get(0).getTrafficSpeed();
	}

	/**
	 * Get the sum of traffic speed in all information for the @param callId
	 **/

	public String getSumTrafficSpeed(String callId) {
		// Adds up the filtered speeds as doubles. No matching rows yields null rather than 0,
		// since this is read as text.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		List<IdleRadioBean> list = new ArrayList<IdleRadioBean>();
		Cursor cursor = db
				.rawQuery(
						"select sum(cast(tra_speed as double)) as sumTraSpeed from complaint_radio_info where callid = ? and da_type = 2 and tra_model = 0",
						new String[] { String.valueOf(callId) });
		while (cursor.moveToNext()) {
			IdleRadioBean sumTrafficSpeedBean = new IdleRadioBean();
			String sumTrafficSpeed = cursor.getString(cursor
					.getColumnIndex("sumTraSpeed"));
			sumTrafficSpeedBean.setTrafficSpeed(sumTrafficSpeed);
			list.add(sumTrafficSpeedBean);
		}
		cursor.close();

		return list.get(0).getTrafficSpeed();
	}

	/**
	 * Get the average signal information for the @param callId
	 **/
	public IdleRadioBean getAvgRadioInfo(String callId) {
		// Averages five signal columns for a call in one query, without excluding zeros. For
		// example, rsrp values -100 and 0 average to -50 here, but to -100 in getAvgRsrp.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		List<IdleRadioBean> list = new ArrayList<IdleRadioBean>();
		Cursor cursor = db
				.rawQuery(
						"select avg(cast(rsrp as double)) as avgrsrp, "
								+ "avg(cast(sinr as double)) as avgsinr, "
								+ "avg(cast(rscp as double)) as avgrscp, "
								+ "avg(cast(ecno as double)) as avgecno, "
								+ "avg(cast(rxlev as double)) as avgrxlev "
								+ "from complaint_radio_info where callid = ?",
						new String[] { String.valueOf(callId) });
		while (cursor.moveToNext()) {
			IdleRadioBean avgRadioInfoBean = new IdleRadioBean();
			avgRadioInfoBean.setRsrp(cursor.getString(cursor
					.getColumnIndex("avgrsrp")));
			avgRadioInfoBean.setSinr(cursor.getString(cursor
					.getColumnIndex("avgsinr")));
			avgRadioInfoBean.setRscp(cursor.getString(cursor
					.getColumnIndex("avgrscp")));
			avgRadioInfoBean.setEcno(cursor.getString(cursor
					.getColumnIndex("avgecno")));
			avgRadioInfoBean.setRxlev(cursor.getString(cursor
					.getColumnIndex("avgrxlev")));
			list.add(avgRadioInfoBean);
		}
		cursor.close();

		// The aggregate row always exists, so get(0) is safe. Each field is null when the call has
		// no radio rows.
		return list.get(0);
	}

	/**
	 * Get the average of rsrp for the @param callId
	 **/
	public String getAvgRsrp(String callId) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String avgRsrp = null;
		// Skips rows whose rsrp is 0, then averages the rest numerically. It returns null when
		// nothing remains.
		Cursor cursor = db.rawQuery(
				"select avg(cast(rsrp as double)) as avgrsrp from "
						+ "complaint_radio_info where rsrp <> 0 and callid = ?",
				new String[] { String.valueOf(callId) });
		while (cursor.moveToNext()) {
			avgRsrp = cursor.getString(cursor.getColumnIndex("avgrsrp"));
		}
		cursor.close();

		return avgRsrp;
	}

	/**
	 * Get the average of sinr for the @param callId
	 **/
	public String getAvgSinr(String callId) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String avgSinr = null;
		// Excludes sinr values of 0, -255.0 and -225.0 from the average. For example, -255, 10 and
		// 20 give 15.0.
		Cursor cursor = db
				.rawQuery(
						"select avg(cast(sinr as double)) as avgsinr from "
								+ "complaint_radio_info where (sinr <> 0 and sinr <> -255.0 and sinr <> -225.0) and callid = ?",
						new String[] { String.valueOf(callId) });
		while (cursor.moveToNext()) {
			avgSinr = cursor.getString(cursor.getColumnIndex("avgsinr"));
		}
		cursor.close();

		return avgSinr;
	}

	/**
	 * Get the average of rscp for the @param callId
	 **/
	public String getAvgRscp(String callId) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String avgRscp = null;
		// Averages a call's nonzero rscp values. For example, -80, 0 and -90 give -85.0.
		Cursor cursor = db.rawQuery(
				"select avg(cast(rscp as double)) as avgrscp from "
						+ "complaint_radio_info where rscp <> 0 and callid = ?",
				new String[] { String.valueOf(callId) });
		while (cursor.moveToNext()) {
			avgRscp = cursor.getString(cursor.getColumnIndex("avgrscp"));
		}
		cursor.close();

		return avgRscp;
	}

	/**
	 * Get the average of ecno for the @param callId
	 **/
	public String getAvgEcno(String callId) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String avgEcno = null;
		// Leaves out ecno values of 0, -255.0 and -225.0, the same exclusions as the sinr average.
		Cursor cursor = db
				.rawQuery(
						"select avg(cast(ecno as double)) as avgecno from "
								+ "complaint_radio_info where (ecno <> 0 and ecno <> -255.0 and ecno <> -225.0) and  callid = ?",
						new String[] { String.valueOf(callId) });
		while (cursor.moveToNext()) {
			avgEcno = cursor.getString(cursor.getColumnIndex("avgecno"));
		}
		cursor.close();

		return avgEcno;
	}

	/**
	 * Get the average of rxlev for the @param callId
	 **/
	public String getAvgRxlev(String callId) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String avgRxlev = null;
		// Averages nonzero rxlev values. Null comes back when none remain.
		Cursor cursor = db.rawQuery(
				"select avg(cast(rxlev as double)) as avgrxlev from "
						+ "complaint_radio_info where rxlev <> 0 and callid = ?",
				new String[] { String.valueOf(callId) });
		while (cursor.moveToNext()) {
			avgRxlev = cursor.getString(cursor.getColumnIndex("avgrxlev"));
		}
		cursor.close();

		return avgRxlev;
	}

	/**
	 * Returns every complaint radio row of every call with all columns mapped. report_time is
	 * replaced by one current time shared by the whole list.
	 */
	public List<IdleRadioBean> getAllRadioInfo() {
		String reportTime = System.currentTimeMillis() + "";
		List<IdleRadioBean> list = new ArrayList<IdleRadioBean>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery("select * from complaint_radio_info", null);
		while (cursor.moveToNext()) {
			IdleRadioBean radioBean = new IdleRadioBean();
			if (reportTime == null || "".equals(reportTime)) {
				reportTime = System.currentTimeMillis() + "";
			}
			radioBean.setReportTime(reportTime);
			radioBean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			radioBean.setTimeZone(cursor.getString(cursor
					.getColumnIndex("time_zone")));
			radioBean.setCollectTime(cursor.getString(cursor
					.getColumnIndex("collect_time")));
			radioBean.setImei(cursor.getString(cursor
					.getColumnIndex("imei")));
			radioBean.setImsi(cursor.getString(cursor
					.getColumnIndex("imsi")));
			radioBean.setMsisdn(cursor.getString(cursor
					.getColumnIndex("msisdn")));
			radioBean.setMcc(cursor
					.getString(cursor.getColumnIndex("mcc")));
			radioBean.setMnc(cursor
					.getString(cursor.getColumnIndex("mnc")));
			radioBean.setLac(cursor
					.getString(cursor.getColumnIndex("lac")));
			radioBean.setCi(cursor
					.getString(cursor.getColumnIndex("ci")));
			String ScramblingCode = cursor.getString(cursor
					.getColumnIndex("scrambling_code"));
			if (ScramblingCode == null || "".equals(ScramblingCode)) {
				radioBean.setScramblingCode("0");
			} else {
				radioBean.setScramblingCode(ScramblingCode);
			}
			String dlFrequency = cursor.getString(cursor
					.getColumnIndex("dl_frequency"));
			if (dlFrequency == null || "".equals(dlFrequency)) {
				radioBean.setDlFrequency("0");
			} else {
				radioBean.setDlFrequency(dlFrequency);
			}

			radioBean.setRscp(cursor.getString(cursor
					.getColumnIndex("rscp")));
			radioBean.setEcno(cursor.getString(cursor
					.getColumnIndex("ecno")));
			radioBean.setRssi(cursor.getString(cursor
					.getColumnIndex("rssi")));
			radioBean.setLongitude(cursor.getString(cursor
					.getColumnIndex("longitude")));
			radioBean.setLatitude(cursor.getString(cursor
					.getColumnIndex("latitude")));
			radioBean.setNetworkMode(cursor.getString(cursor
					.getColumnIndex("network_mode")));
			radioBean.setPhoneState(cursor.getString(cursor
					.getColumnIndex("phone_state")));
			radioBean.setPsc(cursor
					.getString(cursor.getColumnIndex("psc")));
			radioBean.setOperationState(cursor.getString(cursor
					.getColumnIndex("operation_state")));
			radioBean.setIsValidLocation(cursor.getString(cursor
					.getColumnIndex("is_valid_location")));
			radioBean.setIsValidRadio(cursor.getString(cursor
					.getColumnIndex("is_valid_radio")));
			radioBean.setRadioCollectCycle(cursor.getString(cursor
					.getColumnIndex("radio_collect_cycle")));
			radioBean.setRadioReportedCycle(cursor.getString(cursor
					.getColumnIndex("radio_reported_cycle")));
			radioBean.setBcch(cursor.getString(cursor
					.getColumnIndex("bcch")));
			radioBean.setBsic(cursor.getString(cursor
					.getColumnIndex("bsic")));
			radioBean.setRxlev(cursor.getString(cursor
					.getColumnIndex("rxlev")));
			radioBean.setRxqual(cursor.getString(cursor
					.getColumnIndex("rxqual")));
			radioBean.setUl(cursor.getString(cursor.getColumnIndex("ul")));
			radioBean.setDl(cursor.getString(cursor.getColumnIndex("dl")));
			radioBean.setBler(cursor
					.getString(cursor.getColumnIndex("bler")));
			radioBean.setTac(cursor.getString(cursor.getColumnIndex("tac")));
			radioBean.setLteCi(cursor
					.getString(cursor.getColumnIndex("lteci")));
			radioBean.setEnodeBid(cursor.getString(cursor
					.getColumnIndex("enodebid")));
			radioBean.setPci(cursor.getString(cursor.getColumnIndex("pci")));
			radioBean.setCellId(cursor.getString(cursor
					.getColumnIndex("cellid")));
			radioBean.setRsrp(cursor.getString(cursor
					.getColumnIndex("rsrp")));
			radioBean.setSinr(cursor.getString(cursor
					.getColumnIndex("sinr")));
			radioBean.setCallId(cursor.getString(cursor
					.getColumnIndex("callid")));
			radioBean.setTrafficSpeed(cursor.getString(cursor
					.getColumnIndex("tra_speed")));
			radioBean.setTrafficModel(cursor.getString(cursor
					.getColumnIndex("tra_model")));
			radioBean.setDataType(cursor.getString(cursor
					.getColumnIndex("da_type")));
			radioBean.setBid(cursor.getString(cursor
					.getColumnIndex("bid")));
			radioBean.setNid(cursor.getString(cursor
					.getColumnIndex("nid")));
			radioBean.setSid(cursor.getString(cursor
					.getColumnIndex("sid")));
			radioBean.setCdmaDbm(cursor.getString(cursor
					.getColumnIndex("cdmaDbm")));
			radioBean.setCdmaEcio(cursor.getString(cursor
					.getColumnIndex("cdmaEcio")));
			radioBean.setEvdoDbm(cursor.getString(cursor
					.getColumnIndex("evdoDbm")));
			radioBean.setEvdoEcio(cursor.getString(cursor
					.getColumnIndex("evdoEcio")));
			radioBean.setEvdoSnr(cursor.getString(cursor
					.getColumnIndex("evdoSnr")));
			radioBean.setDataOperator(cursor.getString(cursor
					.getColumnIndex("dataOperator")));
			radioBean.setSignalScore(cursor.getString(cursor
					.getColumnIndex("signalScore")));
			list.add(radioBean);
		}
		cursor.close();
		return list;
	}

	/**
	 * Get the latest lte location information for the @param callId
	 **/

	public IdleRadioBean getLatestLteLocation(String callId) {
		// Returns the newest row of the call with network_mode 13. Its tac is stored in the bean's
		// lac field and its pci in the ci field, so callers read them through getLac and getCi.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		List<IdleRadioBean> list = new ArrayList<IdleRadioBean>();
		Cursor cursor = db
				.rawQuery(
						"select tac,pci from complaint_radio_info where callid = ?"
								+ " and network_mode = 13 order by collect_time desc limit 1 ",
						new String[] { String.valueOf(callId) });
		while (cursor.moveToNext()) {
			IdleRadioBean locationBean = new IdleRadioBean();
			locationBean
					.setLac(cursor.getString(cursor.getColumnIndex("tac")));
			locationBean.setCi(cursor.getString(cursor.getColumnIndex("pci")));
			list.add(locationBean);
		}
		cursor.close();
		return list.size() > 0 ? list.get(0) : null;
	}

	/**
	 * Get the latest location information for network modes other than
	 * 0, 1, 2, 16 and 13 for the @param callId
	 **/

	public IdleRadioBean getLatestOtherLocation(String callId) {
		// Takes the newest row whose network_mode is none of 0, 1, 2, 16 or 13. Rows with a NULL
		// network_mode are excluded too, because "<>" with NULL is not true.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		List<IdleRadioBean> list = new ArrayList<IdleRadioBean>();
		Cursor cursor = db
				.rawQuery(
						"select lac,ci from complaint_radio_info where callid = ?"
								+ " and network_mode<>0 and network_mode<>1 and network_mode<>2 and network_mode<>16 and network_mode<>13 order by collect_time desc limit 1 ",
						new String[] { String.valueOf(callId) });
		while (cursor.moveToNext()) {
			IdleRadioBean locationBean = new IdleRadioBean();
			locationBean
					.setLac(cursor.getString(cursor.getColumnIndex("lac")));
			locationBean.setCi(cursor.getString(cursor.getColumnIndex("ci")));
			list.add(locationBean);
		}
		cursor.close();
		return list.size() > 0 ? list.get(0) : null;
	}

	/**
	 * Get the latest gsm location information (network modes 0, 1, 2, 16)
	 * for the @param callId
	 **/

	public IdleRadioBean getLatestGsmLocation(String callId) {
		// Takes the newest row whose network_mode is 0, 1, 2 or 16, returning its lac and ci, or
		// null.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		List<IdleRadioBean> list = new ArrayList<IdleRadioBean>();
		Cursor cursor = db
				.rawQuery(
						"select lac,ci from complaint_radio_info where callid = ?"
								+ " and (network_mode=0 or network_mode=1 or network_mode=2 or network_mode=16) order by collect_time desc limit 1 ",
						new String[] { String.valueOf(callId) });
		while (cursor.moveToNext()) {
			IdleRadioBean locationBean = new IdleRadioBean();
			locationBean
					.setLac(cursor.getString(cursor.getColumnIndex("lac")));
			locationBean.setCi(cursor.getString(cursor.getColumnIndex("ci")));
			list.add(locationBean);
		}
		cursor.close();
		return list.size() > 0 ? list.get(0) : null;
	}

	/**
	 * Returns all radio rows of one call. _id, imei, imsi, msisdn, callid, operation_state and the
	 * cycles are left unset, and report_time is replaced by the current time.
	 */
	public List<IdleRadioBean> getRadioInfoByCallId(String callId) {
		String currentTime = System.currentTimeMillis() + "";
		List<IdleRadioBean> list = new ArrayList<IdleRadioBean>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery(
				"select * from complaint_radio_info where callid = ?",
				new String[] { String.valueOf(callId) });
		while (cursor.moveToNext()) {
			IdleRadioBean radioBean = new IdleRadioBean();
			radioBean.setReportTime(currentTime);
			radioBean.setTimeZone(cursor.getString(cursor
					.getColumnIndex("time_zone")));
			radioBean.setCollectTime(cursor.getString(cursor
					.getColumnIndex("collect_time")));
			radioBean.setMcc(cursor
					.getString(cursor.getColumnIndex("mcc")));
			radioBean.setMnc(cursor
					.getString(cursor.getColumnIndex("mnc")));
			radioBean.setLac(cursor
					.getString(cursor.getColumnIndex("lac")));
			radioBean.setCi(cursor
					.getString(cursor.getColumnIndex("ci")));
			String ScramblingCode = cursor.getString(cursor
					.getColumnIndex("scrambling_code"));
			if (ScramblingCode == null || "".equals(ScramblingCode)) {
				radioBean.setScramblingCode("0");
			} else {
				radioBean.setScramblingCode(ScramblingCode);
			}
			String dlFrequency = cursor.getString(cursor
					.getColumnIndex("dl_frequency"));
			if (dlFrequency == null || "".equals(dlFrequency)) {
				radioBean.setDlFrequency("0");
			} else {
				radioBean.setDlFrequency(dlFrequency);
			}

			radioBean.setRscp(cursor.getString(cursor
					.getColumnIndex("rscp")));
			radioBean.setEcno(cursor.getString(cursor
					.getColumnIndex("ecno")));
			radioBean.setRssi(cursor.getString(cursor
					.getColumnIndex("rssi")));
			radioBean.setLongitude(cursor.getString(cursor
					.getColumnIndex("longitude")));
			radioBean.setLatitude(cursor.getString(cursor
					.getColumnIndex("latitude")));
			radioBean.setNetworkMode(cursor.getString(cursor
					.getColumnIndex("network_mode")));
			radioBean.setPhoneState(cursor.getString(cursor
					.getColumnIndex("phone_state")));
			radioBean.setPsc(cursor
					.getString(cursor.getColumnIndex("psc")));
			radioBean.setIsValidLocation(cursor.getString(cursor
					.getColumnIndex("is_valid_location")));
			radioBean.setIsValidRadio(cursor.getString(cursor
					.getColumnIndex("is_valid_radio")));
			radioBean.setBcch(cursor.getString(cursor
					.getColumnIndex("bcch")));
			radioBean.setBsic(cursor.getString(cursor
					.getColumnIndex("bsic")));
			radioBean.setRxlev(cursor.getString(cursor
					.getColumnIndex("rxlev")));
			radioBean.setRxqual(cursor.getString(cursor
					.getColumnIndex("rxqual")));
			radioBean.setUl(cursor.getString(cursor.getColumnIndex("ul")));
			radioBean.setDl(cursor.getString(cursor.getColumnIndex("dl")));
			radioBean.setBler(cursor
					.getString(cursor.getColumnIndex("bler")));
			radioBean.setTac(cursor.getString(cursor.getColumnIndex("tac")));
			radioBean.setLteCi(cursor
					.getString(cursor.getColumnIndex("lteci")));
			radioBean.setEnodeBid(cursor.getString(cursor
					.getColumnIndex("enodebid")));
			radioBean.setPci(cursor.getString(cursor.getColumnIndex("pci")));
			radioBean.setCellId(cursor.getString(cursor
					.getColumnIndex("cellid")));
			radioBean.setRsrp(cursor.getString(cursor
					.getColumnIndex("rsrp")));
			radioBean.setSinr(cursor.getString(cursor
					.getColumnIndex("sinr")));
			radioBean.setTrafficSpeed(cursor.getString(cursor
					.getColumnIndex("tra_speed")));
			radioBean.setTrafficModel(cursor.getString(cursor
					.getColumnIndex("tra_model")));
			radioBean.setDataType(cursor.getString(cursor
					.getColumnIndex("da_type")));
			radioBean.setBid(cursor.getString(cursor
					.getColumnIndex("bid")));
			radioBean.setNid(cursor.getString(cursor
					.getColumnIndex("nid")));
			radioBean.setSid(cursor.getString(cursor
					.getColumnIndex("sid")));
			radioBean.setCdmaDbm(cursor.getString(cursor
					.getColumnIndex("cdmaDbm")));
			radioBean.setCdmaEcio(cursor.getString(cursor
					.getColumnIndex("cdmaEcio")));
			radioBean.setEvdoDbm(cursor.getString(cursor
					.getColumnIndex("evdoDbm")));
			radioBean.setEvdoEcio(cursor.getString(cursor
					.getColumnIndex("evdoEcio")));
			radioBean.setEvdoSnr(cursor.getString(cursor
					.getColumnIndex("evdoSnr")));
			radioBean.setDataOperator(cursor.getString(cursor
					.getColumnIndex("dataOperator")));
			radioBean.setSignalScore(cursor.getString(cursor
					.getColumnIndex("signalScore")));
			list.add(radioBean);
		}
		cursor.close();
		return list;
	}

	/**
	 * Get collect times for the @param callId
	 **/
	public List<IdleRadioBean> getCollectTimes(String callId) {
		// Lists a call's collect times only, in table order.
		List<IdleRadioBean> list = new ArrayList<IdleRadioBean>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db
				.rawQuery(
						"select collect_time from complaint_radio_info where callid = ?",
						new String[] { String.valueOf(callId) });
		while (cursor.moveToNext()) {
			IdleRadioBean radioBean = new IdleRadioBean();
			radioBean.setCollectTime(cursor.getString(cursor
					.getColumnIndex("collect_time")));
			list.add(radioBean);
		}
		cursor.close();
		return list;
	}

	// get the number which rxlev is between start_rxlev and end_rxlev for the
	// @param callId
	public String countRxlevBetween(String callId, double start_rxlev,
			double end_rxlev) {
		List<IdleRadioBean> list = new ArrayList<IdleRadioBean>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Counts rows whose rxlev lies between the two bounds, both included. For example, bounds
		// -90 and -70 count -90, -80 and -70. The count is returned as text.
		Cursor cursor = db.rawQuery(
				"select * from complaint_radio_info where callid = ?"
						+ " and (cast(rxlev as double) >= " + start_rxlev
						+ " and cast(rxlev as double) <= " + end_rxlev + ")",
				new String[] { String.valueOf(callId) });
		while (cursor.moveToNext()) {
			IdleRadioBean radio = new IdleRadioBean();
			radio.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			radio.setRxlev(cursor.getString(cursor.getColumnIndex("rxlev")));
			list.add(radio);
		}
		cursor.close();
		return String.valueOf(list.size());
	}

	// get the number which rxlev is at least start_rxlev and below end_rxlev
	// for the @param callId
	public String countRxlevBetweenHalfOpen(String callId, double start_rxlev,
			double end_rxlev) {
		List<IdleRadioBean> list = new ArrayList<IdleRadioBean>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// The lower bound is included and the upper excluded. For example, -90 to -70 counts -90
		// and -80 but not -70.
		Cursor cursor = db.rawQuery(
				"select * from complaint_radio_info where callid = ?"
						+ " and (cast(rxlev as double) >= " + start_rxlev
						+ " and cast(rxlev as double) < " + end_rxlev + ")",
				new String[] { String.valueOf(callId) });
		while (cursor.moveToNext()) {
			IdleRadioBean radio = new IdleRadioBean();
			radio.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			radio.setRxlev(cursor.getString(cursor.getColumnIndex("rxlev")));
			list.add(radio);
		}
		cursor.close();
		return String.valueOf(list.size());
	}

	// get the number which rxqual is at most max_rxqual for the @param callId
	public String countRxqualAtMost(String callId, double max_rxqual) {
		List<IdleRadioBean> list = new ArrayList<IdleRadioBean>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Counts rows with rxqual at most the limit. For example, limit 3 counts 0, 2 and 3.
		Cursor cursor = db.rawQuery(
				"select * from complaint_radio_info where callid = ?"
						+ " and cast(rxqual as double) <= " + max_rxqual,
				new String[] { String.valueOf(callId) });
		while (cursor.moveToNext()) {
			IdleRadioBean radio = new IdleRadioBean();
			radio.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			radio.setRxqual(cursor.getString(cursor.getColumnIndex("rxqual")));
			list.add(radio);
		}
		cursor.close();
		return String.valueOf(list.size());
	}

	/**
	 * 查询相应callid的rxqual在条件的记录条数
	 * 
	 * @param callid
	 * @param from
	 * @param to
	 * @return
	 */
	public String queryRxqualRange(String callid, double from, double to) {
		List<IdleRadioBean> valueList = new ArrayList<IdleRadioBean>();
		// The range runs downward: rxqual must be at most from and above to. For example, from 5
		// and to 3 count 4 and 5. With from smaller than to, the count is "0".
		String sql = "select * from complaint_radio_info where callid = ?"
				+ " and (cast(rxqual as double) <= " + from
				+ " and cast(rxqual as double) > " + to + ")";

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(callid) });
		while (cursor.moveToNext()) {
			IdleRadioBean cBean = new IdleRadioBean();
			cBean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			cBean.setRxqual(cursor.getString(cursor.getColumnIndex("rxqual")));
			valueList.add(cBean);
		}
		cursor.close();
		return String.valueOf(valueList.size());
	}

	public String queryRxqualAbove(String callid, double below) {
		List<IdleRadioBean> valueList = new ArrayList<IdleRadioBean>();
		// Counts rows with rxqual strictly above the bound, so a bound of 5 skips 5 and counts 6
		// and 7.
		String sql = "select * from complaint_radio_info where callid = ?"
				+ " and cast(rxqual as double) > " + below;

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(callid) });
		while (cursor.moveToNext()) {
			IdleRadioBean cBean = new IdleRadioBean();
			cBean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			cBean.setRxqual(cursor.getString(cursor.getColumnIndex("rxqual")));
			valueList.add(cBean);
		}
		cursor.close();
		return String.valueOf(valueList.size());
	}

	/**
	 * 查询相应callid的 rscp 在多少条件的记录条数
	 * 
	 * @param from
	 * @param to
	 * @return
	 */
	public String queryRscpRange(String callId, double from, double to) {
		List<IdleRadioBean> valueList = new ArrayList<IdleRadioBean>();
		// Both rscp bounds are inclusive, so from -95 to -85 counts -95 and -85.
		String sql = "select * from complaint_radio_info where callid = ?"
				+ " and (cast(rscp as double) >= " + from
				+ " and cast(rscp as double) <= " + to + ")";
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(callId) });
		while (cursor.moveToNext()) {
			IdleRadioBean cBean = new IdleRadioBean();
			cBean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			cBean.setRscp(cursor.getString(cursor.getColumnIndex("rscp")));
			valueList.add(cBean);
		}
		cursor.close();
		return String.valueOf(valueList.size());
	}

	/**
	 * 查询相应callid的 rscp 在多少区间但不包含几点的记录条数
	 * 
	 * @param callId
	 * @param from
	 * @param to
	 * @return
	 */
	public String queryRscpRangeHalfOpen(String callId, double from, double to) {
		List<IdleRadioBean> valueList = new ArrayList<IdleRadioBean>();
		// The rscp lower bound is included and the upper excluded, so from -95 to -85 drops -85.
		String sql = "select * from complaint_radio_info where callid = ?"
				+ " and (cast(rscp as double) >= " + from
				+ " and cast(rscp as double) < " + to + ")";
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(callId) });
		while (cursor.moveToNext()) {
			IdleRadioBean cBean = new IdleRadioBean();
			cBean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			cBean.setRscp(cursor.getString(cursor.getColumnIndex("rscp")));
			valueList.add(cBean);
		}
		cursor.close();
		return String.valueOf(valueList.size());
	}

	/**
	 * 查询相应callid的 rscp 在多少条件以下的记录条数
	 * 
	 * @param callId
	 * @param below
	 * @return
	 */
	public String queryRscpBelow(String callId, double below) {
		List<IdleRadioBean> valueList = new ArrayList<IdleRadioBean>();
		// Counts rscp strictly below the bound.
		String sql = "select * from complaint_radio_info where callid = ?"
				+ " and cast(rscp as double) < " + below;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(callId) });
		while (cursor.moveToNext()) {
			IdleRadioBean cBean = new IdleRadioBean();
			cBean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			cBean.setRscp(cursor.getString(cursor.getColumnIndex("rscp")));
			valueList.add(cBean);
		}
		cursor.close();
		return String.valueOf(valueList.size());
	}

	/**
	 * 查询相应callid的 Ecno 在from ~ to区间的记录条数
	 * 
	 * @param callId
	 * @param from
	 * @param to
	 * @return
	 */
	public String queryEcnoRange(String callId, double from, double to) {
		List<IdleRadioBean> valueList = new ArrayList<IdleRadioBean>();
		// The ecno interval includes from and excludes to. For example, -12 to -6 counts -12 and
		// -8 but not -6.
		String sql = "select * from complaint_radio_info where callid = ?"
				+ " and (cast(ecno as double) >= " + from
				+ " and cast(ecno as double) < " + to + ")";
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(callId) });
		while (cursor.moveToNext()) {
			IdleRadioBean cBean = new IdleRadioBean();
			cBean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			cBean.setEcno(cursor.getString(cursor.getColumnIndex("ecno")));
			valueList.add(cBean);
		}
		cursor.close();
		return String.valueOf(valueList.size());
	}
	
	/**
	 * 查询相应callid的 ecno 在from ~ to区间的记录条数
	 * @param callId
	 * @param from
	 * @param to
	 * @return
	 */
	public String queryEcnoRangeSecond(String callId, double from, double to) {
		List<IdleRadioBean> valueList = new ArrayList<IdleRadioBean>();
		// Runs the identical half-open ecno count, so both methods return the same number for the
		// same arguments.
		String sql = "select * from complaint_radio_info where callid = ?"
				+ " and (cast(ecno as double) >= " + from
				+ " and cast(ecno as double) < " + to + ")";
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(callId) });
		while (cursor.moveToNext()) {
			IdleRadioBean cBean = new IdleRadioBean();
			cBean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			cBean.setEcno(cursor.getString(cursor.getColumnIndex("ecno")));
			valueList.add(cBean);
		}
		cursor.close();
		return String.valueOf(valueList.size());
	}

	/**
	 * 查询相应callid的 ecno 在多少区间以下的记录条数
	 * 
	 * @param callId
	 * @param below
	 * @return
	 */
	public String queryEcnoBelow(String callId, double below) {
		List<IdleRadioBean> valueList = new ArrayList<IdleRadioBean>();
		// Counts ecno strictly below the bound.
		String sql = "select * from complaint_radio_info where callid = ?"
				+ " and cast(ecno as double) < " + below;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(callId) });
		while (cursor.moveToNext()) {
			IdleRadioBean cBean = new IdleRadioBean();
			cBean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			cBean.setEcno(cursor.getString(cursor.getColumnIndex("ecno")));
			valueList.add(cBean);
		}
		cursor.close();
		return String.valueOf(valueList.size());
	}
	
/**
 * 查询相应callid的 Rsrp 在from ~ to区间的记录条数
 * 
 * @param callId
 * @param from
 * @param to
 * @return
 */
public String queryRsrpRange(String callId, double from, double to) {
	List<IdleRadioBean> valueList = new ArrayList<IdleRadioBean>();
	// Both rsrp bounds are inclusive. The value is stored in the bean's rscp field, but only the
	// count is returned.
	String sql = "select * from complaint_radio_info where callid = ?"
			+ " and (cast(rsrp as double) >= " + from
			+ " and cast(rsrp as double) <= " + to + ")";
	SQLiteDatabase db = dbHelper.getWritableDatabase();
	Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(callId) });
	while (cursor.moveToNext()) {
		IdleRadioBean cBean = new IdleRadioBean();
		cBean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
		cBean.setRscp(cursor.getString(cursor.getColumnIndex("rsrp")));
		valueList.add(cBean);
	}
	cursor.close();
	return String.valueOf(valueList.size());
}

/**
 * 查询相应callid的Rsrp在from~to的记录条数</br>
 * 包含from 不包含to
 * @param callId
 * @param from
 * @param to
 * @return
 */
public String queryRsrpRangeHalfOpen(String callId, double from, double to) {
	List<IdleRadioBean> valueList = new ArrayList<IdleRadioBean>();
	// Same rsrp count with the upper bound excluded, so -100 to -90 skips -90.
	String sql = "select * from complaint_radio_info where callid = ?"
			+ " and (cast(rsrp as double) >= " + from
			+ " and cast(rsrp as double) < " + to + ")";
	SQLiteDatabase db = dbHelper.getWritableDatabase();
	Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(callId) });
	while (cursor.moveToNext()) {
		IdleRadioBean cBean = new IdleRadioBean();
		cBean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
		cBean.setRscp(cursor.getString(cursor.getColumnIndex("rsrp")));
		valueList.add(cBean);
	}
	cursor.close();
	return String.valueOf(valueList.size());
}

/**
 * 查询相应callid的SINR 在from ~ to区间的记录条数
 * 
 * @param callId
 * @param from
 * @param to
 * @return
 */
public String querySinrRange(String callId, double from, double to) {
	List<IdleRadioBean> valueList = new ArrayList<IdleRadioBean>();
	// Counts sinr within both bounds, inclusive.
	String sql = "select * from complaint_radio_info where callid = ?"
			+ " and (cast(sinr as double) >= " + from
			+ " and cast(sinr as double) <= " + to + ")";
	SQLiteDatabase db = dbHelper.getWritableDatabase();
	Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(callId) });
	while (cursor.moveToNext()) {
		IdleRadioBean cBean = new IdleRadioBean();
		cBean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
		cBean.setSinr(cursor.getString(cursor.getColumnIndex("sinr")));
		valueList.add(cBean);
	}
	cursor.close();
	return String.valueOf(valueList.size());
}

/**
 * 查询相应callid的Sinr在from~to的记录条数</br>
 * 包含from 不包含to
 * @param callId
 * @param from
 * @param to
 * @return
 */
public String querySinrRangeHalfOpen(String callId, double from, double to) {
	List<IdleRadioBean> valueList = new ArrayList<IdleRadioBean>();
	// Sinr lower bound included, upper bound excluded.
	String sql = "select * from complaint_radio_info where callid = ?"
			+ " and (cast(sinr as double) >= " + from
			+ " and cast(sinr as double) < " + to + ")";
	SQLiteDatabase db = dbHelper.getWritableDatabase();
	Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(callId) });
	while (cursor.moveToNext()) {
		IdleRadioBean cBean = new IdleRadioBean();
		cBean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
		cBean.setSinr(cursor.getString(cursor.getColumnIndex("sinr")));
		valueList.add(cBean);
	}
	cursor.close();
	return String.valueOf(valueList.size());
}

/**
 * 4G的覆盖情况
 * @param callId
 * @return
 */
public List<IdleRadioBean> queryNetworkModeLte(String callId) {
	List<IdleRadioBean> valueList = new ArrayList<IdleRadioBean>();
	// Returns id and mode for each row with network_mode 13. Callers use the list size as a count.
	String sql = "select * from complaint_radio_info where callid = ?"
			+ " and network_mode=13";
	SQLiteDatabase db = dbHelper.getWritableDatabase();
	Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(callId) });
	while (cursor.moveToNext()) {
		IdleRadioBean cBean = new IdleRadioBean();
		cBean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
		cBean.setNetworkMode(cursor.getString(cursor.getColumnIndex("network_mode")));
		valueList.add(cBean);
	}
	cursor.close();
	return valueList;
}

/**
 * 2G和3G的覆盖率情况
 * @param callId
 * @return
 */
public List<IdleRadioBean> queryNetworkModeLegacy(String callId) {
	List<IdleRadioBean> valueList = new ArrayList<IdleRadioBean>();
	// Lists the rows with network_mode 0, 1, 2 or 16.
	String sql = "select * from complaint_radio_info where callid = ?"
			+ " and (network_mode=0 or network_mode=1 or "
			+ "network_mode=2 or network_mode=16)";
	SQLiteDatabase db = dbHelper.getWritableDatabase();
	Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(callId) });
	while (cursor.moveToNext()) {
		IdleRadioBean cBean = new IdleRadioBean();
		cBean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
		cBean.setNetworkMode(cursor.getString(cursor.getColumnIndex("network_mode")));
		valueList.add(cBean);
	}
	cursor.close();
	return valueList;
}

/**
 * 其他网络制式(非2G/3G/4G)的记录
 * @param callId
 * @return
 */
public List<IdleRadioBean> queryNetworkModeOther(String callId) {
	List<IdleRadioBean> valueList = new ArrayList<IdleRadioBean>();
	// Lists the rows whose network_mode is none of the five listed values. These three mode lists
	// therefore split a call's rows, except those with a NULL mode.
	String sql = "select * from complaint_radio_info where callid = ?"
			+ " and network_mode<>0 and network_mode<>1 and "
			+ "network_mode<>2 and network_mode<>16 and network_mode<>13";
	SQLiteDatabase db = dbHelper.getWritableDatabase();
	Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(callId) });
	while (cursor.moveToNext()) {
		IdleRadioBean cBean = new IdleRadioBean();
		cBean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
		cBean.setNetworkMode(cursor.getString(cursor.getColumnIndex("network_mode")));
		valueList.add(cBean);
	}
	cursor.close();
	return valueList;
}

public List<IdleRadioBean> queryWeakRadioInfo(String callId, Double rscpPsacod,
		Double ecnoBsicdl, String networkState) {
	String reportTime = System.currentTimeMillis()+"";
	List<IdleRadioBean> idleRadioBeans = new ArrayList<IdleRadioBean>();
	// 查询数据库中当前callid并且是弱场强的记录
	SQLiteDatabase db = dbHelper.getWritableDatabase();
	String sql= "";
	String[] args = null;
	// With "3G", a row counts as weak when rscp is at most the first threshold or ecno at most the
	// second. For example, -95 and -12 select a row with rscp -100 and ecno -5.
	if ("3G".equals(networkState)) {
		sql = "select * from complaint_radio_info where callid = ?"
				+ " and (cast(rscp as double) <= " + rscpPsacod
				+ " or cast(ecno as double) <= " + ecnoBsicdl + ")";
		args = new String[] { String.valueOf(callId) };
	}else if ("2G".equals(networkState)) {
		// With "2G", only rxlev is compared against the first threshold. Any other networkState
		// reaches rawQuery with no statement text and null args.
		sql = "select * from complaint_radio_info where callid = ?"
				+ " and cast(rxlev as double) <= " + rscpPsacod;
		args = new String[] { String.valueOf(callId) };
	}
	// A null threshold is pasted as the word null, and comparing with null selects nothing.
	Cursor weakCursor = db.rawQuery(sql, args);
	while (weakCursor.moveToNext()) {
		IdleRadioBean bean = new IdleRadioBean();
		if (reportTime != null && !"".equals(reportTime)) {
			bean.setReportTime(reportTime);
		}else {
			reportTime = System.currentTimeMillis()+"";
			bean.setReportTime(reportTime);
		}
		bean.setId(weakCursor.getInt(weakCursor.getColumnIndex("_id")));
		bean.setTimeZone(weakCursor.getString(weakCursor.getColumnIndex("time_zone")));
		bean.setCollectTime(weakCursor.getString(weakCursor.getColumnIndex("collect_time")));
		bean.setImei(weakCursor.getString(weakCursor.getColumnIndex("imei")));
		bean.setImsi(weakCursor.getString(weakCursor.getColumnIndex("imsi")));
		bean.setMsisdn(weakCursor.getString(weakCursor.getColumnIndex("msisdn")));
		bean.setMcc(weakCursor.getString(weakCursor.getColumnIndex("mcc")));
		bean.setMnc(weakCursor.getString(weakCursor.getColumnIndex("mnc")));
		bean.setLac(weakCursor.getString(weakCursor.getColumnIndex("lac")));
		bean.setCi(weakCursor.getString(weakCursor.getColumnIndex("ci")));
		String scramblingCode = weakCursor.getString(weakCursor.getColumnIndex("scrambling_code"));
		if (scramblingCode != null && !"".equals(scramblingCode)) {
			bean.setScramblingCode(scramblingCode);
		}else {
			bean.setScramblingCode("0");
		}
		String dlfrecuency = weakCursor.getString(weakCursor.getColumnIndex("dl_frequency"));
		if (dlfrecuency != null && !"".equals(dlfrecuency)) {
			bean.setDlFrequency(dlfrecuency);
		}else {
			bean.setDlFrequency("0");
		}
		bean.setRscp(weakCursor.getString(weakCursor.getColumnIndex("rscp")));
		bean.setEcno(weakCursor.getString(weakCursor.getColumnIndex("ecno")));
		bean.setRssi(weakCursor.getString(weakCursor.getColumnIndex("rssi")));
		bean.setLongitude(weakCursor.getString(weakCursor.getColumnIndex("longitude")));
		bean.setLatitude(weakCursor.getString(weakCursor.getColumnIndex("latitude")));
		bean.setNetworkMode(weakCursor.getString(weakCursor.getColumnIndex("network_mode")));
		bean.setPhoneState(weakCursor.getString(weakCursor.getColumnIndex("phone_state")));
		bean.setPsc(weakCursor.getString(weakCursor.getColumnIndex("psc")));
		bean.setOperationState(weakCursor.getString(weakCursor.getColumnIndex("operation_state")));
		bean.setIsValidLocation(weakCursor.getString(weakCursor.getColumnIndex("is_valid_location")));
		bean.setIsValidRadio(weakCursor.getString(weakCursor.getColumnIndex("is_valid_radio")));
		bean.setRadioCollectCycle(weakCursor.getString(weakCursor.getColumnIndex("radio_collect_cycle")));
		bean.setRadioReportedCycle(weakCursor.getString(weakCursor.getColumnIndex("radio_reported_cycle")));
		bean.setBcch(weakCursor.getString(weakCursor.getColumnIndex("bcch")));
		bean.setBsic(weakCursor.getString(weakCursor.getColumnIndex("bsic")));
		bean.setRxlev(weakCursor.getString(weakCursor.getColumnIndex("rxlev")));
		bean.setRxqual(weakCursor.getString(weakCursor.getColumnIndex("rxqual")));
		bean.setUl(weakCursor.getString(weakCursor.getColumnIndex("ul")));
		bean.setDl(weakCursor.getString(weakCursor.getColumnIndex("dl")));
		bean.setBler(weakCursor.getString(weakCursor.getColumnIndex("bler")));
		bean.setTac(weakCursor.getString(weakCursor.getColumnIndex("tac")));
		bean.setLteCi(weakCursor.getString(weakCursor.getColumnIndex("lteci")));
		bean.setEnodeBid(weakCursor.getString(weakCursor.getColumnIndex("enodebid")));
		bean.setPci(weakCursor.getString(weakCursor.getColumnIndex("pci")));
		bean.setCellId(weakCursor.getString(weakCursor.getColumnIndex("cellid")));
		bean.setRsrp(weakCursor.getString(weakCursor.getColumnIndex("rsrp")));
		bean.setSinr(weakCursor.getString(weakCursor.getColumnIndex("sinr")));
		bean.setTrafficSpeed(weakCursor.getString(weakCursor.getColumnIndex("tra_speed")));
		bean.setTrafficModel(weakCursor.getString(weakCursor.getColumnIndex("tra_model")));
		bean.setDataType(weakCursor.getString(weakCursor.getColumnIndex("da_type")));
		
		bean.setBid(weakCursor.getString(weakCursor.getColumnIndex("bid")));
		bean.setNid(weakCursor.getString(weakCursor.getColumnIndex("nid")));
		bean.setSid(weakCursor.getString(weakCursor.getColumnIndex("sid")));
		bean.setCdmaDbm(weakCursor.getString(weakCursor.getColumnIndex("cdmaDbm")));
		bean.setCdmaEcio(weakCursor.getString(weakCursor.getColumnIndex("cdmaEcio")));
		bean.setEvdoDbm(weakCursor.getString(weakCursor.getColumnIndex("evdoDbm")));
		bean.setEvdoEcio(weakCursor.getString(weakCursor.getColumnIndex("evdoEcio")));
		bean.setEvdoSnr(weakCursor.getString(weakCursor.getColumnIndex("evdoSnr")));
		bean.setDataOperator(weakCursor.getString(weakCursor.getColumnIndex("dataOperator")));
		
		bean.setSignalScore(weakCursor.getString(weakCursor.getColumnIndex("signalScore")));
		
		idleRadioBeans.add(bean);
	}
	weakCursor.close();
	return idleRadioBeans;
}


    /**
     * For the complaint list queries: builds the query for a combination of filters that the
     * branches leave without one (sql null), and adds the progress filter (problem_status), which
     * the branches lack. The added values go into args.
     */
    private static String completeComplaintFilter(String sql, String limit, List<String> args, int timeFlag, long time,
            int problemFlag, String problem, int qualityFlag, String quality, int dataType, int statusFlag, int status,
            int progressFlag, int progress) {
        // Runs only when no branch produced SQL. It rebuilds the whole query with a bound
        // placeholder for each active filter, in the same order as the branches, and starts from
        // the non-empty start_time condition.
        if (sql == null) {
            StringBuilder where = new StringBuilder("select * from complaint_info where start_time <> ''");
            if (timeFlag != 0) { where.append(" and (cast(call_id as long) > ?)"); args.add(String.valueOf(time)); }
            if (problemFlag != 0) { where.append(" and problem_type = ?"); args.add(String.valueOf(problem)); }
            if (qualityFlag != 0) { where.append(" and call_quality = ?"); args.add(String.valueOf(quality)); }
            if (dataType != 0) { where.append(" and da_ty = ?"); args.add(String.valueOf(dataType)); }
            if (statusFlag != 0) { where.append(" and complaint_status = ?"); args.add(String.valueOf(status)); }
            // The limit string is added after the order clause. It holds " limit N" for paged
            // callers and is empty for queryFilteredComplaints.
            sql = where + " order by start_time desc" + limit;
        }
        if (progressFlag != 0) {
            // The progress condition is inserted before " order by", so its placeholder comes
            // after every filter placeholder, matching its position as the last entry of args. For
            // example, progress 1 adds "and problem_status = ?" with "1" appended.
            sql = sql.replace(" order by", " and problem_status = ? order by");
            args.add(String.valueOf(progress));
        }
        return sql;
    }
}
