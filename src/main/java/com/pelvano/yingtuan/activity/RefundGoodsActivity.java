/*
 * Collects the return shipping details for a refund the seller has approved (carrier name,
 * tracking number, reason and photos) and sends them against the refund request id. start() puts
 * the goods and reject id into the intent, and the screen is opened without expecting a result.
 * onCreate mounts a goods fragment and a photo fragment. The submit button refuses an empty
 * carrier name or tracking number; otherwise it hands the photo fragment and commitAll to the
 * inherited commit method. commitAll sends the form fields with the picture links held in the
 * inherited mRefundCommitBean.
 */
package com.pelvano.yingtuan.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.databinding.ActivityRefundGoodsBinding;
import com.pelvano.yingtuan.fragment.WTakePhotoFragment;
import com.pelvano.yingtuan.fragment.goods.Goods;
import com.pelvano.yingtuan.fragment.goods.GoodsFragment;
import com.pelvano.yingtuan.module.BaseResultEntity;
import com.pelvano.yingtuan.network.callBack.NeedLoginBack1;

public class RefundGoodsActivity extends ThirdPartPhotoActivity {
    private ActivityRefundGoodsBinding binding;
    private static final String GOODS = "goods";
    /**
     * The key differs from RefundCommitActivity's "rejectId"; each screen reads only the key its
     * own start() wrote.
     */
    private static final String REJECT_ID = "reject_id";
    private static final String TAG = "RefundGoodsActivity";
    private long rejectId;

    /**
     * RefundingDetailActivity calls this for a request in status 3, passing the request's own id.
     */
    public static void start(Activity activity, Goods goods, long rejectId) {
        Intent intent = new Intent(activity, RefundGoodsActivity.class);
        intent.putExtra(GOODS, goods);
        intent.putExtra(REJECT_ID, rejectId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_refund_goods);
        finishButton();
        setTitleText("填写退货物流");
        // A local variable is enough because the submit lambda captures it.
        WTakePhotoFragment mTakePhotoFragment = WTakePhotoFragment.newInstance();
        rejectId = getIntentLongExtra(REJECT_ID);
        Log.i(TAG, "onCreate: " + rejectId);
        Goods goods = getIntent().getParcelableExtra(GOODS);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl, GoodsFragment.newInstance(goods))
                .commit();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_photo, mTakePhotoFragment)
                .commit();
        binding.tvCommit.setOnClickListener(view -> {
            // Only truly empty text is refused, so a field of spaces passes.
            if (binding.etLogisticsName.getText().toString().equals("")) {
                toast("请填写物流公司");
            } else if (binding.etLogisticsNo.getText().toString().equals("")) {
                toast("请填写物流单号");
            } else {
                commit(mTakePhotoFragment, this::commitAll);
            }
        });

    }

    private void commitAll() {
        Log.i(TAG, "onCreate: commitAll" + rejectId);
        // The tracking number comes before the carrier name in this call's arguments.
        mHttpPosts.sendReject(rejectId,
                binding.etLogisticsNo.getText().toString(),
                binding.etLogisticsName.getText().toString(),
                mRefundCommitBean.getApplayPics(), binding.etReason.getText().toString(),
                new NeedLoginBack1() {
                    @Override
                    public void success(BaseResultEntity t) {
                        // Code 1 closes the screen; any other code shows the server's message and
                        // keeps the form.
                        if (t.getCode() == 1) {
                            toast("提交成功");
                            finish();
                        } else {
                            toast(t.getMsg());
                        }
                    }
                });
    }
}
