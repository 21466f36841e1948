/*
 * Wires the clicks of the share dialog's views to ShareDialog. The four share targets (ll_wx,
 * ll_circle, ll_qq, ll_qq_space) share one listener that passes the clicked view to
 * onViewClicked(View), so the dialog tells them apart by view id. tv_cancel calls the no-argument
 * onViewClicked(). unbind removes every listener and drops all view references, and it may run
 * only once.
 */
package com.pelvano.yingtuan.fragment.dialog.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvano.yingtuan.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View viewWx;

  private View viewCircle;

  private View viewQq;

  private View viewQqSpace;

  private View viewCancel;

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    // DebouncingOnClickListener ignores a click that comes right after another, so a double tap
    // does not share twice.
    DebouncingOnClickListener share = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // findRequiredView throws if source has no view with this id. The text names the binding in
    // that error.
    viewWx = Utils.findRequiredView(source, R.id.ll_wx, "method 'onViewClicked'");
    viewWx.setOnClickListener(share);
    viewCircle = Utils.findRequiredView(source, R.id.ll_circle, "method 'onViewClicked'");
    viewCircle.setOnClickListener(share);
    viewQq = Utils.findRequiredView(source, R.id.ll_qq, "method 'onViewClicked'");
    viewQq.setOnClickListener(share);
    viewQqSpace = Utils.findRequiredView(source, R.id.ll_qq_space, "method 'onViewClicked'");
    viewQqSpace.setOnClickListener(share);
    viewCancel = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewCancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewWx.setOnClickListener(null);
    viewWx = null;
    viewCircle.setOnClickListener(null);
    viewCircle = null;
    viewQq.setOnClickListener(null);
    viewQq = null;
    viewQqSpace.setOnClickListener(null);
    viewQqSpace = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
