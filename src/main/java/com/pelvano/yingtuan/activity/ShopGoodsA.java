/*
 * Shared goods-page logic. goods() loads a team goods detail and fills the product views according
 * to the purchase type. After a successful detail it loads the shop and, for distribution goods,
 * the rebate. The listeners given to setBack and setCountDownB receive the same detail when it
 * arrives, so they must be set before the response returns. setTvNPA fills the receiver address
 * block, sendTel opens the dialer, and fragmentValue builds a share dialog from the state goods()
 * left behind.
 */
package com.pelvano.yingtuan.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.fragment.dialog.share.GoodsShareDialog;
import com.pelvano.yingtuan.module.RebateBean;
import com.pelvano.yingtuan.module.ShopInfo;
import com.pelvano.yingtuan.module.TeamGoodDetail;
import com.pelvano.yingtuan.module.TeamOrder;
import com.pelvano.yingtuan.module.oldApi.UserAddr;
import com.pelvano.yingtuan.network.callBack.ACallBack;
import com.pelvano.yingtuan.viewTool.ImageTool;
import com.pelvano.yingtuan.viewTool.TextTool;

import java.util.ArrayList;

/**
 * <b>功能描述：</b>
 * 描述: 商品页面
 */
public class ShopGoodsA extends BaseActivity {
    private static final String TAG = "ShopGoodsA";
    @BindView(R.id.iv_good_iamge)
    ImageView ivGoodIamge;
    @BindView(R.id.tv_good_name)
    TextView tvGoodName;

