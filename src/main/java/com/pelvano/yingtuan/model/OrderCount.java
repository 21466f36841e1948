/*
 * Order counts by status read from JSON; missing keys give 0, so no field is null after parsing.
 */
package com.pelvano.yingtuan.model;

import com.pelvano.model.BaseItem;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCount extends BaseItem {
	private static final long serialVersionUID = 1164788804223458340L;

	public Integer waitPay;
	public Integer waitSend;
	public Integer waitReceipt;
	public Integer finish;

	@Override
	public void initFromJson(JSONObject json) throws JSONException {
		this.waitPay = json.optInt("waitPay");
		this.waitSend = json.optInt("waitSend");
		this.waitReceipt = json.optInt("waitReceipt");
		this.finish = json.optInt("finish");
	}
}
