/*
 * Extracts a resource link. parseJsonString reads "url" directly from the object passed in, not
 * from a nested "data" object, and parseJsonObject adds nothing.
 */
package com.pelvano.yingtuan.response;

import com.pelvano.http.response.ApiUrlResponse;
import com.pelvano.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资源链接地址响应
 *
 */
public class ResourcesUrlResponse extends ApiUrlResponse {

	@Override
	public String parseJsonString(JSONObject jsonObject) throws JSONException {
		return ParseUtils.getJsonString(jsonObject, "url");
	}

	@Override
	public void parseJsonObject(JSONObject jsonObject) throws JSONException {

	}

}
