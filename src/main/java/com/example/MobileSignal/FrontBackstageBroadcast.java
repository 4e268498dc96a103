/*
 * Starts or stops BDLocationService when the app reports moving to the foreground or background.
 * In the foreground the service is always started, with "Parameter" 10000 during a call
 * (SignalService.callActive) and 870000 otherwise. In the background it is restarted with 10000
 * during a call; outside a call it is stopped, but only if TrafficService is not running.
 */
package com.example.MobileSignal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.example.MobileSignal.biz.NetworkUtils;
import com.example.MobileSignal.service.BDLocationService;
import com.example.MobileSignal.service.SignalService;

/*
 * 前台与后台数据收集广播 
 */
public class FrontBackstageBroadcast extends BroadcastReceiver {
	public final static String TAG = "FrontBackstageBroadcast";
	/**
	 * Both actions are matched after the stored province name, so the default foreground action is
	 * "jiangsuFront.Desk.Broadcast".
	 */
	private  static String FRONT_DESK_ACTION ="Front.Desk.Broadcast";
	private  static String BACKSTAGE_ACTION ="Backstage.Broadcast";
	SharedPreferences  parameterPrefs;
	SharedPreferences.Editor parameterEditor;
	String provinceName;
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		parameterPrefs = context.getSharedPreferences("parameter", Context.MODE_PRIVATE);
		parameterEditor = parameterPrefs.edit();
		provinceName = parameterPrefs.getString("name", "jiangsu");
		Log.e("MOBILESIGNAL", "----action----"+action);
		if (action.equals(provinceName+FRONT_DESK_ACTION)) {//应用切到前台
			Intent serviceIntent = new Intent(context, BDLocationService.class);
        	if(SignalService.callActive){
        		serviceIntent.putExtra("Parameter", 10000);
        	}else{
        		serviceIntent.putExtra("Parameter", 870000);
        	}
        	context.startService(serviceIntent); 
		} else if (action.equals(provinceName+BACKSTAGE_ACTION)) {//应用切到后台
			Intent serviceIntent = new Intent(context, BDLocationService.class);
			if(SignalService.callActive){
				serviceIntent.putExtra("Parameter", 10000);
				context.startService(serviceIntent);
			}else{
				// The class name is matched as text and must stay equal to TrafficService's fully
				// qualified name.
				boolean isTrafficRun = NetworkUtils.isServiceRunning(context,"com.example.MobileSignal.service.TrafficService");
				if(!isTrafficRun){
					context.stopService(serviceIntent); 
				}
			}
		}
	}
}
