/*
 * Callback that receives one integer; Rv uses it to report the largest team count.
 */
package com.pelvano.yingtuan.viewTool;

public interface Func {
    void done(int max);

}
