/*
 * Reads radioCollectCycle from the first object of a JSON array reply and stores it as the long
 * value radioCollectCycleOnline in WelcomeActivity's preferences; any parse error is caught and
 * stores nothing.
 */
package com.example.MobileSignal;

import com.example.MobileSignal.callback.HttpCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class RadioCycleCallback2 extends HttpCallback {

	final WelcomeActivity activity;

    RadioCycleCallback2(WelcomeActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onSuccess(String t) {
		try {
			JSONArray array = new JSONArray(t);
			JSONObject obj = (JSONObject)array.get(0);
			// The string is parsed as a double and cast to long, which truncates, so "300000.9" is
			// stored as 300000.
			String cycle = obj.getString("radioCollectCycle");
			System.out.println("geanhgjghhsddsadsadsa1111:"+cycle);
			System.out.println("geanhgjghhsddsadsadsa1111333333:"+Double.parseDouble(cycle));
			activity.configEditor.putLong("radioCollectCycleOnline", (long)(Double.parseDouble(cycle)));
			activity.configEditor.commit();
			
			// The read-back falls back to 300000 only if the key is absent; the value is only
			// printed.
			Long savedCycle = activity.configPrefs.getLong("radioCollectCycleOnline", 300000L);			
			System.out.println("geanhgjghhsddsadsadsa:"+savedCycle);
		} catch (Exception e) {
		}
	}

	/**
	 * Errors go to HttpCallback's handling and leave the stored cycle unchanged.
	 */
	@Override
	public void onError(Throwable ex) {
		super.onError(ex);
	}

}
