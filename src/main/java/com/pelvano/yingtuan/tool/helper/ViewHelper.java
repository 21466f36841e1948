/*
 * Sets the text of a TextView found by id, searching either an activity or a given view.
 */
package com.pelvano.yingtuan.tool.helper;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

/**
 * 控件辅助类
 */
public class ViewHelper {
    private View mView;

    private Activity mActivity;

    public ViewHelper(Activity act) {
        this.mActivity = act;
    }

    public ViewHelper(View view) {
        this.mView = view;
    }

    public void setTextView(int id, String str) {
        TextView textView;
        // Searches the view if one was given, otherwise the activity.
        if (mView == null) {
            textView = (TextView) mActivity.findViewById(id);
        } else {
            textView = mView.findViewById(id);
        }
        // There is no null check here, unlike ClickHelper, so the id must exist in the searched
        // layout.
        textView.setText(str);
    }
}
