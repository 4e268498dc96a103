/*
 * Collects text fields and files in insertion order. HttpManager reads both maps directly,
 * choosing a multipart body when files is non-empty and otherwise the urlencoded text of toString.
 */
package com.example.MobileSignal.http;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fields of a request: text fields, and files sent as a multipart form.
 */
public class RequestParams {
	final Map<String, String> fields = new LinkedHashMap<String, String>();
	final Map<String, File> files = new LinkedHashMap<String, File>();

	public void put(String key, String value) {
		// A repeated key replaces the value but keeps its first position.
		fields.put(key, value);
	}

	public void put(String key, File file) throws FileNotFoundException {
		// Only existing regular files are accepted; null or a folder throws at once rather than at
		// send time.
		if (file == null || !file.isFile()) {
			throw new FileNotFoundException(String.valueOf(file));
		}
		files.put(key, file);
	}

	/**
	 * The text fields as application/x-www-form-urlencoded, UTF-8.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : fields.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				// Example: key "a b" with value "1&2" encodes as a+b=1%262; a null value makes
				// encode throw.
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}
}
