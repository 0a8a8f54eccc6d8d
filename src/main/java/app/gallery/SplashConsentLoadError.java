/*
 * Failure handler for the consent form load: it writes the error's two fields to the log under the
 * tag consent and does nothing else.
 */
package app.gallery;

import android.util.Log;

import com.gb.statussave.StatusSplash;

/**
 * The consent form could not be loaded: the error is logged.
 */
public final class SplashConsentLoadError implements b6.g_2 {
    public final StatusSplash activity;

    public SplashConsentLoadError(StatusSplash activity) {
        this.activity = activity;
    }

    @Override
    public final void f(b6.e_2 formError) {
        Log.w("consent", formError.a + ": " + formError.b);
    }
}
