/*
 * Binds LoginActivity's two input fields and wires seven click views. Three of them (register,
 * login, forget) call onViewClicked, and four (an icon and a label for each of two social logins)
 * call onViewClickedLogin. Each handler gets the clicked view, so the activity tells the views
 * apart itself. Each click view is kept in its own field so unbind can detach it. target serves as
 * the bound flag.
 */
package com.pelvano.yingtuan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvano.yingtuan.R;

/**
 * Unbinding clears the two input fields on the activity and every listener set here.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These seven fields hold the click views, in the order they are bound below, for unbind to
   * clear.
   */
  private View view7f0800cd;
  private View view7f0800cc;
  private View view7f0800ce;
  private View view7f0800cf;
  private View view7f0800d0;
  private View view7f0800d1;
  private View view7f0800d2;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Looks the views up under the window's decor view, so the activity must already have its
    // content view set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.txPhoneNum = Utils.findRequiredViewAsType(source, R.id.tx_phone_num, "field 'txPhoneNum'", EditText.class);
    target.txPassword = Utils.findRequiredViewAsType(source, R.id.tx_password, "field 'txPassword'", EditText.class);
    // Register, login and forget all call the same handler with the tapped view, so the activity
    // must branch on the view's id.
    view = Utils.findRequiredView(source, R.id.tx_register, "method 'onViewClicked'");
    view7f0800cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_login, "method 'onViewClicked'");
    view7f0800cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_forget, "method 'onViewClicked'");
    view7f0800ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each social login has an icon and a text label. Both call onViewClickedLogin, so a tap on
    // either does the same thing.
    view = Utils.findRequiredView(source, R.id.iv_wxLogin, "method 'onViewClickedLogin'");
    view7f0800cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_wxLogin, "method 'onViewClickedLogin'");
    view7f0800d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qqLoin, "method 'onViewClickedLogin'");
    view7f0800d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_qqLogin, "method 'onViewClickedLogin'");
    view7f0800d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedLogin(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Throws on a second unbind, since the click-view fields are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txPhoneNum = null;
    target.txPassword = null;

    // Each listener is removed before its field is cleared, so the views no longer reach the
    // activity.
    view7f0800cd.setOnClickListener(null);
    view7f0800cd = null;
    view7f0800cc.setOnClickListener(null);
    view7f0800cc = null;
    view7f0800ce.setOnClickListener(null);
    view7f0800ce = null;
    view7f0800cf.setOnClickListener(null);
    view7f0800cf = null;
    view7f0800d0.setOnClickListener(null);
    view7f0800d0 = null;
    view7f0800d1.setOnClickListener(null);
    view7f0800d1 = null;
    view7f0800d2.setOnClickListener(null);
    view7f0800d2 = null;
  }
}
