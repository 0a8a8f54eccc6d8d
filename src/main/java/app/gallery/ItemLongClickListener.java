/*
 * Forwards a long press on one list row to the adapter's listener with the captured position, and
 * returns false so the view treats the long press as not consumed.
 */
package app.gallery;

import android.view.View;

public final class ItemLongClickListener implements  View.OnLongClickListener {
    public final StoryAdapter storyAdapter;

    public final int position;

    public ItemLongClickListener(StoryAdapter storyAdapter, int position) {
        this.storyAdapter = storyAdapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {

        storyAdapter.listener.onItemLongClick(position);
        return false;
    }

}
