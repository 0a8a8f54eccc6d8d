/*
 * Forwards a click on one list row to the adapter's listener, passing the clicked view and the row
 * position captured when this listener was built.
 */
package app.gallery;

import android.view.View;

public final class ItemClickListener implements  View.OnClickListener {
    public final StoryAdapter storyAdapter;

    public final int position;

    public ItemClickListener(StoryAdapter storyAdapter ,int position) {
        this.storyAdapter = storyAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
       storyAdapter.listener.onItemClick(v, position);
    }

}
