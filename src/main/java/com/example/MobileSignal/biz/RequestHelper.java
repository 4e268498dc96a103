/*
 * Singleton wrapper over HttpClientUtils. Every request except postFormToServer goes to the first
 * entry of UrlConfig.baseUrls. Form posts carry one key/value pair, and postJson sends the text
 * under the key "json". init passes the context on to HttpClientUtils.init.
 */
package com.example.MobileSignal.biz;

import android.content.Context;
import android.util.Log;

import com.example.MobileSignal.AppDateApplication;
import com.example.MobileSignal.http.HttpCallback;
import com.example.MobileSignal.net.HttpClientUtils;
import com.example.MobileSignal.net.UrlConfig;

import java.util.HashMap;
import java.util.Map;

public class RequestHelper {
	private static RequestHelper instance;

	/**
	 * Created on the first call and reused afterwards.
	 */
	public static RequestHelper getInstance() {
		if (instance == null) {
			instance = new RequestHelper();
		}
		return instance;
	}

	/**
	 * Sends a GET with no parameters and logs the URL under the tag "path"; downloadFile does the
	 * same with a POST.
	 */
	public void uploadFile(Context context, HttpCallback callback) {
		String path = UrlConfig.baseUrls.get(0);
		HttpClientUtils.get(path, context, callback);
		Log.d("path", path);
	}

	public void downloadFile(Context context, HttpCallback callback) {
		String path = UrlConfig.baseUrls.get(0);
		HttpClientUtils.post(path, context, callback);
		Log.d("path", path);
	}

	public void postForm(Context context, String key, String value,
			HttpCallback callback) {
		// 上送表单
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(key, value);
		HttpClientUtils.post(UrlConfig.baseUrls.get(0), params, context,
				callback);
	}
	
	public void postFormToServer(Context context, String key, String value,
			HttpCallback callback) {
		// 更新上送表单
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(key, value);
		HttpClientUtils.post("http://" + AppDateApplication.upgradeServerIp
				+ ":" + AppDateApplication.upgradeServerPort + "/", params,
				context, callback);
	}

	public void postJson(Context context, String json, HttpCallback callback) {
		// 上送json
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("json", json);
		HttpClientUtils.post(UrlConfig.baseUrls.get(0), params, context,
				callback);
	}

	public void init(Context context) {
		HttpClientUtils.init(context);
	}
}
