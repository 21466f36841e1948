/*
 * Binds a TeamReject to the refund-message layout, writing its reason, order id and reject amount
 * into three TextViews. setTeamReject and invalidateAll mark bits in mDirtyFlags and request a
 * rebind. executeBindings reads and clears those bits under the instance lock and updates all
 * three views in one pass. The static inflate and bind methods build the binding, and bind accepts
 * only a root whose tag names this layout.
 */
package com.pelvano.yingtuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.module.TeamReject;

public class FragmentRefundMessageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives binding slots 4 to 8 to views found by id that carry no bound values, while slots 0 to
     * 3 hold the root and the three TextViews written by executeBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks a new TeamReject and bit 2 a full refresh; executeBindings writes the views when
     * either is set.
     */
    private long mDirtyFlags;
    @Nullable
    private TeamReject mTeamReject;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final TextView textView23;
    @NonNull
    public final TextView textView27;
    @NonNull
    public final TextView textView30;
    @NonNull
    public final TextView textView32;
    @NonNull
    public final TextView tvApplayTime;
    @NonNull
    public final TextView tvReason;
    @NonNull
    public final TextView tvRefuseId;
    @NonNull
    public final TextView tvRefuseMoney3;

    public FragmentRefundMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starting with every bit set and then calling invalidateAll leaves bit 2 pending, so the
        // first pass writes all three texts. If no TeamReject was set, the reason is null, the id
        // reads "0" and the amount reads the currency mark followed by "0.0".
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView23 = (TextView) bindings[4];
        this.textView27 = (TextView) bindings[5];
        this.textView30 = (TextView) bindings[6];
        this.textView32 = (TextView) bindings[8];
        this.tvApplayTime = (TextView) bindings[7];
        this.tvReason = (TextView) bindings[1];
        this.tvReason.setTag(null);
        this.tvRefuseId = (TextView) bindings[3];
        this.tvRefuseId.setTag(null);
        this.tvRefuseMoney3 = (TextView) bindings[2];
        this.tvRefuseMoney3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only variable id 12 is routed to setTeamReject; other ids return false, and a value of
     * another type fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            setTeamReject((TeamReject) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The views are not written here; they change only when the scheduled executeBindings pass
     * runs.
     */
    public void setTeamReject(@Nullable TeamReject TeamReject) {
        this.mTeamReject = TeamReject;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Nullable
    public TeamReject getTeamReject() {
        return this.mTeamReject;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copying and zeroing the bits inside the lock means a concurrent setter's bit survives for
     * the next pass instead of being cleared.
     */
    protected void executeBindings() {
        String stringValueOfMTeamRejectOrderIdJavaLangString = null;
        String mTeamRejectRejectMoneyJavaLangStringMTeamRejectRejectMoneyAndroidStringChinaMoneyMark = null;
        String mTeamRejectReason = null;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TeamReject teamReject = this.mTeamReject;
        long mTeamRejectOrderId = 0;
        double mTeamRejectRejectMoney = 0.0d;
        if ((dirtyFlags & 3) != 0) {
            if (teamReject != null) {
                mTeamRejectReason = teamReject.getReason();
                mTeamRejectRejectMoney = teamReject.getRejectMoney();
                mTeamRejectOrderId = teamReject.getOrderId();
            }
            // The amount is appended as a Java double after the china_money_mark string, so 12.5
            // shows as the mark followed by "12.5" and 10 as the mark followed by "10.0", with no
            // rounding or digit grouping.
            mTeamRejectRejectMoneyJavaLangStringMTeamRejectRejectMoneyAndroidStringChinaMoneyMark = this.tvRefuseMoney3.getResources().getString(R.string.china_money_mark) + mTeamRejectRejectMoney;
            // The long order id is printed in plain decimal, so 1024 becomes "1024".
            stringValueOfMTeamRejectOrderIdJavaLangString = mTeamRejectOrderId + "";
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.tvReason, mTeamRejectReason);
            TextViewBindingAdapter.setText(this.tvRefuseId, stringValueOfMTeamRejectOrderIdJavaLangString);
            TextViewBindingAdapter.setText(this.tvRefuseMoney3, mTeamRejectRejectMoneyJavaLangStringMTeamRejectRejectMoneyAndroidStringChinaMoneyMark);
        }
    }

    @NonNull
    public static FragmentRefundMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRefundMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentRefundMessageBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_refund_message, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentRefundMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRefundMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent the layout is inflated unattached, and the detached root goes straight to
        // bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_refund_message, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentRefundMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRefundMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag identifies the layout; any other view, including an untagged one, causes a
        // RuntimeException that reports the tag found.
        if ("layout/fragment_refund_message_0".equals(view.getTag())) {
            return new FragmentRefundMessageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.textView23, 4);
        sViewsWithIds.put(R.id.textView27, 5);
        sViewsWithIds.put(R.id.textView30, 6);
        sViewsWithIds.put(R.id.tv_applay_time, 7);
        sViewsWithIds.put(R.id.textView32, 8);
    }
}
