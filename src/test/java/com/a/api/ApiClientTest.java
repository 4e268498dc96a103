/*
 * Tests ApiClient against a loopback ApiEndpoint that is started once for the class with the
 * secret "s3cret". The tests cover a synchronous signed call and its parsed reply, and a wrong
 * secret coming back as an error code and message instead of an exception. They also cover
 * executeAsync feeding both the callback and the Future, including a validation failure. Finally,
 * a FileRequest is checked to go out as multipart, with the file outside the signed fields. The
 * upload test uses its own HttpServer, because it has to capture the raw body and check the
 * signature itself.
 */
package com.a.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.base.core.ApiException;
import com.base.core.ValidationException;

import com.base.core.FileItem;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import loopback.ApiEndpoint;
import loopback.EchoRequest;
import loopback.EchoRequest.EchoResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ApiClientTest {

    private static ApiEndpoint endpoint;

    @BeforeClass
    public static void startEndpoint() throws Exception {
        endpoint = new ApiEndpoint("s3cret");
    }

    @AfterClass
    public static void stopEndpoint() {
        endpoint.stop();
    }

    @Test
    public void executeSignsThePostAndParsesTheReply() throws Exception {
        // The text holds a space, '*', '~' and a non-ASCII character. The endpoint only echoes it
        // if the signature computed over these encoded values matches.
        EchoResponse response = new ApiClient(endpoint.url(), "key-1", "s3cret").execute(new EchoRequest("a b*c~ 中"));

        assertTrue(response.isSuccess());
        assertEquals("a b*c~ 中", response.echo);
        // The reply's request id is the SignatureNonce that the client sent.
        assertEquals(endpoint.lastForm.get("SignatureNonce"), response.getRequestId());
        assertTrue(response.getHeaders().containsValue("application/json"));
        assertEquals("Echo", endpoint.lastForm.get("Action"));
        assertEquals("key-1", endpoint.lastForm.get("AccessKeyId"));
        assertEquals("HMAC-SHA1", endpoint.lastForm.get("SignatureMethod"));
        // The timestamp must be in UTC, whole seconds, with a trailing Z.
        assertTrue(endpoint.lastForm.get("Timestamp").matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\dZ"));
    }

    @Test
    public void errorResponseFillsCodeAndMessage() throws Exception {
        // The client signs with "wrong" while the endpoint checks against "s3cret". execute still
        // returns normally, and the failure arrives in the response's code and message fields.
        EchoResponse response = new ApiClient(endpoint.url(), "key-1", "wrong").execute(new EchoRequest("x"));

        assertFalse(response.isSuccess());
        assertEquals("SignatureDoesNotMatch", response.getCode());
        assertEquals("bad signature", response.getMessage());
    }

    @Test
    public void executeAsyncReportsToTheCallbackAndTheFuture() throws Exception {
        // Holds whatever the callback last received, either a response or an exception, for
        // comparison after get().
        final AtomicReference<Object> seen = new AtomicReference<Object>();
        Callback<EchoResponse> callback = new Callback<EchoResponse>() {
            @Override
            public void onSuccess(Request<EchoResponse> request, EchoResponse response) {
                seen.set(response);
            }

            @Override
            public void onError(ApiException e) {
                seen.set(e);
            }
        };
        ApiClient client = new ApiClient(endpoint.url(), "key-1", "s3cret");

        // Asserting right after get() relies on the callback having run before the Future
        // completes.
        EchoResponse response = client.executeAsync(new EchoRequest("async"), callback).get();
        assertEquals("async", response.echo);
        assertSame(response, seen.get());

        // A null text fails validate(). The same exception object must be both the Future's cause
        // and the value passed to onError.
        Future<EchoResponse> invalid = client.executeAsync(new EchoRequest(null), callback);
        try {
            invalid.get();
            fail("a request that fails validate() must fail its Future");
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof ValidationException);
            assertSame(e.getCause(), seen.get());
        }
    }

    @Test
    public void fileRequestSendsTheFilesUnsignedBesideTheSignedForm() throws Exception {
        // Index 0 receives the Content-Type header and index 1 the raw body, captured by the
        // handler below.
        final String[] sent = new String[2];
        // Port 0 lets the system pick a free loopback port.
        HttpServer upload = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        upload.createContext("/", exchange -> {
            sent[0] = exchange.getRequestHeaders().getFirst("Content-Type");
            sent[1] = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] reply = "{\"Echo\":\"stored\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        upload.start();
        // Reuses EchoRequest's fields and adds a single file under the name "File".
        class UploadRequest extends EchoRequest implements FileRequest<EchoResponse> {
            UploadRequest() {
                super("notes");
            }

            @Override
            public Map<String, FileItem> getFiles() {
                return Collections.singletonMap("File", new FileItem("a.txt", "text/plain", "file body".getBytes(StandardCharsets.UTF_8)));
            }
        }
        try {
            int port = upload.getAddress().getPort();
            EchoResponse response = new ApiClient("http://" + upload.getAddress().getHostString() + ":" + port + "/", "key-1", "s3cret").execute(new UploadRequest());
            assertEquals("stored", response.echo);
        } finally {
            upload.stop(0);
        }

        // The boundary is everything after "boundary=", which is 9 characters long.
        String boundary = sent[0].substring(sent[0].indexOf("boundary=") + 9);
        Map<String, String> form = new HashMap<String, String>();
        String file = null;
        for (String part : sent[1].split("--" + boundary)) {
            // Group 1 is the field name; group 2 is set only for the part carrying filename a.txt;
            // group 3 is the body up to its trailing CRLF. DOTALL lets a body span lines, and
            // pieces that don't match, such as the preamble and the closing marker, are skipped.
            Matcher m = Pattern.compile("name=\"([^\"]+)\"(; filename=\"a.txt\")?[^\\n]*\r\n(?:Content-Type: text/plain\r\n)?\r\n(.*)\r\n", Pattern.DOTALL).matcher(part);
            if (!m.find()) continue;
            if (m.group(2) != null) file = m.group(3);
            else form.put(m.group(1), m.group(3));
        }
        assertEquals("file body", file);
        // Signature is taken out before recomputing, since it is not one of its own inputs. The
        // file is not in the form, so a match shows the file bytes were left unsigned.
        String signature = form.remove("Signature");
        assertEquals(RequestSigner.sign(form, "s3cret"), signature);
        assertEquals("notes", form.get("Text"));
    }
}
