package com.example.MobileSignal.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.example.MobileSignal.bean.ComplaInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads rows of complaint_info into ComplaInfoBean objects.
 */
public class ComplaintDao {

    /**
     * Both queries open the database through this helper.
     */
    private DatabaseHelper dbHelper;

    //通过开始时间查询投诉信息
    public ComplaInfoBean queryComplaintByStartTime(String startTime){
        // Looks up a complaint by its exact start_time and returns the first matching row, or null
        // when none match. Unlike queryComplaints, this method does not read remark, so it stays
        // unset on the returned bean.
        ComplaInfoBean complaobj = null;
        List<ComplaInfoBean> complaInfoBeans = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // startTime is bound as an argument rather than concatenated, so it needs no quoting.
        // String.valueOf turns a null startTime into the text null instead of throwing.
        Cursor cursor = db.rawQuery("select * from complaint_info where start_time = ?",new String[]{String.valueOf(startTime)});
        while (cursor.moveToNext()) {
            ComplaInfoBean complaInfoBean = new ComplaInfoBean();
            // Column names must match the table exactly, including the mixed spellings endTime,
            // call_inOrOut, problem_dasc and da_ty. getColumnIndex returns -1 for an unknown name,
            // and the get call that follows then fails.
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            complaInfoBean.setId(id);
            String imei = cursor.getString(cursor.getColumnIndex("imei"));
            complaInfoBean.setImei(imei);
            String msisdn = cursor.getString(cursor.getColumnIndex("msisdn"));
            complaInfoBean.setMsisdn(msisdn);
            String imsi = cursor.getString(cursor.getColumnIndex("imsi"));
            complaInfoBean.setImsi(imsi);
            String callId = cursor.getString(cursor.getColumnIndex("call_id"));
            complaInfoBean.setCallId(callId);
            // sub_time and user_call_time are read as long, so a NULL cell reads as 0. Every other
            // column is read as a string.
            long subTime = cursor.getLong(cursor.getColumnIndex("sub_time"));
            complaInfoBean.setSubTime(subTime);
            String address = cursor.getString(cursor.getColumnIndex("address"));
            complaInfoBean.setAddress(address);
            long userCallTime = cursor.getLong(cursor.getColumnIndex("user_call_time"));
            complaInfoBean.setUserCallTime(userCallTime);
            String problemType = cursor.getString(cursor.getColumnIndex("problem_type"));
            complaInfoBean.setProblemType(problemType);
            String problemDasc = cursor.getString(cursor.getColumnIndex("problem_dasc"));
            // Several setters differ from their column names: problem_dasc goes to setSimpleDesc,
            // problem_status to setProStatus, and da_ty to setComDataType.
            complaInfoBean.setSimpleDesc(problemDasc);
            String problemStatus = cursor.getString(cursor.getColumnIndex("problem_status"));
            complaInfoBean.setProStatus(problemStatus);
            String procesResults = cursor.getString(cursor.getColumnIndex("proces_results"));
            complaInfoBean.setProcesResults(procesResults);
            String startTime1 = cursor.getString(cursor.getColumnIndex("start_time"));
            complaInfoBean.setStartTime(startTime1);
            String comStatus = cursor.getString(cursor.getColumnIndex("com_status"));
            complaInfoBean.setComStatus(comStatus);
            String rxlevNum = cursor.getString(cursor.getColumnIndex("rxlev_size"));
            complaInfoBean.setRxlevNum(rxlevNum);
            String rxqualNum = cursor.getString(cursor.getColumnIndex("rxqual_size"));
            complaInfoBean.setRxqualNum(rxqualNum);
            String rscpNum = cursor.getString(cursor.getColumnIndex("rscp_size"));
            complaInfoBean.setRscpNum(rscpNum);
            String ecioNum = cursor.getString(cursor.getColumnIndex("ecio_size"));
            complaInfoBean.setEcioNum(ecioNum);
            String rsrpNum = cursor.getString(cursor.getColumnIndex("rsrp_size"));
            complaInfoBean.setRsrpNum(rsrpNum);
            String sinrNum = cursor.getString(cursor.getColumnIndex("sinr_size"));
            complaInfoBean.setSinrNum(sinrNum);
            String longitude = cursor.getString(cursor.getColumnIndex("longitude"));
            complaInfoBean.setLongitude(longitude);
            String latitude = cursor.getString(cursor.getColumnIndex("latitude"));
            complaInfoBean.setLatitude(latitude);
            String duration = cursor.getString(cursor.getColumnIndex("duration"));
            complaInfoBean.setDuration(duration);
            String callQuality = cursor.getString(cursor.getColumnIndex("call_quality"));
            complaInfoBean.setCallQuality(callQuality);
            String advice = cursor.getString(cursor.getColumnIndex("advice"));
            complaInfoBean.setAdvice(advice);
            String endTime = cursor.getString(cursor.getColumnIndex("endTime"));
            complaInfoBean.setEndTime(endTime);
            String environment = cursor.getString(cursor.getColumnIndex("environment"));
            complaInfoBean.setEnvironment(environment);
            String dealState = cursor.getString(cursor.getColumnIndex("deal_state"));
            complaInfoBean.setDealState(dealState);
            String cityCode = cursor.getString(cursor.getColumnIndex("city_code"));
            complaInfoBean.setCityCode(cityCode);
            String province = cursor.getString(cursor.getColumnIndex("province"));
            complaInfoBean.setProvince(province);
            String city = cursor.getString(cursor.getColumnIndex("city"));
            complaInfoBean.setCity(city);
            String area = cursor.getString(cursor.getColumnIndex("area"));
            complaInfoBean.setArea(area);
            String callStandard = cursor.getString(cursor.getColumnIndex("call_standard"));
            complaInfoBean.setCallStandard(callStandard);
            String callScore = cursor.getString(cursor.getColumnIndex("call_score"));
            complaInfoBean.setCallScore(callScore);
            String callInOrOut = cursor.getString(cursor.getColumnIndex("call_inOrOut"));
            complaInfoBean.setCallInOrOut(callInOrOut);
            String comOrderNo = cursor.getString(cursor.getColumnIndex("com_order_no"));
            complaInfoBean.setComOrderNo(comOrderNo);
            String comDataType = cursor.getString(cursor.getColumnIndex("da_ty"));
            complaInfoBean.setComDataType(comDataType);
            String inOutBoundNumber = cursor.getString(cursor.getColumnIndex("in_out_bound_number"));
            complaInfoBean.setInOutBoundNumber(inOutBoundNumber);
            String trafficPeak = cursor.getString(cursor.getColumnIndex("traffic_peak"));
            complaInfoBean.setTrafficPeak(trafficPeak);
            String trafficMin = cursor.getString(cursor.getColumnIndex("traffic_min"));
            complaInfoBean.setTrafficMin(trafficMin);
            String trafficAvg = cursor.getString(cursor.getColumnIndex("traffic_avg"));
            complaInfoBean.setTrafficAvg(trafficAvg);
            String trafficSum = cursor.getString(cursor.getColumnIndex("traffic_sum"));
            complaInfoBean.setTrafficSum(trafficSum);
            String trafficCycle = cursor.getString(cursor.getColumnIndex("traffic_cycle"));
            complaInfoBean.setTrafficCycle(trafficCycle);
            String avgrsrp = cursor.getString(cursor.getColumnIndex("avgrsrp"));
            complaInfoBean.setAvgrsrp(avgrsrp);
            String avgsinr = cursor.getString(cursor.getColumnIndex("avgsinr"));
            complaInfoBean.setAvgsinr(avgsinr);
            String avgrscp = cursor.getString(cursor.getColumnIndex("avgrscp"));
            complaInfoBean.setAvgrscp(avgrscp);
            String avgecno = cursor.getString(cursor.getColumnIndex("avgecno"));
            complaInfoBean.setAvgecno(avgecno);
            String avgrxlev = cursor.getString(cursor.getColumnIndex("avgrxlev"));
            complaInfoBean.setAvgrxlev(avgrxlev);
            String complaintStatus = cursor.getString(cursor.getColumnIndex("complaint_status"));
            complaInfoBean.setComplaintStatus(complaintStatus);
            String sceneinfo = cursor.getString(cursor.getColumnIndex("sceneinfo"));
            complaInfoBean.setSceneInfo(sceneinfo);
            String datainfo = cursor.getString(cursor.getColumnIndex("datainfo"));
            complaInfoBean.setDataInfo(datainfo);
            String ltelac = cursor.getString(cursor.getColumnIndex("ltelac"));
            complaInfoBean.setLtelac(ltelac);
            String lteci = cursor.getString(cursor.getColumnIndex("lteci"));
            complaInfoBean.setLteci(lteci);
            String wcdmalac = cursor.getString(cursor.getColumnIndex("wcdmalac"));
            complaInfoBean.setWcdmalac(wcdmalac);
            String wcdmaci = cursor.getString(cursor.getColumnIndex("wcdmaci"));
            complaInfoBean.setWcdmaci(wcdmaci);
            String gsmlac = cursor.getString(cursor.getColumnIndex("gsmlac"));
            complaInfoBean.setGsmlac(gsmlac);
            String gsmci = cursor.getString(cursor.getColumnIndex("gsmci"));
            complaInfoBean.setGsmci(gsmci);
            String neworkmode = cursor.getString(cursor.getColumnIndex("neworkmode"));
            complaInfoBean.setNeworkmode(neworkmode);
            complaInfoBeans.add(complaInfoBean);
        }
        cursor.close();
        // The query has no order by, so when several rows share a start time, the one kept is
        // whichever the cursor returns first.
        if (complaInfoBeans.size()>0){
            complaobj = complaInfoBeans.get(0);
        }
        return complaobj;
    }
    //投诉单显示条件查询
    public List<ComplaInfoBean> queryComplaints(int pageloadcount, int callidstatus, int prologtypestatus, int pronamestatus, int callqualitystatus, int datatypestatus, int statustypestatus,
                                                long comaccid, String prologtypeid, int complaintsno, String callqualityid,int complastatus){
        // Lists complaints with optional filters. Each nonzero flag switches on one filter:
        // callidstatus for call_id above comaccid, prologtypestatus for problem_type,
        // callqualitystatus for call_quality, datatypestatus for da_ty, and statustypestatus for
        // complaint_status. Each branch below handles exactly one pattern of flags, so a new
        // filter has to be added to every branch whose pattern includes it.
        List<ComplaInfoBean> complaInfoBeans = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String s = null;
        // escape single quotes so the filter values stay inside their SQL string literals
        String prologtypeidSql = prologtypeid == null ? null : prologtypeid.replace("'", "''");
        // A null filter value stays null and is concatenated as the text null, so the query then
        // matches the literal 'null'.
        String callqualityidSql = callqualityid == null ? null : callqualityid.replace("'", "''");
        // Every branch keeps start_time <> '', so rows with an empty or NULL start time are never
        // listed. Every branch also sorts by start_time, highest first. Only a limit is applied,
        // with no offset. A pageloadcount of 20 returns the first 20 matches, and a later call
        // with 40 returns those 20 again plus the next 20. In SQLite a negative limit removes the
        // cap, and 0 returns nothing.
        if (callidstatus==0 && prologtypestatus==0 && callqualitystatus==0 && datatypestatus==0 && statustypestatus==0){
            s = "select * from complaint_info where start_time <> '' order by start_time desc limit "+pageloadcount;
        }else if (callidstatus==0 && prologtypestatus==0 && callqualitystatus==0 && datatypestatus==0 && statustypestatus!=0){
            // complastatus is an int but is written inside quotes, so complaint_status is compared
            // against text; for example 2 becomes complaint_status = '2'.
            s = "select * from complaint_info where start_time <> '' and complaint_status = '"+complastatus+"' order by start_time desc limit "+pageloadcount;
        }else if (callidstatus==0 && prologtypestatus!=0 && callqualitystatus==0 && datatypestatus==0 && statustypestatus==0){
            s = "select * from complaint_info where start_time <> '' and problem_type = '"+prologtypeidSql+"' order by start_time desc limit "+pageloadcount;
        }else if (callidstatus!=0 && prologtypestatus==0 && callqualitystatus==0 && datatypestatus==0 && statustypestatus==0){
            // SQLite gives the type name long numeric affinity, so call_id is compared as a
            // number, not as text. With comaccid 100, a call_id of '250' passes and '99' does not,
            // even though '99' sorts after '100' as text. The test is strictly greater, so a
            // call_id equal to comaccid is left out.
            s = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > "+comaccid+") order by start_time desc limit "+pageloadcount;
        }else if (callidstatus==0 && prologtypestatus==0 && callqualitystatus==0 && datatypestatus!=0 && statustypestatus==0){
            // The data type flag doubles as the value matched, and it is written without quotes.
            // Because 0 means the filter is off, this filter can never select rows whose da_ty is
            // 0.
            s = "select * from complaint_info where start_time <> '' and da_ty = "+datatypestatus+" order by start_time desc limit "+pageloadcount;
        }else if (callidstatus==0 && prologtypestatus==0 && callqualitystatus!=0 && datatypestatus==0 && statustypestatus==0){
            s = "select * from complaint_info where start_time <> '' and call_quality = '"+callqualityidSql+"' order by start_time desc limit "+pageloadcount;
        }else if (callidstatus!=0 && prologtypestatus!=0 && callqualitystatus==0 && datatypestatus==0 && statustypestatus==0){
            s = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > "+comaccid+") and problem_type = '"+prologtypeidSql+"' order by start_time desc limit "+pageloadcount;
        }else if (callidstatus!=0 && prologtypestatus==0 && callqualitystatus!=0 && datatypestatus==0 && statustypestatus==0){
            s = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > "+comaccid+") and call_quality = '"+callqualityidSql+"' order by start_time desc limit "+pageloadcount;
        }else if (callidstatus!=0 && prologtypestatus==0 && callqualitystatus==0 && datatypestatus!=0 && statustypestatus==0){
            s = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > "+comaccid+") and da_ty = "+datatypestatus+" order by start_time desc limit "+pageloadcount;
        }else if (callidstatus!=0 && prologtypestatus==0 && callqualitystatus==0 && datatypestatus==0 && statustypestatus!=0){
            s = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > "+comaccid+") and complaint_status = '"+complastatus+"' order by start_time desc limit "+pageloadcount;
        }else if (callidstatus==0 && prologtypestatus!=0 && callqualitystatus!=0 && datatypestatus==0 && statustypestatus==0){
            s = "select * from complaint_info where start_time <> '' and problem_type = '"+prologtypeidSql+"' and call_quality = '"+callqualityidSql+"' order by start_time desc limit "+pageloadcount;
        }else if (callidstatus==0 && prologtypestatus!=0 && callqualitystatus==0 && datatypestatus!=0 && statustypestatus==0){
            s = "select * from complaint_info where start_time <> '' and problem_type = '"+prologtypeidSql+"' and da_ty = "+datatypestatus+" order by start_time desc limit "+pageloadcount;
        }else if (callidstatus==0 && prologtypestatus!=0 && callqualitystatus==0 && datatypestatus==0 && statustypestatus!=0){
            s = "select * from complaint_info where start_time <> '' and problem_type = '"+prologtypeidSql+"' and complaint_status = '"+complastatus+"' order by start_time desc limit "+pageloadcount;
        }else if (callidstatus==0 && prologtypestatus==0 && callqualitystatus!=0 && datatypestatus!=0 && statustypestatus==0){
            s = "select * from complaint_info where start_time <> '' and call_quality = '"+callqualityidSql+"' and da_ty = "+datatypestatus+" order by start_time desc limit "+pageloadcount;
        }else if (callidstatus==0 && prologtypestatus==0 && callqualitystatus!=0 && datatypestatus==0 && statustypestatus!=0){
            s = "select * from complaint_info where start_time <> '' and call_quality = '"+callqualityidSql+"' and complaint_status = '"+complastatus+"' order by start_time desc limit "+pageloadcount;
        }else if (callidstatus==0 && prologtypestatus==0 && callqualitystatus==0 && datatypestatus!=0 && statustypestatus!=0){
            s = "select * from complaint_info where start_time <> '' and da_ty = "+datatypestatus+" and complaint_status = '"+complastatus+"' order by start_time desc limit "+pageloadcount;
        }else if (callidstatus!=0 && prologtypestatus!=0 && callqualitystatus!=0 && datatypestatus==0 && statustypestatus==0){
            s = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > "+comaccid+") and problem_type = '"+prologtypeidSql+"' and call_quality = '"+callqualityidSql+"' order by start_time desc limit "+pageloadcount;
        }else if (callidstatus!=0 && prologtypestatus!=0 && callqualitystatus==0 && datatypestatus!=0 && statustypestatus==0){
            s = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > "+comaccid+") and problem_type = '"+prologtypeidSql+"' and da_ty = "+datatypestatus+" order by start_time desc limit "+pageloadcount;
        }else if (callidstatus!=0 && prologtypestatus!=0 && callqualitystatus==0 && datatypestatus==0 && statustypestatus!=0){
            s = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > "+comaccid+") and problem_type = '"+prologtypeidSql+"' and complaint_status = '"+complastatus+"' order by start_time desc limit "+pageloadcount;
        }else if (callidstatus==0 && prologtypestatus!=0 && callqualitystatus!=0 && datatypestatus!=0 && statustypestatus==0){
            s = "select * from complaint_info where start_time <> '' and problem_type = '"+prologtypeidSql+"' and call_quality = '"+callqualityidSql+"' and da_ty = "+datatypestatus+" order by start_time desc limit "+pageloadcount;
        }else if (callidstatus==0 && prologtypestatus!=0 && callqualitystatus!=0 && datatypestatus==0 && statustypestatus!=0){
            s = "select * from complaint_info where start_time <> '' and problem_type = '"+prologtypeidSql+"' and call_quality = '"+callqualityidSql+"' and complaint_status = '"+complastatus+"' order by start_time desc limit "+pageloadcount;
        }else if (callidstatus==0 && prologtypestatus==0 && callqualitystatus!=0 && datatypestatus!=0 && statustypestatus!=0){
            s = "select * from complaint_info where start_time <> '' and call_quality = '"+callqualityidSql+"' and da_ty = "+datatypestatus+" and complaint_status = '"+complastatus+"' order by start_time desc limit "+pageloadcount;
        }else if (callidstatus!=0 && prologtypestatus!=0 && callqualitystatus!=0 && datatypestatus!=0 && statustypestatus==0){
            s = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > "+comaccid+") and problem_type = '"+prologtypeidSql+"' and call_quality = '"+callqualityidSql+"' and da_ty = "+datatypestatus+" order by start_time desc limit "+pageloadcount;
        }else if (callidstatus!=0 && prologtypestatus==0 && callqualitystatus!=0 && datatypestatus!=0 && statustypestatus!=0){
            s = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > "+comaccid+") and call_quality = '"+callqualityidSql+"' and da_ty = "+datatypestatus+" and complaint_status = '"+complastatus+"' order by start_time desc limit "+pageloadcount;
        }else if (callidstatus==0 && prologtypestatus!=0 && callqualitystatus!=0 && datatypestatus!=0 && statustypestatus!=0){
            s = "select * from complaint_info where start_time <> '' and problem_type = '"+prologtypeidSql+"' and call_quality = '"+callqualityidSql+"' and da_ty = "+datatypestatus+" and complaint_status = '"+complastatus+"' order by start_time desc limit "+pageloadcount;
        }else if (callidstatus!=0 && prologtypestatus!=0 && callqualitystatus!=0 && datatypestatus!=0 && statustypestatus!=0){
            s = "select * from complaint_info where start_time <> '' and (cast(call_id as long) > "+comaccid+") and problem_type = '"+prologtypeidSql+"' and call_quality = '"+callqualityidSql+"' and da_ty = "+datatypestatus+" and complaint_status = '"+complastatus+"' order by start_time desc limit "+pageloadcount;
        }
        // All filter values are already inlined in s, so no bind arguments are passed.
        Cursor cursor = db.rawQuery(s,null);
        // Uses the same column-to-field mapping as queryComplaintByStartTime, plus remark.
        while (cursor.moveToNext()) {
            ComplaInfoBean complaInfoBean = new ComplaInfoBean();
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            complaInfoBean.setId(id);
            String imei = cursor.getString(cursor.getColumnIndex("imei"));
            complaInfoBean.setImei(imei);
            String msisdn = cursor.getString(cursor.getColumnIndex("msisdn"));
            complaInfoBean.setMsisdn(msisdn);
            String imsi = cursor.getString(cursor.getColumnIndex("imsi"));
            complaInfoBean.setImsi(imsi);
            String callId = cursor.getString(cursor.getColumnIndex("call_id"));
            complaInfoBean.setCallId(callId);
            long subTime = cursor.getLong(cursor.getColumnIndex("sub_time"));
            complaInfoBean.setSubTime(subTime);
            String address = cursor.getString(cursor.getColumnIndex("address"));
            complaInfoBean.setAddress(address);
            long userCallTime = cursor.getLong(cursor.getColumnIndex("user_call_time"));
            complaInfoBean.setUserCallTime(userCallTime);
            String problemType = cursor.getString(cursor.getColumnIndex("problem_type"));
            complaInfoBean.setProblemType(problemType);
            String problemDasc = cursor.getString(cursor.getColumnIndex("problem_dasc"));
            complaInfoBean.setSimpleDesc(problemDasc);
            String problemStatus = cursor.getString(cursor.getColumnIndex("problem_status"));
            complaInfoBean.setProStatus(problemStatus);
            String procesResults = cursor.getString(cursor.getColumnIndex("proces_results"));
            complaInfoBean.setProcesResults(procesResults);
            String startTime = cursor.getString(cursor.getColumnIndex("start_time"));
            complaInfoBean.setStartTime(startTime);
            String comStatus = cursor.getString(cursor.getColumnIndex("com_status"));
            complaInfoBean.setComStatus(comStatus);
            String rxlevNum = cursor.getString(cursor.getColumnIndex("rxlev_size"));
            complaInfoBean.setRxlevNum(rxlevNum);
            String rxqualNum = cursor.getString(cursor.getColumnIndex("rxqual_size"));
            complaInfoBean.setRxqualNum(rxqualNum);
            String rscpNum = cursor.getString(cursor.getColumnIndex("rscp_size"));
            complaInfoBean.setRscpNum(rscpNum);
            String ecioNum = cursor.getString(cursor.getColumnIndex("ecio_size"));
            complaInfoBean.setEcioNum(ecioNum);
            String rsrpNum = cursor.getString(cursor.getColumnIndex("rsrp_size"));
            complaInfoBean.setRsrpNum(rsrpNum);
            String sinrNum = cursor.getString(cursor.getColumnIndex("sinr_size"));
            complaInfoBean.setSinrNum(sinrNum);
            String longitude = cursor.getString(cursor.getColumnIndex("longitude"));
            complaInfoBean.setLongitude(longitude);
            String latitude = cursor.getString(cursor.getColumnIndex("latitude"));
            complaInfoBean.setLatitude(latitude);
            String duration = cursor.getString(cursor.getColumnIndex("duration"));
            complaInfoBean.setDuration(duration);
            String callQuality = cursor.getString(cursor.getColumnIndex("call_quality"));
            complaInfoBean.setCallQuality(callQuality);
            String advice = cursor.getString(cursor.getColumnIndex("advice"));
            complaInfoBean.setAdvice(advice);
            String endTime = cursor.getString(cursor.getColumnIndex("endTime"));
            complaInfoBean.setEndTime(endTime);
            String environment = cursor.getString(cursor.getColumnIndex("environment"));
            complaInfoBean.setEnvironment(environment);
            String dealState = cursor.getString(cursor.getColumnIndex("deal_state"));
            complaInfoBean.setDealState(dealState);
            String cityCode = cursor.getString(cursor.getColumnIndex("city_code"));
            complaInfoBean.setCityCode(cityCode);
            String province = cursor.getString(cursor.getColumnIndex("province"));
            complaInfoBean.setProvince(province);
            String city = cursor.getString(cursor.getColumnIndex("city"));
            complaInfoBean.setCity(city);
            String area = cursor.getString(cursor.getColumnIndex("area"));
            complaInfoBean.setArea(area);
            String callStandard = cursor.getString(cursor.getColumnIndex("call_standard"));
            complaInfoBean.setCallStandard(callStandard);
            String callScore = cursor.getString(cursor.getColumnIndex("call_score"));
            complaInfoBean.setCallScore(callScore);
            String callInOrOut = cursor.getString(cursor.getColumnIndex("call_inOrOut"));
            complaInfoBean.setCallInOrOut(callInOrOut);
            String comOrderNo = cursor.getString(cursor.getColumnIndex("com_order_no"));
            complaInfoBean.setComOrderNo(comOrderNo);
            String comDataType = cursor.getString(cursor.getColumnIndex("da_ty"));
            complaInfoBean.setComDataType(comDataType);
            String inOutBoundNumber = cursor.getString(cursor.getColumnIndex("in_out_bound_number"));
            complaInfoBean.setInOutBoundNumber(inOutBoundNumber);
            String trafficPeak = cursor.getString(cursor.getColumnIndex("traffic_peak"));
            complaInfoBean.setTrafficPeak(trafficPeak);
            String trafficMin = cursor.getString(cursor.getColumnIndex("traffic_min"));
            complaInfoBean.setTrafficMin(trafficMin);
            String trafficAvg = cursor.getString(cursor.getColumnIndex("traffic_avg"));
            complaInfoBean.setTrafficAvg(trafficAvg);
            String trafficSum = cursor.getString(cursor.getColumnIndex("traffic_sum"));
            complaInfoBean.setTrafficSum(trafficSum);
            String trafficCycle = cursor.getString(cursor.getColumnIndex("traffic_cycle"));
            complaInfoBean.setTrafficCycle(trafficCycle);
            String avgrsrp = cursor.getString(cursor.getColumnIndex("avgrsrp"));
            complaInfoBean.setAvgrsrp(avgrsrp);
            String avgsinr = cursor.getString(cursor.getColumnIndex("avgsinr"));
            complaInfoBean.setAvgsinr(avgsinr);
            String avgrscp = cursor.getString(cursor.getColumnIndex("avgrscp"));
            complaInfoBean.setAvgrscp(avgrscp);
            String avgecno = cursor.getString(cursor.getColumnIndex("avgecno"));
            complaInfoBean.setAvgecno(avgecno);
            String avgrxlev = cursor.getString(cursor.getColumnIndex("avgrxlev"));
            complaInfoBean.setAvgrxlev(avgrxlev);
            String complaintStatus = cursor.getString(cursor.getColumnIndex("complaint_status"));
            complaInfoBean.setComplaintStatus(complaintStatus);
            String sceneinfo = cursor.getString(cursor.getColumnIndex("sceneinfo"));
            complaInfoBean.setSceneInfo(sceneinfo);
            String datainfo = cursor.getString(cursor.getColumnIndex("datainfo"));
            complaInfoBean.setDataInfo(datainfo);
            String ltelac = cursor.getString(cursor.getColumnIndex("ltelac"));
            complaInfoBean.setLtelac(ltelac);
            String lteci = cursor.getString(cursor.getColumnIndex("lteci"));
            complaInfoBean.setLteci(lteci);
            String wcdmalac = cursor.getString(cursor.getColumnIndex("wcdmalac"));
            complaInfoBean.setWcdmalac(wcdmalac);
            String wcdmaci = cursor.getString(cursor.getColumnIndex("wcdmaci"));
            complaInfoBean.setWcdmaci(wcdmaci);
            String gsmlac = cursor.getString(cursor.getColumnIndex("gsmlac"));
            complaInfoBean.setGsmlac(gsmlac);
            String gsmci = cursor.getString(cursor.getColumnIndex("gsmci"));
            complaInfoBean.setGsmci(gsmci);
            String neworkmode = cursor.getString(cursor.getColumnIndex("neworkmode"));
            complaInfoBean.setNeworkmode(neworkmode);
            // 备注
            String remark = cursor.getString(cursor.getColumnIndex("remark"));
            complaInfoBean.setRemark(remark);
            complaInfoBeans.add(complaInfoBean);
        }
        cursor.close();
        // Never null; the list is empty when no row matches.
        return complaInfoBeans;
    }
}
