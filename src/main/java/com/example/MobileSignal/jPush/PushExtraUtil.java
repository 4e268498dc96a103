package com.example.MobileSignal.jPush;

import android.content.Context;

/**
 * Push helpers.
 */
public class PushExtraUtil {

	/** Push is on unless the settings' push switch (config.message_main_btn) turned it off. */
	public static boolean isPushEnabled(Context context) {
		return !"NOT_NOTICE".equals(context.getSharedPreferences("config", Context.MODE_PRIVATE)
				.getString("message_main_btn", "NOTICE"));
	}
}
