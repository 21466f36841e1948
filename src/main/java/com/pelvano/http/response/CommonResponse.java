package com.pelvano.http.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's envelope {"code":1,"msg":...,"data":...}: code 1 = ok, -1 = no data, 2 = not logged in.
 * Subclasses read the payload only when code is 1.
 */
public class CommonResponse {
	public int code;
	public String msg = "";

	public void parse(JSONObject json) throws JSONException {
		code = json.optInt("code");
		msg = json.isNull("msg") ? "" : json.optString("msg");
		parseJsonObject(json);
		if (code == 1) {
			parseData(json);
		}
	}

	/** Reads extra values of the whole reply. */
	public void parseJsonObject(JSONObject jsonObject) throws JSONException {
	}

	protected void parseData(JSONObject json) throws JSONException {
	}
}
