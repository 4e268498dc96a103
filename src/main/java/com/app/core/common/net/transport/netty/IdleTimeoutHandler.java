package com.app.core.common.net.transport.netty;

import com.app.core.common.net.EventLog;
import com.app.core.common.net.LogFactory;
import com.app.core.common.net.Messages;

import org.jboss.netty.channel.ChannelFutureListener;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.handler.codec.http.websocketx.CloseWebSocketFrame;
import org.jboss.netty.handler.timeout.IdleState;
import org.jboss.netty.handler.timeout.IdleStateAwareChannelHandler;
import org.jboss.netty.handler.timeout.IdleStateEvent;

public class IdleTimeoutHandler extends IdleStateAwareChannelHandler
{
	
	private EventLog logger;
	private int idleTimeout;
	
	
	public IdleTimeoutHandler(LogFactory logFactory, int idleTimeout)
	{
		logger = logFactory.getLogger(this);
		this.idleTimeout = idleTimeout;
	}
	
	
	// Closes the WebSocket with status 1011 once neither reads nor writes happened in time
	@Override
	public void channelIdle(ChannelHandlerContext ctx, IdleStateEvent e) throws InterruptedException
	{
		// Reader-only or writer-only idle events are ignored here.
		if (e.getState()==IdleState.ALL_IDLE)
		{
			closeWithStatus(ctx, 1011, Messages.IDLE_CLOSE_REASON);
			logger.info(Messages.IDLE_CLOSED, idleTimeout);
		}
	}
	
	
	private void closeWithStatus(ChannelHandlerContext ctx, int code, String reason) throws InterruptedException
	{
		// The channel closes once the close frame has been written, so the peer receives
		// status 1011 rather than a bare disconnect.
		ctx.getChannel().write(new CloseWebSocketFrame(code, reason)).addListener(ChannelFutureListener.CLOSE);
	}
	
}
