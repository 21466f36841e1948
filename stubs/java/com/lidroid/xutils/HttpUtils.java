// Stand-in for xUtils 2 (com.lidroid.xutils.HttpUtils): sends a real HTTP request with OkHttp (form-urlencoded,
// or multipart when a file is added) to the address the app's server setting gives, and hands the body
// (as a String) to the RequestCallBack on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.pelvano.yingtuan.network.ServerSetting;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private OkHttpClient client;

    public HttpUtils() {
        this(15000);
    }

    public HttpUtils(int connTimeout) {
        configTimeout(connTimeout);
    }

    public HttpUtils configTimeout(int timeout) {
        client = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params,
                         final RequestCallBack<T> callBack) {
        if (params == null) params = new RequestParams();
        Request request;
        try {
            // The url is passed through ServerSetting.apply before parsing, which the xUtils class
            // does not do.
            HttpUrl parsed = HttpUrl.parse(ServerSetting.apply(url));
            if (parsed == null) throw new IllegalArgumentException("bad url: " + url);
            HttpUrl.Builder ub = parsed.newBuilder();
            for (String[] p : params.getQueryStringParams()) ub.addQueryParameter(p[0], p[1]);
            if (method == HttpRequest.HttpMethod.GET) {
                for (Object[] p : params.getBodyParams()) ub.addQueryParameter((String) p[0], String.valueOf(p[1]));
            }
            Request.Builder rb = new Request.Builder().url(ub.build());
            // Only POST carries a body; any other method, PUT or DELETE included, goes out as a
            // GET because Request.Builder defaults to GET, unlike xUtils.
            if (method == HttpRequest.HttpMethod.POST) rb.post(body(params));
            request = rb.build();
        } catch (RuntimeException e) {
            if (callBack != null) MAIN.post(() -> callBack.onFailure(new HttpException(e), e.getMessage()));
            return;
        }
        if (callBack != null) MAIN.post(callBack::onStart);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callBack != null) MAIN.post(() -> callBack.onFailure(new HttpException(e), e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String text;
                try {
                    text = response.body() == null ? "" : response.body().string();
                } finally {
                    response.close();
                }
                if (callBack == null) return;
                MAIN.post(() -> {
                    if (code < 300) {
                        // Progress is reported once, after the whole body has been read, rather
                        // than as the data arrives.
                        callBack.onLoading(text.length(), text.length(), false);
                        callBack.onSuccess(new ResponseInfo<>((T) text, code));
                    } else {
                        callBack.onFailure(new HttpException(code, response.message()), text);
                    }
                });
            }
        });
    }

    private static RequestBody body(RequestParams params) {
        if (!params.hasFile()) {
            FormBody.Builder fb = new FormBody.Builder();
            for (Object[] p : params.getBodyParams()) fb.add((String) p[0], p[1] == null ? "" : (String) p[1]);
            return fb.build();
        }
        MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Object[] p : params.getBodyParams()) {
            if (p[1] instanceof File) {
                File file = (File) p[1];
                String type = URLConnection.guessContentTypeFromName(file.getName());
                mb.addFormDataPart((String) p[0], file.getName(),
                        RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file));
            } else {
                mb.addFormDataPart((String) p[0], p[1] == null ? "" : (String) p[1]);
            }
        }
        return mb.build();
    }
}
