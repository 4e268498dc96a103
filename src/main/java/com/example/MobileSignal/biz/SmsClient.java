/*
 * Builds one send request from five static settings that callers set beforehand, runs it through
 * ApiClient, and turns the typed reply back into JSON text. The settings keep their values between
 * calls and are shared by all callers in the process. A setting left null is not sent, and
 * SendRequest.validate rejects a request without RecNum or TemplateCode. Gateway failures surface
 * as an IOException wrapping the ApiException.
 */
package com.example.MobileSignal.biz;

import com.a.api.ApiClient;
import com.a.api.BaseResponse;
import com.a.api.Request;
import com.base.core.ApiException;
import com.base.core.ValidationException;
import com.base.core.internal.mapping.ApiField;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends a templated SMS through the gateway's signed "Action" API (com.a.api). The gateway's
 * address and keys are settings: the system properties sms.url, sms.key and sms.secret.
 * send() answers the gateway's JSON text: alibaba_aliqin_fc_sms_num_send_response on success,
 * otherwise error_response with code and sub_msg.
 */
public class SmsClient {

	/**
	 * Used both as the ApiField name that SendResponse reads and as the key of the success reply,
	 * so the text send() returns keeps the gateway's own key.
	 */
	static final String SEND_RESPONSE = "alibaba_aliqin_fc_sms_num_send_response";

	private static String extend;
	private static String signName;
	private static String templateCode;
	private static String templateParam;
	private static String recNum;

	public static void setExtend(String value) {
		extend = value;
	}

	public static void setSignName(String value) {
		signName = value;
	}

	public static void setTemplateCode(String value) {
		templateCode = value;
	}

	public static void setTemplateParam(String value) {
		templateParam = value;
	}

	public static void setRecNum(String value) {
		recNum = value;
	}

	/**
	 * Another name for setRecNum; both write the same recipient setting.
	 */
	public static void setPhoneNumber(String value) {
		setRecNum(value);
	}

	public static String send() throws IOException {
		SendRequest request = new SendRequest();
		request.putParameter("Extend", extend);
		request.putParameter("SignName", signName);
		request.putParameter("TemplateCode", templateCode);
		request.putParameter("TemplateParam", templateParam);
		request.putParameter("RecNum", recNum);
		// Address and key pair come from system properties, with built-in defaults when a property
		// is unset; a new client is made on each send.
		ApiClient client = new ApiClient(System.getProperty("sms.url", "http://sms.gateway.example/"),
				System.getProperty("sms.key", "mobilesignal"), System.getProperty("sms.secret", "mobilesignal-secret"));
		SendResponse response;
		try {
			response = client.execute(request);
		} catch (ApiException e) {
			// ApiException is wrapped so that callers deal with one checked type, IOException.
			throw new IOException(e);
		}
		JsonObject reply = new JsonObject();
		// A non-null result means success. Otherwise the four error fields are copied, and any
		// that were absent become JSON null.
		if (response.result != null) {
			reply.add(SEND_RESPONSE, response.result);
		} else {
			JsonObject error = new JsonObject();
			error.addProperty("code", response.errorCode);
			error.addProperty("msg", response.errorMsg);
			error.addProperty("sub_code", response.subCode);
			error.addProperty("sub_msg", response.subMsg);
			reply.add("error_response", error);
		}
		return reply.toString();
	}

	public static class SendResponse extends BaseResponse {
		private static final long serialVersionUID = 1L;
		@ApiField(name = SEND_RESPONSE)
		JsonObject result;
		@ApiField(name = "code")
		String errorCode;
		@ApiField(name = "msg")
		String errorMsg;
		@ApiField(name = "sub_code")
		String subCode;
		@ApiField(name = "sub_msg")
		String subMsg;
	}

	/**
	 * Request the ApiClient runs as action SmsNumSend, answered with a SendResponse.
	 */
	static class SendRequest implements Request<SendResponse> {
		private final Map<String, String> parameters = new HashMap<String, String>();
		private Long timeout = 10000L;

		public String getAction() {
			return "SmsNumSend";
		}

		public Map<String, String> getParameters() {
			return parameters;
		}

		public Map<String, String> getHeaders() {
			return null;
		}

		public void validate() throws ValidationException {
			if (parameters.get("RecNum") == null || parameters.get("TemplateCode") == null) {
				throw new ValidationException("RecNum and TemplateCode are required");
			}
		}

		public Class<SendResponse> getResponseType() {
			return SendResponse.class;
		}

		public Long getTimeout() {
			return timeout;
		}

		public void setTimeout(Long timeout) {
			this.timeout = timeout;
		}

		public void putParameter(String name, String value) {
			// Skips nulls, so unset settings never reach the parameter map and validate sees them
			// as missing.
			if (value != null) {
				parameters.put(name, value);
			}
		}
	}
}
