/*
 * Shows a paged list of goods whose source is chosen by the "type" extra. Three fixed keys pick a
 * category loader, and any other value is used as a search keyword. Each mode sets the title and
 * hands SwipeRec a `FuncS` that fetches one page, and every loader sends its response through
 * `setData` with isRefresh false.
 */
package com.pelvano.yingtuan.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.module.TeamGoodsBean;
import com.pelvano.yingtuan.network.callBack.ACallBack;
import com.pelvano.yingtuan.wlh.SwipeRec;

public class GoodsCardRecActivity extends BaseActivity {
    private SwipeRec swipeRec;
    private String type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_card_rec);
        // Must not be null: a switch on a null String throws a NullPointerException.
        type = getIntentStringExtra("type");
        finishButton();
        swipeRec = new SwipeRec();
        switch (type) {
            case "nineArea":
                nineAreaView();
                break;
            case "newDelivery":
                newDeliveryView();
                break;
            case "rebateGroup":
                rebateGroup();
                break;
            default:
                // Any unknown type is treated as a search term and also shown in the title.
                search();
                break;
        }
    }

    private void rebateGroup() {
        setTitleText("返利团");
        swipeRec.initAdapterA(new FuncS() {
            @Override
            public void func(int page) {
                rebateGroupData(page);

            }
        }, GoodsCardRecActivity.this);
    }


    private void newDeliveryView() {
        setTitleText("新品速递");
        swipeRec.initAdapterA(new FuncS() {
            @Override
            public void func(int page) {
                newDeliveryData(page);

            }
        }, GoodsCardRecActivity.this);
    }

    private void nineAreaView() {
        setTitleText("9.9专区");
        swipeRec.initAdapterA(new FuncS() {
            @Override
            public void func(int page) {
                nineAreaData(page);

            }
        }, GoodsCardRecActivity.this);
    }

    private void search() {
        setTitleText("搜索\"" + type + "\"结果");
        swipeRec.initAdapterA(new FuncS() {
            @Override
            public void func(int page) {
                // Searches by the keyword, sorted by the "sale_desc" key, one page at a time.
                mHttpPosts.searchGoods(type, "sale_desc", page,
                        new ACallBack<TeamGoodsBean>() {
                            @Override
                            public void success(TeamGoodsBean teamGoodsBean) {
                                setData(teamGoodsBean, false);
                            }
                        });
            }
        }, GoodsCardRecActivity.this);

    }

    private void nineAreaData(int page) {

        mHttpPosts.goodsListAll(page,10L, new ACallBack<TeamGoodsBean>() {
            @Override
            public void success(TeamGoodsBean teamGoodsBean) {
                setData(teamGoodsBean, false);
            }
        });
    }
    private void rebateGroupData(int page) {

        mHttpPosts.goodsListAll4(page, new ACallBack<TeamGoodsBean>() {
            @Override
            public void success(TeamGoodsBean teamGoodsBean) {
                setData(teamGoodsBean, false);
            }
        });
    }

    private void newDeliveryData(int page) {
        mHttpPosts.goodsListAll(page, new ACallBack<TeamGoodsBean>() {
            @Override
            public void success(TeamGoodsBean teamGoodsBean) {
                setData(teamGoodsBean, false);
            }
        });
    }

    private void setData(TeamGoodsBean teamGoodsBean, boolean isRefresh) {
        // Every caller passes false for isRefresh.
        swipeRec.setData(teamGoodsBean, isRefresh, GoodsCardRecActivity.this);
    }

    /**
     * Page-loading callback given to SwipeRec; the page number it receives is the one passed on to
     * the request.
     */
    public interface FuncS {
        void func(int page);
    }
}
