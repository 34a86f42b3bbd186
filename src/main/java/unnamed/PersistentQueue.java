package unnamed;

/**
 * A named replay queue in a folder, with the functions it is built with. The snapshots queue
 * takes a factory; the events queue takes a maximum size.
 */
public final class PersistentQueue {
    public final String name;
    public final String directory;
    public final Object[] functions;
    public final Object spec;
    public final ReplayHelper factory;
    public final int maxSize;

    public PersistentQueue(String name, String directory, QueueLambda a, QueueLambda b,
            QueueLambda c, QueueLambda d, ConfigLambda data, ConfigTask input, QueueLambda e,
            StoreLambda fileName, SnapshotQueueSpec spec, QueueLambda f, ReplayHelper factory) {
        this.name = name;
        this.directory = directory;
        this.functions = new Object[]{a, b, c, d, data, input, e, fileName, f};
        this.spec = spec;
        this.factory = factory;
        this.maxSize = 0;
    }

    public PersistentQueue(String name, String directory, QueueLambda a, QueueLambda b,
            QueueLambda c, QueueLambda d, ConfigLambda data, ConfigTask input, QueueLambda e,
            StoreLambda fileName, EventQueueSpec spec, QueueLambda f, int maxSize) {
        this.name = name;
        this.directory = directory;
        this.functions = new Object[]{a, b, c, d, data, input, e, fileName, f};
        this.spec = spec;
        this.factory = null;
        this.maxSize = maxSize;
    }
}
