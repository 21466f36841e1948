package com.pelvano.yingtuan.module.oldApi;

/**
 * 注册的返回
 */
public class RegistBean extends BaseLoginBean {
}
