package com.pelvano.yingtuan.windows;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.pelvano.yingtuan.R;

import java.io.File;

/**
 * <b>功能描述：</b>选择图片窗口：拍照 (the picture is written to imageUri, result cameraRequest) or
 * 从相册选择 (result galleryRequest); the screen crops the picture to outX x outY itself.
 */
public class ImagePW extends PopupWindow implements View.OnClickListener {
	public static Uri imageUri;
	private final Activity activity;
	private final int galleryRequest, cameraRequest;

	public ImagePW(Activity activity, View parent, int galleryRequest, int cameraRequest, int outX, int outY) {
		this.activity = activity;
		this.galleryRequest = galleryRequest;
		this.cameraRequest = cameraRequest;
		View v = View.inflate(activity, R.layout.pw_crop_image, null);
		v.findViewById(R.id.crop_camera).setOnClickListener(this);
		v.findViewById(R.id.crop_album).setOnClickListener(this);
		v.findViewById(R.id.crop_cancel).setOnClickListener(this);
		setContentView(v);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(0));
		setFocusable(true);
		setOutsideTouchable(true);
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (v.getId() == R.id.crop_camera) {
			File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
			imageUri = Uri.fromFile(new File(dir, "image_pw_" + System.currentTimeMillis() + ".jpg"));
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			activity.startActivityForResult(intent, cameraRequest);
		} else if (v.getId() == R.id.crop_album) {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			activity.startActivityForResult(intent, galleryRequest);
		}
	}
}
