/*
 * Cancels a group-buy order. cancelOrder1 first makes sure the order has its total and remaining
 * member counts, fetching the order from the server when the total is null, and then calls
 * alertDialog. When exactly one member has joined, confirming the dialog fetches the group's
 * users. If the server also reports one user, the order is refunded directly, a toast is shown and
 * the activity finishes. Otherwise the dialog only shows a title saying the group is still running
 * and the order can't be cancelled.
 */
package com.pelvano.yingtuan.activity.similar;

import com.pelvano.yingtuan.activity.BaseActivity;
import com.pelvano.yingtuan.module.BaseResultEntity;
import com.pelvano.yingtuan.module.GroupUserBean;
import com.pelvano.yingtuan.module.TeamOrder;
import com.pelvano.yingtuan.network.callBack.ACallBack;
import com.pelvano.yingtuan.network.callBack.NeedLoginBack;
import com.pelvano.yingtuan.wlh.pingDuoDuoDialog.PingDuoDuoDialog;

import java.util.List;

public class Similar {
    public void cancelOrder1(BaseActivity activity, TeamOrder order) {
        PingDuoDuoDialog dialog = PingDuoDuoDialog.newInstance();
        if (order.getTotalNumber() == null) {
            activity.mHttpPosts.getTeamOrder(order.getId(), new NeedLoginBack<TeamOrder>() {
                @Override
                public void success(TeamOrder info) {
                    // Only the two counts are copied onto the caller's order, so alertDialog sees
                    // the same object in both branches.
                    order.setTotalNumber(info.getTotalNumber());
                    order.setRemainder(info.getRemainder());
                    alertDialog(activity, order, dialog);
                }

            });
        } else {
            alertDialog(activity, order, dialog);
        }

    }

    //取消拼团
    private void alertDialog(BaseActivity activity, TeamOrder order, PingDuoDuoDialog dialog) {
        // The joined count is total minus remainder. For example, total 3 and remainder 2 gives 1,
        // the opener alone, which allows the cancel.
        if (order.getTotalNumber() - order.getRemainder() == 1) {
            dialog.setBack(() -> activity.mHttpPosts.getGroupUser(order.getGroupId(), new ACallBack<BaseResultEntity<List<GroupUserBean>>>() {
                @Override
                public void success(BaseResultEntity<List<GroupUserBean>> listBaseResultEntity) {
                    List<GroupUserBean> beans = listBaseResultEntity.getData();
                    // The count is checked again against the server's user list, so the refund is
                    // sent only for a one-member group.
                    if (beans.size() == 1) {
                        activity.mHttpPosts.refundDirectly(order.getId(), order.getPrice(), new ACallBack<BaseResultEntity>() {
                            @Override
                            public void success(BaseResultEntity baseResultEntity) {
                                activity.toast("退款成功");
                                activity.finish();
                            }
                        });
                    }
                }
            }));
        } else {
            dialog.setmTitle("拼团正在进行中，不能取消订单");
        }
        // 判断该Fragment是否已经存在
        if (!dialog.isAdded()) {
            // show方法，调用此fragment
            dialog.show(activity.getSupportFragmentManager(), "pingDuoDuoDialog");
        }
    }
}
