package unnamed;

/**
 * Work handed to BackgroundTask's (host, work) constructor.
 */
public interface QueuedWork {}
