// Stand-in (Google Mobile Ads): the ad loader; a(request) loads.
package q3;

import android.content.Context;

public class d_2 {
    public final x3.d0_2 loader;

    public d_2(Context context, x3.d0_2 loader) {
        this.loader = loader;
    }

    public void a(e_2 request) {
        loader.a(request);
    }
}
