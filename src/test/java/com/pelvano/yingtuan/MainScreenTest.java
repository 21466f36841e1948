/*
 * Opens MainActivity and checks that its tab strip mirrors the server's categories after a leading
 * "全部" tab. It then checks that the first feed page holds 10 names, all taken from server goods.
 * Finally it checks that a search and the my-groups menu start the expected screens, reusing the
 * helpers in HomeGoodsTest.
 */
package com.pelvano.yingtuan;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvano.yingtuan.activity.GoodsCardRecActivity;
import com.pelvano.yingtuan.activity.MainActivity;
import com.pelvano.yingtuan.activity.MineTuanActivity;
import com.pelvano.yingtuan.module.TeamGoodsBean;

import org.junit.Test;
import stubs.server.StubServer;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainScreenTest extends ServerTest {

    /** H1 and H4: the server's categories as tabs after 全部, its goods in the feed; search; 我的拼团. */
    @Test
    public void mainScreenShowsTheServersCategoriesAndGoods() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabs);
        // One tab per category plus the leading one; for example, 3 categories give 4 tabs.
        waitFor(() -> tabs.getTabCount() == 1 + server.categories.size());
        assertEquals("全部", tabs.getTabAt(0).getText());
        for (int i = 0; i < server.categories.size(); i++) {
            assertEquals(server.categories.get(i).s("name"), tabs.getTabAt(i + 1).getText());
        }
        BaseQuickAdapter<?, ?> feed = HomeGoodsTest.feed(main);
        List<String> names = new ArrayList<>();
        for (Object item : feed.getData()) names.add(((TeamGoodsBean.DataBean) item).getName());
        assertEquals(10, names.size());
        assertEquals("纯牛奶24盒", names.get(0));
        List<String> served = new ArrayList<>();
        for (StubServer.Row g : server.goods) served.add(g.s("name"));
        // Every name shown must belong to some server goods row; the order is only checked for the
        // first one.
        assertTrue(served.containsAll(names));

        main.findViewById(R.id.ll_search1).performClick();
        ((EditText) main.findViewById(R.id.et_search)).setText("牛奶");
        main.findViewById(R.id.tv_search2).performClick();
        Intent search = HomeGoodsTest.next();
        assertEquals(GoodsCardRecActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("牛奶", search.getStringExtra("type"));

        // Calls the menu handler directly with the menu view, instead of clicking it.
        main.onMenuClick(main.findViewById(R.id.layout_my_tuan));
        assertEquals(MineTuanActivity.class.getName(), HomeGoodsTest.next().getComponent().getClassName());
    }
}
