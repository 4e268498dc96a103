/*
 * Forwards cumulative written-byte counts from a ProgressOutputStream to a
 * SpeedTestClient.TransferProgressListener, together with the offset set at construction.
 */
package com.example.MobileSignal.transfer;

class WriteProgressRelay implements ProgressOutputStream.WriteProgressListener {
    final SpeedTestClient client;
    private final SpeedTestClient.TransferProgressListener listener;
    private final long baseOffset;

    WriteProgressRelay(SpeedTestClient ops, SpeedTestClient.TransferProgressListener listener2, long offset) {
        this.client = ops;
        this.listener = listener2;
        this.baseOffset = offset;

    }

    @Override
    public void onProgress(long writeBytes) {
        // Requires a non-null listener, since it is called here without a check.
        this.listener.onProgress(writeBytes, this.baseOffset);

    }
}
