/*
 * Wires a SwipeRefreshLayout and a RecyclerView, with ids swipeLayout and rv_list, to a
 * BaseQuickAdapter and drives page-numbered loading through a GoodsCardRecActivity.FuncS callback.
 * An initAdapterA or initAdapterF call finds the views, installs the adapter and immediately
 * requests page 1. Pull-to-refresh restarts at page 1, and load-more asks for the next page. The
 * caller fetches that page and hands it back through setData or setDataT, which replace the list
 * on page 1, append otherwise and tell the adapter whether more may follow. Both directions rely
 * on the shared page counter mNextRequestPage.
 */
package com.pelvano.yingtuan.wlh;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.activity.GoodsCardRecActivity;
import com.pelvano.yingtuan.adapter.GoodsAdapter;
import com.pelvano.yingtuan.module.TeamGoodsBean;

import java.util.List;

/**
 * 封装RecyclerView
 *
 * @param <T>
 */
public class SwipeRec<T> {
    private final static String TAG = "SwipeRec<T>";

    private RecyclerView mRecyclerView;

    /**
     * 下拉刷新
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * 适配器
     */
    private BaseQuickAdapter mAdapter;
    /**
     * 列数
     */
    private int mColumn = 0;
    /**
     * 分页
     */
    private int mNextRequestPage = 0;

    /**
     * 来接口数据，
     */
    private List<TeamGoodsBean.DataBean> data;
    private List<T> tData;
    private ItemClick<T> mItemClick;
    /**
     * Callback used by the public no-argument refresh(); only the four-argument initAdapterF
     * stores it.
     */
    private GoodsCardRecActivity.FuncS mFuncS;
    /**
     * True when the most recent request came from a refresh, false when it came from load-more.
     */
    private boolean mIsFresh;


    /**
     * Fragment variant that looks up both views inside the given view. Both must be found before
     * init, which uses them.
     */
    private void initView(View view, Activity activity) {

        initFresh(view);

        initRecycler(view, activity);
    }

    /**
     * Activity variant that looks up both views in the activity's layout.
     */
    private void initView(Activity activity) {

        initFresh(activity);

        initRecycler(activity);
    }

    /**
     * 初始化RefreshLayout
     */
    private void initFresh(View view) {
        mSwipeRefreshLayout = view.findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
    }

