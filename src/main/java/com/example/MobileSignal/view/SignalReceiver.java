/*
 * Handles the popup's refresh broadcast: it reads an IdleRadioBean from the intent and writes the
 * results straight into the owning SignalDashboardPopup's views and fields. The bean's network
 * mode picks one of three paths: LTE, a 3G/CDMA range, or a 2G group. Each path maps raw readings
 * to 0–100 progress values using five-element threshold string arrays held by the popup, picks a
 * drawable per band, and sets popupState. popupState then drives the score text and the needle,
 * and it keeps its old value whenever no path runs.
 */
package com.example.MobileSignal.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;

import java.io.Serializable;

import com.example.MobileSignal.bean.IdleRadioBean;
import com.example.MobileSignal.fujian.R;

/**
 * 接收信号刷新广播，更新信号面板
 * 
 */
class SignalReceiver extends BroadcastReceiver {

	/**
	 * Popup whose threshold arrays, views and popupState this receiver reads and overwrites on
	 * each matching broadcast.
	 */
	final SignalDashboardPopup dialog;

	/**
	 * 构造方法
	 */
	SignalReceiver(SignalDashboardPopup dialog) {
		// The receiver keeps no state of its own; everything it reads or writes goes through this
		// popup.
		this.dialog = dialog;
	}

