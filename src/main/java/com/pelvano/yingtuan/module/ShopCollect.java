/*
 * A collected shop as read from the server: id, name, image and sales count. It has getters only,
 * so nothing here builds or changes these values.
 */
package com.pelvano.yingtuan.module;

/**
 * 收藏的店铺
 */
public class ShopCollect {
    private long shopId;
    private String shopName;
    private String shopImage;
    private int salesNum;

    public long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopImage() {
        return shopImage;
    }

    public int getSalesNum() {
        return salesNum;
    }
}
