/*
 * Shows a full-screen dialog for sharing one ShareBean as a web link through the Umeng share SDK.
 * newInstance puts the bean into the fragment arguments, and onCreateView reads it back and
 * requests runtime permissions. Tapping a platform row first disables that row and shows a
 * progress bar, then builds the link and starts the share. The share listener's result, error and
 * cancel callbacks undo that UI state and show a toast. The cancel text only dismisses the dialog.
 */
package com.pelvano.yingtuan.fragment.dialog.share;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.pelvano.yingtuan.R;

public class ShareDialog extends DialogFragment {

    /**
     * Read from the arguments in onCreateView. It supplies the URL, title, image and description
     * for every share.
     */
    private ShareBean mShareBean;

    /**
     * The row tapped most recently; startShare disables it and finishShare re-enables it.
     */
    private View shareClick;

    /**
     * Looked up only in startShare, so finishShare depends on a share having been started first.
     */
    private ProgressBar progress_bar;

    private View rootView;

    /**
     * Undoes startShare: hides the progress bar and makes the tapped row clickable again.
     */
    private void finishShare() {
        progress_bar.setVisibility(View.GONE);
        shareClick.setClickable(true);

    }

    /**
     * Each callback except onStart restores the UI before showing its toast. onStart needs nothing
     * because startShare already showed the progress bar.
     */
    private UMShareListener umShareListener = new UMShareListener() {


        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            finishShare();
            Toast.makeText(getActivity(), "成功了", Toast.LENGTH_LONG).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            finishShare();
            Toast.makeText(getActivity(), "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            finishShare();
            Toast.makeText(getActivity(), "取消了", Toast.LENGTH_LONG).show();
        }
    };

    public static ShareDialog newInstance(ShareBean shareBean) {
        Bundle args = new Bundle();
        // The key must match the one read in onCreateView, or mShareBean ends up null.
        args.putParcelable("mShareBean", shareBean);
        ShareDialog fragment = new ShareDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resized on every start because the dialog window exists only after the dialog has been
        // created.
        widthMatchParent();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature is requested here because it must be set before the dialog's
        // content view is installed.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.dialog_share_goods_shop, container, false);
        // The unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);

        mShareBean = getArguments().getParcelable("mShareBean");
        power();
        return rootView;
    }

    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding twice throws, so each created view must be paired with exactly one destroy.
        unbinder.unbind();
    }

    private void power() {

        /*
         6.0 才用动态权限
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissionList = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
            ActivityCompat.requestPermissions(getActivity(), mPermissionList,
                    123);
        }
    }

    @OnClick({R.id.ll_wx, R.id.ll_circle, R.id.ll_qq, R.id.ll_qq_space})
    public void onViewClicked(View view) {
        // The row is disabled before the share starts, so a second tap cannot launch a parallel
        // share.
        startShare(view);
        UMImage thumb = new UMImage(getActivity(), mShareBean.getShareImage());
        // The SCALE style tells the SDK to shrink the thumbnail by scaling when it is too large.
        thumb.compressStyle = UMImage.CompressStyle.SCALE;

        UMWeb web = new UMWeb(mShareBean.getShareUrl());
        web.setTitle(mShareBean.getShareName());//标题
        web.setThumb(thumb); //缩略图
        web.setDescription(mShareBean.getShareContent());//描述

        // The tapped row's id picks the platform: ll_wx is WEIXIN, ll_circle is WEIXIN_CIRCLE,
        // ll_qq is QQ and ll_qq_space is QZONE.
        switch (view.getId()) {
            case R.id.ll_wx:
                new ShareAction(getActivity()).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).share();
                break;
            case R.id.ll_qq_space:
                new ShareAction(getActivity()).withMedia(web).setPlatform(SHARE_MEDIA.QZONE).setCallback(umShareListener).share();
                break;
            case R.id.ll_circle:
                new ShareAction(getActivity()).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener).share();
                break;
            case R.id.ll_qq:
                new ShareAction(getActivity()).withMedia(web).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener).share();
                break;
        }
    }

    private void startShare(View view) {
        shareClick = view;
        view.setClickable(false);
        // The progress bar is found again on each share instead of being bound once.
        progress_bar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        progress_bar.setVisibility(View.VISIBLE);
    }


    /**
     * 宽高全屏
     */
    private void widthMatchParent() {
        // Setting MATCH_PARENT for both dimensions and clearing the window background lets the
        // inflated layout fill the screen.
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        win.setBackgroundDrawable(null);

    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        dismiss();
    }
}
