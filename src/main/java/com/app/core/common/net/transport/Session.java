package com.app.core.common.net.transport;

import java.net.SocketAddress;

/**
 * One connection seen from the server, with attributes kept for its lifetime.
 */
public interface Session
{
	public SocketAddress getLocalAddress();

	public SocketAddress getRemoteAddress();

	public Object getAttribute(Object key);

	public void setAttribute(Object key, Object value);
}
