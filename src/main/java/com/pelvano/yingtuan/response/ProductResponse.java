/*
 * Parses a single Product. parserArrayItem creates a Product and fills it through initFromJson,
 * while parseJsonObject is empty and adds nothing.
 */
package com.pelvano.yingtuan.response;

import com.pelvano.http.response.ApiTResponseBase;
import com.pelvano.yingtuan.model.Product;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品响应
 *
 */
public class ProductResponse extends ApiTResponseBase<Product> {
	@Override
	public Product parserArrayItem(JSONObject jsonObject)
			throws JSONException {
		Product item = new Product();
		item.initFromJson(jsonObject);
		return item;
	}

	@Override
	public void parseJsonObject(JSONObject jsonObject) throws JSONException {

	}
}
