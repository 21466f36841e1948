/*
 * Action sheet dialog with two buttons and a cancel. Each button dismisses the sheet and then
 * calls the overridable hook button1 or button2; cancel only dismisses.
 */
package com.pelvano.yingtuan.wlh.iosDialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.fragment.BaseDialogFragment;

/**
 * iOS-style action sheet with two choices and 取消; subclasses answer button1() and button2().
 */
public class IOSDialogFragment extends BaseDialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be dropped before the dialog's content is set, which is why
        // this comes first in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_ios, container, false);
        view.findViewById(R.id.tv_button1).setOnClickListener(v -> {
            dismiss();
            button1();
        });
        view.findViewById(R.id.tv_button2).setOnClickListener(v -> {
            dismiss();
            button2();
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    /**
     * Empty by default, so on a plain instance the buttons only close the sheet; subclasses
     * override these hooks to act.
     */
    public void button1() {
    }

    public void button2() {
    }
}
