package com.app.core.common.net.transport;

/**
 * One end of a connection; its sender takes what it sends, and is null while it has none.
 */
public interface Endpoint
{
	public MessageSender getSender();
}
