/*
 * Binds a TeamOrder to the order-detail layout, setting a heading text and its visibility, a
 * LinearLayout's visibility and the remainder count from the order's type, status and remainder.
 * setTeamOrder and invalidateAll record what changed as bits in mDirtyFlags and request a rebind.
 * executeBindings later reads and clears those bits under the instance lock and pushes the values
 * into the views. The static inflate and bind methods build the binding, and bind accepts only a
 * root view whose tag names this layout.
 */
package com.pelvano.yingtuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.module.TeamOrder;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentOrderDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CircleImageView circleImageView;
    @NonNull
    public final ImageView imageView11;
    @NonNull
    public final TextView imageView13;
    @NonNull
    public final LinearLayout includeFightGroup;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    /**
     * Bit 1 means the TeamOrder changed and bit 2 means a full refresh was requested; higher bits
     * are only ever set on the local copy inside executeBindings.
     */
    private long mDirtyFlags;
    @Nullable
    private TeamOrder mTeamOrder;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final TextView tvCountDownFight;
    @NonNull
    public final TextView tvRemainder;

    public FragmentOrderDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.circleImageView = (CircleImageView) bindings[5];
        this.imageView11 = (ImageView) bindings[6];
        this.imageView13 = (TextView) bindings[8];
        this.includeFightGroup = (LinearLayout) bindings[0];
        this.includeFightGroup.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.rvList = (RecyclerView) bindings[7];
        this.tvCountDownFight = (TextView) bindings[4];
        this.tvRemainder = (TextView) bindings[3];
        this.tvRemainder.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones start value with bit 2, so the first executeBindings
        // fills every view even if no TeamOrder is ever set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing loses nothing, because bit 2 alone already passes every
            // mask of 3 tested in executeBindings.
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
     * Only variable id 11 is routed to setTeamOrder; any other id returns false, and a value of
     * another type fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            setTeamOrder((TeamOrder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The views are not touched here; they change only when the scheduled executeBindings pass
     * runs.
     */
    public void setTeamOrder(@Nullable TeamOrder TeamOrder) {
        this.mTeamOrder = TeamOrder;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Nullable
    public TeamOrder getTeamOrder() {
        return this.mTeamOrder;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copying and zeroing the bits inside the lock means a setter running meanwhile marks fresh
     * bits for the next pass instead of having them wiped.
     */
    protected void executeBindings() {
        int i;
        boolean teamOrderTypeIsItypeOne = false;
        String headImageText = null;
        int mboundView1VisibilityInt = 0;
        int teamOrderTypeIsItypeOneMboundView2AndroidViewViewGONEMboundView2AndroidViewViewVISIBLE = 0;
        String teamOrderRemainderJavaLangString = null;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TeamOrder teamOrder = this.mTeamOrder;
        int teamOrderType = 0;
        Integer teamOrderStatus = null;
        int teamOrderStatusValue = 0;
        int mboundView2VisibilityInt = 0;
        Integer teamOrderRemainder = null;
        if ((dirtyFlags & 3) != 0) {
            // A null order leaves type 0, status null and remainder null, so the heading uses
            // group_head_image, mboundView1 is hidden, mboundView2 is shown and tvRemainder reads
            // "null".
            if (teamOrder != null) {
                teamOrderType = teamOrder.getType();
                teamOrderStatus = teamOrder.getStatus();
                teamOrderRemainder = teamOrder.getRemainder();
            }
            boolean teamOrderTypeIsItypeTwo = teamOrderType == 2;
            teamOrderTypeIsItypeOne = teamOrderType == 1;
            // safeUnbox turns a null status into 0, and string concatenation prints a null
            // remainder as "null" and 3 as "3".
            teamOrderStatusValue = DynamicUtil.safeUnbox(teamOrderStatus);
            teamOrderRemainderJavaLangString = teamOrderRemainder + "";
            // These local bits only record which branch was taken; of them only 512, set for type
            // 1, is read again, to gate the status check for mboundView2.
            if ((dirtyFlags & 3) != 0) {
                if (teamOrderTypeIsItypeTwo) {
                    i = 128;
                } else {
                    i = 64;
                }
                dirtyFlags |= (long) i;
            }
            if ((dirtyFlags & 3) != 0) {
                if (teamOrderTypeIsItypeOne) {
                    i = 512;
                } else {
                    i = 256;
                }
                dirtyFlags |= (long) i;
            }
            // Type 2 shows the rebate_head_image string; every other type, including 0 for a null
            // order, shows group_head_image.
            if (teamOrderTypeIsItypeTwo) {
                headImageText = this.mboundView1.getResources().getString(R.string.rebate_head_image);
            } else {
                headImageText = this.mboundView1.getResources().getString(R.string.group_head_image);
            }
            boolean teamOrderStatusIsZero = teamOrderStatusValue == 0;
            if ((dirtyFlags & 3) != 0) {
                if (teamOrderStatusIsZero) {
                    i = 32;
                } else {
                    i = 16;
                }
                dirtyFlags |= (long) i;
            }
            // 8 is View.GONE and 0 is View.VISIBLE: a status of 0 hides the heading, any other
            // status shows it.
            if (teamOrderStatusIsZero) {
                mboundView1VisibilityInt = 8;
            } else {
                mboundView1VisibilityInt = 0;
            }
        }
        // Only type-1 orders reach this block, and such an order shows mboundView2 only when its
        // status is 1.
        if ((dirtyFlags & 512) != 0) {
            boolean teamOrderStatusIsOne = teamOrderStatusValue == 1;
            if ((dirtyFlags & 512) != 0) {
                if (teamOrderStatusIsOne) {
                    i = 8;
                } else {
                    i = 4;
                }
                dirtyFlags |= (long) i;
            }
            if (teamOrderStatusIsOne) {
                mboundView2VisibilityInt = 0;
            } else {
                mboundView2VisibilityInt = 8;
            }
        }
        // Worked cases: type 1 with status 1 gives VISIBLE, type 1 with status 2 gives GONE, and
        // type 2 gives VISIBLE whatever the status.
        if ((dirtyFlags & 3) != 0) {
            if (teamOrderTypeIsItypeOne) {
                teamOrderTypeIsItypeOneMboundView2AndroidViewViewGONEMboundView2AndroidViewViewVISIBLE = mboundView2VisibilityInt;
            } else {
                teamOrderTypeIsItypeOneMboundView2AndroidViewViewGONEMboundView2AndroidViewViewVISIBLE = 0;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, headImageText);
            this.mboundView1.setVisibility(mboundView1VisibilityInt);
            this.mboundView2.setVisibility(teamOrderTypeIsItypeOneMboundView2AndroidViewViewGONEMboundView2AndroidViewViewVISIBLE);
            TextViewBindingAdapter.setText(this.tvRemainder, teamOrderRemainderJavaLangString);
        }
    }

    @NonNull
    public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentOrderDetailBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_order_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_order_detail, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentOrderDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOrderDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view's tag identifies the layout; any other view, including an untagged one,
        // causes a RuntimeException that reports the tag found.
        if ("layout/fragment_order_detail_0".equals(view.getTag())) {
            return new FragmentOrderDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_count_down_fight, 4);
        sViewsWithIds.put(R.id.circleImageView, 5);
        sViewsWithIds.put(R.id.imageView11, 6);
        sViewsWithIds.put(R.id.rv_list, 7);
        sViewsWithIds.put(R.id.imageView13, 8);
    }
}
