/*
 * Tracks one share attempt. startShare disables the tapped view and shows the progress bar found
 * in the given root view. The listener's result, error and cancel callbacks then hide the bar,
 * re-enable the view and show a toast. startShare must run before the share begins, since
 * finishShare uses the view and progress bar it stores.
 */
package com.pelvano.yingtuan.fragment.dialog.share;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pelvano.yingtuan.R;

/**
 * @Description: <分享的回调与进度显示>
 */
public class BaseShareDialog
{
    /**
     * Handed to the share action as its callback; onStart does nothing, and each of the other
     * three callbacks ends the share through finishShare.
     */
    public UMShareListener umShareListener;
    private Activity mActivity;
    private ProgressBar progress_bar;

    private View shareClick;

    public BaseShareDialog(Activity activity)
    {
        umShareListener = new UMShareListener()
        {
            /**
             * 分享开始的回调
             * @param platform 平台类型
             */
            @Override
            public void onStart(SHARE_MEDIA platform)
            {

            }

            /**
             * 分享成功的回调
             * @param platform 平台类型
             */
            @Override
            public void onResult(SHARE_MEDIA platform)
            {
                finishShare();

                Toast.makeText(mActivity, "成功了", Toast.LENGTH_LONG).show();

            }

            /**
             * 分享失败的回调
             * @param platform 平台类型
             * @param t 错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t)
            {
                finishShare();
                Toast.makeText(mActivity, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();

            }

            /**
             * 分享取消的回调
             * @param platform 平台类型
             */
            @Override
            public void onCancel(SHARE_MEDIA platform)
            {
                finishShare();
                Toast.makeText(mActivity, "取消了", Toast.LENGTH_LONG).show();

            }
        };
        // Assigned after the listener is built; the callbacks read mActivity only when they fire,
        // by which time it is set.
        this.mActivity = activity;
    }

    public void startShare(View view, View rootView)
    {
        shareClick = view;

        // Blocks repeat taps on the same share entry until a callback runs finishShare.
        view.setClickable(false);
        progress_bar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        progress_bar.setVisibility(View.VISIBLE);
    }

    private void finishShare()
    {
        progress_bar.setVisibility(View.GONE);
        shareClick.setClickable(true);
    }

}
