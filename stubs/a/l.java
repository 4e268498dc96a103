// Stand-in for the obfuscated HTTP client (package a): the callback of a queued call.
package a;

import java.io.IOException;

public interface l {
	/** The server answered. */
	void a(k call, ay response) throws IOException;

	/** The request failed. */
	void a(k call, IOException e);
}
