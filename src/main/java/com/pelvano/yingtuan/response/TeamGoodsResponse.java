/*
 * Parses a single TeamGoods object. parserArrayItem fills a fresh instance via initFromJson, and
 * the empty parseJsonObject adds no other parsing.
 */
package com.pelvano.yingtuan.response;

import com.pelvano.http.response.ApiTResponseBase;
import com.pelvano.yingtuan.model.TeamGoods;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamGoodsResponse extends ApiTResponseBase<TeamGoods> {

	@Override
	public TeamGoods parserArrayItem(JSONObject jsonObject) throws JSONException {
		TeamGoods item = new TeamGoods();
		item.initFromJson(jsonObject);
		return item;
	}

	@Override
	public void parseJsonObject(JSONObject jsonObject) throws JSONException {

	}

}
