package com.pelvano.yingtuan.module;

/**
 * 我的拼团（TeamOrder_myTeamGroupList）；接口未被调用，没有读取的字段
 */
public class TeamList {
}
