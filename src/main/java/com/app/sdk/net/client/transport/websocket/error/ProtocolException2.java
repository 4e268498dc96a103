package com.app.sdk.net.client.transport.websocket.error;

/**
 * A violation of the WebSocket protocol, or a failure of the layers below it.
 */
public class ProtocolException2 extends Exception {

    private static final long serialVersionUID = 1L;

    public ProtocolException2(String message) {
        super(message);
    }

    public ProtocolException2(String message, Throwable cause) {
        super(message, cause);
    }
}
