package app.gallery;

import android.app.Activity;
import android.view.View;

import java.io.File;

/**
 * Tap handler that passes this item's file to StatusHelper.shareFileWithWhatsApp.
 */
public final class ShareClickListener2 implements View.OnClickListener {
    public final StoryGalleryAdapter adapter;
    public final File file;

    @Override
    public final void onClick(View view) {
        // The helper and activity are read from the adapter at click time, not when the listener
        // is built.
        StatusHelper fileHelper = adapter.fileHelper;
        Activity activity = adapter.activity;
        File target = file;
        StatusHelper helper = fileHelper;
        helper.shareFileWithWhatsApp(activity, target);
    }

    public ShareClickListener2(StoryGalleryAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }
}
