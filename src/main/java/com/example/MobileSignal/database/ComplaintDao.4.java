package com.example.MobileSignal.database;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.example.MobileSignal.bean.ComplaInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the complaint_info table into ComplaInfoBean lists and writes order numbers back by
 * sub_time. Each query method maps its own set of columns, so a new column has to be added to
 * every mapping that should carry it.
 */
public class ComplaintDao {

    private DatabaseHelper dbHelper;
    private SharedPreferences preferences;

    /**
     * Lists complaints with problem_status 2 that match one call-quality label and one advice
     * label, in the order picked by sortSelectedPosition. Positions 0 and 1 sort by start_time
     * descending and ascending; positions 2 and 3 sort by duration descending and ascending.
     */
    public List<ComplaInfoBean> queryComplaints(int sortSelectedPosition, int callQualityType, int isAdvice) {
        List<ComplaInfoBean> dbList = new ArrayList<ComplaInfoBean>();
        //获取数据库对象
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        //查询本地数据库
        String quality = null;
        // Codes 1 to 4 map to the stored call_quality labels. Any other code leaves quality null,
        // and string concatenation turns that into the text 'null' in the query, so no row with a
        // real label matches.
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
        // Code 1 maps to the "none" advice label and code 2 to the "suggest complaint" label.
        // Other codes leave advice null, with the same 'null' text effect as above.
        switch (isAdvice) {
            case 1:
                advice = "无";
                break;
            case 2:
                advice = "建议投诉";
                break;
        }
        String sql = null;
        // start_time is compared as stored, so it sorts in time order only if every value uses one
        // fixed-width date format.
        if (sortSelectedPosition == 0) {
            sql = "select * from complaint_info where problem_status = 2 and call_quality = '" + quality + "' and advice = '" + advice + "' order by start_time desc";
        } else if (sortSelectedPosition == 1) {
            sql = "select * from complaint_info where problem_status = 2 and call_quality = '" + quality + "' and advice = '" + advice + "' order by start_time asc";
        } else if (sortSelectedPosition == 2) {
            // duration is cast to int so it sorts by value, not as text. As text, "100" would come
            // before "20"; with the cast, 20 comes first in ascending order.
            sql = "select * from complaint_info where problem_status = 2 and call_quality = '" + quality + "' and advice = '" + advice + "' order by cast(duration as int) desc";
        } else if (sortSelectedPosition == 3) {
            sql = "select * from complaint_info where problem_status = 2 and call_quality = '" + quality + "' and advice = '" + advice + "' order by cast(duration as int) asc";
        }
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            ComplaInfoBean info = new ComplaInfoBean();
            // The column names must match the table exactly, including the irregular spellings
            // problem_dasc, neworkmode and endTime.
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
     * Same as queryComplaints without the quality and advice filters. type uses the same 0 to 3
     * sort codes: start_time descending or ascending, then duration descending or ascending.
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
            // Same numeric cast as in queryComplaints, so a duration of "9" sorts below "10".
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
     * Returns every row without filtering or ordering, so the list follows SQLite's scan order.
     * This includes rows whose problem_status is not 2.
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
     * Uses the same filters as the first branch of queryComplaintsAfter. da_ty and
     * complaint_status each accept 1 or an empty string.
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
            // Only _id is filled. Callers get ids and a count, and every other bean field stays at
            // its default.
            ComplaInfoBean info = new ComplaInfoBean();
            info.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            dbList.add(info);
        }
        cursor.close();
        return dbList;
    }

    /**
     * Returns complaints with da_ty and complaint_status each equal to 1 or empty and
     * problem_status 2, newest start_time first. isCallId and isSe act as flags: zero turns a
     * filter off and any other value turns it on. When isCallId is nonzero only rows with call_id
     * above callId are kept; when isSe is nonzero call_quality must equal callQuality.
     */
    public List<ComplaInfoBean> queryComplaintsAfter(int isCallId, int isSe, long callId, String callQuality) {
        List<ComplaInfoBean> dbList = new ArrayList<>();
        //获取数据库对象
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        //查询本地数据库
        String sql = null;
        String[] args = null;
        // The four branches cover every flag combination, so one of them always sets sql here.
        if (isCallId == 0 && isSe == 0) {
            sql = "select * from complaint_info where (da_ty = 1 or da_ty = '') and " +
                    "(complaint_status = 1 or complaint_status = '') and problem_status = 2 order by start_time desc";
        } else if (isCallId == 0 && isSe != 0) {
            sql = "select * from complaint_info where (da_ty = 1 or da_ty = '') and " +
                    "(complaint_status = 1 or complaint_status = '') and problem_status = 2 and call_quality = ? order by start_time desc";
            // callQuality is bound as a parameter, not spliced into the text. A null callQuality
            // becomes the text "null" through String.valueOf, so it matches only rows holding that
            // word.
            args = new String[]{String.valueOf(callQuality)};
        } else if (isCallId != 0 && isSe == 0) {
            // cast as long gives NUMERIC affinity in SQLite, so call_id compares as a number: '10'
            // counts as greater than '9', which text comparison would not do.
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
            // This mapping reads more columns than the other queries (call_inOrOut, the avg
            // values, sceneinfo, datainfo and the lac and ci pairs). Those columns must exist in
            // complaint_info for this method to fill them.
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
     * Returns only rows with a non-empty start_time, newest first. Each bean holds just _id,
     * call_id and sub_time. A NULL start_time also fails the <> comparison, so those rows are
     * excluded as well.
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

    /**
     * Sets com_order_no on every row whose sub_time equals the bean's sub_time. More than one row
     * can change if several rows share that sub_time.
     */
    public void updateOrderNoByBean(ComplaInfoBean bean, String orderNo) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The sub_time value is written into the SQL as a quoted number, while orderNo is bound as
        // a parameter. A null orderNo is stored as the text "null", not as SQL NULL.
        db.execSQL("update complaint_info set com_order_no = ? where sub_time = '" + bean.getSubTime() + "'",
                new Object[]{String.valueOf(orderNo)});
    }

    /**
     * Same update as updateOrderNoByBean, keyed by a raw sub_time value so no bean is needed.
     * Every row with that sub_time gets the same order number.
     */
    public void updateOrderNoBySubTime(long subTime, String orderNo) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("update complaint_info set com_order_no = ? where sub_time = '" + subTime + "'",
                new Object[]{String.valueOf(orderNo)});
    }

}
