/*
 * Click handler bound to one MediaItem; each click asks the adapter's fileUtils to share that item
 * through shareStatusChooser, from the adapter's activity.
 */
package app.gallery;

import android.view.View;

public final class ShareMediaListener implements View.OnClickListener {
    public final StoryAdapter adapter;
    public final MediaItem item;

    public ShareMediaListener(StoryAdapter storyAdapter, MediaItem mediaItem) {
        this.adapter = storyAdapter;
        this.item = mediaItem;
    }

    public final void onClick(View view) {
        this.adapter.fileUtils.shareStatusChooser(this.adapter.activity, this.item);
    }
}
