package com.nordano.ired.utils.customviews;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gives the items of a vertical list the same gap on every side and between each other: the first
 * item also gets the gap above it, every item the gap below it.
 */
public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpacing;

    public EqualSpacingItemDecoration(int spacing) {
        mSpacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(mSpacing, parent.getChildAdapterPosition(view) == 0 ? mSpacing : 0, mSpacing, mSpacing);
    }
}
