/*
 * One order row, read from JSON with opt getters, whose id CurrentOrderFragment uses to open the
 * order detail and to match the row it removes after delete or finish.
 */
package com.pelvano.yingtuan.model;

import com.pelvano.model.BaseItem;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemOrder extends BaseItem{
    private static final long serialVersionUID = -2166548359948346737L;

    public String number;
    public Long shopId;
    public String shopName;
    public Long goodsId;
    public String goodsName;
    public String goodsImage;
    public Double price;
    public Integer status;
    public String createTime;
    public String payTime;
    public Integer type;
    public Long groupId;
    public Integer quantity;
    public Double singlePrice;

    @Override
    public void initFromJson(JSONObject json) throws JSONException {
        // id is assigned here straight from "id"; the base parse is not called.
        this.id = json.optLong("id");
        this.number = json.optString("number");
        this.shopId = json.optLong("shopId");
        this.shopName = json.optString("shopName");
        this.goodsId = json.optLong("goodsId");
        this.goodsName = json.optString("goodsName");
        this.goodsImage = json.optString("goodsImage");
        // price and singlePrice become NaN when their keys are missing or not numeric, unlike the
        // integer and long fields, which fall back to 0.
        this.price = json.optDouble("price");
        this.status = json.optInt("status");
        this.createTime = json.optString("createTime");
        this.payTime = json.optString("payTime");
        this.type = json.optInt("type");
        this.groupId = json.optLong("groupId");
        this.quantity = json.optInt("quantity");
        this.singlePrice = json.optDouble("singlePrice");
    }
}
