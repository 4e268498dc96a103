/*
 * Assembles the report beans of a signal monitor: a heartbeat OnlineBean, a device BasicBean,
 * CurveChartBean points and idle-state IdleRadioBean radio snapshots, plus a 0–100 signal score.
 * Each builder reopens the "config" and "parameter" SharedPreferences, and the idle builders also
 * reopen the TelephonyManager, into instance fields, so those fields hold whatever the latest call
 * stored. Radio readings are not measured here; they are read from static fields of
 * AppDateApplication that other code must fill first. The idle builders choose CDMA or
 * GSM/UMTS/LTE fields by operator name and network type, then call computeSignalScore, which, like
 * computeCurrentSignalScore, writes AppDateApplication.signalScore and returns it.
 */
package com.example.MobileSignal.biz;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellIdentityLte;
import android.telephony.CellInfo;
import android.telephony.CellInfoLte;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.example.MobileSignal.AppDateApplication;
import com.example.MobileSignal.bean.BasicBean;
import com.example.MobileSignal.bean.CurveChartBean;
import com.example.MobileSignal.bean.IdleRadioBean;
import com.example.MobileSignal.bean.OnlineBean;

import java.util.List;
import java.util.TimeZone;

/**
 * Turns off lint's NewApi check for the whole class, so calls such as getAllCellInfo and the
 * CellIdentityLte getters raise no API-level warning; the device must still provide these APIs at
 * run time.
 */
@SuppressLint("NewApi")
public class SignalCollector {
	/**
	 * Telephony handles for the idle builders: altTelephony is set only by buildIdleRadioBeanAlt
	 * and telephony only by buildIdleRadioBean, and each call replaces the stored handle.
	 */
	TelephonyManager altTelephony;
	TelephonyManager telephony;
	/**
	 * The "parameter" preferences, replaced on each builder call; their "Rxlev", "RSCP", "EcIo",
	 * "RSRP" and "SINR" keys hold the score thresholds.
	 */
	SharedPreferences parameterPrefs;
	SharedPreferences.Editor parameterEditor;
	/**
	 * Raw comma-separated threshold lists, for example the RSRP default "-140,-110,-100,-90,-40";
	 * both score methods read them again on every call.
	 */
	String rxlevRange;
	String rscpRange;
	String ecIoRange;
	String rsrpRange;
	String sinrRange;
	/**
	 * Split threshold arrays; the score code indexes elements 0 to 4, so each list needs at least
	 * five integers or an ArrayIndexOutOfBoundsException or NumberFormatException follows.
	 */
	String[] rxlevThresholds;
	String[] rscpThresholds;
	String[] ecIoThresholds;
	String[] rsrpThresholds;
	String[] sinrThresholds;
	/**
	 * The "config" preferences, which hold the phone number, start time, collect and report cycles
	 * and the juhe* location keys used by the builders.
	 */
	private SharedPreferences configPrefs;
	private SharedPreferences.Editor configEditor;
	/*
	 * 心跳实体类
	 */
	public OnlineBean buildOnlineBean(Context context) {
		// Both preference files are reopened into the shared fields before any value is read, so a
		// builder never depends on an earlier call having opened them.
		configPrefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		parameterPrefs = context.getSharedPreferences("parameter", Context.MODE_PRIVATE);

		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		
		String loginnum = configPrefs.getString("phone", "");// number
		// When "onlineStartTime" is absent the default is the current time, so the run id built
		// below changes on every call instead of staying fixed for one run.
		long onlineStartTime = configPrefs.getLong("onlineStartTime",
				System.currentTimeMillis());
		String appName=parameterPrefs.getString("appName","");
		
		OnlineBean onlineBean = new OnlineBean();

		// The run id is the start time as text followed by the phone number: start 1000 and phone
		// "123" give "1000123"; an empty phone leaves just the time.
		onlineBean.setAppRunId(onlineStartTime + loginnum);
		onlineBean.setAppName(appName);
		onlineBean.setMsisdn(loginnum);
		onlineBean.setAppVersion(getAppVersion(context));
		// Coordinates and address come from AppDateApplication statics, so the heartbeat carries
		// whatever location other code stored last, 0 if none was stored.
		onlineBean.setLatitude(AppDateApplication.latitude + "");
		onlineBean.setLongitude(AppDateApplication.longitude + "");
		onlineBean.setReportTime(System.currentTimeMillis() + "");
		// Run-time fields are sent as empty strings and the operate state is fixed at "0".
		onlineBean.setContinuedRunTime("");
		onlineBean.setRunTime("");
		onlineBean.setOperatState("0");
		onlineBean.setAddress(AppDateApplication.address);
		
		// IMEI and IMSI come straight from TelephonyManager; these calls need the phone-state
		// permission, and without it the platform throws SecurityException.
		onlineBean.setImei(tm.getDeviceId());
		onlineBean.setImsi(tm.getSubscriberId());
		
		// Province, city, area code, zip and company are copied from the juhe* config keys, empty
		// when unset.
		onlineBean.setProvince(configPrefs.getString("juheprovince",""));
		onlineBean.setCity(configPrefs.getString("juhecity",""));
		onlineBean.setAreacode(configPrefs.getString("juheareacode",""));
		onlineBean.setZip(configPrefs.getString("juhezip",""));
		onlineBean.setCompany(configPrefs.getString("juhecompany",""));
		return onlineBean;
	}

	/*
	 * 基本数据实体类
	 */

	public BasicBean buildBasicBean(Context context) {
		configPrefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		configEditor = configPrefs.edit();
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		BasicBean basicBean = new BasicBean();
		// The collect time is the current epoch milliseconds as text, taken when the bean is
		// built, not when it is sent.
		basicBean.setCollectTime(System.currentTimeMillis() + "");
		basicBean.setImei(tm.getDeviceId());
		// 系统获得的手机号码
		String lineNumber = tm.getLine1Number();
		// Every "+86" in the SIM-reported line number is removed, so "+86123" becomes "123"; a
		// null or empty number is sent as "".
		if (lineNumber != null && !"".equals(lineNumber)) {
			basicBean.setObtainMsisdn(lineNumber.replace("+86", ""));
		} else {
			basicBean.setObtainMsisdn("");
		}
		
		// Msisdn is the number stored under "phone", kept apart from the SIM-reported obtainMsisdn
		// set above.
		basicBean.setMsisdn(configPrefs.getString("phone", ""));
		basicBean.setImsi(tm.getSubscriberId());
		basicBean.setModel(Build.MODEL);
		basicBean.setOsVersion(Build.VERSION.RELEASE);
		basicBean.setManufacturer(Build.MANUFACTURER);
		basicBean.setMacAddress(getMacAddress(context));
		basicBean.setAppVersion(getAppVersion(context));
		// Both cycles fall back to AppDateApplication.minInterval and hourInterval when config
		// lacks them, and each long is sent as its decimal text.
		basicBean.setCollectCycle(configPrefs.getLong(
				"basicCollectCycle",
				AppDateApplication.minInterval) + "");
		basicBean.setReportedCycle(configPrefs.getLong(
				"basicReportedCycle",
				AppDateApplication.hourInterval) + "");
		// The platform zone id is read but not kept; the time zone sent is
		// AppDateApplication.lastText.
		TimeZone.getDefault().getID();
		basicBean.setTimeZone(AppDateApplication.lastText);
		basicBean.setOsType("Android");
		// IP address and bSign are fixed at "0"; the MAC comes from getMacAddress and is "0" when
		// Wi-Fi gives none.
		basicBean.setIpAddress("0");
		basicBean.setbSign("0");
		basicBean.setProvince(configPrefs.getString("juheprovince", ""));
		basicBean.setCity(configPrefs.getString("juhecity", ""));
		basicBean.setCompany(configPrefs.getString("juhecompany",""));
		return basicBean;
	}

	/*
	 * 采集后的垫层曲线实体类
	 */
	public CurveChartBean buildCurveChartBean(Context context, long callId,
			int dataFlag) {
		// Reopens "parameter" so computeCurrentSignalScore reads the thresholds as they are now
		// stored.
		parameterPrefs = context.getSharedPreferences("parameter", Context.MODE_PRIVATE);
		parameterEditor = parameterPrefs.edit();
		CurveChartBean curveChartBean = new CurveChartBean();
		curveChartBean.setCallId(callId + "");
		curveChartBean.setCollectTime(System.currentTimeMillis() + "");
		// The score reflects the live network type and AppDateApplication readings at this moment,
		// and computing it also overwrites AppDateApplication.signalScore.
		curveChartBean
				.setSignalScore(computeCurrentSignalScore(context, parameterPrefs));
		// trafficSpeed carries AppDateApplication.weight as text; callId and dataFlag are copied
		// from the arguments.
		curveChartBean.setTrafficSpeed(AppDateApplication.weight + "");
		curveChartBean.setDataFlag(dataFlag);
		return curveChartBean;
	}
	/**
	 * Fills the same fields in the same way as buildCurveChartBean, with the same reopening of
	 * "parameter" and the same side effect on AppDateApplication.signalScore.
	 */
	public CurveChartBean buildCurveChartBeanAlt(Context context, long callId,
			int dataFlag) {
		parameterPrefs = context.getSharedPreferences("parameter", Context.MODE_PRIVATE);
		parameterEditor = parameterPrefs.edit();
		CurveChartBean curveChartBean = new CurveChartBean();
		curveChartBean.setCallId(callId + "");
		curveChartBean.setCollectTime(System.currentTimeMillis() + "");
		curveChartBean
				.setSignalScore(computeCurrentSignalScore(context, parameterPrefs));
		curveChartBean.setTrafficSpeed(AppDateApplication.weight + "");
		curveChartBean.setDataFlag(dataFlag);
		return curveChartBean;
	}

