package com.pelvano.yingtuan.module;

/**
 * 首页导航（TeamGoods_getTeamNavigationList）；接口未被调用，没有读取的字段
 */
public class Navigation {
}
