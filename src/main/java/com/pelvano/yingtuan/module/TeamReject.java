/*
 * Represents one refund request on an order, with goods, shop, amount, contact, logistics and
 * proof details, and lets it be passed between Android components through Parcelable.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them back in
 * exactly the same order. CREATOR connects that constructor to Android's unmarshalling. The public
 * no-argument constructor plus the setters builds an instance field by field, and the getters and
 * setters do no checks.
 */
package com.pelvano.yingtuan.module;

import android.os.Parcel;
import android.os.Parcelable;

public class TeamReject implements Parcelable {
    private long id;// 退款ID
    private long orderId;//订单ID
    private String goodsName;//商品名称
    private String goodsImage;//商品图片
    private long shopId;//店铺ID
    private int rejectType;//处理类型
    /**
     * Dates are kept as strings and cross the parcel as strings, so no parsing or time zone
     * handling happens in this class.
     */
    private String applayDate;//申请时间
    private String modifyDate;//最后处理时间
    /**
     * The three amounts are doubles written with writeDouble and read with readDouble, so they
     * cross the parcel bit for bit without rounding.
     */
    private double orderMoney;//订单金额
    private double applayMoney;//申请退款金额
    private double rejectMoney;//退款金额
    private int status;//状态
    private String reason;//理由
    private String applayMarks;//申请备注
    private String applayPics;//申请图片
    private String reName;//联系人
    private String reMobile;//联系电话
    private String reAddress;//联系地址
    private String logisticsNo;//快递单号
    private String logisticsName;//快递公司
    private String logisticsPics;//物流凭证
    private String shopPhone;//商家联系电话
    /**
     * Has no descriptive comment but is parceled like every other field; it is written last and
     * read last.
     */
    private String shopReName;


    public String getShopReName() {
        return shopReName;
    }

    public void setShopReName(String shopReName) {
        this.shopReName = shopReName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public int getRejectType() {
        return rejectType;
    }

    public void setRejectType(int rejectType) {
        this.rejectType = rejectType;
    }

    public String getApplayDate() {
        return applayDate;
    }

    public void setApplayDate(String applayDate) {
        this.applayDate = applayDate;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public double getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(double orderMoney) {
        this.orderMoney = orderMoney;
    }

    public double getApplayMoney() {
        return applayMoney;
    }

    public void setApplayMoney(double applayMoney) {
        this.applayMoney = applayMoney;
    }

    public double getRejectMoney() {
        return rejectMoney;
    }

    public void setRejectMoney(double rejectMoney) {
        this.rejectMoney = rejectMoney;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getApplayMarks() {
        return applayMarks;
    }

    public void setApplayMarks(String applayMarks) {
        this.applayMarks = applayMarks;
    }

    public String getApplayPics() {
        return applayPics;
    }

    public void setApplayPics(String applayPics) {
        this.applayPics = applayPics;
    }

    public String getReName() {
        return reName;
    }

    public void setReName(String reName) {
        this.reName = reName;
    }

    public String getReMobile() {
        return reMobile;
    }

    public void setReMobile(String reMobile) {
        this.reMobile = reMobile;
    }

    public String getReAddress() {
        return reAddress;
    }

    public void setReAddress(String reAddress) {
        this.reAddress = reAddress;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public String getLogisticsPics() {
        return logisticsPics;
    }

    public void setLogisticsPics(String logisticsPics) {
        this.logisticsPics = logisticsPics;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    /**
     * Returns 0 because the object carries no file descriptors, only primitives and strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed sequence, from id and orderId down to shopReName. A Parcel
     * stores no field names, so this sequence is the only thing that lets the Parcel constructor
     * put each value back in the right field. Adding, removing or reordering a field here without
     * the same change there would shift every later value into the wrong field or type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.orderId);
        // writeString accepts null, so unset string fields survive the round trip as null instead
        // of failing.
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsImage);
        dest.writeLong(this.shopId);
        dest.writeInt(this.rejectType);
        dest.writeString(this.applayDate);
        dest.writeString(this.modifyDate);
        dest.writeDouble(this.orderMoney);
        dest.writeDouble(this.applayMoney);
        dest.writeDouble(this.rejectMoney);
        dest.writeInt(this.status);
        dest.writeString(this.reason);
        dest.writeString(this.applayMarks);
        dest.writeString(this.applayPics);
        dest.writeString(this.reName);
        dest.writeString(this.reMobile);
        dest.writeString(this.reAddress);
        dest.writeString(this.logisticsNo);
        dest.writeString(this.logisticsName);
        dest.writeString(this.logisticsPics);
        dest.writeString(this.shopPhone);
        dest.writeString(this.shopReName);
    }

    /**
     * Leaves the longs, ints and doubles at zero and the strings at null until setters fill them.
     */
    public TeamReject() {
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them. For
     * example, the third read, readString, must match the third write, goodsName. Being protected,
     * it is reached from outside through CREATOR.
     */
    protected TeamReject(Parcel in) {
        this.id = in.readLong();
        this.orderId = in.readLong();
        this.goodsName = in.readString();
        this.goodsImage = in.readString();
        this.shopId = in.readLong();
        this.rejectType = in.readInt();
        this.applayDate = in.readString();
        this.modifyDate = in.readString();
        this.orderMoney = in.readDouble();
        this.applayMoney = in.readDouble();
        this.rejectMoney = in.readDouble();
        this.status = in.readInt();
        this.reason = in.readString();
        this.applayMarks = in.readString();
        this.applayPics = in.readString();
        this.reName = in.readString();
        this.reMobile = in.readString();
        this.reAddress = in.readString();
        this.logisticsNo = in.readString();
        this.logisticsName = in.readString();
        this.logisticsPics = in.readString();
        this.shopPhone = in.readString();
        this.shopReName = in.readString();
    }

    /**
     * Android requires this static field on every Parcelable and finds it by name. It calls
     * createFromParcel to rebuild a TeamReject, or newArray to allocate a typed array of the
     * requested size.
     */
    public static final Creator<TeamReject> CREATOR = new Creator<TeamReject>() {
        @Override
        public TeamReject createFromParcel(Parcel source) {
            return new TeamReject(source);
        }

        @Override
        public TeamReject[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new TeamReject[size];
        }
    };
}
