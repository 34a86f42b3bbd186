package unnamed;

/**
 * A value made by its initializer on the first getValue and kept after that.
 */
public final class Lazy {
    private Invocable initializer;
    private Object value;

    public Lazy(Invocable initializer) {
        this.initializer = initializer;
    }

    public final synchronized Object getValue() {
        if (initializer != null) {
            value = initializer.invoke();
            initializer = null;
        }
        return value;
    }
}
