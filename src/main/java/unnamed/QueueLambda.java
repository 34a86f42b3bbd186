package unnamed;

/**
 * One of the persistent queue's functions, chosen by kind.
 */
public final class QueueLambda {
    public final int kind;

    public QueueLambda(int kind) {
        this.kind = kind;
    }
}
