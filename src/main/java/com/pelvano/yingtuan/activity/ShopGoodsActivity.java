/*
 * Shows one team-buy goods item with its price panel, its shop and the buyer's address, and lets
 * the shop's phone number be dialled. goods() requests the goods detail. On a reply with code "1"
 * it fills the goods views and picks a price panel by the type string. It then requests the shop
 * and, for types other than "buy_fight" and "buy_self", the rebate list, and hands the detail to
 * the ViewBack and ViewCountDown listeners when they are set. The spec and quantity line is
 * written at once, before any reply arrives, and teamGoodData and teamSum are kept from the reply
 * for fragmentValue().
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

public class ShopGoodsActivity
        extends BaseActivity
{
    private static final String TAG = "ShopGoodsActivity";

    /**
     * Last goods detail received; it stays null until the first detail reply arrives.
     */
    private TeamGoodDetail.DataBean teamGoodData;

    /**
     * Optional listener for the bottom price; only details that arrive after it is set reach it.
     */
    private ViewBack back;

    public void setBack(ViewBack back) { this.back = back; }

    @BindView(R.id.iv_good_iamge)
    ImageView ivGoodIamge;

    @BindView(R.id.tv_good_name)
    TextView tvGoodName;

    @Nullable @BindView(R.id.i_pd)
    ConstraintLayout iPd;

    @Nullable @BindView(R.id.tv_goods_temSum)
    TextView tvGoodsTemSum;

    @Nullable @BindView(R.id.tv_goods_temPrice)
    TextView tvGoodsTemPrice;

    @Nullable @BindView(R.id.tv_goods_person_p)
    TextView tvGoodsPersonP;

    @Nullable @BindView(R.id.tv_goods_person_rebate)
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

    public void setTvNPA(UserAddr userAddr)
    {
        // The block counts as set only when the address is non-null and non-empty; name and phone
        // are not checked, so the address alone decides the branch.
        if (null != userAddr && null != userAddr.getAddress() && !userAddr.getAddress().equals(""))
        {
            tvName.setText(userAddr.getName());
            tvPhone.setText(userAddr.getPhone());
            tvArea.setTextColor(getResources().getColor(R.color.bank_FF6C6C6C));
            tvArea.setText(userAddr.getAddress());
        } else
        {
            // Without an address the phone is cleared and the area line turns main_red with a
            // prompt, while a set address is drawn in the grey bank colour.
            tvName.setText("未设置收货人");
            tvPhone.setText("");
            tvArea.setTextColor(getResources().getColor(R.color.main_red));
            tvArea.setText("未设置收货地址，点击设置收货地址");
        }
    }

    @BindView(R.id.iv_shop_iv)
    ImageView ivShopIv;

    @BindView(R.id.tv_shop_name)
    TextView tvShopName;

    @BindView(R.id.tv_goods_sum)
    TextView tvGoodsSum;

    /**
     * type and spec must be non-null because equals is called on both; buyNum is only displayed.
     */
    public void goods(long goodId, String type, int buyNum, String spec)
    {
        mHttpPosts.getTeamGoodDetail(goodId, new ACallBack<TeamGoodDetail>()
        {
            @Override
            public void success(TeamGoodDetail teamGoodDetail)
            {
                teamGoodData = teamGoodDetail.getData(); // 商品信息
                // teamGoodData is assigned above, before this check, so a reply with another code
                // still replaces it even though no view is updated.
                if (teamGoodDetail.getCode().equals("1"))
                {
                    ImageTool.setImageView(ShopGoodsActivity.this, ivGoodIamge, teamGoodData.getImage());
                    tvGoodName.setText(teamGoodData.getName());
                    teamSum = teamGoodData.getTeamSum();
                    // The two known type strings choose the panel; any other value takes the last
                    // branch, which also requests the rebate list.
                    if (type.equals("buy_fight"))
                    {
                        // iPd and its text views are optional bindings, so the layout must contain
                        // them whenever type is "buy_fight" or these calls hit null.
                        iPd.setVisibility(View.VISIBLE);
                        // Concatenating with "" turns the number into text before it reaches
                        // setText.
                        tvGoodsTemSum.setText("" + teamGoodData.getTeamSum());
                        tvGoodsTemPrice.setText("" + teamGoodData.getTeamPrice());
                        TextTool.setTextStrike("￥" + teamGoodData.getMarketPrice(), tvGoodsPersonP);
                    } else if (type.equals("buy_self"))
                    {
                        iPdo.setVisibility(View.VISIBLE);
                        // Buying alone shows the person price panel but hides the rebate line.
                        tvGoodsRebate.setVisibility(View.GONE);
                        tvGoodsPersonRebate.setText("" + teamGoodData.getPersonPrice());
                    } else
                    {
                        iPdo.setVisibility(View.VISIBLE);
                        tvGoodsPersonRebate.setText("" + teamGoodData.getPersonPrice());
                        // This request runs alongside the shop request issued below, so either
                        // reply may come first.
                        mHttpPosts.getRebateInfo(goodId, new ACallBack<RebateBean>()
                        {
                            @Override
                            public void success(RebateBean rebateBean)
                            {
                                // The last rebate entry is shown as the maximum, so the list is
                                // assumed to be ordered. An empty list shows no rebate.
                                ArrayList<RebateBean.DataBean> beans = (ArrayList<RebateBean.DataBean>) rebateBean.getData();
                                if (beans.isEmpty())
                                {
                                    return;
                                }
                                double max = beans.get(beans.size() - 1).getTeamerMoney();
                                tvGoodsRebate.setText("最高可返利" + max + "元");
                            }
                        });

                    }
                    // The shop is requested after every detail reply with code "1", whatever the
                    // type, using the detail's shop id.
                    shop(teamGoodData);
                    if (back != null)
                    {
                        back.setBottomPrice(teamGoodData);
                    }
                    // countDownB receives the same detail right after back; either listener is
                    // skipped when unset.
                    if (countDownB != null)
                    {
                        countDownB.countDown(teamGoodData);
                    }
                }
            }

            private void shop(TeamGoodDetail.DataBean teamGoodData)
            {
                mHttpPosts.getTeamShop(teamGoodData.getShopId(), new ACallBack<ShopInfo>()
                {
                    @Override
                    public void success(ShopInfo shopInfo)
                    {
                        ShopInfo.DataBean sBean = shopInfo.getData();
                        // sBean is read before the code check, so the call button below can be
                        // wired even when the code is not "1".
                        if (shopInfo.getCode().equals("1"))
                        {
                            ImageTool.setImageView(ShopGoodsActivity.this, ivShopIv, sBean.getShopImage());
                            tvShopName.setText(sBean.getShopName());
                        }

                        // cv_call is not a bound field; it is looked up when the response arrives
                        // and skipped when the layout lacks it or the shop came without data.
                        View cv_call = findViewById(R.id.cv_call);
                        if (null != cv_call && null != sBean)
                        {
                            // The number is read again from shopInfo when the button is tapped and
                            // passed to sendTel.
                            cv_call.setOnClickListener(v -> sendTel(shopInfo.getData().getMobile()));
                        }
                    }
                });
            }
        });

        // Example: spec "XL" with buyNum 2 gives the spec label, XL and a run of spaces, then the
        // quantity label and 2; an empty spec leaves only the quantity part.
        String specS = spec.equals("") ? "" : "规格: " + spec + "      ";

        tvGoodsSum.setText(specS + "数量:" + buyNum);
    }

    public interface ViewBack
    {
        void setBottomPrice(TeamGoodDetail.DataBean teamGoodData);
    }

    /**
     * Team size from the last successful detail; 0 until then.
     */
    private int teamSum;

    public GoodsShareDialog fragmentValue(TeamOrder order)
    {
        // Passes one less than the team size, so teamSum 5 gives 4; called before any detail, it
        // passes -1 and a null detail.
        return GoodsShareDialog.newInstance(order, teamSum - 1, teamGoodData);
    }

    public interface ViewCountDown
    {
        void countDown(TeamGoodDetail.DataBean teamGoodData);
    }

    /**
     * Optional listener for the countdown; set through setCountDownB before the detail arrives to
     * receive it.
     */
    private ViewCountDown countDownB;

    public void setCountDownB(ViewCountDown countDownB) { this.countDownB = countDownB; }

    /**
     * Opens the dialler with the number filled in rather than placing the call; number must be
     * non-null because contains is called on it.
     */
    public void sendTel(String number)
    {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        String tel;
        // A number already containing "tel" is used as it is, so "12345" becomes "tel:12345" while
        // "tel:12345" stays unchanged.
        if (!number.contains("tel"))
        {
            tel = "tel:" + number;
        } else
        {
            tel = number;
        }
        // If the intent cannot be started, for example when no app handles ACTION_DIAL, the
        // exception is caught and a toast is shown instead.
        try
        {
            intent.setData(Uri.parse(tel));
            startActivity(intent);
        } catch (Exception e)
        {
            toast("电话号码错误 !");
        }
    }
}
