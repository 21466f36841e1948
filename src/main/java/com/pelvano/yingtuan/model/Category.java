/*
 * Product category record filled with JSONObject's opt getters, so missing keys give 0 or an empty
 * string instead of throwing.
 */
package com.pelvano.yingtuan.model;

import com.pelvano.model.BaseItem;

import org.json.JSONException;
import org.json.JSONObject;

public class Category extends BaseItem {
	private static final long serialVersionUID = -7708526872830478185L;

	public long pid;
	public String name;
	public Integer level;
	public String scort;
	public Integer orderNum;
	public Integer isDelete;

	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		this.id = json.optLong("id");
		this.pid = json.optLong("pid");
		this.name = json.optString("name");
		// optInt returns a primitive that is boxed, so level, orderNum and isDelete are never null
		// after parsing, even when the keys are missing.
		this.level = json.optInt("level");
		this.scort = json.optString("scort");
		this.orderNum = json.optInt("orderNum");
		this.isDelete = json.optInt("isDelete");
	}
}
