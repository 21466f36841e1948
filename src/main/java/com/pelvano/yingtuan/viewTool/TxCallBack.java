/*
 * Callback with no arguments, run by TextTool.setClick when its text view is clicked.
 */
package com.pelvano.yingtuan.viewTool;

public interface TxCallBack {

    void click();
}
