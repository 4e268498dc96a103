/*
 * Shows the user's stored complaints from a local database in a pull-to-refresh list, narrowed by
 * six filter choices picked from drop-down popups, and posts complaint data to a server. The
 * filter, paging and sort values are static fields, so every instance in the process shares them
 * and they outlive the activity, and each query reads them at call time. onCreate reads
 * preferences, registers a broadcast receiver, wires the views and then calls refreshData, which
 * loads on the main thread. RefreshTask runs the same three queries on a worker thread and applies
 * the result on the main thread. buildOrderJson and buildComplaintsJson make the request bodies
 * that sendCallIdRequest and submitComplaints post through RequestHelper.
 */
package com.example.MobileSignal;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.example.MobileSignal.adapter.ComplaintListAdapter;
import com.example.MobileSignal.bean.ComplaInfoBean;
import com.example.MobileSignal.bean.OrderBean;
import com.example.MobileSignal.bean.SpecialBean;
import com.example.MobileSignal.biz.JsonHelper;
import com.example.MobileSignal.biz.NetworkUtils;
import com.example.MobileSignal.biz.RefreshListView;
import com.example.MobileSignal.biz.RequestHelper;
import com.example.MobileSignal.database.ComplaintDao;
import com.example.MobileSignal.fujian.R;
import com.example.MobileSignal.view.NEWProblemTypeActivity;

import java.util.ArrayList;
import java.util.List;

