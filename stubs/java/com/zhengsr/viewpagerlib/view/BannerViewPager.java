// Stand-in for com.zhengsr.viewpagerlib (view.BannerViewPager): a ViewPager showing one page per data object,
// each inflated from the given layout and filled by the PageHelperListener; the PageBean's indicator
// follows the current page.
package com.zhengsr.viewpagerlib.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zhengsr.viewpagerlib.bean.PageBean;
import com.zhengsr.viewpagerlib.callback.PageHelperListener;
import com.zhengsr.viewpagerlib.indicator.ZoomIndicator;

import java.util.List;

public class BannerViewPager extends ViewPager {
    private OnPageChangeListener indicatorFollower;

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each page is shown once, in order: unlike the library's BannerViewPager, this stub does not
     * loop past the last page or turn pages on a timer.
     */
    public void setPageListener(PageBean bean, final int layoutId, final PageHelperListener listener) {
        final List<?> datas = bean.datas;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return datas.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
                listener.getItemView(page, datas.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        if (indicatorFollower != null) removeOnPageChangeListener(indicatorFollower);
        indicatorFollower = null;
        final ZoomIndicator indicator = bean.indicator;
        if (indicator == null) return;
        indicator.setCount(datas.size());
        indicatorFollower = new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setSelectedPosition(position);
            }
        };
        addOnPageChangeListener(indicatorFollower);
    }
}
