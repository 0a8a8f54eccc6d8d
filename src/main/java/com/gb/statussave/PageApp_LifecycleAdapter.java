package com.gb.statussave;

import androidx.lifecycle.f_2;
import androidx.lifecycle.p;

import java.util.Map;

/**
 * Forwards lifecycle events to PageApp. Only ON_START reaches onMoveToForeground.
 */
public class PageApp_LifecycleAdapter implements androidx.lifecycle.d_2 {

    public final PageApp app;

    public PageApp_LifecycleAdapter(PageApp app) {
        this.app = app;
    }

    @Override
    public final void a(f_2.a_2 event, boolean onAny, p logger) {
        boolean hasLogger = logger != null;
        // Calls with onAny set do nothing.
        if (onAny) {
            return;
        }

        if (event == f_2.a_2.ON_START) {
            if (hasLogger) {
                // Skip the call when the logger already recorded it
                Map<String, Integer> calls = (Map<String, Integer>) logger.h;
                // Bit 1 marks onMoveToForeground. Mask 0 becomes 1 and the call goes through; a
                // later call with the same logger sees 1 and returns.
                Integer previous = calls.get("onMoveToForeground");
                int mask = previous != null ? previous : 0;
                boolean alreadyCalled = (mask & 1) != 0;
                calls.put("onMoveToForeground", mask | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            app.onMoveToForeground();
        }
    }

}
