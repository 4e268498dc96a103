package com.example.MobileSignal.database;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.example.MobileSignal.bean.ComplaInfoBean;

import java.util.ArrayList;

/**
 * Reads rows of complaint_info into lists of ComplaInfoBean. Every query method uses the same sort
 * code: 0 is start_time descending, 1 start_time ascending, 2 duration longest first, 3 duration
 * shortest first, 4 sub_time descending.
 */
public class ComplaintDao {

    private SharedPreferences preferences;
    /**
     * Every query opens the database through this helper, so it must be set before any query
     * method runs.
     */
    private DatabaseHelper dbHelper;

    // 按问题状态和呼叫质量查询
    public ArrayList<ComplaInfoBean> queryByStatusAndQuality(int status, int quality, int statusValue){
        ArrayList<ComplaInfoBean> arrayList = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor;
        String sql = null;

        // 选择对应的拨打质量字符串
        String quailtyStr = null;
        // Maps the quality code to the exact text stored in call_quality: 1 很差, 2 一般, 3 好, 4 非常好.
        // Rows match only by exact text, so these strings must stay the same as the stored ones.
        // Any other code leaves quailtyStr null, and string concatenation writes that into the
        // filter as the text null.
        switch (quality){
            case 1:
                quailtyStr = "很差";
                break;
            case 2:
                quailtyStr = "一般";
                break;
            case 3:
                quailtyStr = "好";
                break;
            case 4:
                quailtyStr = "非常好";
                break;
            default:
                break;
        }

        // statusValue 2 is a combined filter that matches problem_status 1 or 4. Every other value
        // is matched as a single problem_status.
        if (statusValue == 2){
            if (status == 0){
                // The parentheses make the quality test apply to both status values. Without them
                // AND binds tighter than OR, and rows with status 1 would come back whatever their
                // call_quality.
                sql = "select * from complaint_info where (problem_status = 1 or problem_status = 4) and call_quality = '"+quailtyStr + "'  order by start_time desc ";
            }else if (status == 1){
                sql = "select * from complaint_info where (problem_status = 1 or problem_status = 4) and call_quality = '"+quailtyStr + "'  order by start_time asc ";
            }else if (status == 2){
                // duration is cast to an integer so it sorts by number. Ascending gives 9, 10, 120
                // rather than the text order 10, 120, 9.
                sql = "select * from complaint_info where (problem_status = 1 or problem_status = 4) and call_quality = '"+quailtyStr + "'  order by cast(duration as int) desc ";
            } else if (status == 3){
                sql = "select * from complaint_info where (problem_status = 1 or problem_status = 4) and call_quality = '"+quailtyStr + "'  order by cast(duration as int) asc";
            }else if (status == 4){
                sql = "select * from complaint_info where (problem_status = 1 or problem_status = 4) and call_quality = '"+quailtyStr + "'  order by sub_time desc ";
            }
        }else {
            // Here statusValue goes into the filter as a quoted literal, so statusValue 3 gives
            // problem_status = '3'.
            if (status == 0){
                sql = "select * from complaint_info where problem_status = '"+statusValue+"' and call_quality = '"+quailtyStr + "' order by start_time desc ";
            }else if (status == 1){
                sql = "select * from complaint_info where problem_status = '"+statusValue+"' and call_quality = '"+quailtyStr + "' order by start_time asc ";
            }else if (status == 2){
                sql = "select * from complaint_info where problem_status = '"+statusValue+"' and call_quality = '"+quailtyStr + "' order by cast(duration as int) desc ";
            } else if (status == 3){
                sql = "select * from complaint_info where problem_status = '"+statusValue+"' and call_quality = '"+quailtyStr + "' order by cast(duration as int) asc";
            }else if (status == 4){
                sql = "select * from complaint_info where problem_status = '"+statusValue+ "' and call_quality = '"+quailtyStr + "' order by sub_time desc";
            }
        }

        cursor = db.rawQuery(sql, null);
        // When no row matches, the loop body never runs and the method returns an empty list, not
        // null.
        while (cursor.moveToNext()){
            ComplaInfoBean complaInfoBean = new ComplaInfoBean();
            // Each name read below must exist in complaint_info. getColumnIndex returns -1 for an
            // unknown name, and the getter then throws. Names such as problem_dasc, endTime and
            // da_ty are read exactly as written, so they must change together with the table.
            complaInfoBean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            complaInfoBean.setCallId(cursor.getString(cursor.getColumnIndex("call_id")));
            // sub_time and user_call_time are the only columns read as long. All other values,
            // numeric ones included, reach the bean as strings.
            complaInfoBean.setSubTime(cursor.getLong(cursor.getColumnIndex("sub_time")));
            complaInfoBean.setUserCallTime(cursor.getLong(cursor.getColumnIndex("user_call_time")));
            complaInfoBean.setAddress(cursor.getString(cursor.getColumnIndex("address")));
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
            complaInfoBean.setNeworkmode(cursor.getString(cursor.getColumnIndex("neworkmode")));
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
            complaInfoBean.setComDataType(cursor.getString(cursor.getColumnIndex("da_ty")));
            complaInfoBean.setInOutBoundNumber(cursor.getString(cursor.getColumnIndex("in_out_bound_number")));

            complaInfoBean.setTrafficPeak(cursor.getString(cursor.getColumnIndex("traffic_peak")));
            complaInfoBean.setTrafficMin(cursor.getString(cursor.getColumnIndex("traffic_min")));
            complaInfoBean.setTrafficAvg(cursor.getString(cursor.getColumnIndex("traffic_avg")));
            complaInfoBean.setTrafficSum(cursor.getString(cursor.getColumnIndex("traffic_sum")));
            complaInfoBean.setTrafficCycle(cursor.getString(cursor.getColumnIndex("traffic_cycle")));

            arrayList.add(complaInfoBean);
        }
        // The cursor is closed only after every row has been copied into a bean. The returned list
        // does not depend on it.
        cursor.close();

        return arrayList;
    }

