/*
 * Drives the wallet screens under Robolectric against the StubServer, each test logging in first
 * and then checking both the toasts and texts on screen and the server's rows such as the balance,
 * bank accounts, rank records and uploaded files. Popups are reached through the most recent
 * PopupWindow the application shadow recorded, and started activities are read from the activity
 * shadow and built by hand. Input checks are run as tables of input and expected toast, where each
 * bad value must be turned down before anything reaches the server. Picture choices are answered
 * by writing a small PNG wherever the picker or the crop step asks for one.
 */
package com.pelvano.yingtuan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvano.utils.PreferenceUtil;
import com.pelvano.yingtuan.activity.ChangeWithdrawWayActivity;
import com.pelvano.yingtuan.activity.MineWalletActivity;
import com.pelvano.yingtuan.activity.MyWallet;
import com.pelvano.yingtuan.activity.RealNameAuthActivity;
import com.pelvano.yingtuan.activity.WalletDetailActivity;
import com.pelvano.yingtuan.activity.WithdrawActivity;
import com.pelvano.yingtuan.db.UserInfoDB;
import com.pelvano.yingtuan.module.UserMoneyList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** W1-W5: the wallets, recharge, withdraw, real-name check and bank accounts, through their screens. */
public class WalletTest extends ServerTest {
    /**
     * The popup a click just opened is the latest one recorded, so calling this again after a
     * click inside a popup returns the next popup, not the first.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Waits until the balance text is filled in, then gives the screen's other calls half a second
     * to answer before the test clicks anything.
     */
    private static MineWalletActivity mineWallet() {
        MineWalletActivity a = Robolectric.buildActivity(MineWalletActivity.class).setup().get();
        waitFor(() -> text(a, R.id.tv_mine_wallet).length() > 0);
        settle(500);
        return a;
    }

