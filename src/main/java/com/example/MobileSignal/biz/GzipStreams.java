/*
 * Gzip helpers: the stream methods pipe data through a gzip encoder or decoder in chunks of up to
 * 400 bytes, and the byte-array methods wrap their input and output in in-memory streams and
 * delegate to the stream methods.
 */
package com.example.MobileSignal.biz;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipStreams {

    /**
     * 信号种类--无
     */
    public final static byte SIGNAL_NONE = 0;
    /**
     * 信号种类--弱
     */
    public final static byte SIGNAL_WEAK = 1;
    /**
     * 信号种类--一般
     */
    public final static byte SIGNAL_FAIR = 2;
    /**
     * 信号种类--好
     */
    public final static byte SIGNAL_GOOD = 3;
    /**
     * 默认最大数量
     */
    public final static int DEFAULT_LIMIT = 50;
    /**
     * Upper bound per read; a read may return fewer bytes, and only the returned count is written.
     */
    private static final int BUFFER_SIZE = 400;



    /**
     * Copies until the input reports end of stream; closing the gzip encoder also closes out, so
     * callers cannot write to out afterwards, while in stays open.
     */
    public static void gzipCompressStream(InputStream in, OutputStream out) throws Exception {
        GZIPOutputStream gzipOS = new GZIPOutputStream(out);
        byte[] data = new byte[BUFFER_SIZE];
        while (true) {

            int len = in.read(data, 0, BUFFER_SIZE);
            if (len == -1) {
                break;
            }
            gzipOS.write(data, 0, len);
        }
        gzipOS.finish();
        gzipOS.flush();
        gzipOS.close();
    }

    public static void gzipDecompressStream(InputStream in, OutputStream out) throws Exception {
        // The GZIPInputStream constructor reads the gzip header immediately, so input that is not
        // gzip fails here with an IOException before any output is written.
        GZIPInputStream gzipIS = new GZIPInputStream(in);
        byte[] data = new byte[BUFFER_SIZE];
        while (true) {
            int len = gzipIS.read(data, 0, BUFFER_SIZE);
            if (len == -1) {
                break;
            }
            out.write(data, 0, len);
        }
        // Closing the decoder also closes in; out is left open for the caller.
        gzipIS.close();
    }

    public static byte[] gzipCompress(byte[] data) throws Exception {

        ByteArrayInputStream in = new ByteArrayInputStream(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        gzipCompressStream(in, out);

        // out was already closed by gzipCompressStream, but a ByteArrayOutputStream still returns
        // its bytes after close.
        byte[] result = out.toByteArray();
        out.flush();
        out.close();
        in.close();

        return result;
    }

    public static byte[] gzipDecompress(byte[] data) throws Exception {

        ByteArrayInputStream in = new ByteArrayInputStream(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        gzipDecompressStream(in, out);

        byte[] result = out.toByteArray();
        out.flush();
        out.close();
        in.close();

        return result;
    }
}
