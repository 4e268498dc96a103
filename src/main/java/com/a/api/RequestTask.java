/*
 * Callable that runs one request synchronously through ApiClient and reports the outcome to the
 * callback before it returns the response or rethrows.
 */
package com.a.api;

import com.base.core.ApiException;

import java.util.concurrent.Callable;

/**
 * 请求任务
 * 
 */
class RequestTask implements Callable {

	final ApiClient client;
	final Request request;
	final Callback  callback;
	
	RequestTask(ApiClient client, Request request, Callback callback) {
		this.client = client;
		this.request = request;
		this.callback = callback;
	}
	
	@Override
	public Object call() throws Exception {
		return execute();
	}
	
	public BaseResponse execute() throws ApiException {
		BaseResponse response = null;
		try {
			response = client.execute(request);
		} catch (ApiException e) {
			callback.onError(e);
			// The rethrow makes call() fail too. Only ApiException reaches onError; other
			// exceptions bypass the callback.
			throw e;
		}
		callback.onSuccess(request, response);
		return response;
	}
}
