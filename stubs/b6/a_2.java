// Stand-in (User Messaging Platform): a consent form; a shows it.
package b6;

import android.app.Activity;

public interface a_2 {
    void a(Activity activity, b_2 dismissedListener);
}
