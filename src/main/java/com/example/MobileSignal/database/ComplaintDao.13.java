package com.example.MobileSignal.database;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.example.MobileSignal.bean.IdleRadioBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for complaint_radio_info. Every query filters on one callid and casts the text
 * columns to double in SQL. In SQLite, text with no numeric prefix casts to 0, so such values fall
 * into any range that contains 0. NULL columns match no comparison.
 */
public class ComplaintDao {

	private DatabaseHelper dbHelper;
	private SharedPreferences preferences;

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
		// Counts rows with to < rxqual <= from, so from is the upper bound here. For example,
		// from=3 and to=1 counts rxqual 2 and 3 but not 1. If from <= to, nothing can match and
		// the count is "0".
		String sql = "select * from complaint_radio_info where callid = ?"
				+ " and (cast(rxqual as double) <= " + from
				+ " and cast(rxqual as double) > " + to + ")";

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// callid is bound as a parameter, not spliced into the SQL. A null callid becomes the text
		// "null" and matches only rows holding that text.
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(callid) });
		while (cursor.moveToNext()) {
			IdleRadioBean cBean = new IdleRadioBean();
			cBean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			cBean.setRxqual(cursor.getString(cursor.getColumnIndex("rxqual")));
			valueList.add(cBean);
		}
		cursor.close();
		// Beans are built only to be counted. The result is the row count as a decimal string, "0"
		// when nothing matches.
		return String.valueOf(valueList.size());
	}

	public String queryRxqualAbove(String callid, double below) {
		List<IdleRadioBean> valueList = new ArrayList<IdleRadioBean>();
		// The bound is exclusive: rows equal to below are not counted.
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
		// Closed at both ends. For example, from=-95 and to=-85 counts -95, -90 and -85.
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
		// Includes from and excludes to. Adjacent bands such as [-95,-85) and [-85,-75) count a
		// reading of -85 only once, in the upper band.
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
		// Strictly below: a reading equal to below is not counted.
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
		// Half-open: from is included, to is excluded.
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
		// Runs the same half-open query as queryEcnoRange, so both return the same count for the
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
	// Closed at both ends, unlike queryRsrpRangeHalfOpen. Reusing a boundary value in neighbouring
	// calls counts rows that sit on it twice.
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
	// Half-open, so consecutive bands partition the readings without overlap.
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
	// Closed at both ends. For example, 0..10 includes readings of 0 and 10.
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
	// Includes from and excludes to. For example, [0,10) and [10,20) put a reading of 10 only in
	// the second band.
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
public List<IdleRadioBean> queryNetworkMode13(String callId) {
	List<IdleRadioBean> valueList = new ArrayList<IdleRadioBean>();
	// Matches only network_mode equal to 13. The list carries only id and network_mode.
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
	// Matches network_mode 0, 1, 2 or 16, the codes that queryNetworkModeOther excludes besides
	// 13.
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
	// Rows whose network_mode is NULL fail every <> test. Such rows appear in none of the three
	// network-mode lists, so the three sizes can sum to less than the callid's total.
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

/**
 * Returns full records for callid whose signal is at or below the given thresholds. Which columns
 * are tested depends on networkState: rscp/ecno for "3G", rxlev for "2G". Each bean is stamped
 * with the time of this call.
 */
public List<IdleRadioBean> queryWeakRadioInfo(String callId, Double rscpPsacod,
		Double ecnoBsicdl, String networkState) {
	// Taken once before the loop, so every bean from one call carries the same reportTime, in
	// milliseconds as a string.
	String reportTime = System.currentTimeMillis()+"";
	List<IdleRadioBean> idleRadioBeans = new ArrayList<IdleRadioBean>();
	// 查询数据库中当前callid并且是弱场强的记录
	SQLiteDatabase db = dbHelper.getWritableDatabase();
	String sql= "";
	String[] args = null;
	// A 3G row matches when either rscp <= rscpPsacod or ecno <= ecnoBsicdl. If one threshold is
	// null, it is written into the SQL as the literal null, so that comparison never matches and
	// only the other one applies.
	if ("3G".equals(networkState)) {
		sql = "select * from complaint_radio_info where callid = ?"
				+ " and (cast(rscp as double) <= " + rscpPsacod
				+ " or cast(ecno as double) <= " + ecnoBsicdl + ")";
		args = new String[] { String.valueOf(callId) };
	}else if ("2G".equals(networkState)) {
		// For 2G, only rxlev is compared, and it uses rscpPsacod as its threshold; ecnoBsicdl is
		// not consulted. A null rscpPsacod makes the comparison match no row.
		sql = "select * from complaint_radio_info where callid = ?"
				+ " and cast(rxlev as double) <= " + rscpPsacod;
		args = new String[] { String.valueOf(callId) };
	}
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
		// Null or empty scrambling_code is reported as "0", so consumers always receive a value.
		if (scramblingCode != null && !"".equals(scramblingCode)) {
			bean.setScramblingCode(scramblingCode);
		}else {
			bean.setScramblingCode("0");
		}
		String dlfrecuency = weakCursor.getString(weakCursor.getColumnIndex("dl_frequency"));
		// Null or empty dl_frequency is likewise reported as "0".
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

}
