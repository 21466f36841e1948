/*
 * Opens a collection screen with two swipeable tabs, one for goods and one for shops. Each tab is
 * backed by its own fragment, and WViewPage binds the pages to the tab strip.
 */
package com.pelvano.yingtuan.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.fragment.MyCollectionGoodsFragment;
import com.pelvano.yingtuan.fragment.MyCollectionShopsFragment;
import com.pelvano.yingtuan.wlh.viewpage.WViewPage;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the order screen's layout, so that layout must keep the tabs and viewpager ids
        // that are looked up below.
        setContentView(R.layout.activity_my_order);
        finishButton();
        setTitleText("我的收藏");
        // Fragments and titles are paired by position: the first title labels the first fragment.
        // Both lists must be kept in the same order and length.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MyCollectionGoodsFragment.newInstance());
        fragments.add(MyCollectionShopsFragment.newInstance());
        List<String> datas = new ArrayList<>();
        datas.add("商品");
        datas.add("店铺");
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        new WViewPage(this, fragments,true).create(datas, (ViewPager) findViewById(R.id.viewpager), tabLayout);

    }

}
