/*
 * Tests the older shop screens one at a time: product detail, rebate groups, group detail, shop
 * detail, order submission, payment, addresses, my orders and my groups. Each test builds a screen
 * from a hand-made intent, often with model objects filled from the server's JSON replies via
 * post. Assertions cover view text, extras on started intents and the effect on server rows such
 * as orders, addresses and balances. The local helpers read rows through adapter getView and
 * popups through the application shadow, so no layout pass is needed.
 */
package com.pelvano.yingtuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvano.yingtuan.activity.EditAddrActivity;
import com.pelvano.yingtuan.activity.LoginActivity;
import com.pelvano.yingtuan.activity.MineOrderActivity;
import com.pelvano.yingtuan.activity.MineTuanActivity;
import com.pelvano.yingtuan.activity.OrderDetailActivity;
import com.pelvano.yingtuan.activity.PayActivity;
import com.pelvano.yingtuan.activity.ProductDetailActivity;
import com.pelvano.yingtuan.activity.RebateTuanActivity;
import com.pelvano.yingtuan.activity.ShopDetailActivity;
import com.pelvano.yingtuan.activity.SubmitOrderActivity;
import com.pelvano.yingtuan.activity.TuanDetailActivity;
import com.pelvano.yingtuan.activity.UpdateAddrActivity;
import com.pelvano.yingtuan.model.ItemTuan;
import com.pelvano.yingtuan.model.Product;
import com.pelvano.yingtuan.model.ShopInfo;
import com.pelvano.yingtuan.model.TeamGoods;
import com.pelvano.yingtuan.model.TeamOrder;
import com.pelvano.yingtuan.model.UserAddr;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P1-P9: the older version's shop flow, screen by screen, against the stand-in server. */
public class OldShopTest extends ServerTest {

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /**
     * Used where a screen starts only after a server reply. It waits for an intent on this
     * activity's shadow, then takes it through next(a, expected).
     */
    private static Intent await(Activity a, Class<?> expected) {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return next(a, expected);
    }

