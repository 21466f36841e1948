/*
 * Shows a bottom sheet where the user picks a quantity and a spec for one goods item and then
 * starts BuyActivity. onCreateView reads the goods id and buy type from the arguments and wires
 * the views through initView. search then fetches the goods detail, and its callback fills in
 * price, stock and image, builds the spec list when specs exist and hooks up the plus and minus
 * buttons. The quantity lives in mBuyNum and the chosen spec in the text of mTxSpecs. The bottom
 * button reads both when it launches the purchase, then tells the host activity through WBack.
 */
package com.pelvano.yingtuan.fragment.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.pelvano.yingtuan.App;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.activity.BaseActivity;
import com.pelvano.yingtuan.activity.eventBus.BuyActivity;
import com.pelvano.yingtuan.adapter.FlexSizeAdapter;
import com.pelvano.yingtuan.fragment.BaseDiaF;
import com.pelvano.yingtuan.fragment.CloseF;
import com.pelvano.yingtuan.module.TeamGoodDetail;
import com.pelvano.yingtuan.network.HttpPosts;
import com.pelvano.yingtuan.network.callBack.DFCallBack;
import com.pelvano.yingtuan.tool.Rebate;
import com.pelvano.yingtuan.tool.helper.ClickHelper;
import com.pelvano.yingtuan.viewTool.TextTool;

import java.util.ArrayList;

/**
 * @Description: <创建详情 >
 */
public class GoodsDetailDialog extends BaseDiaF
{
    /**
     * Argument keys; GOODS_ID and BUY_TYPE are also reused as extra keys on the Intent sent to
     * BuyActivity.
     */
    private static final String GOODS_ID = "goodsID";
    private static final String BUY_TYPE = "buyType";
    /**
     * Buy type values for newInstance. BUY_FIGHT shows the team price, BUY_REBATE switches the
     * bottom button to the rebate style and loads rebate rows, and BUY_SELF relabels the button;
     * any other value keeps the layout's own label and the person price.
     */
    public static final String BUY_FIGHT = "buy_fight";
    public static final String BUY_REBATE = "buy_rebate";
    public static final String BUY_SELF = "buy_self";
    private final String                 TAG         = "GoodsDetailDialog";
    private       long                   mId; // 商品的ID
    private       ArrayList<HomeItem>    mDataList;
    private       RecyclerView           mRecyclerView;
    private       TextView               mTxSpecs;
    private       HttpPosts              mHttpPosts;
    private       TextTool               mTextTool;
    private       ImageView              mShopImage;
    private       TextView               mTxSpecsTitle;
    private       ImageView              mIvAdd;
    private       ImageView              mIvDiffrent;
    private       TextView               mTxBuyNum;
    /**
     * Starts at 1 and, once the detail has loaded, the plus and minus buttons keep it between 1
     * and the stock.
     */
    private       int                    mBuyNum     = 1; // 购买数量
    private       ClickHelper            mClickHelper;
    /**
     * Read from the arguments and compared against the BUY_* constants in httpDataToView and
     * configView.
     */
    private       String                 mBuyType;

    private View rootView;

