/*
 * Client-side upstream handler that relays channel events to a ConnectListener. It passes the
 * channel on open and sends the initial text through the listener's sender on connect. On an
 * exception, it reports an error Message2, closes the channel and logs the cause. Messages it
 * builds use the listener itself as their source.
 */
package com.app.core.common.net.transport.netty;

import com.app.core.common.net.EventLog;
import com.app.core.common.net.Messages;
import com.app.core.common.net.transport.Message2;
import com.app.core.common.net.transport.MessageSender;

import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;

public class ClientHandler extends SimpleChannelUpstreamHandler
{
	
	
	protected String initialMessage;
	protected EventLog logger;
	protected ConnectListener listener;
	
	
	public ClientHandler(EventLog logger, ConnectListener listener)
	{
		this.logger = logger;
		this.listener = listener;
	}
	
	
	/**
	 * channelOpen fires before channelConnected, so the listener receives the channel before
	 * hasSession is first checked.
	 */
	@Override
	public void channelOpen(ChannelHandlerContext ctx, ChannelStateEvent e)
	{ listener.onConnected(ctx.getChannel()); }
	
	
	@Override
	public void channelConnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception
	{
		if (initialMessage==null) logger.warn(Messages.MISSING_CLIENT_MESSAGE);
		if (hasSession()) getSession().sendText(initialMessage);
	}
	
	
	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) throws Exception
	{
		if (hasSession()) getSession().sendError(newErrorMessage(e.getCause()));
		closeChannel(ctx);
		logger.error(Messages.CLIENT_ERROR, e.getCause());
	}
	
	
	protected boolean hasSession()
	{
		// False when no listener was given or it has no sender yet; both sends in this class are
		// skipped then.
		return listener != null && listener.getSender() != null;
	}
	
	
	protected MessageSender getSession()
	{
		return listener.getSender();
	}
	
	
	protected Message2 newMessage(Object payload)
	{
		Message2 msg = new Message2();
		msg.setSource(listener);
		msg.setPayload(payload);
		return msg;
	}
	
	
	protected Message2 newErrorMessage(Throwable error)
	{
		Message2 msg = new Message2();
		msg.setSource(listener);
		msg.setError(error);
		return msg;
	}
	
	
	protected void closeChannel(ChannelHandlerContext ctx)
	{ ctx.getChannel().close(); }
	
}
