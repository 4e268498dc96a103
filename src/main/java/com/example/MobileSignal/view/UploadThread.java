/*
 * Runs one upload speed test off the UI thread through the owner's speedClient and reports the
 * result through the owner's handler.
 */
package com.example.MobileSignal.view;

import com.example.MobileSignal.transfer.TransferConfig;

import java.io.File;

class UploadThread extends Thread {
    final SpeedTestFragment owner;

    UploadThread(SpeedTestFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        try {
            // Resets the peak before starting, so UploadProgressListener raises it only from this
            // run's samples.
            owner.uploadSpeed = 0;
            UploadProgressListener uploadProgressListener = new UploadProgressListener
                    (this);
            owner.speedClient.uploadFile(
                    TransferConfig.uploadSubdir + TransferConfig.localFileName,
                    new File(TransferConfig.localDir + TransferConfig.localFileName),
                    uploadProgressListener);

            owner.showToast("上传完毕");
            // Message 11 is sent on success and message 3 on any exception.
            owner.handler.sendEmptyMessage(11);
        } catch (Exception e) {
            owner.showToast(e.toString());
            // Failed, report error
            owner.handler.sendEmptyMessage(3);
        }
    }
}
