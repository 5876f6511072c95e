/*
 * Adds spacing around RecyclerView items so that every gap, including the outer edges, is one
 * spacing wide. The same spacing is used in a horizontal list, a vertical list or a grid, and the
 * list mode is fixed at construction. For a grid, the spacing is split between left and right by
 * column, so all cells stay the same width.
 */
package com.drabevik.photoframe.controller.adapter;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpacing;
    // 0 horizontal list, 1 vertical list, 2 grid
    private final int mDisplayMode;

    public EqualSpacingItemDecoration(int spacing, int displayMode) {
        mSpacing = spacing;
        mDisplayMode = displayMode;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The last item gets the trailing edge spacing; other items leave it to the leading
        // spacing of the next item, so gaps are never doubled.
        boolean isLast = position == state.getItemCount() - 1;
        if (mDisplayMode == 0) {
            outRect.set(mSpacing, mSpacing, isLast ? mSpacing : 0, mSpacing);
        } else if (mDisplayMode == 1) {
            outRect.set(mSpacing, mSpacing, mSpacing, isLast ? mSpacing : 0);
        } else if (mDisplayMode == 2) {
            // A layout manager that is neither kind of grid keeps one column at index 0, which
            // gives full spacing on both sides. With spacing 12 and 3 columns, the left/right
            // insets are 12/4, 8/8 and 4/12. Each cell loses 16, and adjacent insets add up to 12
            // (4+8). Top spacing goes only to the first row.
            int columns = 1;
            int column = 0;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                columns = ((GridLayoutManager) layoutManager).getSpanCount();
                // The layout params are cast to the matching grid type; this holds because the
                // layout manager creates the params of its own children.
                column = ((GridLayoutManager.LayoutParams) params).getSpanIndex();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                columns = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
                column = ((StaggeredGridLayoutManager.LayoutParams) params).getSpanIndex();
            }
            // each column gives up the same share of the spacing, so all items keep the same width
            outRect.set(mSpacing - column * mSpacing / columns, position < columns ? mSpacing : 0,
                    (column + 1) * mSpacing / columns, mSpacing);
        }
    }
}
