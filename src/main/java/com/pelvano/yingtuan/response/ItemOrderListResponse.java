/*
 * Parses purchase order list responses: parserArrayItem creates a new ItemOrder for each JSON
 * object, filled through initFromJson.
 */
package com.pelvano.yingtuan.response;

import com.pelvano.http.response.ListResponseBase;
import com.pelvano.yingtuan.model.ItemOrder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买订单列表响应
 *
 */
public class ItemOrderListResponse extends ListResponseBase<ItemOrder> {
	@Override
	public ItemOrder parserArrayItem(JSONObject jsonObject)
			throws JSONException {
		ItemOrder item = new ItemOrder();
		item.initFromJson(jsonObject);
		return item;
	}
}
