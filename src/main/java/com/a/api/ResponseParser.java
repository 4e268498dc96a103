package com.a.api;

import com.base.core.ApiException;

/**
 * 响应处理器
 */
public interface ResponseParser<T extends BaseResponse> {

	/**
	 * 得到响应类型
	 * 
	 * @throws ApiException
	 */
	public Class<T> getResponseClass() throws ApiException;

	/**
	 * 解析相应文本为Java对象
	 * 
	 * @param s
	 * @throws ApiException
	 */
	public T parse(String s) throws ApiException;
}
