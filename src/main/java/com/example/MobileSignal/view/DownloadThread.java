/*
 * Worker thread for the download phase, run after DownloadConnectThread has connected speedClient.
 * It zeroes downloadSpeed, then streams the server test file into the local file, reporting
 * through a progress listener. When the download finishes it posts FINISH, which makes the handler
 * start the upload phase. An IOException logs the error, toasts it and posts CONNECTDOWNLOAD to
 * reset the screen.
 */
package com.example.MobileSignal.view;

import java.io.File;
import java.io.IOException;

import com.example.MobileSignal.transfer.TransferConfig;

class DownloadThread extends Thread {

    final SpeedTestFragment fragment;

    DownloadThread(SpeedTestFragment mFragment) {
        super();
        fragment = mFragment;

    }

    @Override
    public void run() {
        try {
            fragment.downloadSpeed = 0;
            DownloadProgressListener listener = new DownloadProgressListener(DownloadThread.this);
            File file = new File(TransferConfig.localDir + TransferConfig.localFileName);
            fragment.speedClient.download(TransferConfig.testFileName, file, listener);// 开始下载
            fragment.showToast("下载完毕");
            fragment.handler.sendEmptyMessage(fragment.FINISH);
        } catch (IOException e) {
            e.printStackTrace();
            fragment.showToast(e.toString());
            fragment.handler.sendEmptyMessage(fragment.CONNECTDOWNLOAD);
        }
    }
}
