/*
 * Group-buy entry for a team leader list, read from JSON with opt getters. Its "rebate" string
 * holds a JSON array that is expanded into RebateBeans in element order.
 */
package com.pelvano.yingtuan.model;

import android.text.TextUtils;

import com.pelvano.model.BaseItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团长列表拼团
 */
    public class ProductTuan extends BaseItem{
    private static final long serialVersionUID = -4713914545011476978L;

    public Long groupId;
    public Long teamerId;
    public String teamerName;
    public String teamerImage;
    public Integer yicanyurenci;
    public Double teamPrice;
    public Integer zongrenci;
    public Integer shenyurenci;
    public Integer type;
    public String dueTime;
    public String rebate;
    public Integer status;
    /**
     * Typed as ArrayList; it is null unless "rebate" held a non-empty string.
     */
    public ArrayList<RebateBean> rebateBeans;

    @Override
    public void initFromJson(JSONObject json) throws JSONException {
        this.groupId = json.optLong("groupId");
        this.teamerId = json.optLong("teamerId");
        this.teamerName = json.optString("teamerName");
        this.teamerImage = json.optString("teamerImage");
        this.yicanyurenci = json.optInt("yicanyurenci");
        // NaN when "teamPrice" is missing or not numeric, while the counts fall back to 0.
        this.teamPrice = json.optDouble("teamPrice");
        this.zongrenci = json.optInt("zongrenci");
        this.shenyurenci = json.optInt("shenyurenci");
        this.type = json.optInt("type");
        this.dueTime = json.optString("dueTime");
        this.rebate = json.optString("rebate");
        this.status = json.optInt("status");
        // Skipped for "", which optString returns when the key is absent.
        if(!TextUtils.isEmpty(rebate)) {
            rebateBeans = new ArrayList<>();
            // Invalid array text throws JSONException after an empty list was assigned, and a
            // non-object element fails in getJSONObject.
            JSONArray array = new JSONArray(rebate);
            for (int i = 0; i < array.length(); i++) {
                RebateBean rebateBean = new RebateBean();
                JSONObject jsonObject = array.getJSONObject(i);
                rebateBean.initFromJson(jsonObject);
                rebateBeans.add(rebateBean);
            }
        }
    }
}
