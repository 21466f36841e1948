/*
 * Shows a full-screen input popup, and the title string picks its mode: a quantity mode takes an
 * integer, and a recharge mode takes a money amount. The constructor builds and shows the window
 * at once, sets up the EditText for the mode, then wires the confirm and cancel buttons. On
 * confirm, the input is checked and passed to one CallBackEdit method (back for quantity, money
 * for recharge) before the window closes. A failed check shows a toast and leaves the window open,
 * and any other title makes confirm just close it.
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
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvano.utils.SCToastUtil;
import com.pelvano.utils.ViewHolder;
import com.pelvano.yingtuan.R;

/**
 * <b>功能描述：</b>编辑窗口<br />
 */
public class EditTextPW extends PopupWindow {
    /**
     * The window is on screen when the constructor returns; in quantity mode parent must be a
     * TextView, because its text seeds the input.
     */
    public EditTextPW(Activity context, View parent, final String title, final CallBackEdit callBack) {

        View v = View.inflate(context, R.layout.pws_edit_text, null);
        Animation fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_ins);
        v.startAnimation(fadeIn);
        final LinearLayout ll_popup = (LinearLayout) v.findViewById(R.id.ll_popup);
        Animation pushBottom = AnimationUtils.loadAnimation(context,
                R.anim.push_bottom_in_2);
        ll_popup.startAnimation(pushBottom);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background, even an empty bitmap, lets outside touches and the back key
        // dismiss this focusable popup on older platform versions.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(v);

        this.showAtLocation(parent, Gravity.RIGHT, 0, 0);
        this.update();

        final EditText dialogMsg = ViewHolder.get(v, R.id.dialog_msg);

        // Titles are compared as whole strings, so any other title sets up neither mode and the
        // field keeps its layout defaults.
        if (title.equals("购买数量")) {
            dialogMsg.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
            dialogMsg.setText(((TextView) parent).getText().toString());
        } else if (title.equals("微信充值") || title.equals("支付宝充值")) {
            dialogMsg.setHint("请输入金额（0.01元）");
            // The decimal flag only allows a dot to be typed; the two-decimal limit is enforced on
            // confirm.
            dialogMsg.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        }

        ViewHolder.get(v, R.id.sure).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (title.equals("购买数量")) {
                            // Empty text or exactly "0" is replaced with 1 before parsing, so an
                            // empty field returns a quantity of 1.
                            if (dialogMsg.getText().toString().length() == 0 || dialogMsg.getText().toString().equals("0"))
                                dialogMsg.setText("1");
                            try {
                                // Integer.valueOf throws NumberFormatException for text beyond int
                                // range, such as "99999999999"; the toast then shows and the
                                // return skips dismiss, so the window stays open.
                                callBack.back(Integer.valueOf(dialogMsg.getText().toString()));
                            } catch (NumberFormatException e) {
                                SCToastUtil.showToast(context, "请输入正确的购买数量");
                                return;
                            }
                        } else if (title.equals("微信充值") || title.equals("支付宝充值")) {
                            if (dialogMsg.getText().toString().length() == 0) {
                                SCToastUtil.showToast(context, "请输入充值金额");
                                return;
                            } else if (!dialogMsg.getText().toString().matches("^[0-9]+([.]{1}[0-9]{1,2})?$")) {
                                SCToastUtil.showToast(context, "金额精确到小数点后2位");
                                return;
                            } else if (Double.valueOf(dialogMsg.getText().toString()) == 0) {
                                SCToastUtil.showToast(context, "请输入充值金额");
                                return;
                            } else if (Double.valueOf(dialogMsg.getText().toString()) >= 10000) {
                                SCToastUtil.showToast(context, "金额必须小于10000");
                                return;
                            }
                            // The validated text is passed as typed, not as the parsed number.
                            callBack.money(dialogMsg.getText().toString());
                        }
                        // Reached after a successful callback, or straight away for titles that
                        // match neither mode.
                        dismiss();
                        ll_popup.clearAnimation();
                    }
                });
        ViewHolder.get(v, R.id.cancle).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        ll_popup.clearAnimation();
                    }
                });
    }

    /**
     * Only the method for the title's mode is called, so implementers may leave the other one
     * empty.
     */
    public interface CallBackEdit {
        void back(int count);

        void money(String money);
    }
}
