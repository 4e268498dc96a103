package com.a.api;

import com.base.core.ApiException;

import java.util.concurrent.Future;

/**
 * 服务契约客户端
 */
public interface Client {

	<T extends BaseResponse> T execute(Request<T> request) throws ApiException;
	
	<T extends BaseResponse> Future<T> executeAsync(Request<T> request, Callback<T> callback) throws ApiException; 
}
