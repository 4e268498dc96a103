/*
 * Base upstream handler for a server-side WebSocket channel. When a channel opens, it joins the
 * shared ChannelGroup and the subclass builds its Session. On connect, the initial text goes to
 * the MessageSender. On any exception, an error Message2 is sent, the channel is closed and the
 * cause is logged. Messages from newMessage and newErrorMessage only carry a source once
 * channelOpen has set the session.
 */
package com.app.core.common.net.transport.netty;

import com.app.core.common.net.EventLog;
import com.app.core.common.net.LogFactory;
import com.app.core.common.net.Messages;
import com.app.core.common.net.transport.Message2;
import com.app.core.common.net.transport.MessageSender;
import com.app.core.common.net.transport.Session;

import java.io.IOException;

import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;
import org.jboss.netty.channel.group.ChannelGroup;

public abstract class AbstractWebSocketHandler extends SimpleChannelUpstreamHandler
{
	protected Session session;
	protected String initialMessage;
	protected EventLog logger;
	protected EventLog ioErrorLogger;
	protected MessageSender sender;
	protected ChannelGroup channels;
	
	
	public AbstractWebSocketHandler(LogFactory logFactory, MessageSender sender, ChannelGroup channels)
	{
		this.logger = logFactory.getLogger(this);
		// The I/O logger is named after the runtime subclass, so a subclass called EchoHandler
		// logs I/O failures under EchoHandler.IOError.
		this.ioErrorLogger = logFactory.getLogger(getClass().getSimpleName() + ".IOError");
		this.sender = sender;
		this.channels = channels;
	}
	
	
	protected abstract Session createSession(Channel channel);
	
	
	@Override
	public void channelOpen(ChannelHandlerContext ctx, ChannelStateEvent e)
	{
		// Joining the group first lets whoever closes the group close this channel too.
		channels.add(e.getChannel());
		session = createSession(e.getChannel());
	}
	
	
	@Override
	public void channelConnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception
	{
		if (initialMessage==null) logger.warn(Messages.MISSING_SERVER_MESSAGE);
		// Without a sender nothing is sent; the warning above is logged either way.
		if (sender!=null) sender.sendText(initialMessage);
	}
	
	
	// I/O errors go to a separate logger so they can be filtered apart from other failures
	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) throws Exception
	{
		Throwable error = e.getCause();
		if (sender!=null) sender.sendError(newErrorMessage(error));
		
		// Every caught exception closes the channel, whatever its type; only the choice of logger
		// below depends on the type.
		e.getChannel().close();
		
		if (error instanceof IOException) ioErrorLogger.error(Messages.SERVER_ERROR, error);
		else logger.error(Messages.SERVER_ERROR, error);
	}
	
	
	protected Message2 newMessage(Object payload)
	{
		Message2 msg = new Message2();
		// The source is the current session, which stays null until channelOpen has run.
		msg.setSource(session);
		msg.setPayload(payload);
		return msg;
	}
	
	
	protected Message2 newErrorMessage(Throwable error)
	{
		Message2 msg = new Message2();
		msg.setSource(session);
		msg.setError(error);
		return msg;
	}
	
}
