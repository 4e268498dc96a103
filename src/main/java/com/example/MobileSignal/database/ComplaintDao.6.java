package com.example.MobileSignal.database;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.example.MobileSignal.bean.ComplaInfoBean;

import java.util.ArrayList;
import java.util.List;

//针对complaint_info表
public class ComplaintDao {
    private DatabaseHelper dbHelper;
    private SharedPreferences preferences;

    /**
     * 通过投诉id获取该投诉表中的投诉信息
     */
    public List<ComplaInfoBean> queryByCallId(String callId){
        // Returns every row whose call_id equals callId, with all mapped columns copied into a new
        // bean. An empty list means no row matched or callId was null.
        List<ComplaInfoBean>list = new ArrayList<>();
        // The database is opened before the null check, so even a null callId opens it.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (callId == null) {
            return list;
        }
        // The id is bound through the ? placeholder, so it needs no quoting or escaping here.
        Cursor cursor = db.rawQuery("select * from complaint_info where call_id = ?", new String[]{callId});
        while(cursor.moveToNext()){
            ComplaInfoBean complaInfoBean = new ComplaInfoBean();
            // Column names must match the table exactly, including the spellings problem_dasc,
            // endTime, call_inOrOut and da_ty. getColumnIndex returns -1 for an unknown name, and
            // the getter then throws.
            complaInfoBean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            complaInfoBean.setImei(cursor.getString(cursor.getColumnIndex("imei")));
            complaInfoBean.setMsisdn(cursor.getString(cursor.getColumnIndex("msisdn")));
            complaInfoBean.setImsi(cursor.getString(cursor.getColumnIndex("imsi")));
            complaInfoBean.setCallId(cursor.getString(cursor.getColumnIndex("call_id")));
            // sub_time and user_call_time are read as long, _id as int, and every other column as
            // text.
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
        // The flags aai, protype, ctyp, adt and ait each turn on one condition. The paired values
        // are aaid for call_id, aprobid for problem_type, ctypi for call_quality, adt itself for
        // da_ty, and adta for complaint_status.
        List<ComplaInfoBean>list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // 转义单引号，防止拼接SQL时被注入
        if (aprobid != null) aprobid = aprobid.replace("'", "''");
        // Doubling a quote lets SQLite read it back as one quote inside the literal, e.g. a'b
        // becomes a''b and still matches a stored a'b.
        if (ctypi != null) ctypi = ctypi.replace("'", "''");
        String limitedComplaintsSQL = null;
        // Every branch below tests all five flags, so at most one branch can match and their order
        // does not matter. Any nonzero value, including a negative one, counts as set.
        if (!(aai == 0 && protype == 0 && ctyp == 0 && adt == 0 && ait == 0))
        {
            if (aai == 0 && protype == 0 && ctyp == 0 && adt == 0 && ait != 0) {
                // adta is an int but is compared as quoted text, e.g. adta 2 gives
                // complaint_status = '2'.
                limitedComplaintsSQL = "select * from complaint_info where start_time <> '' and complaint_status = '" + adta + "' order by start_time desc limit " + lim;
            }
            if (aai == 0 && protype != 0 && ctyp == 0 && adt == 0 && ait == 0){
                // A null aprobid stays null and Java concatenates it as the text null, so the
                // filter then matches rows whose problem_type is the literal string 'null'. The
                // same holds for ctypi in the call_quality filters.
                limitedComplaintsSQL = "select * from complaint_info where start_time <> '' and problem_type = '" +  aprobid + "' order by start_time desc limit " + lim;
            }
            if (aai != 0 && protype == 0 && ctyp == 0 && adt == 0 && ait == 0){
                // In SQLite the type name long has NUMERIC affinity, so call_id is compared as a
                // number. With aaid 1000, a call_id of '999' is excluded and '1005' is included,
                // although as text '999' would sort after '1005'. The test is strict, so a call_id
                // equal to aaid is excluded.
                limitedComplaintsSQL = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > " + aaid + ") order by start_time desc limit " + lim;
            }
            if (aai == 0 && protype == 0 && ctyp == 0 && adt != 0 && ait == 0){
                // adt is both the flag and the value and goes in unquoted, e.g. adt 3 gives da_ty
                // = 3. A filter on da_ty 0 cannot be asked for, because 0 turns the filter off.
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
           // start_time <> '' drops rows with an empty start_time and also rows where it is NULL,
           // since a comparison with NULL is never true. Rows come newest start_time first, capped
           // at lim. In SQLite a negative limit means no cap and 0 returns no rows.
           limitedComplaintsSQL = "select * from complaint_info where start_time <> '' order by start_time desc limit " + lim;
        }
        // The query text is complete after concatenation, so no bind arguments are passed.
        Cursor cursor = db.rawQuery( limitedComplaintsSQL, null);
        while(cursor.moveToNext()){
            ComplaInfoBean complaInfoBean = new ComplaInfoBean( );
            // Only sub_time, problem_status and deal_state are filled. Every other field keeps
            // whatever new ComplaInfoBean() gave it.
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

        // Uses the same flag rules and the same condition branches as queryLimitedComplaints but
        // has no limit, so every matching row is returned, newest start_time first.
        List<ComplaInfoBean>list = new ArrayList<>();

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // 转义单引号，防止拼接SQL时被注入
        if (aprobid != null) aprobid = aprobid.replace("'", "''");
        if (ctypi != null) ctypi = ctypi.replace("'", "''");

        String filteredComplaintsSQL = null;

        // Exactly one branch below matches a given set of flags. All flags at 0 selects every row
        // with a non-empty start_time.
        if (!(aai == 0 && protype == 0 && ctyp == 0 && adt == 0 && ait == 0))
        {
            if (aai == 0 && protype == 0 && ctyp == 0 && adt == 0 && ait != 0) {
                filteredComplaintsSQL = "select * from complaint_info where start_time <> '' and complaint_status = '" + adta + "' order by start_time desc";
            }

            if (aai == 0 && protype != 0 && ctyp == 0 && adt == 0 && ait == 0) {
                filteredComplaintsSQL = "select * from complaint_info where start_time <> '' and problem_type = '" + aprobid + "' order by start_time desc";
            }

            if (aai != 0 && protype == 0 && ctyp == 0 && adt == 0 && ait == 0) {
                // Same numeric comparison as the paged query: call_id must be strictly greater
                // than aaid.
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


        Cursor cursor = db.rawQuery(filteredComplaintsSQL , null);
        while(cursor.moveToNext()){
            ComplaInfoBean complaInfoBean = new ComplaInfoBean( );
            // Only _id, call_id and sub_time are copied into each bean.
            complaInfoBean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            complaInfoBean.setCallId(cursor.getString(cursor.getColumnIndex("call_id")));
            complaInfoBean.setSubTime(cursor.getLong(cursor.getColumnIndex("sub_time")));
            list.add(complaInfoBean);
        }
        cursor.close();
        return list;
    }

}
