package com.net.sdk.core.transport.websocket.http.error;

/**
 * An HTTP response that breaks the WebSocket upgrade, with its ErrorCodes code.
 */
public class ProtocolException2 extends com.app.sdk.net.client.transport.websocket.error.ProtocolException2 {

    private static final long serialVersionUID = 1L;

    private final String code;

    public ProtocolException2(String code, String detail) {
        super(code + ": " + detail.trim());
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
