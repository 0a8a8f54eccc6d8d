/*
 * Sets grid cell offsets so that rows after the first get a top gap and adjacent columns are split
 * by the spacing. Each call derives a per-cell share of the gaps from the list width, then picks
 * left and right offsets by the cell's column.
 */
package app.gallery;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Carries state between calls: true right after a first-column cell, so the next cell is
     * treated as the second column. This relies on cells being measured in position order.
     */
    public boolean leftEdge = false;
    public int spacing = 4;
    public int spanCount = 2;

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        float width = recyclerView.getWidth();
        int i = this.spacing;
        // Full share minus usable share, e.g. width 1000, spacing 4, two spans: 500 - (int)(996 /
        // 2) = 2 pixels taken from each cell.
        int itemWidth = recyclerView.getWidth() / this.spanCount - ((int) ((width - ((float) i * (this.spanCount - 1))) / this.spanCount));
        // Position of the item within its bound adapter, or -1 when it is not bound
        int position = recyclerView.getChildAdapterPosition(view);
        // Only the first row has no top gap.
        if (position < this.spanCount) {
            rect.top = 0;
        } else {
            rect.top = this.spacing;
        }
        // With two spans, every cell matches this branch or the next, so the later branches apply
        // only with three or more spans.
        if (position % this.spanCount == 0) {
            rect.left = 0;
            rect.right = itemWidth;
            this.leftEdge = true;
        } else if ((position + 1) % this.spanCount == 0) {
            this.leftEdge = false;
            rect.right = 0;
            rect.left = itemWidth;
        } else if (this.leftEdge) {
            this.leftEdge = false;
            rect.left = this.spacing - itemWidth;
            if ((position + 2) % this.spanCount == 0) {
                rect.right = this.spacing - itemWidth;
            } else {
                rect.right = this.spacing / 2;
            }
        } else if ((position + 2) % this.spanCount == 0) {
            this.leftEdge = false;
            rect.left = this.spacing / 2;
            rect.right = this.spacing - itemWidth;
        } else {
            this.leftEdge = false;
            rect.left = this.spacing / 2;
            rect.right = this.spacing / 2;
        }
        rect.bottom = 0;
    }
}
