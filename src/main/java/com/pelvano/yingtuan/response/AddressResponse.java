/*
 * Parses address list responses: parserArrayItem creates each UserAddr entry and fills it from the
 * given JSON object via initFromJson.
 */
package com.pelvano.yingtuan.response;

import com.pelvano.http.response.ListResponseBase;
import com.pelvano.yingtuan.model.UserAddr;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地址响应
 *
 */
public class AddressResponse extends ListResponseBase<UserAddr> {
	@Override
	public UserAddr parserArrayItem(JSONObject jsonObject)
			throws JSONException {
		UserAddr item = new UserAddr();
		item.initFromJson(jsonObject);
		return item;
	}
}
