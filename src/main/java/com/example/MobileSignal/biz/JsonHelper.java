package com.example.MobileSignal.biz;

import com.google.gson.Gson;

public class JsonHelper {
	/**
	 * Builds a new Gson for each call; T plays no part in the result.
	 */
	public <T> String toJson2(Object object){
		return new Gson().toJson(object);
	}
}
