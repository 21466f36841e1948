/*
 * Lists BankItem withdrawal accounts for ChangeWithdrawWayActivity, with each row showing the bank
 * logo, name and account number. A per-row delete button appears only in delete mode. The activity
 * supplies data through setListData and switches the mode through setDeleteTag, and both call
 * notifyDataSetChanged so every visible row is rebound. Tapping a visible delete button hands that
 * row's item to the activity's deleteBank.
 */
package com.pelvano.yingtuan.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvano.activity.BaseActivity;
import com.pelvano.application.YiMiApplication;
import com.pelvano.utils.ViewHolder;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.activity.ChangeWithdrawWayActivity;
import com.pelvano.yingtuan.model.BankItem;

import java.util.List;

public class BankAdapter extends BaseAdapter {
    private ChangeWithdrawWayActivity context;
    private List<BankItem> listData;
    /**
     * Only the value 1 shows the delete buttons; any other value hides them.
     */
    private int deleteTag = 0;// 1代表删除 0 代表未点击删除

    public BankAdapter(ChangeWithdrawWayActivity context) {
        this.context = context;
    }

    /**
     * Replacing the list also resets delete mode to 0, so a refreshed list starts with the delete
     * buttons hidden.
     */
    public void setListData(List<BankItem> listData) {
        this.listData = listData;
        deleteTag = 0;
        notifyDataSetChanged();
    }

    public int getDeleteTag() {
        return deleteTag;
    }

    public void setDeleteTag(int deleteTag) {
        this.deleteTag = deleteTag;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, as before the first setListData, yields an empty list instead of an
        // exception.
        return listData == null ? 0 : listData.size();
    }

    @Override
    public BankItem getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are not used; every row reports 0.
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bank, null);
        }
        ImageView delete = ViewHolder.get(convertView, R.id.bank_delete);
        ImageView logo = ViewHolder.get(convertView, R.id.bank_logo);
        TextView name = ViewHolder.get(convertView, R.id.bank_name);
        TextView acount = ViewHolder.get(convertView, R.id.bank_acount);
        final BankItem item = getItem(position);
        // Visibility is set in both branches because a recycled row may come from the other mode.
        // The listener is attached only when the button is shown.
        if (deleteTag == 1) {
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    context.deleteBank(item);
                }
            });
        } else {
            delete.setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams para;
        para = logo.getLayoutParams();
        // The logo is forced square, each side being BaseActivity.W times 0.12962963, truncated to
        // an int.
        para.height = (int) (BaseActivity.W * 0.12962963f);
        para.width = (int) (BaseActivity.W * 0.12962963f);
        logo.setLayoutParams(para);
        YiMiApplication.bitmapUtils.display(logo, item.bankLogo);
        name.setText(item.bank);
        // A bankType of 1 is labelled as a bank card number. Any other value gets the Alipay
        // account label.
        if (item.bankType == 1) {
            acount.setText("银行卡号：" + item.acount);
        } else {
            acount.setText("支付宝账号：" + item.acount);
        }
        return convertView;

    }

}
