// Stand-in for the obfuscated HTTP client (package a): a form body (application/x-www-form-urlencoded, UTF-8) and its builder a_2.
package a;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ad {
	final byte[] content;

	ad(byte[] content) {
		this.content = content;
	}

	public static class a_2 {
		final StringBuilder form = new StringBuilder();

		/** Adds one field. */
		public a_2 a(String name, String value) {
			try {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(name, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
			return this;
		}

		/** Builds the body. */
		public ad a() {
			try {
				return new ad(form.toString().getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
