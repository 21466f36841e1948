/*
 * Robolectric tests that drive the home feed, the goods lists, the category page, goods detail,
 * the shop page and the collections screens, checking views, started intents and rows in the
 * inherited server object. The static helpers are shared with MainScreenTest. next() hands back
 * started intents in order, so each click that starts a screen is followed by exactly one next().
 * list and feed block until an rv_list adapter has data. layout forces a full measure and layout
 * pass so RecyclerView rows exist before they are looked up. Several tests edit server rows
 * (goods, shops, favorites, stockNum) before opening a screen, so that screen loads the edited
 * data.
 */
package com.pelvano.yingtuan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvano.views.PullToRefreshView;
import com.pelvano.yingtuan.activity.AddressNewActivity;
import com.pelvano.yingtuan.activity.BigImageActivity;
import com.pelvano.yingtuan.activity.GoodsCardRecActivity;
import com.pelvano.yingtuan.activity.GoodsDetailActivity;
import com.pelvano.yingtuan.activity.LoginActivity;
import com.pelvano.yingtuan.activity.MainActivity;
import com.pelvano.yingtuan.activity.MyCollectionActivity;
import com.pelvano.yingtuan.activity.ProductDetailActivity;
import com.pelvano.yingtuan.activity.ShopGoodsListActivity;
import com.pelvano.yingtuan.activity.WebActivity;
import com.pelvano.yingtuan.activity.eventBus.BuyActivity;
import com.pelvano.yingtuan.fragment.ClassifyFragment;
import com.pelvano.yingtuan.model.GroupDetailBean;
import com.pelvano.yingtuan.model.TeamGoods;
import com.pelvano.yingtuan.module.ShopCollect;
import com.pelvano.yingtuan.module.TeamGoodsBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeGoodsTest extends ServerTest {

    /**
     * Pops the oldest intent recorded by startActivity on the application shadow, so a second call
     * returns the next one. It returns null when nothing was started.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Compares class names from the intent's component. A null intent, as next() gives when
     * nothing started, fails here with a NullPointerException rather than an assertion message.
     */
    static void assertStarted(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /**
     * Only Long or String values are supported. A Long goes through putExtra(String, long), so
     * getLongExtra can read it back; an Integer such as 5 instead of 5L fails the String cast.
     * setup() takes the activity through create, start and resume before it is returned.
     */
    static <T extends Activity> T start(Class<T> screen, String key, Object value) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (value instanceof Long) i.putExtra(key, (Long) value);
        else i.putExtra(key, (String) value);
        return Robolectric.buildActivity(screen, i).setup().get();
    }

    /**
     * Lays the tree out at a fixed 1080x1920 with EXACTLY specs, so RecyclerView and ListView
     * create and bind their visible children. Without it, findViewHolderForAdapterPosition and
     * getChildAt can come back empty.
     */
    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The adapter of the list rv_list in root, once it holds at least one item. */
    static BaseQuickAdapter<?, ?> list(View root) {
        // Condition is false while the view, its adapter or its data is missing, so an empty
        // result never satisfies it. The cast assumes rv_list always carries a BaseQuickAdapter.
        waitFor(() -> {
            RecyclerView rv = root.findViewById(R.id.rv_list);
            return rv != null && rv.getAdapter() != null && !((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().isEmpty();
        });
        // Looks the view up again after the wait, because rv_list may only exist once the wait is
        // over.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(R.id.rv_list)).getAdapter();
    }

    static BaseQuickAdapter<?, ?> list(Activity a) {
        return list(a.getWindow().getDecorView());
    }

    /** The home feed of the first tab (全部). */
    static BaseQuickAdapter<?, ?> feed(MainActivity main) {
        // Waits for both the fragment and its view, since a pager tab is created after the
        // activity is set up.
        waitFor(() -> tab(main, 0) != null && tab(main, 0).getView() != null);
        return list(tab(main, 0).getView());
    }

    static Fragment tab(FragmentActivity a, int i) {
        // Uses the tag FragmentPagerAdapter gives its fragments, "android:switcher:" + pager id +
        // ":" + position; for position 1 the tag ends in ":1". It returns null for fragments not
        // added that way or not yet created.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i);
    }

    /** Scrolls the list to its end, which asks for the next page, and waits for it. */
    static void nextPage(View root, BaseQuickAdapter<?, ?> adapter, int size) {
        // The last index comes from getItemCount, which includes header and footer views, so the
        // list lands on its very end.
        RecyclerView rv = root.findViewById(R.id.rv_list);
        rv.scrollToPosition(adapter.getItemCount() - 1);
        // Lays out again so the scroll takes effect and the end rows get bound, which is what asks
        // for the next page.
        layout(root.getRootView());
        // Waits for an exact total, not for any growth. For example, 10 items plus a second page
        // of 2 must reach the size 12 passed in.
        waitFor(() -> adapter.getData().size() == size);
    }

    static View row(View root, int position) {
        layout(root.getRootView());
        // Throws a NullPointerException if position is not bound after layout, for instance when
        // it is off screen.
        return ((RecyclerView) root.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(position).itemView;
    }

    static long goodsId(BaseQuickAdapter<?, ?> adapter, int i) {
        // Index i counts data items only, with no headers. The cast limits this to adapters
        // holding TeamGoodsBean.DataBean.
        return ((TeamGoodsBean.DataBean) adapter.getData().get(i)).getId();
    }

    static String text(View root, int id) {
        layout(root.getRootView());
        TextView view = root.findViewById(id);
        // Gives "" for a missing view instead of throwing, so waitFor conditions built on it stay
        // false until the view appears.
        return view == null ? "" : view.getText().toString();
    }

    static boolean red(View view) {
        // Assumes the background is a GradientDrawable and compares its default solid colour with
        // one fixed ARGB value.
        return ((GradientDrawable) view.getBackground()).getColor().getDefaultColor() == 0xFFE02E24;
    }

    /** H2: the feed pages on, its tiles open the lists and the shop page, a row opens its goods. */
    @Test
    public void homeFeedPagesAndOpensTilesAndGoods() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BaseQuickAdapter<?, ?> feed = feed(main);
        View page = tab(main, 0).getView();
        // The first page holds 10 goods.
        assertEquals(10, feed.getData().size());
        // One banner page for every ad row on the server.
        assertEquals(server.ads.size(), ((ViewPager) page.findViewById(R.id.loop_viewpager)).getAdapter().getCount());

        // Adapter position 1 opens data item 0, which shows that the feed carries one header view
        // ahead of its goods.
        row(page, 1).performClick();
        Intent detail = next();
        assertStarted(GoodsDetailActivity.class, detail);
        assertEquals(goodsId(feed, 0), detail.getLongExtra("teamGoodsBeanId", 0));
        // The tiles and the expected type extras are paired by index, and each click's intent is
        // taken before the next click.
        String[] tiles = {"nineArea", "newDelivery", "rebateGroup"};
        int[] ids = {R.id.ll_nine_area, R.id.ll_new_delivery, R.id.ll_rebate_group};
        for (int i = 0; i < ids.length; i++) {
            page.findViewById(ids[i]).performClick();
            assertEquals(tiles[i], next().getStringExtra("type"));
        }
        page.findViewById(R.id.ll_open_shop).performClick();
        Intent web = next();
        assertStarted(WebActivity.class, web);
        assertEquals("http://www.shop-portal.example/", web.getStringExtra(WebActivity.EXTRA_URL));
        // Builds WebActivity from the very intent the tile started, so it must load the URL passed
        // as EXTRA_URL.
        WebActivity webActivity = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals("http://www.shop-portal.example/", shadowOf((android.webkit.WebView) webActivity.findViewById(R.id.web_view)).getLastLoadedUrl());
        // A single scroll must bring the feed to every goods row the server holds, so all goods
        // must fit in the first two pages.
        nextPage(page, feed, server.goods.size());
    }

    /** H3: the 9.9 tile lists the goods up to 9.9, 新品速递 pages newest first, a keyword searches. */
    @Test
    public void goodsListsByTileAndKeyword() {
        // The nine-area list holds 3 goods, each with a team price of at most 9.9.
        BaseQuickAdapter<?, ?> nine = list(start(GoodsCardRecActivity.class, "type", "nineArea"));
        assertEquals(3, nine.getData().size());
        for (Object g : nine.getData()) assertTrue(((TeamGoodsBean.DataBean) g).getTeamPrice() <= 9.9);
        assertEquals(2, list(start(GoodsCardRecActivity.class, "type", "rebateGroup")).getData().size());

        GoodsCardRecActivity newest = start(GoodsCardRecActivity.class, "type", "newDelivery");
        BaseQuickAdapter<?, ?> news = list(newest);
        // Newest first means descending ids: 12 on top, and after paging to 12 items the last one
        // is id 1.
        assertEquals(12, goodsId(news, 0));
        nextPage(newest.getWindow().getDecorView(), news, 12);
        assertEquals(1, goodsId(news, 11));

        // Any type other than a tile name is taken as a search keyword, shown in the heading.
        GoodsCardRecActivity search = start(GoodsCardRecActivity.class, "type", "牛奶");
        BaseQuickAdapter<?, ?> found = list(search);
        assertEquals("搜索\"牛奶\"结果", text(search.getWindow().getDecorView(), R.id.tx_head_title));
        assertEquals(1, found.getData().size());
        // Here row 0 is the first match, unlike the feed where a header shifts rows by one.
        row(search.getWindow().getDecorView(), 0).performClick();
        assertEquals(3, next().getLongExtra("teamGoodsBeanId", 0));
    }

    private static View categoryPage(long id) {
        // Each call builds a new host activity, so pages from two calls do not share a fragment
        // manager.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ClassifyFragment page = new ClassifyFragment();
        Bundle args = new Bundle();
        args.putLong("id", id);
        page.setArguments(args);
        // commitNow runs the transaction at once, so getView is non-null on return.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Marks the page as visible, as a pager would when its tab is shown.
        page.setUserVisibleHint(true);
        return page.getView();
    }

    /** H5: the old category page shows the ads, sorts by sales, pages on and opens a product or an ad; 进度 lists the category's groups. */
    @Test
    public void oldCategoryPageSortsPagesAndOpens() {
        View root = categoryPage(0);
        ViewPager ads = root.findViewById(R.id.home_viewpager);
        ListView goods = root.findViewById(R.id.lv);
        // Category 0 shows its first page of 5 goods once both the ads and the goods adapters
        // exist.
        waitFor(() -> ads.getAdapter() != null && goods.getAdapter() != null && goods.getAdapter().getCount() == 5);

        // Sorting by sales reloads the list: 10 rows with id 10 first. The footer refresh then
        // pages on to 12.
        root.findViewById(R.id.btn_sales).performClick();
        waitFor(() -> goods.getAdapter().getCount() == 10);
        assertEquals(10, ((TeamGoods) goods.getAdapter().getItem(0)).id);
        ((PullToRefreshView) root.findViewById(R.id.refreshView)).footerRefreshing();
        waitFor(() -> goods.getAdapter().getCount() == 12);

        // ListView only has children after layout; getChildAt(0) depends on this.
        layout(root.getRootView());
        goods.performItemClick(goods.getChildAt(0), 0, 0);
        Intent product = next();
        assertStarted(ProductDetailActivity.class, product);
        // The product row passes both its goods id (10) and its shop id (3).
        assertEquals(10, product.getLongExtra("productId", 0));
        assertEquals(3, product.getLongExtra("shopId", 0));
        assertEquals(server.ads.size(), ads.getAdapter().getCount());
        ads.getChildAt(0).findViewById(R.id.imageview).performClick();
        Intent ad = next();
        assertStarted(WebActivity.class, ad);
        // The first banner page opens the first ad's outLink in WebActivity.
        assertEquals(server.ads.get(0).s("outLink"), ad.getStringExtra(WebActivity.EXTRA_URL));

        View clothes = categoryPage(2);
        ListView groups = clothes.findViewById(R.id.lv);
        // In category 2, the progress button switches the same ListView to GroupDetailBean items.
        // The wait checks the item type, since the count alone cannot tell the two lists apart.
        waitFor(() -> groups.getCount() > 0);
        clothes.findViewById(R.id.btn_schedule).performClick();
        waitFor(() -> groups.getCount() > 0 && groups.getAdapter().getItem(0) instanceof GroupDetailBean);
        assertEquals(1, groups.getCount());
        assertEquals(5L, (long) ((GroupDetailBean) groups.getAdapter().getItem(0)).goodsId);

        android.support.v4.app.FragmentManager fm = ((FragmentActivity) clothes.getContext()).getSupportFragmentManager();
        Fragment page = fm.findFragmentById(android.R.id.content);
        // Detaching and attaching recreates the fragment's view. The new view lists TeamGoods
        // again, so the progress mode is not kept across a rebuilt view.
        fm.beginTransaction().detach(page).commitNow();
        fm.beginTransaction().attach(page).commitNow();
        ListView again = page.getView().findViewById(R.id.lv);
        waitFor(() -> again.getCount() > 0 && again.getAdapter().getItem(0) instanceof TeamGoods);
    }

    /** G1: the goods detail shows the goods, its shop and rebate hint; image, 售后 and the shop open. */
    @Test
    public void goodsDetailShowsGoodsShopAndRebate() {
        GoodsDetailActivity detail = start(GoodsDetailActivity.class, "teamGoodsBeanId", 5L);
        View root = detail.getWindow().getDecorView();
        // Waits on three separately filled fields before the exact checks below.
        waitFor(() -> text(root, R.id.tv_shopName_detail_shop).equals("潮流服饰馆")
                && text(root, R.id.tv_rebate).length() > 0 && text(root, R.id.tv_salesNum_detail_shop).length() > 0);
        assertEquals("修身牛仔裤", text(root, R.id.tx_name));
        assertEquals("89.0", text(root, R.id.tx_teamPrice));
        // Sold count 45 and team sum 10 come from goods 5's server row.
        assertEquals("已售： 45件 · 10人拼团", text(root, R.id.tx_sales_num_team_sum));
        assertEquals("商品数量：3   ", text(root, R.id.tv_salesNum_detail_shop));
        assertEquals("返利团优惠专享  团长最低￥89.0元", text(root, R.id.tv_rebate));
        // The solo price (129.0) is shown apart from the team price (89.0).
        assertEquals("129.0", text(root, R.id.tx_self_buy));

        // Lays out the decor view so the loop pager has a child to click.
        layout(root);
        ((ViewPager) root.findViewById(R.id.loop_viewpager)).getChildAt(0).performClick();
        Intent image = next();
        assertStarted(BigImageActivity.class, image);
        // The opened image URL must be one of the pics of server goods index 4.
        assertTrue(server.goods.get(4).s("pics").contains(image.getStringExtra("imageUrl")));
        root.findViewById(R.id.i_after_service).performClick();
        assertTrue(next().getStringExtra(WebActivity.EXTRA_URL).endsWith("Complex_afterService"));
        root.findViewById(R.id.fl_shop_index).performClick();
        // The shop entry opens the goods' shop, id 2.
        assertEquals(2, next().getLongExtra("shopId", 0));
    }

    /** G2: the heart asks for a login, then collects and un-collects on the server; the next visit shows it grey. */
    @Test
    public void heartCollectsAndUncollects() throws Exception {
        // Not yet logged in, so the heart leads to LoginActivity instead of collecting.
        GoodsDetailActivity guest = start(GoodsDetailActivity.class, "teamGoodsBeanId", 1L);
        guest.findViewById(R.id.fl_collection).performClick();
        assertStarted(LoginActivity.class, next());

        // login() returns the user id, which is matched against favorites rows.
        long me = login();
        GoodsDetailActivity detail = start(GoodsDetailActivity.class, "teamGoodsBeanId", 1L);
        View heart = detail.findViewById(R.id.iv_collection);
        // Gives the collection state time to load, so grey is checked after the page has asked the
        // server.
        settle(500);
        assertFalse(red(heart));
        detail.findViewById(R.id.fl_collection).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(red(heart));
        // A goods favourite is stored with favoriteType 21 and the goods id as outId.
        assertTrue(favourite(me, 21, 1));
        detail.findViewById(R.id.fl_collection).performClick();
        waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(favourite(me, 21, 1));

        // A fresh visit reads the state from the server, so after cancelling the heart starts
        // grey.
        GoodsDetailActivity again = start(GoodsDetailActivity.class, "teamGoodsBeanId", 1L);
        settle(500);
        assertFalse(red(again.findViewById(R.id.iv_collection)));
    }

    static boolean favourite(long user, int type, long id) {
        // True on the first row matching all of userId, favoriteType and outId, false otherwise,
        // including for an empty list.
        for (StubServer.Row f : server.favorites) {
            if (f.l("userId") == user && f.i("favoriteType") == type && f.l("outId") == id) return true;
        }
        return false;
    }

    /** G3: 微信 in the share dialog hands the goods link on to the share chooser. */
    @Test
    public void shareDialogHandsTheLinkOn() {
        GoodsDetailActivity detail = start(GoodsDetailActivity.class, "teamGoodsBeanId", 1L);
        // Waits for the goods name, since the shared text quotes it.
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tx_name).length() > 0);
        detail.findViewById(R.id.iv_share).performClick();
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("shareDialog") != null);
        DialogFragment share = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("shareDialog");
        share.getView().findViewById(R.id.ll_wx).performClick();
        Intent chooser = next();
        // The send intent is wrapped in a chooser. Its EXTRA_TEXT holds the quoted name and ends
        // with the link for goods 1.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String sent = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(sent.contains("\"坚果礼盒\"-正在火热拼团"));
        assertTrue(sent.endsWith("http://www.mall.example/team/1.html"));
        waitFor(() -> "成功了".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** G4: without an address the buy buttons open AddressNewActivity; the sheet keeps the count in 1..stock and buys. */
    @Test
    public void buySheetChecksAddressAndStock() throws Exception {
        // This account has no address, so the buy button must open AddressNewActivity instead of
        // the sheet.
        login("13800000001", "123456");
        GoodsDetailActivity noAddress = start(GoodsDetailActivity.class, "teamGoodsBeanId", 4L);
        noAddress.findViewById(R.id.ll_fight_buy).performClick();
        // Peeks without consuming, so next() below still gets the intent once the address check
        // answers.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertStarted(AddressNewActivity.class, next());

        login();
        // Stock for goods 4 (server index 3) is set to 2, so the count can only be 1 or 2.
        server.goods.get(3).put("stockNum", 2);
        GoodsDetailActivity detail = start(GoodsDetailActivity.class, "teamGoodsBeanId", 4L);
        detail.findViewById(R.id.ll_fight_buy).performClick();
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("button_dialog") != null);
        View sheet = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("button_dialog")).getView();
        waitFor(() -> text(sheet, R.id.tx_stock_num).equals("库存: 2"));
        View plus = sheet.findViewById(R.id.iv_add), minus = sheet.findViewById(R.id.iv_different);
        // At count 1 minus is disabled. One plus click reaches 2, which equals the stock, so plus
        // turns off and minus on.
        assertFalse(minus.isClickable());
        plus.performClick();
        assertEquals("2", text(sheet, R.id.tx_buy_num));
        assertFalse(plus.isClickable());
        assertTrue(minus.isClickable());
        // Lays out the sheet so the spec list binds its rows; position 1 is the "M" spec.
        layout(sheet.getRootView());
        ((RecyclerView) sheet.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text).performClick();
        assertEquals("M", text(sheet, R.id.tx_specs));

        sheet.findViewById(R.id.tx_bottom).performClick();
        Intent buy = next();
        assertStarted(BuyActivity.class, buy);
        assertEquals(4, buy.getLongExtra("goodsID", 0));
        assertEquals("buy_fight", buy.getStringExtra("buyType"));
        assertEquals(2, buy.getIntExtra("goodsBuyNum", 0));
        assertEquals("M", buy.getCharSequenceExtra("goodsSpec").toString());
        // Buying also closes the sheet, so its tag disappears from the fragment manager.
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("button_dialog") == null);
    }

    /** G5: the shop page shows the shop and its goods, searches in the shop and collects the shop after a search. */
    @Test
    public void shopPageSearchesAndCollects() throws Exception {
        long me = login();
        ShopGoodsListActivity shop = start(ShopGoodsListActivity.class, "shopId", 1L);
        View root = shop.getWindow().getDecorView();
        BaseQuickAdapter<?, ?> goods = list(shop);
        waitFor(() -> text(root, R.id.tv_salesNum_detail_shop).length() > 0);
        assertEquals("优选食品店", text(root, R.id.tv_shopName_detail_shop));
        assertEquals("商品数量：5   ", text(root, R.id.tv_salesNum_detail_shop));
        assertEquals(5, goods.getData().size());

        // Adds 10 copies of server goods index 2 with ids 201 to 210. The keyword then matches 11
        // goods, one page of 10 plus 1.
        for (long id = 201; id <= 210; id++) {
            StubServer.Row milk = new StubServer.Row();
            milk.putAll(server.goods.get(2));
            milk.put("id", id);
            milk.put("goodsId", id);
            server.goods.add(milk);
        }
        root.findViewById(R.id.ll_search1).performClick();
        ((EditText) root.findViewById(R.id.et_search)).setText("牛奶");
        root.findViewById(R.id.tv_search2).performClick();
        // The search swaps in new data, so the adapter is fetched again after the size reaches 10.
        waitFor(() -> list(shop).getData().size() == 10);
        BaseQuickAdapter<?, ?> found = list(shop);
        nextPage(root, found, 11);
        Set<Long> distinct = new HashSet<>();
        for (int i = 0; i < 11; i++) distinct.add(goodsId(found, i));
        // 11 distinct ids show that the second page does not repeat rows from the first.
        assertEquals(11, distinct.size());
        layout(root);
        TextView collect = root.findViewById(R.id.tv_shop_collection);
        collect.performClick();
        // A shop favourite uses favoriteType 20 with the shop id, here 1, as outId.
        waitFor(() -> favourite(me, 20, 1));
        assertEquals("取消收藏", collect.getText().toString());
    }

    /** G6: collections list goods and shops page by page; a shop on page 2 opens itself; a shop is cancelled. */
    @Test
    public void collectionsListOpenAndCancel() throws Exception {
        long me = login();
        // Adds shops 101 to 111, each favourited by this user with type 20; together with what the
        // fixtures hold, 12 shop favourites are expected after paging.
        for (long id = 101; id <= 111; id++) {
            StubServer.Row s = new StubServer.Row();
            s.put("id", id);
            s.put("shopId", id);
            s.put("shopName", "店" + id);
            server.shops.add(s);
            StubServer.Row f = new StubServer.Row();
            f.put("userId", me);
            f.put("favoriteType", 20);
            f.put("outId", id);
            server.favorites.add(f);
        }
        MyCollectionActivity collections = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        // Waits for tab 1, since the pager creates the second tab after the first.
        waitFor(() -> tab(collections, 1) != null && tab(collections, 1).getView() != null);
        View goodsTab = tab(collections, 0).getView(), shopsTab = tab(collections, 1).getView();
        BaseQuickAdapter<?, ?> goods = list(goodsTab), shops = list(shopsTab);
        assertEquals(3, goodsId(goods, 0));
        row(goodsTab, 0).findViewById(R.id.ll_shop_item).performClick();
        assertEquals(3, next().getLongExtra("teamGoodsBeanId", 0));

        assertEquals(10, shops.getData().size());
        nextPage(shopsTab, shops, 12);
        row(shopsTab, 1).performClick();
        Intent opened = next();
        assertStarted(ShopGoodsListActivity.class, opened);
        assertEquals(((ShopCollect) shops.getData().get(1)).getShopId(), opened.getLongExtra("shopId", 0));

        // After cancelling, the shops list drops from 12 to 10, not 11, so a cancel reloads the
        // first page instead of removing one row.
        long cancelled = ((ShopCollect) shops.getData().get(0)).getShopId();
        row(shopsTab, 0).findViewById(R.id.tv_shop_collection).performClick();
        waitFor(() -> !favourite(me, 20, cancelled) && shops.getData().size() == 10);
        for (Object s : shops.getData()) assertFalse(((ShopCollect) s).getShopId() == cancelled);
    }
}
