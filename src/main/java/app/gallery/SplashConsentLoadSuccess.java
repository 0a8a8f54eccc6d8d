/*
 * Success handler for the consent form load: it reads the stored consent_status, which defaults to
 * 0 when absent, and shows the form only when it is 2.
 */
package app.gallery;

import com.gb.statussave.ConsentCallback;
import com.gb.statussave.StatusSplash;

/**
 * The consent form loaded: it is shown while consent is required (status 2), and its dismissal
 * goes on through ConsentCallback.
 */
public final class SplashConsentLoadSuccess implements b6.h_2 {
    public final StatusSplash activity;

    public SplashConsentLoadSuccess(StatusSplash activity) {
        this.activity = activity;
    }

    @Override
    public final void a(b6.a_2 form) {
        // Any other status, including the default 0, leaves the loaded form unshown and
        // ConsentCallback is never created.
        if (activity.consentInfo.a.b.getInt("consent_status", 0) == 2) {
            form.a(activity, new ConsentCallback(activity));
        }
    }
}
