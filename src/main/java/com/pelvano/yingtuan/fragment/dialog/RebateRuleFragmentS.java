/*
 * Shows the rebate rule as a dialog without a title, sized to 90% of BaseActivity.W and 75% of
 * BaseActivity.H, with a transparent decor background; the close icon dismisses it.
 */
package com.pelvano.yingtuan.fragment.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.activity.BaseActivity;
import com.pelvano.yingtuan.fragment.BaseDialogFragment;

public class RebateRuleFragmentS extends BaseDialogFragment
{
    @Override
    public void onStart()
    {
        super.onStart();
        Window           window = getDialog().getWindow();
        WindowManager.LayoutParams lp     = window.getAttributes();
        // Multiplying before dividing keeps integer precision; for a width of 1080 px the dialog
        // is 972 px wide.
        lp.width = 90 * BaseActivity.W / 100;
        lp.height = 75 * BaseActivity.H / 100;
        window.setAttributes(lp);
        View decorView = getDialog().getWindow().getDecorView();
        decorView.setBackground(new ColorDrawable(Color.TRANSPARENT));
    }


    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.fragment_fb_r_rule, container, false);

        rootView.findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());

        return rootView;
    }


    /**
     * The arguments bundle is empty, since the dialog needs no input.
     */
    public static RebateRuleFragmentS newInstance()
    {
        Bundle args = new Bundle();
        RebateRuleFragmentS fragment = new RebateRuleFragmentS();
        fragment.setArguments(args);
        return fragment;
    }
}
