/*
 * Buffered output stream that tells an optional listener the running total of bytes written after
 * each array write. Without a listener it only buffers.
 */
package com.example.MobileSignal.transfer;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ProgressOutputStream extends BufferedOutputStream {

  public interface WriteProgressListener {
    public void onProgress(long readBytes);
  }

  private static final int BUFFER_SIZE = 1024 * 10;
  private WriteProgressListener listener;
  private long bytesWritten;
  private long startOffset = 0;

  public ProgressOutputStream(OutputStream out) {
    super(out);
  }

  public ProgressOutputStream(OutputStream out, WriteProgressListener listener) {
    super(out);
    this.bytesWritten = 0;
    this.listener = listener;
  }

  @Override
  public synchronized void write(byte[] buffer, int offset, int count) throws IOException {
    // The count is added only after super.write returns, so a write that throws is never reported.
    // The total counts bytes accepted by the buffer, which may not yet have been flushed to the
    // underlying stream.
    super.write(buffer, offset, count);
    if (this.listener != null) {
      if (count > 0) {
        bytesWritten += count;
      }
      this.listener.onProgress(bytesWritten);
    }
  }
}
