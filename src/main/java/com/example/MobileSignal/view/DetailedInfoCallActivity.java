/*
 * Shows the details of one recorded call or data session, given as a serialized bean plus a type
 * string in which "0" selects the call view and "2" the data view. onCreate reads the extras and
 * preferences, then sizes the line chart from curve points fetched by call id through the DAO. It
 * then binds the views, fills either the call block or the traffic block, sets a dial to the
 * rounded average score, and builds pie charts from pipe-separated counts per standard and per
 * metric. After a rapid-click check, the submit controls open the problem-type page and the
 * location controls open the map page, both with the same bean; the back controls finish the
 * activity.
 */
package com.example.MobileSignal.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.example.MobileSignal.MapActivity;
import com.example.MobileSignal.bean.ComplaInfoBean;
import com.example.MobileSignal.bean.CurveChartBean;
import com.example.MobileSignal.biz.ClickThrottle;
import com.example.MobileSignal.chart.CircleChart02ViewCall;
import com.example.MobileSignal.chart.CircleChart02ViewTraffic;
import com.example.MobileSignal.chart.LineChart03View;
import com.example.MobileSignal.chart.LineChart03View_call_left;
import com.example.MobileSignal.chart.LineChart03View_left;
import com.example.MobileSignal.chart.LineChart03View_right;
import com.example.MobileSignal.chart.PieChartInsideView;
import com.example.MobileSignal.chart.PieChartOutsideView;
import com.example.MobileSignal.database.ComplaintDao;
import com.example.MobileSignal.fujian.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *通话/流量详情
 */
public class DetailedInfoCallActivity extends Activity implements View.OnClickListener {

    /**
     * Only one of these two blocks is visible, chosen by recordType in showDetails.
     */
    LinearLayout call_quality_layout;
    LinearLayout traffic_data_layout;
    /**呼叫开始时间*/
    TextView tv_call_start_time;
    /**呼叫结束时间*/
    TextView tv_call_end_time;
    /**用户电话*/
    TextView tv_call_phone;
    /**通话时长(s)*/
    TextView tv_call_total_time;
    /**通话位置*/
    TextView tv_call_location;
    /**查看通话位置*/
    LinearLayout ll_call_location_btn;

    /**开始时间*/
    TextView tv_traffic_start_time;
    /**结束时间*/
    TextView tv_traffic_end_time;
    /**平均速率*/
    TextView tv_traffic_avg;
    /**峰值速率*/
    TextView tv_traffic_speed;
    /**流量时间(s)*/
    TextView tv_traffic_length;
    /**流量总数*/
    TextView tv_traffic_sum;
    /**流量位置*/
    TextView tv_traffic_location;
    /**查看流量位置*/
    LinearLayout ll_traffic_location_btn;

    /**
     * Carries the one-line verdict for the three upper quality levels; showCallInfo and
     * showTrafficInfo hide it when the quality text is the worst level.
     */
    TextView tv_score_general_above;
    /**
     * Shown in place of tv_score_general_above only for the worst quality level, holding the
     * advice text and the complaint word set in tv_score_general_cha and
     * tv_score_general_complaints.
     */
    LinearLayout ll_score_general_under;
    TextView tv_score_general_cha;
    TextView tv_score_general_complaints;

    /**
     * callCircleChart carries the call score and trafficCircleChart the data score. showDetails makes
     * exactly one of them visible.
     */
    CircleChart02ViewCall callCircleChart;
    CircleChart02ViewTraffic trafficCircleChart;
    /**
     * 2G信号区域
     */
    LinearLayout ll_signal_2g;
    /**
     * 3G信号区域
     */
    LinearLayout ll_signal_3g;
    /**
     * 4G信号区域
     */
    LinearLayout ll_signal_4g;
    /**
     * 234G占比区域
     */
    LinearLayout ll_signal_234g;
    /**
     * 左侧2G制式区域
     */
    LinearLayout ll_bottom_score_2G;
    /**
     * 左侧3G制式区域
     */
    LinearLayout ll_bottom_score_3G;
    /**
     * 左侧4G制式区域
     */
    LinearLayout ll_bottom_score_4G;
    /**
     * 2G质差环境饼状图
     */
    LinearLayout ll_rxlev;
    /**
     * 2G上下行质差饼状图
     */
    LinearLayout ll_rxqual;
    /**
     * 3G单导频污染饼状图
     */
    LinearLayout ll_rscp;
    /**
     * 3G多导频污染饼状图
     */
    LinearLayout ll_ecio;
    /**
     * 4G单导频污染饼状图
     */
    LinearLayout ll_rsrp;
    /**
     * 4G多导频污染饼状图
     */
    LinearLayout ll_sinr;
    /**
     * 2G质差环境保障差
     */
    LinearLayout ll_side_rxlev;
    /**
     * 2G上下行质差点保障差
     */
    LinearLayout ll_side_rxqual;
    /**
     * 3G单导频污染建议
     */
    LinearLayout ll_side_rscp;
    /**
     * 3G多导频污染建议
     */
    LinearLayout ll_side_ecio;
    /**
     * 4G单导频污染建议
     */
    LinearLayout ll_side_rsrp;
    /**
     * 4G多导频污染建议
     */
    LinearLayout ll_side_sinr;
    /**
     * 2G rxlev  饼状图
     */
    LinearLayout ll_rxlev_chart;
    /**
     * 2G rxqual  饼状图
     */
    LinearLayout ll_rxqual_chart;
    /**
     * 3G rscp 饼状图
     */
    LinearLayout ll_rscp_chart;
    /**
     * 3G ecio 饼状图
     */
    LinearLayout ll_ecio_chart;
    /**
     * 4G rsrp 饼状图
     */
    LinearLayout ll_rsrp_chart;
    /**
     * 4G sinr 饼状图
     */
    LinearLayout ll_sinr_chart;
    /**
     * 234G网络制式 饼状图
     */
    LinearLayout ll_234g_chart;

    /**
     * Curve points for this record, filled once in initLineChart from the DAO by call id; their
     * count also widens the line chart when there are many points.
     */
    List<CurveChartBean> curveBeans;
    /**
     * Scroll container for the line chart, so a chart wider than the screen can be panned
     * sideways.
     */
    HorizontalScrollView horizontalScrollView;
    LineChart03View lineChartView;
    /**
     * Hidden for calls; the data branch of initLineChart does not touch it, so for data it keeps
     * the visibility the layout gives it.
     */
    LineChart03View_right circle_view_right;
    LineChart03View_left circle_view_left;
    /**
     * Axis view used only for calls; the data branch swaps it for circle_view_left.
     */
    LineChart03View_call_left circle_view_call_left;
    /**
     * Used only to read the screen width in pixels when sizing the line chart.
     */
    WindowManager mWindowManager;
    /**
     * Legend shown only for data sessions and hidden for calls.
     */
    LinearLayout ll_traffic_legend;
    /**
     * Source of the curve points and of both average scores, each looked up by the record's call
     * id.
     */
    ComplaintDao mDal;

