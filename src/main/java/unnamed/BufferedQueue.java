package unnamed;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Buffers snapshots in its store before they reach the delegate writer.
 */
public final class BufferedQueue {
    public final int kind;
    public AnalyticsConfig config;
    public Object delegate;
    public ScheduledExecutorService executor;
    public BufferStore store;

    public BufferedQueue(int kind) {
        this.kind = kind;
    }
}
