/*
 * Single callback with no arguments, so a lambda can implement it.
 */
package com.pelvano.yingtuan.tool;

public interface ShopViewClick {
     void click();
}
