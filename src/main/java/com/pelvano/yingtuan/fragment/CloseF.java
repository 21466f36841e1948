/*
 * Makes the R.id.iv_close view inside a given layout dismiss a dialog fragment when it is tapped.
 */
package com.pelvano.yingtuan.fragment;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.tool.helper.ClickHelper;
import com.pelvano.yingtuan.tool.helper.ViewClickCallBack;

public class CloseF {

    private ClickHelper mClickHelper;

    public CloseF(View view) {
        mClickHelper = new ClickHelper(view);
    }

    /**
     * Registers the click through the ClickHelper built from the constructor's view. That view
     * must contain iv_close.
     */
    public void closeDialog(DialogFragment fragment) {

        mClickHelper.click(R.id.iv_close, new ViewClickCallBack() {
            @Override
            public void click() {
                fragment.dismiss();
            }
        });
    }
}
