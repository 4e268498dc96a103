// Stand-in for the obfuscated HTTP client (package a): a call; queuing it sends the request on a worker thread and hands the response or failure to the callback there.
package a;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

public class k {
	final an client;
	final as request;

	k(an client, as request) {
		this.client = client;
		this.request = request;
	}

	/** Queues the call. */
	public void a(final l callback) {
		new Thread(new Runnable() {
			public void run() {
				ay response;
				try {
					response = execute();
				} catch (IOException e) {
					callback.a(k.this, e);
					return;
				}
				try {
					callback.a(k.this, response);
				} catch (IOException e) {
					callback.a(k.this, e);
				}
			}
		}, "a.k call").start();
	}

	ay execute() throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
		try {
			conn.setConnectTimeout(client.connectTimeoutMs);
			conn.setReadTimeout(client.readTimeoutMs);
			if (request.body != null) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				conn.setFixedLengthStreamingMode(request.body.content.length);
				OutputStream out = conn.getOutputStream();
				out.write(request.body.content);
				out.close();
			}
			int code = conn.getResponseCode();
			InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) != -1;) {
					bytes.write(buf, 0, n);
				}
				in.close();
			}
			return new ay(code, new ba(bytes.toByteArray(), charset(conn.getContentType())));
		} finally {
			conn.disconnect();
		}
	}

	static Charset charset(String contentType) {
		if (contentType != null) {
			for (String part : contentType.split(";")) {
				part = part.trim();
				if (part.toLowerCase().startsWith("charset=")) {
					try {
						return Charset.forName(part.substring(8).replace("\"", ""));
					} catch (RuntimeException e) {
						break;
					}
				}
			}
		}
		return Charset.forName("UTF-8");
	}
}
