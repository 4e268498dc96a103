// Stand-in for the operator's main and upgrade servers (the real ones can't be had): a loopback HTTP server.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.zip.GZIPInputStream;

/**
 * One endpoint, POST /, with the form field json ("tag:payload", quotes as ') or json_gzip (the
 * same text gzipped, one char a byte), plus the upgrade request json=app_version and GET of the
 * update package. Uploads are kept in memory; queries are answered from them; cycles, thresholds
 * and the newest version come from operator-server.properties beside this file (or the file named
 * by the system property operator.settings).
 *
 * Use: OperatorServer.start(port) (0 picks a free port; the bound port is returned; several ports
 * may run at once over one store), OperatorServer.stop() (stops all and forgets the store);
 * main(ports...) runs it from the command line (default ports 9091 and 8094).
 */
public class OperatorServer implements HttpHandler {

	static final List<HttpServer> servers = new ArrayList<HttpServer>();
	static final Map<String, List<JsonObject>> store = new LinkedHashMap<String, List<JsonObject>>();
	static final List<Complaint> complaints = new ArrayList<Complaint>();
	static final Map<String, Long> trialFirstSeen = new HashMap<String, Long>();
	static Properties settings;
	static File settingsDir;

	static class Complaint {
		JsonObject data;
		long received;
		String orderNo;
	}

