/*
 * The common envelope of server replies: an int code, a message, and data whose type T each call
 * chooses.
 */
package com.pelvano.yingtuan.module;

/**
 * 服务器返回的统一外层：code 1 成功，-1 无数据，2 未登录
 */
public class BaseResultEntity<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
