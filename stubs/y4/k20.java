// Stand-in (Google Mobile Ads): its logger.
package y4;

import android.util.Log;

public class k20 {
    public static void h(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void e(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
