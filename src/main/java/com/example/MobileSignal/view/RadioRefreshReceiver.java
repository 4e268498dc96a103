/*
 * Turns a radio refresh broadcast into a 0-100 signal score on the fragment and records it with
 * the current time. The action must match the fragment's packageName prefix. If an IdleRadioBean
 * extra is present, the network mode picks one of three branches. LTE scores RSRP and SINR. Types
 * 3 to 17 other than LTE and GSM score RSCP and Ec/No. GPRS, EDGE, UNKNOWN and GSM score RxLev.
 * Each value is mapped piecewise-linearly across five thresholds held as strings in the fragment's
 * range arrays. The bands are worth 30, 30, 20 and 20 points, and the top band gives 100.
 */
package com.example.MobileSignal.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.example.MobileSignal.bean.IdleRadioBean;

class RadioRefreshReceiver extends BroadcastReceiver{

	final SignalInfoFragment signal;

	RadioRefreshReceiver(SignalInfoFragment signal) {
		this.signal = signal;
	}

	@Override
    public void onReceive(Context context, Intent intent) {
        // The view refreshes before scoring and whether or not the bean is present.
        if(intent.getAction().equals(signal.packageName + "android.intent.action.MobileSignal.radio.refresh")){
            signal.refreshView();
            IdleRadioBean idleRadioBean = (IdleRadioBean) intent.getSerializableExtra("idleRadioBean");
			if(idleRadioBean != null){
				// These defaults stand for missing measurements; -100 is meant to fall below the
				// lowest SINR or Ec/No threshold and score 0.
				double sinr = -100;
				int level = 0;
				int rsrp = 0;
				double ecno = 0;
				// The mode must be a decimal string, or parseInt throws NumberFormatException.
				int mNetworkType = Integer.parseInt(idleRadioBean.getNetworkMode());
                if(mNetworkType == TelephonyManager.NETWORK_TYPE_LTE ){
                    String strRsrp = idleRadioBean.getRsrp();
                    String strSinr = idleRadioBean.getSinr();
                    // A missing RSRP becomes 0. With negative thresholds, 0 matches no branch
                    // below, so rsrpScore stays 0.
                    rsrp = (strRsrp==null || "".equals(strRsrp))?0:Integer.valueOf(strRsrp);
					sinr = (strSinr==null || "".equals(strSinr))?-100:Double.valueOf(strSinr);

                    int rsrpScore = 0;
					int sinrScore = 0;

                    // abs(t0)+rsrp equals rsrp-t0 only when thresholds are negative. With t0=-140,
                    // t1=-110 and rsrp=-125: 30*(140-125)/(140-110) = 15.
                    if(rsrp>=Double.parseDouble(signal.lteRsrpRange[0]) && rsrp< Double.parseDouble(signal.lteRsrpRange[1])) {
                        rsrpScore = (int) ((30 * (Math.abs(Double.parseDouble(signal.lteRsrpRange[0])) + rsrp)) / (Math.abs(Double.parseDouble(signal.lteRsrpRange[0])) - Math.abs(Double.parseDouble(signal.lteRsrpRange[1]))));
                    }else if(rsrp>= Double.parseDouble(signal.lteRsrpRange[1]) && rsrp< Double.parseDouble(signal.lteRsrpRange[2])){
                        // Division binds before the addition. With t1=-110, t2=-100 and rsrp=-105:
                        // 30 + 30*5/10 = 45.
                        rsrpScore = (int) (30 + (30 * (Math.abs(Double.parseDouble(signal.lteRsrpRange[1])) + rsrp)) / (Math.abs(Double.parseDouble(signal.lteRsrpRange[1])) - Math.abs(Double.parseDouble(signal.lteRsrpRange[2]))));
                    }else if(rsrp>= Double.parseDouble(signal.lteRsrpRange[2]) && rsrp< Double.parseDouble(signal.lteRsrpRange[3])){
                        rsrpScore = (int) (60 + (20 * (Math.abs(Double.parseDouble(signal.lteRsrpRange[2])) + rsrp)) / (Math.abs(Double.parseDouble(signal.lteRsrpRange[2])) - Math.abs(Double.parseDouble(signal.lteRsrpRange[3]))));
                    }else if(rsrp>= Double.parseDouble(signal.lteRsrpRange[3]) && rsrp< Double.parseDouble(signal.lteRsrpRange[4])){
                        rsrpScore = (int) (80 + (20 * (Math.abs(Double.parseDouble(signal.lteRsrpRange[3])) + rsrp)) / (Math.abs(Double.parseDouble(signal.lteRsrpRange[3])) - Math.abs(Double.parseDouble(signal.lteRsrpRange[4]))));
                    }else if(rsrp>= Double.parseDouble(signal.lteRsrpRange[4]) && rsrp<0 ){
                        rsrpScore = 100;
                    }else if(rsrp < Double.parseDouble(signal.lteRsrpRange[0])){
                        rsrpScore = 0;
                    }
                    // Caps any band result that rounds above 100.
                    if(rsrpScore >= 100) rsrpScore = 100;

					// SINR bands use sinr-t0 directly, so they work for thresholds of either sign.
					// With t0=-3, t1=0 and sinr=-1.5: 30*1.5/3 = 15.
					if(sinr>=Double.parseDouble(signal.sinrRange[0]) && sinr< Double.parseDouble(signal.sinrRange[1])) {
						sinrScore = (int) ((30 * (sinr - Double.parseDouble(signal.sinrRange[0]))) / (Math.abs(Double.parseDouble(signal.sinrRange[1]) - Double.parseDouble(signal.sinrRange[0]))));
					}else if(sinr>= Double.parseDouble(signal.sinrRange[1]) && sinr< Double.parseDouble(signal.sinrRange[2])){
						sinrScore = (int) (30 + (30 * (sinr - Double.parseDouble(signal.sinrRange[1])) / (Math.abs(Double.parseDouble(signal.sinrRange[2]) - Double.parseDouble(signal.sinrRange[1])))));
					}else if(sinr>= Double.parseDouble(signal.sinrRange[2]) && sinr< Double.parseDouble(signal.sinrRange[3])){
						sinrScore = (int) (60 + (20 * (sinr - Double.parseDouble(signal.sinrRange[2])) / (Math.abs(Double.parseDouble(signal.sinrRange[3]) - Double.parseDouble(signal.sinrRange[2])))));
					}else if(sinr>= Double.parseDouble(signal.sinrRange[3]) && sinr< Double.parseDouble(signal.sinrRange[4])){
						sinrScore = (int) (80 + (20 * (sinr - Double.parseDouble(signal.sinrRange[3])) / (Math.abs(Double.parseDouble(signal.sinrRange[4]) - Double.parseDouble(signal.sinrRange[3])))));
					}else if(sinr>= Double.parseDouble(signal.sinrRange[4])){
						sinrScore = 100;
					}else if(sinr < Double.parseDouble(signal.sinrRange[0])){
						sinrScore = 0;
					}

					//华为手机特殊处理
                    if(Build.MANUFACTURER.contains("HUAWEI")){
						// Huawei devices average the two scores only when SINR scored above 0 and
						// RSRP scored at least 45; for example RSRP 60 and SINR 40 give 50.
						// Otherwise RSRP alone counts.
						if(sinrScore > 0){
							if (rsrpScore >= 45){
								signal.signalScore = (sinrScore+rsrpScore)/2;
								if(signal.signalScore > 100) signal.signalScore = 100;
							}else{
								signal.signalScore = rsrpScore;
							}
						}else{
							signal.signalScore = rsrpScore;
						}
					}else{
						// Other devices take the lower of the two scores when SINR is positive;
						// for example RSRP 70 and SINR 40 give 40. When SINR scored 0, RSRP
						// decides.
						if(sinrScore > 0) {
							if(rsrpScore>sinrScore){
								signal.signalScore = sinrScore;
							}else {
								signal.signalScore = rsrpScore;
							}
						}else {
							signal.signalScore = rsrpScore;
						}
					}
                }else if(mNetworkType < 18 && mNetworkType > TelephonyManager.NETWORK_TYPE_EDGE && mNetworkType != TelephonyManager.NETWORK_TYPE_LTE && mNetworkType != TelephonyManager.NETWORK_TYPE_GSM){
					// The RSCP reading is stored in rsrp, and the RSRP-style bands below score it.
					String strRscp = idleRadioBean.getRscp();
					String strEcno = idleRadioBean.getEcno();
					rsrp = (strRscp==null || "".equals(strRscp))?0:Integer.valueOf(strRscp);
					ecno = (strEcno==null || "".equals(strEcno))?-100:Double.valueOf(strEcno);

					int rsrpScore = 0;
					int ecnoScore = 0;

					// The same formula shape as LTE, but the denominators are abs(t1-t0). A
					// missing RSCP of 0 again matches no branch and scores 0.
					if(rsrp>=Double.parseDouble(signal.wcdmaRscpRange[0]) && rsrp< Double.parseDouble(signal.wcdmaRscpRange[1])) {
						rsrpScore = (int) ((30 * (Math.abs(Double.parseDouble(signal.wcdmaRscpRange[0])) + rsrp)) / Math.abs((Double.parseDouble(signal.wcdmaRscpRange[1]) - Double.parseDouble(signal.wcdmaRscpRange[0]))));
					}else if(rsrp>= Double.parseDouble(signal.wcdmaRscpRange[1]) && rsrp< Double.parseDouble(signal.wcdmaRscpRange[2])){
						rsrpScore = (int) (30 + (30 * (Math.abs(Double.parseDouble(signal.wcdmaRscpRange[1])) + rsrp)) / Math.abs((Double.parseDouble(signal.wcdmaRscpRange[2]) - Double.parseDouble(signal.wcdmaRscpRange[1]))));
					}else if(rsrp>= Double.parseDouble(signal.wcdmaRscpRange[2]) && rsrp< Double.parseDouble(signal.wcdmaRscpRange[3])){
						rsrpScore = (int) (60 + (20 * (Math.abs(Double.parseDouble(signal.wcdmaRscpRange[2])) + rsrp)) / Math.abs((Double.parseDouble(signal.wcdmaRscpRange[3]) - Double.parseDouble(signal.wcdmaRscpRange[2]))));
					}else if(rsrp>= Double.parseDouble(signal.wcdmaRscpRange[3]) && rsrp< Double.parseDouble(signal.wcdmaRscpRange[4])){
						rsrpScore = (int) (80 + (20 * (Math.abs(Double.parseDouble(signal.wcdmaRscpRange[3])) + rsrp)) / Math.abs((Double.parseDouble(signal.wcdmaRscpRange[4]) - Double.parseDouble(signal.wcdmaRscpRange[3]))));
					}else if(rsrp>= Double.parseDouble(signal.wcdmaRscpRange[4]) && rsrp<0 ){
						rsrpScore = 100;
					}else if(rsrp < Double.parseDouble(signal.wcdmaRscpRange[0])) {
						rsrpScore = 0;
					}

					// Ec/No shifts by abs(t0), so t0=-20, t1=-15 and ecno=-17.5 give 30*2.5/5 =
					// 15. The below-range test comes before the top band, which also stops short
					// of 0.
					if(ecno>=Double.parseDouble(signal.ecnoRange[0]) && ecno< Double.parseDouble(signal.ecnoRange[1])) {
						ecnoScore = (int) ((30 * (ecno + Math.abs(Double.parseDouble(signal.ecnoRange[0]))))/(Math.abs(Double.parseDouble(signal.ecnoRange[1]) - Double.parseDouble(signal.ecnoRange[0]))));
					}else if(ecno>= Double.parseDouble(signal.ecnoRange[1]) && ecno< Double.parseDouble(signal.ecnoRange[2])){
						ecnoScore = (int) (30 + (30 * (ecno + Math.abs(Double.parseDouble(signal.ecnoRange[1]))))/(Math.abs(Double.parseDouble(signal.ecnoRange[2]) - Double.parseDouble(signal.ecnoRange[1]))));
					}else if(ecno>= Double.parseDouble(signal.ecnoRange[2]) && ecno< Double.parseDouble(signal.ecnoRange[3])){
						ecnoScore = (int) (60 + (20 * (ecno + Math.abs(Double.parseDouble(signal.ecnoRange[2]))))/(Math.abs(Double.parseDouble(signal.ecnoRange[3]) - Double.parseDouble(signal.ecnoRange[2]))));
					}else if(ecno>= Double.parseDouble(signal.ecnoRange[3]) && ecno< Double.parseDouble(signal.ecnoRange[4])){
						ecnoScore = (int) (80 + (20 * (ecno + Math.abs(Double.parseDouble(signal.ecnoRange[3]))))/(Math.abs(Double.parseDouble(signal.ecnoRange[4]) - Double.parseDouble(signal.ecnoRange[3]))));
					}else if(ecno < Double.parseDouble(signal.ecnoRange[0])) {
						ecnoScore = 0;
					}else if(ecno>=Double.parseDouble(signal.ecnoRange[4]) && ecno<0) {
						ecnoScore = 100;
					}

					// As on non-Huawei LTE, the lower positive score wins, and a zero Ec/No score
					// leaves RSCP to decide.
					if(ecnoScore > 0) {
						if(rsrpScore>ecnoScore){
							signal.signalScore = ecnoScore;
						}else {
							signal.signalScore = rsrpScore;
						}
					}else {
						signal.signalScore = rsrpScore;
					}

				}else if(mNetworkType == TelephonyManager.NETWORK_TYPE_GPRS || mNetworkType ==  TelephonyManager.NETWORK_TYPE_EDGE || mNetworkType == TelephonyManager.NETWORK_TYPE_UNKNOWN || mNetworkType ==  TelephonyManager.NETWORK_TYPE_GSM){
					// The raw RxLev is overwritten in place by its score.
					String strLevel = idleRadioBean.getRxlev();
					level = (strLevel==null || "".equals(strLevel))?0:Integer.valueOf(strLevel);
					// Unlike the other metrics, the fourth band here includes its upper threshold,
					// so only values strictly above it and below 0 reach 100.
					if(level>=Double.parseDouble(signal.rxlevRange[0]) && level< Double.parseDouble(signal.rxlevRange[1])) {
						level = (int) ((30 * (Math.abs(Double.parseDouble(signal.rxlevRange[0])) + level)) / (Math.abs(Double.parseDouble(signal.rxlevRange[1]) - Double.parseDouble(signal.rxlevRange[0]))));
					}else if(level>= Double.parseDouble(signal.rxlevRange[1]) && level< Double.parseDouble(signal.rxlevRange[2])){
						level = (int) (30 + (30 * (Math.abs(Double.parseDouble(signal.rxlevRange[1])) + level)) / (Math.abs(Double.parseDouble(signal.rxlevRange[2]) - Double.parseDouble(signal.rxlevRange[1]))));
					}else if(level>= Double.parseDouble(signal.rxlevRange[2]) && level< Double.parseDouble(signal.rxlevRange[3])){
						level = (int) (60 + (20 * (Math.abs(Double.parseDouble(signal.rxlevRange[2])) + level)) / (Math.abs(Double.parseDouble(signal.rxlevRange[3]) - Double.parseDouble(signal.rxlevRange[2]))));
					}else if(level>= Double.parseDouble(signal.rxlevRange[3]) && level<= Double.parseDouble(signal.rxlevRange[4])){
						level = (int) (80 + (20 * (Math.abs(Double.parseDouble(signal.rxlevRange[3])) + level)) / (Math.abs(Double.parseDouble(signal.rxlevRange[4]) - Double.parseDouble(signal.rxlevRange[3]))));
					}else if(level< Double.parseDouble(signal.rxlevRange[0])){
						level = 0;
					}else if(level> Double.parseDouble(signal.rxlevRange[4]) && level<0){
						level = 100;
					}else{
						// Any value matching no band, such as a missing reading of 0 with negative
						// thresholds, scores 0.
						level = 0;
					}

					signal.signalScore = level;
				}
			}
            // Without a bean, or for a mode no branch covers, the previous signalScore is recorded
            // again.
            signal.recordSignal(System.currentTimeMillis(), signal.signalScore);
        }
    }

}
