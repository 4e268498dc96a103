package loopback;

import com.app.sdk.net.client.transport.websocket.Connection;
import com.app.sdk.net.client.transport.websocket.error.ProtocolException2;
import com.app.sdk.net.client.transport.websocket.message.Message2;
import com.d.a.b.f.b.a.pipeline.ChainNode;
import com.d.a.b.f.b.a.pipeline.DebugLogHandler;
import com.d.a.b.f.b.a.pipeline.FrameHandler;
import com.d.a.b.f.b.a.pipeline.HandlerPipeline;
import com.d.a.b.f.b.a.pipeline.PartialXorHandler;
import com.d.a.b.f.b.a.pipeline.PassThroughHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Queue;

/**
 * A WebSocket client connection over a plain socket whose bytes run through the handler
 * pipeline: socket, debug dump, masking, framing and handshake, then this connection.
 */
public class PipelineClient implements Connection {

    private final Socket socket;
    private final HandlerPipeline pipeline = new HandlerPipeline();
    private final UpgradeRequest handshake;
    private final Queue<Frame> received = new ArrayDeque<Frame>();
    private boolean open;

    public PipelineClient(String host, int port) throws IOException {
        socket = new Socket(host, port);
        handshake = new UpgradeRequest(host + ":" + port, "/");
        final OutputStream out = socket.getOutputStream();
        pipeline.addHandler(new PassThroughHandler() {
            @Override
            public void writeHandshake(Connection connection, ByteBuffer buffer, ChainNode tail) throws ProtocolException2 {
                write(out, buffer);
            }

            @Override
            public void readFrame(Connection connection, ByteBuffer buffer, Message2 frame, ChainNode tail) throws ProtocolException2 {
                write(out, buffer);
            }
        });
        pipeline.addHandler(new DebugLogHandler());
        pipeline.addHandler(new PartialXorHandler());
        pipeline.addHandler(new FrameHandler(handshake, new FrameParser()));
        pipeline.addHandler(new PassThroughHandler() {
            @Override
            public void readHandshake(Connection connection, ByteBuffer buffer, ChainNode tail) throws ProtocolException2 {
                open = true;
                if (buffer.hasRemaining()) pipeline.pushDownFrame(connection, buffer, null);
            }

            @Override
            public void writeFrame(Connection connection, ByteBuffer buffer, Message2 frame, ChainNode tail) {
                received.add((Frame) frame);
            }
        });
    }

    public UpgradeRequest handshake() {
        return handshake;
    }

    /** Sends the upgrade request and reads until the 101 answer is complete. */
    public void open() throws IOException, ProtocolException2 {
        pipeline.pushUp(this, ByteBuffer.allocate(0));
        while (!open) {
            pipeline.pushDown(this, read());
        }
    }

    public void send(String text) throws ProtocolException2 {
        pipeline.pushUpFrame(this, null, Frame.text(text));
    }

    /** The next message from the server, read from the socket if none is waiting. */
    public Frame receive() throws IOException, ProtocolException2 {
        while (received.isEmpty()) {
            pipeline.pushDownFrame(this, read(), null);
        }
        return received.poll();
    }

    public void close() throws IOException {
        socket.close();
    }

    private ByteBuffer read() throws IOException {
        byte[] chunk = new byte[4096];
        InputStream in = socket.getInputStream();
        int n = in.read(chunk);
        if (n < 0) throw new IOException("connection closed by the server");
        return ByteBuffer.wrap(chunk, 0, n);
    }

    private static void write(OutputStream out, ByteBuffer buffer) throws ProtocolException2 {
        try {
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            out.write(bytes);
            out.flush();
        } catch (IOException e) {
            throw new ProtocolException2("write failed", e);
        }
    }
}
