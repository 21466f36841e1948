/*
 * Shows a list of image strings as circular images in a flexbox grid, with each item aligned to
 * the flex end.
 */
package com.pelvano.yingtuan.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.pelvano.yingtuan.R;

import java.util.List;

public class FlexAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public FlexAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_flex);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // The alignment is set only when the RecyclerView uses FlexboxLayoutManager. With any
        // other layout manager, the params are left as they are.
        if (params instanceof FlexboxLayoutManager.LayoutParams) {
            FlexboxLayoutManager.LayoutParams lp = (FlexboxLayoutManager.LayoutParams) params;
            lp.setAlignSelf(AlignItems.FLEX_END);
        }

        // A fresh circle-crop option set is built each time a row is bound.
        RequestOptions requestOptions = new RequestOptions().circleCrop();
        // An item of "0" shows no image, also in a recycled row. Every other string goes to Glide
        // as the image source, cropped to a circle.
        if (!item.equals("0")){
            Glide.with(mContext).load(item).apply(requestOptions).into(imageView);
        } else {
            Glide.with(mContext).clear(imageView);
        }

    }
}
