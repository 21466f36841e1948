package com.pelvano.yingtuan.module.oldApi;

/**
 * 账号或第三方登录的返回
 */
public class LoginBean extends BaseLoginBean {
}
