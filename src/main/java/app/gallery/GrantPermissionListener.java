/*
 * Handles the positive button of the status-folder dialog by launching the system folder picker,
 * opened at the given uri, so the user can grant this activity read access to that tree.
 */
package app.gallery;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;

public final class GrantPermissionListener implements DialogInterface.OnClickListener {
    public final Uri uri;
    public final Activity activity;
    public final int requestCode;


    public GrantPermissionListener(Uri uri2, Activity activity) {
        this.uri = uri2;
        this.activity = activity;
        // Fixed code: the picked tree comes back to this activity's onActivityResult tagged with
        // 222.
        this.requestCode = 222;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Let the user pick the status folder, starting at the given uri
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
        activity.startActivityForResult(intent, requestCode);
        dialog.dismiss();
    }
}
