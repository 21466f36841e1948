/*
 * Group-buy detail parsed from JSON with opt getters. Missing numeric keys give 0, and missing
 * price keys give NaN. The "rebate" value arrives as a string that itself holds a JSON array, and
 * it is expanded into one RebateBean per element.
 */
package com.pelvano.yingtuan.model;

import android.text.TextUtils;

import com.pelvano.model.BaseItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拼团详情
 */
public class GroupDetailBean extends BaseItem {
    private static final long serialVersionUID = 7816507465429649662L;

    public Long groupId;
    public Long shopId;
    public String shopName;
    public Long goodsId;
    public String goodsName;
    public String goodsImage;
    public Double teamPrice;
    public Double marketPrice;
    public Integer type;
    public Integer teamSum;
    public Integer yicanyurenci;
    public Integer zongrenci;
    public Integer shenyurenci;
    public String createTime;
    public String dueTime;
    public String rebate;
    public Integer status;
    public Long userId;
    /**
     * Stays null when "rebate" is missing or empty; otherwise it holds the parsed tiers in array
     * order.
     */
    public List<RebateBean> rebateBeans;

    @Override
    public void initFromJson(JSONObject json) throws JSONException {
        this.groupId = json.optLong("groupId");
        this.shopId = json.optLong("shopId");
        this.shopName = json.optString("shopName");
        this.goodsId = json.optLong("goodsId");
        this.goodsName = json.optString("goodsName");
        this.goodsImage = json.optString("goodsImage");
        // optDouble returns NaN, not 0, when the key is missing or not numeric, so prices should
        // be checked with Double.isNaN before display or arithmetic.
        this.teamPrice = json.optDouble("teamPrice");
        this.marketPrice = json.optDouble("marketPrice");
        this.type = json.optInt("type");
        this.teamSum = json.optInt("teamSum");
        this.yicanyurenci = json.optInt("yicanyurenci");
        this.zongrenci = json.optInt("zongrenci");
        this.shenyurenci = json.optInt("shenyurenci");
        this.createTime = json.optString("createTime");
        this.dueTime = json.optString("dueTime");
        this.rebate = json.optString("rebate");
        this.status = json.optInt("status");
        this.userId = json.optLong("userId");
        // An absent key gives "" from optString, so this check skips parsing and rebateBeans keeps
        // its previous value.
        if(!TextUtils.isEmpty(rebate)) {
            // The list is created before parsing, so if the string is not a valid array,
            // JSONException leaves the fields above assigned and rebateBeans empty.
            rebateBeans = new ArrayList<>();
            JSONArray array = new JSONArray(rebate);
            for (int i = 0; i < array.length(); i++) {
                RebateBean rebateBean = new RebateBean();
                // getJSONObject throws if an element is not an object; for example a string
                // holding two objects yields two RebateBeans.
                JSONObject jsonObject = array.getJSONObject(i);
                rebateBean.initFromJson(jsonObject);
                rebateBeans.add(rebateBean);
            }
        }
    }
}
