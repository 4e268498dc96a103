/*
 * Forwards every buffer unchanged in the direction it was already moving. Before forwarding, it
 * dumps the buffer through Logger if logging is enabled for the connection at the level tied to
 * that kind of traffic. The levels are 1 for frames going back, 2 for handshakes going back, 4 for
 * frames going forward and 8 for handshakes going forward.
 */
package com.d.a.b.f.b.a.pipeline;

import com.app.sdk.net.client.transport.websocket.Connection;
import com.app.sdk.net.client.transport.websocket.error.ProtocolException2;
import com.app.sdk.net.client.transport.websocket.logging.Logger;
import com.app.sdk.net.client.transport.websocket.message.Message2;

import java.nio.ByteBuffer;

public class DebugLogHandler implements Handler2 {

    /**
     * writeFrame is reached through firePreviousFrame, so this is the backward frame path,
     * labelled Downstream.
     */
    @Override
    public void writeFrame(Connection connection, ByteBuffer buffer, Message2 frame, ChainNode tail) throws ProtocolException2 {
        if(Logger.isEnabled(connection, 1)){
            Logger.dump("FR Downstream",buffer);
        }
        // Forwarding happens whether or not the dump ran, so turning a level off never changes the
        // traffic.
        tail.firePreviousFrame(connection, buffer, frame);

    }

    @Override
    public void readHandshake(Connection connection, ByteBuffer buffer, ChainNode tail) throws ProtocolException2 {
        if(Logger.isEnabled(connection, 2)){
            Logger.dump("HS Downstream",buffer);
        }
        tail.firePrevious(connection, buffer);
    }

    /**
     * writeHandshake is reached through fireNext, so this is the forward handshake path, labelled
     * Upstream.
     */
    @Override
    public void writeHandshake(Connection connection, ByteBuffer buffer, ChainNode tail) throws ProtocolException2 {
        if(Logger.isEnabled(connection, 8)){
            Logger.dump("HS Upstream",buffer);
        }
        tail.fireNext(connection, buffer);
    }

    @Override
    public void readFrame(Connection connection, ByteBuffer buffer, Message2 frame, ChainNode tail) throws ProtocolException2 {
        if(Logger.isEnabled(connection, 4)){
            Logger.dump("FR Upstream",buffer);
        }
        tail.fireNextFrame(connection, buffer, frame);

    }
}
