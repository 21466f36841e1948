/*
 * Shows one page-by-page, pull-to-refresh list of the signed-in user's team orders for a single
 * status, which is passed in through the fragment arguments. Each reload goes refresh → initData →
 * freshAdapter. refresh resets pageNo, initData requests the next page of 10, and freshAdapter
 * replaces or appends rows and decides whether more pages can load. Scrolling to the end calls
 * initData(false) to append. The adapter's per-order callbacks open other screens, show dialogs,
 * or send server calls that end in refresh(). pageNo, homeAdapter and mSwipeRefreshLayout are
 * shared by all these paths.
 */
package com.pelvano.yingtuan.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvano.yingtuan.App;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.activity.activityValue.StartBundleA;
import com.pelvano.yingtuan.adapter.MyOrderAdapter;
import com.pelvano.yingtuan.fragment.dialog.share.GoodsShareDialog;
import com.pelvano.yingtuan.module.BaseResultEntity;
import com.pelvano.yingtuan.module.GroupUserBean;
import com.pelvano.yingtuan.module.TeamGoodDetail;
import com.pelvano.yingtuan.module.TeamOrder;
import com.pelvano.yingtuan.network.HttpPosts;
import com.pelvano.yingtuan.network.callBack.ACallBack;
import com.pelvano.yingtuan.network.callBack.NeedLoginBack;
import com.pelvano.yingtuan.wlh.java.Time;
import com.pelvano.yingtuan.wlh.pingDuoDuoDialog.PingDuoDuoDialog;

import java.util.List;

public class MyOrderVPFragment extends BaseRxFragment {

  private final static String TAG = "MyOrderVPFragment";

