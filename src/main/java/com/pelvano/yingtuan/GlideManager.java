/*
 * Collects the load parameters through chained setters. builder() then starts the Glide load at
 * once and returns an empty GlideManager.
 */
package com.pelvano.yingtuan;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 加载图片：builder() 把图片源载入 ImageView，加载中显示占位图
 */
public class GlideManager {

    public static class Builder {
        private Activity context;
        private String imgSource;
        private int loadingBitmap;
        private ImageView imageView;

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        public Builder setImgSource(String imgSource) {
            this.imgSource = imgSource;
            return this;
        }

        public Builder setLoadingBitmap(int loadingBitmap) {
            this.loadingBitmap = loadingBitmap;
            return this;
        }

        public Builder setImageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public GlideManager builder() {
            // All setters must run first. Glide.with ties the request to the activity's lifecycle,
            // and the loadingBitmap resource is shown both while loading and when loading fails.
            Glide.with(context).load(imgSource)
                    .apply(new RequestOptions().placeholder(loadingBitmap).error(loadingBitmap))
                    .into(imageView);
            return new GlideManager();
        }
    }
}