    private void initFresh(Activity activity) {
        mSwipeRefreshLayout = activity.findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecycler(Activity activity) {
        mRecyclerView = activity.findViewById(R.id.rv_list);
        setRecyclerViewManage(activity);
    }

    private void initRecycler(View view, Activity activity) {
        mRecyclerView = view.findViewById(R.id.rv_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        setRecyclerViewManage(activity);
    }

    /**
     * Uses a grid with mColumn columns when a column count was set, otherwise a vertical list. For
     * example, setRecyclerViewColumn(2) beforehand yields a two-column grid.
     */
    private void setRecyclerViewManage(Activity activity) {
        if (mColumn != 0) {
            mRecyclerView.setLayoutManager(new GridLayoutManager(activity, mColumn));
        } else {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        }
    }

    /**
     * With no adapter passed, initAdapter falls back to a new GoodsAdapter.
     */
    public BaseQuickAdapter initAdapterA(GoodsCardRecActivity.FuncS funcS, Activity activity) {
        initView(activity);
        init(funcS, activity);

        return mAdapter;
    }

    public BaseQuickAdapter initAdapterA(GoodsCardRecActivity.FuncS funcS, Activity activity,
                                         BaseQuickAdapter adapter) {
        // The adapter is stored before init, so initAdapter keeps it instead of creating a
        // GoodsAdapter.
        mAdapter = adapter;
        initView(activity);
        init(funcS, activity);

        return mAdapter;
    }

    public BaseQuickAdapter initAdapterF(GoodsCardRecActivity.FuncS funcS, Activity activity, View view) {
        initView(view, activity);
        init(funcS, activity);

        return mAdapter;
    }

    public BaseQuickAdapter initAdapterF(GoodsCardRecActivity.FuncS funcS, Activity activity,
                                         View view, BaseQuickAdapter adapter) {
        mAdapter = adapter;
        initView(view, activity);
        // Only this overload keeps funcS, which the public refresh() needs.
        mFuncS = funcS;
        init(funcS, activity);

        return mAdapter;
    }

    private void init(GoodsCardRecActivity.FuncS funcS, Activity activity) {
        // The adapter is set up first, because initAdapter starts the first refresh and that
        // refresh needs mAdapter.
        initAdapter(funcS, activity);
        initRefreshLayout(funcS);
    }

    /**
     * Must be called before an initAdapter method, because the layout manager is chosen only while
     * the views are set up.
     */
    public void setRecyclerViewColumn(int column) {
        mColumn = column;
    }

    public void setItemClick(ItemClick<T> itemClick) {
        mItemClick = itemClick;
    }


    /**
     * 设置适配器
     */
    private void initAdapter(GoodsCardRecActivity.FuncS funcS, Activity activity) {
        if (mAdapter == null) {
            mAdapter = new GoodsAdapter(activity);
        }

        // Each load-more asks for the page after mNextRequestPage, with the refresh flag off.
        mAdapter.setOnLoadMoreListener(() -> {
            initData(funcS, false);
        }, mRecyclerView);

        mRecyclerView.setAdapter(mAdapter);
        // 初始化第一次
        mSwipeRefreshLayout.setRefreshing(true);
        // Starts the first load at once, so page 1 is requested during initialisation.
        refresh(funcS);

    }

    /**
     * The counter is incremented before the callback runs. After a refresh resets it to 0, the
     * callback gets page 1, and each later load-more gets 2, 3 and so on.
     */
    private void initData(GoodsCardRecActivity.FuncS funcS, boolean isRefresh) {
        mNextRequestPage++;
        funcS.func(mNextRequestPage);
        mIsFresh = isRefresh;
    }


    /**
     * 设置下拉刷新监听
     */
    private void initRefreshLayout(GoodsCardRecActivity.FuncS funcS) {
        // Pull-to-refresh restarts paging from page 1.
        mSwipeRefreshLayout.setOnRefreshListener(() -> refresh(funcS));
    }

    private void refresh(GoodsCardRecActivity.FuncS funcS) {
        mNextRequestPage = 0;
        // Load-more is switched off before page 1 is requested, so no load-more request starts
        // from here while the refresh is pending.
        mAdapter.setEnableLoadMore(false);
        initData(funcS, true);
    }

    /**
     * Performs the same reset as the private refresh, but with the stored mFuncS.
     */
    public void refresh() {
        mNextRequestPage = 0;
        mAdapter.setEnableLoadMore(false);
        initData(mFuncS, true);
    }

    /**
     * 赋值数据
     */
    public void setData(List<TeamGoodsBean.DataBean> teamGoodsBean, boolean isRefresh, Activity activity) {
        // The page is passed on as List<T> without conversion, so T is expected to match
        // TeamGoodsBean.DataBean here.
        data = teamGoodsBean;
        freshAdapter((List<T>) data, isRefresh, activity);
    }

    /**
     * 赋值数据
     */
    public void setData(TeamGoodsBean teamGoodsBean, boolean isRefresh, Activity activity) {
        data = teamGoodsBean.getData();
        freshAdapter((List<T>) data, isRefresh, activity);
    }


    public void setDataT(List<T> tList, boolean isRefresh, Activity activity) {
        tData = tList;
        // On page 1 the list always replaces the adapter contents, whatever isRefresh says.
        if (mNextRequestPage == 1) {
            freshAdapter(tData, true, activity);
        } else {
            freshAdapter(tData, isRefresh, activity);
        }

        // 设置点击事件
        setAdapterItemClick(tList);
    }

    /**
     * Each call replaces the listener, which passes the adapter's whole list with the clicked
     * position.
     */
    private void setAdapterItemClick(List<T> tData) {
        if (mItemClick != null) {
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    mItemClick.click(adapter.getData(), position);
                }
            });
        }
    }

    /**
     * 刷新适配器
     */
    private void freshAdapter(List<T> data, boolean isRefresh, Activity activity) {
        // A null page counts as empty: with requestSize 0 nothing is appended and loading ends.
        int requestSize = data == null ? 0 : data.size();

        mSwipeRefreshLayout.setRefreshing(false);
        // Replacing or appending depends only on mNextRequestPage, not on isRefresh. Page 1
        // replaces the list, and later pages are appended only when they are non-empty.
        if (mNextRequestPage == 1) {
            mAdapter.setNewData(data);

        } else {
            if (requestSize > 0) {
                mAdapter.addData(data);
            }
        }

        // Fewer than 10 items is taken as the last page. For example, 10 items completes loading
        // and allows another load-more, while 7 items ends it.
        if (requestSize < 10) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    public RecyclerView getmRecyclerView() {
        return mRecyclerView;
    }

    public View setHeaderView(Activity activity, int layoutID) {
        // The header is inflated against the list's parent but not attached. The adapter then adds
        // it, so this must be called after an initAdapter method has set mAdapter.
        View headView = activity.getLayoutInflater().inflate(layoutID,
                (ViewGroup) mRecyclerView.getParent(), false);
        // 设置头布局
        mAdapter.setHeaderView(headView);

        return headView;
    }

    /**
     * Receives the adapter's full data list and the clicked position.
     */
    public interface ItemClick<T> {
        void click(List<T> data, int position);
    }


}
