// Stand-in for the error-reporting SDK's replay capture strategy: options, background executor,
// the current replay id and the observed screen name.
package io.sentry.android.replay.capture;

import io.sentry.n6;
import java.util.concurrent.ScheduledExecutorService;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.PropertyRef;

public abstract class c {
    public static final PropertyRef[] q = {
        new PropertyRef("currentReplayId"), new PropertyRef("currentSegment"),
        new PropertyRef("screenAtStart")};

    public final n6 a_2;
    public final Lazy e;
    public final b l;
    public Object replayId;

    protected c(n6 options, ScheduledExecutorService executor, Object onScreenChange) {
        this.a_2 = options;
        this.e = LazyKt.lazyOf(executor);
        this.l = new b(this, onScreenChange);
    }

    public Object d() {
        return replayId;
    }
}
