/*
 * Builds a tab screen in code. A title row sits above a ViewPager, and the subclass fills the
 * tabs. onCreate must call supplyTabs before anything else, since the indicator reads mTabs in its
 * constructor and the adapter reads it for every page. Page changes and taps on the titles both go
 * through the pager. onPageSelected then keeps mCurrentTab and the highlighted title in step.
 * Message badges are redrawn only when updateChildMsg is called.
 */
package com.pelvano.yingtuan.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs over a pager of fragments. Subclasses supply the tabs (supplyTabs returns the tab shown
 * first); each tab's fragment gets the argument "id" = the tab's id, and the indicator shows each
 * tab's message count as a badge (updateChildMsg after setMsgNum).
 */
public abstract class IndicatorFragmentActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
	/**
	 * Filled once by supplyTabs; the indicator's titles and badges are built from it, so tabs
	 * added later get no title.
	 */
	protected final ArrayList<TabInfo> mTabs = new ArrayList<TabInfo>();
	protected LinearLayout mRoot;
	protected ViewPager mPager;
	protected TitleIndicator mIndicator;
	protected int mCurrentTab;

	/**
	 * Adds the tabs to the given list and returns the index to show first, which must be a valid
	 * index into it.
	 */
	protected abstract int supplyTabs(List<TabInfo> tabs);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before the indicator is created, since its constructor builds one title per
		// entry present now.
		mCurrentTab = supplyTabs(mTabs);
		float density = getResources().getDisplayMetrics().density;
		mRoot = new LinearLayout(this);
		mRoot.setOrientation(LinearLayout.VERTICAL);
		mRoot.setBackgroundColor(Color.WHITE);
		mIndicator = new TitleIndicator(this);
		// A 44dp high row: at density 3.0 that is 132 px.
		mRoot.addView(mIndicator, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (44 * density)));
		mPager = new ViewPager(this);
		// FragmentPagerAdapter needs the pager to have an id to tag its fragments; generateViewId
		// needs API 17 or later.
		mPager.setId(View.generateViewId());
		// Zero height with weight 1 lets the pager take all the space under the indicator.
		mRoot.addView(mPager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(mRoot);
		mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				TabInfo tab = mTabs.get(position);
				Bundle args = new Bundle();
				// The tab's int id is stored as a long, so fragments must read it with
				// getLong("id").
				args.putLong("id", tab.id);
				return Fragment.instantiate(IndicatorFragmentActivity.this, tab.fragmentClass.getName(), args);
			}

			@Override
			public int getCount() {
				return mTabs.size();
			}
		});
		// Keeps every page alive, so the limit equals the tab count. With no tabs it is still 1,
		// the smallest limit the pager takes.
		mPager.setOffscreenPageLimit(Math.max(1, mTabs.size()));
		mPager.addOnPageChangeListener(this);
		// Selecting the start page may not call onPageSelected (not for index 0), so the indicator
		// is highlighted directly on the next line.
		mPager.setCurrentItem(mCurrentTab);
		mIndicator.select(mCurrentTab);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Reached from swipes and from taps on the titles, which both move the pager.
		mCurrentTab = position;
		mIndicator.select(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	public static class TabInfo {
		public int id;
		public String name;
		public int icon;
		public int msgNum;
		public Class<? extends Fragment> fragmentClass;

		public TabInfo(int id, String name, int icon, int msgNum, Class<? extends Fragment> fragmentClass) {
			this.id = id;
			this.name = name;
			this.icon = icon;
			this.msgNum = msgNum;
			this.fragmentClass = fragmentClass;
		}

		/**
		 * A null count becomes 0, which hides the badge at the next updateChildMsg.
		 */
		public void setMsgNum(Integer msgNum) {
			this.msgNum = msgNum == null ? 0 : msgNum;
		}
	}

	/** The row of tab titles, each with its message badge; a tap shows that tab. */
	public class TitleIndicator extends LinearLayout {
		/**
		 * Index i in titles and badges matches index i in mTabs as it was at construction.
		 */
		private final List<TextView> titles = new ArrayList<TextView>();
		private final List<TextView> badges = new ArrayList<TextView>();

		public TitleIndicator(Context context) {
			super(context);
			for (int i = 0; i < mTabs.size(); i++) {
				final int index = i;
				LinearLayout tab = new LinearLayout(context);
				tab.setGravity(Gravity.CENTER);
				// A tap only moves the pager; highlighting then follows through onPageSelected.
				tab.setOnClickListener(v -> mPager.setCurrentItem(index));
				TextView title = new TextView(context);
				title.setText(mTabs.get(i).name);
				TextView badge = new TextView(context);
				badge.setTextColor(Color.WHITE);
				badge.setTextSize(10);
				badge.setBackgroundColor(0xFFE02E24);
				badge.setPadding(6, 0, 6, 0);
				tab.addView(title);
				tab.addView(badge);
				// Equal weights give each tab the same share of the row's width.
				addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
				titles.add(title);
				badges.add(badge);
			}
			// Sets the badges from the starting counts, so tabs with 0 show no badge from the
			// start.
			updateChildMsg();
		}

		public void select(int position) {
			for (int i = 0; i < titles.size(); i++) {
				// The selected title turns red and the rest dark grey; a position outside the list
				// leaves none selected.
				titles.get(i).setTextColor(i == position ? 0xFFE02E24 : 0xFF333333);
				titles.get(i).setSelected(i == position);
			}
		}

		public void updateChildMsg() {
			for (int i = 0; i < badges.size(); i++) {
				int num = mTabs.get(i).msgNum;
				badges.get(i).setText(String.valueOf(num));
				// The count is shown as is, for example 3 gives "3". A count of 0 or less hides
				// the badge.
				badges.get(i).setVisibility(num > 0 ? VISIBLE : GONE);
			}
		}
	}
}
