/*
 * The home ad list reply. Its code is a String, so "-1" has to be compared with equals and not as
 * a number. Each ad item carries only a small image address.
 */
package com.pelvano.yingtuan.module;

import java.util.List;

/**
 * 首页广告列表，code "-1" 表示没有广告
 */
public class ComplexAdList {
    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String smallImage;

        public String getSmallImage() {
            return smallImage;
        }
    }
}
