package unnamed;

/**
 * Stands for a failed result and holds its error.
 */
public final class ErrorValue {
    public final Throwable error;

    public ErrorValue(Throwable error) {
        this.error = error;
    }
}
