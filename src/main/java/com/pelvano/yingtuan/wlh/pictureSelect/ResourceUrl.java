/*
 * Holds the uploaded image's address, read from the msg field of the response.
 */
package com.pelvano.yingtuan.wlh.pictureSelect;

/**
 * 上传后图片的地址（msg）
 */
public class ResourceUrl {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
