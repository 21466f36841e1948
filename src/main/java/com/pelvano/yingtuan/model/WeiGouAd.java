package com.pelvano.yingtuan.model;

import com.pelvano.model.BaseItem;
import com.pelvano.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** An ad of the old ad list: its picture, title and the page it links to. */
public class WeiGouAd extends BaseItem {
	private static final long serialVersionUID = 1L;
	public String smallImage;
	public String title;
	public String outLink;

	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		super.initFromJson(json);
		smallImage = ParseUtils.getJsonString(json, "smallImage");
		title = ParseUtils.getJsonString(json, "title");
		outLink = ParseUtils.getJsonString(json, "outLink");
	}
}
