/*
 * Opens the order list screen with one tab per order state. initDataFragment builds a
 * MyOrderVPFragment for each title in mTitles, passing the status code at the same index.
 * WViewPage then binds those fragments and titles to the pager and the tab strip.
 */
package com.pelvano.yingtuan.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.fragment.MyOrderVPFragment;
import com.pelvano.yingtuan.wlh.viewpage.WViewPage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyOrderActivity extends VPActivity {
    private static final String TAG = "MyOrderActivity";

    @BindView(R.id.tx_head_title)
    TextView txHeadTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        finishButton();
        txHeadTitle.setText("我的订单");

        // mTitles is a field initializer, so it is already set when onCreate runs even though it
        // is declared below.
        new WViewPage(this, initDataFragment()).create(mTitles, (ViewPager) findViewById(R.id.viewpager),
                (TabLayout) findViewById(R.id.tabs));
    }

    /**
     * The order here decides which status code each tab gets in initDataFragment.
     */
    private List<String> mTitles = Arrays
            .asList("全部", "待付款", "待发货", "待收货",
                    "退款" ,"完成");

    private List<Fragment> initDataFragment() {

        // status is read by title index. For example, "待发货" at index 2 gets 2 and "退款" at index 4
        // gets 10. Adding a title without adding a status here throws
        // ArrayIndexOutOfBoundsException.
        int[] status = new int[]{-1, 0, 2, 3, 10, 4};
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < mTitles.size(); i++) {
            fragments.add(MyOrderVPFragment.newInstance(status[i]));
        }
        return fragments;
    }


}
