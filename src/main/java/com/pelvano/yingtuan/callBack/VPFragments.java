/*
 * Declares a single callback that supplies a list of fragments.
 */
package com.pelvano.yingtuan.callBack;

import android.support.v4.app.Fragment;

import java.util.List;

public interface VPFragments {
   List<Fragment> func();
}
