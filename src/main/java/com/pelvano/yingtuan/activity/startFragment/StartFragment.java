/*
 * Shows the share dialog for an order on the goods screen. The activity builds the dialog for the
 * order, and it is shown under a fixed tag only when it is not already added.
 */
package com.pelvano.yingtuan.activity.startFragment;

import com.pelvano.yingtuan.activity.ShopGoodsActivity;
import com.pelvano.yingtuan.fragment.dialog.share.GoodsShareDialog;
import com.pelvano.yingtuan.module.TeamOrder;

public class StartFragment {
	private static final String DIALOG_TAG = "share_dialog";

	public void startShareFragment(ShopGoodsActivity activity, TeamOrder teamOrder) {
		GoodsShareDialog shareFragment = activity.fragmentValue(teamOrder);
		if (!shareFragment.isAdded()) {
			// show方法，调用此fragment
			shareFragment.show(activity.getSupportFragmentManager(), DIALOG_TAG);
		}
	}
}
