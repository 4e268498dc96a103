package com.net.websocket.handshake;

import com.app.sdk.net.client.transport.websocket.error.ProtocolException2;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLEngineResult;
import javax.net.ssl.SSLEngineResult.HandshakeStatus;
import javax.net.ssl.SSLEngineResult.Status;
import javax.net.ssl.SSLException;

/**
 * TLS over a byte stream with one SSLEngine: encode wraps application bytes into records, decode
 * unwraps records into application bytes. Both clear dst first and leave it flipped for reading.
 * Handshake records come out of encode whenever the engine asks to wrap, so the handshake runs by
 * turns of encode and decode with empty input; application bytes go through once it is done.
 * decode keeps a partial record until the rest arrives.
 */
public class Codec {

    interface SslOperation {
        SSLEngineResult apply(SslBuffers buffers) throws SSLException;
    }

    static class SslBuffers {
        final ByteBuffer appBuffer;
        final ByteBuffer netBuffer;

        SslBuffers(ByteBuffer appBuffer, ByteBuffer netBuffer) {
            this.appBuffer = appBuffer;
            this.netBuffer = netBuffer;
        }
    }

    final SSLEngine sslEngine;
    private final ExecutorService delegateExecutor;
    private final SslOperation wrap = new WrapOperation(this);
    private final SslOperation unwrap = new UnwrapOperation(this);
    private ByteBuffer inbound = ByteBuffer.allocate(0);

    public Codec(SSLEngine sslEngine) {
        this.sslEngine = sslEngine;
        this.delegateExecutor = Executors.newCachedThreadPool(new DelegateThreadFactory(this));
    }

    public void encode(ByteBuffer src, ByteBuffer dst) throws ProtocolException2 {
        dst.clear();
        SslBuffers buffers = new SslBuffers(src, dst);
        SSLEngineResult result;
        HandshakeStatus status;
        do {
            result = run(wrap, buffers);
            status = sslEngine.getHandshakeStatus();
        } while (result.getStatus() == Status.OK && (status == HandshakeStatus.NEED_WRAP
                || (src.hasRemaining() && status == HandshakeStatus.NOT_HANDSHAKING)));
        checkRoom(result, dst);
        dst.flip();
    }

    public void decode(ByteBuffer src, ByteBuffer dst) throws ProtocolException2 {
        dst.clear();
        ByteBuffer net = ByteBuffer.allocate(inbound.remaining() + src.remaining());
        net.put(inbound).put(src).flip();
        SslBuffers buffers = new SslBuffers(dst, net);
        SSLEngineResult result;
        do {
            result = run(unwrap, buffers);
        } while (result.getStatus() == Status.OK && result.bytesConsumed() > 0 && net.hasRemaining()
                && sslEngine.getHandshakeStatus() != HandshakeStatus.NEED_WRAP);
        inbound = net;
        checkRoom(result, dst);
        dst.flip();
    }

    // A full dst stops a call, and the rest follows in the next one; an empty one is too small.
    private static void checkRoom(SSLEngineResult result, ByteBuffer dst) throws ProtocolException2 {
        if (result.getStatus() == Status.BUFFER_OVERFLOW && dst.position() == 0) {
            throw new ProtocolException2("TLS buffer too small: " + dst.capacity());
        }
    }

    private SSLEngineResult run(SslOperation operation, SslBuffers buffers) throws ProtocolException2 {
        try {
            SSLEngineResult result = operation.apply(buffers);
            Runnable task;
            while ((task = sslEngine.getDelegatedTask()) != null) {
                delegateExecutor.submit(task).get();
            }
            return result;
        } catch (SSLException e) {
            throw new ProtocolException2("TLS failed", e);
        } catch (InterruptedException | ExecutionException e) {
            throw new ProtocolException2("TLS task failed", e);
        }
    }
}