    /**
     * putLong unboxes goodsId, so a null goodsId throws here.
     */
    public static GoodsDetailDialog newInstance(Long goodsId, String buyType)
    {
        GoodsDetailDialog fragment = new GoodsDetailDialog();
        Bundle            bundle   = new Bundle();
        bundle.putLong(GOODS_ID, goodsId);
        bundle.putString(BUY_TYPE, buyType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // 70% of screen height, full width, pinned to the bottom. With
        // BaseActivity.H = 1920 the height is 1344 px; multiplying before dividing keeps integer
        // precision.
        Window           window         = getDialog().getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.gravity = Gravity.BOTTOM;
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = 70 * BaseActivity.H / 100;
        window.setAttributes(attr);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
    }

    @Nullable
    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        rootView = inflater.inflate(R.layout.fragment_fight_buy, container, false);

        mHttpPosts = new HttpPosts(this);

        mClickHelper = new ClickHelper(rootView);
        // Sends the goods id, quantity, current spec text and buy type to BuyActivity, then casts
        // the host activity to WBack and calls buy. The spec sent is whatever text the spec list
        // left in mTxSpecs.
        mClickHelper.click(R.id.tx_bottom, () ->
        {
            Intent i = new Intent(getActivity(), BuyActivity.class);
            i.putExtra(GOODS_ID, mId);
            i.putExtra("goodsBuyNum", mBuyNum);
            i.putExtra("goodsSpec", mTxSpecs.getText());
            i.putExtra(BUY_TYPE, mBuyType);
            startActivity(i);
            back = (WBack) getActivity();
            if (back != null) back.buy();
        });

        // Must run before initView, because configView inside it branches on mBuyType and may pass
        // mId to rebateRv.
        Bundle bundle = getArguments();
        mId = bundle.getLong(GOODS_ID);
        mBuyType = bundle.getString(BUY_TYPE);

        new CloseF(rootView).closeDialog(this);

        // initView creates mTextTool, which the detail callback started by search relies on, so
        // this order must hold; mClickHelper is created above because initView hands it to Rebate.
        initView(rootView);
        search();

        return rootView;
    }

    private void search()
    {
        mHttpPosts.getTeamGoodDetail(mId, new DFCallBack<TeamGoodDetail>()
        {
            @Override public void success(TeamGoodDetail t)
            {
                TeamGoodDetail.DataBean bean = t.getData();
                Log.i(TAG, "accept: " + t.getData().getId());
                httpDataToView(bean);
                // Without specs, the spec title keeps its layout visibility and the list gets no
                // adapter.
                if (bean.getSpecs() != null)
                {
                    mTxSpecsTitle.setVisibility(View.VISIBLE);
                    initData(bean);
                    initAdapter();
                }

                // Runs in both branches, so the quantity buttons get their listeners whether or
                // not specs exist.
                button(bean);
            }
        });
    }

