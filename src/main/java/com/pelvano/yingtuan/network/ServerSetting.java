package com.pelvano.yingtuan.network;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The one place that reads the server setting: the system property yingtuan.server (for example
 * http://127.0.0.1:8080). When it is set, a request keeps its path and query and goes to that
 * address instead of the host written in the code.
 */
public final class ServerSetting implements Interceptor {
    public static final String PROPERTY = "yingtuan.server";

    public static String apply(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty() || url == null) return url;
        HttpUrl from = HttpUrl.parse(url), to = HttpUrl.parse(server);
        if (from == null || to == null) return url;
        return from.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String url = apply(chain.request().url().toString());
        return chain.proceed(chain.request().newBuilder().url(url).build());
    }
}
