package unnamed;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Creates the writer that records one type of replay data.
 */
public interface QueueFactory {
    Object createRecorder(AnalyticsConfig config, BufferStore store, RecordingType recordingType,
            Object basePath, ScheduledExecutorService sched);
}
