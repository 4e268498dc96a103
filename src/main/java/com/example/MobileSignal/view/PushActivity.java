/*
 * Lists stored push messages and offers an edit mode for selecting and deleting them. onCreate
 * reads the province name, binds views in initViews, fills the list with refreshList and registers
 * pushReceiver for a province-prefixed action. onResume resets a notification counter, reloads the
 * list and switches between the list and an empty-state image. Selection lives in checkedStates,
 * keyed by list position, and is handed to PushAdapter through static setters, together with a
 * select mode of 1 while the bottom action bar is shown and 0 otherwise. The edit label's text,
 * "编辑" or "完成", records which mode is active.
 */
package com.example.MobileSignal.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.example.MobileSignal.adapter.PushAdapter;
import com.example.MobileSignal.bean.PushBean;
import com.example.MobileSignal.database.ComplaintDao;
import com.example.MobileSignal.fujian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 推送消息
 * 
 */
public class PushActivity extends Activity implements View.OnClickListener {
	LinearLayout exitLayout;
	Button backButton;

	RelativeLayout bottomPushLayout;
	TextView bottomPushText;

	ListView pushList;
	LinearLayout pushLayout;
	ImageView pushBackground;

	Button selectButton;// 全选按钮
	Button reverseSelectButton;// 全不选按钮
	Button deleteButton;// 删除按钮
	Button cancelButton;// 取消按钮

	PushAdapter adapter;
	List<PushBean> pushBeans;
	/**
	 * Maps list position to a checked flag; it is passed to PushAdapter through the static
	 * setCheckedMap rather than stored on one adapter instance.
	 */
	HashMap<Integer, Boolean> checkedStates;
	TextView editText;
	ComplaintDao beanStore;
	/**
	 * Latest query result; pushBeans is a separate list copied from it, so the list handed to the
	 * adapter can be cleared and refilled.
	 */
	List<PushBean> loadedPushBeans;

	SharedPreferences configPrefs;
	SharedPreferences.Editor configEditor;

	SharedPreferences parameterPrefs;
	SharedPreferences.Editor parameterEditor;
	String provinceName;

