package com.example.MobileSignal.database;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.MobileSignal.bean.BasicBean;
import com.example.MobileSignal.bean.ComplaInfoBean;
import com.example.MobileSignal.bean.IdleRadioBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the complaint_info, basic_info and idle_radio_info tables. Every method, reads
 * included, goes through dbHelper's writable database.
 */
public class ComplaintDao {
	private DatabaseHelper dbHelper;
	private SharedPreferences preferences;

	//根据工单提交时间查询用户投诉的工单信息
	public ComplaInfoBean findComplaintBySubTime(long subTime){
		// Returns the first row whose sub_time matches, or null when none does. Unlike the call-id
		// lookup, call_score is not read here, so the returned bean's call score is never set.
		ComplaInfoBean complaInfoBean = null;
		List<ComplaInfoBean> list = new ArrayList<ComplaInfoBean>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String sql = "select * from complaint_info where sub_time = '"+subTime+"' ";
		Cursor cursor = db.rawQuery(sql, null);
		while(cursor.moveToNext()){
			ComplaInfoBean rowBean = new ComplaInfoBean();
			// getColumnIndex returns -1 for a column the table lacks, and the read then fails, so
			// these names must match the schema exactly.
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
			// The column is spelled endTime, unlike the snake_case names around it; keep that
			// spelling in step with the table.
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
		// Only the first matching row is returned; any later duplicates are read but dropped.
		if(list.size() > 0){
			return list.get(0);
		}
		return complaInfoBean;
	}

	//根据通话标识 CallId 查询用户投诉的工单信息
	public ComplaInfoBean findComplaintByCallId(String callId){
		// Same mapping as the sub_time lookup, plus call_score. Returns the first match, or null
		// when no row has this call id.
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
		// subTime is bound as the given string, so it must have the same text form as the stored
		// value to match.
		dbHelper.getWritableDatabase().execSQL(sql, new Object[] { subTime });
	}

	//根据通话标识 CallId 删除用户投诉的工单信息
	public void deleteComplaintByCallId(String callId){
		String sql = "delete from complaint_info where call_id = ?";
		dbHelper.getWritableDatabase().execSQL(sql, new Object[] { callId });
	}

	//更新用户投诉工单状态及工单处理结果
	public void updateComplaintStatus(ComplaInfoBean complaInfoBean){
                SQLiteDatabase db = dbHelper.getWritableDatabase();
		String sql;
		Object[] bindArgs;
		// The processing result is written only when it is neither null nor the literal text
		// "null". Otherwise only the status changes and any stored result is kept.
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
        // The 17 columns and the 17 placeholders bind by position; adding a column means changing
        // the column list, the placeholders and bindArgs together, in the same order.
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
		// A null where clause updates every row in basic_info, so all stored rows end up with
		// these same values.
		db.update("basic_info", values, null, null);

	}
	//更新基本数据采集上报周期
	public void updateBasicCycles(BasicBean basicBean){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("collect_cycle", basicBean.getCollectCycle());
		values.put("reported_cycle", basicBean.getReportedCycle());
		// Only the two cycle columns change, in every row of basic_info.
		db.update("basic_info", values, null, null);
	}
	//删除所有基本数据
	public void deleteAllBasicInfo(){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String sql = "delete from basic_info";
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
			String reportTime = cursor.getString(cursor.getColumnIndex("report_time"));
			// An empty or missing report time is replaced by the current time in milliseconds on
			// the returned bean only; the stored row is not changed.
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
			// Province, city and company come from preferences, not from the table, so every
			// returned bean gets the same values, with "" when a key is absent.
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
		// Fills only imei, imsi and msisdn. With no ORDER BY, SQLite does not define which row
		// comes first. Returns null when the table is empty.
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
		// The highest _id is taken as the latest row; limit 1 means the loop runs at most once.
		// Province, city and company are not filled here.
		String sql = "select * from basic_info order by _id desc limit 1";
		Cursor cursor = db.rawQuery(sql, null);
		while(cursor.moveToNext()){
			basicBean = new BasicBean();
			basicBean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			basicBean.setTimeZone(cursor.getString(cursor.getColumnIndex("time_zone")));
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
        // 39 columns, 39 placeholders and 39 bindArgs, all bound by position. Keep the three lists
        // aligned when editing.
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
		db.execSQL(sql);
	}
	//删除指定区间的空闲模式下无线信息
	public void deleteIdleRadioRange(List<IdleRadioBean> listUnReport){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int id = 0;
		int id2 = 0;
		// The list must be non-empty, because get(0) throws on an empty list. The bounds are
		// exclusive and are taken from the first and last elements, so the list is assumed to be
		// in ascending _id order. For example, ids 5..9 give id=4 and id2=10, and this deletes _id
		// 5 through 9. Any row in that span is removed even if it is not in the list.
		if(listUnReport.get(0).getId()!= 0){
			id =listUnReport.get(0).getId()-1;
		}
		id2=listUnReport.get(listUnReport.size()-1).getId()+1;
		String sql = "delete from idle_radio_info where _id > "+id +" and _id < "+id2;
		db.execSQL(sql);
	}
	//删除采集时间早于指定时间的记录
	public void deleteIdleRadioBefore(long timeCurrent){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Rows whose collect_time is below timeCurrent are removed, so timeCurrent must use the
		// same unit as the stored collect_time.
		String sql = "delete from idle_radio_info where collect_time < "+timeCurrent;
		db.execSQL(sql);
	}

	//更新指定区间的空闲模式下无线信息的操作状态
	public void updateIdleRadioOperationState(List<IdleRadioBean> list,String operationState) {
		int id = 0;
		int id2 = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// A null or empty list changes nothing.
		if (list != null && list.size() > 0) {
			// The bounds are built as in deleteIdleRadioRange. For example, ids 12..20 give the
			// exclusive range 11..21, so every row with _id 12 through 20 gets operationState.
			if (list.get(0).getId() == 0) {
				id = 0;
			} else {
				id = list.get(0).getId()-1;
			}
			id2 = list.get(list.size() - 1).getId()+1;
			ContentValues values = new ContentValues();
			values.put("operation_state", operationState);
			db.update("idle_radio_info", values,"_id > ? and _id < ?", new String[] { id+"", id2+"" });
		}
	}
}
