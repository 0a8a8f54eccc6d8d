// Stand-in for Google Mobile Ads, which no registry serves: no network, nothing drawn.
// Initialisation completes at once and is reported on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    public static void a(Context context, v3.b_2 listener) {
        new Handler(Looper.getMainLooper()).post(listener::a);
    }
}
