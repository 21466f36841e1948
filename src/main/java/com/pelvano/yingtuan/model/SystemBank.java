/*
 * Describes one bank entry (type, logo, name) built from JSON. initFromJson runs the base parse
 * first, then reads id and the bank fields through ParseUtils, so the id read here replaces any
 * the base set.
 */
package com.pelvano.yingtuan.model;

import com.pelvano.model.BaseItem;
import com.pelvano.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemBank extends BaseItem{

	private static final long serialVersionUID = -3724965376892309954L;
	public int bankType;
	public String bankLogo;
	public String bankName;

	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		super.initFromJson(json);
		id = ParseUtils.getJsonLong(json, "id");
		bankType = ParseUtils.getJsonInt(json, "bankType");
		bankLogo = ParseUtils.getJsonString(json, "bankLogo");
		bankName = ParseUtils.getJsonString(json, "bankName");
	}
}
