/*
 * Holds one wallet income or expense entry with getters only; nothing in the class sets the
 * fields, so each value is whatever the object was filled with.
 */
package com.pelvano.yingtuan.module;

/**
 * 钱包收支记录：type 1 支出，succss 0 失败
 */
public class UserMoneyList {
    private String way;
    private String dateTime;
    private double money;
    private int type;
    /**
     * Kept with this exact spelling, matching the class comment where 0 means failed.
     */
    private int succss;

    public String getWay() {
        return way;
    }

    public String getDateTime() {
        return dateTime;
    }

    public double getMoney() {
        return money;
    }

    public int getType() {
        return type;
    }

    public int getSuccss() {
        return succss;
    }
}
