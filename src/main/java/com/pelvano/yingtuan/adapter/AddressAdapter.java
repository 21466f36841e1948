/*
 * Binds user addresses to list rows and hands each row action to the AddressBack the screen
 * supplies: toggling the default mark, edit, delete, or tapping the row itself.
 */
package com.pelvano.yingtuan.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.module.oldApi.UserAddr;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<UserAddr, BaseViewHolder> {
    private AddressBack back;

    public AddressAdapter(int layoutResId, @Nullable List<UserAddr> data, AddressBack back) {
        super(layoutResId, data);
        this.back = back;
    }

    /**
     * Uses the address item layout. The other constructor accepts any layout that has the same
     * view ids.
     */
    public AddressAdapter(@Nullable List<UserAddr> data, AddressBack back) {
        super(R.layout.activity_address_item, data);
        this.back = back;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserAddr item) {
        ImageView iv_default = helper.getView(R.id.iv_default);
        helper.setText(R.id.tx_name, item.getName());
        helper.setText(R.id.tx_phone, item.getPhone());
        helper.setText(R.id.tx_area, item.getAddress());
        // The mark is activated only when isDefault is 1. Both branches set it, so a recycled row
        // never keeps the mark of an earlier address.
        if ( item.getIsDefault()==1) {
            iv_default.setActivated(true);
        }else {
            iv_default.setActivated(false);
        }
        // Only this row's mark is flipped here, before the callback gets the id. Other rows change
        // only when their data is bound again.
        iv_default.setOnClickListener(view -> {
            iv_default.setActivated(!iv_default.isActivated());
            back.iv_default(item.getId());
        });
        TextView tvEdit = helper.getView(R.id.tv_edit);
        TextView tvDelete = helper.getView(R.id.tv_delete);
        tvEdit.setOnClickListener(view -> back.edit(item));
        tvDelete.setOnClickListener(view -> back.delete(item.getId()));
        helper.getView(R.id.cl_address_item).setOnClickListener(v -> back.select(item));
    }
}
