/*
 * A group-buy order as read from the server and passed between screens as a Parcelable. Most
 * fields have getters only; status, remainder, rebateTeamNum and totalNumber also have setters, so
 * screens can change them locally before passing the order on. writeToParcel and TeamOrder(Parcel)
 * handle all 26 fields in one fixed order: three longs, thirteen strings, three doubles, six ints,
 * then totalNumber. Any new field must be added at the same position in both methods.
 */
package com.pelvano.yingtuan.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 拼团订单：type 0 单独购买、1 拼团、2 返利团；remainder 还差人数，rebateTeamNum 由客户端填写
 */
public class TeamOrder implements Parcelable {
    private long id;
    private long goodsId;
    private long groupId;
    private String goodsName;
    private String goodsImage;
    private String shopName;
    private String shopImage;
    private String spec;
    /**
     * Both times are kept as the server's text; nothing here parses them.
     */
    private String createTime;
    private String dueTime;
    private String number;
    private String customerName;
    private String customerPhone;
    private String customerAddr;
    private String deliveryCode;
    private String deliveryNum;
    /**
     * singlePrice, price and payPrice are doubles and are not rounded here.
     */
    private double singlePrice;
    private double price;
    private double payPrice;
    private int payService;
    private int quantity;
    private int status;
    private int type;
    private int remainder;
    /**
     * It travels through the parcel like the server's fields, so a value set before passing the
     * order to another screen is kept there.
     */
    private int rebateTeamNum;
    /**
     * An Integer and not an int, so it can be null when the value is absent. A primitive would
     * turn absent into 0.
     */
    private Integer totalNumber;

    public long getId() {
        return id;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopImage() {
        return shopImage;
    }

    public String getSpec() {
        return spec;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDueTime() {
        return dueTime;
    }

    public String getNumber() {
        return number;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getCustomerAddr() {
        return customerAddr;
    }

    public String getDeliveryCode() {
        return deliveryCode;
    }

    public String getDeliveryNum() {
        return deliveryNum;
    }

    public double getSinglePrice() {
        return singlePrice;
    }

    public double getPrice() {
        return price;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public int getPayService() {
        return payService;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Changes only this local copy; it sends nothing to the server.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public int getRemainder() {
        return remainder;
    }

    /**
     * Lets a screen lower or reset the count of missing members locally, for example from 2 to 1
     * when one person joins.
     */
    public void setRemainder(int remainder) {
        this.remainder = remainder;
    }

    public int getRebateTeamNum() {
        return rebateTeamNum;
    }

    public void setRebateTeamNum(int rebateTeamNum) {
        this.rebateTeamNum = rebateTeamNum;
    }

    public Integer getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(Integer totalNumber) {
        this.totalNumber = totalNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes is the wire format. For example, swapping quantity and status here
     * without doing the same below would make quantity 3 and status 1 read back as quantity 1 and
     * status 3.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(goodsId);
        dest.writeLong(groupId);
        dest.writeString(goodsName);
        dest.writeString(goodsImage);
        dest.writeString(shopName);
        dest.writeString(shopImage);
        dest.writeString(spec);
        dest.writeString(createTime);
        dest.writeString(dueTime);
        dest.writeString(number);
        dest.writeString(customerName);
        dest.writeString(customerPhone);
        dest.writeString(customerAddr);
        dest.writeString(deliveryCode);
        dest.writeString(deliveryNum);
        dest.writeDouble(singlePrice);
        dest.writeDouble(price);
        dest.writeDouble(payPrice);
        dest.writeInt(payService);
        dest.writeInt(quantity);
        dest.writeInt(status);
        dest.writeInt(type);
        dest.writeInt(remainder);
        dest.writeInt(rebateTeamNum);
        // writeValue writes a type tag before the value, so a null totalNumber can be read back as
        // null.
        dest.writeValue(totalNumber);
    }

    public TeamOrder() {
    }

    protected TeamOrder(Parcel in) {
        id = in.readLong();
        goodsId = in.readLong();
        groupId = in.readLong();
        goodsName = in.readString();
        goodsImage = in.readString();
        shopName = in.readString();
        shopImage = in.readString();
        spec = in.readString();
        createTime = in.readString();
        dueTime = in.readString();
        number = in.readString();
        customerName = in.readString();
        customerPhone = in.readString();
        customerAddr = in.readString();
        deliveryCode = in.readString();
        deliveryNum = in.readString();
        singlePrice = in.readDouble();
        price = in.readDouble();
        payPrice = in.readDouble();
        payService = in.readInt();
        quantity = in.readInt();
        status = in.readInt();
        type = in.readInt();
        remainder = in.readInt();
        rebateTeamNum = in.readInt();
        // readValue returns Object, so the result is cast back. A written null comes back as null,
        // and the cast keeps it null.
        totalNumber = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * The framework finds this field by the name CREATOR to rebuild TeamOrder objects from a
     * parcel, and newArray to build arrays of them.
     */
    public static final Creator<TeamOrder> CREATOR = new Creator<TeamOrder>() {
        @Override
        public TeamOrder createFromParcel(Parcel source) {
            return new TeamOrder(source);
        }

        @Override
        public TeamOrder[] newArray(int size) {
            return new TeamOrder[size];
        }
    };
}
