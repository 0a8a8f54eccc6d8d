/*
 * Click handler bound to one File; each click passes it, with the adapter's activity, to the
 * adapter's fileUtils.copyFile.
 */
package app.gallery;

import android.view.View;

import java.io.File;

public final class SaveFileListener implements View.OnClickListener {
    public final File file;
    public final StoryAdapter adapter;

    public SaveFileListener(StoryAdapter storyAdapter, File file) {
        this.adapter = storyAdapter;
        this.file = file;
    }

    public final void onClick(View view) {
        this.adapter.fileUtils.copyFile(this.adapter.activity, this.file);
    }
}
