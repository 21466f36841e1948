package com.pelvano.utils;

import org.json.JSONObject;

/** Reads a value of a JSON object; a missing or null key gives "" or 0. */
public class ParseUtils {
	public static String getJsonString(JSONObject json, String key) {
		return json.isNull(key) ? "" : json.optString(key, "");
	}

	public static int getJsonInt(JSONObject json, String key) {
		return json.optInt(key);
	}

	public static long getJsonLong(JSONObject json, String key) {
		return json.optLong(key);
	}

	public static double getJsonDouble(JSONObject json, String key) {
		return json.optDouble(key, 0);
	}
}