    private static String text(View root, int id) {
        // Unlike the HomeGoodsTest helper, a missing view throws here rather than giving "".
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static AdapterView<?> list(Activity a, int id) {
        return a.findViewById(id);
    }

    private static View row(AdapterView<?> list, int position) {
        // Builds a new row with a null convertView instead of returning the on-screen child.
        // Clicks on it still run the listeners the adapter sets in getView.
        return list.getAdapter().getView(position, null, list);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static View popup() {
        // Reads the most recent popup window shown in the application; this throws if none was
        // shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static JSONObject data(String path, String... fields) throws Exception {
        // Unwraps the reply's "data" object; post takes its fields as name, value pairs.
        return post(path, fields).getJSONObject("data");
    }

    private static Product product(long id) throws Exception {
        Product p = new Product();
        p.initFromJson(data("/json/TeamGoods_getTeamGoods", "goodsId", "" + id));
        return p;
    }

    private static StubServer.Row order(long id) {
        // Gives null when no order has that id, which is how a deleted order is detected.
        for (StubServer.Row o : server.orders) if (o.l("id") == id) return o;
        return null;
    }

    private static StubServer.Row lastOrder() {
        // Newly submitted orders are checked through this; it throws on an empty list.
        return server.orders.get(server.orders.size() - 1);
    }

    @Test
    public void productDetailShowsTilesGroupsBannerAndLeadsOn() throws Exception {
        login();
        ProductDetailActivity a = open(ProductDetailActivity.class,
                intent(ProductDetailActivity.class).putExtra("productId", 5L).putExtra("shopId", 2L));
        AdapterView<?> prices = list(a, R.id.gv_prices), rebateTuans = list(a, R.id.lv_rebate_tuan_list);
        // Waits for the shop name and the single rebate group, which arrive apart from the product
        // itself.
        waitFor(() -> text(a, R.id.tv_shop_name).equals("潮流服饰馆") && rebateTuans.getCount() == 1);
        assertEquals("修身牛仔裤", text(a, R.id.tv_product_title));
        assertEquals(3, prices.getCount());
        assertEquals("最低￥109.00元", text(row(prices, 2), R.id.tv_price));
        assertEquals("李四", text(row(rebateTuans, 0), R.id.tv_teamer_name));

        // Price tile 0 starts a plain group order (buy type 0, tuan type 1). Tile 2 opens the
        // rebate-group screen instead.
        prices.performItemClick(null, 0, 0);
        Intent start = next(a, SubmitOrderActivity.class);
        assertEquals(0, start.getIntExtra("EXTRA_BUY_TYPE", -1));
        assertEquals(1, start.getIntExtra("EXTRA_TUAN_TYPE", -1));
        prices.performItemClick(null, 2, 0);
        next(a, RebateTuanActivity.class);
        rebateTuans.performItemClick(null, 0, 0);
        assertEquals(3L, next(a, TuanDetailActivity.class).getLongExtra("EXTRA_TUAN_ID", 0));
        a.findViewById(R.id.btn_go_shop).performClick();
        assertEquals("潮流服饰馆", ((ShopInfo) next(a, ShopDetailActivity.class).getSerializableExtra("EXTRA_SHOPINFO")).shopName);

        // The right button opens the share popup; its option starts a chooser that wraps the send
        // intent.
        a.findViewById(R.id.btn_right).performClick();
        popup().findViewById(R.id.share_wx).performClick();
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("\"修身牛仔裤\"-正在火热拼团"));

        // Advances the main looper clock by 30 seconds so the timed latest-order popup gets shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor(() -> popup().findViewById(R.id.tv_desc) != null);
        assertTrue(text(popup(), R.id.tv_desc).startsWith("最新订单来自"));
    }

    @Test
    public void rebateTuanShowsTiersAndStartsARebateGroup() throws Exception {
        login();
        RebateTuanActivity r = open(RebateTuanActivity.class, intent(RebateTuanActivity.class).putExtra("EXTRA_PRODUCT", product(5)));
        // Product 5 has three rebate tiers and one open rebate group; the third tier needs 10
        // members.
        waitFor(() -> list(r, R.id.gv_rebate).getCount() == 3 && list(r, R.id.lv_tuans).getCount() == 1);
        assertEquals("￥129.00元", text(r, R.id.tv_product_price));
        assertEquals("满10人次", text(row(list(r, R.id.gv_rebate), 2), R.id.tv_team_sum));

        r.findViewById(R.id.btn_share_subTuan).performClick();
        Intent start = next(r, SubmitOrderActivity.class);
        // Starting a rebate group sends tuan type 2 along with all three tier beans.
        assertEquals(2, start.getIntExtra("EXTRA_TUAN_TYPE", 0));
        assertEquals(3, ((ArrayList<?>) start.getSerializableExtra("rebateBeans")).size());
        SubmitOrderActivity s = open(SubmitOrderActivity.class, start);
        // Submitting waits for the default address to load into the form.
        waitFor(() -> text(s, R.id.tv_consignee_addr).contains("建国路1号"));
        assertEquals("最高可返利60.00元", text(s, R.id.tv_back_money));
        s.findViewById(R.id.btn_submit).performClick();
        await(s, PayActivity.class);
        assertEquals(2, lastOrder().i("type"));
        // The new order records type 2 at the product price of 129.
        assertEquals(129.0, lastOrder().d("price"), 0.001);
    }

    @Test
    public void tuanDetailJoinsOnceAndStartsAnOwnGroup() throws Exception {
        TuanDetailActivity guest = open(TuanDetailActivity.class, intent(TuanDetailActivity.class).putExtra("EXTRA_TUAN_ID", 1L));
        waitFor(() -> guest.findViewById(R.id.btn_sub_group).getVisibility() == View.VISIBLE);
        guest.findViewById(R.id.btn_sub_group).performClick();
        // Joining as a guest goes to login first.
        next(guest, LoginActivity.class);

        login();
        TuanDetailActivity t = open(TuanDetailActivity.class, intent(TuanDetailActivity.class).putExtra("EXTRA_TUAN_ID", 1L));
        waitFor(() -> list(t, R.id.lv_members).getCount() == 1 && t.findViewById(R.id.btn_sub_group).getVisibility() == View.VISIBLE);
        // Group 1 has one member, and the button counts down the places still open.
        assertEquals("还差2人组团成功", text(t, R.id.btn_sub_group));
        assertEquals("团长：李四", text(row(list(t, R.id.lv_members), 0), R.id.tv_member_name));
        t.findViewById(R.id.btn_sub_group).performClick();
        SubmitOrderActivity s = open(SubmitOrderActivity.class, next(t, SubmitOrderActivity.class));
        // Opening the order form also finishes the group page.
        assertTrue(t.isFinishing());
        waitFor(() -> text(s, R.id.tv_consignee_addr).contains("建国路1号"));
        s.findViewById(R.id.btn_submit).performClick();
        await(s, PayActivity.class);
        assertEquals(1L, lastOrder().l("groupId"));

        // Group 4 already contains this user. Joining is refused with a toast and nothing started,
        // while starting an own group opens product 1.
        TuanDetailActivity own = open(TuanDetailActivity.class, intent(TuanDetailActivity.class).putExtra("EXTRA_TUAN_ID", 4L));
        waitFor(() -> own.findViewById(R.id.btn_sub_group).getVisibility() == View.VISIBLE);
        settle(500);
        own.findViewById(R.id.btn_sub_group).performClick();
        assertEquals("每人只能参加一次哦", toast());
        assertNull(shadowOf(own).getNextStartedActivity());
        own.findViewById(R.id.btn_sub_tuan).performClick();
        assertEquals(1L, next(own, ProductDetailActivity.class).getLongExtra("productId", 0));
    }

    @Test
    public void tuanDetailWaitsForItsGroupAndStopsItsCountdown() throws Exception {
        StubServer.Row member = null;
        // Takes the last order in group 1 and copies it under ids 100 to 104, giving the group
        // more members. If no order has group 1, member stays null and putAll fails.
        for (StubServer.Row o : server.orders) if (o.l("groupId") == 1) member = o;
        for (int i = 0; i < 5; i++) {
            StubServer.Row o = new StubServer.Row();
            o.putAll(member);
            o.put("id", 100 + i);
            server.orders.add(o);
        }
        TuanDetailActivity[] unloaded = new TuanDetailActivity[1];
        // Opens the page while offline, so nothing loads. The more-member and right-button clicks
        // must leave the member list empty.
        offline(() -> unloaded[0] = open(TuanDetailActivity.class, intent(TuanDetailActivity.class).putExtra("EXTRA_TUAN_ID", 1L)));
        unloaded[0].findViewById(R.id.btn_right).performClick();
        unloaded[0].findViewById(R.id.tv_more_member).performClick();
        settle(500);
        assertEquals(0, list(unloaded[0], R.id.lv_members).getCount());

        ActivityController<TuanDetailActivity> c = Robolectric.buildActivity(TuanDetailActivity.class,
                intent(TuanDetailActivity.class).putExtra("EXTRA_TUAN_ID", 1L)).setup();
        // Keeps the controller so the activity can be destroyed once its countdown timer exists;
        // destroying it must cancel that timer.
        waitFor(() -> c.get().countDownTimer != null);
        c.destroy();
        assertTrue(shadowOf(c.get().countDownTimer).isCancelled());
    }

    @Test
    public void shopDetailTabsSortTheirOwnWayAndPage() throws Exception {
        ShopInfo shop = new ShopInfo();
        shop.initFromJson(data("/json/TeamGoods_getTeamShop", "shopId", "1"));
        ShopDetailActivity s = open(ShopDetailActivity.class, intent(ShopDetailActivity.class).putExtra("EXTRA_SHOPINFO", shop));
        ListView lv = s.findViewById(R.id.lv);
        // Shop 1 shows a product count of 5 with 5 rows on the first load.
        waitFor(() -> text(s, R.id.tv_product_count).equals("5") && lv.getCount() == 5);
        s.findViewById(R.id.btn_sales).performClick();
        waitFor(() -> ((TeamGoods) lv.getAdapter().getItem(0)).name.equals("纯牛奶24盒"));
        s.findViewById(R.id.btn_newest).performClick();
        waitFor(() -> ((TeamGoods) lv.getAdapter().getItem(0)).name.equals("保温杯"));
        // A footer refresh on a 5-row shop adds nothing, so the count stays 5.
        s.onFooterRefresh(null);
        settle(1000);
        assertEquals(5, lv.getCount());
        // The progress tab lists 3 entries, and opening one passes shop id 1.
        s.findViewById(R.id.btn_schedule).performClick();
        waitFor(() -> lv.getCount() == 3);
        lv.performItemClick(null, 0, 0);
        assertEquals(1L, next(s, ProductDetailActivity.class).getLongExtra("shopId", 0));
    }

    @Test
    public void submitOrderCountsQuantityPicksAddressAndSubmits() throws Exception {
        login();
        SubmitOrderActivity s = open(SubmitOrderActivity.class,
                intent(SubmitOrderActivity.class).putExtra("EXTRA_PRODUCT", product(1)).putExtra("EXTRA_BUY_TYPE", 2));
        waitFor(() -> text(s, R.id.tv_consignee_addr).contains("建国路1号"));
        EditText quantity = s.findViewById(R.id.et_quantity);
        // Goods 1 costs 59.90. Plus gives 2 × 59.90 = 119.80, two minus clicks stop at the floor
        // of 1 (59.90), and typing 3 gives 179.70.
        s.findViewById(R.id.img_right).performClick();
        assertEquals("119.80元", text(s, R.id.tv_total_money));
        s.findViewById(R.id.img_left).performClick();
        s.findViewById(R.id.img_left).performClick();
        assertEquals("1", quantity.getText().toString());
        assertEquals("59.90元", text(s, R.id.tv_total_money));
        quantity.setText("3");
        assertEquals("179.70元", text(s, R.id.tv_total_money));

        s.findViewById(R.id.layout_addr_selector).performClick();
        Intent pick = next(s, UpdateAddrActivity.class);
        assertTrue(pick.getBooleanExtra("CAN_SELECT", false));
        UserAddr addr = new UserAddr();
        addr.initFromJson(post("/weidian/myAddress", "sessionId", server.login("13800000000")).getJSONArray("data").getJSONObject(1));
        // Hands back the second server address as the picker's result, as UpdateAddrActivity would
        // when an address is selected.
        shadowOf(s).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("SELECT_ADDR", addr));
        assertTrue(text(s, R.id.tv_consignee_addr).contains("世纪大道100号"));
        s.findViewById(R.id.btn_submit).performClick();
        TeamOrder order = (TeamOrder) await(s, PayActivity.class).getSerializableExtra("EXTRA_ORDER");
        assertEquals(3, (int) order.quantity);
        // The order keeps the typed quantity 3 and the picked address id 2.
        assertEquals(2L, order(order.id).l("addrId"));
    }

