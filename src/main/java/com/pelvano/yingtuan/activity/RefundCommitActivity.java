/*
 * Lets the user fill in a refund request for one goods item (amount, reason, note and photos) and
 * send it, either as a new application or as a resubmission of a refused one. start() packs the
 * type, refused-request id and goods into the intent and opens the screen for a result. onCreate
 * seeds a RefundCommitBean, bound to the layout, with the paid amount and a default reason, and
 * mounts a goods fragment and a photo fragment. On submit, the screen either calls commitAll
 * directly or first uploads the chosen photos through saveToNet, whose completion calls commitAll
 * with the joined picture links stored in the bean. back() receives the reason picked in the
 * dialog, and mUploads lets a new submit or onDestroy end uploads that are still running.
 */
package com.pelvano.yingtuan.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.EditText;

import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.activity.bean.RefundCommitBean;
import com.pelvano.yingtuan.databinding.ActivityRefundCommitBinding;
import com.pelvano.yingtuan.fragment.WTakePhotoFragment;
import com.pelvano.yingtuan.fragment.goods.Goods;
import com.pelvano.yingtuan.fragment.goods.GoodsFragment;
import com.pelvano.yingtuan.module.BaseResultEntity;
import com.pelvano.yingtuan.network.callBack.NeedLoginBack;
import com.pelvano.yingtuan.network.callBack.NeedLoginBack1;
import com.pelvano.yingtuan.wlh.pictureSelect.Network;
import com.pelvano.yingtuan.wlh.pictureSelect.ResourceUrl;
import com.pelvano.yingtuan.wlh.recyclerViewDialog.RecyclerViewDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RefundCommitActivity extends BaseActivity implements RecyclerViewDialog.Back {

    /**
     * 1、退货退款
     * 2、仅退款
     * 3、重新提交申请
     */
    private int type;

    /**
     * Intent key for the Goods parcelable; the goods' paid amount becomes both the cap and the
     * starting refund amount.
     */
    private static final String GOODS = "goods";


    private ActivityRefundCommitBinding mBinding;
    private WTakePhotoFragment mTakePhotoFragment;
    private static final String REJECT_ID = "rejectId";
    private static final String TYPE = "type";
    private static final String TAG = "RefundCommitActivity";
    /**
     * Holds the form state shared by the binding, the reason dialog callback, the upload results
     * and commitAll.
     */
    private RefundCommitBean mRefundCommitBean;
    /** The running uploads, ended by the next submit or when the screen is destroyed. */
    private Disposable mUploads;
    /**
     * RefundingDetailActivity.onActivityResult reloads on this same value 1 when a resubmission
     * returns RESULT_OK.
     */
    private static final int REQUEST_CODE = 1;

    /**
     * The type decides the title and which request commitAll sends; rejectId is read only for type
     * 3.
     */
    public static void start(Activity activity, int type, long rejectId, Goods goods) {
        Intent intent = new Intent(activity, RefundCommitActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra(REJECT_ID, rejectId);
        intent.putExtra(GOODS, goods);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_refund_commit);
        mTakePhotoFragment = WTakePhotoFragment.newInstance();
        // Any type other than 2 or 3 falls through to the return-and-refund title.
        type = getIntentIntExtra(TYPE);
        if (type == 2) {
            setTitleText("仅退款");
        } else if (type == 3) {
            setTitleText("重新提交");
        } else {
            setTitleText("退货退款");
        }

        finishButton();
        Goods goods = getIntent().getParcelableExtra(GOODS);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl, GoodsFragment.newInstance(goods))
                .commit();


        mRefundCommitBean = new RefundCommitBean();
        // The amount is kept as a string; commitAll parses it again each time it checks the cap.
        mRefundCommitBean.setMaxMoney(goods.getPayMoney());
        mRefundCommitBean.setMoney(goods.getPayMoney());
        // Default reason, replaced when the dialog calls back().
        mRefundCommitBean.setReason("拍错/多拍/不喜欢");
        mBinding.setRefundCommit(mRefundCommitBean);

        mBinding.llPleaseSelect.setOnClickListener(view -> {
            RecyclerViewDialog dialog = RecyclerViewDialog.newInstance();
            if (!dialog.isAdded()) {
                dialog.show(getSupportFragmentManager(), "recyclerViewDialog");
            }
        });

        mBinding.tvCommit.setOnClickListener(view -> {
            List<String> paths = mTakePhotoFragment.getmImageFilePath();
            // A null list means no photo was chosen, so there is nothing to upload. An empty,
            // non-null list still goes through saveToNet, where merging no requests completes at
            // once and commitAll runs with the picture field cleared.
            if (paths == null) {
                commitAll();
            } else {
                List<File> files = new ArrayList<>();
                for (String path : paths) {
                    files.add(new File(path));
                }
                saveToNet(files);
            }
        });

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_photo, mTakePhotoFragment).commit();
    }

    /**
     * Reads the amount from the text field rather than the bean, so whatever is typed is what gets
     * sent. For example "12.5" gives 12.5, while "" or "12a" shows the amount toast and sends
     * nothing.
     */
    private void commitAll() {
        EditText editText = findViewById(R.id.et_money);
        double money;
        try {
            money = Double.parseDouble(editText.getText().toString());
        } catch (NumberFormatException e) {
            toast("请输入正确的退款金额");
            return;
        }
        // Comma-joined links left by setPics, or null when no upload has filled it.
        String pictures = mRefundCommitBean.getApplayPics();
        String reason = mRefundCommitBean.getReason();
        // A resubmission refers to the refused request. On code 1 it returns RESULT_OK, so the
        // opening detail screen rebuilds itself.
        if (type == 3) {
            long rejectId = getIntentLongExtra(REJECT_ID);
            mHttpPosts.reApplayReject(rejectId, money, pictures, reason, new NeedLoginBack1() {
                @Override
                public void success(BaseResultEntity t) {
                    if (t.getCode() == 1) {
                        toast("操作成功");
                        Intent intent = new Intent();
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        toast("操作失败");
                    }
                }
            });
        } else {
            long orderId = getIntentLongExtra("orderId");
            // For example, with a paid amount of "99.00", entering 100 is refused with a toast and
            // nothing is sent.
            if (money > Double.parseDouble(mRefundCommitBean.getMaxMoney())) {
                toast("退款金额不能大于购买金额");
            } else {
                // The type (1 or 2) is sent as the refund kind, together with the note typed in
                // et_apply_marks.
                mHttpPosts.applayReject(orderId, type, money, reason, mBinding.etApplyMarks.getText().toString(), pictures, new NeedLoginBack() {
                    @Override
                    public void success(Object o) {
                        toast("提交成功");
                        finish();
                    }
                });
            }
        }
    }

    /**
     * RecyclerViewDialog.Back callback; it only stores the reason, which commitAll reads when it
     * sends.
     */
    @Override
    public void back(String reason) {
        mRefundCommitBean.setReason(reason);
    }

    /**
     * The dialog is already showing when returned, so the caller must dismiss it. Cancelling it
     * only hides it; the uploads keep running until the next submit.
     */
    private ProgressDialog getProgressDialog() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("头像正在上传中，请等待");
        progressDialog.setMessage("上传中...");
        progressDialog.setCancelable(true);
        progressDialog.show();
        return progressDialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here stops a finishing upload from dismissing its dialog or calling commitAll
        // on a destroyed screen.
        if (mUploads != null) mUploads.dispose();
    }

    /**
     * Each file goes up as its own multipart request, and the requests are merged. Results arrive
     * in completion order, so the picture list can differ from the selection order. The list holds
     * the links of this upload only, not those of an earlier, refused try.
     */
    private void saveToNet(List<File> files) {
        // Ends an earlier run so that its results cannot append links to this list or trigger a
        // second submit.
        if (mUploads != null) mUploads.dispose();
        // Starts the picture list empty so that setPics builds it from this upload's results
        // alone.
        mRefundCommitBean.setApplayPics(null);
        ProgressDialog progressDialog = getProgressDialog();
        List<Observable<com.pelvano.yingtuan.wlh.pictureSelect.BaseResultEntity<ResourceUrl>>> observableList = new ArrayList<>();
        for (File file : files) {
            MultipartBody.Part photoPart = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            Observable<com.pelvano.yingtuan.wlh.pictureSelect.BaseResultEntity<ResourceUrl>> observable = Network.getHttpServiceApi().uploadImages(1, 1, photoPart);
            observableList.add(observable);
        }
        // Requests run on the IO scheduler, while results, bean updates and toasts are delivered
        // on the main thread.
        Observable.merge(observableList).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<com.pelvano.yingtuan.wlh.pictureSelect.BaseResultEntity<ResourceUrl>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mUploads = d;
            }

            @Override
            public void onNext(com.pelvano.yingtuan.wlh.pictureSelect.BaseResultEntity<ResourceUrl> resourceUrlBaseResultEntity) {
                Log.i(TAG, "accept: " + resourceUrlBaseResultEntity.getData().getMsg());
                setPics(resourceUrlBaseResultEntity);
            }

            @Override
            public void onError(Throwable e) {
                // merge stops at the first error and drops the other uploads, so nothing is
                // submitted. Links that already arrived stay in the bean until the next saveToNet
                // clears them.
                progressDialog.dismiss();
                toast("上传失败");
                Log.e(TAG, "onError: ", e);
            }

            @Override
            public void onComplete() {
                Log.i(TAG, "onComplete: ");
                progressDialog.dismiss();
                // Runs only after every upload has succeeded, so pictures holds one link per file.
                commitAll();
            }
        });
    }

    /**
     * The first link is stored as it is and each later one is appended after a comma, so "a" then
     * "b" gives "a,b".
     */
    private void setPics(com.pelvano.yingtuan.wlh.pictureSelect.BaseResultEntity<ResourceUrl> resourceUrlBaseResultEntity) {
        if (mRefundCommitBean.getApplayPics() == null) {
            mRefundCommitBean.setApplayPics((resourceUrlBaseResultEntity.getData().getMsg()));
        } else {
            mRefundCommitBean.setApplayPics(((mRefundCommitBean.getApplayPics()) + "," + (resourceUrlBaseResultEntity.getData().getMsg())));
        }
    }
}
