/*
 * Shows a goods dialog's spec options as flexbox chips and keeps one of them selected. Each item
 * carries its own background resource and text color. A tap resets every item to the plain look,
 * marks the tapped item, writes its title into the given spec TextView and rebinds the list, so
 * the selection lives only in the items' fields.
 */
package com.pelvano.yingtuan.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.fragment.dialog.GoodsDetailDialog;

import java.util.List;

public class FlexSizeAdapter extends BaseQuickAdapter<GoodsDetailDialog.HomeItem, BaseViewHolder> {
    /**
     * The spec text view owned by the dialog. It receives the title of each tapped item.
     */
    private TextView mTxSpecs;
    /**
     * textColorBlack holds #000000 and marks unselected items; textColorWhite holds #FFFFFF and
     * marks the selected one.
     */
    private final String textColorBlack = "#000000";
    private final String textColorWhite = "#FFFFFF";

    public FlexSizeAdapter(int layoutResId, List<GoodsDetailDialog.HomeItem> data, TextView txSpecs) {
        super(layoutResId, data);
        mTxSpecs = txSpecs;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailDialog.HomeItem homeItem) {
        TextView textView = helper.getView(R.id.text);
        textView.setBackgroundResource(homeItem.getResource());
        // An item with no color set leaves the view's current text color unchanged.
        if (homeItem.getTextColor() != null) {
            textView.setTextColor(Color.parseColor(homeItem.getTextColor()));
        }
        textView.setText(homeItem.getTitle());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<GoodsDetailDialog.HomeItem> data = getData();
                // The loop variable shadows the bound item, so the reset reaches every item in the
                // data. The lines after the loop refer to the tapped item again.
                for (GoodsDetailDialog.HomeItem homeItem : data) {
                    homeItem.setResource(R.drawable.background_size);
                    homeItem.setTextColor(textColorBlack);
                }
                homeItem.setTextColor(textColorWhite);
                homeItem.setResource(R.drawable.background_size_clicked);
                // Only the item fields change here. The rebind that follows is what repaints every
                // chip.
                mTxSpecs.setText(homeItem.getTitle());
                //刷新适配器
                notifyDataSetChanged();
            }
        });

        ViewGroup.LayoutParams params = textView.getLayoutParams();
        if (params instanceof FlexboxLayoutManager.LayoutParams) {
            FlexboxLayoutManager.LayoutParams lp = (FlexboxLayoutManager.LayoutParams) params;
            lp.setAlignSelf(AlignItems.FLEX_END);
        }

    }
}
