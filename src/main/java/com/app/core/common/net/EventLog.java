package com.app.core.common.net;

import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A named log; message arguments fill the {0}, {1}... of the text.
 */
public class EventLog {

	private final Logger logger;

	public EventLog(String name) {
		this.logger = Logger.getLogger(name);
	}

	public void info(String message, Object... args) {
		logger.info(MessageFormat.format(message, args));
	}

	public void warn(String message, Object... args) {
		logger.warning(MessageFormat.format(message, args));
	}

	public void error(String message, Throwable error) {
		logger.log(Level.SEVERE, message, error);
	}
}
