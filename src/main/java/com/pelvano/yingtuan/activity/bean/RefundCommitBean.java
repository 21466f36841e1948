/*
 * Holds the refund application's text fields as a data-binding observable; each setter stores the
 * value and then notifies listeners so bound views refresh. Amounts are kept as strings, and
 * applayPics holds the comma-joined picture addresses built by ThirdPartPhotoActivity.
 */
package com.pelvano.yingtuan.activity.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

public class RefundCommitBean extends BaseObservable {


    private String applayMarks; //	申请备注
    private String applayPics; //	申请图片
    private String maxMoney; //最大金额
    private String money;
    private String reason;


    @Bindable
    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
        // Fixed numeric property ids are passed instead of named constants, so each number has to
        // stay equal to the binding id generated for its getter or the bound view will not update.
        notifyPropertyChanged(7);
    }

    @Bindable
    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
        notifyPropertyChanged(5);
    }

    @Bindable
    public String getApplayMarks() {
        return applayMarks;
    }

    public void setApplayMarks(String applayMarks) {
        this.applayMarks = applayMarks;
        notifyPropertyChanged(1);
    }

    @Bindable
    public String getApplayPics() {
        return applayPics;
    }

    public void setApplayPics(String applayPics) {
        this.applayPics = applayPics;
        notifyPropertyChanged(2);
    }

    @Bindable
    public String getMaxMoney() {
        return maxMoney;
    }

    public void setMaxMoney(String maxMoney) {
        this.maxMoney = maxMoney;
        notifyPropertyChanged(4);
    }
}
