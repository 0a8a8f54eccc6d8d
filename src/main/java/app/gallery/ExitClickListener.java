/*
 * Dialog button handler that finishes the activity passed at construction, whichever dialog or
 * button triggered it.
 */
package app.gallery;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes the splash screen.
 */
public final class ExitClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public ExitClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The handler keeps the activity reachable for as long as the dialog holds it.
        activity.finish();
    }
}
