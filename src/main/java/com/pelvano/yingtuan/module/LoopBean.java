/*
 * One carousel page with public fields: the image url and its caption text.
 */
package com.pelvano.yingtuan.module;

/**
 * 轮播图的一页：图片地址和文字
 */
public class LoopBean {
    public String url;
    public String text;
}
