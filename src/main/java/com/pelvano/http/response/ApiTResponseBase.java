package com.pelvano.http.response;

import org.json.JSONException;
import org.json.JSONObject;

/** A reply whose "data" is one object, parsed into result. */
public abstract class ApiTResponseBase<T> extends CommonResponse {
	public T result;

	public abstract T parserArrayItem(JSONObject jsonObject) throws JSONException;

	@Override
	protected void parseData(JSONObject json) throws JSONException {
		JSONObject data = json.optJSONObject("data");
		if (data != null) {
			result = parserArrayItem(data);
		}
	}
}
