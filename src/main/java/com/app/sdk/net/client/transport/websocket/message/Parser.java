package com.app.sdk.net.client.transport.websocket.message;

import com.app.sdk.net.client.transport.websocket.error.ProtocolException2;

import java.nio.ByteBuffer;

/**
 * Reads messages from received bytes. Each call consumes bytes; it returns null when the bytes
 * seen so far hold no complete message, and keeps them for the next call.
 */
public interface Parser {

    Message2 parse(ByteBuffer buffer) throws ProtocolException2;
}
