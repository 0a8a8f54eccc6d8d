// Stand-in (Google Mobile Ads): an interstitial ad.
package a4;

import android.app.Activity;
import android.content.Context;

public class a_2 extends q3.f_2 {
    public a_2(String adUnitId) {
        super(adUnitId);
    }

    /**
     * Context and request are ignored here, unlike Google Mobile Ads, whose load uses both.
     */
    public static void b(Context context, String adUnitId, q3.e_2 request, b_2 loadCallback) {
        load(adUnitId, loadCallback::n, loadCallback::j, a_2::new);
    }

    public void e(Activity activity) {
        show(activity);
    }
}
