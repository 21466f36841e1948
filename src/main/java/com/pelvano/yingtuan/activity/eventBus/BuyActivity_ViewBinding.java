/*
 * Binds BuyActivity's annotated fields and click handlers to the views of a layout, and undoes
 * both in unbind. The constructor looks up each view by id, stores it in the activity's fields,
 * and attaches DebouncingOnClickListener instances that forward to paySelect, onViewClicked and
 * onViewClickedBuy. unbind clears those fields, removes the listeners and then lets the parent
 * binding clear its own.
 */
package com.pelvano.yingtuan.activity.eventBus;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.activity.ShopGoodsActivity_ViewBinding;

public class BuyActivity_ViewBinding extends ShopGoodsActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind, so a null value means the bindings are already
   * cleared.
   */
  private BuyActivity target;

  /**
   * Kept only so unbind can detach the listeners it attached.
   */
  private View pwClickView;
  private View pzClickView;
  private View pqClickView;
  private View addAddressClickView;
  private View buyNowClickView;

  @UiThread
  public BuyActivity_ViewBinding(BuyActivity target) {
    // Searches the whole window by using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyActivity_ViewBinding(final BuyActivity target, View source) {
    // The parent binding fills ShopGoodsActivity's fields before this class binds BuyActivity's
    // own fields.
    super(target, source);

    this.target = target;

    View view;
    // Required lookups fail with the quoted description when the id is missing from the source
    // view.
    target.tvGone1 = Utils.findRequiredViewAsType(source, R.id.tv_gone1, "field 'tvGone1'", TextView.class);
    target.txGone2 = Utils.findRequiredViewAsType(source, R.id.tx_gone2, "field 'txGone2'", TextView.class);
    target.tvGone3 = Utils.findRequiredViewAsType(source, R.id.tv_gone3, "field 'tvGone3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.i_pw, "field 'viewPw' and method 'paySelect'");
    target.viewPw = view;
    pwClickView = view;
    // Suppresses rapid repeated clicks before forwarding the clicked view to paySelect.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.paySelect(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.i_pz, "field 'viewPz' and method 'paySelect'");
    target.viewPz = view;
    pzClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.paySelect(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.i_pq, "field 'viewPq' and method 'paySelect'");
    target.viewPq = view;
    pqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.paySelect(clickedView);
      }
    });
    target.iPwImage = Utils.findRequiredViewAsType(source, R.id.i_pw_image, "field 'iPwImage'", ImageView.class);
    target.iPzImage = Utils.findRequiredViewAsType(source, R.id.i_pz_image, "field 'iPzImage'", ImageView.class);
    target.iPqImage = Utils.findRequiredViewAsType(source, R.id.i_pq_image, "field 'iPqImage'", ImageView.class);
    target.tvRemainder = Utils.findRequiredViewAsType(source, R.id.tv_remainder, "field 'tvRemainder'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // Optional lookup, so tvPrice is null when the layout has no tv_price.
    target.tvPrice = Utils.findOptionalViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_address, "method 'onViewClicked'");
    addAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_now, "method 'onViewClickedBuy'");
    buyNowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClickedBuy();
      }
    });
  }

  @Override
  public void unbind() {
    BuyActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGone1 = null;
    target.txGone2 = null;
    target.tvGone3 = null;
    target.viewPw = null;
    target.viewPz = null;
    target.viewPq = null;
    target.iPwImage = null;
    target.iPzImage = null;
    target.iPqImage = null;
    target.tvRemainder = null;
    target.progressBar = null;
    target.tvPrice = null;

    pwClickView.setOnClickListener(null);
    pwClickView = null;
    pzClickView.setOnClickListener(null);
    pzClickView = null;
    pqClickView.setOnClickListener(null);
    pqClickView = null;
    addAddressClickView.setOnClickListener(null);
    addAddressClickView = null;
    buyNowClickView.setOnClickListener(null);
    buyNowClickView = null;

    // Runs after this class has cleared its own fields, so the parent unbinds last.
    super.unbind();
  }
}
