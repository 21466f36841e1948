/*
 * Data binding for the refund-commit layout. It holds one RefundCommitBean, observes that bean's
 * property changes, and writes the money, reason and max-money text into three views.
 * setRefundCommit, onFieldChange and invalidateAll each record a change as bits in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits under the lock and updates
 * only the views whose bits are set. The static inflate and bind methods build an instance from
 * the layout, and bind rejects any view whose tag names a different layout.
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

public class ActivityRefundCommitBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Puts id-only views into slots 4 to 11 of the bindings array. Slots 0 to 3 hold the root
        // and the three views that receive bound values.
        sViewsWithIds.put(R.id.fl, 4);
        sViewsWithIds.put(R.id.textView25, 5);
        sViewsWithIds.put(R.id.ll_please_select, 6);
        sViewsWithIds.put(R.id.textView31, 7);
        sViewsWithIds.put(R.id.imageView22, 8);
        sViewsWithIds.put(R.id.et_apply_marks, 9);
        sViewsWithIds.put(R.id.fl_photo, 10);
        sViewsWithIds.put(R.id.tv_commit, 11);
    }

    // views
    @NonNull
    public final android.widget.EditText etApplyMarks;
    @NonNull
    public final android.widget.EditText etMoney;
    @NonNull
    public final android.widget.FrameLayout fl;
    @NonNull
    public final android.widget.FrameLayout flPhoto;
    @NonNull
    public final android.widget.ImageView imageView22;
    @NonNull
    public final android.widget.LinearLayout llPleaseSelect;
    // variables
    @Nullable
    private RefundCommitBean mRefundCommit;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true until the first
     * executeBindings runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView tvMaxMoney;
    @NonNull
    public final android.widget.TextView textView25;
    @NonNull
    public final android.widget.TextView textView31;
    @NonNull
    public final android.widget.TextView textView33;
    @NonNull
    public final android.widget.TextView tvCommit;

    public ActivityRefundCommitBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-object slot, which setRefundCommit fills as slot 0.
        super(bindingComponent, root, 1);
        // 12 is the array size, covering indices 0 to 11 across bound views and id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.etApplyMarks = (android.widget.EditText) bindings[9];
        this.etMoney = (android.widget.EditText) bindings[2];
        // Clears the tag that marked this as a bound view once it has been located. The same
        // applies to the root, tvMaxMoney and textView33.
        this.etMoney.setTag(null);
        this.fl = (android.widget.FrameLayout) bindings[4];
        this.flPhoto = (android.widget.FrameLayout) bindings[10];
        this.imageView22 = (android.widget.ImageView) bindings[8];
        this.llPleaseSelect = (android.widget.LinearLayout) bindings[6];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvMaxMoney = (android.widget.TextView) bindings[3];
        this.tvMaxMoney.setTag(null);
        this.textView25 = (android.widget.TextView) bindings[5];
        this.textView31 = (android.widget.TextView) bindings[7];
        this.textView33 = (android.widget.TextView) bindings[1];
        this.textView33.setTag(null);
        this.tvCommit = (android.widget.TextView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask in executeBindings (0x15, 0x19 and 0x13), so this single
            // bit refreshes all three views.
            mDirtyFlags = 0x10L;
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
        // Only variable id 8 is accepted. Any other id leaves the binding unchanged and returns
        // false.
        if (8 == variableId) {
            setRefundCommit((RefundCommitBean) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRefundCommit(@Nullable RefundCommitBean RefundCommit) {
        // Moves slot 0 to the new bean, or releases it when the bean is null, so later property
        // changes arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, RefundCommit);
        this.mRefundCommit = RefundCommit;
        synchronized(this) {
            // 0x1 means the whole bean changed. It is in every mask, so all three views are
            // rewritten.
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
     * Turns a changed property id into one dirty bit: 0 marks every property, 7 the reason, 5 the
     * money and 4 the max money. Any other id returns false and schedules nothing.
     */
    private boolean onChangeRefundCommit(RefundCommitBean RefundCommit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change made while the views
            // update sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String maxMoney = null;
        // The local copy keeps every read in this pass on one bean, even if setRefundCommit runs
        // at the same time.
        com.pelvano.yingtuan.activity.bean.RefundCommitBean refundCommit = mRefundCommit;
        java.lang.String maxMoneyText = null;
        java.lang.String reason = null;
        java.lang.String money = null;

        if ((dirtyFlags & 0x1fL) != 0) {
                // 0x19 combines max money (0x8), the whole bean (0x1) and invalidate (0x10). For
                // example, if only property 4 changed, the flags are 0x8 and 0x8 & 0x19 is
                // non-zero. Both 0x8 & 0x13 and 0x8 & 0x15 are zero, so only tvMaxMoney is
                // rebuilt.
                if ((dirtyFlags & 0x19L) != 0) {
                    // With a null bean the value stays null, and the view is set from that null.
                    if(refundCommit != null) {
                        // read refundCommit.maxMoney
                        maxMoney = refundCommit.getMaxMoney();
                    }
                    // read (@string/refundCommit_maxMoney_left) + (maxMoney) + (@string/refundCommit_maxMoney_right)
                    maxMoneyText = this.tvMaxMoney.getResources().getString(R.string.refundCommit_maxMoney_left) + maxMoney
                            + this.tvMaxMoney.getResources().getString(R.string.refundCommit_maxMoney_right);
                }
                // 0x13 combines the reason (0x2), the whole bean (0x1) and invalidate (0x10).
                if ((dirtyFlags & 0x13L) != 0) {
                    if(refundCommit != null) {
                        // read refundCommit.reason
                        reason = refundCommit.getReason();
                    }
                }

                // 0x15 combines the money (0x4), the whole bean (0x1) and invalidate (0x10).
                if ((dirtyFlags & 0x15L) != 0) {
                    if(refundCommit != null) {
                        // read refundCommit.money
                        money = refundCommit.getMoney();
                    }
            }
        }
        // Each view write uses the same mask as its read above, so a view is touched only when its
        // value was just re-read.
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.etMoney, money);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.tvMaxMoney, maxMoneyText);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.textView33, reason);
        }
    }
    /* flag mapping
        flag 0 (0x1L): refundCommit.all
        flag 1 (0x2L): refundCommit.reason
        flag 2 (0x4L): refundCommit.money
        flag 3 (0x8L): refundCommit.maxMoney
        flag 4 (0x10L): null
    flag mapping end*/
    @NonNull
    public static ActivityRefundCommitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,  boolean attachToRoot) {
        // Uses the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRefundCommitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,  boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityRefundCommitBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pelvano.yingtuan.R.layout.activity_refund_commit, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRefundCommitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRefundCommitBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then relies on bind to check the tag.
        return bind(inflater.inflate(com.pelvano.yingtuan.R.layout.activity_refund_commit, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRefundCommitBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRefundCommitBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag. Any other view, including one from a
        // different layout, throws a RuntimeException here.
        if (!"layout/activity_refund_commit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRefundCommitBinding(bindingComponent, view);
    }
}
