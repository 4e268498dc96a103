package com.base.core.internal.util;

import java.util.Base64;

/**
 * Standard Base64 with padding; chunked output breaks lines as MIME does.
 */
public class Base64Codec {

	public static String encodeToString(byte[] data, boolean chunked) {
		return (chunked ? Base64.getMimeEncoder() : Base64.getEncoder()).encodeToString(data);
	}
}
