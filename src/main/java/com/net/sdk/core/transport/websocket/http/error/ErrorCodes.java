package com.net.sdk.core.transport.websocket.http.error;

public class ErrorCodes {

    /** The status line is not HTTP/1.1. */
    public static final String E3101 = "E3101";
    /** The status is not 101 Switching Protocols. */
    public static final String E3102 = "E3102";
}
