package com.pelvano.yingtuan.fragment;

import android.support.v4.app.DialogFragment;

/**
 * Base of the plain dialog fragments.
 */
public class BaseDialogFragment extends DialogFragment {
}
