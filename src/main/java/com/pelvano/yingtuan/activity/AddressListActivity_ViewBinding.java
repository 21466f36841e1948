/*
 * Binds AddressListActivity's views and click handlers, and unbind undoes all of it. Each
 * clickable view is kept in a field only so that unbind can remove its listener. When no source
 * view is given, binding uses the window's decor view.
 */
package com.pelvano.yingtuan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvano.yingtuan.R;

/**
 * ButterKnife binding for AddressListActivity: its fields and its two click handlers.
 */
public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;
  private View newAddressClickView;
  private View finishClickView;

  @UiThread
  public AddressListActivity_ViewBinding(AddressListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the message names the field and method.
    view = Utils.findRequiredView(source, R.id.tx_new_address, "field 'txNewAddress' and method 'onViewClicked'");
    target.txNewAddress = Utils.castView(view, R.id.tx_new_address, "field 'txNewAddress'", TextView.class);
    newAddressClickView = view;
    // The debouncing listener ignores further clicks until the main thread has moved past the
    // first one, so a double tap doesn't run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.txHeadTitle = Utils.findRequiredViewAsType(source, R.id.tx_head_title, "field 'txHeadTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.finish, "method 'onViewClickedF'");
    finishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedF();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    AddressListActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.txNewAddress = null;
    target.txHeadTitle = null;
    // Removing the listeners drops the anonymous classes' references to the activity, so the views
    // no longer keep it reachable.
    newAddressClickView.setOnClickListener(null);
    newAddressClickView = null;
    finishClickView.setOnClickListener(null);
    finishClickView = null;
  }
}
