/*
 * Maps integer keys to server base URLs and request paths and joins them into full URLs. The
 * single base URL is built once, when the class loads, from the server IP and port in
 * AppDateApplication.
 */
package com.example.MobileSignal.net;

import android.util.Log;

import com.example.MobileSignal.AppDateApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务器地址表
 */
public class UrlConfig {

	//服务器的path
	public static final int CYCLE_KEY=1;


	public static int BASE_URL_INDEX=0;
	public static int PATH_KEY=1;
	public static int OTHER_KEY=2;
	
	public static Map<Integer, String> baseUrls=null;
	public static Map<Integer, String> paths=null;
	
	static{
		baseUrls=new HashMap<Integer, String>();
		// Read only at class load, so later changes to the IP or port are not reflected here.
		baseUrls.put(BASE_URL_INDEX, "http://" + AppDateApplication.serverIp + ":" + AppDateApplication.serverPort + "/");
		paths=new HashMap<Integer, String>();
		paths.put(CYCLE_KEY, "cycleArry");
	}
	
	static int baseUrlKey=0;//ip port
	
	
	/**
	 * 
	 * 根据key取出path,加上base_url,组成url
	 * @param key
	 * @return
	 */
	public static String getUrl(int key){
		// Joins the base URL for baseUrlKey with the path for key, so getUrl(CYCLE_KEY) gives the
		// base URL followed by "cycleArry"; a missing key appends the text "null".
		String path=baseUrls.get(baseUrlKey)+paths.get(key);
		Log.d("path", path);
		return path;
	}
	
	public static void setBaseUrlKey(int baseUrlKey) {
		UrlConfig.baseUrlKey = baseUrlKey;
	}

	
	
}
