/*
 * Shows the signed-in user's saved delivery addresses and hands one back to the caller as the
 * activity result. Each fetch from `recycler()` replaces `addrs` with a fresh list, moves the
 * default address to the top and builds a new adapter. The adapter's callbacks set the default
 * address, open the edit screen, delete an address, or pick one. Because `onResume` refetches,
 * changes made on the add/edit screen appear when this screen comes back to the front. Every exit
 * path goes through `returnData`, so the caller always gets RESULT_OK with the "addressO" extra,
 * which may be null.
 */
package com.pelvano.yingtuan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.adapter.AddressAdapter;
import com.pelvano.yingtuan.adapter.AddressBack;
import com.pelvano.yingtuan.module.BaseResultEntity;
import com.pelvano.yingtuan.module.oldApi.UserAddr;
import com.pelvano.yingtuan.network.callBack.ACallBack;
import com.pelvano.yingtuan.tool.RecyclerViewAcFr;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseActivity {
    private static final String TAG = "AddressListActivity";
    @BindView(R.id.tx_new_address)
    TextView txNewAddress;
    /**
     * Created in onCreate and given a new adapter on every successful fetch, so the old adapter is
     * dropped each time.
     */
    private RecyclerViewAcFr rvList;
    /**
     * Replaced with a new list on each successful fetch; the exit handlers read its size to decide
     * whether a default address still exists.
     */
    private ArrayList<UserAddr> addrs = new ArrayList<>();
    @BindView(R.id.tx_head_title)
    TextView txHeadTitle;
    /**
     * The address that will be returned on back or finish; it is reset on each fetch and updated
     * when the user changes the default.
     */
    public UserAddr mAddrDefault;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        txHeadTitle.setText("收货地址");
        rvList = new RecyclerViewAcFr(this);
        recycler();
    }

    private void recycler() {
        // Fetches this user's addresses for the stored user and session ids; the whole list and
        // adapter are rebuilt from the response, never patched.
        mHttpPosts.getMyAddress(getSpUserId(), getSpSessionId(),
                new ACallBack<BaseResultEntity<List<UserAddr>>>() {
                    private AddressAdapter adapter;

                    @Override
                    public void success(BaseResultEntity<List<UserAddr>> listBaseResultEntity) {
                        // Clearing both before the code check means a -1 response leaves an empty
                        // list and no default, so exiting then returns null.
                        addrs = new ArrayList<>();
                        mAddrDefault = null;
                        Log.i(TAG, "success: " + listBaseResultEntity.getCode());
                        if (listBaseResultEntity.getCode() != -1) {
                            setAdapter(listBaseResultEntity, addrs);
                            findViewById(R.id.rv_list).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.rv_list).setVisibility(View.GONE);
                        }
                    }

                    // The `addrs` parameter shadows the field but is the same new list, and the
                    // callbacks below capture it, so they work on the list the adapter shows.
                    private void setAdapter(BaseResultEntity<List<UserAddr>> listBaseResultEntity, ArrayList<UserAddr> addrs) {
                        for (UserAddr addr : listBaseResultEntity.getData()) {
                            // A default entry is inserted at index 0, so with entries [A,
                            // B(default), C] the displayed order becomes [B, A, C].
                            if (addr.getIsDefault() == 1) {
                                addrs.add(0, addr);
                                mAddrDefault = addr;
                            } else
                                addrs.add(addr);
                        }
                        AddressBack back = new AddressBack() {
                            @Override
                            public void iv_default(long addId) {
                                // The list is changed only after the server accepts the call, so a
                                // failed request leaves the shown default as it was.
                                mHttpPosts.setDefaultAddress(addId, getSpSessionId(), new ACallBack<BaseResultEntity>() {
                                    public static final String TAG = "back";

                                    @Override
                                    public void success(BaseResultEntity baseResultEntity) {
                                        int i;
                                        // Clears every default flag before setting the chosen one,
                                        // so at most one entry ends up flagged when ids are
                                        // unique.
                                        for (i = 0; i < addrs.size(); i++) {
                                            UserAddr u = addrs.get(i);
                                            if (u.getIsDefault() == 1)
                                                u.setIsDefault(0);

                                        }
                                        for (i = 0; i < addrs.size(); i++) {
                                            UserAddr u = addrs.get(i);
                                            if (u.getId() == addId) {
                                                u.setIsDefault(1);
                                                mAddrDefault = u;
                                            }
                                        }
                                        // `adapter` is assigned below before the adapter exists to
                                        // fire this callback, so it is set by the time a tap can
                                        // reach here.
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            }

                            @Override
                            public void edit(UserAddr addr) {
                                // Sends the id, the edit-mode flag set to false and the whole
                                // address, which AddressNewActivity reads to pre-fill its fields.
                                Intent intent = new Intent(AddressListActivity.this, AddressNewActivity.class);
                                intent.putExtra(AddressNewActivity.NEW_ADDRESS_ID, addr.getId());
                                intent.putExtra(AddressNewActivity.NEW_ADDRESS, false);
                                intent.putExtra(AddressNewActivity.ADDRESS_O, addr);
                                startActivity(intent);
                            }

                            @Override
                            public void delete(long addId) {
                                mHttpPosts.deleteAddress(addId, getSpSessionId(), new ACallBack<BaseResultEntity>() {
                                    @Override
                                    public void success(BaseResultEntity baseResultEntity) {
                                        // The raw server message is shown unless it equals
                                        // "success", which is swapped for a local confirmation
                                        // text.
                                        String msg = baseResultEntity.getMsg();
                                        if (msg.equals("success"))
                                            msg = "删除成功";
                                        toast(msg);
                                        // Refetches instead of removing the row locally, so the
                                        // list and the default come from the server again.
                                        recycler();
                                    }
                                });
                            }

                            @Override
                            public void select(UserAddr item) {
                                returnData(item);
                            }
                        };
                        adapter = new AddressAdapter(addrs, back);
                        rvList.setAdapter(adapter);

                    }
                });
    }

    /**
     * Always returns RESULT_OK and finishes; the key "addressO" has the same value as
     * AddressNewActivity.ADDRESS_O, so callers can read it with the shared helper.
     */
    private void returnData(UserAddr item) {
        Intent intent = new Intent();
        intent.putExtra("addressO", item);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate too, so the list is requested on first open and again every time the
        // activity returns to the foreground.
        recycler();
    }

    @OnClick(R.id.tx_new_address)
    public void onViewClicked() {
        // Started with no extras, so AddressNewActivity's default of true for its boolean extra
        // puts it in new-address mode.
        Intent intent = new Intent(this, AddressNewActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.finish)
    public void onViewClickedF() {
        Log.i(TAG, "onViewClickedF: " + addrs.size());
        // With an empty list the result is null even if a default was set before.
        if (addrs.size() == 0) {
            mAddrDefault = null;
        }
        returnData(mAddrDefault);
    }

    @Override
    public void onBackPressed() {
        // `super.onBackPressed()` is not called; `returnData` finishes the activity itself after
        // setting the result.
        if (addrs.size() == 0) {
            mAddrDefault = null;
        }
        returnData(mAddrDefault);
        Log.i(TAG, "onViewClickedF: " + addrs.size());
    }
}
