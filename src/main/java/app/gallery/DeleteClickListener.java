/*
 * Asks for confirmation before deleting one gallery file. onClick builds a dialog whose Delete
 * button removes the file from disk and from the adapter's items and selectedItems, then redraws
 * the list; Cancel only dismisses the dialog.
 */
package app.gallery;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import java.io.File;

public final class DeleteClickListener implements View.OnClickListener {
    public final StoryGalleryAdapter adapter;
    public final File file;

    @Override
    public final void onClick(View view) {
        Log.w("sadsa", file.toString());
        final File file2 = file;
        Context context = adapter.activity;

        AlertDialog alertDialog = (new AlertDialog.Builder(context)).create();
        alertDialog.setMessage("Are you sure?");
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Delete", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                file2.delete();
                adapter.items.remove(file);

                try {
                    // Any exception from removing the file from the selection is swallowed, so the
                    // list refresh and dismiss below still run.
                    adapter.selectedItems.remove(file);
                } catch (Exception ignored) {
                }

                // Every row is rebound, because the rows after the removed item shift up by one
                // position.
                adapter.notifyDataSetChanged();
                dialogInterface.dismiss();
            }
        });
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        });
        alertDialog.show();
    }

    public DeleteClickListener(StoryGalleryAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }
}
