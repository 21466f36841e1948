// Stand-in for com.zhengsr.viewpagerlib (callback.PageHelperListener): fills the view of one banner page.
package com.zhengsr.viewpagerlib.callback;

import android.view.View;

public interface PageHelperListener {
    void getItemView(View view, Object data);
}
