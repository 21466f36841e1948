package com.pelvano.yingtuan.module;

/**
 * 订单信息（TeamOrder_getTeamOrder，HttpPosts1F.getTeamOrder）；接口未被调用，没有读取的字段
 */
public class OrderInfo {
}