    // 按呼叫质量查询
    public ArrayList<ComplaInfoBean> queryAllByQuality(int status, int quality){
        ArrayList<ComplaInfoBean> arrayList = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor;
        String sql = null;

        // 选择对应的拨打质量字符串
        String quailtyStr = null;
        // Same code-to-text mapping as in queryByStatusAndQuality. The two copies must be kept
        // equal, or the same quality code will filter differently in the two queries.
        switch (quality){
            case 1:
                quailtyStr = "很差";
                break;
            case 2:
                quailtyStr = "一般";
                break;
            case 3:
                quailtyStr = "好";
                break;
            case 4:
                quailtyStr = "非常好";
                break;
            default:
                break;
        }

        // status chooses only the ORDER BY. The WHERE clause is identical in all five branches.
        if (status == 0){
            // The parentheses make the quality test apply to all four status values, not only to
            // the last one.
            sql = "select * from complaint_info where (problem_status = 1 or problem_status = 0 or problem_status = 3 or problem_status = 4)  and call_quality = '"+quailtyStr+"' order by start_time desc ";
        }else if (status == 1){
            sql = "select * from complaint_info where (problem_status = 1 or problem_status = 0 or problem_status = 3 or problem_status = 4)  and call_quality = '"+quailtyStr+"' order by start_time asc ";
        }else if (status == 2){
            // The cast gives numeric order for duration here too, so 10 sorts after 9.
            sql = "select * from complaint_info where (problem_status = 1 or problem_status = 0 or problem_status = 3 or problem_status = 4)  and call_quality = '"+quailtyStr+"' order by cast(duration as int) desc ";
        } else if (status == 3){
            sql = "select * from complaint_info where (problem_status = 1 or problem_status = 0 or problem_status = 3 or problem_status = 4)  and call_quality = '"+quailtyStr+"' order by cast(duration as int) asc ";
        }else if (status == 4){
            sql = "select * from complaint_info where (problem_status = 1 or problem_status = 0 or problem_status = 3 or problem_status = 4)  and call_quality = '"+quailtyStr+"' order by sub_time desc ";
        }
        cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()){
            ComplaInfoBean complaInfoBean = new ComplaInfoBean();
            complaInfoBean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            complaInfoBean.setCallId(cursor.getString(cursor.getColumnIndex("call_id")));
            complaInfoBean.setSubTime(cursor.getLong(cursor.getColumnIndex("sub_time")));
            complaInfoBean.setUserCallTime(cursor.getLong(cursor.getColumnIndex("user_call_time")));
            complaInfoBean.setAddress(cursor.getString(cursor.getColumnIndex("address")));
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
            complaInfoBean.setNeworkmode(cursor.getString(cursor.getColumnIndex("neworkmode")));
            complaInfoBean.setDealState(cursor.getString(cursor.getColumnIndex("deal_state")));
            complaInfoBean.setCityCode(cursor.getString(cursor.getColumnIndex("city_code")));
            complaInfoBean.setProvince(cursor.getString(cursor.getColumnIndex("province")));
            complaInfoBean.setCity(cursor.getString(cursor.getColumnIndex("city")));
            complaInfoBean.setArea(cursor.getString(cursor.getColumnIndex("area")));
            complaInfoBean.setCallStandard(cursor.getString(cursor.getColumnIndex("call_standard")));
            complaInfoBean.setComDataType(cursor.getString(cursor.getColumnIndex("da_ty")));
            complaInfoBean.setInOutBoundNumber(cursor.getString(cursor.getColumnIndex("in_out_bound_number")));

            complaInfoBean.setTrafficPeak(cursor.getString(cursor.getColumnIndex("traffic_peak")));
            complaInfoBean.setTrafficMin(cursor.getString(cursor.getColumnIndex("traffic_min")));
            complaInfoBean.setTrafficAvg(cursor.getString(cursor.getColumnIndex("traffic_avg")));
            complaInfoBean.setTrafficSum(cursor.getString(cursor.getColumnIndex("traffic_sum")));
            complaInfoBean.setTrafficCycle(cursor.getString(cursor.getColumnIndex("traffic_cycle")));

            arrayList.add(complaInfoBean);
        }
        cursor.close();

