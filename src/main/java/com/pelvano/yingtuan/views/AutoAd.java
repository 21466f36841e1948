/*
 * Fills a ViewPager with ad image pages and advances them every eight seconds. adForClass builds
 * pages from ad objects whose images open their link in WebActivity on tap, and adForStrs builds
 * pages from image addresses. Both rebuild the shared page list and the page count size, set the
 * page-change listener and start the advance chain. showCircle, called after them, draws one
 * indicator dot per page, and the listener keeps the dots in step with the selected page. The
 * repeating runnable runs on a static Handler, and stop removes it.
 */
package com.pelvano.yingtuan.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelvano.adapter.MyFramePagerAdapter;
import com.pelvano.application.YiMiApplication;
import com.pelvano.utils.DisplayUtils;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.activity.WebActivity;
import com.pelvano.yingtuan.model.WeiGouAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动滚动的广告页
 * 
 */
@SuppressLint("InflateParams")
public class AutoAd {
	private Context context;
	/**
	 * Delay in milliseconds between automatic page advances, and also before the first one.
	 */
	private final int TIME = 8000;
	/**
	 * Static, so every AutoAd posts to the same Handler; stop removes only this instance's
	 * runnable.
	 */
	private static Handler handler = new Handler();
	private Runnable viewpagerRunnable;
	/**
	 * Page views for the adapter; each fill clears and rebuilds it.
	 */
	private List<View> lists = new ArrayList<View>();

	// 指示点的容器
	private LinearLayout layout;
	// 初始选中的指示点
	private int circleIndex = 0;
	// 广告的个数
	private int size;
	private ViewPager viewpager;

	public AutoAd(Context _context, ViewPager _viewpager) {
		context = _context;
		viewpager = _viewpager;
	}

