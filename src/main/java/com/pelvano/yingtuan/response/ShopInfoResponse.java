/*
 * Parses shop information into a single ShopInfo. parserArrayItem creates one instance and fills
 * it from the JSON via initFromJson, and parseJsonObject is empty, so no other fields are read.
 */
package com.pelvano.yingtuan.response;

import com.pelvano.http.response.ApiTResponseBase;
import com.pelvano.yingtuan.model.ShopInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺信息响应
 *
 */
public class ShopInfoResponse extends ApiTResponseBase<ShopInfo> {
	@Override
	public ShopInfo parserArrayItem(JSONObject jsonObject)
			throws JSONException {
		ShopInfo shopInfo = new ShopInfo();
		shopInfo.initFromJson(jsonObject);
		return shopInfo;
	}

	@Override
	public void parseJsonObject(JSONObject jsonObject) throws JSONException {

	}
}