    @Test
    public void payFromWalletUnlessShortAlipayAnswersUnpaid() throws Exception {
        login();
        String sid = server.login("13800000000");
        TeamOrder order = new TeamOrder();
        order.initFromJson(data("/json/TeamOrder_subPersonTeamOrder", "sessionId", sid, "quantity", "1", "goodsId", "1", "addrId", "1"));
        PayActivity p = open(PayActivity.class, intent(PayActivity.class).putExtra("EXTRA_ORDER", order));
        waitFor(() -> text(p, R.id.tv_mine_wallet).equals("(余额：500.00元)"));
        // The default method fails here, so the order stays at status 0.
        p.findViewById(R.id.btn_payment).performClick();
        waitFor(() -> "支付失败".equals(toast()));
        assertEquals(0, order(order.id).i("status"));
        // Paying from the wallet takes 59.90 from 500.00, leaving 440.10, and sets status 2.
        p.findViewById(R.id.btn_yu_pay).performClick();
        p.findViewById(R.id.btn_payment).performClick();
        assertEquals(order.id, await(p, OrderDetailActivity.class).getLongExtra("EXTRA_ORDER_ID", 0));
        assertEquals(440.1, server.balance("13800000000"), 0.001);
        assertEquals(2, order(order.id).i("status"));

        TeamOrder big = new TeamOrder();
        // 10 × 59.90 = 599.00 exceeds the 440.10 left, so the wallet refuses and the order stays
        // unpaid.
        big.initFromJson(data("/json/TeamOrder_subPersonTeamOrder", "sessionId", sid, "quantity", "10", "goodsId", "1", "addrId", "1"));
        PayActivity q = open(PayActivity.class, intent(PayActivity.class).putExtra("EXTRA_ORDER", big));
        waitFor(() -> text(q, R.id.tv_mine_wallet).equals("(余额：440.10元)"));
        q.findViewById(R.id.btn_yu_pay).performClick();
        q.findViewById(R.id.btn_payment).performClick();
        assertEquals("余额不足，请选择其他支付方式", toast());
        assertEquals(0, order(big.id).i("status"));
    }

