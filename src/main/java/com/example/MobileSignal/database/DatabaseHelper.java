/*
 * Defines the SQLite schema of signal.db at version 13 and migrates older databases to it.
 * onCreate builds every table in its current form. onUpgrade keeps rows by renaming a changed
 * table to a temp_ name, creating the new table, copying with select * followed by empty strings
 * for the added trailing columns, and dropping the temp table. Because select * maps columns by
 * position, each copy works only when the old column count plus the padding equals the new count.
 */
package com.example.MobileSignal.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Holds the helper created by the first getInstance call.
	 */
	public static DatabaseHelper instance = null;
	/**
	 * 基本信息表
	 */
	private String createBasicInfo = "create table basic_info("
			+ "_id integer PRIMARY KEY AUTOINCREMENT, "
			+ "time_zone char, report_time char, collect_time char, "
			+ "imei char, imsi char, msisdn char, model char, "
			+ "osType char, os_version char, manufacturer char,"
			+ " mac_address char, ip_address char, "
			+ "b_sign char, app_version char , collect_cycle char , reported_cycle char"
			+ ", obtain_msisdn char, remark char)";

	/**
	 * basic_info has 19 columns, so appending two empty strings fills it from a 17-column
	 * temp_BASIC.
	 */
	public String renameBasicInfo = "alter table basic_info rename to temp_BASIC";
	public String insertBasicInfo = "insert into basic_info select *,'',''"
			+ " from temp_BASIC";
	public String dropTempBasicInfo = "drop table if exists temp_BASIC";
	
	/**
	 * call_detailed is created only in onCreate; no upgrade case adds or changes it.
	 */
	public String createCallDetailed = "create table call_detailed("
			+ "_id integer PRIMARY KEY AUTOINCREMENT, sub_time char, "
			+ "deal_time char, deal_desc char, deal_state char)";

	/**
	 * 无线投诉状态表
	 */
	public String renameComplaintRadio = "alter table complaint_radio_info rename to temp_B";
	/**
	 * 54 columns; the radio copies below pad from a temp_B of 41 or 53 columns.
	 */
	public String createComplaintRadio = "create table complaint_radio_info("
			+ "_id integer PRIMARY KEY AUTOINCREMENT, time_zone char, report_time "
			+ "char, collect_time char,"
			+ "imei char, imsi char, msisdn char, mcc char,"
			+ " mnc char, lac char, ci char, scrambling_code char,"
			+ " dl_frequency char, rscp char, ecno char, rssi char,"
			+ " longitude char, latitude char, network_mode char,"
			+ " phone_state char, psc char, operation_state char,"
			+ " is_valid_location char,is_valid_radio char,"
			+ " radio_collect_cycle char, radio_reported_cycle char,"
			+ " bcch char, bsic char, rxlev char, rxqual char, ul char,"
			+ " dl char, bler char, tac char, lteci char,"
			+ "enodebid char, pci char, cellid char, rsrp char, sinr char,"
			+ " callid char, tra_speed char, tra_model char, da_type char,"
			+ " bid char, nid char, sid char, cdmaDbm char, cdmaEcio char,"
			+ " evdoDbm char, evdoEcio char, evdoSnr char,"
			+ " dataOperator char, signalScore char" + ")";

	/**
	 * A and B have the same text: 13 empty strings, for a 41-column temp_B.
	 */
	public String insertComplaintRadioA = "insert into complaint_radio_info select *,'','','','',"
			+ "'','','','','','','','','' from temp_B";
	public String insertComplaintRadioB = "insert into complaint_radio_info select *,'','','','',"
			+ "'','','','','','','','','' from temp_B";
	/**
	 * One empty string, for a 53-column temp_B; the appended value lands in the last column,
	 * signalScore.
	 */
	public String insertComplaintRadioC = "insert into complaint_radio_info select *,''"
			+ " from temp_B";
	public String dropTempRadio = "drop table if exists temp_B";

	/**
	 * 投诉信息表
	 */
	public String renameComplaintInfo = "alter table complaint_info rename to temp_A";
	/**
	 * 60 columns, ending in retained.
	 */
	public String createComplaintInfo = "create table complaint_info("
			+ "_id integer PRIMARY KEY AUTOINCREMENT,"
			+ "imei char, imsi char, msisdn char, user_call_time char,"
			+ "call_id char, sub_time char,address char, problem_type char,"
			+ "problem_dasc char, problem_status char, duration char, call_quality char,"
			+ " advice char, endTime char, environment char, proces_results char,"
			+ " start_time char, remark char, com_status char, rxlev_size char, "
			+ "rxqual_size char, rscp_size char, ecio_size char, rsrp_size char,"
			+ " sinr_size char, longitude char, latitude char, "
			+ "deal_state char, city_code char, province char, city char, area char, "
			+ "call_standard char, call_score char, call_inOrOut char,"
			+ " com_order_no char, da_ty char, in_out_bound_number char,"
			+ " traffic_peak char, traffic_min char, traffic_avg char,"
			+ " traffic_sum char, traffic_cycle char, complaint_status char,"
			+ " avgrsrp char, avgsinr char, avgrscp char, avgecno char,"
			+ " avgrxlev char, sceneinfo char, datainfo char, ltelac char,"
			+ " lteci char, wcdmalac char, wcdmaci char, gsmlac char,"
			+ " gsmci char, neworkmode char" + ", " + "retained char" + ")";
	/**
	 * Same padding as insertComplaintInfo2: two empty strings for a 58-column temp_A.
	 */
	public String insertComplaintInfoA = "insert into complaint_info select *,'','' from temp_A";

	/**
	 * The number in each insertComplaintInfo name is how many empty strings it appends, so a copy
	 * needs 60 minus that many columns in temp_A: 45 here, 52 for 8, 47 for 13, 50 for 10, 53 for
	 * 7, 54 for 6, 58 for 2, 51 for 9, 56 for 4 and 59 for 1.
	 */
	public String insertComplaintInfo15 = "insert into complaint_info select *,'','','','',"
			+ "'','','','','','','','','','','' from temp_A";
	public String insertComplaintInfo8 = "insert into complaint_info select *,'','','','',"
			+ "'','','','' from temp_A";
	public String insertComplaintInfo13 = "insert into complaint_info select *,'','','','',"
			+ "'','','','','','','','','' from temp_A";
	public String insertComplaintInfo10 = "insert into complaint_info select *,"
			+ "'','','','','','','','','','' from temp_A";
	public String insertComplaintInfo7 = "insert into complaint_info select *,"
			+ "'','','','','','','' from temp_A";
	public String insertComplaintInfo6 = "insert into complaint_info select *,"
			+ "'','','','','','' from temp_A";

	public String insertComplaintInfo2 = "insert into complaint_info select *,'','' from temp_A";

	public String insertComplaintInfo9 = "insert into complaint_info select *,'','','',"
			+ "'','','','','','' from temp_A";

	public String insertComplaintInfo4 = "insert into complaint_info select *,'','','','' from temp_A";
	public String insertComplaintInfo1 = "insert into complaint_info select *,'' from temp_A";
	public String dropTempComplaintInfo = "drop table if exists temp_A";

	/**
	 * 推送消息存储表
	 */
	public String createPushInfo = "create table push_info("
			+ "_id integer PRIMARY KEY AUTOINCREMENT, push_id char,"
			+ " call_id char, result char, push_titile char,"
			+ " push_type char, push_content char, push_time char,"
			+ " push_state char)";

	/**
	 * 曲线表
	 */
	public String renameCurveCharts = "alter table curve_charts rename to temp_C";

	/**
	 * Seven columns; insertCurveCharts appends one empty string, so temp_C must have six.
	 */
	public String createCurveCharts = "create table curve_charts("
			+ "_id integer PRIMARY KEY AUTOINCREMENT, signalScore char,"
			+ " tra_speed char, collect_time char, callid char , complaint_flag char, da_type char)";

	public String insertCurveCharts = "insert into curve_charts select *,'' from temp_C";
	public String dropTempCurveCharts = "drop table if exists temp_C";

	/**
	 * 测速相关信息表
	 */
	public String createSpeedInfo = "create table speed_info("
			+ "_id integer PRIMARY KEY AUTOINCREMENT, network_modle char, "
			+ "time char, down_speed char, up_speed char,"
			+ " network_delay char, w_ip char, n_ip char, speed_location "
			+ "char, imei char, imsi char, msisdn char, zero_time char)";

	/**
	 * 在线信息
	 */
	public String createOnlineInfo = "create table online_info("
			+ "_id integer PRIMARY KEY AUTOINCREMENT, app_run_id char, "
			+ "msisdn char, app_version char, app_name char, "
			+ "report_time char, continued_run_time char, run_time char, "
			+ "longitude char, latitude char, operat_state char,"
			+ " stat_ri char, stat_zhou char, stat_yue char, day_time_count char,"
			+ " address char, imei char, imsi char, province char, "
			+ "city char, areacode char, zip char, company char, app_only_id char)";

	public String renameOnlineInfo = "alter table online_info rename to temp_ONLINE";
	/**
	 * online_info has 24 columns and this appends 13 empty strings, so temp_ONLINE must hold the
	 * first 11, through operat_state.
	 */
	public String insertOnlineInfo = "insert into online_info select *,'','','','',"
			+ "'','','','','','','','','' from temp_ONLINE";
	public String dropTempOnlineInfo = "drop table if exists temp_ONLINE";

	/**
	 * record_info and record_item_info start empty whenever they are added, since no statement
	 * copies rows into them.
	 */
	public String createRecordInfo = "create table record_info("
			+ "_id integer PRIMARY KEY AUTOINCREMENT, time_length char, "
			+ "complain_num char, " + "time char, stat_ri char, "
			+ "stat_zhou char, stat_yue char)";
	
	public String createRecordItemInfo = "create table record_item_info("
			+ "_id integer PRIMARY KEY AUTOINCREMENT, complain_num char," 
			+ " start_time char, end_time char, "
			+ "app_run_id char, stat_ri char)";

	/**
	 * Synchronized so concurrent first calls share one helper; the context from the first call is
	 * kept and later ones are ignored.
	 */
	public static synchronized DatabaseHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DatabaseHelper(context);
		}
		return instance;
	}

	public DatabaseHelper(Context context) {
		// Version 13 makes SQLiteOpenHelper call onCreate for a new file and onUpgrade for files
		// stored at versions 1 to 12; raising it makes 13 an oldVersion the switch must handle.
		super(context, "signal.db", null, 13);
	}

	/**
	 * Builds every table in its current form, so a new database is never migrated;
	 * idle_radio_info, 40 columns, is created only here and no upgrade case changes it.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// 无线空闲状态表
		db.execSQL("create table idle_radio_info("
				+ "_id integer PRIMARY KEY AUTOINCREMENT, time_zone char, report_time char,"
				+ " collect_time char, imei char, imsi char, msisdn char, mcc char,"
				+ " mnc char, lac char, ci char, scrambling_code char,"
				+ " dl_frequency char, rscp char, ecno char, rssi char,"
				+ " longitude char, latitude char, network_mode char,"
				+ " phone_state char, psc char, operation_state char,"
				+ " is_valid_location char,is_valid_radio char, radio_collect_cycle char,"
				+ " radio_reported_cycle char, bcch char, bsic char, rxlev char,"
				+ " rxqual char, ul char, dl char, bler char, tac char,"
				+ " lteci char, enodebid char, pci char, cellid char,"
				+ " rsrp char, sinr char)");
		db.execSQL(createBasicInfo);
		db.execSQL(createComplaintRadio);
		db.execSQL(createComplaintInfo);
		db.execSQL(createCallDetailed);
		db.execSQL(createCurveCharts);
		db.execSQL(createPushInfo);
		db.execSQL(createSpeedInfo);
		// 在线信息
		db.execSQL(createOnlineInfo);
		db.execSQL(createRecordInfo);
		db.execSQL(createRecordItemInfo);
	}

	/**
	 * SQLiteOpenHelper runs this in one transaction, so a failing statement rolls the whole step
	 * back and the stored version stays old. Each case ends in break, so only the block for
	 * oldVersion runs, whatever newVersion is.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		switch (oldVersion) {
		// Renames come first because the new tables reuse the old names; curve_charts is only
		// created here, with nothing copied into it.
		case 1:
			db.execSQL(renameComplaintInfo);
			db.execSQL(renameComplaintRadio);
			// idleRadio表未进行变更
			db.execSQL(createComplaintInfo);
			db.execSQL(createComplaintRadio);
			db.execSQL(createCurveCharts);
			// 影响表complaint_info
			db.execSQL(insertComplaintInfo10);
			// 影响表complaint_radio_info
			db.execSQL(insertComplaintRadioA);
			// Drops follow the copies; dropping temp_A or temp_B first would lose the old rows.
			db.execSQL(dropTempComplaintInfo);
			db.execSQL(dropTempRadio);
			break;
		// Only complaint_info changes; its copy pads six columns onto a 54-column temp_A.
		case 2:
			db.execSQL(renameComplaintInfo);
			db.execSQL(createComplaintInfo);
			// 影响表complaint_info
			db.execSQL(insertComplaintInfo6);
			db.execSQL(dropTempComplaintInfo);
			break;
		// Two empty strings, for a 58-column temp_A.
		case 3:
			db.execSQL(renameComplaintInfo);
			db.execSQL(createComplaintInfo);
			// 影响表complaint_info
			db.execSQL(insertComplaintInfo2);
			db.execSQL(dropTempComplaintInfo);
			break;
		// Same steps as case 1, but complaint_info is padded by 9 and complaint_radio_info by 13.
		case 4:
			db.execSQL(renameComplaintInfo);
			db.execSQL(renameComplaintRadio);
			// idleRadio表未进行变更
			db.execSQL(createComplaintInfo);
			db.execSQL(createComplaintRadio);
			db.execSQL(createCurveCharts);
			// 影响表complaint_info
			db.execSQL(insertComplaintInfo9);
			// 影响表complaint_radio_info
			db.execSQL(insertComplaintRadioB);
			db.execSQL(dropTempComplaintInfo);
			db.execSQL(dropTempRadio);
			break;
		// complaint_radio_info gets one column here, the complaint_info copy four.
		case 5:
			db.execSQL(renameComplaintInfo);
			db.execSQL(renameComplaintRadio);
			// idleRadio表未进行变更
			db.execSQL(createComplaintInfo);
			db.execSQL(createComplaintRadio);
			db.execSQL(createCurveCharts);
			// 影响表complaint_info
			db.execSQL(insertComplaintInfo4);
			// 影响表complaint_radio_info
			db.execSQL(insertComplaintRadioC);
			db.execSQL(dropTempComplaintInfo);
			db.execSQL(dropTempRadio);
			break;
		// Adds push_info besides a one-column complaint_info widening.
		case 6:
			db.execSQL(renameComplaintInfo);
			db.execSQL(createComplaintInfo);
			db.execSQL(createPushInfo);
			// 影响表complaint_info
			db.execSQL(insertComplaintInfo1);
			db.execSQL(dropTempComplaintInfo);
			break;
		// curve_charts gains its last column, da_type, and push_info is added.
		case 7:
			db.execSQL(renameCurveCharts);
			db.execSQL(createCurveCharts);
			db.execSQL(createPushInfo);
			// 影响表curve_charts
			db.execSQL(insertCurveCharts);
			db.execSQL(dropTempCurveCharts);
			break;
		// Only push_info is new; existing tables are untouched.
		case 8:
			db.execSQL(createPushInfo);
			break;
		// Widens complaint_info by 15 and basic_info by two, and creates the speed, online and
		// record tables, which start empty.
		case 9:
			db.execSQL(renameComplaintInfo);
			db.execSQL(renameBasicInfo);
			// idleRadio表未进行变更
			db.execSQL(createComplaintInfo);
			db.execSQL(createBasicInfo);
			db.execSQL(createSpeedInfo);
			db.execSQL(createOnlineInfo);
			db.execSQL(createRecordInfo);
			db.execSQL(createRecordItemInfo);
			// 影响表complaint_info
			db.execSQL(insertComplaintInfo15);
			// 影响表basic_info
			db.execSQL(insertBasicInfo);
			db.execSQL(dropTempComplaintInfo);
			db.execSQL(dropTempBasicInfo);
			break;
		// Pads complaint_info from 52 to 60 columns.
		case 10:
			db.execSQL(renameComplaintInfo);
			db.execSQL(createComplaintInfo);
			// 影响表complaint_info
			db.execSQL(insertComplaintInfo8);
			db.execSQL(dropTempComplaintInfo);
			break;
		// Same as case 9 except complaint_info gains only two columns.
		case 11:
			db.execSQL(renameComplaintInfo);
			db.execSQL(renameBasicInfo);
			// idleRadio表未进行变更
			db.execSQL(createComplaintInfo);
			db.execSQL(createBasicInfo);
			db.execSQL(createSpeedInfo);
			db.execSQL(createOnlineInfo);
			db.execSQL(createRecordInfo);
			db.execSQL(createRecordItemInfo);
			// 影响表complaint_info
			db.execSQL(insertComplaintInfoA);
			// 影响表basic_info
			db.execSQL(insertBasicInfo);
			db.execSQL(dropTempComplaintInfo);
			db.execSQL(dropTempBasicInfo);
			break;
		// online_info grows from 11 to 24 columns, and the two record tables are added.
		case 12:
			db.execSQL(renameOnlineInfo);
			db.execSQL(createOnlineInfo);
			db.execSQL(createRecordInfo);
			db.execSQL(createRecordItemInfo);
			// 在线信息数据项添加
			db.execSQL(insertOnlineInfo);
			db.execSQL(dropTempOnlineInfo);
			break;

		}
	}
}
