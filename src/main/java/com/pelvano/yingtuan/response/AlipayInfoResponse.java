/*
 * Extracts the Alipay pay string. parseJsonString requires a "data" object, and getJSONObject
 * throws JSONException without it. It then returns its "payInfo" through ParseUtils, and
 * parseJsonObject adds nothing.
 */
package com.pelvano.yingtuan.response;

import com.pelvano.http.response.ApiStringResponse;
import com.pelvano.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付宝支付信息响应
 *
 */
public class AlipayInfoResponse extends ApiStringResponse {

	@Override
	public String parseJsonString(JSONObject jsonObject) throws JSONException {
		JSONObject dataJson = jsonObject.getJSONObject("data");
		return ParseUtils.getJsonString(dataJson, "payInfo");
	}

	@Override
	public void parseJsonObject(JSONObject jsonObject) throws JSONException {

	}

}
