/*
 * Adapts a read-progress callback to a SpeedTestClient.TransferProgressListener, passing each
 * cumulative byte count together with the fixed offset given at construction.
 */
package com.example.MobileSignal.transfer;

class ReadProgressForwarder implements ProgressInputStream.ReadProgressListener {
    final SpeedTestClient client;
    private final SpeedTestClient.TransferProgressListener listener;
    private final long baseOffset;

    ReadProgressForwarder(SpeedTestClient ops, SpeedTestClient.TransferProgressListener listener2, long offset) {
        this.client = ops;
        this.listener = listener2;
        this.baseOffset = offset;
    }

    @Override
    public void onProgress(long readBytes) {
        // A null listener turns the callback into a no-op instead of failing mid-transfer.
        if (this.listener != null) {
            this.listener.onProgress(readBytes, this.baseOffset);
        }
    }
}
