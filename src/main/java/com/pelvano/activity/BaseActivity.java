package com.pelvano.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelvano.utils.PreferenceUtil;

/**
 * Base of the older version's screens: the current screen as context, the screen width, the login
 * kept by the login screen (userId, sessionId) and a progress dialog.
 */
public class BaseActivity extends AppCompatActivity {
	public static Context context;
	public static int W;
	public long userId;
	public String sessionId;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		W = getResources().getDisplayMetrics().widthPixels;
		readLogin();
	}

	@Override
	protected void onResume() {
		super.onResume();
		context = this;
		readLogin();
	}

	private void readLogin() {
		userId = PreferenceUtil.readLongValue(this, "userId");
		sessionId = PreferenceUtil.readStringValue(this, "sessionId");
	}

	public void startProgress(Activity activity) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(activity);
			progressDialog.setMessage("加载中...");
			progressDialog.setCanceledOnTouchOutside(false);
		}
		if (!activity.isFinishing()) {
			progressDialog.show();
		}
	}

	public void cancleProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		cancleProgress();
		super.onDestroy();
	}

	/**
	 * Shows the image of url in the view with rounded corners of the given radius (px). The target
	 * keeps its request under its own tag id, so the view's tag stays free for the caller.
	 */
	public static void displayForCallBack(ImageView imageView, String url, float corner) {
		Glide.with(imageView.getContext()).load(url)
				.apply(RequestOptions.bitmapTransform(new RoundedCorners(Math.max(1, (int) corner))))
				.into(new CustomViewTarget<ImageView, Drawable>(imageView) {
					@Override
					public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
						view.setImageDrawable(resource);
					}

					@Override
					public void onLoadFailed(@Nullable Drawable errorDrawable) {
					}

					@Override
					protected void onResourceCleared(@Nullable Drawable placeholder) {
					}
				});
	}
}
