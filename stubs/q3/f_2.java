// Stand-in (Google Mobile Ads): what full-screen ads share. A load with an ad unit id fills and
// one without fails; a shown ad reports shown and then dismissed through the callback set on it.
// Every report is posted on the main thread.
package q3;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class f_2 {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    public final String adUnitId;
    public androidx.activity.result.c_2 callback;

    public f_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Posts the ad to onLoaded, or a LoadAdError to onFailed when the id is null or empty. */
    public static void load(String adUnitId, java.util.function.Consumer<Object> onLoaded,
                            java.util.function.Consumer<i_2> onFailed, java.util.function.Function<String, Object> make) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            MAIN.post(() -> onFailed.accept(new i_2(1, "Invalid ad unit id.")));
        } else {
            MAIN.post(() -> onLoaded.accept(make.apply(adUnitId)));
        }
    }

    public void c(androidx.activity.result.c_2 callback) {
        this.callback = callback;
    }

    /**
     * The activity is ignored and nothing opens, whereas the real SDK reports dismissal only after
     * the user closes the ad.
     */
    protected void show(Activity activity) {
        MAIN.post(() -> {
            if (callback != null) {
                callback.o();
                callback.g();
            }
        });
    }
}
