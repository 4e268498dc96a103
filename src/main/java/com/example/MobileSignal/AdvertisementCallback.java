/*
 * Handles the reply to an advertisement request made from WelcomeActivity. A reply string shorter
 * than five characters clears AppDateApplication.serviceRunning. A longer one is URL-decoded,
 * parsed as JSON, and its four ad fields are stored in the activity's preferences, after which a
 * background ActionPicLoader is started. The failure callback also clears serviceRunning, so
 * within this class the flag becomes true only after a usable ad reply.
 */
package com.example.MobileSignal;

import java.io.IOException;
import java.net.URLDecoder;

import org.json.JSONObject;

class AdvertisementCallback implements a.l {

	final WelcomeActivity activity;

    AdvertisementCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

	@Override
	public void a(a.k request, a.ay response)
			throws IOException {
		String jsonString =  response.h().g();
		// Fewer than five characters counts as no ad; for example an empty string or "[]" leaves
		// serviceRunning false and stores nothing.
		if (jsonString.length() < 5) {
			AppDateApplication.serviceRunning = false;
		} else {
			
			System.out.println("onResponse----"+response.c());
			
			try {
				// The reply is URL-encoded JSON, so it is decoded before parsing; any decode or
				// parse error, or a missing key, lands in the catch below and stores nothing.
				String urlResponse = URLDecoder.decode(jsonString);
				System.out.println("onResponse-urlResponse--:"+urlResponse);
				JSONObject jsonObj = new JSONObject(urlResponse);
				System.out.println("onResponse-jsonObj--:"+jsonObj);
				
	
				String pictureUrl = jsonObj.getString("pictureUrl");
				String AdvertisementUrl = jsonObj.getString("AdvertisementUrl");
				String AdvertisementID = jsonObj.getString("AdvertisementID");
				String AdvertisementName = jsonObj.getString("AdvertisementName");
				
                // Reached only after all four getString calls succeed, so a reply missing any
                // field never marks the service as running.
                AppDateApplication.serviceRunning = true;
				//存储图片下载地址
				activity.configEditor.putString("ACTION_PIC_URL", pictureUrl);
				activity.configEditor.putString("ACTION_URL", AdvertisementUrl);
				activity.configEditor.putString("ACTION_NAME", AdvertisementName);
				activity.configEditor.putString("ACTION_ID", AdvertisementID);
				activity.configEditor.putString("ACTION_LOGO", "YES_ACTION");
				// commit writes synchronously; ACTION_LOGO set to "YES_ACTION" is the marker that
				// WelcomeStartupRunnable checks before opening the ad screen.
				activity.configEditor.commit();
				//下载图片
                WelcomeActivity.ActionPicLoader picLoader =activity. new ActionPicLoader();
				// The loader thread is started only after the commit, so the picture URL is
				// already saved when it begins.
				new Thread(picLoader).start();
				
			} catch (Exception e) {

				System.out.println("onResponse----"+e.toString());
			}
		}
	}

	/**
	 * A failed request clears the shared flag, which sends WelcomeStartupRunnable straight to
	 * MainActivity.
	 */
	@Override
	public void a(a.k request, IOException e) {

		System.out.println("onFailure:"+e.getMessage());
		System.out.println("onFailure:"+e.toString());
		AppDateApplication.serviceRunning = false;
	}
}
