/*
 * Parses WeChat pay parameters into a WXPay object, filled by initFromJson in parserArrayItem. The
 * empty parseJsonObject adds no parsing of its own.
 */
package com.pelvano.yingtuan.response;

import com.pelvano.http.response.ApiTResponseBase;
import com.pelvano.yingtuan.model.WXPay;

import org.json.JSONException;
import org.json.JSONObject;

public class PayOrderWXResponse extends ApiTResponseBase<WXPay> {

	/**
	 * @param jsonObject 解析json类
	 * @return  WXPay
	 */
	@Override
	public WXPay parserArrayItem(JSONObject jsonObject) throws JSONException {
		WXPay item = new WXPay();
		item.initFromJson(jsonObject);
		return item;
	}

	@Override
	public void parseJsonObject(JSONObject jsonObject) throws JSONException {

	}

}
