/*
 * Shows one Goods item from the fragment's arguments through a data-binding layout. newInstance
 * stores the item as a Parcelable, and onCreateView reads it back, binds it, and loads its image
 * with Glide. The layout's textView13 is hidden when the pay amount is null.
 */
package com.pelvano.yingtuan.fragment.goods;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.databinding.FMyOrderGoodsBinding;
import com.pelvano.yingtuan.fragment.BaseFragment;

/**
 * 显示物品的 fragment
 */
public class GoodsFragment extends BaseFragment {

    private static final String TAG = "GoodsFragment";

    public static GoodsFragment newInstance(Goods goods) {

        Bundle args = new Bundle();
        GoodsFragment fragment = new GoodsFragment();
        // The GOODS constant is static, so it is already set here even though it is declared
        // below.
        args.putParcelable(GOODS, goods);
        fragment.setArguments(args);
        return fragment;
    }

    private static final String GOODS = "goods";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        FMyOrderGoodsBinding binding = DataBindingUtil.inflate(inflater, R.layout.f_my_order_goods, container, false);

        // Assumes the fragment was built by newInstance; without arguments this would throw.
        Goods goods = getArguments().getParcelable(GOODS);
        binding.setGoods(goods);
        Log.i(TAG, "onCreateView: *" + goods.getPayMoney());
        // When the pay money is null, textView13 is hidden; otherwise it keeps the visibility the
        // layout gives it.
        if (goods.getPayMoney() == null) {
            binding.textView13.setVisibility(View.GONE);
        }
        // Glide.with(this) ties the image load to this fragment's lifecycle.
        Glide.with(this).load(goods.getImage()).into(binding.ivGoodIamge);
        return binding.getRoot();
    }
}
