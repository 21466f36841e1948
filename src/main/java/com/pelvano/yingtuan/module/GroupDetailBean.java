package com.pelvano.yingtuan.module;

/**
 * 进行中的团（TeamGoods_getGoingGroupList、getGroupDetail）；接口未被调用，没有读取的字段
 */
public class GroupDetailBean {
}
