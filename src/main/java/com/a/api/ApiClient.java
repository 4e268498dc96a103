package com.a.api;

import com.base.core.ApiException;
import com.base.core.FileItem;
import com.base.core.internal.mapping.ApiField;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 服务契约客户端: adds the common parameters, signs them with RequestSigner, POSTs them to the
 * endpoint and parses the JSON reply into the request's response type.
 */
public class ApiClient implements Client {

	private static final String SIGNATURE_VERSION = "1.0";
	private static final String REQUEST_ID = "RequestId";

	/** Daemon threads, so pending asynchronous calls do not keep the process alive. */
	private static final ExecutorService executor = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "ApiClient");
		t.setDaemon(true);
		return t;
	});

	private final String endpoint;
	private final String accessKeyId;
	private final String accessKeySecret;

	public ApiClient(String endpoint, String accessKeyId, String accessKeySecret) {
		this.endpoint = endpoint;
		this.accessKeyId = accessKeyId;
		this.accessKeySecret = accessKeySecret;
	}

	@Override
	public <T extends BaseResponse> T execute(Request<T> request) throws ApiException {
		request.validate();
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put(ApiConstants.ACTION, request.getAction());
		parameters.put(ApiConstants.VERSION, ApiConstants.API_VERSION);
		parameters.put(ApiConstants.ACCESS_KEY_ID, accessKeyId);
		parameters.put(ApiConstants.TIMESTAMP, timestamp());
		parameters.put(ApiConstants.SIGNATURE_METHOD, ApiConstants.HMAC_SHA1);
		parameters.put(ApiConstants.SIGNATURE_VERSION, SIGNATURE_VERSION);
		parameters.put(ApiConstants.SIGNATURE_NONCE, UUID.randomUUID().toString());
		parameters.put(ApiConstants.FORMAT, ApiConstants.FORMAT_JSON);
		if (request.getParameters() != null) {
			parameters.putAll(request.getParameters());
		}
		try {
			parameters.put(ApiConstants.SIGNATURE, RequestSigner.sign(parameters, accessKeySecret));
		} catch (Exception e) {
			throw new ApiException("cannot sign request " + request.getAction(), e);
		}
		Map<String, FileItem> files = request instanceof FileRequest
				? ((FileRequest<T>) request).getFiles() : null;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(endpoint).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			if (request.getTimeout() != null) {
				conn.setConnectTimeout(request.getTimeout().intValue());
				conn.setReadTimeout(request.getTimeout().intValue());
			}
			if (request.getHeaders() != null) {
				for (Map.Entry<String, String> h : request.getHeaders().entrySet()) {
					conn.setRequestProperty(h.getKey(), h.getValue());
				}
			}
			byte[] body;
			if (files == null || files.isEmpty()) {
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + ApiConstants.ENCODING);
				body = formBody(parameters);
			} else {
				String boundary = UUID.randomUUID().toString();
				conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
				body = multipartBody(parameters, files, boundary);
			}
			OutputStream out = conn.getOutputStream();
			try {
				out.write(body);
			} finally {
				out.close();
			}

			int status = conn.getResponseCode();
			InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
			String text = in == null ? "" : new String(readAll(in), ApiConstants.ENCODING);
			if (text.trim().isEmpty()) {
				throw new ApiException("HTTP " + status + " with an empty body");
			}
			T response = new JsonResponseParser<T>(request.getResponseType()).parse(text);
			Map<String, String> headers = new HashMap<String, String>();
			for (Map.Entry<String, List<String>> h : conn.getHeaderFields().entrySet()) {
				if (h.getKey() != null) {
					headers.put(h.getKey(), String.join(",", h.getValue()));
				}
			}
			response.setHeaders(headers);
			return response;
		} catch (IOException e) {
			throw new ApiException("request " + request.getAction() + " failed", e);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends BaseResponse> Future<T> executeAsync(Request<T> request, Callback<T> callback) throws ApiException {
		return (Future<T>) executor.submit(new RequestTask(this, request, callback));
	}

	private static String timestamp() {
		SimpleDateFormat format = new SimpleDateFormat(ApiConstants.ISO8601_DATE_FORMAT, Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(new Date());
	}

	private static byte[] formBody(Map<String, String> parameters) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> p : parameters.entrySet()) {
			if (sb.length() > 0) sb.append('&');
			sb.append(URLEncoder.encode(p.getKey(), ApiConstants.ENCODING)).append('=')
					.append(URLEncoder.encode(String.valueOf(p.getValue()), ApiConstants.ENCODING));
		}
		return sb.toString().getBytes(ApiConstants.ENCODING);
	}

	// The string parameters and their signature go as form fields, the unsigned files as file parts.
	private static byte[] multipartBody(Map<String, String> parameters, Map<String, FileItem> files, String boundary)
			throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (Map.Entry<String, String> p : parameters.entrySet()) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + p.getKey() + "\"\r\n\r\n"
					+ p.getValue() + "\r\n").getBytes(ApiConstants.ENCODING));
		}
		for (Map.Entry<String, FileItem> f : files.entrySet()) {
			FileItem item = f.getValue();
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f.getKey() + "\"; filename=\""
					+ item.getFileName() + "\"\r\nContent-Type: " + item.getMimeType() + "\r\n\r\n")
					.getBytes(ApiConstants.ENCODING));
			out.write(item.getContent());
			out.write("\r\n".getBytes(ApiConstants.ENCODING));
		}
		out.write(("--" + boundary + "--\r\n").getBytes(ApiConstants.ENCODING));
		return out.toByteArray();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			return in.readAllBytes();
		} finally {
			in.close();
		}
	}

	/**
	 * Fills the response type from a JSON reply, or from its error_response object when there is
	 * one; ApiField names the JSON key of a field.
	 */
	static class JsonResponseParser<T extends BaseResponse> implements ResponseParser<T> {

		private static final Gson gson = new GsonBuilder().setFieldNamingStrategy(new FieldNamingStrategy() {
			@Override
			public String translateName(Field f) {
				ApiField field = f.getAnnotation(ApiField.class);
				return field != null ? field.name() : f.getName();
			}
		}).create();

		private final Class<T> type;

		JsonResponseParser(Class<T> type) {
			this.type = type;
		}

		@Override
		public Class<T> getResponseClass() throws ApiException {
			return type;
		}

		@Override
		public T parse(String s) throws ApiException {
			try {
				JsonObject root = JsonParser.parseString(s).getAsJsonObject();
				JsonElement error = root.get(ApiConstants.ERROR_RESPONSE);
				JsonObject body = error != null && error.isJsonObject() ? error.getAsJsonObject() : root;
				T response = gson.fromJson(body, type);
				JsonElement requestId = body.get(REQUEST_ID);
				if (requestId != null && !requestId.isJsonNull()) {
					response.setRequestId(requestId.getAsString());
				}
				return response;
			} catch (RuntimeException e) {
				throw new ApiException("cannot parse response: " + s, e);
			}
		}
	}
}
