/*
 * Bottom sheet with camera, album and cancel buttons that launches the matching system screen for
 * the host activity's result. The public constructor fixes the request codes (album 2, camera 1)
 * and the shared static path in the cache directory, while the protected one lets subclasses
 * choose their own codes. Every tap closes the sheet first, so cancel needs no branch of its own.
 */
package com.pelvano.popwindow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
 * Bottom popup to take a picture (request 1, written to path) or pick one (request 2); the screen
 * then crops it and keeps the result at path.
 */
public class CropImagePW extends PopupWindow implements View.OnClickListener {
	public static String path;
	protected final Activity activity;
	private final int galleryRequest, cameraRequest;

	public CropImagePW(Activity activity, View parent) {
		this(activity, parent, 2, 1);
		// Set after the chained constructor has already shown the sheet, which works because path
		// is only read once the camera button is tapped.
		path = new File(cacheDir(activity), "crop_image.png").getAbsolutePath();
	}

	protected CropImagePW(Activity activity, View parent, int galleryRequest, int cameraRequest) {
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
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setFocusable(true);
		setOutsideTouchable(true);
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}

	protected static File cacheDir(Activity activity) {
		// getExternalCacheDir returns null when external storage is unavailable, and the app's
		// internal cache is used instead.
		return activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
	}

	/** Where the camera writes the picture. */
	protected Uri cameraOutput() {
		return Uri.fromFile(new File(path));
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (v.getId() == R.id.crop_camera) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// With EXTRA_OUTPUT the camera writes the full picture to this file, so the result
			// intent may carry no image data.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutput());
			activity.startActivityForResult(intent, cameraRequest);
		} else if (v.getId() == R.id.crop_album) {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			activity.startActivityForResult(intent, galleryRequest);
		}
	}
}
