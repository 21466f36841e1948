/*
 * Callback that receives a piece of changed text as a CharSequence.
 */
package com.pelvano.yingtuan.viewTool;

public interface CallBackE {
    void textChange(CharSequence text);
}
