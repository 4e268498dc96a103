package com.example.MobileSignal.view;

import com.example.MobileSignal.transfer.SpeedTestClient;

/**
 * Receives download progress for a DownloadThread. It writes the speed estimate and the peak speed
 * onto the thread's fragment, and sends a percentage string roughly every 200 ms.
 */
class DownloadProgressListener implements SpeedTestClient.TransferProgressListener {
    final DownloadThread owner;
    int count; // number of speed samples taken so far
    long lastTime;
    long lastReportTime;

    DownloadProgressListener(DownloadThread thread) {
        owner = thread;
        this.count = 0;
        this.lastTime = 0;
        this.lastReportTime = 0;
    }

    @Override
    public void onProgress(long current, long total) {
        // Sample at roughly 200ms intervals, and always on completion
        if (System.currentTimeMillis() - lastReportTime > 200 || current == total) {
            // Update the current speed estimate
            count++;
            // Integer division truncates to whole MiB. For example, 3,145,728 bytes with count 3
            // gives 3*8/3*5 = 40.
            owner.fragment.curDownloadSpeed = ((double) ((
                    (current / 1024) / 1024) * 8) / count) * 5;
            System.out.println("=showTV=download=:" + owner.fragment.curDownloadSpeed);
            // If total is 0, this gives NaN or Infinity.
            String progress = String.format("%.2f", Double.valueOf((current * 100.0d) / total));
            // Skips a sample taken within 200 ms of the last report, except the completion sample,
            // which is always sent and counted toward the peak.
            if (System.currentTimeMillis() - lastReportTime < 200 && current != total) {
                lastReportTime = System.currentTimeMillis();
                return;
            }
            lastReportTime = System.currentTimeMillis();
            if (owner.fragment.curDownloadSpeed > owner.fragment.downloadSpeed) {
                owner.fragment.downloadSpeed = owner.fragment.curDownloadSpeed;
            }
            // Report to view
            owner.fragment.sendDownloadProgress(progress);
        }
    }
}
