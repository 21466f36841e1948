/*
 * Shows a group-buy order's team state: a countdown, the first member's avatar and a grid of
 * member avatars padded with "0" entries. onCreateView reads the TeamOrder from the arguments and
 * fetches the goods detail. That callback sets mTeamSum and mTeamMember and then branches on order
 * status. For a nonzero status it starts the countdown and fetches the group's users through
 * setTeamPicture. For status 0 it builds the grid at once from an empty user list. initData must
 * run before initAdapter, because the adapter takes mDataList.
 */
package com.pelvano.yingtuan.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.adapter.FlexAdapter;
import com.pelvano.yingtuan.databinding.FragmentOrderDetailBinding;
import com.pelvano.yingtuan.module.BaseResultEntity;
import com.pelvano.yingtuan.module.GroupUserBean;
import com.pelvano.yingtuan.module.TeamGoodDetail;
import com.pelvano.yingtuan.module.TeamOrder;
import com.pelvano.yingtuan.network.callBack.ACallBack;
import com.pelvano.yingtuan.tool.WDate;

import java.util.ArrayList;
import java.util.List;

public class HeadImagesFragment extends BaseRxFragment {

    private static final String KEY = "HeadImagesFragment";
    private static final String TAG = "HeadImagesFragment";
    private FragmentOrderDetailBinding mBinding;
    private TeamOrder mTeamOrder;
    private WDate mWDate;
    /**
     * Avatar URLs of every user except the first, followed by "0" entries. This list is the
     * FlexAdapter's data.
     */
    private ArrayList<String> mDataList;
    /**
     * Total team size, taken either from the order or from the goods detail.
     */
    private int mTeamSum;
    /**
     * Bound for the padding loop in initData. It is mTeamSum - 1 for a nonzero status and mTeamSum
     * - 2 for status 0.
     */
    private int mTeamMember;

    public static HeadImagesFragment newInstance(TeamOrder teamOrder) {
        final Bundle args = new Bundle();
        args.putParcelable(KEY, teamOrder);
        final HeadImagesFragment fragment = new HeadImagesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_detail, container, false);
        // Needs the bundle set by newInstance.
        mTeamOrder = getArguments().getParcelable(KEY);
        Log.i(TAG, "onCreateView mTeamOrder: getStatus = " + mTeamOrder.getStatus() );
        mHttpPost1F.getTeamGoodDetail(mTeamOrder.getGoodsId(), new ACallBack<TeamGoodDetail>() {
            @Override
            public void success(TeamGoodDetail teamGoodDetail) {
                Log.i(TAG, "success: getRebateTeam=" + teamGoodDetail.getData().getRebateTeam());
                // Type 2 orders take the team size from the order's rebate team count. All other
                // types take it from the goods detail.
                if (mTeamOrder.getType() == 2){
                    mTeamSum = mTeamOrder.getRebateTeamNum();
                }else {
                    mTeamSum = teamGoodDetail.getData().getTeamSum();
                }
                Log.i(TAG, "success mTeamSum=" + mTeamSum);

                if (mTeamOrder.getStatus() != 0){
                    mWDate = new WDate();

                    // The countdown uses the rebate due hours when getRebateTeam() is 1 and the
                    // team due hours otherwise. Both are counted from the order's create time.
                    if (teamGoodDetail.getData().getRebateTeam() == 1) {
                        mWDate.countDown(mBinding.tvCountDownFight, teamGoodDetail.getData().getRebateDueHour(), mTeamOrder.getCreateTime());
                    } else {
                        mWDate.countDown(mBinding.tvCountDownFight, teamGoodDetail.getData().getTeamDueHour(), mTeamOrder.getCreateTime());
                    }

                    // For example, mTeamSum 5 gives 4. With two users, initData then yields one
                    // image and three "0" entries, four in all.
                    mTeamMember = mTeamSum -1;
                    Log.i(TAG, "success: " + mTeamMember);
                    setTeamPicture();

                }else {
                    // For example, mTeamSum 5 gives 3. initData on an empty list then yields four
                    // "0" entries, since its index starts at -1.
                    mTeamMember = mTeamSum - 2;
                    initData(new ArrayList<GroupUserBean>());
                    initAdapter();
                    // Binds the order without calling setRemainder, so the remainder is not
                    // updated on this branch.
                    mBinding.setTeamOrder(mTeamOrder);

                }
            }
        });


        return mBinding.getRoot();
    }

    // 设置groupUser头像
    private void setTeamPicture() {

        if (mTeamOrder.getStatus() != 0){
            mHttpPost1F.getGroupUser(mTeamOrder.getGroupId(), new ACallBack<BaseResultEntity<List<GroupUserBean>>>() {
                @Override
                public void success(BaseResultEntity<List<GroupUserBean>> listBaseResultEntity) {

                    List<GroupUserBean> userBeans = listBaseResultEntity.getData();
                    // Null data is treated as no users, so the remainder becomes the full
                    // mTeamSum.
                    if (userBeans == null) userBeans = new ArrayList<>();
                    // For example, mTeamSum 5 with 2 users sets a remainder of 3.
                    setRemainder(userBeans);

                    if (!userBeans.isEmpty()) {
                        // The first user goes into circleImageView, which is why initData skips
                        // that user.
                        String imgUri = userBeans.get(0).getUserImage();
                        Glide.with(getActivity()).load(imgUri).into(mBinding.circleImageView);
                    }
                    initData(userBeans);
                    initAdapter();
                }

            });
        }else {
            setRemainder(new ArrayList<GroupUserBean>());
        }



        }

    private void setRemainder(List<GroupUserBean> userBeans) {
        // The value is not clamped, so more users than mTeamSum gives a negative remainder.
        mTeamOrder.setRemainder(mTeamSum - userBeans.size() );
        mBinding.setTeamOrder(mTeamOrder);
        Log.i(TAG, "setRemainder: getStatus - " + mBinding.getTeamOrder().getStatus() + " getType - " + mBinding.getTeamOrder().getType());
    }

    /**
     * i ends the first loop at the user count minus one, or at -1 for an empty list. The second
     * loop then pads from there up to mTeamMember. With mTeamMember 4 and 2 users, the list holds
     * 1 URL plus 3 "0" entries. With no users it holds 5 "0" entries.
     */
    private void initData(List<GroupUserBean> userBeans) {
        mDataList = new ArrayList<>();
        int i = -1;
        for (GroupUserBean bean : userBeans ) {
            i++;
            if (i == 0) continue;
            mDataList.add(bean.getUserImage());
        }
        for ( ;i < mTeamMember; i++){
            mDataList.add("0");
        }

        Log.i(TAG, "initData: mDataList.size = " + mDataList.size());
    }

    /**
     * Lays the entries out in rows starting from the left edge, using the mDataList that initData
     * built just before.
     */
    private void initAdapter() {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());

        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);

        mBinding.rvList.setLayoutManager(layoutManager);
        BaseQuickAdapter<String, BaseViewHolder> homeAdapter = new FlexAdapter(R.layout.activity_o_item, mDataList);
        mBinding.rvList.setAdapter(homeAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mWDate is only created for a nonzero status, hence the null check. cancel is called when
        // the view holding tvCountDownFight goes away.
        if (mWDate != null){
            mWDate.cancel();
        }
    }
}
