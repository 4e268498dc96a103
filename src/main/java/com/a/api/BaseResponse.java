/*
 * Base class for parsed API responses. It holds the error code and message, which are mapped from
 * the ApiField names Code and Message, plus a request id and response headers that are set through
 * plain setters.
 */
package com.a.api;

import com.base.core.internal.mapping.ApiField;

import java.io.Serializable;
import java.util.Map;

public abstract class BaseResponse implements Serializable {

	private static final long serialVersionUID = 7294025168689095197L;

	@ApiField(name = "Code")
	private String code; // 错误码

	@ApiField(name = "Message")
	private String message; // 错误码文本描述

	private String requestId; // 请求id
	private Map<String, String> headers; // 响应头部

	/**
	 * 得到错误码
	 */
	public String getCode() {
		return code;
	}

	/**
	 * 设置错误码
	 * 
	 * @param code
	 */
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * 得到请求id
	 */
	public String getRequestId() {
		return requestId;
	}

	/**
	 * 设置请求id
	 * 
	 * @param requestId
	 */
	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	/**
	 * 得到响应头部
	 */
	public Map<String, String> getHeaders() {
		return headers;
	}

	/**
	 * 设置响应头部
	 * 
	 * @param headers
	 */
	public void setHeaders(Map<String, String> headers) {
		this.headers = headers;
	}

	/**
	 * 判断是否成功
	 */
	public boolean isSuccess() {
		// Success depends only on whether a code is present: any non-null code marks failure, and
		// a message without a code still counts as success.
		return code == null;
	}

	/**
	 * 得到错误信息
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * 设置错误信息
	 * 
	 * @param message
	 */
	public void setMessage(String message) {
		this.message = message;
	}
}
