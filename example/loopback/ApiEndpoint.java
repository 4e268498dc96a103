package loopback;

import com.a.api.RequestSigner;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A loopback API server: it checks each form's signature against the shared secret and answers
 * {"RequestId":..,"Echo":<Text>}, or an error_response when the signature does not match.
 */
public class ApiEndpoint {

    private final HttpServer server;
    private final String secret;
    public volatile Map<String, String> lastForm;

    public ApiEndpoint(String secret) throws IOException {
        this.secret = secret;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        lastForm = new HashMap<String, String>(form);
        String signature = form.remove("Signature");
        String expected;
        try {
            expected = RequestSigner.sign(form, secret);
        } catch (Exception e) {
            throw new IOException(e);
        }
        int status;
        String reply;
        if (expected.equals(signature)) {
            status = 200;
            Map<String, String> ok = new HashMap<String, String>();
            ok.put("RequestId", form.get("SignatureNonce"));
            ok.put("Echo", form.get("Text"));
            reply = new Gson().toJson(ok);
        } else {
            status = 400;
            reply = "{\"error_response\":{\"Code\":\"SignatureDoesNotMatch\",\"Message\":\"bad signature\"}}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
