/*
 * Wires the view fields of ShopGoodsActivity to views looked up by id, and clears them again, in
 * the pattern ButterKnife uses for its Unbinder. The five fields marked @Nullable in the activity
 * are looked up as optional and the rest as required. unbind() sets every bound field to null and
 * may run only once.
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

public class ShopGoodsActivity_ViewBinding
        implements Unbinder
{
    /**
     * Activity whose fields are bound; set to null by unbind, which marks the binding as cleared.
     */
    private ShopGoodsActivity target;

    @UiThread
    public ShopGoodsActivity_ViewBinding(ShopGoodsActivity target)
    {
        // Uses the window's decor view as the search root, so the content layout must already be
        // set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopGoodsActivity_ViewBinding(ShopGoodsActivity target, View source)
    {
        this.target = target;

        // A required lookup throws if the id is missing or the view is of another type; the quoted
        // field name goes into that error message.
        target.ivGoodIamge = Utils.findRequiredViewAsType(source,
                R.id.iv_good_iamge, "field 'ivGoodIamge'", ImageView.class);
        target.tvGoodName = Utils.findRequiredViewAsType(source,
                R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
        // An optional lookup leaves the field null when the layout has no such id.
        target.iPd = Utils.findOptionalViewAsType(source,
                R.id.i_pd, "field 'iPd'", ConstraintLayout.class);
        target.tvGoodsTemSum = Utils.findOptionalViewAsType(source,
                R.id.tv_goods_temSum, "field 'tvGoodsTemSum'", TextView.class);
        target.tvGoodsTemPrice = Utils.findOptionalViewAsType(source,
                R.id.tv_goods_temPrice, "field 'tvGoodsTemPrice'", TextView.class);
        target.tvGoodsPersonP = Utils.findOptionalViewAsType(source,
                R.id.tv_goods_person_p, "field 'tvGoodsPersonP'", TextView.class);
        target.tvGoodsPersonRebate = Utils.findOptionalViewAsType(source,
                R.id.tv_goods_person_rebate, "field 'tvGoodsPersonRebate'", TextView.class);
        // iPdo and every view after it are required, so any layout used with this activity must
        // contain them.
        target.iPdo = Utils.findRequiredViewAsType(source,
                R.id.i_pdo, "field 'iPdo'", ConstraintLayout.class);
        target.tvGoodsRebate = Utils.findRequiredViewAsType(source,
                R.id.tv_goods_rebate, "field 'tvGoodsRebate'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source,
                R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source,
                R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvArea = Utils.findRequiredViewAsType(source,
                R.id.tv_area, "field 'tvArea'", TextView.class);
        target.ivShopIv = Utils.findRequiredViewAsType(source,
                R.id.iv_shop_iv, "field 'ivShopIv'", ImageView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source,
                R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.tvGoodsSum = Utils.findRequiredViewAsType(source,
                R.id.tv_goods_sum, "field 'tvGoodsSum'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind()
    {
        ShopGoodsActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references means the activity object no longer holds on to its views
        // after unbinding.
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
