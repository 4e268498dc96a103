/*
 * Handles message code 0 by rescaling and redrawing the fragment's charts. It takes the larger of
 * maxSpeed and maxSpeedStep and rounds it to a multiple of ten, with a floor of 20, for the speed
 * label. It passes 100 times that value to the flow and wifi renderers and then appends the latest
 * readings. It reads and writes the fragment's package fields directly, so it must run on the
 * thread that owns the fragment's views. Any other message code is ignored.
 */
package com.example.MobileSignal.view;

import android.os.Handler;
import android.os.Message;

import com.example.MobileSignal.biz.NetworkUtils;

import java.text.DecimalFormat;

/** 刷新信号、流量和wifi图表 */
class ChartHandler extends Handler {
  final SignalFragment fragment;

  ChartHandler(SignalFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void handleMessage(Message msg) {
	  DecimalFormat df;
    switch (msg.what) {

      case 0:
    	  df = new DecimalFormat("0");
          // Uses the larger of the two limits; a limit at or below 20 is raised to 20 and written
          // back into the fragment, so the scale never drops under 20.
          if (fragment.maxSpeed >= fragment.maxSpeedStep) {
            if (fragment.maxSpeed <= 20) {
              fragment.maxSpeed = 20;
              fragment.netStatusView.setText(fragment.formatSpeed(fragment.maxSpeed));
            } else {
              // maxSpeed is a float, so the division is fractional and the "0" pattern rounds it:
              // 37 gives 4.2, formatted "4", label 40.
              String tens = df.format((fragment.maxSpeed + 5) / 10);
              fragment.netStatusView.setText(fragment.formatSpeed(Integer.parseInt(tens) * 10));
            }
            fragment.flowRenderer.d((double) (100 * fragment.maxSpeed)); // y坐标最大值
            fragment.flowRenderer.c(0.0);
            fragment.wifiRenderer.d((double) (100 * fragment.maxSpeed));
            fragment.wifiRenderer.c(0.0);
          } else {
            if (fragment.maxSpeedStep <= 20) {
              fragment.maxSpeedStep = 20;
              fragment.netStatusView.setText(fragment.formatSpeed(fragment.maxSpeedStep));
            } else {
              // maxSpeedStep is an int, so the division truncates: 37 gives 42 / 10 = 4, label 40.
              String tens = df.format((fragment.maxSpeedStep + 5) / 10);
              fragment.netStatusView.setText(fragment.formatSpeed(Integer.parseInt(tens) * 10));
            }

            fragment.flowRenderer.d((double) (100 * fragment.maxSpeedStep));
            fragment.flowRenderer.c(0.0);
            fragment.wifiRenderer.d((double) (100 * fragment.maxSpeedStep));
            fragment.wifiRenderer.c(0.0);
          }

          fragment.updateFigureChart(fragment.scrollOffset);
          
          // getActivity() is null once the fragment is detached, and NetworkUtils needs a context.
          if (fragment.getActivity() != null) {
        	  // With neither wifi nor a mobile network, neither chart gets a new reading; both
        	  // series go through c() and both views are redrawn.
        	  if (!NetworkUtils.isWifiConnected(fragment.getActivity()) && !NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
        		  fragment.flowSeries.c();
        		  fragment.flowDataset.b(fragment.flowSeries);
        		  fragment.flowChartView.invalidate();
        		  fragment.wifiSeries.c();
        		  fragment.wifiDataset.b(fragment.wifiSeries);
        		  fragment.wifiChartView.invalidate();
        	  } else {
        		  fragment.updateFlowChart(SignalFragment.currentSignal * 100.0F);
        		  fragment.updateWifiChart((double)fragment.power*100);
            	if (NetworkUtils.isWifiConnected(fragment.getActivity())) {// 跟手机网络同时存在,以WIFI为主
            			fragment.wifiLayout.bringToFront();
            	} else if (NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            		fragment.flowLayout.bringToFront();
            	}
        	  }
          }
          break;

    }
  }
}
