// Stand-in (User Messaging Platform): its main-thread handler.
package d5;

import android.os.Handler;
import android.os.Looper;

public class g0_2 {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
