/*
 * Shows a full-screen share sheet for a group order, built from the TeamOrder, remaining team
 * count and goods detail passed to newInstance. onCreateView binds the views, picks the plain team
 * or rebate layout by order type, and builds the group page URL and a QR code for it. The click
 * handlers share that URL to four platforms, copy it, save the QR image or close the sheet. The
 * countdown started for rebate orders is cancelled in onDestroyView, and the host activity, if it
 * implements OnFragmentInteractionListener, is notified on detach.
 */
package com.pelvano.yingtuan.fragment.dialog.share;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.fragment.BaseDiaF;
import com.pelvano.yingtuan.module.TeamGoodDetail;
import com.pelvano.yingtuan.module.TeamOrder;
import com.pelvano.yingtuan.network.HttpPosts;
import com.pelvano.yingtuan.tool.WDate;
import com.pelvano.yingtuan.viewTool.CapturePhotoUtils;
import com.pelvano.yingtuan.viewTool.QRCodeUtil;

/**
 * 分享的dialog
 */
public class GoodsShareDialog extends BaseDiaF
{
    private static final String TAG             = "GoodsShareDialog";
    private static final String TEAM_ORDER_KEY  = "team_order_key";
    private static final String T_G_D           = "team_goods_data";
    private static final String TEAM_SUM        = "team_sum";
    /**
     * Null unless the host activity implements the interface; onDetach checks for null before
     * calling it.
     */
    public               OnFragmentInteractionListener  mCallback;
    @BindView(R.id.tv_http_url)            TextView    tvHttpUrl;
    @BindView(R.id.iv_c_qrcode)            ImageView   ivQrcode;
    @BindView(R.id.tv_remainder)           TextView    tvRemainder;
    @BindView(R.id.ll_fight_g)             LinearLayout           llFightG;
    @BindView(R.id.rebate1)                LinearLayout           rebate1;
    @BindView(R.id.rebate2)                TextView               rebate2;
    @BindView(R.id.rv_rebate)              RecyclerView           rvRebate;
    private                TeamGoodDetail.DataBean mTeamGoodData;
    private                int                     type;
    private                TeamOrder               mTeamOrder;
    private                Bitmap                  mBitmap; //二维码图片
    private                WDate                   mWDate;
    /**
     * Prefix of the share URL; onCreateView appends the group id and ".html".
     */
    private final          String                  BASE_SHARE_URL = "http://www.groupbuy.example/group/";
    private                String                  url;
    /**
     * Kept so onDestroyView can release the ButterKnife bindings made in onCreateView.
     */
    Unbinder unbinder;
    private View rootView;

    public GoodsShareDialog()
    {
    }

    /**
     * The order and the goods detail go in through putParcelable, so both types must implement
     * Parcelable.
     */
    public static GoodsShareDialog newInstance(TeamOrder teamOrder, int teamSum, TeamGoodDetail.DataBean teamGoodData)
    {
        GoodsShareDialog fragment = new GoodsShareDialog();
        Bundle           bundle   = new Bundle();
        bundle.putParcelable(TEAM_ORDER_KEY, teamOrder);
        bundle.putParcelable(T_G_D, teamGoodData);
        bundle.putInt(TEAM_SUM, teamSum);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * onStart runs after onCreateView, so it reads the same order and type again before stretching
     * the window.
     */
    @Override
    public void onStart()
    {
        super.onStart();
        mTeamOrder = getArguments().getParcelable(TEAM_ORDER_KEY);

        type = mTeamOrder.getType();

        widthMatchParent();
    }

    /**
     * Full width and full height, anchored to the bottom with a transparent window background, so
     * only the layout's own backgrounds show.
     */
    private void widthMatchParent()
    {
        Window           window         = getDialog().getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.gravity = Gravity.BOTTOM;
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attr);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        rootView = inflater.inflate(R.layout.dialog_share, container, false);

        unbinder = ButterKnife.bind(this, rootView);


        // The cast throws when the activity does not implement the listener; the exception is
        // logged and mCallback stays null.
        try
        {
            mCallback = ((OnFragmentInteractionListener) getActivity());
        } catch (Exception e)
        {
            Log.d(TAG, e.getMessage());
        }

        // On Android 6.0 and above, requests the listed permissions with request code 123; this
        // class does not handle the result.
        power();


        mTeamGoodData = getArguments().getParcelable(T_G_D);
        mTeamOrder = getArguments().getParcelable(TEAM_ORDER_KEY);
        int mTeamSum = getArguments().getInt(TEAM_SUM);

        // A type of 1 shows the team block, and any other value takes the rebate branch.
        type = mTeamOrder.getType(); //活动类型， 1: 拼团， 2:返利拼团

        if (type == 1)
        {
            llFightG.setVisibility(View.VISIBLE);
        } else
        {
            rebate1.setVisibility(View.VISIBLE);
            rebate2.setVisibility(View.VISIBLE);
            rvRebate.setVisibility(View.VISIBLE);
            // The countdown is driven by the goods' rebate duration in hours and the order's
            // creation time.
            rebateCountDown(rootView, mTeamGoodData.getRebateDueHour(), mTeamOrder.getCreateTime());

            // Loads the rebate rows for the order's goods id with a new request helper.
            rebateRv(new HttpPosts(this), mTeamOrder.getGoodsId(), rootView);
        }

        tvRemainder.setText("" + mTeamSum);

        // For example, a group id of 42 gives the base URL followed by "42.html"; the same url
        // feeds the QR code, sharing and copying.
        url = BASE_SHARE_URL + mTeamOrder.getGroupId() + ".html";
        tvHttpUrl.setText("   http://www.groupbuy.example/group/...");

        // The 480 by 480 px QR bitmap is kept in mBitmap so the save action can write it out.
        mBitmap = QRCodeUtil.createQRCodeBitmap(url, 480, 480);
        ivQrcode.setImageBitmap(mBitmap);

        return rootView;
    }

