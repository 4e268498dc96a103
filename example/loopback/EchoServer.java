package loopback;

import com.app.core.common.net.LogFactory;
import com.app.core.common.net.transport.MessageSender;
import com.app.core.common.net.transport.Session;
import com.app.core.common.net.transport.netty.AbstractChannelSession;
import com.app.core.common.net.transport.netty.AbstractWebSocketHandler;
import com.app.core.common.net.transport.netty.WebSocketServer;

import java.net.InetSocketAddress;

import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.ServerChannel;
import org.jboss.netty.channel.group.ChannelGroup;
import org.jboss.netty.handler.codec.http.HttpChunkAggregator;
import org.jboss.netty.handler.codec.http.HttpRequest;
import org.jboss.netty.handler.codec.http.HttpRequestDecoder;
import org.jboss.netty.handler.codec.http.HttpResponseEncoder;
import org.jboss.netty.handler.codec.http.websocketx.CloseWebSocketFrame;
import org.jboss.netty.handler.codec.http.websocketx.TextWebSocketFrame;
import org.jboss.netty.handler.codec.http.websocketx.WebSocketServerHandshaker;
import org.jboss.netty.handler.codec.http.websocketx.WebSocketServerHandshakerFactory;

/**
 * A WebSocket server that answers each text message with "echo:" and the text.
 */
public class EchoServer extends WebSocketServer {

    private final MessageSender sender;

    public EchoServer(LogFactory logFactory, int port, MessageSender sender) {
        super(logFactory, port);
        this.sender = sender;
    }

    /** The port the server listens on, once started. */
    public int boundPort() {
        for (Channel channel : channels) {
            if (channel instanceof ServerChannel) {
                return ((InetSocketAddress) channel.getLocalAddress()).getPort();
            }
        }
        return -1;
    }

    /** Open channels: the listening one and every accepted connection. */
    public int channelCount() {
        return channels.size();
    }

    @Override
    protected void configurePipeline(ChannelPipeline pipeline) {
        pipeline.addLast("decoder", new HttpRequestDecoder());
        pipeline.addLast("aggregator", new HttpChunkAggregator(65536));
        pipeline.addLast("encoder", new HttpResponseEncoder());
        pipeline.addLast("handler", new EchoHandler(logFactory, sender, channels));
    }

    static class EchoHandler extends AbstractWebSocketHandler {

        private WebSocketServerHandshaker handshaker;

        EchoHandler(LogFactory logFactory, MessageSender sender, ChannelGroup channels) {
            super(logFactory, sender, channels);
        }

        @Override
        protected Session createSession(Channel channel) {
            return new AbstractChannelSession(channel) {};
        }

        @Override
        public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) {
            Object msg = e.getMessage();
            if (msg instanceof HttpRequest) {
                handshaker = new WebSocketServerHandshakerFactory("ws://localhost/", null, false)
                        .newHandshaker((HttpRequest) msg);
                handshaker.handshake(ctx.getChannel(), (HttpRequest) msg);
            } else if (msg instanceof CloseWebSocketFrame) {
                handshaker.close(ctx.getChannel(), (CloseWebSocketFrame) msg);
            } else if (msg instanceof TextWebSocketFrame) {
                String text = ((TextWebSocketFrame) msg).getText();
                session.setAttribute("last", text);
                ctx.getChannel().write(new TextWebSocketFrame("echo:" + text));
            }
        }
    }
}
