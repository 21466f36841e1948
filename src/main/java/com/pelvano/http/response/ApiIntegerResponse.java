package com.pelvano.http.response;

import org.json.JSONException;
import org.json.JSONObject;

/** A reply that gives one number, read by the subclass from the whole reply. */
public abstract class ApiIntegerResponse extends CommonResponse {
	public int result;

	public abstract int parseJsonInt(JSONObject jsonObject) throws JSONException;

	@Override
	protected void parseData(JSONObject json) throws JSONException {
		result = parseJsonInt(json);
	}
}
