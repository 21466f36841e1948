/*
 * Carries team rebate figures parsed from JSON. Only three keys are read and the base parse is not
 * called, so inherited fields are not set here.
 */
package com.pelvano.yingtuan.model;

import com.pelvano.model.BaseItem;

import org.json.JSONException;
import org.json.JSONObject;

public class RebateBean extends	BaseItem{
	private static final long serialVersionUID = -8572018106966693672L;
    public Integer teamSum;
    public Double backMoney;
    public Double teamerMoney;

    @Override
    public void initFromJson(JSONObject json) throws JSONException {
    	this.teamSum = json.optInt("teamSum");
    	// optDouble gives NaN, not null, for an absent key, so backMoney is never null after
    	// parsing.
    	this.backMoney = json.optDouble("backMoney");
    	this.teamerMoney = json.optDouble("teamerMoney");
    }
}
