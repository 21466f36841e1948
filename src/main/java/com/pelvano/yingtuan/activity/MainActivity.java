/*
 * Builds the home screen. onCreate puts the search and left-menu fragments into their containers
 * in one transaction, then asks the server for the category list. Only when that succeeds are the
 * pager and tabs built: an all-goods tab first, then one tab for each category. Push work is
 * started on every onCreate. onMenuClick forwards menu taps to the fragment created here.
 */
package com.pelvano.yingtuan.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.activity.activityValue.StartBundleA;
import com.pelvano.yingtuan.fragment.AllPartFragment;
import com.pelvano.yingtuan.fragment.LeftMenuFragment;
import com.pelvano.yingtuan.fragment.SearchFragment;
import com.pelvano.yingtuan.module.CategoryList;
import com.pelvano.yingtuan.network.callBack.ACallBack;
import com.pelvano.yingtuan.wlh.viewpage.WViewPage;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: the search bar, one tab of goods per category (the first one of all goods) and
 * the left menu in a drawer. It starts push.
 */
public class MainActivity extends BaseActivity {
    /**
     * Passed to the push service as its API key at startup.
     */
    private static final String PUSH_API_KEY = "yingtuan";
    private LeftMenuFragment leftMenuFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        SearchFragment searchFragment = SearchFragment.newInstance();
        // A submitted search goes straight to StartBundleA.shopCardRecA with the query text.
        searchFragment.setSearchBack(s -> StartBundleA.shopCardRecA(this, s));
        leftMenuFragment = new LeftMenuFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_search, searchFragment)
                .replace(R.id.left_menu, leftMenuFragment)
                .commit();
        // The tabs appear only after this callback succeeds, so until then the pager is empty.
        mHttpPosts.getCategory(new ACallBack<CategoryList>() {
            @Override
            public void success(CategoryList categoryList) {
                List<Fragment> fragments = new ArrayList<>();
                List<String> titles = new ArrayList<>();
                // A null category id gives the all-goods tab; each later tab gets one category's
                // id, in server order.
                fragments.add(AllPartFragment.newInStance(null));
                titles.add("全部");
                // With no category data, the screen still gets the single 全部 tab.
                if (categoryList.getData() != null) {
                    for (CategoryList.DataBean category : categoryList.getData()) {
                        fragments.add(AllPartFragment.newInStance(category.getId()));
                        titles.add(category.getName());
                    }
                }
                // fragments and titles are built in step, so the tab at index i shows the fragment
                // at index i.
                new WViewPage(MainActivity.this, fragments).create(titles,
                        (ViewPager) findViewById(R.id.viewpager), (TabLayout) findViewById(R.id.tabs));
            }
        });
        PushManager.startWork(getApplicationContext(), PushConstants.LOGIN_TYPE_API_KEY, PUSH_API_KEY);
    }

    /**
     * leftMenuFragment is set in onCreate, so this call is valid for any click after the activity
     * is created.
     */
    public void onMenuClick(View v) {
        leftMenuFragment.onMenuClick(v);
    }
}
