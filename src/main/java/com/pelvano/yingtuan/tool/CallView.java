/*
 * Callback for a shop item: success must be implemented, while click is an empty hook to override
 * when needed.
 */
package com.pelvano.yingtuan.tool;

import com.pelvano.yingtuan.module.ShopInfo;

public abstract class CallView {
    public abstract void success(ShopInfo.DataBean item);

    public void click(ShopInfo.DataBean item) {

    }

}