    /**
     * Shows the countdown block and keeps the WDate in mWDate so onDestroyView can cancel it.
     */
    private void rebateCountDown(View view, int hour, String createTiem)
    {
        view.findViewById(R.id.co_rebate_time).setVisibility(View.VISIBLE);
        TextView tvCountDown = (TextView) view.findViewById(R.id.tv_count_down);

        mWDate = new WDate();
        mWDate.countDown(tvCountDown, hour, createTiem);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        unbinder.unbind();
        if (mWDate != null) mWDate.cancel();
    }

    /**
     * Each tap creates a fresh BaseShareDialog, and startShare runs before the share so its
     * callbacks find the progress bar and the tapped view. The shared item is a web link to url
     * with the goods image, scaled, as thumbnail, and a title built from the goods name: a goods
     * named 茶杯 gives 我参加了"茶杯"拼团，一起来拼团吧.
     */
    @OnClick({R.id.ll_wx, R.id.ll_circle, R.id.ll_qq, R.id.ll_qq_space})
    public void onViewClicked(View view)
    {

        BaseShareDialog  shareDialog    = new BaseShareDialog(getActivity());
        UMShareListener  umShareListener = shareDialog.umShareListener;
        shareDialog.startShare(view, rootView);

        UMImage image = new UMImage(getActivity(), mTeamOrder.getGoodsImage());
        image.compressStyle = UMImage.CompressStyle.SCALE;

        UMWeb web = new UMWeb(url);

        web.setTitle("我参加了" + "\"" + mTeamOrder.getGoodsName() + "\"" + "拼团，一起来拼团吧");
        web.setThumb(image);
        web.setDescription("拼团吧商品超低价，快来一起拼团吧！就差你啦！团到就是赚到！");

        // The tapped view's id picks the platform (WeChat, WeChat Moments, QQ or Qzone); the four
        // cases differ only in that.
        switch (view.getId())
        {
            case R.id.ll_wx:
                new ShareAction(getActivity()).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).share();
                break;
            case R.id.ll_circle:
                new ShareAction(getActivity()).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener).share();
                break;
            case R.id.ll_qq:
                new ShareAction(getActivity()).withMedia(web).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener).share();
                break;
            case R.id.ll_qq_space:
                new ShareAction(getActivity()).withMedia(web).setPlatform(SHARE_MEDIA.QZONE).setCallback(umShareListener).share();
                break;
        }

    }

    private void power()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
            ActivityCompat.requestPermissions(getActivity(), mPermissionList, 123);
        }
    }


    /**
     * Both the close icon and the close area dismiss the sheet.
     */
    @OnClick({R.id.iv_close, R.id.view_close})
    public void onViewClickedC(View view)
    {
        dismiss();
    }

    /**
     * Notifies the host once the sheet is detached, however it was closed.
     */
    @Override
    public void onDetach()
    {
        super.onDetach();
        if (mCallback != null)
        {
            mCallback.onFragmentInteraction();
        }
    }

    /**
     * Puts the full group page url on the clipboard through the text-only ClipboardManager.
     */
    @OnClick(R.id.ll_copy)
    public void onViewClicked()
    {
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(url);
        Toast.makeText(getActivity(), "复制成功，可以发给朋友们了。", Toast.LENGTH_SHORT).show();
    }

    /**
     * Passes the QR bitmap built in onCreateView to CapturePhotoUtils, with "qrcode" as both title
     * and description.
     */
    @OnClick(R.id.tv_keep)
    public void onViewClickeds()
    {
        CapturePhotoUtils.insertImage(getActivity().getContentResolver(), mBitmap, "qrcode", "qrcode");
        Toast.makeText(getActivity(), "复制成功，可以发给朋友们了。", Toast.LENGTH_SHORT).show();
    }

    /**
     * Implemented by the host activity to learn that the share sheet has been detached.
     */
    public interface OnFragmentInteractionListener
    {
        void onFragmentInteraction();
    }
}
