/*
 * Parses team goods list responses: parserArrayItem creates one TeamGoods per JSON object and
 * fills it through initFromJson.
 */
package com.pelvano.yingtuan.response;

import com.pelvano.http.response.ListResponseBase;
import com.pelvano.yingtuan.model.TeamGoods;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamGoodsListResponse extends ListResponseBase<TeamGoods> {

	@Override
	public TeamGoods parserArrayItem(JSONObject jsonObject)
			throws JSONException {
		TeamGoods teamGoods = new TeamGoods();
		teamGoods.initFromJson(jsonObject);
		return teamGoods;
	}

}
