package app.gallery;

import android.app.Activity;
import android.view.View;

public final class ItemOpenListener implements View.OnClickListener {
    public final StoryAdapter holder;
    public final MediaItem item;

    public ItemOpenListener(StoryAdapter storyAdapter, MediaItem mediaItem) {
        this.holder = storyAdapter;
        this.item = mediaItem;
    }

    public final void onClick(View view) {
        StatusHelper statusHelper = this.holder.fileUtils;
        Activity activity = this.holder.activity;
        MediaItem mediaItem = this.item;
        // getClass() throws NullPointerException when fileUtils is null, before shareStatusChooser
        // receives the activity and item.
        statusHelper.getClass();
        StatusHelper.shareStatusChooser(activity, mediaItem);
    }
}
