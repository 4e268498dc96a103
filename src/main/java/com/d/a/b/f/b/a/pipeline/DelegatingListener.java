/*
 * Forwards each of the five EventListener callbacks, with the same arguments, to one wrapped
 * listener and adds no behaviour of its own.
 */
package com.d.a.b.f.b.a.pipeline;

import com.app.sdk.net.client.transport.websocket.Connection;
import com.app.sdk.net.client.transport.websocket.error.ProtocolException2;
import com.app.sdk.net.client.transport.websocket.message.Message2;

public class DelegatingListener implements EventListener {

    /**
     * Set only by the constructor. A null here shows up as a NullPointerException on the first
     * callback, not when the object is built.
     */
    private EventListener listener;

    public DelegatingListener(EventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart(Connection connection) {
        listener.onStart(connection);

    }

    @Override
    public void onMessage(Connection connection, Message2 message) {
        listener.onMessage(connection, message);

    }

    @Override
    public void onFailure(Connection connection, ProtocolException2 error) {
        listener.onFailure(connection, error);

    }

    @Override
    public void onStop(Connection connection) {
        listener.onStop(connection);

    }

    @Override
    public void onStatus(Connection connection, int code, String reason) {
        listener.onStatus(connection, code, reason);
    }


}
