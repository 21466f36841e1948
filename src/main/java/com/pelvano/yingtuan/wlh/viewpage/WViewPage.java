/*
 * Connects a list of fragments to a ViewPager through a FragmentPagerAdapter, then links a
 * TabLayout to that pager. The constructors only store their inputs; create does all the wiring
 * and takes the titles.
 */
package com.pelvano.yingtuan.wlh.viewpage;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.List;

/**
 * Tabs over a ViewPager of fragments, one title per fragment. With fixed set the tabs share the
 * width; otherwise they scroll.
 */
public class WViewPage {
    private final FragmentActivity activity;
    private final List<Fragment> fragments;
    private final boolean fixed;

    public WViewPage(FragmentActivity activity, List<Fragment> fragments) {
        this(activity, fragments, false);
    }

    public WViewPage(FragmentActivity activity, List<Fragment> fragments, boolean fixed) {
        this.activity = activity;
        this.fragments = fragments;
        this.fixed = fixed;
    }

    public void create(final List<String> titles, ViewPager viewPager, TabLayout tabLayout) {
        // titles needs at least as many entries as fragments, because getPageTitle indexes it by
        // the same position.
        viewPager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // The mode is set before setupWithViewPager, which builds one tab per page from
        // getPageTitle. MODE_FIXED shares the width and MODE_SCROLLABLE lets the tabs scroll.
        tabLayout.setTabMode(fixed ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPager);
    }
}
