// Stand-in for com.zhengsr.viewpagerlib (bean.PageBean): the pages' data and the indicator of a banner.
package com.zhengsr.viewpagerlib.bean;

import com.zhengsr.viewpagerlib.indicator.ZoomIndicator;

import java.util.ArrayList;
import java.util.List;

public class PageBean {
    public final List<?> datas;
    public final ZoomIndicator indicator;

    private PageBean(Builder<?> builder) {
        datas = builder.datas == null ? new ArrayList<>() : builder.datas;
        indicator = builder.indicator;
    }

    public static class Builder<T> {
        private List<T> datas;
        private ZoomIndicator indicator;

        public Builder<T> setDataObjects(List<T> datas) {
            this.datas = datas;
            return this;
        }

        public Builder<T> setIndicator(ZoomIndicator indicator) {
            this.indicator = indicator;
            return this;
        }

        public PageBean builder() {
            return new PageBean(this);
        }
    }
}
