package common;

import android.os.Handler;

public interface HandlerCallback extends Handler.Callback {
}
