package com.app.sdk.net.client.transport.websocket.message;

import com.app.sdk.net.client.transport.websocket.error.ProtocolException2;

import java.nio.ByteBuffer;

/**
 * A WebSocket message.
 */
public abstract class Message2 {

    /**
     * The serialized frame, ready to read: header (with the MASK bit set, the key is inserted by
     * the masking handler) and payload.
     */
    public abstract ByteBuffer toByteBuffer() throws ProtocolException2;
}
