/*
 * Offers a centered choice between two recharge methods and, once one is picked, replaces itself
 * with an EditTextPW in recharge mode. The amount checked there is forwarded to alipay or wxpay on
 * this class's CallBack. The Alipay path always opens the amount window. The WeChat path first
 * builds a WeChat API handle and checks the installed app's supported API level, and shows a toast
 * instead when that level is too low. Each button dismisses this popup before opening the next, so
 * the two windows are never shown together.
 */
package com.pelvano.yingtuan.windows;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.pelvano.utils.SCToastUtil;
import com.pelvano.utils.ViewHolder;
import com.pelvano.yingtuan.R;

/**
 * <b>功能描述：</b>充值方式窗口<br />
 */
public class RechargePW extends PopupWindow {
	/**
	 * Set only by the WeChat button's handler, which creates a new handle on every click.
	 */
	private IWXAPI api;

    public RechargePW(final Activity context, View parent, final CallBack callBack) {

        View v = View.inflate(context, R.layout.pws_recharge, null);
        Animation fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_ins);
        v.startAnimation(fadeIn);
        final LinearLayout ll_popup = (LinearLayout) v.findViewById(R.id.ll_popup);
        Animation pushBottom = AnimationUtils.loadAnimation(context,
                R.anim.push_bottom_in_2);
        ll_popup.startAnimation(pushBottom);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(v);

        // Unlike the other popups here, this one is centered on the anchor's window.
        this.showAtLocation(parent, Gravity.CENTER, 0, 0);
        this.update();

		ViewHolder.get(v, R.id.recharge_alipay).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {

                        dismiss();
                        ll_popup.clearAnimation();
                        // Anchored on the tapped button, because the listener's v shadows the
                        // inflated root. The title selects money mode, so back is never called and
                        // is left empty.
                        new EditTextPW(context, v, "支付宝充值", new EditTextPW.CallBackEdit() {
                            @Override
                            public void money(String money) {
                                callBack.alipay(money);
                            }

                            @Override
                            public void back(int count) {

                            }
                        });
                    }
                });
        ViewHolder.get(v, R.id.recharge_wxpay).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dismiss();
                        ll_popup.clearAnimation();
						api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
						// A numeric comparison of the reported level against a fixed minimum;
						// anything lower leads to the toast and no amount window opens.
						boolean isPaySupported = api.getWXAppSupportAPI() >= 0x22000001;
						if (isPaySupported) {
							new EditTextPW(context, v, "微信充值", new EditTextPW.CallBackEdit() {
								@Override
								public void money(String money) {
									callBack.wxpay(money);
								}

                            @Override
                            public void back(int count) {

                            }
                        });
                    } else {
                            SCToastUtil.showToast(context, "对不起，您的微信版本低于5.0，无法支持微信支付，请您尽快升级！");
                    }
                    }
                });
    }

    /**
     * Receives the amount text exactly as EditTextPW checked it, as a string and not a number.
     */
    public interface CallBack {
        void alipay(String money);
        void wxpay(String money);
    }

}
