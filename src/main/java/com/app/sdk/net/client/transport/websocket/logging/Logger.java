package com.app.sdk.net.client.transport.websocket.logging;

import com.app.sdk.net.client.transport.websocket.Connection;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Debug dumps per connection. Levels are bit flags: 1 inbound frames, 2 inbound handshake,
 * 4 outbound frames, 8 outbound handshake.
 */
public class Logger {

    private static final Map<Connection, Integer> levels = new WeakHashMap<Connection, Integer>();

    public static synchronized void setLevel(Connection connection, int level) {
        levels.put(connection, level);
    }

    public static synchronized boolean isEnabled(Connection connection, int level) {
        Integer enabled = levels.get(connection);
        return enabled != null && (enabled & level) != 0;
    }

    /**
     * Prints the remaining bytes in hex without moving the buffer's position.
     */
    public static void dump(String tag, ByteBuffer buffer) {
        StringBuilder sb = new StringBuilder(tag).append(" (").append(buffer.remaining()).append(" bytes)");
        for (int i = buffer.position(); i < buffer.limit(); i++) {
            if ((i - buffer.position()) % 16 == 0) sb.append('\n');
            sb.append(String.format("%02x ", buffer.get(i)));
        }
        System.out.println(sb);
    }
}