    @Test
    public void addressesAddEditDefaultDeleteAndPick() throws Exception {
        login();
        UpdateAddrActivity u = open(UpdateAddrActivity.class, intent(UpdateAddrActivity.class).putExtra("CAN_SELECT", true));
        AdapterView<?> lv = list(u, R.id.addr_list);
        // The account starts with two addresses. A third is added, and asking for a fourth is
        // refused with a limit toast.
        waitFor(() -> lv.getCount() == 2);
        u.findViewById(R.id.btn_right).performClick();
        Intent add = next(u, EditAddrActivity.class);
        EditAddrActivity e = open(EditAddrActivity.class, add);
        ((EditText) e.findViewById(R.id.et_name)).setText("王五");
        ((EditText) e.findViewById(R.id.et_phone)).setText("13900000000");
        ((EditText) e.findViewById(R.id.et_address)).setText("杭州市西湖区1号");
        e.findViewById(R.id.btn_save).performClick();
        waitFor(e::isFinishing);
        // Returns RESULT_OK from the edit screen so the list reloads.
        shadowOf(u).receiveResult(add, Activity.RESULT_OK, null);
        waitFor(() -> lv.getCount() == 3);
        u.findViewById(R.id.btn_right).performClick();
        assertEquals("只能添加3个地址", toast());

        row(lv, 2).findViewById(R.id.addr_edit).performClick();
        EditAddrActivity edit = open(EditAddrActivity.class, next(u, EditAddrActivity.class));
        assertEquals("王五", text(edit, R.id.et_name));
        ((EditText) edit.findViewById(R.id.et_name)).setText("王六");
        edit.findViewById(R.id.btn_save).performClick();
        waitFor(edit::isFinishing);
        assertEquals("王六", server.addresses.get(2).s("name"));

        row(lv, 1).findViewById(R.id.addr_select).performClick();
        // Setting address 2 as default moves it to the top and marks it on the server.
        waitFor(() -> ((UserAddr) lv.getAdapter().getItem(0)).id == 2);
        assertEquals(1, server.addresses.get(1).i("isDefault"));
        row(lv, 2).findViewById(R.id.addr_delete).performClick();
        waitFor(() -> lv.getCount() == 2);
        assertEquals(2, server.addresses.size());

        // In selection mode a row click finishes with that address. After the reorder, row 1 is
        // address 1.
        lv.performItemClick(null, 1, 0);
        assertTrue(u.isFinishing());
        assertEquals(1L, ((UserAddr) shadowOf(u).getResultIntent().getSerializableExtra("SELECT_ADDR")).id);
    }

