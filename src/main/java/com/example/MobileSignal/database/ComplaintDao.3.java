package com.example.MobileSignal.database;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.example.MobileSignal.bean.ComplaInfoBean;
import com.example.MobileSignal.bean.CurveChartBean;
import com.example.MobileSignal.bean.IdleRadioBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the complaint_info and curve_charts tables. Every method, reads included, takes
 * the writable database from dbHelper and closes only its cursor.
 */
public class ComplaintDao {
    private DatabaseHelper dbHelper;
    private SharedPreferences preferences;

    /**
     * Values are bound by position, so the 58 getters must stay in the same order as the column
     * list. getSimpleDesc fills problem_dasc and getComDataType fills da_ty. The new row id is not
     * returned.
     */
    public void insertComplaint(ComplaInfoBean complaint) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("insert into complaint_info(imei,imsi,msisdn,user_call_time,call_id,sub_time,address, problem_type, problem_dasc,problem_status,duration,call_quality,advice,endTime, environment,proces_results,start_time,remark,com_status,rxlev_size,rxqual_size,rscp_size,ecio_size, rsrp_size,sinr_size,longitude,latitude,deal_state,city_code,province,city,area,call_standard, call_score,call_inOrOut,com_order_no,da_ty,in_out_bound_number,traffic_peak,traffic_min,traffic_avg, traffic_sum,traffic_cycle,complaint_status,avgrsrp,avgsinr,avgrscp,avgecno,avgrxlev,sceneinfo,datainfo, ltelac,lteci,wcdmalac,wcdmaci,gsmlac,gsmci,neworkmode) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
                , new Object[]{complaint.getImei(), complaint.getImsi(), complaint.getMsisdn(), complaint.getUserCallTime(), complaint.getCallId()
                        , complaint.getSubTime(), complaint.getAddress(), complaint.getProblemType(), complaint.getSimpleDesc()
                        , complaint.getProStatus(), complaint.getDuration(), complaint.getCallQuality(), complaint.getAdvice(), complaint.getEndTime()
                        , complaint.getEnvironment(), complaint.getProcesResults(), complaint.getStartTime(), complaint.getRemark(),
                        complaint.getComStatus(), complaint.getRxlevNum(), complaint.getRxqualNum(), complaint.getRscpNum()
                        , complaint.getEcioNum(), complaint.getRsrpNum(), complaint.getSinrNum(), complaint.getLongitude()
                        , complaint.getLatitude(), complaint.getDealState(), complaint.getCityCode(), complaint.getProvince()
                        , complaint.getCity(), complaint.getArea(), complaint.getCallStandard(), complaint.getCallScore()
                        , complaint.getCallInOrOut(), complaint.getComOrderNo(), complaint.getComDataType()
                        , complaint.getInOutBoundNumber(), complaint.getTrafficPeak(), complaint.getTrafficMin()
                        , complaint.getTrafficAvg(), complaint.getTrafficSum(), complaint.getTrafficCycle()
                        , complaint.getComplaintStatus(), complaint.getAvgrsrp(), complaint.getAvgsinr(), complaint.getAvgrscp(), complaint.getAvgecno(), complaint.getAvgrxlev(), complaint.getSceneInfo(), complaint.getDataInfo(),
                        complaint.getLtelac(), complaint.getLteci(), complaint.getWcdmalac(), complaint.getWcdmaci(), complaint.getGsmlac(), complaint.getGsmci(), complaint.getNeworkmode()
                });
    }

    /**
     * Returns one bean per row with that call_id, holding only its _id. An empty list means no row
     * matched.
     */
    public List<ComplaInfoBean> queryIdsByCallId(String callId) {
        List<ComplaInfoBean> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "select _id from complaint_info where call_id = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(callId)});
        while (cursor.moveToNext()) {
            ComplaInfoBean complaint = new ComplaInfoBean();
            int _id = cursor.getInt(cursor.getColumnIndex("_id"));
            complaint.setId(_id);
            list.add(complaint);
        }
        cursor.close();
        return list;
    }

    /**
     * Reads every complaint row but fills only six fields: start time, longitude, latitude, call
     * quality, da_ty and address.
     */
    public List<ComplaInfoBean> queryAllComplaints() {
        List<ComplaInfoBean> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "select * from complaint_info";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            ComplaInfoBean complaint = new ComplaInfoBean();
            complaint.setStartTime(cursor.getString(cursor.getColumnIndex("start_time")));
            complaint.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
            complaint.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
            complaint.setCallQuality(cursor.getString(cursor.getColumnIndex("call_quality")));
            complaint.setComDataType(cursor.getString(cursor.getColumnIndex("da_ty")));
            complaint.setAddress(cursor.getString(cursor.getColumnIndex("address")));
            list.add(complaint);
        }
        cursor.close(); //关闭
        return list;
    }

    /**
     * Removes every complaint row with the call_id. The call's curve_charts rows are left in
     * place.
     */
    public void deleteByCallId(String callId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "delete from complaint_info where call_id = ?";
        db.execSQL(sql, new Object[]{callId});
    }

    /**
     * Overwrites seven summary columns on every row whose call_id matches. When no row matches,
     * nothing is reported to the caller.
     */
    public void updateCallSummary(ComplaInfoBean complaInfoBean) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("sub_time", complaInfoBean.getSubTime());
        values.put("longitude", complaInfoBean.getLongitude());
        values.put("latitude", complaInfoBean.getLatitude());
        values.put("city_code", complaInfoBean.getCityCode());
        values.put("problem_status", complaInfoBean.getProStatus());
        values.put("deal_state", complaInfoBean.getDealState());
        values.put("complaint_status", complaInfoBean.getComplaintStatus());
        db.update("complaint_info", values, "call_id = ?", new String[]{complaInfoBean.getCallId()});
    }

    /**
     * Returns the mean nonzero signal score of one call as text, or null when the call has no
     * nonzero score. In that case avg over no rows yields a single NULL row.
     */
    public String getAvgSignalScore(String callId) {
        String avgSignalScore = null;
        List<IdleRadioBean> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Zero scores are left out of the average, so scores "80", "0" and "65" for one call give
        // 72.5, not 48.33. NULL scores drop out too, because a comparison with NULL is never true.
        String sql = "select avg(cast(signalScore as double)) as LargestAvgScore from curve_charts where signalScore <> 0 and callid = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(callId)});
        while (cursor.moveToNext()) {
            IdleRadioBean avgScore = new IdleRadioBean();
            avgScore.setSignalScore(cursor.getString(cursor.getColumnIndex("LargestAvgScore")));
            list.add(avgScore);
        }
        cursor.close();
        // An aggregate without GROUP BY always yields exactly one row, so this check never skips.
        // The value taken from that row may still be null.
        if (null != list && list.size() > 0) {
            avgSignalScore = list.get(0).getSignalScore();
        }
        return avgSignalScore;
    }

    public String getAvgSignalScoreMoving(String callId) {
        List<IdleRadioBean> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Only samples with tra_speed of at least 1 count as moving. A tra_speed that is not
        // numeric text casts to 0.0 and is left out.
        String sql = "select avg(cast(signalScore as double)) as LargestAvgScore from curve_charts where signalScore <> 0 and (cast(tra_speed as double)) >= 1 and callid = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(callId)});
        while (cursor.moveToNext()) {
            IdleRadioBean avgScore = new IdleRadioBean();
            avgScore.setSignalScore(cursor.getString(cursor.getColumnIndex("LargestAvgScore")));
            list.add(avgScore);
        }
        cursor.close();

        // The aggregate always returns one row, so index 0 exists. Its value is null when no
        // sample of the call passes both filters.
        return list.get(0).getSignalScore();
    }

    /**
     * Returns the samples of one call in whatever order SQLite yields them, since there is no
     * ORDER BY. Speed, score and time are read as text.
     */
    public List<CurveChartBean> queryCurveCharts(String callId) {
        List<CurveChartBean> list = new ArrayList<>();

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "select * from curve_charts where callid = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(callId)});
        while (cursor.moveToNext()) {
            CurveChartBean curveChartBean = new CurveChartBean();
            curveChartBean.setTrafficSpeed(cursor.getString(cursor.getColumnIndex("tra_speed")));
            curveChartBean.setSignalScore(cursor.getString(cursor.getColumnIndex("signalScore")));
            curveChartBean.setCollectTime(cursor.getString(cursor.getColumnIndex("collect_time")));
            list.add(curveChartBean);
        }
        cursor.close(); //关闭
        return list;
    }

    public String getMaxSignalScore(String callId) {
        List<IdleRadioBean> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Unlike the average, max and min keep zero scores. For scores 80, 0 and 65 the average is
        // 72.5, but the minimum is 0.
        String sql = "select max(cast(signalScore as double)) as LargestMaxScore from curve_charts where callid = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(callId)});
        while (cursor.moveToNext()) {
            IdleRadioBean maxScore = new IdleRadioBean();
            maxScore.setSignalScore(cursor.getString(cursor.getColumnIndex("LargestMaxScore")));
            list.add(maxScore);
        }
        cursor.close();

        return list.get(0).getSignalScore();
    }

    public String getMaxSignalScoreMoving(String callId) {
        List<IdleRadioBean> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Moving variant of the maximum. It applies the tra_speed filter but, unlike
        // getAvgSignalScoreMoving, keeps zero scores.
        String sql = "select max(cast(signalScore as double)) as LargestMaxScore from curve_charts where (cast(tra_speed as double)) >= 1 and callid = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(callId)});
        while (cursor.moveToNext()) {
            IdleRadioBean maxScore = new IdleRadioBean();
            maxScore.setSignalScore(cursor.getString(cursor.getColumnIndex("LargestMaxScore")));
            list.add(maxScore);
        }
        cursor.close();

        return list.get(0).getSignalScore();
    }

    public String getMinSignalScore(String callId) {
        List<IdleRadioBean> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Zero scores are kept, so a call with any zero sample reports a minimum of 0. The value
        // is null only when the call has no scored sample at all.
        String sql = "select min(cast(signalScore as double)) as LargestMinScore from curve_charts where callid = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(callId)});
        while (cursor.moveToNext()) {
            IdleRadioBean minScore = new IdleRadioBean();
            minScore.setSignalScore(cursor.getString(cursor.getColumnIndex("LargestMinScore")));
            list.add(minScore);
        }
        cursor.close();

        return list.get(0).getSignalScore();
    }

    public String getMinSignalScoreMoving(String callId) {
        List<IdleRadioBean> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "select min(cast(signalScore as double)) as LargestMinScore from curve_charts where (cast(tra_speed as double)) >= 1 and callid = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(callId)});
        while (cursor.moveToNext()) {
            IdleRadioBean minScore = new IdleRadioBean();
            minScore.setSignalScore(cursor.getString(cursor.getColumnIndex("LargestMinScore")));
            list.add(minScore);
        }
        cursor.close();

        return list.get(0).getSignalScore();
    }

    public void updateComplaint(ComplaInfoBean complaint) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Rows are matched by call_id, so every complaint with that call_id receives the same 14
        // values.
        String sql = "update complaint_info set user_call_time = ?"
                + ", sub_time = ?"
                + ", address = ?"
                + ", problem_type = ?"
                + ", problem_status = ?"
                + ", environment = ?"
                + ", problem_dasc = ?"
                + ", longitude = ?"
                + ", latitude = ?"
                + ", deal_state = ?"
                + ", complaint_status = ?"
                + ", city_code = ?"
                + ", call_score = ?"
                + ", sceneinfo = ?"
                + " where call_id = ?";
        // values were written as quoted text, so they are bound as text
        db.execSQL(sql, new Object[]{String.valueOf(complaint.getUserCallTime()),
                String.valueOf(complaint.getSubTime()),
                String.valueOf(complaint.getAddress()),
                String.valueOf(complaint.getProblemType()),
                String.valueOf(complaint.getProStatus()),
                String.valueOf(complaint.getEnvironment()),
                String.valueOf(complaint.getSimpleDesc()),
                String.valueOf(complaint.getLongitude()),
                String.valueOf(complaint.getLatitude()),
                String.valueOf(complaint.getDealState()),
                String.valueOf(complaint.getComplaintStatus()),
                String.valueOf(complaint.getCityCode()),
                String.valueOf(complaint.getCallScore()),
                String.valueOf(complaint.getSceneInfo()),
                complaint.getCallId()});
    }

    /**
     * Rows are matched by call_id, the same as in updateCallSummary. Seven columns change and all
     * others keep their values.
     */
    public void updateCallSummaryById(ComplaInfoBean complaInfoBean) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("sub_time", complaInfoBean.getSubTime());
        values.put("longitude", complaInfoBean.getLongitude());
        values.put("latitude", complaInfoBean.getLatitude());
        values.put("city_code", complaInfoBean.getCityCode());
        values.put("problem_status", complaInfoBean.getProStatus());
        values.put("deal_state", complaInfoBean.getDealState());
        values.put("complaint_status", complaInfoBean.getComplaintStatus());
        db.update("complaint_info", values, "call_id = ?", new String[]{complaInfoBean.getCallId()});
    }

    public void updateStatusBySubTime(ComplaInfoBean complaint) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Every row sharing the given sub_time is updated, not one complaint. The sub_time goes
        // into the SQL text, while the two status values are bound.
        String sql = "update complaint_info set problem_status = ?"
                + ", deal_state = ?"
                + " where sub_time = " + complaint.getSubTime();
        db.execSQL(sql, new Object[]{String.valueOf(complaint.getProStatus()),
                String.valueOf(complaint.getDealState())});
    }

    /**
     * Returns only the ids of pending complaints; all other bean fields keep their defaults.
     */
    public List<ComplaInfoBean> queryPendingComplaints() {
        List<ComplaInfoBean> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "select * from complaint_info where da_ty = 2 and (complaint_status = 1 or complaint_status = '') and problem_status = 2";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            ComplaInfoBean complaint = new ComplaInfoBean();
            int _id = cursor.getInt(cursor.getColumnIndex("_id"));
            complaint.setId(_id);
            list.add(complaint);
        }
        cursor.close();
        return list;
    }

    /**
     * Returns fully read pending complaints, newest start_time first. A nonzero locationFlag adds
     * the call_id bound, and a nonzero typeFlag adds a call_quality match with type. The four
     * branches cover every flag combination, so sql is always set.
     */
    public List<ComplaInfoBean> queryComplaints(int locationFlag, int typeFlag, long time, String type) {
        List<ComplaInfoBean> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = null;
        String[] args = null;
        if (locationFlag == 0 && typeFlag == 0) {
            // A pending row has da_ty 2, problem_status 2, and a complaint_status of either 1 or
            // the empty string. This filter matches the one in queryPendingComplaints.
            sql = "select * from complaint_info where da_ty = 2 and (complaint_status = 1 or complaint_status = '') and problem_status = 2" + " order by start_time desc";
        } else if (locationFlag == 0 && typeFlag != 0) {
            sql = "select * from complaint_info where da_ty = 2 and (complaint_status = 1 or complaint_status = '') and problem_status = 2" + " and call_quality = ?" + " order by start_time desc";
            // type is bound only when typeFlag is nonzero. A null type reaches the query as the
            // text "null" through String.valueOf.
            args = new String[]{String.valueOf(type)};
        } else if (locationFlag != 0 && typeFlag == 0) {
            // call_id is cast with the type name long, which SQLite gives numeric affinity, so
            // call ids compare as numbers against time. Only calls whose id is strictly greater
            // than time are returned.
            sql = "select * from complaint_info where da_ty = 2 and (complaint_status = 1 or complaint_status = '') and problem_status = 2" + " and (cast(call_id as long) > " + time + ")" + " order by start_time desc";
        } else if (locationFlag != 0 && typeFlag != 0) {
            sql = "select * from complaint_info where da_ty = 2 and (complaint_status = 1 or complaint_status = '') and problem_status = 2" + " and (cast(call_id as long) > " + time + ")"
                    + " and call_quality = ?" + " order by start_time desc";
            args = new String[]{String.valueOf(type)};
        }
        Cursor cursor = db.rawQuery(sql, args);
        while (cursor.moveToNext()) {
            ComplaInfoBean complaint = new ComplaInfoBean();
            int _id = cursor.getInt(cursor.getColumnIndex("_id"));
            complaint.setId(_id);
            String callId = cursor.getString(cursor.getColumnIndex("call_id"));
            complaint.setCallId(callId);
            long sub_time = cursor.getLong(cursor.getColumnIndex("sub_time"));
            complaint.setSubTime(sub_time);
            String address = cursor.getString(cursor.getColumnIndex("address"));
            complaint.setAddress(address);
            long user_call_time = cursor.getLong(cursor.getColumnIndex("user_call_time"));
            complaint.setUserCallTime(user_call_time);
            String problem_type = cursor.getString(cursor.getColumnIndex("problem_type"));
            complaint.setProblemType(problem_type);
            String problem_dasc = cursor.getString(cursor.getColumnIndex("problem_dasc"));
            complaint.setSimpleDesc(problem_dasc);
            String problemStatus = cursor.getString(cursor.getColumnIndex("problem_status"));
            complaint.setProStatus(problemStatus);
            String procesResults = cursor.getString(cursor.getColumnIndex("proces_results"));
            complaint.setProcesResults(procesResults);
            String startTime = cursor.getString(cursor.getColumnIndex("start_time"));
            complaint.setStartTime(startTime);
            String comStatus = cursor.getString(cursor.getColumnIndex("com_status"));
            complaint.setComStatus(comStatus);
            String rxlevSize = cursor.getString(cursor.getColumnIndex("rxlev_size"));
            complaint.setRxlevNum(rxlevSize);
            String rxqualSize = cursor.getString(cursor.getColumnIndex("rxqual_size"));
            complaint.setRxqualNum(rxqualSize);
            String rscpSize = cursor.getString(cursor.getColumnIndex("rscp_size"));
            complaint.setRscpNum(rscpSize);
            String ecioSize = cursor.getString(cursor.getColumnIndex("ecio_size"));
            complaint.setEcioNum(ecioSize);
            String rsrpSize = cursor.getString(cursor.getColumnIndex("rsrp_size"));
            complaint.setRsrpNum(rsrpSize);
            String sinrSize = cursor.getString(cursor.getColumnIndex("sinr_size"));
            complaint.setSinrNum(sinrSize);
            String longitude = cursor.getString(cursor.getColumnIndex("longitude"));
            complaint.setLongitude(longitude);
            String latitude = cursor.getString(cursor.getColumnIndex("latitude"));
            complaint.setLatitude(latitude);
            String duration = cursor.getString(cursor.getColumnIndex("duration"));
            complaint.setDuration(duration);
            String callQuality = cursor.getString(cursor.getColumnIndex("call_quality"));
            complaint.setCallQuality(callQuality);
            String advice = cursor.getString(cursor.getColumnIndex("advice"));
            complaint.setAdvice(advice);
            String endTime = cursor.getString(cursor.getColumnIndex("endTime"));
            complaint.setEndTime(endTime);
            String environment = cursor.getString(cursor.getColumnIndex("environment"));
            complaint.setEnvironment(environment);
            String dealState = cursor.getString(cursor.getColumnIndex("deal_state"));
            complaint.setDealState(dealState);
            String cityCode = cursor.getString(cursor.getColumnIndex("city_code"));
            complaint.setCityCode(cityCode);
            String province = cursor.getString(cursor.getColumnIndex("province"));
            complaint.setProvince(province);
            String city = cursor.getString(cursor.getColumnIndex("city"));
            complaint.setCity(city);
            String area = cursor.getString(cursor.getColumnIndex("area"));
            complaint.setArea(area);
            String callStandard = cursor.getString(cursor.getColumnIndex("call_standard"));
            complaint.setCallStandard(callStandard);
            String callScore = cursor.getString(cursor.getColumnIndex("call_score"));
            complaint.setCallScore(callScore);
            String neworkmode = cursor.getString(cursor.getColumnIndex("neworkmode"));
            complaint.setNeworkmode(neworkmode);
            // da_ty is read into comDataType, the same field insertComplaint writes to da_ty.
            String callInOrOut = cursor.getString(cursor.getColumnIndex("da_ty"));
            complaint.setComDataType(callInOrOut);
            String outboundNumber = cursor.getString(cursor.getColumnIndex("in_out_bound_number"));
            complaint.setInOutBoundNumber(outboundNumber);
            String trafficPeak = cursor.getString(cursor.getColumnIndex("traffic_peak"));
            complaint.setTrafficPeak(trafficPeak);
            String trafficMin = cursor.getString(cursor.getColumnIndex("traffic_min"));
            complaint.setTrafficMin(trafficMin);
            String trafficAvg = cursor.getString(cursor.getColumnIndex("traffic_avg"));
            complaint.setTrafficAvg(trafficAvg);
            String trafficSum = cursor.getString(cursor.getColumnIndex("traffic_sum"));
            complaint.setTrafficSum(trafficSum);
            String trafficCycle = cursor.getString(cursor.getColumnIndex("traffic_cycle"));
            complaint.setTrafficCycle(trafficCycle);
            String avgrsrp = cursor.getString(cursor.getColumnIndex("avgrsrp"));
            complaint.setAvgrsrp(avgrsrp);
            String avgsinr = cursor.getString(cursor.getColumnIndex("avgsinr"));
            complaint.setAvgsinr(avgsinr);
            String avgrscp = cursor.getString(cursor.getColumnIndex("avgrscp"));
            complaint.setAvgrscp(avgrscp);
            String avgecno = cursor.getString(cursor.getColumnIndex("avgecno"));
            complaint.setAvgecno(avgecno);
            String avgrxlev = cursor.getString(cursor.getColumnIndex("avgrxlev"));
            complaint.setAvgrxlev(avgrxlev);
            String sceneinfo = cursor.getString(cursor.getColumnIndex("sceneinfo"));
            complaint.setSceneInfo(sceneinfo);
            String datainfo = cursor.getString(cursor.getColumnIndex("datainfo"));
            complaint.setDataInfo(datainfo);
            String ltelac = cursor.getString(cursor.getColumnIndex("ltelac"));
            complaint.setLtelac(ltelac);
            String lteci = cursor.getString(cursor.getColumnIndex("lteci"));
            complaint.setLteci(lteci);
            String wcdmalac = cursor.getString(cursor.getColumnIndex("wcdmalac"));
            complaint.setWcdmalac(wcdmalac);
            String wcdmaci = cursor.getString(cursor.getColumnIndex("wcdmaci"));
            complaint.setWcdmaci(wcdmaci);
            String gsmlac = cursor.getString(cursor.getColumnIndex("gsmlac"));
            complaint.setGsmlac(gsmlac);
            String gsmci = cursor.getString(cursor.getColumnIndex("gsmci"));
            complaint.setGsmci(gsmci);
            String remark = cursor.getString(cursor.getColumnIndex("remark"));
            complaint.setRemark(remark);
            list.add(complaint);
        }
        cursor.close(); //关闭
        return list;
    }
}
