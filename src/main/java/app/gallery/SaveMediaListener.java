/*
 * Saves one media item when its view is clicked. Outside multi-select mode it hands the item to
 * the adapter's file helper. Otherwise it streams the item's content URI into a file named after
 * the item in a fixed folder under external storage. A toast reports the outcome, and the input
 * stream is closed whatever happens.
 */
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

public final class SaveMediaListener implements View.OnClickListener {
    public final StoryAdapter adapter;
    public final MediaItem item;

    @Override
    public final void onClick(View view) {
        // Outside multi-select mode, saving is left entirely to the adapter's file helper and
        // nothing below runs.
        if (!this.adapter.multiSelect) {
            this.adapter.fileUtils.saveImage(this.adapter.activity, this.item);
            return;
        }
        Context context = this.adapter.activity;
        InputStream inputStream = null;
        try {
            // Fixed target folder, created with any missing parents on first use.
            File folder = new File(Environment.getExternalStorageDirectory() + "/DCIM/GB Status save/" + "Image and Video/");
            if (!folder.exists()) {
                folder.mkdirs();
            }

            // A missing source throws FileNotFoundException, caught below, so nothing is written
            // and the error toast is shown.
            inputStream = context.getContentResolver().openInputStream(item.uri);

            // An existing file with the same name is overwritten, since FileOutputStream truncates
            // it.
            File target = new File(folder, item.name);
            try {
                try (OutputStream outputStream = new FileOutputStream(target)) {
                    // Copies in 4096-byte chunks, writing only the bytes each read returned; read
                    // gives -1 at end of stream.
                    byte[] buffer = new byte[4096];
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        outputStream.write(buffer, 0, read);
                    }
                    outputStream.flush();
                    // Shown only after the whole copy succeeds.
                    Toast.makeText(context, "saved in: " + folder.toString(), Toast.LENGTH_LONG).show();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(context, "Error Please wait and try again", Toast.LENGTH_LONG).show();
            } catch (IOException e2) {
                e2.printStackTrace();
                // No partial copy stays in the folder.
                target.delete();
                Toast.makeText(context, "Error Please wait and try again", Toast.LENGTH_LONG).show();
            }
        } catch (FileNotFoundException e3) {
            e3.printStackTrace();
            Toast.makeText(context, "Error Please wait and try again", Toast.LENGTH_LONG).show();
        } finally {
            // Runs on success and on every caught error. The output stream is closed by
            // try-with-resources, so only the input stream needs closing here.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds the click to one adapter and one item.
     */
    public SaveMediaListener(StoryAdapter storyAdapter, MediaItem mediaItem) {
        this.adapter = storyAdapter;
        this.item = mediaItem;
    }
}
