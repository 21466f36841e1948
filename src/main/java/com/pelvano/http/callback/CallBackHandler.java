package com.pelvano.http.callback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelvano.http.response.CommonResponse;
import com.pelvano.yingtuan.App;

/**
 * Receives the parsed reply of a request on the main thread: what 1 = ok (obj = the response),
 * -1 = no data (obj = the response) or failure (obj = the error text), any other what = the server's
 * code (for example 2, not logged in). Subclasses call super.handleMessage, which shows the failure
 * or the server's message of a refused call.
 */
public class CallBackHandler extends Handler {
	protected Context context;

	public CallBackHandler(Context context) {
		super(Looper.getMainLooper());
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String text = null;
		if (msg.what == -1 && msg.obj instanceof String) {
			text = (String) msg.obj;
		} else if (msg.what != 1 && msg.what != -1 && msg.obj instanceof CommonResponse) {
			text = ((CommonResponse) msg.obj).msg;
		}
		Context ctx = context != null ? context : App.mContext;
		if (!TextUtils.isEmpty(text) && ctx != null) {
			Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
		}
	}
}
