/*
 * A Handler subclass whose two constructors pass the given looper, and optionally a callback,
 * straight to Handler.
 */
package app.ipc;

import android.os.Handler;
import android.os.Looper;

public class MainHandler extends Handler {

    public MainHandler(Looper looper) {
        super(looper);
        Looper.getMainLooper();
    }

    public MainHandler(Looper looper, Handler.Callback handlerCallback) {
        super(looper, handlerCallback);
        Looper.getMainLooper();
    }
}
