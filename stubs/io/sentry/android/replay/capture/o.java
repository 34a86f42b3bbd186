// Stand-in for the error-reporting SDK's session capture strategy.
package io.sentry.android.replay.capture;

import io.sentry.n6;
import java.util.concurrent.ScheduledExecutorService;

public final class o extends c {
    public o(n6 options, ScheduledExecutorService executor, Object onScreenChange) {
        super(options, executor, onScreenChange);
    }
}
