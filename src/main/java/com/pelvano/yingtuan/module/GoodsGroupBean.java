/*
 * Carries one goods item's group-buy data as private fields behind a plain getter and setter each:
 * the team leader, the three participation counts, the team price, rebate text, due time and
 * status. Nothing is computed or checked here. Every setter stores its argument as given, so
 * whoever fills the object must keep the counts consistent with each other and the price and
 * status meaningful.
 */
package com.pelvano.yingtuan.module;

/**
 * 商品的拼团信息
 */

public class GoodsGroupBean {
    /**
     * Identifier of the group itself, kept apart from the team leader's ID in the next field.
     */
    private long groupId;
    private long teamerId;//团长ID
    private String teamerName;//团长姓名
    private String teamerImage;//团长头像
    private int yicanyurenci;//已参与人次
    private int zongrenci;//总参与人次
    private int shenyurenci;//剩余参与人次
    private double teamPrice;//商品团价格
    private int type;//商品类型

    private String rebate;//返利说明

    /**
     * Held as text and never parsed here, so its format is whatever the caller supplies.
     */
    private String dueTime;//过期时间
    /**
     * Status code with no meaning defined in this class; it is stored and returned unchanged.
     */
    private int status;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getTeamerId() {
        return teamerId;
    }

    public void setTeamerId(long teamerId) {
        this.teamerId = teamerId;
    }

    public String getTeamerName() {
        return teamerName;
    }

    public void setTeamerName(String teamerName) {
        this.teamerName = teamerName;
    }

    public String getTeamerImage() {
        return teamerImage;
    }

    public void setTeamerImage(String teamerImage) {
        this.teamerImage = teamerImage;
    }

    public int getYicanyurenci() {
        return yicanyurenci;
    }

    public void setYicanyurenci(int yicanyurenci) {
        this.yicanyurenci = yicanyurenci;
    }

    public int getZongrenci() {
        return zongrenci;
    }

    public void setZongrenci(int zongrenci) {
        this.zongrenci = zongrenci;
    }

    public int getShenyurenci() {
        return shenyurenci;
    }

    public void setShenyurenci(int shenyurenci) {
        this.shenyurenci = shenyurenci;
    }

    public double getTeamPrice() {
        return teamPrice;
    }

    public void setTeamPrice(double teamPrice) {
        this.teamPrice = teamPrice;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRebate() {
        return rebate;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public String getDueTime() {
        return dueTime;
    }

    public void setDueTime(String dueTime) {
        this.dueTime = dueTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
