/*
 * Shared string constants for API calls: response format values, the signature method, the
 * timestamp pattern, the API version, the names of the request parameters used for signing, and
 * the text encoding.
 */
package com.a.api;

public class ApiConstants {

	public static final String FORMAT_JSON = "json"; // 请求方式Json
	public static final String FORMAT_XML = "xml"; // 请求方式Xml

	public static final String HMAC_SHA1 = "HMAC-SHA1";
	/**
	 * The Z is a quoted literal, not a zone letter, so the formatted text shows Z whatever time
	 * zone the formatter uses.
	 */
	public static final String ISO8601_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
	public static final String API_VERSION = "1.0";

	/*
	 * 请求的参数名称
	 */
	public static final String ACTION = "Action";
	public static final String VERSION = "Version";
	public static final String ACCESS_KEY_ID = "AccessKeyId";
	public static final String TIMESTAMP = "Timestamp";
	public static final String SIGNATURE_METHOD = "SignatureMethod";
	public static final String SIGNATURE_VERSION = "SignatureVersion";
	public static final String SIGNATURE_NONCE = "SignatureNonce";
	public static final String FORMAT = "Format";
	public static final String SIGNATURE = "Signature";

	public static final String ENCODING = "UTF-8"; // 编码方式
	public static final String ERROR_RESPONSE = "error_response"; // 错误响应
}
