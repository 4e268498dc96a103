package com.app.sdk.net.client.transport.websocket;

/**
 * One WebSocket client connection, as its owner hands it to the handler pipeline and listeners.
 */
public interface Connection {
}
