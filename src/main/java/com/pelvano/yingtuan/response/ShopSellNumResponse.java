/*
 * Reads a shop's sales count as an integer.
 */
package com.pelvano.yingtuan.response;

import com.pelvano.http.response.ApiIntegerResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺销售量响应
 *
 */
public class ShopSellNumResponse extends ApiIntegerResponse {
	@Override
	public void parseJsonObject(JSONObject jsonObject) throws JSONException {
	}

	@Override
	public int parseJsonInt(JSONObject jsonObject) throws JSONException {
		// optInt stores the value in the inherited result field as well as returning it. It yields
		// 0 when "data" is missing or not numeric.
		result = jsonObject.optInt("data");
		return result;
	}
}
