/*
 * Shows stored traffic-monitoring records from ComplaintDao, filtered by the static time range,
 * quality level, start time and keyword, and keeps a bottom status bar in step with whether
 * TrafficService is running. onCreateView reads preferences, registers the broadcast receiver,
 * builds the views and loads the data, in that order; onDestroyView unregisters the receiver. Edit
 * mode keeps a position-to-checked map that is handed to TrafficInfoAdapter through static
 * setters, and the select-all, clear, delete and cancel buttons act on that map. Filter choices
 * come from drop-down popups, and monitoring is started or stopped through dialogs. The listener
 * and handler classes each receive this fragment so they can call back into it.
 */
package com.example.MobileSignal;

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
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.MobileSignal.adapter.TrafficInfoAdapter;
import com.example.MobileSignal.bean.ComplaInfoBean;
import com.example.MobileSignal.biz.NetworkUtils;
import com.example.MobileSignal.biz.NoScrollViewPager;
import com.example.MobileSignal.biz.RefreshListView;
import com.example.MobileSignal.database.ComplaintDao;
import com.example.MobileSignal.fujian.R;
import com.example.MobileSignal.view.MonitorActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Handles its own clicks; list, popup and dialog events go to separate listener classes built with
 * this fragment.
 */
public class TrafficFragment extends Fragment implements View.OnClickListener{

	RelativeLayout canvasLayout;
	ImageView bgImage;
	LinearLayout listLayout;
	View rootView,timePopupView,qualityPopupView;
	ImageView trafficSortX,trafficSortS,timeSortX,timeSortS;
	RefreshListView listView;
	RelativeLayout bottomStateLayout;
	/**
	 * Static so code outside the instance can reach the edit label; initViews replaces it each
	 * time a view is built.
	 */
	public static TextView editText;
	TextView bottomText,popAnchor;
	Button selectAllButton,reverseSelectButton,deleteButton,cancelButton;
	TrafficInfoAdapter adapter;
	ImageView startIconView,startIconWuView;
	/**
	 * The filter fields are static, so a chosen filter outlasts view recreation and is shared by
	 * every instance; loadData and refreshData pass all four to queryComplaints.
	 */
	public static String searchKeyword = "";
	/**
	 * 0 means all; 1 to 4 match the very poor, general, good and very good rows that onClick
	 * highlights.
	 */
	public static int qualityLevel = 0;
	public static long startTime =0L;
	private static final int MODE_EDIT = 1;
	private static final int MODE_SELECT = 2;
	ComplaintDao queryHelper;
	List<ComplaInfoBean> trafficList;
	List<ComplaInfoBean> queriedList,allList,allRecords;
	/**
	 * Maps list position (0 to size minus 1) to its checked flag; rebuilt on every load so
	 * positions match the current trafficList.
	 */
	HashMap<Integer,Boolean> checkedStates;
	SharedPreferences configPrefs;
	SharedPreferences.Editor configEditor;
	/**
	 * 0 means all time, 1 one day, 2 three days, 3 one week, matching the popup rows highlighted
	 * in onClick.
	 */
	public static int timeRange = 0;
	Dialog deleteDialog,startDialog,stopDialog;
	PopupWindow timePopup,qualityPopup;
	TextView sumTrafficText,monitorStateText,startButtonText;
	LinearLayout qualityLayout,timeLayout,deleteLayout;
	TextView timeText,timeAllText,timeDayText,timeThreeDayText,timeWeekText;
	TextView qualityText,qualityAllText,qualityVeryPoorText,qualityGeneralText,qualityGoodText,qualityVeryGoodText;
	TextView cycleText,cycleDelButton,cycleAddButton,emptyStateText,emptySumText;
	RelativeLayout emptyLayout;
	/**
	 * Built with this fragment when the instance is created, then registered for each new view in
	 * onCreateView.
	 */
	private BroadcastReceiver trafficReceiver = new TrafficBroadcastReceiver(this);
	SharedPreferences paramPrefs;
	SharedPreferences.Editor paramEditor;
	/**
	 * Put in front of every broadcast action name, so only broadcasts built with the same stored
	 * name reach this fragment.
	 */
	String prefix;
	
