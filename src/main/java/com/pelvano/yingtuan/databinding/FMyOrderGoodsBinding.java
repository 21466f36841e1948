/*
 * Binds a goods row layout to one nullable goods model, filling a name text view and a pay-money
 * text view. setGoods stores the model, sets a dirty bit and requests a rebind. executeBindings
 * then snapshots and clears the bits under the binding's monitor and copies both strings into the
 * views. The static inflate and bind helpers all end in the constructor, after the root view's tag
 * has been checked against this layout.
 */
package com.pelvano.yingtuan.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelvano.yingtuan.R;

public class FMyOrderGoodsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 marks goods changed and 0x2 means rebind everything. invalidateAll replaces the
     * initial all-ones value in the constructor.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private com.pelvano.yingtuan.fragment.goods.Goods mGoods;
    @NonNull
    public final android.widget.ImageView ivGoodIamge;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView textView13;
    @NonNull
    public final android.widget.TextView tvGoodName;
    @NonNull
    public final android.widget.TextView tvGoodsMoney;
    
    static {
        // Only the image and the static label are looked up by id. The two bound text views and
        // the root use slots 1, 2 and 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_good_iamge, 3);
        sViewsWithIds.put(R.id.textView13, 4);
    }
    
    public FMyOrderGoodsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots, indexes 0 to 4, cover every view assigned below.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivGoodIamge = (android.widget.ImageView) bindings[3];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView13 = (android.widget.TextView) bindings[4];
        this.tvGoodName = (android.widget.TextView) bindings[1];
        this.tvGoodName.setTag(null);
        this.tvGoodsMoney = (android.widget.TextView) bindings[2];
        this.tvGoodsMoney.setTag(null);
        this.setRootTag(root);
        // Ensures the first pass runs, so both text views are set (to null if no goods model is
        // given).
        invalidateAll();
    }
    
    /**
     * Sets the flags to 0x2, which the 0x3 mask in executeBindings always accepts, so both bound
     * views are rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 3 is recognised, matching the id setGoods notifies. Any other id returns false
     * without side effects.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setGoods((com.pelvano.yingtuan.fragment.goods.Goods) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Repeated calls before the rebind runs produce one pass that uses the last model stored.
     */
    public void setGoods(@Nullable com.pelvano.yingtuan.fragment.goods.Goods Goods) {
        this.mGoods = Goods;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public com.pelvano.yingtuan.fragment.goods.Goods getGoods() {
        return mGoods;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshotting and clearing the flags under the lock lets a concurrent setGoods set its bit
     * again and schedule another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelvano.yingtuan.fragment.goods.Goods goods = mGoods;
        java.lang.String goodsPayMoney = null;
        java.lang.String goodsName = null;

        // Either bit 0x1 or 0x2 passes this mask, so a new model and a full invalidation both
        // reach the reads. A null goods leaves both strings null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (goods != null) {
                    goodsPayMoney = goods.getPayMoney();
                    goodsName = goods.getName();
                }
        }
        // Uses the same 0x3 mask as the read step. With flags 0x1, both views receive the freshly
        // read name and pay money.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodName, goodsName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsMoney, goodsPayMoney);
        }
    }
    @NonNull
    public static com.pelvano.yingtuan.databinding.FMyOrderGoodsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.pelvano.yingtuan.databinding.FMyOrderGoodsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (com.pelvano.yingtuan.databinding.FMyOrderGoodsBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pelvano.yingtuan.R.layout.f_my_order_goods, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.pelvano.yingtuan.databinding.FMyOrderGoodsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.pelvano.yingtuan.databinding.FMyOrderGoodsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and routes through bind, so the layout tag check still
        // applies.
        return bind(inflater.inflate(com.pelvano.yingtuan.R.layout.f_my_order_goods, null, false), bindingComponent);
    }
    @NonNull
    public static com.pelvano.yingtuan.databinding.FMyOrderGoodsBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.pelvano.yingtuan.databinding.FMyOrderGoodsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag differs from this layout's tag string, or has none, raises a
        // RuntimeException before any binding object is created.
        if (!"layout/f_my_order_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.pelvano.yingtuan.databinding.FMyOrderGoodsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): goods
    flag mapping end*/
}
