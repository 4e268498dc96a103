package com.d.a.b.f.b.a.pipeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;

import com.app.sdk.net.client.transport.websocket.Connection;
import com.app.sdk.net.client.transport.websocket.frame.ControlMessage;
import com.app.sdk.net.client.transport.websocket.message.Message2;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import loopback.Frame;
import loopback.FrameParser;
import loopback.UpgradeRequest;

import org.junit.Test;

public class PipelineHandshakeTest {

    private final Connection connection = new Connection() {};
    private final List<ByteBuffer> wire = new ArrayList<ByteBuffer>();
    private final List<String> received = new ArrayList<String>();
    private final List<Integer> openedWithLeftover = new ArrayList<Integer>();
    private final UpgradeRequest handshake = new UpgradeRequest("example.test:80", "/chat");

    /** The wire end records what goes out; the application end what comes in. */
    private HandlerPipeline pipeline(Handler2... middle) {
        HandlerPipeline pipeline = new HandlerPipeline();
        pipeline.addHandler(new PassThroughHandler() {
            @Override
            public void writeHandshake(Connection c, ByteBuffer buffer, ChainNode tail) {
                wire.add(buffer);
            }

            @Override
            public void readFrame(Connection c, ByteBuffer buffer, Message2 frame, ChainNode tail) {
                wire.add(buffer);
            }
        });
        for (Handler2 handler : middle) pipeline.addHandler(handler);
        pipeline.addHandler(new PassThroughHandler() {
            @Override
            public void readHandshake(Connection c, ByteBuffer buffer, ChainNode tail) {
                openedWithLeftover.add(buffer.remaining());
            }

            @Override
            public void writeFrame(Connection c, ByteBuffer buffer, Message2 frame, ChainNode tail) {
                received.add(((Frame) frame).text());
            }
        });
        return pipeline;
    }

    private HandlerPipeline clientPipeline() {
        return pipeline(new DebugLogHandler(), new PartialXorHandler(), new FrameHandler(handshake, new FrameParser()));
    }

    private static ByteBuffer ascii(String s) {
        return ByteBuffer.wrap(s.getBytes(StandardCharsets.ISO_8859_1));
    }

    @Test
    public void handshakeOpensOnceTheWholeResponseHasArrived() throws Exception {
        HandlerPipeline pipeline = clientPipeline();
        pipeline.pushUp(connection, ByteBuffer.allocate(0));
        String request = StandardCharsets.ISO_8859_1.decode(wire.get(0)).toString();
        assertEquals("GET /chat HTTP/1.1", request.substring(0, request.indexOf("\r\n")));

        String response = "HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: s3pPLMBiTxaQ9kYGzzhZRbK+xOo=\r\n\r\n";
        pipeline.pushDown(connection, ascii(response.substring(0, 60)));
        assertEquals(Arrays.asList(), openedWithLeftover);
        // the rest of the response, followed by the first frame's bytes
        pipeline.pushDown(connection, ascii(response.substring(60) + "\u0081\u0002hi"));

        assertEquals(Arrays.asList(4), openedWithLeftover);
        assertEquals(101, handshake.getStatusCode());
        assertEquals(Arrays.asList("websocket"), handshake.getHeaders().getAll("Upgrade"));
        assertEquals("s3pPLMBiTxaQ9kYGzzhZRbK+xOo=", handshake.getHeaders().get("sec-websocket-accept"));
    }

    @Test
    public void sentFramesAreMaskedAndReceivedBytesSplitIntoMessages() throws Exception {
        HandlerPipeline pipeline = clientPipeline();
        pipeline.pushUpFrame(connection, null, Frame.text("hello"));

        ByteBuffer out = wire.get(0);
        assertEquals(11, out.remaining());
        assertEquals(0x81, out.get(0) & 0xff);
        assertEquals(0x85, out.get(1) & 0xff);
        byte[] payload = new byte[5];
        for (int i = 0; i < 5; i++) payload[i] = (byte) (out.get(6 + i) ^ out.get(2 + i % 4));
        assertArrayEquals("hello".getBytes(StandardCharsets.UTF_8), payload);

        pipeline.pushDownFrame(connection, ascii("\u0081\u0002hi\u0081\u0003you"), null);
        assertEquals(Arrays.asList("hi", "you"), received);
    }

    @Test
    public void controlMessagesPassTheMaskingHandlerUnchanged() throws Exception {
        ControlMessage ping = new ControlMessage() {
            @Override
            public ByteBuffer toByteBuffer() {
                return ByteBuffer.wrap(new byte[] {(byte) 0x89, 0});
            }
        };
        pipeline(new PartialXorHandler()).pushUpFrame(connection, ping.toByteBuffer(), ping);

        assertEquals(ByteBuffer.wrap(new byte[] {(byte) 0x89, 0}), wire.get(0));
    }
}
