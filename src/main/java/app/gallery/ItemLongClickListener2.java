/*
 * Forwards a long press to the adapter's listener, together with the position fixed when this
 * listener was created.
 */
package app.gallery;

import android.view.View;

public final class ItemLongClickListener2 implements View.OnLongClickListener {
    public final StoryGalleryAdapter adapter;
    public final int position;

    @Override
    public final boolean onLongClick(View view) {
        this.adapter.listener.onItemLongClick(this.position);
        // Returning false leaves the long press unconsumed by this view.
        return false;
    }

    public ItemLongClickListener2(StoryGalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
