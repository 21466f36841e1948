// Stand-in for xUtils 2 (com.lidroid.xutils.http.client.HttpRequest): only its HttpMethod names are used.
package com.lidroid.xutils.http.client;

public final class HttpRequest {
    private HttpRequest() {
    }

    public enum HttpMethod {
        GET, POST
    }
}
