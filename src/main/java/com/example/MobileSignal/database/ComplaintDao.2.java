package com.example.MobileSignal.database;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.example.MobileSignal.bean.CallDetailedBean;
import com.example.MobileSignal.bean.CurveChartBean;
import com.example.MobileSignal.bean.IdleRadioBean;
import com.example.MobileSignal.bean.PushBean;

import java.util.ArrayList;
import java.util.List;

//投诉的数据库操作类
public class ComplaintDao {

    private DatabaseHelper dbHelper;
    private SharedPreferences pref;

    public List<PushBean> queryAllPushes() {
        List<PushBean> dataList = new ArrayList<PushBean>();
        // Every method, reads included, opens the database through getWritableDatabase.
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        // Newest inserted rows come first because _id is ordered descending. An empty table gives
        // an empty list, not null.
        String sql = "select * from push_info order by _id desc";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            PushBean push = new PushBean();
            push.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            push.setPushId(cursor.getString(cursor.getColumnIndex("push_id")));
            push.setCallId(cursor.getString(cursor.getColumnIndex("call_id")));
            push.setResult(cursor.getString(cursor.getColumnIndex("result")));
            push.setPushTitile(cursor.getString(cursor.getColumnIndex("push_titile")));
            push.setPushType(cursor.getString(cursor.getColumnIndex("push_type")));
            push.setPushContent(cursor.getString(cursor.getColumnIndex("push_content")));
            push.setPushTime(cursor.getString(cursor.getColumnIndex("push_time")));
            push.setPushState(cursor.getString(cursor.getColumnIndex("push_state")));
            dataList.add(push);
        }
        cursor.close();
        return dataList;
    }

    //没有条件，会修改push_info中的所有记录
    public void updatePush(PushBean push){
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("push_id",push.getPushId());
        contentValues.put("call_id",push.getCallId());
        contentValues.put("result",push.getResult());
        contentValues.put("push_titile",push.getPushTitile());
        contentValues.put("push_type",push.getPushType());
        contentValues.put("push_content",push.getPushContent());
        contentValues.put("push_time",push.getPushTime());
        contentValues.put("push_state",push.getPushState());
        sqLiteDatabase.update("push_info",contentValues,null,null);
    }

    public void updatePushByCallAndTime(PushBean push, String callId, String pushTime) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        // The row is matched by the callId and pushTime arguments, but push_time is set from the
        // bean, so the same call can re-key a row. For example, matching time 100 with a bean
        // holding time 200 leaves the row findable only under 200.
        String sql = "update push_info set push_id = ?, call_id = ?, result = ?, push_titile = ?"
                + ", push_type = ?, push_content = ?, push_time = ?, push_state = ? " +
                "where call_id = ? and push_time = ?";
        // String.valueOf writes a null field as the four-letter text null rather than SQL NULL.
        // The first eight values fill the SET list in order and the last two fill the WHERE
        // clause.
        Object[] bindArgs = {String.valueOf(push.getPushId()), String.valueOf(push.getCallId()),
                String.valueOf(push.getResult()), String.valueOf(push.getPushTitile()),
                String.valueOf(push.getPushType()), String.valueOf(push.getPushContent()),
                String.valueOf(push.getPushTime()), String.valueOf(push.getPushState()), callId, pushTime};
        sqLiteDatabase.execSQL(sql, bindArgs);
    }

    public void updatePushByTime(PushBean push, String pushTime) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        // Every row with this push_time is overwritten, whatever its call_id, so all matches end
        // up with the bean's call_id and other fields.
        String sql = "update push_info set push_id = ?, call_id = ?, result = ?, push_titile = ?"
                + ", push_type = ?, push_content = ?, push_time = ?, push_state = ? " +
                "where push_time = ?";
        Object[] bindArgs = {String.valueOf(push.getPushId()), String.valueOf(push.getCallId()),
                String.valueOf(push.getResult()), String.valueOf(push.getPushTitile()),
                String.valueOf(push.getPushType()), String.valueOf(push.getPushContent()),
                String.valueOf(push.getPushTime()), String.valueOf(push.getPushState()), pushTime};
        sqLiteDatabase.execSQL(sql, bindArgs);
    }

    public void markPushStateByCallAndTime(String callId, String pushTime) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        // Every row matching both values is marked, and the state is written as the text '2'.
        String sql = "update push_info set push_state = '2' " +
                "where call_id = ? and push_time = ?";
        sqLiteDatabase.execSQL(sql, new Object[]{callId, pushTime});
    }

    public void markPushStateById(int id) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        // id is an int, so only digits are joined into the statement.
        String sql = "update push_info set push_state = '2' where _id = " + id;
        sqLiteDatabase.execSQL(sql);
    }

    public void markPushStateByTime(String pushTime) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        // Marks every push with this time, whatever its call.
        String sql = "update push_info set push_state = '2' where push_time = ?";
        sqLiteDatabase.execSQL(sql, new Object[]{pushTime});
    }

    /**
     * Only call_id and push_time are filled on each bean; an empty list means no push matches both
     * values.
     */
    public List<PushBean> queryPushByCallAndTime(String callId, String pushTime) {
        List<PushBean> dataList = new ArrayList<PushBean>();
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        String sql = "select call_id,push_time from push_info where call_id = ? and push_time = ?";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{callId, pushTime});
        while (cursor.moveToNext()) {
            PushBean p = new PushBean();
            p.setCallId(cursor.getString(cursor.getColumnIndex("call_id")));
            p.setPushTime(cursor.getString(cursor.getColumnIndex("push_time")));
            dataList.add(p);
        }
        cursor.close();
        return dataList;
    }

    /**
     * Matches on push_time alone, so pushes from different calls that share a time all come back.
     */
    public List<PushBean> queryPushByTime(String pushTime) {
        List<PushBean> dataList = new ArrayList<PushBean>();
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        String sql = "select call_id,push_time from push_info where push_time = ?";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{pushTime});
        while (cursor.moveToNext()) {
            PushBean p = new PushBean();
            p.setCallId(cursor.getString(cursor.getColumnIndex("call_id")));
            p.setPushTime(cursor.getString(cursor.getColumnIndex("push_time")));
            dataList.add(p);
        }
        cursor.close();
        return dataList;
    }

    //通过pushId删除推送信息
    public void deletePushByPushId(String pushId){
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        // Removes every row carrying this push_id, not just one.
        String sql = "delete from push_info where push_id = ?";
        sqLiteDatabase.execSQL(sql, new Object[]{pushId});
    }

    /**
     * 删除时间戳之前的da_type = 2的数据
     */
    public void deleteType2DataBefore(long time) {
        // The three deletes run one after another with no transaction, so if a later statement
        // throws, the earlier deletes stay applied.
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        String sql = "delete from complaint_radio_info where collect_time < " + time + " and da_type = 2";
        sqLiteDatabase.execSQL(sql);
        // The cutoff is compared with callid here, not with collect_time, so only rows whose
        // callid is numerically below time are removed, and only those with complaint_flag 0. Rows
        // with an empty da_type are matched by both the type 1 and the type 2 cleanup.
        String sql2 = "delete from curve_charts where complaint_flag = 0 and callid < " + time + " and (da_type = 2 or da_type = '')";
        sqLiteDatabase.execSQL(sql2);
        // Only rows with problem_status 2 are removed, again keyed on call_id against the same
        // cutoff.
        String sql3 = "delete from complaint_info where problem_status = 2 and call_id < " + time + " and da_ty = 2";
        sqLiteDatabase.execSQL(sql3);
    }

    /**
     * 删除时间戳之前的da_type = 1的数据
     */
    public void deleteType1DataBefore(long time) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        String sql = "delete from complaint_radio_info where collect_time < " + time + " and da_type = 1";
        sqLiteDatabase.execSQL(sql);
        String sql2 = "delete from curve_charts where complaint_flag = 0 and callid < " + time + " and (da_type = 1 or da_type = '')";
        sqLiteDatabase.execSQL(sql2);
        String sql3 = "delete from complaint_info where problem_status = 2 and call_id < " + time + " and da_ty = 1";
        sqLiteDatabase.execSQL(sql3);
    }

    //清理时间戳之前的所有数据
    public void deleteAllDataBefore(long time) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();

        // Unlike the per-type cleanups, no complaint_flag, problem_status or da_type filter
        // applies here; every table is cut by its call id alone.
        String sql = "delete from complaint_radio_info where callid < " + time;
        sqLiteDatabase.execSQL(sql);
        String sql2 = "delete from curve_charts where callid < " + time;
        sqLiteDatabase.execSQL(sql2);
        String sql3 = "delete from complaint_info where call_id < " + time;
        sqLiteDatabase.execSQL(sql3);
    }

    /**
     * 插入调单详情数据
     */
    public void insertCallDetailed(CallDetailedBean data) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Object[] bindArgs = {data.getSubTime(), data.getDealTime(), data.getDealDesc(), data.getDealState()};
        // The four values fill the column list in order; call_detailed rows are later found again
        // by sub_time.
        db.execSQL("insert into call_detailed(sub_time, deal_time, deal_desc, deal_state) values (?,?,?,?)", bindArgs);
    }

    /**
     * 删除调单详情数据
     *
     * @param subTime 删除该赋值时间下deal_state大于1的调单详情数据
     */
    public void deleteCallDetailedBySubTime(long subTime) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // deal_state is cast to an integer before comparing, so '2' or '10' are removed and '1' is
        // kept; text that does not parse as a number casts to 0 and is also kept.
        db.execSQL("delete from call_detailed where (cast(deal_state as int) > 1) and sub_time = " + subTime + " ");
    }

    /**
     * 根据赋值时间查询调单详情数据
     */
    public List<CallDetailedBean> queryCallDetailedBySubTime(long subTime) {
        List<CallDetailedBean> dataList = new ArrayList<CallDetailedBean>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Matches the whole sub_time exactly; an unknown value gives an empty list.
        String sql = "select * from call_detailed where sub_time = " + subTime;
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            CallDetailedBean bean = new CallDetailedBean();
            bean.setSubTime(cursor.getLong(cursor.getColumnIndex("sub_time")));
            bean.setDealTime(cursor.getString(cursor.getColumnIndex("deal_time")));
            bean.setDealDesc(cursor.getString(cursor.getColumnIndex("deal_desc")));
            bean.setDealState(cursor.getString(cursor.getColumnIndex("deal_state")));
            dataList.add(bean);
        }
        cursor.close();
        return dataList;
    }

    /**
     * 根据赋值时间查询deal_state = 1的调单详情数据
     */
    public List<CallDetailedBean> queryFinishedCallDetailed(long subTime, String type) {
        List<CallDetailedBean> dataList = new ArrayList<CallDetailedBean>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Only rows whose deal_state equals 1 are returned; the type argument plays no part in the
        // query.
        String sql = "select * from call_detailed where sub_time = " + subTime + " and deal_state = 1";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            CallDetailedBean bean = new CallDetailedBean();
            bean.setSubTime(cursor.getLong(cursor.getColumnIndex("sub_time")));
            bean.setDealTime(cursor.getString(cursor.getColumnIndex("deal_time")));
            bean.setDealDesc(cursor.getString(cursor.getColumnIndex("deal_desc")));
            bean.setDealState(cursor.getString(cursor.getColumnIndex("deal_state")));
            dataList.add(bean);
        }
        cursor.close();
        return dataList;
    }

    /**
     * 查询所有调单详情数据
     */
    public List<CallDetailedBean> queryAllCallDetailed() {
        List<CallDetailedBean> dataList = new ArrayList<CallDetailedBean>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "select * from call_detailed";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            CallDetailedBean bean = new CallDetailedBean();
            bean.setSubTime(cursor.getLong(cursor.getColumnIndex("sub_time")));
            bean.setDealTime(cursor.getString(cursor.getColumnIndex("deal_time")));
            bean.setDealDesc(cursor.getString(cursor.getColumnIndex("deal_desc")));
            bean.setDealState(cursor.getString(cursor.getColumnIndex("deal_state")));
            dataList.add(bean);
        }
        cursor.close();
        return dataList;
    }

    /**
     * 查询调单详情数据按照状态降序
     * @param subTime 赋值时间
     */
    public List<CallDetailedBean> queryCallDetailedOrderedByState(long subTime) {
        List<CallDetailedBean> dataList = new ArrayList<CallDetailedBean>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Rows come back with the highest deal_state first, so the latest state of a sub_time can
        // be read from the head of the list.
        String sql = "select * from call_detailed where sub_time = " + subTime + " order by deal_state desc ";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            CallDetailedBean bean = new CallDetailedBean();
            bean.setSubTime(cursor.getLong(cursor.getColumnIndex("sub_time")));
            bean.setDealTime(cursor.getString(cursor.getColumnIndex("deal_time")));
            bean.setDealDesc(cursor.getString(cursor.getColumnIndex("deal_desc")));
            bean.setDealState(cursor.getString(cursor.getColumnIndex("deal_state")));
            dataList.add(bean);
        }
        cursor.close();
        return dataList;
    }

    /**
     * 根据赋值时间查询调单详情数据
     * @param subTime 赋值时间
     */
    public List<CallDetailedBean> queryCallDetailedBySubTimeRaw(long subTime) {
        List<CallDetailedBean> dataList = new ArrayList<CallDetailedBean>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "select * from call_detailed where sub_time = " + subTime;
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            CallDetailedBean bean = new CallDetailedBean();
            bean.setSubTime(cursor.getLong(cursor.getColumnIndex("sub_time")));
            bean.setDealTime(cursor.getString(cursor.getColumnIndex("deal_time")));
            bean.setDealDesc(cursor.getString(cursor.getColumnIndex("deal_desc")));
            bean.setDealState(cursor.getString(cursor.getColumnIndex("deal_state")));
            dataList.add(bean);
        }
        cursor.close();
        return dataList;
    }

    /**
     * 插入曲线图数据
     */
    public void insertCurveChart(CurveChartBean data) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Object[] bindArgs = {data.getSignalScore(), data.getTrafficSpeed(), data.getCollectTime(), data.getCallId(), data.getComplaintFlag(), data.getDataFlag()};
        // The six values fill the column list in order; getDataFlag is what lands in da_type.
        db.execSQL("insert into curve_charts(signalScore, tra_speed, collect_time, callid, complaint_flag, da_type) values (?,?,?,?,?,?)", bindArgs);
    }

    public void recordCurveChart(CurveChartBean curveChartBean) {
    }

    public void insertCurveChartAndRadio(CurveChartBean curveChartBean, IdleRadioBean data) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Object[] bindArgs = {curveChartBean.getSignalScore(),curveChartBean.getTrafficSpeed() ,curveChartBean.getCollectTime(),
                curveChartBean.getCallId(),curveChartBean.getComplaintFlag(),curveChartBean.getDataFlag()};
        // The curve insert runs first and on its own, so if the radio insert below throws, the
        // curve row is still kept.
        db.execSQL("insert into curve_charts(signalScore, tra_speed, collect_time, callid, complaint_flag, da_type) values (?,?,?,?,?,?)", bindArgs);
        // The 53 values must stay in the same order as the 53 columns below; for example the 43rd
        // value, getDataType, lands in da_type. Adding a field means adding a column, a
        // placeholder and a value at the same position.
        Object[] bindArgs1 = {data.getTimeZone(), data.getReportTime(), data.getCollectTime(), data.getImei(), data.getImsi(),
                data.getMsisdn(), data.getMcc(), data.getMnc(), data.getLac(), data.getCi(), data.getScramblingCode(),
                data.getDlFrequency(), data.getRscp(), data.getEcno(), data.getRssi(), data.getLongitude(), data.getLatitude(),
                data.getNetworkMode(), data.getPhoneState(), data.getPsc(), data.getOperationState(), data.getIsValidLocation(),
                data.getIsValidRadio(), data.getRadioCollectCycle(), data.getRadioReportedCycle(), data.getBcch(),
                data.getBsic(), data.getRxlev(), data.getRxqual(), data.getUl(), data.getDl(), data.getBler(), data.getTac(), data.getLteCi(),
                data.getEnodeBid(), data.getPci(), data.getCellId(), data.getRsrp(), data.getSinr(), data.getCallId(), data.getTrafficSpeed(),
                data.getTrafficModel(), data.getDataType(), data.getBid(), data.getNid(), data.getSid(), data.getCdmaDbm(), data.getCdmaEcio(),
                data.getEvdoDbm(), data.getEvdoEcio(), data.getEvdoSnr(), data.getDataOperator(), data.getSignalScore()};
        db.execSQL("insert into complaint_radio_info(time_zone,report_time,collect_time,imei,imsi,msisdn,mcc,mnc,lac,ci,scrambling_code,dl_frequency,rscp," +
                "ecno,rssi,longitude,latitude,network_mode,phone_state,psc,operation_state,is_valid_location,is_valid_radio,radio_collect_cycle,radio_reported_cycle," +
                "bcch,bsic,rxlev,rxqual,ul,dl,bler,tac,lteci,enodebid,pci,cellid,rsrp,sinr,callid,tra_speed,tra_model,da_type,bid, nid, sid, cdmaDbm, cdmaEcio, evdoDbm, evdoEcio, evdoSnr, dataOperator, signalScore) " +
                "values (?,?,?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?)", bindArgs1);
    }

    /**
     * 查询采集时间范围内的曲线图数据
     * @param callId 收集ID
     * @param startNum 开始时间
     * @param endNum 结束时间
     */
    public List<CurveChartBean> queryCurveChartsInRange(String callId, long startNum, long endNum) {
        List<CurveChartBean> dataList = new ArrayList<CurveChartBean>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Both bounds are inclusive, so a point collected exactly at startNum or endNum is
        // returned. If startNum is greater than endNum the list is empty. Only tra_speed,
        // signalScore and collect_time are set on each bean.
        Cursor cursor = db.rawQuery("select * from curve_charts where callid = ? and collect_time >=" + startNum + " and collect_time <=" + endNum, new String[]{callId});
        while (cursor.moveToNext()) {
            CurveChartBean data = new CurveChartBean();
            data.setTrafficSpeed(cursor.getString(cursor.getColumnIndex("tra_speed")));
            data.setSignalScore(cursor.getString(cursor.getColumnIndex("signalScore")));
            data.setCollectTime(cursor.getString(cursor.getColumnIndex("collect_time")));
            dataList.add(data);
        }
        cursor.close();
        return dataList;
    }

    /**
     * 查询某收集ID对应的所有曲线图状态点
     * @param callId 收集ID
     * @return 某callId对应的curveChartBean对象集合
     */
    public List<CurveChartBean> queryCurveChartSignalsByCall(String callId) {
        List<CurveChartBean> dataList = new ArrayList<CurveChartBean>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "select signalScore,tra_speed,collect_time from curve_charts where callid = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{callId});
        while (cursor.moveToNext()) {
            CurveChartBean data = new CurveChartBean();
            data.setTrafficSpeed(cursor.getString(cursor.getColumnIndex("tra_speed")));
            data.setSignalScore(cursor.getString(cursor.getColumnIndex("signalScore")));
            data.setCollectTime(cursor.getString(cursor.getColumnIndex("collect_time")));
            dataList.add(data);
        }
        cursor.close();
        return dataList;
    }

    /**
     * 查询某收集ID对应的所有曲线图状态点
     * @param callId 收集ID
     * @return 某callId对应的curveChartBean对象集合
     */
    public List<CurveChartBean> queryCurveChartsByCallId(String callId) {
        List<CurveChartBean> dataList = new ArrayList<CurveChartBean>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "select signalScore,tra_speed,collect_time from curve_charts where callid = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{callId});
        while (cursor.moveToNext()) {
            CurveChartBean data = new CurveChartBean();
            data.setTrafficSpeed(cursor.getString(cursor.getColumnIndex("tra_speed")));
            data.setSignalScore(cursor.getString(cursor.getColumnIndex("signalScore")));
            data.setCollectTime(cursor.getString(cursor.getColumnIndex("collect_time")));
            dataList.add(data);
        }
        cursor.close();
        return dataList;
    }

    /**
     * 查询采集时间范围内的信号值和采集时间
     * @param callId 收集ID
     * @param startTime 开始时间
     * @param endTime 结束时间
     */
    public List<CurveChartBean> queryCurveChartSignalsInRange(String callId, long startTime, long endTime) {
        List<CurveChartBean> dataList = new ArrayList<CurveChartBean>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // tra_speed is selected but never copied, so each bean carries only signalScore and
        // collectTime.
        String sql = "select signalScore,tra_speed,collect_time from curve_charts where callid = ?"
                + " and collect_time >=" + startTime + " and collect_time <=" + endTime;
        Cursor cursor = db.rawQuery(sql, new String[]{callId});
        while (cursor.moveToNext()) {
            CurveChartBean data = new CurveChartBean();
            data.setSignalScore(cursor.getString(cursor.getColumnIndex("signalScore")));
            data.setCollectTime(cursor.getString(cursor.getColumnIndex("collect_time")));
            dataList.add(data);
        }
        cursor.close();
        return dataList;
    }

    /**
     * 查询某收集ID对应的所有曲线图状态点的信号值和采集时间
     * @param callId 收集ID
     * @return 某callId对应的curveChartBean对象集合
     */
    public List<CurveChartBean> queryCurveChartSignalsByCallId(String callId) {
        List<CurveChartBean> dataList = new ArrayList<CurveChartBean>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "select signalScore,tra_speed,collect_time from curve_charts where callid = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{callId});
        while (cursor.moveToNext()) {
            CurveChartBean data = new CurveChartBean();
            // As above, traffic speed stays unset; callers needing it must use
            // queryCurveChartsByCallId.
            data.setSignalScore(cursor.getString(cursor.getColumnIndex("signalScore")));
            data.setCollectTime(cursor.getString(cursor.getColumnIndex("collect_time")));
            dataList.add(data);
        }
        cursor.close();
        return dataList;
    }

    /**
     * 查询指定callId的曲线图数据条数
     * @param callId 收集ID
     */
    public int countCurveChartsByCallId(String callId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "select * from curve_charts where callid = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{callId});
        // Every matching row is loaded just to read the row count; countCurveChartRowsByCallId
        // gets the same number through count(_id).
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public int countCurveChartRowsByCallId(String callId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "select count(_id) from curve_charts where callid = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{callId});
        //count查询只返回一行，条数在第一列
        int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return count;
    }

    /**
     * Picks rows whose callid is 0 and returns their _id, so the list can be handed to
     * updateCurveChartCallIds to attach them to a call.
     */
    public List<CurveChartBean> queryUnassignedCurveCharts() {
        List<CurveChartBean> dataList = new ArrayList<CurveChartBean>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "select _id,callid,collect_time from curve_charts where callid = 0";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            CurveChartBean data = new CurveChartBean();
            data.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            data.setCallId(cursor.getString(cursor.getColumnIndex("callid")));
            data.setCollectTime(cursor.getString(cursor.getColumnIndex("collect_time")));
            dataList.add(data);
        }
        cursor.close();
        return dataList;
    }

    public List<CurveChartBean> queryCurveChartIdsByCallId(String callId) {
        List<CurveChartBean> dataList = new ArrayList<CurveChartBean>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "select _id,callid,collect_time from curve_charts where callid = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{callId});
        while (cursor.moveToNext()) {
            CurveChartBean data = new CurveChartBean();
            data.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            data.setCallId(cursor.getString(cursor.getColumnIndex("callid")));
            data.setCollectTime(cursor.getString(cursor.getColumnIndex("collect_time")));
            dataList.add(data);
        }
        cursor.close();
        return dataList;
    }

    /**
     * Each bean gets its own UPDATE keyed on its _id with no transaction, so a failure midway
     * leaves the earlier rows re-assigned. An empty list changes nothing, and a null callId is
     * stored as the text null.
     */
    public void updateCurveChartCallIds(List<CurveChartBean> dataList, String callId) {
        for (int i = 0; i < dataList.size(); i++) {
            SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
            String sql = "update curve_charts set callid = ? where  _id = " + dataList.get(i).getId();
            sqLiteDatabase.execSQL(sql, new Object[]{String.valueOf(callId)});
        }
    }

    public void updateComplaintFlag(String callId, String flag) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        String sql = "update curve_charts set complaint_flag = ? where callid = ?";
        // Every curve point of the call gets the same flag. That flag later decides whether the
        // type cleanups may remove the row, since they only delete complaint_flag 0.
        sqLiteDatabase.execSQL(sql, new Object[]{String.valueOf(flag), callId});
    }

    public void deleteCurveChartsByCallId(String callId) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        // Removes all curve points of the call, whatever their flag or collection time.
        String sql = "delete from curve_charts where callid = ?";
        sqLiteDatabase.execSQL(sql, new Object[]{callId});
    }

    public void deleteRadioInfoByCallId(String callId){
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        String sql = "delete from complaint_radio_info where callid = ?";
        // Removes all radio rows of the call; the call's curve points are left alone.
        sqLiteDatabase.execSQL(sql, new Object[]{callId});
    }

    public void deleteCurveChartsBeforeTime(String complaintFlag, long time) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        // Only points strictly before time are removed, and only those whose complaint_flag equals
        // the given text.
        String sql = "delete from curve_charts where complaint_flag = ? and collect_time <" + time;
        sqLiteDatabase.execSQL(sql, new Object[]{complaintFlag});
    }

}
