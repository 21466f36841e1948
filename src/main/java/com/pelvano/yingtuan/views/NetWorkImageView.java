/*
 * Loads an image from an address into this ImageView through the application's shared bitmap
 * loader, and skips the load when the view's tag already equals the address. Each setter stores
 * the address, asks isNewImage, then loads and tags the view. The load is either plain, with the
 * YM0000 size token replaced, with rounded corners through BaseActivity, or sized to the screen
 * width minus 20 dp with the image's own aspect.
 */
package com.pelvano.yingtuan.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.pelvano.activity.BaseActivity;
import com.pelvano.application.YiMiApplication;
import com.pelvano.utils.DisplayUtils;

/**
 * 网络加载组件
 * 
 */
public class NetWorkImageView extends ImageView {
	private String url = "";

	public NetWorkImageView(Context context) {
		super(context);
	}

	public NetWorkImageView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	public NetWorkImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 设置url
	 * 
	 * @param _url
	 * @param type
	 *            :替换url中"YM0000"的尺寸
	 */
	public void setUrl(String _url, String type) {
		url = _url;
		if (isNewImage()) {
			YiMiApplication.bitmapUtils.display(this, _url.replace("YM0000", type));
			// The tag keeps the address from before the token replacement, so the same address
			// with another size token is not reloaded.
			this.setTag(_url);
		}
	}

	public void setUrl(String _url) {
		url = _url;
		if (isNewImage()) {
			YiMiApplication.bitmapUtils.display(this, _url);
			this.setTag(_url);
		}
	}

	/**
	 * 设置UrlWithRoundCorner
	 * 
	 * @param _url
	 * @param type
	 *            :替换url中"YM0000"的尺寸
	 * @param corner
	 *            ：弧度的大小
	 */
	public void setUrlWithRoundCorner(String _url, String type, float corner) {
		url = _url;
		if (isNewImage()) {
			BaseActivity.displayForCallBack(this, _url.replace("YM0000", type),
					corner);
			this.setTag(_url);
		}
	}

	/**
	 * 宽度为屏幕宽度减去20dp，高度按图片比例
	 * 
	 * @param _url
	 */
	public void setUrlWithImageSize(final String _url) {
		url = _url;
		final ViewGroup.LayoutParams params = this.getLayoutParams();
		if (isNewImage()) {
			YiMiApplication.bitmapUtils.display(this, _url, new BitmapLoadCallBack<View>() {
				@Override
				public void onLoadCompleted(View container, String uri,
						Bitmap bitmap, BitmapDisplayConfig config,
						BitmapLoadFrom from) {
					// With a 1080-pixel screen and density 3, the width is 1080 - 60 = 1020, and a
					// 600 by 300 bitmap then gets a height of 510.
					params.width = (int) (DisplayUtils.getScreenWidth() - 20
							* DisplayUtils.getDensity());
					params.height = (int) (params.width * (bitmap
							.getHeight() / (float) bitmap.getWidth()));
					container.setLayoutParams(params);
					setBitmap(container, bitmap);
					// Tagged only on success, so a failed load is tried again on the next call.
					NetWorkImageView.this.setTag(_url);
				}

				@Override
				public void onLoadFailed(View container, String uri,
						Drawable drawable) {

				}
			});
		}
	}

	/**
	 * 判断是否是新的图片
	 * 
	 * @return
	 */
	private boolean isNewImage() {
		// True unless the tag is the same address as url, so an untagged view always loads.
		boolean result = true;
		if (this.getTag() != null) {
			String tag = (String) this.getTag();
			if (url.equals(tag)) {
				result = false;
			}
		}
		return result;
	}
}
