/*
 * Sets only the bottom edge of each child's offsets, so the gap lies between consecutive items and
 * nothing is added above the first.
 */
package selsano.android.app.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts a fixed space below each item of a vertical list, except the last one.
 */
public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public VerticalSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A child that is being removed has NO_POSITION and gets no space. With 3 items, positions
        // 0 and 1 get the space below them and position 2 does not.
        int position = parent.getChildAdapterPosition(view);
        // The last item ends flush with the list, so the space only separates items.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.bottom = space;
        }
    }
}
