/*
 * Per-file click handler: each tap forwards its own file, with the adapter's activity, to
 * shareFileWithWhatsApp on the adapter's fileUtils.
 */
package app.gallery;

import android.view.View;

import java.io.File;

/**
 * Click handler bound to one file. It passes that file and the adapter's activity to the adapter's
 * helper for sharing.
 */
public final class RepostFileListener implements View.OnClickListener {

    public final StoryAdapter adapter;
    public final File file;
    public RepostFileListener(StoryAdapter storyAdapter, File file) {

        this.adapter= storyAdapter;
        this.file=file;
    }
    @Override
    public final void onClick(View view)  {
        // fileUtils and activity are read from the adapter at click time, so the clicked view
        // plays no part.
        adapter.fileUtils.shareFileWithWhatsApp(adapter.activity, file);
    }







}
