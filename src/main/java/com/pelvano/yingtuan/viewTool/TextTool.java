/*
 * Sets text and click listeners on TextViews found by id in an activity or a view, and offers a
 * static helper for struck-through text. Each instance method first resolves the id into the
 * shared field mTextView through getTextView, then acts on it.
 */
package com.pelvano.yingtuan.viewTool;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

public class TextTool {
    private Activity mActivity;
    private View mView;
    private TextView mTextView;


    public TextTool(Activity activity) {
        mActivity = activity;
    }

    public TextTool(View view) {
        mView = view;
    }


    /**
     * 设置删除线
     */
    public static void setTextStrike(String text, TextView viewMarketPrice) {
        viewMarketPrice.setText(text);
        // setFlags replaces the paint's flags with only the strike-through flag, rather than
        // adding that flag to the existing ones.
        viewMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * 设置控件内容
     */

    public void setTextView(int id, String text) {
        getTextView(id);
        mTextView.setText(text);
    }


    /**
     * Searches the view when one was given, otherwise the activity, and leaves the result in
     * mTextView for the caller's next step.
     */
    private void getTextView(int id) {
        if (mView == null) {
            mTextView = (TextView) mActivity.findViewById(id);
        } else {
            mTextView = (TextView) mView.findViewById(id);
        }
    }

    public void setClick(int id,TxCallBack back){
        getTextView(id);
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back.click();
            }
        });
    }



}
