package com.app.core.common.net;

/**
 * Log texts of the transport; {0} takes the argument logged with them.
 */
public class Messages {

	public static final String SERVER_STARTED = "WebSocket server started on port {0}";
	public static final String SERVER_STOPPED = "WebSocket server stopped";
	public static final String SERVER_ERROR = "Server channel error";
	public static final String MISSING_SERVER_MESSAGE = "No initial server message set";
	public static final String MISSING_CLIENT_MESSAGE = "No initial client message set";
	public static final String CLIENT_ERROR = "Client channel error";
	public static final String CONNECT_FAILED = "Connect failed";
	public static final String IDLE_CLOSE_REASON = "idle timeout";
	public static final String IDLE_CLOSED = "Connection idle for {0} s, closed";
}
