/*
 * Dialog built on IOSDialogFragment that forwards its two button events to a WCallBack set by the
 * caller.
 */
package com.pelvano.yingtuan.wlh;

import android.support.annotation.NonNull;

import com.pelvano.yingtuan.wlh.iosDialog.IOSDialogFragment;

public class PhotoDialog extends IOSDialogFragment {

    private final static String TAG = "PhotoDialog";

    public void setBack(WCallBack back) {
        this.back = back;
    }

    private WCallBack back;

    @NonNull
    public static PhotoDialog newInstance() {
        return new PhotoDialog();
    }

    @Override
    public void button1() {
        // With no callback set, a button press is ignored.
        if (back != null) {
            back.button1();
        }
    }

    @Override
    public void button2() {
        if (back != null) {
            back.button2();
        }
    }

    /**
     * Set through setBack; the field is read again on each press, so the current callback receives
     * the event.
     */
    public interface WCallBack {
        void button1();

        void button2();
    }

}
