package com.example.MobileSignal.database;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.example.MobileSignal.bean.ComplaInfoBean;

import java.util.ArrayList;

/**
 * Reads rows of complaint_info into ComplaInfoBean lists. All four queries fill the bean with the
 * same column-to-setter mapping, so a column added to the table has to be read in each of the four
 * loops.
 */
public class ComplaintDao {

    /**
     * Every query opens its database through this helper, so it has to be set before any query
     * method runs.
     */
    private DatabaseHelper dbHelper;
    private SharedPreferences preferences;

    //根据投诉问题状态和通话质量筛选投诉记录
    public ArrayList<ComplaInfoBean> queryComplaintsByStatusAndQuality(String limitNum, int isClickWhere, int goodOrBad, int state) {
        // Combines a status filter with an exact call_quality match. goodOrBad 1 to 4 picks the
        // quality text, and isClickWhere 0 to 4 picks the sort order. limitNum is appended as the
        // LIMIT count, so it has to be a plain number such as "20". With isClickWhere 2 and
        // limitNum "20" this returns the 20 longest matching calls. When no rows match, the result
        // is an empty list.
        ArrayList<ComplaInfoBean> dataArrayList = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = null;
        String callQuality = null;

        // These four texts must equal the values stored in call_quality character for character,
        // since the match below is an exact string comparison.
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
        // State 2 is not a single stored status here; it stands for statuses 1 and 4 together. Any
        // other state matches exactly one problem_status value.
        if (state == 2) {
            if (isClickWhere == 0) {
                // The parentheses are needed because AND binds tighter than OR. Without them the
                // quality filter would apply only to status 4 rows, and every status 1 row would
                // pass whatever its quality.
                sql = "select * from complaint_info where (problem_status = 1 or problem_status = 4) and call_quality = '" + callQuality + "'  " + "order by start_time desc limit " + limitNum;  //根据通话时间降序排序
            } else if (isClickWhere == 1) {
                sql = "select * from complaint_info where (problem_status = 1 or problem_status = 4) and call_quality = '" + callQuality + "'  " + "order by start_time asc limit " + limitNum;  //根据通话时间升序排序
            } else if (isClickWhere == 2) {
                // Casting duration to an integer sorts by number rather than by text. In ascending
                // order a 9 second call then comes before a 10 second one; compared as text, "10"
                // would sort ahead of "9".
                sql = "select * from complaint_info where (problem_status = 1 or problem_status = 4) and call_quality = '" + callQuality + "'  " + "order by cast(duration as int) desc limit " + limitNum;  //根据通话持续时长降序排序
            } else if (isClickWhere == 3) {
                sql = "select * from complaint_info where (problem_status = 1 or problem_status = 4) and call_quality = '" + callQuality + "'  " + "order by cast(duration as int) asc limit " + limitNum;   //根据通话持续时长升序排序
            } else if (isClickWhere == 4) {
                // Submission time is only offered newest first; there is no ascending choice for
                // sub_time.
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

        // Rows come back already filtered, sorted and capped by the query; the loop only copies
        // them into beans in that order.
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            ComplaInfoBean bean = new ComplaInfoBean();
            bean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            bean.setCallId(cursor.getString(cursor.getColumnIndex("call_id")));
            // sub_time and user_call_time are read as longs. Every other column except _id is read
            // as a string, including start_time and duration.
            bean.setSubTime(cursor.getLong(cursor.getColumnIndex("sub_time")));
            bean.setUserCallTime(cursor.getLong(cursor.getColumnIndex("user_call_time")));
            bean.setAddress(cursor.getString(cursor.getColumnIndex("address")));
            bean.setProblemType(cursor.getString(cursor.getColumnIndex("problem_type")));
            // Column names such as problem_dasc, endTime and da_ty must match the table spelled
            // exactly as written here, even where the bean setter uses a different name.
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
        // The cursor is closed only after the last row has been copied, since the beans are filled
        // straight from it.
        cursor.close();
        return dataArrayList;
    }

    //根据通话质量筛选投诉记录
    public ArrayList<ComplaInfoBean> queryComplaintsByQuality(String limitNum, int isClickWhere, int goodOrBad) {
        // Works like the combined query above but has no single-status choice. It accepts statuses
        // 0, 1, 3 and 4, which leaves out any row whose problem_status is 2 or any other value.
        // goodOrBad and isClickWhere use the same codes as above.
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
            // The parentheses keep the four status tests together, so the quality match applies to
            // all of them and not just to status 4.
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
        // Filters by status only, with no quality match. State 2 again means statuses 1 and 4
        // together.
        Cursor cursor;
        ArrayList<ComplaInfoBean> dataArrayList = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = null;
        if (state == 2) {
            if (isClickWhere == 0) {
                // No parentheses are needed here because nothing is ANDed onto the OR. Adding
                // another condition would require wrapping the two status tests first, as in the
                // combined query.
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
        // Returns every row with status 0, 1, 3 or 4, newest submission first. There is no LIMIT,
        // so the list grows with the table.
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

}
