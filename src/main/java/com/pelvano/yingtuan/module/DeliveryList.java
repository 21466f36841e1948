package com.pelvano.yingtuan.module;

/**
 * 快递公司（TeamOrder_deliveryCorpList）；接口未被调用，没有读取的字段
 */
public class DeliveryList {
}
