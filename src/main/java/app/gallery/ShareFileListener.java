/*
 * Holds an adapter and one file and, on every click, routes that file through the adapter's
 * fileUtils to shareFileChooser.
 */
package app.gallery;

import android.view.View;

import java.io.File;

/**
 * Click handler bound to one file. On click it passes the file and the adapter's activity to
 * shareFileChooser.
 */
public final class ShareFileListener implements View.OnClickListener {

    public final StoryAdapter adapter;
    public final File file;


    public ShareFileListener(StoryAdapter storyAdapter, File file) {

        this.adapter = storyAdapter;
        this.file = file;

    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored; each listener instance only ever shares the file it was
        // built with.
        adapter.fileUtils.shareFileChooser(adapter.activity, file);
    }


}
