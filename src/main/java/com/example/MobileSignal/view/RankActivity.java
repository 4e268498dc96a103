/*
 * Shows the user's online hours and report counts as pairs of bar charts over the last seven days,
 * five weeks or six months, and requests the user's server ranking each time the screen resumes. A
 * radio group posts message codes to a main-thread Handler, which starts one of three AsyncTasks.
 * Each task sums values from ComplaintDao on a background thread into its own period's label and
 * value lists. On the UI thread it then rebuilds that period's two chart containers and hides the
 * other periods' containers. Query keys come from the date helpers at the bottom, which take epoch
 * milliseconds as a decimal string or long. The ranking request wraps the stored phone in a
 * one-item list and posts it through RequestHelper with a RankTopCallback built on this activity.
 */
package com.example.MobileSignal.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.example.MobileSignal.bean.RankListBean;
import com.example.MobileSignal.biz.JsonHelper;
import com.example.MobileSignal.biz.RequestHelper;
import com.example.MobileSignal.chartBar.BarChartView;
import com.example.MobileSignal.chartBar.WhiteBarChartView;
import com.example.MobileSignal.database.ComplaintDao;
import com.example.MobileSignal.fujian.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class RankActivity extends Activity implements android.view.View.OnClickListener, RadioGroup.OnCheckedChangeListener{
	/**
	 * Created in onCreate before init runs, because init calls loadData and the day task queries
	 * this object.
	 */
	ComplaintDao statsHelper;
	/**
	 * The private "config" preferences; requestRanking reads the "phone" key from here.
	 */
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	LinearLayout linear_layout;
	Button mCloseBtn;
	RadioGroup rg_main;
	RadioButton radio_ri;
	RadioButton radio_zhou;
	RadioButton radio_yue;

	TextView tv_online_time;                             	//在线时长总时长
	TextView tv_online_current_time;				//在线时长当前时间
	TextView tv_online_title_today_rank;			//在线时长今日排名标题
	TextView tv_online_data_today_rank;				//在线时长今日排名数据
	TextView tv_online_title_cumulative_time;		//在线时长累计时长标题
	TextView tv_online_data_cumulative_time;		//在线时长累计时长数据
	Button btn_online_today_rank;					//在线时长今日排名按钮
	Button btn_online_cumulative_time;				//在线时长累计时长按钮
	RelativeLayout ll_online_bar;						//日 在线时长图
	RelativeLayout ll_online_bar_zhou;						//周 在线时长图
	RelativeLayout ll_online_bar_yue;						//月 在线时长图

	TextView tv_complaints_number;					//上报总数
	TextView tv_complaints_current_time;			//上报数当前时间
	TextView tv_complaints_title_today_rank;		//上报数今日排名标题
	TextView tv_complaints_data_today_rank;			//上报数今日排名数据
	TextView tv_complaints_title_number;			//上报数连续上报数标题
	TextView tv_complaints_date_number;				//上报数连续上报数数据
	Button btn_complaints_today_rank;				//上报数今日排名按钮
	Button btn_complaints_number;					//上报数连续上报数按钮
	RelativeLayout ll_complaints_bar;					//日 上报数图
	RelativeLayout ll_complaints_bar_zhou;					//周 上报数图
	RelativeLayout ll_complaints_bar_yue;					//月 上报数图
	
	/**
	 * Axis end labels shared by all three periods: the max views show the rounded largest value of
	 * the period on screen, and every task sets the min views to "0".
	 */
	TextView tv_com_max;
	TextView tv_com_min;
	TextView tv_online_max;
	TextView tv_online_min;

	/**
	 * Day view data, seven entries each once LoadDataTask has filled them, oldest day first;
	 * chartValues holds hours and chartComValues holds report counts.
	 */
	List<String> bottomLabels = new ArrayList<String>();
	List<Double> chartValues = new ArrayList<Double>();
	List<Double> chartComValues = new ArrayList<Double>();
	/**
	 * Week view data, five entries each, with the current week last.
	 */
	List<String> bottomLabels_zhou = new ArrayList<String>();
	List<Double> chartValues_zhou = new ArrayList<Double>();
	List<Double> chartComValues_zhou = new ArrayList<Double>();
	/**
	 * Month view data, six entries each, with the current month last; each period has its own
	 * lists, so the three tasks never clear each other's data.
	 */
	List<String> bottomLabels_yue = new ArrayList<String>();
	List<Double> chartValues_yue = new ArrayList<Double>();
	List<Double> chartComValues_yue = new ArrayList<Double>();
	/**
	 * Message codes map to views: 0 is day, 1 is week, 2 is month, 3 the server ranking.
	 */
	Handler handler = new Handler(){
		// The Handler is built during field initialisation, so it is bound to the thread that
		// creates the activity, the main thread, and every case below runs there.
		@Override
		public void handleMessage(android.os.Message msg) {
			switch(msg.what){
			case 0:
				loadData();
				break;
			case 1:
				loadData_zhou();
				break;
			case 2:
				loadData_yue();
				break;
			case 3:
				// A new RankHandler is built for every code-3 message and receives the message
				// unchanged.
				new RankHandler(RankActivity.this).handleMessage(msg);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rank_main);
		preferences=getSharedPreferences("config", Activity.MODE_PRIVATE);
		editor = preferences.edit();
		statsHelper = new ComplaintDao(this); 
		// init binds views through findViewById, so it must follow setContentView.
		init();
	}
	/**
	 * Binds every view, wires the listeners and starts the day charts; it must run after
	 * setContentView and after statsHelper exists.
	 */
	public void init(){
		mCloseBtn = (Button) findViewById(R.id.back_button);
		// The back button and the linear_btn layout share the same close behaviour.
		mCloseBtn.setOnClickListener(new Close());
		linear_layout = (LinearLayout) findViewById(R.id.linear_btn);
		linear_layout.setOnClickListener(new Close());
		rg_main = (RadioGroup) findViewById(R.id.rg_main);
		// The day button is checked before the listener is attached, so this first selection posts
		// no message; the loadData call at the end draws the day charts instead.
		rg_main.check(R.id.rb_ri);
		rg_main.setOnCheckedChangeListener(this);
		radio_ri = (RadioButton) findViewById(R.id.rb_ri);
		radio_zhou = (RadioButton) findViewById(R.id.rb_zhou);
		radio_yue = (RadioButton) findViewById(R.id.rb_yue);
		// The button is already checked at this point, so this call changes nothing and fires no
		// onCheckedChanged.
		radio_ri.setChecked(true);
		/***************在线时长**********************/
		tv_online_time = (TextView) findViewById(R.id.tv_online_time);
		tv_online_current_time = (TextView) findViewById(R.id.tv_online_current_time);
		tv_online_title_today_rank = (TextView) findViewById(R.id.tv_online_title_today_rank);
		tv_online_data_today_rank = (TextView) findViewById(R.id.tv_online_data_today_rank);
		tv_online_title_cumulative_time = (TextView) findViewById(R.id.tv_online_title_cumulative_time);
		tv_online_data_cumulative_time = (TextView) findViewById(R.id.tv_online_data_cumulative_time);
		btn_online_today_rank = (Button) findViewById(R.id.btn_online_today_rank);
		btn_online_cumulative_time = (Button) findViewById(R.id.btn_online_cumulative_time);
		btn_online_today_rank.setOnClickListener(this);
		btn_online_cumulative_time.setOnClickListener(this);
		ll_online_bar = (RelativeLayout) findViewById(R.id.ll_online_bar);
		ll_online_bar_zhou = (RelativeLayout) findViewById(R.id.ll_online_bar_zhou);
		ll_online_bar_yue = (RelativeLayout) findViewById(R.id.ll_online_bar_yue);
		/***************上报数**********************/
		tv_complaints_number = (TextView) findViewById(R.id.tv_complaints_number);
		tv_complaints_current_time = (TextView) findViewById(R.id.tv_complaints_current_time);
		tv_complaints_title_today_rank = (TextView) findViewById(R.id.tv_complaints_title_today_rank);
		tv_complaints_data_today_rank = (TextView) findViewById(R.id.tv_complaints_data_today_rank);
		tv_complaints_title_number = (TextView) findViewById(R.id.tv_complaints_title_number);
		tv_complaints_date_number = (TextView) findViewById(R.id.tv_complaints_date_number);
		btn_complaints_today_rank = (Button) findViewById(R.id.btn_complaints_today_rank);
		btn_complaints_number = (Button) findViewById(R.id.btn_complaints_number);
		btn_complaints_today_rank.setOnClickListener(this);
		btn_complaints_number.setOnClickListener(this);
		ll_complaints_bar = (RelativeLayout) findViewById(R.id.ll_complaints_bar);
		ll_complaints_bar_zhou = (RelativeLayout) findViewById(R.id.ll_complaints_bar_zhou);
		ll_complaints_bar_yue = (RelativeLayout) findViewById(R.id.ll_complaints_bar_yue);
		tv_online_max = (TextView) findViewById(R.id.tv_online_max);
		tv_online_min = (TextView) findViewById(R.id.tv_online_min);
		tv_com_max = (TextView) findViewById(R.id.tv_com_max);
		tv_com_min = (TextView) findViewById(R.id.tv_com_min);
		// The day view is loaded directly because the initial check above triggered no listener.
		loadData();
	}
	/***************************日周月数据的获得********************************/
	public void loadData(){
		// A new task instance is made on every call, because an AsyncTask can be executed only
		// once.
		new LoadDataTask().execute();
	}
	public void loadData_zhou(){
		new LoadDataTask_zhou().execute();
	}
	public void loadData_yue(){
		new LoadDataTask_yue().execute();
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		try{
			if(checkedId == R.id.rb_ri){
				System.out.println("=checkedId====rb_ri=");
				handler.sendEmptyMessage(0);
			}else if(checkedId == R.id.rb_zhou){
				System.out.println("=checkedId====rb_zhou=");
				handler.sendEmptyMessage(1);
			}else if(checkedId == R.id.rb_yue){
				System.out.println("=checkedId====rb_yue=");
				handler.sendEmptyMessage(2);
			}
		}catch (Exception e) {
		}
	}
	/***************************日周月***********************/
	//加载数据,日
	class LoadDataTask extends AsyncTask<String, String, String>{
		/**
		 * Runs off the UI thread and fills the three day lists. It always returns null, so
		 * onPostExecute reads the fields instead of a result.
		 */
		@Override 
		protected String doInBackground(String... arg0) { 
			bottomLabels.clear();
			chartValues.clear();
			long now = System.currentTimeMillis();
		 	// i runs from 1 to 7, so the offset 7-i goes from 6 down to 0 days and the list ends
		 	// with today; 86400000 is one day in milliseconds, and each key is the yyyyMMdd text
		 	// of that instant in the default time zone.
		 	for(int i=1;i<=7;i++){
		 		bottomLabels.add(formatDay(String.valueOf(now -  86400000*(7-i))));
		 		// The summed run time is divided by 3.6E06, the number of milliseconds in an hour;
		 		// for example 5,400,000 gives 1.5.
		 		chartValues.add(statsHelper.sumRunTimeFloatByRi(formatDay(String.valueOf(now -  86400000*(7-i)))).floatValue() / 3.6E06 );
		 	}
		 	// The counts loop rebuilds this list from the same seven day keys in the same order,
		 	// so each bar lines up with its run-time bar.
		 	chartComValues.clear();
		 	for(int j=1;j<=7;j++){
		 		chartComValues.add(Double.valueOf(statsHelper.sumComplainNumByRi(formatDay(String.valueOf(now -  86400000*(7-j))))));
		 	}
			return null; 
		} 
		@Override 
		protected void onPostExecute(String result) { 
			// The old charts are removed first, so a repeat selection does not stack a new pair on
			// top of the previous one.
			ll_online_bar.removeAllViews();
			ll_complaints_bar.removeAllViews();
			tv_online_min.setText("0");
			tv_com_min.setText("0");
			// Each chart gets the bar count, the list's largest value, 0 and the period label.
			// Both views are added full-size to the same RelativeLayout with no placement rules,
			// so they are drawn one over the other.
			BarChartView bottomtemp = new BarChartView(RankActivity.this, 7, Collections.max(chartValues),0, "日");
			RelativeLayout.LayoutParams  xParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
			WhiteBarChartView onlineBarChart = new WhiteBarChartView(RankActivity.this, 7, Collections.max(chartValues),0, "日");
			RelativeLayout.LayoutParams  xParams2=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
			//将分页数据加入布局中
			ll_online_bar.addView(bottomtemp, xParams);
			ll_online_bar.addView(onlineBarChart, xParams2);
			// Only the day containers are shown. The week and month containers are hidden, so
			// switching periods swaps which layouts are visible.
			ll_online_bar.setVisibility(View.VISIBLE);
			ll_online_bar_zhou.setVisibility(View.GONE);
			ll_online_bar_yue.setVisibility(View.GONE);
			
			DecimalFormat fnum = new DecimalFormat("0");
			double maxTime = Collections.max(chartValues);
			// Adding 0.5 before formatting with the "0" pattern, which rounds half-even, pushes
			// most values up: 2.3 becomes 2.8 and shows 3, while 2.0 becomes 2.5 and shows 2.
			tv_online_max.setText(fnum.format(maxTime+0.5));

			BarChartView billsBarChart = new BarChartView(RankActivity.this, 7, Collections.max(chartComValues),0, "日");
			RelativeLayout.LayoutParams  xParams1=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
			WhiteBarChartView complaintsBarChart = new WhiteBarChartView(RankActivity.this, 7, Collections.max(chartComValues),0, "日");
			RelativeLayout.LayoutParams  xParams3=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
			//将分页数据加入布局中
			ll_complaints_bar.addView(billsBarChart, xParams1);
			ll_complaints_bar.addView(complaintsBarChart, xParams3);
			ll_complaints_bar.setVisibility(View.VISIBLE);
			ll_complaints_bar_zhou.setVisibility(View.GONE);
			ll_complaints_bar_yue.setVisibility(View.GONE);
			double maxCom = Collections.max(chartComValues);
			tv_com_max.setText(fnum.format(maxCom + 0.5));
			// Data is passed in after the views are in the layout. BarChartView instances get
			// labels and values and then refresh; WhiteBarChartView instances get only the labels
			// and reinitialize.
			if(bottomtemp!=null){
				bottomtemp.setDates(bottomLabels);
				bottomtemp.setInputValues(chartValues);
				bottomtemp.refresh();
			}
			if(onlineBarChart!=null){
				onlineBarChart.setCategories(bottomLabels);
				onlineBarChart.reinitialize();
			}
			if(billsBarChart!=null){
				billsBarChart.setDates(bottomLabels);
				billsBarChart.setInputValues(chartComValues);
				billsBarChart.refresh();
			}
			if(complaintsBarChart!=null){
				complaintsBarChart.setCategories(bottomLabels);
				complaintsBarChart.reinitialize();
			}
		 } 
	 } 
	
	/*************************周***************************************************/
	//加载数据,周
	class LoadDataTask_zhou extends AsyncTask<String, String, String>{
		@Override 
		protected String doInBackground(String... arg0) { 
			bottomLabels_zhou.clear();
			chartValues_zhou.clear();
			long now = System.currentTimeMillis();
			String year2 = formatYear(String.valueOf(now));
			int zhou2 = getWeekOfYear(now);
		 	// The i==5 branch reads now directly and uses the fixed label 本周 instead of a
		 	// month-and-week label.
		 	for(int i=1;i<=5;i++){
		 		int zhou = 0;
				String year = "";
		 		if(i==5){
		 			year = formatYear(String.valueOf(now));
		 			zhou = getWeekOfYear(now);
		 			bottomLabels_zhou.add("本周");
		 		}else{
		 			// The long literal keeps the week offset arithmetic in long.
		 			zhou = getWeekOfYear(now-604800000L*((5-i)));
		 			year = formatYear(String.valueOf(now-604800000L*((5-i))));
		 			String month = formatMonth(String.valueOf(now-604800000L*((5-i))));
		 			int weekOfMonth = getWeekOfMonth(now-604800000L*((5-i)));
		 			System.out.println("=zhouzhouzhouzhou==mon==:"+month);
		 			System.out.println("=zhouzhouzhouzhou==wee==:"+weekOfMonth);
		 			// Past weeks are labelled with the two-digit month and the default calendar's
		 			// week of month, for example "03月第2周" for an instant in the second week of
		 			// March.
		 			bottomLabels_zhou.add(month +"月"+"第"+weekOfMonth+"周");
		 		}
		 		System.out.println("=zhouzhouzhouzhou==zhou==:"+zhou);
		 		System.out.println("=zhouzhouzhouzhou==zhouYY==:"+year);
		 		// The query key is the four-digit year followed by the unpadded Monday-based week
		 		// number: week 7 gives the year text followed by "7", and week 12 gives the year
		 		// text followed by "12".
		 		chartValues_zhou.add(statsHelper.sumRunTimeByWeek((year) +zhou).floatValue()/3.6E06);
		 	}
		 	chartComValues_zhou.clear();
		 	for(int j=1;j<=5;j++){
		 		int zhou = 0;
				String year = "";
		 		// Recomputes the same five year-and-week keys as the loop above, so the counts
		 		// line up with the run-time bars.
		 		if(j==5){
		 			zhou = getWeekOfYear(now);
		 			year = formatYear(String.valueOf(now));
		 		}else{
		 			zhou = getWeekOfYear(now-604800000L*((5-j)));
		 			year = formatYear(String.valueOf(now-604800000L*((5-j))));
		 			String month = formatMonth(String.valueOf(now-604800000L*(5-j)));
		 			int weekOfMonth = getWeekOfMonth(now-604800000L*((5-j)));
		 		}
		 		// The count comes back through floatValue and is boxed as a Double to share the
		 		// chart's list type.
		 		chartComValues_zhou.add(Double.valueOf(statsHelper.sumComplainNumByWeek(year + zhou).floatValue()));
		 	}
			return null; 
		} 
		@Override 
		protected void onPostExecute(String result) { 
			ll_online_bar_zhou.removeAllViews();
			ll_complaints_bar_zhou.removeAllViews();
			tv_online_min.setText("0");
			tv_com_min.setText("0");
			BarChartView bottomtemp_zhou = new BarChartView(RankActivity.this, 5, Collections.max(chartValues_zhou),0, "周");
			RelativeLayout.LayoutParams  xParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
			WhiteBarChartView onlineBarChart_zhou = new WhiteBarChartView(RankActivity.this, 5,Collections.max(chartValues_zhou), 0, "周");
			RelativeLayout.LayoutParams  xParams2=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
			//将分页数据加入布局中
			ll_online_bar_zhou.addView(bottomtemp_zhou, xParams);
			ll_online_bar_zhou.addView(onlineBarChart_zhou, xParams2);
			ll_online_bar.setVisibility(View.GONE);
			ll_online_bar_zhou.setVisibility(View.VISIBLE);
			ll_online_bar_yue.setVisibility(View.GONE);
			
			DecimalFormat fnum = new DecimalFormat("0");
			double maxTime = Collections.max(chartValues_zhou);
			// Same half-even rounding after adding 0.5 as in the day view.
			tv_online_max.setText(fnum.format(maxTime+0.5));

			BarChartView billsBarChart_zhou = new BarChartView(RankActivity.this, 5, Collections.max(chartComValues_zhou),0, "周");
			RelativeLayout.LayoutParams  xParams1=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
			WhiteBarChartView complaintsBarChart_zhou = new WhiteBarChartView(RankActivity.this, 5, Collections.max(chartComValues_zhou),0, "周");
			RelativeLayout.LayoutParams  xParams3=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
			//将分页数据加入布局中
			ll_complaints_bar_zhou.addView(billsBarChart_zhou, xParams1);
			ll_complaints_bar_zhou.addView(complaintsBarChart_zhou, xParams3);
			ll_complaints_bar.setVisibility(View.GONE);
			ll_complaints_bar_zhou.setVisibility(View.VISIBLE);
			ll_complaints_bar_yue.setVisibility(View.GONE);
			double maxCom = Collections.max(chartComValues_zhou);
			tv_com_max.setText(fnum.format(maxCom + 0.5));
			
			if(bottomtemp_zhou!=null){
				bottomtemp_zhou.setDates(bottomLabels_zhou);
				bottomtemp_zhou.setInputValues(chartValues_zhou);
				bottomtemp_zhou.refresh();
			}
			if(onlineBarChart_zhou!=null){
				onlineBarChart_zhou.setCategories(bottomLabels_zhou);
				onlineBarChart_zhou.reinitialize();
			}
			if(billsBarChart_zhou!=null){
				billsBarChart_zhou.setDates(bottomLabels_zhou);
				billsBarChart_zhou.setInputValues(chartComValues_zhou);
				billsBarChart_zhou.refresh();
			}
			if(complaintsBarChart_zhou!=null){
				complaintsBarChart_zhou.setCategories(bottomLabels_zhou);
				complaintsBarChart_zhou.reinitialize();
			}
			
		 } 
	 } 
	/************************************月*************************************/
	//加载数据,月
	class LoadDataTask_yue extends AsyncTask<String, String, String>{
		@Override 
		protected String doInBackground(String... arg0) { 
			bottomLabels_yue.clear();
			chartValues_yue.clear();
			long now = System.currentTimeMillis();
			String currentTime = formatYearMonth(now+"");
			String year = currentTime.substring(0, 4);
			// Characters 4 and 5 of the yyyyMM text give the two-digit month, for example "03".
			String month = currentTime.substring(4, 6);
		 	for(int i=1;i<=6;i++){
		 		String monthData="";
		 		String yearData="";
		 		// When stepping back reaches zero or below, the month wraps into the previous
		 		// year: with month "03", i=1 gives 3-5=-2, so monthData becomes 3+12-5=10 and the
		 		// year is one less.
		 		if(Integer.valueOf(month) - (6-i)<=0){
		 			monthData =Integer.valueOf(month) + 12 - (6-i) +"";
		 			yearData = (Integer.valueOf(year)-1)+"";
		 			bottomLabels_yue.add(String.valueOf(yearData)+"年"+String.valueOf(monthData)+"月");
		 			// Months below 10 get a leading zero so the query key is always yyyyMM. The
		 			// label keeps the unpadded month number.
		 			if(Integer.valueOf(monthData)<10){
		 				chartValues_yue.add(statsHelper.sumRunTimeByMonth((String.valueOf(yearData)+"0"+String.valueOf(monthData))).floatValue()/3.6E06);
		 			}else{
		 				chartValues_yue.add(statsHelper.sumRunTimeByMonth((String.valueOf(yearData)+String.valueOf(monthData))).floatValue()/3.6E06);
		 			}
		 		}else{
		 			monthData = Integer.valueOf(month)-(6-i) +"";
		 			bottomLabels_yue.add(String.valueOf(year)+"年"+String.valueOf(monthData)+"月");
		 			if(Integer.valueOf(monthData)<10){
		 				chartValues_yue.add(statsHelper.sumRunTimeByMonth((String.valueOf(year)+"0"+String.valueOf(monthData))).floatValue()/3.6E06);
		 			}else{
		 				chartValues_yue.add(statsHelper.sumRunTimeByMonth((String.valueOf(year)+String.valueOf(monthData))).floatValue()/3.6E06);
		 			}
		 		}
		 	}
		 	chartComValues_yue.clear();
		 	// Repeats the same six year-month keys for the report counts, without adding labels.
		 	for(int j=1;j<=6;j++){
		 		String monthData="";
		 		String yearData="";
		 		if(Integer.valueOf(month) - (6-j)<=0){
		 			monthData =Integer.valueOf(month) + 12 - (6-j) +"";
		 			yearData = (Integer.valueOf(year)-1)+"";
		 			if(Integer.valueOf(monthData)<10){
		 				chartComValues_yue.add(Double.valueOf(statsHelper.sumComplainNumByMonthFloat((String.valueOf(yearData)+"0"+String.valueOf(monthData))).floatValue()));
		 			}else{
		 				chartComValues_yue.add(Double.valueOf(statsHelper.sumComplainNumByMonthFloat((String.valueOf(yearData)+String.valueOf(monthData))).floatValue()));
		 				
		 			}
		 		}else{
		 			monthData = Integer.valueOf(month)-(6-j) +"";
		 			if(Integer.valueOf(monthData)<10){
		 				chartComValues_yue.add(Double.valueOf(statsHelper.sumComplainNumByMonthFloat((String.valueOf(year)+"0"+String.valueOf(monthData))).floatValue()));
		 			}else{
		 				chartComValues_yue.add(Double.valueOf(statsHelper.sumComplainNumByMonthFloat((String.valueOf(year)+String.valueOf(monthData))).floatValue()));
		 			}
		 		}
		 	}
			return null; 
		} 
		@Override 
		protected void onPostExecute(String result) { 
			ll_online_bar_yue.removeAllViews();
			ll_complaints_bar_yue.removeAllViews();
			tv_online_min.setText("0");
			tv_com_min.setText("0");
			BarChartView bottomtemp_yue = new BarChartView(RankActivity.this, 6, Collections.max(chartValues_yue),0, "月");
			RelativeLayout.LayoutParams  xParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
			WhiteBarChartView onlineBarChart_yue = new WhiteBarChartView(RankActivity.this, 6,Collections.max(chartValues_yue),0, "月");
			RelativeLayout.LayoutParams  xParams2=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
			//将分页数据加入布局中
			ll_online_bar_yue.addView(bottomtemp_yue, xParams);
			ll_online_bar_yue.addView(onlineBarChart_yue, xParams2);
			ll_online_bar.setVisibility(View.GONE);
			ll_online_bar_zhou.setVisibility(View.GONE);
			ll_online_bar_yue.setVisibility(View.VISIBLE);
			
			DecimalFormat fnum = new DecimalFormat("0");
			double maxTime = Collections.max(chartValues_yue);
			tv_online_max.setText(fnum.format(maxTime+0.5));

			BarChartView billsBarChart_yue = new BarChartView(RankActivity.this, 6, Collections.max(chartComValues_yue),0, "月");
			RelativeLayout.LayoutParams  xParams1=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
			WhiteBarChartView complaintsBarChart_yue = new WhiteBarChartView(RankActivity.this, 6, Collections.max(chartComValues_yue),0, "月");
			RelativeLayout.LayoutParams  xParams3=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
			//将分页数据加入布局中
			ll_complaints_bar_yue.addView(billsBarChart_yue, xParams1);
			ll_complaints_bar_yue.addView(complaintsBarChart_yue, xParams3);
			ll_complaints_bar.setVisibility(View.GONE);
			ll_complaints_bar_zhou.setVisibility(View.GONE);
			ll_complaints_bar_yue.setVisibility(View.VISIBLE);
			double maxCom = Collections.max(chartComValues_yue);
			tv_com_max.setText(fnum.format(maxCom + 0.5));
			
			if(bottomtemp_yue!=null){
				bottomtemp_yue.setDates(bottomLabels_yue);
				bottomtemp_yue.setInputValues(chartValues_yue);
				bottomtemp_yue.refresh();
			}
			if(onlineBarChart_yue!=null){
				onlineBarChart_yue.setCategories(bottomLabels_yue);
				onlineBarChart_yue.reinitialize();
			}
			if(billsBarChart_yue!=null){
				billsBarChart_yue.setDates(bottomLabels_yue);
				billsBarChart_yue.setInputValues(chartComValues_yue);
				billsBarChart_yue.refresh();
			}
			if(complaintsBarChart_yue!=null){
				complaintsBarChart_yue.setCategories(bottomLabels_yue);
				complaintsBarChart_yue.reinitialize();
			}
			
		 } 
	}
	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {              
		case R.id.btn_complaints_today_rank:{
			intent = new Intent(RankActivity.this,RankListActivity.class);
			intent.putExtra("onlineType", "2");
			startActivity(intent);
			break;
		}
		case R.id.btn_complaints_number:
			intent = new Intent(RankActivity.this,RankContinuousActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_online_today_rank:{
			intent = new Intent(RankActivity.this,RankListActivity.class);
			intent.putExtra("onlineType", "1");
			startActivity(intent);
			break;
		}
		case R.id.btn_online_cumulative_time:
			intent = new Intent(RankActivity.this,RankContinuousActivity.class);
			startActivity(intent);
			break;
		}
	}
	@Override
	protected void onResume() {
		// This also runs right after onCreate, so the ranking is requested on first display and
		// again every time the screen comes back to the foreground.
		super.onResume();
		// JPush is notified here and in onPause to follow the activity lifecycle.
		JPushInterface.onResume(getApplicationContext());
		requestRanking();
	}
	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(getApplicationContext());
	}

	/**
	 * Shared by the back button and the linear_btn layout; a tap on either finishes the activity.
	 */
	class Close implements View.OnClickListener{

		@Override
		public void onClick(View arg0) {
			RankActivity.this.finish();
		}

	}

	/**
	 * Builds a one-item list holding only the stored phone, or an empty string if none is stored,
	 * and serialises it with JsonHelper. It then renames the key text, swaps quote characters and
	 * adds a prefix before posting the result as the "json" form field.
	 */
	public void requestRanking(){
		RankListBean rankListBean = new RankListBean();
		List<RankListBean> rankTopsData = new ArrayList<RankListBean>();
		rankListBean.setPhone(preferences.getString("phone", ""));
		rankTopsData.add(rankListBean);
		JsonHelper jsonHelper = new JsonHelper();
		// This replace works on the whole JSON text, not only on key names.
		String jsonRankTops = jsonHelper.toJson2(rankTopsData).replace("phone", "m2");
		System.out.println("==jsonjsonjsonjson====:"+jsonRankTops);
		String jsonTops = jsonRankTops.replace("", "");
		// Every double quote becomes a single quote, and "getRanking:" is added in front of the
		// payload.
		final String jsonTops0 = "getRanking:"+jsonTops.replaceAll("\"", "'");
		RequestHelper.getInstance().postForm(this, "json", jsonTops0, new RankTopCallback(this));
	}

	/**
	 * Turns an epoch-millisecond string into yyyyMMdd in the default time zone; Long.valueOf
	 * throws NumberFormatException on non-numeric text.
	 */
	public String formatDay(String date) {
		String retime = "";
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String cdrTime = date;
		long time = Long.valueOf(cdrTime);
		Date dd = new Date(time);
		retime = sdf.format(dd);
		return retime;
	}
	/**
	 * Parses date with the given pattern and returns epoch seconds as a string, or an empty string
	 * if parsing throws.
	 */
	public String parseToSeconds(String date, String format) {
		String retime = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			Date d = sdf.parse(date);
			retime = String.valueOf(d.getTime()/1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retime;
	}
	/**
	 * Same steps as formatDay, but returns only the four-digit year.
	 */
	public String formatYear(String date) {
		String retime = "";
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		String cdrTime = date;
		long time = Long.valueOf(cdrTime);
		Date dd = new Date(time);
		retime = sdf.format(dd);
		return retime;
	}
	
	/**
	 * Returns the six-character yyyyMM text that LoadDataTask_yue splits by position.
	 */
	public String formatYearMonth(String date) {
		String retime = "";
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
		String cdrTime = date;
		long time = Long.valueOf(cdrTime);
		Date dd = new Date(time);
		retime = sdf.format(dd);
		return retime;
	}
	/**
	 * Uses the default Calendar's first day of week and minimal days, unlike getWeekOfYear.
	 */
	private int getWeekOfMonth(long timeinm) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(timeinm));
		return calendar.get(Calendar.WEEK_OF_MONTH);

	}
	/**
	 * Returns the month as two digits, from "01" to "12".
	 */
	private String formatMonth(String date) {
		String retime = "";
		
		SimpleDateFormat sdf = new SimpleDateFormat("MM");
		String cdrTime = date;
		long time = Long.valueOf(cdrTime);
		Date dd = new Date(time);
		retime = sdf.format(dd);
		return retime;
	}
	/**
	 * Weeks start on Monday and need all seven days inside the year, so week 1 is the first full
	 * Monday-to-Sunday week and earlier days count in the previous year's last week. The setTime
	 * call sets the date that is read back.
	 */
	public int getWeekOfYear(long timeinm) {  
        int weekOfYear=0;  
        Calendar calendar = Calendar.getInstance();  
        calendar.setFirstDayOfWeek(Calendar.MONDAY);// 将每周第一天设为星期一，默认是星期天  
        calendar.set(Calendar.DAY_OF_WEEK,Calendar.MONDAY);  
        calendar.setMinimalDaysInFirstWeek(7);  
        calendar.setTime(new Date(timeinm));  
        weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR);  
        System.out.println(weekOfYear);  
        return weekOfYear;  
    }  
	/**
	 * Formats milliseconds as total hours plus minutes and drops seconds. For example, 90,061,000
	 * gives 1 day, 1 hour and 1 minute, so the result is "25h1m". Anything under a minute returns
	 * an empty string, and an exact number of hours has no "m" part.
	 */
	public String formatDuration(long date){
		String returnRuning = "";
		long days = date/(1000*3600*24);
		long hours = date%(1000*3600*24)/(1000*3600);
		long minutes = date%(1000*3600)/(1000*60);
		// Days are folded into hours, so 86,400,000 ms shows as "24h" even though hours is 0.
		if(hours>0){
			returnRuning = days*24+hours+"h";
		}else if(days>0){
			returnRuning = days*24+hours+"h";
		}
		if(minutes>0){
			returnRuning = returnRuning + minutes + "m";
		}
		return returnRuning;
	}
}
