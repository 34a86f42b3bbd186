package unnamed;

/**
 * Marks a persistent queue as the events queue.
 */
public final class EventQueueSpec {
    public static final EventQueueSpec INSTANCE = new EventQueueSpec();
}
