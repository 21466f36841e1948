/*
 * Binds AddressNewActivity's views into its fields and routes clicks on the area text and the save
 * row to the activity's two handlers. The constructor does all lookups and wiring, and unbind
 * undoes them. The target field doubles as the bound flag, so each binding can be unbound once.
 * The two click views are kept only so unbind can detach their listeners.
 */
package com.pelvano.yingtuan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvano.yingtuan.R;

/**
 * ButterKnife binding for AddressNewActivity: its fields, the area picker and the save button.
 */
public class AddressNewActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind checks it to refuse a second call.
   */
  private AddressNewActivity target;
  /**
   * Held only so unbind can clear the listener set on the area text.
   */
  private View areaClickView;
  private View saveClickView;

  @UiThread
  public AddressNewActivity_ViewBinding(AddressNewActivity target) {
    // Binds against the window's decor view, so it finds the views only after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressNewActivity_ViewBinding(final AddressNewActivity target, View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // tvArea is both a field and a click target, so it is found once as a plain View, then cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    areaClickView = view;
    // The debouncing listener lets through one click at a time, so a fast double tap does not open
    // the area picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etDetail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'etDetail'", EditText.class);
    target.txTitle = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'txTitle'", TextView.class);
    target.ivSetDefault = Utils.findRequiredViewAsType(source, R.id.iv_set_default, "field 'ivSetDefault'", ImageView.class);
    target.clImage = Utils.findRequiredViewAsType(source, R.id.cl_image, "field 'clImage'", ConstraintLayout.class);
    // The save row gets a listener but no field on the activity, so nothing for it is cleared on
    // the target in unbind.
    view = Utils.findRequiredView(source, R.id.ll_save, "method 'onViewClickedSave'");
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedSave();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    AddressNewActivity target = this.target;
    // A second unbind throws instead of failing on the already-cleared click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.rootView = null;
    target.etName = null;
    target.etPhone = null;
    target.tvArea = null;
    target.etDetail = null;
    target.txTitle = null;
    target.ivSetDefault = null;
    target.clImage = null;
    // Removing the listeners drops the views' references to the activity through the anonymous
    // listener classes.
    areaClickView.setOnClickListener(null);
    areaClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
  }
}
