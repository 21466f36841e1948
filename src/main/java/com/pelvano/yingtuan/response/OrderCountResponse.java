/*
 * Parses order counts into one OrderCount. parserArrayItem fills it through initFromJson, and
 * parseJsonObject is left empty, adding no further parsing.
 */
package com.pelvano.yingtuan.response;

import com.pelvano.http.response.ApiTResponseBase;
import com.pelvano.yingtuan.model.OrderCount;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCountResponse extends ApiTResponseBase<OrderCount> {

	@Override
	public OrderCount parserArrayItem(JSONObject jsonObject) throws JSONException {
		OrderCount item = new OrderCount();
		item.initFromJson(jsonObject);
		return item;
	}

	@Override
	public void parseJsonObject(JSONObject jsonObject) throws JSONException {
		
	}

}
