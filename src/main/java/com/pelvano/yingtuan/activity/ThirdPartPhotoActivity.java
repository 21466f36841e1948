/*
 * Uploads the picture files chosen in a WTakePhotoFragment, one multipart request per file, and
 * gathers the returned addresses into a comma-joined string on a new RefundCommitBean before
 * handing control back through a Func callback. commit resets the bean and stores the callback,
 * then either calls back at once when the fragment returns null or turns the paths into files for
 * saveToNet. saveToNet merges the upload requests, runs them off the main thread and delivers each
 * result to setPics on the main thread. commitAll runs only after every upload has completed,
 * while an error dismisses the progress dialog and shows a toast without calling back.
 */
package com.pelvano.yingtuan.activity;

import android.app.ProgressDialog;

import com.pelvano.yingtuan.activity.bean.RefundCommitBean;
import com.pelvano.yingtuan.fragment.WTakePhotoFragment;
import com.pelvano.yingtuan.wlh.pictureSelect.BaseResultEntity;
import com.pelvano.yingtuan.wlh.pictureSelect.Network;
import com.pelvano.yingtuan.wlh.pictureSelect.ResourceUrl;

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

public class ThirdPartPhotoActivity extends BaseActivity{

    /**
     * Replaced on every commit, so addresses gathered by an earlier run are dropped before the new
     * uploads start.
     */
    public RefundCommitBean mRefundCommitBean;
    private Func func;
    /** The running uploads, ended by the next commit or when the screen is destroyed. */
    private Disposable mUploads;
    /**
     * Called from onComplete after all uploads finish, or straight from commit when the fragment
     * gives no path list.
     */
    interface Func{
        void commitAll();
    }

    public void commit(WTakePhotoFragment mTakePhotoFragment, Func func){
        mRefundCommitBean = new RefundCommitBean();
        // Kept in a field because the upload observer calls it later, after commit has returned.
        this.func = func;
        List<String> mPic = mTakePhotoFragment.getmImageFilePath();
        // Only null skips the upload; an empty list still goes to saveToNet, where merging no
        // requests completes at once, so the dialog flashes and commitAll runs with applayPics
        // still null.
        if (null == mPic){
            func.commitAll();
        }else {
            List<File> mFiles = new ArrayList<>();
            for (String path: mPic){
                mFiles.add(new File(path));
            }
            saveToNet(mFiles);
        }
    }

    private void saveToNet(List<File> files){
        // Dispose the previous run first so its results cannot append to the freshly created bean.
        if (mUploads != null) mUploads.dispose();
        final ProgressDialog progressDialog = getProgressDialog();
        List<Observable<BaseResultEntity<ResourceUrl>>> mObservables = new ArrayList<>();

        for (File file : files){
            MediaType mediaType = MediaType.parse("image/*");
            // Each file becomes a form part named file with a wildcard image type, and every file
            // is sent with the same two leading arguments to uploadImages.
            RequestBody requestBody = RequestBody.create(mediaType, file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            Observable<BaseResultEntity<ResourceUrl>> mObservable =
                    Network.getHttpServiceApi().uploadImages(1, 1, part);
            mObservables.add(mObservable);
        }
        // merge emits results as requests finish, so the joined addresses follow completion order,
        // which need not match the file order; callbacks are moved to the main thread, so setPics
        // and the dialog are only touched there.
        Observable.merge(mObservables).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<ResourceUrl>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so a later commit or onDestroy can stop these uploads.
                        mUploads = d;
                    }

                    @Override
                    public void onNext(BaseResultEntity<ResourceUrl> resourceUrlBaseResultEntity) {
                        setPics(resourceUrlBaseResultEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // commitAll is not called on error, and the bean may keep addresses from
                        // uploads that finished before the failure.
                        progressDialog.dismiss();
                        toast("上传失败");
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.dismiss();
                        func.commitAll();
                    }
                });
    }

    private ProgressDialog getProgressDialog() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("头像正在上传中，请等待");
        progressDialog.setMessage("上传中...");
        // Cancelable, so the user can dismiss the dialog while uploads keep running until the next
        // commit.
        progressDialog.setCancelable(true);
        progressDialog.show();
        return progressDialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending uploads so their callbacks do not reach the dialog or bean of a destroyed
        // activity.
        if (mUploads != null) mUploads.dispose();
    }

    /**
     * Appends one upload's address to applayPics: with results a then b, the field goes from null
     * to a, then to a,b.
     */
    private void setPics(BaseResultEntity<ResourceUrl> resourceUrlBaseResultEntity){
        if(mRefundCommitBean.getApplayPics() == null){
            mRefundCommitBean.setApplayPics(resourceUrlBaseResultEntity.getData().getMsg());
        }else {
            mRefundCommitBean.setApplayPics(mRefundCommitBean.getApplayPics()+","+resourceUrlBaseResultEntity.getData().getMsg());
        }
    }

}