public class ComplaintsNewActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * The two values sortOrder can take. sortOrder starts at ORDER_ASC and is handed as-is to
	 * every query in refreshData and in RefreshTask.
	 */
	private static final int ORDER_ASC = 0;

	private static final int ORDER_DESC = 1;

	/**
	 * Filter state. For each filter, 0 is the "all" choice: when a popup opens, a value of 0
	 * highlights its first row. A value outside a popup's range highlights no row.
	 */
	public static int timeFilter = 0;
	public static int problemFilter = 0;
	public static int progressFilter = 0;
	public static long startTime = 0;
	public static String keyword = "";
	/**
	 * Paging state passed to every query. totalCount is not read from the database as a number; it
	 * is the size of the list that queryFilteredComplaints returns. pageSize goes back to 40 in
	 * onDestroy.
	 */
	public static int pageIndex = 0;
	public static int totalCount = 0;
	public static int pageSize = 40;
	/**
	 * Row that applyResult scrolls the list to after a background reload.
	 */
	public static int scrollPosition = 0;
	public static String searchText = "";
	public static int signalFilter = 0;
	public static int trafficFilter = 0;
	public static int dataFilter = 0;
	public static int sortOrder = ORDER_ASC;

	/**
	 * Header controls. Each filter layout opens its own popup through onClick, and the sort icon
	 * pairs next to them are switched at that moment.
	 */
	Button backTopButton;
	TextView totalCountView;
	TextView popAnchor;
	LinearLayout timeLayout;
	LinearLayout problemLayout;
	LinearLayout progressLayout;
	LinearLayout trafficLayout;
	LinearLayout qualityLayout;
	LinearLayout dataLayout;

	/**
	 * The popup fields and their row views are null until the matching init*Popup runs. onClick
	 * always builds the popup before it touches these fields.
	 */
	PopupWindow timePopup;
	View timePopupView;
	TextView timeAll;
	TextView timeOneDay;
	TextView timeThreeDays;
	TextView timeOneWeek;

	PopupWindow problemPopup;
	View problemPopupView;
	TextView problemAll;
	TextView problemOption1;
	TextView problemOption2;
	TextView problemOption3;
	TextView problemOption4;
	TextView problemOption5;
	TextView problemOption6;
	TextView problemOption7;
	TextView problemOption8;

	/**
	 * Supplies the device and subscriber ids that both JSON builders put into their payloads.
	 */
	TelephonyManager telephonyManager;

	TextView signalVeryPoor;
	TextView signalGeneral;
	TextView signalGood;
	TextView signalVeryGood;

	PopupWindow trafficPopup;
	View trafficPopupView;
	TextView trafficAll;
	TextView trafficCall;
	TextView trafficData;
	TextView trafficOther;

	PopupWindow dataPopup;
	View dataPopupView;
	TextView dataStatus;
	TextView dataSuccess;
	TextView dataPending;
	TextView dataFail;

	LinearLayout increaseLayout;
	Button backButton;
	TextView backText;

	TextView timeView;
	TextView problemView;
	TextView stateView;
	TextView qualityView;

	TextView problemOption9;
	TextView problemOption10;

	PopupWindow progressPopup;
	View progressPopupView;
	TextView progressAll;
	TextView progressOption1;
	TextView progressOption2;
	TextView progressOption3;

	/**
	 * Overlay that onClick makes visible whenever any filter popup opens.
	 */
	RelativeLayout canvasLayout;

	ImageView timeSortUp;
	ImageView timeSortDown;
	ImageView problemSortUp;
	ImageView problemSortDown;
	ImageView progressSortUp;
	ImageView progressSortDown;
	ImageView trafficSortUp;
	ImageView trafficSortDown;
	ImageView qualitySortUp;
	ImageView qualitySortDown;
	ImageView dataSortUp;
	ImageView dataSortDown;

	PopupWindow qualityPopup;
	View qualityPopupView;
	TextView signalAll;

	/**
	 * Local complaint store behind all list queries. It must be created before refreshData first
	 * runs.
	 */
	ComplaintDao dataSource;

	TextView dataMobileView;
	TextView dataView;

	/**
	 * The "parameter" preferences give the province prefix for the receiver actions. The "config"
	 * preferences give the phone number sent in both request bodies, or "" if none is stored.
	 */
	SharedPreferences parameterPrefs;
	SharedPreferences.Editor parameterEditor;
	String provinceName;
	SharedPreferences configPrefs;
	SharedPreferences.Editor configEditor;
	/**
	 * Made on the first showResultDialog call and reused after that.
	 */
	Dialog resultDialog;
	/**
	 * submitComplaints sends it message 3 when there is no network.
	 */
	Handler handler = new ComplaintsHandler(this);
	ComplaintListAdapter adapter;
	/**
	 * complaints is the list the adapter was built on, so it is cleared and refilled in place
	 * rather than reassigned. fetchedComplaints and nextComplaints hold raw query results that are
	 * copied into complaints and loadedComplaints. allComplaints decides whether the list or the
	 * empty image is shown.
	 */
	List<ComplaInfoBean> complaints;
	List<ComplaInfoBean> fetchedComplaints;
	List<ComplaInfoBean> allComplaints;
	List<ComplaInfoBean> pageComplaints;
	List<ComplaInfoBean> loadedComplaints;
	List<ComplaInfoBean> nextComplaints;
	RefreshListView listView;
	ImageView emptyView;
	View footerView;
	Button loadMoreButton;
	LinearLayout loadMoreEffect;
	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver refreshReceiver = new ComplaintsRefreshReceiver(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_complaint);
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Preferences must be read before registerRefreshReceiver, because the action names are
		// built from provinceName. The province defaults to "jiangsu" when none is stored.
		configPrefs = getSharedPreferences("config", MODE_PRIVATE);
		configEditor = configPrefs.edit();
		parameterPrefs = getSharedPreferences("parameter", MODE_PRIVATE);
		parameterEditor = parameterPrefs.edit();
		provinceName = parameterPrefs.getString("name", "jiangsu");
		dataSource = new ComplaintDao(this);
		// Order matters here: initListViews creates the lists, adapter and footer views that
		// refreshData uses. Calling refreshData first would dereference null fields.
		registerRefreshReceiver();
		initListViews();
		refreshData();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with JPushInterface.onResume in onResume.
		JPushInterface.onPause(getApplicationContext());
	}

	public void initListViews() {
		timeView = (TextView) findViewById(R.id.tv_c_time);
		problemView = (TextView) findViewById(R.id.tv_c_pro);
		stateView = (TextView) findViewById(R.id.tv_c_state);
		qualityView = (TextView) findViewById(R.id.tv_c_quality);
		dataMobileView = (TextView) findViewById(R.id.tv_c_data_moblie);
		dataView = (TextView) findViewById(R.id.tv_c_data);
		trafficLayout = (LinearLayout) findViewById(R.id.ll_data_traffic_com);
		trafficLayout.setOnClickListener(this);
		qualityLayout = (LinearLayout) findViewById(R.id.ll_quality_com);
		qualityLayout.setOnClickListener(this);
		dataLayout = (LinearLayout) findViewById(R.id.ll_data_com);
		dataLayout.setOnClickListener(this);
		dataSortUp = (ImageView) findViewById(R.id.data_sort_iv_x);
		dataSortDown = (ImageView) findViewById(R.id.data_sort_iv_s);
		trafficSortUp = (ImageView) findViewById(R.id.traffic_sort_iv_x);
		trafficSortDown = (ImageView) findViewById(R.id.traffic_sort_iv_s);
		qualitySortUp = (ImageView) findViewById(R.id.quality_sort_iv_x);
		qualitySortDown = (ImageView) findViewById(R.id.quality_sort_iv_s);
		listView = (RefreshListView) findViewById(R.id.refresh_lv);
		// The lists are created before the adapter, because the adapter keeps the same complaints
		// instance for its whole life.
		allComplaints = new ArrayList<ComplaInfoBean>();
		complaints = new ArrayList<ComplaInfoBean>();
		loadedComplaints = new ArrayList<ComplaInfoBean>();
		adapter = new ComplaintListAdapter(this, complaints);
		listView.setAdapter(adapter);
		emptyView = (ImageView) findViewById(R.id.img_bg_com);
		// The footer holds the load-more button and its loading effect. refreshData, applyResult
		// and LoadMoreListener switch the visibility of both.
		footerView = getLayoutInflater().inflate(R.layout.bottom_button, null);
		loadMoreButton = (Button) footerView
				.findViewById(R.id.img_complain_load_more);
		loadMoreButton.setOnClickListener(new LoadMoreListener());
		loadMoreEffect = (LinearLayout) footerView
				.findViewById(R.id.ll_load_more_effect);
		listView.addFooterView(footerView);
		listView.setBackTopMode(2);
		listView.setOnRefreshListener(new RefreshListener(this));
		initListListeners();
		popAnchor = (TextView) findViewById(R.id.tv_pop);
		totalCountView = (TextView) findViewById(R.id.tv_sum_com);
		canvasLayout = (RelativeLayout) findViewById(R.id.rl_canvers);
		timeSortUp = (ImageView) findViewById(R.id.time_sort_iv_x);
		timeSortDown = (ImageView) findViewById(R.id.time_sort_iv_s);
		problemSortUp = (ImageView) findViewById(R.id.problem_sort_iv_x);
		problemSortDown = (ImageView) findViewById(R.id.problem_sort_iv_s);
		progressSortUp = (ImageView) findViewById(R.id.progress_sort_iv_x);
		progressSortDown = (ImageView) findViewById(R.id.progress_sort_iv_s);
		timeLayout = (LinearLayout) findViewById(R.id.time_linear_com);
		problemLayout = (LinearLayout) findViewById(R.id.problem_linear);
		progressLayout = (LinearLayout) findViewById(R.id.signal_linear);
		timeLayout.setOnClickListener(this);
		problemLayout.setOnClickListener(this);
		progressLayout.setOnClickListener(this);
		increaseLayout = (LinearLayout) findViewById(R.id.com_btn_increase);
		increaseLayout.setOnClickListener(this);
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		backText = (TextView) findViewById(R.id.btn_back_text);
		backText.setOnClickListener(this);
	}

	public void initListListeners() {
		// Item clicks and the back-to-top button are handled by listener objects that get this
		// activity.
		listView.setOnItemClickListener(new ComplaintItemClickListener(this));
		backTopButton = (Button) findViewById(R.id.img_complain_back_top);
		backTopButton.setOnClickListener(new ResetListClickListener(this));
	}

	/**
	 * When no network is available, nothing is sent and nothing is reported. When one is, the body
	 * is the tag "get_ObjectCallId:" followed by the order JSON with every double quote turned
	 * into a single quote. The callback receives subTime and the bean.
	 */
	public void sendCallIdRequest(ComplaInfoBean bean, long subTime) {
		if (NetworkUtils.isNetworkAvailable(this)) {
			String orderStr = buildOrderJson(subTime);
			RequestHelper.getInstance()
					.postForm(
							this,
							"json",
							"get_ObjectCallId:"
									+ orderStr.replaceAll("\"", "'"),
							new DetailInfoCallback(this, subTime, bean));
		}
	}

	/**
	 * Builds a JSON array with one order. It holds the device id, subscriber id, stored phone
	 * number and the given submit time.
	 */
	public String buildOrderJson(long subTime) {
		OrderBean orderBean = new OrderBean();
		orderBean.setImei(telephonyManager.getDeviceId());
		orderBean.setImsi(telephonyManager.getSubscriberId());
		orderBean.setMsisdn(configPrefs.getString("phone", ""));
		orderBean.setSubTime(subTime);
		List<OrderBean> orderBeans = new ArrayList<OrderBean>();
		orderBeans.add(orderBean);
		String orderStr = new JsonHelper().toJson2(orderBeans);
		// Replace the JSON keys with the short names the server expects
		orderStr = orderStr.replace("imei", "i7");
		orderStr = orderStr.replace("imsi", "i8");
		orderStr = orderStr.replace("msisdn", "m9");
		orderStr = orderStr.replace("subTime", "st3");
		System.out.println("==response==ssasa=:" + orderStr);
		return orderStr;
	}

	/**
	 * Runs every query on the calling thread. It first clears all three lists so results are never
	 * appended onto stale rows. allComplaints comes from a query that takes no filter arguments,
	 * so the empty image shows only when no complaint is stored at all. If filters match nothing,
	 * the list stays visible with a total of 0.
	 */
	public void refreshData() {
		allComplaints.clear();
		complaints.clear();
		loadedComplaints.clear();
		pageComplaints = dataSource.getComplaintsWithStartTime();
		allComplaints.addAll(pageComplaints);
		fetchedComplaints = dataSource.queryComplaints(pageSize, timeFilter,
				problemFilter, progressFilter, signalFilter, trafficFilter,
				dataFilter, startTime, keyword, pageIndex, searchText,
				sortOrder);
		complaints.addAll(fetchedComplaints);
		adapter.notifyDataSetChanged();
		nextComplaints = dataSource.queryLimitedComplaints(pageSize,
				timeFilter, problemFilter, progressFilter, signalFilter,
				trafficFilter, dataFilter, startTime, keyword, pageIndex,
				searchText, sortOrder);
		loadedComplaints.addAll(nextComplaints);
		// totalCount is the size of the fully filtered result, not of the page. The load-more rule
		// below compares it with the rows now shown.
		totalCount = dataSource.queryFilteredComplaints(timeFilter,
				problemFilter, progressFilter, signalFilter, trafficFilter,
				dataFilter, startTime, keyword, pageIndex, searchText,
				sortOrder).size();
		// With more than 10 stored complaints, the load-more button hides once the shown rows
		// equal totalCount or totalCount + 1. For example, 25 of 25 hides it, and 40 of 60 shows
		// it. With 10 or fewer, both footer views are hidden whatever the total.
		if (allComplaints.size() > 0) {
			if (allComplaints.size() > 10) {
				if ((totalCount + 1 == complaints.size())
						|| (totalCount == complaints.size())) {
					loadMoreButton.setVisibility(View.GONE);
				} else {
					loadMoreButton.setVisibility(View.VISIBLE);
				}
				loadMoreEffect.setVisibility(View.GONE);
			} else {
				loadMoreEffect.setVisibility(View.GONE);
				loadMoreButton.setVisibility(View.GONE);
			}
			totalCountView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			// The count label is shown and updated only in this branch. In the empty branch it is
			// hidden and keeps its old text.
			totalCountView.setText("总共：" + totalCount + "条");
		} else {
			totalCountView.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(getApplicationContext());
		// Reloads each time the activity comes back to the foreground. On first launch this runs
		// right after the load in onCreate, so the queries run twice.
		refreshData();
	}

	/**
	 * Swaps the button for the loading effect, then posts ComplaintsRefreshRunnable on the handler
	 * after 1000 ms. The effect stays visible until refreshData or applyResult hides it again.
	 */
	class LoadMoreListener implements View.OnClickListener {
		/**
		 * Outer instance, kept so code that receives this listener can reach the activity.
		 */
		final ComplaintsNewActivity owner = ComplaintsNewActivity.this;

		@Override
		public void onClick(View v) {
			// The check is skipped only while the button is not clickable. Being hidden does not
			// by itself stop a click here.
			if (loadMoreButton.isClickable()) {
				loadMoreButton.setVisibility(View.GONE);
				loadMoreEffect.setVisibility(View.VISIBLE);
				handler.postDelayed(new ComplaintsRefreshRunnable(this), 1000);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Three ids, btn_back, com_btn_increase and btn_back_text, each start
		// NEWProblemTypeActivity with extra "item" set to "0". The six filter headers follow one
		// pattern: flip their sort icons, build a fresh popup, show it 15 px up from below
		// popAnchor, raise canvasLayout, then highlight the row that matches the current static
		// filter.
		switch (v.getId()) {
		case R.id.btn_back:
			Intent intent = new Intent(ComplaintsNewActivity.this,
					NEWProblemTypeActivity.class);
			intent.putExtra("item", "0");
			startActivity(intent);
			break;
		case R.id.time_linear_com:
			timeSortUp.setVisibility(View.GONE);
			timeSortDown.setVisibility(View.VISIBLE);
			// A new PopupWindow and row views are built on every open. Highlight colours set here
			// never carry over between openings, and the earlier popup's fields are replaced.
			initTimePopup();
			timePopup.setBackgroundDrawable(new ColorDrawable(Color
					.parseColor("#E9E9E9")));
			timePopup.showAsDropDown(popAnchor, 0, -15);
			timePopup.setAnimationStyle(R.style.popwin_anim_style);
			timePopup.setFocusable(true);
			timePopup.setOutsideTouchable(true);
			timePopup.update();
			canvasLayout.setVisibility(View.VISIBLE);
			// For example, timeFilter 2 colours only timeThreeDays. Rows that are not highlighted
			// keep the colours from their layout.
			if (timeFilter == 0) {
				timeAll.setTextColor(Color.parseColor("#329EC3"));
				timeAll.setBackgroundColor(Color.parseColor("#FFFFFF"));
			} else if (timeFilter == 1) {
				timeOneDay.setTextColor(Color.parseColor("#329EC3"));
				timeOneDay.setBackgroundColor(Color.parseColor("#FFFFFF"));
			} else if (timeFilter == 2) {
				timeThreeDays.setTextColor(Color.parseColor("#329EC3"));
				timeThreeDays.setBackgroundColor(Color.parseColor("#FFFFFF"));
			} else if (timeFilter == 3) {
				timeOneWeek.setTextColor(Color.parseColor("#329EC3"));
				timeOneWeek.setBackgroundColor(Color.parseColor("#FFFFFF"));
			}
			break;
		case R.id.problem_linear:
			problemSortUp.setVisibility(View.GONE);
			problemSortDown.setVisibility(View.VISIBLE);
			initProblemPopup();
			problemPopup.setBackgroundDrawable(new ColorDrawable(Color
					.parseColor("#E9E9E9")));
			problemPopup.showAsDropDown(popAnchor, 0, -15);
			problemPopup.setAnimationStyle(R.style.popwin_anim_style);
			problemPopup.setFocusable(true);
			problemPopup.setOutsideTouchable(true);
			problemPopup.update();
			canvasLayout.setVisibility(View.VISIBLE);
			// problemFilter takes 0 to 10. 0 maps to problemAll, and n maps to problemOptionN.
			if (problemFilter == 0) {
				problemAll.setTextColor(Color.parseColor("#329EC3"));
				problemAll.setBackgroundColor(Color.parseColor("#FFFFFF"));
			} else if (problemFilter == 1) {
				problemOption1.setTextColor(Color.parseColor("#329EC3"));
				problemOption1.setBackgroundColor(Color.parseColor("#FFFFFF"));
			} else if (problemFilter == 2) {
				problemOption2.setTextColor(Color.parseColor("#329EC3"));
				problemOption2.setBackgroundColor(Color.parseColor("#FFFFFF"));
			} else if (problemFilter == 3) {
				problemOption3.setTextColor(Color.parseColor("#329EC3"));
				problemOption3.setBackgroundColor(Color.parseColor("#FFFFFF"));
			} else if (problemFilter == 4) {
				problemOption4.setTextColor(Color.parseColor("#329EC3"));
				problemOption4.setBackgroundColor(Color.parseColor("#FFFFFF"));
			} else if (problemFilter == 5) {
				problemOption5.setTextColor(Color.parseColor("#329EC3"));
				problemOption5.setBackgroundColor(Color.parseColor("#FFFFFF"));
			} else if (problemFilter == 6) {
				problemOption6.setTextColor(Color.parseColor("#329EC3"));
				problemOption6.setBackgroundColor(Color.parseColor("#FFFFFF"));
			} else if (problemFilter == 7) {
				problemOption7.setTextColor(Color.parseColor("#329EC3"));
				problemOption7.setBackgroundColor(Color.parseColor("#FFFFFF"));
			} else if (problemFilter == 8) {
				problemOption8.setTextColor(Color.parseColor("#329EC3"));
				problemOption8.setBackgroundColor(Color.parseColor("#FFFFFF"));
			} else if (problemFilter == 9) {
				problemOption9.setTextColor(Color.parseColor("#329EC3"));
				problemOption9.setBackgroundColor(Color.parseColor("#FFFFFF"));
			} else if (problemFilter == 10) {
				problemOption10.setTextColor(Color.parseColor("#329EC3"));
				problemOption10.setBackgroundColor(Color.parseColor("#FFFFFF"));
			}
			break;
		// The signal_linear header opens the progress popup and reads progressFilter, which takes
		// 0 to 3.
		case R.id.signal_linear:
			progressSortUp.setVisibility(View.GONE);
			progressSortDown.setVisibility(View.VISIBLE);
			initProgressPopup();
			progressPopup.setBackgroundDrawable(new ColorDrawable(Color
					.parseColor("#E9E9E9")));
			progressPopup.showAsDropDown(popAnchor, 0, -15);
			progressPopup.setAnimationStyle(R.style.popwin_anim_style);
			progressPopup.setFocusable(true);
			progressPopup.setOutsideTouchable(true);
			progressPopup.update();
			canvasLayout.setVisibility(View.VISIBLE);
			if (progressFilter == 0) {
				progressAll.setTextColor(Color.parseColor("#329EC3"));
				progressAll.setBackgroundColor(Color.parseColor("#FFFFFF"));
			} else if (progressFilter == 1) {
				progressOption1.setTextColor(Color.parseColor("#329EC3"));
				progressOption1.setBackgroundColor(Color.parseColor("#FFFFFF"));
			} else if (progressFilter == 2) {
				progressOption2.setTextColor(Color.parseColor("#329EC3"));
				progressOption2.setBackgroundColor(Color.parseColor("#FFFFFF"));
			} else if (progressFilter == 3) {
				progressOption3.setTextColor(Color.parseColor("#329EC3"));
				progressOption3.setBackgroundColor(Color.parseColor("#FFFFFF"));
			}
			break;
		case R.id.com_btn_increase:
			Intent intent1 = new Intent(ComplaintsNewActivity.this,
					NEWProblemTypeActivity.class);
			intent1.putExtra("item", "0");
			startActivity(intent1);
			break;
		case R.id.btn_back_text:
			Intent intent2 = new Intent(ComplaintsNewActivity.this,
					NEWProblemTypeActivity.class);
			intent2.putExtra("item", "0");
			startActivity(intent2);
			break;
		// The quality header opens the signal popup. signalFilter 0 to 4 maps to all, very poor,
		// general, good and very good, in that order.
		case R.id.ll_quality_com:
			qualitySortUp.setVisibility(View.GONE);
			qualitySortDown.setVisibility(View.VISIBLE);
			initQualityPopup();
			qualityPopup.setBackgroundDrawable(new ColorDrawable(Color
					.parseColor("#E9E9E9")));
			qualityPopup.showAsDropDown(popAnchor, 0, -15);
			qualityPopup.setAnimationStyle(R.style.popwin_anim_style);
			qualityPopup.setFocusable(true);
			qualityPopup.setOutsideTouchable(true);
			qualityPopup.update();
			canvasLayout.setVisibility(View.VISIBLE);
			if (signalFilter == 0) {
				signalAll.setTextColor(Color.parseColor("#329EC3"));
				signalAll.setBackgroundColor(Color.parseColor("#FFFFFF"));
			} else if (signalFilter == 1) {
				signalVeryPoor.setTextColor(Color.parseColor("#329EC3"));
				signalVeryPoor.setBackgroundColor(Color.parseColor("#FFFFFF"));
			} else if (signalFilter == 2) {
				signalGeneral.setTextColor(Color.parseColor("#329EC3"));
				signalGeneral.setBackgroundColor(Color.parseColor("#FFFFFF"));
			} else if (signalFilter == 3) {
				signalGood.setTextColor(Color.parseColor("#329EC3"));
				signalGood.setBackgroundColor(Color.parseColor("#FFFFFF"));
			} else if (signalFilter == 4) {
				signalVeryGood.setTextColor(Color.parseColor("#329EC3"));
				signalVeryGood.setBackgroundColor(Color.parseColor("#FFFFFF"));
			}
			break;
		// trafficFilter 0 to 3 maps to all, call, data and other.
		case R.id.ll_data_traffic_com:
			trafficSortUp.setVisibility(View.GONE);
			trafficSortDown.setVisibility(View.VISIBLE);
			initTrafficPopup();
			trafficPopup.setBackgroundDrawable(new ColorDrawable(Color
					.parseColor("#E9E9E9")));
			trafficPopup.showAsDropDown(popAnchor, 0, -15);
			trafficPopup.setAnimationStyle(R.style.popwin_anim_style);
			trafficPopup.setFocusable(true);
			trafficPopup.setOutsideTouchable(true);
			trafficPopup.update();
			canvasLayout.setVisibility(View.VISIBLE);
			if (trafficFilter == 0) {
				trafficAll.setTextColor(Color.parseColor("#329EC3"));
				trafficAll.setBackgroundColor(Color.parseColor("#FFFFFF"));
			} else if (trafficFilter == 1) {
				trafficCall.setTextColor(Color.parseColor("#329EC3"));
				trafficCall.setBackgroundColor(Color.parseColor("#FFFFFF"));
			} else if (trafficFilter == 2) {
				trafficData.setTextColor(Color.parseColor("#329EC3"));
				trafficData.setBackgroundColor(Color.parseColor("#FFFFFF"));
			} else if (trafficFilter == 3) {
				trafficOther.setTextColor(Color.parseColor("#329EC3"));
				trafficOther.setBackgroundColor(Color.parseColor("#FFFFFF"));
			}
			break;
		// dataFilter 0 to 3 maps to the status, success, pending and fail rows.
		case R.id.ll_data_com:
			dataSortUp.setVisibility(View.GONE);
			dataSortDown.setVisibility(View.VISIBLE);
			initDataPopup();
			dataPopup.setBackgroundDrawable(new ColorDrawable(Color
					.parseColor("#E9E9E9")));
			dataPopup.showAsDropDown(popAnchor, 0, -15);
			dataPopup.setAnimationStyle(R.style.popwin_anim_style);
			dataPopup.setFocusable(true);
			dataPopup.setOutsideTouchable(true);
			dataPopup.update();
			canvasLayout.setVisibility(View.VISIBLE);
			if (dataFilter == 0) {
				dataStatus.setTextColor(Color.parseColor("#329EC3"));
				dataStatus.setBackgroundColor(Color.parseColor("#FFFFFF"));
			} else if (dataFilter == 1) {
				dataSuccess.setTextColor(Color.parseColor("#329EC3"));
				dataSuccess.setBackgroundColor(Color.parseColor("#FFFFFF"));
			} else if (dataFilter == 2) {
				dataPending.setTextColor(Color.parseColor("#329EC3"));
				dataPending.setBackgroundColor(Color.parseColor("#FFFFFF"));
			} else if (dataFilter == 3) {
				dataFail.setTextColor(Color.parseColor("#329EC3"));
				dataFail.setBackgroundColor(Color.parseColor("#FFFFFF"));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Inflates the data popup and gives each row its own listener object holding this activity.
	 * The popup is built as focusable through the last constructor argument. Its dismiss listener
	 * is set here as well.
	 */
	public void initDataPopup() {

		dataPopupView = LayoutInflater.from(this).inflate(
				R.layout.call_quality_com_statu_pop, null);
		dataPopup = new PopupWindow(dataPopupView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		dataStatus = (TextView) dataPopupView.findViewById(R.id.tv_com_statu);
		dataSuccess = (TextView) dataPopupView
				.findViewById(R.id.tv_com_success);
		dataPending = (TextView) dataPopupView.findViewById(R.id.tv_com_wei);
		dataFail = (TextView) dataPopupView.findViewById(R.id.tv_com_fail);
		dataStatus.setOnClickListener(new SubmitStatusNoneClickListener(this));
		dataSuccess.setOnClickListener(new SubmitStatusDoneClickListener(this));
		dataPending.setOnClickListener(new ComplaintsUnsubmitListener(this));
		dataFail.setOnClickListener(new SubmitFailClickListener(this));
		dataPopup.setOnDismissListener(new ServiceDismissListener(this));
	}

	/**
	 * Builds the traffic popup the same way. Each of the four rows gets a separate listener, and a
	 * dismiss listener is set.
	 */
	public void initTrafficPopup() {
		trafficPopupView = LayoutInflater.from(this).inflate(
				R.layout.call_quality_traffic_pop, null);
		trafficPopup = new PopupWindow(trafficPopupView,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		trafficAll = (TextView) trafficPopupView
				.findViewById(R.id.tv_traffic_all);
		trafficCall = (TextView) trafficPopupView
				.findViewById(R.id.tv_traffic_call);
		trafficData = (TextView) trafficPopupView
				.findViewById(R.id.tv_traffic_data);
		trafficOther = (TextView) trafficPopupView
				.findViewById(R.id.tv_traffic_other);
		trafficAll.setOnClickListener(new BusinessTypeResetClickListener(this));
		trafficCall.setOnClickListener(new BusinessTypeVoiceClickListener(this));
		trafficData.setOnClickListener(new BusinessTypeDataClickListener(this));
		trafficOther.setOnClickListener(new BusinessTypeOtherClickListener(this));
		trafficPopup.setOnDismissListener(new SignalDismissListener(this));
	}

	/**
	 * Builds the signal popup with five rows. Row order matches the signalFilter values 0 to 4
	 * that onClick highlights.
	 */
	public void initQualityPopup() {
		qualityPopupView = LayoutInflater.from(this).inflate(
				R.layout.call_quality_signal_pop, null);
		qualityPopup = new PopupWindow(qualityPopupView,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		signalAll = (TextView) qualityPopupView
				.findViewById(R.id.tv_signal_all);
		signalVeryPoor = (TextView) qualityPopupView
				.findViewById(R.id.tv_signal_very_poor);
		signalGeneral = (TextView) qualityPopupView
				.findViewById(R.id.tv_signal_general);
		signalGood = (TextView) qualityPopupView
				.findViewById(R.id.tv_signal_good);
		signalVeryGood = (TextView) qualityPopupView
				.findViewById(R.id.tv_signal_very_good);
		signalAll.setOnClickListener(new SignalQualityResetClickListener(this));
		signalVeryPoor
				.setOnClickListener(new SignalQualityPoorClickListener(this));
		signalGeneral
				.setOnClickListener(new SignalQualityFairClickListener(this));
		signalGood.setOnClickListener(new SignalQualityGoodClickListener(this));
		signalVeryGood.setOnClickListener(new RatingVeryGoodClickListener(this));
		qualityPopup.setOnDismissListener(new RatingPopupDismissListener(this));
	}

	/**
	 * Builds the time popup. Its four rows match timeFilter values 0 to 3.
	 */
	public void initTimePopup() {
		timePopupView = LayoutInflater.from(this).inflate(
				R.layout.call_quality_time_pop, null);
		timePopup = new PopupWindow(timePopupView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		timeAll = (TextView) timePopupView.findViewById(R.id.tv_time_all);
		timeOneDay = (TextView) timePopupView
				.findViewById(R.id.tv_recently_a_day);
		timeThreeDays = (TextView) timePopupView
				.findViewById(R.id.tv_recently_three_day);
		timeOneWeek = (TextView) timePopupView
				.findViewById(R.id.tv_recently_a_weeks);
		timeAll.setOnClickListener(new TimeRangeResetClickListener(this));
		timeOneDay.setOnClickListener(new TimeRangeLastDayClickListener(this));
		timeThreeDays
				.setOnClickListener(new TimeRangeLast3DaysClickListener(this));
		timeOneWeek.setOnClickListener(new TimeRangeLastWeekClickListener(this));
		timePopup.setOnDismissListener(new TypePopupDismissListener(this));
	}

	/**
	 * Builds the problem popup with eleven rows, one per problemFilter value from 0 to 10.
	 */
	public void initProblemPopup() {
		problemPopupView = LayoutInflater.from(this).inflate(
				R.layout.com_quality_problem_pop, null);
		problemPopup = new PopupWindow(problemPopupView,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		problemAll = (TextView) problemPopupView.findViewById(R.id.tv_pro_all);
		problemOption1 = (TextView) problemPopupView.findViewById(R.id.tv_pro_1);
		problemOption2 = (TextView) problemPopupView.findViewById(R.id.tv_pro_2);
		problemOption3 = (TextView) problemPopupView.findViewById(R.id.tv_pro_3);
		problemOption4 = (TextView) problemPopupView.findViewById(R.id.tv_pro_4);
		problemOption5 = (TextView) problemPopupView.findViewById(R.id.tv_pro_5);
		problemOption6 = (TextView) problemPopupView.findViewById(R.id.tv_pro_6);
		problemOption7 = (TextView) problemPopupView.findViewById(R.id.tv_pro_7);
		problemOption8 = (TextView) problemPopupView.findViewById(R.id.tv_pro_8);
		problemOption9 = (TextView) problemPopupView.findViewById(R.id.tv_pro_9);
		problemOption10 = (TextView) problemPopupView.findViewById(R.id.tv_pro_10);
		problemAll.setOnClickListener(new ProblemTypeNoneClickListener(this));
		problemOption1.setOnClickListener(new SignalGoodClickListener(this));
		problemOption2.setOnClickListener(new SignalBadClickListener(this));
		problemOption3.setOnClickListener(new NoSignalClickListener(this));
		problemOption4.setOnClickListener(new CannotConnectClickListener(this));
		problemOption5
				.setOnClickListener(new VoiceQualityPoorClickListener(this));
		problemOption6.setOnClickListener(new NetworkBusyClickListener(this));
		problemOption7.setOnClickListener(new HangUpClickListener(this));
		problemOption8.setOnClickListener(new EchoClickListener(this));
		problemOption9.setOnClickListener(new SlowNetworkClickListener(this));
		problemOption10.setOnClickListener(new OtherProblemClickListener(this));
		problemPopup.setOnDismissListener(new StatusPopupDismissListener(this));
	}

	/**
	 * Builds the progress popup. Its four rows match progressFilter values 0 to 3.
	 */
	public void initProgressPopup() {
		progressPopupView = LayoutInflater.from(this).inflate(
				R.layout.com_quality_progress_pop, null);
		progressPopup = new PopupWindow(progressPopupView,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		progressAll = (TextView) progressPopupView
				.findViewById(R.id.tv_progress_all);
		progressOption1 = (TextView) progressPopupView
				.findViewById(R.id.tv_progress_1);
		progressOption2 = (TextView) progressPopupView
				.findViewById(R.id.tv_progress_2);
		progressOption3 = (TextView) progressPopupView
				.findViewById(R.id.tv_progress_3);
		progressAll.setOnClickListener(new StatusNoneClickListener(this));
		progressOption1.setOnClickListener(new StatusSubmittedClickListener(this));
		progressOption2.setOnClickListener(new StatusProcessingClickListener(this));
		progressOption3.setOnClickListener(new StatusClosedClickListener(this));
		progressPopup.setOnDismissListener(new SubmitPopupDismissListener(this));
	}

	/**
	 * Each action name is provinceName joined directly to a fixed suffix. With the default
	 * province the refresh action is "jiangsuandroid.intent.action.iWantToComplaints.refresh". A
	 * sender must use the same prefix, or this receiver never fires.
	 */
	private void registerRefreshReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(provinceName + "android.intent.action.iWantToComplaints.refresh");
		intentFilter.addAction(provinceName + "android.intent.action.backTopIsShow");
		registerReceiver(refreshReceiver, intentFilter);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Only pageSize is reset. Filters, keyword, paging index and scroll position stay in the
	 * static fields for the next instance in the same process.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (refreshReceiver != null) {
			unregisterReceiver(refreshReceiver);
		}
		pageSize = 40;
	}

	/**
	 * Queries run in loadInBackground and the results are added to the adapter's lists in
	 * applyResult on the main thread. applyResult also clears those lists just before it refills
	 * them.
	 */
	class RefreshTask extends AsyncTask {
		private Context context;

		@Override
		protected Object doInBackground(Object... params) {
			// The worker-thread step. It only delegates to loadInBackground.
			return loadInBackground();
		}

		@Override
		protected void onPostExecute(Object result) {
			// The cast holds because loadInBackground always returns null.
			applyResult((Void) result);
		}

		public RefreshTask(Context context) {
			this.context = context;
		}

		/**
		 * Runs on the worker thread and writes only the raw result fields and totalCount. The
		 * adapter's lists are left alone, so they change on the main thread only.
		 */
		protected Void loadInBackground(Void... params) {
			fetchedComplaints = dataSource.queryComplaints(pageSize,
					timeFilter, problemFilter, progressFilter, signalFilter,
					trafficFilter, dataFilter, startTime, keyword, pageIndex,
					searchText, sortOrder);
			nextComplaints = dataSource.queryLimitedComplaints(pageSize,
					timeFilter, problemFilter, progressFilter, signalFilter,
					trafficFilter, dataFilter, startTime, keyword, pageIndex,
					searchText, sortOrder);
			totalCount = dataSource.queryFilteredComplaints(timeFilter,
					problemFilter, progressFilter, signalFilter, trafficFilter,
					dataFilter, startTime, keyword, pageIndex, searchText,
					sortOrder).size();
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected void applyResult(Void result) {
			super.onPostExecute(result);
			complaints.clear();
			loadedComplaints.clear();
			complaints.addAll(fetchedComplaints);
			loadedComplaints.addAll(nextComplaints);
			loadMoreEffect.setVisibility(View.GONE);
			// This rule differs from refreshData. Here the button shows whenever the filtered
			// total is above pageSize, no matter how many rows are already shown. For example,
			// a total of 40 with pageSize 40 hides it.
			if (totalCount <= pageSize) {
				loadMoreButton.setVisibility(View.GONE);
			} else {
				loadMoreButton.setVisibility(View.VISIBLE);
			}
			totalCountView.setText("总共：" + totalCount + "条");
			// Tells the adapter its data is invalid after both lists were refilled. setSelection
			// then restores the stored scroll row.
			adapter.notifyDataSetInvalidated();
			listView.setSelection(scrollPosition);
		}
	}

	/**
	 * The title is always set. If cif is null, the content text keeps whatever the layout defines.
	 * A proStatus of "1" shows the bean's process results, or a fixed thank-you line when they are
	 * null or empty. Any other status shows a fixed "still processing" line.
	 */
	public void showResultDialog(ComplaInfoBean cif) {
		LayoutInflater inflater = LayoutInflater.from(this);
		View alertDialogLayout = inflater.inflate(
				R.layout.dialog_clear_complaints_info, null);
		TextView title = (TextView) alertDialogLayout
				.findViewById(R.id.exit_complaints_dialog_title);
		TextView content = (TextView) alertDialogLayout
				.findViewById(R.id.exit_complaints_dialog_content);
		TextView noReportText = (TextView) alertDialogLayout
				.findViewById(R.id.exit_complaints);
		title.setText("处理结果");
		if (cif != null && !"".equals(cif)) {
			// 是否处理了，已处理
			if ("1".equals(cif.getProStatus())) {
				if (cif.getProcesResults() != null && !"".equals(cif.getProcesResults())) {
					content.setText(cif.getProcesResults());
				} else {
					content.setText("已处理，谢谢您的投诉。");
				}
			} else {
				content.setText("正在处理中，请等待，谢谢。");
			}
		}
		// This line is set on every call, whatever the complaint's state.
		noReportText.setText("本投诉没有通话质量报告，谢谢。");
		Button sureButton = (Button) alertDialogLayout
				.findViewById(R.id.exit_complaints_dialog_sure);
		sureButton.setOnClickListener(new CloseDialogClickListener(this));

		Button cancelButton = (Button) alertDialogLayout
				.findViewById(R.id.exit_complaints_dialog_cancle);
		// The cancel button is hidden, so only the sure button closes the dialog by touch.
		cancelButton.setVisibility(View.GONE);
		cancelButton.setOnClickListener(new CloseDialogButtonListener(this));
		// One dialog is reused. Touching outside it does not close it, and key presses go to
		// DialogBackKeyListener.
		if (resultDialog == null) {
			resultDialog = new Dialog(this, R.style.Dialog);
		}
		resultDialog.setCanceledOnTouchOutside(false);

		resultDialog.setOnKeyListener(new DialogBackKeyListener(this));
		// The new layout is applied only when the dialog is not already showing. A call while it
		// is open keeps the earlier complaint's text.
		if (!resultDialog.isShowing()) {
			resultDialog.setContentView(alertDialogLayout);
			resultDialog.show();
		}
	}

	/**
	 * When there is no network, nothing is posted: handler message 3 is sent and a short toast
	 * tells the user. Otherwise the body is "complaintsS:" followed by the JSON with every double
	 * quote turned into a single quote.
	 */
	public void submitComplaints(List<ComplaInfoBean> list) {
		if (NetworkUtils.isNetworkAvailable(this)) {
			String complaintsStr = buildComplaintsJson(list);
			RequestHelper.getInstance().postForm(
					this,
					"json",
					"complaintsS:"
							+ complaintsStr.replaceAll("\"", "'"),
					new ComplaintInfoCallback(this));
		} else {
			handler.sendEmptyMessage(3);
			Toast.makeText(this, "当前网络不可用，请检查网络",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Serialises one wrapper: device id, subscriber id, stored phone number and the given
	 * complaint list under coms.
	 */
	public String buildComplaintsJson(List<ComplaInfoBean> list) {
		SpecialBean specialBean = new SpecialBean();
		specialBean.setImei(telephonyManager.getDeviceId());
		specialBean.setImsi(telephonyManager.getSubscriberId());
		specialBean.setMsisdn(configPrefs.getString("phone", ""));
		specialBean.setComs(list);
		String comStr = new JsonHelper().toJson2(specialBean);
		// Replace the JSON keys with the short names the server expects; string values are set
		// aside meanwhile, so text that holds a key name is sent as it is
		List<String> values = new ArrayList<String>();
		// Both swapJsonValues calls must use the same values list, with the key renames between
		// them. That way only the text outside string values is renamed.
		comStr = JsonHelper.swapJsonValues(comStr, values, false);
		comStr = comStr.replace("imei", "i7");
		comStr = comStr.replace("imsi", "i8");
		comStr = comStr.replace("msisdn", "m9");
		// For example, {"coms":[{"subTime":5,"proStatus":"1"}]} becomes
		// {"c10":[{"st3":5,"ps10":"1"}]}. Renaming coms before the per-complaint keys is safe,
		// since none of these names contains another.
		comStr = comStr.replace("coms", "c10");
		comStr = comStr.replace("subTime", "st3");
		comStr = comStr.replace("proStatus", "ps10");
		comStr = comStr.replace("dealState", "ds69");
		comStr = JsonHelper.swapJsonValues(comStr, values, true);
		System.out.println("===cn==comStr==:" + comStr);
		return comStr;
	}
}
