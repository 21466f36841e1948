/*
 * Callback with no arguments, run by ClickHelper when the bound view is clicked.
 */
package com.pelvano.yingtuan.tool.helper;

/**
 * 控件曹组调辅助
 */
public interface ViewClickCallBack {
    void click();
}
