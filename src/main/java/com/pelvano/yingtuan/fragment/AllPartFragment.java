/*
 * Builds a category page: a paged goods list whose header holds an optional image carousel and
 * four shortcut entries, followed by a footer. onCreateView reads the category id from the
 * arguments and then requests the ad list. The list adapter (initAdapter) and the header and
 * footer (setHead) are only built inside that request's success callback, so the list does not
 * exist until the ad response arrives. adList carries the ad image URLs from that callback to the
 * carousel. Each goods page is requested with mCategoryId and handed back to the SwipeRec.
 */
package com.pelvano.yingtuan.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.activity.activityValue.StartBundleA;
import com.pelvano.yingtuan.module.ComplexAdList;
import com.pelvano.yingtuan.module.LoopBean;
import com.pelvano.yingtuan.module.TeamGoodsBean;
import com.pelvano.yingtuan.network.callBack.ACallBack;
import com.pelvano.yingtuan.wlh.SwipeRec;
import com.zhengsr.viewpagerlib.anim.MzTransformer;
import com.zhengsr.viewpagerlib.bean.PageBean;
import com.zhengsr.viewpagerlib.indicator.ZoomIndicator;
import com.zhengsr.viewpagerlib.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

public class AllPartFragment extends BaseRxFragment {

    private static final String TAG = "AllPartFragment";
    /**
     * Created in initAdapter, so it stays null until the ad response has come back.
     */
    private SwipeRec cardRec;
    private BaseQuickAdapter shopAdapter;
    private View rootView;
    private View headView;
    /**
     * Small-image URLs of the ads, in response order. It stays null when the response code is
     * "-1", and setHead then leaves the carousel out.
     */
    private String[] adList;
    /**
     * Passed to goodsList for every page. It is 0 when newInStance got null, because the key is
     * then missing and getLong falls back to 0.
     */
    private long mCategoryId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_all_part, container, false);

        // Runs before the ad request because the goods requests made later in that request's
        // callback read mCategoryId.
        initBundleData();
        getAdListData();

        return rootView;
    }

    private void getAdListData() {
        mHttpPosts.getComplexAdList(new ACallBack<ComplexAdList>() {
            @Override
            public void success(ComplexAdList complexAdList) {
                // A code of "-1" leaves adList null on first load, so no carousel is built. The
                // list itself is still created below either way.
                if (!complexAdList.getCode().equals("-1")){
                    List<ComplexAdList.DataBean> dataBean = complexAdList.getData();
                    // One slot per ad: three entries in the response give an array of three URLs
                    // in the same order.
                    adList = new String[dataBean.size()];
                    for (int i = 0; i < dataBean.size(); i ++){
                        adList[i] = dataBean.get(i).getSmallImage();
                    }
                }

                // Order matters: setHead reads the RecyclerView and the adapter that initAdapter
                // has just created.
                initAdapter();
                setHead(cardRec, shopAdapter);
            }
        });
    }

    private void initBundleData() {
        // Needs the arguments bundle that newInStance sets.
        mCategoryId = getArguments().getLong(CATEGORYID);
    }

    private final static String CATEGORYID = "categoryId";

    /**
     * A null categoryId leaves the key out of the bundle, so initBundleData reads 0.
     */
    public static AllPartFragment newInStance(Long categoryId) {
        AllPartFragment fragment = new AllPartFragment();
        Bundle bundle = new Bundle();
        if (categoryId != null) {
            bundle.putLong(CATEGORYID, categoryId);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shows the carousel frame and fills the pager with one page per adList URL. The caller has to
     * make sure adList is non-null, as setHead does.
     */
    private void initTopView(View rootView) {
        rootView.findViewById(R.id.fl_carousel).setVisibility(View.VISIBLE);
        BannerViewPager mBannerCountViewPager = rootView.findViewById(R.id.loop_viewpager);
        ZoomIndicator zoomIndicator = rootView.findViewById(R.id.bottom_scale_layout);

        //viewpager数据源
        final List<LoopBean> loopBeens = new ArrayList<>();
        for (String adUrl : adList) {
            LoopBean loopBean = new LoopBean();
            loopBean.url = adUrl;
            loopBeens.add(loopBean);
        }

        //pageBean 封装一些需要的数据
        PageBean mPageBean = new PageBean.Builder<LoopBean>()
                .setDataObjects(loopBeens)
                .setIndicator(zoomIndicator)
                .builder();
        // The false argument keeps the normal page drawing order while MzTransformer animates the
        // pages.
        mBannerCountViewPager.setPageTransformer(false, new MzTransformer());

        // Called for each page with its inflated layout and its LoopBean. It loads the page's
        // bitmap and sets the page's click handler.
        mBannerCountViewPager.setPageListener(mPageBean, R.layout.loop_layout, (pageView, data) -> {
            ImageView imageView = pageView.findViewById(R.id.loop_icon);
            LoopBean bean = (LoopBean) data;
            Glide.with(this).asBitmap()
                    .load(bean.url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                            // Each loaded bitmap resets the whole pager's height to its own pixel
                            // height. For example, a 300-pixel-high image sets the pager to 300
                            // px, so the pager ends up with the height of whichever image finished
                            // loading last.
                            android.view.ViewGroup.LayoutParams params = mBannerCountViewPager.getLayoutParams();
                            params.height = resource.getHeight();
                            mBannerCountViewPager.setLayoutParams(params);

                            imageView.setImageBitmap(resource);
                        }
                    });

            pageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap shows a short toast made of the bean's url and text fields.
                    Toast.makeText(getActivity(), ((LoopBean) data).url + " " + ((LoopBean) data).text, Toast.LENGTH_SHORT).show();
                }
            });
        });

    }

    /**
     * Wires the header's four shortcut entries. Three of them open the shop list through
     * shopCardRecA with a different key string, and one opens a web page.
     */
    private void topCircle(View headView) {
        View nineView = headView.findViewById(R.id.ll_nine_area);
        nineView.setOnClickListener(v -> {
            StartBundleA.shopCardRecA(getActivity(), "nineArea");

        });

        View openShop = headView.findViewById(R.id.ll_open_shop);
        openShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new StartBundleA().webActivity(getActivity(), "http://www.shop-portal.example/");
            }
        });

        View newDelivery = headView.findViewById(R.id.ll_new_delivery);
        newDelivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartBundleA.shopCardRecA(getActivity(), "newDelivery");
            }
        });

        View rebateGroup = headView.findViewById(R.id.ll_rebate_group);
        rebateGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartBundleA.shopCardRecA(getActivity(), "rebateGroup");
            }
        });

    }

    private void initAdapter() {
        // initAdapterF builds the list inside rootView and receives a page loader. Given a page
        // number, the loader requests that page of goods for mCategoryId and passes the response
        // to cardRec.setData.
        cardRec = new SwipeRec<TeamGoodsBean.DataBean>();
        shopAdapter = cardRec.initAdapterF(page ->
                mHttpPosts.goodsList(page, mCategoryId, new ACallBack<TeamGoodsBean>() {
                    @Override
                    public void success(TeamGoodsBean teamGoods) {
                        cardRec.setData(teamGoods, false, getActivity());
                    }
                }), getActivity(), rootView);
    }

    /**
     * Inflates the header and footer against the RecyclerView's parent, without attaching them, so
     * their layout params suit that parent. The header is added before the footer.
     */
    private void setHead(SwipeRec cardRec, BaseQuickAdapter shopAdapter) {
        RecyclerView mRecyclerView = cardRec.getmRecyclerView();
        headView = getLayoutInflater().inflate(R.layout.fragment_all_part_top, (ViewGroup) mRecyclerView.getParent(), false);
        // adList is null only when no usable ad response was received, and then the carousel frame
        // keeps its layout default.
        if (adList != null) {
            initTopView(headView);
        }
        shopAdapter.addHeaderView(headView);
        topCircle(headView);

        View footerView = getLayoutInflater().inflate(R.layout.fragment_all_part_footer, (ViewGroup) mRecyclerView.getParent(), false);
        shopAdapter.addFooterView(footerView);
    }

}
