package app.gallery;

import android.app.Activity;
import android.view.View;

import java.io.File;

/**
 * Click handler bound to one file. On click it passes the file and the adapter's activity to
 * shareFileChooser.
 */
public final class SaveClickListener implements View.OnClickListener {

    public final StoryAdapter adapter;
    public final File file;


    public SaveClickListener(StoryAdapter storyAdapter, File file) {

        this.adapter = storyAdapter;
        this.file = file;

    }

    @Override
    public final void onClick(View view) {
        StoryAdapter storyAdapter = this.adapter;
        StatusHelper helper = storyAdapter.fileUtils;
        Activity activity = storyAdapter.activity;
        File file = this.file;
        helper.shareFileChooser(activity, file);
    }


}
