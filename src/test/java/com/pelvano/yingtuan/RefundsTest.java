/*
 * Drives the refund screens under Robolectric against the StubServer that ServerTest starts and
 * resets, logging the default user in before each test, then checks both what the screens show and
 * the rows the server keeps in its refunds and orders lists. The helpers let a test read the
 * screen as plain text (screen and collect), wait for dialog fragments whose views are created
 * later, answer the photo picker with fixed bytes, and build the starting RefundActivity intent.
 * Uploaded pictures are fetched back by URL and compared byte for byte with PHOTO. The Parcel test
 * needs no server and checks that the shop contact fields survive a round trip.
 */
package com.pelvano.yingtuan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvano.yingtuan.activity.RefundActivity;
import com.pelvano.yingtuan.activity.RefundCommitActivity;
import com.pelvano.yingtuan.activity.RefundGoodsActivity;
import com.pelvano.yingtuan.activity.RefundingDetailActivity;
import com.pelvano.yingtuan.activity.RefuseDetailActivity;
import com.pelvano.yingtuan.activity.OrderDetailActivity;
import com.pelvano.yingtuan.activity.Web1Activity;
import com.pelvano.yingtuan.fragment.goods.Goods;
import com.pelvano.yingtuan.module.TeamReject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;

import stubs.server.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** R1-R3: apply for a refund with photos, follow it (agree, resubmit, send the goods back), see a finished one. */
public class RefundsTest extends ServerTest {
    /**
     * Fixed bytes written for every added photo, so each uploaded picture can be downloaded again
     * and compared byte for byte with this array.
     */
    private static final byte[] PHOTO = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};

    @Before
    public void logIn() throws Exception {
        // Logs in as the user whose balance the agree test reads back through
        // server.balance("13800000000").
        login();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts the screen shows, one a line. */
    private static String screen(Activity a) {
        StringBuilder out = new StringBuilder();
        // Starts the walk at the decor view, so text in the title bar and in the content are both
        // included, in view-tree order.
        collect(a.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        // A view that is GONE or INVISIBLE is skipped together with its whole subtree, so hidden
        // labels never match a contains check.
        if (v.getVisibility() != View.VISIBLE) return;
        // Each TextView contributes its text plus a newline, which is why the tests search for
        // runs like "label\nvalue\n".
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    private static StubServer.Row refund(long id) {
        // Scans the server's refunds list by the "id" column and answers null when no row matches.
        for (StubServer.Row r : server.refunds) if (r.l("id") == id) return r;
        return null;
    }

    private static StubServer.Row order(long id) {
        for (StubServer.Row r : server.orders) if (r.l("id") == id) return r;
        return null;
    }

    private static View dialogView(android.support.v4.app.FragmentManager fm, String tag) {
        // Showing a DialogFragment is committed later, so this runs the looper until the tagged
        // fragment exists and its view has been created; it fails after ServerTest's 15 second
        // limit.
        waitFor(() -> fm.findFragmentByTag(tag) != null && ((DialogFragment) fm.findFragmentByTag(tag)).getView() != null);
        return ((DialogFragment) fm.findFragmentByTag(tag)).getView();
    }

    /** Adds a photo through the photo fragment in R.id.fl_photo: 拍照 (the camera fills the file its output Uri names) or 从相册选择. */
    private static void addPhoto(FragmentActivity a, boolean camera) throws Exception {
        // The photo fragment is looked up by the container id R.id.fl_photo, so the screen must
        // have attached it by the time this runs.
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.fl_photo);
        f.getView().findViewById(R.id.iv_add_photo).performClick();
        // The choice dialog lives in the photo fragment's child fragment manager, not the
        // activity's, under the tag "photoDialog".
        dialogView(f.getChildFragmentManager(), "photoDialog").findViewById(camera ? R.id.tv_button1 : R.id.tv_button2).performClick();
        // Takes the picker intent the click started with startActivityForResult; receiveResult
        // below needs this same intent to route the answer back.
        ShadowActivity.IntentForResult sent = shadowOf(a).getNextStartedActivityForResult();
        Intent result = new Intent();
        if (camera) {
            // The camera branch answers nothing in the result Intent: it writes PHOTO into the
            // file named by the last segment of the EXTRA_OUTPUT Uri, in the external cache dir
            // or, when that is null, the internal cache dir.
            Uri out = sent.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
            File dir = a.getExternalCacheDir() != null ? a.getExternalCacheDir() : a.getCacheDir();
            try (OutputStream o = new FileOutputStream(new File(dir, out.getLastPathSegment()))) {
                o.write(PHOTO);
            }
        } else {
            // The album branch writes PHOTO to a temporary file and returns its file Uri as the
            // result's data.
            File file = File.createTempFile("pick", ".png");
            try (OutputStream o = new FileOutputStream(file)) {
                o.write(PHOTO);
            }
            result.setData(Uri.fromFile(file));
        }
        // Delivers RESULT_OK to the activity, which then handles the picture as if the camera or
        // gallery had answered.
        shadowOf(a).receiveResult(sent.intent, Activity.RESULT_OK, result);
    }

    private static byte[] download(String url) throws Exception {
        try (java.io.InputStream in = new URL(url).openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] b = new byte[256];
            // Copies in 256-byte chunks until read returns -1 (or 0), then answers every byte the
            // URL served.
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return out.toByteArray();
        }
    }

    /**
     * The status extra decides which refund kinds RefundActivity offers: with 3 the goods-return
     * option is visible, with 2 it is GONE, as the first two tests check.
     */
    private static Intent refundOf(long orderId, int status, String price) {
        Goods goods = new Goods();
        goods.setName("goods of " + orderId);
        goods.setPayMoney(price);
        return new Intent(RuntimeEnvironment.getApplication(), RefundActivity.class)
                .putExtra("goods", goods).putExtra("orderId", orderId).putExtra("status", status);
    }

    @Test
    public void applyForReturnWithReasonAndPhotos() throws Exception {
        // The price is kept as a double and passed as its Java string form, so a whole amount
        // reads with a trailing ".0", and the money field is later matched against that same
        // string.
        double price = order(4).d("payPrice");
        RefundActivity kind = open(RefundActivity.class, refundOf(4, 3, price + ""));
        assertEquals(View.VISIBLE, kind.findViewById(R.id.cl_goods_refund).getVisibility());
        kind.findViewById(R.id.cl_goods_refund).performClick();
        Intent commitIntent = next(kind, RefundCommitActivity.class);
        // Choosing the goods-return option starts RefundCommitActivity with type 1; the money-only
        // path's refund is stored with rejectType 2.
        assertEquals(1, commitIntent.getIntExtra("type", 0));

        RefundCommitActivity commit = open(RefundCommitActivity.class, commitIntent);
        // The money field is filled with the paid price asynchronously, so the test waits for it
        // before editing.
        waitFor(() -> text(commit, R.id.et_money).equals(price + ""));
        assertEquals("退货退款", text(commit, R.id.tx_head_title));
        commit.findViewById(R.id.ll_please_select).performClick();
        RecyclerView reasons = dialogView(commit.getSupportFragmentManager(), "recyclerViewDialog").findViewById(R.id.rv_list);
        // The reasons list has no view holders until it is measured and laid out, so without these
        // two calls position 4 would have no holder to click.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 480, 2000);
        // Position 4 is the reason that the stored row later shows as "商品质量问题".
        reasons.findViewHolderForAdapterPosition(4).itemView.performClick();
        addPhoto(commit, false);
        addPhoto(commit, false);
        ((EditText) commit.findViewById(R.id.et_money)).setText((price + 1) + "");
        commit.findViewById(R.id.tv_commit).performClick();
        waitFor(() -> "退款金额不能大于购买金额".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) commit.findViewById(R.id.et_money)).setText("20");
        ((EditText) commit.findViewById(R.id.et_apply_marks)).setText("鞋码不合适");
        commit.findViewById(R.id.tv_commit).performClick();
        // The screen finishes itself only after the server accepts the application, so finishing
        // marks the end of the upload and the submit.
        waitFor(commit::isFinishing);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The new application is taken as the last row of the server's refunds list.
        StubServer.Row r = server.refunds.get(server.refunds.size() - 1);
        assertEquals(4, r.l("orderId"));
        assertEquals(1, r.i("rejectType"));
        assertEquals(20.0, r.d("applayMoney"), 0);
        assertEquals("商品质量问题", r.s("reason"));
        assertEquals("鞋码不合适", r.s("applayMarks"));
        // Both album photos arrive as one comma-separated list of URLs, and each is downloaded and
        // compared with PHOTO.
        String[] pics = r.s("applayPics").split(",");
        assertEquals(2, pics.length);
        for (String pic : pics) assertArrayEquals(PHOTO, download(pic));
        // Applying for a refund moves order 4 to status 10 on the server.
        assertEquals(10, order(4).i("status"));
    }

    @Test
    public void moneyOnlyIsCheckedAgainstThePricePaid() throws Exception {
        double price = order(3).d("payPrice");
        RefundActivity kind = open(RefundActivity.class, refundOf(3, 2, price + ""));
        assertEquals(View.GONE, kind.findViewById(R.id.cl_goods_refund).getVisibility());
        kind.findViewById(R.id.cl_only_money).performClick();
        RefundCommitActivity commit = open(RefundCommitActivity.class, next(kind, RefundCommitActivity.class));
        settle(300);
        assertEquals("仅退款", text(commit, R.id.tx_head_title));
        assertTrue(screen(commit).contains("最多可退￥" + price + "，不含运费"));
        ((EditText) commit.findViewById(R.id.et_money)).setText("");
        commit.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入正确的退款金额", ShadowToast.getTextOfLatestToast());
        ((EditText) commit.findViewById(R.id.et_money)).setText((price + 1) + "");
        commit.findViewById(R.id.tv_commit).performClick();
        settle(500);
        assertEquals("退款金额不能大于购买金额", ShadowToast.getTextOfLatestToast());
        // The server's refunds list still holds 3 rows, so neither rejected amount created an
        // application; the accepted one then lands at index 3.
        assertEquals(3, server.refunds.size());

        ((EditText) commit.findViewById(R.id.et_money)).setText(price + "");
        commit.findViewById(R.id.tv_commit).performClick();
        waitFor(commit::isFinishing);
        StubServer.Row r = server.refunds.get(3);
        assertEquals(2, r.i("rejectType"));
        // No reason was picked on this path, and the stored reason is "拍错/多拍/不喜欢".
        assertEquals("拍错/多拍/不喜欢", r.s("reason"));
        // No photos were added, so applayPics is stored as an empty string rather than a list.
        assertEquals("", r.s("applayPics"));
        assertEquals(10, order(3).i("status"));
    }

    private static RefundingDetailActivity detail(long orderId) {
        RefundingDetailActivity a = open(RefundingDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RefundingDetailActivity.class).putExtra("orderId", orderId));
        // The detail is loaded from the server; the order number line appearing in the screen text
        // marks the load as done.
        waitFor(() -> screen(a).contains("订单编号：\n" + orderId + "\n"));
        return a;
    }

    @Test
    public void refusedRefundCanBeAgreedAtTheSellersAmount() throws Exception {
        // The balance is read before agreeing so the test can check that exactly 50 is added.
        double before = server.balance("13800000000");
        RefundingDetailActivity a = detail(6);
        waitFor(() -> text(a, R.id.tv_reason).equals("商家拒绝理由：商品已拆封使用，只能退一半"));
        assertEquals("卖家不同意退款", text(a, R.id.tv_info));
        // Order 6's refund was refused by the seller, who offers 50.0 instead of the amount asked
        // for.
        assertEquals("50.0", text(a, R.id.tv_money_agree));
        assertTrue(screen(a).contains("质量问题\n"));
        a.findViewById(R.id.tv_agree).performClick();
        // The confirmation dialog is a DialogFragment tagged "pingDuoDuoDialog" in the activity's
        // fragment manager, and its title repeats the seller's amount.
        View dialog = dialogView(a.getSupportFragmentManager(), "pingDuoDuoDialog");
        assertEquals("是否同意按卖家的￥50.0进行退款", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        waitFor(a::isFinishing);
        assertEquals("退款成功", ShadowToast.getTextOfLatestToast());
        assertEquals(6, next(a, OrderDetailActivity.class).getLongExtra("order_id", 0));
        // Agreeing sets refund 1 to status 4, order 6 to status 100 and credits the seller's 50 to
        // the buyer's balance, compared within 0.001.
        assertEquals(4, refund(1).i("status"));
        assertEquals(100, order(6).i("status"));
        assertEquals(before + 50, server.balance("13800000000"), 0.001);
    }

    @Test
    public void refusedRefundCanBeResubmittedAndTheDetailReloads() throws Exception {
        RefundingDetailActivity a = detail(6);
        a.findViewById(R.id.tv_resubmit).performClick();
        // Resubmitting is started for a result with request code 1, so that the detail can reload
        // when the answer comes back.
        ShadowActivity.IntentForResult sent = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1, sent.requestCode);
        RefundCommitActivity commit = open(RefundCommitActivity.class, sent.intent);
        waitFor(() -> text(commit, R.id.et_money).equals(order(6).d("payPrice") + ""));
        assertEquals("重新提交", text(commit, R.id.tx_head_title));
        ((EditText) commit.findViewById(R.id.et_money)).setText("80");
        commit.findViewById(R.id.tv_commit).performClick();
        waitFor(commit::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // The commit screen finishes with RESULT_OK; on the server refund 1 goes back to status 1
        // with the new amount 80.
        assertEquals(Activity.RESULT_OK, shadowOf(commit).getResultCode());
        assertEquals(1, refund(1).i("status"));
        assertEquals(80.0, refund(1).d("applayMoney"), 0);

        // The RESULT_OK is handed back to the detail by hand, which makes it fetch the refund
        // again and show the waiting state without the agree button.
        shadowOf(a).receiveResult(sent.intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> screen(a).contains("拍错/多拍/不喜欢\n"));
        assertEquals("等待卖家处理退款申请", text(a, R.id.tv_info));
        assertEquals(View.GONE, a.findViewById(R.id.tv_agree).getVisibility());
    }

    @Test
    public void agreedReturnSendsTheGoodsBackWithCarrierNumberAndPhoto() throws Exception {
        RefundingDetailActivity a = detail(7);
        assertEquals("卖家已同意退货，请提交退货信息", text(a, R.id.tv_info));
        waitFor(() -> screen(a).contains("同意退货，请寄回并填写快递单号\n"));
        // After the seller agrees to a return, the detail shows the seller's name, phone and
        // address as consecutive text lines.
        assertTrue(screen(a).contains("王店长\n电话：\n01088886666\n地址：\n北京市 北京市 朝阳区  建国路88号\n"));
        a.findViewById(R.id.tv_contact_seller).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        // Contacting the seller opens the dialler with the seller's number as a tel: Uri rather
        // than calling directly.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01088886666", dial.getDataString());
        a.findViewById(R.id.tv_custom_service_in).performClick();
        next(a, Web1Activity.class);

        // In this state tv_resubmit starts RefundGoodsActivity to send the goods back, not the
        // commit screen used for refused refunds.
        a.findViewById(R.id.tv_resubmit).performClick();
        RefundGoodsActivity send = open(RefundGoodsActivity.class, next(a, RefundGoodsActivity.class));
        send.findViewById(R.id.tv_commit).performClick();
        assertEquals("请填写物流公司", ShadowToast.getTextOfLatestToast());
        // The toast count taken here lets the test prove that the two clicks below show exactly
        // one new toast.
        int toastsBefore = ShadowToast.shownToastCount();
        ((EditText) send.findViewById(R.id.et_logistics_name)).setText("顺丰速运");
        ((EditText) send.findViewById(R.id.et_logistics_no)).setText("SF0001");
        addPhoto(send, true);
        // The submit is clicked twice on purpose; the count check below expects a single "提交成功"
        // toast from both clicks.
        send.findViewById(R.id.tv_commit).performClick();
        send.findViewById(R.id.tv_commit).performClick();
        waitFor(send::isFinishing);
        settle(500);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount() - toastsBefore);
        StubServer.Row r = refund(2);
        assertEquals(5, r.i("status"));
        assertEquals("顺丰速运", r.s("logisticsName"));
        assertEquals("SF0001", r.s("logisticsNo"));
        // The return photo is stored as a single URL in logisticsPics, downloaded and compared
        // with PHOTO.
        assertArrayEquals(PHOTO, download(r.s("logisticsPics")));
    }

    @Test
    public void finishedRefundShowsTimeAmountMessageAndGoods() {
        // RefuseDetailActivity takes the order id as a long extra under its ORDER_ID key, hence
        // 8L.
        RefuseDetailActivity a = open(RefuseDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RefuseDetailActivity.class).putExtra(RefuseDetailActivity.ORDER_ID, 8L));
        waitFor(() -> text(a, R.id.tv_refuse_time).equals("2024-06-08 12:00:00"));
        assertEquals("￥9.9", text(a, R.id.tv_reject_money));
        assertEquals("￥9.9", text(a, R.id.tv_refuse_money2));
        // The refund block's reason, amount, order number and apply time must appear as
        // consecutive visible lines.
        waitFor(() -> screen(a).contains("拍错了\n退款金额：\n￥9.9\n订单编号：\n8\n申请时间：\n2024-06-08 11:00:00\n"));
        assertTrue(screen(a).contains(goodsName(8) + "\n"));
    }

    @Test
    public void refundRecordKeepsTheShopContactThroughAParcel() {
        TeamReject r = new TeamReject();
        r.setShopReName("王店长");
        r.setShopPhone("01088886666");
        Parcel p = Parcel.obtain();
        r.writeToParcel(p, 0);
        // The read position must be rewound to 0 after writing, or createFromParcel would read
        // past the written data.
        p.setDataPosition(0);
        TeamReject back = TeamReject.CREATOR.createFromParcel(p);
        assertEquals("王店长", back.getShopReName());
        assertEquals("01088886666", back.getShopPhone());
    }

    private static String goodsName(long orderId) {
        // Matches each goods row's id with the goodsId of the given order and answers that row's
        // name, or null if no row matches.
        for (StubServer.Row g : server.goods) if (g.l("id") == order(orderId).l("goodsId")) return g.s("name");
        return null;
    }
}
