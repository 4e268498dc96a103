/*
 * Shows stored complaint (call-quality) records in a pull-to-refresh list that can be filtered by
 * time range and signal quality, and switched into a multi-select mode for deleting rows.
 * onCreateView reads the province name from preferences, registers a broadcast receiver for
 * province-prefixed actions, loads records from ComplaintDao and binds them to a ComplaintAdapter;
 * onResume loads them again. Filter state lives in static fields that the popup option listeners
 * write before asking ComplaintHandler to re-query. Selection state is a row-index map passed
 * through static ComplaintAdapter setters. Edit mode is mirrored onto MonitorActivity's edit
 * button, its two tabs and NoScrollViewPager.noScroll.
 */
package com.example.MobileSignal;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.MobileSignal.adapter.ComplaintAdapter;
import com.example.MobileSignal.bean.ComplaInfoBean;
import com.example.MobileSignal.biz.NoScrollViewPager;
import com.example.MobileSignal.biz.RefreshListView;
import com.example.MobileSignal.database.ComplaintDao;
import com.example.MobileSignal.fujian.R;
import com.example.MobileSignal.view.MonitorActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComplaintFragment extends Fragment implements OnClickListener {
	View rootView;
	/**
	 * Message codes; ComplaintHandler switches on the literal values 1 and 2, and the signal
	 * option listeners send 2, so these must stay in step with it.
	 */
	private static final int MSG_UPDATE_SUMMARY = 1;
	private static final int MSG_RELOAD_DATA = 2;

	/**
	 * Filter state passed to ComplaintDao.queryComplaintsAfter on every load; being static, it is
	 * shared with the option listeners and outlives this fragment instance, so a recreated
	 * fragment starts with the last chosen filters.
	 */
	public static String qualityFilter = "";
	public static long startTime = 0;
	/**
	 * 0 is all, 1 the last day, 2 the last three days and 3 the last week, matching the popup rows
	 * that onClick highlights.
	 */
	public static int timeIndex =0;//时间筛选索引
	/**
	 * 0 is all, 1 very poor, 2 general, 3 good and 4 very good; each option listener pairs its
	 * index with a qualityFilter label, e.g. 2 with "一般".
	 */
	public static int signalIndex =0;
	
	
	//时间质量
	TextView timeQualityText;
	/**
	 * Static so ComplaintItemLongClickListener can relabel it when a long press enters select
	 * mode; onClick reads its text, "编辑" or "完成", to tell whether edit mode is on.
	 */
	public static Button editButton;//编辑删除按钮
	TextView  qualityLabel; 
	
	View timePopView,signalPopView;
	
	/**
	 * Both popups are rebuilt by initTimePopup and initSignalPopup each time their sort bar is
	 * tapped.
	 */
	PopupWindow timePopup, signalPopup;
	TextView popAnchor,timeAllText, timeOneDayText, timeThreeDaysText, timeOneWeekText,
			signalAllText, signalVeryPoorText, signalGeneralText, signalGoodText,
			signalVeryGoodText;
	/**
	 * Made visible while a popup is open and hidden again by the popup dismiss listeners.
	 */
	RelativeLayout coverLayout;
	
	TextView bottomText;

	RefreshListView listView;
	ComplaintAdapter adapter;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	ImageView emptyImage;

	TextView hintText;
	LinearLayout blankLayout;

	Dialog deleteDialog;

	TextView sumText;
	RelativeLayout containerLayout;
	
	ImageView timeSortNormalIcon, timeSortActiveIcon, signalSortNormalIcon,
			signalSortActiveIcon;
	LinearLayout timeSortLayout, signalSortLayout;
	
	
	/**
	 * Prefix for every broadcast action this fragment listens for, so it must be read before
	 * registerReceivers runs.
	 */
	String provinceName;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = LayoutInflater.from(getActivity()).inflate(
				R.layout.complain_info_main, null);
		
		// When no "name" preference is stored the province defaults to "jiangsu", giving actions
		// such as "jiangsuCall.intent.new.data".
		prefs = getActivity().getSharedPreferences("parameter",
				Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		provinceName = prefs.getString("name", "jiangsu");
		// Registration has to follow the provinceName read, because every action string is built
		// from it.
		registerReceivers();
		// The DAO must exist before initViews, which queries it, and initViews must run before
		// updateView, which reads the lists, adapter and views it sets up.
		complaintDao = new ComplaintDao(getActivity());
		initViews();
		updateView();
		return rootView;
	}

	/**
	 * 初始化view
	 */
	public void initViews() {
		timeQualityText = (TextView) rootView.findViewById(R.id.tv_time_qua);
		qualityLabel = (TextView) rootView.findViewById(R.id.tv_quality_qua);
		bottomText = (TextView) rootView.findViewById(R.id.tv_btm);
		containerLayout = (RelativeLayout) rootView
				.findViewById(R.id.relative);

		hintText = (TextView) rootView.findViewById(R.id.text_show);
		blankLayout = (LinearLayout) rootView
				.findViewById(R.id.blank_quality);

		listView = (RefreshListView) rootView
				.findViewById(R.id.pull_refresh_listview);
		deleteBar = (LinearLayout) rootView.findViewById(R.id.ll_delete);
		// totalComplaints is a fragment-owned copy of the DAO result; this same list object is
		// later cleared and refilled rather than replaced.
		totalComplaints = new ArrayList<ComplaInfoBean>();
		totalComplaints.clear();

		//数据加载
		allComplaints = complaintDao.getValidComplaints();
		totalComplaints.addAll(allComplaints);
		
		// Displayed rows come from a separate filtered query using the static filter fields, so
		// they can be fewer than totalComplaints.
		filteredComplaints = complaintDao.queryComplaintsAfter(timeIndex, signalIndex, startTime, qualityFilter); 
		// This instance is the one handed to the adapter; reloadData and ComplaintHandler clear
		// and refill it instead of assigning a new list, so the adapter keeps seeing the current
		// rows.
		displayedComplaints = new ArrayList<ComplaInfoBean>();
		displayedComplaints.addAll(filteredComplaints);
		adapter = new ComplaintAdapter(getActivity(), displayedComplaints);
		listView.setAdapter(adapter);
		
		emptyImage = (ImageView) rootView.findViewById(R.id.img_bg);
		//下拉更新
		listView.setOnRefreshListener(new PullRefreshListener(this));
		bindListListeners();

		// 编辑菜单
		selectAllButton = (Button) rootView.findViewById(R.id.tv_select);
		reverseSelectButton = (Button) rootView
				.findViewById(R.id.tv_reverse_selection);
		deleteButton = (Button) rootView.findViewById(R.id.tv_delete);
		cancelButton = (Button) rootView.findViewById(R.id.tv_cancle);

		// All edit-menu buttons and both sort bars route to this fragment's onClick, which
		// dispatches on view id.
		selectAllButton.setOnClickListener(this);
		reverseSelectButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		editButton = (Button) rootView.findViewById(R.id.tv_edit);
		editButton.setOnClickListener(this);

		sumText = (TextView) rootView.findViewById(R.id.tv_sum);

		timeSortNormalIcon = (ImageView) rootView
				.findViewById(R.id.time_sort_iv_x);
		timeSortActiveIcon = (ImageView) rootView
				.findViewById(R.id.time_sort_iv_s);
		signalSortNormalIcon = (ImageView) rootView
				.findViewById(R.id.signal_sort_iv_x);
		signalSortActiveIcon = (ImageView) rootView
				.findViewById(R.id.signal_sort_iv_s);
		timeSortLayout = (LinearLayout) rootView.findViewById(R.id.time_linear);
		signalSortLayout = (LinearLayout) rootView.findViewById(R.id.signal_linear);
		
		timeSortLayout.setOnClickListener(this);
		signalSortLayout.setOnClickListener(this);

		popAnchor = (TextView) rootView.findViewById(R.id.tv_pop);
		coverLayout = (RelativeLayout) rootView.findViewById(R.id.rl_canvers);

	}

	/**
	 * Builds a fresh focusable, full-width time popup on each call and wires each of its four
	 * options to its own listener, so the option fields always point at the latest popup's views.
	 */
	public void initTimePopup() {
		timePopView = LayoutInflater.from(getActivity()).inflate(
				R.layout.call_quality_time_pop, null);
		timePopup = new PopupWindow(timePopView, ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.WRAP_CONTENT, true);

		timeAllText = (TextView) timePopView.findViewById(R.id.tv_time_all);
		timeOneDayText = (TextView) timePopView
				.findViewById(R.id.tv_recently_a_day);
		timeThreeDaysText = (TextView) timePopView
				.findViewById(R.id.tv_recently_three_day);
		timeOneWeekText = (TextView) timePopView
				.findViewById(R.id.tv_recently_a_weeks);

		timeAllText.setOnClickListener(new ResetTimeFilterClickListener(this ));
		timeOneDayText.setOnClickListener(new LastDayFilterClickListener(this ));
		timeThreeDaysText
				.setOnClickListener(new LastThreeDaysFilterClickListener(this ));
		timeOneWeekText.setOnClickListener(new LastWeekFilterClickListener(this ));

		timePopup.setOnDismissListener(new PopupDismissListener(this));

	}

	/**
	 * Same pattern as initTimePopup for the five signal-quality options;
	 * SignalPopupDismissListener hides the cover and restores the sort icons when this popup
	 * closes.
	 */
	public void initSignalPopup() {
		signalPopView = LayoutInflater.from(getActivity()).inflate(
				R.layout.call_quality_signal_pop, null);
		signalPopup = new PopupWindow(signalPopView,
				ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);

		signalAllText = (TextView) signalPopView.findViewById(R.id.tv_signal_all);
		signalVeryPoorText = (TextView) signalPopView
				.findViewById(R.id.tv_signal_very_poor);
		signalGeneralText = (TextView) signalPopView.findViewById(R.id.tv_signal_general);
		signalGoodText = (TextView) signalPopView.findViewById(R.id.tv_signal_good);
		signalVeryGoodText = (TextView) signalPopView.findViewById(R.id.tv_signal_very_good);
		
		signalAllText.setOnClickListener(new SignalQualitySortClickListener(this));
		signalVeryPoorText.setOnClickListener(new SignalVeryPoorClickListener(this));
		signalGeneralText.setOnClickListener(new SignalGeneralClickListener(this));
		signalGoodText.setOnClickListener(new SignalGoodClickListener(this));
		signalVeryGoodText.setOnClickListener(new SignalVeryGoodClickListener(this));
		
		signalPopup.setOnDismissListener(new SignalPopupDismissListener(this));
		
	}

	LinearLayout deleteBar;
	Button selectAllButton, reverseSelectButton, deleteButton, cancelButton;


	//总共的通话质量数据
	List<ComplaInfoBean> totalComplaints;
	//筛选后的所有通话质量数据
	List<ComplaInfoBean> filteredComplaints;
	//当前展示的数据
	List<ComplaInfoBean> displayedComplaints;
	List<ComplaInfoBean> allComplaints;
	/**
	 * Maps row index (0 to displayed size minus 1) to a checked flag; handed to ComplaintAdapter
	 * through its static setter, and read back through getCheckedMap when deleting.
	 */
	HashMap<Integer, Boolean> checkedMap;
	ComplaintDao complaintDao;

	@Override
	public void onClick(View v) {
		// Dispatches on view id across the edit button, the delete-bar buttons and the two sort
		// bars.
		switch (v.getId()) {
		// The edit button toggles between entering select mode ("编辑") and leaving it ("完成"); its
		// current text decides which way it goes.
		case R.id.tv_edit:
			// With no displayed rows a "完成" label may still be left from an earlier edit, so that
			// case leaves edit mode; otherwise it only shows a toast.
			if (displayedComplaints.size() == 0) {
				NoScrollViewPager.noScroll = false;
				MonitorActivity.tabOne.setClickable(true);
				MonitorActivity.tabTwo.setClickable(true);
				if (editButton.getText().equals("完成")) {
					deleteBar.setVisibility(View.GONE);
					bottomText.setVisibility(View.GONE);
					editButton.setText("编辑");
					MonitorActivity.editButton.setText("编辑");
					ComplaintAdapter.setCheckedMap(checkedMap);
					ComplaintAdapter
							.setSelectMode(0);
				} else {
					Toast.makeText(getActivity(), "暂无可编辑数据",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				if (editButton.getText().equals("编辑")) {
					// Select mode is entered only while the list is visible; updateView and
					// reloadData hide the list when there are no records at all.
					if (listView.getVisibility() == View.VISIBLE) {
						ComplaintAdapter
								.setSelectMode(1);
						adapter.notifyDataSetChanged();
						deleteBar.setVisibility(View.VISIBLE);
						bottomText.setVisibility(View.VISIBLE);
						editButton.setText("完成");
						MonitorActivity.editButton.setText("完成");
					} else {
						NoScrollViewPager.noScroll = false;
						MonitorActivity.tabOne.setClickable(true);
						MonitorActivity.tabTwo.setClickable(true);
						Toast.makeText(getActivity(), "暂无可编辑数据",
								Toast.LENGTH_SHORT).show();
					}

				} else {
					// Leaving edit mode resets every flag to false and sets select mode 0 before
					// refreshing, so no row stays checked for the next edit session.
					for (int i = 0; i < displayedComplaints.size(); i++) {
						checkedMap.put(i, false);
					}
					ComplaintAdapter.setCheckedMap(checkedMap);
					ComplaintAdapter.setSelectMode(0);
					adapter.notifyDataSetChanged();
					deleteBar.setVisibility(View.GONE);
					bottomText.setVisibility(View.GONE);
					editButton.setText("编辑");
					MonitorActivity.editButton.setText("编辑");
					NoScrollViewPager.noScroll = false;
					MonitorActivity.tabOne.setClickable(true);
					MonitorActivity.tabTwo.setClickable(true);
				}
			}
			break;
		case R.id.time_linear://时间排序控件
			timeSortNormalIcon.setVisibility(View.GONE);
			timeSortActiveIcon.setVisibility(View.VISIBLE);
			initTimePopup();
			timePopup.setBackgroundDrawable(new ColorDrawable(Color
					.parseColor("#E9E9E9")));
			// Drops the popup below popAnchor, shifted 15 pixels up.
			timePopup.showAsDropDown(popAnchor, 0, -15);
			timePopup.setAnimationStyle(R.style.popwin_anim_style);
			timePopup.setFocusable(true);
			timePopup.setOutsideTouchable(true);
			timePopup.update();
			coverLayout.setVisibility(View.VISIBLE);

			// Highlights the row for the current timeIndex, e.g. timeIndex 2 colours the three-day
			// option; the popup was just rebuilt, so the other rows keep their layout styling.
			if (timeIndex == 0) {
				timeAllText.setTextColor(Color.parseColor("#329EC3"));
				timeAllText.setBackgroundColor(Color.parseColor("#FFFFFF"));
			} else if (timeIndex == 1) {
				timeOneDayText.setTextColor(Color.parseColor("#329EC3"));
				timeOneDayText.setBackgroundColor(Color.parseColor("#FFFFFF"));
			} else if (timeIndex == 2) {
				timeThreeDaysText.setTextColor(Color.parseColor("#329EC3"));
				timeThreeDaysText
						.setBackgroundColor(Color.parseColor("#FFFFFF"));
			} else if (timeIndex == 3) {
				timeOneWeekText.setTextColor(Color.parseColor("#329EC3"));
				timeOneWeekText
						.setBackgroundColor(Color.parseColor("#FFFFFF"));
			}
			break;
		case R.id.signal_linear://信号排序控件
			signalSortNormalIcon.setVisibility(View.GONE);
			signalSortActiveIcon.setVisibility(View.VISIBLE);
				initSignalPopup();
				signalPopup.setBackgroundDrawable(new ColorDrawable(Color
						.parseColor("#E9E9E9")));
				signalPopup.showAsDropDown(popAnchor, 0, -15);
				signalPopup.setAnimationStyle(R.style.popwin_anim_style);
				signalPopup.setFocusable(true);
				signalPopup.setOutsideTouchable(true);
				signalPopup.update();
				coverLayout.setVisibility(View.VISIBLE);
				// Highlights the row for the current signalIndex, e.g. 4 colours the very-good
				// option.
				if (signalIndex == 0) {
					signalAllText.setTextColor(Color.parseColor("#329EC3"));
					signalAllText.setBackgroundColor(Color.parseColor("#FFFFFF"));
				} else if (signalIndex == 1) { 
					signalVeryPoorText.setTextColor(Color.parseColor("#329EC3"));
					signalVeryPoorText.setBackgroundColor(Color.parseColor("#FFFFFF"));
				} else if (signalIndex == 2) {
					signalGeneralText.setTextColor(Color.parseColor("#329EC3"));
					signalGeneralText.setBackgroundColor(Color.parseColor("#FFFFFF"));
				} else if (signalIndex == 3) {
					signalGoodText.setTextColor(Color.parseColor("#329EC3"));
					signalGoodText.setBackgroundColor(Color.parseColor("#FFFFFF"));
				} else if (signalIndex == 4) {
					signalVeryGoodText.setTextColor(Color.parseColor("#329EC3"));
					signalVeryGoodText.setBackgroundColor(Color.parseColor("#FFFFFF"));
				}
			
			break;
		case R.id.tv_select:
			// Marks every displayed row checked.
			for (int i = 0; i < displayedComplaints.size(); i++) {
				checkedMap.put(i, true);
			}
			ComplaintAdapter.setCheckedMap(checkedMap);
			adapter.notifyDataSetChanged();
			break;
		case R.id.tv_reverse_selection:
			// Sets every displayed row to unchecked.
			for (int i = 0; i < displayedComplaints.size(); i++) {
				checkedMap.put(i, false);
			}
			ComplaintAdapter.setCheckedMap(checkedMap);
			adapter.notifyDataSetChanged();
			break;
		case R.id.tv_delete:
			HashMap<Integer, Boolean> map = ComplaintAdapter.getCheckedMap();

			List<ComplaInfoBean> allMonitorInfo = new ArrayList<ComplaInfoBean>();
			allMonitorInfo.addAll(displayedComplaints);
			
			boolean isChecked = false;
			// The loop reads values until one is true and then stops at the next entry, so
			// isChecked ends true exactly when some row is checked; an empty map leaves it false.
			for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
				if (!isChecked) {
					isChecked = entry.getValue();
				}else {
					break;
				}
			}
			if (isChecked) {
				showDeleteDialog();
			} else {
				Toast.makeText(getActivity(), "请选择要删除的选项",
						Toast.LENGTH_SHORT).show();
			}
			
			break;
		case R.id.tv_cancle:
			// Cancel takes the same steps as leaving edit mode through the edit button.
			for (int i = 0; i < displayedComplaints.size(); i++) {
				checkedMap.put(i, false);
			}
			ComplaintAdapter.setCheckedMap(checkedMap);

			ComplaintAdapter.setSelectMode(0);
			adapter.notifyDataSetChanged();
			deleteBar.setVisibility(View.GONE);
			bottomText.setVisibility(View.GONE);
			editButton.setText("编辑");
			MonitorActivity.editButton.setText("编辑");
			NoScrollViewPager.noScroll = false;
			MonitorActivity.tabOne.setClickable(true);
			MonitorActivity.tabTwo.setClickable(true);
			break;
		default:

			break;
		}
	}

	/**
	 * Resets selection to a fresh all-false map and shows either the list or the empty image; the
	 * choice is made on totalComplaints, so a filter that matches nothing still shows the list
	 * with "总共：0条".
	 */
	public void updateView() {
		checkedMap = new HashMap<Integer, Boolean>();
		for (int i = 0; i < displayedComplaints.size(); i++) {
			checkedMap.put(i, false);
		}
		ComplaintAdapter.setCheckedMap(checkedMap);
		adapter.notifyDataSetChanged();

		// Warns on each call once more than 100 valid records exist, e.g. at 101 but not at 100.
		if (totalComplaints.size() > 100) {
			Toast.makeText(getActivity(), "通话质量报告数量过多，请及时清理",
					Toast.LENGTH_SHORT).show();
		}
		if (totalComplaints.size() > 0) {
			emptyImage.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			sumText.setVisibility(View.VISIBLE);
			sumText.setText("总共：" + displayedComplaints.size() + "条");
		} else {
			emptyImage.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			sumText.setVisibility(View.VISIBLE);
			sumText.setText("总共：" + displayedComplaints.size() + "条");
		}

	}

	public void bindListListeners() {
		listView.setOnItemClickListener(new ComplaintItemClickListener(this));
		listView.setOnItemLongClickListener(new ComplaintItemLongClickListener(this));
	}

	/**
	 * Created with the fragment, so it runs on the Looper of the thread that constructs the
	 * fragment; the signal option listeners send it code 2.
	 */
	Handler handler = new ComplaintHandler(this);

	/**
	 * Repeats the initViews load and the updateView visibility rule, without the over-100 warning,
	 * reusing the existing list objects and a new all-false map; onResume calls it so the list
	 * matches the database each time the fragment returns.
	 */
	public void reloadData() {
		displayedComplaints.clear();
		totalComplaints.clear();
		allComplaints = complaintDao.getValidComplaints();
		totalComplaints.addAll(allComplaints);
		
		filteredComplaints = complaintDao.queryComplaintsAfter(timeIndex, signalIndex, startTime, qualityFilter); 
		displayedComplaints.addAll(filteredComplaints);
		
		checkedMap = new HashMap<Integer, Boolean>();
		for (int i = 0; i < displayedComplaints.size(); i++) {
			checkedMap.put(i, false);
		}
		ComplaintAdapter.setCheckedMap(checkedMap);
		adapter.notifyDataSetChanged();
		if (totalComplaints.size() > 0) {
			emptyImage.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			sumText.setVisibility(View.VISIBLE);
			sumText.setText("总共：" + displayedComplaints.size() + "条");
		} else {
			emptyImage.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			sumText.setVisibility(View.VISIBLE);
			sumText.setText("总共：" + displayedComplaints.size() + "条");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		reloadData();
	}

	/**
	 * Builds new content views on every call but keeps a single Dialog, and only sets the content
	 * and shows it when it is not already showing, so repeated taps never stack dialogs; confirm
	 * goes to DeleteConfirmClickListener, cancel to DismissDialogClickListener.
	 */
	public void showDeleteDialog() {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.dialog_clear_complaints_info, null);
		TextView title = (TextView) view
				.findViewById(R.id.exit_complaints_dialog_title);
		TextView content = (TextView) view
				.findViewById(R.id.exit_complaints_dialog_content);
		title.setText(R.string.delete_prompt);
		content.setText(R.string.delete_prompt_info);
		Button deleteLocalCallButton = (Button) view
				.findViewById(R.id.exit_complaints_dialog_sure);
		deleteLocalCallButton.setText(R.string.delete_btn);
		deleteLocalCallButton.setOnClickListener(new DeleteConfirmClickListener(this));
		Button deleteLocalCallCancelButton = (Button) view
				.findViewById(R.id.exit_complaints_dialog_cancle);
		deleteLocalCallCancelButton
				.setOnClickListener(new DismissDialogClickListener(this));

		if (deleteDialog == null) {
			deleteDialog = new Dialog(getActivity(), R.style.Dialog);
		}
		deleteDialog.setCanceledOnTouchOutside(true);
		deleteDialog.setOnKeyListener(new BackKeyDismissListener2(this));
		if (deleteDialog.isShowing() == false) {
			deleteDialog.setContentView(view);
			deleteDialog.show();
		}
	}

	/**
	 * Registered by registerReceivers during onCreateView and unregistered in onDestroy.
	 */
	private BroadcastReceiver refreshReceiver = new ActionBroadcastReceiver(this);

	private void registerReceivers() {
		IntentFilter filter = new IntentFilter();

		// Each action is the province name joined directly to a fixed suffix, with no separator.
		filter.addAction(provinceName
				+ "naqagent.managerInfo.setRadioCollectTimer.ok");
		filter.addAction(provinceName
				+ "android.intent.action.saveComplaints.refresh");
		filter.addAction(provinceName
				+ "android.intent.action.mobilesignal.hiddenLayout");
		filter.addAction(provinceName + "Call.intent.new.data");
		getActivity().registerReceiver(refreshReceiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in registerReceivers.
		getActivity().unregisterReceiver(refreshReceiver);
	}

}
