package com.example.MobileSignal.database;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.example.MobileSignal.bean.IdleRadioBean;

import java.util.ArrayList;
import java.util.List;

// Queries on complaint_radio_info that read traffic speed statistics and
// radio signal averages, locations and counts for a call.
public class ComplaintDao {
	private DatabaseHelper dbHelper;
	private SharedPreferences preferences;

	/** Read informations **/
	/**
	 * Get the largest traffic speed in all information for the @param callId
	 **/

	public String getMaxTrafficSpeed(String callId) {
		// Only rows with da_type 2 and tra_model 0 count. An aggregate with no GROUP BY always
		// yields exactly one row, so list.get(0) below cannot fail. The value is null when no row
		// matches.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		List<IdleRadioBean> list = new ArrayList<IdleRadioBean>();
		// String.valueOf turns a null callId into the text "null", which then matches only rows
		// whose callid is literally "null".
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

		// The maximum comes back as SQLite's text form of a real, e.g. "12.5", or null when
		// nothing matched.
		return list.get(0).getTrafficSpeed();
	}

	/**
	 * Get the smallest traffic speed in all information for the @param callId
	 **/

	public String getMinTrafficSpeed(String callId) {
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

		// Gives null rather than throwing when nothing matched, for the same reason as the
		// maximum.
		return list.get(0).getTrafficSpeed();
	}

	/**
	 * Get the average traffic speed in all information for the @param callId
	 **/

	public String getAvgTrafficSpeed(String callId) {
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

		// For example, speeds "1", "2" and "6" give "3.0". Zero speeds are included, so they pull
		// the average down.
		return list.get(0).getTrafficSpeed();
	}

	/**
	 * Get the sum of traffic speed in all information for the @param callId
	 **/

	public String getSumTrafficSpeed(String callId) {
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

		// For example, speeds "1.5" and "2.5" give "4.0". With no matching rows SQL SUM gives
		// null, not "0".
		return list.get(0).getTrafficSpeed();
	}

	/**
	 * Get the average signal information for the @param callId
	 **/
	public IdleRadioBean getAvgRadioInfo(String callId) {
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

		// The single aggregate row is always present. Any of the five fields may still be null.
		return list.get(0);
	}

	/**
	 * Get the average of rsrp for the @param callId
	 **/
	public String getAvgRsrp(String callId) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String avgRsrp = null;
		Cursor cursor = db.rawQuery(
				"select avg(cast(rsrp as double)) as avgrsrp from "
						+ "complaint_radio_info where rsrp <> 0 and callid = ?",
				new String[] { String.valueOf(callId) });
		// The aggregate gives one row, so the loop runs once and avgRsrp is that row's value.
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

	public List<IdleRadioBean> getAllRadioInfo() {
		// The time is taken once per call, so every bean in the result carries the same report
		// time rather than a per-row one.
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
			// Each named column must exist in the table. getColumnIndex gives -1 for a missing
			// name, and reading index -1 throws.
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
			// Null or empty codes become "0", so callers never see an empty scrambling code or
			// frequency from this method.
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

	public List<IdleRadioBean> getRadioInfoByCallId(String callId) {
		String currentTime = System.currentTimeMillis() + "";
		List<IdleRadioBean> list = new ArrayList<IdleRadioBean>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery(
				"select * from complaint_radio_info where callid = ?",
				new String[] { String.valueOf(callId) });
		while (cursor.moveToNext()) {
			IdleRadioBean radioBean = new IdleRadioBean();
			// As in getAllRadioInfo, one time taken at the start of the call is shared by all
			// rows.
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
		// The doubles are written into the SQL as Java's text form, e.g. -85.0 becomes "-85.0".
		// Non-numeric rxlev text casts to 0.0 and is counted whenever the range covers 0, while
		// NULL rxlev is never counted.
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
		// The count is the number of rows read, returned as text, e.g. "3", and "0" when none
		// match.
		return String.valueOf(list.size());
	}

	// get the number which rxlev is at least start_rxlev and below end_rxlev
	// for the @param callId
	public String countRxlevBetweenHalfOpen(String callId, double start_rxlev,
			double end_rxlev) {
		List<IdleRadioBean> list = new ArrayList<IdleRadioBean>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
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

}
