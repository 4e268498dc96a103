package com.app.core.common.net.transport;

import com.app.core.common.net.EventLog;
import com.app.core.common.net.LogFactory;

/**
 * A server on one port. idleTimeout is in seconds; 0 leaves idle connections open.
 */
public abstract class BaseServer
{
	public final LogFactory logFactory;
	public int idleTimeout;
	protected final int port;
	protected final EventLog logger;

	public BaseServer(LogFactory logFactory, int port)
	{
		this.logFactory = logFactory;
		this.port = port;
		this.logger = logFactory.getLogger(this);
	}

	public abstract void start();

	public abstract void stop();
}
