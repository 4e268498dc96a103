// Stand-in for the SMS gateway that biz.SmsClient calls (the real one can't be had): a loopback HTTP server.
package stubs.server;

import com.a.api.RequestSigner;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * POST / with the signed form of com.a.api (Action SmsNumSend, RecNum, SignName, TemplateCode,
 * TemplateParam). It checks the signature with the secret of the AccessKeyId, the number, and a
 * limit of one message a minute and seven an hour for each number; it records the text it would
 * send and answers alibaba_aliqin_fc_sms_num_send_response, or error_response (code, msg,
 * sub_code, sub_msg).
 *
 * Use: SmsGateway.start(port, accessKeyId, secret) returns the bound port (0 picks one),
 * SmsGateway.sent() the messages, SmsGateway.stop() stops it and forgets them.
 */
public class SmsGateway implements HttpHandler {

	/** One message that would have gone out. */
	public static class Message {
		public final String phone;
		public final String text;
		public final long time;

		Message(String phone, String text, long time) {
			this.phone = phone;
			this.text = text;
			this.time = time;
		}
	}

	static HttpServer server;
	static final List<Message> messages = new ArrayList<Message>();
	static final Map<String, String> secrets = new HashMap<String, String>();

	public static synchronized int start(int port, String accessKeyId, String secret) throws IOException {
		secrets.put(accessKeyId, secret);
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
			server.createContext("/", new SmsGateway());
			server.start();
		}
		return server.getAddress().getPort();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
		messages.clear();
		secrets.clear();
	}

	public static synchronized List<Message> sent() {
		return new ArrayList<Message>(messages);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> form = new TreeMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		String reply;
		synchronized (SmsGateway.class) {
			reply = answer(form);
		}
		byte[] out = reply.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}

	static String answer(Map<String, String> form) {
		String signature = form.remove("Signature");
		String secret = secrets.get(form.get("AccessKeyId"));
		String expected = null;
		try {
			expected = secret == null ? null : RequestSigner.sign(form, secret);
		} catch (Exception e) {
			expected = null;
		}
		if (expected == null || !expected.equals(signature)) {
			return error("25", "Invalid signature", "isv.SIGNATURE_DOES_NOT_MATCH", "签名错误");
		}
		if (!"SmsNumSend".equals(form.get("Action")) || form.get("TemplateCode") == null) {
			return error("40", "Missing required arguments", "isv.MISSING_PARAMETER", "缺少参数");
		}
		String phone = form.get("RecNum");
		if (phone == null || !phone.matches("1\\d{10}")) {
			return error("15", "Remote service error", "isv.MOBILE_NUMBER_ILLEGAL", "号码格式错误");
		}
		long now = System.currentTimeMillis();
		int lastMinute = 0, lastHour = 0;
		for (Message m : messages) {
			if (m.phone.equals(phone)) {
				if (now - m.time < 60 * 1000L) lastMinute++;
				if (now - m.time < 60 * 60 * 1000L) lastHour++;
			}
		}
		if (lastMinute >= 1 || lastHour >= 7) {
			return error("15", "Remote service error", "isv.BUSINESS_LIMIT_CONTROL", "触发业务流控");
		}
		messages.add(new Message(phone, "【" + form.get("SignName") + "】" + fill(form.get("TemplateParam")), now));
		JsonObject result = new JsonObject();
		result.addProperty("err_code", "0");
		result.addProperty("model", now + "^" + messages.size());
		result.addProperty("success", true);
		JsonObject inner = new JsonObject();
		inner.add("result", result);
		inner.addProperty("request_id", form.get("SignatureNonce"));
		JsonObject root = new JsonObject();
		root.add("alibaba_aliqin_fc_sms_num_send_response", inner);
		return root.toString();
	}

	/** The template's text: "您的<product>是<code>" from a parameter such as {code:'1234',product:'验证码'}. */
	static String fill(String param) {
		Map<String, String> values = new HashMap<String, String>();
		if (param != null) {
			Matcher m = Pattern.compile("(\\w+)\\s*:\\s*'([^']*)'").matcher(param);
			while (m.find()) {
				values.put(m.group(1), m.group(2));
			}
		}
		return "您的" + values.get("product") + "是" + values.get("code") + "，5分钟内有效。";
	}

	static String error(String code, String msg, String subCode, String subMsg) {
		JsonObject error = new JsonObject();
		error.addProperty("code", code);
		error.addProperty("msg", msg);
		error.addProperty("sub_code", subCode);
		error.addProperty("sub_msg", subMsg);
		JsonObject root = new JsonObject();
		root.add("error_response", error);
		return root.toString();
	}
}
