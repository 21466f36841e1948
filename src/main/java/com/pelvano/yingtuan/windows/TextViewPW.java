/*
 * Shows a full-screen message popup with confirm and cancel buttons and reports the choice through
 * its CallBack, which NeedSharePW also uses. The content argument fills the message view. The
 * title is never shown; it only relabels the confirm button when it equals the password-recovery
 * title. Each button closes the window and stops the panel animation before calling sureBack or
 * cancelBack.
 */
package com.pelvano.yingtuan.windows;

import android.content.Context;
import android.graphics.Color;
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

/**
 * <b>功能描述：</b>提示窗口<br />
 */
public class TextViewPW extends PopupWindow {
	public TextViewPW(final Context context, View parent, final String title, String content, final CallBack callBack) {

		View v = View.inflate(context, R.layout.pws_text_view, null);
        Animation fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_ins);
        v.startAnimation(fadeIn);
        final LinearLayout ll_popup = (LinearLayout) v.findViewById(R.id.ll_popup);
        Animation pushBottom = AnimationUtils.loadAnimation(context,
                R.anim.push_bottom_in_2);
        ll_popup.startAnimation(pushBottom);
		
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// The empty bitmap background lets outside touches and the back key dismiss the focusable
		// window.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setContentView(v);
		
		this.showAtLocation(parent, Gravity.RIGHT, 0, 0);
		this.update();
		
		TextView msgTV = ViewHolder.get(v, R.id.dialog_msg);
		TextView sure = ViewHolder.get(v, R.id.sure);
		TextView cancle = ViewHolder.get(v,R.id.cancle);

        // Button colours are set in code and override whatever the layout defines.
        sure.setTextColor(Color.rgb(62, 195, 213));
        cancle.setTextColor(Color.rgb(153, 153, 153));
        // With any other title, the confirm button keeps the label from the layout.
        if(title.equals("找回密码")) {
			sure.setText("确认");

		}
		msgTV.setText(content);
        sure.setOnClickListener(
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

	/**
	 * Closing by outside touch or the back key calls neither method.
	 */
	public interface CallBack {
		void sureBack();
        void cancelBack();
	}
}
