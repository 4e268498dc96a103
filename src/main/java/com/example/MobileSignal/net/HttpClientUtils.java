/*
 * Wraps one shared static HttpManager with static POST and GET helpers. Each request first builds
 * a new HttpConfig from the given Context and sets it on the manager, then copies String and File
 * values from the parameter map into RequestParams and hands everything with the callback to the
 * manager. A null Context only logs an error, and then no request is sent.
 */
package com.example.MobileSignal.net;

import android.content.Context;
import android.util.Log;

import com.example.MobileSignal.http.HttpCallback;
import com.example.MobileSignal.http.HttpConfig;
import com.example.MobileSignal.http.HttpManager;
import com.example.MobileSignal.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/***
 * 
 * 封装网络请求框架。
 * 
 */
public class HttpClientUtils {
	/**
	 * One manager serves every call, so the config set by the latest request is the one the
	 * manager holds.
	 */
	private static HttpManager manager = new HttpManager();;
	private static final String TAG = "HttpClientUtils";
	
	private HttpClientUtils() {
	}
	

	public static void post(String url, Context context, HttpCallback callBack) {
		HttpClientUtils.post(url, null, context, callBack);
	}

	/***
	 * 
	 * @param url
	 *            请求的URL
	 * @param param
	 *            封装了参数数据的Map, 只处理 String 和 File 类型的值
	 * **/ 
	public static void post(String url, Map<String, Object> param, Context context, HttpCallback callBack) {
		// The do/while(false) block lets break skip the rest; with a null context nothing is sent
		// and the callback is never called.
		do {
			if (context == null) {
				Log.e(TAG, "必须传入Context参数");
				break;
			}
			HttpConfig config = new HttpConfig(context);
			manager.setConfig(config);
			RequestParams params = new RequestParams();
			if (param != null) {
				Set<Entry<String, Object>> paramsSet = param.entrySet();
				for (Entry<String, Object> entry : paramsSet) {
					// A File whose open fails is logged and left out, and values that are neither
					// File nor String are skipped without a log.
					if (entry.getValue() instanceof File) {
						try {
							params.put(entry.getKey(), (File) entry.getValue());
						} catch (FileNotFoundException e) {
							Log.e(TAG, e.toString());
						}
					} else if (entry.getValue() instanceof String) {
						params.put(entry.getKey(), (String) entry.getValue());
					}
				}
			}
			Log.d(TAG, url + "?" + params);
			// 执行网络请求
			manager.post(context, url, params, callBack);
		} while (false);

	}

	/***
	 * 
	 * @param url
	 *            获取的URL
	 * @param param
	 *            封装了参数数据的Map, 只处理 String 和 File 类型的值
	 * **/
	public static void get(String url, Map<String, Object> param, Context context, HttpCallback callBack) {
		do {
			if (context == null) {
				Log.e(TAG, "必须传入Context参数");
				break;
			}
			HttpConfig config = new HttpConfig(context);
			manager.setConfig(config);
			// Unlike post, a null map here passes null params to the manager rather than an empty
			// RequestParams.
			RequestParams params = null;
			if (param != null) {
				params = new RequestParams();
				Set<Entry<String, Object>> paramsSet = param.entrySet();
				for (Entry<String, Object> entry : paramsSet) {
					if (entry.getValue() instanceof File) {
						try {
							params.put(entry.getKey(), (File) entry.getValue());
						} catch (FileNotFoundException e) {
							Log.e(TAG, e.toString());
						}
					} else if (entry.getValue() instanceof String) {
						params.put(entry.getKey(), (String) entry.getValue());
					}
				}
			}
			Log.d(TAG, url + "?" + params);
			manager.get(context, url, params,callBack);
		} while (false);
	}

	/**
	 * Overload without parameters; it uses the manager's get that takes only the URL and callback.
	 */
	public static void get(String url, Context context, HttpCallback callBack) {
		do {
			if (context == null) {
				Log.e(TAG, "必须传入Context参数");
				break;
			}
			HttpConfig config = new HttpConfig(context);
			manager.setConfig(config);
			manager.get(context, url, callBack);
		} while (false);
	}

	/**
	 * 
	 * 初始化网络请求管理器
	 * **/
	public static void init(Context context) {
		manager.init(context, true);
	}

}
