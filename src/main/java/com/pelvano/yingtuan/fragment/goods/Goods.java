/*
 * A goods item for the refund screen: name, image and paid amount, all stored as strings and
 * passed between screens as a Parcelable. writeToParcel and Goods(Parcel) handle the three fields
 * in the same order, name, image, payMoney, and must be changed together.
 */
package com.pelvano.yingtuan.fragment.goods;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 退款页面显示的商品：名称、图片、金额
 */
public class Goods implements Parcelable {
    private String name;
    private String image;
    /**
     * The amount is kept as text, so nothing here formats or rounds it.
     */
    private String payMoney;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public Goods() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(payMoney);
    }

    protected Goods(Parcel in) {
        name = in.readString();
        image = in.readString();
        payMoney = in.readString();
    }

    public static final Creator<Goods> CREATOR = new Creator<Goods>() {
        @Override
        public Goods createFromParcel(Parcel source) {
            return new Goods(source);
        }

        @Override
        public Goods[] newArray(int size) {
            return new Goods[size];
        }
    };
}
