/*
 * Advertisement record filled from a JSON object through ParseUtils, after BaseItem has parsed it
 * first.
 */
package com.pelvano.yingtuan.model;

import com.pelvano.model.BaseItem;
import com.pelvano.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdItem extends BaseItem{
	private static final long serialVersionUID = 6158281528020207702L;

	/**
	 * String fields start empty and rate at 0, while type, orderNum and isDelete get Java's
	 * default 0, so an instance that is never parsed holds no null strings.
	 */
	public String title="";
	public String image="";
	public String startTime="";
	public String endTime="";
	public String updateTime="";
	public String remark="";
	public int rate=0;
	public int type;
	public int orderNum;
	public int isDelete;
	public String outLink = "";

	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		// The base parse runs first, so every field set below, including id, replaces whatever
		// BaseItem assigned.
		super.initFromJson(json);
		id=ParseUtils.getJsonLong(json, "id");
		image=ParseUtils.getJsonString(json, "image");
		title=ParseUtils.getJsonString(json, "title");
		startTime=ParseUtils.getJsonString(json, "startTime");
		endTime=ParseUtils.getJsonString(json, "endTime");
		updateTime=ParseUtils.getJsonString(json, "updateTime");
		remark=ParseUtils.getJsonString(json, "remark");
		rate=ParseUtils.getJsonInt(json, "rate");
		type=ParseUtils.getJsonInt(json, "type");
		orderNum=ParseUtils.getJsonInt(json, "orderNum");
		isDelete=ParseUtils.getJsonInt(json, "isDelete");
		outLink = ParseUtils.getJsonString(json, "outLink");
	}
	
}
