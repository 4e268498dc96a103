/*
 * Serialises objects with Gson, and swaps JSON string values for indices in a side list or back
 * again, scanning the raw text without parsing it.
 */
package com.example.MobileSignal.biz;

import com.google.gson.Gson;

import java.util.List;

public class JsonHelper {
	public <T> String toJson2(Object object){
		return new Gson().toJson(object);
	}

	// 字符串值与序号互换，字段名保持不变
	public static String swapJsonValues(String json, List<String> values, boolean restore) {
		StringBuilder out = new StringBuilder();
		int i = 0;
		while (i < json.length()) {
			char c = json.charAt(i);
			if (c != '"') {
				out.append(c);
				i++;
				continue;
			}
			int end = i + 1;
			// A backslash skips the next character, so escaped quotes stay inside the string; an
			// unclosed string runs past the end and throws.
			while (json.charAt(end) != '"') {
				end += json.charAt(end) == '\\' ? 2 : 1;
			}
			int next = end + 1;
			while (next < json.length() && Character.isWhitespace(json.charAt(next))) {
				next++;
			}
			String content = json.substring(i + 1, end);
			// Only values are swapped, since keys are followed by a colon: {"a":"x"} becomes
			// {"a":"0"} with x added to values, and restoring reads values.get(0) back.
			if (next >= json.length() || json.charAt(next) != ':') {
				if (restore) {
					content = values.get(Integer.parseInt(content));
				} else {
					values.add(content);
					content = String.valueOf(values.size() - 1);
				}
			}
			out.append('"').append(content).append('"');
			i = end + 1;
		}
		return out.toString();
	}
}
