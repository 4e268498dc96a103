// Stand-in for the public-IP lookup service (ip.chinaz.com, can't be had): answers the caller's own address.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Any GET is answered {ip:'<caller address>',address:'<caller host name>'}. The app's URL stays as
 * it is: the run sends it here as an HTTP proxy (system properties http.proxyHost=127.0.0.1 and
 * http.proxyPort=<port>).
 *
 * Use: PublicIpServer.start(port) (0 picks a free port; the bound port is returned),
 * PublicIpServer.stop(); main([port]) runs it from the command line (default port 8095).
 */
public class PublicIpServer implements HttpHandler {

	static HttpServer server;

	public static synchronized int start(int port) throws IOException {
		stop();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new PublicIpServer());
		server.start();
		return server.getAddress().getPort();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	public static void main(String[] args) throws Exception {
		System.out.println("public-IP lookup on 127.0.0.1:" + start(args.length > 0 ? Integer.parseInt(args[0]) : 8095));
	}

	public void handle(HttpExchange exchange) throws IOException {
		InetAddress caller = exchange.getRemoteAddress().getAddress();
		byte[] body = ("{ip:'" + caller.getHostAddress() + "',address:'" + caller.getCanonicalHostName() + "'}")
				.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
