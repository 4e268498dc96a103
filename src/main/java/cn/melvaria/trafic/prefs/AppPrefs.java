/*
 * Singleton wrapper over the private SharedPreferences file "AppParams", with one shared editor;
 * every put commits at once, so the value is written before the put returns. The three keys hold
 * the collector's run counter, a shutdown counter the collector reads, and the last WiFi state it
 * saw.
 */
package cn.melvaria.trafic.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {
	
	private static AppPrefs instance = null;
	private static SharedPreferences.Editor editor;
	private static SharedPreferences preferences;
	private static Context context;
	
	public static final String KEY_APP_START_TIME = "key_app_start_time";
	public static final String KEY_MOBILE_SHUTDOWN_TIME = "key_mobile_shutdown_time";
	public static final String KEY_WIFI_STATUS = "key_wifi_status";

	private AppPrefs() {

	}

	public static AppPrefs getInstance(Context context) {
		// Only the first call stores a context and opens the file; later contexts are ignored. The
		// static preferences and editor stay null until this has run, so every other method needs
		// it first.
		if (instance == null) {
			instance = new AppPrefs();
			AppPrefs.context = context;
			preferences = AppPrefs.context.getSharedPreferences("AppParams",
					Context.MODE_PRIVATE);
			editor = AppPrefs.preferences.edit();
		}
		return instance;
	}

	public void putString(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}
	
	public void putInt(String key,int value){
		editor.putInt(key, value);
		editor.commit();
	}
	public void putBoolean(String key,boolean value){
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	public void putLong(String key,long value){
		editor.putLong(key, value);
		editor.commit();
	}
	
	public void putFloat(String key,long value){
		editor.putFloat(key, value);
		editor.commit();
	}
	public String getString(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}
	
	public int getInt(String key,int defaultValue){
		return preferences.getInt(key, defaultValue);
	}
	
	public float getFloat(String key,float defaultValue){
		return preferences.getFloat(key, defaultValue);
	}
	
	public long getLong(String key,long defaultValue){
		return preferences.getLong(key, defaultValue);
	}
	public boolean getBoolean(String key,boolean defaultValue){
		return preferences.getBoolean(key, defaultValue);
	}

}
