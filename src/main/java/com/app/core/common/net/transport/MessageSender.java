package com.app.core.common.net.transport;

/**
 * Where a handler hands its outgoing text and its errors.
 */
public interface MessageSender
{
	public void sendText(String text) throws Exception;

	public void sendError(Message2 error) throws Exception;
}
