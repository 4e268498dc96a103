package com.app.sdk.net.client.transport.websocket.frame;

import com.app.sdk.net.client.transport.websocket.message.Message2;

/**
 * A control message (close, ping, pong).
 */
public abstract class ControlMessage extends Message2 {
}
