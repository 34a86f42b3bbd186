package unnamed;

/**
 * Forwards messages to its listener, when it has one.
 */
public final class MessageHandler {
    public MessageListener listener;
}