    @Test
    public void myWalletShowsTheBalanceAndPagesTheRecords() throws Exception {
        login();
        // Adds ten records for user 1: ids 100 to 109, money 1 to 10 and type alternating 0 and 1.
        for (int i = 0; i < 10; i++) {
            StubServer.Row r = new StubServer.Row();
            r.put("id", 100 + i);
            r.put("userId", 1);
            r.put("way", "记录" + i);
            r.put("money", 1 + i);
            r.put("type", i % 2);
            server.moneyRecords.add(r);
        }
        // The balance passed as the money extra is what the list's first child shows as "12.5".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWallet.class).putExtra("money", 12.5);
        MyWallet a = Robolectric.buildActivity(MyWallet.class, intent).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        waitFor(() -> adapter.getData().size() == 10);
        // The list creates child views only after measure and layout, and getChildAt below reads
        // those children.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        assertEquals("12.5", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
        // Child 1 reads "-10.0", which matches the added record with money 10 (i = 9, type 1),
        // shown first and signed negative.
        assertEquals("-10.0", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_money)).getText().toString());
        // Scrolling to the last item and laying out again is what makes the adapter load the next
        // page, growing the data from 10 to 14 items.
        rv.scrollToPosition(adapter.getItemCount() - 1);
        rv.layout(0, 0, 1080, 5000);
        waitFor(() -> adapter.getData().size() == 14);
        // Item 13 is none of the added "记录" rows, so the second page comes from the server's own
        // records.
        assertEquals("余额充值", ((UserMoneyList) adapter.getData().get(13)).getWay());
    }

    @Test
    public void mineWalletShowsTheBalanceKeepsTheUserAndListsTheRecords() throws Exception {
        long userId = login();
        MineWalletActivity a = mineWallet();
        // The balance is shown as "￥500.00" and is also written to the local UserInfoDB for this
        // user id.
        assertEquals("￥500.00", text(a, R.id.tv_mine_wallet));
        assertEquals(500, UserInfoDB.getInstance(a).getUserInfo(userId).money, 0);
        click(a, R.id.btn_right);
        WalletDetailActivity d = Robolectric.buildActivity(WalletDetailActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        ListView lv = d.findViewById(R.id.lv);
        waitFor(() -> lv.getCount() == 4);
        // getView with no recycled view builds row 0 directly from the adapter, without laying the
        // list out.
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("-100.00", ((TextView) row.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("不成功", ((TextView) row.findViewById(R.id.tv_success)).getText().toString());
    }

    @Test
    public void rechargeChecksTheAmountAndAlipayAnswersUnpaid() throws Exception {
        login();
        MineWalletActivity a = mineWallet();
        click(a, R.id.btn_recharge);
        click(popup().getContentView(), R.id.recharge_alipay);
        View edit = popup().getContentView();
        // Each row pairs an input with the toast it must produce: "" and "0" ask for an amount,
        // "." and "12.345" break the two-decimal rule, and 10000 is not below the limit.
        String[][] cases = {{"", "请输入充值金额"}, {".", "金额精确到小数点后2位"}, {"0", "请输入充值金额"},
                {"12.345", "金额精确到小数点后2位"}, {"10000", "金额必须小于10000"}};
        for (String[] c : cases) {
            ((EditText) edit.findViewById(R.id.dialog_msg)).setText(c[0]);
            click(edit, R.id.sure);
            // The input is used as the assertion message, so a failure names the case that broke.
            assertEquals(c[0], c[1], toast());
        }
        ((EditText) edit.findViewById(R.id.dialog_msg)).setText("12.5");
        click(edit, R.id.sure);
        // A valid 12.5 reaches the Alipay step, which ends with "充值失败", and the server balance
        // stays 500.
        waitFor(() -> "充值失败".equals(toast()));
        assertEquals(500, server.balance("13800000000"), 0);
    }

    @Test
    public void withdrawGoesThroughTheRealNameCheck() throws Exception {
        // This user has no real-name record, so confirming the withdraw popup sends them to
        // RealNameAuthActivity.
        login("13800000001", "123456");
        MineWalletActivity a = mineWallet();
        click(a, R.id.btn_change_cash);
        click(popup().getContentView(), R.id.sure);
        assertEquals(RealNameAuthActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        login();
        // isChecked on the first rank row drives the outcome: 0 keeps the user waiting with a
        // toast, 1 lets them through to the withdraw ways and stores the real name.
        server.ranks.get(0).put("isChecked", 0);
        MineWalletActivity b = mineWallet();
        click(b, R.id.btn_change_cash);
        assertEquals("您的认证信息正在审核中，请耐心等待！", toast());
        server.ranks.get(0).put("isChecked", 1);
        MineWalletActivity c = mineWallet();
        click(c, R.id.btn_change_cash);
        assertEquals(ChangeWithdrawWayActivity.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
        assertEquals("张三", PreferenceUtil.readStringValue(c, "realName"));
    }

    @Test
    public void withdrawChecksTheAmountAndTakesItFromTheBalance() throws Exception {
        long userId = login();
        StubServer.Row second = new StubServer.Row();
        // The second account copies every field of the first and then overrides id, bank and
        // account number.
        second.putAll(server.userBanks.get(0));
        second.put("id", 2);
        second.put("bank", "招商银行");
        second.put("acount", "6225880112233445");
        server.userBanks.add(second);
        MineWalletActivity wallet = mineWallet();
        click(wallet, R.id.btn_change_cash);
        ChangeWithdrawWayActivity ways = Robolectric.buildActivity(ChangeWithdrawWayActivity.class,
                shadowOf(wallet).getNextStartedActivity()).setup().get();
        ListView lv = ways.findViewById(R.id.lv);
        waitFor(() -> lv.getCount() == 2);
        click(ways, R.id.btn_right);
        // After one press of btn_right, tapping row 1 starts nothing; after a second press the
        // same tap starts WithdrawActivity for that account.
        lv.performItemClick(null, 1, 0);
        assertNull(shadowOf(ways).getNextStartedActivity());
        click(ways, R.id.btn_right);
        lv.performItemClick(null, 1, 0);
        WithdrawActivity w = Robolectric.buildActivity(WithdrawActivity.class, shadowOf(ways).getNextStartedActivity()).setup().get();
        assertEquals("招商银行", text(w, R.id.bank_name));
        assertEquals("银行卡号：6225880112233445", text(w, R.id.bank_acount));
        assertEquals("500.00", text(w, R.id.total_withdraw_price));
        settle(500);
        click(w, R.id.selected);
        // The bank picker is the latest popup, and its row 0 is the first account, "中国工商银行".
        ListView picker = popup().getContentView().findViewById(R.id.lv);
        picker.performItemClick(null, 0, 0);
        assertEquals("中国工商银行", text(w, R.id.bank_name));
        // Too many decimals, less than 10 and more than the 500 balance are each turned down with
        // their own toast.
        String[][] cases = {{"1.234", "提现金额精确到小数点后2位"}, {"9.99", "提现金额不能小于10元"}, {"600", "您的钱包余额不足"}};
        for (String[] c : cases) {
            ((EditText) w.findViewById(R.id.withdraw_price)).setText(c[0]);
            click(w, R.id.submit);
            assertEquals(c[1], toast());
        }
        ((EditText) w.findViewById(R.id.withdraw_price)).setText("120.5");
        click(w, R.id.submit);
        waitFor(w::isFinishing);
        assertEquals("申请成功，正在处理，请耐心等待 !", toast());
        // 500 minus 120.5 leaves 379.5, both on the server and in the local UserInfoDB, compared
        // within 0.001.
        assertEquals(379.5, server.balance("13800000000"), 0.001);
        assertEquals(379.5, UserInfoDB.getInstance(w).getUserInfo(userId).money, 0.001);
    }

    @Test
    public void bankAccountsAreListedAndDeleted() throws Exception {
        login();
        ChangeWithdrawWayActivity a = Robolectric.buildActivity(ChangeWithdrawWayActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.lv);
        waitFor(() -> lv.getCount() == 1);
        // btn_right has to be pressed before the delete button in the row is used.
        click(a, R.id.btn_right);
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("中国工商银行", ((TextView) row.findViewById(R.id.bank_name)).getText().toString());
        click(row, R.id.bank_delete);
        waitFor(() -> lv.getCount() == 0);
        assertEquals("删除成功", toast());
        assertTrue(server.userBanks.isEmpty());
    }

    /**
     * Writes a 20 by 10 PNG to the Uri's path, creating parent directories first, so the screen
     * can read a real image there.
     */
    private static void png(Uri uri) throws Exception {
        File f = new File(uri.getPath());
        f.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Picks a picture for a slot (from the camera or the album), as the picker and the crop answer. */
    private static void pick(RealNameAuthActivity a, int slot, boolean camera) throws Exception {
        click(a, slot);
        click(popup().getContentView(), camera ? R.id.crop_camera : R.id.crop_album);
        // The camera branch answers with null data because the photo is the file at EXTRA_OUTPUT;
        // the album branch answers with the picked file's Uri.
        Intent request = shadowOf(a).getNextStartedActivity(), data = null;
        if (camera) {
            png(request.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        } else {
            Uri picked = Uri.fromFile(new File(a.getCacheDir(), "album.png"));
            png(picked);
            data = new Intent().setData(picked);
        }
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, data);
        // Once the picture comes back the screen starts a crop step, whose output file must also
        // exist before its RESULT_OK is delivered.
        Intent crop = shadowOf(a).getNextStartedActivity();
        png(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    private static void commit(RealNameAuthActivity a, String name, String id) {
        ((EditText) a.findViewById(R.id.et_name)).setText(name);
        ((EditText) a.findViewById(R.id.et_identityNum)).setText(id);
        click(a, R.id.btn_commit);
    }

    @Test
    public void realNameChecksUploadsAndSaves() throws Exception {
        login("13800000001", "123456");
        RealNameAuthActivity a = Robolectric.buildActivity(RealNameAuthActivity.class).setup().get();
        settle(500);
        // The checks run in order: name, then ID number, then its format (17 characters fail, 18
        // ending in X pass), then the front photo.
        String[][] cases = {{"", "", "请填写真实姓名"}, {"李四", "", "请填写身份证号码"}, {"李四", "11010119900101123", "请填写正确的身份证号码"},
                {"李四", "11010119900101123X", "请选择身份证正面照片"}};
        for (String[] c : cases) {
            commit(a, c[0], c[1]);
            assertEquals(c[2], toast());
        }
        pick(a, R.id.iv_positive, false);
        pick(a, R.id.iv_verso, true);
        commit(a, "李四", "11010119900101123X");
        assertEquals("请选择本人真实头像", toast());
        pick(a, R.id.iv_hand, false);
        // The first full submit runs with the server unreachable; afterwards the latest dialog
        // must no longer be showing.
        offline(() -> commit(a, "李四", "11010119900101123X"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        commit(a, "李四", "11010119900101123X");
        waitFor(a::isFinishing);
        assertEquals("提交成功", toast());
        // The new record is the second rank row, and the three photos are stored as three files
        // whose URLs point at the server's /files/ path.
        StubServer.Row rank = server.ranks.get(1);
        assertEquals("11010119900101123X", rank.s("identityNum"));
        assertEquals(3, server.files.size());
        assertTrue(rank.s("personalImage").startsWith(server.url() + "/files/"));
    }

    @Test
    public void aRefusedRealNameIsShownAndUpdated() throws Exception {
        login();
        server.ranks.get(0).put("isChecked", 2);
        server.ranks.get(0).put("mark", "照片模糊");
        RealNameAuthActivity a = Robolectric.buildActivity(RealNameAuthActivity.class).setup().get();
        // A refused record is loaded on open: status 2 with its mark shows as "未通过(照片模糊)" and the
        // stored name fills the form.
        waitFor(() -> text(a, R.id.tv_status).length() > 0);
        assertEquals("未通过(照片模糊)", text(a, R.id.tv_status));
        assertEquals("张三", text(a, R.id.et_name));
        pick(a, R.id.iv_positive, false);
        pick(a, R.id.iv_verso, false);
        pick(a, R.id.iv_hand, true);
        click(a, R.id.btn_commit);
        waitFor(a::isFinishing);
        // Resubmitting updates the single existing rank row instead of adding one, resets
        // isChecked to 0 and stores new image URLs.
        assertEquals(1, server.ranks.size());
        assertEquals(0, server.ranks.get(0).i("isChecked"));
        assertTrue(server.ranks.get(0).s("identityFrontImage").contains("/files/"));
    }
}
