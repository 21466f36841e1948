/*
 * Parses product group list responses: parserArrayItem builds one ProductTuan from each JSON
 * object and fills it via initFromJson.
 */
package com.pelvano.yingtuan.response;

import com.pelvano.http.response.ListResponseBase;
import com.pelvano.yingtuan.model.ProductTuan;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品组团列表响应
 *
 */
public class ProductTuanListResponse extends ListResponseBase<ProductTuan> {
	@Override
	public ProductTuan parserArrayItem(JSONObject jsonObject)
			throws JSONException {
		ProductTuan item = new ProductTuan();
		item.initFromJson(jsonObject);
		return item;
	}
}
