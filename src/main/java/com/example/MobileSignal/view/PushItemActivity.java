/*
 * Takes a PushBean from the PUSH_BEAN extra, fills in the title and time, and shows its content
 * and result in two WebViews. If the push's callId matches a stored complaint, that complaint's
 * stored processing records fill a progress list and message 0 is sent to the handler. Otherwise
 * the complaint section is hidden and onCreate returns early. refreshProgress spins and disables
 * the refresh button, then posts the complaint, and PushItemComplaintCallback receives the reply.
 * PushItemHandler and that callback are both built with this activity, whose fields are
 * package-visible.
 */
package com.example.MobileSignal.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.MobileSignal.adapter.DealProgressAdapter;
import com.example.MobileSignal.bean.CallDetailedBean;
import com.example.MobileSignal.bean.ComplaInfoBean;
import com.example.MobileSignal.bean.PushBean;
import com.example.MobileSignal.bean.SpecialBean;
import com.example.MobileSignal.biz.JsonHelper;
import com.example.MobileSignal.biz.RequestHelper;
import com.example.MobileSignal.database.ComplaintDao;
import com.example.MobileSignal.fujian.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * One push message: its page, and when it names a stored complaint, that complaint's progress,
 * which the refresh button asks the server for again.
 */
public class PushItemActivity extends Activity {

	ProgressBar progressBar;
	/**
	 * progressRecords is the list the adapter is bound to, so it has to be changed in place rather
	 * than replaced.
	 */
	List<CallDetailedBean> dealRecords = new ArrayList<CallDetailedBean>();
	List<CallDetailedBean> progressRecords = new ArrayList<CallDetailedBean>();
	TextView statusView;
	DealProgressAdapter progressAdapter;
	ListView progressListView;
	ComplaInfoBean currentComplaint;
	View refreshButton;
	Handler handler = new PushItemHandler(this);
	ComplaintDao dataHelper;
	PushBean pushBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.push_item_main);
		dataHelper = new ComplaintDao(this);
		pushBean = (PushBean) getIntent().getSerializableExtra("PUSH_BEAN");
		((TextView) findViewById(R.id.push_item_title)).setText(pushBean.getPushTitile());
		// If pushTime isn't a number, including null (Long.parseLong(null) throws
		// NumberFormatException), it is shown as received instead of formatted.
		try {
			((TextView) findViewById(R.id.push_item_time)).setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.format(new Date(Long.parseLong(pushBean.getPushTime()))));
		} catch (NumberFormatException e) {
			((TextView) findViewById(R.id.push_item_time)).setText(pushBean.getPushTime());
		}
		findViewById(R.id.push_item_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		progressBar = (ProgressBar) findViewById(R.id.push_item_progress);
		WebView contentView = (WebView) findViewById(R.id.push_item_webview);
		contentView.setWebViewClient(new PushItemWebViewClient(this));
		contentView.setWebChromeClient(new PushItemWebChromeClient(this));
		show(contentView, pushBean.getPushContent());
		WebView resultView = (WebView) findViewById(R.id.push_item_result_webview);
		resultView.setWebViewClient(new PushItemWebViewClientCopy(this));
		resultView.setWebChromeClient(new PushItemWebChromeClientCopy(this));
		show(resultView, pushBean.getResult());

		statusView = (TextView) findViewById(R.id.push_item_status);
		progressListView = (ListView) findViewById(R.id.push_item_progress_list);
		refreshButton = findViewById(R.id.push_item_refresh);
		String callId = pushBean.getCallId();
		// A null or empty callId skips the database lookup; a lookup with no match likewise hides
		// the complaint section.
		currentComplaint = callId == null || callId.length() == 0 ? null : dataHelper.findComplaintByCallId(callId);
		if (currentComplaint == null) {
			findViewById(R.id.push_item_complaint).setVisibility(View.GONE);
			// Returning here leaves progressAdapter null and gives the refresh button no click
			// listener.
			return;
		}
		progressAdapter = new DealProgressAdapter(this, progressRecords);
		progressListView.setAdapter(progressAdapter);
		// The records are looked up by the complaint's subTime, not by callId; addAll copies them
		// into the displayed list, so dealRecords stays a separate list.
		dealRecords = dataHelper.queryCallDetailedBySubTime(currentComplaint.getSubTime());
		progressRecords.addAll(dealRecords);
		handler.sendEmptyMessage(0);
		refreshButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				refreshProgress();
			}
		});
	}

	/** A web address is opened; any other text is shown as the page itself. */
	private void show(WebView view, String content) {
		// Null or empty content hides the view rather than loading a blank page.
		if (content == null || content.length() == 0) {
			view.setVisibility(View.GONE);
		} else if (content.startsWith("http://") || content.startsWith("https://")) {
			view.loadUrl(content);
		} else {
			// With a null base URL, relative links in the text are not resolved; the text is
			// treated as UTF-8 HTML.
			view.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
		}
	}

	/** Asks the server for this complaint's state and progress (complaintsS:). */
	void refreshProgress() {
		// Rotates around the button's centre (half its own width and height), one full turn per
		// second, repeating indefinitely.
		RotateAnimation spin = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		spin.setDuration(1000);
		spin.setRepeatCount(RotateAnimation.INFINITE);
		refreshButton.startAnimation(spin);
		// Blocks repeated taps while the request is in flight.
		refreshButton.setClickable(false);
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		SpecialBean specialBean = new SpecialBean();
		// getDeviceId and getSubscriberId need the phone-state permission and can return null.
		specialBean.setImei(telephonyManager.getDeviceId());
		specialBean.setImsi(telephonyManager.getSubscriberId());
		// The phone number comes from the config preferences and is empty if it was never saved.
		specialBean.setMsisdn(getSharedPreferences("config", Context.MODE_PRIVATE).getString("phone", ""));
		specialBean.setComs(Collections.singletonList(currentComplaint));
		String comStr = new JsonHelper().toJson2(specialBean);
		// Renames JSON keys to short forms, e.g. "imei" becomes "i7" and "dealState" becomes
		// "ds69"; each replace works on the whole text.
		comStr = comStr.replace("imei", "i7").replace("imsi", "i8").replace("msisdn", "m9")
				.replace("coms", "c10").replace("subTime", "st3").replace("proStatus", "ps10")
				.replace("dealState", "ds69");
		// The body is "complaintsS:" followed by the JSON, with every double quote swapped for a
		// single quote.
		RequestHelper.getInstance().postForm(this, "json", "complaintsS:" + comStr.replaceAll("\"", "'"),
				new PushItemComplaintCallback(this));
	}

	/** Sets the list's height to the sum of its rows, so the page scrolls as one. */
	public void setListViewHeight(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View item = listAdapter.getView(i, null, listView);
			// measure(0, 0) passes UNSPECIFIED on both axes, so each row reports its natural
			// height.
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows, so n rows add n-1 divider heights, e.g. 3 rows of 100 px
		// with 2 px dividers give 304.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}
}
