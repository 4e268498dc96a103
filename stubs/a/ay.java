// Stand-in for the obfuscated HTTP client (package a): a response, its status code and body.
package a;

public class ay {
	final int code;
	final ba body;

	ay(int code, ba body) {
		this.code = code;
		this.body = body;
	}

	/** The HTTP status code. */
	public int c() {
		return code;
	}

	/** The body. */
	public ba h() {
		return body;
	}
}
