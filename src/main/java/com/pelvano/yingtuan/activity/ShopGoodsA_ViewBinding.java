/*
 * Connects ShopGoodsA's annotated fields to views found by id under a root view, checking each
 * view's type as it assigns it. Required views fail the lookup when missing, while the five
 * optional ones are left null instead. No click listeners are attached, so unbind() only clears
 * the fields and its own target. A second call to unbind() throws.
 */
package com.pelvano.yingtuan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvano.yingtuan.R;

public class ShopGoodsA_ViewBinding implements Unbinder {
  private ShopGoodsA target;

  @UiThread
  public ShopGoodsA_ViewBinding(ShopGoodsA target) {
    // The window's decor view is the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopGoodsA_ViewBinding(ShopGoodsA target, View source) {
    this.target = target;

    target.ivGoodIamge = Utils.findRequiredViewAsType(source, R.id.iv_good_iamge, "field 'ivGoodIamge'", ImageView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    // findOptionalViewAsType returns null for an absent id, but still fails when the view has the
    // wrong type.
    target.iPd = Utils.findOptionalViewAsType(source, R.id.i_pd, "field 'iPd'", ConstraintLayout.class);
    target.tvGoodsTemSum = Utils.findOptionalViewAsType(source, R.id.tv_goods_temSum, "field 'tvGoodsTemSum'", TextView.class);
    target.tvGoodsTemPrice = Utils.findOptionalViewAsType(source, R.id.tv_goods_temPrice, "field 'tvGoodsTemPrice'", TextView.class);
    target.tvGoodsPersonP = Utils.findOptionalViewAsType(source, R.id.tv_goods_person_p, "field 'tvGoodsPersonP'", TextView.class);
    target.tvGoodsPersonRebate = Utils.findOptionalViewAsType(source, R.id.tv_goods_person_rebate, "field 'tvGoodsPersonRebate'", TextView.class);
    target.iPdo = Utils.findRequiredViewAsType(source, R.id.i_pdo, "field 'iPdo'", ConstraintLayout.class);
    target.tvGoodsRebate = Utils.findRequiredViewAsType(source, R.id.tv_goods_rebate, "field 'tvGoodsRebate'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.ivShopIv = Utils.findRequiredViewAsType(source, R.id.iv_shop_iv, "field 'ivShopIv'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvGoodsSum = Utils.findRequiredViewAsType(source, R.id.tv_goods_sum, "field 'tvGoodsSum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopGoodsA target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodIamge = null;
    target.tvGoodName = null;
    target.iPd = null;
    target.tvGoodsTemSum = null;
    target.tvGoodsTemPrice = null;
    target.tvGoodsPersonP = null;
    target.tvGoodsPersonRebate = null;
    target.iPdo = null;
    target.tvGoodsRebate = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvArea = null;
    target.ivShopIv = null;
    target.tvShopName = null;
    target.tvGoodsSum = null;
  }
}
