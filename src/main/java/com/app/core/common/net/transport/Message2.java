package com.app.core.common.net.transport;

/**
 * An envelope: where a message came from, and its payload or error.
 */
public class Message2
{
	private Object source;
	private Object payload;
	private Throwable error;

	public Object getSource()
	{ return source; }

	public void setSource(Object source)
	{ this.source = source; }

	public Object getPayload()
	{ return payload; }

	public void setPayload(Object payload)
	{ this.payload = payload; }

	public Throwable getError()
	{ return error; }

	public void setError(Throwable error)
	{ this.error = error; }
}
