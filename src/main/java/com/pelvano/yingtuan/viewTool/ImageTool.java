/*
 * Loads image strings into ImageViews with Glide and toggles an image's activated state on each
 * click.
 */
package com.pelvano.yingtuan.viewTool;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageTool {

    /**
     * Glide ties the load to the fragment's lifecycle, and the Activity overload ties it to the
     * activity instead.
     */
    public static void setImageView(Fragment fragment, ImageView shopImage, String str) {
        Glide.with(fragment).load(str).into(shopImage);
    }

    public static void setImageView(Activity activity, ImageView shopImage, String str) {
        Glide.with(activity).load(str).into(shopImage);
    }


    /**
     * 图片点击选择
     */
    public void imageSelect(ImageView imageView) {
        imageView.setOnClickListener((View view) ->
                imageView.setActivated(!imageView.isActivated()));
    }


    /**
     * 图片选择,与控件选择
     */
    public void imageSelect(ImageView imageView, View view) {
        // The click target is view, but the toggled state belongs to imageView, so a row or label
        // can switch the image.
        view.setOnClickListener((v) ->
                imageView.setActivated(!imageView.isActivated()));
    }


}
