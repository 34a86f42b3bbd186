package unnamed;

/**
 * Hosts queued work; BackgroundTask's (host, work) constructor takes one.
 */
public interface TaskHost {}
