/*
 * The shop info reply: a String code and one DataBean with the shop's id, name, image, sales count
 * and mobile. Compare code as text, because it is not a number field. Every member has a getter
 * only.
 */
package com.pelvano.yingtuan.module;

/**
 * 店铺信息
 */
public class ShopInfo {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long shopId;
        private String shopName;
        private String shopImage;
        private int salesNum;
        /**
         * Kept as a String, so leading zeros and symbols such as "+" are preserved.
         */
        private String mobile;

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

        public String getMobile() {
            return mobile;
        }
    }
}
