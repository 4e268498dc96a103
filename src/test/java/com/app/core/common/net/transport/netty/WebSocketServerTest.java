/*
 * Tests EchoServer with a Netty 3 client built by connect(). The client starts with an HTTP
 * request encoder and response decoder, finishes the WebSocket handshake on the first
 * HttpResponse, and queues every message it receives. The tests cover an echoed text frame, stop()
 * closing the accepted connection, an idle connection closed with status 1011, and a connect to a
 * port with no listener failing with ConnectionException. They also check that the default port
 * follows the ws or wss scheme. Each test gets a fresh server because the fields are per instance,
 * and @After stops it.
 */
package com.app.core.common.net.transport.netty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.app.core.common.net.LogFactory;
import com.app.core.common.net.transport.ConnectionException;
import com.app.core.common.net.transport.Message2;
import com.app.core.common.net.transport.MessageSender;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import loopback.EchoServer;

import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.handler.codec.http.HttpRequestEncoder;
import org.jboss.netty.handler.codec.http.HttpResponse;
import org.jboss.netty.handler.codec.http.HttpResponseDecoder;
import org.jboss.netty.handler.codec.http.websocketx.CloseWebSocketFrame;
import org.jboss.netty.handler.codec.http.websocketx.TextWebSocketFrame;
import org.jboss.netty.handler.codec.http.websocketx.WebSocketClientHandshaker;
import org.jboss.netty.handler.codec.http.websocketx.WebSocketClientHandshakerFactory;
import org.jboss.netty.handler.codec.http.websocketx.WebSocketVersion;
import org.junit.After;
import org.junit.Test;

public class WebSocketServerTest {

    /**
     * Static because Connector.open, a static method, needs a logger.
     */
    private static final LogFactory LOGS = new LogFactory();
    /**
     * Counts the server's sendText calls; the echo test expects exactly one after a single
     * connection and message.
     */
    private final AtomicInteger serverConnects = new AtomicInteger();
    private final EchoServer server = new EchoServer(LOGS, 0, new MessageSender() {
        @Override
        public void sendText(String text) {
            serverConnects.incrementAndGet();
        }

        @Override
        public void sendError(Message2 error) {
        }
    });
    /**
     * Every message the client handler sees, in order: the handshake response first, then
     * WebSocket frames.
     */
    private final BlockingQueue<Object> received = new LinkedBlockingQueue<Object>();
    private final AtomicReference<Channel> connected = new AtomicReference<Channel>();
    private WebSocketClientHandshaker handshaker;

    /**
     * A static entry to ClientConnector.connect with the client logger, false and a 3000 timeout
     * fixed.
     */
    static class Connector extends ClientConnector {
        static Channel open(URI uri, ChannelPipeline pipeline, ClientHandler handler) throws ConnectionException {
            return connect(LOGS.getLogger("client"), uri, pipeline, handler, false, 3000);
        }
    }

    @After
    public void stop() {
        server.stop();
    }

    private Channel connect(int port) throws Exception {
        URI uri = new URI("ws://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port + "/");
        // Holds only the HTTP codecs at first. Netty's finishHandshake replaces the response
        // decoder with a WebSocket frame decoder, which is why later messages arrive as frames.
        ChannelPipeline pipeline = Channels.pipeline();
        pipeline.addLast("decoder", new HttpResponseDecoder());
        pipeline.addLast("encoder", new HttpRequestEncoder());
        ConnectListener listener = new ConnectListener() {
            @Override
            public void onConnected(Channel channel) {
                connected.set(channel);
            }

            @Override
            public MessageSender getSender() {
                // The client side never sends through a MessageSender here.
                return null;
            }
        };
        Channel channel = Connector.open(uri, pipeline, new ClientHandler(LOGS.getLogger("client"), listener) {
            @Override
            public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) {
                if (e.getMessage() instanceof HttpResponse) {
                    // handshaker is only assigned after Connector.open returns. A response can
                    // only come after handshake() sends the request, so the field is set by the
                    // time this runs.
                    handshaker.finishHandshake(ctx.getChannel(), (HttpResponse) e.getMessage());
                }
                received.add(e.getMessage());
            }
        });
        handshaker = new WebSocketClientHandshakerFactory().newHandshaker(uri, WebSocketVersion.V13, null, false, null);
        handshaker.handshake(channel).syncUninterruptibly();
        // Waits up to 3 s for the handshake response, which must be the first queued message.
        assertTrue(received.poll(3, TimeUnit.SECONDS) instanceof HttpResponse);
        return channel;
    }

    @Test
    public void echoesAMessageAndStopClosesAcceptedConnections() throws Exception {
        server.start();
        Channel channel = connect(server.boundPort());
        assertSame(channel, connected.get());

        channel.write(new TextWebSocketFrame("hello"));
        assertEquals("echo:hello", ((TextWebSocketFrame) received.poll(3, TimeUnit.SECONDS)).getText());
        assertEquals(1, serverConnects.get());
        assertEquals(2, server.channelCount());

        server.stop();
        // stop() must also close the client's connection, which is seen through its close future
        // within 3 s.
        assertTrue(channel.getCloseFuture().await(3000));
    }

    @Test
    public void idleConnectionIsClosedWithStatus1011() throws Exception {
        // Set before start(); the test then waits up to 5 s for the close frame.
        server.idleTimeout = 1;
        server.start();
        Channel channel = connect(server.boundPort());

        CloseWebSocketFrame close = (CloseWebSocketFrame) received.poll(5, TimeUnit.SECONDS);
        // The server closes with status 1011 and the reason "idle timeout".
        assertEquals(1011, close.getStatusCode());
        assertEquals("idle timeout", close.getReasonText());
        assertTrue(channel.getCloseFuture().await(3000));
    }

    @Test
    public void connectingToAClosedPortFails() throws Exception {
        server.start();
        // Port 0 takes a free port, and closing the socket at once leaves nothing listening there,
        // so connect must throw ConnectionException with a cause.
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        int port = socket.getLocalPort();
        socket.close();
        try {
            connect(port);
            fail("nothing listens on port " + port);
        } catch (ConnectionException e) {
            assertTrue(e.getCause() != null);
        }
    }

    @Test
    public void defaultPortFollowsTheScheme() throws Exception {
        // Neither URI names a port, so the port comes from the scheme: 443 for wss and 80 for ws.
        assertEquals(443, ClientConnector.toSocketAddress(new URI("wss://localhost/")).getPort());
        assertEquals(80, ClientConnector.toSocketAddress(new URI("ws://localhost/")).getPort());
    }
}
