// Stand-in for xUtils 2 (com.lidroid.xutils.BitmapUtils): shows an image from a URL or path in a view;
// the loading and caching are handed on to Glide.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

public class BitmapUtils {
    private final Context context;
    private final BitmapDisplayConfig defaultConfig = new BitmapDisplayConfig();

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The disk cache path is ignored, and Glide's own cache is used in its place.
     */
    public BitmapUtils(Context context, String diskCachePath) {
        this(context);
    }

    public BitmapUtils configDefaultLoadingImage(int resId) {
        defaultConfig.setLoadingDrawable(context.getResources().getDrawable(resId));
        return this;
    }

    public BitmapUtils configDefaultLoadFailedImage(int resId) {
        defaultConfig.setLoadFailedDrawable(context.getResources().getDrawable(resId));
        return this;
    }

    public <T extends View> void display(T container, String uri) {
        display(container, uri, null, null);
    }

    public <T extends View> void display(T container, String uri, BitmapLoadCallBack<T> callBack) {
        display(container, uri, null, callBack);
    }

    public <T extends View> void display(T container, String uri, BitmapDisplayConfig displayConfig) {
        display(container, uri, displayConfig, null);
    }

    public <T extends View> void display(T container, String uri, BitmapDisplayConfig displayConfig,
                                         BitmapLoadCallBack<T> callBack) {
        if (container == null) return;
        final BitmapDisplayConfig config = displayConfig != null ? displayConfig : defaultConfig;
        final BitmapLoadCallBack<T> cb = callBack != null ? callBack : new BitmapLoadCallBack<T>() {
            @Override
            public void onLoadCompleted(T c, String u, Bitmap bitmap, BitmapDisplayConfig cfg, BitmapLoadFrom from) {
                setBitmap(c, bitmap);
            }

            @Override
            public void onLoadFailed(T c, String u, Drawable drawable) {
                if (drawable != null) setDrawable(c, drawable);
            }
        };
        if (config.getLoadingDrawable() != null) cb.setDrawable(container, config.getLoadingDrawable());
        cb.onLoadStarted(container, uri, config);
        if (uri == null || uri.isEmpty()) {
            cb.onLoadFailed(container, uri, config.getLoadFailedDrawable());
            return;
        }
        final BitmapLoadFrom[] from = {BitmapLoadFrom.URI};
        Glide.with(context).asBitmap().load(uri).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target,
                                        boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                           DataSource dataSource, boolean isFirstResource) {
                from[0] = dataSource == DataSource.MEMORY_CACHE ? BitmapLoadFrom.MEMORY_CACHE
                        : dataSource == DataSource.REMOTE || dataSource == DataSource.LOCAL ? BitmapLoadFrom.URI
                        : BitmapLoadFrom.DISK_CACHE;
                return false;
            }
        }).into(new CustomViewTarget<T, Bitmap>(container) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                cb.onLoadCompleted(view, uri, resource, config, from[0]);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                cb.onLoadFailed(view, uri, config.getLoadFailedDrawable());
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public void clearDiskCache() {
        new Thread(() -> Glide.get(context).clearDiskCache()).start();
    }
}
