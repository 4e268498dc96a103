/*
 * Supplies threads for SSLEngine delegated tasks, all named "SSL DelegateTask".
 */
package com.net.websocket.handshake;

import java.util.concurrent.ThreadFactory;

/**
 * The factory for creating SSLEngine delegate threads
 *
 */
class DelegateThreadFactory implements ThreadFactory {
	
	final Codec owner;
	
	DelegateThreadFactory(Codec owner)
	{
		this.owner = owner;
	}
    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r, "SSL DelegateTask");
        // Daemon, so a running task never keeps the JVM alive on its own.
        t.setDaemon(true);
        return t;
    }
}
