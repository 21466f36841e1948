package com.pelvano.yingtuan.activity;
/** private fake for trials only */
public class MyWallet extends android.app.Activity {
 public static void start(android.app.Activity a, long id) {}
}
