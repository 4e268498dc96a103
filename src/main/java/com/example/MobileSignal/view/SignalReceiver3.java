/*
 * Handles two broadcasts for a SignalFragment, each recognised by an action string prefixed with
 * the fragment's areaName. A traffic broadcast only stores a speed value in the static
 * SignalFragment.currentSignal. A refresh broadcast reads an IdleRadioBean and picks a measurement
 * by network type. It maps that measurement onto a 0–100 scale using the fragment's five-entry
 * threshold arrays and writes the result to view.scrollOffset. It then records currentSignal and
 * the Wi‑Fi receive rate into two rolling sample lists, stores their maxima on the fragment and
 * sends message 0 to its uiHandler.
 */
package com.example.MobileSignal.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.example.MobileSignal.bean.IdleRadioBean;

import java.util.Collections;

class SignalReceiver3 extends BroadcastReceiver {

	/**
	 * Shared fragment: its threshold arrays, Wi‑Fi manager, sample lists and handler are read, and
	 * its scrollOffset, power and maxima fields are written, on every refresh.
	 */
	final SignalFragment view;

	SignalReceiver3(SignalFragment view) {
		this.view = view;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		// Only the refresh and traffic actions carrying this fragment's areaName prefix are
		// handled; any other action is ignored.
		if (action.equals(view.areaName
				+ "android.intent.action.MobileSignal.radio.refresh")) {
			// The bean may be absent; then no cellular level is computed, but the Wi‑Fi sampling
			// below still runs.
			IdleRadioBean radioBean = (IdleRadioBean) intent
					.getSerializableExtra("idleRadioBean");

			if (radioBean != null) {

				// networkMode holds a TelephonyManager network type as decimal text; a non-numeric
				// value makes parseInt throw NumberFormatException.
				int networkType = Integer.parseInt(radioBean.getNetworkMode());

				if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
					String rsrp = radioBean.getRsrp();
					String sinr = radioBean.getSinr();

					// A missing or empty RSRP becomes 0; with negative thresholds, 0 falls in no
					// bracket below because the top bracket requires a value under 0, so rsrpLevel
					// stays 0.
					int curRsrp = 0;
					if ((rsrp != null) && (!("".equals(rsrp)))) {
						curRsrp = Integer.valueOf(rsrp);
					} else {
						curRsrp = 0;
					}

					// A missing SINR becomes -100; if that is below sinrLevels[0], sinrLevel is 0
					// and RSRP alone decides the offset.
					double curSinr = -100;
					if ((sinr != null) && (!("".equals(sinr)))) {
						curSinr = Double.valueOf(sinr);
					} else {
						curSinr = -100;
					}
					// Piecewise linear mapping: the brackets between consecutive thresholds cover
					// 0–30, 30–60, 60–80 and 80–100, and a value at or above rsrpLevels[4] but
					// still negative scores 100. For negative thresholds, cur + |t| equals cur -
					// t; e.g. thresholds -120 and -110 with RSRP -115 give 30 * (-115 + 120) /
					// (120 - 110) = 15.
					int rsrpLevel = 0;
					if ((curRsrp >= Double.parseDouble(view.rsrpLevels[0]))
							&& (curRsrp < Double
									.parseDouble(view.rsrpLevels[1]))) {
						rsrpLevel = (int) (30 * (curRsrp + Math
								.abs(Double
										.parseDouble(view.rsrpLevels[0]))) / (Math
								.abs(Double.parseDouble(view.rsrpLevels[0]))
								- Math.abs(Double
										.parseDouble(view.rsrpLevels[1]))));

					} else if ((curRsrp >= Double
							.parseDouble(view.rsrpLevels[1]))
							&& (curRsrp < Double
									.parseDouble(view.rsrpLevels[2]))) {
						rsrpLevel = (int) (30 + 30 * (curRsrp + Math
								.abs(Double
										.parseDouble(view.rsrpLevels[1]))) / (Math
								.abs(Double.parseDouble(view.rsrpLevels[1]))
								- Math.abs(Double
										.parseDouble(view.rsrpLevels[2]))));

					} else if ((curRsrp >= Double
							.parseDouble(view.rsrpLevels[2]))
							&& (curRsrp < Double
									.parseDouble(view.rsrpLevels[3]))) {
						rsrpLevel = (int) (60 + 20 * (curRsrp + Math
								.abs(Double
										.parseDouble(view.rsrpLevels[2]))) / (Math
								.abs(Double.parseDouble(view.rsrpLevels[2]))
								- Math.abs(Double
										.parseDouble(view.rsrpLevels[3]))));

					} else if ((curRsrp >= Double
							.parseDouble(view.rsrpLevels[3]))
							&& (curRsrp < Double
									.parseDouble(view.rsrpLevels[4]))) {
						rsrpLevel = (int) (80 + 20 * (curRsrp + Math
								.abs(Double
										.parseDouble(view.rsrpLevels[3]))) / (Math
								.abs(Double.parseDouble(view.rsrpLevels[3]))
								- Math.abs(Double
										.parseDouble(view.rsrpLevels[4]))));
					} else if ((curRsrp >= Double
							.parseDouble(view.rsrpLevels[4]) && (curRsrp < 0))) {
						rsrpLevel = 100;
					} else if (curRsrp < Double
							.parseDouble(view.rsrpLevels[0])) {
						rsrpLevel = 0;
					}

					// Caps the result at 100, whichever branch produced it.
					if (rsrpLevel >= 100) {
						rsrpLevel = 100;
					}

					// Same bracket scheme for SINR, but measured as cur - t over |t1 - t0|, so its
					// thresholds may be positive; e.g. sinrLevels[1] = 0 and [2] = 10 with SINR 5
					// give 30 + 30 * 5 / 10 = 45. At or above sinrLevels[4] scores 100, with no
					// sign check.
					int sinrLevel = 0;
					if ((curSinr >= Double.parseDouble(view.sinrLevels[0]))
							&& (curSinr < Double
									.parseDouble(view.sinrLevels[1]))) {
						sinrLevel = (int) (30 * (curSinr - Double
								.parseDouble(view.sinrLevels[0])) / Math.abs(Double
								.parseDouble(view.sinrLevels[1])
								- Double.parseDouble(view.sinrLevels[0])));

					} else if ((curSinr >= Double
							.parseDouble(view.sinrLevels[1]))
							&& (curSinr < Double
									.parseDouble(view.sinrLevels[2]))) {
						sinrLevel = (int) (30 + 30 * (curSinr - Double
								.parseDouble(view.sinrLevels[1])) / Math.abs(Double
								.parseDouble(view.sinrLevels[2])
								- Double.parseDouble(view.sinrLevels[1])));

					} else if ((curSinr >= Double
							.parseDouble(view.sinrLevels[2]))
							&& (curSinr < Double
									.parseDouble(view.sinrLevels[3]))) {
						sinrLevel = (int) (60 + 20 * (curSinr - Double
								.parseDouble(view.sinrLevels[2])) / Math.abs(Double
								.parseDouble(view.sinrLevels[3])
								- Double.parseDouble(view.sinrLevels[2])));

					} else if ((curSinr >= Double
							.parseDouble(view.sinrLevels[3]))
							&& (curSinr < Double
									.parseDouble(view.sinrLevels[4]))) {
						sinrLevel = (int) (80 + 20 * (curSinr - Double
								.parseDouble(view.sinrLevels[3])) / Math.abs(Double
								.parseDouble(view.sinrLevels[4])
								- Double.parseDouble(view.sinrLevels[3])));

					} else if (curSinr >= Double
							.parseDouble(view.sinrLevels[4])) {
						sinrLevel = 100;
					} else if (curSinr < Double
							.parseDouble(view.sinrLevels[0])) {
						sinrLevel = 0;
					}

					// On devices whose manufacturer string contains HUAWEI, a positive SINR level
					// is averaged with RSRP only when rsrpLevel is at least 45; e.g. 60 and 40
					// give 50. Otherwise rsrpLevel alone is used.
					if (Build.MANUFACTURER.contains("HUAWEI")) {
						if (sinrLevel > 0) {
							if (rsrpLevel >= 45) {
								view.scrollOffset = (sinrLevel + rsrpLevel) / 2;
								if (view.scrollOffset > 100) {
									view.scrollOffset = 100;
								}
							} else {

								view.scrollOffset = rsrpLevel;
							}

						} else {
							view.scrollOffset = rsrpLevel;
						}
					} else {
						// On other devices, the weaker of the two levels wins when SINR scored
						// above 0; e.g. rsrpLevel 60 and sinrLevel 40 give 40.
						if (sinrLevel > 0) {
							if ((rsrpLevel <= sinrLevel)) {
								view.scrollOffset = rsrpLevel;
							} else {
								view.scrollOffset = sinrLevel;
							}
						} else {
							view.scrollOffset = rsrpLevel;

						}
					}

				} else if ((networkType > TelephonyManager.NETWORK_TYPE_EDGE)
						&& (networkType < 18)
						&& (networkType != TelephonyManager.NETWORK_TYPE_LTE)
						&& (networkType != TelephonyManager.NETWORK_TYPE_GSM)) {
					// Reached for network types above EDGE and below 18, other than LTE and GSM;
					// these are rated from RSCP and Ec/No using the rscpLevels and ecIoLevels
					// tables.
					String rscp = radioBean.getRscp();
					String ecio = radioBean.getEcno();

					// The defaults mirror the LTE path: a missing RSCP becomes 0 and a missing
					// Ec/No becomes -100.
					int curRscp = 0;
					if ((rscp != null) && (!("".equals(rscp)))) {
						curRscp = Integer.valueOf(rscp);
					} else {
						curRscp = 0;
					}

					double curEcio = -100;
					if ((ecio != null) && (!("".equals(ecio)))) {
						curEcio = Double.valueOf(ecio);
					} else {
						curEcio = -100;
					}
					// Same four-bracket mapping as RSRP, but the divisor is |t1 - t0| taken
					// directly; a value at or above rscpLevels[4] but still negative scores 100,
					// and this level is not capped afterwards.
					int rscpLevel = 0;
					if ((curRscp >= Double.parseDouble(view.rscpLevels[0]) && (curRscp < Double
							.parseDouble(view.rscpLevels[1])))) {
						rscpLevel = (int) (30 * (curRscp + Math
								.abs(Double
										.parseDouble(view.rscpLevels[0]))) / Math
								.abs(Double
										.parseDouble(view.rscpLevels[1])
										- Double.parseDouble(view.rscpLevels[0])));

					} else if ((curRscp >= Double
							.parseDouble(view.rscpLevels[1]))
							&& (curRscp < Double
									.parseDouble(view.rscpLevels[2]))) {
						rscpLevel = (int) (30 + 30 * (curRscp + Math
								.abs(Double
										.parseDouble(view.rscpLevels[1]))) / Math
								.abs(Double
										.parseDouble(view.rscpLevels[2])
										- Double.parseDouble(view.rscpLevels[1])));

					} else if ((curRscp >= Double
							.parseDouble(view.rscpLevels[2]))
							&& (curRscp < Double
									.parseDouble(view.rscpLevels[3]))) {
						rscpLevel = (int) (60 + 20 * (curRscp + Math
								.abs(Double
										.parseDouble(view.rscpLevels[2]))) / Math
								.abs(Double
										.parseDouble(view.rscpLevels[3])
										- Double.parseDouble(view.rscpLevels[2])));

					} else if ((curRscp >= Double
							.parseDouble(view.rscpLevels[3]))
							&& (curRscp < Double
									.parseDouble(view.rscpLevels[4]))) {
						rscpLevel = (int) (80 + 20 * (curRscp + Math
								.abs(Double
										.parseDouble(view.rscpLevels[3]))) / Math
								.abs(Double
										.parseDouble(view.rscpLevels[4])
										- Double.parseDouble(view.rscpLevels[3])));

					} else if ((curRscp >= Double
							.parseDouble(view.rscpLevels[4]))
							&& (curRscp < 0)) {
						rscpLevel = 100;

					} else if (curRscp < Double
							.parseDouble(view.rscpLevels[0])) {
						rscpLevel = 0;
					}
					// Ec/No uses the same scheme, scoring 0 below ecIoLevels[0] and 100 from
					// ecIoLevels[4] up to, but not including, 0.
					int ecioLevel = 0;
					if ((curEcio >= Double.parseDouble(view.ecIoLevels[0]))
							&& (curEcio < Double
									.parseDouble(view.ecIoLevels[1]))) {
						ecioLevel = (int) (30 * (curEcio + Math
								.abs(Double
										.parseDouble(view.ecIoLevels[0]))) / Math
								.abs(Double
										.parseDouble(view.ecIoLevels[1])
										- Double.parseDouble(view.ecIoLevels[0])));

					} else if ((curEcio >= Double
							.parseDouble(view.ecIoLevels[1]))
							&& (curEcio < Double
									.parseDouble(view.ecIoLevels[2]))) {
						ecioLevel = (int) (30 + 30 * (curEcio + Math
								.abs(Double
										.parseDouble(view.ecIoLevels[1]))) / Math
								.abs(Double
										.parseDouble(view.ecIoLevels[2])
										- Double.parseDouble(view.ecIoLevels[1])));

					} else if ((curEcio >= Double
							.parseDouble(view.ecIoLevels[2]))
							&& (curEcio < Double
									.parseDouble(view.ecIoLevels[3]))) {
						ecioLevel = (int) (60 + 20 * (curEcio + Math
								.abs(Double
										.parseDouble(view.ecIoLevels[2]))) / Math
								.abs(Double
										.parseDouble(view.ecIoLevels[3])
										- Double.parseDouble(view.ecIoLevels[2])));

					} else if ((curEcio >= Double
							.parseDouble(view.ecIoLevels[3]))
							&& (curEcio < Double
									.parseDouble(view.ecIoLevels[4]))) {
						ecioLevel = (int) (80 + 20 * (curEcio + Math
								.abs(Double
										.parseDouble(view.ecIoLevels[3]))) / Math
								.abs(Double
										.parseDouble(view.ecIoLevels[4])
										- Double.parseDouble(view.ecIoLevels[3])));

					} else if (curEcio < Double.parseDouble(view.ecIoLevels[0])) {
						ecioLevel = 0;
					} else if ((curEcio >= Double
							.parseDouble(view.ecIoLevels[4])) && curEcio < 0) {
						ecioLevel = 100;
					}

					// As in the non-Huawei LTE case, the lower level is used when Ec/No scored
					// above 0; e.g. rscpLevel 70 and ecioLevel 50 give 50, while an ecioLevel of 0
					// leaves rscpLevel alone.
					if (ecioLevel > 0) {
						if ((rscpLevel > ecioLevel)) {
							view.scrollOffset = ecioLevel;
						} else {
							view.scrollOffset = rscpLevel;
						}
					} else {
						view.scrollOffset = rscpLevel;

					}

				} else if (networkType == TelephonyManager.NETWORK_TYPE_GPRS
						|| networkType == TelephonyManager.NETWORK_TYPE_EDGE
						|| networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN
						|| networkType == TelephonyManager.NETWORK_TYPE_GSM) {

					// GPRS, EDGE, unknown and GSM networks are rated from RxLev alone; types
					// matching no branch, such as 18 and above, leave scrollOffset unchanged.
					String rxlev = radioBean.getRxlev();
					int currxlev = 0;
					if ((rxlev != null) && (!("".equals(rxlev)))) {
						currxlev = Integer.valueOf(rxlev);
					} else {
						currxlev = 0;
					}

					// RxLev follows the same brackets, except that the fourth includes
					// rxlevLevels[4] itself and a score of 100 requires a value strictly above it
					// and below 0.
					int rxlevLevel = 0;
					if ((currxlev >= Double.parseDouble(view.rxlevLevels[0]))
							&& (currxlev < Double
									.parseDouble(view.rxlevLevels[1]))) {
						rxlevLevel = (int) (30 * (currxlev + Math
								.abs(Double
										.parseDouble(view.rxlevLevels[0]))) / Math
								.abs(Double
										.parseDouble(view.rxlevLevels[1])
										- Double.parseDouble(view.rxlevLevels[0])));
					} else if ((currxlev >= Double
							.parseDouble(view.rxlevLevels[1]))
							&& (currxlev < Double
									.parseDouble(view.rxlevLevels[2]))) {
						rxlevLevel = (int) (30 + 30 * (currxlev + Math
								.abs(Double
										.parseDouble(view.rxlevLevels[1]))) / Math
								.abs(Double
										.parseDouble(view.rxlevLevels[2])
										- Double.parseDouble(view.rxlevLevels[1])));
					} else if ((currxlev >= Double
							.parseDouble(view.rxlevLevels[2]))
							&& (currxlev < Double
									.parseDouble(view.rxlevLevels[3]))) {
						rxlevLevel = (int) (60 + 20 * (currxlev + Math
								.abs(Double
										.parseDouble(view.rxlevLevels[2]))) / Math
								.abs(Double
										.parseDouble(view.rxlevLevels[3])
										- Double.parseDouble(view.rxlevLevels[2])));
					} else if ((currxlev >= Double
							.parseDouble(view.rxlevLevels[3]))
							&& (currxlev <= Double
									.parseDouble(view.rxlevLevels[4]))) {
						rxlevLevel = (int) (80 + 20 * (currxlev + Math
								.abs(Double
										.parseDouble(view.rxlevLevels[3]))) / Math
								.abs(Double
										.parseDouble(view.rxlevLevels[4])
										- Double.parseDouble(view.rxlevLevels[3])));
					} else if (currxlev < Double.parseDouble(view.rxlevLevels[0])) {
						rxlevLevel = 0;
					} else if ((currxlev > Double
							.parseDouble(view.rxlevLevels[4])) && (currxlev < 0)) {
						rxlevLevel = 100;
					}

					view.scrollOffset = rxlevLevel;
				}

			}

			int wifiState = view.wifiManager.getWifiState();

			// The Wi‑Fi receive rate is clamped so that negatives become 0. It is forced to 0
			// whenever Wi‑Fi is not in the enabled state, including while it is enabling or
			// disabling.
			view.power = view.getWifiRxKb();

			if (view.power <= 0) {
				view.power = 0;
			}

			if (wifiState != WifiManager.WIFI_STATE_ENABLED) {
				view.power = 0;
			}
			// 采样中的数据
			if (view.floatSamples.size() >= 31) {
				 // Once a list holds 31 or more entries, each refresh drops its oldest entry
				 // before appending, so the window slides rather than grows.
				 view.floatSamples.remove(0);
			}
			
			if (view.intSamples.size() >= 31) {
				 view.intSamples.remove(0);
			}
			 // currentSignal holds whatever the latest traffic broadcast stored, or its earlier
			 // value if none has arrived since the last refresh.
			 view.floatSamples.add(SignalFragment.currentSignal);
			 view.intSamples.add(view.power);
			// 取出最大值
			 view.maxSpeed = Collections.max(view.floatSamples);
			 view.maxSpeedStep = Collections.max(view.intSamples);

			 // Sent after every field is updated, so the handler sees the new scrollOffset, power
			 // and maxima together.
			 view.uiHandler.sendEmptyMessage(0);
		} else if (action.equals(view.areaName
				+ "android.intent.action.traffic")) {
			

			// A traffic broadcast only stores the speed, which enters the samples on the next
			// refresh; a missing extra reads as 0.
			SignalFragment.currentSignal = (float) intent.getDoubleExtra(
					"speedTraffic", 0);
		}

	}

}
