package com.example.MobileSignal.database;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.example.MobileSignal.bean.IdleRadioBean;

import java.util.ArrayList;
import java.util.List;

/***
 * 空闲注册信息及投诉采集信息的数据库操作类
 * 
 * 		空闲注册信息(idle_radio_info)
 * 			查询、更新采集和上报周期
 * 		投诉采集信息(complaint_radio_info)
 * 			保存、查询、更新和删除
 */
public class ComplaintDao {
	
	/**
	 * Every method, reads included, opens the database through getWritableDatabase on this helper.
	 */
	private DatabaseHelper dbHelper;

	private SharedPreferences preferences;

	/***
	 * 读取等待上传的空闲注册信息 【state=0】
	 * @return
	 */
	public List<IdleRadioBean> getPendingIdleRadios() {
		// This is taken once before the loop, so every bean from one call gets the same report
		// time: the moment of the query, not a stored value.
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
			// Every column named in these reads must exist in idle_radio_info. A missing name
			// makes getColumnIndex return -1, and the read then fails.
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
			// A null or empty scrambling code is stored in the bean as "0", so readers never see
			// an empty value here. The same rule applies to dl_frequency below and in the other
			// idle-radio queries.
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
			
			// These are the cycles stored on each row. updateRadioCycles overwrites them on every
			// row at once.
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
		String reportTime = System.currentTimeMillis()+"";
		List<IdleRadioBean> list = new ArrayList<IdleRadioBean>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// This reads rows already reported (operation_state 1). The mapping is the same as for
		// pending rows.
		Cursor cursor = db.rawQuery("select * from idle_radio_info where operation_state = 1", null);
		while(cursor.moveToNext()){
			IdleRadioBean bean = new IdleRadioBean();
			// The report time is the query time, as with pending rows. The stored report_time
			// column is not read.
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
		String reportTime = System.currentTimeMillis()+"";
		List<IdleRadioBean> list = new ArrayList<IdleRadioBean>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery("select * from idle_radio_info order by _id desc ", null);
		// Unlike the other idle-radio queries, this one skips the GSM, WCDMA and LTE columns, so
		// those fields stay at the bean's defaults. Rows come back newest first by _id.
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
		Cursor cursor = db.rawQuery("select * from idle_radio_info order by _id desc limit 1", null);
		while(cursor.moveToNext()){
			bean = new IdleRadioBean();
			bean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			bean.setTimeZone(cursor.getString(cursor.getColumnIndex("time_zone")));
			
			// Only this method reads the stored report_time. It falls back to the current time in
			// milliseconds when the column is null or empty.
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
		// The query returns at most one row, so the list's first element is the same object as
		// bean. With an empty table this returns null, and callers must check for that.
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
		// A null where-clause updates every row in idle_radio_info, not just the latest one.
		db.update("idle_radio_info", values, null, null);
	}

	/***
	 * 采集的信息存储到complaint_radio_info表中
	 */
	public void insertComplaintRadio(IdleRadioBean bean) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// The column list, the placeholders and the argument array must keep the same order and
		// count. Adding or moving a column means changing all three together. Some bean names
		// differ from their columns: getCallId goes to callid, getTrafficSpeed to tra_speed,
		// getTrafficModel to tra_model and getDataType to da_type.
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
		// This removes every complaint row whatever its callid. Use deleteComplaintRadiosByCallId
		// to remove a single group.
		db.execSQL("delete from complaint_radio_info");
	}
	
	/***
	 * 删除指定callid的数据
	 */
	public void deleteComplaintRadiosByCallId(String callId){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// The callid is bound as a parameter. Every row carrying that value is deleted, and none
		// if nothing matches.
		db.execSQL("delete from complaint_radio_info where callid = ?", new Object[] { callId });
	}
	
	/***
	 * 将列表中各条记录的callid更新为给定值
	 */
	public void updateComplaintCallIds(List<IdleRadioBean> list, String callId){
		for (int i = 0; i < list.size(); i++) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			// Rows are matched by each bean's _id, so the list must come from a query that filled
			// in the id, such as getUnprocessedComplaintRadios. Once callid is no longer 0, those
			// rows drop out of that query. Each row is a separate statement, so a failure partway
			// leaves the earlier rows already changed. An empty list changes nothing.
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
		// Unprocessed rows are those whose callid is still 0 and whose da_type is 2 and tra_model
		// is 0. Only the id, collect time, callid and traffic fields are filled in. The rest of
		// each bean stays at its defaults.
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
		// Casting to "long" gives the value numeric affinity in SQLite, so collect_time is
		// compared as a number, not as text. As text, "999" would count as later than "1000". Rows
		// whose collect_time is not numeric convert to 0 and fall below any positive bound. Only
		// tra_speed is read, so all other fields of each bean stay at their defaults.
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
}
