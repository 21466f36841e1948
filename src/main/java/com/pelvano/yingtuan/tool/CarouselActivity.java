/*
 * Builds an image banner inside a given view. initCarousel looks up the pager and the indicator,
 * turns each URL into a LoopBean, wraps the list in a PageBean tied to the indicator, and hands
 * that to the pager. Each page loads its image through GlideManager with a placeholder and opens
 * BigImageActivity with its URL when tapped. The steps must run in this order, because
 * configPageBean reads zoomIndicator and configViewpager reads mBannerCountViewPager, and both are
 * set by initCarouselFigure.
 */
package com.pelvano.yingtuan.tool;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.pelvano.yingtuan.GlideManager;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.activity.BigImageActivity;
import com.pelvano.yingtuan.module.LoopBean;
import com.zhengsr.viewpagerlib.anim.MzTransformer;
import com.zhengsr.viewpagerlib.bean.PageBean;
import com.zhengsr.viewpagerlib.callback.PageHelperListener;
import com.zhengsr.viewpagerlib.indicator.ZoomIndicator;
import com.zhengsr.viewpagerlib.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

public class CarouselActivity {
    private static final String TAG = "CarouselActivity";


    /**
     * Serves as the Glide context and as the starting point for BigImageActivity.
     */
    private Activity mActivity;

    public CarouselActivity(Activity activity) {
        mActivity = activity;
    }

    private BannerViewPager mBannerCountViewPager;

    private ZoomIndicator zoomIndicator;

    /**
     * view must contain both loop_viewpager and bottom_scale_layout, since the later steps use the
     * views found there.
     */
    public void initCarousel(String[] RESURL,View view) {
        //初始化
        initCarouselFigure(view);

        List<LoopBean> loopBeens = initData(RESURL);

        PageBean bean = configPageBean(loopBeens);

        configViewpager(bean);
    }

    private void initCarouselFigure(View view) {
        mBannerCountViewPager = (BannerViewPager) view.findViewById(R.id.loop_viewpager);
        zoomIndicator = (ZoomIndicator) view.findViewById(R.id.bottom_scale_layout);
    }

    //轮播数据
    @NonNull
    private List<LoopBean> initData(String[] RESURL) {
        List<LoopBean> loopBeens = new ArrayList<>();

        for (int i = 0; i < RESURL.length; i++) {
            LoopBean bean = new LoopBean();
            bean.url = RESURL[i];
            loopBeens.add(bean);
        }
        // get(0) throws on an empty array, so RESURL needs at least one URL.
        Log.i(TAG, "initData: 1*" + loopBeens.get(0));
        return loopBeens;
    }

    //配置轮播
    private void configViewpager(PageBean bean) {
        //设置动画
        mBannerCountViewPager.setPageTransformer(false, new MzTransformer());
        //配置轮播所需要的数据
        mBannerCountViewPager.setPageListener(bean, R.layout.loop_layout, new PageHelperListener() {
            @Override
            public void getItemView(View view, Object data) {

                ImageView imageView = (ImageView) view.findViewById(R.id.loop_icon);
                // The cast holds because configPageBean built the PageBean from LoopBeans.
                LoopBean bean = (LoopBean) data;
                new GlideManager.Builder().setContext(mActivity)
                        .setImgSource(bean.url)
                        .setLoadingBitmap(R.drawable.image_default)
                        .setImageView(imageView)
                        .builder();
                // The listener captures this page's bean, so each page opens its own URL rather
                // than the one last bound.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BigImageActivity.start(mActivity , bean.url);
                    }
                });
            }
        });
    }

    //设置一些属性
    private PageBean configPageBean(List<LoopBean> loopBeens) {
        return new PageBean.Builder<LoopBean>()
                .setDataObjects(loopBeens)
                .setIndicator(zoomIndicator)
                .builder();

    }
}
