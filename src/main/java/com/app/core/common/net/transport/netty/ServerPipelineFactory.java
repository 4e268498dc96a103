/*
 * Builds a fresh pipeline for each accepted server channel from the WebSocketServer's settings:
 * idle-timeout handlers first, then TLS, then whatever the server's configurePipeline appends.
 */
package com.app.core.common.net.transport.netty;

import javax.net.ssl.SSLEngine;

import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.handler.ssl.SslHandler;
import org.jboss.netty.handler.timeout.IdleStateHandler;
import org.jboss.netty.util.Timer;

class ServerPipelineFactory implements ChannelPipelineFactory
{
	
	final WebSocketServer server;
	final Timer timer;
	
	
	ServerPipelineFactory(WebSocketServer server, Timer timer)
	{
		this.server = server;
		this.timer = timer;
	}
	
	
    public ChannelPipeline getPipeline() throws Exception
    {
        ChannelPipeline pipeline = Channels.pipeline();
        
        // Idle handling is only installed when a positive timeout is configured
        if (server.idleTimeout>0)
        {
			// Reader and writer idle checks are off (0). Only ALL_IDLE events fire, after
			// idleTimeout seconds with neither reads nor writes, and the next handler reacts to
			// them.
			pipeline.addLast("idleStateHandler", new IdleStateHandler(timer, 0, 0, server.idleTimeout));
			pipeline.addLast("maxIdleHandler", new IdleTimeoutHandler(server.logFactory, server.idleTimeout));
		}
        
        if (server.sslContext!=null)
        {
        	// Each channel needs its own server-mode engine, since an engine carries one
        	// connection's TLS state.
        	SSLEngine sslEngine = server.sslContext.createSSLEngine();
            sslEngine.setUseClientMode(false);
            pipeline.addLast("ssl", new SslHandler(sslEngine));
        }
        
        server.configurePipeline(pipeline);
        
        return pipeline;
    }
    
}
