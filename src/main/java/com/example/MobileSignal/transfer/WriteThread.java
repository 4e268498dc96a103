package com.example.MobileSignal.transfer;

import java.util.Iterator;

class WriteThread extends Thread {
	final SocketClient client;

	WriteThread (SocketClient ops) {
		this.client = ops;
	}

	// Sends queued commands one by one, 400 ms apart.
	public void run () {
		// Never ends: every exception, interrupts included, is caught and polling resumes.
		while (true) {
			try {
				Thread.sleep(10);

				if (client.pending.size() == 0) {
					continue;
				}

				Iterator iter = client.pending.iterator();
				while (iter.hasNext()) {
					// The delay comes before each send, so even a lone command waits 400 ms.
					Thread.sleep(400);

					String command = (String) iter.next();
					client.sendText(command);

					iter.remove();
				}
			} catch (Exception e) {
			}
		}
	}
}
