/*
 * Worker thread that opens the upload phase's connection. It posts CONNECTUPLOADING to change the
 * hint, then replaces speedClient with a new client for the upload directory and file. After
 * connecting it calls startUpload. On an IOException it toasts the error and posts
 * CONNECTDOWNLOAD, the shared failure reset.
 */
package com.example.MobileSignal.view;

import java.io.IOException;

import com.example.MobileSignal.transfer.SpeedTestClient;
import com.example.MobileSignal.transfer.TransferConfig;

class UploadConnectThread extends Thread {

    final SpeedTestFragment fragment;

    UploadConnectThread(SpeedTestFragment mFragment) {
        super();
        fragment = mFragment;
    }

    @Override
    public void run() {
        fragment.handler.sendEmptyMessage(fragment.CONNECTUPLOADING);
        fragment.speedClient = new SpeedTestClient(TransferConfig.serverHost, TransferConfig.serverPort, TransferConfig.uploadDir,
                TransferConfig.uploadFileName, false);

        try {
            fragment.speedClient.connect();// 连接服务器
            fragment.showToast("连接成功  up");
            fragment.startUpload();
        } catch (IOException e) {
            fragment.showToast(e.toString());
            fragment.handler.sendEmptyMessage(fragment.CONNECTDOWNLOAD);
        }

    }

}
