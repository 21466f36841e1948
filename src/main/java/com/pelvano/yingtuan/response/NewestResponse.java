/*
 * Parses a single NewestOrder. parserArrayItem fills a new instance from the JSON via
 * initFromJson, while the empty parseJsonObject adds no extra parsing.
 */
package com.pelvano.yingtuan.response;

import com.pelvano.http.response.ApiTResponseBase;
import com.pelvano.yingtuan.model.NewestOrder;

import org.json.JSONException;
import org.json.JSONObject;

public class NewestResponse extends ApiTResponseBase<NewestOrder> {

	@Override
	public NewestOrder parserArrayItem(JSONObject jsonObject) throws JSONException {
		NewestOrder item = new NewestOrder();
		item.initFromJson(jsonObject);
		return item;
	}

	@Override
	public void parseJsonObject(JSONObject jsonObject) throws JSONException {

	}

}
