package com.pelvano.yingtuan.module.oldApi;

/**
 * 登录、注册返回的用户 id 和 sessionId
 */
public class BaseLoginBean {
    public long id;
    public String sessionId;
}
