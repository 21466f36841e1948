/*
 * Recent-order entry parsed from JSON, which falls back to "匿名用户" when the user name is empty.
 */
package com.pelvano.yingtuan.model;

import android.text.TextUtils;

import com.pelvano.model.BaseItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 最新订单
 */
public class NewestOrder extends BaseItem{
	private static final long serialVersionUID = 1420594268112133760L;
    /**
     * These starting values only last until initFromJson runs, because optString gives "" and
     * optInt gives 0 for missing keys.
     */
    public String goodsImage = "http://img05.weidiancdn.com/img/B/YMXXXX19563705-78628_YM0000.jpg";
    public String goodsName = "fdsbf";
    public String userName = "匿名用户";
    public Integer second = 7;

    @Override
    public void initFromJson(JSONObject json) throws JSONException {
        this.goodsImage = json.optString("goodsImage");
        this.goodsName = json.optString("goodsName");
        this.userName = json.optString("userName");
        // Covers a missing key as well as an empty value, since optString returns "" when the key
        // is absent.
        if(TextUtils.isEmpty(userName)){
            userName = "匿名用户";
        }
        this.second = json.optInt("second");
    }
}