	Handler handler = new TrafficMessageHandler(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the root's layout parameters come from the container the
		// fragment is placed in.
		rootView = LayoutInflater.from(getActivity()).inflate(R.layout.traffic_main, null);
		
		paramPrefs = getActivity().getSharedPreferences("parameter", Context.MODE_PRIVATE);
		paramEditor = paramPrefs.edit();
		// Must be read before registerReceiver2, which builds the action names from it; "jiangsu"
		// is used when no name is stored.
		prefix = paramPrefs.getString("name", "jiangsu");
		
		configPrefs = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
    	configEditor = configPrefs.edit();
    	
		// Created before loadData, which queries through it.
		queryHelper = new ComplaintDao(getActivity());
		// Registered once per view creation and matched by the unregister call in onDestroyView.
		registerReceiver2();
		initViews();
		loadData();
		return rootView;
	}
	
	public void initViews(){
		startIconView = (ImageView) rootView.findViewById(R.id.tv_start_oper);
		startIconWuView = (ImageView) rootView.findViewById(R.id.tv_start_oper_wu);
		
		/* 下方状态条2 */
		emptyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_bottom_state_wu);
		emptySumText = (TextView) rootView.findViewById(R.id.tv_sum_traffic_wu);
		emptyStateText = (TextView) rootView.findViewById(R.id.tv_state_monitor_wu);
		
		timeText = (TextView) rootView.findViewById(R.id.tv_time_tra);
		qualityText = (TextView) rootView.findViewById(R.id.tv_quality_tra);
		
		/* 时间筛选 */
		timeLayout = (LinearLayout) rootView.findViewById(R.id.ll_traffic_time);
		timeLayout.setOnClickListener(this);
		timeSortX = (ImageView) rootView.findViewById(R.id.time_sort_iv_x);
		timeSortS = (ImageView) rootView.findViewById(R.id.time_sort_iv_s);
		popAnchor = (TextView) rootView.findViewById(R.id.tv_pop);
		canvasLayout = (RelativeLayout) rootView.findViewById(R.id.rl_canvers_traffic);
		
		/* 信号质量筛选 */
		trafficSortX = (ImageView) rootView.findViewById(R.id.traffic_sort_iv_x);
		trafficSortS = (ImageView) rootView.findViewById(R.id.traffic_sort_iv_s);
		
		/* 下方状态条 */
		bottomStateLayout = (RelativeLayout) rootView.findViewById(R.id.rl_bottom_state);
		sumTrafficText = (TextView) rootView.findViewById(R.id.tv_sum_traffic);
		monitorStateText = (TextView) rootView.findViewById(R.id.tv_state_monitor);
		editText = (TextView) rootView.findViewById(R.id.tv_edit_choose);
		editText.setOnClickListener(this);
		startButtonText = (TextView) rootView.findViewById(R.id.tv_start);
		startButtonText.setOnClickListener(this);
		
		/* 列表 */
		listView = (RefreshListView) rootView.findViewById(R.id.pull_refresh_lv_traffic);
		listLayout = (LinearLayout) rootView.findViewById(R.id.ll_list);
		bgImage = (ImageView) rootView.findViewById(R.id.img_bg);
		
		/* 多选 */
		deleteLayout = (LinearLayout) rootView.findViewById(R.id.ll_delete_traffic);
		selectAllButton = (Button) rootView.findViewById(R.id.tv_select_traffic);
		reverseSelectButton = (Button) rootView.findViewById(R.id.tv_rev_select_traffic);
		deleteButton = (Button) rootView.findViewById(R.id.tv_delete_traffic);
		cancelButton = (Button) rootView.findViewById(R.id.tv_cancle_traffic);
		selectAllButton.setOnClickListener(this);
		reverseSelectButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		bottomText = (TextView) rootView.findViewById(R.id.tv_btm_traffic);
		
