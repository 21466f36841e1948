/*
 * Lists the rebate tiers. Each DataBean pairs an int team size with two double amounts, backMoney
 * and teamerMoney, and has getters only. The data list is null if the reply leaves it out.
 */
package com.pelvano.yingtuan.module;

import java.util.List;

/**
 * 返利团档位：团人数 teamSum 对应的返利金额
 */
public class RebateBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int teamSum;
        private double backMoney;
        private double teamerMoney;

        public int getTeamSum() {
            return teamSum;
        }

        public double getBackMoney() {
            return backMoney;
        }

        public double getTeamerMoney() {
            return teamerMoney;
        }
    }
}
