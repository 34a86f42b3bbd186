package unnamed;

/**
 * The completion state of a task; its owner is told once when the task completes.
 */
public final class TaskState {
    public final Object lock = new Object();
    public boolean completed;
    public boolean succeeded;
    public final Owner owner;

    public TaskState(Owner owner) {
        this.owner = owner;
    }

    public interface Owner {
        void onComplete(TaskState state);
    }
}
