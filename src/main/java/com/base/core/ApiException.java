package com.base.core;

/**
 * A failed API call: the request could not be validated, sent or parsed.
 */
public class ApiException extends Exception {

	private static final long serialVersionUID = 1L;

	public ApiException(String message) {
		super(message);
	}

	public ApiException(String message, Throwable cause) {
		super(message, cause);
	}
}
