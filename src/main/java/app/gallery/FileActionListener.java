package app.gallery;

import android.app.Activity;
import android.view.View;

import java.io.File;

public final class FileActionListener implements View.OnClickListener {
    public final File file;
    public final StoryAdapter holder;

    public FileActionListener(StoryAdapter storyAdapter, File file) {
        this.holder = storyAdapter;
        this.file = file;
    }

    public final void onClick(View view) {
        StatusHelper statusHelper = this.holder.fileUtils;
        Activity activity = this.holder.activity;
        File file = this.file;
        // getClass() throws NullPointerException when fileUtils is null, before copyFile receives
        // the activity and file.
        statusHelper.getClass();
        StatusHelper.copyFile(activity, file);
    }
}
