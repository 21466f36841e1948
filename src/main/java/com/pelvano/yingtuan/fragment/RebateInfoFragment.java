/*
 * Shows the rebate tiers for the goods of a TeamOrder passed as a parcelable argument. It requests
 * them from the server when the view is created and fills the list once they arrive. It then
 * reports the largest team sum among the tiers to an optional WBack. A tap on the "know rebate"
 * row opens the rebate rule dialog.
 */
package com.pelvano.yingtuan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.adapter.RebateInfoAdapter;
import com.pelvano.yingtuan.fragment.dialog.RebateRuleFragmentS;
import com.pelvano.yingtuan.module.RebateBean;
import com.pelvano.yingtuan.module.TeamOrder;
import com.pelvano.yingtuan.network.callBack.ACallBack;

import java.util.List;

public class RebateInfoFragment extends BaseRxFragment {
  /**
   * Optional listener; it must be set before the rebate response arrives, or the computed maximum
   * is not delivered.
   */
  private WBack back;
  private final String TAG = "RebateInfoFragment";

  public static RebateInfoFragment newInstance(TeamOrder mTeamOrder) {
    Bundle args = new Bundle();
    args.putParcelable("mTeamOrder", mTeamOrder);
    RebateInfoFragment fragment = new RebateInfoFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.fragment_rebate_info,container,false);
    // A new dialog instance is created on each tap.
    view.findViewById(R.id.ll_know_rebate).setOnClickListener(v -> {
      RebateRuleFragmentS  fragmentS = RebateRuleFragmentS.newInstance();
      if (!fragmentS.isAdded()) {
        fragmentS.show(getFragmentManager(), "rebateRuleFragmentS");
      }
    });
    TeamOrder mTeamOrder = getArguments().getParcelable("mTeamOrder");
    // The RecyclerView gets its layout manager and adapter only inside this callback, so the list
    // stays empty until the response arrives.
    mHttpPost1F.getRebateInfo(mTeamOrder.getGoodsId(), new ACallBack<RebateBean>() {
      @Override
      public void success(RebateBean rebateBean) {
        RecyclerView rv_rebate = (RecyclerView) view.findViewById(R.id.rv_rebate);
        rv_rebate.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_rebate.setAdapter(new RebateInfoAdapter(rebateBean.getData()));

        List<RebateBean.DataBean> dataBeans = rebateBean.getData();
        // Team sums of 3, 5 and 10 report 10; an empty list reports 0.
        int max = 0;
        for (RebateBean.DataBean dataBean:dataBeans){
          if (max<dataBean.getTeamSum()){
            max = dataBean.getTeamSum();
          }
        }
        // Without a listener, the maximum is computed and dropped.
        if (back!=null){
          back.back(max);
        }
      }
    });
    return view;
  }

  public void setBack(WBack back) {
    this.back = back;
  }

  public interface WBack {
    void back(int max);
  }
}
