/*
 * Dismisses the dialog on any button click, whatever button index arrives.
 */
package app.gallery;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
