package com.pelvano.http.callback;

import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvano.http.response.CommonResponse;

import org.json.JSONObject;

/**
 * Parses the server's reply into a new instance of the response class it is given and hands it to
 * the handler: what 1 for code 1, -1 for code -1, else the code; a failed request or an unreadable
 * reply gives what -1 with the error text.
 */
public class CustomRequestCallBack<T extends CommonResponse> extends RequestCallBack<String> {
	private final Handler handler;
	private final Class<T> clazz;

	public CustomRequestCallBack(Handler handler, Class<T> clazz) {
		this.handler = handler;
		this.clazz = clazz;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Message msg = handler.obtainMessage();
		try {
			T response = clazz.newInstance();
			response.parse(new JSONObject(responseInfo.result));
			msg.what = response.code;
			msg.obj = response;
		} catch (Exception e) {
			msg.what = -1;
			msg.obj = "数据解析失败";
		}
		handler.sendMessage(msg);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		handler.sendMessage(handler.obtainMessage(-1, "网络连接失败，请稍后重试"));
	}
}
