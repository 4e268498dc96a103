/*
 * Background loop that reads from the client's socket stream into a reusable buffer and hands each
 * non-empty chunk to the client's data listener, until end of stream, interruption or an error.
 */
package com.example.MobileSignal.transfer;

class ReadThread extends Thread {
	final SocketClient client;

	ReadThread (SocketClient ops) {
		this.client = ops;
	}

	@Override
	public void run () {

		try {
			byte[] buffer = new byte[client.bufferSize];

			int bytes;
			while (!Thread.interrupted()) {
				// The read blocks, so an interrupt is only seen once this call returns.
				bytes = client.input.read(buffer, 0, buffer.length);

				if (bytes < 0) {
					break;
				}

				if (bytes > 0) {
					// The chunk is copied into an array of the exact size because the buffer is
					// overwritten on the next read.
					byte[] result = new byte[bytes];
					System.arraycopy(buffer, 0, result, 0, bytes);

					client.listener.onData(result);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
