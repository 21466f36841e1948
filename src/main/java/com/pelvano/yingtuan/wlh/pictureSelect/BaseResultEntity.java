package com.pelvano.yingtuan.wlh.pictureSelect;

/**
 * 图片上传的返回外层，与接口的统一外层相同
 */
public class BaseResultEntity<T> extends com.pelvano.yingtuan.module.BaseResultEntity<T> {
}
