package app.gallery;

import android.app.Activity;
import android.view.View;

import java.io.File;

/**
 * Click handler bound to one file. It passes that file and the adapter's activity to the adapter's
 * helper for sharing.
 */
public final class ShareClickListener implements View.OnClickListener {

    public final StoryAdapter adapter;
    public final File file;
    public ShareClickListener(StoryAdapter storyAdapter, File file) {

        this.adapter= storyAdapter;
        this.file=file;
    }
    @Override
    public final void onClick(View view)  {
        StoryAdapter storyAdapter = this.adapter;
        StatusHelper helper = storyAdapter.fileUtils;
        Activity activity = storyAdapter.activity;
        File file = this.file;
        helper.shareFileWithWhatsApp(activity, file);
    }







}
