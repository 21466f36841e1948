package com.pelvano.yingtuan.activity.orderDetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.fragment.HeadImagesFragment;

public class BuyFightSuccessA extends BaseBuySuccessA {
    private static final String TAG = "BuyFightSuccessA";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status 2 shows the success banner; any other status shows the unfinished one. At this
        // point mTeamOrder is set only if the intent carried a TeamOrder without an order id;
        // otherwise the banner and head images stay as inflated.
        if (mTeamOrder == null) {
            return;
        }
        if (mTeamOrder.getStatus() == 2) {
            ivTop.setBackgroundResource(R.drawable.fight_success);
        } else {
            ivTop.setBackgroundResource(R.drawable.fight_wcg);
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_order_detail, HeadImagesFragment.newInstance(mTeamOrder))
                .commit();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy: ");
    }

    @Override
    public void finishActivity() {
        finishButton(this);
        Log.i(TAG, "finishActivity: son");
    }
}
