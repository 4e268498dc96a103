package com.example.MobileSignal.view;

import com.example.MobileSignal.transfer.SpeedTestClient;

/**
 * The upload counterpart of the download listener. It writes the current and peak upload speed
 * onto the owning fragment.
 */
class UploadProgressListener implements SpeedTestClient.TransferProgressListener {
    final UploadThread owner;
    int count; // number of speed samples taken so far
    long lastTime;
    long lastReportTime;

    UploadProgressListener(UploadThread uploadThread) {
        owner = uploadThread;
        this.count = 0;
        this.lastTime = 0;
        this.lastReportTime = 0;
    }

    @Override
    public void onProgress(long current, long total) {
        // Sample at roughly 200ms intervals, and always on completion
        if (System.currentTimeMillis() - lastTime > 200 || current == total) {
            // Update the current speed estimate
            count++;
            // Whole MiB by integer division. For example, 5,242,880 bytes with count 2 gives
            // 5*8/2*5 = 100.
            owner.owner.curUploadSpeed = ((double) ((
                    (current / 1024) / 1024) * 8) / count) * 5;
            System.out.println("=showTV=upload=:" + owner.owner.curUploadSpeed);
            // If total is 0, this gives NaN or Infinity.
            String progress = String.format("%.2f", Double.valueOf((current * 100.0d) / total));
            // Skips a sample taken within 200 ms of the last one, except the completion sample,
            // which is always sent and counted toward the peak.
            if (System.currentTimeMillis() - lastTime < 200 && current != total) {
                lastTime = System.currentTimeMillis();
                return;
            }
            lastTime = System.currentTimeMillis();
            if (owner.owner.curUploadSpeed > owner.owner.uploadSpeed) {
                owner.owner.uploadSpeed = owner.owner.curUploadSpeed;
            }

            // Report to view
            owner.owner.sendUploadProgress(progress);
        }
    }
}
