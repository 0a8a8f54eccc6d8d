// Stand-in (Google Mobile Ads): an app-open ad and its load callback.
package s3;

import android.app.Activity;
import android.content.Context;

public class a_2 extends q3.f_2 {
    public a_2(String adUnitId) {
        super(adUnitId);
    }

    public static void b(Context context, String adUnitId, q3.e_2 request, a_3 loadCallback) {
        load(adUnitId, loadCallback::n, loadCallback::j, a_2::new);
    }

    public void d(Activity activity) {
        show(activity);
    }

    /** Load callback, the same as the interstitial's: n loaded, j failed. */
    public abstract static class a_3 extends a4.b_2 {
    }
}
