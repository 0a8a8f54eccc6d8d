package app.gallery;

import android.app.Activity;
import android.view.View;

public final class ItemActionListener implements View.OnClickListener {
    public final StoryAdapter holder;
    public final MediaItem item;

    public ItemActionListener(StoryAdapter storyAdapter, MediaItem mediaItem) {
        this.holder = storyAdapter;
        this.item = mediaItem;
    }

    public final void onClick(View view) {
        StatusHelper statusHelper = this.holder.fileUtils;
        Activity activity = this.holder.activity;
        MediaItem mediaItem = this.item;
        // getClass() throws NullPointerException when fileUtils is null, before the item is shared
        // through shareStatusWithWhatsApp.
        statusHelper.getClass();
        StatusHelper.shareStatusWithWhatsApp(activity, mediaItem);
    }
}