    private static TextView tab(Activity a, String name) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first view whose text contains name; throws if there is none.
        return (TextView) found.get(0);
    }

    private static String badge(Activity a, String name) {
        // The badge is the second child of the tab's parent. A hidden badge reads as "".
        TextView badge = (TextView) ((ViewGroup) tab(a, name).getParent()).getChildAt(1);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    private static AdapterView<?> orders(MineOrderActivity a, String name, long status) {
        ((View) tab(a, name).getParent()).performClick();
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f.getArguments().getLong("id") == status) return f.getView().findViewById(R.id.lv);
        return null;
    }

    @Test
    public void mineOrderCountsDeletesConfirmsPaysAndOpensTheDetail() throws Exception {
        login();
        ActivityController<MineOrderActivity> mc = Robolectric.buildActivity(MineOrderActivity.class, intent(MineOrderActivity.class)).setup();
        MineOrderActivity m = mc.get();
        // One order awaits payment and one is completed before any action.
        waitFor(() -> badge(m, "待付款").equals("1") && badge(m, "已完成").equals("1"));
        AdapterView<?> all = orders(m, "全部订单", 1001);
        waitFor(() -> all.getCount() == 8);

        AdapterView<?> toPay = orders(m, "待付款", 0);
        waitFor(() -> toPay.getCount() == 1);
        View row = row(toPay, 0);
        row.findViewById(R.id.btn_pay).performClick();
        assertEquals(1, next(m, PayActivity.class).getIntExtra("EXTRA_ORDER_TYPE", 0));
        // Deleting the unpaid order through the confirm popup removes order 1 from the server and
        // hides the badge.
        row.findViewById(R.id.btn_delete_order).performClick();
        popup().findViewById(R.id.sure).performClick();
        waitFor(() -> toPay.getCount() == 0 && badge(m, "待付款").isEmpty());
        assertNull(order(1));

        AdapterView<?> toReceive = orders(m, "待收货", 3);
        waitFor(() -> toReceive.getCount() == 1);
        // In the to-receive tab the same button confirms receipt. Order 4 becomes status 4 and the
        // completed badge rises to 2.
        row(toReceive, 0).findViewById(R.id.btn_delete_order).performClick();
        assertEquals("请确定收到货物后再确认收货", text(popup(), R.id.dialog_msg));
        popup().findViewById(R.id.sure).performClick();
        waitFor(() -> badge(m, "已完成").equals("2"));
        assertEquals(4, order(4).i("status"));

        all.performItemClick(null, 0, 0);
        OrderDetailActivity detail = open(OrderDetailActivity.class, next(m, OrderDetailActivity.class));
        waitFor(() -> text(detail, R.id.tv_o_number).equals(order(8).s("number")));
        mc.destroy();
        // Destroying the activity must unregister its refresh receiver.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent(MineOrderActivity.RefreshReceiver.ACTION_REFRESH)));
    }

    @Test
    public void mineTuanListsMyGroupsAndOpensTheirDetails() throws Exception {
        login();
        MineTuanActivity m = open(MineTuanActivity.class, intent(MineTuanActivity.class));
        AdapterView<?> lv = list(m, R.id.lv);
        // This user has 3 groups; a footer refresh adds none.
        waitFor(() -> lv.getCount() == 3);
        View first = row(lv, 0), rebate = row(lv, 1);
        assertEquals("拼团成功", text(first, R.id.tv_status));
        assertEquals("正在进行", text(rebate, R.id.tv_status));
        assertEquals("团长", text(rebate, R.id.tv_member));
        m.onFooterRefresh(null);
        settle(1000);
        assertEquals(3, lv.getCount());

        // The first row's buttons open order 5 and group 5. A row click opens that row's own group
        // id.
        first.findViewById(R.id.btn_order_detail).performClick();
        assertEquals(5L, next(m, OrderDetailActivity.class).getLongExtra("EXTRA_ORDER_ID", 0));
        first.findViewById(R.id.btn_tuan_detail).performClick();
        assertEquals(5L, next(m, TuanDetailActivity.class).getLongExtra("EXTRA_TUAN_ID", 0));
        lv.performItemClick(null, 1, 0);
        assertEquals((long) ((ItemTuan) lv.getAdapter().getItem(1)).groupId, next(m, TuanDetailActivity.class).getLongExtra("EXTRA_TUAN_ID", 0));
        first.findViewById(R.id.btn_share).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
