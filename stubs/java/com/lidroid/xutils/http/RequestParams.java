// Stand-in for xUtils 2 (com.lidroid.xutils.http.RequestParams): the query and body values of an
// HttpUtils request; a file turns the body into multipart.
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    private final List<String[]> queryParams = new ArrayList<>();
    private final List<Object[]> bodyParams = new ArrayList<>();
    private boolean hasFile;

    public void addQueryStringParameter(String name, String value) {
        queryParams.add(new String[]{name, value});
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new Object[]{name, value});
    }

    public void addBodyParameter(String name, File file) {
        bodyParams.add(new Object[]{name, file});
        hasFile = true;
    }

    public List<String[]> getQueryStringParams() {
        return queryParams;
    }

    /** Name and value (a String or a File) of each body parameter, in the order they were added. */
    public List<Object[]> getBodyParams() {
        return bodyParams;
    }

    public boolean hasFile() {
        return hasFile;
    }
}
