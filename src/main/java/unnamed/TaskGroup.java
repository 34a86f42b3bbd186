package unnamed;

/**
 * A named group of queued tasks; the name heads each task log line.
 */
public final class TaskGroup {
    public final String name;

    public TaskGroup(String name) {
        this.name = name;
    }
}
