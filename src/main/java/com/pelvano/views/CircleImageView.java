package com.pelvano.views;

import android.content.Context;
import android.util.AttributeSet;

import com.pelvano.application.YiMiApplication;

/** A round image view that shows the picture at an address. */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {
	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setUrl(String url) {
		YiMiApplication.bitmapUtils.display(this, url);
	}
}
