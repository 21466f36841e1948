/*
 * Parses group list responses: parserArrayItem creates a new ItemTuan for each JSON object and
 * fills it through initFromJson.
 */
package com.pelvano.yingtuan.response;

import com.pelvano.http.response.ListResponseBase;
import com.pelvano.yingtuan.model.ItemTuan;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团列表响应
 *
 */
public class ItemTuanListResponse extends ListResponseBase<ItemTuan> {
	@Override
	public ItemTuan parserArrayItem(JSONObject jsonObject)
			throws JSONException {
		ItemTuan item = new ItemTuan();
		item.initFromJson(jsonObject);
		return item;
	}
}
