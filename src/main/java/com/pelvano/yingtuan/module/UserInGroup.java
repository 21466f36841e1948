package com.pelvano.yingtuan.module;

/**
 * 是否已参团（TeamOrder_findUserIsJoinGroup）；接口未被调用，没有读取的字段
 */
public class UserInGroup {
}
