// Stand-in for the obfuscated HTTP client (package a): a response body.
package a;

import java.nio.charset.Charset;

public class ba {
	final byte[] bytes;
	final Charset charset;

	ba(byte[] bytes, Charset charset) {
		this.bytes = bytes;
		this.charset = charset;
	}

	/** The body as text. */
	public String g() {
		return new String(bytes, charset);
	}
}
