/*
 * One image URL of a list. It is set in the constructor and never changed.
 */
package com.pelvano.yingtuan.module;

/**
 * 商品详情图片列表的一项
 */
public class AdapterImageURL {
    private String url;

    public AdapterImageURL(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
