package unnamed;

/**
 * Marks a persistent queue as the snapshots queue.
 */
public final class SnapshotQueueSpec {
    public static final SnapshotQueueSpec INSTANCE = new SnapshotQueueSpec();
}
