/*
 * Holds the server base URLs as constants. Each ends with a slash, so endpoint paths can be
 * appended directly, and one login root uses a separate host.
 */
package com.pelvano.yingtuan.network;

/**
 * api
 *
 */

public class Api {
    public static final String baseLoginUrl = "http://192.168.1.252:8080/groupshop/buyercommonapi/";
    public static final String baseOldLogin = "http://www.groupshop.example/";
    public static final String baseUrl = "http://www.groupshop.example/";
    public static final String commenUrl = "http://www.groupshop.example/buyercommonapi/";
    public static final String newBaseUrl = "http://www.groupshop.example/buyerpintuanapi/";
}
