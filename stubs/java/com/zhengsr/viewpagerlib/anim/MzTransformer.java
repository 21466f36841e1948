// Stand-in for com.zhengsr.viewpagerlib (anim.MzTransformer): the side pages shrink as they leave the centre.
package com.zhengsr.viewpagerlib.anim;

import android.support.v4.view.ViewPager;
import android.view.View;

public class MzTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View page, float position) {
        float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.min(1f, Math.abs(position)));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
