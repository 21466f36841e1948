/*
 * Parses ad list responses: parserArrayItem builds one WeiGouAd per JSON object, filled by its
 * initFromJson.
 */
package com.pelvano.yingtuan.response;

import com.pelvano.http.response.ListResponseBase;
import com.pelvano.yingtuan.model.WeiGouAd;

import org.json.JSONException;
import org.json.JSONObject;

public class AdListResponse extends ListResponseBase<WeiGouAd> {

	@Override
	public WeiGouAd parserArrayItem(JSONObject jsonObject) throws JSONException {
		WeiGouAd item = new WeiGouAd();
		item.initFromJson(jsonObject);
		return item;
	}

}
