/*
 * Binds a refund screen layout to two nullable models: one supplies a reason string and the other
 * supplies a shop's name, phone and address. The constructor looks up every view once and then
 * marks everything dirty. The setters store a model, set its dirty bit and ask for a rebind.
 * executeBindings later reads and clears the bits and pushes only the affected strings into the
 * text views. All dirty state is guarded by the binding's own monitor, so setters and the binding
 * pass can run on different threads.
 */
package com.pelvano.yingtuan.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelvano.yingtuan.R;

public class ActivityRefundingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to their slot in the array that mapBindings
     * fills, so the constructor can pick them out by index.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    public final android.support.constraint.ConstraintLayout clShopReturn;
    @NonNull
    public final android.widget.FrameLayout flRefundMessage;
    @NonNull
    public final android.widget.FrameLayout goodsFragment;
    @NonNull
    public final android.widget.ImageView imageView23;
    @NonNull
    public final android.widget.ImageView imageView24;
    /**
     * Bit 0x1 marks shopReturn changed, 0x2 marks shopInfo changed and 0x4 means rebind
     * everything. The constructor overwrites the initial all-ones value through invalidateAll
     * before any pass runs.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private com.pelvano.yingtuan.module.TeamReject mShopInfo;
    @Nullable
    private com.pelvano.yingtuan.module.NearReject mShopReturn;
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    public final android.widget.TextView textView;
    @NonNull
    public final android.widget.TextView textView23;
    @NonNull
    public final android.widget.TextView textView27;
    @NonNull
    public final android.widget.TextView textView30;
    @NonNull
    public final android.widget.TextView textView32;
    @NonNull
    public final android.widget.TextView tvAgree;
    @NonNull
    public final android.widget.TextView tvContactSeller;
    @NonNull
    public final android.widget.TextView tvCustomServiceIn;
    @NonNull
    public final android.widget.TextView tvInfo;
    @NonNull
    public final android.widget.TextView tvMoneyAgree;
    @NonNull
    public final android.widget.TextView tvMoneyInfo;
    @NonNull
    public final android.widget.TextView tvOtherInfo;
    @NonNull
    public final android.widget.TextView tvReason;
    @NonNull
    public final android.widget.TextView tvRedNew;
    @NonNull
    public final android.widget.TextView tvResubmit;
    @NonNull
    public final android.widget.TextView tvShopAddress;
    @NonNull
    public final android.widget.TextView tvShopName;
    @NonNull
    public final android.widget.TextView tvShopPhone;
    @NonNull
    public final android.widget.TextView tvUseless1;
    @NonNull
    public final android.widget.TextView tvUseless2;
    @NonNull
    public final android.widget.TextView tvUseless3;
    
    static {
        // Slots 6 to 27 are filled here. Slots 0 to 5 are left out because those views are found
        // through the layout's own binding tags rather than by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_info, 6);
        sViewsWithIds.put(R.id.imageView23, 7);
        sViewsWithIds.put(R.id.tv_reason, 8);
        sViewsWithIds.put(R.id.imageView24, 9);
        sViewsWithIds.put(R.id.tv_useless1, 10);
        sViewsWithIds.put(R.id.tv_money_info, 11);
        sViewsWithIds.put(R.id.tv_contact_seller, 12);
        sViewsWithIds.put(R.id.tv_custom_service_in, 13);
        sViewsWithIds.put(R.id.tv_resubmit, 14);
        sViewsWithIds.put(R.id.tv_agree, 15);
        sViewsWithIds.put(R.id.tv_money_agree, 16);
        sViewsWithIds.put(R.id.tv_useless2, 17);
        sViewsWithIds.put(R.id.tv_useless3, 18);
        sViewsWithIds.put(R.id.textView, 19);
        sViewsWithIds.put(R.id.goods_fragment, 20);
        sViewsWithIds.put(R.id.fl_refund_message, 21);
        sViewsWithIds.put(R.id.tv_red_new, 22);
        sViewsWithIds.put(R.id.cl_shop_return, 23);
        sViewsWithIds.put(R.id.textView23, 24);
        sViewsWithIds.put(R.id.textView27, 25);
        sViewsWithIds.put(R.id.textView30, 26);
        sViewsWithIds.put(R.id.textView32, 27);
    }
    
    /**
     * Expects a root view produced from the activity_refunding layout. The bind method checks this
     * before calling here.
     */
    public ActivityRefundingBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns 28 slots, indexes 0 to 27, matching the highest index used below. A layout with
        // fewer views would leave some slots null and the casts would assign null.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.clShopReturn = (android.support.constraint.ConstraintLayout) bindings[23];
        this.flRefundMessage = (android.widget.FrameLayout) bindings[21];
        this.goodsFragment = (android.widget.FrameLayout) bindings[20];
        this.imageView23 = (android.widget.ImageView) bindings[7];
        this.imageView24 = (android.widget.ImageView) bindings[9];
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clearing the tag once the view is found keeps the lookup marker from staying on the
        // view. Only views that receive bound values, plus the two root containers, have this
        // done.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.textView = (android.widget.TextView) bindings[19];
        this.textView23 = (android.widget.TextView) bindings[24];
        this.textView27 = (android.widget.TextView) bindings[25];
        this.textView30 = (android.widget.TextView) bindings[26];
        this.textView32 = (android.widget.TextView) bindings[27];
        this.tvAgree = (android.widget.TextView) bindings[15];
        this.tvContactSeller = (android.widget.TextView) bindings[12];
        this.tvCustomServiceIn = (android.widget.TextView) bindings[13];
        this.tvInfo = (android.widget.TextView) bindings[6];
        this.tvMoneyAgree = (android.widget.TextView) bindings[16];
        this.tvMoneyInfo = (android.widget.TextView) bindings[11];
        this.tvOtherInfo = (android.widget.TextView) bindings[5];
        this.tvOtherInfo.setTag(null);
        this.tvReason = (android.widget.TextView) bindings[8];
        this.tvRedNew = (android.widget.TextView) bindings[22];
        this.tvResubmit = (android.widget.TextView) bindings[14];
        this.tvShopAddress = (android.widget.TextView) bindings[4];
        this.tvShopAddress.setTag(null);
        this.tvShopName = (android.widget.TextView) bindings[2];
        this.tvShopName.setTag(null);
        this.tvShopPhone = (android.widget.TextView) bindings[3];
        this.tvShopPhone.setTag(null);
        this.tvUseless1 = (android.widget.TextView) bindings[10];
        this.tvUseless2 = (android.widget.TextView) bindings[17];
        this.tvUseless3 = (android.widget.TextView) bindings[18];
        this.setRootTag(root);
        // Forces the first pass to fill every bound text view, even when no model is ever set.
        invalidateAll();
    }
    
    /**
     * Replaces, rather than ORs, the flags with 0x4. Both masks in executeBindings include 0x4, so
     * the next pass rewrites all four bound text views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    /**
     * Reads the flags under the same lock that setters and executeBindings use, so it never sees a
     * half-updated value.
     */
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
     * Dispatches by numeric id to the typed setter, using the same ids each setter passes to
     * notifyPropertyChanged. An unknown id returns false and changes nothing. A value of the wrong
     * type for a known id fails its cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setShopReturn((com.pelvano.yingtuan.module.NearReject) variable);
        }
        else if (9 == variableId) {
            setShopInfo((com.pelvano.yingtuan.module.TeamReject) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Several calls before the pending rebind runs collapse into one pass, because they only OR
     * the same bit and the pass reads the field's latest value.
     */
    public void setShopReturn(@Nullable com.pelvano.yingtuan.module.NearReject ShopReturn) {
        this.mShopReturn = ShopReturn;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners under id 10 before scheduling the rebind, so observers see the change
        // even if the views update later.
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Nullable
    public com.pelvano.yingtuan.module.NearReject getShopReturn() {
        return mShopReturn;
    }

    /**
     * Same pattern as setShopReturn, but it sets bit 0x2 and notifies id 9. A null model later
     * clears the three shop text views.
     */
    public void setShopInfo(@Nullable com.pelvano.yingtuan.module.TeamReject ShopInfo) {
        this.mShopInfo = ShopInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public com.pelvano.yingtuan.module.TeamReject getShopInfo() {
        return mShopInfo;
    }

    /**
     * No observable fields are registered (the constructor passes 0 to super), so there is never a
     * field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs the pending work. It copies both model references first and then only touches views
     * whose inputs are flagged.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags atomically means a setter that runs during this pass sets
        // its bit again and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelvano.yingtuan.module.NearReject shopReturn = mShopReturn;
        com.pelvano.yingtuan.module.TeamReject shopInfo = mShopInfo;
        java.lang.String shopReturnReason = null;
        java.lang.String shopInfoReAddress = null;
        java.lang.String shopInfoShopReName = null;
        java.lang.String shopInfoReMobile = null;
        // True for bit 0x1 (shopReturn set) or 0x4 (invalidate all). With a null shopReturn the
        // reason stays null, and null is passed on to tvOtherInfo.
        if ((dirtyFlags & 0x5L) != 0) {

                if (shopReturn != null) {
                    shopReturnReason = shopReturn.getReason();
                }
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOtherInfo, shopReturnReason);
        }
        // True for bit 0x2 or 0x4. For example, after only setShopInfo the flags are 0x2: 0x2 &
        // 0x5 is 0, so tvOtherInfo is skipped, and 0x2 & 0x6 is 2, so the three shop views update.
        if ((dirtyFlags & 0x6L) != 0) {

                if (shopInfo != null) {
                    shopInfoReAddress = shopInfo.getReAddress();
                    shopInfoShopReName = shopInfo.getShopReName();
                    shopInfoReMobile = shopInfo.getReMobile();
                }
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvShopAddress, shopInfoReAddress);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvShopName, shopInfoShopReName);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvShopPhone, shopInfoReMobile);
        }
    }
    @NonNull
    public static com.pelvano.yingtuan.databinding.ActivityRefundingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.pelvano.yingtuan.databinding.ActivityRefundingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (com.pelvano.yingtuan.databinding.ActivityRefundingBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pelvano.yingtuan.R.layout.activity_refunding, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.pelvano.yingtuan.databinding.ActivityRefundingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.pelvano.yingtuan.databinding.ActivityRefundingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind. The tag check
        // therefore applies here too.
        return bind(inflater.inflate(com.pelvano.yingtuan.R.layout.activity_refunding, null, false), bindingComponent);
    }
    @NonNull
    public static com.pelvano.yingtuan.databinding.ActivityRefundingBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects any view whose tag is not exactly the string for this layout, including a null tag,
     * by throwing a RuntimeException rather than returning null.
     */
    @NonNull
    public static com.pelvano.yingtuan.databinding.ActivityRefundingBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_refunding_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.pelvano.yingtuan.databinding.ActivityRefundingBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): shopReturn
        flag 1 (0x2L): shopInfo
    flag mapping end*/
}
