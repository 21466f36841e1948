/*
 * Wires a GoodsShareDialog to its inflated layout. The constructor looks up seven required views
 * and stores them in the dialog's fields. It then attaches click listeners that forward taps on
 * four share rows, a copy text, a QR image and two close icons to the dialog's handler methods.
 * Each clickable view is also kept in a field of this binding so unbind can later detach exactly
 * those listeners. The constructor runs on the UI thread once the layout exists, and unbind may be
 * called only once.
 */
package com.pelvano.yingtuan.fragment.dialog.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvano.yingtuan.R;

public class GoodsShareDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how unbind detects a second
   * call.
   */
  private GoodsShareDialog target;

  /**
   * Each viewNNNN field keeps one view that was given a click listener, so unbind can remove those
   * listeners later.
   */
  private View view2131231067;

  private View view2131231042;

  private View view2131231055;

  private View view2131231056;

  private View view2131231266;

  private View view2131231016;

  private View view2131231005;

  private View view2131231006;

  @UiThread
  public GoodsShareDialog_ViewBinding(final GoodsShareDialog target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes ButterKnife throw an IllegalStateException
    // whose message includes the quoted field description.
    target.tvRemainder = Utils.findRequiredViewAsType(source, R.id.tv_remainder, "field 'tvRemainder'", TextView.class);
    target.tvHttpUrl = Utils.findRequiredViewAsType(source, R.id.tv_http_url, "field 'tvHttpUrl'", TextView.class);
    // The ivQrcode field is filled from iv_c_qrcode, while the separate iv_qrcode view further
    // down is bound only for clicks.
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_c_qrcode, "field 'ivQrcode'", ImageView.class);
    target.rvRebate = Utils.findRequiredViewAsType(source, R.id.rv_rebate, "field 'rvRebate'", RecyclerView.class);
    target.rebate2 = Utils.findRequiredViewAsType(source, R.id.rebate2, "field 'rebate2'", TextView.class);
    target.rebate1 = Utils.findRequiredViewAsType(source, R.id.rebate1, "field 'rebate1'", LinearLayout.class);
    target.llFightG = Utils.findRequiredViewAsType(source, R.id.ll_fight_g, "field 'llFightG'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_wx, "method 'onViewClicked'");
    view2131231067 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding the tapped
    // view to the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_circle, "method 'onViewClicked'");
    view2131231042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq, "method 'onViewClicked'");
    view2131231055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq_space, "method 'onViewClicked'");
    view2131231056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    view2131231266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The copy text calls the no-argument onViewClicked overload, so the tapped view is not
        // passed on.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "method 'onViewClickeds'");
    view2131231016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A tap on iv_qrcode goes to onViewClickeds, a handler separate from the share rows.
        target.onViewClickeds();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close1, "method 'onViewClickedC'");
    view2131231005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both close icons use onViewClickedC, which receives whichever icon was tapped.
        target.onViewClickedC(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close2, "method 'onViewClickedC'");
    view2131231006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedC(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsShareDialog target = this.target;
    // A second call throws instead of silently succeeding, because target was already set to null
    // by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemainder = null;
    target.tvHttpUrl = null;
    target.ivQrcode = null;
    target.rvRebate = null;
    target.rebate2 = null;
    target.rebate1 = null;
    target.llFightG = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds an
    // anonymous listener that points back to the dialog.
    view2131231067.setOnClickListener(null);
    view2131231067 = null;
    view2131231042.setOnClickListener(null);
    view2131231042 = null;
    view2131231055.setOnClickListener(null);
    view2131231055 = null;
    view2131231056.setOnClickListener(null);
    view2131231056 = null;
    view2131231266.setOnClickListener(null);
    view2131231266 = null;
    view2131231016.setOnClickListener(null);
    view2131231016 = null;
    view2131231005.setOnClickListener(null);
    view2131231005 = null;
    view2131231006.setOnClickListener(null);
    view2131231006 = null;
  }
}
