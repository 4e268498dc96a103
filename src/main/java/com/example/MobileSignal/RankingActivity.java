/*
 * Shows a statistics screen of online duration and complaint counts read through a ComplaintDao,
 * as a 40-day daily bar chart, a 3-month monthly chart and a list of recent records. onCreate
 * builds the views, then loadYueChart fills the shared records list (which also backs the list
 * adapter) and riDates, sets today's totals and draws the monthly chart; loadRiChart then reuses
 * those records for the daily chart, so it must run second. Radio selection only posts message
 * code 0 or 1 to the handler, while showLast40Days and showLast3Months swap titles, totals and the
 * monthly layout's visibility. Durations arrive in milliseconds and are shown as hours in charts
 * and as hour/minute text via formatDuration.
 */
package com.example.MobileSignal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.MobileSignal.adapter.RecordAdapter2;
import com.example.MobileSignal.bean.RecordBean;
import com.example.MobileSignal.chartBar.BarChart04View;
import com.example.MobileSignal.chartBar.BarChart04ViewWhite;
import com.example.MobileSignal.chartBar.BarChart04ViewWhiteYUE;
import com.example.MobileSignal.chartBar.BarChart04ViewYUE;
import com.example.MobileSignal.database.ComplaintDao;
import com.example.MobileSignal.fujian.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class RankingActivity extends Activity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

    /**
     * Built with this activity at construction; the radio listener sends it message code 0 for the
     * day option and 1 for the month option instead of switching views itself.
     */
    Handler handler = new RankingHandler(this);

    Button backButton;//返回按钮
    LinearLayout linearBtn;//返回btn

    ListView rankingList;

    RelativeLayout yueBarLayout;
    RelativeLayout riBarLayout;

    TextView chartTitle;
    TextView onlineTimeTitle;
    TextView complainNumTitle;

    RecordAdapter2 adapter;
    List<RecordBean> records;

    TextView onlineTimeText;
    TextView complainNumText;

    HorizontalScrollView scrollView;
    /**
     * Parallel per-day lists: the same index holds one day's label, complaint count and hours, and
     * all three are rebuilt on each loadRiChart.
     */
    List<String> riLabels = new ArrayList<String>();
    List<Double> riComplainCounts = new ArrayList<Double>();
    List<Double> riDurations = new ArrayList<Double>();
    ComplaintDao recordQuery;
    /**
     * Parallel per-month lists ordered oldest month first, rebuilt on each loadYueChart.
     */
    List<String> yueLabels = new ArrayList<String>();
    List<Double> yueComplainCounts = new ArrayList<Double>();
    List<Double> yueDurations = new ArrayList<Double>();
    List<RecordBean> recentRecords;
    /**
     * Comma-joined yyyyMMdd stat days of the loaded records, built in loadYueChart; while it stays
     * null (no records), every day in loadRiChart gets zeros.
     */
    String riDates;
    RadioGroup radioGroup;
    RadioButton radioRi;
    RadioButton radioYue;

    /**
     * Lets onResume post the scroll runnable only once per activity instance.
     */
    boolean firstLoad = true;
    /**
     * Converts dp to pixels by screen density, rounding by adding 0.5 before truncating: at
     * density 2.0, 15dp gives 30.5, so 30 px. Both the input and the result are printed to
     * standard output.
     */
    public int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        System.out.println("(int) (dpValue * scale + 0.5f)-----dpValue-" + dpValue);
        System.out.println("(int) (dpValue * scale + 0.5f)------"
                + (int) (dpValue * scale + 0.5f));

        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ranking_main);
        recordQuery = new ComplaintDao(this);
        firstLoad = true;
        // initViews must run first because it creates records and the adapter; loadYueChart fills
        // records and riDates, which loadRiChart reads, so swapping those two calls would draw the
        // daily chart with all zeros.
        initViews();
        loadYueChart();
        loadRiChart();

        setListeners();

    }

    public void initViews() {
        radioGroup = (RadioGroup) findViewById(R.id.rg_main);
        // The initial selection is made before the listener is attached, so it sends no message to
        // the handler.
        radioGroup.check(R.id.rb_ri);
        radioGroup.setOnCheckedChangeListener(this);
        radioRi = (RadioButton) findViewById(R.id.rb_ri);
        radioYue = (RadioButton) findViewById(R.id.rb_yue);
        radioRi.setChecked(true);
        chartTitle = (TextView) findViewById(R.id.tv_biaoshi);
        onlineTimeTitle = (TextView) findViewById(R.id.tv_online_time_title);
        complainNumTitle = (TextView) findViewById(R.id.tv_complain_num_title);

        yueBarLayout = (RelativeLayout) findViewById(R.id.ll_online_bar_yue);

        backButton = (Button) findViewById(R.id.back_button);
        linearBtn = (LinearLayout) findViewById(R.id.linear_btn);
        backButton.setOnClickListener(this);
        linearBtn.setOnClickListener(this);

        complainNumText = (TextView) findViewById(R.id.tv_complain_num);
        onlineTimeText = (TextView) findViewById(R.id.tv_online_time);

        riBarLayout = (RelativeLayout) findViewById(R.id.ll_online_bar);

        rankingList = (ListView) findViewById(R.id.ranking_listView);

        scrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
        scrollView.setPadding(dpToPx(this, 15), 0, dpToPx(this, 15), 0);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The adapter is given this same list, so the clear and addAll in loadYueChart followed by
        // notifyDataSetChanged update the ListView.
        records = new ArrayList<RecordBean>();
        adapter = new RecordAdapter2(this, records);
        rankingList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (firstLoad) {
            firstLoad = false;
            // post queues the runnable on the view's message queue, so it runs after onResume
            // returns rather than inside it.
            scrollView.post(new RankingScrollRunnable(this));
        }
    }

    public void setListeners() {
        rankingList.setOnItemClickListener(new RankingItemClickListener(this));
    }

    /**
     * Builds the 40-day chart from records and riDates, so loadYueChart must have filled them
     * first.
     */
    public void loadRiChart() {
        riLabels.clear();
        riComplainCounts.clear();
        riDurations.clear();
        // Clearing the lists and removing old views lets this be called again without stacking
        // charts or appending to old data.
        riBarLayout.removeAllViews();

        long currentTime = System.currentTimeMillis();
        // Index 0 is 39 days before now and index 39 is today; the 1000L keeps the millisecond
        // product in long arithmetic.
        for (int i = 0; i <= 39; i++) {
            riLabels.add(formatDay("" + (currentTime - (39 - i) * 24 * 3600 * 1000L)));
            if(riDates != null) {

                // A substring test against riDates picks days with data; records are then scanned
                // for an exact stat-day match.
                if (riDates.contains(formatDay("" + (currentTime - (39 - i) * 24 * 3600 * 1000L)))) {
                    for (int j = 0; j < records.size(); j++) {
                        if (formatDay("" + (currentTime - (39 - i) * 24 * 3600 * 1000L)).equals(records.get(j).getStatRi())) {
                            riComplainCounts.add(Double.valueOf(Integer.parseInt(records.get(j).getComplainNum())));
                            // Milliseconds to hours: 5400000 ms gives 1.5.
                            riDurations.add(Double.valueOf(Long.parseLong(records.get(j).getTimeLength()) / (3600f * 1000)));
                        }
                    }
                } else {
                    // Days without data still get zeros so each label keeps a value at the same
                    // index.
                    riComplainCounts.add(0D);
                    riDurations.add(0D);
                }
            }else{
                riComplainCounts.add(0D);
                riDurations.add(0D);
            }
        }
        double maxComplainCount = Collections.max(riComplainCounts);
        double maxDuration = Collections.max(riDurations);
        // The maxima over the 40 days are passed to both chart constructors.
        BarChart04View riChart = new BarChart04View(this, maxComplainCount, maxDuration);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                dpToPx(this, 1700), RelativeLayout.LayoutParams.MATCH_PARENT);
        riBarLayout.addView(riChart, params);
        riChart.setDates(riLabels);
        riChart.setPrimaryValues(riComplainCounts);
        riChart.setSecondaryValues(riDurations);
        riChart.refresh();

        // Added after the first chart in the same RelativeLayout, so it draws above it; it
        // receives only the labels, not the values.
        BarChart04ViewWhite riWhiteChart = new BarChart04ViewWhite(this,
                maxComplainCount, maxDuration);
        RelativeLayout.LayoutParams whiteParams = new RelativeLayout.LayoutParams(
                dpToPx(this, 1700), RelativeLayout.LayoutParams.MATCH_PARENT);
        riBarLayout.addView(riWhiteChart, whiteParams);
        riWhiteChart.setDates(riLabels);

        riWhiteChart.refresh();


    }

    /**
     * Loads the last 40 days of records, sets today's totals and draws the 3-month chart.
     */
    public void loadYueChart() {
        records.clear();
        // The cutoff is the day 40 days before now as yyyyMMdd, passed to the DAO query.
        recentRecords = recordQuery.queryRecordsAfterRi(formatDayStamp("" + (System.currentTimeMillis()-24*3600*1000L*40)));
        records.addAll(recentRecords);
        adapter.notifyDataSetChanged();
        for(int i = 0; i < records.size(); i++){
            // Appends each record's stat day with a trailing comma for the substring test in
            // loadRiChart.
            riDates += records.get(i).getStatRi() + ",";
        }

        if (records != null && records.size() > 0) {
            // Shows today's totals. With no records, both figures read zero.
            String today = formatDay(System.currentTimeMillis() + "");
            onlineTimeText.setText(formatDuration(recordQuery.sumTimeLengthByRi(today)));
            complainNumText.setText(recordQuery.sumComplainNumByRi(today) + "条");
        } else {
            onlineTimeText.setText("0分钟");
            complainNumText.setText("0条");
        }
        yueLabels.clear();
        yueDurations.clear();
        yueComplainCounts.clear();
        yueBarLayout.removeAllViews();

        List<String> months = getRecentMonths();
        for (int i = 0; i < months.size(); i++) {
            // getRecentMonths returns newest first; reading it backwards puts the oldest month at
            // index 0.
            yueLabels.add(months.get(months.size() - 1 - i));
        }
        for (int i = 0; i < yueLabels.size(); i++) {
            long timeLengthSum = recordQuery.sumTimeLengthByYue(yueLabels.get(i));
            long complainNumSum = recordQuery.sumComplainNumByYue(yueLabels.get(i));
            yueComplainCounts.add(Double.valueOf(complainNumSum));
            // Summed milliseconds become hours, as in the daily chart.
            yueDurations.add(Double.valueOf(timeLengthSum / (3600f * 1000)));

        }
        double maxComplainCount = Collections.max(yueComplainCounts);
        double maxDuration = Collections.max(yueDurations);
        BarChart04ViewYUE yueChart = new BarChart04ViewYUE(this, maxComplainCount,
                maxDuration);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        yueBarLayout.addView(yueChart, params);
        yueChart.setDates(yueLabels);
        yueChart.setValues(yueComplainCounts);
        yueChart.setValues2(yueDurations);
        yueChart.reload();

        BarChart04ViewWhiteYUE yueWhiteChart = new BarChart04ViewWhiteYUE(this,
                maxComplainCount, maxDuration);
        RelativeLayout.LayoutParams whiteParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        yueBarLayout.addView(yueWhiteChart, whiteParams);
        yueWhiteChart.setDates(yueLabels);

        yueWhiteChart.reload();
    }

    /**
     * Returns yyyyMM keys for the current month and the two before it, newest first, moving to the
     * previous year when the month goes below 01.
     */
    public List<String> getRecentMonths() {
        List<String> recent3Months = new ArrayList<String>();
        String thisMonth = formatMonth(System.currentTimeMillis() + "");
        String thisYear = thisMonth.substring(0, 4);
        String month = thisMonth.substring(4, 6);
        recent3Months.add(thisMonth);

        for (int i = 1; i < 3; i++) {
            String newMonth = null;
            // The second test holds only for month 01, so both steps then wrap: 01 yields 12 and
            // 11 of the previous year. For month 02, i=1 gives 01 of the same year and i=2 hits
            // the first test, giving 12 of the previous year.
            if (Integer.parseInt(month) - i == 0
                    || Integer.parseInt(month) - 2 == -1) {
                if (Integer.parseInt(month) - i + 12 > 9) {
                    newMonth = (Integer.parseInt(thisYear) - 1)
                            + ""
                            + (Integer.parseInt(month) - i + 12);
                } else {
                    // Wrapped months 10 to 12 need no zero padding; this branch pads the rest.
                    newMonth = (Integer.parseInt(thisYear) - 1) + "" + 0
                            + (Integer.parseInt(month) - i + 12);
                }
            } else {
                if (Integer.parseInt(month) - i > 9) {
                    newMonth = Integer.parseInt(thisYear) + ""
                            + (Integer.parseInt(month) - i);
                } else {
                    // Pads single-digit months, for example month 05 with i=2 gives 03.
                    newMonth = Integer.parseInt(thisYear) + "" + 0
                            + (Integer.parseInt(month) - i);
                }
            }
            recent3Months.add(newMonth);
        }

        return recent3Months;
    }

    @Override
    public void onClick(View v) {
        // Both the back button and its surrounding layout close the screen.
        switch (v.getId()) {
            case R.id.linear_btn:
                finish();
                break;
            case R.id.back_button:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Gives the same output as formatDay: milliseconds as a decimal string to yyyyMMdd in the
     * default time zone; a non-numeric string throws NumberFormatException from Long.valueOf.
     */
    @SuppressLint("SimpleDateFormat")
    public String formatDayStamp(String stamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyyMMdd");
        Date date = new Date(Long.valueOf(stamp));
        return simpleDateFormat.format(date);
    }

    /**
     * Splits milliseconds into days, hours and minutes but shows days folded into hours and drops
     * seconds: 90061000 ms is 1 day, 1 hour, 1 minute, giving "25小时1分".
     */
    public String formatDuration(long duration){
        long day = duration / (24*3600*1000);
        long hour = (duration % (24*3600*1000) / (3600*1000));
        long minute = (duration % (3600*1000) / (60*1000));
        String result = "";
        if(hour > 0){
            result = (day*24 + hour) + "小时";
        }else if(day > 0){
            result = (day*24 + hour) + "小时";
        }

        // Minutes take the short suffix after an hour part and the full suffix when shown alone.
        if(minute > 0){
            if(result.length() > 0){
                result += minute + "分";
            }else {
                result += minute + "分钟";
            }
        }
        // Anything under one minute, including zero, reads "0分钟".
        if(day==0 && hour == 0 && minute == 0){
            return "0分钟";
        }
        return result;

    }
    public String formatDay(String stamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyyMMdd");
        Date date = new Date(Long.valueOf(stamp));
        return simpleDateFormat.format(date);
    }

    /**
     * yyyyMM month key, used both as chart label and as the DAO's month argument.
     */
    public String formatMonth(String stamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyyMM");
        Date date = new Date(Long.valueOf(stamp));
        return simpleDateFormat.format(date);
    }

    /**
     * Switches titles and totals to today's figures and hides the monthly chart layout; the daily
     * layout is not touched.
     */
    public void showLast40Days() {
        chartTitle.setText("最近40天统计图");
        onlineTimeTitle.setText("今日在线时长");
        complainNumTitle.setText("今日投诉量");

        yueBarLayout.setVisibility(View.GONE);

        long todayTimeLen = recordQuery.sumTimeLengthByRi(formatDay(System
                .currentTimeMillis() + ""));
        long todayComplainNum = recordQuery
                .sumComplainNumByRi(formatDay(System.currentTimeMillis() + ""));

        onlineTimeText.setText(formatDuration(todayTimeLen));
        complainNumText.setText(todayComplainNum + "条");
    }

    /**
     * Switches titles and totals to this month's figures and shows the monthly chart layout again.
     */
    public void showLast3Months() {
        chartTitle.setText("最近3个月统计图");
        onlineTimeTitle.setText("本月在线时长");
        complainNumTitle.setText("本月投诉量");

        yueBarLayout.setVisibility(View.VISIBLE);

        long thisMonthTimeLen = recordQuery.sumTimeLengthByYue(formatMonth(System
                .currentTimeMillis() + ""));
        long thisMonthComplainNum = recordQuery
                .sumComplainNumByYue(formatMonth(System.currentTimeMillis() + ""));

        onlineTimeText.setText(formatDuration(thisMonthTimeLen));
        complainNumText.setText(thisMonthComplainNum + "条");
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Any exception while sending the message is caught and ignored.
        try {
            switch (checkedId) {
                case R.id.rb_ri:
                    handler.sendEmptyMessage(0);
                    break;
                case R.id.rb_yue:
                    handler.sendEmptyMessage(1);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }

    }


}
