/*
 * Parses rebate list responses: parserArrayItem creates a RebateBean for each JSON object and
 * fills it via initFromJson.
 */
package com.pelvano.yingtuan.response;

import com.pelvano.http.response.ListResponseBase;
import com.pelvano.yingtuan.model.RebateBean;

import org.json.JSONException;
import org.json.JSONObject;

public class RebateBeanListResponse extends ListResponseBase<RebateBean> {

	@Override
	public RebateBean parserArrayItem(JSONObject jsonObject) throws JSONException {
		RebateBean item = new RebateBean();
		item.initFromJson(jsonObject);
		return item;
	}

}
