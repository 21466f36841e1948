package com.pelvano.http.response;

import org.json.JSONException;
import org.json.JSONObject;

/** A reply that gives one string, read by the subclass from the whole reply. */
public abstract class ApiStringResponse extends CommonResponse {
	public String result;

	public abstract String parseJsonString(JSONObject jsonObject) throws JSONException;

	@Override
	protected void parseData(JSONObject json) throws JSONException {
		result = parseJsonString(json);
	}
}
