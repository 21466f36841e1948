/*
 * Confirmation dialog: a caller creates it, may set the title and the WBack, then shows it.
 * onCreateView reads both fields when it builds the view, so they must be set before the dialog is
 * shown.
 */
package com.pelvano.yingtuan.wlh.pingDuoDuoDialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.fragment.BaseDialogFragment;

/**
 * Confirm dialog: a title, 取消 and 确定. 确定 runs the WBack set by the caller (if any) and closes.
 */
public class PingDuoDuoDialog extends BaseDialogFragment {
    /**
     * The title used when setmTitle is not called before the view is created.
     */
    private String mTitle = "确定要取消该订单吗？";
    private WBack back;

    public static PingDuoDuoDialog newInstance() {
        return new PingDuoDuoDialog();
    }

    public void setmTitle(String title) {
        mTitle = title;
    }

    /**
     * Stored only as a plain field, not in the fragment's arguments; when it is null, 确定 just
     * closes the dialog.
     */
    public void setBack(WBack back) {
        this.back = back;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_ping_duo_duo, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(mTitle);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            // dismiss runs before the callback, so confirm runs while the dialog is already
            // closing.
            if (back != null) back.confirm();
        });
        return view;
    }

    public interface WBack {
        void confirm();
    }
}
