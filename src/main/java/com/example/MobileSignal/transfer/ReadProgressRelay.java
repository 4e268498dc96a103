/*
 * Relays cumulative read counts from a ProgressInputStream to a
 * SpeedTestClient.TransferProgressListener, pairing each count with the offset fixed when the
 * relay was created.
 */
package com.example.MobileSignal.transfer;

class ReadProgressRelay implements ProgressInputStream.ReadProgressListener {
    final SpeedTestClient client;
    private final SpeedTestClient.TransferProgressListener listener;
    private final long baseOffset;


    ReadProgressRelay(SpeedTestClient ops, SpeedTestClient.TransferProgressListener listener2, long offset) {
        this.client = ops;
        this.listener = listener2;
        this.baseOffset = offset;

    }

    @Override
    public void onProgress(long readBytes) {
        // When no listener was supplied, progress updates are dropped silently.
        if (this.listener != null) {
            this.listener.onProgress(readBytes, this.baseOffset);
        }
    }
}
