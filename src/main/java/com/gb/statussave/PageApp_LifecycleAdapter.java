package com.gb.statussave;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Forwards lifecycle events to PageApp. Only ON_START reaches onMoveToForeground.
 */
public class PageApp_LifecycleAdapter implements GeneratedAdapter {

    public final PageApp app;

    public PageApp_LifecycleAdapter(PageApp app) {
        this.app = app;
    }

    @Override
    public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls with onAny set do nothing.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_START) {
            // Skip the call when the logger already recorded it: bit 1 marks onMoveToForeground,
            // so the first call with a logger goes through and a later one returns.
            if (hasLogger && !logger.approveCall("onMoveToForeground", 1)) {
                return;
            }
            app.onMoveToForeground();
        }
    }

}
