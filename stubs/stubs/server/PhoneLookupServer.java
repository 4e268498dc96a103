// Stand-in for the phone-number lookup host apis.juhe.cn (the real one can't be had): a loopback HTTP(S) proxy that answers it.
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONObject;

/**
 * The run points http and https at this proxy (http.proxyHost/https.proxyHost, see route()), so
 * the app's own URLs stay as written. GET http://apis.juhe.cn/mobile/get?phone=..&key=.. comes
 * in plain; https comes as CONNECT apis.juhe.cn:443, and the TLS is ended here with the
 * certificate in apis.juhe.cn.p12 beside this file (or the file named by the system property
 * juhe.keystore), which route() makes the run's trust. It answers
 * {"resultcode":"200","result":{province,city,areacode,zip,company}} from a table of number
 * segments, resultcode 201/203 for a bad or unknown number, 101 for a missing key, and 502 for
 * any other host.
 */
public class PhoneLookupServer implements Runnable {

	static final String HOST = "apis.juhe.cn";
	static final String PASSWORD = "changeit";

	/** Seven-digit segments: province, city, area code, zip. */
	static final Map<String, String[]> SEGMENTS = new HashMap<String, String[]>();
	static {
		SEGMENTS.put("1380013", new String[] {"北京", "北京", "010", "100000"});
		SEGMENTS.put("1390591", new String[] {"福建", "福州", "0591", "350000"});
		SEGMENTS.put("1390592", new String[] {"福建", "厦门", "0592", "361000"});
		SEGMENTS.put("1860591", new String[] {"福建", "福州", "0591", "350000"});
		SEGMENTS.put("1890595", new String[] {"福建", "泉州", "0595", "362000"});
		SEGMENTS.put("1300210", new String[] {"上海", "上海", "021", "200000"});
	}

	/** The carrier by the first three digits. */
	static String carrier(String phone) {
		String p = phone.substring(0, 3);
		if ("134 135 136 137 138 139 147 150 151 152 157 158 159 178 182 183 184 187 188 198".contains(p)) return "中国移动";
		if ("130 131 132 145 155 156 166 175 176 185 186".contains(p)) return "中国联通";
		if ("133 149 153 173 177 180 181 189 199".contains(p)) return "中国电信";
		return null;
	}

	static ServerSocket server;
	static SSLContext tls;

	public static synchronized int start(int port) throws IOException {
		if (server == null) {
			tls = context();
			server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
			Thread t = new Thread(new PhoneLookupServer(), "PhoneLookupServer");
			t.setDaemon(true);
			t.start();
		}
		return server.getLocalPort();
	}

	public static synchronized void stop() {
		if (server != null) {
			try {
				server.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			server = null;
		}
	}

	/** Points this JVM's http and https at the proxy on port and trusts its certificate. */
	public static void route(int port) throws IOException {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(port));
		HttpsURLConnection.setDefaultSSLSocketFactory(context().getSocketFactory());
	}

	static SSLContext context() throws IOException {
		try {
			File file = new File(System.getProperty("juhe.keystore", "stubs/stubs/server/apis.juhe.cn.p12"));
			KeyStore ks = KeyStore.getInstance("PKCS12");
			InputStream in = new FileInputStream(file);
			ks.load(in, PASSWORD.toCharArray());
			in.close();
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(ks, PASSWORD.toCharArray());
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init(ks);
			SSLContext ctx = SSLContext.getInstance("TLS");
			ctx.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
			return ctx;
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	@Override
	public void run() {
		ServerSocket listening = server;
		while (listening != null && !listening.isClosed()) {
			try {
				final Socket socket = listening.accept();
				Thread t = new Thread(new Runnable() {
					public void run() {
						serve(socket);
					}
				}, "PhoneLookupServer-conn");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				return;
			}
		}
	}

	static void serve(Socket socket) {
		try {
			InputStream in = socket.getInputStream();
			String[] request = readHead(in);
			if (request == null) return;
			if ("CONNECT".equals(request[0])) {
				if (!request[1].startsWith(HOST + ":")) {
					respond(socket.getOutputStream(), 502, "text/plain", "no route to " + request[1]);
					return;
				}
				socket.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				socket.getOutputStream().flush();
				SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(socket, HOST, 443, true);
				ssl.setUseClientMode(false);
				ssl.startHandshake();
				String[] inner = readHead(ssl.getInputStream());
				if (inner != null) answer(inner[1], ssl.getOutputStream());
				ssl.close();
				return;
			}
			String target = request[1];
			if (!target.startsWith("http://" + HOST + "/")) {
				respond(socket.getOutputStream(), 502, "text/plain", "no route to " + target);
				return;
			}
			answer(target.substring(("http://" + HOST).length()), socket.getOutputStream());
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/** Reads the request line and headers; answers {method, target}. */
	static String[] readHead(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		String first = null;
		int c;
		while ((c = in.read()) != -1) {
			if (c == '\n') {
				String text = line.toString("ISO-8859-1").trim();
				line.reset();
				if (first == null) {
					first = text;
				} else if (text.isEmpty()) {
					String[] parts = first.split(" ");
					return parts.length < 2 ? null : new String[] {parts[0], parts[1]};
				}
			} else {
				line.write(c);
			}
		}
		return null;
	}

	static void answer(String pathAndQuery, OutputStream out) throws IOException {
		int q = pathAndQuery.indexOf('?');
		String path = q < 0 ? pathAndQuery : pathAndQuery.substring(0, q);
		Map<String, String> query = new HashMap<String, String>();
		if (q >= 0) {
			for (String pair : pathAndQuery.substring(q + 1).split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		if (!"/mobile/get".equals(path)) {
			respond(out, 404, "text/plain", "not found");
			return;
		}
		respond(out, 200, "application/json; charset=utf-8", lookup(query.get("phone"), query.get("key")).toString());
	}

	static JSONObject lookup(String phone, String key) {
		JSONObject reply = new JSONObject();
		try {
			// Any non-empty key passes this check, whereas the real service checks the key against
			// a registered account, so a wrong or expired key fails only there.
			if (key == null || key.isEmpty()) {
				reply.put("resultcode", "101").put("reason", "错误的请求KEY");
			} else if (phone == null || !phone.matches("1\\d{10}") || carrier(phone) == null) {
				reply.put("resultcode", "201").put("reason", "手机号码不能为空或格式错误");
			} else if (!SEGMENTS.containsKey(phone.substring(0, 7))) {
				reply.put("resultcode", "203").put("reason", "查询不到相关信息");
			} else {
				String[] seg = SEGMENTS.get(phone.substring(0, 7));
				JSONObject result = new JSONObject();
				result.put("province", seg[0]).put("city", seg[1]).put("areacode", seg[2]).put("zip", seg[3])
						.put("company", carrier(phone)).put("card", "");
				reply.put("resultcode", "200").put("reason", "Return Successd!").put("result", result);
			}
			reply.put("error_code", "200".equals(reply.getString("resultcode")) ? 0 : 201102);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return reply;
	}

	static void respond(OutputStream out, int status, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\nContent-Type: " + type
				+ "\r\nContent-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n";
		out.write(head.getBytes(StandardCharsets.US_ASCII));
		out.write(bytes);
		out.flush();
	}
}
