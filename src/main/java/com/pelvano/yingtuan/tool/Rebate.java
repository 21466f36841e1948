package com.pelvano.yingtuan.tool;

import android.support.v4.app.FragmentManager;

import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.fragment.RebateRuleFragment;
import com.pelvano.yingtuan.tool.helper.ClickHelper;

public class Rebate {
    private static final String DIALOG_TAG = "button_dialog_ad";

    /**
     * One fragment is created per call and reused for every click. It is shown at once, so the
     * isAdded check stops a second show while it is still attached, e.g. on a quick double tap.
     */
    public void knowRebateGroup(FragmentManager fragmentManager,  ClickHelper mClickHelper) {
        RebateRuleFragment fragment = RebateRuleFragment.newInstance();
        mClickHelper.click(R.id.ll_know_rebate, () -> {
            if (!fragment.isAdded()) {
                fragment.showNow(fragmentManager, DIALOG_TAG);
            }
        });
    }
}
