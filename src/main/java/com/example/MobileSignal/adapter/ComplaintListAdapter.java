/*
 * Shows complaint records in a list and sends them, or sends them again, to the server. getView
 * binds each ComplaInfoBean to a recycled row held by a ComplaintViewHolder, turning status and
 * type codes into labels, colours and a signal icon, and gives rows with complaintStatus 3 a
 * ResubmitClickListener. submitComplaint first posts basic device info. prepareComplaint then
 * fills in and saves the bean through ComplaintDao, serializeComplaint shortens its JSON keys, and
 * the compressed text is posted with a ComplaintSubmitCallback. The list is held by reference, so
 * its owner must call notifyDataSetChanged after changing it.
 */
package com.example.MobileSignal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.MobileSignal.AppDateApplication;
import com.example.MobileSignal.bean.BasicBean;
import com.example.MobileSignal.bean.CallDetailedBean;
import com.example.MobileSignal.bean.ComplaInfoBean;
import com.example.MobileSignal.biz.JsonHelper;
import com.example.MobileSignal.biz.NetworkUtils;
import com.example.MobileSignal.biz.RequestHelper;
import com.example.MobileSignal.biz.SignalCollector;
import com.example.MobileSignal.database.ComplaintDao;
import com.example.MobileSignal.fujian.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ComplaintListAdapter extends BaseAdapter {

    SharedPreferences.Editor editor;
    /**
     * Used here for inflation, system services, preferences, package lookup and requests;
     * ResubmitClickListener also reads it for its network check and its toast.
     */
    Context context;
    /**
     * The caller's own list, possibly null; ResubmitClickListener reads the entry at its captured
     * position when the row is tapped.
     */
    List<ComplaInfoBean> complaints;
    LayoutInflater inflater;
    TelephonyManager telephonyManager;
    /**
     * Database access shared with ResubmitClickListener, which reloads a record by callId before
     * resending it.
     */
    ComplaintDao dbHelper;
    /**
     * The "config" preferences supply the "phone" value that prepareComplaint sends as msisdn, or
     * an empty string when it is absent.
     */
    SharedPreferences configPrefs;
    SharedPreferences.Editor configEditor;
    SharedPreferences parameterPrefs;
    String provinceName;

    /**
     * The TelephonyManager obtained here is used only in prepareComplaint, for the device and
     * subscriber ids.
     */
    public ComplaintListAdapter(Context context, List<ComplaInfoBean> list) {
        super();
        this.context = context;
        this.complaints = list;
        inflater = LayoutInflater.from(context);
        telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        dbHelper = new ComplaintDao(context);
        configPrefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        configEditor = configPrefs.edit();
        parameterPrefs = context.getSharedPreferences("parameter", Context.MODE_PRIVATE);
        provinceName = parameterPrefs.getString("name", "jiangsu");
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view never asks getView for a row in that
        // case.
        return complaints == null || complaints.size() == 0 ? 0 : complaints
                .size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only for a null list; an out-of-range position on a real list throws from
        // List.get.
        return complaints == null ? null : complaints.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it stays with the slot, not with the record, when the
        // list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ComplaintViewHolder holder;
        view = convertView;
        // Views are inflated and looked up only for a new row; a recycled row reuses the holder
        // stored in its tag. Any view the code below leaves untouched therefore keeps what an
        // earlier row put there.
        if (convertView == null) {
            view = inflater.inflate(R.layout.complain_success_item, null);
            holder = new ComplaintViewHolder();

            holder.timeView = (TextView) view
                    .findViewById(R.id.tv_time_com_success);
            holder.addressView = (TextView) view
                    .findViewById(R.id.tv_address_com_success);
            holder.problemView = (TextView) view
                    .findViewById(R.id.tv_problem_com);
            holder.progressView = (TextView) view
                    .findViewById(R.id.tv_progress_com);
            holder.qualityIcon = (ImageView) view
                    .findViewById(R.id.iv_call_quality_com);
            holder.qualityText = (TextView) view
                    .findViewById(R.id.tv_call_quality_com);
            holder.dataTypeView = (TextView) view
                    .findViewById(R.id.tv_data_type);
            holder.phoneView = (TextView) view.findViewById(R.id.tv_phone_com);
            holder.submitFailView = (TextView) view
                    .findViewById(R.id.tv_submit_fila_1);
            holder.submitFailIcon = (ImageView) view
                    .findViewById(R.id.iv_submit_fila);
            holder.submitFailLayout = (LinearLayout) view
                    .findViewById(R.id.ll_submit_fila);
            holder.dataQualityView = (TextView) view
                    .findViewById(R.id.tv_data_quality_com);
            view.setTag(holder);
        } else {
            holder = (ComplaintViewHolder) view.getTag();
        }

        ComplaInfoBean bean = complaints.get(position);

        // 设置通话时间
        if (bean.getStartTime() != null) {

            // startTime is epoch milliseconds as text. Non-numeric text throws
            // NumberFormatException from Long.valueOf, and a null value skips both time views.
            holder.timeView.setText(formatTimestamp(bean.getStartTime()));

            // addressView also gets the start time, through formatTime, which uses the same MM/dd
            // HH:mm pattern, so both views show identical text.
            holder.addressView.setText(formatTime(bean.getStartTime()));
        }

        // 设置问题类型
        if (!"".equals(bean.getProblemType())) {
            // Only the empty string gets the "--" placeholder; a null problem type passes the
            // outer test and is shown blank by TextView.
            if ("信号不错".equals(bean.getProblemType())) {
                holder.problemView.setText("信号不错");
            } else {
                holder.problemView.setText(bean.getProblemType());
            }

        } else {
            holder.problemView.setText("--");
        }

        // Codes 1, 2 and 3 get the same labels the trafficPopup listeners show; code 1 and any
        // unknown or null code share the green "语音" style.
        if ("1".equals(bean.getComDataType())) {
            holder.dataTypeView.setText("语音");
            holder.dataTypeView.setTextColor(Color.parseColor("#1B8909"));
        } else if ("2".equals(bean.getComDataType())) {
            holder.dataTypeView.setText("数据");
            holder.dataTypeView.setTextColor(Color.parseColor("#000000"));
        } else if ("3".equals(bean.getComDataType())) {
            holder.dataTypeView.setText("其他");
            holder.dataTypeView.setTextColor(Color.parseColor("#000000"));
        } else {
            holder.dataTypeView.setText("语音");
            holder.dataTypeView.setTextColor(Color.parseColor("#1B8909"));
        }

        //设置电话号码
        if (bean.getInOutBoundNumber() == null
                || "".equals(bean.getInOutBoundNumber())) {
            // A null number and an empty number both fall back to "--".
            holder.phoneView.setText("--");
        } else {
            holder.phoneView.setText(bean.getInOutBoundNumber());
        }

        // 设置信号图片
        if ("很差".equals(bean.getCallQuality())) {
            // The four quality texts map to signal_1 through signal_4 in rising order. Any other
            // text sets no icon here but is still written to qualityText below; null shows blank.
            holder.qualityIcon.setBackgroundResource(R.drawable.signal_1);
        } else if ("一般".equals(bean.getCallQuality())) {
            holder.qualityIcon.setBackgroundResource(R.drawable.signal_2);
        } else if ("好".equals(bean.getCallQuality())) {
            holder.qualityIcon.setBackgroundResource(R.drawable.signal_3);
        } else if ("非常好".equals(bean.getCallQuality())) {
            holder.qualityIcon.setBackgroundResource(R.drawable.signal_4);
        }
        holder.qualityText.setText(bean.getCallQuality());

        // 结果提交情况
        if ("1".equals(bean.getComplaintStatus())) {
            // Status 1 and 2 hide all three retry views, and 3 shows them with a red label. Any
            // other code changes neither the label nor the retry views.
            holder.dataQualityView.setText("未提交");
            holder.dataQualityView.setTextColor(Color.BLUE);
            holder.submitFailView.setVisibility(View.GONE);
            holder.submitFailIcon.setVisibility(View.GONE);
            holder.submitFailLayout.setVisibility(View.GONE);
        } else if ("2".equals(bean.getComplaintStatus())) {
            holder.dataQualityView.setText("已提交");
            holder.dataQualityView.setTextColor(Color.BLACK);
            holder.submitFailView.setVisibility(View.GONE);
            holder.submitFailIcon.setVisibility(View.GONE);
            holder.submitFailLayout.setVisibility(View.GONE);
        } else if ("3".equals(bean.getComplaintStatus())) {
            holder.dataQualityView.setText("提交失败");
            holder.dataQualityView.setTextColor(Color.RED);
            holder.submitFailView.setVisibility(View.VISIBLE);
            holder.submitFailIcon.setVisibility(View.VISIBLE);
            holder.submitFailLayout.setVisibility(View.VISIBLE);
        }
        // 投诉处理情况
        if ("0".equals(bean.getProStatus())) {
            // proStatus 2, which prepareComplaint writes, matches none of these branches and
            // shows the placeholder.
            holder.progressView.setText("已提交");
        } else if ("1".equals(bean.getProStatus())
                || "4".equals(bean.getProStatus())) {
            holder.progressView.setText("处理中");
        } else if ("3".equals(bean.getProStatus())) {
            holder.progressView.setText("已关闭");
        } else {
            holder.progressView.setText("--");
        }

        // 设置提交事件失败的事件
        if ("3".equals(bean.getComplaintStatus())) {
            // The retry layout is hidden for statuses 1 and 2, so a listener left on a recycled
            // row by an earlier failed record cannot be tapped there. The listener keeps the
            // position and reads the list again at click time.
            holder.submitFailLayout
                    .setOnClickListener(new ResubmitClickListener(this,
                            position, holder));
        }
        return view;
    }

    /**
     * The basic-info post is issued before the complaint is built. prepareComplaint saves the bean
     * to the database before the complaint request is made, so the stored record is changed even
     * when that request later fails.
     */
    public void submitComplaint(long subTime, ComplaInfoBean bean) {
        uploadBasicInfo();
        String complaintJson = prepareComplaint(subTime, bean);
        String content = null;
        try {
            // Example: a serialized {"cai2":"7"} becomes {'cai2':'7'}, is prefixed with
            // Complaints_addInfo: and then compressed. Double quotes inside values also become
            // single quotes.
            content = NetworkUtils.compressString("Complaints_addInfo:"
                    + complaintJson.replaceAll("\"", "'"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // When compression threw, only the stack trace was printed and content is still null here;
        // the request is made anyway.
        RequestHelper.getInstance().postForm(context, "json_gzip", content,
                new ComplaintSubmitCallback(this, bean));
    }

    /**
     * 上传基本信息
     */
    public void uploadBasicInfo() {
        // Builds one BasicBean from the device's current state through SignalCollector and wraps
        // it in a list before serializing.
        BasicBean basicBean = new SignalCollector().buildBasicBean(context);
        List<BasicBean> beansTemp = new ArrayList<>();
        beansTemp.add(basicBean);
        if (beansTemp.size() > 0) {
            JsonHelper helper = new JsonHelper();
            String json = helper.toJson2(beansTemp);
            // Unlike the complaint, this text is sent without compression under the "json" type,
            // and an EmptyCallback receives the response.
            String content = "basicinfo_addBasicin:"
                    + json.replaceAll("\"", "'");
            RequestHelper.getInstance().postForm(context, "json",
                    content, new EmptyCallback(this));
        }
    }

    /**
     * 更新投诉详情表
     */
    public void saveComplaintDetail(long subTime) {
        CallDetailedBean bean = new CallDetailedBean();
        bean.setSubTime(subTime);
        bean.setDealState("1");
        // dealTime is stored as millisecond text, the form that DealProgressAdapter.formatTime
        // parses.
        bean.setDealTime(System.currentTimeMillis() + "");
        bean.setDealDesc("已提交");
        // A record is inserted only when the query for this subTime and state "1" returns an empty
        // list, so repeated calls add none while a matching record exists.
        List<CallDetailedBean> lists = dbHelper.queryFinishedCallDetailed(
                subTime, "1");
        if (lists.size() == 0) {
            dbHelper.insertCallDetailed(bean);
        }
    }

    /**
     * 组装提交信息
     */
    public String prepareComplaint(long subTime, ComplaInfoBean bean) {
        // Changes the caller's bean in place, and updateCallSummary below writes it to the
        // database, so the bean and the stored record both carry these values afterwards.
        bean.setSubTime(subTime);
        // Only the exact text "0.0" counts as a missing coordinate and is replaced by the app-wide
        // value; null or an empty string is kept as it is.
        if ("0.0".equals(bean.getLongitude())) {
            bean.setLongitude(AppDateApplication.longitude + "");
        }
        if ("0.0".equals(bean.getLatitude())) {
            bean.setLatitude(AppDateApplication.latitude + "");
        }
        // Idle radio samples stored under the same callId are attached, so they are serialized
        // with the complaint under the key ia10.
        bean.setIdleRadioBeans(dbHelper.getRadioInfoByCallId(bean.getCallId()));
        // An empty city code takes the app-wide cityCode; a null code is kept.
        if ("".equals(bean.getCityCode())) {
            bean.setCityCode(AppDateApplication.cityCode);
        } else {
            bean.setCityCode(bean.getCityCode());
        }
        bean.setApp_version(getAppVersion(context));
        bean.setOs_type("Android");
        bean.setOs_version(Build.VERSION.RELEASE);
        // Reading the device and subscriber ids needs the phone-state permission; without it these
        // TelephonyManager calls throw SecurityException.
        bean.setImei(telephonyManager.getDeviceId());
        bean.setImsi(telephonyManager.getSubscriberId());
        bean.setMsisdn(configPrefs.getString("phone", ""));
        // startTime must be numeric text. A null or non-numeric value throws NumberFormatException
        // here, before the complaint is saved or sent, although the basic-info post has already
        // been issued.
        bean.setUserCallTime(Long.parseLong(bean.getStartTime()));
        bean.setCallScore(bean.getCallScore());
        bean.setSceneInfo(bean.getSceneInfo());
        // complaintStatus 3 is the code getView shows as "提交失败" with the retry button. The record
        // saved below therefore reads as failed unless something updates it after the send.
        bean.setProStatus("2");
        bean.setDealState("1");
        bean.setComplaintStatus("3");
        String name = AppDateApplication.getOperatorName(context);
        // Three operator names map to vendor codes 1, 2 and 3; any other name leaves dataVendor as
        // it was.
        if ("中国移动".equals(name)) {
            bean.setDataVendor("1");
        } else if ("中国联通".equals(name)) {
            bean.setDataVendor("2");
        } else if ("中国电信".equals(name)) {
            bean.setDataVendor("3");
        }
        // The prepared bean is stored before serialization, so the database holds these values
        // whatever happens to the request.
        dbHelper.updateCallSummary(bean);
        return serializeComplaint(bean);
    }

    /**
     * 序列化投诉信息.
     */
    public String serializeComplaint(ComplaInfoBean bean) {
        // The output's keys are short names such as cai2 instead of the bean's field names;
        // submitComplaint then changes the quote style.
        JsonHelper helper = new JsonHelper();
        String ss_json_Str = helper.toJson2(bean);
        System.out.println("=ss_json_Str===:" + ss_json_Str);
        // 字符串值先换成序号，只改字段名
        List<String> values = new ArrayList<String>();
        // values collects the strings set aside by this call, and the call with true at the end
        // puts them back from it, so both calls must share this list. In between, each
        // String.replace works literally on every occurrence, including names an earlier step
        // produced.
        ss_json_Str = JsonHelper.swapJsonValues(ss_json_Str, values, false);
        // Each replace runs over the field names in order (string values are set aside). A key containing
        // another key must come first; "ltelac" is renamed before "lac", otherwise it would become
        // "ltel16".
        ss_json_Str = ss_json_Str.replace("comStatus", "cs52")
                .replace("callId", "cai2")
                .replace("subTime", "st3")
                .replace("address", "a4")
                .replace("problemType", "pt5")
                .replace("simpleDesc", "sd6")
                .replace("imei", "i7")
                .replace("imsi", "i8")
                .replace("msisdn", "m9")
                .replace("comDataType", "dt76")
                .replace("callScore", "cs91")
                .replace("sceneInfo", "si98")
                .replace("neworkmode", "nm100")
                .replace("dataVendor", "dv97")
                .replace("avgrsrp", "agr92")
                .replace("avgsinr", "ags93")
                .replace("avgrscp", "agr94")
                .replace("avgecno", "age95")
                .replace("avgrxlev", "agr96")
                .replace("ltelac", "lte16")
                .replace("lteci", "lte17")
                .replace("wcdmalac", "wcdma16")
                .replace("wcdmaci", "wcdma17")
                .replace("gsmlac", "gsm16")
                .replace("gsmci", "gsm17")
                .replace("remark", "cm101")
                .replace("inOutBoundNumber", "ibn75")
                .replace("trafficPeak", "tp77")
                .replace("trafficMin", "tm78")
                .replace("trafficAvg", "ta79")
                .replace("trafficSum", "ts80")
                .replace("trafficCycle", "tc81")
                .replace("dealState", "ds69")
                .replace("cityCode", "cc70")
                .replace("tac", "t42")
                .replace("pci", "p45")
                .replace("duration", "d60")
                .replace("callQuality", "cq61")
                .replace("endTime", "et62")
                .replace("environment", "e63")
                .replace("remark", "r64")
                .replace("startTime", "st66")
                .replace("rxlevNum", "rs53")
                .replace("rxqualNum", "rs54")
                .replace("rscpNum", "rs55")
                .replace("ecioNum", "es56")
                .replace("rsrpNum", "rs57")
                .replace("sinrNum", "ss58")
                .replace("userCallTime", "uct51")
                .replace("idleRadioBeans", "ia10").replace("reportTime", "rt12")
                .replace("collectTime", "ct13").replace("mcc", "m14")
                .replace("mnc", "m15").replace("lac", "l16").replace("ci", "c17")
                .replace("dlFrequency", "df18").replace("networkMode", "nm21")
                .replace("phoneState", "ps22").replace("longitude", "l23")
                .replace("latitude", "l24").replace("rssi", "r27")
                .replace("timeZone", "tz28").replace("psc", "p29")
                .replace("isValidRadio", "ir30")
                .replace("isValidLocation", "il31")
                .replace("scramblingCode", "sc32").replace("rscp", "r19")
                .replace("ecno", "e20").replace("ul", "ul").replace("dl", "dl")
                .replace("bcch", "b37").replace("bsic", "b38")
                .replace("rxlev", "r39").replace("rxqual", "r40")
                .replace("bler", "b41").replace("rsrp", "r46")
                .replace("sinr", "s47").replace("enodeBid", "eb48")
                .replace("lteCi", "lc49").replace("cellId", "cfi50")
                .replace("callStandard", "cs74").replace("os_version", "ov25")
                .replace("app_version", "av26").replace("os_type", "ot27")
                .replace("trafficSpeed", "ts51")
                .replace("trafficModel", "tm52").replace("dataType", "dt53")
                .replace("bid", "b54").replace("nid", "n55").replace("sid", "s56")
                .replace("cdmaDbm", "cd57").replace("cdmaEcio", "ce58")
                .replace("evdoDbm", "ed59").replace("evdoEcio", "ee60")
                .replace("evdoSnr", "es61").replace("dataOperator", "do62")
                .replace("signalScore", "ss63");
        // String values return here unchanged, so a value containing words such as "address" keeps
        // its text.
        ss_json_Str = JsonHelper.swapJsonValues(ss_json_Str, values, true);
        System.out.println("=ss_json_ok===:" + ss_json_Str);
        return ss_json_Str;
    }

    @SuppressLint("SimpleDateFormat")
    public String formatTime(String time) {
        // The formatter uses the device's default time zone and locale and has no year. A new one
        // is made per call, so no instance is shared between callers.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm");
        // time must be epoch milliseconds as text; anything else throws NumberFormatException.
        long millis = Long.valueOf(time);
        return sdf.format(new Date(millis));
    }

    @SuppressLint("SimpleDateFormat")
    public String formatTimestamp(String timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm");
        // Same pattern and parsing as formatTime, so getView's two time views always match.
        long millis = Long.valueOf(timestamp);
        return sdf.format(new Date(millis));
    }

    // 获取App版本名称
    public String getAppVersion(Context context) {
        // Returns an empty string when the package lookup throws; the stack trace is printed and
        // the error goes no further.
        String versionName = "";
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(),
                    0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
