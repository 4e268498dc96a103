package com.net.websocket.handshake;

import com.net.sdk.core.transport.websocket.http.HttpHeaders;
import com.net.sdk.core.transport.websocket.http.util.HttpLineReader;

import java.nio.ByteBuffer;

/**
 * headers parser
 */
public class HeadersParser {
	private HttpHeaders headers = new HttpHeaders();

	/**
	 * Check if the headers parse completed, only return true if see a blank
	 * line
	 */
	private boolean complete = false;

	/**
	 * Parse headers. headers end with a blank line.
	 */
	public void parse(ByteBuffer buffer) {
		// Each instance reads one header block, and ResponseParser creates a new one for each
		// response.
		if (complete)
			throw new IllegalStateException("Parser already parse completed");

		do {
			String line = HttpLineReader.readLine(buffer);
			if (line == null) {
				return;
			}

			// Lines without a colon, or starting with one, add no header. The limit of 2 keeps
			// later colons in the value: "Host: a:80" gives "a:80".
			int i = line.indexOf(':');
			if (i > 0) {
				String[] h = line.split(":", 2);
				if (h.length > 1) {
					headers.add(h[0].trim(), h[1].trim());
				}
			}

			if ("\r\n".compareTo(line) == 0) {
				complete = true;
				return;
			}
		} while (buffer.hasRemaining());
	}

	/**
	 * Return true only when header parser receive empty line
	 */
	public boolean isComplete() {
		return complete;
	}

	/**
	 * Get parsed headers
	 */
	public HttpHeaders getHeaders() {
		return this.headers;
	}
}
