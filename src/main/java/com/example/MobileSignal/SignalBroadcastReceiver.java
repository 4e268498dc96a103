/*
 * Turns broadcasts into screen updates: signal refreshes are scored 0 to 100 and labelled, GPS
 * fixes move the location marker and may start reverse geocoding, hide-layout broadcasts close the
 * static popups, and connectivity changes toggle the network warning. Custom action names are the
 * activity's province string followed by a fixed suffix, so only broadcasts built with the same
 * province match. All state lives on MapActivity2: the signal and GPS branches write counter,
 * signalQuality, signalValue, networkInfo and locationMarker and both pass them to showMarkerInfo,
 * so each refreshes the popup with the other's latest data.
 */
package com.example.MobileSignal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.view.View;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.example.MobileSignal.bean.IdleRadioBean;
import com.example.MobileSignal.biz.ConvertedCoordinate;
import com.example.MobileSignal.biz.CoordinateConverter;
import com.example.MobileSignal.biz.NetworkUtils;
import com.example.MobileSignal.fujian.R;

class SignalBroadcastReceiver extends BroadcastReceiver {
	SignalBroadcastReceiver(MapActivity2 activity) {
		this.activity = activity;
	}

	/**
	 * Activity whose views and fields every branch reads and writes; the receiver keeps no state
	 * of its own.
	 */
	final MapActivity2 activity;

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		// Signal refresh: computes counter from the bean's metrics, then relabels and refreshes
		// the popup even when the bean is missing.
		if (action.equals(activity.province + "android.intent.action.MobileSignal.radio.refresh")) {

			// With no bean, or a mode matching none of the branches below (such as 18 or above),
			// counter keeps its previous value and only the label and popup are recomputed.
			IdleRadioBean idleRadioBean = (IdleRadioBean) intent.getSerializableExtra("idleRadioBean");
			if (idleRadioBean != null) {

				// getNetworkMode must hold an integer string, since parseInt throws on null or
				// other text. Mode 13 is scored from RSRP and SINR.
				int networkmode = Integer.parseInt(idleRadioBean.getNetworkMode());
				if (networkmode == 13) {

					String rsrp = idleRadioBean.getRsrp();
					// sinr 有的手机返回null，同时sinr为空时给默认值
					String sinr = idleRadioBean.getSinr();
					int rsrpNum;
					double sinrNum;
					// A missing RSRP becomes 0, which with negative thresholds misses every band
					// and scores 0; a missing SINR becomes -100, scoring 0 unless sinrLevels[0] is
					// at or below -100.
					if (rsrp != null && !"".equals(rsrp)) {
						rsrpNum = Integer.valueOf(rsrp).intValue();
					} else {
						rsrpNum = 0;
					}
					if (sinr != null && !"".equals(sinr)) {
						sinrNum = Double.valueOf(sinr).doubleValue();
					} else {
						sinrNum = -100;
					}
					activity.qualityText.setText(rsrp + " dBm");
					activity.intensityText.setText(sinr + " dBm");
					int sinrScore;
					int rsrpScore;
					// The SINR row is hidden when SINR is null, starts with -255, or equals one of
					// the listed strings; sinrNum parsed above is scored either way.
					if (idleRadioBean.getSinr() == null || idleRadioBean.getSinr().startsWith("-255") || "255.0".equals(idleRadioBean.getSinr().toString().trim())
							|| "-225.0".equals(idleRadioBean.getSinr().toString().trim())
							|| "225.0".equals(idleRadioBean.getSinr().toString().trim())) {
						activity.signalStrengthText.setVisibility(View.GONE);
						activity.intensityText.setVisibility(View.GONE);
					} else {
						activity.signalStrengthText.setVisibility(View.VISIBLE);
						activity.intensityText.setVisibility(View.VISIBLE);
					}

					// RSRP is scored piecewise over ascending thresholds rsrpLevels[0..4], bands
					// mapping linearly onto 0-30, 30-60, 60-80 and 80-100. For negative thresholds
					// |L0|+x equals x-L0 and |L0|-|L1| equals L1-L0, e.g. with -140 and -110 an
					// RSRP of -120 scores (140-120)*30/30 = 20.
					if (rsrpNum >= Double.parseDouble(activity.rsrpLevels[0]) && rsrpNum < Double.parseDouble(activity.rsrpLevels[1])) {
						rsrpScore = (int) ((Math.abs(Double.parseDouble(activity.rsrpLevels[0])) + rsrpNum) * 30
								/ (Math.abs(Double.parseDouble(activity.rsrpLevels[0])) - Math.abs(Double.parseDouble(activity.rsrpLevels[1]))));
					} else if (rsrpNum >= Double.parseDouble(activity.rsrpLevels[1]) && rsrpNum < Double.parseDouble(activity.rsrpLevels[2])) {
						// Each later band adds its base score, e.g. with -110 and -100 as L1 and
						// L2, an RSRP of -105 scores 30 + 5*30/10 = 45.
						rsrpScore = (int) (30 + (Math.abs(Double.parseDouble(activity.rsrpLevels[1])) + rsrpNum) * 30
								/ (Math.abs(Double.parseDouble(activity.rsrpLevels[1])) - Math.abs(Double.parseDouble(activity.rsrpLevels[2]))));
					} else if (rsrpNum >= Double.parseDouble(activity.rsrpLevels[2]) && rsrpNum < Double.parseDouble(activity.rsrpLevels[3])) {
						rsrpScore = (int) (60 + (Math.abs(Double.parseDouble(activity.rsrpLevels[2])) + rsrpNum) * 20
								/ (Math.abs(Double.parseDouble(activity.rsrpLevels[2])) - Math.abs(Double.parseDouble(activity.rsrpLevels[3]))));
					} else if (rsrpNum >= Double.parseDouble(activity.rsrpLevels[3]) && rsrpNum < Double.parseDouble(activity.rsrpLevels[4])) {
						rsrpScore = (int) (80 + (Math.abs(Double.parseDouble(activity.rsrpLevels[3])) + rsrpNum) * 20
								/ (Math.abs(Double.parseDouble(activity.rsrpLevels[3])) - Math.abs(Double.parseDouble(activity.rsrpLevels[4]))));
					} else if (rsrpNum >= Double.parseDouble(activity.rsrpLevels[4]) && rsrpNum < 0) {
						rsrpScore = 100;
					} else if (rsrpNum < Double.parseDouble(activity.rsrpLevels[0])) {
						rsrpScore = 0;
					} else {
						rsrpScore = 0;
					}
					if (rsrpScore >= 100) {
						rsrpScore = 100;
					}

					// SINR uses the same bands but interpolates as (x-S[i])*weight/|S[i+1]-S[i]|,
					// which holds for thresholds of either sign, e.g. with 0 and 10 a SINR of 4
					// scores 4*30/10 = 12. Unlike RSRP, any value at or above sinrLevels[4] scores
					// 100 with no upper bound.
					if (sinrNum >= Double.parseDouble(activity.sinrLevels[0]) && sinrNum < Double.parseDouble(activity.sinrLevels[1])) {
						sinrScore = (int) ((sinrNum - Double.parseDouble(activity.sinrLevels[0])) * 30 / Math.abs(Double
								.parseDouble(activity.sinrLevels[1]) - Double.parseDouble(activity.sinrLevels[0])));
					} else if (sinrNum >= Double.parseDouble(activity.sinrLevels[1]) && sinrNum < Double.parseDouble(activity.sinrLevels[2])) {
						sinrScore = (int) ((sinrNum - Double.parseDouble(activity.sinrLevels[1])) * 30 / Math.abs(Double
								.parseDouble(activity.sinrLevels[2]) - Double.parseDouble(activity.sinrLevels[1]))
								+ 30);
					} else if (sinrNum >= Double.parseDouble(activity.sinrLevels[2]) && sinrNum < Double.parseDouble(activity.sinrLevels[3])) {
						sinrScore = (int) ((sinrNum - Double.parseDouble(activity.sinrLevels[2])) * 20 / Math.abs(Double
								.parseDouble(activity.sinrLevels[3]) - Double.parseDouble(activity.sinrLevels[2]))
								+ 60);
					} else if (sinrNum >= Double.parseDouble(activity.sinrLevels[3]) && sinrNum < Double.parseDouble(activity.sinrLevels[4])) {
						sinrScore = (int) ((sinrNum - Double.parseDouble(activity.sinrLevels[3])) * 20 / Math.abs(Double
								.parseDouble(activity.sinrLevels[4]) - Double.parseDouble(activity.sinrLevels[3]))
								+ 80);
					} else if (sinrNum >= Double.parseDouble(activity.sinrLevels[4])) {
						sinrScore = 100;
					} else if (sinrNum < Double.parseDouble(activity.sinrLevels[0])) {
						sinrScore = 0;
					} else {
						sinrScore = 0;
					}
					// 华为手机直接取中间值，其他手机取小值。
					if (Build.MANUFACTURER.contains("HUAWEI")) {
						// Integer average, e.g. RSRP 70 and SINR 91 give 161/2 = 80; a SINR score
						// of 0 leaves RSRP alone.
						if (sinrScore > 0) {
							// rsrp分数不低于45时取sinr和rsrp平均值，否则取rsrp值
							if (rsrpScore < 45) {
								activity.counter = rsrpScore;
							} else {
								activity.counter = (rsrpScore + sinrScore) / 2;
								if (activity.counter > 100) {
									activity.counter = 100;// 为了避免显示大于100的数据
								}
							}
						} else {
							activity.counter = rsrpScore;
						}
					} else {
						// The lower score wins, e.g. RSRP 70 and SINR 50 give 50; a SINR score of
						// 0 means RSRP alone is used.
						if (sinrScore > 0) {
							if (rsrpScore > sinrScore) {
								activity.counter = sinrScore;
							} else {
								activity.counter = rsrpScore;
							}
						} else {
							activity.counter = rsrpScore;
						}
					}
					// Titles are set on every refresh because the other branches reuse the same
					// text views for other metrics.
					activity.signalTitleText.setText("RSRP");
					activity.signalStrengthText.setText("SINR");
					activity.lacText.setText(idleRadioBean.getTac());
					// An empty PCI string is shown as "--" instead of a blank cell.
					if ("".equals(idleRadioBean.getPci())) {
						activity.ciText.setText("--");
					} else {
						activity.ciText.setText(idleRadioBean.getPci());
					}
					activity.lacTitleText.setText("TAC");
					activity.ciTitleText.setText("PCI");
				} else if (networkmode < 18 && networkmode > 2 && networkmode != 13 && networkmode != 16) {// 3G网络
					String rscp = idleRadioBean.getRscp();
					// ecno 有的手机返回null，同时ecno为空时给默认值
					String ecno = idleRadioBean.getEcno();
					int rscpNum;
					double ecnoNum;
					// Same defaults as the RSRP branch: missing RSCP becomes 0 and missing Ec/No
					// becomes -100.
					if (rscp != null && !"".equals(rscp)) {
						rscpNum = Integer.valueOf(rscp).intValue();
					} else {
						rscpNum = 0;
					}
					if (ecno != null && !"".equals(ecno)) {
						ecnoNum = Double.valueOf(ecno).doubleValue();
					} else {
						ecnoNum = -100;
					}
					int rscpScore;
					int ecnoScore;
					// The Ec/No row is hidden only for null or exactly "-225.0" or "225.0"; unlike
					// SINR there is no -255 prefix check.
					if (idleRadioBean.getEcno() == null || "-225.0".equals(idleRadioBean.getEcno().toString().trim()) || "225.0".equals(idleRadioBean.getEcno().toString().trim())) {
						activity.signalStrengthText.setVisibility(View.GONE);
						activity.intensityText.setVisibility(View.GONE);
					} else {
						activity.signalStrengthText.setVisibility(View.VISIBLE);
						activity.intensityText.setVisibility(View.VISIBLE);
					}
					// RSCP bands mirror RSRP but divide by |L[i+1]-L[i]|, equal to |L[i]|-|L[i+1]|
					// when both are negative, e.g. with -115 and -105 an RSCP of -110 scores
					// 5*30/10 = 15.
					if (rscpNum >= Double.parseDouble(activity.rscpLevels[0]) && rscpNum < Double.parseDouble(activity.rscpLevels[1])) {
						rscpScore = (int) ((Math.abs(Double.parseDouble(activity.rscpLevels[0])) + rscpNum) * 30 / Math
								.abs(Double.parseDouble(activity.rscpLevels[1]) - Double.parseDouble(activity.rscpLevels[0])));
					} else if (rscpNum >= Double.parseDouble(activity.rscpLevels[1]) && rscpNum < Double.parseDouble(activity.rscpLevels[2])) {
						rscpScore = (int) (30 + (Math.abs(Double.parseDouble(activity.rscpLevels[1])) + rscpNum) * 30 / Math
								.abs(Double.parseDouble(activity.rscpLevels[2]) - Double.parseDouble(activity.rscpLevels[1])));
					} else if (rscpNum >= Double.parseDouble(activity.rscpLevels[2]) && rscpNum < Double.parseDouble(activity.rscpLevels[3])) {
						rscpScore = (int) (60 + (Math.abs(Double.parseDouble(activity.rscpLevels[2])) + rscpNum) * 20 / Math
								.abs(Double.parseDouble(activity.rscpLevels[3]) - Double.parseDouble(activity.rscpLevels[2])));
					} else if (rscpNum >= Double.parseDouble(activity.rscpLevels[3]) && rscpNum < Double.parseDouble(activity.rscpLevels[4])) {
						rscpScore = (int) (80 + (Math.abs(Double.parseDouble(activity.rscpLevels[3])) + rscpNum) * 20 / Math
								.abs(Double.parseDouble(activity.rscpLevels[4]) - Double.parseDouble(activity.rscpLevels[3])));
					} else if (rscpNum >= Double.parseDouble(activity.rscpLevels[4]) && rscpNum < 0) {
						rscpScore = 100;
					} else if (rscpNum < Double.parseDouble(activity.rscpLevels[0])) {
						rscpScore = 0;
					} else {
						rscpScore = 0;
					}

					// Ec/No interpolates as (x+|E[i]|)*weight/|E[i+1]-E[i]|, equal to x-E[i] for
					// negative thresholds, e.g. with -20 and -15 an Ec/No of -18 scores 2*30/5 =
					// 12. Here the below-range check precedes the top band, and top-band values
					// must also be negative.
					if (ecnoNum >= Double.parseDouble(activity.ecioLevels[0]) && ecnoNum < Double.parseDouble(activity.ecioLevels[1])) {
						ecnoScore = (int) ((ecnoNum + Math.abs(Double.parseDouble(activity.ecioLevels[0]))) * 30 / Math.abs(Double
								.parseDouble(activity.ecioLevels[1]) - Double.parseDouble(activity.ecioLevels[0])));
					} else if (ecnoNum >= Double.parseDouble(activity.ecioLevels[1]) && ecnoNum < Double.parseDouble(activity.ecioLevels[2])) {
						ecnoScore = (int) ((ecnoNum + Math.abs(Double.parseDouble(activity.ecioLevels[1]))) * 30 / Math.abs(Double
								.parseDouble(activity.ecioLevels[2]) - Double.parseDouble(activity.ecioLevels[1]))
								+ 30);
					} else if (ecnoNum >= Double.parseDouble(activity.ecioLevels[2]) && ecnoNum < Double.parseDouble(activity.ecioLevels[3])) {
						ecnoScore = (int) ((ecnoNum + Math.abs(Double.parseDouble(activity.ecioLevels[2]))) * 20 / Math.abs(Double
								.parseDouble(activity.ecioLevels[3]) - Double.parseDouble(activity.ecioLevels[2]))
								+ 60);
					} else if (ecnoNum >= Double.parseDouble(activity.ecioLevels[3]) && ecnoNum < Double.parseDouble(activity.ecioLevels[4])) {
						ecnoScore = (int) ((ecnoNum + Math.abs(Double.parseDouble(activity.ecioLevels[3]))) * 20 / Math.abs(Double
								.parseDouble(activity.ecioLevels[4]) - Double.parseDouble(activity.ecioLevels[3]))
								+ 80);
					} else if (ecnoNum < Double.parseDouble(activity.ecioLevels[0])) {
						ecnoScore = 0;
					} else if (ecnoNum >= Double.parseDouble(activity.ecioLevels[4]) && ecnoNum < 0) {
						ecnoScore = 100;
					} else {
						ecnoScore = 0;
					}

					// No manufacturer split here: the lower score wins when Ec/No scored above 0,
					// otherwise RSCP alone, e.g. 40 and 65 give 40.
					if (ecnoScore > 0) {
						if (rscpScore > ecnoScore) {
							activity.counter = ecnoScore;
						} else {
							activity.counter = rscpScore;
						}
					} else {
						activity.counter = rscpScore;
					}

					activity.qualityText.setText(rscp + " dBm");
					activity.intensityText.setText(ecno + " dBm");
					activity.signalTitleText.setText("RSCP");
					activity.signalStrengthText.setText("EC/IO");
					activity.lacTitleText.setText("LAC");
					activity.ciTitleText.setText("CI");

					activity.lacText.setText(idleRadioBean.getLac());
					activity.ciText.setText(idleRadioBean.getCi());
				} else if (networkmode == 1 || networkmode == 2 || networkmode == 0
						|| networkmode == 16) {// 2G网络
					// Modes 0, 1, 2 and 16 score only RXLEV, in int arithmetic so each band
					// truncates, e.g. with rxlevLevels -110 and -90, -103 scores 7*30/20 = 210/20
					// = 10.
					int currentrxlev;
					String rxlev = idleRadioBean.getRxlev();
					int signalStrengthScore;
					if (rxlev != null && !"".equals(rxlev)) {
						currentrxlev = Integer.valueOf(rxlev).intValue();
					} else {
						currentrxlev = 0;
					}
					if (currentrxlev >= Integer.parseInt(activity.rxlevLevels[0]) && currentrxlev < Integer.parseInt(activity.rxlevLevels[1])) {
						signalStrengthScore = (currentrxlev + Math.abs(Integer.parseInt(activity.rxlevLevels[0])))
								* 30 / Math.abs(Integer.parseInt(activity.rxlevLevels[1]) - Integer.parseInt(activity.rxlevLevels[0]));
					} else if (currentrxlev >= Integer.parseInt(activity.rxlevLevels[1]) && currentrxlev < Integer.parseInt(activity.rxlevLevels[2])) {
						signalStrengthScore = (currentrxlev + Math.abs(Integer.parseInt(activity.rxlevLevels[1])))
								* 30 / Math.abs(Integer.parseInt(activity.rxlevLevels[2]) - Integer.parseInt(activity.rxlevLevels[1])) + 30;
					} else if (currentrxlev >= Integer.parseInt(activity.rxlevLevels[2]) && currentrxlev < Integer.parseInt(activity.rxlevLevels[3])) {
						signalStrengthScore = (currentrxlev + Math.abs(Integer.parseInt(activity.rxlevLevels[2])))
								* 20 / Math.abs(Integer.parseInt(activity.rxlevLevels[3]) - Integer.parseInt(activity.rxlevLevels[2])) + 60;
					} else if (currentrxlev >= Integer.parseInt(activity.rxlevLevels[3]) && currentrxlev <= Integer.parseInt(activity.rxlevLevels[4])) {
						signalStrengthScore = (currentrxlev + Math.abs(Integer.parseInt(activity.rxlevLevels[3])))
								* 20 / Math.abs(Integer.parseInt(activity.rxlevLevels[4]) - Integer.parseInt(activity.rxlevLevels[3])) + 80;
					} else if (currentrxlev < Integer.parseInt(activity.rxlevLevels[0])) {
						signalStrengthScore = 0;
					} else if (currentrxlev > Integer.parseInt(activity.rxlevLevels[4]) && currentrxlev < 0) {
						signalStrengthScore = 100;
					} else {
						signalStrengthScore = 0;
					}
					// The RXLEV score is used as is and the second metric row is hidden, since
					// this branch has only one value.
					activity.counter = signalStrengthScore;

					activity.qualityText.setText(rxlev + " dBm");
					activity.signalTitleText.setText("RXLEV");
					activity.signalStrengthText.setVisibility(View.GONE);
					activity.intensityText.setVisibility(View.GONE);
					activity.lacTitleText.setText("LAC");
					activity.ciTitleText.setText("CI");
					activity.lacText.setText(idleRadioBean.getLac());
					activity.ciText.setText(idleRadioBean.getCi());
				}
			}

			// Labels counter by band: below 30, 30-59, 60-79 and 80-100; a counter above 100
			// leaves signalQuality from the previous broadcast.
			if (activity.counter < 30) {
				activity.signalQuality = "很差";
			} else if (activity.counter >= 30 && activity.counter < 60) {
				activity.signalQuality = "一般";
			} else if (activity.counter >= 60 && activity.counter < 80) {
				activity.signalQuality = "好";
			} else if (activity.counter >= 80 && activity.counter <= 100) {
				activity.signalQuality = "非常好";
			}
			// e.g. counter 72 gives "  72(分)  好".
			activity.signalValue = "  " + activity.counter + "(分)" + "  " + activity.signalQuality;
			activity.networkInfo = activity.getOperatorAndNetworkType();
			// Refreshes the popup with the new score, label and operator/network text on whatever
			// marker the latest GPS broadcast stored.
			activity.showMarkerInfo(activity.locationMarker, activity.signalValue, activity.signalQuality, activity.networkInfo);
		} else if (action.equals(activity.province + "android.intent.action.MobileSignal.GPS.OK")) {
			if (activity.locationMarker != null && !"".equals(activity.locationMarker)) {
				activity.locationMarker.remove();
			}
			// Without WiFi or any available network, both text views show the raw coordinates,
			// whatever their values.
			if (!NetworkUtils.isWifiConnected(activity) && !NetworkUtils.isNetworkAvailable(activity)) {
				if (AppDateApplication.latitude != 0 && AppDateApplication.longitude != 0) {
					activity.jingweiText.setText("(" + AppDateApplication.latitude + ", " + AppDateApplication.longitude + ")");
					activity.locationText.setText("(" + AppDateApplication.latitude + ", " + AppDateApplication.longitude + ")");
				} else {
					activity.jingweiText.setText("(" + AppDateApplication.latitude + ", " + AppDateApplication.longitude + ")");
					activity.locationText.setText("(" + AppDateApplication.latitude + ", " + AppDateApplication.longitude + ")");
				}
			} else {
				// Online with a cached address: coordinates go to jingweiText and the address to
				// locationText.
				if (AppDateApplication.address != null && !"".equals(AppDateApplication.address)) {
					activity.jingweiText.setText("(" + AppDateApplication.latitude + ", " + AppDateApplication.longitude + ")");
					if (AppDateApplication.address != null && !"".equals(AppDateApplication.address)) {
						activity.locationText.setText(AppDateApplication.address);
					}
				} else {
					// Online without an address: non-zero coordinates go to gcj02ToBd09Swapped
					// with longitude first, and the resulting point starts a reverse geocode
					// reported to the activity as listener; meanwhile both texts show the raw
					// coordinates.
					if (AppDateApplication.latitude != 0 && AppDateApplication.longitude != 0) {
						// 初始化地理编码检索实例
						GeoCoder mSearch = activity.geoCoder;
						// 开始反存编码
						ConvertedCoordinate bdLatLng = CoordinateConverter.gcj02ToBd09Swapped(AppDateApplication.longitude,
								AppDateApplication.latitude);
						double lat = bdLatLng.getLatitude();
						double lng = bdLatLng.getLongitude();
						LatLng ptCenter = new LatLng(lat, lng);
						mSearch.setOnGetGeoCodeResultListener(activity);
						mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));

						activity.jingweiText.setText("(" + AppDateApplication.latitude + ", " + AppDateApplication.longitude + ")");
						activity.locationText.setText("(" + AppDateApplication.latitude + ", " + AppDateApplication.longitude + ")");
					} else {
						activity.jingweiText.setText("(" + AppDateApplication.latitude + ", " + AppDateApplication.longitude + ")");
						activity.locationText.setText("(" + AppDateApplication.latitude + ", " + AppDateApplication.longitude + ")");
					}
				}
			}

			// Marker and map centre use the stored coordinates directly; a zero latitude or
			// longitude skips this, so no new marker is added.
			if (AppDateApplication.latitude != 0 && AppDateApplication.longitude != 0) {
				LatLng latLng = new LatLng(AppDateApplication.latitude, AppDateApplication.longitude);
				BitmapDescriptor point = BitmapDescriptorFactory.fromResource(R.drawable.point);
				// 构建MarkerOption，用于在地图上添加Marker
				OverlayOptions option = new MarkerOptions().position(latLng).icon(point);
				// 在地图上添加Marker，并显示
				activity.locationMarker = (Marker) activity.baiduMap.addOverlay(option);
				// 改变主监的屏幕中心位置
				MapStatusUpdate p = MapStatusUpdateFactory.newLatLng(latLng);
				activity.baiduMap.animateMapStatus(p);
			}
			// Re-shows the popup with the signal values from the last refresh broadcast.
			activity.showMarkerInfo(activity.locationMarker, activity.signalValue, activity.signalQuality, activity.networkInfo);
		} else if (action.equals(activity.province + "android.intent.action.MobileSignal.map.hiddenLayout")
				|| action.equals(activity.province + "android.intent.action.mobilesignal.hiddenLayout")) {
			// 关闭弹出的信息框
			if (MapActivity2.curvePopup != null) {
				// Each static popup is dismissed against blankLayout and then nulled, so a repeat
				// broadcast finds nothing to dismiss; either action spelling triggers this.
				MapActivity2.curvePopup.dismiss(activity.blankLayout);
				MapActivity2.curvePopup = null;
			}
			if (MapActivity2.turntablePopup != null) {
				MapActivity2.turntablePopup.dismiss(activity.blankLayout);
				MapActivity2.turntablePopup = null;
			}
		} else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			// 关于广播网络变化如果判断
			if (NetworkUtils.isWifiConnected(activity)) {
				// WiFi or any other available network hides the abnormal-network banner; it is
				// shown only when neither is up.
				activity.abnormalNetworkLayout.setVisibility(View.GONE);
			} else {
				if (NetworkUtils.isNetworkAvailable(activity)) {
					// 提示网络已处于可用状态
					activity.abnormalNetworkLayout.setVisibility(View.GONE);
				} else {
					// 提示网络不可用
					activity.abnormalNetworkLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
