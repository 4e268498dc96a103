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

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for record_info, record_item_info, online_info, speed_info and push_info. Each
 * method gets the database from dbHelper and runs one query or statement.
 */
public class ComplaintDao {

	private DatabaseHelper dbHelper;
	private SharedPreferences sp;

	public ComplaintDao(Context context) {
		dbHelper = DatabaseHelper.getInstance(context);
		sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	public void close() {
		dbHelper.close();
	}

	/**
	 * 保存
	 * 
	 * @param record
	 */
	public void insertRecord(RecordBean record) {
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();

		// The six columns and the six values pair up by position.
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
		// This is a strict less-than, so a row whose time equals the cutoff is kept.
		db.execSQL("delete from record_info where time < " + time);
	}

	/**
	 * 查询所有data
	 * 
	 * @return
	 */
	public List<RecordBean> queryAllRecords() {
		List<RecordBean> res = new ArrayList<RecordBean>();
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();

		// Records come back newest first, by _id.
		Cursor cursor = db
				.rawQuery("select * from record_info order by _id desc", null);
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
	 * 查询大于指定日的记录
	 * 
	 * @return
	 */
	public List<RecordBean> queryRecordsAfterRi(String ri) {

		List<RecordBean> res = new ArrayList<RecordBean>();
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();

		// Only days strictly after ri are returned, newest first; the day ri itself is left out.
		Cursor cursor = db
				.rawQuery(
						"select * from record_info where stat_ri > " + ri
								+ " order by _id desc", null);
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

		List<RecordBean> res = new ArrayList<RecordBean>();
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();

		// Only time_length is read; the other fields of each bean stay unset.
		Cursor cursor = db.rawQuery(
				"select * from record_info where stat_yue = " + yue, null);
		while (cursor.moveToNext()) {
			RecordBean bean = new RecordBean();
			bean.setTimeLength(cursor.getString(cursor
					.getColumnIndex("time_length")));
			res.add(bean);
		}

		cursor.close();
		return res;
	}

	public Long sumTimeLengthByYue(String yue) {
		Cursor cursor;
		Long res = (long) 0;
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();

		// yue is placed in the SQL unquoted, so it is compared as a number literal and must be
		// numeric text. The same holds for every ri, zhou and yue spliced into the queries below.
		cursor = db.rawQuery(
				"select sum(time_length) from record_info where stat_yue = "
						+ yue, null);

		// sum() always yields exactly one row, NULL when nothing matches. So this loop runs once
		// and replaces the preset 0 with that row's value.
		while (cursor.moveToNext()) {
			res = cursor.getLong(0);
		}
		cursor.close();
		return res;
	}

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

	public RecordBean queryFirstRecordByRi(String ri) {

		List<RecordBean> res = new ArrayList<RecordBean>();
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();

		Cursor cursor = db
				.rawQuery("select * from record_info where stat_ri = ? order by _id desc",
						new String[] { String.valueOf(ri) });
		// Rows arrive newest first, so the bean kept below is the last row inserted for that day.
		// null is returned when the day has none.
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

		RecordBean record = null;
		if (res.size() > 0) {
			record = res.get(0);
		}

		return record;

	}

	public void updateComplainNum(RecordBean online, String maxCount) {
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// This writes complain_num on every record_info row with the bean's stat_ri. Only
		// getStatRi is read from the bean.
		cv.put("complain_num", maxCount);
		String where = "stat_ri = ?";
		db.update("record_info", cv, where,
				new String[] { online.getStatRi() });
	}

	public void updateTimeLengthAndTime(RecordBean online, String timeLength,
			String time) {
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// Both columns change on every row that shares the bean's stat_ri.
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
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();

		// The five columns and the five values pair up by position.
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
		// This is a strict less-than on start_time, so an item starting exactly at the cutoff is
		// kept.
		db.execSQL("delete from record_item_info where start_time < " + time);
	}

	/**
	 * 查询所有
	 * 
	 * @param ri
	 * @return
	 */
	public List<RecordItemBean> queryRecordItemsByRi(String ri) {
		List<RecordItemBean> res = new ArrayList<RecordItemBean>();
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();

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

	public RecordBean queryFirstTimeLengthByRi(String ri) {
		List<RecordBean> res = new ArrayList<RecordBean>();
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();
		Cursor cursor = db
				.rawQuery("select time_length from record_info where stat_ri = "
						+ ri, null);
		// There is no order by, so when several rows share the day, the one returned follows
		// SQLite's scan order.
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

	public RecordItemBean queryFirstRecordItemByRi(String ri) {
		List<RecordItemBean> res = new ArrayList<RecordItemBean>();
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();

		// Same as above: with no order by, which of several items for the day comes back follows
		// SQLite's scan order.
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

	public RecordItemBean queryFirstRecordItemByAppRunId(String appRunId) {
		List<RecordItemBean> res = new ArrayList<RecordItemBean>();
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();

		// appRunId is bound as a parameter, so it is compared as given. Without an order by, the
		// first of several matches follows scan order.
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

	public void updateItemEndTimeByAppRunId(RecordItemBean appRun, String endTime) {

		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("end_time", endTime);
		String where = "app_run_id = ?";
		db.update("record_item_info", cv, where,
				new String[] { appRun.getAppRunId() });
	}

	public String queryComplainNumByRi(String ri) {
		String complainNum = "0";
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();

		Cursor cursor = db
				.rawQuery(
						"select complain_num from record_info where stat_ri = "
								+ ri, null);
		// The last matching row wins. When the day has no row, the string "0" is returned.
		while (cursor.moveToNext()) {
			complainNum = cursor.getString(cursor
					.getColumnIndex("complain_num"));

		}
		cursor.close();
		return complainNum;
	}

	public Float sumComplainNumByWeek(String zhou) {
		SQLiteDatabase db;
		Float countF = (float) 0;
		db = dbHelper.getWritableDatabase();
		Cursor cursor = db
				.rawQuery(
						"select sum(complain_num) from record_info where stat_zhou = "
								+ zhou, null);
		// getFloat holds whole numbers exactly only up to 16,777,216, so a larger sum comes back
		// rounded. The same applies to the other Float sums below.
		while (cursor.moveToNext()) {
			countF = cursor.getFloat(0);
		}
		cursor.close();
		return countF;
	}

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
		// SQLite gives the type name "long" NUMERIC affinity, so stored digits come back as a
		// number. appRunId goes into the SQL unquoted, so it must be numeric text.
		Cursor cursor = db
				.rawQuery(
						"select cast(continued_run_time as long) from online_info where app_run_id = "
								+ appRunId + " order by _id desc", null);
		// The query sorts newest first and the loop overwrites on every row, so the value returned
		// comes from the oldest matching row. It is 0 when no row matches.
		while (cursor.moveToNext()) {
			continuedRunTime = cursor.getLong(0);
		}
		cursor.close();
		return continuedRunTime;
	}

	public OnlineBean queryFirstOnlineByRi(String ri) {
		List<OnlineBean> res = new ArrayList<OnlineBean>();
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();

		// Rows arrive newest first, so the bean returned holds report_time and day_time_count of
		// the last row inserted for that day. Other fields stay unset, and null is returned when
		// none match.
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

		// The column list and the value array pair up by position, 23 each. Add, remove or reorder
		// both together.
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
		List<OnlineBean> res = new ArrayList<OnlineBean>();
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();

		Cursor cursor = db
				.rawQuery(
						"select * from online_info where operat_state = 0",
						null);
		// Only operat_state is filled in; every other field of each bean stays at its default.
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
		List<OnlineBean> res = new ArrayList<OnlineBean>();
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();

		Cursor cursor = db
				.rawQuery(
						"select * from online_info where operat_state = 0",
						null);
		while (cursor.moveToNext()) {
			OnlineBean bean = new OnlineBean();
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
			// These five fields are set to empty strings rather than read from their stored
			// columns.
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

	public OnlineBean queryReportTimeByAppRunId(String appRunId) {
		List<OnlineBean> res = new ArrayList<OnlineBean>();
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();

		// Rows arrive newest first, so the bean returned carries the report_time of the latest row
		// for that run. It is null when none match.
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

	public void updateOperatState(OnlineBean online, String operatState) {
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("operat_state", operatState);
		// This matches on report_time, so all online_info rows with the same report time change
		// together.
		String where = "report_time = ?";
		db.update("online_info", cv, where,
				new String[] { online.getReportTime() });
	}

	public void updateOperatStateForList(final List<OnlineBean> array,
			final String operatState) {
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();

		// One UPDATE runs per bean, each its own statement with no enclosing transaction. An empty
		// list writes nothing. Ids come from getId, which queryPendingOnlineDetails fills from
		// _id.
		for (int i = 0; i < array.size(); i++) {
			db.execSQL("update online_info set operat_state = ? where _id = "
					+ array.get(i).getId(),
					new Object[] { String.valueOf(operatState) });
		}
	}

	public void deleteOnlineBefore(long time) {
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();
		// This is a strict less-than on report_time, so a row reported exactly at the cutoff is
		// kept.
		db.execSQL("delete from online_info where report_time < " + time);
	}

	/**
	 * 保存Speed
	 * 
	 * @param speedBean
	 */
	public void insertSpeed(SpeedBean speedBean) {
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();

		// The eight columns and the eight values pair up by position.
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
		List<SpeedBean> res = new ArrayList<SpeedBean>();
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();

		Cursor cursor = db
				.rawQuery("select * from speed_info order by _id desc", null);
		// Rows come back newest first, each with its _id, which deleteSpeedRange uses as bounds.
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
		// id, both ends included. For example, ids 5 and 9 give "_id > 4 and _id < 10". A first id
		// of 0 gives a lower bound of 0. The list must not be empty, or get(0) throws.
		db.execSQL("delete from speed_info where _id > "
				+ (speedGroup.get(0).getId() != 0 ? speedGroup.get(0).getId() - 1
						: 0)
				+ " and _id < "
				+ (speedGroup.get(speedGroup.size() - 1).getId() + 1));
	}

	public void deleteSpeedByTime(String speedLocationTime) {
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();
		// speedLocationTime goes into the SQL unquoted, so it must be numeric text. Every row with
		// that exact time is deleted.
		db.execSQL("delete from speed_info where time = " + speedLocationTime);
	}

	public void deleteSpeedBefore(long time) {
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();
		// This is a strict less-than, so a speed row timed exactly at the cutoff is kept.
		db.execSQL("delete from speed_info where time < " + time);
	}

	public void insertPush(PushBean pushBean) {
		SQLiteDatabase db;
		db = dbHelper.getWritableDatabase();
		// The eight columns and the eight values pair up by position.
		db.execSQL(
				"insert into push_info(push_id, call_id, result, push_titile, push_type, push_content, push_time, push_state) values (?,?,?,?,?,?,?,?)",
				new Object[] { pushBean.getPushId(), pushBean.getCallId(),
						pushBean.getResult(), pushBean.getPushTitile(),
						pushBean.getPushType(), pushBean.getPushContent(),
						pushBean.getPushTime(), pushBean.getPushState() });
	}

}
