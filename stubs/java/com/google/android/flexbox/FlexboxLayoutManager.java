// Stand-in for flexbox (com.google.android.flexbox.FlexboxLayoutManager), for the support library's
// RecyclerView: lays the items out left to right in rows that wrap at the width, each item at the top of
// its row or, with alignSelf FLEX_END, at the bottom; scrolls vertically. Keeps the direction and
// justification set (only ROW and FLEX_START are laid out).
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    private int flexDirection = FlexDirection.ROW;
    private int justifyContent = JustifyContent.FLEX_START;
    private int scrollY;
    private int contentHeight;

    public FlexboxLayoutManager(Context context) {
    }

    /**
     * Stored only: items are always laid out in wrapping rows, whereas the library's
     * FlexboxLayoutManager lays them out along the direction set.
     */
    public void setFlexDirection(int flexDirection) {
        this.flexDirection = flexDirection;
        requestLayout();
    }

    public int getFlexDirection() {
        return flexDirection;
    }

    /**
     * Stored only: rows are always packed from the left, whereas the library also centres or
     * spreads them for the other JustifyContent values.
     */
    public void setJustifyContent(int justifyContent) {
        this.justifyContent = justifyContent;
        requestLayout();
    }

    public int getJustifyContent() {
        return justifyContent;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof ViewGroup.MarginLayoutParams
                ? new LayoutParams((ViewGroup.MarginLayoutParams) lp) : new LayoutParams(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        if (right <= left) right = Integer.MAX_VALUE / 2;
        int x = left, y = getPaddingTop(), rowHeight = 0;
        List<View> row = new ArrayList<>();
        List<Integer> rowX = new ArrayList<>();
        // Every item is bound and laid out at once, and views scrolled out of sight are never
        // recycled, whereas the library lays out only the items in view.
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            if (x + w > right && !row.isEmpty()) {
                layoutRow(row, rowX, y, rowHeight);
                y += rowHeight;
                x = left;
                rowHeight = 0;
            }
            row.add(child);
            rowX.add(x);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        layoutRow(row, rowX, y, rowHeight);
        contentHeight = y + rowHeight + getPaddingBottom();
        int shift = scrollY;
        scrollY = 0;
        if (shift != 0) scrollVerticallyBy(shift, recycler, state);
    }

    private void layoutRow(List<View> row, List<Integer> rowX, int y, int rowHeight) {
        for (int i = 0; i < row.size(); i++) {
            View child = row.get(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            // Without FLEX_END an item is placed at the top of its row, whereas the library's
            // default alignItems of STRETCH stretches it to the row's height.
            int top = lp.getAlignSelf() == AlignItems.FLEX_END
                    ? y + rowHeight - lp.bottomMargin - h : y + lp.topMargin;
            int l = rowX.get(i) + lp.leftMargin;
            layoutDecorated(child, l, top, l + w, top + h);
        }
        row.clear();
        rowX.clear();
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, contentHeight - getHeight());
        int target = Math.max(0, Math.min(max, scrollY + dy));
        int moved = target - scrollY;
        scrollY = target;
        offsetChildrenVertical(-moved);
        return moved;
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {
        /**
         * Defaults to FLEX_START here, whereas the library defaults to AlignSelf.AUTO, which
         * follows the manager's alignItems.
         */
        private int alignSelf = AlignItems.FLEX_START;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public void setAlignSelf(int alignSelf) {
            this.alignSelf = alignSelf;
        }

        public int getAlignSelf() {
            return alignSelf;
        }
    }
}
