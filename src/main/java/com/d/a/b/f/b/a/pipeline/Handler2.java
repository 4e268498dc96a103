/*
 * Contract for the handler inside each chain node. Each method receives its own node as tail and
 * calls a fire method on it to pass data on. readFrame and writeHandshake are reached going
 * forward, and writeFrame and readHandshake going back.
 */
package com.d.a.b.f.b.a.pipeline;

import com.app.sdk.net.client.transport.websocket.Connection;
import com.app.sdk.net.client.transport.websocket.error.ProtocolException2;
import com.app.sdk.net.client.transport.websocket.message.Message2;

import java.nio.ByteBuffer;

public interface Handler2 {

    public void readFrame(Connection connection, ByteBuffer buffer, Message2 frame, ChainNode tail) throws ProtocolException2;

    public void writeFrame(Connection connection, ByteBuffer buffer, Message2 frame, ChainNode tail) throws ProtocolException2;

    public void writeHandshake(Connection connection, ByteBuffer buffer, ChainNode tail) throws ProtocolException2;

    public void readHandshake(Connection connection, ByteBuffer buffer, ChainNode tail) throws ProtocolException2;

}