	/*
	 * 空闲状态 下 无线参数实体类
	 */
		public IdleRadioBean buildIdleRadioBean(Context context) {
                  
			// Stays null unless the CDMA branch reads a cell location into it.
			CdmaCellLocation cdma = null;
			
			// 获取运营商名称
			String opreatorName = AppDateApplication.getOperatorName(context);
			// Preferences and the TelephonyManager are loaded into fields before branching; the
			// later steps and computeSignalScore read through them.
			configPrefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
			configEditor = configPrefs.edit();
			parameterPrefs=context.getSharedPreferences("parameter", Context.MODE_PRIVATE);
			parameterEditor = parameterPrefs.edit();
			telephony = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			IdleRadioBean commonIdleRadioBean;
			GsmCellLocation cl;
			// 中国电信
			if ("\u4e2d\u56fd\u7535\u4fe1".equals(opreatorName)) {
				// CDMA branch, taken only when the operator name equals the first escaped literal;
				// it fills CDMA, EVDO and LTE values and blanks the GSM/UMTS metrics.
				commonIdleRadioBean = new IdleRadioBean();
				// Cycles are blanked here and filled from config near the end of this branch.
				commonIdleRadioBean.setRadioCollectCycle("");
				commonIdleRadioBean.setRadioReportedCycle("");
				// 中国电信
				commonIdleRadioBean.setDataOperator("3");
				commonIdleRadioBean.setOperationState("0");
				TimeZone.getDefault().getID();
				commonIdleRadioBean.setTimeZone(AppDateApplication.lastText);
				commonIdleRadioBean.setImei(telephony.getDeviceId());
				commonIdleRadioBean.setMsisdn(configPrefs.getString("phone", ""));
				commonIdleRadioBean.setImsi(telephony.getSubscriberId());

				commonIdleRadioBean.setCollectTime(System.currentTimeMillis()+"");
                // The cast needs the platform to return a CdmaCellLocation; a GsmCellLocation here
                // would throw ClassCastException. When no location is reported, bid, nid and sid
                // stay unset.
                cdma=(CdmaCellLocation) telephony.getCellLocation();
                
                if(cdma!=null){
                	int cdmaBid=cdma.getBaseStationId();
                	commonIdleRadioBean.setBid(cdmaBid+"");
                	int cdmaNid=cdma.getNetworkId();
                	commonIdleRadioBean.setNid(cdmaNid+"");
                	int cdmaSid=cdma.getSystemId();
                    commonIdleRadioBean.setSid(cdmaSid+"");
                }
                // CDMA and EVDO readings are copied from AppDateApplication statics as text;
                // evdoDbm is filled from AppDateApplication.signalCounter.
                commonIdleRadioBean.setCdmaDbm(AppDateApplication.cdmaDbm+"");
                commonIdleRadioBean.setCdmaEcio(AppDateApplication.cdmaEcio+"");
				commonIdleRadioBean.setEvdoDbm(AppDateApplication.signalCounter+"");
				commonIdleRadioBean.setEvdoEcio(AppDateApplication.evdoEcio+"");
				commonIdleRadioBean.setEvdoSnr(AppDateApplication.evdoSnr+"");
                commonIdleRadioBean.setDlFrequency("0");
                commonIdleRadioBean.setPsc("");
				
				// MCC and MNC start empty and are replaced below only when the network operator
				// string is non-empty.
				commonIdleRadioBean.setMcc("");
				commonIdleRadioBean.setMnc("");
				commonIdleRadioBean.setLongitude(AppDateApplication.longitude + "");
				commonIdleRadioBean.setLatitude(AppDateApplication.latitude + "");
				// A coordinate of exactly 0 on either axis marks the location invalid: latitude 0
				// with any longitude gives "0", and both non-zero give "1".
				if (AppDateApplication.longitude == 0
						|| AppDateApplication.latitude == 0){
					commonIdleRadioBean.setIsValidLocation("0");
				}
					
				else{
					commonIdleRadioBean.setIsValidLocation("1");
				}
				// The numeric network type is sent as networkMode, and computeSignalScore later
				// parses it back to choose its scoring branch.
				int networkType = telephony.getNetworkType();
				commonIdleRadioBean.setNetworkMode(networkType+"");
				
				// 获取网络运营商代码
				String sOperator = telephony.getNetworkOperator();
				// The operator code splits into three digits of MCC and the rest as MNC: "12305"
				// gives MCC 123 and MNC 5, since parseInt drops the leading zero. The string must
				// be non-null and numeric, or an exception is thrown here.
				if (sOperator.length() > 0) {
					// 获取MCC
					int mcc = Integer.parseInt(sOperator.substring(0, 3));
					commonIdleRadioBean.setMcc(mcc+"");
					// 获取MNC
					int mnc = Integer.parseInt(sOperator.substring(3));
					commonIdleRadioBean.setMnc(mnc+"");

				}
				// LTE identity is filled only while the reported type is LTE; in any other mode
				// the LTE fields and RSRP/SINR stay unset, so computeSignalScore scores by its
				// other branches.
				if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
					CellInfoLte lte;
					int tac, ci, enbId, cellId;
					List<CellInfo> cellInfo = telephony.getAllCellInfo();
					// If the list is null or empty only RSRP and SINR are copied; if it has
					// entries but none is a CellInfoLte, the loop ends without setting any LTE
					// field, RSRP and SINR included.
					if (cellInfo != null && cellInfo.size() > 0) {
						// 取第一个 LTE 小区
						for (CellInfo info : cellInfo)
							if (info instanceof CellInfoLte) {
								lte = (CellInfoLte) info;
								CellIdentityLte cellIdentity = lte
										.getCellIdentity();
								cellIdentity.getMcc();
								cellIdentity.getMnc();
								tac = cellIdentity.getTac();
								int pci=cellIdentity.getPci();
								// Worked split: CI 65793 gives eNodeB ID 65793 / 256 = 257 and
								// cell ID 65793 % 256 = 1.
								ci = cellIdentity.getCi();
								// eNodeB ID 为 CI 的高位，小区 ID 为低 8 位
								enbId = ci / 256;
								cellId = ci % 256;
								
								commonIdleRadioBean.setTac(tac+"");
								commonIdleRadioBean.setEnodeBid(enbId+"");
								commonIdleRadioBean.setLteCi(ci+"");
								commonIdleRadioBean.setPci(pci+"");
								commonIdleRadioBean.setCellId(cellId+"");
								commonIdleRadioBean.setRsrp(AppDateApplication.lteRsrp+"");
								commonIdleRadioBean.setSinr(AppDateApplication.lteSinr+"");
								// Stops at the first LTE entry, so later entries in the list
								// cannot overwrite its values.
								break;
							}
					}else{
						commonIdleRadioBean.setRsrp(AppDateApplication.lteRsrp+"");
						commonIdleRadioBean.setSinr(AppDateApplication.lteSinr+"");
					}
				}

				// GSM and UMTS metrics are blanked, since this branch reports only CDMA, EVDO and
				// LTE readings.
				commonIdleRadioBean.setRxlev("");
				commonIdleRadioBean.setRxqual("");
				commonIdleRadioBean.setRscp("");
				commonIdleRadioBean.setEcno("");
				/**
				 * CALL_STATE_IDLE=0; CALL_STATE_RINGING=1;
				 * CALL_STATE_OFFHOOK=2;
				 */
				int phoneState = telephony.getCallState();
				commonIdleRadioBean.setPhoneState(phoneState+"");
				// Cycles default to AppDateApplication.fifteenSecInterval and fiveMinInterval when
				// config lacks them.
				long radioCollectCycle 
				=configPrefs.getLong
						("radioCollectCycle",
								AppDateApplication.fifteenSecInterval);
				commonIdleRadioBean.setRadioCollectCycle(radioCollectCycle+"");
				long radioReportedCycle = configPrefs.getLong
						("radioReportedCycle",
								AppDateApplication.fiveMinInterval);
				commonIdleRadioBean.setRadioReportedCycle(radioReportedCycle+"");
                
                // Radio data is flagged invalid only when every CDMA, EVDO and LTE static checked
                // here is zero; any single non-zero reading makes it "1".
                if(AppDateApplication.cdmaDbm==0&&AppDateApplication.cdmaEcio==0.0
                		&&AppDateApplication.lteRsrp==0
                		&&AppDateApplication.lteSinr==0
                		&&AppDateApplication.signalCounter==0
                		&&AppDateApplication.evdoEcio==0
                		&&AppDateApplication.evdoSnr==0)
                {
                	commonIdleRadioBean.setIsValidRadio("0");
                }else{
                	commonIdleRadioBean.setIsValidRadio("1");
                }
				
				commonIdleRadioBean.setTrafficSpeed(AppDateApplication.weight + "");
				// 空闲状态
				commonIdleRadioBean.setTrafficModel("0");
				// Data type "2" tells these beans apart from those of buildIdleRadioBeanAlt, which
				// use "1".
				commonIdleRadioBean.setDataType("2");
				// Scoring runs last because computeSignalScore reads networkMode, RSRP and SINR
				// back from this bean.
				commonIdleRadioBean.setSignalScore(computeSignalScore(commonIdleRadioBean,
						context, parameterPrefs));
				// The bean is returned only when AppDateApplication.weight is at least 1.0; weight
				// 0.5 returns null, so callers must handle null.
				return AppDateApplication.weight>=1.0?commonIdleRadioBean:null;
			} else {
				// Branch for every other operator name: GSM/UMTS/LTE values are read and CDMA
				// values blanked.
				commonIdleRadioBean = new IdleRadioBean();
				commonIdleRadioBean
						.setCollectTime(System.currentTimeMillis() + "");
				commonIdleRadioBean.setOperationState("0");

				// dataOperator is "1" or "2" for the two escaped names; any other name leaves it
				// unset.
				if ("\u4e2d\u56fd\u79fb\u52a8".equals(opreatorName)) {
					// 中国移动
					commonIdleRadioBean.setDataOperator("1");

				} else if ("\u4e2d\u56fd\u8054\u901a".equals(opreatorName)) {
					// 中国联通
					commonIdleRadioBean.setDataOperator("2");

				}
				TimeZone.getDefault().getID();
				commonIdleRadioBean.setTimeZone(AppDateApplication.lastText);
				commonIdleRadioBean.setImei(telephony.getDeviceId());
				commonIdleRadioBean.setMsisdn(configPrefs.getString("phone", ""));
				commonIdleRadioBean.setImsi(telephony.getSubscriberId());
	              
		        // CDMA and EVDO fields are sent empty in this branch.
		        commonIdleRadioBean.setCdmaDbm("");
		        commonIdleRadioBean.setCdmaEcio("");
				commonIdleRadioBean.setEvdoDbm("");
				commonIdleRadioBean.setEvdoEcio("");
				commonIdleRadioBean.setEvdoSnr("");
				commonIdleRadioBean.setBid("");
				commonIdleRadioBean.setNid("");
				commonIdleRadioBean.setSid("");
				// The cast needs a GsmCellLocation; when non-null its LAC, CID and PSC fill lac,
				// ci and scramblingCode, and cl is kept for the LTE fallback further down.
				cl =(GsmCellLocation) telephony.getCellLocation();
				if (null!=cl) {
					int lac = cl.getLac();
					commonIdleRadioBean.setLac(lac+"");
					int ci = cl.getCid();
					commonIdleRadioBean.setCi(ci+"");
					int psc = cl.getPsc();
					commonIdleRadioBean.setScramblingCode(psc+"");

				}
                
				String networkOperator = telephony.getNetworkOperator();
				// Same MCC/MNC split as in the CDMA branch, guarded against a null operator
				// string.
				if (null != networkOperator&& networkOperator.length() > 0) {
					// 获取MCC
					int mcc = Integer.parseInt(networkOperator.substring(0, 3));
					commonIdleRadioBean.setMcc(mcc+"");
					// 获取MNC
					int mnc = Integer.parseInt(networkOperator.substring(3));
					commonIdleRadioBean.setMnc(mnc+"");

				}
				commonIdleRadioBean.setDlFrequency("0");
				commonIdleRadioBean.setLongitude(AppDateApplication.longitude + "");
				commonIdleRadioBean.setLatitude(AppDateApplication.latitude + "");
				if (AppDateApplication.longitude == 0
						|| AppDateApplication.latitude == 0){
					commonIdleRadioBean.setIsValidLocation("0");
				}
				else {
					commonIdleRadioBean.setIsValidLocation("1");
				}
				int networkType = telephony.getNetworkType();
				commonIdleRadioBean.setNetworkMode(networkType+"");
				// 2G网络
				if (networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN
						|| networkType == TelephonyManager.NETWORK_TYPE_GPRS
						|| networkType == TelephonyManager.NETWORK_TYPE_EDGE
						|| networkType == TelephonyManager.NETWORK_TYPE_GSM) {

					// NETWORK_TYPE_UNKNOWN is grouped with the 2G types, so an unknown type still
					// reports Rxlev and Rxqual.
					commonIdleRadioBean
							.setRxlev(AppDateApplication.gsmRxlev + "");
					commonIdleRadioBean.setRxqual(AppDateApplication.gsmRxqual+ "");
					// 3G网络
				} else if (networkType != TelephonyManager.NETWORK_TYPE_LTE) {
					// Every type that is neither 2G nor LTE is treated as 3G; a positive RSCP is
					// negated, so 85 is sent as "-85", while -85 stays "-85".
					if(AppDateApplication.wcdmaRscp>0){
						commonIdleRadioBean.setRscp(-AppDateApplication.wcdmaRscp+"");
					}else{
						commonIdleRadioBean.setRscp(AppDateApplication.wcdmaRscp+"");
					}
					
					commonIdleRadioBean.setEcno(AppDateApplication.wcdmaEcno+"");
					commonIdleRadioBean.setRssi(AppDateApplication.wcdmaRssi+"");
					// 4G网络
				} else {
					CellInfoLte lte;
					int tac, ci, enbId, cellId;
					if (telephony == null)
						telephony = (TelephonyManager) context
								.getSystemService(Context.TELEPHONY_SERVICE);
					// The first LTE entry in the list wins, as in the CDMA branch.
					List<CellInfo> cellInfo = telephony.getAllCellInfo();
					if (null != cellInfo && cellInfo.size() > 0) {
						if (cellInfo != null) {
							// 取第一个 LTE 小区
							for (CellInfo info : cellInfo) {
								if (info instanceof CellInfoLte) {
									lte = (CellInfoLte) info;
									CellIdentityLte cellIdentity = lte
											.getCellIdentity();
									cellIdentity.getMcc();
									cellIdentity.getMnc();
									tac = cellIdentity.getTac();
									int pci = cellIdentity.getPci();
									ci = cellIdentity.getCi();
									enbId = ci / 256;
									cellId = ci % 256;
									commonIdleRadioBean.setTac(tac + "");
									commonIdleRadioBean
											.setEnodeBid(enbId + "");
									commonIdleRadioBean.setLteCi(ci + "");
									commonIdleRadioBean.setPci(pci + "");
									commonIdleRadioBean
											.setCellId(cellId + "");
									commonIdleRadioBean
											.setRsrp(AppDateApplication.lteRsrp
													+ "");
									commonIdleRadioBean
											.setSinr(AppDateApplication.lteSinr
													+ "");
									break;
								}
							}
						}else{
							commonIdleRadioBean.setRsrp(AppDateApplication.lteRsrp+"");
							commonIdleRadioBean.setSinr(AppDateApplication.lteSinr+"");
						}
					} else if (cl != null) {
						// With no cell list, the GSM location stands in: LAC becomes TAC and the
						// CID is split like an LTE CI, with PCI left empty. CID 512 gives eNodeB 2
						// and cell 0.
						int lac = cl.getLac();
						ci = cl.getCid();
					    enbId = ci / 256;
						cellId = ci % 256;
						commonIdleRadioBean.setTac(lac+"");
						commonIdleRadioBean.setEnodeBid(enbId+"");
						commonIdleRadioBean.setLteCi(ci+"");
						commonIdleRadioBean.setPci("");
						commonIdleRadioBean.setCellId(cellId+"");
						commonIdleRadioBean.setRsrp(AppDateApplication.lteRsrp+"");
						commonIdleRadioBean.setSinr(AppDateApplication.lteSinr+"");

					}else{
						// With neither source, the LTE identity fields are sent empty, but RSRP
						// and SINR are still copied.
						commonIdleRadioBean.setTac("");
						commonIdleRadioBean.setEnodeBid("");
						commonIdleRadioBean.setLteCi("");
						commonIdleRadioBean.setPci("");
						commonIdleRadioBean.setCellId("");
						commonIdleRadioBean
								.setRsrp(AppDateApplication.lteRsrp + "");
						commonIdleRadioBean
								.setSinr(AppDateApplication.lteSinr + "");

					}

				}
				/**
				 * CALL_STATE_IDLE=0; CALL_STATE_RINGING=1;
				 * CALL_STATE_OFFHOOK=2;
				 */
				int phoneState = telephony.getCallState();
				commonIdleRadioBean.setPhoneState(phoneState+"");
				long radioCollectCycle 
				=configPrefs.getLong
						("radioCollectCycle",
								AppDateApplication.fifteenSecInterval);
				commonIdleRadioBean.setRadioCollectCycle(radioCollectCycle+"");
				long radioReportedCycle 
				= configPrefs.getLong
						("radioReportedCycle",
								AppDateApplication.fiveMinInterval);
				commonIdleRadioBean.setRadioReportedCycle(radioReportedCycle+"");
                
                // Here validity checks the WCDMA, LTE and GSM Rxlev statics; all zero gives "0".
                // gsmRxqual and wcdmaRssi do not count toward it.
                if(AppDateApplication.wcdmaRscp==0&&AppDateApplication.wcdmaEcno==0
                	&&AppDateApplication.lteRsrp==0
                		&&AppDateApplication.lteSinr==0
                		&&AppDateApplication.gsmRxlev==0)
                {
					commonIdleRadioBean.setIsValidRadio("0");
                }else{
					commonIdleRadioBean.setIsValidRadio("1");
                }
				// 流量估算
				commonIdleRadioBean.setTrafficSpeed(AppDateApplication.weight + "");
				// 空闲状态
				commonIdleRadioBean.setTrafficModel("0");
				commonIdleRadioBean.setDataType("2");
				commonIdleRadioBean.setSignalScore(computeSignalScore(commonIdleRadioBean,
						context, parameterPrefs));
				// Same weight gate as the CDMA branch: below 1.0 the method returns null instead
				// of the filled bean.
				return AppDateApplication.weight>=1.0?commonIdleRadioBean:null;
			}

		}
		/**
		 * 空闲状态 下 无线参数实体类（数据类型 1）
		 */
		public IdleRadioBean buildIdleRadioBeanAlt(Context context) {
			// Builds the same idle-state bean as buildIdleRadioBean, but through altTelephony and
			// with data type "1", and it returns the bean whatever AppDateApplication.weight
			// holds.
			CdmaCellLocation cdma = null;
			// 获取运营商名称
			String opreatorName = AppDateApplication.getOperatorName(context);
			configPrefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
			configEditor = configPrefs.edit();
			parameterPrefs=context.getSharedPreferences("parameter", Context.MODE_PRIVATE);
			parameterEditor = parameterPrefs.edit();
			// Stored in altTelephony, so the handle kept in telephony is left as it was.
			altTelephony = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			IdleRadioBean idleRadioBean;
			GsmCellLocation cl;
			// 中国电信
			if ("\u4e2d\u56fd\u7535\u4fe1".equals(opreatorName)) {
					idleRadioBean = new IdleRadioBean();
					idleRadioBean.setRadioCollectCycle("");
					idleRadioBean.setRadioReportedCycle("");
					// 中国电信
					idleRadioBean.setDataOperator("3");
					idleRadioBean.setOperationState("0");
					TimeZone.getDefault().getID();
					idleRadioBean.setTimeZone(AppDateApplication.lastText);
					idleRadioBean.setImei(altTelephony.getDeviceId());
					idleRadioBean.setMsisdn(configPrefs.getString("phone", ""));
					idleRadioBean.setImsi(altTelephony.getSubscriberId());

					idleRadioBean.setCollectTime(System.currentTimeMillis()+"");
	                // Same cast and null handling as the other CDMA branch: no location leaves
	                // bid, nid and sid unset.
	                cdma=(CdmaCellLocation) altTelephony.getCellLocation();
	                
	                if(cdma!=null){
	                	int cdmaBid=cdma.getBaseStationId();
	                	idleRadioBean.setBid(cdmaBid+"");
	                	int cdmaNid=cdma.getNetworkId();
	                	idleRadioBean.setNid(cdmaNid+"");
	                	int cdmaSid=cdma.getSystemId();
	                	idleRadioBean.setSid(cdmaSid+"");
	                }
	                idleRadioBean.setCdmaDbm(AppDateApplication.cdmaDbm+"");
	                idleRadioBean.setCdmaEcio(AppDateApplication.cdmaEcio+"");
					idleRadioBean.setEvdoDbm(AppDateApplication.signalCounter+"");
					idleRadioBean.setEvdoEcio(AppDateApplication.evdoEcio+"");
					idleRadioBean.setEvdoSnr(AppDateApplication.evdoSnr+"");
	                idleRadioBean.setDlFrequency("0");
	                idleRadioBean.setPsc("");
					
					idleRadioBean.setMcc("");
					idleRadioBean.setMnc("");
					idleRadioBean.setLongitude(AppDateApplication.longitude + "");
					idleRadioBean.setLatitude(AppDateApplication.latitude + "");
					if (AppDateApplication.longitude == 0
							|| AppDateApplication.latitude == 0){
						idleRadioBean.setIsValidLocation("0");
					}
						
					else{
						idleRadioBean.setIsValidLocation("1");
					}
					int networkType = altTelephony.getNetworkType();
					idleRadioBean.setNetworkMode(networkType+"");
					
					// 获取网络运营商代码
					String sOperator = altTelephony.getNetworkOperator();
					// Same split as before: "12305" gives MCC 123 and MNC 5; a null or non-numeric
					// string throws.
					if (sOperator.length() > 0) {
						// 获取MCC
						int mcc = Integer.parseInt(sOperator.substring(0, 3));
						idleRadioBean.setMcc(mcc+"");
						// 获取MNC
						int mnc = Integer.parseInt(sOperator.substring(3));
						idleRadioBean.setMnc(mnc+"");
						
					}
					if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
						CellInfoLte lte;
						int tac, ci, enbId, cellId;
						List<CellInfo> cellInfo = altTelephony.getAllCellInfo();
						// A null or empty list copies only RSRP and SINR; a list with no
						// CellInfoLte leaves every LTE field unset.
						if (cellInfo != null && cellInfo.size() > 0) {
							// 取第一个 LTE 小区
							for (CellInfo info : cellInfo)
								if (info instanceof CellInfoLte) {
									lte = (CellInfoLte) info;
									CellIdentityLte cellIdentity = lte
											.getCellIdentity();
									cellIdentity.getMcc();
									cellIdentity.getMnc();
									tac = cellIdentity.getTac();
									int pci=cellIdentity.getPci();
									ci = cellIdentity.getCi();
									enbId = ci / 256;
									cellId = ci % 256;
									
									idleRadioBean.setTac(tac+"");
									idleRadioBean.setEnodeBid(enbId+"");
									idleRadioBean.setLteCi(ci+"");
									idleRadioBean.setPci(pci+"");
									idleRadioBean.setCellId(cellId+"");
									idleRadioBean.setRsrp(AppDateApplication.lteRsrp+"");
									idleRadioBean.setSinr(AppDateApplication.lteSinr+"");
									break;
								}
						}else{
							idleRadioBean.setRsrp(AppDateApplication.lteRsrp+"");
							idleRadioBean.setSinr(AppDateApplication.lteSinr+"");
						}
					}
					
					// GSM and UMTS metrics are blanked in the CDMA branch, as in
					// buildIdleRadioBean.
					idleRadioBean.setRxlev("");
					idleRadioBean.setRxqual("");
					idleRadioBean.setRscp("");
					idleRadioBean.setEcno("");
					/**
					 * CALL_STATE_IDLE=0; CALL_STATE_RINGING=1;
					 * CALL_STATE_OFFHOOK=2;
					 */
					int phoneState = altTelephony.getCallState();
					idleRadioBean.setPhoneState(phoneState+"");
					long radioCollectCycle 
					=configPrefs.getLong
							("radioCollectCycle",
									AppDateApplication.fifteenSecInterval);
					idleRadioBean.setRadioCollectCycle(radioCollectCycle+"");
					long radioReportedCycle = configPrefs.getLong
							("radioReportedCycle",
									AppDateApplication.fiveMinInterval);
					idleRadioBean.setRadioReportedCycle(radioReportedCycle+"");
	                
	                if(AppDateApplication.cdmaDbm==0&&AppDateApplication.cdmaEcio==0.0
	                		&&AppDateApplication.lteRsrp==0
	                		&&AppDateApplication.lteSinr==0
	                		&&AppDateApplication.signalCounter==0
	                		&&AppDateApplication.evdoEcio==0
	                		&&AppDateApplication.evdoSnr==0)
	                {
	                	idleRadioBean.setIsValidRadio("0");
	                }else{
	                	idleRadioBean.setIsValidRadio("1");
	                }
					
					idleRadioBean.setTrafficSpeed(AppDateApplication.weight + "");
					// 空闲状态
					idleRadioBean.setTrafficModel("0");
					// Data type "1" marks these beans; the score is still computed, but weight
					// does not decide whether the bean is returned.
					idleRadioBean.setDataType("1");
					idleRadioBean.setSignalScore(computeSignalScore(idleRadioBean, context, parameterPrefs));
			} else {
				idleRadioBean = new IdleRadioBean();
				idleRadioBean
						.setCollectTime(System.currentTimeMillis() + "");
				idleRadioBean.setOperationState("0");

				if ("\u4e2d\u56fd\u79fb\u52a8".equals(opreatorName)) {
					// 中国移动
					idleRadioBean.setDataOperator("1");

				} else if ("\u4e2d\u56fd\u8054\u901a".equals(opreatorName)) {
					// 中国联通
					idleRadioBean.setDataOperator("2");
				}
				TimeZone.getDefault().getID();
				idleRadioBean.setTimeZone(AppDateApplication.lastText);
				idleRadioBean.setImei(altTelephony.getDeviceId());
				idleRadioBean.setMsisdn(configPrefs.getString("phone", ""));
				idleRadioBean.setImsi(altTelephony.getSubscriberId());	              
		        idleRadioBean.setCdmaDbm("");
		        idleRadioBean.setCdmaEcio("");
				idleRadioBean.setEvdoDbm("");
				idleRadioBean.setEvdoEcio("");
				idleRadioBean.setEvdoSnr("");
				idleRadioBean.setBid("");
				idleRadioBean.setNid("");
				idleRadioBean.setSid("");
				// Needs a GsmCellLocation; cl is kept for the LTE fallback that uses its LAC and
				// CID.
				cl =(GsmCellLocation) altTelephony.getCellLocation();
				if (null!=cl) {
					int lac = cl.getLac();
					idleRadioBean.setLac(lac+"");
					int ci = cl.getCid();
					idleRadioBean.setCi(ci+"");
					int psc = cl.getPsc();
					idleRadioBean.setScramblingCode(psc+"");
	
				}
				String networkOperator = altTelephony.getNetworkOperator();
				if (null != networkOperator&& networkOperator.length() > 0) {
					// 获取MCC
					int mcc = Integer.parseInt(networkOperator.substring(0, 3));
					idleRadioBean.setMcc(mcc+"");
					// 获取MNC
					int mnc = Integer.parseInt(networkOperator.substring(3));
					idleRadioBean.setMnc(mnc+"");
					
				}
                idleRadioBean.setDlFrequency("0"); 
				idleRadioBean.setLongitude(AppDateApplication.longitude + "");
				idleRadioBean.setLatitude(AppDateApplication.latitude + "");
				if (AppDateApplication.longitude == 0
						|| AppDateApplication.latitude == 0){
					idleRadioBean.setIsValidLocation("0");
				}
				else {
					idleRadioBean.setIsValidLocation("1");
				}
				int networkType = altTelephony.getNetworkType();
				idleRadioBean.setNetworkMode(networkType+"");
				// 2G网络
				if (networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN
						|| networkType == TelephonyManager.NETWORK_TYPE_GPRS
						|| networkType == TelephonyManager.NETWORK_TYPE_EDGE
						|| networkType == TelephonyManager.NETWORK_TYPE_GSM) {
	
					idleRadioBean.setRxlev(AppDateApplication.gsmRxlev + "");
					idleRadioBean.setRxqual(AppDateApplication.gsmRxqual+ "");
					// 3G网络
				} else if (networkType != TelephonyManager.NETWORK_TYPE_LTE) {
					// A positive RSCP is negated before sending, so 100 becomes "-100".
					if(AppDateApplication.wcdmaRscp>0){
						idleRadioBean.setRscp(-AppDateApplication.wcdmaRscp+"");
					}else{
						idleRadioBean.setRscp(AppDateApplication.wcdmaRscp+"");
					}
					
					idleRadioBean.setEcno(AppDateApplication.wcdmaEcno+"");
					idleRadioBean.setRssi(AppDateApplication.wcdmaRssi+"");
					// 4G网络
				} else {
					CellInfoLte lte;
					int tac, ci, enbId, cellId;
					List<CellInfo> cellInfo = altTelephony.getAllCellInfo();
					if (null != cellInfo && cellInfo.size() > 0) {
						if (cellInfo != null) {
							// 取第一个 LTE 小区
							for (CellInfo info : cellInfo) {
								if (info instanceof CellInfoLte) {
									lte = (CellInfoLte) info;
									CellIdentityLte cellIdentity = lte
											.getCellIdentity();
									cellIdentity.getMcc();
									cellIdentity.getMnc();
									tac = cellIdentity.getTac();
									int pci = cellIdentity.getPci();
									ci = cellIdentity.getCi();
									enbId = ci / 256;
									cellId = ci % 256;
									idleRadioBean.setTac(tac + "");
									idleRadioBean
											.setEnodeBid(enbId + "");
									idleRadioBean.setLteCi(ci + "");
									idleRadioBean.setPci(pci + "");
									idleRadioBean
											.setCellId(cellId + "");
									idleRadioBean
											.setRsrp(AppDateApplication.lteRsrp
													+ "");
									idleRadioBean
											.setSinr(AppDateApplication.lteSinr
													+ "");
									break;
								}
							}
						}else{
							idleRadioBean.setRsrp(AppDateApplication.lteRsrp+"");
							idleRadioBean.setSinr(AppDateApplication.lteSinr+"");
						}
					}else if (cl != null) {
						// GSM location fallback: LAC is sent as TAC and the CID is split by 256,
						// so CID 300 gives eNodeB 1 and cell 44.
						int lac = cl.getLac();
						ci = cl.getCid();
					    enbId = ci / 256;
						cellId = ci % 256;
						idleRadioBean.setTac(lac+"");
						idleRadioBean.setEnodeBid(enbId+"");
						idleRadioBean.setLteCi(ci+"");
						idleRadioBean.setPci("");
						idleRadioBean.setCellId(cellId+"");
						idleRadioBean.setRsrp(AppDateApplication.lteRsrp+"");
						idleRadioBean.setSinr(AppDateApplication.lteSinr+"");
	
					}else{
						idleRadioBean.setTac("");
						idleRadioBean.setEnodeBid("");
						idleRadioBean.setLteCi("");
						idleRadioBean.setPci("");
						idleRadioBean.setCellId("");
						idleRadioBean
								.setRsrp(AppDateApplication.lteRsrp + "");
						idleRadioBean
								.setSinr(AppDateApplication.lteSinr+ "");
	
					}
	
				}
				/**
				 * CALL_STATE_IDLE=0; CALL_STATE_RINGING=1;
				 * CALL_STATE_OFFHOOK=2;
				 */
				int phoneState = altTelephony.getCallState();
				idleRadioBean.setPhoneState(phoneState+"");
				long radioCollectCycle 
				=configPrefs.getLong
						("radioCollectCycle",
								AppDateApplication.fifteenSecInterval);
				idleRadioBean.setRadioCollectCycle(radioCollectCycle+"");
				long radioReportedCycle 
				= configPrefs.getLong
						("radioReportedCycle",
								AppDateApplication.fiveMinInterval);
				idleRadioBean.setRadioReportedCycle(radioReportedCycle+"");
	          
	            // All five listed statics being zero flags the radio data "0"; otherwise "1".
	            if(AppDateApplication.wcdmaRscp==0&&AppDateApplication.wcdmaEcno==0
	            	&&AppDateApplication.lteRsrp==0
	            		&&AppDateApplication.lteSinr==0
	            		&&AppDateApplication.gsmRxlev==0)
	            {
				idleRadioBean.setIsValidRadio("0");
	            }else{
				idleRadioBean.setIsValidRadio("1");
	            }
				// 流量估算
				idleRadioBean.setTrafficSpeed(AppDateApplication.weight + "");
				// 空闲状态
				idleRadioBean.setTrafficModel("0");
				idleRadioBean.setDataType("1");
				idleRadioBean.setSignalScore(computeSignalScore(idleRadioBean, context, parameterPrefs));
				}
			// One return for both branches, so this method never returns null.
			return idleRadioBean;
		}

	/**
	 * 计算 IDLE态信令综合得分
	 */
	public String computeSignalScore(IdleRadioBean irBean,Context context,SharedPreferences paramPrefs) {
        // Thresholds are read again from the given preferences on each call; each metric's five
        // ascending values form four bands mapped linearly onto 0–30, 30–60, 60–80 and 80–100.
        rxlevRange= paramPrefs.getString("Rxlev", "-110,-100,-95,-85,-10");
        rscpRange= paramPrefs.getString("RSCP", "-120,-105,-95,-80,-50");
        ecIoRange=paramPrefs.getString("EcIo", "-20,-14,-12,-8,-4");
        rsrpRange= paramPrefs.getString("RSRP", "-140,-110,-100,-90,-40");
        sinrRange= paramPrefs.getString("SINR", "-50,-10,0,10,50");
        rxlevThresholds=rxlevRange.split(",");
        rscpThresholds=rscpRange.split(",");
        ecIoThresholds=ecIoRange.split(",");
        rsrpThresholds=rsrpRange.split(",");
        sinrThresholds=sinrRange.split(",");
		// networkMode must be an integer string or parseInt throws. It picks LTE (13), types 3–17
		// other than 13 and 16, or types 0, 1, 2 and 16; any other value, such as 18 or above,
		// runs no branch and returns the previous AppDateApplication.signalScore unchanged.
		int netType=Integer.parseInt(irBean.getNetworkMode());

        
        if (netType == TelephonyManager.NETWORK_TYPE_LTE) {
                String rsrp,sinr;
                // A missing RSRP counts as 0, which falls in no band and scores 0; a missing SINR
                // becomes -100, below the default lowest threshold, so it scores 0. RSRP text must
                // be a whole number, since Integer.valueOf rejects "-95.0".
                int rsrpIntValue=0;
                double sinrDouble=-100.0;
                int sinrIntValue=0;
                int score=0;
                rsrp=irBean.getRsrp();
				sinr=irBean.getSinr();
				if (rsrp != null && !"".equals(rsrp)) {
				     rsrpIntValue = Integer.valueOf(rsrp);
				}
				if (sinr != null && !"".equals(sinr)) {
					sinrDouble = Double.valueOf(sinr);
				}

				// RSRP
				if (rsrpIntValue >= Integer.parseInt(rsrpThresholds[0])
						&& rsrpIntValue < Integer.parseInt(rsrpThresholds[1])) {
					// Band divisors use abs(lower) minus abs(upper), which is positive only while
					// both thresholds are negative and ascending. With defaults, RSRP -105 lies in
					// [-110,-100) and scores (−105+110)·30/(110−100)+30 = 45; RSRP -120 scores
					// 20·30/30 = 20.
					score = (rsrpIntValue + Math.abs(Integer
							.parseInt(rsrpThresholds[0])))
							* 30
							/ (Math.abs(Integer.parseInt(rsrpThresholds[0])) - Math
									.abs(Integer.parseInt(rsrpThresholds[1])));
				} else if (rsrpIntValue >= Integer.parseInt(rsrpThresholds[1])
						&& rsrpIntValue < Integer.parseInt(rsrpThresholds[2])) {
					score = (rsrpIntValue + Math.abs(Integer
							.parseInt(rsrpThresholds[1])))
							* 30
							/ (Math.abs(Integer.parseInt(rsrpThresholds[1])) - Math
									.abs(Integer.parseInt(rsrpThresholds[2]))) + 30;
				} else if (rsrpIntValue >= Integer.parseInt(rsrpThresholds[2])
						&& rsrpIntValue < Integer.parseInt(rsrpThresholds[3])) {
					score = (rsrpIntValue + Math.abs(Integer
							.parseInt(rsrpThresholds[2])))
							* 20
							/ (Math.abs(Integer.parseInt(rsrpThresholds[2])) - Math
									.abs(Integer.parseInt(rsrpThresholds[3]))) + 60;
				} else if (rsrpIntValue >= Integer.parseInt(rsrpThresholds[3])
						&& rsrpIntValue < Integer.parseInt(rsrpThresholds[4])) {
					// Top band example with defaults: RSRP -60 scores (−60+90)·20/(90−40)+80 =
					// 12+80 = 92, integer division truncating any fraction.
					score = (rsrpIntValue + Math.abs(Integer
							.parseInt(rsrpThresholds[3])))
							* 20
							/ (Math.abs(Integer.parseInt(rsrpThresholds[3])) - Math
									.abs(Integer.parseInt(rsrpThresholds[4]))) + 80;
				} else if (rsrpIntValue >= Integer.parseInt(rsrpThresholds[4])
						&& rsrpIntValue < 0) {
					// Readings at or above the last threshold but still negative score 100; a
					// reading of 0 or more matches no branch and keeps 0.
					score = 100;
				} else if (rsrpIntValue < Integer.parseInt(rsrpThresholds[0])) {
					score = 0;
				}
                if(score>=100){
                	score=100;
                }
				// SINR
				if (sinrDouble >= Integer.parseInt(sinrThresholds[0])
						&& sinrDouble < Integer.parseInt(sinrThresholds[1])) {
					// SINR bands divide by abs(upper − lower), so they work with thresholds of
					// either sign. With defaults, SINR 15 in [10,50) gives (15−10)·20/40+80 =
					// 82.5, cast to 82; SINR 5 in [0,10) gives 70.
					sinrIntValue=(int) ((sinrDouble - Integer.parseInt(sinrThresholds[0])) * 30 / Math
							.abs(Integer.parseInt(sinrThresholds[1]) - Integer
									.parseInt(sinrThresholds[0])));
				} else if (sinrDouble >= Integer.parseInt(sinrThresholds[1])
						&& sinrDouble < Integer.parseInt(sinrThresholds[2])) {
					sinrIntValue=(int) (((sinrDouble - Integer
							.parseInt(sinrThresholds[1]))) * 30 / Math.abs(Integer
							.parseInt(sinrThresholds[2]) - Integer
							.parseInt(sinrThresholds[1])) + 30);
				} else if (sinrDouble >= Integer.parseInt(sinrThresholds[2])
						&& sinrDouble < Integer.parseInt(sinrThresholds[3])) {
					sinrIntValue=(int) (((sinrDouble - Integer
							.parseInt(sinrThresholds[2]))) * 20 / Math.abs(Integer
							.parseInt(sinrThresholds[3]) - Integer
							.parseInt(sinrThresholds[2])) + 60);
				} else if (sinrDouble >= Integer.parseInt(sinrThresholds[3])
						&& sinrDouble < Integer.parseInt(sinrThresholds[4])) {
					sinrIntValue=(int) (((sinrDouble - Integer
							.parseInt(sinrThresholds[3]))) * 20 / Math.abs(Integer
							.parseInt(sinrThresholds[4]) - Integer
							.parseInt(sinrThresholds[3])) + 80);
				} else if (sinrDouble >= Integer.parseInt(sinrThresholds[4])) {
					// Any SINR at or above the last threshold scores 100, with no upper limit,
					// unlike RSRP.
					sinrIntValue=100;
				} else if (sinrDouble < Integer.parseInt(sinrThresholds[0])) {
					sinrIntValue=0;
				}
				// 组交集
                if(Build.MANUFACTURER.contains("HUAWEI")){
                	 // On devices whose manufacturer string contains the literal tested above, a
                	 // positive SINR score is averaged with an RSRP score of 45 or more: RSRP 70
                	 // with SINR 82 gives 76. An RSRP score below 45, or a SINR score of 0, leaves
                	 // the RSRP score alone.
                	 if (sinrIntValue > 0) { 
                     	if(score>=45){
                     		  AppDateApplication.signalScore=(sinrIntValue+score)/2;  
                     		  if(AppDateApplication.signalScore>100){
                     			 AppDateApplication.signalScore=100;
                     		  }
                     	 }else{
                     		AppDateApplication.signalScore=score;
                     	 }
                     } else { 
                    	 AppDateApplication.signalScore=score;
                     }
                }else
                {
                	// On other devices the lower score wins when SINR scores above 0: RSRP 70 with
                	// SINR 82 gives 70. A SINR score of 0 counts as no reading and is ignored.
                	if (sinrIntValue > 0) { 
                		  if(score>sinrIntValue){
                			  AppDateApplication.signalScore=sinrIntValue;
                		  }else{
                			  AppDateApplication.signalScore=score;
                		  }
                     } else { 
                    	 AppDateApplication.signalScore=score;
                     }
                }
		} else if (Integer.parseInt(irBean.getNetworkMode()) < 18
				&& Integer.parseInt(irBean.getNetworkMode()) > 2
				&& Integer.parseInt(irBean.getNetworkMode()) != 13
				&& Integer.parseInt(irBean.getNetworkMode()) != 16) {
               // Types 3–17 other than LTE and 16 score RSCP and Ec/No; a missing RSCP counts as 0
               // and a missing Ec/No as -100, both scoring 0.
               String rscp,ecNo;
				 rscp=irBean.getRscp();
				ecNo=irBean.getEcno();                                                   
				int rscpIntValue=0;     //组交集
                double ecNoDouble=-100.0;
                 int ecNoIntValue=0;  
				if (rscp != null && !"".equals(rscp)) {
					rscpIntValue = Integer.valueOf(rscp);
				}

				if (ecNo != null && !"".equals(ecNo)) {
					ecNoDouble = Double.valueOf(ecNo);
				}
				
				// RSCP
				if (rscpIntValue >= Integer.parseInt(rscpThresholds[0])
						&& rscpIntValue < Integer.parseInt(rscpThresholds[1])) {
					// With defaults, RSCP -100 in [-105,-95) scores 5·30/10+30 = 45. Adding
					// abs(lower) equals subtracting a negative lower bound, so these formulas
					// assume negative thresholds.
					rscpIntValue = (rscpIntValue + Math.abs(Integer
							.parseInt(rscpThresholds[0])))
							* 30
							/ Math.abs(Integer.parseInt(rscpThresholds[1])
									- Integer.parseInt(rscpThresholds[0]));
				} else if (rscpIntValue >= Integer.parseInt(rscpThresholds[1])
						&& rscpIntValue < Integer.parseInt(rscpThresholds[2])) {
					rscpIntValue = (rscpIntValue + Math.abs(Integer
							.parseInt(rscpThresholds[1])))
							* 30
							/ Math.abs(Integer.parseInt(rscpThresholds[2])
									- Integer.parseInt(rscpThresholds[1])) + 30;
				} else if (rscpIntValue >= Integer.parseInt(rscpThresholds[2])
						&& rscpIntValue < Integer.parseInt(rscpThresholds[3])) {
					rscpIntValue = (rscpIntValue + Math.abs(Integer
							.parseInt(rscpThresholds[2])))
							* 20
							/ Math.abs(Integer.parseInt(rscpThresholds[3])
									- Integer.parseInt(rscpThresholds[2])) + 60;
				} else if (rscpIntValue >= Integer.parseInt(rscpThresholds[3])
						&& rscpIntValue < Integer.parseInt(rscpThresholds[4])) {
					rscpIntValue = (rscpIntValue + Math.abs(Integer
							.parseInt(rscpThresholds[3])))
							* 20
							/ Math.abs(Integer.parseInt(rscpThresholds[4])
									- Integer.parseInt(rscpThresholds[3])) + 80;
				} else if (rscpIntValue >= Integer.parseInt(rscpThresholds[4])
						&& rscpIntValue < 0) {
					rscpIntValue = 100;
				} else if (rscpIntValue < Integer.parseInt(rscpThresholds[0])) {
					rscpIntValue =0;
				} else {
					// An RSCP of 0 or more lands here and scores 0.
					rscpIntValue =0;
				}
                
				// ecio
				if (ecNoDouble >= Integer.parseInt(ecIoThresholds[0])
						&& ecNoDouble < Integer.parseInt(ecIoThresholds[1])) {
					// Ec/No example with defaults: -10 in [-12,-8) scores (−10+12)·20/4+60 = 70.
					// Values at or above 0 match no branch and keep 0.
					ecNoIntValue=(int) (((ecNoDouble + Math.abs(Integer
							.parseInt(ecIoThresholds[0]))) * 30) / Math.abs(Integer
							.parseInt(ecIoThresholds[1]) - Integer
							.parseInt(ecIoThresholds[0])));
				} else if (ecNoDouble >= Integer.parseInt(ecIoThresholds[1])
						&& ecNoDouble < Integer.parseInt(ecIoThresholds[2])) {
					ecNoIntValue=(int) (((ecNoDouble + Math.abs(Integer
							.parseInt(ecIoThresholds[1]))) * 30) / Math.abs(Integer
							.parseInt(ecIoThresholds[2]) - Integer
							.parseInt(ecIoThresholds[1])) + 30);
				} else if (ecNoDouble >= Integer.parseInt(ecIoThresholds[2])
						&& ecNoDouble < Integer.parseInt(ecIoThresholds[3])) {
					ecNoIntValue=(int) (((ecNoDouble + Math.abs(Integer
							.parseInt(ecIoThresholds[2]))) * 20) / Math.abs(Integer
							.parseInt(ecIoThresholds[3]) - Integer
							.parseInt(ecIoThresholds[2])) + 60 );
				} else if (ecNoDouble >= Integer.parseInt(ecIoThresholds[3])
						&& ecNoDouble < Integer.parseInt(ecIoThresholds[4])) {
					ecNoIntValue=(int) (((ecNoDouble + Math.abs(Integer
							.parseInt(ecIoThresholds[3]))) * 20) / Math.abs(Integer
							.parseInt(ecIoThresholds[4]) - Integer
							.parseInt(ecIoThresholds[3])) + 80 );
				} else if (ecNoDouble < Integer.parseInt(ecIoThresholds[0])) {
					ecNoIntValue=0;
				} else if (ecNoDouble >= Integer.parseInt(ecIoThresholds[4])
						&& ecNoDouble < 0) {
					ecNoIntValue=100;
				}
				// 组交集
            	if (ecNoIntValue > 0) { 
            		  // The final score is the lower of RSCP and Ec/No when Ec/No scores above 0:
            		  // RSCP 45 with Ec/No 70 gives 45. An Ec/No score of 0 leaves the RSCP score
            		  // as the result.
            		  if(rscpIntValue>ecNoIntValue){
            			  AppDateApplication.signalScore=ecNoIntValue;
            		  }else{
            			  AppDateApplication.signalScore=rscpIntValue;
            		  }
                 } else { 
                	 AppDateApplication.signalScore=rscpIntValue;
                 }
		} else if (Integer.parseInt(irBean.getNetworkMode()) == 1
				|| Integer.parseInt(irBean.getNetworkMode()) == 2
				|| Integer.parseInt(irBean.getNetworkMode()) == 0
				|| Integer.parseInt(irBean.getNetworkMode()) == 16) {
				// Types 0, 1, 2 and 16 score Rxlev alone; a missing Rxlev counts as 0, which
				// matches no band and scores 0.
				int rxlevIntValue=0;
				 String  rxlev=irBean.getRxlev();
				if (rxlev != null && !"".equals(rxlev)) {
					rxlevIntValue = Integer.valueOf(rxlev);
				}
												
					// RXLEV
					if (rxlevIntValue >= Integer.parseInt(rxlevThresholds[0])
							&& rxlevIntValue < Integer
									.parseInt(rxlevThresholds[1])) {
						rxlevIntValue = (rxlevIntValue + Math.abs(Integer
								.parseInt(rxlevThresholds[0])))
								* 30
								/ Math.abs(Integer.parseInt(rxlevThresholds[1])
										- Integer.parseInt(rxlevThresholds[0]));
					} else if (rxlevIntValue >= Integer
							.parseInt(rxlevThresholds[1])
							&& rxlevIntValue < Integer.parseInt(rxlevThresholds[2])) {
						rxlevIntValue = (rxlevIntValue + Math.abs(Integer
								.parseInt(rxlevThresholds[1])))
								* 30
								/ Math.abs(Integer.parseInt(rxlevThresholds[2])
										- Integer.parseInt(rxlevThresholds[1])) + 30;
					} else if (rxlevIntValue >= Integer
							.parseInt(rxlevThresholds[2])
							&& rxlevIntValue < Integer.parseInt(rxlevThresholds[3])) {
						// With defaults, Rxlev -90 in [-95,-85) scores (−90+95)·20/10+60 = 70.
						rxlevIntValue = (rxlevIntValue + Math.abs(Integer
								.parseInt(rxlevThresholds[2])))
								* 20
								/ Math.abs(Integer.parseInt(rxlevThresholds[3])
										- Integer.parseInt(rxlevThresholds[2])) + 60;
					} else if (rxlevIntValue >= Integer
							.parseInt(rxlevThresholds[3])
							&& rxlevIntValue <= Integer
									.parseInt(rxlevThresholds[4])) {
						// The fourth band includes its upper bound, so Rxlev -10 scores
						// (−10+85)·20/75+80 = 100; above -10 and below 0 also gives 100.
						rxlevIntValue = (rxlevIntValue + Math.abs(Integer
								.parseInt(rxlevThresholds[3])))
								* 20
								/ Math.abs(Integer.parseInt(rxlevThresholds[4])
										- Integer.parseInt(rxlevThresholds[3])) + 80;
					} else if ((rxlevIntValue >= Integer
							.parseInt(rxlevThresholds[0])) && (rxlevIntValue > Integer
							.parseInt(rxlevThresholds[4])) && (rxlevIntValue < 0)) {
						rxlevIntValue=100;
					} else {
						rxlevIntValue=0;
					}
					// Writes the shared static score, which the method then returns as text.
					AppDateApplication.signalScore=rxlevIntValue;
			}
		// Returns the shared static as text, so other code reading AppDateApplication.signalScore
		// sees this same value afterward.
		return AppDateApplication.signalScore + "";
	}

    /**
     * Scores the live connection instead of a bean: the network type comes from TelephonyManager
     * and the readings from AppDateApplication statics, then run through the same bands and
     * combination rules as computeSignalScore.
     */
    public String computeCurrentSignalScore(Context context,SharedPreferences paramPrefs) {
	    // In the LTE branch ecIoIntValue holds the SINR score; each value starts at 0 so an
	    // unmatched band scores 0.
	    int rsrpIntValue=0,rscpIntValue=0,rxlevIntValue=0,ecIoIntValue=0;     //组交集
        double ecIoDouble=-100.0;
        double sinrDouble=-100.0;
        String rxlev;
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
        rxlevRange= paramPrefs.getString("Rxlev", "-110,-100,-95,-85,-10");
        rscpRange= paramPrefs.getString("RSCP", "-120,-105,-95,-80,-50");
        ecIoRange=paramPrefs.getString("EcIo", "-20,-14,-12,-8,-4");
        rsrpRange= paramPrefs.getString("RSRP", "-140,-110,-100,-90,-40");
        sinrRange= paramPrefs.getString("SINR", "-50,-10,0,10,50");
        rxlevThresholds=rxlevRange.split(",");
        rscpThresholds=rscpRange.split(",");
        ecIoThresholds=ecIoRange.split(",");
        rsrpThresholds=rsrpRange.split(",");
        sinrThresholds=sinrRange.split(",");
        
		int netType = tm.getNetworkType();

		
		if (netType == TelephonyManager.NETWORK_TYPE_LTE) {
			    String rsrp,sinr;
				 // Readings are turned into text and parsed back, so lteRsrp must print as a whole
				 // number; String.valueOf gives non-empty text, so a zero reading is scored as 0.
				 rsrp=new StringBuilder(String.valueOf(AppDateApplication.lteRsrp)).toString();
				 sinr=new StringBuilder(String.valueOf(AppDateApplication.lteSinr)).toString();
				if (rsrp != null && !"".equals(rsrp)) {
				     rsrpIntValue = Integer.valueOf(rsrp);
				}
				if (sinr != null && !"".equals(sinr)) {
					 sinrDouble = Double.valueOf(sinr);
				}

				// RSRP
				if (rsrpIntValue >= Integer.parseInt(rsrpThresholds[0])
						&& rsrpIntValue < Integer.parseInt(rsrpThresholds[1])) {
					rsrpIntValue = (rsrpIntValue + Math.abs(Integer
							.parseInt(rsrpThresholds[0])))
							* 30
							/ (Math.abs(Integer.parseInt(rsrpThresholds[0])) - Math
									.abs(Integer.parseInt(rsrpThresholds[1])));
				} else if (rsrpIntValue >= Integer.parseInt(rsrpThresholds[1])
						&& rsrpIntValue < Integer.parseInt(rsrpThresholds[2])) {
					rsrpIntValue = (rsrpIntValue + Math.abs(Integer
							.parseInt(rsrpThresholds[1])))
							* 30
							/ (Math.abs(Integer.parseInt(rsrpThresholds[1])) - Math
									.abs(Integer.parseInt(rsrpThresholds[2]))) + 30;
				} else if (rsrpIntValue >= Integer.parseInt(rsrpThresholds[2])
						&& rsrpIntValue < Integer.parseInt(rsrpThresholds[3])) {
					rsrpIntValue = (rsrpIntValue + Math.abs(Integer
							.parseInt(rsrpThresholds[2])))
							* 20
							/ (Math.abs(Integer.parseInt(rsrpThresholds[2])) - Math
									.abs(Integer.parseInt(rsrpThresholds[3]))) + 60;
				} else if (rsrpIntValue >= Integer.parseInt(rsrpThresholds[3])
						&& rsrpIntValue < Integer.parseInt(rsrpThresholds[4])) {
					rsrpIntValue = (rsrpIntValue + Math.abs(Integer
							.parseInt(rsrpThresholds[3])))
							* 20
							/ (Math.abs(Integer.parseInt(rsrpThresholds[3])) - Math
									.abs(Integer.parseInt(rsrpThresholds[4]))) + 80;
				} else if (rsrpIntValue >= Integer.parseInt(rsrpThresholds[4])
						&& rsrpIntValue < 0) {
					rsrpIntValue = 100;
				} else if (rsrpIntValue < Integer.parseInt(rsrpThresholds[0])) {
					rsrpIntValue = 0;
				} else {
					// An explicit else sets 0 for readings of 0 or more, the same outcome as
					// computeSignalScore reaches without it.
					rsrpIntValue = 0;
				}
                if(rsrpIntValue>=100){
                	rsrpIntValue=100;
                }
				// SINR
				if (sinrDouble >= Integer.parseInt(sinrThresholds[0])
						&& sinrDouble < Integer.parseInt(sinrThresholds[1])) {
					ecIoIntValue=(int) ((sinrDouble - Integer.parseInt(sinrThresholds[0])) * 30 / Math
							.abs(Integer.parseInt(sinrThresholds[1]) - Integer
									.parseInt(sinrThresholds[0])));
				} else if (sinrDouble >= Integer.parseInt(sinrThresholds[1])
						&& sinrDouble < Integer.parseInt(sinrThresholds[2])) {
					ecIoIntValue=(int) (((sinrDouble - Integer
							.parseInt(sinrThresholds[1]))) * 30 / Math.abs(Integer
							.parseInt(sinrThresholds[2]) - Integer
							.parseInt(sinrThresholds[1])) + 30);
				} else if (sinrDouble >= Integer.parseInt(sinrThresholds[2])
						&& sinrDouble < Integer.parseInt(sinrThresholds[3])) {
					ecIoIntValue=(int) (((sinrDouble - Integer
							.parseInt(sinrThresholds[2]))) * 20 / Math.abs(Integer
							.parseInt(sinrThresholds[3]) - Integer
							.parseInt(sinrThresholds[2])) + 60);
				} else if (sinrDouble >= Integer.parseInt(sinrThresholds[3])
						&& sinrDouble < Integer.parseInt(sinrThresholds[4])) {
					ecIoIntValue=(int) (((sinrDouble - Integer
							.parseInt(sinrThresholds[3]))) * 20 / Math.abs(Integer
							.parseInt(sinrThresholds[4]) - Integer
							.parseInt(sinrThresholds[3])) + 80);
				} else if (sinrDouble >= Integer.parseInt(sinrThresholds[4])) {
					ecIoIntValue=100;
				} else if (sinrDouble < Integer.parseInt(sinrThresholds[0])) {
					ecIoIntValue=0;
				}
				// 组交集
                if(Build.MANUFACTURER.contains("HUAWEI")){
                	 // Same combination as computeSignalScore: on the manufacturer-string path a
                	 // positive SINR score is averaged with an RSRP score of 45 or more; elsewhere
                	 // the lower of the two wins.
                	 if (ecIoIntValue > 0) { 
                     	if(rsrpIntValue>=45){
                     		  AppDateApplication.signalScore=(rsrpIntValue+ecIoIntValue)/2;  
                     		  if(AppDateApplication.signalScore>100){
                     			 AppDateApplication.signalScore=100;
                     		  }
                     	 }else{
                     		AppDateApplication.signalScore=rsrpIntValue;
                     	 }
                     } else { 
                    	 AppDateApplication.signalScore=rsrpIntValue;
                     }
                }else
                {
                	if (ecIoIntValue>0) { 
                		if(rsrpIntValue>ecIoIntValue){
                			AppDateApplication.signalScore=ecIoIntValue;
                		}else{
                			AppDateApplication.signalScore=rsrpIntValue;
                		}
                     } else { 
                    	 AppDateApplication.signalScore=rsrpIntValue;
                     }
                } 
		} else if (netType < 18
				&& netType > 2
				&& netType != TelephonyManager.NETWORK_TYPE_LTE
				&& netType != TelephonyManager.NETWORK_TYPE_GSM) {

               // LTE and GSM are excluded by name, leaving types 3–17. A positive wcdmaRscp is
               // negated before scoring: 100 becomes -100, which scores 45 with the default
               // thresholds.
               String rscp,ec;
				 rscp=new StringBuilder(String.valueOf(AppDateApplication.wcdmaRscp>0?-AppDateApplication.wcdmaRscp:AppDateApplication.wcdmaRscp)).toString();
				 ec=new StringBuilder(String.valueOf(AppDateApplication.wcdmaEcno)).toString();
				if (rscp != null && !"".equals(rscp)) {
					rscpIntValue = Integer.valueOf(rscp);
				}

				if (ec != null && !"".equals(ec)) {
					ecIoDouble = Double.valueOf(ec);
				}
				
				// RSCP
				if (rscpIntValue >= Integer.parseInt(rscpThresholds[0])
						&& rscpIntValue < Integer.parseInt(rscpThresholds[1])) {
					rscpIntValue = (rscpIntValue + Math.abs(Integer
							.parseInt(rscpThresholds[0])))
							* 30
							/ Math.abs(Integer.parseInt(rscpThresholds[1])
									- Integer.parseInt(rscpThresholds[0]));
				} else if (rscpIntValue >= Integer.parseInt(rscpThresholds[1])
						&& rscpIntValue < Integer.parseInt(rscpThresholds[2])) {
					rscpIntValue = (rscpIntValue + Math.abs(Integer
							.parseInt(rscpThresholds[1])))
							* 30
							/ Math.abs(Integer.parseInt(rscpThresholds[2])
									- Integer.parseInt(rscpThresholds[1])) + 30;
				} else if (rscpIntValue >= Integer.parseInt(rscpThresholds[2])
						&& rscpIntValue < Integer.parseInt(rscpThresholds[3])) {
					rscpIntValue = (rscpIntValue + Math.abs(Integer
							.parseInt(rscpThresholds[2])))
							* 20
							/ Math.abs(Integer.parseInt(rscpThresholds[3])
									- Integer.parseInt(rscpThresholds[2])) + 60;
				} else if (rscpIntValue >= Integer.parseInt(rscpThresholds[3])
						&& rscpIntValue < Integer.parseInt(rscpThresholds[4])) {
					rscpIntValue = (rscpIntValue + Math.abs(Integer
							.parseInt(rscpThresholds[3])))
							* 20
							/ Math.abs(Integer.parseInt(rscpThresholds[4])
									- Integer.parseInt(rscpThresholds[3])) + 80;
				} else if (rscpIntValue >= Integer.parseInt(rscpThresholds[4])
						&& rscpIntValue < 0) {
					rscpIntValue = 100;
				} else if (rscpIntValue < Integer.parseInt(rscpThresholds[0])) {
					rscpIntValue =0;
				} else {
					rscpIntValue =0;
				}
                
				// ecio
				if (ecIoDouble >= Integer.parseInt(ecIoThresholds[0])
						&& ecIoDouble < Integer.parseInt(ecIoThresholds[1])) {
					ecIoIntValue=(int) (((ecIoDouble + Math.abs(Integer
							.parseInt(ecIoThresholds[0]))) * 30) / Math.abs(Integer
							.parseInt(ecIoThresholds[1]) - Integer
							.parseInt(ecIoThresholds[0])));
				} else if (ecIoDouble >= Integer.parseInt(ecIoThresholds[1])
						&& ecIoDouble < Integer.parseInt(ecIoThresholds[2])) {
					ecIoIntValue=(int) (((ecIoDouble + Math.abs(Integer
							.parseInt(ecIoThresholds[1]))) * 30) / Math.abs(Integer
							.parseInt(ecIoThresholds[2]) - Integer
							.parseInt(ecIoThresholds[1])) + 30);
				} else if (ecIoDouble >= Integer.parseInt(ecIoThresholds[2])
						&& ecIoDouble < Integer.parseInt(ecIoThresholds[3])) {
					ecIoIntValue=(int) (((ecIoDouble + Math.abs(Integer
							.parseInt(ecIoThresholds[2]))) * 20) / Math.abs(Integer
							.parseInt(ecIoThresholds[3]) - Integer
							.parseInt(ecIoThresholds[2])) + 60 );
				} else if (ecIoDouble >= Integer.parseInt(ecIoThresholds[3])
						&& ecIoDouble < Integer.parseInt(ecIoThresholds[4])) {
					ecIoIntValue=(int) (((ecIoDouble + Math.abs(Integer
							.parseInt(ecIoThresholds[3]))) * 20) / Math.abs(Integer
							.parseInt(ecIoThresholds[4]) - Integer
							.parseInt(ecIoThresholds[3])) + 80 );
				} else if (ecIoDouble < Integer.parseInt(ecIoThresholds[0])) {
					ecIoIntValue=0;
				} else if (ecIoDouble >= Integer.parseInt(ecIoThresholds[4])
						&& ecIoDouble < 0) {
					ecIoIntValue=100;
				}
				// 组交集
            	if (ecIoIntValue > 0) { 
            		if(rscpIntValue>ecIoIntValue){
            			AppDateApplication.signalScore=ecIoIntValue;
            		}else{
            			AppDateApplication.signalScore=rscpIntValue;
            		}
                 } else { 
                	 AppDateApplication.signalScore=rscpIntValue;
                 }
		} else if (netType == TelephonyManager.NETWORK_TYPE_GPRS
				|| netType == TelephonyManager.NETWORK_TYPE_EDGE
				|| netType == TelephonyManager.NETWORK_TYPE_UNKNOWN
				|| netType == TelephonyManager.NETWORK_TYPE_GSM) {

				 // The unknown type (0) falls in this branch too, so with no network type the
				 // Rxlev score alone decides the result.
				 rxlev=new StringBuilder(String.valueOf(AppDateApplication.gsmRxlev)).toString();
				if (rxlev != null && !"".equals(rxlev)) {
					rxlevIntValue = Integer.valueOf(rxlev);
				}
												
					// RXLEV
					if (rxlevIntValue >= Integer.parseInt(rxlevThresholds[0])
							&& rxlevIntValue < Integer
									.parseInt(rxlevThresholds[1])) {
						rxlevIntValue = (rxlevIntValue + Math.abs(Integer
								.parseInt(rxlevThresholds[0])))
								* 30
								/ Math.abs(Integer.parseInt(rxlevThresholds[1])
										- Integer.parseInt(rxlevThresholds[0]));
					} else if (rxlevIntValue >= Integer
							.parseInt(rxlevThresholds[1])
							&& rxlevIntValue < Integer.parseInt(rxlevThresholds[2])) {
						rxlevIntValue = (rxlevIntValue + Math.abs(Integer
								.parseInt(rxlevThresholds[1])))
								* 30
								/ Math.abs(Integer.parseInt(rxlevThresholds[2])
										- Integer.parseInt(rxlevThresholds[1])) + 30;
					} else if (rxlevIntValue >= Integer
							.parseInt(rxlevThresholds[2])
							&& rxlevIntValue < Integer.parseInt(rxlevThresholds[3])) {
						rxlevIntValue = (rxlevIntValue + Math.abs(Integer
								.parseInt(rxlevThresholds[2])))
								* 20
								/ Math.abs(Integer.parseInt(rxlevThresholds[3])
										- Integer.parseInt(rxlevThresholds[2])) + 60;
					} else if (rxlevIntValue >= Integer
							.parseInt(rxlevThresholds[3])
							&& rxlevIntValue <= Integer
									.parseInt(rxlevThresholds[4])) {
						rxlevIntValue = (rxlevIntValue + Math.abs(Integer
								.parseInt(rxlevThresholds[3])))
								* 20
								/ Math.abs(Integer.parseInt(rxlevThresholds[4])
										- Integer.parseInt(rxlevThresholds[3])) + 80;
					} else if ((rxlevIntValue >= Integer
							.parseInt(rxlevThresholds[0])) && (rxlevIntValue > Integer
							.parseInt(rxlevThresholds[4])) && (rxlevIntValue < 0)) {
						rxlevIntValue=100;
					} else {
						rxlevIntValue=0;
					}
					// A network type outside all three branches leaves
					// AppDateApplication.signalScore untouched, so the returned text may come from
					// an earlier call.
					AppDateApplication.signalScore=rxlevIntValue;
			}
		return AppDateApplication.signalScore + "";
	}
	//获取mac
	public String getMacAddress(Context context){
		// Reads the MAC from the current Wi-Fi connection info; a null or empty value is reported
		// as "0".
		WifiManager wifiManager=(WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo=wifiManager.getConnectionInfo();
		String macAddress=wifiInfo.getMacAddress();
		return macAddress==null||macAddress.length()<=0?"0":macAddress ;
	}
	//获取app版本号
	public String getAppVersion(Context context){
		String appVersion="";
		try {
			// Version name of this package from the package manager; any exception is printed and
			// the empty string is returned.
			appVersion=context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
			
		}
		return appVersion;
	}
}
