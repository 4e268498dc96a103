/*
 * Session backed by one Netty channel: local and remote addresses are read from the channel on
 * each call, while attributes live in a HashMap the session creates and owns.
 */
package com.app.core.common.net.transport.netty;

import com.app.core.common.net.transport.Session;

import java.net.SocketAddress;
import java.util.HashMap;
import java.util.Map;

import org.jboss.netty.channel.Channel;

public abstract class AbstractChannelSession implements Session
{
	
	public Channel channel;
	private Map<Object, Object> attributes;
	
	
	public AbstractChannelSession(Channel channel)
	{
		this.channel = channel;
		this.attributes = new HashMap<Object, Object>();
	}
	
	
	public Channel getChannel()
	{ return channel; }
	
	
	@Override
	public SocketAddress getLocalAddress()
	{ return channel.getLocalAddress(); }
	
	
	@Override
	public SocketAddress getRemoteAddress()
	{ return channel.getRemoteAddress(); }
	
	
	/**
	 * Returns null both for a key never set and for a key stored with a null value.
	 */
	@Override
	public Object getAttribute(Object key)
	{ return attributes.get(key); }
	
	
	@Override
	public void setAttribute(Object key, Object value)
	{ attributes.put(key, value); }
	
}
