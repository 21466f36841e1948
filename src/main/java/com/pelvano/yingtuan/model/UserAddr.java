/*
 * Holds one saved address of a user, filled from JSON. The base parse runs first, then id and each
 * address field are read by key through ParseUtils.
 */
package com.pelvano.yingtuan.model;

import com.pelvano.model.BaseItem;
import com.pelvano.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAddr extends BaseItem{

	private static final long serialVersionUID = -1526199329776535762L;
	public long userId;
	public String createDate;
	public String name;
	public String address;
	public String phone;
	public String zipCode;
	/**
	 * Taken as an int straight from the isDefault key. Nothing here limits how many of a user's
	 * addresses carry the default mark.
	 */
	public int isDefault;
	public String fallAddr;

	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		super.initFromJson(json);
		id = ParseUtils.getJsonLong(json, "id");
		userId = ParseUtils.getJsonLong(json, "userId");
		createDate = ParseUtils.getJsonString(json, "createDate");
		name = ParseUtils.getJsonString(json, "name");
		address = ParseUtils.getJsonString(json, "address");
		phone = ParseUtils.getJsonString(json, "phone");
		zipCode = ParseUtils.getJsonString(json, "zipCode");
		isDefault = ParseUtils.getJsonInt(json, "isDefault");
		fallAddr= ParseUtils.getJsonString(json, "fallAddr");
	}
}
