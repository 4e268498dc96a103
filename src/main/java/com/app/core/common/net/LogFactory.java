package com.app.core.common.net;

/**
 * Hands out logs named after their owner: a name as given, or the owner's class name.
 */
public class LogFactory {

	public EventLog getLogger(Object owner) {
		return new EventLog(owner instanceof String ? (String) owner : owner.getClass().getName());
	}
}
