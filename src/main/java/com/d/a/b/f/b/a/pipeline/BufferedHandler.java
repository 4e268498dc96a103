/*
 * Passes every buffer through a Codec on its way along the chain. Traffic heading to the next node
 * is encoded into upBuffer, and traffic heading to the previous node is decoded into downBuffer;
 * each result goes on in the direction it was already moving. Both target buffers are allocated
 * once and reused on every call, so the same two buffer objects are forwarded each time.
 */
package com.d.a.b.f.b.a.pipeline;

import com.app.sdk.net.client.transport.websocket.Connection;
import com.app.sdk.net.client.transport.websocket.error.ProtocolException2;
import com.net.websocket.handshake.Codec;
import com.app.sdk.net.client.transport.websocket.message.Message2;

import java.nio.ByteBuffer;

public class BufferedHandler implements Handler2 {

    /**
     * Shared target of every encode call, for handshakes and frames alike, with its capacity fixed
     * by the constructor's size argument.
     */
    private ByteBuffer upBuffer;
    /**
     * Shared target of every decode call, with the same capacity as upBuffer.
     */
    private ByteBuffer downBuffer;
    private Codec codec;

    public BufferedHandler(Codec codec, int size) throws ProtocolException2 {
        this.codec = codec;
        upBuffer = ByteBuffer.allocate(size);
        downBuffer = ByteBuffer.allocate(size);
    }

    @Override
    public void writeHandshake(Connection connection, ByteBuffer buffer, ChainNode tail) throws ProtocolException2 {
        codec.encode(buffer, upBuffer);
        tail.fireNext(connection, upBuffer);
    }

    @Override
    public void readHandshake(Connection connection, ByteBuffer buffer, ChainNode tail) throws ProtocolException2 {
        codec.decode(buffer, downBuffer);
        tail.firePrevious(connection, downBuffer);
    }

    @Override
    public void readFrame(Connection connection, ByteBuffer buffer, Message2 frame, ChainNode tail) throws ProtocolException2 {
        // Frames moving forward take the encode path, as outgoing handshakes do, and the original
        // frame object travels on beside the encoded bytes.
        codec.encode(buffer, upBuffer);
        tail.fireNextFrame(connection, upBuffer, frame);
    }

    @Override
    public void writeFrame(Connection connection, ByteBuffer buffer, Message2 frame, ChainNode tail) throws ProtocolException2 {
        // Frames moving back take the decode path, mirroring readHandshake.
        codec.decode(buffer, downBuffer);
        tail.firePreviousFrame(connection, downBuffer, frame);
    }
}
