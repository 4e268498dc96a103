/*
 * Does the same ad-reply handling as AdvertisementCallback, but on behalf of AppDateApplication.
 * The reply string is URL-decoded and parsed as JSON, its four ad fields go through the
 * application's configEditor, and an ActionPicTask is started on a new thread. There is no
 * minimum-length check here, and exceptions are caught without output, so a bad reply leaves
 * serviceRunning and the stored keys as they were.
 */
package com.example.MobileSignal;

import java.io.IOException;
import java.net.URLDecoder;

import org.json.JSONObject;

class AdvertisementResponseCallback implements a.l {

	final AppDateApplication application;

	AdvertisementResponseCallback(AppDateApplication application) {
		this.application = application;
	}

	@Override
	public void a(a.k request, a.ay response)
			throws IOException {
		System.out.println("onResponse----"+response.h().g());
		System.out.println("onResponse----"+response.c());
		
		try {
			String urlResponse = URLDecoder.decode(response.h().g());
			System.out.println("onResponse-urlResponse--:"+urlResponse);
			JSONObject jsonObj = new JSONObject(urlResponse);
			

			String pictureUrl = jsonObj.getString("pictureUrl");
			String AdvertisementUrl = jsonObj.getString("AdvertisementUrl");
			String AdvertisementID = jsonObj.getString("AdvertisementID");
			String AdvertisementName = jsonObj.getString("AdvertisementName");
			
            // Reached only when all four keys exist; a missing key throws before the flag or any
            // preference is touched.
            AppDateApplication.serviceRunning = true;
			//存储图片下载地址
			application.configEditor.putString("ACTION_PIC_URL", pictureUrl);
			application.configEditor.putString("ACTION_URL", AdvertisementUrl);
			application.configEditor.putString("ACTION_NAME", AdvertisementName);
			application.configEditor.putString("ACTION_ID", AdvertisementID);
			application.configEditor.putString("ACTION_LOGO", "YES_ACTION");
			application.configEditor.commit();
			//下载图片
            AppDateApplication.ActionPicTask picTask = application. new ActionPicTask();
			new Thread(picTask).start();
			
		} catch (Exception e) {
		
		}
	
	}

	/**
	 * Failure clears the shared flag, exactly as the activity's callback does.
	 */
	@Override
	public void a(a.k request, IOException e) {

		System.out.println("onFailure:"+e.getMessage());
		System.out.println("onFailure:"+e.toString());
		AppDateApplication.serviceRunning = false;
	}
}
