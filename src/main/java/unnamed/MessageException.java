package unnamed;

/**
 * A failure described by its message.
 */
public final class MessageException extends RuntimeException {
    public MessageException(String message) {
        super(message);
    }
}
