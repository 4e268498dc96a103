/*
 * Builds an HMAC-SHA1 request signature. Parameters are sorted by name and percent-encoded into a
 * query string. That string is encoded again and joined with the HTTP method and an encoded "/" to
 * form the text to sign. The text is hashed with the secret plus "&" as key and returned as
 * Base64.
 */
package com.a.api;

import com.base.core.internal.util.Base64Codec;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求签名
 * 
 */
public class RequestSigner {

	private static final String ENCODING = "UTF-8";
	private static String httpMethod = "POST";

	public static String sign(Map<String, String> parameters,
			String accessKeySecret) throws Exception {

		// 生产经过排序的规则化的请求参数
		String[] sortedKeys = parameters.keySet().toArray(new String[] {});
		// 对所有请求参数按参数名的字典顺序升序排序（只针对参数名）
		Arrays.sort(sortedKeys);
		StringBuilder canonicalizedQueryString = new StringBuilder();
		for (String key : sortedKeys) {
			// 对全部请求参数进行百分号编码
			canonicalizedQueryString.append("&")
					.append(percentEncode(key)).append("=")
					.append(percentEncode(parameters.get(key)));
		}
		// 把http方法加入待签名的字符串
		StringBuilder stringToSign = new StringBuilder();
		stringToSign.append(httpMethod).append("&");
		// 把斜线(/)百分号编码，按参数名字典排序的不含签名的函数参数，一并加入到签名字符串
		stringToSign.append(percentEncode("/")).append("&");
		// substring(1) drops the "&" added before the first pair. Example: {B=2, A=1} gives
		// A=1&B=2, so the text to sign is POST&%2F&A%3D1%26B%3D2. With no parameters the builder
		// is empty and substring(1) throws.
		stringToSign.append(percentEncode(canonicalizedQueryString.toString()
				.substring(1)));
		// 以密钥加上"&"作为HMAC密钥计算签名
		return hmacSha1(accessKeySecret + "&", stringToSign.toString());
	}

	/**
	 * 用SHA1算法生成安全签名，返回base64编码的签名文本
	 */
	private static String hmacSha1(String key, String value) throws Exception {
		Mac mac = Mac.getInstance("HmacSHA1");
		SecretKeySpec secret = new SecretKeySpec(key.getBytes(ENCODING),
				"HmacSHA1");
		mac.init(secret);
		byte[] data = mac.doFinal(value.getBytes(ENCODING));
		return Base64Codec.encodeToString(data, false);
	}

	/**
	 * 进行编码
	 */
	private static String percentEncode(String value)
			throws UnsupportedEncodingException {

		// URLEncoder does form encoding, so space becomes %20 instead of +, * is escaped as %2A,
		// and ~ is left unescaped.
		return value != null ? URLEncoder.encode(value, ENCODING)
				.replace("+", "%20").replace("*", "%2A")
				.replace("%7E", "~") : null;
	}

}
