/*
 * Looks up the public and local IP addresses off the UI thread and sends both in a single LOCALIP
 * message.
 */
package com.example.MobileSignal.view;

import android.os.Bundle;
import android.os.Message;

class IpInfoTask implements Runnable {
    final SpeedTestFragment fragment;

    IpInfoTask(SpeedTestFragment mFragment) {
        super();
        fragment = mFragment;

    }

    @Override
    public void run() {
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("LocalIp", fragment.fetchPublicIp());
        bundle.putString("LocalIpAddress", fragment.getLocalIpAddress());
        msg.setData(bundle);
        // The handler copies both strings into the fragment, where the BACK case reads them for
        // the saved record.
        msg.what = SpeedTestFragment.LOCALIP;
        fragment.handler.sendMessage(msg);
    }

}