    /**
     * Both listeners close over item, so every change is rechecked against the same stock count.
     */
    private void button(TeamGoodDetail.DataBean item)
    {
        mIvAdd.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                mBuyNum++;
                Log.i(TAG, "onClick: ");
                clickChangeImageState(item);
            }
        });

        mIvDiffrent.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                mBuyNum--;
                clickChangeImageState(item);
            }
        });
        // setOnClickListener makes a view clickable again, so the state has to be reapplied after
        // both listeners are set. Otherwise a disabled button would accept clicks; for example,
        // with a stock of 1 the plus button is made unclickable here.
        clickChangeImageState(item);
    }

    /**
     * Minus is disabled at 1 and plus at the stock, so the count stays within 1..stock.
     */
    private void clickChangeImageState(TeamGoodDetail.DataBean item)
    {
        boolean dif = mBuyNum > 1, add = mBuyNum < item.getStockNum();
        imageState(dif ? R.drawable.different : R.drawable.different_hide, dif, add ? R.drawable.add : R.drawable.add_hide, add);
    }

    /**
     * Applies the drawables and clickability to both buttons and refreshes the shown count from
     * mBuyNum.
     */
    private void imageState(int difR, boolean difC, int addR, boolean addC)
    {
        mIvAdd.setBackgroundResource(addR);
        mIvAdd.setClickable(addC);
        mIvDiffrent.setBackgroundResource(difR);
        mIvDiffrent.setClickable(difC);
        mTxBuyNum.setText("" + mBuyNum);
    }

    /**
     * The price starts as the person price, and only BUY_FIGHT switches it to the team price, so
     * BUY_REBATE and BUY_SELF both show the person price.
     */
    private void httpDataToView(TeamGoodDetail.DataBean bean)
    {
        Glide.with(App.mContext).load(bean.getImage()).into(mShopImage);

        double price = bean.getPersonPrice();
        if (mBuyType.equals(BUY_FIGHT))
            price = bean.getTeamPrice();

        Log.i(TAG, "httpDataToView: " + price + mBuyType);

        setPriceView(price);

        mTextTool.setTextView(R.id.tx_stock_num, "库存: " + bean.getStockNum());

    }

    private void setPriceView(double price)
    {
        mTextTool.setTextView(R.id.tx_team_price, "￥" + price);
    }

    private void initView(View view)
    {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        mShopImage = (ImageView) view.findViewById(R.id.iv_default);
        mTxSpecs = (TextView) view.findViewById(R.id.tx_specs);
        mTxSpecsTitle = (TextView) view.findViewById(R.id.tx_specs_head);
        mTxBuyNum = (TextView) view.findViewById(R.id.tx_buy_num);
        mIvDiffrent = (ImageView) view.findViewById(R.id.iv_different);
        mIvAdd = (ImageView) view.findViewById(R.id.iv_add);
        // Initial state before the detail arrives: minus is disabled for a count of 1, and plus
        // looks enabled though it has no listener until button runs.
        imageState(R.drawable.different_hide, false, R.drawable.add, true);

        new Rebate().knowRebateGroup(getFragmentManager(), mClickHelper);
        flexRv();
        mTextTool = new TextTool(view);

        configView(view);
    }

    private void flexRv()
    {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getActivity());

        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);

        mRecyclerView.setLayoutManager(layoutManager);
    }

    private void configView(View view)
    {
        TextView mTxBottom = (TextView) view.findViewById(R.id.tx_bottom);
        if (mBuyType.equals(BUY_REBATE))
        {
            mTxBottom.setBackgroundResource(R.drawable.green_gradient);
            mTxBottom.setText("发起返利团");
            view.findViewById(R.id.ll_rebate_rule).setVisibility(View.VISIBLE);

            // The rebate list is loaded through the inherited rebateRv, using the same request
            // helper and goods id.
            rebateRv(mHttpPosts, mId, rootView);
        } else
        {
            mTxBottom.setBackgroundResource(R.color.main_red);
        }

        // A separate check after the if/else, so BUY_SELF keeps the red background and only
        // changes the label, while BUY_FIGHT keeps both the red background and the layout's label.
        if (mBuyType.equals(BUY_SELF))
        {
            mTxBottom.setText("立即够买");
        }
    }

    private void initData(TeamGoodDetail.DataBean bean)
    {
        // Specs arrive as one comma-separated string; for example, "S,M,L" gives three HomeItem
        // entries in that order, each with the same size background.
        String[] strings = bean.getSpecs().split(",");

        mDataList = new ArrayList<>();

        for (int i = 0; i < strings.length; i++)
        {
            HomeItem item = new HomeItem();
            item.setResource(R.drawable.background_size);
            item.setTitle(strings[i]);
            mDataList.add(item);
        }
    }

    private void initAdapter()
    {
        // The adapter also receives mTxSpecs, whose text the bottom button sends as goodsSpec.
        BaseQuickAdapter<HomeItem, BaseViewHolder> adapter = new FlexSizeAdapter(R.layout.size_item_view, mDataList, mTxSpecs);

        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Drops the activity reference taken in the buy click, so the detached dialog does not hold on
     * to the activity.
     */
    @Override
    public void onDetach()
    {
        super.onDetach();
        back = null;
    }

    /**
     * Row model for the spec list, holding a background drawable and a title; textColor is never
     * set in this class.
     */
    public static class HomeItem
    {
        private int    resource;
        private String title;
        private String textColor;

        public String getTextColor()
        {
            return textColor;
        }

        public void setTextColor(String textColor)
        {
            this.textColor = textColor;
        }

        public int getResource()
        {
            return resource;
        }

        public void setResource(int resource)
        {
            this.resource = resource;
        }

        public String getTitle()
        {
            return title;
        }

        public void setTitle(String title)
        {
            this.title = title;
        }
    }

    /**
     * 回调
     */
    public interface WBack
    {
        /**
         * Called on the host activity right after BuyActivity has been started.
         */
        void buy();
    }

    /**
     * Set only in the buy click and cleared in onDetach.
     */
    private WBack back;
}
