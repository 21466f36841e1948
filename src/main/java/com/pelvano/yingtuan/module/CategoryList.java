package com.pelvano.yingtuan.module;

import java.util.List;

/**
 * The goods categories (TeamGoods_cateGoryList): the main screen makes one tab of each.
 */
public class CategoryList {
    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
