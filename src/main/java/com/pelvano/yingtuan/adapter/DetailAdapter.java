/*
 * Shows each item's url as an image in the row's iv_detail_image, loaded with Glide.
 */
package com.pelvano.yingtuan.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.module.AdapterImageURL;

import java.util.List;

/**
 * The goods detail's description images, one full-width image a row.
 */
public class DetailAdapter extends BaseQuickAdapter<AdapterImageURL, BaseViewHolder> {

    public DetailAdapter(int layoutResId, List<AdapterImageURL> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdapterImageURL item) {
        // Glide is tied to the adapter's context, so loads follow its lifecycle; the row's
        // recycled image view is reused as the target.
        Glide.with(mContext).load(item.getUrl()).into((ImageView) helper.getView(R.id.iv_detail_image));
    }
}
