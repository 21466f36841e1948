/*
 * Dialog that lists the fixed refund reasons in a RecyclerView with an inline adapter. Tapping a
 * row sends that row's text to the hosting activity if it implements Back, then dismisses. If the
 * host does not implement Back, a tap only closes the dialog.
 */
package com.pelvano.yingtuan.wlh.recyclerViewDialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.fragment.BaseDialogFragment;

/**
 * List dialog of refund reasons; the one tapped goes to the host activity (a Back) and the dialog
 * closes.
 */
public class RecyclerViewDialog extends BaseDialogFragment {
    /**
     * The order here is the display order; getItemCount and onBindViewHolder both index this
     * array, so adding an entry adds a row.
     */
    private static final String[] REASONS = {"拍错/多拍/不喜欢", "协商一致退款", "缺货", "未按约定时间发货", "商品质量问题", "其他"};

    public static RecyclerViewDialog newInstance() {
        return new RecyclerViewDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_recycler_view, container, false);
        RecyclerView rv = view.findViewById(R.id.rv_list);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // ViewHolder is abstract, so an empty anonymous subclass is needed. The root of
                // the item layout is cast to TextView when binding, so it has to be a TextView.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.dialog_recycler_view_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                String reason = REASONS[position];
                ((TextView) holder.itemView).setText(reason);
                // The listener is set again on each bind because holders are reused; reason is
                // captured per bind, so a recycled row reports its current text.
                holder.itemView.setOnClickListener(v -> {
                    // instanceof is false for a null activity, so a detached fragment skips the
                    // callback and only dismisses.
                    if (getActivity() instanceof Back) ((Back) getActivity()).back(reason);
                    dismiss();
                });
            }

            @Override
            public int getItemCount() {
                return REASONS.length;
            }
        });
        return view;
    }

    public interface Back {
        void back(String reason);
    }
}
