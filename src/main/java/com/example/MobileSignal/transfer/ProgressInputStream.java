/*
 * Buffered input stream that reports a running total of bytes read to an optional listener after
 * each array read. With no listener it behaves like a plain buffered stream.
 */
package com.example.MobileSignal.transfer;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ProgressInputStream extends BufferedInputStream {

  public interface ReadProgressListener {
    public void onProgress(long readBytes);
  }

  private ReadProgressListener listener;
  private long bytesRead = 0;
  private long totalBytes = 0;

  public ProgressInputStream(InputStream in) {
    super(in);
  }

  public ProgressInputStream(InputStream in, ReadProgressListener listener) {
    super(in);
    this.listener = listener;
  }

  @Override
  public synchronized int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
    // super.read returns -1 at end of stream. Only positive counts are added, but the listener is
    // still called with the unchanged total, so it sees the final figure again at the end.
    int bytesCount = super.read(buffer, byteOffset, byteCount);
    if (listener != null) {
      if (bytesCount > 0) {
        bytesRead += bytesCount;
      }
      listener.onProgress(bytesRead);
    }
    return bytesCount;
  }
}
