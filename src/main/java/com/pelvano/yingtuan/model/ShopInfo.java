/*
 * Holds a shop's id, name, image and sales count, read from JSON with org.json opt getters. Those
 * getters return 0 or an empty string for absent keys instead of throwing.
 */
package com.pelvano.yingtuan.model;

import com.pelvano.model.BaseItem;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopInfo extends BaseItem {
	private static final long serialVersionUID = 7760111568458243506L;

	public Long shopId;
    public String shopName;
    public String shopImage;
    public Integer salesNum = 0;

    @Override
    public void initFromJson(JSONObject json) throws JSONException {
    	this.shopId = json.optLong("shopId");
        this.shopName = json.optString("shopName");
        this.shopImage = json.optString("shopImage");
        this.salesNum = json.optInt("salesNum");
    }
}
