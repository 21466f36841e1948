/*
 * Holds one team order from creation through payment, shipping and finish, with buyer, goods,
 * delivery and pay details, filled from JSON by org.json opt getters. Every field is assigned from
 * a primitive getter, so after initFromJson no boxed field is null. The base parse is not run.
 */
package com.pelvano.yingtuan.model;

import com.pelvano.model.BaseItem;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamOrder extends BaseItem {
	
	private static final long serialVersionUID = 2216777139568890543L;

    public Long userId;
    public String number;
    public Long groupId;
    public Long shopId;
	public String shopName;
    public Long goodsId;
    public Integer type;
    public Integer teamerOrder;
    public String userName;
    public String userImage;
    public String goodsName;
    public String goodsImage;
    public String createTime;
    public String payTime;
    public String sendTime;
    public String finishTime;
    public Double price;
    public Double payPrice;
    public Integer status;
    public String deliveryCode;
    public String deliveryName;
    public String deliveryNum;
    public Long deliveryId;
    public String customerName;
    public String customerPhone;
    public String customerAddr;
    public String userIp;
    /**
     * The empty default only matters before parsing. initFromJson replaces it, and optString
     * returns an empty string for an absent key, so the value stays non-null either way.
     */
    public String remark = "";
    public Integer payService;
    public Integer quantity;
    public Double singlePrice;

    /**
     * Read with optString in initFromJson, so an absent pay id becomes an empty string.
     */
    public String payId;

    @Override
    public void initFromJson(JSONObject json) throws JSONException {
    	// Keys are read one by one with no cross-checks. A JSON object missing all of them still
    	// gives a complete order made of zeros, NaNs and empty strings.
    	this.id = 			json.optLong("id");
        this.userId = 		json.optLong("userId");
        this.number = 		json.optString("number");
        this.groupId = 		json.optLong("groupId");
        this.shopId = 		json.optLong("shopId");
        this.shopName = 	json.optString("shopName");
        this.goodsId = 		json.optLong("goodsId");
        this.type = 		json.optInt("type");
        this.teamerOrder = 	json.optInt("teamerOrder");
        this.userName = 	json.optString("userName");
        this.userImage = 	json.optString("userImage");
        this.goodsName =	json.optString("goodsName");
        this.goodsImage = 	json.optString("goodsImage");
        this.createTime = 	json.optString("createTime");
        this.payTime = 		json.optString("payTime");
        this.sendTime =		json.optString("sendTime");
        this.finishTime = 	json.optString("finishTime");
        // Absent prices become NaN rather than 0, so sums or comparisons on them need a NaN check.
        this.price = 		json.optDouble("price");
        this.payPrice = 	json.optDouble("payPrice");
        this.status = 		json.optInt("status");
        this.deliveryCode = json.optString("deliveryCode");
        this.deliveryId =	json.optLong("deliveryId");
        this.deliveryName = json.optString("deliveryName");
        this.deliveryNum =	json.optString("deliveryNum");
        this.customerName= 	json.optString("customerName");
        this.customerPhone= json.optString("customerPhone");
        this.customerAddr =	json.optString("customerAddr");
        this.userIp = 		json.optString("userIp");
        this.remark	=		json.optString("remark");
		this.payService =   json.optInt("payService");
		this.payId = 		json.optString("payId");
		this.quantity = 	json.optInt("quantity");
		this.singlePrice = 	json.optDouble("singlePrice");
    }
}
