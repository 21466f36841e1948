/*
 * Team entry parsed from JSON with opt getters. Its "rebate" string holds a JSON array that is
 * turned into RebateBeans in the same way as in GroupDetailBean.
 */
package com.pelvano.yingtuan.model;

import android.text.TextUtils;

import com.pelvano.model.BaseItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemTuan extends BaseItem{
    private static final long serialVersionUID = -8791777424624207866L;

    public Long groupId;
    public Long orderId;
    public Long goodsId;
    public String goodsName;
    public String goodsImage;
    public Double teamPrice;
    public Integer type;
    public Integer teamerOrder;
    public Integer status;
    public String dueTime;
    public String rebate;
    public Integer yicanyurenci;
    public Integer quantity;
    /**
     * Null when "rebate" is empty or absent, otherwise one RebateBean per array element in order.
     */
    public List<RebateBean> rebateBeans;

    @Override
    public void initFromJson(JSONObject json) throws JSONException {
        this.groupId = json.optLong("groupId");
        this.orderId = json.optLong("orderId");
        this.goodsId = json.optLong("goodsId");
        this.goodsName = json.optString("goodsName");
        this.goodsImage = json.optString("goodsImage");
        // teamPrice is NaN when the key is missing, while the other numeric fields fall back to 0.
        this.teamPrice = json.optDouble("teamPrice");
        this.type = json.optInt("type");
        this.teamerOrder = json.optInt("teamerOrder");
        this.status = json.optInt("status");
        this.dueTime = json.optString("dueTime");
        this.rebate = json.optString("rebate");
        this.yicanyurenci = json.optInt("yicanyurenci");
        this.quantity = json.optInt("quantity");
        // Parsing is skipped for an empty string, so a missing key leaves rebateBeans as it was.
        if(!TextUtils.isEmpty(rebate)) {
            rebateBeans = new ArrayList<>();
            // A value that is not a JSON array throws JSONException out of initFromJson after an
            // empty list has already been assigned.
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
