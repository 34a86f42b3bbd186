package unnamed;

/**
 * Holds the state of the task it reports as complete (BackgroundTask kind 7).
 */
public final class TaskCompleteListener {
    public final Object lock = new Object();
    public final ValueHolder<TaskState> callback = new ValueHolder<>();
}
