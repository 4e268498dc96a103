/*
 * Runs a Netty 3 NIO server on a fixed port. start sets socket options and lets a subclass adjust
 * the bootstrap. It then installs a ServerPipelineFactory that reads this server's idle timeout,
 * TLS context and configurePipeline, binds, and records the listening channel in the group. stop
 * closes that group, waits for it, and stops the idle timer.
 */
package com.app.core.common.net.transport.netty;

import com.app.core.common.net.LogFactory;
import com.app.core.common.net.Messages;
import com.app.core.common.net.transport.BaseServer;

import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;

import org.jboss.netty.bootstrap.ServerBootstrap;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.group.ChannelGroup;
import org.jboss.netty.channel.group.DefaultChannelGroup;
import org.jboss.netty.channel.socket.nio.NioServerSocketChannelFactory;
import org.jboss.netty.util.HashedWheelTimer;
import org.jboss.netty.util.Timer;

public abstract class WebSocketServer extends BaseServer
{
	private static NioServerSocketChannelFactory channelFactory;
	
	
	static
	{
		channelFactory = new NioServerSocketChannelFactory(Executors.newCachedThreadPool(), Executors.newCachedThreadPool());
	}
	
	
	protected ChannelGroup channels;
	private ServerBootstrap bootstrap;
	private Timer timer;
	protected SSLContext sslContext;
	
	
	public WebSocketServer(LogFactory logFactory, int port)
	{
		super(logFactory, port);
		this.channels = new DefaultChannelGroup();
	}
	
	
	public void setSslContext(SSLContext context)
	{ this.sslContext = context; }
	
	
	@Override
	public void start()
	{
        bootstrap = new ServerBootstrap(channelFactory);
        bootstrap.setOption("reuseAddress", true);
		bootstrap.setOption("backlog", 1024);
		// 1048576 bytes is 1 MiB. Unprefixed options apply to the listening socket, and child.
		// options apply to each accepted connection.
		bootstrap.setOption("sendBufferSize", 1048576);
		bootstrap.setOption("receiveBufferSize", 1048576);
        bootstrap.setOption("child.sendBufferSize", 1048576);
        bootstrap.setOption("child.receiveBufferSize",  1048576);
        bootstrap.setOption("child.tcpNoDelay", true);
        // Runs after the defaults, so a subclass can override any of them.
        configureBootstrap(bootstrap);
        
        // A new timer is created on each start; stop stops it and clears the field.
        timer = new HashedWheelTimer();
        bootstrap.setPipelineFactory(new ServerPipelineFactory(this, timer));
        channels.add(bootstrap.bind(new InetSocketAddress(port)));
        logger.info(Messages.SERVER_STARTED, port);
	}
	
	
	@Override
	public void stop()
	{
		channels.close().awaitUninterruptibly();
		// Guards a stop without a prior start, or a second stop.
		if (timer != null)
		{
			timer.stop();
			timer = null;
		}
		logger.info(Messages.SERVER_STOPPED);
	}
	
	
	protected void configureBootstrap(ServerBootstrap bootstrap) {}
	protected abstract void configurePipeline(ChannelPipeline pipeline);
	
}
