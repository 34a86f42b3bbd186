// Stand-in for the error-reporting SDK's observed property: its value, its strategy and the
// callback told of each change.
package io.sentry.android.replay.capture;

import java.util.concurrent.atomic.AtomicReference;

public final class b {
    public final AtomicReference a = new AtomicReference();
    public final c b;
    public final Object c;

    public b(c strategy, Object onChange) {
        this.b = strategy;
        this.c = onChange;
    }
}
