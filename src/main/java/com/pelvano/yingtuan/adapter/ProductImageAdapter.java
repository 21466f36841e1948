/*
 * Shows a list of image URL strings, one network image per row inflated from item_product_image.
 */
package com.pelvano.yingtuan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvano.adapter.BaseListAdapter;
import com.pelvano.utils.ViewHolder;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.views.NetWorkImageView;

public class ProductImageAdapter extends BaseListAdapter<String> {

    private Context context;

    public ProductImageAdapter(Context context) {
        this.context = context;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated only when no recycled row is offered. The image is then reassigned on every
        // bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_product_image, null);
        }

        NetWorkImageView imageView = (NetWorkImageView) ViewHolder.get(convertView, R.id.image);
        // The URL string for this position is passed straight to setUrlWithImageSize.
        imageView.setUrlWithImageSize(getItem(position));

        return convertView;
    }
}
