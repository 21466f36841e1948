package com.pelvano.yingtuan.module;

/**
 * 各状态订单数（TeamOrder_myTeamOrderCount）；接口未被调用，没有读取的字段
 */
public class OrderState {
}
