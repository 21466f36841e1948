/*
 * Binds a no-argument callback to the click of a view found by id, searching either an activity or
 * a given view.
 */
package com.pelvano.yingtuan.tool.helper;

import android.app.Activity;
import android.view.View;

/**
 * 点击事件辅助类
 */
public class ClickHelper {

    public String TAG = "ClickHelper";

    private View mView;
    private Activity mActivity;

    public ClickHelper(Activity act) {
        this.mActivity = act;
    }

    public ClickHelper(View view) {
        this.mView = view;
    }

    public void click(int id, final ViewClickCallBack callBack) {
        View v;
        // The activity takes precedence, and the view is searched only when the helper was built
        // from a view.
        if (mActivity == null) {
            v = mView.findViewById(id);
        } else {
            v = mActivity.findViewById(id);
        }
        // An id that is not found is skipped without error, so no listener is set.
        if (v != null) {
            v.setOnClickListener((view)-> callBack.click());
        }
    }

}
