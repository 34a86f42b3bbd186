package unnamed;

/**
 * A client of a remote service: connected or not, and why it was last disconnected.
 */
public class ApiClient {
    public boolean connected;
    public String disconnectReason;

    public void connect() {
        connected = true;
    }

    public void disconnect(String reason) {
        connected = false;
        disconnectReason = reason;
    }
}
