/*
 * Shows the wallet screen: a header holding the balance, above a paged list of money records.
 * SwipeRec calls the loader with a page number, and the loader fetches that page through
 * mHttpPosts.userMoneyList. SwipeRec then feeds each page to a WalletAdapter. onCreate sets the
 * layout and title before adapter() builds the list and header.
 */
package com.pelvano.yingtuan.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.adapter.WalletAdapter;
import com.pelvano.yingtuan.module.BaseResultEntity;
import com.pelvano.yingtuan.module.UserMoneyList;
import com.pelvano.yingtuan.network.callBack.ACallBack;
import com.pelvano.yingtuan.wlh.SwipeRec;

import java.util.List;

public class MyWallet extends BaseActivity {

    private static final String TAG = "MyWallet";
    private IWXAPI api;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        finishButton();
        setTitleText("我的钱包");

        adapter();
    }

    private void adapter() {

        WalletAdapter walletAdapter = new WalletAdapter();
        SwipeRec swipeRec = new SwipeRec<UserMoneyList>();
        // initAdapterA receives the page loader, this activity, and the adapter that will render
        // the records.
        swipeRec.initAdapterA(new GoodsCardRecActivity.FuncS() {
            @Override
            public void func(int page) {
                // Called with the page number to load. Each successful response hands that page's
                // entries to swipeRec.
                mHttpPosts.userMoneyList(page, new ACallBack<BaseResultEntity<List<UserMoneyList>>>() {
                    @Override
                    public void success(BaseResultEntity<List<UserMoneyList>> result) {
                        swipeRec.setData(result.getData(), false, MyWallet.this);
                    }
                });
            }
        }, this, walletAdapter);
        // The header is added to the list, so the balance scrolls together with the records.
        View headView = swipeRec.setHeaderView(this, R.layout.head_view_my_wallet);

        // The balance comes from the launching intent's "money" extra and falls back to 0 when the
        // extra is absent.
        double money = getIntent().getDoubleExtra("money", 0);
        TextView tv_money = headView.findViewById(R.id.tv_money);
        // Concatenating a double uses Double.toString. So 100 shows as "100.0", a missing extra
        // shows "0.0", and values of 10^7 or more appear in exponent form such as "1.0E7".
        tv_money.setText(money + "");

    }



}
