/*
 * A shop's goods count, held as an int in data.
 */
package com.pelvano.yingtuan.module;

/**
 * 店铺商品数量
 */
public class GoodsSum {
    private int data;

    public int getData() {
        return data;
    }
}
