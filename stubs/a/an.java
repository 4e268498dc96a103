// Stand-in for the obfuscated HTTP client (package a): the client and its builder (a_2: connect and read timeouts); sends real requests over HttpURLConnection.
package a;

import java.util.concurrent.TimeUnit;

public class an {
	final int connectTimeoutMs;
	final int readTimeoutMs;

	an(a_2 builder) {
		connectTimeoutMs = builder.connectTimeoutMs;
		readTimeoutMs = builder.readTimeoutMs;
	}

	/** A call of the request, to be queued with k.a(l). */
	public k a(as request) {
		return new k(this, request);
	}

	public static class a_2 {
		int connectTimeoutMs = 10000;
		int readTimeoutMs = 10000;

		/** Connect timeout. */
		public a_2 a(long timeout, TimeUnit unit) {
			connectTimeoutMs = (int) unit.toMillis(timeout);
			return this;
		}

		/** Read timeout. */
		public a_2 b(long timeout, TimeUnit unit) {
			readTimeoutMs = (int) unit.toMillis(timeout);
			return this;
		}

		/** Builds the client. */
		public an c() {
			return new an(this);
		}
	}
}
