/*
 * Forwards all four kinds of traffic unchanged to the neighbouring node in the direction each was
 * already moving, keeping the same buffer and frame. Subclasses override only the paths they
 * change, as both XOR handlers do with readFrame.
 */
package com.d.a.b.f.b.a.pipeline;

import com.app.sdk.net.client.transport.websocket.Connection;
import com.app.sdk.net.client.transport.websocket.error.ProtocolException2;
import com.app.sdk.net.client.transport.websocket.message.Message2;

import java.nio.ByteBuffer;

public class PassThroughHandler implements Handler2 {


    @Override
    public void writeHandshake(Connection connection, ByteBuffer buffer, ChainNode tail) throws ProtocolException2 {
        tail.fireNext(connection, buffer);
    }

    @Override
    public void readHandshake(Connection connection, ByteBuffer buffer, ChainNode tail) throws ProtocolException2 {
        tail.firePrevious(connection, buffer);
    }

    @Override
    public void readFrame(Connection connection, ByteBuffer buffer, Message2 frame, ChainNode tail) throws ProtocolException2 {
        // readFrame continues forward through fireNextFrame, while writeFrame below continues back
        // through firePreviousFrame.
        tail.fireNextFrame(connection, buffer, frame);
    }

    @Override
    public void writeFrame(Connection connection, ByteBuffer buffer, Message2 frame, ChainNode tail) throws ProtocolException2 {
        tail.firePreviousFrame(connection, buffer, frame);
    }
}
