// Stand-in (User Messaging Platform): a consent form; showing it ends at once in its dismissal.
package d5;

import android.app.Activity;

public class o_2 implements b6.a_2 {
    @Override
    public void a(Activity activity, b6.b_2 dismissedListener) {
        // Real forms wait for the user.
        dismissedListener.a();
    }
}