        return arrayList;
    }

    // 根据问题状态进行排序和查询
    public ArrayList<ComplaInfoBean> queryByStatus(int status, int statusValue){
        ArrayList<ComplaInfoBean> arrayList = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor;
        String sql = null;

        if (statusValue == 2){
            if (status == 0){
                // No parentheses are needed here because only the sort follows the OR chain.
                sql = "select * from complaint_info where problem_status = 1 or problem_status = 4 order by start_time desc";
            }else if (status == 1){
                sql = "select * from complaint_info where problem_status = 1 or problem_status = 4 order by start_time asc ";
            }else if (status == 2){
                sql = "select * from complaint_info where problem_status = 1 or problem_status = 4 order by cast(duration as int) desc ";
            } else if (status == 3){
                sql = "select * from complaint_info where problem_status = 1 or problem_status = 4 order by cast(duration as int) asc ";
            }else if (status == 4){
                sql = "select * from complaint_info where problem_status = 1 or problem_status = 4 order by sub_time desc ";
            }
        }else {
            if (status == 0){
                // statusValue goes in quoted, so statusValue 0 gives problem_status = '0'.
                sql = "select * from complaint_info where problem_status = '"+statusValue+"' order by start_time desc";
            }else if (status == 1){
                sql = "select * from complaint_info where problem_status = '"+statusValue+"' order by start_time asc ";
            }else if (status == 2){
                sql = "select * from complaint_info where problem_status = '"+statusValue+"' order by cast(duration as int) desc";
            } else if (status == 3){
                sql = "select * from complaint_info where problem_status = '"+statusValue+"' order by cast(duration as int) asc ";
            }else if (status == 4){
                sql = "select * from complaint_info where problem_status = '"+statusValue+ "' order by sub_time desc";
            }
        }

        cursor = db.rawQuery(sql, null);
        // An empty match returns an empty list.
        while (cursor.moveToNext()){
            ComplaInfoBean complaInfoBean = new ComplaInfoBean();
            complaInfoBean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            complaInfoBean.setCallId(cursor.getString(cursor.getColumnIndex("call_id")));
            complaInfoBean.setSubTime(cursor.getLong(cursor.getColumnIndex("sub_time")));
            complaInfoBean.setUserCallTime(cursor.getLong(cursor.getColumnIndex("user_call_time")));
            complaInfoBean.setAddress(cursor.getString(cursor.getColumnIndex("address")));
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
            complaInfoBean.setComDataType(cursor.getString(cursor.getColumnIndex("da_ty")));
            complaInfoBean.setInOutBoundNumber(cursor.getString(cursor.getColumnIndex("in_out_bound_number")));
            complaInfoBean.setNeworkmode(cursor.getString(cursor.getColumnIndex("neworkmode")));

            complaInfoBean.setTrafficPeak(cursor.getString(cursor.getColumnIndex("traffic_peak")));
            complaInfoBean.setTrafficMin(cursor.getString(cursor.getColumnIndex("traffic_min")));
            complaInfoBean.setTrafficAvg(cursor.getString(cursor.getColumnIndex("traffic_avg")));
            complaInfoBean.setTrafficSum(cursor.getString(cursor.getColumnIndex("traffic_sum")));
            complaInfoBean.setTrafficCycle(cursor.getString(cursor.getColumnIndex("traffic_cycle")));

            arrayList.add(complaInfoBean);
        }
        cursor.close();

        return arrayList;
    }

    /**
     * 分页查询
     * @param limit 分页参数
     * @param status 排序参数
     * @return 结果集合
     */
    public ArrayList<ComplaInfoBean> queryWithLimit(String limit, int status){
        ArrayList<ComplaInfoBean> arrayList = new ArrayList<ComplaInfoBean>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = null;
        String sql = null;
        if (status == 0){
            // limit is appended exactly as given after LIMIT. It may be a plain count or SQLite's
            // "offset, count" form. For example, page 3 with 10 rows per page is "20,10": it skips
            // 20 rows and returns rows 21 to 30. Keep the same status between pages, or rows move
            // from one page to another.
            sql = "select * from complaint_info where problem_status = 1 or problem_status = 0 or problem_status = 3 or problem_status = 4 order by start_time desc limit "+ limit;
        }else if (status == 1){
            sql = "select * from complaint_info where problem_status = 1 or problem_status = 0 or problem_status = 3 or problem_status = 4 order by start_time asc limit "+limit;
        }else if (status == 2){
            // Numeric cast of duration, as in the other queries, so that page boundaries follow
            // numeric order.
            sql = "select * from complaint_info where problem_status = 1 or problem_status = 0 or problem_status = 3 or problem_status = 4 order by cast(duration as int) desc limit "+limit;
        } else if (status == 3){
            sql = "select * from complaint_info where problem_status = 1 or problem_status = 0 or problem_status = 3 or problem_status = 4 order by cast(duration as int) asc limit "+limit;
        }else if (status == 4){
            sql = "select * from complaint_info where problem_status = 1 or problem_status = 0 or problem_status = 3 or problem_status = 4 order by sub_time desc limit "+limit;
        }
        cursor = db.rawQuery(sql,null);
        // A page past the last row returns an empty list.
        while (cursor.moveToNext()){
            ComplaInfoBean complaInfoBean = new ComplaInfoBean();
            complaInfoBean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            complaInfoBean.setCallId(cursor.getString(cursor.getColumnIndex("call_id")));
            complaInfoBean.setSubTime(cursor.getLong(cursor.getColumnIndex("sub_time")));
            complaInfoBean.setUserCallTime(cursor.getLong(cursor.getColumnIndex("user_call_time")));
            complaInfoBean.setAddress(cursor.getString(cursor.getColumnIndex("address")));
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
            complaInfoBean.setNeworkmode(cursor.getString(cursor.getColumnIndex("neworkmode")));
            complaInfoBean.setCityCode(cursor.getString(cursor.getColumnIndex("city_code")));
            complaInfoBean.setProvince(cursor.getString(cursor.getColumnIndex("province")));
            complaInfoBean.setCity(cursor.getString(cursor.getColumnIndex("city")));
            complaInfoBean.setArea(cursor.getString(cursor.getColumnIndex("area")));
            complaInfoBean.setCallStandard(cursor.getString(cursor.getColumnIndex("call_standard")));
            complaInfoBean.setComDataType(cursor.getString(cursor.getColumnIndex("da_ty")));
            complaInfoBean.setInOutBoundNumber(cursor.getString(cursor.getColumnIndex("in_out_bound_number")));
            complaInfoBean.setTrafficPeak(cursor.getString(cursor.getColumnIndex("traffic_peak")));
            complaInfoBean.setTrafficMin(cursor.getString(cursor.getColumnIndex("traffic_min")));
            complaInfoBean.setTrafficAvg(cursor.getString(cursor.getColumnIndex("traffic_avg")));
            complaInfoBean.setTrafficSum(cursor.getString(cursor.getColumnIndex("traffic_sum")));
            complaInfoBean.setTrafficCycle(cursor.getString(cursor.getColumnIndex("traffic_cycle")));

            arrayList.add(complaInfoBean);
        }

        // Closed after the loop. Each bean holds copied values, not the cursor.
        cursor.close();

        return arrayList;
    }

}
