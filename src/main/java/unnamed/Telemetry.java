package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Diagnostics: whether this is a test build, whether a report is being sent, and where it runs.
 */
public final class Telemetry {
    public final boolean isTest;
    public final AtomicBoolean sending = new AtomicBoolean();
    public final Executor executor = Executors.newSingleThreadExecutor();

    public Telemetry(boolean isTest) {
        this.isTest = isTest;
    }
}
