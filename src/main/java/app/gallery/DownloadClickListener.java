/*
 * Dialog button handler that opens the store details page of the com.whatsapp package by sending a
 * VIEW intent from the activity given at construction.
 */
package app.gallery;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store page of the com.whatsapp package.
 */
public final class DownloadClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public DownloadClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog and the button index are ignored, so any button wired to this listener opens
        // the page.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + "com.whatsapp"));
        activity.startActivity(intent);
    }
}
