/*
 * Shows a full-screen two-button prompt as soon as it is built and reports the choice through
 * TextViewPW.CallBack: share calls sureBack and cancel calls cancelBack. Each handler closes the
 * window and stops the panel animation before it invokes the callback, so the callback runs with
 * the popup already gone. Closing by outside touch or the back key calls neither method.
 */
package com.pelvano.yingtuan.windows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvano.utils.ViewHolder;
import com.pelvano.yingtuan.R;

public class NeedSharePW extends PopupWindow{
    /**
     * The layout is inflated without a parent and shown right away, anchored to parent's window;
     * the constructor returns a window that is already visible.
     */
    public NeedSharePW(Context context, View parent, final TextViewPW.CallBack callBack) {
        View v = View.inflate(context, R.layout.pop_share, null);
        Animation fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_ins);
        v.startAnimation(fadeIn);
        final LinearLayout ll_popup = (LinearLayout) v.findViewById(R.id.ll_popup);
        Animation pushBottom = AnimationUtils.loadAnimation(context,
                R.anim.push_bottom_in_2);
        // The whole content fades in while the inner panel slides up; these are two animations on
        // separate views.
        ll_popup.startAnimation(pushBottom);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // An empty bitmap background lets outside touches and the back key dismiss the focusable
        // window.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(v);

        this.showAtLocation(parent, Gravity.RIGHT, 0, 0);
        this.update();

        TextView share = ViewHolder.get(v, R.id.btn_share);
        TextView cancle = ViewHolder.get(v, R.id.btn_cancle);

        share.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dismiss();
                        ll_popup.clearAnimation();
                        callBack.sureBack();
                    }
                });
        cancle.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        ll_popup.clearAnimation();
                        callBack.cancelBack();
                    }
                });
    }
}