		// The adapter keeps this list instance, so loadData and refreshData must refill it in
		// place with clear and addAll rather than assign a new list.
		trafficList = new ArrayList<ComplaInfoBean>();
		allList = new ArrayList<ComplaInfoBean>();
		adapter = new TrafficInfoAdapter(getActivity(),trafficList);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new TrafficRefreshListener(this));
		
		/* 筛选 */
		qualityLayout = (LinearLayout) rootView.findViewById(R.id.traffic_quality_linear);
		qualityLayout.setOnClickListener(this);
		
		initListeners();
		
		// The service is found by class name; the label set here ("关闭" while running, "开启" when
		// stopped) is what the start button's click handler later reads to choose the stop or
		// start dialog.
		if(NetworkUtils.isServiceRunning(getActivity(), "com.example.MobileSignal.service.TrafficService")){
			startButtonText.setText("关闭");
			monitorStateText.setTextColor(Color.parseColor("#AC009E"));
			monitorStateText.setText("正在监测数据流量");
			emptyStateText.setTextColor(Color.parseColor("#AC009E"));
			emptyStateText.setText("正在监测数据流量");
			startIconView.setVisibility(View.VISIBLE);
			startIconWuView.setVisibility(View.VISIBLE);
			startBlink(startIconView);
			startBlink(startIconWuView);
		}else{
			startButtonText.setText("开启");
			monitorStateText.setTextColor(getResources().getColor(R.color.green));
			monitorStateText.setText("未监测数据流量");
			emptyStateText.setTextColor(getResources().getColor(R.color.green));
			emptyStateText.setText("未监测数据流量");
			// Clearing the animation before hiding stops a blink that startBlink set up earlier.
			startIconView.clearAnimation();
			startIconWuView.clearAnimation();
			startIconView.setVisibility(View.GONE);
			startIconWuView.setVisibility(View.GONE);
		}
	}
	
	public void initListeners(){
		listView.setOnItemClickListener(new TrafficItemClickListener(this));
		listView.setOnItemLongClickListener(new SelectItemLongClickListener(this));
	}
	
	public void loadData(){
		// A fresh map sized to the new result, so checks from the previous query cannot point at
		// rows that moved.
		checkedStates = new HashMap<Integer, Boolean>();
		trafficList.clear();
		// trafficList holds the filtered rows; allList holds the pending rows from a separate
		// query and decides only the empty state and the size warning.
		queriedList = queryHelper.queryComplaints(timeRange, qualityLevel, startTime, searchKeyword);
		trafficList.addAll(queriedList);
		allList.clear();
		allRecords = queryHelper.queryPendingComplaints();
		allList.addAll(allRecords);
		
		for(int i=0;i<trafficList.size();i++){
			checkedStates.put(i, false);
		}
		// The adapter reads checks through a static setter, so it sees this new map only after
		// this call.
		TrafficInfoAdapter.setCheckedStates(checkedStates);
		adapter.notifyDataSetChanged();
		// More than 100 pending records shows a toast asking the user to clean up; refreshData
		// does not repeat this warning.
		if(allList.size()>100){
			Toast.makeText(getActivity(), "移动数量过多，请及时清理", Toast.LENGTH_SHORT).show();
		}
		// The empty screen depends on allList, not the filtered list: with 5 pending records and a
		// filter that matches none, the list layout stays visible and the total reads "总共：0条".
		if(allList.size()>0){
			bgImage.setVisibility(View.GONE);
			listLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			sumTrafficText.setText("总共："+trafficList.size()+"条");
		}else{
			bgImage.setVisibility(View.VISIBLE);
			listLayout.setVisibility(View.GONE);
			emptySumText.setText("总共："+trafficList.size()+"条");
			emptyLayout.setVisibility(View.VISIBLE);
		}
	}
	
	public void refreshData(){ 
		// Same query and reset steps as loadData, used on each resume.
		checkedStates = new HashMap<Integer, Boolean>();
		trafficList.clear();
		queriedList = queryHelper.queryComplaints(timeRange, qualityLevel, startTime, searchKeyword);
		trafficList.addAll(queriedList);
		allList.clear();
		allRecords = queryHelper.queryPendingComplaints();
		allList.addAll(allRecords);
		
		for(int i=0;i<trafficList.size();i++){
			checkedStates.put(i, false);
		}
		TrafficInfoAdapter.setCheckedStates(checkedStates);
		adapter.notifyDataSetChanged();
		
		// Unlike loadData, also sets the list view, bottom bar and total text visible, so they
		// show again even if they were hidden earlier.
		if(allList.size()>0){
			bgImage.setVisibility(View.GONE);
			listLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			bottomStateLayout.setVisibility(View.VISIBLE);
			sumTrafficText.setVisibility(View.VISIBLE);
			sumTrafficText.setText("总共："+trafficList.size()+"条");
		}else{
			bgImage.setVisibility(View.VISIBLE);
			listLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			emptySumText.setText("总共："+trafficList.size()+"条");
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		refreshData();
		// Repeats the service check from initViews, so the label, status colours and blink match
		// the service each time the fragment returns to the front.
		if(NetworkUtils.isServiceRunning(getActivity(), "com.example.MobileSignal.service.TrafficService")){
			startButtonText.setText("关闭");
			monitorStateText.setTextColor(Color.parseColor("#AC009E"));
			monitorStateText.setText("正在监测数据流量");
			emptyStateText.setTextColor(Color.parseColor("#AC009E"));
			emptyStateText.setText("正在监测数据流量");
			startIconView.setVisibility(View.VISIBLE);
			startIconWuView.setVisibility(View.VISIBLE);
			startBlink(startIconView);
			startBlink(startIconWuView);
		}else{
			startButtonText.setText("开启");
			monitorStateText.setTextColor(getResources().getColor(R.color.green));
			monitorStateText.setText("未监测数据流量");
			emptyStateText.setTextColor(getResources().getColor(R.color.green));
			emptyStateText.setText("未监测数据流量");
			startIconView.clearAnimation();
			startIconWuView.clearAnimation();
			startIconView.setVisibility(View.GONE);
			startIconWuView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDestroyView() {
		// Unregistered before super so the receiver stops getting broadcasts once this view is
		// gone; onCreateView registers it again for the next view.
		getActivity().unregisterReceiver(trafficReceiver);
		super.onDestroyView();
	}

	private void registerReceiver2() {
		IntentFilter intentFilter = new IntentFilter();
		// Each action gets the stored prefix, so with "jiangsu" the last one becomes
		// "jiangsuTraffic.intent.new.data".
		intentFilter.addAction(prefix+"android.intent.action.saveComplaints.refresh");
		intentFilter.addAction(prefix+"android.intent.action.mobilesignal.hiddenLayout");
		intentFilter.addAction(prefix+"Traffic.intent.new.data");
		getActivity().registerReceiver(trafficReceiver, intentFilter);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_edit_choose://编辑
			// With nothing listed, the pager and both tabs are freed again; a "完成" label means
			// edit mode is still on, so it is switched off, otherwise a toast says there is
			// nothing to edit.
			if(trafficList.size() == 0){
				NoScrollViewPager.noScroll = false;
				MonitorActivity.tabOne.setClickable(true);
				MonitorActivity.tabTwo.setClickable(true);
				if(editText.getText().equals("完成")){
					deleteLayout.setVisibility(View.GONE);
					bottomText.setVisibility(View.GONE);
					editText.setText("编辑");
					MonitorActivity.editButton.setText("编辑");
					TrafficInfoAdapter.setCheckedStates(checkedStates);
					TrafficInfoAdapter.setEditMode(0);
				}else{
					Toast.makeText(getActivity(), "暂无可编辑数据", Toast.LENGTH_SHORT).show();
				}
			}else{
				// Edit mode is entered only when the list view is on screen; mode 1 makes the
				// adapter draw rows in edit mode, and both this label and the activity's edit
				// button switch to "完成".
				if(editText.getText().equals("编辑")){
					if(listView.getVisibility() == View.VISIBLE){
						TrafficInfoAdapter.setEditMode(1);
						adapter.notifyDataSetChanged();
						deleteLayout.setVisibility(View.VISIBLE);
						bottomText.setVisibility(View.VISIBLE);
						editText.setText("完成");
						MonitorActivity.editButton.setText("完成");
					}else{
						NoScrollViewPager.noScroll = false;
						MonitorActivity.tabOne.setClickable(true);
						MonitorActivity.tabTwo.setClickable(true);
						Toast.makeText(getActivity(), "暂无可编辑数据", Toast.LENGTH_SHORT).show();
					}
				}else{
					// Leaving edit mode clears every check, returns the adapter to mode 0 and lets
					// the pager scroll and the tabs be clicked again.
					for(int j=0;j<trafficList.size();j++){
						checkedStates.put(j, false);
					}
					TrafficInfoAdapter.setCheckedStates(checkedStates);
					TrafficInfoAdapter.setEditMode(0);
					adapter.notifyDataSetChanged();
					deleteLayout.setVisibility(View.GONE);
					bottomText.setVisibility(View.GONE);
					editText.setText("编辑");
					MonitorActivity.editButton.setText("编辑");
					NoScrollViewPager.noScroll = false;
					MonitorActivity.tabOne.setClickable(true);
					MonitorActivity.tabTwo.setClickable(true);
				}
			}
			break;
		case R.id.tv_start://开启，关闭按钮
			// The label text is the only sign of service state used here, so it must stay "开启" or
			// "关闭" as set in initViews and onResume.
			if("开启".equals(startButtonText.getText().toString().trim())){
				showStartDialog();
			}else if("关闭".equals(startButtonText.getText().toString().trim())){
				showStopDialog();
			}
			break;
		case R.id.ll_traffic_time:
			// Swaps the arrow icons to show the drop-down is open.
			timeSortX.setVisibility(View.GONE);
			timeSortS.setVisibility(View.VISIBLE);
			// A new popup is built on every tap, so the row highlight below is applied to freshly
			// inflated rows with default colours.
			initTimePopup();
			timePopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#E9E9E9")));
			// Dropped under popAnchor and raised 15 pixels; update() then applies the focus and
			// outside-touch settings made after it was shown.
			timePopup.showAsDropDown(popAnchor, 0, -15);
			timePopup.setAnimationStyle(R.style.popwin_anim_style);//动画效果
			timePopup.setFocusable(true);//获取焦点
			timePopup.setOutsideTouchable(true);//点击外部时消失
			timePopup.update();
			// Makes the overlay behind the popup visible while it is open.
			canvasLayout.setVisibility(View.VISIBLE);
			/* 初始化时间 */
			if(timeRange == 0){
				timeAllText.setTextColor(Color.parseColor("#329EC3"));
				timeAllText.setBackgroundColor(Color.parseColor("#FFFFFF"));
			}else if(timeRange == 1){
				timeDayText.setTextColor(Color.parseColor("#329EC3"));
				timeDayText.setBackgroundColor(Color.parseColor("#FFFFFF"));
			}else if(timeRange == 2){
				timeThreeDayText.setTextColor(Color.parseColor("#329EC3"));
				timeThreeDayText.setBackgroundColor(Color.parseColor("#FFFFFF"));
			}else if(timeRange == 3){
				timeWeekText.setTextColor(Color.parseColor("#329EC3"));
				timeWeekText.setBackgroundColor(Color.parseColor("#FFFFFF"));
			}
			break;
		case R.id.traffic_quality_linear:
			trafficSortX.setVisibility(View.GONE);
			trafficSortS.setVisibility(View.VISIBLE);
			initQualityPopup();
			qualityPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#E9E9E9")));
			qualityPopup.showAsDropDown(popAnchor, 0, -15);
			qualityPopup.setAnimationStyle(R.style.popwin_anim_style);//动画效果
			qualityPopup.setFocusable(true);//获取焦点
			qualityPopup.setOutsideTouchable(true);//点击外部时消失
			qualityPopup.update();
			canvasLayout.setVisibility(View.VISIBLE);
			/* 初始化质量 */
			if(qualityLevel == 0){
				qualityAllText.setTextColor(Color.parseColor("#329EC3"));
				qualityAllText.setBackgroundColor(Color.parseColor("#FFFFFF"));
			}else if(qualityLevel == 1){
				qualityVeryPoorText.setTextColor(Color.parseColor("#329EC3"));
				qualityVeryPoorText.setBackgroundColor(Color.parseColor("#FFFFFF"));
			}else if(qualityLevel == 2){
				qualityGeneralText.setTextColor(Color.parseColor("#329EC3"));
				qualityGeneralText.setBackgroundColor(Color.parseColor("#FFFFFF"));
			}else if(qualityLevel == 3){
				qualityGoodText.setTextColor(Color.parseColor("#329EC3"));
				qualityGoodText.setBackgroundColor(Color.parseColor("#FFFFFF"));
			}else if(qualityLevel == 4){
				qualityVeryGoodText.setTextColor(Color.parseColor("#329EC3"));
				qualityVeryGoodText.setBackgroundColor(Color.parseColor("#FFFFFF"));
			}
			break;
			/* 全选 */
		case R.id.tv_select_traffic:
			// Marks every current position true and pushes the map to the adapter before
			// redrawing.
			for(int i=0;i<trafficList.size();i++){
				checkedStates.put(i, true);
			}
			TrafficInfoAdapter.setCheckedStates(checkedStates);
			adapter.notifyDataSetChanged();
			break;
			/* 反选：全部取消选中 */
		case R.id.tv_rev_select_traffic:
			for(int i=0;i<trafficList.size();i++){
				checkedStates.put(i, false);
			}
			TrafficInfoAdapter.setCheckedStates(checkedStates);
			adapter.notifyDataSetChanged();
			break;
			/* 删除 */
		case R.id.tv_delete_traffic:
		{
			// Reads the map back from the adapter, so any checks the adapter itself changed are
			// counted too.
			HashMap<Integer,Boolean> checkedStates = TrafficInfoAdapter.getCheckedStates();
			List<ComplaInfoBean> deletedList = new ArrayList<ComplaInfoBean>();			
			deletedList.addAll(trafficList);
			Iterator<Map.Entry<Integer, Boolean>> iterator=checkedStates.entrySet().iterator(); 
			boolean hasCheck = false;
			// Stops at the first true entry; for {0:false, 1:true, 2:false} it ends on key 1 and
			// opens the dialog. HashMap order does not matter, since only whether any entry is
			// true is used.
			while(iterator.hasNext()&&!hasCheck){
			    Map.Entry<Integer, Boolean> entry=iterator.next();
			    hasCheck = entry.getValue();
			    int index = entry.getKey();
			}	
			if(hasCheck){
				showDeleteDialog();
			}else{
				Toast.makeText(getActivity(), "请选择要删除的选项", Toast.LENGTH_SHORT).show();
			}
			break;
		}
			/* 取消 */
		case R.id.tv_cancle_traffic:
			// Same steps as leaving edit mode through the edit label: clear checks, mode 0, reset
			// both labels, free the pager and tabs.
			for(int j=0;j<trafficList.size();j++){
				checkedStates.put(j, false);
			}
			TrafficInfoAdapter.setCheckedStates(checkedStates);
			TrafficInfoAdapter.setEditMode(0);
			adapter.notifyDataSetChanged();
			deleteLayout.setVisibility(View.GONE);
			bottomText.setVisibility(View.GONE);
			editText.setText("编辑");
			MonitorActivity.editButton.setText("编辑");
			NoScrollViewPager.noScroll = false;
			MonitorActivity.tabOne.setClickable(true);
			MonitorActivity.tabTwo.setClickable(true);
			break;
		default:
			break;
		}
		
	}
	
	public void showDeleteDialog(){
		// A new content view is inflated on every call, but the Dialog object is created once and
		// reused.
		View deleteDialogView = LayoutInflater.from(getActivity()).inflate(
				R.layout.dialog_clear_complaints_info, null);
		TextView titleText = (TextView) deleteDialogView
				.findViewById(R.id.exit_complaints_dialog_title);
		TextView contentText = (TextView) deleteDialogView
				.findViewById(R.id.exit_complaints_dialog_content);
		titleText.setText(R.string.delete_prompt);
		contentText.setText(R.string.delete_prompt_traffic_info);
		Button sureButton = (Button) deleteDialogView
				.findViewById(R.id.exit_complaints_dialog_sure);
		sureButton.setText(R.string.delete_btn);
		sureButton.setOnClickListener(new DeleteConfirmClickListener2(this));
		Button cancleButton = (Button) deleteDialogView
				.findViewById(R.id.exit_complaints_dialog_cancle);
		cancleButton.setOnClickListener(new DeleteCancelClickListener(this));
		if (deleteDialog == null) {
			deleteDialog = new Dialog(getActivity(), R.style.Dialog);
		}
		deleteDialog.setCanceledOnTouchOutside(true);
		deleteDialog.setOnKeyListener(new DialogBackKeyListener(this));
		// Content is swapped only while the dialog is hidden, so a second tap does not replace
		// what is already on screen.
		if (!deleteDialog.isShowing()) {
			deleteDialog.setContentView(deleteDialogView);
			deleteDialog.show();
		}
	}
	
	/* 时间筛选*/
	public void initTimePopup(){
		// Called on every time-filter tap; each row's listener receives the fragment so it can
		// change the time filter.
		timePopupView = LayoutInflater.from(getActivity()).inflate(R.layout.call_quality_time_pop, null);
		timePopup = new PopupWindow(timePopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		timeAllText = (TextView) timePopupView.findViewById(R.id.tv_time_all);
		timeDayText = (TextView) timePopupView.findViewById(R.id.tv_recently_a_day);
		timeThreeDayText = (TextView) timePopupView.findViewById(R.id.tv_recently_three_day);
		timeWeekText = (TextView) timePopupView.findViewById(R.id.tv_recently_a_weeks);
		timeAllText.setOnClickListener(new ResetStartTimeClickListener(this));
		timeDayText.setOnClickListener(new OneDayFilterClickListener(this));
		timeThreeDayText.setOnClickListener(new ThreeDayFilterClickListener(this));
		timeWeekText.setOnClickListener(new OneWeekFilterClickListener(this));
		// The dismiss listener runs when the popup closes, whether by a row click or an outside
		// touch.
		timePopup.setOnDismissListener(new FilterPopupDismissListener(this));
	}
	
	/* 质量筛选 */
	public void initQualityPopup(){
		qualityPopupView = LayoutInflater.from(getActivity()).inflate(R.layout.call_quality_signal_pop, null);
		// The last constructor argument makes the popup focusable, so it takes key events while
		// open.
		qualityPopup = new PopupWindow(qualityPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		qualityAllText = (TextView) qualityPopupView.findViewById(R.id.tv_signal_all);
		qualityVeryPoorText = (TextView) qualityPopupView.findViewById(R.id.tv_signal_very_poor);
		qualityGeneralText = (TextView) qualityPopupView.findViewById(R.id.tv_signal_general);
		qualityGoodText = (TextView) qualityPopupView.findViewById(R.id.tv_signal_good);
		qualityVeryGoodText = (TextView) qualityPopupView.findViewById(R.id.tv_signal_very_good);
		qualityAllText.setOnClickListener(new QualityResetClickListener(this));
		qualityVeryPoorText.setOnClickListener(new QualityPoorClickListener(this));
		qualityGeneralText.setOnClickListener(new QualityNormalClickListener(this));
		qualityGoodText.setOnClickListener(new QualityGoodClickListener(this));
		qualityVeryGoodText.setOnClickListener(new QualityExcellentClickListener(this));
		// Called on every quality-filter tap, like initTimePopup, so listeners and highlights are
		// always set on a new view.
		qualityPopup.setOnDismissListener(new QualityPopupDismissListener(this));
	}
	
	public void showStartDialog() {
		View startDialogView = LayoutInflater.from(getActivity()).inflate(
				R.layout.dialog_traffic_start, null);
		TextView contentText = (TextView) startDialogView
				.findViewById(R.id.tv_content);
		// The collection cycle is stored in milliseconds; 3600000 (60 minutes) is used when none
		// has been saved.
		long cycle = configPrefs.getLong("trafficCollectCycle",
				3600000L);
		
		cycleText = (TextView) startDialogView
				.findViewById(R.id.tv_cycle);
		cycleDelButton = (TextView) startDialogView
				.findViewById(R.id.tv_cycle_del);
		// 判断极值来显示减小钮
		cycleAddButton = (TextView) startDialogView
				.findViewById(R.id.tv_cycle_add);
		// Five cycles are handled: 5 minutes hides the decrease button, 30 and 60 hide the
		// increase button. For a stored 900000, the text reads "15 分钟" and both buttons show; any
		// other value leaves the layout's defaults.
		if(cycle == 300000L){
			cycleText.setText("5 分钟");
			contentText.setText("开启后，将会在（非WIFI环境）上网时监测手机信号质量，5分钟生成一次数据质量报告。监测不会涉及到用户的任何隐私，不会影响上网速率。");
			cycleDelButton.setVisibility(View.GONE);
			cycleAddButton.setVisibility(View.VISIBLE);
		}else if(cycle == 600000L){
			cycleText.setText("10 分钟");
			contentText.setText("开启后，将会在（非WIFI环境）上网时监测手机信号质量，10分钟生成一次数据质量报告。监测不会涉及到用户的任何隐私，不会影响上网速率。");
			cycleDelButton.setVisibility(View.VISIBLE);
			cycleAddButton.setVisibility(View.VISIBLE);
		}else if(cycle == 900000L){
			cycleText.setText("15 分钟");
			contentText.setText("开启后，将会在（非WIFI环境）上网时监测手机信号质量，15分钟生成一次数据质量报告。监测不会涉及到用户的任何隐私，不会影响上网速率。");
			cycleDelButton.setVisibility(View.VISIBLE);
			cycleAddButton.setVisibility(View.VISIBLE);
		}else if(cycle == 1800000L){
			cycleText.setText("30 分钟");
			contentText.setText("开启后，将会在（非WIFI环境）上网时监测手机信号质量，30分钟生成一次数据质量报告。监测不会涉及到用户的任何隐私，不会影响上网速率。");
			cycleDelButton.setVisibility(View.VISIBLE);
			cycleAddButton.setVisibility(View.GONE);
		}else if(cycle == 3600000L){
			cycleText.setText("60 分钟");
			contentText.setText("开启后，将会在（非WIFI环境）上网时监测手机信号质量，60分钟生成一次数据质量报告。监测不会涉及到用户的任何隐私，不会影响上网速率。");
			cycleDelButton.setVisibility(View.VISIBLE);
			cycleAddButton.setVisibility(View.GONE);
		}
		 cycleDelButton.setOnClickListener(new CycleDecreaseClickListener(this));
		// 增加钮
		cycleAddButton.setOnClickListener(new CycleIncreaseClickListener(this));
		// Receives the message view so it can rewrite the text for the cycle chosen.
		cycleText.setOnClickListener(new CycleChooserClickListener(this,contentText));
		Button comfirmButton = (Button) startDialogView
				.findViewById(R.id.comfirm_btn);
		comfirmButton.setOnClickListener(new StartMonitorClickListener(this));
		Button cancleButton = (Button) startDialogView
				.findViewById(R.id.concle_btn);
		cancleButton.setOnClickListener(new StartCancelClickListener(this));
		if (startDialog == null) {
			startDialog = new Dialog(getActivity(), R.style.Dialog);
		}
		// Unlike the delete dialog, touches outside do not close it; only the confirm or cancel
		// button does.
		startDialog.setCanceledOnTouchOutside(false);
		if (!startDialog.isShowing()) {
			startDialog.setContentView(startDialogView);
			startDialog.show();
		}
	}
	
	public void startBlink(ImageView view){
		// Fades from fully opaque to fully clear over 500 ms, then reverses, repeating without
		// end: one visible blink takes about one second.
		Animation animation = new AlphaAnimation(1, 0);// 透明度从1变到0
		animation.setDuration(500);// 闪烁时间间隔
		animation.setInterpolator(new LinearInterpolator());
		animation.setRepeatCount(Animation.INFINITE);// 闪烁无限循环
		animation.setRepeatMode(Animation.REVERSE);// 闪烁模式这是反转
		// setAnimation attaches the animation to the view without calling start; clearAnimation in
		// initViews and onResume removes it again.
		view.setAnimation(animation); // 给view添加这个动画效果
	}
	
	public void showStopDialog(){
		// Same reuse pattern as the other dialogs: content is inflated on each call and the Dialog
		// is created once.
		View stopDialogView = LayoutInflater.from(getActivity()).inflate(
				R.layout.dialog_traffic_stop, null);
		Button comfirmButton = (Button) stopDialogView
				.findViewById(R.id.stop_comfirm_btn);
		comfirmButton.setOnClickListener(new StopMonitorClickListener(this));
		Button cancleButton = (Button) stopDialogView
				.findViewById(R.id.stop_concle_btn);
		cancleButton.setOnClickListener(new StopCancelClickListener(this));
		if (stopDialog == null) {
			stopDialog = new Dialog(getActivity(), R.style.Dialog);
		}
		stopDialog.setCanceledOnTouchOutside(false);
		// Content is set and shown only when the dialog is not already showing, so repeated taps
		// open a single dialog.
		if (!stopDialog.isShowing()) {
			stopDialog.setContentView(stopDialogView);
			stopDialog.show();
		}
	}
}