	/**
	 * 有外链的广告页
	 * 
	 * @param adItems
	 */
	public void adForClass(final List<WeiGouAd> adItems) {
		// Sets a fresh page-change listener, replacing any earlier one on this pager.
		initListener(viewpager);
		lists.clear();
		// Recorded for showCircle, which draws this many dots.
		size = adItems.size();
		for (int i = 0; i < adItems.size(); i++) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.item_ad_image, null);
			ImageView imageview = (ImageView) view
					.findViewById(R.id.imageview);
			ViewGroup.LayoutParams para = imageview.getLayoutParams();
			para.width = DisplayUtils.getScreenWidth();
			// Keeps a 960:300 aspect; a 1080-pixel screen gives a height of 324000 / 960 = 337
			// pixels after integer division.
			para.height = (DisplayUtils.getScreenWidth() * 300) / 960;
			imageview.setLayoutParams(para);
			YiMiApplication.bitmapUtils.display(imageview,
					adItems.get(i).smallImage);
			// The index is read back in onClick to pick the ad item whose title and link are
			// passed on.
			imageview.setTag(i);
			imageview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, WebActivity.class);
					intent.putExtra("title",
							adItems.get((Integer) v.getTag()).title);
					intent.putExtra("EXTRA_URL",
							adItems.get((Integer) v.getTag()).outLink);
					// Needed because the context may not be an Activity, and starting an activity
					// from a non-Activity context requires a new task.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});
			lists.add(view);
		}
		// Clears old child views from the pager before the new adapter supplies its pages.
		viewpager.removeAllViews();
		viewpager.setAdapter(new MyFramePagerAdapter(lists));
		initRunnable(viewpager);
	}

	/**
	 * 图片链接的广告页
	 * 
	 * @param strs
	 */
	public void adForStrs(String[] strs) {
		initListener(viewpager);
		lists.clear();
		List<String> temp = new ArrayList<String>();
		for (int i = 0; i < strs.length; i++) {
			// Entries equal to "0" are dropped, and others without "http" get the image host
			// prefixed, which also rewrites the caller's array.
			if(!strs[i].equals("0")){
				if (!strs[i].contains("http")) {
					strs[i] = "http://img.cdn.example/" + strs[i];
				}
				temp.add(strs[i]);
			}
		}
		// With nothing left, one default image is shown, so size is at least 1.
		if (temp.size() == 0) {
			temp.add("http://img.cdn.example/img/A/YMXXXX1997424-59221_YM0000.jpg");
		}
		size = temp.size();
		for (int position = 0; position < temp.size(); position++) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.ac_ad_image, null);
			ImageView imageview = (ImageView) view
					.findViewById(R.id.imageview);
			ViewGroup.LayoutParams para = imageview.getLayoutParams();
			para.width = DisplayUtils.getScreenWidth();
			// Pages are half as tall as they are wide, for example 540 pixels on a 1080-pixel
			// screen.
			para.height = para.width / 2;
			imageview.setLayoutParams(para);
			YiMiApplication.bitmapUtils.display(imageview, temp.get(
					position).replace("YM0000", "600X300"));
			lists.add(view);
		}
		viewpager.setAdapter(new MyFramePagerAdapter(lists));
		if (lists.size() > 0) {
			initRunnable(viewpager);
		}
	}

	/**
	 * 设置广告页的指示点
	 * 
	 * @param _layout
	 *            ：放置指示点的控件
	 */
	public void showCircle(LinearLayout _layout) {
		// Uses size from the last fill, so call this after adForClass or adForStrs; the layout is
		// kept for the listener.
		layout = _layout;
		layout.removeAllViewsInLayout();
		for (int i = 0; i < size; i++) {
			ImageView iv = new ImageView(context);
			iv.setBackgroundResource(R.drawable.shop_banner_circle_unpressed);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// Ten pixels of space on each side of each dot.
			params.setMargins(10, 0, 10, 0);
			iv.setLayoutParams(params);
			layout.addView(iv);
		}
		// circleIndex is never changed, so the first dot starts pressed.
		if (layout.getChildCount() > 0) {
			layout.getChildAt(circleIndex).setBackgroundResource(
					R.drawable.shop_banner_circle_pressed);
		}
	}

	/**
	 * 初始化runnable
	 */
	protected void initRunnable(final ViewPager viewpager) {
		// The chain of an earlier call is ended, so only one advances the pages.
		stop();
		// Moves one page forward and wraps to the first after the last: with 3 pages, page 2 goes
		// to 0. It then reposts itself for the next round.
		viewpagerRunnable = new Runnable() {
			@Override
			public void run() {
				int nowIndex = viewpager.getCurrentItem();
				int count = viewpager.getAdapter().getCount();
				if (nowIndex + 1 >= count) {
					viewpager.setCurrentItem(0);
				} else {
					viewpager.setCurrentItem(nowIndex + 1);
				}
				handler.postDelayed(viewpagerRunnable, TIME);
			}
		};
		// The first advance comes TIME milliseconds after the pages are set.
		handler.postDelayed(viewpagerRunnable, TIME);
	}

	/**
	 * Ends the automatic page advances; the screen that shows the ads calls it when it is
	 * destroyed.
	 */
	public void stop() {
		// Removes pending posts of this instance's current runnable; since it reposts only after
		// running, this ends the chain.
		handler.removeCallbacks(viewpagerRunnable);
	}

	private void initListener(final ViewPager viewpager) {
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// True once a drag has reached settling, meaning the pager moved on; a drag that ends
			// idle without settling leaves it false.
			boolean isScrolled = false;

			@Override
			public void onPageScrollStateChanged(int status) {
				switch (status) {
				case ViewPager.SCROLL_STATE_IDLE:
					// A drag that did not move the pager wraps it. Idle on the last page without
					// settling jumps to the first, for example page 2 of 3 to page 0, and idle on
					// the first page jumps to the last. In both cases the dots are reset with the
					// target's dot pressed.
					if (viewpager.getCurrentItem() == viewpager.getAdapter()
							.getCount() - 1 && !isScrolled) {
						viewpager.setCurrentItem(0);
						if (layout != null && layout.getChildCount() > 0) {
							for (int i = 0; i < layout.getChildCount(); i++) {
								layout.getChildAt(i)
										.setBackgroundResource(
												R.drawable.shop_banner_circle_unpressed);
							}
							layout.getChildAt(0)
									.setBackgroundResource(
											R.drawable.shop_banner_circle_pressed);
						}
					} else if (viewpager.getCurrentItem() == 0 && !isScrolled) {
						viewpager.setCurrentItem(viewpager.getAdapter()
								.getCount() - 1);
						if (layout != null && layout.getChildCount() > 0) {
							for (int i = 0; i < layout.getChildCount(); i++) {
								layout.getChildAt(i)
										.setBackgroundResource(
												R.drawable.shop_banner_circle_unpressed);
							}
							// Dot index count - 1 relies on showCircle having drawn one dot per
							// page.
							layout.getChildAt(viewpager.getAdapter().getCount() - 1)
									.setBackgroundResource(
											R.drawable.shop_banner_circle_pressed);
						}
					}
					break;
				case ViewPager.SCROLL_STATE_DRAGGING:
					// A new drag clears the flag, so only its own outcome decides the wrap.
					isScrolled = false;
					break;
				case ViewPager.SCROLL_STATE_SETTLING:
					isScrolled = true;
					break;
				default:
					break;
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int index) {
				// Nothing to update until showCircle has drawn dots.
				if (layout == null || layout.getChildCount() <= 0) {
					return;
				}
				for (int i = 0; i < layout.getChildCount(); i++) {
					layout.getChildAt(i).setBackgroundResource(
							R.drawable.shop_banner_circle_unpressed);
				}
				// After all dots are reset, only the selected page's dot is pressed.
				layout.getChildAt(index).setBackgroundResource(
						R.drawable.shop_banner_circle_pressed);
			}
		});
	}
}
