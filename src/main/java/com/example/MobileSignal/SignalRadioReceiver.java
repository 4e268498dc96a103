/*
 * Turns radio-refresh broadcasts into the signal display of SignalMainActivity and switches its
 * network layouts on connectivity changes. A refresh picks a scoring path from the IdleRadioBean's
 * network mode and maps each measurement onto 0–100 through piecewise-linear bands cut at five
 * thresholds held by the activity. It combines those scores into selectedIndex, then redraws the
 * quality image, the Wi-Fi strength and a rolling average. The receiver keeps no state of its own:
 * selectedIndex, signalValues, wifiInfo, rssi and every view it updates belong to the activity, so
 * all of them must be set up before the first broadcast arrives.
 */
package com.example.MobileSignal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.view.View;

import com.example.MobileSignal.bean.IdleRadioBean;
import com.example.MobileSignal.biz.NetworkUtils;
import com.example.MobileSignal.fujian.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

//闲时Radio广播接收器
class SignalRadioReceiver extends BroadcastReceiver{
	
	/**
	 * Activity whose fields and views this receiver reads and writes on every broadcast.
	 */
	final SignalMainActivity activity;
	SignalRadioReceiver(SignalMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// The refresh action is networkName prefixed to a fixed suffix, so a sender must build
		// exactly the same string; any other action, including the connectivity broadcast, falls
		// to the else-if below. The operator and network type are refreshed before the bean is
		// even checked.
		if (action.equals(activity.networkName+"android.intent.action.MobileSignal.radio.refresh")){
			//更新信号图片
			activity.updateOperatorAndNetworkType();
			
			// With no bean no score is computed: selectedIndex keeps its previous value, and the
			// image, Wi-Fi and average steps below still run with it, adding that old value to the
			// average again.
			IdleRadioBean idleRadioBean = (IdleRadioBean)intent.getSerializableExtra("idleRadioBean");
			if(idleRadioBean!=null){
				// networkMode is parsed as an int, so a non-numeric string throws
				// NumberFormatException out of onReceive. Mode 13 takes the 4G path; 0, 1, 2 and
				// 16 take the 2G path; the other values from 3 to 17 take the 3G path. Any other
				// mode leaves selectedIndex and the intensity text unchanged.
				int networkMode = Integer.parseInt(idleRadioBean.getNetworkMode());
				if(networkMode==13){//4G
					String rsrp = idleRadioBean.getRsrp();
					String sinr = idleRadioBean.getSinr();
					// A missing RSRP becomes 0; with ascending negative thresholds, 0 matches no
					// band below, so its score stays 0. Integer.valueOf rejects decimals such as
					// "-95.5".
					final int _rsrp = (rsrp==null || "".equals(rsrp))?0:Integer.valueOf(rsrp);
					// A missing SINR becomes -100, which lands in the below-threshold case and
					// scores 0 whenever sinrThresholds[0] is above -100.
					final double _sinr = (sinr==null || "".equals(sinr))?-100:Double.valueOf(sinr);
					int rsrpScore = 0;
					int sinrScore = 0;
					//以下是4GRSRP评分----------------------------------------------
					if(_rsrp >= Double.parseDouble(activity.rsrpThresholds[0]) && _rsrp < Double.parseDouble(activity.rsrpThresholds[1])){
						// rsrpThresholds must hold at least five ascending numeric strings. For
						// negative thresholds |t0| + r equals r - t0, so this band climbs from 0
						// at t0 to 30 at t1. For example, with t0 = -120 and t1 = -110, r = -115
						// gives 30*5/10 = 15. The next bands climb from 30 to 60, 60 to 80 and 80
						// to 100 in the same way, and the int cast truncates toward zero.
						rsrpScore = (int)(30*(Math.abs(Double.parseDouble(activity.rsrpThresholds[0])) + _rsrp)/
								(Math.abs(Double.parseDouble(activity.rsrpThresholds[0])) - Math.abs(Double.parseDouble(activity.rsrpThresholds[1]))));
					}else if(_rsrp>=Double.parseDouble(activity.rsrpThresholds[1]) && _rsrp<Double.parseDouble(activity.rsrpThresholds[2])){
						rsrpScore = (int)(30 + 30*(Math.abs(Double.parseDouble(activity.rsrpThresholds[1])) + _rsrp)/
								(Math.abs(Double.parseDouble(activity.rsrpThresholds[1])) - Math.abs(Double.parseDouble(activity.rsrpThresholds[2]))));
					}else if(_rsrp>=Double.parseDouble(activity.rsrpThresholds[2]) && _rsrp<Double.parseDouble(activity.rsrpThresholds[3])){
						rsrpScore = (int)(60+ 20*(Math.abs(Double.parseDouble(activity.rsrpThresholds[2])) + _rsrp)/
								(Math.abs(Double.parseDouble(activity.rsrpThresholds[2])) - Math.abs(Double.parseDouble(activity.rsrpThresholds[3]))));
					}else if(_rsrp>=Double.parseDouble(activity.rsrpThresholds[3]) && _rsrp<Double.parseDouble(activity.rsrpThresholds[4])){
						rsrpScore = (int)(80+ 20*(Math.abs(Double.parseDouble(activity.rsrpThresholds[3])) + _rsrp)/
								(Math.abs(Double.parseDouble(activity.rsrpThresholds[3])) - Math.abs(Double.parseDouble(activity.rsrpThresholds[4]))));
					}else if( _rsrp>=Double.parseDouble(activity.rsrpThresholds[4]) && _rsrp<0){
						// From t4 up to -1 the score is full; a value of 0 or above matches no
						// band and keeps its score of 0.
						rsrpScore = 100;
					}else if(_rsrp < Double.parseDouble(activity.rsrpThresholds[0])){
						rsrpScore = 0;
					}
					// Caps the RSRP score at 100 in case a band formula overshoots its top.
					if (rsrpScore >= 100) {
						rsrpScore = 100;
					}
					
					//以下是4GSINR评分--------------------------------------------
					if(_sinr>=Double.parseDouble(activity.sinrThresholds[0]) && _sinr<Double.parseDouble(activity.sinrThresholds[1])){
						// The SINR bands subtract the lower threshold directly, so they also work
						// when thresholds cross zero. For example, with t0 = -3 and t1 = 0, s =
						// -1.5 scores 30*1.5/3 = 15. Any SINR at or above t4 scores 100.
						sinrScore =  (int) (30 * (_sinr-Double.parseDouble(activity.sinrThresholds[0])) /
										Math.abs((Double.parseDouble(activity.sinrThresholds[1]) - Double.parseDouble(activity.sinrThresholds[0]))) );
					}else if(_sinr>=Double.parseDouble(activity.sinrThresholds[1]) && _sinr<Double.parseDouble(activity.sinrThresholds[2])){
						sinrScore = (int) (30 + 30 * (_sinr-Double.parseDouble(activity.sinrThresholds[1])) /
										Math.abs((Double.parseDouble(activity.sinrThresholds[2]) - Double.parseDouble(activity.sinrThresholds[1]))));
					}else if(_sinr>=Double.parseDouble(activity.sinrThresholds[2]) && _sinr<Double.parseDouble(activity.sinrThresholds[3])){
						sinrScore = (int) (60 + 20 * (_sinr-Double.parseDouble(activity.sinrThresholds[2])) /
										Math.abs((Double.parseDouble(activity.sinrThresholds[3]) - Double.parseDouble(activity.sinrThresholds[2]))));
					}else if(_sinr>=Double.parseDouble(activity.sinrThresholds[3]) && _sinr<Double.parseDouble(activity.sinrThresholds[4])){
						sinrScore = (int) (80 + 20 * (_sinr-Double.parseDouble(activity.sinrThresholds[3])) /
										Math.abs((Double.parseDouble(activity.sinrThresholds[4]) - Double.parseDouble(activity.sinrThresholds[3]))));
					}else if(_sinr >=Double.parseDouble(activity.sinrThresholds[4])){
						sinrScore = 100;
					}else if(_sinr < Double.parseDouble(activity.sinrThresholds[0])){
						sinrScore = 0;
					}
					// On devices whose Build.MANUFACTURER contains "HUAWEI", a positive SINR score
					// is averaged with RSRP only when the RSRP score is at least 45: for example,
					// 70 and 50 give 60. Otherwise RSRP alone sets selectedIndex.
					if(android.os.Build.MANUFACTURER.contains("HUAWEI")){
						if(sinrScore>0){
							//更新服务实时信号质量(华为独有)
							if(rsrpScore>=45){
								activity.selectedIndex = (rsrpScore + sinrScore)/2;
								if(activity.selectedIndex>100){
									activity.selectedIndex = 100;
								}
							}else{
								activity.selectedIndex = rsrpScore;
							}
						}else{
							//更新服务实时信号质量(华为独有)
							activity.selectedIndex = rsrpScore;
						}
					}else{
						//更新服务实时信号质量
						if(sinrScore>0){
							// On other devices the lower of the two scores wins when SINR scored
							// above 0: for example, RSRP 70 and SINR 50 give 50. A zero SINR score
							// defers to RSRP.
							if(rsrpScore>sinrScore){
								activity.selectedIndex = sinrScore;
							}else{
								activity.selectedIndex = rsrpScore;
							}
						}else{
							activity.selectedIndex = rsrpScore;
						}
					}
					// Shows the raw RSRP string followed by dBm, not the computed score.
					activity.signalIntensityText.setText("  "+rsrp+"dBm");
				}else if(networkMode<18 && networkMode>2 && networkMode!=13 && networkMode!=16){//3G
					// 3G scoring mirrors 4G, with RSCP in place of RSRP and Ec/No in place of
					// SINR; missing values default to 0 and -100 as above.
					String rscp = idleRadioBean.getRscp();
					String ecno = idleRadioBean.getEcno();
					final int _rscp = (rscp==null || "".equals(rscp))?0:Integer.valueOf(rscp);
					final double _ecno = (ecno==null || "".equals(ecno))?-100:Double.valueOf(ecno);
					
					int ecIoScore = 0;
					int rscpScore = 0;
					//以下是3GRSCP评分--------------------------------------------
					if(_rscp >= Double.parseDouble(activity.rscpThresholds[0]) && _rscp < Double.parseDouble(activity.rscpThresholds[1])){
						rscpScore = (int)(30*(Math.abs(Double.parseDouble(activity.rscpThresholds[0])) + _rscp)/
								Math.abs(Double.parseDouble(activity.rscpThresholds[1]) - Double.parseDouble(activity.rscpThresholds[0])));
					}else if(_rscp>=Double.parseDouble(activity.rscpThresholds[1]) && _rscp<Double.parseDouble(activity.rscpThresholds[2])){
						rscpScore = (int)(30 + 30*(Math.abs(Double.parseDouble(activity.rscpThresholds[1])) + _rscp)/
								Math.abs((Double.parseDouble(activity.rscpThresholds[2]) - Double.parseDouble(activity.rscpThresholds[1]))));
					}else if(_rscp>=Double.parseDouble(activity.rscpThresholds[2]) && _rscp<Double.parseDouble(activity.rscpThresholds[3])){
						rscpScore = (int)(60+ 20*(Math.abs(Double.parseDouble(activity.rscpThresholds[2])) + _rscp)/
								Math.abs((Double.parseDouble(activity.rscpThresholds[3]) - Double.parseDouble(activity.rscpThresholds[2]))));
					}else if(_rscp>=Double.parseDouble(activity.rscpThresholds[3]) && _rscp<Double.parseDouble(activity.rscpThresholds[4])){
						rscpScore = (int)(80+ 20*(Math.abs(Double.parseDouble(activity.rscpThresholds[3])) + _rscp)/
								Math.abs((Double.parseDouble(activity.rscpThresholds[4]) - Double.parseDouble(activity.rscpThresholds[3]))));
					}else if( _rscp>=Double.parseDouble(activity.rscpThresholds[4]) && _rscp<0){
						rscpScore = 100;
					}else if(_rscp < Double.parseDouble(activity.rscpThresholds[0])){
						rscpScore = 0;
					}
					//以下是3GECNO评分-------------------------------------------
					if(_ecno >= Double.parseDouble(activity.ecIoThresholds[0]) && _ecno < Double.parseDouble(activity.ecIoThresholds[1])){
						// Ec/No adds |t| to the value, which equals value - t only for negative
						// thresholds. For example, t0 = -20, t1 = -15 and ecno = -18 give 30*2/5 =
						// 12. Here the below-t0 test comes before the full-score test, and the
						// full score needs a value under 0.
						ecIoScore =  (int) (30 * (_ecno + Math.abs(Double.parseDouble(activity.ecIoThresholds[0])))/
								Math.abs(Double.parseDouble(activity.ecIoThresholds[1]) - Double.parseDouble(activity.ecIoThresholds[0])));
					}else if(_ecno >= Double.parseDouble(activity.ecIoThresholds[1]) && _ecno < Double.parseDouble(activity.ecIoThresholds[2])){
						ecIoScore = (int) (30 + 30 * (_ecno + Math.abs(Double.parseDouble(activity.ecIoThresholds[1])))/
								Math.abs((Double.parseDouble(activity.ecIoThresholds[2]) - Double.parseDouble(activity.ecIoThresholds[1]))));
					}else if(_ecno >= Double.parseDouble(activity.ecIoThresholds[2]) && _ecno < Double.parseDouble(activity.ecIoThresholds[3])){
						ecIoScore = (int) (60 + 20 * (_ecno + Math.abs(Double.parseDouble(activity.ecIoThresholds[2])))/
								Math.abs((Double.parseDouble(activity.ecIoThresholds[3]) - Double.parseDouble(activity.ecIoThresholds[2]))));
					}else if(_ecno >= Double.parseDouble(activity.ecIoThresholds[3]) && _ecno < Double.parseDouble(activity.ecIoThresholds[4])){
						ecIoScore = (int) (80 + 20 * (_ecno + Math.abs(Double.parseDouble(activity.ecIoThresholds[3]))) /
								Math.abs((Double.parseDouble(activity.ecIoThresholds[4]) - Double.parseDouble(activity.ecIoThresholds[3]))));
					}else if(_ecno < Double.parseDouble(activity.ecIoThresholds[0])){
						ecIoScore = 0;
					}else if(_ecno >= Double.parseDouble(activity.ecIoThresholds[4]) && _ecno<0){
						ecIoScore = 100;
					}
					
					//更新服务实时信号质量
					if(ecIoScore>0){
						// As in the non-Huawei 4G path, a positive Ec/No score limits
						// selectedIndex to the lower of the two scores; otherwise RSCP alone
						// decides.
						if(rscpScore>ecIoScore){
							activity.selectedIndex = ecIoScore;
						}else{
							activity.selectedIndex = rscpScore;
						}
					}else{
						activity.selectedIndex = rscpScore;
					}
					activity.signalIntensityText.setText("  "+rscp+"dBm");
				}else if(networkMode==1 || networkMode==2 || networkMode==0 || networkMode==16){//2G
					// 2G uses RxLev alone. Its thresholds go through Integer.parseInt, so they
					// must be whole numbers, and each band score is truncated by integer division.
					// For example, t0 = -110, t1 = -103 and rxlev = -107 give 30*3/7 = 90/7 = 12.
					String rxlev = idleRadioBean.getRxlev();
					int rxlevScore = 0;
					final int _rxlev = (rxlev==null || "".equals(rxlev))?0:Integer.valueOf(rxlev);
					//以下是rxlev评分--------------------------------------------
					if(_rxlev >= Integer.parseInt(activity.rxlevThresholds[0]) && _rxlev < Integer.parseInt(activity.rxlevThresholds[1])){
						rxlevScore = (30*(Math.abs(Integer.parseInt(activity.rxlevThresholds[0])) + _rxlev)/
								Math.abs(Integer.parseInt(activity.rxlevThresholds[1]) - Integer.parseInt(activity.rxlevThresholds[0])));
					}else if(_rxlev>=Integer.parseInt(activity.rxlevThresholds[1]) && _rxlev<Integer.parseInt(activity.rxlevThresholds[2])){
						rxlevScore = (30 + 30*(Math.abs(Integer.parseInt(activity.rxlevThresholds[1])) + _rxlev)/
								Math.abs((Integer.parseInt(activity.rxlevThresholds[2]) - Integer.parseInt(activity.rxlevThresholds[1]))));
					}else if(_rxlev>=Integer.parseInt(activity.rxlevThresholds[2]) && _rxlev<Integer.parseInt(activity.rxlevThresholds[3])){
						rxlevScore = (60+ 20*(Math.abs(Integer.parseInt(activity.rxlevThresholds[2])) + _rxlev)/
								Math.abs((Integer.parseInt(activity.rxlevThresholds[3]) - Integer.parseInt(activity.rxlevThresholds[2]))));
					}else if(_rxlev>=Integer.parseInt(activity.rxlevThresholds[3]) && _rxlev<=Integer.parseInt(activity.rxlevThresholds[4])){
						// The top band includes t4 itself, so the full score of 100 applies only
						// above t4 and below 0.
						rxlevScore = (80+ 20*(Math.abs(Integer.parseInt(activity.rxlevThresholds[3])) + _rxlev)/
								Math.abs((Integer.parseInt(activity.rxlevThresholds[4]) - Integer.parseInt(activity.rxlevThresholds[3]))));
					}else if(_rxlev < Integer.parseInt(activity.rxlevThresholds[0])){
						rxlevScore = 0;
					}else if( _rxlev>Integer.parseInt(activity.rxlevThresholds[4]) && _rxlev<0){
						rxlevScore = 100;
					}
					//更新服务实时信号质量
					activity.selectedIndex = rxlevScore;
					activity.signalIntensityText.setText("  "+rxlev+"dBm");
				}
			}
			//更新当前服务实时信号质量图片
			if(activity.selectedIndex<30){
				// Cut-offs at 30, 60 and 80 choose among four images; a selectedIndex above 100
				// matches none and leaves the previous image in place.
				activity.signalScoreImage.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.cha));
			}else if(activity.selectedIndex>=30 && activity.selectedIndex<60){
				activity.signalScoreImage.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.yiban));
			}else if(activity.selectedIndex>=60 && activity.selectedIndex<80){
				activity.signalScoreImage.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.good));
				
			}else if(activity.selectedIndex>=80 && activity.selectedIndex<=100){
				activity.signalScoreImage.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.very_good));
			}
					
			//无线网络连接状态监测
			activity.wifiInfo = activity.wifiManager.getConnectionInfo();
			//得到连接的信号强度
			activity.rssi = activity.wifiInfo.getRssi();
			// Wi-Fi RSSI is read on every refresh and binned at -55, -70, -85 and -100 dBm into
			// four images; a positive reading or one below -100 changes neither the text nor the
			// image.
			if (activity.rssi <= 0 && activity.rssi >= -55){
				activity.wifiRssiText.setText("  " + activity.rssi + "dBm");
				activity.networkTypeImage.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.wxxhg_1));
				
			}else if (activity.rssi < -55 && activity.rssi >= -70){
				activity.wifiRssiText.setText("  " + activity.rssi + "dBm");
				activity.networkTypeImage.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.wxxhg_2));
				
			}else if (activity.rssi < -70 && activity.rssi >= -85){
				activity.wifiRssiText.setText("  " + activity.rssi + "dBm");
				activity.networkTypeImage.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.wxxhg_3));
				
			}else if (activity.rssi < -85 && activity.rssi >= -100){
				activity.wifiRssiText.setText("  " + activity.rssi + "dBm");
				activity.networkTypeImage.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.wxxhg_4));
			}
			//服务平均评分
			activity.signalValues.add(Double.valueOf(activity.selectedIndex));
			// Averages every stored score, including the one just added. For example, 50, 55 and
			// 61 sum to 166, and 166/3 = 55.33 rounds to 55.3 below.
			Double avg = 0d;
			for(int i=0;i<activity.signalValues.size();i++){
				avg +=activity.signalValues.get(i);
			}
			
			// Locale.US fixes the decimal separator to a dot, so Double.parseDouble can read the
			// formatted string back; with a comma separator the parse would throw.
			DecimalFormat df = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
			Double roundedAvg = Double.parseDouble(df.format(avg/activity.signalValues.size()));
			//当前服务平均评分
			activity.averageValueText.setText(roundedAvg+"");
			// The average label uses the same 30/60/80 cut-offs as the image, reading very poor,
			// average, good or very good; above 100 the label is left unchanged.
			if(roundedAvg<30){
				activity.averageQualityText.setText("很差");
			}else if(roundedAvg>=30 && roundedAvg<60){
				activity.averageQualityText.setText("一般");
			}else if(roundedAvg>=60 && roundedAvg<80){
				activity.averageQualityText.setText("好");
			}else if(roundedAvg>=80 && roundedAvg<=100){
				activity.averageQualityText.setText("非常好");
			}
			
			
			// Trimming happens after averaging: the list holds 17 scores between broadcasts, grows
			// to 18 for one average, then drops its oldest entry, so each mean covers up to 18
			// scores.
			if(activity.signalValues.size()>17){
				activity.signalValues.remove(0);
			}
			
			// LAC and CI texts are updated only when a bean arrived; otherwise they keep the
			// previous cell's values.
			if(idleRadioBean!=null){
				activity.lacText.setText(idleRadioBean.getLac());
				activity.ciText.setText(idleRadioBean.getCi());
			}
			
		}
		//当前网络连接状态改变
		else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)){
			// Wi-Fi is tested first, so the mobile layout shows only when isWifiConnected is false
			// and isNetworkAvailable is true. The Wi-Fi branch repeats the RSSI binning used on a
			// refresh.
			if (NetworkUtils.isWifiConnected(activity)){
				activity.haveNetworkLayout.setVisibility(View.VISIBLE);
				activity.noNetworkLayout.setVisibility(View.GONE);
				activity.mobileNetworkLayout.setVisibility(View.GONE);
				activity.wifiNetworkLayout.setVisibility(View.VISIBLE);
				//无线网络连接状态监测
				activity.wifiInfo = activity.wifiManager.getConnectionInfo();
				//得到连接的信号强度
				activity.rssi = activity.wifiInfo.getRssi();
				if (activity.rssi <= 0 && activity.rssi >= -55){
					activity.wifiRssiText.setText("  " + activity.rssi + "dBm");
					activity.networkTypeImage.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.wxxhg_1));
					
				}else if (activity.rssi < -55 && activity.rssi >= -70){
					activity.wifiRssiText.setText("  " + activity.rssi + "dBm");
					activity.networkTypeImage.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.wxxhg_2));
					
				}else if (activity.rssi < -70 && activity.rssi >= -85){
					activity.wifiRssiText.setText("  " + activity.rssi + "dBm");
					activity.networkTypeImage.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.wxxhg_3));
					
				}else if (activity.rssi < -85 && activity.rssi >= -100){
					activity.wifiRssiText.setText("  " + activity.rssi + "dBm");
					activity.networkTypeImage.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.wxxhg_4));
				}
			}else if (NetworkUtils.isNetworkAvailable(activity)){
				activity.haveNetworkLayout.setVisibility(View.VISIBLE);
				activity.noNetworkLayout.setVisibility(View.GONE);
				activity.mobileNetworkLayout.setVisibility(View.VISIBLE);
				activity.wifiNetworkLayout.setVisibility(View.GONE);
				
				activity.networkTypeImage.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.traffic_ydsj));
				
			}else{
				// With no network only the two outer layouts change; the mobile and Wi-Fi
				// sub-layouts keep their last visibility.
				activity.haveNetworkLayout.setVisibility(View.GONE);
				activity.noNetworkLayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
