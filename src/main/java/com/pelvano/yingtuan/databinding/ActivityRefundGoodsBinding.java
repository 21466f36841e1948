/*
 * Data binding for the refund-goods layout. It holds one RefundCommitBean and writes that bean's
 * money value into etLogisticsName. setRefundCommit, onFieldChange and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock and rewrites the field whenever any bit is set. The static inflate and bind methods create
 * the binding from this layout, and bind refuses a root whose tag names another layout.
 */
package com.pelvano.yingtuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.activity.bean.RefundCommitBean;

public class ActivityRefundGoodsBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Puts id-only views into slots 2 to 6. Slot 0 is the root and slot 1 is the bound
        // etLogisticsName.
        sViewsWithIds.put(R.id.fl, 2);
        sViewsWithIds.put(R.id.et_logistics_no, 3);
        sViewsWithIds.put(R.id.et_reason, 4);
        sViewsWithIds.put(R.id.fl_photo, 5);
        sViewsWithIds.put(R.id.tv_commit, 6);
    }

    // views
    @NonNull
    public final android.widget.EditText etLogisticsName;
    @NonNull
    public final android.widget.EditText etLogisticsNo;
    @NonNull
    public final android.widget.EditText etReason;
    @NonNull
    public final android.widget.FrameLayout fl;
    @NonNull
    public final android.widget.FrameLayout flPhoto;
    // variables
    @Nullable
    private RefundCommitBean mRefundCommit;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings is true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView tvCommit;

    public ActivityRefundGoodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves the single observed-object slot used by setRefundCommit.
        super(bindingComponent, root, 1);
        // 7 is the bindings array size, covering indices 0 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.etLogisticsName = (android.widget.EditText) bindings[1];
        // Clears the bound-view marker tag once the view has been located.
        this.etLogisticsName.setTag(null);
        this.etLogisticsNo = (android.widget.EditText) bindings[3];
        this.etReason = (android.widget.EditText) bindings[4];
        this.fl = (android.widget.FrameLayout) bindings[2];
        this.flPhoto = (android.widget.FrameLayout) bindings[5];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCommit = (android.widget.TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside the 0x7 mask, so this bit alone rewrites the field.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 8 is accepted; any other id returns false and changes nothing.
        if (8 == variableId) {
            setRefundCommit((RefundCommitBean) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRefundCommit(@Nullable RefundCommitBean RefundCommit) {
        // Registers the new bean in slot 0, or releases it on null, so its property changes arrive
        // in onFieldChange.
        updateRegistration(0, RefundCommit);
        this.mRefundCommit = RefundCommit;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public RefundCommitBean getRefundCommit() {
        return mRefundCommit;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRefundCommit((RefundCommitBean) object, fieldId);
        }
        return false;
    }
    /**
     * Turns property id 0 into 0x1 (the whole bean) and id 5 into 0x2 (the money). Any other id
     * returns false and does not trigger a rebind.
     */
    private boolean onChangeRefundCommit(RefundCommitBean RefundCommit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping under the lock keeps changes made during this pass as bits for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String money = null;
        com.pelvano.yingtuan.activity.bean.RefundCommitBean refundCommit = mRefundCommit;

        // 0x7 covers all three bits, so any recorded change re-reads the money. For example, a
        // change to property 5 sets 0x2, 0x2 & 0x7 is 0x2, and the field is rewritten.
        if ((dirtyFlags & 0x7L) != 0) {


                // A null bean leaves money null, and the field is set from that null.
                if (refundCommit != null) {
                    // read refundCommit.money
                    money = refundCommit.getMoney();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.etLogisticsName, money);
        }
    }
    /* flag mapping
        flag 0 (0x1L): refundCommit.all
        flag 1 (0x2L): refundCommit.money
        flag 2 (0x4L): null
    flag mapping end*/
    @NonNull
    public static ActivityRefundGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,  boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRefundGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,  boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityRefundGoodsBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pelvano.yingtuan.R.layout.activity_refund_goods, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRefundGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRefundGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the tag through bind.
        return bind(inflater.inflate(com.pelvano.yingtuan.R.layout.activity_refund_goods, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRefundGoodsBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRefundGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this layout's binding tag throws a RuntimeException instead of being
        // bound.
        if (!"layout/activity_refund_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRefundGoodsBinding(bindingComponent, view);
    }
}
