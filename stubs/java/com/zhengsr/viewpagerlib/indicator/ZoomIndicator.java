// Stand-in for com.zhengsr.viewpagerlib (indicator.ZoomIndicator): a row of dots, the current page's dot
// larger and light, the others small and grey.
package com.zhengsr.viewpagerlib.indicator;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class ZoomIndicator extends LinearLayout {
    private static final int SELECTED_COLOR = 0xFFFFFFFF;
    private static final int NORMAL_COLOR = 0xFF9E9E9E;
    private static final float ZOOM = 1.5f;

    /**
     * The colours, dot size and zoom are fixed, and the styled attributes that the library's
     * ZoomIndicator reads from XML are ignored here.
     */
    public ZoomIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setCount(int count) {
        removeAllViews();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 2;
            addView(dot, lp);
        }
        setSelectedPosition(0);
    }

    public void setSelectedPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
            dot.setBackground(shape);
            dot.setSelected(i == position);
            float scale = i == position ? ZOOM : 1f;
            dot.setScaleX(scale);
            dot.setScaleY(scale);
        }
    }
}
