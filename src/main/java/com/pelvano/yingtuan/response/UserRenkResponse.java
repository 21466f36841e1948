/*
 * Parses a user rank into one UserRenk. parserArrayItem fills a new instance via initFromJson, and
 * the empty parseJsonObject performs no additional parsing.
 */
package com.pelvano.yingtuan.response;

import com.pelvano.http.response.ApiTResponseBase;
import com.pelvano.yingtuan.model.UserRenk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户等级响应
 *
 */
public class UserRenkResponse extends ApiTResponseBase<UserRenk> {
	@Override
	public UserRenk parserArrayItem(JSONObject jsonObject)
			throws JSONException {
		UserRenk item = new UserRenk();
		item.initFromJson(jsonObject);
		return item;
	}

	@Override
	public void parseJsonObject(JSONObject jsonObject) throws JSONException {

	}
}
