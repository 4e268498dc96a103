/*
 * Callback contract for the events of a connection's life: start, each received message, a status
 * code with a reason, failures carried as ProtocolException2, and stop.
 */
package com.d.a.b.f.b.a.pipeline;

import com.app.sdk.net.client.transport.websocket.Connection;
import com.app.sdk.net.client.transport.websocket.error.ProtocolException2;
import com.app.sdk.net.client.transport.websocket.message.Message2;

public interface EventListener {

    void onStart(Connection connection);

    void onMessage(Connection connection, Message2 message);

    void onStatus(Connection connection, int code, String reason);

    void onFailure(Connection connection, ProtocolException2 error);

    void onStop(Connection connection);
}
