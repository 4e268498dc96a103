package com.example.MobileSignal.callback;

/**
 * The callback type under the name this package's callers use; it is http.HttpCallback.
 */
public class HttpCallback extends com.example.MobileSignal.http.HttpCallback {
}
