package com.pelvano.yingtuan.module;

/**
 * 退款处理记录（TeamReject_getRejectItemList）；接口未被调用，没有读取的字段
 */
public class RejectItemList {
}
