/*
 * Reads the fields of a WeChat payment request from JSON, one string per key, through
 * ParseUtils.getJsonString.
 */
package com.pelvano.yingtuan.model;

import com.pelvano.model.BaseItem;
import com.pelvano.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** The WeChat payment request the server signs for an order or a recharge. */
public class WXPay extends BaseItem {
	private static final long serialVersionUID = 1L;
	public String appid;
	public String partnerid;
	public String prepayid;
	public String noncestr;
	public String timestamp;
	/**
	 * Named _package because package is a Java keyword. It holds the value of the JSON key
	 * "package".
	 */
	public String _package;
	public String sign;

	/**
	 * super.initFromJson is not called here.
	 */
	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		appid = ParseUtils.getJsonString(json, "appid");
		partnerid = ParseUtils.getJsonString(json, "partnerid");
		prepayid = ParseUtils.getJsonString(json, "prepayid");
		noncestr = ParseUtils.getJsonString(json, "noncestr");
		timestamp = ParseUtils.getJsonString(json, "timestamp");
		_package = ParseUtils.getJsonString(json, "package");
		sign = ParseUtils.getJsonString(json, "sign");
	}
}
