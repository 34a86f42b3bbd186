package unnamed;

/**
 * A queue function that works on the buffer store, chosen by kind.
 */
public final class StoreLambda {
    public final BufferStore store;
    public final int kind;

    public StoreLambda(BufferStore store, int kind) {
        this.store = store;
        this.kind = kind;
    }
}
