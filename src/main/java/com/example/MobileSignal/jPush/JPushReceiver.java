/*
 * For a message-received intent, builds a PushBean from the intent extras, stamps it with the
 * receive time and saves it through ComplaintDao. It then updates the counter and broadcasts; any
 * other action is ignored.
 */
package com.example.MobileSignal.jPush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import cn.jpush.android.api.JPushInterface;

import com.example.MobileSignal.bean.PushBean;
import com.example.MobileSignal.database.ComplaintDao;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives a pushed message: stores it unread in push_info, counts it in config.NOTIFICATION_PUSH
 * and announces it with the prefixed pushMessage broadcast. The extras may carry callId, result
 * and pushType as JSON.
 */
public class JPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			return;
		}
		PushBean push = new PushBean();
		push.setPushId(intent.getStringExtra(JPushInterface.EXTRA_MSG_ID));
		push.setPushTitile(intent.getStringExtra(JPushInterface.EXTRA_TITLE));
		push.setPushContent(intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
		String extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
		if (extra != null && extra.length() > 0) {
			try {
				JSONObject extras = new JSONObject(extra);
				// Missing keys become empty strings; malformed JSON leaves callId, result and
				// pushType null, but the push is still stored.
				push.setCallId(extras.optString("callId", ""));
				push.setResult(extras.optString("result", ""));
				push.setPushType(extras.optString("pushType", ""));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Receive time in epoch milliseconds, not the time the server sent it.
		push.setPushTime(String.valueOf(System.currentTimeMillis()));
		push.setPushState("1");
		new ComplaintDao(context).insertPush(push);

		SharedPreferences config = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		// commit writes synchronously, so the new count is on disk before the broadcast goes out.
		config.edit().putInt("NOTIFICATION_PUSH", config.getInt("NOTIFICATION_PUSH", 0) + 1).commit();
		String prefix = context.getSharedPreferences("parameter", Context.MODE_PRIVATE).getString("name", "jiangsu");
		// Example: a stored name of abc gives the action abcandroid.intent.action.pushMessage;
		// with no name stored, the built-in default prefix is used.
		context.sendBroadcast(new Intent(prefix + "android.intent.action.pushMessage"));
	}
}
