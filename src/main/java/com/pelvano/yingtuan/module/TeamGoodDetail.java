/*
 * The goods detail reply: a String code and one DataBean with the goods' ids, texts, three prices,
 * counts and two hour limits. Only DataBean is Parcelable, so it can be passed to another screen
 * while the outer reply cannot. pics and specs arrive as single strings that callers must split.
 * writeToParcel and DataBean(Parcel) must list all sixteen fields in the same order with matching
 * types. description and rebateDueHour have setters, so screens can overwrite them after parsing.
 */
package com.pelvano.yingtuan.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品详情；pics、specs 是逗号分隔的列表
 */
public class TeamGoodDetail {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Parcelable {
        private long id;
        private long shopId;
        private String name;
        private String image;
        /**
         * For example, "a.jpg,b.jpg" split on the comma gives two image addresses.
         */
        private String pics;
        private String description;
        /**
         * Comma-joined like pics, so "red,blue" gives two specs.
         */
        private String specs;
        private double personPrice;
        private double teamPrice;
        private double marketPrice;
        private int rebateTeam;
        private int teamSum;
        private int salesNum;
        private int stockNum;
        private int rebateDueHour;
        private int teamDueHour;

        public DataBean() {
        }

        public long getId() {
            return id;
        }

        public long getShopId() {
            return shopId;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getPics() {
            return pics;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Lets a screen replace the text after parsing. The new value then travels through the
         * parcel like any other field.
         */
        public void setDescription(String description) {
            this.description = description;
        }

        public String getSpecs() {
            return specs;
        }

        public double getPersonPrice() {
            return personPrice;
        }

        public double getTeamPrice() {
            return teamPrice;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public int getRebateTeam() {
            return rebateTeam;
        }

        public int getTeamSum() {
            return teamSum;
        }

        public int getSalesNum() {
            return salesNum;
        }

        public int getStockNum() {
            return stockNum;
        }

        public int getRebateDueHour() {
            return rebateDueHour;
        }

        /**
         * Lets a screen change the value locally after parsing.
         */
        public void setRebateDueHour(int rebateDueHour) {
            this.rebateDueHour = rebateDueHour;
        }

        public int getTeamDueHour() {
            return teamDueHour;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes two longs, five strings, three doubles and six ints, in that order. The
         * constructor below reads back in the same order. Parcel keeps no field names or types, so
         * a mismatch would shift every later field, for example reading the bytes of a double as
         * two ints.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(id);
            dest.writeLong(shopId);
            dest.writeString(name);
            dest.writeString(image);
            dest.writeString(pics);
            dest.writeString(description);
            dest.writeString(specs);
            dest.writeDouble(personPrice);
            dest.writeDouble(teamPrice);
            dest.writeDouble(marketPrice);
            dest.writeInt(rebateTeam);
            dest.writeInt(teamSum);
            dest.writeInt(salesNum);
            dest.writeInt(stockNum);
            dest.writeInt(rebateDueHour);
            dest.writeInt(teamDueHour);
        }

        /**
         * Must stay in step with writeToParcel: adding or moving a field in one means the same
         * change in the other.
         */
        protected DataBean(Parcel in) {
            id = in.readLong();
            shopId = in.readLong();
            name = in.readString();
            image = in.readString();
            pics = in.readString();
            description = in.readString();
            specs = in.readString();
            personPrice = in.readDouble();
            teamPrice = in.readDouble();
            marketPrice = in.readDouble();
            rebateTeam = in.readInt();
            teamSum = in.readInt();
            salesNum = in.readInt();
            stockNum = in.readInt();
            rebateDueHour = in.readInt();
            teamDueHour = in.readInt();
        }

        /**
         * The framework finds this nested class's creator by the name CREATOR to rebuild DataBean
         * objects from a parcel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
