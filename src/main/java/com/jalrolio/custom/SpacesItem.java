/*
 * Item decoration that pads each row by the same number of pixels on the left, right and bottom,
 * leaving the top offset unchanged.
 */
package com.jalrolio.custom;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * list item dividers
 */
public class SpacesItem extends RecyclerView.ItemDecoration {
    private int space;

    public SpacesItem(int space) {
        this.space =space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        // space is applied as raw pixels; no dp conversion happens here.
        outRect.left=space;
        outRect.right=space;
        outRect.bottom=space;

        if (parent.getChildAdapterPosition(view) == 0) {
        }
    }
}
