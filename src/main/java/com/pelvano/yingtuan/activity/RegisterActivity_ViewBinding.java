/*
 * Connects RegisterActivity's annotated fields and click methods to views under a given root. Each
 * lookup finds a view by id, checks its type and stores it in the activity field. Three views get
 * click listeners that forward to activity methods, and those views are kept here so unbind() can
 * detach the listeners. unbind() clears every field it set and its own target, so a second call
 * throws.
 */
package com.pelvano.yingtuan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvano.yingtuan.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Kept only so unbind() can remove the listeners set in the constructor.
   */
  private View view7f09007c;
  private View view7f09013e;
  private View view7f09014c;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method when the id is absent,
    // instead of leaving a null.
    view = Utils.findRequiredView(source, R.id.iv_captcha, "field 'ivCaptcha' and method 'onViewClickedCaptcha'");
    target.ivCaptcha = Utils.castView(view, R.id.iv_captcha, "field 'ivCaptcha'", ImageView.class);
    view7f09007c = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled, so rapid taps do not start several captcha loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedCaptcha();
      }
    });
    target.txPhoneNum = Utils.findRequiredViewAsType(source, R.id.tx_phone_num, "field 'txPhoneNum'", EditText.class);
    target.txPassword = Utils.findRequiredViewAsType(source, R.id.tx_password, "field 'txPassword'", EditText.class);
    target.txMessage = Utils.findRequiredViewAsType(source, R.id.tx_message, "field 'txMessage'", EditText.class);
    target.txCaptchaText = Utils.findRequiredViewAsType(source, R.id.tx_captcha_text, "field 'txCaptchaText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tx_register, "field 'txRegister' and method 'onViewClickedCaptchaT'");
    target.txRegister = Utils.castView(view, R.id.tx_register, "field 'txRegister'", TextView.class);
    view7f09014c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedCaptchaT();
      }
    });
    target.txTitle = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'txTitle'", TextView.class);
    target.txBottom = Utils.findRequiredViewAsType(source, R.id.tx_bottom, "field 'txBottom'", TextView.class);
    // tv_captcha is bound only for its click, and no field receives it. tx_get_message is not
    // bound here at all, which is why the activity finds it itself.
    view = Utils.findRequiredView(source, R.id.tv_captcha, "method 'onViewClicked'");
    view7f09013e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCaptcha = null;
    target.txPhoneNum = null;
    target.txPassword = null;
    target.txMessage = null;
    target.txCaptchaText = null;
    target.txRegister = null;
    target.txTitle = null;
    target.txBottom = null;

    view7f09007c.setOnClickListener(null);
    view7f09007c = null;
    view7f09014c.setOnClickListener(null);
    view7f09014c = null;
    view7f09013e.setOnClickListener(null);
    view7f09013e = null;
  }
}
