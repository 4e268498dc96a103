/*
 * Opens outbound client connections on one Netty 3 NIO channel factory shared by the whole
 * process. connect optionally builds a client-mode TLS handler, sets up a bootstrap that always
 * yields the caller's pipeline, connects, and for TLS waits for the handshake. Failures surface as
 * ConnectionException with CONNECT_FAILED.
 */
package com.app.core.common.net.transport.netty;

import com.app.core.common.net.EventLog;
import com.app.core.common.net.Messages;
import com.app.core.common.net.transport.ConnectionException;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLParameters;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelHandler;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.socket.nio.NioClientSocketChannelFactory;
import org.jboss.netty.handler.ssl.SslHandler;

public abstract class ClientConnector
{
	
	private static NioClientSocketChannelFactory channelFactory;
	
	
	static
	{
		// The two cached pools hold the boss and worker threads; they grow on demand and serve
		// every connection this class opens.
		channelFactory = new NioClientSocketChannelFactory(Executors.newCachedThreadPool(), Executors.newCachedThreadPool());
	}
	
	
	public static InetSocketAddress toSocketAddress(URI uri)
	{
		// A URI without an explicit port reports -1 and falls back to its scheme's port.
		return new InetSocketAddress(uri.getHost(), uri.getPort()>0?uri.getPort():"wss".equalsIgnoreCase(uri.getScheme())?443:80);
	}
	
	
	protected static Channel connect(EventLog logger, URI uri, ChannelPipeline pipeline, ChannelHandler handler, boolean useSsl, int timeout) throws ConnectionException
	{
		SslHandler sslHandler = useSsl?createSslHandler(uri):null;
		// Fails before any socket is opened when TLS was requested but no engine could be set up.
		if (useSsl && sslHandler==null) throw new ConnectionException(Messages.CONNECT_FAILED, new IllegalStateException("TLS engine could not be set up"));
		ClientBootstrap bootstrap = createBootstrap(logger, pipeline, handler, sslHandler, timeout);
		return connectChannel(uri, bootstrap, sslHandler);
	}
	
	
	private static Channel connectChannel(URI uri, ClientBootstrap bootstrap, SslHandler sslHandler) throws ConnectionException
	{
		try
		{
			ChannelFuture requestFuture = bootstrap.connect(toSocketAddress(uri));
			// Blocks until the connect attempt finishes and throws its cause on failure; the
			// connectTimeoutMillis option bounds the wait.
			Channel channel = requestFuture.syncUninterruptibly().getChannel();
			
			if (sslHandler!=null)
			{
				// The channel is closed on a failed handshake so no unencrypted connection is
				// returned or left open; the outer catch then wraps the error.
				try { sslHandler.handshake().syncUninterruptibly(); }
				catch (RuntimeException e) { channel.close(); throw e; }
			}
			
			return channel;
		}
		catch (Exception e) { throw new ConnectionException(Messages.CONNECT_FAILED, e); }
	}
	
	
	private static ClientBootstrap createBootstrap(EventLog logger, ChannelPipeline pipeline, ChannelHandler clientHandler, SslHandler sslHandler, int timeout)
	{
		ClientBootstrap bootstrap = new ClientBootstrap(channelFactory);
		bootstrap.setOption("tcpNoDelay", true);
		bootstrap.setOption("reuseAddress", true);
		bootstrap.setOption("connectTimeoutMillis", timeout );
		bootstrap.setOption("writeBufferHighWaterMark", 10*1024*1024);
		
		// TLS goes first so it sits next to the socket and later handlers see plaintext; the
		// handler goes last so it receives fully decoded messages.
		if (sslHandler!=null) pipeline.addFirst("ssl", sslHandler);
        if (clientHandler!=null) pipeline.addLast("handler", clientHandler);
        bootstrap.setPipelineFactory(new FixedPipelineFactory(pipeline));
        
		return bootstrap;
	}
	
	
	// Returns null when no TLS engine could be set up
	private static SslHandler createSslHandler(URI uri)
	{
		SslHandler sslHandler = null;
		
		try
		{
			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, null, null);
			SSLEngine sslEngine = sslContext.createSSLEngine(uri.getHost(), uri.getPort());
			SSLParameters sslParameters = sslEngine.getSSLParameters();
			sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
			sslEngine.setSSLParameters(sslParameters);
			sslEngine.setUseClientMode(true);
			sslHandler = new SslHandler(sslEngine);
		}
		catch (Exception ignore) {}
		
		return sslHandler;
	}
	
}
