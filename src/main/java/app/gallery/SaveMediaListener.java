package app.gallery;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Click handler for one item: a single save when multi-select is off, otherwise a direct stream
 * copy into a fixed folder.
 */
public final class SaveMediaListener implements View.OnClickListener {
    public final StoryAdapter holder;
    public final MediaItem item;

    @Override
    public final void onClick(View view) {
        if (!this.holder.multiSelect) {
            StatusHelper helper = this.holder.fileUtils;
            // getClass() throws NullPointerException if fileUtils is null, before the static call
            // runs.
            helper.getClass();
            StatusHelper.saveImage(this.holder.activity, this.item);
            return;
        }
        StatusHelper statusHelper = this.holder.fileUtils;
        StoryAdapter storyAdapter = this.holder;
        Context context = storyAdapter.activity;
        MediaItem mediaItem = this.item;
        statusHelper.getClass();
        InputStream inputStream = null;
        try {
            File file = new File(Environment.getExternalStorageDirectory() + "/DCIM/GB Status save/" + "Image and Video/");
            if (!file.exists()) {
                file.mkdirs();
            }

            // A missing source throws FileNotFoundException, caught below, so nothing is written
            // and the error toast is shown.
            inputStream = context.getContentResolver().openInputStream(mediaItem.uri);

            File file2 = new File(file, mediaItem.name);
            try {
                // FileOutputStream truncates any existing file of the same name in the folder.
                try (OutputStream outputStream = new FileOutputStream(file2)) {
                    byte[] bArr = new byte[4096];
                    while (true) {
                        int read = inputStream.read(bArr);
                        if (read == -1) {
                            break;
                        }
                        outputStream.write(bArr, 0, read);
                    }
                    outputStream.flush();
                    // Shown only after the whole copy succeeds. Duration 1 is Toast.LENGTH_LONG.
                    Toast.makeText(context, "saved in: " + file.toString(), 1).show();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(context, "Error Please wait and try again", 1).show();
            } catch (IOException e2) {
                e2.printStackTrace();
                // No partial copy stays in the folder.
                file2.delete();
                Toast.makeText(context, "Error Please wait and try again", 1).show();
            }
        } catch (FileNotFoundException e3) {
            e3.printStackTrace();
            Toast.makeText(context, "Error Please wait and try again", 1).show();
        } finally {
            // The input stream is not in try-with-resources, so it is closed here on every path.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public SaveMediaListener(StoryAdapter storyAdapter, MediaItem mediaItem) {
        this.holder = storyAdapter;
        this.item = mediaItem;
    }
}
