package unnamed;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Writes replay data of one type into its queue on the given executor.
 */
public final class QueueWriter {
    public final AnalyticsConfig config;
    public final PersistentQueue queue;
    public final ScheduledExecutorService executor;

    public QueueWriter(AnalyticsConfig config, PersistentQueue queue,
            ScheduledExecutorService executor) {
        this.config = config;
        this.queue = queue;
        this.executor = executor;
    }
}
