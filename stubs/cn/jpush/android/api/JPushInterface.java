// Stand-in for the JPush SDK's JPushInterface (a push service, so a plain stand-in): keeps whether push is on, and answers setAliasAndTags with success and what it was given.
package cn.jpush.android.api;

import java.util.Set;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {
	// the broadcast and extras a custom message arrives with
	public static final String ACTION_MESSAGE_RECEIVED = "push.MESSAGE_RECEIVED";
	public static final String EXTRA_MSG_ID = "push.MSG_ID";
	public static final String EXTRA_TITLE = "push.TITLE";
	public static final String EXTRA_MESSAGE = "push.MESSAGE";
	public static final String EXTRA_EXTRA = "push.EXTRA";

	static boolean debugMode;
	static boolean initialized;
	static boolean stopped;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void init(Context context) {
		initialized = true;
	}

	public static void stopPush(Context context) {
		stopped = true;
	}

	public static void resumePush(Context context) {
		stopped = false;
	}

	public static boolean isPushStopped(Context context) {
		return stopped;
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	/** Answers on the main thread with code 0 (success) and the alias and tags given. */
	public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
			final TagAliasCallback callback) {
		if (callback == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.gotResult(0, alias, tags);
			}
		});
	}
}
