package com.net.sdk.core.transport.websocket.http.util;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class HttpLineReader {

    /**
     * The next line with its CRLF, moving the position past it; null, with the position left
     * alone, when no complete line is there yet.
     */
    public static String readLine(ByteBuffer buffer) {
        for (int i = buffer.position(); i + 1 < buffer.limit(); i++) {
            if (buffer.get(i) == '\r' && buffer.get(i + 1) == '\n') {
                byte[] line = new byte[i + 2 - buffer.position()];
                buffer.get(line);
                return new String(line, StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }
}
