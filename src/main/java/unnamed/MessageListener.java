package unnamed;

/**
 * Receives a message id and its body id.
 */
public interface MessageListener {
    void onMessage(String messageId, String bodyId, boolean retry);
}
