/*
 * Checks that parsing a status line other than HTTP/1.1 101 fails with a ProtocolException2 whose
 * code tells a wrong status (E3102) apart from a wrong HTTP version (E3101).
 */
package com.net.websocket.handshake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.net.sdk.core.transport.websocket.http.error.ErrorCodes;
import com.net.sdk.core.transport.websocket.http.error.ProtocolException2;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import loopback.UpgradeRequest;

import org.junit.Test;

public class HandshakeParserTest {

    private static String codeOf(String statusLine) throws Exception {
        try {
            // The status line ends the head at once with no headers, so any refusal must come from
            // the status line; ISO-8859-1 turns each character into one byte.
            new UpgradeRequest("h", "/").parse(ByteBuffer.wrap((statusLine + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1)));
            fail(statusLine + " must be refused");
            return null;
        } catch (ProtocolException2 e) {
            return e.getCode();
        }
    }

    @Test
    public void refusesAnythingButAnHttp11SwitchToWebSocket() throws Exception {
        assertEquals(ErrorCodes.E3102, codeOf("HTTP/1.1 404 Not Found"));
        assertEquals(ErrorCodes.E3101, codeOf("HTTP/1.0 101 Switching Protocols"));
    }
}