	/**
	 * Created on the first delete prompt and reused after that.
	 */
	Dialog deleteDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.push_main);
		beanStore = new ComplaintDao(this);

		configPrefs = PushActivity.this.getSharedPreferences("config",
				Context.MODE_PRIVATE);
		configEditor = configPrefs.edit();

		parameterPrefs = getSharedPreferences("parameter", Context.MODE_PRIVATE);
		parameterEditor = parameterPrefs.edit();
		// Falls back to "jiangsu" when no name is saved; used as the prefix of the push broadcast
		// action.
		provinceName = parameterPrefs.getString("name", "jiangsu");
		initViews();
		refreshList();
		registerPushReceiver();
	}

	/**
	 * 推送消息广播接收器
	 */
	private BroadcastReceiver pushReceiver = new PushMessageReceiver(this);

	/**
	 * 注册 Push 广播
	 */
	public void registerPushReceiver() {
		IntentFilter pushFilter = new IntentFilter();
		// The province name is joined directly to the action text, e.g.
		// "jiangsuandroid.intent.action.pushMessage"; senders must build the same string.
		pushFilter.addAction(provinceName + "android.intent.action.pushMessage");
		registerReceiver(pushReceiver, pushFilter);

	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(getApplicationContext());
		// Sets the stored "NOTIFICATION_PUSH" count to 0 on each resume; commit writes it
		// synchronously.
		configEditor.putInt("NOTIFICATION_PUSH", 0);
		configEditor.commit();
		// refreshList runs in both onCreate and onResume, so on first launch the list is built
		// twice.
		refreshList();
		// With messages, the list container is shown and the background image hidden; with none,
		// the reverse.
		if (pushBeans.size() > 0) {
			pushBackground.setVisibility(View.GONE);
			pushLayout.setVisibility(View.VISIBLE);
		} else {
			pushBackground.setVisibility(View.VISIBLE);
			pushLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(getApplicationContext());
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(pushReceiver);
		super.onDestroy();
	}

	/**
	 * 初始化控件
	 */
	public void initViews() {
		exitLayout = (LinearLayout) findViewById(R.id.ll_exit_btn);
		backButton = (Button) findViewById(R.id.back_btn);
		exitLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);

		pushList = (ListView) findViewById(R.id.push_list);
		bottomPushText = (TextView) findViewById(R.id.tv_btm_push);
		bottomPushLayout = (RelativeLayout) findViewById(R.id.rl_btm_push);
		pushLayout = (LinearLayout) findViewById(R.id.ll_push);
		pushBackground = (ImageView) findViewById(R.id.img_push_bg);
		selectButton = (Button) findViewById(R.id.tv_select_push);
		reverseSelectButton = (Button) findViewById(R.id.tv_rev_select_push);
		deleteButton = (Button) findViewById(R.id.tv_delete_push);
		cancelButton = (Button) findViewById(R.id.tv_cancle_push);
		selectButton.setOnClickListener(this);
		reverseSelectButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		editText = (TextView) findViewById(R.id.tv_push_edit);
		editText.setOnClickListener(this);
		pushBeans = new ArrayList<PushBean>();
		checkedStates = new HashMap<Integer, Boolean>();
	}

	/**
	 * 刷新推送消息列表
	 */
	public void refreshList() {
		// The same pushBeans list is cleared and refilled, but each call creates a new adapter and
		// sets it on the list.
		pushBeans.clear();
		this.loadedPushBeans = beanStore.queryAllPushes();
		pushBeans.addAll(loadedPushBeans);
		adapter = new PushAdapter(this, pushBeans);
		pushList.setAdapter(adapter);

		// Every current position starts unchecked, e.g. three messages give {0=false, 1=false,
		// 2=false}.
		for (int i = 0; i < pushBeans.size(); i++) {
			checkedStates.put(i, false);
		}
		PushAdapter.setCheckedMap(checkedStates);
		adapter.notifyDataSetChanged();
		// New listener instances, each given this activity, are attached on every refresh.
		pushList.setOnItemClickListener(new PushItemClickListener(this));
		pushList.setOnItemLongClickListener(new PushItemLongClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_exit_btn:
		case R.id.back_btn:
			// Before finishing, the checks, the label and PushAdapter's static mode are reset,
			// because that state is held through static setters, not by this adapter instance.
			for (int i = 0; i < pushBeans.size(); i++) {
				checkedStates.put(i, false);
			}
			editText.setText("编辑");
			PushAdapter.setCheckedMap(checkedStates);
			PushAdapter.setSelectMode(0);
			bottomPushLayout.setVisibility(View.GONE);
			bottomPushText.setVisibility(View.GONE);
			finish();
			break;
		case R.id.tv_push_edit:
			// With no messages the label can still read "完成" if edit mode was entered earlier;
			// that case leaves edit mode, and otherwise a toast says there is nothing to edit.
			if (pushBeans.size() == 0) {
				if (editText.getText().equals("完成")) {
					editText.setText("编辑");
					PushAdapter.setCheckedMap(checkedStates);
					PushAdapter.setSelectMode(0);
					bottomPushLayout.setVisibility(View.GONE);
					bottomPushText.setVisibility(View.GONE);
				} else {
					Toast.makeText(PushActivity.this, "暂无可编辑数据",
							Toast.LENGTH_SHORT).show();
				}

			} else {
				if (editText.getText().equals("编辑")) {
					// Edit mode is entered only while the list view is visible.
					if (pushList.getVisibility() == View.VISIBLE) {
						PushAdapter.setSelectMode(1);
						adapter.notifyDataSetChanged();
						bottomPushLayout.setVisibility(View.VISIBLE);
						bottomPushText.setVisibility(View.VISIBLE);
						editText.setText("完成");
					} else {
						Toast.makeText(PushActivity.this, "暂无可编辑数据",
								Toast.LENGTH_SHORT).show();
					}

				} else {
					// The label reads "完成", so this click leaves edit mode: it unchecks every
					// position, sets mode 0, hides the bottom bar and restores the label.
					for (int i = 0; i < pushBeans.size(); i++) {
						checkedStates.put(i, false);
					}
					PushAdapter.setCheckedMap(checkedStates);
					PushAdapter.setSelectMode(0);
					adapter.notifyDataSetChanged();
					bottomPushLayout.setVisibility(View.GONE);
					bottomPushText.setVisibility(View.GONE);
					editText.setText("编辑");
				}
			}

			break;
		case R.id.tv_select_push: {
			for (int i = 0; i < pushBeans.size(); i++) {
				checkedStates.put(i, true);
			}
			PushAdapter.setCheckedMap(checkedStates);
			adapter.notifyDataSetChanged();
			break;
		}
		case R.id.tv_rev_select_push: {
			for (int i = 0; i < pushBeans.size(); i++) {
				checkedStates.put(i, false);
			}
			PushAdapter.setCheckedMap(checkedStates);
			adapter.notifyDataSetChanged();
			break;
		}
		case R.id.tv_delete_push:
			// Checked state is read back from PushAdapter's static map rather than from
			// checkedStates.
			HashMap<Integer, Boolean> checkedMap = PushAdapter.getCheckedMap();
			List<PushBean> pushs = new ArrayList<PushBean>();
			pushs.addAll(pushBeans);
		
			Iterator<Map.Entry<Integer, Boolean>> it = checkedMap.entrySet()
					.iterator();
			boolean anySelected = false;
			// The loop stops at the first true value, so anySelected is true when at least one
			// position is checked; an empty map leaves it false.
			while (it.hasNext() && !anySelected) {
				Map.Entry<Integer, Boolean> entry = it.next();
				anySelected = entry.getValue();
				int key = entry.getKey();
			}
			if (anySelected) {
				showDeleteDialog();
			} else {
				Toast.makeText(PushActivity.this, "请选择要删除的选项",
						Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.tv_cancle_push: {
			for (int i = 0; i < pushBeans.size(); i++) {
				checkedStates.put(i, false);
			}
			PushAdapter.setCheckedMap(checkedStates);
			PushAdapter.setSelectMode(0);
			adapter.notifyDataSetChanged();
			bottomPushLayout.setVisibility(View.GONE);
			bottomPushText.setVisibility(View.GONE);
			editText.setText("编辑");
			break;
		}
		default:
			break;
		}
	}

	/**
	 * 显示删除推送消息对话框
	 */
	public void showDeleteDialog() {

		View layout = LayoutInflater.from(this).inflate(
				R.layout.dialog_clear_complaints_info, null);
		TextView dialogTitle = (TextView) layout
				.findViewById(R.id.exit_complaints_dialog_title);
		TextView dialogContent = (TextView) layout
				.findViewById(R.id.exit_complaints_dialog_content);
		dialogTitle.setText(R.string.delete_prompt);
		dialogContent.setText("确定删除所选推送消息吗？");
		Button yesButton = (Button) layout
				.findViewById(R.id.exit_complaints_dialog_sure);
		yesButton.setText(R.string.delete_btn);
		yesButton.setOnClickListener(new PushDeleteListener(this));
		Button cancelButton = (Button) layout
				.findViewById(R.id.exit_complaints_dialog_cancle);
		cancelButton.setOnClickListener(new PushDialogCancelListener(this));

		// The dialog is reused, but a new layout is inflated on each call and set only when the
		// dialog is not already showing.
		if (deleteDialog == null) {
			deleteDialog = new Dialog(this, R.style.Dialog);
		}
		// Touching outside dismisses the dialog; key events go to PushDialogKeyListener.
		deleteDialog.setCanceledOnTouchOutside(true);
		deleteDialog.setOnKeyListener(new PushDialogKeyListener(this));
		if (!deleteDialog.isShowing()) {
			deleteDialog.setContentView(layout);
			deleteDialog.show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Does the same reset as the back button, but after finish is requested; false is returned
		// for every key, so default handling also runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			for (int i = 0; i < pushBeans.size(); i++) {
				checkedStates.put(i, false);
			}
			editText.setText("编辑");
			PushAdapter.setCheckedMap(checkedStates);
			PushAdapter.setSelectMode(0);
			bottomPushLayout.setVisibility(View.GONE);
			bottomPushText.setVisibility(View.GONE);
		}
		return false;
	}
}
