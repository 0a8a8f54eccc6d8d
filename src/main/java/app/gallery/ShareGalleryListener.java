/*
 * Per-item tap handler for StoryGalleryAdapter that keeps the adapter and one file; each click
 * hands that file, with the adapter's activity, to the adapter's fileHelper.
 */
package app.gallery;

import android.view.View;

import java.io.File;

/**
 * Tap handler that passes this item's file to StatusHelper.shareFileChooser.
 */
public final class ShareGalleryListener implements View.OnClickListener {
    public final StoryGalleryAdapter adapter;
    public final File file;

    @Override
    public final void onClick(View view) {
        // The helper and activity are read from the adapter at click time, not when the listener
        // is built.
        adapter.fileHelper.shareFileChooser(adapter.activity, file);
    }

    /**
     * Neither argument is checked; a null adapter only fails when the view is clicked.
     */
    public ShareGalleryListener(StoryGalleryAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }
}
