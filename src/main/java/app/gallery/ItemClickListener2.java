package app.gallery;

import android.view.View;

/**
 * Forwards a click on a grid row to the adapter's listener, together with the position captured
 * when this listener was made.
 */
public final class ItemClickListener2 implements View.OnClickListener {
    public final StoryGalleryAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onItemClick(view, this.position);
    }

    public ItemClickListener2(StoryGalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
