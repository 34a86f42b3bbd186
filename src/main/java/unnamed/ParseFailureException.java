package unnamed;

/**
 * A value could not be parsed; keeps the cause.
 */
public final class ParseFailureException extends RuntimeException {
    public ParseFailureException(String message, Throwable cause) {
        super(message, cause);
    }
}