  private static final String STATUS = "status";
  /**
   * Page number of the last request: refresh sets it to 0 and initData increments it before
   * sending, so a reload always asks for page 1, then 2, 3 and so on.
   */
  private int pageNo=0;
  private MyOrderAdapter homeAdapter;
  private RecyclerView mRecyclerView;
  private int mStatus;
  private View rootView;
  private SwipeRefreshLayout mSwipeRefreshLayout;
  /**
   * The status saved here is read back into mStatus in onCreateView and sent with every list
   * request.
   */
  public static MyOrderVPFragment newInstance(int status) {
    Bundle args = new Bundle();
    MyOrderVPFragment fragment = new MyOrderVPFragment();
    args.putInt(STATUS,status);
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    Log.i(TAG, "onCreateView");
    // The view and adapter are built only on the first call; later calls return the cached
    // rootView without starting a request here.
    if (null==rootView) {
      rootView = inflater.inflate(R.layout.f_vp_my_order_f, container, false);
      // getArguments() is used without a null check, so the fragment needs the arguments that
      // newInstance sets.
      mStatus = getArguments().getInt(STATUS);
      homeAdapter = new MyOrderAdapter();
      mSwipeRefreshLayout = rootView.findViewById(R.id.swipeLayout);
      mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47,223,189));
      initView();
      initAdapter();
      initRefreshLayout();
      // The spinner is shown before the first load; the success callback in initData turns it off.
      mSwipeRefreshLayout.setRefreshing(true);
      refresh();
    }
    return rootView;
  }


  /**
   * Reloads page 1 on every resume. mSwipeRefreshLayout is already set because onCreateView runs
   * before onResume.
   */
  @Override
  public void onResume() {
    super.onResume();
    Log.i(TAG, "onResume: ");

    mSwipeRefreshLayout.setRefreshing(true);
    refresh();
  }

  private void initRefreshLayout() {
    mSwipeRefreshLayout.setOnRefreshListener(()->{
      Log.i(TAG, "onRefresh: ");
      refresh();
    });

  }

  /**
   * Load-more is switched off while page 1 reloads, so a scroll during the reload cannot append a
   * later page meanwhile.
   */
  private void refresh() {
    pageNo = 0;
    homeAdapter.setEnableLoadMore(false);
    initData(true);
  }

  private void initView() {
    mRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_list);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
  }

  /**
   * The page size 10 sent here must match the threshold in freshAdapter. If the result code is not
   * 1, length 0 is passed: a refresh shows whatever data came back, and a load-more appends
   * nothing.
   */
  private void initData(boolean isRefresh) {
    pageNo++;
    App app = (App) getActivity().getApplication();
    new HttpPosts(this).myTeamOrderList(app.getUserId_2(), app.getSessionId(),mStatus,pageNo,10,new ACallBack<BaseResultEntity<List<TeamOrder>>>(){
      @Override
      public void success(BaseResultEntity<List<TeamOrder>> t) {
        mSwipeRefreshLayout.setRefreshing(false);
        List<TeamOrder> itemOrders = t.getData();
        Log.i(TAG, "initData: ");
        if (t.getCode()!=1){
          freshAdapter(isRefresh,itemOrders,0,t.getCode());
        }else {
          freshAdapter(isRefresh, itemOrders, itemOrders.size(), 1);
        }
      }
    });
  }

  /**
   * With isRefresh the list is replaced even when empty. Otherwise rows are appended only when
   * length > 0. Example: 10 rows calls loadMoreComplete, so another page may be requested; 7 rows
   * calls loadMoreEnd, which stops paging.
   */
  private void freshAdapter(boolean isRefresh, List<TeamOrder> teamOrders, int length, int code) {
    if(isRefresh){
      homeAdapter.setNewData(teamOrders);
    }else{
      if(length>0) {
        homeAdapter.addData(teamOrders);
      }
    }

    if(length<10){
      homeAdapter.loadMoreEnd();
    }else{
      homeAdapter.loadMoreComplete();
    }
  }

  private void initAdapter() {
    homeAdapter.setBack(new MyOrderAdapter.WBack() {
      @Override
      public void waitSendGoods02(TeamOrder item) {
        new StartBundleA().baseBuySuccessActivity(getActivity(),item);
      }

      @Override
      public void fighting1ClickInvite(TeamOrder item) {

        TeamGoodDetail.DataBean dataBean = new TeamGoodDetail.DataBean();
        // The rebate hour count is derived from the order's due and create times and carried to
        // the share dialog on a new DataBean.
        int dueHour = new Time().getHour(item.getDueTime(), item.getCreateTime());
        dataBean.setRebateDueHour(dueHour);
        final GoodsShareDialog diaShareFragment = GoodsShareDialog.newInstance(item,item.getRemainder(),dataBean);
        if (!diaShareFragment.isAdded()) {
          diaShareFragment.show(getActivity().getSupportFragmentManager(), "shareDialog");
        }
      }

      @Override
      public void refundingFinish100Delete(TeamOrder item) {
        // The order is cancelled on the server, then the whole list reloads from page 1 so the
        // removed order disappears.
        mHttpPost1F.cancelTeamOrder(item, new ACallBack<BaseResultEntity>() {
          @Override
          public void success(BaseResultEntity baseResultEntity) {
            Toast.makeText(getActivity(),"删除成功",Toast.LENGTH_SHORT).show();
            refresh();
          }
        });
      }

      @Override
      public void refundingFinish100Detail(TeamOrder item) {
        new StartBundleA().refuseDetailA(getActivity(),item.getId());
      }

      @Override
      public void buyFightSuccessA(TeamOrder item) {
        new StartBundleA().baseBuySuccessActivity(getActivity(),item);
      }

      @Override
      public void tv_confirm_goods3(TeamOrder item) {
        // Nothing is sent until the user presses confirm in the dialog; only then is
        // finishTeamOrder called and the list reloaded.
        PingDuoDuoDialog dialog = PingDuoDuoDialog.newInstance();
        dialog.setmTitle("点击确认收货后，货款会自动打给卖家");

        dialog.setBack(new PingDuoDuoDialog.WBack() {
          @Override
          public void confirm() {
            mHttpPost1F.finishTeamOrder(item.getId(), new NeedLoginBack() {
              @Override
              public void success(Object o) {
                Toast.makeText(getContext(),"确认收货",Toast.LENGTH_SHORT).show();
                refresh();
              }
            });
          }
        });
        if (!dialog.isAdded()){
          dialog.show(getActivity().getSupportFragmentManager(), "pingDuoDuoDialog");
        }
      }

      @Override
      public void waitSendGoods2(TeamOrder item) {
        if (item.getRemainder()>=1){
          new StartBundleA().baseBuySuccessActivity(getActivity(),item);
        }else {
          new StartBundleA().baseBuySuccessActivity(getActivity(),item);
        }
      }

      @Override
      public void includeFighting1Item(TeamOrder item) {
        Log.i(TAG, "includeFighting1Item: "+item.getTotalNumber()+item.getRemainder());
        new StartBundleA().baseBuySuccessActivity(getActivity(),item);
      }

      @Override
      public void againBuy4(TeamOrder item) {
        new StartBundleA().goodsDetailActivity(getActivity(),item.getGoodsId());
      }

      @Override
      public void itemView4(TeamOrder item) {
        new StartBundleA().baseBuySuccessActivity(getActivity(),item);
      }

      @Override
      public void white02(TeamOrder item) {
        // Only orders with type 1 and status 1 take the cancel path; every other order opens the
        // refund screen.
        if (item.getType()==1&&item.getStatus()==1){
          cancelOrder1(item);
        }else {
          new StartBundleA().refundActivity(getActivity(), item);
        }
      }

      @Override
      public void white10(TeamOrder item) {
        //退款详情
        new StartBundleA().refundGoodsDetailActivity(getActivity(),item.getId());
      }

      @Override
      public void buyRebateSuccessA(TeamOrder item) {
        new StartBundleA().baseBuySuccessActivity(getActivity(),item);
      }
    });
    // The listener is bound to mRecyclerView, so initView must run before initAdapter, as
    // onCreateView orders them.
    homeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        initData(false);
      }
    }, mRecyclerView);
    mRecyclerView.setAdapter(homeAdapter);
  }

  /**
   * Cancelling is offered only when totalNumber minus remainder is 1. For example, total 3 and
   * remainder 2 gives 1, so confirm is wired; total 3 and remainder 1 gives 2, and the dialog only
   * shows the "can't cancel" title with no callback.
   */
  private void cancelOrder1(TeamOrder order){
    PingDuoDuoDialog dialog = PingDuoDuoDialog.newInstance();

    if ((order.getTotalNumber()-order.getRemainder())==1){
      dialog.setBack(()->{
        mHttpPost1F.getGroupUser(order.getGroupId(), new ACallBack<BaseResultEntity<List<GroupUserBean>>>() {
          @Override
          public void success(BaseResultEntity<List<GroupUserBean>> listBaseResultEntity) {
            List<GroupUserBean> groupUserBeans = listBaseResultEntity.getData();
            // A second check against the server: the refund is sent only when the group lists
            // exactly one user; any other count does nothing.
            if (groupUserBeans.size()==1) {
              mHttpPost1F.refundDirectly(order.getId(), order.getPrice(), new ACallBack<BaseResultEntity>() {
                @Override
                public void success(BaseResultEntity baseResultEntity) {
                  Toast.makeText(getActivity(), "退款成功", Toast.LENGTH_SHORT).show();
                  // The spinner is turned on here because this reload doesn't come from a pull
                  // gesture.
                  mSwipeRefreshLayout.setRefreshing(true);
                  refresh();
                }
              });
            }
          }
        });
      });
    }else {
      dialog.setmTitle("拼团正在进行中，不能取消订单");
    }
    if (!dialog.isAdded()){
      dialog.show(getActivity().getSupportFragmentManager(), "pingDuoDuoDialog");
    }
  }
}
