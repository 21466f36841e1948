/*
 * Full product record read from JSON with opt getters. Ids and integer fields fall back to 0 and
 * strings to "", but the three prices become NaN when missing.
 */
package com.pelvano.yingtuan.model;

import com.pelvano.model.BaseItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情
 */
public class Product extends BaseItem {
    private static final long serialVersionUID = -53840337694359754L;

    public Long shopId;
    public Long categoryId;
    public Long cityId;
    public String name;
    public String image;
    /**
     * Kept as the raw string from the response; nothing here splits or parses it.
     */
    public String pics;
    public String description;
    public Double personPrice;
    public Double teamPrice;
    public Double marketPrice;
    public String createTime;
    public Integer status;
    public String checkTime;
    public String remark;
    public Integer isDelete;
    public Integer isOpen;
    public Integer recommend;
    public Integer rebateTeam;
    public Integer fixedTeam;
    public Integer teamSum;
    public Integer salesNum;
    public Integer dueHour;
    public Integer stockNum;

    @Override
    public void initFromJson(JSONObject json) throws JSONException {
        // id is assigned directly from "id", and BaseItem's parse is not called.
        this.id = json.optLong("id");
        this.shopId = json.optLong("shopId");
        this.cityId = json.optLong("cityId");
        this.categoryId = json.optLong("categoryId");
        this.name = json.optString("name");
        this.image = json.optString("image");
        this.pics = json.optString("pics");
        this.description = json.optString("description");
        // optDouble gives NaN for a missing or non-numeric key, so compare these prices with
        // Double.isNaN rather than with 0.
        this.personPrice = json.optDouble("personPrice");
        this.teamPrice = json.optDouble("teamPrice");
        this.marketPrice = json.optDouble("marketPrice");
        this.createTime = json.optString("createTime");
        // Status and the flag fields are stored as plain ints; a missing key reads as 0, which
        // cannot be told apart from an explicit 0.
        this.status = json.optInt("status");
        this.checkTime = json.optString("checkTime");
        this.remark = json.optString("remark");
        this.isDelete = json.optInt("isDelete");
        this.isOpen = json.optInt("isOpen");
        this.recommend = json.optInt("recommend");
        this.rebateTeam = json.optInt("rebateTeam");
        this.fixedTeam = json.optInt("fixedTeam");
        this.teamSum = json.optInt("teamSum");
        this.salesNum = json.optInt("salesNum");
        this.dueHour = json.optInt("dueHour");
        this.stockNum = json.optInt("stockNum");
    }
}
