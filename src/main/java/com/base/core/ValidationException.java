package com.base.core;

/**
 * A request that fails its own validate() before it is sent.
 */
public class ValidationException extends ApiException {

	private static final long serialVersionUID = 1L;

	public ValidationException(String message) {
		super(message);
	}
}
