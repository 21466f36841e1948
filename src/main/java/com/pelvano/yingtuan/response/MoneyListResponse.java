/*
 * Parses wallet record list responses: parserArrayItem turns each JSON object into a PruseBean via
 * initFromJson.
 */
package com.pelvano.yingtuan.response;

import com.pelvano.http.response.ListResponseBase;
import com.pelvano.yingtuan.model.PruseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyListResponse extends ListResponseBase<PruseBean> {

	@Override
	public PruseBean parserArrayItem(JSONObject jsonObject) throws JSONException {
		PruseBean item = new PruseBean();
		item.initFromJson(jsonObject);
		return item;
	}

}