	/**
	 * Only an action equal to the popup's areaName followed by the refresh action is handled; any
	 * other action is ignored. The score text and needle update at the end run for every matching
	 * broadcast, even without an idleRadioBean extra, and then show the previous popupState again.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(
				dialog.areaName + "android.intent.action.MobileSignal.radio.refresh")) {
			// Runs before the extra is checked, so operator and network details refresh even when
			// no bean is attached.
			dialog.updateOperatorAndNetwork();
			Serializable serializable = intent
					.getSerializableExtra("idleRadioBean");
			if (serializable != null) {
				IdleRadioBean idleRadioBean = (IdleRadioBean) serializable;


				// The mode arrives as a string; a null or non-numeric value makes Integer.parseInt
				// throw NumberFormatException, and every later update in this call is skipped.
				int networkType = Integer.parseInt(idleRadioBean
						.getNetworkMode());
				// 更新LTE网络下的信号面板信息
				if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
					String rsrp = idleRadioBean.getRsrp();
					String sinr = idleRadioBean.getSinr();
					// With a null or empty rsrp, strength stays 0. If all rsrpLevels are negative,
					// 0 matches no band below, so progress stays 0 and the bar keeps its previous
					// drawable.
					int signalStrength_LTE = 0;
					// -100.00 is the quality used when sinr is null or empty.
					double signalQuality_LTE = -100.00;
					if (rsrp != null && !"".equals(rsrp)) {
						// rsrp must be an integer string; a decimal such as "-95.5" makes
						// Integer.valueOf throw NumberFormatException.
						signalStrength_LTE = Integer.valueOf(rsrp);
					}
					if (sinr != null && !"".equals(sinr)) {
						signalQuality_LTE = Double.valueOf(sinr);
					}
					// 信号质量值以"-"或"255"开头时隐藏信号质量栏
					if (sinr != null && (sinr.startsWith("-") || sinr.startsWith("255"))) {
						// Only the row's visibility changes; quality progress is still computed
						// and set below while the row is hidden. A null sinr leaves the row
						// visible.
						dialog.cdmLayout.setVisibility(View.GONE);
					} else {
						dialog.cdmLayout.setVisibility(View.VISIBLE);
					}
					/**********************************LTE信号强度值转化为百分比**************************************/
					int signalStrengthProgress_LTE = 0;   
					// Five ascending thresholds rsrpLevels[0..4] split strength into bands worth
					// 30, 30, 20 and 20 percent, and a reading is placed linearly inside its band.
					// For negative thresholds, |L0| + s equals s - L0 and |L0| - |L1| equals L1 -
					// L0. Example: with L0 = -140 and L1 = -110, s = -125 gives (140 - 125) * 30 /
					// 30 = 15. Each threshold string is parsed again at every comparison.
					if (signalStrength_LTE >= Double.parseDouble(dialog.rsrpLevels[0])
							&& signalStrength_LTE < Double.parseDouble(dialog.rsrpLevels[1])) {
						signalStrengthProgress_LTE = (int) ((Math.abs(Double.parseDouble(dialog.rsrpLevels[0]))+ signalStrength_LTE)
								* 30d/(Math.abs(Double.parseDouble(dialog.rsrpLevels[0]))- Math.abs(Double.parseDouble(dialog.rsrpLevels[1]))));
						dialog.dbmProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.hong_color));
					} else if (signalStrength_LTE >= Double.parseDouble(dialog.rsrpLevels[1])
							&& signalStrength_LTE < Double.parseDouble(dialog.rsrpLevels[2])) {
						// The offset of 30 makes this band cover 30 to 60. Example: with L1 =
						// -110, L2 = -100 and s = -105, 30 + 5 * 30 / 10 = 45.
						signalStrengthProgress_LTE = (int) (30
								+ (Math.abs(Double.parseDouble(dialog.rsrpLevels[1])) + signalStrength_LTE)
								* 30d
								/ ((Math.abs(Double.parseDouble(dialog.rsrpLevels[1])) - Math.abs(Double.parseDouble(dialog.rsrpLevels[2])))));
						dialog.dbmProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.huang_color));
					} else if (signalStrength_LTE >= Double.parseDouble(dialog.rsrpLevels[2])
							&& signalStrength_LTE < Double.parseDouble(dialog.rsrpLevels[3])) {
						// Band three adds 60 and spreads only 20 points over its range; for
						// example, a reading halfway between L2 and L3 gives 70.
						signalStrengthProgress_LTE = (int) (60
								+ (Math.abs(Double.parseDouble(dialog.rsrpLevels[2])) + signalStrength_LTE)
								* 20d
								/ ((Math.abs(Double.parseDouble(dialog.rsrpLevels[2])) - Math.abs(Double.parseDouble(dialog.rsrpLevels[3])))));
						dialog.dbmProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.lv_color));
					} else if (signalStrength_LTE >= Double.parseDouble(dialog.rsrpLevels[3])
							&& signalStrength_LTE < Double.parseDouble(dialog.rsrpLevels[4])) {
						signalStrengthProgress_LTE = (int) (80
								+ (Math.abs(Double.parseDouble(dialog.rsrpLevels[3])) + signalStrength_LTE)
								* 20d
								/ ((Math.abs(Double.parseDouble(dialog.rsrpLevels[3])) - Math.abs(Double.parseDouble(dialog.rsrpLevels[4])))));
						dialog.dbmProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.shenlv_color));
					} else if (signalStrength_LTE >= Double.parseDouble(dialog.rsrpLevels[4])
							&& signalStrength_LTE < 0) {
						// From rsrpLevels[4] up to, but not including, 0 the bar is full. A
						// reading of 0 or above matches no branch and leaves progress at 0.
						signalStrengthProgress_LTE = 100;
						dialog.dbmProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.shenlv_color));
					} else if (signalStrength_LTE < Double.parseDouble(dialog.rsrpLevels[0])) {
						// A reading below the lowest threshold scores 0 with the hong_color
						// drawable.
						signalStrengthProgress_LTE = 0;
						dialog.dbmProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.hong_color));
					}
					// Caps strength progress at 100. This cap exists only on the LTE path.
					if (signalStrengthProgress_LTE >= 100) {
						signalStrengthProgress_LTE = 100;
					}
					/**********************************LTE信号质量值转化为百分比**********************************/
					int signalQualityProgress_LTE = 0;
					// SINR bands use the same 30/30/20/20 split but subtract the lower threshold
					// directly, so placement is linear for thresholds of any sign. Example: with
					// S0 = 0 and S1 = 10, q = 4 gives 4 * 30 / 10 = 12.
					if (signalQuality_LTE >= Double.parseDouble(dialog.sinrLevels[0])
							&& signalQuality_LTE < Double.parseDouble(dialog.sinrLevels[1])) {
						signalQualityProgress_LTE = (int) (((signalQuality_LTE-Double.parseDouble(dialog.sinrLevels[0]))
								* 30d/ (Math.abs(Double.parseDouble(dialog.sinrLevels[1])-Double.parseDouble(dialog.sinrLevels[0])))));
						dialog.cdmProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.hong_color));
					} else if (signalQuality_LTE >= Double.parseDouble(dialog.sinrLevels[1])
							&& signalQuality_LTE < Double.parseDouble(dialog.sinrLevels[2])) {
						signalQualityProgress_LTE = (int) (((signalQuality_LTE-Double.parseDouble(dialog.sinrLevels[1]))
								* 30d/ (Math.abs(Double.parseDouble(dialog.sinrLevels[2])-Double.parseDouble(dialog.sinrLevels[1])))+30d));
						dialog.cdmProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.huang_color));
					} else if (signalQuality_LTE >= Double.parseDouble(dialog.sinrLevels[2])
							&& signalQuality_LTE < Double.parseDouble(dialog.sinrLevels[3])) {
						signalQualityProgress_LTE = (int) (((signalQuality_LTE-Double.parseDouble(dialog.sinrLevels[2]))
								* 20d/ (Math.abs(Double.parseDouble(dialog.sinrLevels[3])-Double.parseDouble(dialog.sinrLevels[2])))+60d));
						dialog.cdmProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.lv_color));
					} else if (signalQuality_LTE >= Double.parseDouble(dialog.sinrLevels[3])
							&& signalQuality_LTE < Double.parseDouble(dialog.sinrLevels[4])) {
						signalQualityProgress_LTE = (int) (((signalQuality_LTE-Double.parseDouble(dialog.sinrLevels[3]))
								* 20d/ (Math.abs(Double.parseDouble(dialog.sinrLevels[4])-Double.parseDouble(dialog.sinrLevels[3])))+80d));
						dialog.cdmProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.shenlv_color));
					} else if (signalQuality_LTE >=  Double.parseDouble(dialog.sinrLevels[4])) {
						// Any SINR at or above sinrLevels[4] fills the bar; unlike strength, there
						// is no upper cut-off at 0 here.
						signalQualityProgress_LTE = 100;
						dialog.cdmProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.shenlv_color));
					} else if (signalQuality_LTE < Double.parseDouble(dialog.sinrLevels[0])) {
						signalQualityProgress_LTE = 0;
						dialog.cdmProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.hong_color));
					}
					/*********************************** 确定最终显示的数值，华为机型另行计算 ***************************************/
					if (Build.MANUFACTURER.contains("HUAWEI")) {
						// Manufacturer names are matched case-sensitively against "HUAWEI". There,
						// quality counts only when it is positive and strength is at least 45, and
						// the score is then their integer mean. Example: strength 70 and quality
						// 40 give 55.
						if (signalQualityProgress_LTE > 0) {
							if (signalStrengthProgress_LTE >= 45 ) {
								// Both inputs can be 100, so the mean is capped at 100.
								dialog.popupState = (signalStrengthProgress_LTE + signalQualityProgress_LTE) / 2;
								if ( dialog.popupState > 100) {
									 dialog.popupState = 100;
								}
							} else {
								 dialog.popupState = signalStrengthProgress_LTE;
							}
						} else {
							dialog.popupState = signalStrengthProgress_LTE;
						}
					} else if (signalQualityProgress_LTE > 0) {
						// On other devices, a positive quality makes the score the lower of the
						// two; for example, 70 and 40 give 40. A quality of 0 leaves strength
						// alone to decide.
						if (signalStrengthProgress_LTE > signalQualityProgress_LTE) {
							dialog.popupState = signalQualityProgress_LTE;
						} else {
							dialog.popupState = signalStrengthProgress_LTE;
						}
					} else {
						dialog.popupState = signalStrengthProgress_LTE;
					}
					// These labels are rewritten on every LTE update because the 3G and 2G paths
					// use the same text views.
					dialog.dbmText.setText("信号强度(Rsrp)");
					dialog.cdmText.setText("信号质量(Sinr)");
					// The raw strings are shown, not the parsed numbers, so a null reading appears
					// as "null dBm"; the quality value also gets the dBm suffix.
					dialog.dbmPdText.setText(rsrp + " dBm");
					dialog.cdmPdText.setText(sinr + " dBm");
					dialog.dbmProgress.setProgress(signalStrengthProgress_LTE);
					dialog.cdmProgress.setProgress(signalQualityProgress_LTE);
					//更新3G及CDMA网络下的信号面板信息
				} else if (networkType < 18
						&& networkType > TelephonyManager.NETWORK_TYPE_EDGE
						&& networkType != TelephonyManager.NETWORK_TYPE_LTE
						&& networkType != TelephonyManager.NETWORK_TYPE_GSM) {
					// This path runs for network types above EDGE and below 18, other than LTE and
					// GSM. It follows the LTE structure, using rscpLevels and ecioLevels.
					String rscp = idleRadioBean.getRscp();
					String ecno = idleRadioBean.getEcno();
					int signalStrength = 0;
					double signalQuality = -100.00;
					if (rscp != null && !"".equals(rscp)) {
						// As on the LTE path, rscp must be an integer string or Integer.valueOf
						// throws.
						signalStrength = Integer.valueOf(rscp);
					}
					if (ecno != null && !"".equals(ecno)) {
						signalQuality = Double.valueOf(ecno);
					}
					// 信号质量值以"-"、"255"或"0"开头时隐藏信号质量栏
					if (ecno != null && (ecno.startsWith("-") || ecno.startsWith("255")
							 || ecno.startsWith("0"))) {
						// Here an ecno starting with "0" also hides the quality row, in addition
						// to "-" and "255".
						dialog.cdmLayout.setVisibility(View.GONE);
					} else {
						dialog.cdmLayout.setVisibility(View.VISIBLE);
					}
					/**********************************3G网信号强度值转化为百分比**************************************/
					int signalStrengthProgress = 0;   
					// Same band layout as LTE, but the denominator is written as |L1 - L0|, which
					// equals L1 - L0 for ascending thresholds. The numerator again relies on
					// negative thresholds. This path has no cap at 100.
					if (signalStrength >= Double.parseDouble(dialog.rscpLevels[0])
							&& signalStrength < Double.parseDouble(dialog.rscpLevels[1])) {
						signalStrengthProgress = (int) ((Math.abs(Double.parseDouble(dialog.rscpLevels[0]))+ signalStrength)
								* 30d/(Math.abs(Double.parseDouble(dialog.rscpLevels[1])- Double.parseDouble(dialog.rscpLevels[0]))));
						dialog.dbmProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.hong_color));
					} else if (signalStrength >= Double.parseDouble(dialog.rscpLevels[1])
							&& signalStrength < Double.parseDouble(dialog.rscpLevels[2])) {
						signalStrengthProgress = (int) (30
								+ (Math.abs(Double.parseDouble(dialog.rscpLevels[1])) + signalStrength)
								* 30d
								/ (Math.abs(Double.parseDouble(dialog.rscpLevels[2])- Double.parseDouble(dialog.rscpLevels[1]))));
						dialog.dbmProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.huang_color));
					} else if (signalStrength >= Double.parseDouble(dialog.rscpLevels[2])
							&& signalStrength < Double.parseDouble(dialog.rscpLevels[3])) {
						signalStrengthProgress = (int) (60
								+ (Math.abs(Double.parseDouble(dialog.rscpLevels[2])) + signalStrength)
								* 20d
								/ (Math.abs(Double.parseDouble(dialog.rscpLevels[3])- Double.parseDouble(dialog.rscpLevels[2]))));
						dialog.dbmProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.lv_color));
					} else if (signalStrength >= Double.parseDouble(dialog.rscpLevels[3])
							&& signalStrength < Double.parseDouble(dialog.rscpLevels[4])) {
						signalStrengthProgress = (int) (80
								+ (Math.abs(Double.parseDouble(dialog.rscpLevels[3])) + signalStrength)
								* 20d
								/ (Math.abs(Double.parseDouble(dialog.rscpLevels[4])- Double.parseDouble(dialog.rscpLevels[3]))));
						dialog.dbmProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.shenlv_color));
					} else if (signalStrength >= Double.parseDouble(dialog.rscpLevels[4])
							&& signalStrength < 0) {
						signalStrengthProgress = 100;
						dialog.dbmProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.shenlv_color));
					} else if (signalStrength < Double.parseDouble(dialog.rscpLevels[0])) {
						signalStrengthProgress = 0;
						dialog.dbmProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.hong_color));
					}
					/**********************************3G网信号质量值转化为百分比**********************************/
					int signalQualityProgress = 0;
					// The Ec/Io numerator adds |E0| instead of subtracting E0, so it matches the
					// SINR form only for non-positive thresholds. Example: with E0 = -20 and E1 =
					// -15, q = -18 gives (-18 + 20) * 30 / 5 = 12.
					if (signalQuality >= Double.parseDouble(dialog.ecioLevels[0])
							&& signalQuality < Double.parseDouble(dialog.ecioLevels[1])) {
						signalQualityProgress = (int) (((signalQuality+Math.abs(Double.parseDouble(dialog.ecioLevels[0])))
								* 30d/ (Math.abs(Double.parseDouble(dialog.ecioLevels[1])-Double.parseDouble(dialog.ecioLevels[0])))));
						dialog.cdmProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.hong_color));
					} else if (signalQuality >= Double.parseDouble(dialog.ecioLevels[1])
							&& signalQuality < Double.parseDouble(dialog.ecioLevels[2])) {
						signalQualityProgress = (int) (((signalQuality+Math.abs(Double.parseDouble(dialog.ecioLevels[1])))
								* 30d/ (Math.abs(Double.parseDouble(dialog.ecioLevels[2])-Double.parseDouble(dialog.ecioLevels[1])))+30));
						dialog.cdmProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.huang_color));
					} else if (signalQuality >= Double.parseDouble(dialog.ecioLevels[2])
							&& signalQuality < Double.parseDouble(dialog.ecioLevels[3])) {
						signalQualityProgress = (int) (((signalQuality+Math.abs(Double.parseDouble(dialog.ecioLevels[2])))
								* 20d/ (Math.abs(Double.parseDouble(dialog.ecioLevels[3])-Double.parseDouble(dialog.ecioLevels[2])))+60));
						dialog.cdmProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.lv_color));
					} else if (signalQuality >= Double.parseDouble(dialog.ecioLevels[3])
							&& signalQuality < Double.parseDouble(dialog.ecioLevels[4])) {
						signalQualityProgress = (int) (((signalQuality+Math.abs(Double.parseDouble(dialog.ecioLevels[3])))
								* 20d/ (Math.abs(Double.parseDouble(dialog.ecioLevels[4])-Double.parseDouble(dialog.ecioLevels[3])))+80));
						dialog.cdmProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.shenlv_color));
					} else if (signalQuality < Double.parseDouble(dialog.ecioLevels[0])) {
						signalQualityProgress = 0;
						dialog.cdmProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.hong_color));
					} else if (signalQuality >= Double.parseDouble(dialog.ecioLevels[4])
							&& signalQuality < 0) {
						// A full bar also needs quality below 0. A value at or above both
						// ecioLevels[4] and 0 matches no branch and stays at 0.
						signalQualityProgress = 100;
						dialog.cdmProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.shenlv_color));
					}
					/*********************************** 确定最终显示的数值 ***************************************/
					if (signalQualityProgress > 0) {
						if (signalStrengthProgress > signalQualityProgress) {
							dialog.popupState = signalQualityProgress;
						} else {
							dialog.popupState = signalStrengthProgress;
						}
					} else {
						dialog.popupState = signalStrengthProgress;
					}
					dialog.dbmText.setText("信号强度(Rscp)");
					dialog.cdmText.setText("信号质量(EcIo)");
					// As on the LTE path, the raw rscp and ecno strings are shown, so a null
					// reading prints as "null dBm".
					dialog.dbmPdText.setText(rscp + " dBm");
					dialog.cdmPdText.setText(ecno + " dBm");
					dialog.dbmProgress.setProgress(signalStrengthProgress);
					dialog.cdmProgress.setProgress(signalQualityProgress);
					//更新2G(GSM)网络下的信号面板信息
				}  else if (networkType == TelephonyManager.NETWORK_TYPE_GPRS
						|| networkType == TelephonyManager.NETWORK_TYPE_EDGE
						|| networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN
						|| networkType == TelephonyManager.NETWORK_TYPE_GSM) {
					// The 2G group covers GPRS, EDGE, GSM and also NETWORK_TYPE_UNKNOWN. Only
					// rxlev is read, and the quality row is always hidden.
					String rxlev = idleRadioBean.getRxlev();
					int signalStrength = 0;
					if (rxlev != null && !"".equals(rxlev)) {
						// rxlev must be an integer string; null or empty leaves strength at 0.
						signalStrength = Integer.valueOf(rxlev);
					}
					int signalStrengthProgress = 0;
					if (signalStrength >= Double.parseDouble(dialog.rxlevLevels[0])
							&& signalStrength < Double.parseDouble(dialog.rxlevLevels[1])) {
						signalStrengthProgress = (int) (((signalStrength+Math.abs(Double.parseDouble(dialog.rxlevLevels[0])))
								* 30d/ (Math.abs(Double.parseDouble(dialog.rxlevLevels[1])- Double.parseDouble(dialog.rxlevLevels[0])))));
						dialog.dbmProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.hong_color));
					} else if (signalStrength >= Double.parseDouble(dialog.rxlevLevels[1])
							&& signalStrength < Double.parseDouble(dialog.rxlevLevels[2])) {
						signalStrengthProgress = (int) (((signalStrength+Math.abs(Double.parseDouble(dialog.rxlevLevels[1])))
								* 30d/ (Math.abs(Double.parseDouble(dialog.rxlevLevels[2])-Double.parseDouble(dialog.rxlevLevels[1])))+30));
						dialog.dbmProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.huang_color));
					} else if (signalStrength >= Double.parseDouble(dialog.rxlevLevels[2])
							&& signalStrength < Double.parseDouble(dialog.rxlevLevels[3])) {
						signalStrengthProgress = (int) (((signalStrength+Math.abs(Double.parseDouble(dialog.rxlevLevels[2])))
								* 20d/ (Math.abs(Double.parseDouble(dialog.rxlevLevels[3])-Double.parseDouble(dialog.rxlevLevels[2])))+60));
						dialog.dbmProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.lv_color));
					} else if (signalStrength >= Double.parseDouble(dialog.rxlevLevels[3])
							&& signalStrength <= Double.parseDouble(dialog.rxlevLevels[4])) {
						// The top band includes rxlevLevels[4] itself (<=). A reading exactly at
						// L4 lands here and gives (L4 - L3) * 20 / (L4 - L3) + 80 = 100 for
						// negative ascending thresholds.
						signalStrengthProgress = (int) (((signalStrength+Math.abs(Double.parseDouble(dialog.rxlevLevels[3])))
								* 20d/ (Math.abs(Double.parseDouble(dialog.rxlevLevels[4])-Double.parseDouble(dialog.rxlevLevels[3])))+80));
						dialog.dbmProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.shenlv_color));
					} else if (signalStrength < Double.parseDouble(dialog.rxlevLevels[0])) {
						signalStrengthProgress = 0;
						dialog.dbmProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.hong_color));
					} else if (signalStrength > Double.parseDouble(dialog.rxlevLevels[4])
							&& signalStrength < 0) {
						// Only readings strictly above rxlevLevels[4] and below 0 get the full bar
						// here, because the previous branch already covers L4 itself.
						signalStrengthProgress = 100;
						dialog.dbmProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.shenlv_color));
					}
					// With no quality reading, strength alone is the score. cdmText is not
					// rewritten, so it keeps the label from the last LTE or 3G update.
					dialog.popupState = signalStrengthProgress;
					dialog.dbmText.setText("信号强度(Rxlev)");
					dialog.dbmPdText.setText(rxlev + " dBm");
					dialog.dbmProgress.setProgress(signalStrengthProgress);
					dialog.cdmLayout.setVisibility(View.GONE);
				}
				// LAC and CI come straight from the bean whenever one is attached. This happens
				// even when the network type matched none of the three paths, in which case
				// popupState keeps its earlier value.
				dialog.lacText.setText(idleRadioBean.getLac());
				dialog.ciText.setText(idleRadioBean.getCi());
			}
			// Runs for every matching broadcast; concatenating with "" turns the int score into
			// its decimal text.
			dialog.scoreText.setText(dialog.popupState + "");
			// The needle gets the current wall-clock time along with the score.
			dialog.updateNeedle(System.currentTimeMillis(),
					dialog.popupState);
		}
	}

}
