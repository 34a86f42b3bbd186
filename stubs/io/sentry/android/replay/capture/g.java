// Stand-in for the error-reporting SDK's buffer capture strategy.
package io.sentry.android.replay.capture;

import io.sentry.n6;
import java.util.concurrent.ScheduledExecutorService;

public final class g extends c {
    public g(n6 options, ScheduledExecutorService executor, Object onScreenChange) {
        super(options, executor, onScreenChange);
    }
}
