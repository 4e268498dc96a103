/*
 * Fragment-owned broadcast receiver with two jobs. A connectivity change refreshes the
 * network-type label. The province-prefixed GPS broadcast refreshes the address label from the
 * location values held in AppDateApplication.
 */
package com.example.MobileSignal.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.example.MobileSignal.AppDateApplication;

class NetworkChangeReceiver extends BroadcastReceiver {

    final SpeedTestFragment fragment;

    NetworkChangeReceiver(SpeedTestFragment mFragment) {
        super();
        fragment = mFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The GPS action only matches if province holds the same prefix that
        // registerNetworkReceiver used when it registered this receiver.
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            fragment.updateNetworkType();
        } else if (action.equals(fragment.province+"android.intent.action.MobileSignal.GPS.OK")) {

            // 获取我们GPS 位置信息
            System.out.println("==GPS.OK===:" + AppDateApplication.address);
            System.out.println("==GPS.OK===:" + AppDateApplication.longitude);
            System.out.println("==GPS.OK===:" + AppDateApplication.latitude);
            // A non-empty address is shown as it is. Otherwise the coordinates are shown as
            // "(latitude, longitude)", even when both are zero.
            if (AppDateApplication.address != null && !"".equals(AppDateApplication.address)) {
                fragment.addressText.setText(AppDateApplication.address);
            } else {
            	if (AppDateApplication.latitude != 0 && AppDateApplication.longitude != 0) {
                	fragment.addressText.setText("("+AppDateApplication.latitude+", "+AppDateApplication.longitude+")");
                } else {
                    fragment.addressText.setText("("+AppDateApplication.latitude+", "+AppDateApplication.longitude+")");
                }
            }

        }
    }

}
