/*
 * Adds the stored userId and sessionId to each request that passes through this OkHttp
 * interceptor. Form POSTs get two new form fields and any other request gets two query parameters.
 * Nothing is added when there is no app instance or no session yet.
 */
package com.pelvano.yingtuan.network;

import com.pelvano.yingtuan.App;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Carries the stored login (userId, sessionId) on every call of the main client: as form fields
 * of a form POST, as query parameters otherwise.
 */
public class CommonInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        App app = (App) App.mContext;
        // With no session the request goes out unchanged, so calls made before login still
        // proceed.
        if (app == null || app.getSessionId() == null) return chain.proceed(request);
        String userId = String.valueOf(app.getUserId_2()), sessionId = app.getSessionId();
        if (request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            FormBody.Builder form = new FormBody.Builder();
            // Existing fields are copied with addEncoded so names and values that are already
            // encoded are not encoded twice; add then encodes the two new ones. An existing userId
            // field is not replaced; a second one is appended.
            for (int i = 0; i < body.size(); i++) form.addEncoded(body.encodedName(i), body.encodedValue(i));
            form.add("userId", userId).add("sessionId", sessionId);
            request = request.newBuilder().method(request.method(), form.build()).build();
        } else {
            // Any other body, such as multipart or none as on a GET, is kept, and the two values
            // go into the URL instead.
            request = request.newBuilder().url(request.url().newBuilder()
                    .addQueryParameter("userId", userId).addQueryParameter("sessionId", sessionId).build()).build();
        }
        return chain.proceed(request);
    }
}
