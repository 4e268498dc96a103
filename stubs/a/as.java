// Stand-in for the obfuscated HTTP client (package a): a request (URL and, for a POST, its form body) and its builder a_2.
package a;

public class as {
	final String url;
	final ad body;

	as(a_2 builder) {
		url = builder.url;
		body = builder.body;
	}

	public static class a_2 {
		String url;
		ad body;

		/** The URL. */
		public a_2 a(String url) {
			this.url = url;
			return this;
		}

		/** POST with this body. */
		public a_2 a(ad body) {
			this.body = body;
			return this;
		}

		/** Builds the request. */
		public as d() {
			if (url == null) {
				throw new IllegalStateException("url == null");
			}
			return new as(this);
		}
	}
}
