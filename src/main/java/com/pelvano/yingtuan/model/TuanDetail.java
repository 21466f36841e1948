/*
 * Describes one group-buy for a goods item: shop and goods identity, team price and size, the
 * yicanyurenci, zongrenci and shenyurenci counts, create and due times, and status. initFromJson
 * reads every field from JSON with org.json opt getters. It does not run the base parse, so the
 * inherited id is not set here.
 */
package com.pelvano.yingtuan.model;

import com.pelvano.model.BaseItem;

import org.json.JSONException;
import org.json.JSONObject;

public class TuanDetail extends BaseItem {
    private static final long serialVersionUID = 3725538358325633304L;

    public Long groupId;
    public Long shopId;
    public String shopName;
    public Long goodsId;
    public String goodsImage;
    public String goodsName;
    public Double teamPrice;
    public Integer type;
    public Integer teamSum;
    public Integer yicanyurenci;
    public Integer zongrenci;
    public Integer shenyurenci;
    public String createTime;
    public String dueTime;
    public Long userId;
    public Integer status;

    @Override
    public void initFromJson(JSONObject json) throws JSONException {
        this.groupId = 		json.optLong("groupId");
        this.shopId = 		json.optLong("shopId");
        this.shopName = 	json.optString("shopName");
        this.goodsId = 		json.optLong("goodsId");
        this.goodsImage = 	json.optString("goodsImage");
        this.goodsName =	json.optString("goodsName");
        this.teamPrice =    json.optDouble("teamPrice");
        this.type = 		json.optInt("type");
        this.teamSum =		json.optInt("teamSum");
        // Each of these three counts is read from its own key. None is computed from the others
        // here, so they stay as the JSON gave them.
        this.yicanyurenci = json.optInt("yicanyurenci");
        this.zongrenci= 	json.optInt("zongrenci");
        this.shenyurenci= 	json.optInt("shenyurenci");
        this.createTime =	json.optString("createTime");
        this.dueTime = 		json.optString("dueTime");
        this.status = 		json.optInt("status");
        this.userId = 		json.optLong("userId");
    }
}
