package com.pelvano.http;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.pelvano.http.callback.CustomRequestCallBack;

import java.util.Map;

/** Base of the DAOs: sends a request as a form POST and hands the reply to the callback. */
public class BaseDaoImpl {
	protected HttpUtils httpClient = new HttpUtils();

	public void post(String url, Map<?, ?> params, CustomRequestCallBack<?> callBack) {
		RequestParams requestParams = new RequestParams();
		for (Map.Entry<?, ?> entry : params.entrySet()) {
			requestParams.addBodyParameter(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
		}
		httpClient.send(HttpRequest.HttpMethod.POST, url, requestParams, callBack);
	}
}
