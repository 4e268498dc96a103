package com.example.MobileSignal.http;

import android.content.Context;

/**
 * Settings of one request: the context it belongs to and its timeouts in milliseconds.
 */
public class HttpConfig {
	public Context context;
	public int connectTimeout = 10 * 1000;
	public int readTimeout = 10 * 1000;

	public HttpConfig(Context context) {
		this.context = context;
	}
}
