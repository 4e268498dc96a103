/*
 * Asynchronous result callback: it receives the request and its parsed response, or the
 * ApiException.
 */
package com.a.api;

import com.base.core.ApiException;

/**
 * 异步请求回调接口
 */
public interface Callback<T extends BaseResponse> {
	void onSuccess(Request<T> request, T t);

	void onError(ApiException e);
}
