package com.net.sdk.core.transport.websocket.http;

import org.jboss.netty.handler.codec.http.DefaultHttpHeaders;

/**
 * The headers of a handshake response: several values per name, names compared without case.
 */
public class HttpHeaders extends DefaultHttpHeaders {
}
