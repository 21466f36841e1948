/*
 * Shows the refund details of a TeamReject passed as a parcelable argument. The object is bound
 * into the data-binding layout, and the apply time is written separately with any part after the
 * first dot cut off.
 */
package com.pelvano.yingtuan.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.databinding.FragmentRefundMessageBinding;
import com.pelvano.yingtuan.module.TeamReject;

public class RefundMessageFragment extends BaseFragment {

  public static RefundMessageFragment newInstance(TeamReject teamReject) {
    Bundle args = new Bundle();
    args.putParcelable("teamReject", teamReject);
    RefundMessageFragment fragment = new RefundMessageFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    FragmentRefundMessageBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_refund_message, container, false);
    TeamReject teamReject = getArguments().getParcelable("teamReject");
    binding.setTeamReject(teamReject);
    binding.tvApplayTime.setText(getTime(teamReject.getApplayDate()));
    return binding.getRoot();
  }

  /**
   * Keeps the text up to the first dot, so "10:15:30.0" becomes "10:15:30"; text without a dot is
   * returned unchanged.
   */
  private String getTime(String time) {
    return time.contains(".")?time.substring(0,time.indexOf(".")):time;
  }
}
