/*
 * A goods list reply. Each item has two ids, a name, an image, three prices as doubles and a sales
 * count. id and goodsId are separate longs, and whichever one a reply leaves out keeps the default
 * value 0, so a caller must read the id that its list fills. The data list is null if the reply
 * has none.
 */
package com.pelvano.yingtuan.module;

import java.util.List;

/**
 * 商品列表；收藏的商品也用 DataBean（goodsId）
 */
public class TeamGoodsBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long id;
        /**
         * Filled for the collected goods list, where it identifies the goods itself.
         */
        private long goodsId;
        private String name;
        private String image;
        private double marketPrice;
        private double teamPrice;
        private double personPrice;
        private int salesNum;

        public long getId() {
            return id;
        }

        public long getGoodsId() {
            return goodsId;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public double getTeamPrice() {
            return teamPrice;
        }

        public double getPersonPrice() {
            return personPrice;
        }

        public int getSalesNum() {
            return salesNum;
        }
    }
}
