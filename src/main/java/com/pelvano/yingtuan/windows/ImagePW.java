package com.pelvano.yingtuan.windows;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.pelvano.popwindow.CropImagePW;

import java.io.File;

/**
 * <b>功能描述：</b>选择图片窗口：拍照 (the picture is written to imageUri, result cameraRequest) or
 * 从相册选择 (result galleryRequest); the screen crops the picture to outX x outY itself.
 */
public class ImagePW extends CropImagePW {
	public static Uri imageUri;

	public ImagePW(Activity activity, View parent, int galleryRequest, int cameraRequest, int outX, int outY) {
		super(activity, parent, galleryRequest, cameraRequest);
	}

	@Override
	protected Uri cameraOutput() {
		imageUri = Uri.fromFile(new File(cacheDir(activity), "image_pw_" + System.currentTimeMillis() + ".jpg"));
		return imageUri;
	}
}
