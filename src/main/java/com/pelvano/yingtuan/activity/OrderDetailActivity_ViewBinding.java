/*
 * Binds OrderDetailActivity's header and order-info views on top of the parent class's bindings.
 * The constructor lets the parent bind first and then binds five more fields. unbind clears these
 * five and then calls the parent's unbind, so both levels are released.
 */
package com.pelvano.yingtuan.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pelvano.yingtuan.R;

/**
 * ButterKnife binding for OrderDetailActivity; the superclass binds the ShopGoodsActivity views.
 */
public class OrderDetailActivity_ViewBinding extends ShopGoodsActivity_ViewBinding {
  /**
   * Its own typed reference, apart from the one the parent class keeps. It is cleared here, and
   * the parent clears its own.
   */
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    // The parent's fields are bound before this class's; a missing view in either fails
    // construction.
    super(target, source);
    this.target = target;
    target.txHeadTitle = Utils.findRequiredViewAsType(source, R.id.tx_head_title, "field 'txHeadTitle'", TextView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.tvONumber = Utils.findRequiredViewAsType(source, R.id.tv_o_number, "field 'tvONumber'", TextView.class);
    target.tvPayService = Utils.findRequiredViewAsType(source, R.id.tv_pay_service, "field 'tvPayService'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind throws here, before the parent's unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.txHeadTitle = null;
    target.ivTop = null;
    target.tvONumber = null;
    target.tvPayService = null;
    target.tvCreateTime = null;
    // The parent is unbound last, once this class's fields have been cleared.
    super.unbind();
  }
}
