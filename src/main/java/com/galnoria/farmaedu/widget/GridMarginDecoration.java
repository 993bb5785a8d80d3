/*
 * Converts a dimension resource to pixels once and insets each item by that amount on all four
 * sides.
 */
package com.galnoria.farmaedu.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The same margin on every side of every grid cell.
 */
public class GridMarginDecoration extends RecyclerView.ItemDecoration {

    private final int margin;

    public GridMarginDecoration(Context context, @DimenRes int marginRes) {
        margin = context.getResources().getDimensionPixelSize(marginRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring cells each add their own margin, so the gap between two cells is twice the
        // margin while the outer edges get it once. With 8px, cells sit 16px apart and 8px from
        // the edge.
        outRect.set(margin, margin, margin, margin);
    }
}
