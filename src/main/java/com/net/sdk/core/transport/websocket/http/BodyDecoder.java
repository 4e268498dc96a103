package com.net.sdk.core.transport.websocket.http;

import com.net.sdk.core.transport.websocket.http.error.ProtocolException2;

import java.nio.ByteBuffer;

/**
 * Keeps the bytes of a response that arrived in part, and puts them in front of the next bytes.
 */
public class BodyDecoder {

    private ByteBuffer retained;

    public void reset() {
        retained = null;
    }

    /**
     * The kept bytes followed by in's remaining bytes, or in itself when nothing is kept; in is
     * not moved.
     */
    public ByteBuffer decode(ByteBuffer in) throws ProtocolException2 {
        if (retained == null) {
            return in;
        }
        ByteBuffer joined = ByteBuffer.allocate(retained.remaining() + in.remaining());
        joined.put(retained).put(in.duplicate()).flip();
        retained = null;
        return joined;
    }

    /**
     * Copies the remaining bytes of buffer and consumes them.
     */
    public void retain(ByteBuffer buffer) {
        retained = ByteBuffer.allocate(buffer.remaining());
        retained.put(buffer).flip();
    }
}
