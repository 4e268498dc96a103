/*
 * Converts between raw bytes and Message2 objects. Going forward, a handshake is replaced by the
 * ResponseParser's body and a frame by its own serialized bytes. Going back, handshake bytes move
 * on only once the ResponseParser reports success, and frame bytes are split by the Parser into
 * messages that are forwarded one at a time.
 */
package com.d.a.b.f.b.a.pipeline;

import com.app.sdk.net.client.transport.websocket.Connection;
import com.app.sdk.net.client.transport.websocket.error.ProtocolException2;
import com.net.websocket.handshake.ResponseParser;
import com.app.sdk.net.client.transport.websocket.message.Message2;
import com.app.sdk.net.client.transport.websocket.message.Parser;

import java.nio.ByteBuffer;

public class FrameHandler implements Handler2 {

    private final ResponseParser frameCodec;
    private final Parser parser;

    public FrameHandler(ResponseParser frameCodec, Parser parser) {
        this.frameCodec = frameCodec;
        this.parser = parser;
    }

    @Override
    public void readFrame(Connection connection, ByteBuffer buffer, Message2 frame, ChainNode tail) throws ProtocolException2 {
        // The incoming buffer is ignored and the frame reference is dropped, so nodes further
        // forward see only bytes, with a null frame.
        tail.fireNextFrame(connection, frame.toByteBuffer(), null);

    }

    @Override
    public void writeFrame(Connection connection, ByteBuffer buffer, Message2 frame, ChainNode tail) throws ProtocolException2 {
        // Repeats until the buffer has no bytes left. Each message parsed is forwarded together
        // with the same shared buffer, and a null parse result is skipped.
        while(buffer.hasRemaining()){
            Message2 parsedFrame = parser.parse(buffer);
            if(parsedFrame != null){
                tail.firePreviousFrame(connection, buffer, parsedFrame);
            }
        }
    }

    @Override
    public void writeHandshake(Connection connection, ByteBuffer buffer, ChainNode tail) throws ProtocolException2 {
        // The incoming buffer is not forwarded; what continues forward is frameCodec.getBody().
        tail.fireNext(connection, frameCodec.getBody());

    }

    @Override
    public void readHandshake(Connection connection, ByteBuffer buffer, ChainNode tail) throws ProtocolException2 {
        // When parse returns false nothing is forwarded, so the handshake stops at this node for
        // that call.
        if(frameCodec.parse(buffer)){
            tail.firePrevious(connection, buffer);
        }
    }
}
