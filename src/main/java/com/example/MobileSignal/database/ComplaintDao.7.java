package com.example.MobileSignal.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.example.MobileSignal.bean.ComplaInfoBean;

import java.util.ArrayList;
import java.util.List;

// Queries and updates on complaint records in the complaint_info table.
public class ComplaintDao {

    private DatabaseHelper dbHelper;

    /**
     * Returns only call_id, and only for rows with complaint_status 3; the other bean fields are
     * not set. Gives an empty list when no row matches.
     */
    public List<ComplaInfoBean> queryCallIdList() {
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
     * Loads every mapped column except complaint_status. If several rows share the call_id, only
     * the first one returned is kept, and no match gives null. A null callId is bound as the text
     * "null".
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
            // Column names must match the schema exactly as spelled, e.g. problem_dasc, da_ty,
            // neworkmode and the camel-case endTime. getColumnIndex returns -1 for a name the
            // result set does not contain.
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
     * Reads only call_id, sub_time and the three status fields. It is the only lookup here that
     * reads complaint_status. Several matching rows keep the first, and no match gives null.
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

    /**
     * Sets deal_state, problem_status and complaint_status on every row with the bean's call_id. A
     * call_id with no row changes nothing.
     */
    public void updateStatusRaw(ComplaInfoBean bean) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "update complaint_info set "
                +"deal_state = ?, "
                +"problem_status = ?, "
                +"complaint_status = ? "
                +"where call_id = ?";
        // String.valueOf turns a null getter result into the four-letter text "null" in the row,
        // whereas updateStatus writes SQL NULL for the same bean.
        db.execSQL(sql,new Object[]{String.valueOf(bean.getDealState()),String.valueOf(bean.getProStatus()),
                String.valueOf(bean.getComplaintStatus()),bean.getCallId()});
    }

    /**
     * Updates the same three columns as updateStatusRaw, but a null field is stored as NULL. The
     * affected-row count is dropped, so an unknown call_id changes nothing and raises nothing.
     * Every row sharing the call_id is updated.
     */
    public void updateStatus(ComplaInfoBean bean) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("problem_status",bean.getProStatus());
        cv.put("deal_state",bean.getDealState());
        cv.put("complaint_status",bean.getComplaintStatus());
        db.update("complaint_info",cv,"call_id = ?",new String[]{bean.getCallId()});
    }

    public List<ComplaInfoBean> queryComplaintsByAdvice(int code, int complainStatus) {
        List<ComplaInfoBean> listAll = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String advice = null;
        // complainStatus picks the advice text to match. 1 and 2 map to the two literals below,
        // which must equal the stored values character for character. Any other value leaves
        // advice null, and the concatenation then compares against the text 'null'.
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
        // Only codes 0 to 3 select a statement. 0 and 1 order by start_time descending or
        // ascending; 2 and 3 order by numeric duration, longest or shortest first. All of them
        // keep only problem_status 2.
        if (code == 0){
            sql = "select * from complaint_info where problem_status = 2 and advice = '"+advice+"'  order by start_time desc";
        }else if (code == 1){
            sql = "select * from complaint_info where problem_status = 2 and advice = '"+advice+"'  order by start_time asc";
        }else if (code == 2){
            // Durations are stored as text, so the cast makes them sort as numbers. As text "10"
            // would come before "9"; as integers 9 comes first.
            sql = "select * from complaint_info where problem_status = 2 and advice = '"+advice+"'  order by cast(duration as int) desc";
        }else if (code == 3){
            sql = "select * from complaint_info where problem_status = 2 and advice = '"+advice+"'  order by cast(duration as int) asc";
        }
        Cursor cursor = db.rawQuery(sql,null);
        while (cursor.moveToNext()){
            // Reads fewer columns than findByCallId. call_score, call_inOrOut, com_order_no, the
            // avg* values, sceneinfo, datainfo, the LAC/CI pairs, remark and complaint_status are
            // not set, so load a full record with findByCallId.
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
     * Returns complaints whose problem_status is 0, 1, 3 or 4, which is every status except 2, the
     * one queryComplaintsByAdvice covers. Codes 0 to 3 sort as in queryComplaintsByAdvice, and 4
     * sorts by sub_time descending. Only these five codes select a statement.
     */
    public ArrayList<ComplaInfoBean> queryActiveComplaints(int code) {
        ArrayList<ComplaInfoBean> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = null;
        if (code == 0){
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
            // Fills the same subset of columns as queryComplaintsByAdvice. remark, call_score, the
            // avg* signal values, the LAC/CI pairs and complaint_status are not set here.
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
}
