/*
 * Holds the user info response; only the wallet balance is read.
 */
package com.pelvano.yingtuan.module.oldApi;

/**
 * 用户信息，money 是钱包余额
 */
public class UserInfo {
    private double money;

    public double getMoney() {
        return money;
    }
}
