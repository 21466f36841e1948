/*
 * Parses group user list responses: parserArrayItem maps each JSON object to a GroupUser filled by
 * initFromJson.
 */
package com.pelvano.yingtuan.response;

import com.pelvano.http.response.ListResponseBase;
import com.pelvano.yingtuan.model.GroupUser;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupUserListResponse extends ListResponseBase<GroupUser> {

	@Override
	public GroupUser parserArrayItem(JSONObject jsonObject) throws JSONException {
		GroupUser item = new GroupUser();
		item.initFromJson(jsonObject);
		return item;
	}

}