    /**
     * The views from i_pd through tv_goods_person_rebate are optional and stay null when the
     * content view lacks them. Each is used only in some type branches of goods(), which expect
     * them present for that type.
     */
    @Nullable
    @BindView(R.id.i_pd)
    ConstraintLayout iPd;
    @Nullable
    @BindView(R.id.tv_goods_temSum)
    TextView tvGoodsTemSum;
    @Nullable
    @BindView(R.id.tv_goods_temPrice)
    TextView tvGoodsTemPrice;
    @Nullable
    @BindView(R.id.tv_goods_person_p)
    TextView tvGoodsPersonP;
    @Nullable
    @BindView(R.id.tv_goods_person_rebate)
    TextView tvGoodsPersonRebate;
    @BindView(R.id.i_pdo)
    ConstraintLayout iPdo;
    @BindView(R.id.tv_goods_rebate)
    TextView tvGoodsRebate;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.iv_shop_iv)
    ImageView ivShopIv;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_goods_sum)
    TextView tvGoodsSum;
    /**
     * Set from every detail response, even one whose code is not "1". fragmentValue reads it
     * together with teamSum.
     */
    private TeamGoodDetail.DataBean teamGoodData;
    /**
     * Stays 0 until a successful detail response sets it.
     */
    private int teamSum;
    private ViewBack back;
    private ViewCountDown countDownB;

    public void setBack(ViewBack back) {
        this.back = back;
    }

    public void setCountDownB(ViewCountDown countDownB) {
        this.countDownB = countDownB;
    }

    /**
     * @param buyNum 购买的数量
     * @param spec   商品规格
     */
    //添加到界面 商品页面
    public void goods(long goodId, String type, int buyNum, String spec) {
        // The request is asynchronous. The quantity text at the end of this method is set at once,
        // before any detail arrives.
        mHttpPosts.getTeamGoodDetail(goodId, new ACallBack<TeamGoodDetail>() {
            @Override
            public void success(TeamGoodDetail teamGoodDetail) {
                // Read before the code check, so the field is overwritten even by a failed
                // response.
                teamGoodData = teamGoodDetail.getData(); //商品详情bean
                if (teamGoodDetail.getCode().equals("1")) {
                    ImageTool.setImageView(ShopGoodsA.this, ivGoodIamge, teamGoodData.getImage());
                    tvGoodName.setText(teamGoodData.getName());
                    teamSum = teamGoodData.getTeamSum(); //拼团数量
                    // type selects one of three displays. "buy_fight" shows the team block with
                    // team size, team price and the struck-through market price. "buy_self" shows
                    // the single price and hides the rebate line. Any other value shows the single
                    // price and fetches the rebate.
                    if (type.equals("buy_fight")) {  //是拼团商品
                        iPd.setVisibility(View.VISIBLE);
                        tvGoodsTemSum.setText(teamGoodData.getTeamSum() + "");
                        tvGoodsTemPrice.setText(teamGoodData.getTeamPrice() + "");
                        TextTool.setTextStrike("￥" + teamGoodData.getMarketPrice(), tvGoodsPersonP);
                    } else if (type.equals("buy_self")) {
                        iPdo.setVisibility(View.VISIBLE);
                        tvGoodsRebate.setVisibility(View.GONE);
                        tvGoodsPersonRebate.setText(teamGoodData.getPersonPrice() + "");
                    } else {    //分销
                        iPdo.setVisibility(View.VISIBLE);
                        tvGoodsPersonRebate.setText(teamGoodData.getPersonPrice() + "");
                        mHttpPosts.getRebateInfo(goodId, new ACallBack<RebateBean>() {
                            @Override
                            public void success(RebateBean t) {
                                ArrayList<RebateBean.DataBean> list = (ArrayList<RebateBean.DataBean>) t.getData();
                                // Takes the last entry as the highest rebate, so the list is
                                // expected in ascending order; an empty list shows no rebate.
                                if (list.isEmpty()) return;
                                double max = list.get(list.size() - 1).getTeamerMoney();
                                tvGoodsRebate.setText("最高可返利" + max + "元");
                            }
                        });
                    }
                    // The shop request starts only after a successful detail, because it needs the
                    // detail's shop id.
                    shop(teamGoodData); //找店铺名称
                    // Both listeners are optional; when one is unset, the detail is simply not
                    // passed to it.
                    if (back != null)
                        back.setBottomPrice(teamGoodData);
                    if (countDownB != null) countDownB.countDown(teamGoodData);
                }
            }

            /**
             * shop 店铺
             */
            private void shop(TeamGoodDetail.DataBean teamGoodData) {
                mHttpPosts.getTeamShop(teamGoodData.getShopId(), new ACallBack<ShopInfo>() {
                    @Override
                    public void success(ShopInfo shopInfo) {
                        ShopInfo.DataBean sBean = shopInfo.getData();
                        // sBean is read before the code check. The shop image and name change only
                        // on code "1".
                        if (shopInfo.getCode().equals("1")) { //店铺
                            ImageTool.setImageView(ShopGoodsA.this, ivShopIv, sBean.getShopImage());
                            tvShopName.setText(sBean.getShopName());
                        }
                        // cv_call may be absent from the layout; the dial listener is attached
                        // only when it exists and the shop came with its data.
                        View cv_call = findViewById(R.id.cv_call);
                        if (cv_call != null && sBean != null)
                            cv_call.setOnClickListener(v -> sendTel(shopInfo.getData().getMobile()));

                    }
                });
            }
        });
        // Example: spec "红色" with buyNum 2 gives "规格: 红色      数量:2", and an empty spec gives
        // "数量:2". spec must not be null.
        String s = spec.equals("") ? "" : "规格: " + spec + "      "; //规格
        s = s + "数量:" + buyNum;
        tvGoodsSum.setText(s);
    }

    /**
     * 收获地址信息
     */
    public void setTvNPA(UserAddr userAddr) {
        // A null user, a null address and an empty address all show the red placeholder and clear
        // the phone text.
        if (userAddr == null || userAddr.getAddress() == null || userAddr.getAddress().equals("")) {
            tvName.setText("未设置收货人");
            tvPhone.setText("");
            tvArea.setTextColor(getResources().getColor(R.color.main_red));
            tvArea.setText("未设置收货地址，点击设置收货地址");
        } else {
            tvName.setText(userAddr.getName());
            tvPhone.setText(userAddr.getPhone());
            tvArea.setTextColor(getResources().getColor(R.color.bank_FF6C6C6C));
            tvArea.setText(userAddr.getAddress());
        }
    }


    /**
     * 初始化分享界面
     */
    public GoodsShareDialog fragmentValue(TeamOrder teamOrder) {
        // Call only after goods() has loaded a detail; before that, teamSum is 0 (passing -1) and
        // teamGoodData is null. Example: teamSum 5 passes 4.
        return GoodsShareDialog.newInstance(teamOrder, teamSum - 1, teamGoodData);
    }

    /**
     * Called once per successful detail load, and only when a listener has been set through
     * setBack.
     */
    public interface ViewBack { //底部 价格
        void setBottomPrice(TeamGoodDetail.DataBean d);
    }

    public interface ViewCountDown { //设置 倒计时
        void countDown(TeamGoodDetail.DataBean d);
    }

    /**
     * 打电话
     */
    public void sendTel(String number) {
        Intent intent = new Intent();
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call
        // itself.
        intent.setAction(Intent.ACTION_DIAL);
        // Example: "13800000000" becomes "tel:13800000000"; any string that already contains "tel"
        // is used as is. number must not be null, because contains() runs outside the try.
        String tel = number.contains("tel") ? number : ("tel:" + number);
        try {
            intent.setData(Uri.parse(tel));
            startActivity(intent);
        } catch (Exception e) {
            toast("电话号码错误 !");
        }
    }

}
