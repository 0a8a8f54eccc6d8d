// Stand-in (Google Mobile Ads): the native ad loader builder for an ad unit id; d gives its
// listener-taking form.
package x3;

import android.content.Context;

public class j_2 {
    public final String adUnitId;

    public j_2(n_2 client, Context context, String adUnitId, y4.et adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public g0_2 d(Context context, boolean unused) {
        return new g0_2(adUnitId);
    }
}
