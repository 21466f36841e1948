/*
 * Parses category list responses: parserArrayItem builds a fresh Category for each JSON object and
 * fills it via initFromJson.
 */
package com.pelvano.yingtuan.response;

import com.pelvano.http.response.ListResponseBase;
import com.pelvano.yingtuan.model.Category;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类响应
 *
 */
public class CategoryListResponse extends ListResponseBase<Category> {
	@Override
	public Category parserArrayItem(JSONObject jsonObject)
			throws JSONException {
		Category item = new Category();
		item.initFromJson(jsonObject);
		return item;
	}
}
