/*
 * Holds one money record tied to a shop and a person, filled from JSON. initFromJson runs the base
 * parse first, then reads each field by its key through ParseUtils.
 */
package com.pelvano.yingtuan.model;

import com.pelvano.model.BaseItem;
import com.pelvano.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PruseBean extends BaseItem {

	private static final long serialVersionUID = 7813702779841257669L;
	public long shopId;
	public String shopName;
	public String way;
	public String dateTime;
	public long person;
	public String personName;
	public double money;
	public int succss;
	public int acountId;
	/**
	 * The 0 initializer only holds for instances never passed through initFromJson, since that
	 * method reassigns type from the JSON.
	 */
	public int type = 0;
	public int isDelete;
	public int userOrShop;
	public String userIp;

	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		super.initFromJson(json);
		// This runs after the base parse, so the id read here is the value the object keeps.
		id = ParseUtils.getJsonLong(json, "id");
		shopId = ParseUtils.getJsonLong(json, "shopId");
		shopName = ParseUtils.getJsonString(json, "shopName");
		way = ParseUtils.getJsonString(json, "way");
		dateTime = ParseUtils.getJsonString(json, "dateTime");
		person = ParseUtils.getJsonLong(json, "person");
		personName = ParseUtils.getJsonString(json, "personName");
		money = ParseUtils.getJsonDouble(json, "money");
		succss= ParseUtils.getJsonInt(json, "succss");
		acountId = ParseUtils.getJsonInt(json, "acountId");
		type = ParseUtils.getJsonInt(json, "type");
		isDelete = ParseUtils.getJsonInt(json, "isDelete");
		userOrShop= ParseUtils.getJsonInt(json, "userOrShop");
		userIp =ParseUtils.getJsonString(json, "userIp");
	}

}
