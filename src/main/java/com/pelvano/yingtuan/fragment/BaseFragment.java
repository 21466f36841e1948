package com.pelvano.yingtuan.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the plain fragments.
 */
public class BaseFragment extends Fragment {
}
