package com.a.api;

import com.base.core.ValidationException;

import java.util.Map;

/**
 * HTTP请求抽象
 */
public interface Request<T extends BaseResponse> {

	/**
	 * 得到操作名称
	 */
	public String getAction();

	/**
	 * 得到请求参数
	 */
	public Map<String, String> getParameters();

	/**
	 * 得到请求头
	 */
	public Map<String, String> getHeaders();

	/**
	 * 检验请求数据
	 * 
	 * @throws ValidationException
	 */
	public void validate() throws ValidationException;

	/**
	 * 得到响应解析类型
	 */
	public Class<T> getResponseType();

	/**
	 * 得到超时时间,单位：毫秒
	 */
	public Long getTimeout();

	/**
	 * 设置超时时间,单位：毫秒
	 * 
	 * @param timeout
	 */
	public void setTimeout(Long timeout);

	/**
	 * 增加一个请求参数
	 * 
	 * @param name
	 * @param value
	 */
	public void putParameter(String name, String value);
}
