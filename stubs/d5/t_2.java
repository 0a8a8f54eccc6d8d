// Stand-in for the User Messaging Platform (consent), which no registry serves: the entry point.
// b gives the consent information, c the form loader; this stand-in has no form to offer.
package d5;

import android.content.Context;

public class t_2 {
    public final Context context;

    public t_2(Context context) {
        this.context = context.getApplicationContext();
    }

    public static t_2 a(Context context) {
        return new t_2(context);
    }

    public d1_2 b() {
        b1_2 store = new b1_2(context.getSharedPreferences("consent_info", Context.MODE_PRIVATE));
        return new d1_2(store, new k1(store));
    }

    public n_2 c() {
        return new n_2(() -> new y4.h2_2(new e_2(new y0_2(context))));
    }
}
