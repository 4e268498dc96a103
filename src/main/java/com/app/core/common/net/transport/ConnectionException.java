package com.app.core.common.net.transport;

public class ConnectionException extends Exception
{
	private static final long serialVersionUID = 1L;

	public ConnectionException(String message, Throwable cause)
	{ super(message, cause); }
}
