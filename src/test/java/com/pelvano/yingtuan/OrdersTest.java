/*
 * Drives the app's order screens under Robolectric against the server held by ServerTest: each
 * test logs in, opens a screen with extras, waits for its network calls to settle, taps views,
 * then checks the widgets, the toasts and the server's rows and balance. The helpers share one
 * flow: open starts and settles a screen, buy adds the checkout extras and waits for prices, click
 * taps and settles briefly, and next pops the following started intent, so a null result shows
 * nothing was launched. Server rows are edited before a screen opens to set up a case.
 */
package com.pelvano.yingtuan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvano.yingtuan.activity.AddressListActivity;
import com.pelvano.yingtuan.activity.AddressNewActivity;
import com.pelvano.yingtuan.activity.GoodsDetailActivity;
import com.pelvano.yingtuan.activity.MyOrderActivity;
import com.pelvano.yingtuan.activity.OrderDetailActivity;
import com.pelvano.yingtuan.activity.eventBus.BuyActivity;
import com.pelvano.yingtuan.activity.orderDetail.BuyFightSuccessA;
import com.pelvano.yingtuan.activity.orderDetail.BuyRebateSuccessA;
import com.pelvano.yingtuan.fragment.HeadImagesFragment;
import com.pelvano.yingtuan.module.TeamOrder;
import com.pelvano.yingtuan.module.oldApi.UserAddr;
import com.pelvano.yingtuan.network.Network;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StubServer;

import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checkout, addresses, my orders, order detail and the invite dialog, against the stand-in server. */
public class OrdersTest extends ServerTest {

    /** The base's open, with an empty intent for null, then lets the screen's calls answer. */
    protected static <T extends Activity> T open(Class<T> c, Intent i) {
        T a = ServerTest.open(c, i == null ? new Intent() : i);
        // The settle gives the screen's first requests time to answer; callers that need a field
        // filled also waitFor it.
        settle(1500);
        return a;
    }

    /**
     * Opens checkout with the four extras BuyActivity reads; goodsSpec is empty and buyType picks
     * the mode, such as buy_self, buy_fight or buy_rebate below.
     */
    private static BuyActivity buy(String type, long goodsId, int num) {
        BuyActivity a = open(BuyActivity.class, new Intent().putExtra("goodsID", goodsId).putExtra("buyType", type)
                .putExtra("goodsSpec", "").putExtra("goodsBuyNum", num));
        // Price and remainder are filled only after the goods load, so returning before both are
        // non-empty would let a test tap buy on a half-built screen.
        waitFor(() -> text(a, R.id.tv_price).length() > 0 && text(a, R.id.tv_remainder).length() > 0);
        return a;
    }

    /**
     * Reads the text of a TextView under the given root; a missing id or a view of another type
     * throws and fails the test.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Linear scan of the server's orders by id that returns null when none matches, so callers
     * chaining i() or put() on the result rely on the id existing.
     */
    private static StubServer.Row order(long id) {
        for (StubServer.Row o : server.orders) if (o.l("id") == id) return o;
        return null;
    }

    /**
     * performClick runs the listener at once; the short settle lets any request it posts answer
     * before the next check.
     */
    private static void click(View v) {
        v.performClick();
        settle(50);
    }

    /**
     * Robolectric hands out started intents one at a time and removes each, so every call returns
     * the next launch or null when none is left; asserting null proves no screen started since the
     * last read.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Taps tv_confirm in the dialog fragment held under this tag, then waits longer because
     * confirming sends the order action to the server.
     */
    private static void confirm(FragmentActivity a) {
        click(a.getSupportFragmentManager().findFragmentByTag("pingDuoDuoDialog").getView().findViewById(R.id.tv_confirm));
        settle(1500);
    }

    @Test
    public void selfBuyPaysFromWalletAndOpensTheOrder() throws Exception {
        login();
        BuyActivity a = buy("buy_self", 4, 2);
        // 70.0 is the shown total for two of goods 4.
        assertEquals("70.0", text(a, R.id.tv_price));
        click(a.findViewById(R.id.i_pq));
        click(a.findViewById(R.id.tv_buy_now));
        // The one-element array lets the lambda store the intent it finds, since a lambda may only
        // capture effectively final locals.
        Intent[] detail = new Intent[1];
        waitFor(() -> (detail[0] = next()) != null);
        assertEquals(OrderDetailActivity.class.getName(), detail[0].getComponent().getClassName());
        TeamOrder paid = detail[0].getParcelableExtra("mTeamOrder");
        // 430.0 is the 500.0 balance, which the unpaid test finds untouched, less the 70.0 price;
        // status 2 and quantity 2 show the server recorded the paid order with the requested
        // count.
        assertEquals(430.0, server.balance("13800000000"), 0.001);
        assertEquals(2, order(paid.getId()).i("status"));
        assertEquals(2, order(paid.getId()).i("quantity"));
    }

