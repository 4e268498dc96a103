package com.example.MobileSignal.transfer;

import java.util.Iterator;

class WriteThread extends Thread {
	final SocketClient client;

	WriteThread (SocketClient ops) {
		this.client = ops;
	}

	// Sends queued commands one by one, 400 ms apart.
	public void run () {
		// Runs until the socket is closed or the thread interrupted; every other exception is caught
		// and polling resumes.
		while (client.socket == null || !client.socket.isClosed()) {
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
			} catch (InterruptedException e) {
				return;
			} catch (Exception e) {
			}
		}
	}
}
