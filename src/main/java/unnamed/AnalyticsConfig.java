package unnamed;

/**
 * Replay settings: the session and the queue that snapshots go to.
 */
public final class AnalyticsConfig {
    public String sessionId;
    public Object snapshotQueue;
}
