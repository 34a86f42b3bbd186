package unnamed;

/**
 * One task waiting in a TaskScheduler: its name, its group and the work it runs.
 */
public final class QueuedTask {
    public final String name;
    public final TaskGroup group;
    public final Runnable work;

    public QueuedTask(String name, TaskGroup group, Runnable work) {
        this.name = name;
        this.group = group;
        this.work = work;
    }
}
