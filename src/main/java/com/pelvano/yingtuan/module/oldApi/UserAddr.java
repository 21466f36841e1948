/*
 * Receiving address that passes between screens as a Parcelable. writeToParcel and the Parcel
 * constructor handle the five fields in the same order, and CREATOR rebuilds an instance from a
 * Parcel.
 */
package com.pelvano.yingtuan.module.oldApi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收货地址：address 为“省 市 区  详细地址”，isDefault 1 为默认地址
 */
public class UserAddr implements Parcelable {
    private long id;
    private String name;
    private String phone;
    private String address;
    private int isDefault;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * Leaves id at 0 and the strings null until the setters run; there is no setter for id.
     */
    public UserAddr() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, name, phone, address, isDefault must match the reads in the Parcel
        // constructor exactly; changing one side alone shifts every later field.
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(address);
        dest.writeInt(isDefault);
    }

    protected UserAddr(Parcel in) {
        id = in.readLong();
        name = in.readString();
        phone = in.readString();
        address = in.readString();
        isDefault = in.readInt();
    }

    /**
     * The Parcelable framework looks up CREATOR by name to rebuild instances, so it must stay a
     * public static final field of this type.
     */
    public static final Creator<UserAddr> CREATOR = new Creator<UserAddr>() {
        @Override
        public UserAddr createFromParcel(Parcel source) {
            return new UserAddr(source);
        }

        @Override
        public UserAddr[] newArray(int size) {
            return new UserAddr[size];
        }
    };
}
