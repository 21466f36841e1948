/*
 * Member of a group buy, read from JSON with opt getters.
 */
package com.pelvano.yingtuan.model;

import com.pelvano.model.BaseItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拼团用户
 */
public class GroupUser extends BaseItem{
    private static final long serialVersionUID = -7810132365984429301L;

    public Long userId;
    public String userName;
    public String userImage;
    public String payTime;
    public Integer teamerOrder;
    public Integer quantity;

    @Override
    public void initFromJson(JSONObject json) throws JSONException {
        // Missing keys give 0 for ids and counts and "" for strings, so no field is null after
        // parsing.
        this.userId = json.optLong("userId");
        this.userName = json.optString("userName");
        this.userImage = json.optString("userImage");
        this.payTime = json.optString("payTime");
        this.teamerOrder = json.optInt("teamerOrder");
        this.quantity = json.optInt("quantity");
    }
}
