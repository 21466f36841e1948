/*
 * Shows the user's orders as five tabs, each backed by CurrentOrderFragment, and keeps a count
 * badge on the four status tabs. onCreate builds the tab list, reads the user id and session from
 * preferences, registers a receiver and requests the counts. Each count answer writes numbers into
 * the shared TabInfo objects and tells the indicator to update. The same count request runs again
 * on every REFRESH broadcast the receiver gets while the activity lives.
 */
package com.pelvano.yingtuan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;

import com.umeng.analytics.MobclickAgent;
import com.pelvano.http.callback.CallBackHandler;
import com.pelvano.utils.PreferenceUtil;
import com.pelvano.yingtuan.dao.CollectionHelper;
import com.pelvano.yingtuan.fragment.CurrentOrderFragment;
import com.pelvano.yingtuan.fragment.IndicatorFragmentActivity;
import com.pelvano.yingtuan.fragment.TuanFragmentActivity;
import com.pelvano.yingtuan.model.OrderCount;
import com.pelvano.yingtuan.response.OrderCountResponse;

import java.util.ArrayList;
import java.util.List;

public class MineOrderActivity extends TuanFragmentActivity {
    private RefreshReceiver refreshReceiver;

    private Context context;

    /**
     * Public and static, so they can be read through the class; onCreate and onResume reload both
     * from preferences, and getCount sends whatever values they hold at the time.
     */
    public static long userId;

    public static String sessionId;

    /**
     * Filled once in onCreate; supplyTabs hands these same objects to the superclass, so the
     * setMsgNum calls in getCount change the tabs the indicator holds.
     */
    private List<IndicatorFragmentActivity.TabInfo> tabInfos = new ArrayList<IndicatorFragmentActivity.TabInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this.getApplicationContext();
        // List order fixes the indices getCount uses: index 0 is the all-orders tab, which never
        // gets a count, and indices 1 to 4 take waitPay, waitSend, waitReceipt and finish.
        tabInfos.add(new IndicatorFragmentActivity.TabInfo(1001, "全部订单", 0, 0, CurrentOrderFragment.class));
        tabInfos.add(new IndicatorFragmentActivity.TabInfo(0, "待付款", 0, 0, CurrentOrderFragment.class));
        tabInfos.add(new IndicatorFragmentActivity.TabInfo(2, "待发货", 0, 0, CurrentOrderFragment.class));
        tabInfos.add(new IndicatorFragmentActivity.TabInfo(3, "待收货", 0, 0, CurrentOrderFragment.class));
        tabInfos.add(new IndicatorFragmentActivity.TabInfo(4, "已完成", 0, 0, CurrentOrderFragment.class));
        // Runs only after the list holds all five entries, so supplyTabs passes on the full set.
        super.onCreate(savedInstanceState);
        // Read before getCount below, which sends these values with the first count request.
        userId = PreferenceUtil.readLongValue(context, "userId");
        sessionId = PreferenceUtil.readStringValue(context, "sessionId");
        refreshReceiver = new RefreshReceiver();
        // Any broadcast with action "REFRESH" reloads the badge counts until onDestroy
        // unregisters this receiver.
        this.registerReceiver(refreshReceiver, new IntentFilter(RefreshReceiver.ACTION_REFRESH));
        getCount();
    }


    @Override
    protected int supplyTabs(List<TabInfo> tabs) {
        // Adds the same TabInfo references in list order, so tab positions match the indices used
        // in getCount.
        for (IndicatorFragmentActivity.TabInfo tabInfo : tabInfos) {
            tabs.add(tabInfo);
        }
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Reloaded on each resume so a later REFRESH request uses the current login.
        userId = PreferenceUtil.readLongValue(context, "userId");
        sessionId = PreferenceUtil.readStringValue(context, "sessionId");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshReceiver);
    }


    /**
     * Inner rather than static so onReceive can call the enclosing activity's getCount.
     */
    public class RefreshReceiver extends BroadcastReceiver {
        public static final String ACTION_REFRESH = "REFRESH";

        @Override
        public void onReceive(Context context, Intent intent) {
            getCount();
        }
    }


    private void getCount() {
        CollectionHelper.getInstance().getTeamOrderDao().myTeamOrderCount(userId, sessionId, new CallBackHandler(context) {
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                // Only an answer with what 1 is used, its obj cast to OrderCountResponse; any
                // other answer leaves the badges as they were.
                switch (msg.what) {
                    case 1:
                        OrderCountResponse response = (OrderCountResponse) msg.obj;
                        OrderCount orderCount = response.result;

                        // For example, a result with waitPay 3 puts 3 on the pending-payment tab
                        // at index 1 before updateChildMsg is called.
                        tabInfos.get(1).setMsgNum(orderCount.waitPay);
                        tabInfos.get(2).setMsgNum(orderCount.waitSend);
                        tabInfos.get(3).setMsgNum(orderCount.waitReceipt);
                        tabInfos.get(4).setMsgNum(orderCount.finish);
                        mIndicator.updateChildMsg();
                        break;

                    default:
                        break;
                }
            }
        });
    }


}
