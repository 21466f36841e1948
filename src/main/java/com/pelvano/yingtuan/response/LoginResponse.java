/*
 * Parses the login result into a single UserInfo. parserArrayItem fills a fresh instance via
 * initFromJson, and parseJsonObject is empty, so it adds no further parsing.
 */
package com.pelvano.yingtuan.response;

import com.pelvano.http.response.ApiTResponseBase;
import com.pelvano.yingtuan.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录响应
 *
 */
public class LoginResponse extends ApiTResponseBase<UserInfo> {

	@Override
	public UserInfo parserArrayItem(JSONObject jsonObject) throws JSONException {
		UserInfo item = new UserInfo();
		item.initFromJson(jsonObject);
		return item;
	}

	@Override
	public void parseJsonObject(JSONObject jsonObject) throws JSONException {
		
	}

}
