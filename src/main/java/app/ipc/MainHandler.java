package app.ipc;

import android.os.Handler;
import android.os.Looper;

import common.HandlerCallback;

/**
 * Handler whose messages run on the looper passed to the constructor.
 */
public class MainHandler extends Handler {

    public MainHandler(Looper looper) {
        super(looper);
        Looper.getMainLooper();
    }

    public MainHandler(Looper looper, HandlerCallback handlerCallback) {
        super(looper, handlerCallback);
        Looper.getMainLooper();
    }
}
