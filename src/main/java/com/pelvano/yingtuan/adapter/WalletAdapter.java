/*
 * Fills wallet history rows from UserMoneyList items: the way and time as plain text, the amount
 * with a sign and color chosen by type, and a status label chosen from the success flag.
 */
package com.pelvano.yingtuan.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.module.UserMoneyList;

public class WalletAdapter extends BaseQuickAdapter<UserMoneyList, BaseViewHolder> {

    public WalletAdapter() {
        super(R.layout.my_wallet_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMoneyList item) {
        helper.setText(R.id.tv_way,item.getWay());
        helper.setText(R.id.tv_dateTime,item.getDateTime());
        TextView tv_money=helper.getView(R.id.tv_money);
        String money;
        // Type 1 gets a minus sign in green, and any other type gets a plus sign in red. For
        // example, money 5 with type 1 shows "-5".
        if (item.getType()==1){
            money="-"+item.getMoney();
            tv_money.setTextColor(mContext.getResources().getColor(R.color.green));
        }else {
            money="+"+item.getMoney();
            tv_money.setTextColor(mContext.getResources().getColor(R.color.main_red));
        }
        tv_money.setText(money);
        String success="成功";
        // Only 0 switches to the negative label; any other value keeps the default.
        if (item.getSuccss()==0){
            success="不成功";
        }
        helper.setText(R.id.tv_success,success);
    }
}