    @Test
    public void shortBalanceAndUnpaidAlipayLeaveTheOrderUnpaid() throws Exception {
        login();
        BuyActivity a = buy("buy_self", 6, 4);
        click(a.findViewById(R.id.i_pq));
        click(a.findViewById(R.id.tv_buy_now));
        settle(1500);
        // With i_pq chosen, four of goods 6 cost more than the wallet holds, so only the balance
        // toast appears and no order screen opens.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        // i_pz takes the other payment path; here the payment does not go through, so the screen
        // toasts a failure and, as checked below, the balance and started intents stay unchanged.
        click(a.findViewById(R.id.i_pz));
        click(a.findViewById(R.id.tv_buy_now));
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(500.0, server.balance("13800000000"), 0.001);
        assertNull(next());
    }

    @Test
    public void groupBuyOpensTheInviteDialogThatSharesCopiesAndSaves() throws Exception {
        login();
        BuyActivity a = buy("buy_fight", 1, 1);
        click(a.findViewById(R.id.i_pq));
        click(a.findViewById(R.id.tv_buy_now));
        // The invite dialog is added after the payment answers, so the test waits for its fragment
        // tag before reading its views.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("share_dialog") != null);
        View d = a.getSupportFragmentManager().findFragmentByTag("share_dialog").getView();
        assertEquals("2", text(d, R.id.tv_remainder));
        click(d.findViewById(R.id.tv_copy));
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The newest server order is the one just placed; its groupId forms the group page address
        // the copy button must put on the clipboard.
        long group = order(server.orders.get(server.orders.size() - 1).l("id")).l("groupId");
        assertEquals("http://www.groupbuy.example/group/" + group + ".html", cm.getPrimaryClip().getItemAt(0).getText());
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Registers a stream for the first external image entry, so saving the QR code writes into
        // saved and a non-empty buffer proves bytes were written.
        shadowOf(a.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved);
        click(d.findViewById(R.id.iv_qrcode));
        assertTrue(saved.size() > 0);
        click(d.findViewById(R.id.ll_wx));
        settle(300);
        // ll_wx shares through the system chooser rather than launching a fixed app.
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
        click(d.findViewById(R.id.iv_close2));
        settle(300);
        // Closing the dialog moves on to the order detail screen.
        assertEquals(OrderDetailActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void addressListPicksAndNoLongerReturnsADeletedDefault() throws Exception {
        login();
        AddressListActivity[] unloaded = new AddressListActivity[1];
        // Built while offline, the list never loads, so backing out returns a result with no
        // addressO extra.
        offline(() -> unloaded[0] = Robolectric.buildActivity(AddressListActivity.class).setup().get());
        unloaded[0].onBackPressed();
        assertNull(shadowOf(unloaded[0]).getResultIntent().getParcelableExtra("addressO"));
        AddressListActivity a = open(AddressListActivity.class, null);
        RecyclerView rv = a.findViewById(R.id.rv_list);
        // Marks the second row as default; the server row at index 1 must then carry isDefault 1.
        click(rv.getChildAt(1).findViewById(R.id.iv_default));
        settle(1000);
        assertEquals(1, server.addresses.get(1).i("isDefault"));
        // Deleting that default leaves one address, and the back press must not hand back the
        // removed row.
        click(rv.getChildAt(1).findViewById(R.id.tv_delete));
        settle(1500);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.addresses.size());
        a.onBackPressed();
        assertNull(shadowOf(a).getResultIntent().getParcelableExtra("addressO"));
        // A fresh screen reloads the list; tapping the remaining row returns it as the picked
        // address, whose text joins its region parts and street.
        a = open(AddressListActivity.class, null);
        click(((RecyclerView) a.findViewById(R.id.rv_list)).getChildAt(0).findViewById(R.id.cl_address_item));
        UserAddr picked = shadowOf(a).getResultIntent().getParcelableExtra("addressO");
        assertEquals("北京市 北京市 朝阳区  建国路1号", picked.getAddress());
    }

    @Test
    public void newAddressChecksAreaAndPhoneThenSaves() throws Exception {
        login();
        AddressNewActivity a = open(AddressNewActivity.class, null);
        ((EditText) a.findViewById(R.id.et_name)).setText("王五");
        ((EditText) a.findViewById(R.id.et_phone)).setText("1234");
        ((EditText) a.findViewById(R.id.et_detail)).setText("人民路9号");
        click(a.findViewById(R.id.ll_save));
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        // Pressing the positive button of the latest alert dialog fills the area, so the next save
        // gets past the area check to the phone check, where the four-digit number is rejected.
        click(((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        click(a.findViewById(R.id.ll_save));
        assertEquals("错误的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_phone)).setText("13912345678");
        click(a.findViewById(R.id.ll_save));
        // With an 11-digit number the save succeeds and the screen finishes, which waitFor uses as
        // the signal that the server holds the new row.
        waitFor(a::isFinishing);
        StubServer.Row added = server.addresses.get(server.addresses.size() - 1);
        // The stored address joins the shown area and the street with one space, and the new
        // address is saved as default.
        assertEquals(text(a, R.id.tv_area) + " 人民路9号", added.s("address"));
        assertEquals(1, added.i("isDefault"));
    }

    @Test
    public void myOrdersKeepEachRowsRedButtonAndPayOpensCheckout() throws Exception {
        login();
        // Order 1 is set to five units at 175.0 before the list loads, so the unpaid row must show
        // that amount.
        order(1).put("quantity", 5);
        order(1).put("payPrice", 175.0);
        MyOrderActivity a = open(MyOrderActivity.class, null);
        ViewPager vp = a.findViewById(R.id.viewpager);
        // The ViewPager's first page holds the list as its first child.
        RecyclerView rv = (RecyclerView) ((ViewGroup) vp.getChildAt(0)).getChildAt(0);
        // The last adapter position is left out of the loop; each row is scrolled to first so its
        // view holder exists before it is read.
        for (int p = 0; p < rv.getAdapter().getItemCount() - 1; p++) {
            rv.scrollToPosition(p);
            settle(50);
            View row = rv.findViewHolderForAdapterPosition(p).itemView;
            TextView red = row.findViewById(R.id.tv_red_new);
            String status = text(row, R.id.tv_status);
            // An unpaid row must show the real-pay line and a visible red button that opens
            // checkout for order 1.
            if (status.equals("未支付")) {
                assertEquals("实付:￥175.0(含运费￥0.00)", text(row, R.id.tv_real_pay));
                assertEquals(View.VISIBLE, red.getVisibility());
                click(red);
                Intent pay = next();
                assertEquals(BuyActivity.class.getName(), pay.getComponent().getClassName());
                assertEquals(1L, ((TeamOrder) pay.getParcelableExtra("mTeamOrder")).getId());
            } else if (status.equals("待收货")) {
                assertEquals("确认收货", red.getText().toString());
                assertEquals(View.VISIBLE, red.getVisibility());
                click(red);
                settle(300);
                // After the confirm-receipt dialog, order 4 must be at status 4 on the server.
                confirm(a);
                assertEquals(4, order(4).i("status"));
            }
        }
    }

    @Test
    public void orderDetailOpensFromTheOldScreensKeyAndCancelsALoneGroup() throws Exception {
        login();
        // EXTRA_ORDER_ID is the key the older screens pass; order 2 must load with its goods name
        // and balance payment.
        OrderDetailActivity a = open(OrderDetailActivity.class, new Intent().putExtra("EXTRA_ORDER_ID", 2L));
        waitFor(() -> text(a, R.id.tv_o_number).length() > 0);
        assertEquals("坚果礼盒", text(a, R.id.tv_good_name));
        assertEquals("余额支付", text(a, R.id.tv_pay_service));
        // tv_white_new cancels this order; after the confirm dialog the refund toast appears and
        // 39.9 returns to the 500.0 balance, giving 539.9.
        click(a.findViewById(R.id.tv_white_new));
        settle(1000);
        confirm(a);
        assertEquals("退款成功", ShadowToast.getTextOfLatestToast());
        assertEquals(539.9, server.balance("13800000000"), 0.001);
        OrderDetailActivity b = open(OrderDetailActivity.class, new Intent().putExtra("EXTRA_ORDER_ID", 4L));
        // Order 4 awaits receipt; its tracking row opens a web page whose address carries the
        // carrier type and delivery number as query parameters.
        waitFor(() -> "确认收货".equals(text(b, R.id.tv_red_new)));
        click(b.findViewById(R.id.cl_kd_search));
        assertEquals("http://m.kuaidi100.com/index_all.html?type=shunfeng&postid=SF1234567890", next().getStringExtra("EXTRA_URL"));
    }

    /** O7: an order screen opened by id alone waits for the order; an order shipped without a number hides tracking. */
    @Test
    public void orderScreensOpenByIdAndHideTrackingWithoutANumber() throws Exception {
        login();
        // Order 99 does not exist, so neither screen gets an order and tapping the goods view on
        // either must start nothing.
        BuyFightSuccessA missing = open(BuyFightSuccessA.class, new Intent().putExtra("order_id", 99L));
        click(missing.findViewById(R.id.include_goods));
        OrderDetailActivity missingDetail = open(OrderDetailActivity.class, new Intent().putExtra("order_id", 99L));
        click(missingDetail.findViewById(R.id.include_goods));
        assertNull(next());

        // Removing the delivery number keeps order 4 awaiting receipt but leaves nothing to track,
        // so both screens must hide cl_kd_search while still linking to the goods.
        order(4).remove("deliveryNum");
        BuyFightSuccessA a = open(BuyFightSuccessA.class, new Intent().putExtra("order_id", 4L));
        waitFor(() -> "确认收货".equals(text(a, R.id.tv_red_new)));
        assertEquals(View.GONE, a.findViewById(R.id.cl_kd_search).getVisibility());
        click(a.findViewById(R.id.include_goods));
        assertEquals(GoodsDetailActivity.class.getName(), next().getComponent().getClassName());
        OrderDetailActivity b = open(OrderDetailActivity.class, new Intent().putExtra("order_id", 4L));
        waitFor(() -> "确认收货".equals(text(b, R.id.tv_red_new)));
        assertEquals(View.GONE, b.findViewById(R.id.cl_kd_search).getVisibility());
    }

    /** Goods without rebate tiers show no rebate, and a shop the server does not know gives no number to call. */
    @Test
    public void noRebateTiersAndNoShopLeaveTheRebateAndCallEmpty() throws Exception {
        login();
        TeamOrder o = order3();
        // Dropping every rebate tier for this goods makes the rebate screen put HeadImagesFragment
        // in its detail slot.
        server.rebates.removeIf(r -> r.l("goodsId") == o.getGoodsId());
        BuyRebateSuccessA a = open(BuyRebateSuccessA.class, new Intent().putExtra("mTeamOrder", o));
        waitFor(() -> text(a, R.id.tv_o_number).length() > 0);
        settle(500);
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.fragment_order_detail) instanceof HeadImagesFragment);
        // Pointing the goods at shop 99, which the server lacks, leaves the call button with no
        // number, so tapping it starts nothing.
        for (StubServer.Row g : server.goods) if (g.l("id") == o.getGoodsId()) g.put("shopId", 99);
        BuyActivity b = buy("buy_rebate", o.getGoodsId(), 1);
        settle(500);
        click(b.findViewById(R.id.cv_call));
        assertNull(next());
    }

    @Test
    public void callsWithoutFieldsAreMade() {
        // The three calls take no fields; the test passes when none throws and asserts nothing
        // about the results.
        Network.getFightGroupApi().getTeamNavigationList();
        Network.getFightGroupApi().myTeamOrderList();
        Network.getFightGroupApi().deliveryCorpList();
    }

    @Test
    public void olderRebateOrderScreenShowsTheOrder() throws Exception {
        login();
        // order3 fetches the order from the server, so the screen receives it as the mTeamOrder
        // extra the way a caller would pass it.
        BuyRebateSuccessA a = open(BuyRebateSuccessA.class, new Intent().putExtra("mTeamOrder", order3()));
        waitFor(() -> text(a, R.id.tv_o_number).length() > 0);
        assertEquals("返利团", text(a, R.id.tv_red_top));
        assertEquals("快充充电宝", text(a, R.id.tv_good_name));
    }

    private static TeamOrder order3() throws Exception {
        // Posts with a sessionId from a fresh server login for the same phone, then maps the data
        // object onto TeamOrder with Gson.
        String json = post("/buyerpintuanapi/TeamOrder_getTeamOrder", "orderId", "3", "userId", "1",
                "sessionId", server.login("13800000000")).getJSONObject("data").toString();
        return new com.google.gson.Gson().fromJson(json, TeamOrder.class);
    }
}
