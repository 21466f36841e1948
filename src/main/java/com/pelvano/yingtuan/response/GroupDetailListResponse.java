/*
 * Parses group detail list responses: parserArrayItem creates one GroupDetailBean per JSON object
 * and lets its initFromJson read the fields.
 */
package com.pelvano.yingtuan.response;

import com.pelvano.http.response.ListResponseBase;
import com.pelvano.yingtuan.model.GroupDetailBean;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupDetailListResponse extends ListResponseBase<GroupDetailBean> {

	@Override
	public GroupDetailBean parserArrayItem(JSONObject jsonObject) throws JSONException {
		GroupDetailBean item = new GroupDetailBean();
		item.initFromJson(jsonObject);
		return item;
	}

}
