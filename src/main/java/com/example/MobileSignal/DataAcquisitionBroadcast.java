/*
 * Turns province-prefixed broadcast actions into signal-data work: collecting snapshots through
 * SignalCollector, storing them with ComplaintDao, uploading them through RequestHelper, or
 * rebroadcasting fresh readings to the UI. onReceive rebuilds the db, preference and provinceName
 * fields on every broadcast, and most handlers read those fields, so they work only after
 * onReceive has set them. The idle-radio uploads mark the pending rows "1" before posting, then
 * pass this receiver and the context to a response callback. reportCycleInfo and the static
 * formatTimestamp need none of the fields.
 */
package com.example.MobileSignal;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.example.MobileSignal.bean.BasicBean;
import com.example.MobileSignal.bean.CurveChartBean;
import com.example.MobileSignal.bean.IdleRadioBean;
import com.example.MobileSignal.biz.JsonHelper;
import com.example.MobileSignal.biz.NetworkUtils;
import com.example.MobileSignal.biz.RequestHelper;
import com.example.MobileSignal.biz.SignalCollector;
import com.example.MobileSignal.database.ComplaintDao;
import com.example.MobileSignal.service.SignalService;

import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;

public class DataAcquisitionBroadcast extends BroadcastReceiver {
	public final static String TAG = "DataAcquisitionBroadcast";
	/**
	 * Recreated in each onReceive; every handler except reportCycleInfo uses this instance.
	 */
	ComplaintDao db ;
	SharedPreferences configPrefs,parameterPrefs;
	SharedPreferences.Editor configEditor,parameterEditor;
	/**
	 * Holds the rows read by the latest idle-radio upload; the next upload call replaces it.
	 */
	List<IdleRadioBean> pendingRadios;
	String provinceName;
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		db=new ComplaintDao(context);
		configPrefs = context.getSharedPreferences("config",
				context.MODE_PRIVATE);
		configEditor = configPrefs.edit();
		parameterPrefs = context.getSharedPreferences("parameter",
				context.MODE_PRIVATE);
		parameterEditor = parameterPrefs.edit();
		// Every incoming action is matched with this prefix, and every outgoing broadcast carries
		// it, so senders and listeners must read the same stored name. With the default, the
		// refresh action becomes "jiangsuNormal.Data.Acquisition".
		provinceName = parameterPrefs.getString("name", "jiangsu");
		// An action that matches none of the branches is ignored.
		if (action.equals(provinceName+"android.intent.action.setBaseCollectTimer")) {
			reportBasicInfo(context);
		} else if (action.equals(provinceName+"android.intent.action.setBaseReportedTimer")) {//上报个人基本信息
			uploadBasicInfo(context);
		}else if (action.equals(provinceName+"android.intent.action.setRadioReportedTimer")) {//上报空闲状态信息
			uploadRadioInfo(context);
		}else if (action.equals(provinceName+"android.intent.action.opportunity.setRadioReportedTimer")) {//上报批量空闲状态信息
			uploadRadioInfoBatch(context);
		}else if (action.equals(provinceName+"Normal.Data.Acquisition")) {//普通空闲状态信息刷新频率
			refreshRadio(context);
		}else if (action.equals(provinceName+"Telephone.Data.Collection")) {//通话过程中信号信息刷新频率
			// A missing extra gives callId 0.
			long callId = intent.getLongExtra("callId", 0);
			collectTelephoneData(context, callId);
		}else if (action.equals(provinceName+"Traffic.Data.Collection")) {//话单上报触发刷新流量信息
			collectTrafficData(context);
		}
	}
	/**
	 * Stores a radio snapshot tagged with call id "0", but only when the collector returned one.
	 * It always stores a curve-chart point built with 0 and 2, where collectTelephoneData passes
	 * the call id and 1.
	 */
	public void collectTrafficData(Context context){
		SignalCollector collector = new SignalCollector();
		IdleRadioBean radio = collector.buildIdleRadioBean(context);
		if(radio!=null){
			radio.setCallId("0");
			db.insertComplaintRadio(radio);
		}
		CurveChartBean curveBean = collector.buildCurveChartBeanAlt(context, 0, 2);
		db.insertCurveChart(curveBean);
	}
	/* 采集并保存个人基本信息 */
	public void reportBasicInfo(Context context) {
		SignalCollector collector = new SignalCollector();
		BasicBean bean = collector.buildBasicBean(context);
		if(db.getAllBasicInfo().size()>0){
			db.updateBasicInfo(bean);
		}else{
			db.insertBasicInfo(bean);
		}
		Intent intent = new Intent(provinceName+"BasicInformation");
		context.sendBroadcast(intent);
	}  
	/*上报用户个人基本信息*/
	public void uploadBasicInfo(final Context context){
		boolean isNetwork = NetworkUtils.isNetworkAvailable(context);
		if(isNetwork){
			List<BasicBean> basicInfos = db.getAllBasicInfo();
			if(basicInfos.size()>0){
				String  json = new JsonHelper().toJson2(basicInfos);
				RequestHelper.getInstance().postForm(context, "json", "basicinfo_addBasicin:"+json.replaceAll("\"", "'"), new AcquisitionLogCallback(this));
			}
		}
	}
	/* 保存空闲状态信令数据 */
	public void saveRadioInfo(Context context) {
		SignalCollector collector = new SignalCollector();
		IdleRadioBean bean = collector.buildIdleRadioBeanAlt(context);
		db.insertIdleRadioInfo(bean);
		Intent intent = new Intent(provinceName+"RadioInformation");
		context.sendBroadcast(intent);
	}  
	//刷新频率
	public void refreshRadio(Context context){
		SignalCollector collector = new SignalCollector();
		IdleRadioBean bean = collector.buildIdleRadioBeanAlt(context);
		Intent intent = new Intent(provinceName+"android.intent.action.MobileSignal.radio.refresh");
		Bundle bundle = new Bundle();
		bundle.putSerializable("idleRadioBean", bean);
		intent.putExtras(bundle);
		context.sendBroadcast(intent);
	}
	//通话阶段信号数据采集触发的动作
	public void collectTelephoneData(Context context,long callId){
		SignalCollector collector = new SignalCollector();
		IdleRadioBean bean = collector.buildIdleRadioBeanAlt(context);
		bean.setCallId(callId+"");
		CurveChartBean curveBean = collector.buildCurveChartBean(context, callId, 1);
		db.insertCurveChart(curveBean);
		isAppInBackground(context);
		if(SignalService.callActive){
			Intent intent = new Intent(provinceName+"android.intent.action.MobileSignal.radio.refresh");
			Bundle bundle = new Bundle();
			bundle.putSerializable("idleRadioBean", bean);
			intent.putExtras(bundle);
			context.sendBroadcast(intent);
		}	
	}
	/*上报为二进制压缩*/
	public void uploadRadioInfo(final Context context){
		boolean isNetwork = NetworkUtils.isNetworkAvailable(context);
		if(isNetwork){
			pendingRadios = db.getPendingIdleRadios();
			Log.i("gean:", "lp.size():"+pendingRadios.size());
			if(pendingRadios.size() > 0){
				// Rows are marked "1" before the request is sent. pendingRadios stays in a field, and this
				// receiver is handed to the callback.
				db.updateIdleRadioOperationState(pendingRadios, "1"); 
				String  json = new JsonHelper().toJson2(pendingRadios);
				String compressed=null;
				
				//压缩
				try {
					compressed = NetworkUtils.compressString("IdleRadioInfo_addIdleRadioInfo:"+json.replaceAll("\"", "'"));
				} catch (IOException e) {
					e.printStackTrace();
				}
				Log.i("gean:", "sizez:"+compressed.length());
				//压缩结束
				RequestHelper.getInstance().postForm(context, "json_gzip", compressed, new AcquisitionUploadCallback(this,context));
			}
		}
	}
	
	/**
	 * Same upload as uploadRadioInfo, but only once at least 200 rows are pending (199 sends
	 * nothing), and the response goes to AcquisitionUploadFallbackCallback.
	 */
	public void uploadRadioInfoBatch(final Context context){
		boolean isNetwork = NetworkUtils.isNetworkAvailable(context);
		if(isNetwork){
			pendingRadios = db.getPendingIdleRadios();
			if(pendingRadios.size() >=200){
				db.updateIdleRadioOperationState(pendingRadios, "1"); 
				String  json = new JsonHelper().toJson2(pendingRadios);
				String compressed=null;
				//压缩
				try {
					compressed = NetworkUtils.compressString("IdleRadioInfo_addIdleRadioInfo:"+json.replaceAll("\"", "'"));
				} catch (IOException e) {
					e.printStackTrace();
				}
				Log.i("gean:", "sizez:"+compressed.length());
				RequestHelper.getInstance().postForm(context, "json_gzip", compressed, new AcquisitionUploadFallbackCallback(this,context));
			}
		}
	}
	
	/**
	 * Builds one bean with the imei, imsi and msisdn of the first stored row, or empty strings
	 * when the table is empty. It then reuses the cleared list, so the posted "cycleArry:" JSON
	 * array always has exactly one element.
	 */
	public void reportCycleInfo(Context context) {
			ComplaintDao db = new ComplaintDao(context);
			List<BasicBean> basicInfos = db.getAllBasicInfo();
			BasicBean bean=new BasicBean();
			if(basicInfos.size()!=0){
				bean.setImei(basicInfos.get(0).getImei());
				bean.setImsi(basicInfos.get(0).getImsi());
				bean.setMsisdn(basicInfos.get(0).getMsisdn());
			}else{
				bean.setImei("");
				bean.setImsi("");
				bean.setMsisdn("");
			}
			basicInfos.clear();
			basicInfos.add(bean);
			String  json = new JsonHelper().toJson2(basicInfos);
			RequestHelper.getInstance().postJson(context, "cycleArry:"+ json.replaceAll("\"", "'"), new ConfigResponseCallback(this,context));
	}  
	
	/**
	 * Expects epoch milliseconds as text; Long.valueOf throws NumberFormatException on anything
	 * else. The pattern puts three spaces between date and time and a colon before the
	 * milliseconds, so "0" formats as "1970-01-01   00:00:00:000" in UTC.
	 */
	public static String formatTimestamp(String timestamp) {

		//timestamp是时间戳
	  	SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss:SSS");
		long millis=Long.valueOf(timestamp);
		Date date=new Date(millis);
		return sdf.format(date);
		
	}
	
	/**
	 * Looks only at the topmost running task. It reports background when that task's top activity
	 * belongs to another package, and foreground when the list is empty.
	 */
	public boolean isAppInBackground(Context context) {
		boolean isInBackground=false;
		ActivityManager am = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (!tasks.isEmpty() && !tasks.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
            isInBackground = true;
        }
		return isInBackground;
	}
}
