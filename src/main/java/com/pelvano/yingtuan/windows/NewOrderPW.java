/*
 * Shows a small notice of the newest order below an anchor view: an image, plus a line with the
 * buyer name and the seconds since the order. The window is not focusable and ignores outside
 * touches, so the activity underneath stays usable. The constructor posts a task on a handler that
 * closes the window three seconds later, but only if the activity is still alive.
 */
package com.pelvano.yingtuan.windows;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvano.utils.DisplayUtils;
import com.pelvano.utils.ViewHolder;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.model.NewestOrder;
import com.pelvano.yingtuan.views.NetWorkImageView;

public class NewOrderPW extends PopupWindow {

        /**
         * Handler() binds to the looper of the thread that builds the window, so construction must
         * run on a looper thread such as the main thread.
         */
        private Handler handler = new Handler();

        private Activity context;
        @SuppressLint("InflateParams") public NewOrderPW(final Activity context, View parent, NewestOrder newestOrder) {
            this.context = context;
            View v = LayoutInflater.from(context).inflate(R.layout.new_order_pw, null);
            this.setAnimationStyle(R.style.AnimationFade);

            this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setBackgroundDrawable(new BitmapDrawable());
            this.setFocusable(false);
            this.setOutsideTouchable(false);
            this.setContentView(v);

            // Offset 20 px across and 40 dp, converted to pixels, down from the anchor's
            // bottom-left corner.
            this.showAsDropDown(parent, 20, DisplayUtils.dip2px(context, 40));
            this.update();

            NetWorkImageView iv_logo = (NetWorkImageView) ViewHolder.get(v, R.id.iv_logo);
            TextView tv_desc = (TextView) ViewHolder.get(v, R.id.tv_desc);


            iv_logo.setUrlWithRoundCorner(newestOrder.goodsImage, "100X100", 2);

            tv_desc.setText("最新订单来自" + newestOrder.userName + "," + newestOrder.second + "秒前");
            // Auto-dismiss after three seconds
            handler.postDelayed(runnable, 3000);
        }

        /**
         * Field initializers run before the constructor body, so this runnable is already set when
         * postDelayed uses it; if the activity is destroyed by then, the window is left as is.
         */
        private Runnable runnable = new Runnable() {
            @SuppressLint("NewApi") @Override
            public void run() {
                // isDestroyed exists only from API level 17, which is why the NewApi lint check is
                // suppressed above.
                if (context != null && !context.isDestroyed()) {
                    dismiss();
                    handler.removeCallbacks(runnable);
                }
            }
        };

}
