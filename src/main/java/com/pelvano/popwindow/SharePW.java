/*
 * Bottom sheet offering four share targets for one web link. The constructor builds the link card
 * once (title, description, and a thumbnail made from the image argument) and shows the sheet. A
 * tap closes the sheet, maps the button to a platform and hands the card to the share SDK, whose
 * outcome is reported by a short toast through listener. Cancel maps to no platform, so it only
 * closes the sheet.
 */
package com.pelvano.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.pelvano.yingtuan.R;

/** Bottom popup of the share platforms; a tap shares the link (title, text, image) there. */
public class SharePW extends PopupWindow implements View.OnClickListener {
	private final Activity activity;
	private final UMWeb web;

	public SharePW(Activity activity, View parent, String image, String title, String content, String url) {
		this.activity = activity;
		web = new UMWeb(url);
		web.setTitle(title);
		web.setDescription(content);
		web.setThumb(new UMImage(activity, image));
		View v = View.inflate(activity, R.layout.pw_share, null);
		v.findViewById(R.id.share_wx).setOnClickListener(this);
		v.findViewById(R.id.share_circle).setOnClickListener(this);
		v.findViewById(R.id.share_qq).setOnClickListener(this);
		v.findViewById(R.id.share_qzone).setOnClickListener(this);
		v.findViewById(R.id.share_cancel).setOnClickListener(this);
		setContentView(v);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setFocusable(true);
		setOutsideTouchable(true);
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		int id = v.getId();
		// Chained choice of WeChat chat, WeChat moments, QQ or QQ zone; any other id, cancel
		// included, gives null.
		SHARE_MEDIA platform = id == R.id.share_wx ? SHARE_MEDIA.WEIXIN : id == R.id.share_circle
				? SHARE_MEDIA.WEIXIN_CIRCLE : id == R.id.share_qq ? SHARE_MEDIA.QQ : id == R.id.share_qzone
				? SHARE_MEDIA.QZONE : null;
		if (platform != null) {
			new ShareAction(activity).withMedia(web).setPlatform(platform).setCallback(listener).share();
		}
	}

	/**
	 * Assigned by a field initializer, so it exists before the constructor body runs. onStart is
	 * left empty, so only the final outcome shows a toast.
	 */
	private final UMShareListener listener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA platform) {
		}

		@Override
		public void onResult(SHARE_MEDIA platform) {
			Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(activity, "分享取消", Toast.LENGTH_SHORT).show();
		}
	};
}