    SharedPreferences mSettings;    //用来存储配置参数
    SharedPreferences.Editor mEdit;

    SharedPreferences parameter;    //用来存储配置参数
    SharedPreferences.Editor parameterEdit;
    /**
     * City key from the "parameter" preferences; "jiangsu" is used when no value is stored.
     */
    String name;
    String versionName;

    /**图表类型：0:通话;2:流量*/
    String recordType;
    /**
     * The record being shown, taken from the "comInfo" extra and passed on unchanged to the
     * problem-type page and the map page.
     */
    ComplaInfoBean comInfo;
    /**返回按钮（头部）*/
    LinearLayout lin_back_btn;
    Button bt_back;
    /**底部提交按钮*/
    LinearLayout lin_btn_sub;
    /**
     * Its label follows the quality level: complain now for the two lower levels and feedback for
     * the two upper ones; any other level keeps the label the layout gives it.
     */
    Button bt_submit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the init methods run, because initLineChart and
        // initViews both look up views in it.
        setContentView(R.layout.detailed_info_call);

        // initData must run first, because initLineChart and showDetails read comInfo, recordType and
        // mDal. initLineChart finds its own views and does not depend on initViews. showDetails
        // needs both.
        initData();
        initLineChart();
        initViews();
        showDetails();
    }

    /**
     * 获取传递数据
     */
    public void initData(){

        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        /**获取地市信息*/
        parameter = getSharedPreferences("parameter", Context.MODE_PRIVATE);
        parameterEdit = parameter.edit();
        name = parameter.getString("name", "jiangsu");
        mSettings = getSharedPreferences("config", Context.MODE_PRIVATE);
        mEdit = mSettings.edit();
        // The DAO is built here so that initLineChart and showDetails can query curve points and
        // scores with comInfo's call id.
        mDal = new ComplaintDao(DetailedInfoCallActivity.this);

        /**软件版本号*/
        try {
            // If the lookup fails, the exception is only printed and versionName stays null;
            // nothing else in this class depends on it.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both extras are null when the caller omits them. Later code expects recordType to be "0" or
        // "2" and comInfo to be set.
        Intent intent = getIntent();
        /**图表类型 0:通话，2：流量*/
        recordType = intent.getStringExtra("temp");
        /**通话信息详情*/
        comInfo = (ComplaInfoBean) intent.getSerializableExtra("comInfo");
    }

    /**
     * 绑定控件
     */
    public void initViews(){

        /**头部返回按钮*/
        lin_back_btn = (LinearLayout)findViewById(R.id.lin_back_btn);
        // The header container and the button inside it share this listener, and onClick finishes
        // the activity for either id, so a tap anywhere in the back area closes the page.
        bt_back = (Button)findViewById(R.id.btn_back);
        lin_back_btn.setOnClickListener(this);
        bt_back.setOnClickListener(this);

        /**底部提交按钮*/
        lin_btn_sub = (LinearLayout)findViewById(R.id.lin_btn_sub);
        // As with the back area, both the footer container and its button route to the same submit
        // case in onClick.
        bt_submit = (Button)findViewById(R.id.bt_submit);
        lin_btn_sub.setOnClickListener(this);
        bt_submit.setOnClickListener(this);

        /**通话质量*/
        call_quality_layout = (LinearLayout) findViewById(R.id.call_quality_info);
        // showDetails makes exactly one of these two blocks visible, depending on recordType.
        traffic_data_layout = (LinearLayout) findViewById(R.id.traffic_data_info);
        tv_call_start_time = (TextView) findViewById(R.id.tv_call_start_time);
        tv_call_end_time = (TextView) findViewById(R.id.tv_call_end_time);
        tv_call_phone = (TextView) findViewById(R.id.tv_call_phone);
        tv_call_total_time = (TextView) findViewById(R.id.tv_call_total_time);
        tv_call_location = (TextView) findViewById(R.id.tv_call_location);
        ll_call_location_btn = (LinearLayout) findViewById(R.id.ll_call_location_btn);
        // Opens the map with comInfo; onClick applies the rapid-click check first.
        ll_call_location_btn.setOnClickListener(this);

        /**数据业务*/
        tv_traffic_start_time = (TextView) findViewById(R.id.tv_traffic_start_time);
        tv_traffic_end_time = (TextView) findViewById(R.id.tv_traffic_end_time);
        tv_traffic_avg = (TextView) findViewById(R.id.tv_traffic_avg);
        tv_traffic_speed = (TextView) findViewById(R.id.tv_traffic_speek);
        tv_traffic_length = (TextView) findViewById(R.id.tv_traffic_length);
        tv_traffic_sum = (TextView) findViewById(R.id.tv_traffic_sum);
        tv_traffic_location = (TextView) findViewById(R.id.tv_traffic_location);
        ll_traffic_location_btn = (LinearLayout) findViewById(R.id.ll_traffic_location_btn);
        // Same handling as the call location control; only the block that is on screen can be
        // tapped.
        ll_traffic_location_btn.setOnClickListener(this);

        /**通话评分*/

        /*通话评估  优秀时*/
        tv_score_general_above = (TextView) findViewById(R.id.tv_score_general_above);
        /*通话評估  较差或差时*/
        ll_score_general_under = (LinearLayout) findViewById(R.id.ll_score_general_under);
        /*较差*/
        tv_score_general_cha = (TextView) findViewById(R.id.tv_score_general_cha);
        /*投诉*/
        tv_score_general_complaints = (TextView) findViewById(R.id.tv_score_general_complaints);
        /*表盘*/
        callCircleChart = (CircleChart02ViewCall) findViewById(R.id.circle_view_call);
        // Both dials get chart type 1 here before showDetails feeds a score to one of them and
        // hides the other.
        trafficCircleChart = (CircleChart02ViewTraffic) findViewById(R.id.circle_view_traffic);
        /**设置图表样式*/
        callCircleChart.setChartType(1);
        trafficCircleChart.setChartType(1);


        // The visibility of these groups is decided by showSignalLevels from the per-standard and
        // per-metric counts; later blocks there can override earlier ones.
        ll_signal_2g = (LinearLayout) findViewById(R.id.ll_signal_2g);
        ll_signal_3g = (LinearLayout) findViewById(R.id.ll_signal_3g);
        ll_signal_4g = (LinearLayout) findViewById(R.id.ll_signal_4g);
        ll_signal_234g = (LinearLayout) findViewById(R.id.ll_signal_234g);
        ll_bottom_score_2G = (LinearLayout) findViewById(R.id.ll_bottom_score_2G);
        ll_bottom_score_3G = (LinearLayout) findViewById(R.id.ll_bottom_score_3G);
        ll_bottom_score_4G = (LinearLayout) findViewById(R.id.ll_bottom_score_4G);
        ll_rxlev = (LinearLayout) findViewById(R.id.ll_rxlev);
        ll_rxqual = (LinearLayout) findViewById(R.id.ll_rxqual);
        ll_rscp = (LinearLayout) findViewById(R.id.ll_rscp);
        ll_ecio = (LinearLayout) findViewById(R.id.ll_ecio);
        ll_rsrp = (LinearLayout) findViewById(R.id.ll_rsrp);
        ll_sinr = (LinearLayout) findViewById(R.id.ll_sinr);
        // Side advice areas; showSignalLevels hides a side area once its own pie is drawn, and the
        // rsrp and rscp ones also when the companion sinr or ecio pie is drawn.
        ll_side_rxlev = (LinearLayout) findViewById(R.id.ll_side_rxlev);
        ll_side_rxqual = (LinearLayout) findViewById(R.id.ll_side_rxqual);
        ll_side_rscp = (LinearLayout) findViewById(R.id.ll_side_rscp);
        ll_side_ecio = (LinearLayout) findViewById(R.id.ll_side_ecio);
        ll_side_rsrp = (LinearLayout) findViewById(R.id.ll_side_rsrp);
        ll_side_sinr = (LinearLayout) findViewById(R.id.ll_side_sinr);
        // Empty containers that receive a pie view built at runtime; each pass through
        // showSignalLevels adds another child rather than replacing one.
        ll_rxlev_chart = (LinearLayout) findViewById(R.id.ll_rxlev_chart);
        ll_rxqual_chart = (LinearLayout) findViewById(R.id.ll_rxqual_chart);
        ll_rscp_chart = (LinearLayout) findViewById(R.id.ll_rscp_chart);
        ll_ecio_chart = (LinearLayout) findViewById(R.id.ll_ecio_chart);
        ll_rsrp_chart = (LinearLayout) findViewById(R.id.ll_rsrp_chart);
        ll_sinr_chart = (LinearLayout) findViewById(R.id.ll_sinr_chart);
        ll_234g_chart = (LinearLayout) findViewById(R.id.ll_234G_chart);

    }

    /**
     * 初始化折线图
     */
    public void initLineChart(){
        // Screen width comes from the default display, in raw pixels, and is later mixed with dp
        // values converted by dip2px.
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        ll_traffic_legend = (LinearLayout) findViewById(R.id.ll_traffic_legend);
        circle_view_left = (LineChart03View_left) findViewById(R.id.circle_view_left);
        circle_view_call_left = (LineChart03View_call_left) findViewById(R.id.circle_view_call_left);
        circle_view_right = (LineChart03View_right) findViewById(R.id.circle_view_right);
        // HorizontalScrollView显示
        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
        // The chart's existing layout params are edited in place below and then set back on the
        // view.
        lineChartView = (LineChart03View) findViewById(R.id.lineChartView);
        /**屏幕宽度*/
        int parentWidth = mWindowManager.getDefaultDisplay().getWidth();
        /**折线图宽度*/
        ViewGroup.LayoutParams lp = lineChartView.getLayoutParams();
        curveBeans = new  ArrayList<CurveChartBean>();
        curveBeans.clear();
        /**获取曲线图数据*/
        String callId = comInfo.getCallId();
        // This requires comInfo to be non-null and recordType to be an integer string ("0" or "2"). Both
        // are read before the null check below, and Integer.parseInt rejects null.
        curveBeans.addAll(mDal.queryCurveChartsByCallId(callId));
        /**图表类型 0:通话，2：流量*/
        lineChartView.setChartType(Integer.parseInt(recordType));
        // The chart is handed the list object itself, which already holds every point for this
        // call id.
        lineChartView.setCurveBeans(curveBeans);
        /**判断通话详情是否为空*/
        if(comInfo!=null){
            if("0".equals(recordType)){
                /**重新设置界面宽度*/
                ll_traffic_legend.setVisibility(View.GONE);
                circle_view_right.setVisibility(View.GONE);
                circle_view_left.setVisibility(View.GONE);
                circle_view_call_left.setVisibility(View.VISIBLE);
                // Call charts get 70 px left and 20 px right padding; data charts use 90 px on the
                // right instead.
                horizontalScrollView.setPadding(70, 0, 20, 0);


                if(curveBeans.size()>200){
                    // Width is the screen minus a 16 dp margin minus 90 px, plus one pixel per
                    // point above the 200-point threshold. For example, on a 1080 px screen at
                    // density 3, 16 dp is 48 px, so the base is 1080 - 48 - 90 = 942 px; 250
                    // points give 942 + 250 = 1192 px. Exactly 200 points still uses the base
                    // width.
                    lp.width = parentWidth - dip2px(this, 16) - 90 +curveBeans.size();
                }else{
                    lp.width = parentWidth - dip2px(this, 16) - 90;
                }
            }else if("2".equals(recordType)){
                ll_traffic_legend.setVisibility(View.VISIBLE);
                circle_view_left.setVisibility(View.VISIBLE);
                circle_view_call_left.setVisibility(View.GONE);
                horizontalScrollView.setPadding(70, 0, 90, 0);
                // Data charts subtract 160 px instead of 90 and add one pixel per point from 200
                // points up. For example, 1080 - 48 - 160 = 872 px, and 300 points give 1172 px.
                lp.width = parentWidth - dip2px(this, 16) - 160;
                if(curveBeans.size() >= 200){
                    lp.width = parentWidth - dip2px(this, 16) - 160+curveBeans.size();
                }else {
                    lp.width = parentWidth - dip2px(this, 16) - 160;
                }
            }
            // Height is fixed at 200 dp for both types. Any other recordType keeps the original width
            // but still gets this height.
            lp.height = dip2px(this, 200);
            // Setting the params again is what makes the new width and height apply to the view.
            lineChartView.setLayoutParams(lp);
            // 表示上下左右滑动到尽头时，不再显示阴影
            horizontalScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        }



    }

    /**
     * 显示详情数据
     */
    public void showDetails(){
        // Only recordType "0" and "2" fill the page. Any other value still reaches showSignalLevels,
        // with both info layouts left as the layout defines them.
        if(comInfo!=null){
            /**通话数据*/
            if ("0".equals(recordType))
            {
                /**显示通话数据*/
                call_quality_layout.setVisibility(View.VISIBLE);
                // Hides the data block so that only call fields appear under the chart.
                traffic_data_layout.setVisibility(View.GONE);

                // Fills the call text fields, the verdict text and the submit label before the
                // dial is updated.
                showCallInfo(comInfo);
                /** 构造DecimalFormat对象 */
                DecimalFormat df = new DecimalFormat("0");
                // 表盘展示的分数(平均分)
                String callScore = mDal.getAvgSignalScore(comInfo.getCallId());
                // 防止获取结果为空
                if (callScore == null)
                {
                    // A missing average is shown as a score of 0 rather than failing in
                    // parseDouble.
                    callScore = "0";
                }
                // 获取平均值
                double avg = Double.parseDouble(callScore);
                // Pattern "0" rounds to a whole number with DecimalFormat's default half-even mode
                // and no grouping separators. For example, "72.5" gives "72", "73.5" gives "74"
                // and "88.26" gives "88". A non-numeric score string would already have thrown in
                // parseDouble on the line above.
                String avgStr = df.format(avg);
                // The formatted text holds only digits and an optional minus sign, so parseInt
                // accepts it for any score within int range.
                int score = Integer.parseInt(avgStr);
                /**圆盘更新数据*/
                callCircleChart.updateScore(score, 1);
                /**显示圆盘*/
                callCircleChart.setVisibility(View.VISIBLE);
                // The data dial is hidden so that the call dial is the only score shown.
                trafficCircleChart.setVisibility(View.GONE);

            }
            /**流量数据*/
            else if ("2".equals(recordType))
            {
                /**显示流量数据*/
                call_quality_layout.setVisibility(View.GONE);
                // Mirror of the call branch: the traffic block is shown and the call block hidden.
                traffic_data_layout.setVisibility(View.VISIBLE);

                // Parses rate and sum without empty checks, so the record must carry numeric text
                // for them.
                showTrafficInfo(comInfo);

                /** 构造DecimalFormat对象 */
                DecimalFormat df = new DecimalFormat("0");
                // 表盘展示的分数(平均分)
                String callScore = mDal.getAvgSignalScoreMoving(comInfo.getCallId());
                // 防止获取结果为空
                if (callScore == null)
                {
                    // Same null guard as the call branch, applied to the score from the
                    // moving-average query.
                    callScore = "0";
                }
                // 获取平均值
                double avg = Double.parseDouble(callScore);
                // Same half-even rounding as for calls; for example, an average of 64.5 becomes
                // 64.
                String avgStr = df.format(avg);
                int score = Integer.parseInt(avgStr);
                /**圆盘更新数据*/
                trafficCircleChart.updateScore(score, 1);
                callCircleChart.setVisibility(View.GONE);
                // The call dial is hidden and the data dial shown, the reverse of the call branch.
                trafficCircleChart.setVisibility(View.VISIBLE);

            }
            // Runs for every non-null record, including one with a recordType outside "0" and "2".
            showSignalLevels(comInfo);
        }
    }
    /**
     * Set in initData from the telephony system service.
     */
    TelephonyManager telephonyManager;

    /**
     * 信号制式及各项指标饼状图
     * @param info
     */
    @SuppressWarnings("deprecation")
    public void showSignalLevels(ComplaInfoBean info){
        /*2G 3G 4G信号柱状图显示隐藏*/
		/*2G 3G 4G信号隐藏情况:
		 *	1、2G 3G 4G都为0时全部隐藏
		 *	2、否则只显示不为0的制式（三者都不为0时不做改动）
		 */
        if(info.getCallStandard()!=null&&!"".equals(info.getCallStandard())){
            /**
             * 0:2G
             * 1:3G
             * 2：4G
             * 2G+3G+4G占比
             */
            String allStandard = info.getCallStandard();
            // The pipe must be escaped because split takes a regex. At least three fields are
            // needed, and split drops trailing empty fields, so "3|0|" yields only two elements
            // and the index-2 read fails. Each field must also parse as an int further down.
            String[] allStandardArr = allStandard.split("\\|");
            /**2G 3G 4G为空时隐藏*/
            if(("0".equals(allStandardArr[0])&&"0".equals(allStandardArr[1]))&&"0".equals(allStandardArr[2])){
                // All three counts being "0" hides the ratio pie and all three bars. A count
                // written as "00" does not match "0" and counts as non-zero here.
                ll_signal_234g.setVisibility(View.GONE);
                /**2G、3G、4G隐藏*/
                ll_signal_2g.setVisibility(View.GONE);
                ll_signal_3g.setVisibility(View.GONE);
                ll_signal_4g.setVisibility(View.GONE);
                /*有几个为0性状图标对应变化*/
            }else{
                // Each branch below handles one mix of zero and non-zero counts. When all three
                // are non-zero, none matches and the bars keep the layout's visibility; for
                // example, "0|5|12" shows the 3G and 4G bars and hides 2G.
                ll_signal_234g.setVisibility(View.VISIBLE);
                /**其中2G 3G为空时隐藏*/
                if(("0".equals(allStandardArr[0])&&"0".equals(allStandardArr[1])) && !"0".equals(allStandardArr[2])){
                    /**2G 3G柱状图隐藏，4G柱状图显示*/
                    ll_signal_2g.setVisibility(View.GONE);
                    ll_signal_3g.setVisibility(View.GONE);
                    ll_signal_4g.setVisibility(View.VISIBLE);
                    /**只有3G时隐藏2G、4G条形*/
                }else if("0".equals(allStandardArr[0])&&!"0".equals(allStandardArr[1])&&"0".equals(allStandardArr[2])){
                    /**只显示3G柱状图*/
                    ll_signal_2g.setVisibility(View.GONE);
                    ll_signal_3g.setVisibility(View.VISIBLE);
                    ll_signal_4g.setVisibility(View.GONE);
                    /**只有2G时隐藏3G、4G柱状图*/
                }else if(!"0".equals(allStandardArr[0])&&"0".equals(allStandardArr[1])&&"0".equals(allStandardArr[2])){
                    /**只显示2G柱状图*/
                    ll_signal_2g.setVisibility(View.VISIBLE);
                    ll_signal_3g.setVisibility(View.GONE);
                    ll_signal_4g.setVisibility(View.GONE);
                    /**其中4G为空时隐藏*/
                }else if(!"0".equals(allStandardArr[0])&&!"0".equals(allStandardArr[1])&&"0".equals(allStandardArr[2])){
                    /**2G 3G柱状图显示，4G柱状图隐藏*/
                    ll_signal_2g.setVisibility(View.VISIBLE);
                    ll_signal_3g.setVisibility(View.VISIBLE);
                    ll_signal_4g.setVisibility(View.GONE);
                    /**其中2G为空时隐藏*/
                }else if(("0".equals(allStandardArr[0])&&!"0".equals(allStandardArr[1]))&&!"0".equals(allStandardArr[2])){
                    /**3G 4G柱状图显示，2G柱状图隐藏*/
                    ll_signal_2g.setVisibility(View.GONE);
                    ll_signal_3g.setVisibility(View.VISIBLE);
                    ll_signal_4g.setVisibility(View.VISIBLE);
                    /**其中3G为空时隐藏*/
                }else if(!"0".equals(allStandardArr[0])&&"0".equals(allStandardArr[1])&&!"0".equals(allStandardArr[2])){
                    /**2G 4G柱状图显示，3G柱状图隐藏*/
                    ll_signal_2g.setVisibility(View.VISIBLE);
                    ll_signal_3g.setVisibility(View.GONE);
                    ll_signal_4g.setVisibility(View.VISIBLE);
                }
                /**前三个参数分别代表2G、3G、4G，第四个参数为0*/
                double[] data = {Integer.parseInt(allStandardArr[0]),Integer.parseInt(allStandardArr[1]),Integer.parseInt(allStandardArr[2]),0};
                // The inner pie gets the counts in 2G, 3G, 4G order plus a fourth slice fixed at
                // zero; for example, "10|0|30" becomes {10, 0, 30, 0}.
                PieChartInsideView showInsideChart = new PieChartInsideView(this, data);
                int width = 0;
                DisplayMetrics dm = getResources().getDisplayMetrics();
                width = (int) (dm.heightPixels * 0.3);
                RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT);
                rootParams.addRule(RelativeLayout.CENTER_IN_PARENT); // 居中显示
                // Adds a fresh pie view each time, so the chart container holds one child per call
                // of this method.
                ll_234g_chart.addView(showInsideChart, rootParams);

            }
        }else{
            ll_signal_234g.setVisibility(View.GONE);
            /**2G、3G、4G隐藏*/
            ll_signal_2g.setVisibility(View.GONE);
            ll_signal_3g.setVisibility(View.GONE);
            ll_signal_4g.setVisibility(View.GONE);
        }

        /**4G单导频污染*/
        if(info.getRsrpNum()!=null&&!"".equals(info.getRsrpNum())){
            // This block runs after the standard block, so a missing or all-zero rsrp value hides
            // the 4G bar even if the standard counts showed it.
            String rsrpNum = info.getRsrpNum();
            // Four fields are read, so the value must have at least four pipe-separated parts,
            // each an int string, unless all four are exactly "0".
            String[] rsrpNumArr = rsrpNum.split("\\|");
            /*4个都为0时*/
            if(("0".equals(rsrpNumArr[0])&&"0".equals(rsrpNumArr[1]))&&("0".equals(rsrpNumArr[2])&&"0".equals(rsrpNumArr[3]))){
                // All-zero counts hide the rsrp pie, the 4G score area and the 4G bar.
                ll_rsrp.setVisibility(View.GONE);
                ll_bottom_score_4G.setVisibility(View.GONE);
                /*4G*/
                ll_signal_4g.setVisibility(View.GONE);
            }else{
                // ll_bottom_score_4G and ll_side_rsrp are set again by the sinr block, which
                // decides their final state. For example, rsrp "1|2|3|4" with sinr "0|0|0|0" ends
                // with the 4G score area hidden and the rsrp side advice shown.
                ll_side_rsrp.setVisibility(View.GONE);
                ll_bottom_score_4G.setVisibility(View.VISIBLE);
                /**四个参数为各区间的个数*/
                double[] data = {Integer.parseInt(rsrpNumArr[0]),Integer.parseInt(rsrpNumArr[1]),Integer.parseInt(rsrpNumArr[2]),Integer.parseInt(rsrpNumArr[3])};
                // The four counts become the four outer-pie slices in the order they appear in the
                // string.
                PieChartOutsideView showInsideChart = new PieChartOutsideView(this, data);
                int width = 0;
                DisplayMetrics dm = getResources().getDisplayMetrics();
                width = (int) (dm.heightPixels * 0.3);
                RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT);
                rootParams.addRule(RelativeLayout.CENTER_IN_PARENT); // 居中显示
                // The pie fills its container with match-parent params in both directions.
                ll_rsrp_chart.addView(showInsideChart, rootParams);
            }

        }else{
            // A missing rsrp value gives the same hidden state as all-zero counts.
            ll_rsrp.setVisibility(View.GONE);
            ll_bottom_score_4G.setVisibility(View.GONE);
            /*4G*/
            ll_signal_4g.setVisibility(View.GONE);
        }

        /*4G多导频污染*/
        if(info.getSinrNum()!=null&&!"".equals(info.getSinrNum())){
            // Same four-field format as rsrp; it is read after rsrp, so its result overrides the
            // 4G score area and the rsrp side advice.
            String sinrNum = info.getSinrNum();
            String[] sinrNumArr = sinrNum.split("\\|");
            /**4个都为0时，隐藏饼状图*/
            if(("0".equals(sinrNumArr[0])&&"0".equals(sinrNumArr[1]))&&("0".equals(sinrNumArr[2])&&"0".equals(sinrNumArr[3]))){
                // No sinr data brings the rsrp side advice back even when the rsrp pie was drawn,
                // and hides the 4G score area.
                ll_sinr.setVisibility(View.GONE);
                ll_bottom_score_4G.setVisibility(View.GONE);
                /**单导频正常指导显示*/
                ll_side_rsrp.setVisibility(View.VISIBLE);
            }else{
                // A drawn sinr pie hides both 4G side advice areas and shows the 4G score area.
                ll_side_sinr.setVisibility(View.GONE);
                /*4G单导频*/
                ll_side_rsrp.setVisibility(View.GONE);
                // Showing the score area here also restores it after an all-zero rsrp block hid
                // it.
                ll_bottom_score_4G.setVisibility(View.VISIBLE);
                double[] data = {Integer.parseInt(sinrNumArr[0]),Integer.parseInt(sinrNumArr[1]),Integer.parseInt(sinrNumArr[2]),Integer.parseInt(sinrNumArr[3])};
                PieChartOutsideView showInsideChart = new PieChartOutsideView(this, data);
                int width = 0;
                DisplayMetrics dm = getResources().getDisplayMetrics();
                width = (int) (dm.heightPixels * 0.3);
                RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT);
                rootParams.addRule(RelativeLayout.CENTER_IN_PARENT); // 居中显示
                ll_sinr_chart.addView(showInsideChart, rootParams);
            }
        }else{
            // A missing sinr value gives the same result as all-zero counts.
            ll_sinr.setVisibility(View.GONE);
            /**单导频正常指导显示*/
            ll_side_rsrp.setVisibility(View.VISIBLE);
            ll_bottom_score_4G.setVisibility(View.GONE);
        }

        /*3G单导频污染*/
        if(info.getRscpNum()!=null&&!"".equals(info.getRscpNum())){
            // Runs after the standard block, so a missing or all-zero rscp value hides the 3G bar
            // even when the 3G standard count is non-zero.
            String rscpNum = info.getRscpNum();
            String[] rscpNumArr = rscpNum.split("\\|");
            /**4个都为0时，3G相关内容都隐藏*/
            if(("0".equals(rscpNumArr[0])&&"0".equals(rscpNumArr[1]))&&("0".equals(rscpNumArr[2])&&"0".equals(rscpNumArr[3]))){
                // All-zero counts hide the rscp pie, the 3G score area and the 3G bar.
                ll_rscp.setVisibility(View.GONE);
                ll_bottom_score_3G.setVisibility(View.GONE);
                /*3G*/
                ll_signal_3g.setVisibility(View.GONE);
            }else{
                /**隐藏箭头、图标以及标题*/
                ll_side_rscp.setVisibility(View.GONE);
                // ll_bottom_score_3G and ll_side_rscp are set again by the ecio block, which
                // decides their final state, in the same pattern as rsrp and sinr.
                ll_bottom_score_3G.setVisibility(View.VISIBLE);


                /**四个参数为各区间的个数*/
                double[] data = {Integer.parseInt(rscpNumArr[0]),Integer.parseInt(rscpNumArr[1]),Integer.parseInt(rscpNumArr[2]),Integer.parseInt(rscpNumArr[3])};

                // The four counts become the outer-pie slices in string order.
                PieChartOutsideView showInsideChart = new PieChartOutsideView(this, data);
                int width = 0;
                DisplayMetrics dm = getResources().getDisplayMetrics();

                width = (int) (dm.heightPixels * 0.26);
                RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT);
                rootParams.addRule(RelativeLayout.CENTER_IN_PARENT); // 居中显示
                ll_rscp_chart.addView(showInsideChart, rootParams);
            }
        }else{
            // A missing rscp value gives the same hidden state as all-zero counts.
            ll_rscp.setVisibility(View.GONE);
            ll_bottom_score_3G.setVisibility(View.GONE);
            /*3G*/
            ll_signal_3g.setVisibility(View.GONE);
        }

        /*3G多导频污染*/
        if(info.getEcioNum()!=null&&!"".equals(info.getEcioNum())){
            // Read after rscp, so this block decides the final visibility of the 3G score area and
            // of the rscp side advice.
            String ecioNum = info.getEcioNum();
            String[] ecioNumArr = ecioNum.split("\\|");
            /*3G，4个都为0时*/
            if(("0".equals(ecioNumArr[0])&&"0".equals(ecioNumArr[1]))&&("0".equals(ecioNumArr[2])&&"0".equals(ecioNumArr[3]))){
                // No ecio data brings the rscp side advice back and hides the 3G score area, even
                // if the rscp pie was drawn.
                ll_ecio.setVisibility(View.GONE);
                ll_bottom_score_3G.setVisibility(View.GONE);
                ll_side_rscp.setVisibility(View.VISIBLE);
            }else{
                /**隐藏箭头、图标以及标题*/
                ll_side_ecio.setVisibility(View.GONE);
                /*3G单导频*/
                ll_side_rscp.setVisibility(View.GONE);
                // A drawn ecio pie shows the 3G score area and hides both 3G side advice areas.
                ll_bottom_score_3G.setVisibility(View.VISIBLE);

                /**四个参数为各区间的个数*/
                double[] data = {Integer.parseInt(ecioNumArr[0]),Integer.parseInt(ecioNumArr[1]),Integer.parseInt(ecioNumArr[2]),Integer.parseInt(ecioNumArr[3])};
                PieChartOutsideView showInsideChart = new PieChartOutsideView(this, data);
                int width = 0;
                DisplayMetrics dm = getResources().getDisplayMetrics();

                width = (int) (dm.heightPixels * 0.26);;
                RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT);
                rootParams.addRule(RelativeLayout.CENTER_IN_PARENT); // 居中显示
                ll_ecio_chart.addView(showInsideChart, rootParams);
            }
        }else{
            // A missing ecio value gives the same result as all-zero counts.
            ll_ecio.setVisibility(View.GONE);
            ll_bottom_score_3G.setVisibility(View.GONE);
            ll_side_rscp.setVisibility(View.VISIBLE);
        }

        /*2G质差环境*/
        if(info.getRxlevNum()!=null&&!"".equals(info.getRxlevNum())){
            // The 2G block changes only ll_rxlev, the 2G bar and the rxlev chart; the rxqual
            // views, the rxlev side area and the 2G score area keep the layout's visibility.
            String rxlevNum = info.getRxlevNum();
            String[] rxlevNumArr = rxlevNum.split("\\|");
            /*2G,4个都为0时*/
            if(("0".equals(rxlevNumArr[0])&&"0".equals(rxlevNumArr[1]))&&("0".equals(rxlevNumArr[2])&&"0".equals(rxlevNumArr[3]))){
                // All-zero counts hide the rxlev pie and the 2G bar, overriding the standard
                // block.
                ll_rxlev.setVisibility(View.GONE);
                /*2G*/
                ll_signal_2g.setVisibility(View.GONE);
            }else{
                /**四个参数为各区间的个数*/
                double[] data = {Integer.parseInt(rxlevNumArr[0]),Integer.parseInt(rxlevNumArr[1]),Integer.parseInt(rxlevNumArr[2]),Integer.parseInt(rxlevNumArr[3])};
                // Same four-slice outer pie as the 3G and 4G metrics, in string order.
                PieChartOutsideView showInsideChart = new PieChartOutsideView(this, data);
                int width = 0;
                DisplayMetrics dm = getResources().getDisplayMetrics();
                width = (int) (dm.heightPixels * 0.27);
                RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT);
                rootParams.addRule(RelativeLayout.CENTER_IN_PARENT); // 居中显示
                ll_rxlev_chart.addView(showInsideChart, rootParams);
            }
        }else{
            // A missing rxlev value hides the rxlev pie and the 2G bar, as all-zero counts do.
            ll_rxlev.setVisibility(View.GONE);
            ll_signal_2g.setVisibility(View.GONE);
        }
    }

    /**
     * 通话信息
     * @param info
     */
    public void showCallInfo(ComplaInfoBean info){
        // Start and end times are millisecond timestamps held as strings and formatted by
        // formatTimestamp; a null or empty value shows "--".
        if(info.getStartTime()!=null&&!"".equals(info.getStartTime())){
            /**开始时间*/
            tv_call_start_time.setText(formatTimestamp(info.getStartTime()));
        }else{
            tv_call_start_time.setText("--");
        }

        if(info.getEndTime()!=null&&!"".equals(info.getEndTime())){
            /**结束时间*/
            tv_call_end_time.setText(formatTimestamp(info.getEndTime()));
        }else{
            tv_call_end_time.setText("--");
        }

        // The empty test comes first but cannot throw, since "".equals(null) is false; the null
        // test then catches the remaining case.
        if("".equals(info.getInOutBoundNumber())||info.getInOutBoundNumber() == null){

            tv_call_phone.setText("--");
        }else{
            /**用户手机号*/
            tv_call_phone.setText(info.getInOutBoundNumber());
        }

        // Duration is shown as stored, followed by "(s)", with no unit conversion.
        if(info.getDuration()!=null&&!"".equals(info.getDuration())){
            /**通话时间*/
            tv_call_total_time.setText(info.getDuration()+"(s)");
        }else{
            tv_call_total_time.setText("--");
        }

        // A non-empty address wins. Otherwise a null longitude, "0.0" or the text "null" shows 无,
        // and any other longitude is printed with the latitude as "lng, lat"; for example, "119.3"
        // and "26.08" give "119.3, 26.08".
        if(info.getAddress() != null && !"".equals(info.getAddress())){
            tv_call_location.setText(info.getAddress());
        }
        else if((info.getLongitude() == null||"0.0".equals(info.getLongitude())||"null".equals(info.getLongitude()))){
            tv_call_location.setText("无");
        }else{
            tv_call_location.setText(info.getLongitude()+", "+info.getLatitude());
        }
        /*通话质量*/
        if(info.getCallQuality()!=null&&!"".equals(info.getCallQuality())){
            // Only these four quality strings change the verdict views and the submit label; any
            // other non-empty value leaves them as the layout defines them.
            if("很差".equals(info.getCallQuality())){
                tv_score_general_cha.setText("本次通话信号很差，建议");
                tv_score_general_complaints.setText("投诉");
                tv_score_general_above.setVisibility(View.GONE);
                ll_score_general_under.setVisibility(View.VISIBLE);
                bt_submit.setText("立即投诉");

            }else if("一般".equals(info.getCallQuality())){
                tv_score_general_above.setText("本次通话过程中，信号一般");
                tv_score_general_above.setVisibility(View.VISIBLE);
                ll_score_general_under.setVisibility(View.GONE);
                bt_submit.setText("立即投诉");
            }else if("好".equals(info.getCallQuality())){
                tv_score_general_above.setText("本次通话过程中，信号好");
                tv_score_general_above.setVisibility(View.VISIBLE);
                ll_score_general_under.setVisibility(View.GONE);
                bt_submit.setText("意见反馈");
            }else if("非常好".equals(info.getCallQuality())){
                tv_score_general_above.setText("本次通话过程中，信号非常好");
                tv_score_general_above.setVisibility(View.VISIBLE);
                ll_score_general_under.setVisibility(View.GONE);
                bt_submit.setText("意见反馈");
            }
        }
    }

    /**
     * 流量信息
     * @param info
     */
    public void showTrafficInfo(ComplaInfoBean info){
        // Same time handling as showCallInfo: millisecond strings are formatted, and null or empty
        // values become "--".
        if(info.getStartTime()!=null&&!"".equals(info.getStartTime())){
            /**开始时间*/
            tv_traffic_start_time.setText(formatTimestamp(info.getStartTime()));
        }else{
            tv_traffic_start_time.setText("--");
        }
        if(info.getEndTime()!=null&&!"".equals(info.getEndTime())){
            /**结束时间*/
            tv_traffic_end_time.setText(formatTimestamp(info.getEndTime()));
        }else{
            tv_traffic_end_time.setText("--");
        }
        /**平均速率*/
        tv_traffic_avg.setText(formatRate(Double.parseDouble(info.getTrafficAvg())));
        /**峰值速率*/
        tv_traffic_speed.setText(formatRate(Double.parseDouble(info.getTrafficPeak())));
        // Duration is printed as stored, followed by "(s)".
        if(info.getDuration()!=null&&!"".equals(info.getDuration())){
            /**流量时间*/
            tv_traffic_length.setText(info.getDuration()+"(s)");
        }else{
            tv_traffic_length.setText("--");
        }
        /**流量总数*/
        tv_traffic_sum.setText(formatTraffic(Double.parseDouble(info.getTrafficSum())));
        // The same address, then coordinates, then 无 order as the call view.
        if(info.getAddress() != null && !"".equals(info.getAddress())){
            tv_traffic_location.setText(info.getAddress());
        }
        else if((info.getLongitude() == null||"0.0".equals(info.getLongitude())||"null".equals(info.getLongitude()))){
            tv_traffic_location.setText("无");
        }else{
            tv_traffic_location.setText(info.getLongitude()+", "+info.getLatitude());
        }
        /**信号质量*/
        if(info.getCallQuality()!=null&&!"".equals(info.getCallQuality())){
            // Same four levels as for calls, with wording for data; the submit label rule matches
            // showCallInfo.
            if("很差".equals(info.getCallQuality())){
                tv_score_general_cha.setText("本次数据信号很差，建议");
                tv_score_general_complaints.setText("投诉");
                tv_score_general_above.setVisibility(View.GONE);
                ll_score_general_under.setVisibility(View.VISIBLE);
                bt_submit.setText("立即投诉");

            }else if("一般".equals(info.getCallQuality())){
                tv_score_general_above.setText("本次数据信号一般");
                tv_score_general_above.setVisibility(View.VISIBLE);
                ll_score_general_under.setVisibility(View.GONE);
                bt_submit.setText("立即投诉");
            }else if("好".equals(info.getCallQuality())){
                tv_score_general_above.setText("本次数据信号好");
                tv_score_general_above.setVisibility(View.VISIBLE);
                ll_score_general_under.setVisibility(View.GONE);
                bt_submit.setText("意见反馈");
            }else if("非常好".equals(info.getCallQuality())){
                tv_score_general_above.setText("本次数据信号非常好");
                tv_score_general_above.setVisibility(View.VISIBLE);
                ll_score_general_under.setVisibility(View.GONE);
                bt_submit.setText("意见反馈");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // lin_btn_sub shares the submit case, so taps on the container outside the button also
        // submit.
        switch (v.getId()){
            /**返回*/
            case R.id.lin_back_btn:
                // Closes this page; the header container and the button both end up here.
                finish();
                break;
            case R.id.btn_back:
                finish();
                break;
            /**提交*/
            case R.id.lin_btn_sub:
            case R.id.bt_submit:
                // Skipped when ClickThrottle reports a rapid click, so a double tap does not start
                // the problem page twice.
                if (!ClickThrottle.isRapidClick())
                {
                    // Flag "1" is the only flag that starts anything in openProblemReport.
                    openProblemReport("1");
                }
                break;
            /**查看详细通话位置*/
            case R.id.ll_call_location_btn:
                // Both location buttons open the same map. recordType decides which of them is on
                // screen.
                if (!ClickThrottle.isRapidClick())
                {
                    // The map page is opened with the whole record; openLocation itself checks the
                    // coordinates.
                    openLocation();
                }
                break;
            /**查看详细流量位置*/
            case R.id.ll_traffic_location_btn:
                if (!ClickThrottle.isRapidClick())
                {
                    openLocation();
                }
                break;
        }
    }

    /**
     * 跳转到问题类型界面
     */
    public void openProblemReport(String flag) {

        // Flag "2" and any other value do nothing.
        if ("1".equals(flag))
        {
            // Only a null comInfo is skipped here, because "".equals on a bean object is false.
            if (null == comInfo || "".equals(comInfo))
            {
                // 为空时不处理
            }
            else
            // 不为空，则跳到问题类型界面
            {
                // Opens the problem-type page and passes the record on as the "comInfo" extra.
                Intent intent = new Intent(DetailedInfoCallActivity.this, NEWProblemTypeActivity.class);
                // Data sessions (recordType "2") send item "2". Calls (recordType "0") and every other value
                // send item "1".
                if ("2".equals(recordType))//流量
                {
                    // Data sessions send item "2"; every other recordType, including the call type
                    // "0", sends item "1".
                    intent.putExtra("item", "2");
                }
                else if ("1".equals(recordType))
                {
                    intent.putExtra("item", "1");
                }else {
                    intent.putExtra("item", "1");
                }

                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("comInfo", comInfo);
                intent.putExtras(bundle2);
                startActivity(intent);
                // This page finishes after starting the problem page, so pressing back there does
                // not return here.
                finish();
            }

        }else if ("2".equals(flag))
        {

        }
    }

    /**
     * 跳转到位置
     */

    public void openLocation() {
        // As in openProblemReport, only a null comInfo stops the method, because "".equals on a
        // bean is false.
        if (null == comInfo || "".equals(comInfo))
        {
            return;
        }
        else
        {
            // Only a null longitude or latitude produces the toast. A "0.0" longitude, which the
            // text view shows as 无, still opens the map.
            if (comInfo.getLongitude() != null && comInfo.getLatitude() != null)
            {
                Intent intent = new Intent(DetailedInfoCallActivity.this, MapActivity.class);
                // The map page receives logoItem "0" and the record under the key "info", not
                // "comInfo".
                intent.putExtra("logoItem", "0");
                Bundle bundle3 = new Bundle();
                bundle3.putSerializable("info", comInfo);
                intent.putExtras(bundle3);

                startActivity(intent);
            }
            else
            {
                // Short toast telling the user that this call has no location, and the page stays
                // open.
                Toast.makeText(DetailedInfoCallActivity.this, "当前的通话信息没有地理位置。", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reports resume to the push library, paired with the onPause call below.
        JPushInterface.onResume(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports pause to the push library, matching the onResume call.
        JPushInterface.onPause(getApplicationContext());
    }
    /**
     * 根据手机分辨率从dp转成px
     *
     * @param context
     * @param dp
     * @return
     */
    public static int dip2px(Context context, float dp) {
        // Multiplies by the screen density and adds 0.5 before truncating, which rounds positive
        // results half up; for example, 16 dp at density 2.75 gives 44.5, truncated to 44 px.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 根据手机分辨率从px转成dp
     *
     * @param context
     * @param px
     * @return
     */
    public static int px2dip(Context context, float px) {
        // The inverse of dip2px with the same half-up rounding; for example, 100 px at density 3
        // gives 33.83, truncated to 33 dp.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }
    /**
     * 将毫秒级时间戳转为年月日时分秒的格式（例如：yyyy-MM-dd HH:mm:ss）
     * @param timestamp 毫秒级时间戳
     * @return 字符串
     */
    public String formatTimestamp(String timestamp){
        // A new formatter is built on each call and uses the device's default time zone, so the
        // same timestamp can show different clock times on different devices.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Long.valueOf throws NumberFormatException for text that is not an integer, such as a
        // decimal or a blank with spaces; for example, "0" formats as 1970-01-01 00:00:00 in UTC.
        long millis = Long.valueOf(timestamp);
        return formatter.format(new Date(millis));
    }
    /**
     * 将流量总量转换成TB、GB、MB或KB（例如：2.75 GB）
     * @param kbCount 流量总量，单位KB
     * @return 字符串
     */
    public String formatTraffic(double kbCount){
        // The thresholds are strict, so exactly 1024 KB stays "1024.00 KB" and only larger values
        // move to the next unit. String.format uses the default locale, so the decimal separator
        // can differ by device.
        if(kbCount > 1024.0 * 1024 * 1024){
            kbCount = kbCount / (1024.0 * 1024 * 1024);
            return String.format("%.2f", kbCount) + " TB";
        }
        if(kbCount > 1024.0 * 1024){
            kbCount = kbCount / (1024.0 * 1024);
            return String.format("%.2f", kbCount) + " GB";
        }else if(kbCount > 1024.0){
            kbCount = kbCount / 1024.0;
            return String.format("%.2f", kbCount) + " MB";
        }
        return String.format("%.2f", kbCount) + " KB";
    }

    /**
     * 将流量速率转换成TB/s、GB/s、MB/s或KB/s（例如：6.75 MB/s）
     * @param kbRate 速率，单位KB/s
     * @return 字符串
     */
    public String formatRate(double kbRate){
        // Same steps as formatTraffic, with "/s" added to the unit; for example, 6912 KB/s becomes
        // 6.75 MB/s and exactly 1024 KB/s stays "1024.00 KB/s".
        if(kbRate > 1024.0 * 1024 * 1024){
            kbRate = kbRate / (1024.0 * 1024 * 1024);
            return String.format("%.2f", kbRate) + " TB/s";
        }
        if(kbRate > 1024.0 * 1024){
            kbRate = kbRate / (1024.0 * 1024);
            return String.format("%.2f", kbRate) + " GB/s";
        }else if(kbRate > 1024.0){
            kbRate = kbRate / 1024.0;
            return String.format("%.2f", kbRate) + " MB/s";
        }
        return String.format("%.2f", kbRate) + " KB/s";
    }
}
