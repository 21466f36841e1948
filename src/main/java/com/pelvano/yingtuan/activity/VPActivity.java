package com.pelvano.yingtuan.activity;

/**
 * Base of the screens made of tabs over a ViewPager (WViewPage).
 */
public class VPActivity extends BaseActivity {
}
