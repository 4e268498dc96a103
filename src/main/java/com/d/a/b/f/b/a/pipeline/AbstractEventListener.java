/*
 * Gives every EventListener callback an empty body, so a subclass overrides only what it needs.
 * The one exception is onFailure, which prints the error's stack trace.
 */
package com.d.a.b.f.b.a.pipeline;

import com.app.sdk.net.client.transport.websocket.Connection;
import com.app.sdk.net.client.transport.websocket.error.ProtocolException2;
import com.app.sdk.net.client.transport.websocket.message.Message2;

public abstract class AbstractEventListener implements EventListener {

    @Override
    public void onStart(Connection connection) {

    }

    @Override
    public void onMessage(Connection connection, Message2 message) {

    }

    @Override
    public void onFailure(Connection connection, ProtocolException2 error) {
        // Printing is the only default reaction to a failure, and a subclass that overrides
        // onFailure without calling super loses it.
        error.printStackTrace();
    }


    @Override
    public void onStop(Connection connection) {

    }

    @Override
    public void onStatus(Connection connection, int code, String reason) {

    }
}
