package com.pelvano.http.response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** A reply whose "data" is an array: one parserArrayItem per element, in order. */
public abstract class ListResponseBase<T> extends CommonResponse {
	public ArrayList<T> result = new ArrayList<T>();

	public abstract T parserArrayItem(JSONObject jsonObject) throws JSONException;

	@Override
	protected void parseData(JSONObject json) throws JSONException {
		JSONArray data = json.optJSONArray("data");
		if (data != null) {
			for (int i = 0; i < data.length(); i++) {
				result.add(parserArrayItem(data.getJSONObject(i)));
			}
		}
	}
}
