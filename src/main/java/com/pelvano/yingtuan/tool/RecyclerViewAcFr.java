/*
 * Sets up a RecyclerView with a GridLayoutManager and attaches a BaseQuickAdapter, optionally with
 * a header view, a footer view and an item-click callback. Constructors find the list either in
 * the Activity or in a passed view, by default under R.id.rv_list with one column. Header and
 * footer must be set before initRecyclerViewAdapter, because they are added to the adapter only at
 * that moment. Setters called later change the fields but not an adapter already attached.
 */
package com.pelvano.yingtuan.tool;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvano.yingtuan.R;

public class RecyclerViewAcFr {
    private Activity mActivity;
    private Fragment mFragment;
    private RecyclerView mRecyclerView;
    /**
     * Column count for the grid; 1 gives a single-column list.
     */
    private int mSpanCount = 1;
    private int mRvReSource = R.id.rv_list;

    private View mTopView;
    private View mFooterView;

    public RecyclerViewAcFr(Activity activity) {
        mActivity = activity;
        initRecyclerView();
    }

    public RecyclerViewAcFr(Activity activity, int SpanCount) {
        mActivity = activity;
        mSpanCount = SpanCount;
        initRecyclerView();
    }

    public RecyclerViewAcFr(Activity activity, int SpanCount, int reSource) {
        mActivity = activity;
        mSpanCount = SpanCount;
        mRvReSource = reSource;
        initRecyclerView();
    }

    /**
     * Stores only the fragment, which getViewF and setmTopViewF use; mActivity stays unset, so
     * getView is not usable on this instance.
     */
    public RecyclerViewAcFr(Fragment fragment, View view) {
        mFragment = fragment;
        initRecyclerView(view);
    }

    /**
     * Stores neither an activity nor a fragment, so header and footer have to be passed in as
     * ready views through setmTopView(View), setmFooterView(View) or setTopAndFooterView.
     */
    public RecyclerViewAcFr(View view, int reSource) {
        mRvReSource = reSource;
        initRecyclerView(view);
    }

    public void initRecyclerView() {
        mRecyclerView = (RecyclerView) mActivity.findViewById(mRvReSource);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, mSpanCount));
    }

    public void initRecyclerView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(mRvReSource);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, mSpanCount));
    }

    /**
     * The RecyclerView's parent supplies the layout params while attachToRoot is false, so the
     * view is not added to that parent; the adapter places it instead.
     */
    public View getView(int layoutID) {
        return mActivity.getLayoutInflater().inflate(layoutID, (ViewGroup) mRecyclerView.getParent(), false);
    }

    public View getViewF(int layoutID) {
        return mFragment.getLayoutInflater().inflate(layoutID, (ViewGroup) mRecyclerView.getParent(), false);
    }


    /**
     * Header and footer are added only if they are non-null at this call.
     */
    public void initRecyclerViewAdapter(BaseQuickAdapter adapter) {
        adapter.openLoadAnimation();
        if (mTopView != null) {
            adapter.addHeaderView(mTopView);
        }
        if (mFooterView != null) {
            adapter.addFooterView(mFooterView);
        }
        mRecyclerView.setAdapter(adapter);
    }

    public void initRecyclerViewAdapter(BaseQuickAdapter adapter, CallBack ba) {
        adapter.openLoadAnimation();
        if (mTopView != null) {
            adapter.addHeaderView(mTopView);
        }
        if (mFooterView != null) {
            adapter.addFooterView(mFooterView);
        }
        // Each tap forwards the adapter, the tapped view and its position to ba.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ba.success(adapter, view, position);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Attaches the adapter as it is, without load animation, header or footer.
     */
    public void setAdapter(BaseQuickAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }


    public View getmTopView() {
        return mTopView;
    }

    public void setmTopView(View mTopView) {
        this.mTopView = mTopView;
    }

    public View setmTopView(int layoutID) {
        mTopView = getView(layoutID);
        return mTopView;
    }

    public View setmTopViewF(int layoutID) {
        mTopView = getViewF(layoutID);
        return mTopView;
    }

    public View getmFooterView() {
        return mFooterView;
    }

    public void setmFooterView(View mFooterView) {
        this.mFooterView = mFooterView;
    }

    public View setmFooterView(int layoutID) {
        mFooterView = getView(layoutID);
        return mFooterView;
    }

    public void setmFooterViewF(int layoutID) {
        mFooterView = getViewF(layoutID);
    }

    /**
     * Either argument may be null, in which case initRecyclerViewAdapter skips it.
     */
    public void setTopAndFooterView(View top, View footer) {
        mTopView = top;
        mFooterView = footer;
    }


    /**
     * Receives the item clicks wired in initRecyclerViewAdapter(adapter, CallBack).
     */
    public interface CallBack {
        void success(BaseQuickAdapter adapter, View view, int pos);
    }
}
