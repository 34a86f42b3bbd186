package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

/**
 * Queues tasks for the workers (BackgroundTask kind 2) that its backend's executor runs.
 */
public final class TaskScheduler {
    public static final Logger logger = Logger.getLogger(TaskScheduler.class.getName());

    public final Backend backend;
    public final ArrayDeque<QueuedTask> queue = new ArrayDeque<>();

    public TaskScheduler(Executor executor) {
        this.backend = new Backend(executor);
    }

    /** The next task, or null when none is queued; callers hold this scheduler's lock. */
    public final QueuedTask nextTask() {
        return queue.poll();
    }

    public static void runTask(TaskScheduler scheduler, QueuedTask task) {
        task.work.run();
    }

    /** Where the scheduler's workers run. */
    public static final class Backend {
        public final Executor executor;

        public Backend(Executor executor) {
            this.executor = executor;
        }
    }
}
