/*
 * A dialog that shows the rebate rules without a title bar. In onStart it is sized to 90% of
 * BaseActivity.W and 75% of BaseActivity.H and its window background is made transparent. The
 * close icon dismisses it.
 */
package com.pelvano.yingtuan.fragment;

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

public class RebateRuleFragment extends BaseDialogFragment {
  private View rootView;

  @Override
  public void onStart() {
    super.onStart();
    Window window = getDialog().getWindow();
    WindowManager.LayoutParams lp = window.getAttributes();
    // Integer math multiplies first, so W = 1080 gives 1080*90/100 = 972 pixels.
    lp.width = BaseActivity.W*90/100;
    lp.height = BaseActivity.H*75/100;

    window.setAttributes(lp);
    View decorView = getDialog().getWindow().getDecorView();
    // A transparent decor view means only the inflated layout is drawn, without the default dialog
    // frame.
    decorView.setBackground(new ColorDrawable(Color.TRANSPARENT));
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    // The window feature must be requested before the dialog's content is added, so it is done
    // here and not in onStart.
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    rootView = inflater.inflate(R.layout.fragment_fb_r_rule, container, false);
    rootView.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    return rootView;
  }

  public static RebateRuleFragment newInstance() {
    return  new RebateRuleFragment();
  }

}
