/*
 * Drives the signal popup from three broadcasts. The province-scoped radio refresh updates the
 * network labels and LAC/CI, turns the serving-cell measurements into a 0–100 score, and feeds
 * that score to the signal chart. The province-scoped traffic broadcast feeds the traffic chart,
 * and connectivity changes set the network-type label. The score lives in the activity's
 * refreshCount, which each scored broadcast overwrites. The thresholds come from the activity's
 * string arrays, five per metric, and are parsed on every use.
 */
package com.example.MobileSignal.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.example.MobileSignal.bean.IdleRadioBean;
import com.example.MobileSignal.biz.NetworkUtils;

/**
 * 信号质量广播接收器
 */
class SignalReceiver2 extends BroadcastReceiver{
	private final MobileSignalPopup activity;
	SignalReceiver2(MobileSignalPopup activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		/**
		 * 信号质量广播：根据信号强度计算得分并更新图表
		 */
		if(action.equals(activity.provinceName+"android.intent.action.MobileSignal.radio.refresh")){
			activity.updateNetworkLabels();
			// A missing bean skips scoring, so the chart is redrawn with the previous
			// refreshCount.
			IdleRadioBean mIdleRadioBean = (IdleRadioBean) intent.getSerializableExtra("idleRadioBean");
			if (mIdleRadioBean != null) {
				activity.tvLac.setText(mIdleRadioBean.getLac());
				activity.tvCi.setText(mIdleRadioBean.getCi());
	            // The network mode must be an integer string, or parseInt throws. It selects the
	            // LTE, 3G or 2G branch; modes of 18 or more match none of them and keep the old
	            // score.
	            int networkMode = Integer.parseInt(mIdleRadioBean.getNetworkMode());//网络类型
	            if(networkMode == TelephonyManager.NETWORK_TYPE_LTE){
	            	String lteRsrp = mIdleRadioBean.getRsrp();
	            	String lteSinr = mIdleRadioBean.getSinr();
	            	// Absent readings default to 0 for RSRP and -100 for SINR. With negative
	            	// thresholds, an RSRP of 0 or more falls in no band below and so scores 0.
	            	int temprsrp = 0;
	            	double tempsinr = -100;
	            	if(lteRsrp != null && !"".equals(lteRsrp)){
	            		temprsrp = Integer.valueOf(lteRsrp);
	            	}
	            	if(lteSinr != null && !"".equals(lteSinr)){
	            		tempsinr = Double.valueOf(lteSinr);
	            	}
	            	int rsrptemp = 0;
					int sinrtemp = 0;
					// Five thresholds, rising from rsrpLevels[0] to [4], make four bands worth 30,
					// 30, 20 and 20 points. Within a band the score grows linearly from its base
					// of 0, 30, 60 or 80. For example, with levels[0]=-120 and levels[1]=-110, an
					// RSRP of -115 gives (-115+120)*30/(120-110)=15.
					if(temprsrp >= Double.parseDouble(activity.rsrpLevels[0]) && temprsrp < Double.parseDouble(activity.rsrpLevels[1])){
						rsrptemp = (int)((temprsrp+Math.abs(Double.parseDouble(activity.rsrpLevels[0])))*30/(Math.abs(Double.parseDouble(activity.rsrpLevels[0]))-Math.abs(Double.parseDouble(activity.rsrpLevels[1]))));
					}else if(temprsrp >= Double.parseDouble(activity.rsrpLevels[1]) && temprsrp < Double.parseDouble(activity.rsrpLevels[2])){
						// For example, with levels[1]=-110 and levels[2]=-100, an RSRP of -105
						// gives 30+5*30/10=45.
						rsrptemp = (int)(30+(temprsrp+Math.abs(Double.parseDouble(activity.rsrpLevels[1])))*30/(Math.abs(Double.parseDouble(activity.rsrpLevels[1]))-Math.abs(Double.parseDouble(activity.rsrpLevels[2]))));
					}else if(temprsrp >= Double.parseDouble(activity.rsrpLevels[2]) && temprsrp < Double.parseDouble(activity.rsrpLevels[3])){
						rsrptemp = (int)(60+(temprsrp+Math.abs(Double.parseDouble(activity.rsrpLevels[2])))*20/(Math.abs(Double.parseDouble(activity.rsrpLevels[2]))-Math.abs(Double.parseDouble(activity.rsrpLevels[3]))));
					}else if(temprsrp >= Double.parseDouble(activity.rsrpLevels[3]) && temprsrp < Double.parseDouble(activity.rsrpLevels[4])){
						rsrptemp = (int)(80+(temprsrp+Math.abs(Double.parseDouble(activity.rsrpLevels[3])))*20/(Math.abs(Double.parseDouble(activity.rsrpLevels[3]))-Math.abs(Double.parseDouble(activity.rsrpLevels[4]))));
					}else if(temprsrp >= Double.parseDouble(activity.rsrpLevels[4]) && temprsrp < 0){
						rsrptemp = 100;
					}else if(temprsrp < Double.parseDouble(activity.rsrpLevels[0])){
						rsrptemp = 0;
					}
					// Caps the RSRP score at 100; the RSCP and RxLev scores get no such cap.
					if(rsrptemp >= 100){
						rsrptemp = 100;
					}
					// SINR uses the same banding but measures from each lower threshold directly,
					// and anything at or above sinrLevels[4] scores 100 with no upper limit. For
					// example, with sinrLevels[2]=5 and [3]=10, a SINR of 7.5 gives
					// (7.5-5)*20/5+60=70.
					if(tempsinr >= Double.parseDouble(activity.sinrLevels[0]) && tempsinr < Double.parseDouble(activity.sinrLevels[1])){
						sinrtemp = (int)((tempsinr-Double.parseDouble(activity.sinrLevels[0]))*30/Math.abs(Double.parseDouble(activity.sinrLevels[1])-Double.parseDouble(activity.sinrLevels[0])));
					}else if(tempsinr >= Double.parseDouble(activity.sinrLevels[1]) && tempsinr < Double.parseDouble(activity.sinrLevels[2])){
						sinrtemp = (int)((tempsinr-Double.parseDouble(activity.sinrLevels[1]))*30/Math.abs(Double.parseDouble(activity.sinrLevels[2])-Double.parseDouble(activity.sinrLevels[1]))+30);
					}else if(tempsinr >= Double.parseDouble(activity.sinrLevels[2]) && tempsinr < Double.parseDouble(activity.sinrLevels[3])){
						sinrtemp = (int)((tempsinr-Double.parseDouble(activity.sinrLevels[2]))*20/Math.abs(Double.parseDouble(activity.sinrLevels[3])-Double.parseDouble(activity.sinrLevels[2]))+60);
					}else if(tempsinr >= Double.parseDouble(activity.sinrLevels[3]) && tempsinr < Double.parseDouble(activity.sinrLevels[4])){
						sinrtemp = (int)((tempsinr-Double.parseDouble(activity.sinrLevels[3]))*20/Math.abs(Double.parseDouble(activity.sinrLevels[4])-Double.parseDouble(activity.sinrLevels[3]))+80);
					}else if(tempsinr >= Double.parseDouble(activity.sinrLevels[4])){
						sinrtemp = 100;
					}else if(tempsinr < Double.parseDouble(activity.sinrLevels[0])){
						sinrtemp = 0;
					}
					// How the two scores combine depends on the manufacturer string. For the
					// matched manufacturer, a SINR score above zero is averaged with an RSRP score
					// of at least 45, capped at 100, so RSRP 70 and SINR 50 give 60. An RSRP score
					// under 45 is used alone.
					if (Build.MANUFACTURER.contains("HUAWEI")) {
						//华为手机：RSRP得分不低于45且SINR得分有效时取两者平均值
						if (sinrtemp > 0) {
							if (rsrptemp >= 45) {
								activity.refreshCount=(sinrtemp+rsrptemp)/2;
								if(activity.refreshCount>100){
									activity.refreshCount = 100;
								}
							}else{
								activity.refreshCount = rsrptemp;
							}
						}else{
							activity.refreshCount = rsrptemp;
						}
					}else {
						// On other devices the lower of the two scores wins when SINR scored above
						// zero, so RSRP 70 and SINR 50 give 50. A zero SINR score leaves RSRP
						// deciding alone.
						if(sinrtemp > 0){
							if(rsrptemp > sinrtemp){
								activity.refreshCount = sinrtemp;
							}else{
								activity.refreshCount = rsrptemp;
							}
						}else{
							activity.refreshCount = rsrptemp;
						}
					}	
	            }else if(networkMode < 18 && networkMode > 2 && networkMode != TelephonyManager.NETWORK_TYPE_LTE&&networkMode != 16){//w网络
	            	String rscp = mIdleRadioBean.getRscp();
	            	String ecio = mIdleRadioBean.getEcno();
	            	int temprscp = 0;
	            	double tempecio = -100;
	            	if(rscp != null && !"".equals(rscp)){
	            		temprscp = Integer.valueOf(rscp);
	            	}
	            	if(ecio != null && !"".equals(ecio)){
	            		tempecio = Double.valueOf(ecio);
	            	}
				int rscptemp = 0;
				int ecioptemp = 0;
				// For example, with rscpLevels[0]=-115 and [1]=-105, an RSCP of -110 gives
				// (-110+115)*30/10=15.
				if(temprscp >= Double.parseDouble(activity.rscpLevels[0]) && temprscp < Double.parseDouble(activity.rscpLevels[1])){
					rscptemp = (int)((temprscp+Math.abs(Double.parseDouble(activity.rscpLevels[0])))*30/(Math.abs(Double.parseDouble(activity.rscpLevels[1])-Double.parseDouble(activity.rscpLevels[0]))));
				}else if(temprscp >= Double.parseDouble(activity.rscpLevels[1]) && temprscp < Double.parseDouble(activity.rscpLevels[2])){
					rscptemp = (int)(30+(temprscp+Math.abs(Double.parseDouble(activity.rscpLevels[1])))*30/(Math.abs(Double.parseDouble(activity.rscpLevels[2])-Double.parseDouble(activity.rscpLevels[1]))));
				}else if(temprscp >= Double.parseDouble(activity.rscpLevels[2]) && temprscp < Double.parseDouble(activity.rscpLevels[3])){
					rscptemp = (int)(60+(temprscp+Math.abs(Double.parseDouble(activity.rscpLevels[2])))*20/(Math.abs(Double.parseDouble(activity.rscpLevels[3])-Double.parseDouble(activity.rscpLevels[2]))));
				}else if(temprscp >= Double.parseDouble(activity.rscpLevels[3]) && temprscp < Double.parseDouble(activity.rscpLevels[4])){
					rscptemp = (int)(80+(temprscp+Math.abs(Double.parseDouble(activity.rscpLevels[3])))*20/Math.abs(Double.parseDouble(activity.rscpLevels[4])-Double.parseDouble(activity.rscpLevels[3])));
				}else if(temprscp >= Double.parseDouble(activity.rscpLevels[4]) && temprscp < 0){
					rscptemp = 100;
				}else if(temprscp< Double.parseDouble(activity.rscpLevels[0])){
					rscptemp = 0;
				}
				
				// Ec/Io bands add the absolute lower threshold, which for negative thresholds is
				// the same as measuring from it. At or above ecIoLevels[4] but below zero scores
				// 100. For example, with ecIoLevels[1]=-12 and [2]=-9, an Ec/Io of -10.5 gives
				// 1.5*30/3+30=45.
				if(tempecio >= Double.parseDouble(activity.ecIoLevels[0]) && tempecio < Double.parseDouble(activity.ecIoLevels[1])){
					ecioptemp = (int)((tempecio+Math.abs(Double.parseDouble(activity.ecIoLevels[0])))*30/Math.abs(Double.parseDouble(activity.ecIoLevels[1])-Double.parseDouble(activity.ecIoLevels[0])));
				}else if(tempecio >= Double.parseDouble(activity.ecIoLevels[1]) && tempecio < Double.parseDouble(activity.ecIoLevels[2])){
					ecioptemp = (int)((tempecio+Math.abs(Double.parseDouble(activity.ecIoLevels[1])))*30/Math.abs(Double.parseDouble(activity.ecIoLevels[2])-Double.parseDouble(activity.ecIoLevels[1]))+30);
				}else if(tempecio >= Double.parseDouble(activity.ecIoLevels[2]) && tempecio < Double.parseDouble(activity.ecIoLevels[3])){
					ecioptemp = (int)((tempecio+Math.abs(Double.parseDouble(activity.ecIoLevels[2])))*20/Math.abs(Double.parseDouble(activity.ecIoLevels[3])-Double.parseDouble(activity.ecIoLevels[2]))+60);
				}else if(tempecio >= Double.parseDouble(activity.ecIoLevels[3]) && tempecio < Double.parseDouble(activity.ecIoLevels[4])){
					ecioptemp = (int)((tempecio+Math.abs(Double.parseDouble(activity.ecIoLevels[3])))*20/Math.abs(Double.parseDouble(activity.ecIoLevels[4])-Double.parseDouble(activity.ecIoLevels[3]))+80);
				}else if(tempecio < Double.parseDouble(activity.ecIoLevels[0])){
					ecioptemp = 0;
				}else if(tempecio >= Double.parseDouble(activity.ecIoLevels[4])&& tempecio < 0){
					ecioptemp = 100;
				}	
				// No manufacturer rule applies here: the lower score wins when Ec/Io scored above
				// zero, and otherwise RSCP decides alone.
				if(ecioptemp > 0){
					if(rscptemp > ecioptemp){
						activity.refreshCount = ecioptemp;
					}else{
						activity.refreshCount = rscptemp;
					}
				}else{
					activity.refreshCount = rscptemp;
				}
	            }else if(networkMode == 1 || networkMode == 2 || networkMode == 0 || networkMode == 16){//2g网络
	            	String rxlev = mIdleRadioBean.getRxlev();
	            	int rxlevtemp = 0;
	            	if(rxlev != null && !"".equals(rxlev)){
	            		rxlevtemp = Integer.valueOf(rxlev);
	            	}
	            	int temp = 0;
	               	// For example, with rxlevLevels[3]=-80 and [4]=-70, an RxLev of -75 gives
	               	// 80+5*20/10=90.
	               	if(rxlevtemp >= Double.parseDouble(activity.rxlevLevels[0])
	               			&& rxlevtemp < Double.parseDouble(activity.rxlevLevels[1])){
	               		temp = (int)((rxlevtemp+Math.abs(Double.parseDouble(activity.rxlevLevels[0])))*30
	               				/(Math.abs(Double.parseDouble(activity.rxlevLevels[1])-Double.parseDouble(activity.rxlevLevels[0]))));
	               	}else if(rxlevtemp >= Double.parseDouble(activity.rxlevLevels[1]) 
	               			&& rxlevtemp < Double.parseDouble(activity.rxlevLevels[2])){
	               		temp = (int)(30+(rxlevtemp+Math.abs(Double.parseDouble(activity.rxlevLevels[1])))*30
	               				/(Math.abs(Double.parseDouble(activity.rxlevLevels[2])-Double.parseDouble(activity.rxlevLevels[1]))));
	               	}else if(rxlevtemp >= Double.parseDouble(activity.rxlevLevels[2]) 
	               			&& rxlevtemp < Double.parseDouble(activity.rxlevLevels[3])){
	               		temp = (int)(60+(rxlevtemp+Math.abs(Double.parseDouble(activity.rxlevLevels[2])))*20
	               				/(Math.abs(Double.parseDouble(activity.rxlevLevels[3])-Double.parseDouble(activity.rxlevLevels[2]))));
	               	}else if(rxlevtemp >= Double.parseDouble(activity.rxlevLevels[3]) 
	               			&& rxlevtemp <= Double.parseDouble(activity.rxlevLevels[4])){
	               		temp = (int)(80+(rxlevtemp+Math.abs(Double.parseDouble(activity.rxlevLevels[3])))*20
	               				/(Math.abs(Double.parseDouble(activity.rxlevLevels[4])-Double.parseDouble(activity.rxlevLevels[3]))));
	               	}else if(rxlevtemp < Double.parseDouble(activity.rxlevLevels[0])){
	            		temp = 0;
	            	}else if(rxlevtemp > Double.parseDouble(activity.rxlevLevels[4]) && rxlevtemp < 0){
	            		temp = 100;
	            	}
	               	activity.refreshCount = temp;
	            }
			}
			//更新仪表盘
            activity.updateSignalChart(activity.refreshCount);
		}else if(action.equals(activity.provinceName+"android.intent.action.traffic")){
			/**
			 * 流量广播：更新流量图表
			 */
			activity.lastValue = intent.getDoubleExtra("speedTraffic", 0.0);
			// A missing extra reads as 0.0, and it is still stored and drawn.
			activity.updateTrafficChart(activity.lastValue.doubleValue());
		}else if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION)){
			// Wi-Fi is tested first, so a device with both Wi-Fi and mobile data shows WIFI.
			if(NetworkUtils.isWifiConnected(context)){
				activity.tvNetworkMode.setText("当前网络类型：WIFI");
			}else if(NetworkUtils.isNetworkAvailable(context)){
				activity.tvNetworkMode.setText("当前网络类型：移动数据");
			}else{
				activity.tvNetworkMode.setText("当前网络类型：无网络");
			}
		} 
	}
	}
