/*
 * Parses a group-buy order into one TeamOrder. parserArrayItem fills a new instance through
 * initFromJson, while parseJsonObject is empty and reads nothing more.
 */
package com.pelvano.yingtuan.response;

import com.pelvano.http.response.ApiTResponseBase;
import com.pelvano.yingtuan.model.TeamOrder;

import org.json.JSONException;
import org.json.JSONObject;

//拼团商品订单
public class TeamOrderResponse extends ApiTResponseBase<TeamOrder> {

	@Override
	public TeamOrder parserArrayItem(JSONObject jsonObject) throws JSONException {
		TeamOrder item = new TeamOrder();
		item.initFromJson(jsonObject);
		return item;
	}

	@Override
	public void parseJsonObject(JSONObject jsonObject) throws JSONException {

	}

}