	public static synchronized int start(int port) throws IOException {
		if (settings == null) {
			File file = new File(System.getProperty("operator.settings",
					"stubs/stubs/server/operator-server.properties"));
			Properties p = new Properties();
			InputStreamReader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8);
			try {
				p.load(in);
			} finally {
				in.close();
			}
			settings = p;
			settingsDir = file.getAbsoluteFile().getParentFile();
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new OperatorServer());
		server.start();
		servers.add(server);
		return server.getAddress().getPort();
	}

	public static synchronized void stop() {
		for (HttpServer server : servers) {
			server.stop(0);
		}
		servers.clear();
		store.clear();
		complaints.clear();
		trialFirstSeen.clear();
		settings = null;
	}

	/**
	 * What the app has uploaded under a tag, each item as JSON text.
	 */
	public static synchronized List<String> received(String tag) {
		List<String> out = new ArrayList<String>();
		if (tag.equals("Complaints_addInfo")) {
			for (Complaint c : complaints) {
				out.add(c.data.toString());
			}
		} else if (store.containsKey(tag)) {
			for (JsonObject o : store.get(tag)) {
				out.add(o.toString());
			}
		}
		return out;
	}

	public static void main(String[] args) throws IOException {
		String[] ports = args.length > 0 ? args : new String[] { "9091", "8094" };
		for (String port : ports) {
			System.out.println("operator server stand-in on 127.0.0.1:" + start(Integer.parseInt(port)));
		}
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			if ("GET".equals(ex.getRequestMethod())) {
				servePackage(ex);
				return;
			}
			Map<String, String> form = parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
			String host = ex.getRequestHeaders().getFirst("Host");
			String reply;
			String json = form.get("json");
			if (form.containsKey("json=app_version")) {
				reply = version(form.get("json=app_version"), host);
			} else if (json != null && json.startsWith("app_version=")) {
				reply = version(json.substring("app_version=".length()), host);
			} else {
				String text = json;
				if (form.containsKey("json_gzip")) {
					text = new String(readAll(new GZIPInputStream(new ByteArrayInputStream(
							form.get("json_gzip").getBytes(StandardCharsets.ISO_8859_1)))), StandardCharsets.UTF_8);
				}
				if (text == null || text.indexOf(':') < 0) {
					send(ex, 400, "no json or json_gzip field of the form tag:payload");
					return;
				}
				int colon = text.indexOf(':');
				synchronized (OperatorServer.class) {
					reply = answer(text.substring(0, colon), text.substring(colon + 1),
							ex.getLocalAddress());
				}
			}
			send(ex, 200, reply);
		} catch (RuntimeException e) {
			send(ex, 400, String.valueOf(e));
		} catch (IOException e) {
			send(ex, 400, String.valueOf(e));
		}
	}

	static String answer(String tag, String payload, InetSocketAddress local) throws IOException {
		if (tag.equals("getAdvertising")) {
			return ""; // the ad service: no ad
		}
		if (tag.equals("cycleArry")) {
			JsonObject o = new JsonObject();
			for (String key : new String[] { "collectCycle", "reportedCycle", "radioCollectCycle", "radioReportedCycle" }) {
				o.addProperty(key, settings.getProperty(key));
			}
			o.addProperty("ip", local.getAddress().getHostAddress());
			o.addProperty("port", String.valueOf(local.getPort()));
			return single(o);
		}
		if (tag.equals("qualityS")) {
			JsonObject o = new JsonObject();
			o.addProperty("r1", settings.getProperty("rscp"));
			o.addProperty("e2", settings.getProperty("ecio"));
			o.addProperty("rx3", settings.getProperty("rxlev"));
			o.addProperty("rx4", settings.getProperty("rxqual"));
			return single(o);
		}
		JsonElement body = JsonParser.parseString(payload);
		if (tag.equals("trialInfo")) {
			return trial(first(body));
		}
		if (tag.equals("complaintsS")) {
			JsonObject o = body.getAsJsonObject();
			return progress(str(o, "i7"), str(o, "m9"), o.getAsJsonArray("c10"));
		}
		if (tag.equals("call_detailed")) {
			JsonObject o = first(body);
			return progress(str(o, "i7"), str(o, "m9"), body.getAsJsonArray());
		}
		if (tag.equals("get_ObjectCallId")) {
			JsonArray out = new JsonArray();
			for (JsonElement q : body.getAsJsonArray()) {
				Complaint c = find(q.getAsJsonObject(), str(q.getAsJsonObject(), "i7"), str(q.getAsJsonObject(), "m9"));
				if (c != null) {
					JsonObject o = new JsonObject();
					o.addProperty("cai2", c.orderNo);
					out.add(o);
				}
			}
			return out.toString();
		}
		if (tag.equals("getRanking") || tag.equals("getRankingList")) {
			JsonObject q = first(body);
			String phone = q.has("m2") ? str(q, "m2") : str(q, "phone");
			return ranking(tag.equals("getRanking"), phone, str(q, "onlineType"));
		}
		JsonArray list = body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
		if (!body.isJsonArray()) {
			list.add(body);
		}
		List<JsonObject> items = store.get(tag);
		if (items == null) {
			items = new ArrayList<JsonObject>();
			store.put(tag, items);
		}
		for (JsonElement e : list) {
			JsonObject o = e.getAsJsonObject();
			if (!tag.equals("Complaints_addInfo")) {
				items.add(o);
				continue;
			}
			Complaint c = find(o, str(o, "i7"), str(o, "m9"));
			if (c == null) {
				c = new Complaint();
				c.orderNo = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date())
						+ String.format(Locale.US, "%04d", complaints.size() + 1);
				complaints.add(c);
			}
			c.data = o;
			c.received = System.currentTimeMillis();
		}
		return String.valueOf(list.size());
	}

	/**
	 * The trial server always refuses: the trial ended when this device was first seen.
	 */
	static String trial(JsonObject q) {
		String imei = str(q, "i1");
		Long seen = trialFirstSeen.get(imei);
		if (seen == null) {
			seen = System.currentTimeMillis();
			trialFirstSeen.put(imei, seen);
		}
		JsonObject o = new JsonObject();
		o.addProperty("o5", "1");
		o.addProperty("ne6", "0");
		o.addProperty("st7", String.valueOf(seen));
		o.addProperty("et8", String.valueOf(seen));
		o.addProperty("s9", "0");
		return "trial:" + single(o);
	}

	/**
	 * Progress of the asked complaints of one user: its state and the server's record of it.
	 */
	static String progress(String imei, String msisdn, JsonArray asked) throws IOException {
		JsonArray out = new JsonArray();
		for (JsonElement e : asked) {
			Complaint c = find(e.getAsJsonObject(), imei, msisdn);
			if (c != null) {
				JsonObject o = new JsonObject();
				o.addProperty("st3", c.data.get("st3").getAsLong());
				o.addProperty("ps10", "0");
				JsonArray records = new JsonArray();
				JsonObject r = new JsonObject();
				r.addProperty("dt67", String.valueOf(c.received));
				r.addProperty("dd68", "已受理，工单号" + c.orderNo);
				r.addProperty("ds69", "1");
				records.add(r);
				o.add("cdb", records);
				out.add(o);
			}
		}
		return "reply:" + URLEncoder.encode(out.toString(), "UTF-8");
	}

	static Complaint find(JsonObject q, String imei, String msisdn) {
		for (Complaint c : complaints) {
			boolean sameUser = (!msisdn.isEmpty() && msisdn.equals(str(c.data, "m9")))
					|| (!imei.isEmpty() && imei.equals(str(c.data, "i7")));
			if (sameUser && str(c.data, "st3").equals(str(q, "st3"))) {
				return c;
			}
		}
		return null;
	}

	/**
	 * Ranks every user seen by online time (the run times of its heartbeats) or by its number of
	 * complaints.
	 */
	static String ranking(boolean top, String phone, String onlineType) {
		final Map<String, Long> time = new HashMap<String, Long>();
		final Map<String, Long> count = new HashMap<String, Long>();
		Set<String> users = new LinkedHashSet<String>();
		List<JsonObject> beats = store.get("appHeartbeatInfo");
		for (JsonObject b : beats == null ? new ArrayList<JsonObject>() : beats) {
			String user = str(b, "m2");
			users.add(user);
			long runTime = str(b, "rt8").matches("\\d+") ? Long.parseLong(str(b, "rt8")) : 0;
			time.put(user, (time.containsKey(user) ? time.get(user) : 0) + runTime);
		}
		for (Complaint c : complaints) {
			String user = str(c.data, "m9");
			users.add(user);
			count.put(user, (count.containsKey(user) ? count.get(user) : 0) + 1);
		}
		users.remove("");
		List<String> byTime = sorted(users, time);
		List<String> byCount = sorted(users, count);
		String myTime = String.valueOf(time.containsKey(phone) ? time.get(phone) : 0);
		String myCount = String.valueOf(count.containsKey(phone) ? count.get(phone) : 0);
		if (top) {
			JsonObject o = new JsonObject();
			o.addProperty("timeRanking", byTime.contains(phone) ? String.valueOf(byTime.indexOf(phone) + 1) : "");
			o.addProperty("timeData", myTime);
			o.addProperty("complaintRanking", byCount.contains(phone) ? String.valueOf(byCount.indexOf(phone) + 1) : "");
			o.addProperty("complaintData", myCount);
			return single(o);
		}
		List<String> order = "2".equals(onlineType) ? byCount : byTime;
		JsonArray info = new JsonArray();
		for (String user : order) {
			JsonObject o = new JsonObject();
			o.addProperty("ranking", String.valueOf(info.size() + 1));
			o.addProperty("timeData", String.valueOf(time.containsKey(user) ? time.get(user) : 0));
			o.addProperty("complaintData", String.valueOf(count.containsKey(user) ? count.get(user) : 0));
			info.add(o);
		}
		JsonObject me = new JsonObject();
		me.addProperty("timeData", myTime);
		me.addProperty("complaintData", myCount);
		me.addProperty("ranking", order.contains(phone) ? String.valueOf(order.indexOf(phone) + 1) : "");
		JsonObject o = new JsonObject();
		o.add("rankingInfo", info);
		o.add("rankingUser", me);
		o.addProperty("countUser", String.valueOf(users.size()));
		return o.toString();
	}

	static List<String> sorted(Set<String> users, final Map<String, Long> value) {
		List<String> list = new ArrayList<String>(users);
		Collections.sort(list, new Comparator<String>() {
			@Override
			public int compare(String a, String b) {
				long va = value.containsKey(a) ? value.get(a) : 0;
				long vb = value.containsKey(b) ? value.get(b) : 0;
				return va == vb ? a.compareTo(b) : (va > vb ? -1 : 1);
			}
		});
		return list;
	}

	/**
	 * The upgrade server: offers the package named in the settings when its version is newer than
	 * the app's ("2.1&Android+Mobile Signal" gives 2.1).
	 */
	static String version(String request, String host) throws IOException {
		String appVersion = request == null ? "" : request.split("&")[0].trim();
		String newest = settings.getProperty("version");
		File apk = new File(settingsDir, settings.getProperty("apk"));
		long size = apk.length();
		JsonObject o = new JsonObject();
		o.addProperty("update", compareVersions(newest, appVersion) > 0 ? "1" : "0");
		o.addProperty("url", "http://" + host + "/" + apk.getName());
		o.addProperty("fileSize", size < 1024 ? size + "B" : size < 1024 * 1024
				? String.format(Locale.US, "%.1fK", size / 1024.0) : String.format(Locale.US, "%.1fM", size / (1024.0 * 1024)));
		o.addProperty("version", newest);
		o.addProperty("description", settings.getProperty("description", ""));
		o.addProperty("precautions", settings.getProperty("precautions", ""));
		return URLEncoder.encode(single(o), "UTF-8");
	}

	static int compareVersions(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.compare(part(x, i), part(y, i));
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	static int part(String[] parts, int i) {
		String digits = i < parts.length ? parts[i].replaceAll("\\D.*", "") : "";
		return digits.isEmpty() ? 0 : Integer.parseInt(digits);
	}

	static void servePackage(HttpExchange ex) throws IOException {
		File apk = new File(settingsDir, settings.getProperty("apk"));
		if (!ex.getRequestURI().getPath().equals("/" + apk.getName()) || !apk.isFile()) {
			send(ex, 404, "not found");
			return;
		}
		ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
		ex.sendResponseHeaders(200, apk.length());
		OutputStream out = ex.getResponseBody();
		out.write(Files.readAllBytes(apk.toPath()));
		out.close();
	}

	static Map<String, String> parseForm(String body) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}

	static JsonObject first(JsonElement body) {
		return body.isJsonArray() ? body.getAsJsonArray().get(0).getAsJsonObject() : body.getAsJsonObject();
	}

	static String single(JsonObject o) {
		JsonArray a = new JsonArray();
		a.add(o);
		return a.toString();
	}

	static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			bytes.write(buf, 0, n);
		}
		in.close();
		return bytes.toByteArray();
	}

	static void send(HttpExchange ex, int code, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
