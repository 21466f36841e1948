/*
 * Binds a list of UserAddr items to rows built from user_addr_cell, showing name, phone, zip code
 * and address and marking the default address as selected. The row icons call back into the owning
 * UpdateAddrActivity: the select icon passes the address to setDeAddr, the delete icon passes it
 * to deleteAddr, and the edit icon opens EditAddrActivity with the address as the "userAddr"
 * extra. BaseListAdapter supplies the data and getItem, and this class only builds and fills rows.
 */
package com.pelvano.yingtuan.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvano.adapter.BaseListAdapter;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.activity.EditAddrActivity;
import com.pelvano.yingtuan.activity.UpdateAddrActivity;
import com.pelvano.yingtuan.model.UserAddr;

public class AddrAdapter extends BaseListAdapter<UserAddr> {
    /**
     * Typed as UpdateAddrActivity rather than a plain Context so the click listeners can call its
     * setDeAddr and deleteAddr. It also serves as the inflation context and the caller of
     * startActivity.
     */
    private UpdateAddrActivity context;

    public AddrAdapter(UpdateAddrActivity context) {
        this.context = context;
    }

    /**
     * Cached in each row's tag so that a recycled row skips the findViewById lookups.
     */
    private class Holder {
        TextView addrName;
        TextView addrPhone;
        TextView addrCode;
        TextView addr;
        ImageView select;
        ImageView edit;
        ImageView delete;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Holder holder;
        // A new row is inflated and its children looked up once. Storing the holder as the tag
        // lets later calls with this recycled view take the else branch.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.user_addr_cell, null);
            holder.addrName = (TextView) convertView.findViewById(R.id.addr_name);
            holder.addrPhone = (TextView) convertView.findViewById(R.id.addr_phone);
            holder.addrCode = (TextView) convertView.findViewById(R.id.addr_code);
            holder.addr = (TextView) convertView.findViewById(R.id.addr);
            holder.select = (ImageView) convertView.findViewById(R.id.addr_select);
            holder.edit = (ImageView) convertView.findViewById(R.id.addr_edit);
            holder.delete = (ImageView) convertView.findViewById(R.id.addr_delete);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final UserAddr item = getItem(position);
        holder.addrName.setText(item.name);
        holder.addrPhone.setText(item.phone);
        holder.addrCode.setText(item.zipCode);
        holder.addr.setText(item.address);
        // Any nonzero isDefault counts as default. Both branches set the state because a recycled
        // row may still show the previous item's selection.
        if (item.isDefault == 0) {
            holder.select.setSelected(false);
        } else {
            holder.select.setSelected(true);
        }
        // Listeners are reassigned on every bind, replacing those of a recycled row, so each click
        // acts on the item shown now. The final item is captured by the anonymous classes.
        holder.select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.setDeAddr(item);
            }
        });
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EditAddrActivity.class);
                // The whole UserAddr is passed, which this putExtra overload accepts only as a
                // Serializable or Parcelable.
                intent.putExtra("userAddr", item);
                context.startActivity(intent);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.deleteAddr(item);
            }
        });
        return convertView;
    }
}
